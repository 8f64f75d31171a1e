package br.com.BRISARO.programadorLinhaConvencional.view;

import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleIdioma;
import br.com.BRISARO.programadorLinhaConvencional.controller.IControleDiagnostico;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

/**
 * Tela de diagnóstico dos módulos Ethernet e GPRS da central. É um diálogo modal sobre a tela de
 * programação: ao abrir inicia o envio periódico do comando de diagnóstico e ao fechar o para.
 * Cada campo mostra o valor da chave de mesmo nome no mapa montado pelo ControleDiagnostico.
 */
public class DiagnosticoView extends JDialog implements IDiagnosticoView, ControleIdioma {

    private final ResourceBundle bundle;

    private final IControleDiagnostico controle;

    /**
     * Chaves do mapa de diagnóstico na ordem em que aparecem em cada quadro da tela. O texto do
     * rótulo de cada campo vem do bundle, com a chave "DiagnosticoView." + chave do mapa.
     */
    private static final String[] CHAVES_ETHERNET = {
        IControleDiagnostico.STATUS_COMUNICACAO_ETHERNET,
        IControleDiagnostico.STATUS_CONEXAO_ETHERNET,
        IControleDiagnostico.DHCP,
        IControleDiagnostico.CONFLITO,
        IControleDiagnostico.CABO_ETHERNET,
        IControleDiagnostico.DDNS,
        IControleDiagnostico.STATUS_REDE_SEM_FIO,
        IControleDiagnostico.STATUS_CONEXAO_INTERNET,
        IControleDiagnostico.SINAL_WI_FI,
        IControleDiagnostico.MODELO_VERSAO_MODULO_ETHERNET
    };

    private static final String[] CHAVES_GPRS = {
        IControleDiagnostico.STATUS_COMUNICACAO_GPRS,
        IControleDiagnostico.STATUS_CONEXAO_GPRS,
        IControleDiagnostico.SIM_CARD,
        IControleDiagnostico.SINAL_GPRS,
        IControleDiagnostico.OPERADORA,
        IControleDiagnostico.NOTIFICACAO,
        IControleDiagnostico.MODELO_VERSAO_MODULO_GPRS
    };

    /**
     * Cria a tela de diagnóstico.
     * @param parent Tela de programação que fica por baixo.
     * @param controle Controle do diagnóstico.
     */
    public DiagnosticoView(Frame parent, IControleDiagnostico controle) {
        super(parent, true);
        this.controle = controle;
        // O bundle é lido antes do initComponents, que tira dele os textos dos rótulos.
        bundle = ResourceBundle.getBundle("internacionalizacao/DiagnosticoView" + getIdiomaDoSistema());
        initComponents();
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/figuras/ICONE.png")));
    }

    @Override
    public String getIdiomaDoSistema() {
        return Util.getUtil().getIdiomaDoSistema();
    }

    /**
     * Habilita ou desabilita os campos conforme a conexão com a central.
     */
    @Override
    public void configurarTela(boolean ativar) {
        for (JTextField campo : camposEthernet) {
            campo.setEnabled(ativar);
        }
        for (JTextField campo : camposGPRS) {
            campo.setEnabled(ativar);
        }
    }

    /**
     * Preenche os campos com os valores do mapa. Uma chave ausente deixa o campo como estava.
     */
    @Override
    public void atualizarTela(Map<String, Object> dados) {
        for (int i = 0; i < CHAVES_ETHERNET.length; i++) {
            if (dados.containsKey(CHAVES_ETHERNET[i])) {
                camposEthernet[i].setText(formatarValor(dados.get(CHAVES_ETHERNET[i])));
            }
        }
        for (int i = 0; i < CHAVES_GPRS.length; i++) {
            if (dados.containsKey(CHAVES_GPRS[i])) {
                camposGPRS[i].setText(formatarValor(dados.get(CHAVES_GPRS[i])));
            }
        }
    }

    /**
     * Um byte aparece como número sem sinal e os status de dois bytes, em hexadecimal. Os blocos
     * de 16 bytes aparecem como texto quando só têm caracteres imprimíveis (0x00 e 0xFF são
     * preenchimento e são ignorados); senão, também em hexadecimal.
     */
    private String formatarValor(Object valor) {
        if (valor instanceof Byte) {
            return String.valueOf(Byte.toUnsignedInt((Byte) valor));
        }
        if (valor instanceof byte[]) {
            byte[] vetor = (byte[]) valor;
            String hexa = Util.getUtil().alterarNibbleParaString(vetor).toUpperCase();
            if (vetor.length <= 2) {
                return hexa;
            }
            StringBuilder texto = new StringBuilder();
            for (byte b : vetor) {
                int c = Byte.toUnsignedInt(b);
                if (c == 0x00 || c == 0xFF) {
                    continue;
                }
                if (c < 0x20 || c > 0x7E) {
                    return hexa;
                }
                texto.append((char) c);
            }
            return texto.toString().trim();
        }
        return String.valueOf(valor);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        painelEthernet = new JPanel();
        painelGPRS = new JPanel();
        botaoFechar = new JButton();
        camposEthernet = new JTextField[CHAVES_ETHERNET.length];
        camposGPRS = new JTextField[CHAVES_GPRS.length];

        // windowClosing roda antes do descarte, por isso o envio periódico é parado ali.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(bundle.getString("DiagnosticoView.title"));
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent evt) {
                onWindowOpened(evt);
            }
            public void windowClosing(WindowEvent evt) {
                onWindowClosing(evt);
            }
        });

        painelEthernet.setBackground(new Color(255, 250, 250));
        painelEthernet.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("DiagnosticoView.painelEthernet.title"),
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
        montarPainel(painelEthernet, CHAVES_ETHERNET, camposEthernet);

        painelGPRS.setBackground(new Color(255, 250, 250));
        painelGPRS.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("DiagnosticoView.painelGPRS.title"),
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
        montarPainel(painelGPRS, CHAVES_GPRS, camposGPRS);

        botaoFechar.setText(bundle.getString("DiagnosticoView.botaoFechar.text"));
        botaoFechar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onBotaoFecharAction(evt);
            }
        });

        getContentPane().setBackground(new Color(255, 250, 250));
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(painelEthernet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(painelGPRS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(botaoFechar, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(painelEthernet, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(painelGPRS, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(botaoFechar)))
                .addContainerGap())
        );

        pack();
        setLocationRelativeTo(getParent());
    }

    /**
     * Põe no painel uma linha por chave: o rótulo do bundle e um campo só de leitura, com o nome
     * da chave, que fica em campos na mesma posição.
     */
    private void montarPainel(JPanel painel, String[] chaves, JTextField[] campos) {
        GroupLayout painelLayout = new GroupLayout(painel);
        painel.setLayout(painelLayout);
        GroupLayout.ParallelGroup colunaRotulos = painelLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.ParallelGroup colunaCampos = painelLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup linhas = painelLayout.createSequentialGroup().addContainerGap();

        for (int i = 0; i < chaves.length; i++) {
            JLabel rotulo = new JLabel();
            rotulo.setFont(new Font("SansSerif", 0, 12));
            rotulo.setText(bundle.getString("DiagnosticoView." + chaves[i]));

            campos[i] = new JTextField();
            campos[i].setEditable(false);
            campos[i].setFont(new Font("SansSerif", 0, 12));
            campos[i].setText("-");
            campos[i].setName(chaves[i]);

            colunaRotulos.addComponent(rotulo);
            colunaCampos.addComponent(campos[i], GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE);
            linhas.addGroup(painelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(rotulo)
                    .addComponent(campos[i], GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
        }

        painelLayout.setHorizontalGroup(
            painelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(painelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(colunaRotulos)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(colunaCampos)
                .addContainerGap())
        );
        painelLayout.setVerticalGroup(
            painelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(linhas.addContainerGap())
        );
    }

    /**
     * Ao abrir, começa a pedir o diagnóstico à central periodicamente.
     */
    private void onWindowOpened(WindowEvent evt) {
        try {
            controle.iniciarEnvioComandoDiagnostico();
        } catch (Exception e) {
            new GeradorLog(e).salvarLog();
        }
    }

    /**
     * Ao fechar, para o envio periódico. A tela é descartada de qualquer forma.
     */
    private void onWindowClosing(WindowEvent evt) {
        try {
            controle.pararEnvioComandoAtualizacaoDiagnostico();
        } catch (Exception e) {
            new GeradorLog(e).salvarLog();
        }
    }

    private void onBotaoFecharAction(ActionEvent evt) {
        onWindowClosing(null);
        dispose();
    }

    private JButton botaoFechar;
    private JTextField[] camposEthernet;
    private JTextField[] camposGPRS;
    private JPanel painelEthernet;
    private JPanel painelGPRS;
}

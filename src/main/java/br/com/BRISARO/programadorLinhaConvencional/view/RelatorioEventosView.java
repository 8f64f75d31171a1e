/*
 * Collects three filters for the event report of one central (description, zone or user number,
 * partition number) and hands them to the report service. The constructor reads the text bundle,
 * builds the widgets, then shows itself; because showing a modal dialog blocks, everything the
 * user does happens inside that call. Pressing Generate reads the fields into an Eventos filter,
 * disposes the dialog and only then asks RelatorioEventosService to open the report. Cancel or the
 * window's close box just disposes it. The dialog keeps the bundle and the central for its whole
 * life and stores nothing after closing.
 */
package br.com.BRISARO.programadorLinhaConvencional.view;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.persistenciaBanco.pojo.Eventos;
import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.Util.UtilValidacaoDeCampos;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleIdioma;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumTipoDeDadosTextField;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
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
 * Diálogo modal com os filtros do relatório de eventos da central. Ele mesmo se mostra ao ser
 * criado; ao confirmar, fecha e pede ao RelatorioEventosService que abra o relatório.
 */
public class RelatorioEventosView extends JDialog implements ControleIdioma {

    /**
     * Texts for the title, labels and buttons; read once in the constructor and used only by
     * initComponents.
     */
    private final ResourceBundle bundle;

    /**
     * Central whose serial goes into the filter and which is passed on to the report service; it
     * must not be null, since montarFiltro calls getSerial on it.
     */
    private final Central central;

    /** Zona, usuário e partição têm no máximo três dígitos. */
    private static final int MAX_DIGITOS_NUMERO = 3;

    /**
     * Cria e mostra o diálogo de filtros. Como é modal, o construtor só retorna quando ele fecha.
     * @param pai Tela de programação que fica por baixo.
     * @param modal Se o diálogo é modal.
     * @param central Central cujos eventos entram no relatório.
     */
    public RelatorioEventosView(Frame pai, boolean modal, Central central) {
        super(pai, modal);
        this.central = central;
        // O bundle é lido antes do initComponents, que tira dele os textos.
        bundle = ResourceBundle.getBundle("internacionalizacao/RelatorioEventosView" + getIdiomaDoSistema());
        initComponents();
        // The icon is set after the widgets exist but before setVisible, so it is already in place
        // when the dialog first appears.
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/figuras/ICONE.png")));
        // This must stay the last step: for a modal dialog setVisible does not return until
        // dispose runs, so any code placed after it would only run once the dialog has closed.
        setVisible(true);
    }

    @Override
    public String getIdiomaDoSistema() {
        // Delegates to the shared Util instance; the returned suffix is appended to the bundle
        // base name, so with a suffix such as "_en" the constructor loads
        // internacionalizacao/RelatorioEventosView_en.
        return Util.getUtil().getIdiomaDoSistema();
    }

    /**
     * Monta o filtro com os campos. Campo vazio vira "", que o DAO entende como sem filtro.
     */
    private Eventos montarFiltro() {
        Eventos evento = new Eventos();
        // The serial comes from the central and not from a field, so every report is limited to
        // the central this dialog was opened for.
        evento.setSerial_central_fk(central.getSerial());
        // trim drops surrounding spaces, so a field holding only blanks also becomes "" and " 12 "
        // becomes "12".
        evento.setDescricao(campoDescricao.getText().trim());
        evento.setNumero_zona_usuario(campoZonaUsuario.getText().trim());
        evento.setNumero_particao(campoParticao.getText().trim());
        return evento;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        painelFiltros = new JPanel();
        labelDescricao = new JLabel();
        campoDescricao = new JTextField();
        labelZonaUsuario = new JLabel();
        campoZonaUsuario = new JTextField();
        labelParticao = new JLabel();
        campoParticao = new JTextField();
        labelOrientacao = new JLabel();
        botaoGerar = new JButton();
        botaoCancelar = new JButton();

        // Closing the window disposes it, which ends the modal wait in setVisible and lets the
        // constructor return without building a filter.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(bundle.getString("RelatorioEventosView.title"));
        setResizable(false);

        // Same light colour as the content pane set near the end of initComponents, so the titled
        // panel blends with the dialog background; font style 1 in the border is Font.BOLD.
        painelFiltros.setBackground(new Color(255, 250, 250));
        painelFiltros.setBorder(BorderFactory.createTitledBorder(null, bundle.getString("RelatorioEventosView.painelFiltros.title"),
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));

        // Style 0 is Font.PLAIN; the orientation label further down uses 2, which is Font.ITALIC.
        labelDescricao.setFont(new Font("SansSerif", 0, 12));
        labelDescricao.setText(bundle.getString("RelatorioEventosView.labelDescricao.text"));
        // The name lets code that searches components by getName find this field; the three inputs
        // and the Generate button get one, Cancel does not.
        campoDescricao.setName("campoDescricao");

        labelZonaUsuario.setFont(new Font("SansSerif", 0, 12));
        labelZonaUsuario.setText(bundle.getString("RelatorioEventosView.labelZonaUsuario.text"));
        campoZonaUsuario.setName("campoZonaUsuario");

        labelParticao.setFont(new Font("SansSerif", 0, 12));
        labelParticao.setText(bundle.getString("RelatorioEventosView.labelParticao.text"));
        campoParticao.setName("campoParticao");

        // Zona e partição só aceitam dígitos, porque o DAO converte o texto em número.
        KeyAdapter somenteDigitos = new KeyAdapter() {
            // Key presses go to eliminarCtrl_C_V and typed characters to the digit limit. The
            // adapter keeps no state of its own, so one instance can be added to both number
            // fields.
            public void keyPressed(KeyEvent evt) {
                UtilValidacaoDeCampos.getUtilValidacaoDeCampos().eliminarCtrl_C_V(evt);
            }
            public void keyTyped(KeyEvent evt) {
                // NUMEROS with MAX_DIGITOS_NUMERO keeps each number field to at most three numeric
                // characters, such as 999; the description field gets no listener and accepts any
                // text.
                UtilValidacaoDeCampos.getUtilValidacaoDeCampos().limitarNumMaxDigitosTxtFld(evt, EnumTipoDeDadosTextField.NUMEROS, MAX_DIGITOS_NUMERO);
            }
        };
        campoZonaUsuario.addKeyListener(somenteDigitos);
        campoParticao.addKeyListener(somenteDigitos);

        labelOrientacao.setFont(new Font("SansSerif", 2, 11));
        labelOrientacao.setText(bundle.getString("RelatorioEventosView.labelOrientacao.text"));

        GroupLayout painelFiltrosLayout = new GroupLayout(painelFiltros);
        painelFiltros.setLayout(painelFiltrosLayout);
        // Columns: labels on the left, an unrelated gap, then the fields at fixed widths of 220
        // for the description and 60 for the two numbers; the orientation label sits below both
        // columns. The trailing gap can grow up to Short.MAX_VALUE, so any extra width goes to the
        // right.
        painelFiltrosLayout.setHorizontalGroup(
            painelFiltrosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(painelFiltrosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(painelFiltrosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(painelFiltrosLayout.createSequentialGroup()
                        .addGroup(painelFiltrosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(labelDescricao)
                            .addComponent(labelZonaUsuario)
                            .addComponent(labelParticao))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(painelFiltrosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(campoDescricao, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
                            .addComponent(campoZonaUsuario, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                            .addComponent(campoParticao, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(labelOrientacao))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Each label shares a baseline with its field, rows are one related gap apart, and an
        // unrelated gap separates the last row from the orientation text.
        painelFiltrosLayout.setVerticalGroup(
            painelFiltrosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(painelFiltrosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(painelFiltrosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelDescricao)
                    .addComponent(campoDescricao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(painelFiltrosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelZonaUsuario)
                    .addComponent(campoZonaUsuario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(painelFiltrosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labelParticao)
                    .addComponent(campoParticao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(labelOrientacao)
                .addContainerGap())
        );

        botaoGerar.setText(bundle.getString("RelatorioEventosView.botaoGerar.text"));
        botaoGerar.setName("botaoGerar");
        // Pressing Enter also reaches this listener, because botaoGerar is made the root pane's
        // default button below.
        botaoGerar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onBotaoGerarAction(evt);
            }
        });

        botaoCancelar.setText(bundle.getString("RelatorioEventosView.botaoCancelar.text"));
        // Cancel only disposes: no filter is built and the report service is never called.
        botaoCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        getContentPane().setBackground(new Color(255, 250, 250));
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The filter panel stretches to the dialog width; the two buttons, 110 wide each, sit
        // right-aligned under it with Cancel to the left of Generate.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(painelFiltros, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(botaoCancelar, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(botaoGerar, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(painelFiltros, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(botaoGerar)
                    .addComponent(botaoCancelar))
                .addContainerGap())
        );

        getRootPane().setDefaultButton(botaoGerar);
        // pack has to run before setLocationRelativeTo, because centring uses the packed size.
        // getParent is the frame passed to super; if it is null, Swing centres the dialog on the
        // screen instead.
        pack();
        setLocationRelativeTo(getParent());
    }

    /**
     * Fecha o diálogo antes de abrir o relatório, para que o visualizador não fique preso atrás
     * de um diálogo modal.
     */
    private void onBotaoGerarAction(ActionEvent evt) {
        // The filter is read from the fields while the dialog is still open; only then is it
        // disposed and the service called.
        Eventos filtro = montarFiltro();
        dispose();
        try {
            // Any exception from the service is only written to the log through GeradorLog; the
            // dialog is already gone and no message is shown here.
            ServiceLocator.getRelatorioEventosService().abrirRelatorio(filtro, central);
        } catch (Exception e) {
            new GeradorLog(e).salvarLog();
        }
    }

    /**
     * Widgets are created in initComponents and stay null until the constructor has called it.
     */
    private JButton botaoCancelar;
    private JButton botaoGerar;
    private JTextField campoDescricao;
    private JTextField campoParticao;
    private JTextField campoZonaUsuario;
    private JLabel labelDescricao;
    private JLabel labelOrientacao;
    private JLabel labelParticao;
    private JLabel labelZonaUsuario;
    private JPanel painelFiltros;
}

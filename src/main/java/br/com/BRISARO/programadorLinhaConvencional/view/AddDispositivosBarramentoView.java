/*
 * Dialog for entering the serial of a bus device, plus a zone when it is a sensor, which it hands
 * to the controller either as a new device or as a change to an existing one. The constructor
 * loads the bundle for the controller's language, builds the components and translates them. Each
 * setVisible(true) rebuilds the zone list and fills the fields for the current mode. OK goes
 * through onOk to controle.insere or controle.atualiza. fechar resets the mode and asks the
 * controller to clear table selections, so setaParaAtualizar must be called before the dialog is
 * shown for edit mode to apply.
 */
package br.com.BRISARO.programadorLinhaConvencional.view;

import br.com.BRISARO.persistenciaBanco.pojo.Dispositivo;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.Util.UtilMensagens;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleAddDispositivosBarramento;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * Diálogo que recebe o serial de um dispositivo de barramento (e a zona, se for um sensor) e o
 * entrega ao controle: insere quando é um dispositivo novo, atualiza depois de setaParaAtualizar.
 * O mesmo diálogo é reaberto a cada inclusão, por isso se limpa ao fechar.
 */
public class AddDispositivosBarramentoView extends JDialog {

    /**
     * Tipos passados pelo controle: 1 sirene, 2 sensor.
     */
    public static final int TIPO_SIRENE = 1;
    public static final int TIPO_SENSOR = 2;
    /**
     * Sets both the number of combo entries and the accepted range for preselection; the combo
     * index is zone minus one, so zone 1 is index 0 and zone 18 is index 17.
     */
    private static final int NUMERO_ZONAS = 18;
    // O maior serial (FF FF FF FF) tem 10 dígitos decimais.
    private static final int DIGITOS_SERIAL = 10;

    private final ControleAddDispositivosBarramento controle;
    /**
     * Fixed at construction. It decides whether the zone fields are visible, which title key is
     * used and what zone text onOk sends. Any value other than TIPO_SIRENE takes the sensor title
     * keys, but the zone fields show only for TIPO_SENSOR.
     */
    private final int tipo;
    /**
     * Loaded once in the constructor, so a language change made after the dialog is built does not
     * reach it.
     */
    private final ResourceBundle recursos;
    /**
     * Dispositivo em edição; null quando o diálogo inclui um novo.
     */
    private Dispositivo dispositivoSelecionado;

    // Variables declaration - do not modify
    private JButton botaoCancelar;
    private JButton botaoOk;
    private JTextField campoSerial;
    private JComboBox<String> comboZona;
    private JLabel labelSerial;
    private JLabel labelTitulo;
    private JLabel labelZona;
    private JPanel painelConteudo;
    private JSeparator separador;
    // End of variables declaration

    /**
     * @param pai janela dona; pode ser null (o painel cria o primeiro diálogo antes da janela existir)
     * @param controle controle dos dispositivos de barramento
     * @param modal se bloqueia a janela dona
     * @param tipo TIPO_SIRENE ou TIPO_SENSOR
     */
    public AddDispositivosBarramentoView(Frame pai, ControleAddDispositivosBarramento controle, boolean modal, int tipo) {
        super(pai, modal);
        this.controle = controle;
        this.tipo = tipo;
        // The bundle name is the base name with the controller's language appended. It must be
        // loaded before traduzirTextos and prepararCampos read it.
        recursos = ResourceBundle.getBundle("internacionalizacao/AddDispositivosBarramentoView" + controle.getIdiomaDoSistema());
        initComponents();
        // Runs after initComponents because it writes into the labels and buttons that
        // initComponents creates.
        traduzirTextos();
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/figuras/ICONE.png")));
    }

    /**
     * The title is not set here because it depends on the mode; prepararCampos sets it on every
     * opening. A missing key makes getString throw MissingResourceException.
     */
    private void traduzirTextos() {
        labelSerial.setText(recursos.getString("AddDispositivosBarramentoView.label.serial"));
        labelZona.setText(recursos.getString("AddDispositivosBarramentoView.label.zona"));
        botaoOk.setText(recursos.getString("AddDispositivosBarramentoView.botao.ok"));
        botaoCancelar.setText(recursos.getString("AddDispositivosBarramentoView.botao.cancelar"));
    }

    /**
     * Põe o diálogo em modo de edição do dispositivo selecionado na tabela: o serial fica fixo e
     * só a zona (sensor) pode mudar.
     *
     * @param dispositivo cópia do dispositivo selecionado
     */
    public void setaParaAtualizar(Dispositivo dispositivo) {
        // Only stores the reference. The fields are filled on the next setVisible(true), and
        // fechar clears the reference again.
        dispositivoSelecionado = dispositivo;
    }

    /**
     * Ao abrir, preenche os campos conforme o modo (inclusão ou edição) e recarrega os nomes das
     * zonas, que podem ter mudado desde a última vez.
     */
    @Override
    public void setVisible(boolean visivel) {
        if (visivel) {
            // Fields are prepared before super.setVisible because, for a modal dialog, that call
            // blocks until the dialog is hidden.
            prepararCampos();
        }
        super.setVisible(visivel);
    }

    private void prepararCampos() {
        String[] zonas = new String[NUMERO_ZONAS];
        for (int zona = 1; zona <= NUMERO_ZONAS; zona++) {
            // Names are read again on every opening. Zone 3 with an empty name shows as "3", and
            // with a name it shows as "3 - " followed by that name.
            String nome = ServiceLocator.getAcessusAcessoMemoriaService().getNomeDaZona(zona);
            zonas[zona - 1] = nome.isEmpty() ? String.valueOf(zona) : zona + " - " + nome;
        }
        // A new DefaultComboBoxModel built from an array selects its first item, so inclusions
        // start at zone 1. Edits whose zone cannot be matched also stay on zone 1.
        comboZona.setModel(new DefaultComboBoxModel<>(zonas));

        String chaveTitulo = tipo == TIPO_SIRENE ? "sirene" : "sensor";
        if (dispositivoSelecionado == null) {
            setTitle(recursos.getString("AddDispositivosBarramentoView.titulo.incluir." + chaveTitulo));
            campoSerial.setText("");
            // Editability is restored here because an earlier edit session turned it off.
            campoSerial.setEditable(true);
        } else {
            setTitle(recursos.getString("AddDispositivosBarramentoView.titulo.editar." + chaveTitulo));
            campoSerial.setText(dispositivoSelecionado.getNumSerie());
            // The serial is locked in edit mode because onOk does not read it when a device is
            // selected.
            campoSerial.setEditable(false);
            // A zona vem como texto de dois dígitos ("07"), ou "?" quando desconhecida.
            String zona = dispositivoSelecionado.getZonaParticao();
            // The regex check comes before parseInt so that "?" does not throw. For example, "07"
            // gives 7 and selects index 6, while "?" or "19" leaves the selection on zone 1.
            if (zona.matches("\\d+") && Integer.parseInt(zona) >= 1 && Integer.parseInt(zona) <= NUMERO_ZONAS) {
                comboZona.setSelectedIndex(Integer.parseInt(zona) - 1);
            }
        }
        // The heading label copies the title only after the title has been set for the current
        // mode.
        labelTitulo.setText(getTitle());
    }

    private void initComponents() {

        painelConteudo = new JPanel();
        labelTitulo = new JLabel();
        labelSerial = new JLabel();
        campoSerial = new JTextField();
        labelZona = new JLabel();
        comboZona = new JComboBox<>();
        separador = new JSeparator();
        botaoOk = new JButton();
        botaoCancelar = new JButton();

        // Closing from the window frame goes through fechar, so edit state and table selection are
        // cleared. The dialog is hidden rather than disposed, which lets it be reopened.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                fechar();
            }
        });
        setResizable(false);

        painelConteudo.setBackground(new Color(255, 250, 250));

        // Style 1 is Font.BOLD.
        labelTitulo.setFont(new Font("SansSerif", 1, 14)); // NOI18N

        campoSerial.setName("campoSerial"); // NOI18N
        campoSerial.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                // Every typed key is passed to Util together with the DIGITOS_SERIAL limit.
                filtrarDigitosSerial(evt);
            }
        });

        comboZona.setName("comboZona"); // NOI18N

        botaoOk.setName("botaoOk"); // NOI18N
        botaoOk.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onOk(evt);
            }
        });

        botaoCancelar.setName("botaoCancelar"); // NOI18N
        botaoCancelar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fechar();
            }
        });

        // A sirene não tem zona: o campo nem aparece.
        labelZona.setVisible(tipo == TIPO_SENSOR);
        // GroupLayout honors visibility by default, so the hidden zone label and combo take no
        // space and the siren dialog packs shorter.
        comboZona.setVisible(tipo == TIPO_SENSOR);

        GroupLayout layout = new GroupLayout(painelConteudo);
        painelConteudo.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(labelTitulo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(layout.createSequentialGroup()
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(labelSerial, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(labelZona, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(campoSerial, GroupLayout.PREFERRED_SIZE, 130, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(comboZona, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)))
                                .addComponent(separador)
                                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                        .addComponent(botaoOk, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                        .addGap(10, 10, 10)
                                        .addComponent(botaoCancelar, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(labelTitulo, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(labelSerial)
                                .addComponent(campoSerial, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(labelZona)
                                .addComponent(comboZona, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                        .addGap(10, 10, 10)
                        .addComponent(separador, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(botaoOk, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                .addComponent(botaoCancelar, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap())
        );

        GroupLayout layoutJanela = new GroupLayout(getContentPane());
        getContentPane().setLayout(layoutJanela);
        layoutJanela.setHorizontalGroup(layoutJanela.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(painelConteudo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layoutJanela.setVerticalGroup(layoutJanela.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(painelConteudo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
        // A null argument centers the dialog on the screen, not over the owner window.
        setLocationRelativeTo(null);
    }

    private void filtrarDigitosSerial(KeyEvent evt) {
        Util.getUtil().maxTamanhoCampoAceitavelPermiteSomenteNumeros(evt, DIGITOS_SERIAL);
    }

    /**
     * Na edição só a zona é entregue ao controle. Na inclusão o serial não pode faltar nem repetir
     * um da tabela; o controle confere a faixa do tipo e, se recusar, o diálogo fica aberto.
     */
    private void onOk(ActionEvent evt) {
        // Trimming makes a serial of only spaces count as empty.
        String serial = campoSerial.getText().trim();
        // A sensor sends its combo index plus one as unpadded decimal text, so index 6 becomes
        // "7". A siren always sends "255".
        String zona = tipo == TIPO_SENSOR ? String.valueOf(comboZona.getSelectedIndex() + 1) : "255";

        // In edit mode only the zone is filled on a blank Dispositivo. The dialog closes without
        // checking the result of atualiza.
        if (dispositivoSelecionado != null) {
            Dispositivo novosDados = new Dispositivo();
            novosDados.setZonaParticao(zona);
            controle.atualiza(dispositivoSelecionado, novosDados);
            fechar();
        } else if (serial.isEmpty()) {
            UtilMensagens.getUtil().mostraMensagem(recursos.getString("AddDispositivosBarramentoView.informe.serial"), "", this, true);
        } else if (controle.verificaDispositivoJaExisteNaTabela(serial) != null) {
            UtilMensagens.getUtil().mostraMensagem(recursos.getString("AddDispositivosBarramentoView.dispositivo.ja.existe"), "", this, true);
        } else {
            Dispositivo dispositivo = new Dispositivo();
            dispositivo.setNumSerie(serial);
            // The device type is worked out by the controller from the serial alone.
            dispositivo.setTipo(controle.retornaTipoDisp(serial));
            dispositivo.setZonaParticao(zona);
            // If insere returns false, the dialog stays open so the user can correct the serial.
            if (controle.insere(dispositivo)) {
                fechar();
            }
        }
    }

    private void fechar() {
        // Cleared before hiding so that the next opening defaults to inclusion unless
        // setaParaAtualizar is called again. The overridden setVisible skips prepararCampos when
        // hiding.
        dispositivoSelecionado = null;
        setVisible(false);
        // Runs on every path out of the dialog: OK, cancel and the window's close button.
        controle.limparSelecaoTabelas();
    }
}

/*
 * Builds the programming window for an Acessus central: a bar of action buttons, a client-name
 * field, and a tabbed pane holding the zone, user, Wi-Fi, bus-device and stored-event panels. Each
 * button or menu handler hands its work to ControleCentralAcessus, and exceptions are caught and
 * written to the log by GeradorLog instead of reaching the user. Connection state comes from
 * outside through the configurarParaConectado methods and is kept in conectado and
 * conexaoViaActiveNet. configurarBotoes applies that state on the Swing event thread, using a copy
 * taken at the moment of the request. The public update methods queue their Swing changes with
 * invokeLater, carregarTela reloads every tab from the Central and from the memory service in
 * ServiceLocator, and tabs removed for older firmware go back to their place through ordemDasAbas.
 */
package br.com.BRISARO.programadorLinhaConvencional.view.Acessus;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.UtilGerenciadorDeVersao;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControlePrincipal;
import br.com.BRISARO.programadorLinhaConvencional.controller.central.ControleCentralAcessus;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumModeloVersao;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;
import br.com.BRISARO.programadorLinhaConvencional.model.service.comunicacao.AcessusComunicacaoService;
import br.com.BRISARO.programadorLinhaConvencional.view.PanelBufferDeEventos;

import java.awt.Component;
import java.awt.Toolkit;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

/**
 * Tela de programação da central Acessus: botões de conexão e de transferência da programação,
 * nome do cliente, e as abas de zonas, usuários, Wi-Fi, dispositivos de barramento e eventos
 * armazenados da central. Os painéis editam a memória da central pelo serviço de acesso à
 * memória; esta tela só os monta, recarrega e liga aos métodos do controle.
 */
public class AcessusView extends javax.swing.JFrame {

    /**
     * Usuários 1 a 10, os que o painel de usuários mostra.
     */
    private static final int QUANTIDADE_USUARIOS = 10;
    // Código que abaSelecionada devolve para a aba de eventos, que não vai para a central.
    private static final int SEM_ABA = -1;

    /**
     * Every action of the window goes through this controller, which also supplies the Central
     * shown here and the language suffix of the bundle.
     */
    private final ControleCentralAcessus controle;
    /**
     * Text keys all start with "AcessusView."; configurarBotao and configurarItemMenu build the
     * key from the component name plus ".text", so a new button needs a matching entry, or
     * getString throws MissingResourceException.
     */
    private final ResourceBundle bundle;
    /**
     * The four panels are assigned only in the constructor, and before initComponents, because
     * initComponents places these exact instances in the tabs and abaSelecionada and mostrarAba
     * compare tabs to them by identity.
     */
    private PanelZonas panelZonas;
    private PanelUsuariosAcessus panelUsuarios;
    private PanelProgramarDispositivos panelDispositivos;
    private PanelBufferDeEventos panelBufferDeEventos;
    /**
     * Ordem fixa das abas, para que uma aba retirada (usuários, Wi-Fi) volte ao seu lugar.
     */
    private Component[] ordemDasAbas;
    // Conexão feita pela linha de comando (ActiveNet): os botões de conectar não se aplicam.
    private boolean conexaoViaActiveNet;
    /**
     * Last state passed to alterarConexao; it starts false, so the constructor's configurarBotoes
     * call enables only the two connect buttons among the ones it controls.
     */
    private boolean conectado;

    /**
     * Cria a tela da central. Durante a construção o controle ainda não devolve esta tela
     * (getCentralView é null), e os painéis contam com isso.
     * @param controle Controle da central Acessus.
     * @throws Exception Erro ao montar os painéis.
     */
    public AcessusView(ControleCentralAcessus controle) throws Exception {
        this.controle = controle;
        // O bundle é lido antes de initComponents, que tira dele todos os textos.
        bundle = ResourceBundle.getBundle("internacionalizacao/AcessusView" + controle.getIdiomaDoSistema());
        // Zones and users are built first; their constructors get the controller and do not see
        // this window yet.
        panelZonas = new PanelZonas(controle, 0);
        panelUsuarios = new PanelUsuariosAcessus(controle, 0);
        // Nada mais cria os dez painéis de usuário; os eventos só se ligam aos painéis já criados.
        panelUsuarios.adicionaPaineisAbasUsuarioDinamicamente();
        panelUsuarios.addEventos();
        mostrarGuiasDoPainelDeUsuarios();
        // Bus-device and event panels must also exist before initComponents, which adds them as
        // the fourth and fifth tabs.
        panelDispositivos = new PanelProgramarDispositivos(controle);
        panelBufferDeEventos = new PanelBufferDeEventos(controle);
        // Uses bundle and all four panel fields, so it must stay after their assignments.
        initComponents();
        // Must list the panels in the same order as the addTab calls in initComponents; mostrarAba
        // counts the present tabs that come before a panel in this array, so a mismatch reinserts
        // a tab at the wrong index. It is set after initComponents because jPanelComunicacao is
        // created there.
        ordemDasAbas = new Component[]{panelZonas, panelUsuarios, jPanelComunicacao, panelDispositivos, panelBufferDeEventos};
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/figuras/ICONE.png")));
        // setNomeDoCliente queues the text with invokeLater, so the field is filled after the
        // constructor returns; a null name shows as an empty field.
        setNomeDoCliente(controle.getCentral().getNome_Cliente());
        // Called directly rather than queued, with both flags still false: serial and Ethernet
        // connect are enabled; disconnect, receive, send, monitor, diagnosis and the device-panel
        // buttons are disabled.
        configurarBotoes(conectado, conexaoViaActiveNet);
        // Fills every tab on the constructing thread, before the window is shown.
        carregarTela();
        // May remove the communication tab, but only when the queued task runs, after
        // construction.
        mostrarOuOcultarConfiguracoesWifiDeAcordoComVersao();
    }

    /**
     * O painel de usuários esconde suas guias (mestre / usuários 1 a 10) e, sem elas, os usuários
     * 1 a 10 não têm como ser vistos; as guias voltam a aparecer aqui.
     */
    private void mostrarGuiasDoPainelDeUsuarios() {
        // Only the direct children of panelUsuarios are examined, so a tabbed pane nested deeper
        // would stay hidden.
        for (Component componente : panelUsuarios.getComponents()) {
            if (componente instanceof JTabbedPane) {
                componente.setVisible(true);
            }
        }
    }

    /**
     * Creates every widget, binds each listener to its handler method, and stacks three areas in
     * the frame: the button bar, the client-name panel and the tabbed pane.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // The two popup menus are not part of any layout; the receive and send handlers show them
        // next to their buttons.
        jPopupMenuReceber = new javax.swing.JPopupMenu();
        jMenuItemReceberAba = new javax.swing.JMenuItem();
        jMenuItemReceberTodas = new javax.swing.JMenuItem();
        jPopupMenuEnviar = new javax.swing.JPopupMenu();
        jMenuItemEnviarAba = new javax.swing.JMenuItem();
        jMenuItemEnviarTodas = new javax.swing.JMenuItem();
        jPanelBotoes = new javax.swing.JPanel();
        jBtnConectarSerial = new javax.swing.JButton();
        jBtnConectarEthernet = new javax.swing.JButton();
        jBtnDesconectar = new javax.swing.JButton();
        jBtnReceber = new javax.swing.JButton();
        jBtnEnviar = new javax.swing.JButton();
        jBtnSalvar = new javax.swing.JButton();
        jBtnAbrir = new javax.swing.JButton();
        jBtnRelatorio = new javax.swing.JButton();
        jBtnMonitorar = new javax.swing.JButton();
        jBtnDiagnostico = new javax.swing.JButton();
        jBtnApagarUsuariosSemSenha = new javax.swing.JButton();
        jPanelCliente = new javax.swing.JPanel();
        jLabelNomeCliente = new javax.swing.JLabel();
        jTextFieldNomeCliente = new javax.swing.JTextField();
        jTabbedPane = new javax.swing.JTabbedPane();
        jPanelComunicacao = new javax.swing.JPanel();
        jPanelWifi = new javax.swing.JPanel();
        jLabelSSID = new javax.swing.JLabel();
        jTextFieldSSID = new javax.swing.JTextField();
        jLabelSenhaWifi = new javax.swing.JLabel();
        jPasswordFieldSenhaWifi = new javax.swing.JPasswordField();

        // In each menu the current-tab item comes first and the all-tabs item second; only the
        // first is enabled or disabled by the handlers.
        configurarItemMenu(jMenuItemReceberAba, "jMenuItemReceberAba");
        jMenuItemReceberAba.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemReceberAbaActionPerformed(evt);
            }
        });
        jPopupMenuReceber.add(jMenuItemReceberAba);

        configurarItemMenu(jMenuItemReceberTodas, "jMenuItemReceberTodas");
        jMenuItemReceberTodas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemReceberTodasActionPerformed(evt);
            }
        });
        jPopupMenuReceber.add(jMenuItemReceberTodas);

        configurarItemMenu(jMenuItemEnviarAba, "jMenuItemEnviarAba");
        jMenuItemEnviarAba.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemEnviarAbaActionPerformed(evt);
            }
        });
        jPopupMenuEnviar.add(jMenuItemEnviarAba);

        configurarItemMenu(jMenuItemEnviarTodas, "jMenuItemEnviarTodas");
        jMenuItemEnviarTodas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemEnviarTodasActionPerformed(evt);
            }
        });
        jPopupMenuEnviar.add(jMenuItemEnviarTodas);

        // DISPOSE_ON_CLOSE applies to the normal session;
        // inicializarBotaoConectarQuandoConexaoViaActiveNet switches it to EXIT_ON_CLOSE. In both
        // cases windowClosing runs first.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // carregarTela later appends the serial and version to this same base title.
        setTitle(bundle.getString("AcessusView.title")); // NOI18N
        setBackground(new java.awt.Color(255, 250, 250));
        // The minimum is smaller than the 1180 x 760 initial size set at the end of this method.
        setMinimumSize(new java.awt.Dimension(900, 500));
        setName("AcessusView"); // NOI18N
        // Opening adjusts the zone scroll once the rows are laid out; closing disconnects if
        // needed and re-enables the main window's buttons.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // The buttons do not fill their content area (see configurarBotao), so this dark colour
        // shows behind their white text.
        jPanelBotoes.setBackground(new java.awt.Color(45, 45, 45));
        jPanelBotoes.setName("jPanelBotoes"); // NOI18N

        // For example, this call reads the key "AcessusView.jBtnConectarSerial.text" and the
        // classpath image /figuras/usb.png.
        configurarBotao(jBtnConectarSerial, "jBtnConectarSerial", "/figuras/usb.png");
        jBtnConectarSerial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnConectarSerialActionPerformed(evt);
            }
        });

        configurarBotao(jBtnConectarEthernet, "jBtnConectarEthernet", "/figuras/Internet Connection Tools.png");
        jBtnConectarEthernet.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnConectarEthernetActionPerformed(evt);
            }
        });

        configurarBotao(jBtnDesconectar, "jBtnDesconectar", "/figuras/button_cancel.png");
        jBtnDesconectar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnDesconectarActionPerformed(evt);
            }
        });

        configurarBotao(jBtnReceber, "jBtnReceber", "/figuras/Synchronize_22x22.png");
        jBtnReceber.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnReceberActionPerformed(evt);
            }
        });

        configurarBotao(jBtnEnviar, "jBtnEnviar", "/figuras/ProgPadrao_22x22.png");
        jBtnEnviar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnEnviarActionPerformed(evt);
            }
        });

        configurarBotao(jBtnSalvar, "jBtnSalvar", "/figuras/filesave_16x16.png");
        jBtnSalvar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnSalvarActionPerformed(evt);
            }
        });

        configurarBotao(jBtnAbrir, "jBtnAbrir", "/figuras/kedit.png");
        jBtnAbrir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnAbrirActionPerformed(evt);
            }
        });

        configurarBotao(jBtnRelatorio, "jBtnRelatorio", "/figuras/central_alarmes.png");
        jBtnRelatorio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnRelatorioActionPerformed(evt);
            }
        });

        configurarBotao(jBtnMonitorar, "jBtnMonitorar", "/figuras/smserver.png");
        jBtnMonitorar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnMonitorarActionPerformed(evt);
            }
        });

        configurarBotao(jBtnDiagnostico, "jBtnDiagnostico", "/figuras/xmag.png");
        jBtnDiagnostico.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnDiagnosticoActionPerformed(evt);
            }
        });

        configurarBotao(jBtnApagarUsuariosSemSenha, "jBtnApagarUsuariosSemSenha", "/figuras/ApagarTudo_22x22.png");
        jBtnApagarUsuariosSemSenha.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnApagarUsuariosSemSenhaActionPerformed(evt);
            }
        });

        // Each button is fixed at 100 px, in groups separated by 12 px gaps: connection (3),
        // transfer (2), file (2), tools (3) and delete users (1). That is 11 x 100 + 4 x 12 = 1148
        // px, which fits inside the 1180 px initial width.
        javax.swing.GroupLayout jPanelBotoesLayout = new javax.swing.GroupLayout(jPanelBotoes);
        jPanelBotoes.setLayout(jPanelBotoesLayout);
        jPanelBotoesLayout.setHorizontalGroup(
            jPanelBotoesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelBotoesLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jBtnConectarSerial, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jBtnConectarEthernet, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jBtnDesconectar, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(12, 12, 12)
                .addComponent(jBtnReceber, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jBtnEnviar, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(12, 12, 12)
                .addComponent(jBtnSalvar, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jBtnAbrir, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(12, 12, 12)
                .addComponent(jBtnRelatorio, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jBtnMonitorar, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jBtnDiagnostico, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(12, 12, 12)
                .addComponent(jBtnApagarUsuariosSemSenha, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // All buttons are 64 px tall and top-aligned, so the bar's height is set by them plus the
        // container gaps.
        jPanelBotoesLayout.setVerticalGroup(
            jPanelBotoesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelBotoesLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelBotoesLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jBtnConectarSerial, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jBtnConectarEthernet, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jBtnDesconectar, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jBtnReceber, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jBtnEnviar, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jBtnSalvar, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jBtnAbrir, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jBtnRelatorio, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jBtnMonitorar, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jBtnDiagnostico, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jBtnApagarUsuariosSemSenha, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanelCliente.setBackground(new java.awt.Color(255, 250, 250));
        jPanelCliente.setName("jPanelCliente"); // NOI18N

        // Font style 1 is Font.BOLD; the field below uses 0, Font.PLAIN.
        jLabelNomeCliente.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        jLabelNomeCliente.setText(bundle.getString("AcessusView.jLabelNomeCliente.text")); // NOI18N

        jTextFieldNomeCliente.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        jTextFieldNomeCliente.setName("jTextFieldNomeCliente"); // NOI18N
        // Every key release sends the whole current text to the controller, including keys such as
        // arrows that do not change it.
        jTextFieldNomeCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldNomeClienteKeyReleased(evt);
            }
        });

        javax.swing.GroupLayout jPanelClienteLayout = new javax.swing.GroupLayout(jPanelCliente);
        jPanelCliente.setLayout(jPanelClienteLayout);
        // The label sits at its own width and the field is fixed at 360 px; the trailing gap
        // absorbs any extra width.
        jPanelClienteLayout.setHorizontalGroup(
            jPanelClienteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelClienteLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabelNomeCliente)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTextFieldNomeCliente, javax.swing.GroupLayout.PREFERRED_SIZE, 360, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Baseline alignment keeps the label text level with the text inside the field.
        jPanelClienteLayout.setVerticalGroup(
            jPanelClienteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelClienteLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelClienteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelNomeCliente)
                    .addComponent(jTextFieldNomeCliente, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // This panel holds only jPanelWifi; when the central does not support Wi-Fi, both the
        // inner panel and this tab are hidden.
        jPanelComunicacao.setBackground(new java.awt.Color(255, 250, 250));
        jPanelComunicacao.setName("jPanelComunicacao"); // NOI18N

        jPanelWifi.setBackground(new java.awt.Color(255, 250, 250));
        // The titled border frames the SSID and password fields with a bold caption from the
        // bundle.
        jPanelWifi.setBorder(javax.swing.BorderFactory.createTitledBorder(null, bundle.getString("AcessusView.jPanelWifi.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("SansSerif", 1, 12))); // NOI18N
        jPanelWifi.setName("jPanelWifi"); // NOI18N

        jLabelSSID.setText(bundle.getString("AcessusView.jLabelSSID.text")); // NOI18N

        jTextFieldSSID.setName("jTextFieldSSID"); // NOI18N
        // The SSID goes straight to the memory service on each key release, without going through
        // the controller.
        jTextFieldSSID.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldSSIDKeyReleased(evt);
            }
        });

        jLabelSenhaWifi.setText(bundle.getString("AcessusView.jLabelSenhaWifi.text")); // NOI18N

        jPasswordFieldSenhaWifi.setName("jPasswordFieldSenhaWifi"); // NOI18N
        // The password is sent the same way, on every key release.
        jPasswordFieldSenhaWifi.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jPasswordFieldSenhaWifiKeyReleased(evt);
            }
        });

        javax.swing.GroupLayout jPanelWifiLayout = new javax.swing.GroupLayout(jPanelWifi);
        jPanelWifi.setLayout(jPanelWifiLayout);
        // Two columns: labels left-aligned together, then fields fixed at 280 px.
        jPanelWifiLayout.setHorizontalGroup(
            jPanelWifiLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelWifiLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelWifiLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabelSSID)
                    .addComponent(jLabelSenhaWifi))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelWifiLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jTextFieldSSID, javax.swing.GroupLayout.PREFERRED_SIZE, 280, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPasswordFieldSenhaWifi, javax.swing.GroupLayout.PREFERRED_SIZE, 280, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Each label shares a baseline row with its field, SSID first and then password.
        jPanelWifiLayout.setVerticalGroup(
            jPanelWifiLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelWifiLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelWifiLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelSSID)
                    .addComponent(jTextFieldSSID, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelWifiLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelSenhaWifi)
                    .addComponent(jPasswordFieldSenhaWifi, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The Wi-Fi panel keeps its preferred size at the top left; the trailing gaps take the
        // remaining space.
        javax.swing.GroupLayout jPanelComunicacaoLayout = new javax.swing.GroupLayout(jPanelComunicacao);
        jPanelComunicacao.setLayout(jPanelComunicacaoLayout);
        jPanelComunicacaoLayout.setHorizontalGroup(
            jPanelComunicacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelComunicacaoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanelWifi, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanelComunicacaoLayout.setVerticalGroup(
            jPanelComunicacaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelComunicacaoLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanelWifi, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Tab indices 0 to 4 follow the order of ordemDasAbas; removing users or communication
        // shifts the later indices, which is why tabs are looked up by component and not by index.
        jTabbedPane.setBackground(new java.awt.Color(255, 250, 250));
        jTabbedPane.setName("jTabbedPane"); // NOI18N
        jTabbedPane.addTab(bundle.getString("AcessusView.aba.zonas"), panelZonas); // NOI18N
        jTabbedPane.addTab(bundle.getString("AcessusView.aba.usuarios"), panelUsuarios); // NOI18N
        jTabbedPane.addTab(bundle.getString("AcessusView.aba.comunicacao"), jPanelComunicacao); // NOI18N
        jTabbedPane.addTab(bundle.getString("AcessusView.aba.dispositivos"), panelDispositivos); // NOI18N
        jTabbedPane.addTab(bundle.getString("AcessusView.aba.eventos"), panelBufferDeEventos); // NOI18N
        // Only the event tab reacts to selection changes; see jTabbedPaneStateChanged.
        jTabbedPane.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jTabbedPaneStateChanged(evt);
            }
        });

        // The button bar and client panel keep their preferred heights, and the tabbed pane takes
        // the rest, preferring 560 px.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanelBotoes, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanelCliente, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jTabbedPane)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanelBotoes, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanelCliente, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jTabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 560, Short.MAX_VALUE))
        );

        // setLocationRelativeTo(null) centres the window on the screen after its size is set.
        setSize(new java.awt.Dimension(1180, 760));
        setLocationRelativeTo(null);
    }

    // Aparência comum dos botões da barra, a mesma da tela principal.
    private void configurarBotao(JButton botao, String nome, String icone) {
        // The button draws only its icon and text, with no filled background.
        botao.setContentAreaFilled(false);
        botao.setBackground(new java.awt.Color(45, 45, 45));
        botao.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        botao.setForeground(new java.awt.Color(255, 255, 255));
        // A path starting with "/" is resolved from the classpath root.
        botao.setIcon(new javax.swing.ImageIcon(getClass().getResource(icone))); // NOI18N
        // For example, nome "jBtnSalvar" reads the key "AcessusView.jBtnSalvar.text".
        botao.setText(bundle.getString("AcessusView." + nome + ".text")); // NOI18N
        // Text goes under the icon, centred, which fits the 100 x 64 px slot the layout gives each
        // button.
        botao.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botao.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // A click does not take keyboard focus, so focus stays in the field being edited, such as
        // the client name.
        botao.setFocusable(false);
        // Margem estreita: os textos mais longos cabem na largura do botão.
        botao.setMargin(new java.awt.Insets(2, 2, 2, 2));
        botao.setName(nome); // NOI18N
    }

    // Itens dos menus de receber e enviar, com as cores do menu "Novo" da tela principal.
    private void configurarItemMenu(JMenuItem item, String nome) {
        item.setBackground(new java.awt.Color(45, 45, 45));
        item.setForeground(new java.awt.Color(255, 255, 255));
        item.setText(bundle.getString("AcessusView." + nome + ".text")); // NOI18N
        item.setName(nome); // NOI18N
        // Without opacity the item would not paint its dark background, and the white text would
        // be drawn over the menu's default background.
        item.setOpaque(true);
    }

    /**
     * A failure to connect is only written to the log through GeradorLog; the window itself shows
     * nothing.
     */
    private void jBtnConectarSerialActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            controle.conectarSerial();
        } catch (Exception e) {
            new GeradorLog(e).salvarLog();
        }
    }

    private void jBtnConectarEthernetActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Porta e IP vêm da tela de conexão Ethernet aberta pelo controle.
            controle.conectarEthernetSSL(null, null);
        } catch (Exception e) {
            new GeradorLog(e).salvarLog();
        }
    }

    private void jBtnDesconectarActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // The button state changes only when the controller later reports the new connection
            // through configurarParaConectado.
            controle.desconectar();
        } catch (Exception e) {
            new GeradorLog(e).salvarLog();
        }
    }

    // Receber e enviar abrem um menu: só a aba selecionada ou todas as abas.
    private void jBtnReceberActionPerformed(java.awt.event.ActionEvent evt) {
        // Only the current-tab item depends on the selection: it is disabled while the event tab
        // is selected (SEM_ABA), and the all-tabs item stays enabled.
        jMenuItemReceberAba.setEnabled(abaSelecionada() != SEM_ABA);
        // The menu opens 13 px right and 35 px down from the button's top-left corner, inside the
        // 64 px high button.
        jPopupMenuReceber.show(jBtnReceber, 13, 35);
    }

    private void jBtnEnviarActionPerformed(java.awt.event.ActionEvent evt) {
        jMenuItemEnviarAba.setEnabled(abaSelecionada() != SEM_ABA);
        jPopupMenuEnviar.show(jBtnEnviar, 13, 35);
    }

    private void jMenuItemReceberAbaActionPerformed(java.awt.event.ActionEvent evt) {
        // The selection is read again at the click. The per-tab item is disabled for SEM_ABA, so
        // through the menu the code is always a memory area or ABA_TODAS.
        receberProgramacao(abaSelecionada());
    }

    private void jMenuItemReceberTodasActionPerformed(java.awt.event.ActionEvent evt) {
        receberProgramacao(AcessusComunicacaoService.ABA_TODAS);
    }

    private void jMenuItemEnviarAbaActionPerformed(java.awt.event.ActionEvent evt) {
        enviarProgramacao(abaSelecionada());
    }

    private void jMenuItemEnviarTodasActionPerformed(java.awt.event.ActionEvent evt) {
        enviarProgramacao(AcessusComunicacaoService.ABA_TODAS);
    }

    /**
     * Shared by the current-tab and all-tabs items; any exception from the transfer is caught and
     * logged here.
     */
    private void receberProgramacao(int aba) {
        try {
            controle.receberProgramacao(aba);
        } catch (Exception e) {
            new GeradorLog(e).salvarLog();
        }
    }

    /**
     * Same pattern as receberProgramacao, for sending the programming to the central.
     */
    private void enviarProgramacao(int aba) {
        try {
            controle.enviarProgramacao(aba);
        } catch (Exception e) {
            new GeradorLog(e).salvarLog();
        }
    }

    /**
     * Código (AcessusComunicacaoService.ABA_*) da parte da memória que a aba selecionada edita.
     */
    private int abaSelecionada() {
        // The selected tab is compared by identity with the panel fields. Examples: the event tab,
        // or no selection at all (null), gives SEM_ABA; the bus-device tab gives
        // ABA_DISPOSITIVOS_DE_BARRAMENTO.
        Component aba = jTabbedPane.getSelectedComponent();
        if (aba == panelZonas) {
            return AcessusComunicacaoService.ABA_ZONA;
        } else if (aba == panelUsuarios) {
            return AcessusComunicacaoService.ABA_USUARIOS;
        } else if (aba == jPanelComunicacao) {
            return AcessusComunicacaoService.ABA_COMUNICACAO;
        } else if (aba == panelDispositivos) {
            return AcessusComunicacaoService.ABA_DISPOSITIVOS_DE_BARRAMENTO;
        }
        return SEM_ABA;
    }

    // O nome do cliente é o nome sugerido para o arquivo.
    private void jBtnSalvarActionPerformed(java.awt.event.ActionEvent evt) {
        // The current field text is passed as it is and may be empty.
        controle.salvarProgramacao(jTextFieldNomeCliente.getText());
    }

    // O controle troca a memória pela do arquivo; a tela é recarregada em seguida.
    private void jBtnAbrirActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // carregarTela runs only if abrirArquivo returns normally; if it throws, the tabs keep
            // the data they were showing.
            controle.abrirArquivo();
            // Called directly, not through atualizarTela, because this handler already runs on the
            // event thread.
            carregarTela();
        } catch (Exception e) {
            new GeradorLog(e).salvarLog();
        }
    }

    private void jBtnRelatorioActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            controle.gerarRelatorio();
        } catch (Exception e) {
            new GeradorLog(e).salvarLog();
        }
    }

    private void jBtnMonitorarActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // The window is passed as the parent of the monitoring screen.
            controle.abrirTelaMonitorar(controle.getCentral(), this);
        } catch (Exception e) {
            new GeradorLog(e).salvarLog();
        }
    }

    private void jBtnDiagnosticoActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Same as monitoring: the diagnosis screen gets this window as its parent.
            controle.abrirTelaDiagnostico(this);
        } catch (Exception e) {
            new GeradorLog(e).salvarLog();
        }
    }

    // O controle apaga os usuários sem senha e pede a atualização da tela.
    private void jBtnApagarUsuariosSemSenhaActionPerformed(java.awt.event.ActionEvent evt) {
        // Passing QUANTIDADE_USUARIOS limits the removal to the ten users the user panel shows.
        controle.deletarUsuarioSemSenha(QUANTIDADE_USUARIOS);
    }

    private void jTextFieldNomeClienteKeyReleased(java.awt.event.KeyEvent evt) {
        controle.atualizaNomeDoCliente(jTextFieldNomeCliente.getText());
    }

    private void jTextFieldSSIDKeyReleased(java.awt.event.KeyEvent evt) {
        // Each key release overwrites the SSID in the central's memory image with the full field
        // text.
        ServiceLocator.getAcessusAcessoMemoriaService().setSSIDWiFi(jTextFieldSSID.getText());
    }

    private void jPasswordFieldSenhaWifiKeyReleased(java.awt.event.KeyEvent evt) {
        // getPassword returns a char array, which is turned into a String for the memory service.
        ServiceLocator.getAcessusAcessoMemoriaService().setSenhaWiFi(new String(jPasswordFieldSenhaWifi.getPassword()));
    }

    // Os eventos guardados no banco são relidos sempre que a aba de eventos é aberta.
    private void jTabbedPaneStateChanged(javax.swing.event.ChangeEvent evt) {
        // Selecting any other tab does nothing here; carregarTela also reloads this table on every
        // full refresh.
        if (jTabbedPane.getSelectedComponent() == panelBufferDeEventos) {
            panelBufferDeEventos.atualizarTabela();
        }
    }

    // As linhas das zonas só têm posição depois do primeiro layout.
    private void formWindowOpened(java.awt.event.WindowEvent evt) {
        panelZonas.ajustarScroll();
    }

    // Fechar a tela encerra a conexão e devolve a tela principal ao usuário.
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        try {
            // Disconnects only when the last reported state is connected; this includes a
            // connected ActiveNet session.
            if (conectado) {
                controle.desconectar();
            }
        } catch (Exception e) {
            new GeradorLog(e).salvarLog();
        } finally {
            // Runs even if desconectar throws, so the main window's buttons are enabled again
            // whatever happens to the connection.
            ControlePrincipal.getInstance().alterarStatusBotoes(true);
        }
    }

    /**
     * Sessão aberta pela linha de comando através do ActiveNet: a conexão não é feita por esta tela,
     * e fechá-la encerra o programa, que não tem tela principal.
     */
    public void inicializarBotaoConectarQuandoConexaoViaActiveNet() {
        // Set at once so that a later alterarConexao reads the ActiveNet mode; a later
        // configurarParaConectadoDiretoComCentral resets it to false.
        conexaoViaActiveNet = true;
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // Copies the connection state now, on the calling thread, so the queued task applies this
        // state and not a later one.
        final boolean conectadoAgora = conectado;
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                configurarBotoes(conectadoAgora, true);
            }
        });
    }

    public void setNomeDoCliente(final String nome) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Runs on the event thread, whichever thread called setNomeDoCliente.
                jTextFieldNomeCliente.setText(nome == null ? "" : nome);
            }
        });
    }

    /**
     * Recarrega todas as abas a partir da memória da central. Chamado também pela thread de
     * comunicação (depois de receber, de cancelar e de apagar usuários).
     */
    public void atualizarTela() {
        // The whole reload runs on the event thread, so callers on the communication thread never
        // touch the Swing components directly.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                carregarTela();
            }
        });
    }

    private void carregarTela() {
        // Everything below reads the controller's current Central and memory service, so after a
        // file is opened or data is received the tabs reflect the new data.
        Central central = controle.getCentral();
        // O serial e a versão só são conhecidos depois que a central se identifica.
        if (central.getSerial() != 0) {
            // Example: serial 12345 with version "2.1" gives "<title> - <serial label> 12345 -
            // <version label> 2.1"; with a null version the title ends after the serial. With
            // serial 0 the title is left as it was.
            setTitle(bundle.getString("AcessusView.title") + " - " + bundle.getString("AcessusView.serial") + " " + central.getSerial()
                    + (central.getVersao() != null ? " - " + bundle.getString("AcessusView.versao") + " " + central.getVersao() : ""));
        }
        // Numera os painéis de zona antes de qualquer edição: os eventos de cada zona leem o número do painel.
        panelZonas.atualizaDispositivos();
        // Users, bus devices, Wi-Fi fields and events come after the zones; each panel reloads
        // itself from the memory.
        panelUsuarios.atualizaUsuarios();
        panelDispositivos.atualizaTabelasDispositivos(null);
        // setText does not fire the fields' key listeners, so loading the SSID and password does
        // not write them back to memory.
        jTextFieldSSID.setText(ServiceLocator.getAcessusAcessoMemoriaService().getSSIDWiFi());
        jPasswordFieldSenhaWifi.setText(ServiceLocator.getAcessusAcessoMemoriaService().getSenhaWiFi());
        // The event table is reloaded even when its tab is not selected.
        panelBufferDeEventos.atualizarTabela();
    }

    public void configurarParaConectadoViaActiveNet(boolean conectado) {
        // Marks the session as ActiveNet before alterarConexao copies the flag, so connect and
        // disconnect stay disabled whatever the state is.
        conexaoViaActiveNet = true;
        alterarConexao(conectado);
    }

    public void configurarParaConectadoDiretoComCentral(boolean conectado) {
        // Clears the ActiveNet mode, which restores the connect and disconnect buttons according
        // to the state.
        conexaoViaActiveNet = false;
        alterarConexao(conectado);
    }

    private void alterarConexao(final boolean conectado) {
        // Written on the calling thread; formWindowClosing and habilitarBotaoReceberProgramacao
        // read this field later on the event thread.
        this.conectado = conectado;
        // Both values are copied before queuing, following the rule in configurarBotoes' comment.
        final boolean viaActiveNet = conexaoViaActiveNet;
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                configurarBotoes(conectado, viaActiveNet);
            }
        });
    }

    /**
     * Conectar só desconectado e fora do ActiveNet; as ações com a central, inclusive os botões
     * dos dispositivos de barramento, só conectado. No ActiveNet a sessão termina ao fechar a tela.
     * Vale o estado do momento em que a mudança foi pedida, não o de quando a fila do Swing chega
     * a ela: senão um pedido antigo habilita o botão de atualizar os dispositivos antes da hora, e
     * a leitura de status que o carregarTela da identificação faz por ele atropela a recepção da
     * programação que está em curso.
     */
    private void configurarBotoes(boolean conectado, boolean conexaoViaActiveNet) {
        // Worked cases: connected directly gives disconnect, receive, send, monitor and diagnosis
        // on, with connect off. Connected via ActiveNet is the same, except disconnect is also
        // off. Disconnected via ActiveNet has every button here off.
        jBtnConectarSerial.setEnabled(!conectado && !conexaoViaActiveNet);
        jBtnConectarEthernet.setEnabled(!conectado && !conexaoViaActiveNet);
        jBtnDesconectar.setEnabled(conectado && !conexaoViaActiveNet);
        jBtnReceber.setEnabled(conectado);
        jBtnEnviar.setEnabled(conectado);
        jBtnMonitorar.setEnabled(conectado);
        jBtnDiagnostico.setEnabled(conectado);
        // The bus-device panel follows the same connected state as the transfer buttons.
        panelDispositivos.habilitarBotoes(conectado);
    }

    /**
     * Habilita "receber programação" quando a programação da central difere da guardada.
     */
    public void habilitarBotaoReceberProgramacao(final boolean habilitar) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Reads the current conectado when the task runs, not a copy. For example,
                // habilitar = true while disconnected still leaves receive disabled.
                jBtnReceber.setEnabled(habilitar && conectado);
            }
        });
    }

    /**
     * O painel de dispositivos de barramento, que o controle dos dispositivos atualiza.
     */
    public PanelProgramarDispositivos retornaPanelDispositivosBarramento() {
        // The same instance that sits in the bus-device tab, so changes made through it appear on
        // screen.
        return panelDispositivos;
    }

    /**
     * Refaz o tamanho do painel de usuários para a quantidade de usuários mostrada.
     */
    public void analisaTamanhoJanelaUsuarios() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Runs on the event thread, like the other public updates.
                panelUsuarios.dimensionarAbas();
            }
        });
    }

    /**
     * Retira (remover = true) ou recoloca a aba de usuários: centrais anteriores à versão 2.0 não
     * têm usuários.
     */
    public void addAndRemoveTabUsuarios(final boolean remover) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // remover = true hides the tab; false reinserts it at its ordered position. A
                // repeated request in the same direction changes nothing.
                mostrarAba(panelUsuarios, bundle.getString("AcessusView.aba.usuarios"), !remover);
            }
        });
    }

    /**
     * As configurações Wi-Fi (SSID e senha) existem a partir da versão 2.1 da central.
     */
    public void mostrarOuOcultarConfiguracoesWifiDeAcordoComVersao() {
        // The version check uses the Central as it is when this method is called, on the caller's
        // thread; only the visibility change is queued.
        final boolean mostrar = UtilGerenciadorDeVersao.validarModeloVersaoMinimaCentral(controle.getCentral(), EnumModeloVersao.ACESSUS_VERSAO_2_1);
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // The inner panel and the tab are switched together, so showing the feature again
                // restores both.
                jPanelWifi.setVisible(mostrar);
                mostrarAba(jPanelComunicacao, bundle.getString("AcessusView.aba.comunicacao"), mostrar);
            }
        });
    }

    // Uma aba recolocada volta à sua posição em ordemDasAbas.
    private void mostrarAba(Component painel, String titulo, boolean mostrar) {
        // Example: users removed, so the tabs are zones, communication, devices, events;
        // reinserting users counts zones (present) as 1, stops at users, and inserts at index 1.
        // If users and communication are both removed, reinserting communication counts zones as
        // 1, skips absent users, and inserts it before devices.
        int indice = jTabbedPane.indexOfComponent(painel);
        // Showing a tab that is already present, or hiding one that is absent, falls through and
        // does nothing, so repeated calls are harmless.
        if (mostrar && indice < 0) {
            int posicao = 0;
            for (Component aba : ordemDasAbas) {
                if (aba == painel) {
                    break;
                }
                if (jTabbedPane.indexOfComponent(aba) >= 0) {
                    posicao++;
                }
            }
            // The tab comes back with the title the caller passes and with no icon or tooltip.
            jTabbedPane.insertTab(titulo, null, painel, null, posicao);
        } else if (!mostrar && indice >= 0) {
            jTabbedPane.removeTabAt(indice);
        }
    }

    /**
     * The widget fields are assigned only in initComponents, so they are null while the panels and
     * the rest of the constructor run before it.
     */
    private javax.swing.JButton jBtnAbrir;
    private javax.swing.JButton jBtnApagarUsuariosSemSenha;
    private javax.swing.JButton jBtnConectarEthernet;
    private javax.swing.JButton jBtnConectarSerial;
    private javax.swing.JButton jBtnDesconectar;
    private javax.swing.JButton jBtnDiagnostico;
    private javax.swing.JButton jBtnEnviar;
    private javax.swing.JButton jBtnMonitorar;
    private javax.swing.JButton jBtnReceber;
    private javax.swing.JButton jBtnRelatorio;
    private javax.swing.JButton jBtnSalvar;
    private javax.swing.JLabel jLabelNomeCliente;
    private javax.swing.JLabel jLabelSSID;
    private javax.swing.JLabel jLabelSenhaWifi;
    private javax.swing.JMenuItem jMenuItemEnviarAba;
    private javax.swing.JMenuItem jMenuItemEnviarTodas;
    private javax.swing.JMenuItem jMenuItemReceberAba;
    private javax.swing.JMenuItem jMenuItemReceberTodas;
    private javax.swing.JPanel jPanelBotoes;
    private javax.swing.JPanel jPanelCliente;
    /**
     * Also listed in ordemDasAbas and compared by identity in abaSelecionada, like the four panel
     * fields.
     */
    private javax.swing.JPanel jPanelComunicacao;
    private javax.swing.JPanel jPanelWifi;
    private javax.swing.JPasswordField jPasswordFieldSenhaWifi;
    /**
     * Both popups are filled in initComponents and shown next to their buttons by the receive and
     * send handlers.
     */
    private javax.swing.JPopupMenu jPopupMenuEnviar;
    private javax.swing.JPopupMenu jPopupMenuReceber;
    private javax.swing.JTabbedPane jTabbedPane;
    private javax.swing.JTextField jTextFieldNomeCliente;
    private javax.swing.JTextField jTextFieldSSID;
}

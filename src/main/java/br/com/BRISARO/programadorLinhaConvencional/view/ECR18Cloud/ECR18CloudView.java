/*
 * Builds a Swing window for programming an ECR18Cloud central and passes each of its actions to a
 * ControleCentralECR18Cloud. The constructor must run in this order: load the resource bundle,
 * create the zone and event panels, build the components, fill the client name, set the buttons,
 * and load the screen from the central's memory. Two flags, conectado and conexaoViaActiveNet,
 * decide which buttons are enabled; the controller sets them through the public configurarPara...
 * methods. The Wi-Fi fields read and write the ECR18Cloud memory service from ServiceLocator
 * directly. Public methods may be called from other threads, so they queue their Swing changes
 * with SwingUtilities.invokeLater.
 */
package br.com.BRISARO.programadorLinhaConvencional.view.ECR18Cloud;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.UtilGerenciadorDeVersao;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControlePrincipal;
import br.com.BRISARO.programadorLinhaConvencional.controller.central.ControleCentralECR18Cloud;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumModeloVersao;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;
import br.com.BRISARO.programadorLinhaConvencional.model.service.comunicacao.ECR18CloudComunicacaoService;
import br.com.BRISARO.programadorLinhaConvencional.view.PanelBufferDeEventos;

import java.awt.Toolkit;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * Tela de programação da central ECR18Cloud: botões de conexão e de transferência da programação,
 * nome do cliente, zonas, configurações Wi-Fi e eventos armazenados da central.
 */
public class ECR18CloudView extends javax.swing.JFrame {

    /**
     * Every button action, the client name and the Central shown on screen go through this
     * controller; it is fixed for the life of the window.
     */
    private final ControleCentralECR18Cloud controle;
    /**
     * Source of every visible text, including the button labels built from the key pattern in
     * configurarBotao, so each key must exist in the loaded bundle.
     */
    private final ResourceBundle bundle;
    /**
     * Zone panel shown on the first tab; it is created before initComponents because
     * initComponents adds it to the tabbed pane.
     */
    private PanelZonasECR18Cloud panelZonas;
    private PanelBufferDeEventos panelBufferDeEventos;
    // Conexão feita pela linha de comando (ActiveNet): os botões de conectar não se aplicam.
    private boolean conexaoViaActiveNet;
    /**
     * Last connection state reported by the controller, false until then; configurarBotoes,
     * habilitarBotaoReceberProgramacao and formWindowClosing all read it.
     */
    private boolean conectado;

    /**
     * Cria a tela da central.
     * @param controle Controle da central ECR18Cloud.
     * @throws Exception Erro ao montar os painéis.
     */
    public ECR18CloudView(ControleCentralECR18Cloud controle) throws Exception {
        this.controle = controle;
        // O bundle é lido antes de initComponents, que tira dele todos os textos.
        bundle = ResourceBundle.getBundle("internacionalizacao/ECR18CloudView" + controle.getIdiomaDoSistema());
        // Both panels must exist before initComponents, which places them on the zone and event
        // tabs.
        panelZonas = new PanelZonasECR18Cloud(controle, 0);
        panelBufferDeEventos = new PanelBufferDeEventos(controle);
        initComponents();
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/figuras/ICONE.png")));
        // The text is queued on the Swing event thread rather than set here, and a null name
        // becomes an empty field.
        setNomeDoCliente(controle.getCentral().getNome_Cliente());
        // Called directly, with both flags still false, this leaves Serial and Ethernet connect
        // enabled and Disconnect, Receive, Send, Monitor and Diagnostic disabled.
        configurarBotoes();
        // Runs directly, not queued, so the fields already show the central's memory when the
        // window is first displayed.
        carregarTela();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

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
        jPanelCliente = new javax.swing.JPanel();
        jLabelNomeCliente = new javax.swing.JLabel();
        jTextFieldNomeCliente = new javax.swing.JTextField();
        jTabbedPane = new javax.swing.JTabbedPane();
        jPanelWifi = new javax.swing.JPanel();
        jLabelSSID = new javax.swing.JLabel();
        jTextFieldSSID = new javax.swing.JTextField();
        jLabelSenhaWifi = new javax.swing.JLabel();
        jPasswordFieldSenhaWifi = new javax.swing.JPasswordField();

        // Closing disposes only this window by default;
        // inicializarBotaoConectarQuandoConexaoViaActiveNet replaces this with exiting the
        // program. The windowClosing listener below runs before either action.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(bundle.getString("ECR18CloudView.title")); // NOI18N
        setBackground(new java.awt.Color(255, 250, 250));
        setMinimumSize(new java.awt.Dimension(800, 500));
        setName("ECR18CloudView"); // NOI18N
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jPanelBotoes.setBackground(new java.awt.Color(45, 45, 45));
        jPanelBotoes.setName("jPanelBotoes"); // NOI18N

        // configurarBotao uses the same name string for the component name and for the bundle key
        // "ECR18CloudView.<name>.text", so the two must match the bundle.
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

        javax.swing.GroupLayout jPanelBotoesLayout = new javax.swing.GroupLayout(jPanelBotoes);
        jPanelBotoes.setLayout(jPanelBotoesLayout);
        // Each button is 100 wide, and the 12-pixel gaps split the bar into four groups:
        // connection, transfer, file and tools.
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
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // All ten buttons share one row at a fixed height of 64, so the bar does not grow with the
        // window.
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
                    .addComponent(jBtnDiagnostico, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanelCliente.setBackground(new java.awt.Color(255, 250, 250));
        jPanelCliente.setName("jPanelCliente"); // NOI18N

        jLabelNomeCliente.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        jLabelNomeCliente.setText(bundle.getString("ECR18CloudView.jLabelNomeCliente.text")); // NOI18N

        jTextFieldNomeCliente.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        jTextFieldNomeCliente.setName("jTextFieldNomeCliente"); // NOI18N
        // Each key release sends the whole current text to the controller, not just the typed
        // character, so the controller always holds what the field shows.
        jTextFieldNomeCliente.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldNomeClienteKeyReleased(evt);
            }
        });

        javax.swing.GroupLayout jPanelClienteLayout = new javax.swing.GroupLayout(jPanelCliente);
        jPanelCliente.setLayout(jPanelClienteLayout);
        jPanelClienteLayout.setHorizontalGroup(
            jPanelClienteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelClienteLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabelNomeCliente)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTextFieldNomeCliente, javax.swing.GroupLayout.PREFERRED_SIZE, 360, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanelClienteLayout.setVerticalGroup(
            jPanelClienteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanelClienteLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelClienteLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelNomeCliente)
                    .addComponent(jTextFieldNomeCliente, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        jPanelWifi.setBackground(new java.awt.Color(255, 250, 250));
        jPanelWifi.setName("jPanelWifi"); // NOI18N

        jLabelSSID.setText(bundle.getString("ECR18CloudView.jLabelSSID.text")); // NOI18N

        jTextFieldSSID.setName("jTextFieldSSID"); // NOI18N
        // Same pattern as the client name: every key release writes the full SSID into the
        // central's memory service.
        jTextFieldSSID.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jTextFieldSSIDKeyReleased(evt);
            }
        });

        jLabelSenhaWifi.setText(bundle.getString("ECR18CloudView.jLabelSenhaWifi.text")); // NOI18N

        jPasswordFieldSenhaWifi.setName("jPasswordFieldSenhaWifi"); // NOI18N
        jPasswordFieldSenhaWifi.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                jPasswordFieldSenhaWifiKeyReleased(evt);
            }
        });

        javax.swing.GroupLayout jPanelWifiLayout = new javax.swing.GroupLayout(jPanelWifi);
        jPanelWifi.setLayout(jPanelWifiLayout);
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

        jTabbedPane.setBackground(new java.awt.Color(255, 250, 250));
        jTabbedPane.setName("jTabbedPane"); // NOI18N
        // The tab order is zones at 0, Wi-Fi at 1 and events at 2.
        // mostrarOuOcultarConfiguracoesWifiDeAcordoComVersao relies on index 1 when it puts the
        // Wi-Fi tab back.
        jTabbedPane.addTab(bundle.getString("ECR18CloudView.aba.zonas"), panelZonas); // NOI18N
        jTabbedPane.addTab(bundle.getString("ECR18CloudView.aba.wifi"), jPanelWifi); // NOI18N
        jTabbedPane.addTab(bundle.getString("ECR18CloudView.aba.eventos"), panelBufferDeEventos); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanelBotoes, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanelCliente, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jTabbedPane)
        );
        // The button bar and the client row keep their preferred heights. The tabbed pane prefers
        // 450 and stretches to take all remaining height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanelBotoes, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanelCliente, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addComponent(jTabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE))
        );

        // The starting size is above the 800 by 500 minimum, and the null argument centers the
        // window on the screen.
        setSize(new java.awt.Dimension(1100, 700));
        setLocationRelativeTo(null);
    }

    // Aparência comum dos botões da barra, a mesma da tela principal.
    private void configurarBotao(JButton botao, String nome, String icone) {
        botao.setContentAreaFilled(false);
        botao.setBackground(new java.awt.Color(45, 45, 45));
        botao.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        botao.setForeground(new java.awt.Color(255, 255, 255));
        // The icon path is looked up on the classpath relative to its root because it starts with
        // a slash.
        botao.setIcon(new javax.swing.ImageIcon(getClass().getResource(icone))); // NOI18N
        botao.setText(bundle.getString("ECR18CloudView." + nome + ".text")); // NOI18N
        botao.setMargin(new java.awt.Insets(2, 2, 2, 2));
        botao.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        botao.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // A non-focusable button does not take keyboard focus when clicked, so the cursor stays in
        // the text field being edited.
        botao.setFocusable(false);
        botao.setName(nome); // NOI18N
    }

    private void jBtnConectarSerialActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // A failure is only written to the log and the handler returns normally. The buttons
            // change only when the controller calls one of the configurarPara... methods.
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
            // After this succeeds, the buttons still show the old state until the controller
            // reports the new one through configurarPara....
            controle.desconectar();
        } catch (Exception e) {
            new GeradorLog(e).salvarLog();
        }
    }

    // O serviço da ECR18Cloud só trata a transferência de todas as abas juntas.
    private void jBtnReceberActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            controle.receberProgramacao(ECR18CloudComunicacaoService.ABA_TODAS);
        } catch (Exception e) {
            new GeradorLog(e).salvarLog();
        }
    }

    private void jBtnEnviarActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            controle.enviarProgramacao(ECR18CloudComunicacaoService.ABA_TODAS);
        } catch (Exception e) {
            new GeradorLog(e).salvarLog();
        }
    }

    // O nome do cliente é o nome sugerido para o arquivo.
    private void jBtnSalvarActionPerformed(java.awt.event.ActionEvent evt) {
        // There is no try here, unlike the other handlers, so an exception from the controller
        // reaches the Swing event thread.
        controle.salvarProgramacao(jTextFieldNomeCliente.getText());
    }

    private void jBtnAbrirActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // The reload runs only if opening succeeds, so the fields show the loaded file. If
            // abrirArquivo throws, the screen keeps its previous contents.
            controle.abrirArquivo();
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
            // The window is passed as parent so the controller can place the monitoring screen
            // over it.
            controle.abrirTelaMonitorar(controle.getCentral(), this);
        } catch (Exception e) {
            new GeradorLog(e).salvarLog();
        }
    }

    private void jBtnDiagnosticoActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            controle.abrirTelaDiagnostico(this);
        } catch (Exception e) {
            new GeradorLog(e).salvarLog();
        }
    }

    private void jTextFieldNomeClienteKeyReleased(java.awt.event.KeyEvent evt) {
        // Keeps the controller's client name equal to the field after every keystroke; Salvar
        // reads the field again itself.
        controle.atualizaNomeDoCliente(jTextFieldNomeCliente.getText());
    }

    private void jTextFieldSSIDKeyReleased(java.awt.event.KeyEvent evt) {
        ServiceLocator.getECR18CloudAcessoMemoriaService().setSSIDWiFi(jTextFieldSSID.getText());
    }

    private void jPasswordFieldSenhaWifiKeyReleased(java.awt.event.KeyEvent evt) {
        // getPassword returns a char array, which is turned into a String here because the memory
        // service stores text.
        ServiceLocator.getECR18CloudAcessoMemoriaService().setSenhaWiFi(new String(jPasswordFieldSenhaWifi.getPassword()));
    }

    // As linhas das zonas só têm posição depois do primeiro layout.
    private void formWindowOpened(java.awt.event.WindowEvent evt) {
        panelZonas.ajustarScroll();
    }

    // Fechar a tela encerra a conexão e devolve a tela principal ao usuário.
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        try {
            // Disconnecting is skipped when no connection was reported, so closing an idle window
            // sends nothing to the central.
            if (conectado) {
                controle.desconectar();
            }
        } catch (Exception e) {
            new GeradorLog(e).salvarLog();
        } finally {
            // Runs even when disconnecting throws, so the main screen's buttons are enabled again
            // in every case.
            ControlePrincipal.getInstance().alterarStatusBotoes(true);
        }
    }

    /**
     * Sessão aberta pela linha de comando através do ActiveNet: a conexão não é feita por esta tela,
     * e fechá-la encerra o programa, que não tem tela principal.
     */
    public void inicializarBotaoConectarQuandoConexaoViaActiveNet() {
        // The flag is set at once on the calling thread. The button refresh is queued because this
        // may be called outside the Swing event thread, and conectado is left unchanged.
        conexaoViaActiveNet = true;
        // With no main screen behind this window, closing it must end the process rather than just
        // dispose the frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                configurarBotoes();
            }
        });
    }

    public void setNomeDoCliente(final String nome) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // An empty string replaces null so the field never keeps stale text from before.
                jTextFieldNomeCliente.setText(nome == null ? "" : nome);
            }
        });
    }

    /**
     * Recarrega a tela a partir da memória da central. Chamado também pela thread de comunicação.
     */
    public void atualizarTela() {
        // Reloading is always queued on the event thread, which lets the communication thread call
        // this safely for Swing. Several calls in a row simply reload several times.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                carregarTela();
            }
        });
    }

    private void carregarTela() {
        Central central = controle.getCentral();
        // O serial e a versão só são conhecidos depois que a central se identifica.
        if (central.getSerial() != 0) {
            // For example, serial 1234 with a null version gives "<title> - <serial label> 1234".
            // With a version present, " - <version label> <version>" is added after it.
            setTitle(bundle.getString("ECR18CloudView.title") + " - " + bundle.getString("ECR18CloudView.serial") + " " + central.getSerial()
                    + (central.getVersao() != null ? " - " + bundle.getString("ECR18CloudView.versao") + " " + central.getVersao() : ""));
        }
        // Each part is refreshed from the current memory: zone devices, then the Wi-Fi fields,
        // then the event table.
        panelZonas.atualizaDispositivos();
        jTextFieldSSID.setText(ServiceLocator.getECR18CloudAcessoMemoriaService().getSSIDWiFi());
        // The stored password is written back into the masked field, so reopening or receiving a
        // programming shows the value held in memory.
        jPasswordFieldSenhaWifi.setText(ServiceLocator.getECR18CloudAcessoMemoriaService().getSenhaWiFi());
        panelBufferDeEventos.atualizarTabela();
    }

    public void configurarParaConectadoViaActiveNet(boolean conectado) {
        // Marks the session as ActiveNet, so both connect buttons and Disconnect stay disabled
        // even while connected.
        conexaoViaActiveNet = true;
        alterarConexao(conectado);
    }

    public void configurarParaConectadoDiretoComCentral(boolean conectado) {
        // A direct connection clears the ActiveNet flag, so Disconnect follows conectado and the
        // connect buttons follow its negation.
        conexaoViaActiveNet = false;
        alterarConexao(conectado);
    }

    private void alterarConexao(boolean conectado) {
        // The field is updated on the caller's thread right away, so formWindowClosing and later
        // queued refreshes see the new state. Only the button refresh waits for the event thread.
        this.conectado = conectado;
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                configurarBotoes();
            }
        });
    }

    /**
     * Conectar só desconectado e fora do ActiveNet; as ações com a central só conectado. No
     * ActiveNet a sessão termina ao fechar a tela.
     */
    private void configurarBotoes() {
        // For example, connected and direct gives connect off, Disconnect on and actions on.
        // Connected via ActiveNet gives connect off, Disconnect off and actions on. Disconnected
        // and direct gives connect on and everything else off. Salvar, Abrir and Relatorio are
        // never disabled here.
        jBtnConectarSerial.setEnabled(!conectado && !conexaoViaActiveNet);
        jBtnConectarEthernet.setEnabled(!conectado && !conexaoViaActiveNet);
        jBtnDesconectar.setEnabled(conectado && !conexaoViaActiveNet);
        // Any call here resets Receive to conectado, overriding an earlier
        // habilitarBotaoReceberProgramacao(false).
        jBtnReceber.setEnabled(conectado);
        jBtnEnviar.setEnabled(conectado);
        jBtnMonitorar.setEnabled(conectado);
        jBtnDiagnostico.setEnabled(conectado);
    }

    /**
     * Habilita "receber programação" quando a programação da central difere da guardada.
     */
    public void habilitarBotaoReceberProgramacao(final boolean habilitar) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // conectado is read when the queued task runs, so a disconnect reported in between
                // keeps the button off even if habilitar is true.
                jBtnReceber.setEnabled(habilitar && conectado);
            }
        });
    }

    /**
     * As configurações Wi-Fi existem a partir da versão 1.7 da ECR18 Plus e da ECR18i Plus.
     */
    public void mostrarOuOcultarConfiguracoesWifiDeAcordoComVersao() {
        Central central = controle.getCentral();
        // The version check runs on the calling thread, and only the tab change is queued. Either
        // the ECR18 Plus or the ECR18i Plus minimum version is enough to show the tab.
        final boolean mostrar = UtilGerenciadorDeVersao.validarModeloVersaoMinimaCentral(central, EnumModeloVersao.ECR18PLUS_VERSAO_1_7)
                || UtilGerenciadorDeVersao.validarModeloVersaoMinimaCentral(central, EnumModeloVersao.ECR18IPLUS_VERSAO_1_7);
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // indexOfComponent gives -1 when the panel is not a tab. The two branches
                // therefore act only on a change, and repeated calls with the same result do
                // nothing.
                int aba = jTabbedPane.indexOfComponent(jPanelWifi);
                if (mostrar && aba < 0) {
                    // Putting the tab back at index 1 restores it between zones and events, where
                    // initComponents first placed it.
                    jTabbedPane.insertTab(bundle.getString("ECR18CloudView.aba.wifi"), null, jPanelWifi, null, 1);
                } else if (!mostrar && aba >= 0) {
                    // Only the tab is removed. The panel and its fields stay alive, so showing it
                    // again keeps their values.
                    jTabbedPane.remove(jPanelWifi);
                }
            }
        });
    }

    /**
     * The Swing components below are all created in initComponents and are not replaced
     * afterwards.
     */
    private javax.swing.JButton jBtnAbrir;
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
    private javax.swing.JPanel jPanelBotoes;
    private javax.swing.JPanel jPanelCliente;
    private javax.swing.JPanel jPanelWifi;
    private javax.swing.JPasswordField jPasswordFieldSenhaWifi;
    private javax.swing.JTabbedPane jTabbedPane;
    private javax.swing.JTextField jTextFieldNomeCliente;
    private javax.swing.JTextField jTextFieldSSID;
}

/*
 * Shows the live state of an alarm panel and sends user commands back through
 * ControleMonitorarAcessus. The constructor reads the resource bundle for the controller's
 * language, loads the button texts and builds every component at fixed coordinates. The controller
 * pushes a map into atualizarTela, which passes the partition bytes to the arm buttons and siren
 * icon, the PGM bits to the PGM rows, the zone map to the zone colors, the problem byte to the
 * problem squares and the trigger bytes to the list. Each button handler reads the number at the
 * end of the button's name and compares the button's current text to choose a controller command.
 * The text set by the last update therefore decides what the next click sends.
 */
package br.com.BRISARO.programadorLinhaConvencional.view.Acessus;

import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.controller.monitorar.ControleMonitorarAcessus;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Tela responsável pelo monitoramento da Acessus: partições 1 e 2 com armar/desarmar, sirene,
 * PGMs com liga/desliga, as 18 zonas com inibição, problemas e registro de disparo.
 */
public class MonitorarAcessusView extends JFrame {

    /**
     * Supplies the language suffix and the map keys PARTICAO, PGM, ZONA, PROBLEMA and
     * REGISTRO_DISPARO read in atualizarTela, and receives every command the handlers send.
     */
    ControleMonitorarAcessus controle = null;

    /**
     * Prefix of each PGM button name; onPgmButtonAction removes it to recover the PGM number, e.g.
     * "Ligar_DesacionarPGM3" becomes "3".
     */
    private static final String ligarDesacionarPgmKey = "Ligar_DesacionarPGM";
    /**
     * Prefix of each arm button name; onArmButtonAction removes it, so "Armar_DesarmarPart99"
     * becomes "99", the value passed to the controller.
     */
    private static final String armarDesarmarPartPrefix = "Armar_DesarmarPart";

    /**
     * Chaves do mapa de partições e finais dos nomes dos botões de armar. A 99 é a central toda
     * (as duas partições de uma vez).
     */
    private static final int partitionIdFirst = 1;
    private static final int partitionIdSecond = 2;
    /**
     * Also a key of the partition map read in atualizarTela; its siren state is kept in
     * sirenExtraActive.
     */
    private static final int partitionIdGeral = 99;

    /** A Acessus tem 18 zonas e 5 PGMs (E2PROMAcessus guarda tipo e tempo de 5 PGMs). */
    private static final int NUM_ZONAS = 18;
    /**
     * With 5 PGMs the index i/8 in atualizarStatusPGM is 0 for every PGM, so all of them are read
     * from the first byte of the PGM vector.
     */
    private static final int NUM_PGMS = 5;

    /**
     * Set by loadTexts. The handlers compare a button's text with armText and pgmOnText using
     * equals, so each pair must differ in the bundle; if equal, every click would take the arm or
     * switch-on branch.
     */
    private String disarmText;
    private String armText;
    private String pgmOnText;
    private String pgmOffText;

    // Usado para obter as cores que serão usadas ao atualizar as cores dos componentes:
    GerenciadorDeCores colorManager;

    /**
     * Assigned first in the constructor because loadTexts and initComponents read all their texts
     * from it.
     */
    private final ResourceBundle bundle;

    /**
     * Aberta pelo inicializador, via ActiveNet e sem janela dona: a atualização é iniciada pelo
     * serviço depois da identificação, e fechar a tela encerra o programa.
     */
    private boolean conexaoAtravesDeActiveNet;

    /**
     * Estados das sirenes que passam de uma atualização para outra; um código desconhecido mantém
     * o estado anterior.
     */
    boolean siren1Active;
    /**
     * All three flags start false, so the icon shows the stopped siren until a code from 0x81 to
     * 0x84 arrives.
     */
    boolean siren2Active;
    boolean sirenExtraActive;

    /**
     * Criar o form.
     * @param controleMonitorarAcessus Controle.
     * @throws Exception Erro
     */
    public MonitorarAcessusView(ControleMonitorarAcessus controleMonitorarAcessus) throws Exception {

        // O bundle é lido antes de loadTexts e de initComponents, que tiram dele os textos.
        bundle = ResourceBundle.getBundle("internacionalizacao/MonitorarAcessusView" + controleMonitorarAcessus.getIdiomaDoSistema());

        // atualizarTela and every handler call through this field, so it must be set before the
        // window is shown.
        controle = controleMonitorarAcessus;

        // Must exist before initComponents, which colors the legend squares through
        // setCorStatusZona.
        colorManager = new GerenciadorDeCores();

        // Runs before initComponents because configurarBotao gives the arm and PGM buttons armText
        // and pgmOnText as their first text; later they would start without text.
        loadTexts();

        initComponents();

        // Loaded from the classpath root folder figuras, like the siren images.
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/figuras/ICONE.png")));

        // Cada passo do scroll anda 25 px.
        mainScrollPane.getVerticalScrollBar().setUnitIncrement(25);
    }

    /**
     * Marca se a tela foi aberta via ActiveNet pelo inicializador (true) ou sobre a tela de
     * programação (false).
     */
    public void setConexaoAtravesDeActiveNet(boolean conexaoAtravesDeActiveNet) {
        this.conexaoAtravesDeActiveNet = conexaoAtravesDeActiveNet;
        // Overrides the DISPOSE_ON_CLOSE set in initComponents, so it has effect only when called
        // after the constructor: in ActiveNet mode closing ends the JVM, otherwise only this
        // window is disposed.
        setDefaultCloseOperation(conexaoAtravesDeActiveNet ? WindowConstants.EXIT_ON_CLOSE : WindowConstants.DISPOSE_ON_CLOSE);
    }

    /**
     * Habilita ou desabilita os componentes da tela conforme a conexão.
     */
    public void configurarTela(boolean habilitar) {

        // Touches only the direct children of mainPanel; labels nested inside partition and zone
        // panels are not iterated.
        mainScrollPane.setEnabled(habilitar);
        mainPanel.setEnabled(habilitar);

        for (Component component : mainPanel.getComponents()) {
            // A later atualizarTela re-enables each arm button whose partition status is nonzero,
            // regardless of this call.
            component.setEnabled(habilitar);
        }
    }

    /**
     * Atualiza a tela de acordo com o status recebido.
     * @param mapParameterIdToData Mapa montado por ControleMonitorarAcessus.atualizarDaDosTela.
     */
    public void atualizarTela(Map<String, Object> mapParameterIdToData) {

        // The map must hold keys 1, 2 and 99, each with at least one byte; a missing key makes
        // atualizarStatusParticao fail with a NullPointerException.
        Map<Integer, byte[]> particoes = (Map<Integer, byte[]>) mapParameterIdToData.get(controle.PARTICAO);

        atualizarStatusParticao(particoes, armButton1, partitionIdFirst);
        atualizarStatusParticao(particoes, armButton2, partitionIdSecond);
        atualizarStatusParticao(particoes, armButton3, partitionIdGeral);

        // The siren code is the same first byte used as the partition status. Each call refreshes
        // the icon, so after the third call it reflects all three stored flags.
        updateSiren(particoes.get(partitionIdFirst)[0], partitionIdFirst);
        updateSiren(particoes.get(partitionIdSecond)[0], partitionIdSecond);
        updateSiren(particoes.get(partitionIdGeral)[0], partitionIdGeral);

        // Needs at least one byte, which carries all five PGM bits.
        atualizarStatusPGM((byte[]) mapParameterIdToData.get(controle.PGM));

        // Zones missing from this map are skipped and keep their previous color.
        updateZoneColor((Map<Integer, byte[]>) mapParameterIdToData.get(controle.ZONA));

        // Only the first byte is read.
        updateProblemColors((byte[]) mapParameterIdToData.get(controle.PROBLEMA));

        // Needs three bytes: zone 18 uses index 17/8 = 2.
        updateTriggerLog((byte[]) mapParameterIdToData.get(controle.REGISTRO_DISPARO));
    }

    /**
     * Status 0 marca a partição como não usada: o botão fica desabilitado. Nos demais, o botão
     * oferece "Desarmar" se a partição está armada e "Armar" se não está.
     */
    private void atualizarStatusParticao(Map<Integer, byte[]> mapPartitionIdToData, JButton botao, int partitionId) {

        // The byte is signed, so 0x81 arrives here as -127; isAlarmActive converts it before
        // comparing.
        byte status = mapPartitionIdToData.get(partitionId)[0];

        // Example: status 5 is not 0, 1 or 0x81, so the button is enabled with disarmText; status
        // 0x81 enables it with armText.
        if (status != 0) {
            botao.setEnabled(true);
            // The text written here is what onArmButtonAction compares to choose arm or disarm.
            botao.setText(isAlarmActive(status) ? disarmText : armText);
        } else {
            // The text is reset so that a partition that returns to use starts offering arm until
            // the next update.
            botao.setText(armText);
            botao.setEnabled(false);
        }
    }

    /**
     * Os códigos 0x81 a 0x84 indicam sirene tocando e 0 a 4, sirene parada; qualquer outro mantém
     * o estado anterior daquela partição. O ícone mostra a sirene tocando se qualquer uma tocar.
     */
    private void updateSiren(byte state, int sirenId) {

        // Null means an unknown code, leaving the stored flag unchanged.
        Boolean tocando = null;

        switch (state) {
            // The labels are cast to byte because the switch value is a signed byte; 0x81 matches
            // -127.
            case (byte) 0x81:
            case (byte) 0x82:
            case (byte) 0x83:
            case (byte) 0x84:
                tocando = true;
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                tocando = false;
                break;
            default:
                break;
        }

        // Any id other than 1 and 2, here 99, goes to sirenExtraActive.
        if (tocando != null) {
            if (sirenId == partitionIdFirst) {
                siren1Active = tocando;
            } else if (sirenId == partitionIdSecond) {
                siren2Active = tocando;
            } else {
                sirenExtraActive = tocando;
            }
        }

        // Example: partition 1 at 0x82 and the others at 0 gives true || false || false, so the
        // ringing image is shown. A new ImageIcon is created on each call.
        if (siren1Active || siren2Active || sirenExtraActive) {
            sirenIconLabel.setIcon(new ImageIcon(getClass().getResource("/figuras/sirene_tocando.png")));
        } else {
            sirenIconLabel.setIcon(new ImageIcon(getClass().getResource("/figuras/sirene_parada.png")));
        }
    }

    /**
     * O PGM n está ligado quando o bit (n-1)%8 do byte (n-1)/8 do vetor de PGMs está em 1. O
     * botão oferece a ação contrária ao estado.
     */
    private void atualizarStatusPGM(byte[] pgmInfo) {

        for (int i = 0; i < NUM_PGMS; i++) {

            // Example: i = 3 reads bit 3 % 8 = 3 of pgmInfo[3 / 8] = pgmInfo[0], which is PGM 4.
            boolean ligado = Util.getUtil().getBit(i % 8, pgmInfo[i / 8]) == 1;

            pgmStatusPanels[i].setBackground(ligado ? GerenciadorDeCores.verde : GerenciadorDeCores.cinza);
            // The button offers the opposite action, and onPgmButtonAction uses that text to
            // choose the command.
            pgmButtons[i].setText(ligado ? pgmOffText : pgmOnText);
        }
    }

    /**
     * Cada zona n tem no mapa um vetor cujo primeiro byte é o status 0 a 8, que o
     * GerenciadorDeCores converte em cor.
     */
    private void updateZoneColor(Map<Integer, byte[]> mapZoneIdToData) {

        for (int i = 0; i < NUM_ZONAS; i++) {
            // The map is keyed from 1, so array index i belongs to zone i + 1.
            byte[] status = mapZoneIdToData.get(i + 1);
            if (status != null) {
                // Only the first byte of each zone's vector is used.
                colorManager.setCorStatusZona(zoneStatusPanels[i], status[0]);
            }
        }
    }

    /**
     * Bit 0: bateria fraca de sensor sem fio; bit 1: bateria baixa de controle remoto; bit 2:
     * problema na sirene; bit 3: rede AC. Bit em 1 mostra vermelho, em 0 verde.
     */
    private void updateProblemColors(byte[] problemInfo) {

        // problemPanels has 4 entries, so bits 0 to 3 of the first byte are read and panel i shows
        // bit i.
        for (int i = 0; i < problemPanels.length; i++) {
            problemPanels[i].setBackground(Util.getUtil().getBit(i, problemInfo[0]) == 1
                    ? GerenciadorDeCores.vermelho : GerenciadorDeCores.verde);
        }
    }

    /**
     * Os três bytes do registro de disparo marcam as zonas disparadas na mesma ordem do comando de
     * inibir: zona 1 é o bit 0x80 do primeiro byte e zona 9 o bit 0x80 do segundo.
     */
    private void updateTriggerLog(byte[] triggerLogInfo) {

        // A new model is built on each call and replaces the list's model, so any selection is
        // lost and no zone set gives an empty list.
        DefaultListModel listModel = new DefaultListModel();

        for (int i = 0; i < NUM_ZONAS; i++) {
            // Example: i = 9 tests byte 1 with mask 0x80 >> 1 = 0x40, which is zone 10; i = 17
            // tests byte 2 with mask 0x40, which is zone 18.
            if ((triggerLogInfo[i / 8] & (0x80 >> (i % 8))) != 0) {
                listModel.addElement(bundle.getString("MonitorarAcessusView.disparo.zona") + " " + (i + 1));
            }
        }

        triggerList.setModel(listModel);
    }

    /**
     * Os valores 0, 1 e 0x81 contam como desarmado; qualquer outro, como armado.
     */
    private boolean isAlarmActive(byte partitionStatus) {

        // Converted to unsigned so that 0x81 compares as 129; the signed byte would be -127.
        int alarmStatus = Byte.toUnsignedInt(partitionStatus);

        if (alarmStatus == 0 || alarmStatus == 1 || alarmStatus == 129) {
            return false;
        }

        return true;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        mainScrollPane = new JScrollPane();
        mainPanel = new JPanel();
        areaTitleLabel = new JLabel();
        partitionPanel1 = new JPanel();
        partition1Label = new JLabel();
        partitionPanel2 = new JPanel();
        partition2Label = new JLabel();
        armButton1 = new JButton();
        armButton2 = new JButton();
        partitionPanel3 = new JPanel();
        partition3Label = new JLabel();
        armButton3 = new JButton();
        sirenIconLabel = new JLabel();
        sirenPanel = new JPanel();
        sirenOnLabel = new JLabel();
        sirenOffLabel = new JLabel();
        pgmTitleLabel = new JLabel();
        // Arrays are sized by the constants here; their elements are created in the loops further
        // down.
        pgmStatusPanels = new JPanel[NUM_PGMS];
        pgmLabels = new JLabel[NUM_PGMS];
        pgmButtons = new JButton[NUM_PGMS];
        problemsTitleLabel = new JLabel();
        // Fixed at 4 to match chavesProblemas and the four bits read in updateProblemColors.
        problemPanels = new JPanel[4];
        problemLabels = new JLabel[4];
        legendSeparator2 = new JSeparator();
        legendTitle2 = new JLabel();
        legendGreenPanel2 = new JPanel();
        legendOkLabel = new JLabel();
        legendRedPanel2 = new JPanel();
        legendErrorLabel = new JLabel();
        zoneTitleLabel = new JLabel();
        zoneStatusPanels = new JPanel[NUM_ZONAS];
        zoneStatusLabels = new JLabel[NUM_ZONAS];
        zoneNameLabels = new JLabel[NUM_ZONAS];
        inhibitCheckBoxes = new JCheckBox[NUM_ZONAS];
        inhibitButton = new JButton();
        refreshButton = new JButton();
        legendSeparator1 = new JSeparator();
        legendTitle1 = new JLabel();
        // Fixed at 6 to match statusLegenda and chavesLegenda.
        legendZonePanels = new JPanel[6];
        legendZoneLabels = new JLabel[6];
        triggerLogTitleLabel = new JLabel();
        triggerScrollPane = new JScrollPane();
        triggerList = new JList();

        // Ao fechar, windowClosing roda primeiro e depois a tela é descartada (windowClosed), por
        // isso a atualização periódica é parada em windowClosing.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(bundle.getString("MonitorarAcessusView.title"));
        setBackground(new Color(45, 45, 45));
        setMinimumSize(new Dimension(300, 300));
        setPreferredSize(new Dimension(770, 580));
        // windowOpened reads permissions and may request the clock update; windowClosing stops the
        // periodic update.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                onWindowClosing(evt);
            }
            public void windowOpened(WindowEvent evt) {
                onWindowOpened(evt);
            }
        });

        mainScrollPane.setBackground(new Color(45, 45, 45));
        mainScrollPane.setForeground(new Color(45, 45, 45));
        mainScrollPane.setAutoscrolls(true);

        mainPanel.setBackground(new Color(45, 45, 45));
        mainPanel.setForeground(new Color(255, 255, 255));
        // With a null layout the panel does not compute its own size, so the scroll pane relies on
        // this value; components moved beyond 740 by 525 would not be reachable by scrolling.
        mainPanel.setPreferredSize(new Dimension(740, 525));
        // Com layout nulo, cada componente fica onde o setBounds o põe.
        mainPanel.setLayout(null);

        //---- partições ----
        configurarTitulo(areaTitleLabel, "MonitorarAcessusView.jLabelTituloArea.text");
        mainPanel.add(areaTitleLabel);
        areaTitleLabel.setBounds(20, 20, 300, 23);

        partitionPanel1.setBackground(new Color(45, 45, 45));
        partitionPanel1.setLayout(new BorderLayout());
        // Example text: the bundle's partition word followed by " 1".
        configurarTexto(partition1Label, bundle.getString("MonitorarAcessusView.particao") + " " + partitionIdFirst, 12);
        partition1Label.setHorizontalAlignment(SwingConstants.CENTER);
        partitionPanel1.add(partition1Label, BorderLayout.CENTER);
        mainPanel.add(partitionPanel1);
        partitionPanel1.setBounds(20, 50, 110, 22);

        partitionPanel2.setBackground(new Color(45, 45, 45));
        partitionPanel2.setLayout(new BorderLayout());
        configurarTexto(partition2Label, bundle.getString("MonitorarAcessusView.particao") + " " + partitionIdSecond, 12);
        partition2Label.setHorizontalAlignment(SwingConstants.CENTER);
        partitionPanel2.add(partition2Label, BorderLayout.CENTER);
        mainPanel.add(partitionPanel2);
        partitionPanel2.setBounds(20, 80, 110, 22);

        // Name "Armar_DesarmarPart1", from which the handler extracts "1".
        configurarBotao(armButton1, armarDesarmarPartPrefix + partitionIdFirst, armText);
        armButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onArmButtonAction(evt);
            }
        });
        mainPanel.add(armButton1);
        armButton1.setBounds(135, 50, 95, 22);

        configurarBotao(armButton2, armarDesarmarPartPrefix + partitionIdSecond, armText);
        armButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onArmButtonAction(evt);
            }
        });
        mainPanel.add(armButton2);
        armButton2.setBounds(135, 80, 95, 22);

        partitionPanel3.setBackground(new Color(45, 45, 45));
        partitionPanel3.setLayout(new BorderLayout());
        configurarTexto(partition3Label, bundle.getString("MonitorarAcessusView.particaoGeral"), 12);
        partition3Label.setHorizontalAlignment(SwingConstants.CENTER);
        partitionPanel3.add(partition3Label, BorderLayout.CENTER);
        mainPanel.add(partitionPanel3);
        partitionPanel3.setBounds(20, 110, 110, 22);

        // Name "Armar_DesarmarPart99": the arm and disarm commands for the whole panel receive
        // "99".
        configurarBotao(armButton3, armarDesarmarPartPrefix + partitionIdGeral, armText);
        armButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onArmButtonAction(evt);
            }
        });
        mainPanel.add(armButton3);
        armButton3.setBounds(135, 110, 95, 22);

        // O ícone vem antes do painel para ficar por cima dele.
        sirenIconLabel.setHorizontalAlignment(SwingConstants.CENTER);
        sirenIconLabel.setIcon(new ImageIcon(getClass().getResource("/figuras/sirene_parada.png")));
        sirenIconLabel.setName("StatusSirene1");
        mainPanel.add(sirenIconLabel);
        sirenIconLabel.setBounds(255, 75, 40, 30);

        sirenPanel.setBackground(new Color(45, 45, 45));
        sirenPanel.setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255)));
        mainPanel.add(sirenPanel);
        sirenPanel.setBounds(250, 50, 50, 82);

        configurarTexto(sirenOnLabel, bundle.getString("MonitorarAcessusView.jLabelLegendaSireneLigada.text"), 10);
        sirenOnLabel.setIcon(new ImageIcon(getClass().getResource("/figuras/sirene_amarela_16x13.png")));
        mainPanel.add(sirenOnLabel);
        sirenOnLabel.setBounds(30, 140, 130, 14);

        configurarTexto(sirenOffLabel, bundle.getString("MonitorarAcessusView.jLabelLegendaSireneDesligada.text"), 10);
        sirenOffLabel.setIcon(new ImageIcon(getClass().getResource("/figuras/sirene_vermelha_16x11.png")));
        mainPanel.add(sirenOffLabel);
        sirenOffLabel.setBounds(170, 140, 130, 14);

        //---- PGMs ----
        configurarTitulo(pgmTitleLabel, "MonitorarAcessusView.jLabelTituloPGM.text");
        mainPanel.add(pgmTitleLabel);
        pgmTitleLabel.setBounds(20, 165, 300, 23);

        for (int i = 0; i < NUM_PGMS; i++) {
            // Rows are 27 px apart: PGM 5 sits at 195 + 108 = 303 and ends at 325, above the
            // problems title at 335.
            int y = 195 + 27 * i;

            pgmStatusPanels[i] = new JPanel();
            pgmStatusPanels[i].setBackground(GerenciadorDeCores.cinza);
            pgmStatusPanels[i].setName("StatusPGM" + (i + 1));
            mainPanel.add(pgmStatusPanels[i]);
            pgmStatusPanels[i].setBounds(20, y, 22, 22);

            pgmLabels[i] = new JLabel();
            configurarTexto(pgmLabels[i], bundle.getString("MonitorarAcessusView.pgm") + " " + (i + 1), 12);
            mainPanel.add(pgmLabels[i]);
            pgmLabels[i].setBounds(50, y, 80, 22);

            pgmButtons[i] = new JButton();
            // Names run from "Ligar_DesacionarPGM1" to "Ligar_DesacionarPGM5"; the suffix is the
            // PGM number sent to the controller.
            configurarBotao(pgmButtons[i], ligarDesacionarPgmKey + (i + 1), pgmOnText);
            pgmButtons[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    onPgmButtonAction(evt);
                }
            });
            mainPanel.add(pgmButtons[i]);
            pgmButtons[i].setBounds(135, y, 95, 22);
        }

        //---- problemas ----
        configurarTitulo(problemsTitleLabel, "MonitorarAcessusView.jLabelTituloProblemas.text");
        mainPanel.add(problemsTitleLabel);
        problemsTitleLabel.setBounds(20, 335, 300, 23);

        // The order must follow the bit order in updateProblemColors: label i describes bit i.
        String[] chavesProblemas = {
            "MonitorarAcessusView.jLabelProbBateriaFracaSensorSemFio.text",
            "MonitorarAcessusView.jLabelProbBateriaBaixaControleRemoto.text",
            "MonitorarAcessusView.jLabelProbSirene.text",
            "MonitorarAcessusView.jLabelProbRedeAC.text"
        };
        for (int i = 0; i < problemPanels.length; i++) {
            // Rows 25 px apart, from y = 365 to y = 440.
            int y = 365 + 25 * i;

            problemPanels[i] = new JPanel();
            problemPanels[i].setLayout(new BorderLayout());
            problemPanels[i].setName("Problema" + i);
            mainPanel.add(problemPanels[i]);
            problemPanels[i].setBounds(20, y, 22, 22);

            problemLabels[i] = new JLabel();
            configurarTexto(problemLabels[i], bundle.getString(chavesProblemas[i]), 12);
            mainPanel.add(problemLabels[i]);
            problemLabels[i].setBounds(50, y, 270, 22);
        }

        legendSeparator2.setBackground(new Color(160, 160, 160));
        mainPanel.add(legendSeparator2);
        legendSeparator2.setBounds(20, 470, 300, 1);

        configurarTexto(legendTitle2, bundle.getString("MonitorarAcessusView.jLabelLegenda.text"), 14);
        mainPanel.add(legendTitle2);
        legendTitle2.setBounds(20, 475, 80, 19);

        legendGreenPanel2.setBackground(GerenciadorDeCores.verde);
        mainPanel.add(legendGreenPanel2);
        legendGreenPanel2.setBounds(105, 480, 10, 10);

        configurarTexto(legendOkLabel, bundle.getString("MonitorarAcessusView.jLabelLegendaok.text"), 10);
        mainPanel.add(legendOkLabel);
        legendOkLabel.setBounds(120, 478, 40, 14);

        legendRedPanel2.setBackground(GerenciadorDeCores.vermelho);
        mainPanel.add(legendRedPanel2);
        legendRedPanel2.setBounds(165, 480, 10, 10);

        configurarTexto(legendErrorLabel, bundle.getString("MonitorarAcessusView.jLabelLegendaErro.text"), 10);
        mainPanel.add(legendErrorLabel);
        legendErrorLabel.setBounds(180, 478, 60, 14);

        //---- zonas ----
        configurarTitulo(zoneTitleLabel, "MonitorarAcessusView.jLabelTituloZona.text");
        mainPanel.add(zoneTitleLabel);
        zoneTitleLabel.setBounds(350, 20, 370, 23);

        for (int i = 0; i < NUM_ZONAS; i++) {
            // Two columns of nine: i = 0 to 8 at x = 350 and i = 9 to 17 at x = 540, so zone 10
            // sits at (540, 50).
            int x = 350 + 190 * (i / 9);
            // The last row is at 50 + 27 * 8 = 266 and ends at 287, above the two buttons at 295.
            int y = 50 + 27 * (i % 9);

            zoneStatusLabels[i] = new JLabel();
            zoneStatusLabels[i].setFont(new Font("SansSerif", 1, 11));
            zoneStatusLabels[i].setForeground(new Color(255, 255, 255));
            zoneStatusLabels[i].setHorizontalAlignment(SwingConstants.CENTER);
            zoneStatusLabels[i].setText(String.valueOf(i + 1));

            // O nome "StatusZonaN" liga o painel à zona N.
            zoneStatusPanels[i] = new JPanel();
            zoneStatusPanels[i].setBackground(new Color(45, 45, 45));
            zoneStatusPanels[i].setBorder(BorderFactory.createLineBorder(GerenciadorDeCores.cinza, 2));
            zoneStatusPanels[i].setName("StatusZona" + (i + 1));
            zoneStatusPanels[i].setLayout(new BorderLayout());
            zoneStatusPanels[i].add(zoneStatusLabels[i], BorderLayout.CENTER);
            mainPanel.add(zoneStatusPanels[i]);
            zoneStatusPanels[i].setBounds(x, y, 33, 21);

            zoneNameLabels[i] = new JLabel();
            configurarTexto(zoneNameLabels[i], bundle.getString("MonitorarAcessusView.zona") + " " + (i + 1), 12);
            mainPanel.add(zoneNameLabels[i]);
            zoneNameLabels[i].setBounds(x + 40, y, 70, 22);

            // These boxes are only read when inhibitButton is clicked; status updates never change
            // them.
            inhibitCheckBoxes[i] = new JCheckBox();
            inhibitCheckBoxes[i].setBackground(new Color(45, 45, 45));
            inhibitCheckBoxes[i].setFont(new Font("SansSerif", 0, 11));
            inhibitCheckBoxes[i].setForeground(new Color(255, 255, 255));
            inhibitCheckBoxes[i].setText(bundle.getString("MonitorarAcessusView.inibir"));
            inhibitCheckBoxes[i].setName("InibirZona" + (i + 1));
            mainPanel.add(inhibitCheckBoxes[i]);
            inhibitCheckBoxes[i].setBounds(x + 110, y, 75, 22);
        }

        // Unlike the arm and PGM buttons, this name and "Atualizar" are not parsed by their
        // handlers.
        configurarBotao(inhibitButton, "InibirZonas", bundle.getString("MonitorarAcessusView.botaoInibirZonas.text"));
        inhibitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onInhibitButtonAction(evt);
            }
        });
        mainPanel.add(inhibitButton);
        inhibitButton.setBounds(350, 295, 180, 24);

        configurarBotao(refreshButton, "Atualizar", bundle.getString("MonitorarAcessusView.botaoAtualizar.text"));
        refreshButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onRefreshButtonAction(evt);
            }
        });
        mainPanel.add(refreshButton);
        refreshButton.setBounds(540, 295, 180, 24);

        legendSeparator1.setBackground(new Color(160, 160, 160));
        mainPanel.add(legendSeparator1);
        legendSeparator1.setBounds(350, 330, 370, 1);

        configurarTexto(legendTitle1, bundle.getString("MonitorarAcessusView.jLabelLegenda.text"), 14);
        legendTitle1.setHorizontalAlignment(SwingConstants.CENTER);
        mainPanel.add(legendTitle1);
        legendTitle1.setBounds(350, 332, 370, 19);

        // A legenda usa as próprias cores dos status que descreve.
        byte[] statusLegenda = {8, 7, 2, 6, 5, 4};
        // Paired by index with statusLegenda: 8 closed, 7 open, 2 triggered, 6 inhibited, 5 fault,
        // 4 supervision.
        String[] chavesLegenda = {
            "MonitorarAcessusView.jLabelLegendaFechada.text",
            "MonitorarAcessusView.jLabelLegendaAberta.text",
            "MonitorarAcessusView.jLabelLegendaDisparada.text",
            "MonitorarAcessusView.jLabelLegendaInibida.text",
            "MonitorarAcessusView.jLabelLegendaFalha.text",
            "MonitorarAcessusView.jLabelLegendaSupervisao.text"
        };
        for (int i = 0; i < legendZonePanels.length; i++) {
            // Three entries per row: i = 4 lands at x = 475, y = 377.
            int x = 350 + 125 * (i % 3);
            int y = 357 + 20 * (i / 3);

            legendZonePanels[i] = new JPanel();
            // Uses the same color mapping as updateZoneColor, so the legend matches the zone
            // squares.
            colorManager.setCorStatusZona(legendZonePanels[i], statusLegenda[i]);
            mainPanel.add(legendZonePanels[i]);
            legendZonePanels[i].setBounds(x, y + 2, 10, 10);

            legendZoneLabels[i] = new JLabel();
            configurarTexto(legendZoneLabels[i], bundle.getString(chavesLegenda[i]), 10);
            mainPanel.add(legendZoneLabels[i]);
            legendZoneLabels[i].setBounds(x + 17, y, 105, 14);
        }

        //---- registro de disparo ----
        configurarTitulo(triggerLogTitleLabel, "MonitorarAcessusView.jLabelTituloRegistroDisparo.text");
        mainPanel.add(triggerLogTitleLabel);
        triggerLogTitleLabel.setBounds(350, 405, 370, 23);

        triggerScrollPane.setBackground(new Color(45, 45, 45));
        triggerScrollPane.setForeground(new Color(45, 45, 45));
        triggerScrollPane.setAutoscrolls(true);

        triggerList.setBackground(new Color(45, 45, 45));
        triggerList.setFont(new Font("SansSerif", 0, 12));
        triggerList.setForeground(new Color(255, 255, 255));
        // A click selects at most one trigger entry; the selection is discarded on the next
        // update.
        triggerList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        triggerList.setSelectionBackground(new Color(251, 177, 47));
        triggerList.setName("RegistroDisparo");
        triggerScrollPane.setViewportView(triggerList);

        mainPanel.add(triggerScrollPane);
        triggerScrollPane.setBounds(350, 435, 370, 75);

        mainScrollPane.setViewportView(mainPanel);

        // The scroll pane fills the content pane in both directions and grows with the window.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(mainScrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addComponent(mainScrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack sizes the frame from its preferred 770 by 580; a null reference centers it on the
        // screen.
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * Título de seção: negrito, centralizado e com borda branca.
     */
    private void configurarTitulo(JLabel label, String chave) {
        // Style 1 is Font.BOLD; configurarTexto uses 0, Font.PLAIN.
        label.setBackground(new Color(45, 45, 45));
        label.setFont(new Font("SansSerif", 1, 14));
        label.setForeground(new Color(255, 255, 255));
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setText(bundle.getString(chave));
        label.setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255), 2));
    }

    /**
     * Plain white SansSerif text at the given size, used for every non-title label.
     */
    private void configurarTexto(JLabel label, String texto, int tamanhoFonte) {
        label.setBackground(new Color(45, 45, 45));
        label.setFont(new Font("SansSerif", 0, tamanhoFonte));
        label.setForeground(new Color(255, 255, 255));
        label.setText(texto);
    }

    /**
     * The name set here is what onArmButtonAction and onPgmButtonAction strip to find the
     * partition or PGM number.
     */
    private void configurarBotao(JButton botao, String nome, String texto) {
        botao.setFont(new Font("SansSerif", 0, 12));
        botao.setName(nome);
        botao.setText(texto);
    }

    /**
     * On Window Opened.
     * Configura a tela e, quando aberta sobre a tela de programação, começa a atualização. Via
     * ActiveNet a conexão ainda não existe aqui; o serviço começa a atualização após a
     * identificação da central.
     */
    private void onWindowOpened(WindowEvent evt) {

        // Runs in both modes, before the ActiveNet check.
        controle.getConfiguracaoTelaDeAcordoComPermissoes();

        if (conexaoAtravesDeActiveNet) {
            return;
        }
        try {
            // A failure is only logged; the window stays open.
            controle.enviarComandoAtualizarDataHora();
        } catch (Exception e) {
            new GeradorLog(e).salvarLog();
        }
    }

    /**
     * On Window Closing.
     * Para a atualização periódica da tela.
     */
    private void onWindowClosing(WindowEvent evt) {
        try {
            // Swing notifies listeners before applying the close operation, so this runs even when
            // the frame is set to EXIT_ON_CLOSE in ActiveNet mode.
            controle.pararEnvioComandoAtualizacaoTelaMonitorar();
        } catch (Exception ex) {
            new GeradorLog(ex).salvarLog();
        }
    }

    /**
     * Ao clicar em "Armar" ou "Desarmar", envia o comando correspondente para a partição do
     * botão, cujo número é o final do nome do botão.
     */
    private void onArmButtonAction(ActionEvent evt) {

        JButton thisButton = (JButton) evt.getSource();
        // Removing the prefix leaves "1", "2" or "99", passed to the controller as text.
        String particao = thisButton.getName().replaceAll(armarDesarmarPartPrefix, "");

        try {
            // Before the first update every arm button shows armText, so a click then sends the
            // arm command.
            if (thisButton.getText().equals(armText)) {
                controle.enviarComandoArmar(particao);
            } else {
                controle.enviarComandoDesarmar(particao);
            }
        } catch (Exception e) {
            new GeradorLog(e).salvarLog();
        }
    }

    /**
     * Ao clicar em "Ligar" ou "Desligar", aciona ou desaciona o PGM do botão.
     */
    private void onPgmButtonAction(ActionEvent evt) {

        JButton thisButton = (JButton) evt.getSource();
        // Leaves "1" to "5", the PGM number.
        String pgm = thisButton.getName().replaceAll(ligarDesacionarPgmKey, "");

        try {
            // Before the first update each button shows pgmOnText, so a click switches the PGM on.
            if (thisButton.getText().equals(pgmOnText)) {
                controle.enviarComandoAcionarPgm(pgm);
            } else {
                controle.enviarComandoDesacionarPGM(pgm);
            }
        } catch (Exception e) {
            new GeradorLog(e).salvarLog();
        }
    }

    /**
     * Envia o conjunto inteiro de zonas inibidas: o comando precisa de um valor para cada uma das
     * 18 zonas; as desmarcadas deixam de ser inibidas.
     */
    private void onInhibitButtonAction(ActionEvent evt) {

        // Holds keys 1 to 18, with false for each unchecked box.
        Map<Integer, Boolean> zonasInibidas = new HashMap<>();
        for (int i = 0; i < NUM_ZONAS; i++) {
            zonasInibidas.put(i + 1, inhibitCheckBoxes[i].isSelected());
        }

        try {
            controle.enviarComandoInibirZona(zonasInibidas);
        } catch (Exception e) {
            new GeradorLog(e).salvarLog();
        }
    }

    /**
     * Asks the controller for an immediate refresh; a failure is only logged.
     */
    private void onRefreshButtonAction(ActionEvent evt) {
        try {
            controle.enviarComandoAtualizarSolicitadoPeloUsuario();
        } catch (Exception e) {
            new GeradorLog(e).salvarLog();
        }
    }

    /**
     * Carrega os textos dos botões, que também decidem qual comando cada clique envia.
     */
    private void loadTexts() {
        // Read once; changing the locale afterwards does not update these texts.
        disarmText = bundle.getString("MonitorarAcessusView.desarmar");
        armText = bundle.getString("MonitorarAcessusView.armar");
        pgmOnText = bundle.getString("MonitorarAcessusView.ligar");
        pgmOffText = bundle.getString("MonitorarAcessusView.desligar");
    }

    private JLabel areaTitleLabel;
    private JButton armButton1;
    private JButton armButton2;
    private JButton armButton3;
    private JButton inhibitButton;
    /**
     * Index i is the inhibit box of zone i + 1.
     */
    private JCheckBox[] inhibitCheckBoxes;
    private JPanel legendGreenPanel2;
    private JLabel legendErrorLabel;
    private JLabel legendOkLabel;
    private JPanel legendRedPanel2;
    private JSeparator legendSeparator1;
    private JSeparator legendSeparator2;
    private JLabel legendTitle1;
    private JLabel legendTitle2;
    private JLabel[] legendZoneLabels;
    private JPanel[] legendZonePanels;
    private JPanel mainPanel;
    private JScrollPane mainScrollPane;
    private JLabel partition1Label;
    private JLabel partition2Label;
    private JLabel partition3Label;
    private JPanel partitionPanel1;
    private JPanel partitionPanel2;
    private JPanel partitionPanel3;
    /**
     * Index i is the button of PGM i + 1; its text is what the handler compares.
     */
    private JButton[] pgmButtons;
    private JLabel[] pgmLabels;
    private JPanel[] pgmStatusPanels;
    private JLabel pgmTitleLabel;
    private JLabel[] problemLabels;
    /**
     * Index i shows bit i of the problem byte.
     */
    private JPanel[] problemPanels;
    private JLabel problemsTitleLabel;
    private JButton refreshButton;
    private JLabel sirenIconLabel;
    private JLabel sirenOffLabel;
    private JLabel sirenOnLabel;
    private JPanel sirenPanel;
    /**
     * Its model is replaced on each call of updateTriggerLog.
     */
    private JList triggerList;
    private JScrollPane triggerScrollPane;
    private JLabel triggerLogTitleLabel;
    /**
     * Index i is the square of zone i + 1, colored by setCorStatusZona.
     */
    private JPanel[] zoneStatusPanels;
    private JLabel[] zoneStatusLabels;
    private JLabel[] zoneNameLabels;
    private JLabel zoneTitleLabel;
}

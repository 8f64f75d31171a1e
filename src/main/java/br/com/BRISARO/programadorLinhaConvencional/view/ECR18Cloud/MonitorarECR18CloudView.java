/*
 * Builds and drives a Swing window that shows the live state of an alarm panel reached through
 * ControleMonitorarECR18Cloud: two partitions with arm/disarm buttons, one siren icon, four zone
 * indicators, four problem indicators and a list of trigger events. The constructor loads a bundle
 * chosen by the controller's language, lays out every component at fixed pixel coordinates, and
 * then gives names to the components that can be updated. atualizarTela receives a map of raw
 * status bytes, walks the direct children of mainPanel and sends each named one through the
 * partition, zone, problem and trigger-log updaters, which turn bytes and bits into text, icons,
 * colours and visibility. Button clicks and window open/close events go back to the controller as
 * commands, and any failures are written out through GeradorLog.
 */
package br.com.BRISARO.programadorLinhaConvencional.view.ECR18Cloud;

import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.controller.monitorar.ControleMonitorarECR18Cloud;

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
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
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
 * Tela responsável pelo monitoramento do ECR18Cloud.
 */
public class MonitorarECR18CloudView extends JFrame {

   /**
    * Controller that supplies the language suffix and receives every command this window sends; it
    * is assigned in the constructor before any event handler can run, and it is package-visible.
    */
   ControleMonitorarECR18Cloud controle = null;

   private static final String ligarDesacionarPgmKey = "Ligar_DesacionarPGM";
   /**
    * Prefix shared by both arm/disarm button names, with the partition number after it: stripping
    * it from "Armar_DesarmarPart2" leaves "2", which is parsed as a map key or passed as-is to the
    * arm/disarm commands. It goes through replaceAll, so it is read as a regex; it currently
    * contains no special characters.
    */
   private static final String armarDesarmarPartPrefix = "Armar_DesarmarPart";
   
   /**
    * Partition keys 1 and 2 serve three purposes: they index the partition map, they select which
    * siren flag updateSiren changes, and they form the button name suffixes. All three uses must
    * stay in step.
    */
   private static final int partitionIdFirst = 1;
   private static final int partitionIdSecond = 2;

   /**
    * Button captions loaded once by loadTexts. onArmButtonAction compares the button text against
    * the same "armar" bundle entry, so armText must come from that key for the arm branch to be
    * taken.
    */
   private String disarmText;
   private String armText;
   
   // Usado para obter as cores que serão usadas ao atualizar as cores dos componentes:
   GerenciadorDeCores colorManager;

   /**
    * Bundle for the language the controller reports. It is final and set first in the constructor
    * because loadTexts, initComponents and the update methods all read strings from it.
    */
   private final ResourceBundle bundle;

   /**
    * Last known state of each siren. These are fields rather than locals because updateSiren
    * changes only one flag per call, and it leaves a flag as it was when the state byte matches
    * none of its cases. The icon can therefore reflect values from earlier updates.
    */
   boolean siren1Active;
   boolean siren2Active;
   boolean sirenExtraActive;
   
  
   /**
    * Criar o form.
    * @param controleMonitorarECR18Cloud Controle.
    * @throws Exception Erro
    */
    public MonitorarECR18CloudView(ControleMonitorarECR18Cloud controleMonitorarECR18Cloud) throws Exception {

      // The bundle name is the fixed base plus whatever string getIdiomaDoSistema returns. If no
      // bundle matches, ResourceBundle.getBundle throws MissingResourceException and the window is
      // never built.
      bundle = ResourceBundle.getBundle("internacionalizacao/MonitorarECR18CloudView" + controleMonitorarECR18Cloud.getIdiomaDoSistema());

        controle = controleMonitorarECR18Cloud;

        // loadTexts needs only the bundle; the captions it reads are first shown when
        // atualizarStatusParticao runs.
        loadTexts();

      // Every Swing component is created here. setScrollSpeed and setComponentNames use these
      // fields and would throw NullPointerException if they ran earlier.
      initComponents();

      this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/figuras/ICONE.png")));

      this.setScrollSpeed();

      // Names are assigned after layout. atualizarTela skips unnamed components, so no component
      // is updated until this call has run.
      setComponentNames();

      // colorManager is created last. The zone and problem colour updates use it, so they must not
      // be called before the constructor returns.
      colorManager = new GerenciadorDeCores();

    }

    /**
    * Set Scroll Speed.
    * Faz o scroll funcionar de forma mais rápida.
    */
   private void setScrollSpeed()
   {
      // Each wheel notch or arrow click moves the main view by 25 pixels instead of the default
      // increment.
      mainScrollPane.getVerticalScrollBar().setUnitIncrement(25);
   }

    /**
     * Enables or disables the scroll pane, the main panel and each direct child of the main panel
     * with the same flag.
     */
    public void configurarTela(boolean habilitar) {
        
        // Only direct children of mainPanel are toggled. Component.setEnabled does not cascade, so
        // labels nested inside the zone name panels and the list inside triggerScrollPane keep
        // their own enabled state.
        Component[] components = mainPanel.getComponents();

        // Configurando scroll:
        mainScrollPane.setEnabled(habilitar);

        // Configurando o panel:
        mainPanel.setEnabled(habilitar);

        // Configurando demais componentes:
        for (Component component : components) {            
            // Enabling also turns on an arm button whose partition byte was 0; the next
            // atualizarStatusParticao call disables that button again.
            component.setEnabled(habilitar);
        }
        
    }
        

   /**
    * Set Data/Hora.
    * Ainda não suportado.
    * @param dataHora Data/Hora a ser exibida.
    */
   public void atualizarCampoDataHora(String dataHora)
   {
      throw new UnsupportedOperationException("Not supported yet.");
   }

    /**
     * Atualiza o status da partição.
     * @param mapPartitionIdToData Mapa com o estado da central de alarme.
     * @param comp Componente.
     */
    public void atualizarStatusParticao(Map<Integer, byte[]> mapPartitionIdToData, Component comp) {

        //
        // Atualiza o status do botão de "Armar / Desarmar".
        //
        if (comp instanceof JButton) {
            // Only the two arm buttons carry this prefix. The suffix is parsed as the partition
            // key, e.g. "Armar_DesarmarPart1" gives 1. A name that has the prefix but a
            // non-numeric remainder would throw NumberFormatException.
            if (comp.getName().contains(armarDesarmarPartPrefix)) {

                int partitionId = Integer.parseInt(comp.getName().replaceAll(armarDesarmarPartPrefix, ""));

                // Byte 0 of the partition's array decides the button's state. A value of 0
                // disables it and shows the arm caption; any other value enables it and lets
                // isAlarmActive choose the caption. If the partition key is missing from the map,
                // get returns null and the indexing throws NullPointerException.
                if (mapPartitionIdToData.get(partitionId)[0] != 0) {

                    // Habilita botão de "Armar / Desarmar":
                    ((JButton) comp).setEnabled(true);

                    // Verifica se o alarme está armado ou desarmado. Se está "Desarmado", então mostra "Armar",
                    // caso contrário, mostra "Desarmar":
                    if (isAlarmActive(mapPartitionIdToData.get(partitionId)[0])) {
                        ((JButton) comp).setText(disarmText);
                    } else {
                        ((JButton) comp).setText(armText);
                    }

                } else {

                    // Desabilita botão de "Armar / Desarmar":
                    ((JButton) comp).setText(armText);
                    ((JButton) comp).setEnabled(false);
                }
            }
        } // Atualiza os labels:
        else if (comp instanceof JLabel) {

            //
            // Atualiza o status do label de "Sirene 1".
            //
            if (comp.getName().contains("StatusSirene")) {
                // The same siren label is updated from partition 1 and then from partition 2. Each
                // call sets the icon, so the icon left showing comes from the second call, which
                // already sees the flag set by the first. Example: a partition 1 byte of 0x82 and
                // a partition 2 byte of 0 give siren1Active true, siren2Active false, and the
                // ringing icon.
                updateSiren(mapPartitionIdToData.get(partitionIdFirst)[0], comp, partitionIdFirst);
                updateSiren(mapPartitionIdToData.get(partitionIdSecond)[0], comp, partitionIdSecond);
            }
        }
        
        //
        // Verifica se a partição 2 está habilitada:
        //
        if (mapPartitionIdToData.get(partitionIdSecond)[0] == 0) {
            // This block runs for every component passed in, whether or not it matched a branch
            // above. When partition 2's byte 0 is 0, its panel, label and button are hidden and
            // alarmStatusLabel shows the jLabelAlarmeChoque entry. Any non-zero value shows them
            // again and restores the jLabelAlarme entry.
            partitionPanel2.setVisible(false);
            shockStatusLabel.setVisible(false);
            armButton2.setVisible(false);
            alarmStatusLabel.setText(bundle.getString("MonitorarECR18CloudView.jLabelAlarmeChoque.text"));
        } else {
            partitionPanel2.setVisible(true);
            shockStatusLabel.setVisible(true);
            armButton2.setVisible(true);
            alarmStatusLabel.setText(bundle.getString("MonitorarECR18CloudView.jLabelAlarme.text"));
        }
    }

   /**
    * atualizar Tela Sirene.
    * Atualiza o label que informa o status da sirene de acordo com o estado de uma sirene informada.
    * @param state Estado da sirene.
    * @param comp Componente.
    * @param sirenId Sirene.
    */
   private void updateSiren(byte state, Component comp, int sirenId)
   {
      // Atualiza o status das sirenes:
      switch (state)
      {
         // States 0x81 to 0x84 mark the siren of the given partition as sounding. The casts make
         // these constants fit the signed byte selector, where 0x81 is negative.
         case (byte) 0x81:
         case (byte) 0x82:
         case (byte) 0x83:
         case (byte) 0x84:
            if (sirenId == partitionIdFirst)
            {
               siren1Active = true;
            }
            if (sirenId == partitionIdSecond)
            {
               siren2Active = true;
            }
            break;
         // States 0 to 4 mark the siren as silent. Any other value, for example 5 or 0x85, falls
         // to default and leaves that partition's flag unchanged from the previous update.
         case 0:
         case 1:
         case 2:
         case 3:
         case 4:
            if (sirenId == partitionIdFirst)
            {
               siren1Active = false;
            }
            if (sirenId == partitionIdSecond)
            {
               siren2Active = false;
            }
            break;
         default:
            break;
      }

      // Verifica o status das sirenes e seta o ícone:
      if (siren1Active || siren2Active || sirenExtraActive)
      {
         ((JLabel)comp).setIcon(new ImageIcon(getClass().getResource("/figuras/sirene_tocando.png")));
      }
      else
      {
         ((JLabel)comp).setIcon(new ImageIcon(getClass().getResource("/figuras/sirene_parada.png")));
      }
   }

    /**
     * Atualiza o status das zonas.
     * @param mapZoneIdToData Mapa com o estado da central de alarme.
     * @param comp Componente.
     */
    private void updateZoneColor(Map<Integer, byte[]> mapZoneIdToData, Component comp) {

        //
        // Atualiza as cores dos componentes de status das zonas.
        //
        if (comp instanceof JPanel) {

            // Busca por Properties que contenham o Name a seguir:
            if (comp.getName().contains("StatusZona")) {

                //
                // Modifica as cores de acordo com o status de cada zona.
                //
                int zoneNumberId = Integer.parseInt(comp.getName().replaceAll("StatusZona", ""));

                // The panel name gives a 1-based zone number, so "StatusZona3" reads index 2. The
                // bytes come from the zone map's array under key 1 (partitionIdFirst), so that
                // array needs at least four elements for the four panels; a shorter one throws
                // ArrayIndexOutOfBoundsException. GerenciadorDeCores decides the colour for each
                // byte.
                colorManager.setCorStatusZona((JPanel) comp, mapZoneIdToData.get(partitionIdFirst)[zoneNumberId - 1]);
            }
        }

    }

   /**
    * Update Problems Colors.
    * Atualiza as cores dos componentes de acordo com o estado dos problemas.
    * @param problemInfo Informações dos problemas.
    */
   private void updateProblemColors(byte[] problemInfo)
   {

      //
      // Atualiza as cores de acordo com o status dos problemas.
      //
      int problemId = 0;

      //
      // Atualiza o panel de Bateria Fraca do Sensores Sem Fio:
      //
      wirelessBatteryPanel.setBackground(getStatusColor(problemInfo[0], problemId++));

      //
      // Atualiza o panel de Bateria Fraca do Controle Remoto:
      //
      remoteBatteryPanel.setBackground(getStatusColor(problemInfo[0], problemId++));

      //
      // Atualiza o panel de Problemas na Sirene:
      //
      sirenProblemPanel.setBackground(getStatusColor(problemInfo[0], problemId++));

      //
      // Atualiza o panel de Problemas na Rede AC:
      //
      acPanel.setBackground(getStatusColor(problemInfo[0], problemId++));

   }

   /**
    * Update Trigger Log.
    * Atualiza o Registro de Disparo de acordo com os estados recebidos.
    * @param triggerLogInfo Informacoes do log do disparo
    */
   private void updateTriggerLog(byte[] triggerLogInfo)
   {

      // A fresh model is built on every call and installed at the end, so the list shows only the
      // events set in the latest byte; nothing accumulates between updates. The raw
      // DefaultListModel type matches the raw JList field.
      DefaultListModel listModel = new DefaultListModel();

      // Bit indices for the six events decoded from the first byte. They also serve as case
      // labels, which requires them to be compile-time constants.
      final int bit0 = 0;
      final int bit1 = 1;
      final int bit2 = 2;
      final int bit3 = 3;
      final int bit4 = 4;
      final int bit5 = 5;

      //
      // Atualiza o Registro de Disparo do Alarme:
      //
      int state = Util.getUtil().readUnsignedByte(triggerLogInfo[0]);

      // The loop visits indices 0 to 7, but only 0 to 5 have a case, so indices 6 and 7 are
      // ignored. Messages are added in index order. Example: if getBit reports 1 for indices 1 and
      // 4 only, the list shows the diparo.cerca.aterrada entry and then the diparo.do.alarme.Z3
      // entry.
      for (int i = 0; i < 8; i++)
      {
         switch (i)
         {
            case bit0: // Disparo do choque - cerca rompida
               if (Util.getUtil().getBit(bit0, state) == 1)
                 listModel.addElement(bundle.getString("MonitorarECR18CloudView.disparo.choque.cerca.rompida"));
               break;

            // Each key must exist in the bundle exactly as written. Otherwise getString throws
            // MissingResourceException, and the list keeps its previous model because setModel is
            // never reached.
            case bit1: // Disparo da cerca - cerca aterrada
               if (Util.getUtil().getBit(bit1, state) == 1)
                  listModel.addElement(bundle.getString("MonitorarECR18CloudView.diparo.cerca.aterrada"));
               break;

            case bit2: // Disparo do alarme Z1
               if (Util.getUtil().getBit(bit2, state) == 1)
                  listModel.addElement(bundle.getString("MonitorarECR18CloudView.diparo.do.alarme.Z1"));
               break;

            case bit3: // Disparo do alarme Z2
               if (Util.getUtil().getBit(bit3, state) == 1)
                  listModel.addElement(bundle.getString("MonitorarECR18CloudView.diparo.do.alarme.Z2"));
               break;

            case bit4: // Disparo do alarme Z3
               if (Util.getUtil().getBit(bit4, state) == 1)
                  listModel.addElement(bundle.getString("MonitorarECR18CloudView.diparo.do.alarme.Z3"));
               break;

            case bit5: // Disparo do alarme Z4
               if (Util.getUtil().getBit(bit5, state) == 1)
                  listModel.addElement(bundle.getString("MonitorarECR18CloudView.diparo.do.alarme.Z4"));
               break;
         }
      }

      //
      // Atualiza o list com o Registro de Disparo:
      //
      triggerList.setModel(listModel);
   }

   /**
    * Obtem a cor.
    * Obtem a cor apropriada de acordo com o bit de determinado estado.
    * @param problemInfo Byte de estado.
    * @param problemId Índice do bit.
    * @return Cor.
    */
   private Color getStatusColor(byte problemInfo, int problemId)
   {
      // A result of 1 from getBit at this index gives colorManager's red; anything else gives
      // green. updateProblemColors calls this with indices 0 to 3 of the first problem byte, in
      // this order: wireless sensor battery, remote control battery, siren, AC. Its problemId is
      // post-incremented between calls, so reordering those lines changes which bit each panel
      // shows.
      if (Util.getUtil().getBit(problemId, problemInfo) == 1)
      {
         return colorManager.vermelho;
      }
      return colorManager.verde;
   }

    /**
     * Retorna true se um alarme está armado. Caso contrário, retorna false.
     * @param partitionStatus Alarme.
     * @return Estado do alarme.
     */
    private boolean isAlarmActive(byte partitionStatus) {

        // The byte is converted to unsigned so it can be compared with 129, which as a signed byte
        // would be -127.
        int alarmStatus = Byte.toUnsignedInt(partitionStatus);
        
        // Only 0, 1 and 129 (0x81) count as disarmed. Every other value, such as 2 or 0x82 (130),
        // counts as armed and makes the button offer disarm. atualizarStatusParticao calls this
        // only after it has ruled out 0.
        if (alarmStatus == 0 || alarmStatus == 1 || alarmStatus == 129) {
            return false;
        }

        return true;
    }

    /**
     * Atualiza a tela.
     * Atualiza a tela de acordo com o status recebido.
     * @param mapParameterIdToData Status da Partição.
     */
   public void atualizarTela(Map<String, Object> mapParameterIdToData) {

      // Only direct children of mainPanel are visited, which is why the names that drive updates
      // are set on the top-level panels, buttons and siren label. The map casts are unchecked: a
      // missing key leads to NullPointerException inside the updaters, and a value of another type
      // causes ClassCastException.
      Component[] components = mainPanel.getComponents();

      //
      // Atualiza todos os componentes da tela.
      //
      for (Component component : components) {

         // Componentes que não possuem definição do name são ignorados:
         if (component.getName() == null) {
            // Unnamed Swing components return null from getName, so this skip also keeps the
            // updaters' contains calls from failing. Nine children are named: two arm buttons, two
            // partition panels, the siren label and four zone status panels. All four updaters run
            // for each of them, so the problem colours and trigger log, which ignore the
            // component, are recomputed once per named child with the same result.
            continue;
         }

         //
         // Atualiza o status da partição.
         //
         atualizarStatusParticao((Map<Integer, byte[]>) mapParameterIdToData.get("particao"), component);

         //
         // Atualiza a cor da zona.
         //
         updateZoneColor((Map<Integer, byte[]>) mapParameterIdToData.get("zona"), component);

         //
         // Resgata informações sobre problemas:
         //
         updateProblemColors((byte[]) mapParameterIdToData.get("problema"));

         //
         // Resgata informações sobre Registro de Disparo:
         //
         updateTriggerLog((byte[]) mapParameterIdToData.get("registro_disparo"));
      }

   }

   /**
    * This method is called from within the constructor to initialize the form.
    */
   @SuppressWarnings("unchecked")
   private void initComponents() {

      // Components are created first and configured afterwards; the field list at the end of the
      // class declares each of them.
      rootPanel = new JPanel();
      filler = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(0, 32767));
      mainScrollPane = new JScrollPane();
      mainPanel = new JPanel();
      zoneNamePanel1 = new JPanel();
      zoneName1Label = new JLabel();
      zoneTitleLabel = new JLabel();
      problemsTitleLabel = new JLabel();
      acPanel = new JPanel();
      sirenProblemPanel = new JPanel();
      wirelessBatteryPanel = new JPanel();
      zoneStatusPanel1 = new JPanel();
      zoneStatusLabel1 = new JLabel();
      areaTitleLabel = new JLabel();
      partitionPanel1 = new JPanel();
      alarmStatusLabel = new JLabel();
      partitionPanel2 = new JPanel();
      shockStatusLabel = new JLabel();
      armButton1 = new JButton();
      armButton2 = new JButton();
      remoteBatteryLowLabel = new JLabel();
      acNetworkLabel = new JLabel();
      sirenProblemLabel = new JLabel();
      legendSeparator1 = new JSeparator();
      legendTitle1 = new JLabel();
      legendGreenPanel = new JPanel();
      legendClosedLabel = new JLabel();
      legendOpenLabel = new JLabel();
      legendRedPanel = new JPanel();
      legendTriggeredLabel = new JLabel();
      legendRedBorderPanel = new JPanel();
      legendBluePanel = new JPanel();
      legendWeakBatteryLabel = new JLabel();
      legendSeparator2 = new JSeparator();
      legendTitle3 = new JLabel();
      legendOkLabel = new JLabel();
      legendErrorLabel = new JLabel();
      legendTitle2 = new JLabel();
      statusSeparator = new JSeparator();
      sirenOffLabel = new JLabel();
      sirenOnLabel = new JLabel();
      triggerLogTitleLabel = new JLabel();
      triggerScrollPane = new JScrollPane();
      triggerList = new JList();
      remoteBatteryPanel = new JPanel();
      legendGreenPanel2 = new JPanel();
      legendRedPanel2 = new JPanel();
      wirelessSensorBatteryLabel = new JLabel();
      sirenIconLabel = new JLabel();
      sirenPanel = new JPanel();
      zoneStatusLabel2 = new JLabel();
      zoneStatusPanel2 = new JPanel();
      zoneNamePanel2 = new JPanel();
      zoneName2Label = new JLabel();
      zoneStatusLabel3 = new JLabel();
      zoneStatusPanel3 = new JPanel();
      zoneStatusLabel4 = new JLabel();
      zoneStatusPanel4 = new JPanel();
      zoneNamePanel3 = new JPanel();
      zoneName3Label = new JLabel();
      zoneNamePanel4 = new JPanel();
      zoneName4Label = new JLabel();

      GroupLayout rootPanelLayout = new GroupLayout(rootPanel);
      rootPanel.setLayout(rootPanelLayout);
      rootPanelLayout.setHorizontalGroup(
         rootPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
      );
      rootPanelLayout.setVerticalGroup(
         rootPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
      );

      // Disposing instead of exiting closes only this window. The listener below still receives
      // windowClosing and then windowClosed.
      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      // RGB 45,45,45 is the dark background repeated on most components here; white (255,255,255)
      // is used for text and borders.
      setBackground(new Color(45, 45, 45));
      setMinimumSize(new Dimension(300, 300));
      setPreferredSize(new Dimension(539, 470));
      // The adapter forwards three window events to private handlers. Opening triggers the first
      // controller calls, and closing stops the status updates.
      addWindowListener(new WindowAdapter() {
         public void windowClosed(WindowEvent evt) {
            onWindowClosed(evt);
         }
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
      mainScrollPane.setPreferredSize(new Dimension(539, 367));

      mainPanel.setBackground(new Color(45, 45, 45));
      mainPanel.setForeground(new Color(255, 255, 255));
      // With a null layout the panel cannot compute its own size, so this preferred size of
      // 500x349 is what the scroll pane uses to decide how far the view scrolls.
      mainPanel.setPreferredSize(new Dimension(500, 349));
      // With a null layout, every child below is placed by setBounds at absolute pixel
      // coordinates, so moving one element means editing its bounds by hand and checking its
      // neighbours.
      mainPanel.setLayout(null);

      zoneNamePanel1.setBackground(new Color(45, 45, 45));
      zoneNamePanel1.setForeground(new Color(45, 45, 45));
      zoneNamePanel1.setLayout(new BorderLayout());

      zoneName1Label.setBackground(new Color(45, 45, 45));
      zoneName1Label.setFont(new Font("SansSerif", 0, 12));
      zoneName1Label.setForeground(new Color(255, 255, 255));
      zoneName1Label.setHorizontalAlignment(SwingConstants.CENTER);
      zoneName1Label.setText(bundle.getString("MonitorarECR18CloudView.jLabelZona_1.text"));
      // This name is on the label nested inside zoneNamePanel1, which atualizarTela does not
      // visit, so it takes no part in the updates in this class.
      zoneName1Label.setName("nomeZona1");
      zoneNamePanel1.add(zoneName1Label, BorderLayout.CENTER);

      mainPanel.add(zoneNamePanel1);
      // Zone rows are 30 pixels apart: name panels at x 370 and status panels at x 330, at y 50,
      // 80, 110 and 140.
      zoneNamePanel1.setBounds(370, 50, 81, 22);

      zoneTitleLabel.setBackground(new Color(45, 45, 45));
      zoneTitleLabel.setFont(new Font("SansSerif", 1, 14));
      zoneTitleLabel.setForeground(new Color(255, 255, 255));
      zoneTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
      zoneTitleLabel.setText(bundle.getString("MonitorarECR18CloudView.jLabelTituloZona.text"));
      zoneTitleLabel.setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255), 2));
      mainPanel.add(zoneTitleLabel);
      zoneTitleLabel.setBounds(300, 20, 180, 23);

      problemsTitleLabel.setBackground(new Color(45, 45, 45));
      problemsTitleLabel.setFont(new Font("SansSerif", 1, 14));
      problemsTitleLabel.setForeground(new Color(255, 255, 255));
      problemsTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
      problemsTitleLabel.setText(bundle.getString("MonitorarECR18CloudView.jLabelTituloProblemas.text"));
      problemsTitleLabel.setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255), 2));
      mainPanel.add(problemsTitleLabel);
      // Problem section: the four indicator squares below this title sit at x 40 with y 207, 232,
      // 257 and 282, each beside a label at x 70 on the same row.
      problemsTitleLabel.setBounds(40, 180, 230, 23);

      // The indicator panels get no colour here; their background comes only from
      // updateProblemColors.
      acPanel.setLayout(new BorderLayout());
      mainPanel.add(acPanel);
      acPanel.setBounds(40, 282, 22, 22);

      sirenProblemPanel.setLayout(new BorderLayout());
      mainPanel.add(sirenProblemPanel);
      sirenProblemPanel.setBounds(40, 257, 22, 22);

      wirelessBatteryPanel.setLayout(new BorderLayout());
      mainPanel.add(wirelessBatteryPanel);
      wirelessBatteryPanel.setBounds(40, 207, 22, 22);

      // setComponentNames later replaces this text with the zone number. The yellow background
      // shows only if the label is opaque, and that is not set here.
      zoneStatusLabel1.setBackground(new Color(255, 255, 51));
      zoneStatusLabel1.setFont(new Font("SansSerif", 1, 11));
      zoneStatusLabel1.setForeground(new Color(255, 255, 255));
      zoneStatusLabel1.setHorizontalAlignment(SwingConstants.CENTER);
      zoneStatusLabel1.setText(bundle.getString("MonitorarECR18CloudView.jLabelStatusZona_1.text"));
      zoneStatusLabel1.setHorizontalTextPosition(SwingConstants.CENTER);

      // GroupLayout centres the 30-pixel label inside the 33x21 panel with flexible gaps on both
      // sides. The panel's background is what updateZoneColor recolours.
      GroupLayout zoneStatusPanel1Layout = new GroupLayout(zoneStatusPanel1);
      zoneStatusPanel1.setLayout(zoneStatusPanel1Layout);
      zoneStatusPanel1Layout.setHorizontalGroup(
         zoneStatusPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 33, Short.MAX_VALUE)
            .addGroup(zoneStatusPanel1Layout.createParallelGroup(Alignment.LEADING)
               .addGroup(zoneStatusPanel1Layout.createSequentialGroup()
                  .addGap(0, 0, Short.MAX_VALUE)
                  .addComponent(zoneStatusLabel1, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                  .addGap(0, 0, Short.MAX_VALUE)))
      );
      zoneStatusPanel1Layout.setVerticalGroup(
         zoneStatusPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 21, Short.MAX_VALUE)
            .addGroup(zoneStatusPanel1Layout.createParallelGroup(Alignment.LEADING)
               .addGroup(zoneStatusPanel1Layout.createSequentialGroup()
                  .addGap(0, 0, Short.MAX_VALUE)
                  .addComponent(zoneStatusLabel1)
                  .addGap(0, 0, Short.MAX_VALUE)))
      );

      mainPanel.add(zoneStatusPanel1);
      zoneStatusPanel1.setBounds(330, 50, 33, 21);

      areaTitleLabel.setBackground(new Color(45, 45, 45));
      areaTitleLabel.setFont(new Font("SansSerif", 1, 14));
      areaTitleLabel.setForeground(new Color(255, 255, 255));
      areaTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
      areaTitleLabel.setText(bundle.getString("MonitorarECR18CloudView.jLabelTituloArea.text"));
      areaTitleLabel.setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255), 2));
      mainPanel.add(areaTitleLabel);
      areaTitleLabel.setBounds(40, 20, 230, 23);

      partitionPanel1.setBackground(new Color(45, 45, 45));
      partitionPanel1.setLayout(new BorderLayout());

      alarmStatusLabel.setBackground(new Color(45, 45, 45));
      alarmStatusLabel.setFont(new Font("SansSerif", 0, 12));
      alarmStatusLabel.setForeground(new Color(255, 255, 255));
      alarmStatusLabel.setHorizontalAlignment(SwingConstants.CENTER);
      // Initial text only. atualizarStatusParticao switches it between the jLabelAlarme and
      // jLabelAlarmeChoque entries depending on partition 2.
      alarmStatusLabel.setText(bundle.getString("MonitorarECR18CloudView.jLabelAlarme.text"));
      partitionPanel1.add(alarmStatusLabel, BorderLayout.CENTER);

      mainPanel.add(partitionPanel1);
      // Partition rows: partition 1 at y 50 and partition 2 at y 80, each with its arm button at x
      // 145 on the same row.
      partitionPanel1.setBounds(40, 50, 100, 22);

      partitionPanel2.setBackground(new Color(45, 45, 45));
      partitionPanel2.setLayout(new BorderLayout());

      shockStatusLabel.setBackground(new Color(45, 45, 45));
      shockStatusLabel.setFont(new Font("SansSerif", 0, 12));
      shockStatusLabel.setForeground(new Color(255, 255, 255));
      shockStatusLabel.setHorizontalAlignment(SwingConstants.CENTER);
      shockStatusLabel.setText(bundle.getString("MonitorarECR18CloudView.jLabelChoque.text"));
      partitionPanel2.add(shockStatusLabel, BorderLayout.CENTER);

      mainPanel.add(partitionPanel2);
      partitionPanel2.setBounds(40, 80, 100, 22);

      // The buttons start without text; their caption and enabled state are set only when
      // atualizarStatusParticao runs.
      armButton1.setFont(new Font("SansSerif", 0, 12));
      armButton1.setBorder(null);
      armButton1.setMaximumSize(new Dimension(59, 17));
      armButton1.setMinimumSize(new Dimension(59, 17));
      armButton1.setPreferredSize(new Dimension(71, 22));
      // Both buttons share one handler, which tells them apart by the partition number in the
      // button name set by setComponentNames.
      armButton1.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            onArmButtonAction(evt);
         }
      });
      mainPanel.add(armButton1);
      armButton1.setBounds(145, 50, 78, 22);

      armButton2.setFont(new Font("SansSerif", 0, 12));
      armButton2.setBorder(null);
      armButton2.setMaximumSize(new Dimension(59, 17));
      armButton2.setMinimumSize(new Dimension(59, 17));
      armButton2.setPreferredSize(new Dimension(71, 22));
      armButton2.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            onArmButtonAction(evt);
         }
      });
      mainPanel.add(armButton2);
      armButton2.setBounds(145, 80, 78, 22);

      remoteBatteryLowLabel.setBackground(new Color(45, 45, 45));
      remoteBatteryLowLabel.setFont(new Font("SansSerif", 0, 12));
      remoteBatteryLowLabel.setForeground(new Color(255, 255, 255));
      remoteBatteryLowLabel.setHorizontalAlignment(SwingConstants.LEFT);
      remoteBatteryLowLabel.setText(bundle.getString("MonitorarECR18CloudView.jLabelProbBateriaBaixaControleRemoto.text"));
      mainPanel.add(remoteBatteryLowLabel);
      remoteBatteryLowLabel.setBounds(70, 232, 200, 22);

      acNetworkLabel.setBackground(new Color(45, 45, 45));
      acNetworkLabel.setFont(new Font("SansSerif", 0, 12));
      acNetworkLabel.setForeground(new Color(255, 255, 255));
      acNetworkLabel.setHorizontalAlignment(SwingConstants.LEFT);
      acNetworkLabel.setText(bundle.getString("MonitorarECR18CloudView.jLabelProbRedeAC.text"));
      acNetworkLabel.setHorizontalTextPosition(SwingConstants.CENTER);
      acNetworkLabel.setRequestFocusEnabled(false);
      acNetworkLabel.setVerifyInputWhenFocusTarget(false);
      mainPanel.add(acNetworkLabel);
      acNetworkLabel.setBounds(70, 282, 200, 22);

      sirenProblemLabel.setBackground(new Color(45, 45, 45));
      sirenProblemLabel.setFont(new Font("SansSerif", 0, 12));
      sirenProblemLabel.setForeground(new Color(255, 255, 255));
      sirenProblemLabel.setHorizontalAlignment(SwingConstants.LEFT);
      sirenProblemLabel.setText(bundle.getString("MonitorarECR18CloudView.jLabelProbSirene.text"));
      mainPanel.add(sirenProblemLabel);
      sirenProblemLabel.setBounds(70, 257, 200, 22);

      legendSeparator1.setBackground(new Color(160, 160, 160));
      mainPanel.add(legendSeparator1);
      legendSeparator1.setBounds(300, 170, 180, 1);

      legendTitle1.setFont(new Font("SansSerif", 0, 14));
      legendTitle1.setForeground(new Color(255, 255, 255));
      legendTitle1.setHorizontalAlignment(SwingConstants.CENTER);
      legendTitle1.setText(bundle.getString("MonitorarECR18CloudView.jLabelLegenda.text"));
      mainPanel.add(legendTitle1);
      legendTitle1.setBounds(300, 170, 180, 19);

      // Green swatch at (120,315) beside legendOkLabel at (135,313), with legendRedPanel at
      // (170,315) beside legendErrorLabel. The zone legend uses legendGreenPanel2 and
      // legendRedPanel2 next to the closed/open labels.
      legendGreenPanel.setBackground(new Color(0, 153, 51));

      GroupLayout legendGreenPanelLayout = new GroupLayout(legendGreenPanel);
      legendGreenPanel.setLayout(legendGreenPanelLayout);
      legendGreenPanelLayout.setHorizontalGroup(
         legendGreenPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
      );
      legendGreenPanelLayout.setVerticalGroup(
         legendGreenPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
      );

      mainPanel.add(legendGreenPanel);
      legendGreenPanel.setBounds(120, 315, 10, 10);

      legendClosedLabel.setFont(new Font("SansSerif", 0, 10));
      legendClosedLabel.setForeground(new Color(255, 255, 255));
      legendClosedLabel.setText(bundle.getString("MonitorarECR18CloudView.jLabelLegendaFechada.text"));
      mainPanel.add(legendClosedLabel);
      legendClosedLabel.setBounds(317, 188, 50, 14);

      legendOpenLabel.setFont(new Font("SansSerif", 0, 10));
      legendOpenLabel.setForeground(new Color(255, 255, 255));
      legendOpenLabel.setText(bundle.getString("MonitorarECR18CloudView.jLabelLegendaAberta.text"));
      mainPanel.add(legendOpenLabel);
      legendOpenLabel.setBounds(417, 188, 50, 14);

      legendRedPanel.setBackground(new Color(255, 51, 51));

      GroupLayout legendRedPanelLayout = new GroupLayout(legendRedPanel);
      legendRedPanel.setLayout(legendRedPanelLayout);
      legendRedPanelLayout.setHorizontalGroup(
         legendRedPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
      );
      legendRedPanelLayout.setVerticalGroup(
         legendRedPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
      );

      mainPanel.add(legendRedPanel);
      legendRedPanel.setBounds(170, 315, 10, 10);

      legendTriggeredLabel.setFont(new Font("SansSerif", 0, 10));
      legendTriggeredLabel.setForeground(new Color(255, 255, 255));
      legendTriggeredLabel.setText(bundle.getString("MonitorarECR18CloudView.jLabelLegendaDisparada.text"));
      mainPanel.add(legendTriggeredLabel);
      legendTriggeredLabel.setBounds(317, 208, 60, 14);

      // Outlined swatches: this red-bordered square sits beside the triggered label, and the
      // blue-bordered one at (400,210) beside the weak-battery label. The 2-pixel border on a
      // 10x10 box leaves a 6x6 interior, matching the 6-pixel gaps in their layouts.
      legendRedBorderPanel.setBackground(new Color(45, 45, 45));
      legendRedBorderPanel.setBorder(BorderFactory.createLineBorder(new Color(255, 51, 51), 2));
      legendRedBorderPanel.setForeground(new Color(255, 255, 255));

      GroupLayout legendRedBorderPanelLayout = new GroupLayout(legendRedBorderPanel);
      legendRedBorderPanel.setLayout(legendRedBorderPanelLayout);
      legendRedBorderPanelLayout.setHorizontalGroup(
         legendRedBorderPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 6, Short.MAX_VALUE)
      );
      legendRedBorderPanelLayout.setVerticalGroup(
         legendRedBorderPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 6, Short.MAX_VALUE)
      );

      mainPanel.add(legendRedBorderPanel);
      legendRedBorderPanel.setBounds(300, 210, 10, 10);

      legendBluePanel.setBackground(new Color(45, 45, 45));
      legendBluePanel.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 255), 2));

      GroupLayout legendBluePanelLayout = new GroupLayout(legendBluePanel);
      legendBluePanel.setLayout(legendBluePanelLayout);
      legendBluePanelLayout.setHorizontalGroup(
         legendBluePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 6, Short.MAX_VALUE)
      );
      legendBluePanelLayout.setVerticalGroup(
         legendBluePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 6, Short.MAX_VALUE)
      );

      mainPanel.add(legendBluePanel);
      legendBluePanel.setBounds(400, 210, 10, 10);

      legendWeakBatteryLabel.setFont(new Font("SansSerif", 0, 10));
      legendWeakBatteryLabel.setForeground(new Color(255, 255, 255));
      legendWeakBatteryLabel.setText(bundle.getString("MonitorarECR18CloudView.jLabelLegendaBateriaFraca.text"));
      mainPanel.add(legendWeakBatteryLabel);
      legendWeakBatteryLabel.setBounds(417, 208, 80, 14);

      legendSeparator2.setBackground(new Color(160, 160, 160));
      mainPanel.add(legendSeparator2);
      legendSeparator2.setBounds(40, 310, 230, 1);

      legendTitle3.setFont(new Font("SansSerif", 0, 14));
      legendTitle3.setForeground(new Color(255, 255, 255));
      legendTitle3.setText(bundle.getString("MonitorarECR18CloudView.jLabelLegenda.text"));
      mainPanel.add(legendTitle3);
      legendTitle3.setBounds(40, 310, 70, 19);

      legendOkLabel.setFont(new Font("SansSerif", 0, 10));
      legendOkLabel.setForeground(new Color(255, 255, 255));
      legendOkLabel.setText(bundle.getString("MonitorarECR18CloudView.jLabelLegendaok.text"));
      mainPanel.add(legendOkLabel);
      legendOkLabel.setBounds(135, 313, 20, 14);

      legendErrorLabel.setFont(new Font("SansSerif", 0, 10));
      legendErrorLabel.setForeground(new Color(255, 255, 255));
      legendErrorLabel.setText(bundle.getString("MonitorarECR18CloudView.jLabelLegendaErro.text"));
      mainPanel.add(legendErrorLabel);
      legendErrorLabel.setBounds(185, 313, 30, 14);

      legendTitle2.setFont(new Font("SansSerif", 0, 14));
      legendTitle2.setForeground(new Color(255, 255, 255));
      legendTitle2.setText(bundle.getString("MonitorarECR18CloudView.jLabelLegenda.text"));
      mainPanel.add(legendTitle2);
      legendTitle2.setBounds(120, 110, 70, 19);

      statusSeparator.setBackground(new Color(160, 160, 160));
      mainPanel.add(statusSeparator);
      statusSeparator.setBounds(40, 110, 230, 1);

      sirenOffLabel.setBackground(new Color(45, 45, 45));
      sirenOffLabel.setFont(new Font("SansSerif", 0, 10));
      sirenOffLabel.setForeground(new Color(255, 255, 255));
      // Legend icon: the red 16x11 siren image at x 170, while sirenOnLabel uses the yellow 16x13
      // image at x 60 on the same row.
      sirenOffLabel.setIcon(new ImageIcon(getClass().getResource("/figuras/sirene_vermelha_16x11.png")));
      sirenOffLabel.setText(bundle.getString("MonitorarECR18CloudView.jLabelLegendaSireneDesligada.text"));
      mainPanel.add(sirenOffLabel);
      sirenOffLabel.setBounds(170, 130, 100, 14);

      sirenOnLabel.setBackground(new Color(45, 45, 45));
      sirenOnLabel.setFont(new Font("SansSerif", 0, 10));
      sirenOnLabel.setForeground(new Color(255, 255, 255));
      sirenOnLabel.setIcon(new ImageIcon(getClass().getResource("/figuras/sirene_amarela_16x13.png")));
      sirenOnLabel.setText(bundle.getString("MonitorarECR18CloudView.jLabelLegendaSireneLigada.text"));
      mainPanel.add(sirenOnLabel);
      sirenOnLabel.setBounds(60, 130, 100, 14);

      triggerLogTitleLabel.setBackground(new Color(45, 45, 45));
      triggerLogTitleLabel.setFont(new Font("SansSerif", 1, 14));
      triggerLogTitleLabel.setForeground(new Color(255, 255, 255));
      triggerLogTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
      triggerLogTitleLabel.setText(bundle.getString("MonitorarECR18CloudView.jLabelTituloRegistroDisparo.text"));
      triggerLogTitleLabel.setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255), 2));
      mainPanel.add(triggerLogTitleLabel);
      triggerLogTitleLabel.setBounds(300, 240, 180, 23);

      triggerScrollPane.setBackground(new Color(45, 45, 45));
      triggerScrollPane.setForeground(new Color(45, 45, 45));
      triggerScrollPane.setAutoscrolls(true);
      triggerScrollPane.setFont(new Font("SansSerif", 0, 12));

      triggerList.setBackground(new Color(45, 45, 45));
      triggerList.setFont(new Font("SansSerif", 0, 12));
      triggerList.setForeground(new Color(255, 255, 255));
      // Single selection only. Nothing in this class reads the selection, so the list serves as
      // display.
      triggerList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      triggerList.setSelectionBackground(new Color(251, 177, 47));
      // Two rows is only a preference. Under the null layout, the setBounds below (180x130) sets
      // the actual viewport size.
      triggerList.setVisibleRowCount(2);
      triggerScrollPane.setViewportView(triggerList);

      mainPanel.add(triggerScrollPane);
      triggerScrollPane.setBounds(300, 270, 180, 130);

      remoteBatteryPanel.setLayout(new BorderLayout());
      mainPanel.add(remoteBatteryPanel);
      remoteBatteryPanel.setBounds(40, 232, 22, 22);

      legendGreenPanel2.setBackground(new Color(0, 153, 51));

      GroupLayout legendGreenPanel2Layout = new GroupLayout(legendGreenPanel2);
      legendGreenPanel2.setLayout(legendGreenPanel2Layout);
      legendGreenPanel2Layout.setHorizontalGroup(
         legendGreenPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
      );
      legendGreenPanel2Layout.setVerticalGroup(
         legendGreenPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
      );

      mainPanel.add(legendGreenPanel2);
      legendGreenPanel2.setBounds(300, 190, 10, 10);

      legendRedPanel2.setBackground(new Color(255, 51, 51));

      GroupLayout legendRedPanel2Layout = new GroupLayout(legendRedPanel2);
      legendRedPanel2.setLayout(legendRedPanel2Layout);
      legendRedPanel2Layout.setHorizontalGroup(
         legendRedPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
      );
      legendRedPanel2Layout.setVerticalGroup(
         legendRedPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 10, Short.MAX_VALUE)
      );

      mainPanel.add(legendRedPanel2);
      legendRedPanel2.setBounds(400, 190, 10, 10);

      wirelessSensorBatteryLabel.setBackground(new Color(45, 45, 45));
      wirelessSensorBatteryLabel.setFont(new Font("SansSerif", 0, 12));
      wirelessSensorBatteryLabel.setForeground(new Color(255, 255, 255));
      wirelessSensorBatteryLabel.setHorizontalAlignment(SwingConstants.LEFT);
      wirelessSensorBatteryLabel.setText(bundle.getString("MonitorarECR18CloudView.jLabelProbBateriaFracaSensorSemFio.text"));
      mainPanel.add(wirelessSensorBatteryLabel);
      wirelessSensorBatteryLabel.setBounds(70, 207, 200, 22);

      sirenIconLabel.setBackground(new Color(45, 45, 45));
      sirenIconLabel.setFont(new Font("Tahoma", 1, 11));
      sirenIconLabel.setForeground(new Color(45, 45, 45));
      sirenIconLabel.setHorizontalAlignment(SwingConstants.CENTER);
      // Starts with the ringing image; updateSiren replaces it on the first status update.
      sirenIconLabel.setIcon(new ImageIcon(getClass().getResource("/figuras/sirene_tocando.png")));
      sirenIconLabel.setHorizontalTextPosition(SwingConstants.CENTER);
      mainPanel.add(sirenIconLabel);
      sirenIconLabel.setBounds(230, 60, 40, 30);

      // sirenPanel is an empty bordered box at (230,50,40,50) that frames sirenIconLabel at
      // (230,60,40,30). The icon label was added first, so it sits higher in the z-order and is
      // painted over the frame.
      sirenPanel.setBackground(new Color(45, 45, 45));
      sirenPanel.setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255)));
      sirenPanel.setForeground(new Color(255, 255, 255));

      GroupLayout sirenPanelLayout = new GroupLayout(sirenPanel);
      sirenPanel.setLayout(sirenPanelLayout);
      sirenPanelLayout.setHorizontalGroup(
         sirenPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 38, Short.MAX_VALUE)
      );
      sirenPanelLayout.setVerticalGroup(
         sirenPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 48, Short.MAX_VALUE)
      );

      mainPanel.add(sirenPanel);
      sirenPanel.setBounds(230, 50, 40, 50);

      zoneStatusLabel2.setBackground(new Color(255, 255, 51));
      zoneStatusLabel2.setFont(new Font("SansSerif", 1, 11));
      zoneStatusLabel2.setForeground(new Color(255, 255, 255));
      zoneStatusLabel2.setHorizontalAlignment(SwingConstants.CENTER);
      // All four zone status labels read the jLabelStatusZona_1 entry; setComponentNames replaces
      // their texts with 1 to 4.
      zoneStatusLabel2.setText(bundle.getString("MonitorarECR18CloudView.jLabelStatusZona_1.text"));
      zoneStatusLabel2.setHorizontalTextPosition(SwingConstants.CENTER);

      GroupLayout zoneStatusPanel2Layout = new GroupLayout(zoneStatusPanel2);
      zoneStatusPanel2.setLayout(zoneStatusPanel2Layout);
      zoneStatusPanel2Layout.setHorizontalGroup(
         zoneStatusPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 33, Short.MAX_VALUE)
            .addGroup(zoneStatusPanel2Layout.createParallelGroup(Alignment.LEADING)
               .addGroup(zoneStatusPanel2Layout.createSequentialGroup()
                  .addGap(0, 1, Short.MAX_VALUE)
                  .addComponent(zoneStatusLabel2, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                  .addGap(0, 2, Short.MAX_VALUE)))
      );
      zoneStatusPanel2Layout.setVerticalGroup(
         zoneStatusPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 21, Short.MAX_VALUE)
            .addGroup(zoneStatusPanel2Layout.createParallelGroup(Alignment.LEADING)
               .addGroup(zoneStatusPanel2Layout.createSequentialGroup()
                  .addGap(0, 3, Short.MAX_VALUE)
                  .addComponent(zoneStatusLabel2)
                  .addGap(0, 3, Short.MAX_VALUE)))
      );

      mainPanel.add(zoneStatusPanel2);
      zoneStatusPanel2.setBounds(330, 80, 33, 21);

      zoneNamePanel2.setBackground(new Color(45, 45, 45));
      zoneNamePanel2.setForeground(new Color(45, 45, 45));
      zoneNamePanel2.setLayout(new BorderLayout());

      zoneName2Label.setBackground(new Color(45, 45, 45));
      zoneName2Label.setFont(new Font("SansSerif", 0, 12));
      zoneName2Label.setForeground(new Color(255, 255, 255));
      zoneName2Label.setHorizontalAlignment(SwingConstants.CENTER);
      zoneName2Label.setText(bundle.getString("MonitorarECR18CloudView.jLabelZona_2.text"));
      zoneName2Label.setName("nomeZona2");
      zoneNamePanel2.add(zoneName2Label, BorderLayout.CENTER);

      mainPanel.add(zoneNamePanel2);
      zoneNamePanel2.setBounds(370, 80, 81, 22);

      zoneStatusLabel3.setBackground(new Color(255, 255, 51));
      zoneStatusLabel3.setFont(new Font("SansSerif", 1, 11));
      zoneStatusLabel3.setForeground(new Color(255, 255, 255));
      zoneStatusLabel3.setHorizontalAlignment(SwingConstants.CENTER);
      zoneStatusLabel3.setText(bundle.getString("MonitorarECR18CloudView.jLabelStatusZona_1.text"));
      zoneStatusLabel3.setHorizontalTextPosition(SwingConstants.CENTER);

      GroupLayout zoneStatusPanel3Layout = new GroupLayout(zoneStatusPanel3);
      zoneStatusPanel3.setLayout(zoneStatusPanel3Layout);
      zoneStatusPanel3Layout.setHorizontalGroup(
         zoneStatusPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 33, Short.MAX_VALUE)
            .addGroup(zoneStatusPanel3Layout.createParallelGroup(Alignment.LEADING)
               .addGroup(zoneStatusPanel3Layout.createSequentialGroup()
                  .addGap(0, 1, Short.MAX_VALUE)
                  .addComponent(zoneStatusLabel3, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                  .addGap(0, 2, Short.MAX_VALUE)))
      );
      zoneStatusPanel3Layout.setVerticalGroup(
         zoneStatusPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 21, Short.MAX_VALUE)
            .addGroup(zoneStatusPanel3Layout.createParallelGroup(Alignment.LEADING)
               .addGroup(zoneStatusPanel3Layout.createSequentialGroup()
                  .addGap(0, 3, Short.MAX_VALUE)
                  .addComponent(zoneStatusLabel3)
                  .addGap(0, 3, Short.MAX_VALUE)))
      );

      mainPanel.add(zoneStatusPanel3);
      zoneStatusPanel3.setBounds(330, 110, 33, 21);

      zoneStatusLabel4.setBackground(new Color(255, 255, 51));
      zoneStatusLabel4.setFont(new Font("SansSerif", 1, 11));
      zoneStatusLabel4.setForeground(new Color(255, 255, 255));
      zoneStatusLabel4.setHorizontalAlignment(SwingConstants.CENTER);
      zoneStatusLabel4.setText(bundle.getString("MonitorarECR18CloudView.jLabelStatusZona_1.text"));
      zoneStatusLabel4.setHorizontalTextPosition(SwingConstants.CENTER);

      GroupLayout zoneStatusPanel4Layout = new GroupLayout(zoneStatusPanel4);
      zoneStatusPanel4.setLayout(zoneStatusPanel4Layout);
      zoneStatusPanel4Layout.setHorizontalGroup(
         zoneStatusPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 33, Short.MAX_VALUE)
            .addGroup(zoneStatusPanel4Layout.createParallelGroup(Alignment.LEADING)
               .addGroup(zoneStatusPanel4Layout.createSequentialGroup()
                  .addGap(0, 1, Short.MAX_VALUE)
                  .addComponent(zoneStatusLabel4, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                  .addGap(0, 2, Short.MAX_VALUE)))
      );
      zoneStatusPanel4Layout.setVerticalGroup(
         zoneStatusPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 21, Short.MAX_VALUE)
            .addGroup(zoneStatusPanel4Layout.createParallelGroup(Alignment.LEADING)
               .addGroup(zoneStatusPanel4Layout.createSequentialGroup()
                  .addGap(0, 3, Short.MAX_VALUE)
                  .addComponent(zoneStatusLabel4)
                  .addGap(0, 3, Short.MAX_VALUE)))
      );

      mainPanel.add(zoneStatusPanel4);
      zoneStatusPanel4.setBounds(330, 140, 33, 21);

      zoneNamePanel3.setBackground(new Color(45, 45, 45));
      zoneNamePanel3.setForeground(new Color(45, 45, 45));
      zoneNamePanel3.setLayout(new BorderLayout());

      zoneName3Label.setBackground(new Color(45, 45, 45));
      zoneName3Label.setFont(new Font("SansSerif", 0, 12));
      zoneName3Label.setForeground(new Color(255, 255, 255));
      zoneName3Label.setHorizontalAlignment(SwingConstants.CENTER);
      zoneName3Label.setText(bundle.getString("MonitorarECR18CloudView.jLabelZona_3.text"));
      zoneName3Label.setName("nomeZona3");
      zoneNamePanel3.add(zoneName3Label, BorderLayout.CENTER);

      mainPanel.add(zoneNamePanel3);
      zoneNamePanel3.setBounds(370, 110, 81, 22);

      zoneNamePanel4.setBackground(new Color(45, 45, 45));
      zoneNamePanel4.setForeground(new Color(45, 45, 45));
      zoneNamePanel4.setLayout(new BorderLayout());

      zoneName4Label.setBackground(new Color(45, 45, 45));
      zoneName4Label.setFont(new Font("SansSerif", 0, 12));
      zoneName4Label.setForeground(new Color(255, 255, 255));
      zoneName4Label.setHorizontalAlignment(SwingConstants.CENTER);
      zoneName4Label.setText(bundle.getString("MonitorarECR18CloudView.jLabelZona_4.text"));
      zoneName4Label.setName("nomeZona4");
      zoneNamePanel4.add(zoneName4Label, BorderLayout.CENTER);

      mainPanel.add(zoneNamePanel4);
      zoneNamePanel4.setBounds(370, 140, 81, 22);

      // The absolutely positioned panel becomes the scrollable view.
      mainScrollPane.setViewportView(mainPanel);

      GroupLayout layout = new GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      layout.setHorizontalGroup(
         layout.createParallelGroup(Alignment.LEADING)
            .addComponent(mainScrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      );
      // In the content pane the scroll pane stretches freely in width but is held at a 442-pixel
      // preferred height.
      layout.setVerticalGroup(
         layout.createParallelGroup(Alignment.LEADING)
            .addComponent(mainScrollPane, GroupLayout.PREFERRED_SIZE, 442, GroupLayout.PREFERRED_SIZE)
      );

      getAccessibleContext().setAccessibleParent(this);

      // pack sizes the frame from the preferred sizes set above (539x470 for the frame), and
      // setLocationRelativeTo(null) then centres it on screen. The order matters: centring before
      // pack would be computed from the unpacked size.
      pack();
      setLocationRelativeTo(null);
   }

   /**
    * On Window Opened.
    * Realiza as configurações iniciais dos componentes da tela.
    * @param evt Window Event.
    */
   private void onWindowOpened(WindowEvent evt)
   {
        
        // Configura a tela de acordo com as permissões:
        controle.getConfiguracaoTelaDeAcordoComPermissoes();
        
        // Envia comando para atualizar data e hora do módulo:
      try {
          
         // The permission setup runs first, outside the try, so an exception there escapes the
         // event handler. Only a failure of the date/time command is caught and logged.
         controle.enviarComandoAtualizarDataHora();
         
      } catch (Exception e) {
         
         // The window stays open when the command fails; the exception is only written to the log.
         GeradorLog log = new GeradorLog(e);
         log.salvarLog();
      }
        
   }

   /**
    * On Window Closed.
    * Event handler para fechar a janela
    * @param evt Window Event.
    */
   private void onWindowClosed(WindowEvent evt)
   {

   }

   /**
    * On Window Closing.
    * @param evt Window Event.
    */
   private void onWindowClosing(WindowEvent evt)
   {
      
      // Stops the periodic monitor updates as the user closes the window, before disposal. Every
      // listed exception, and any other Exception, is handled the same way by logging, so closing
      // continues after a failure.
      try {
         // Parar a atualização da tela:
         controle.pararEnvioComandoAtualizacaoTelaMonitorar();
         
       } catch (ClassNotFoundException ex) {
         GeradorLog log = new GeradorLog(ex);
         log.salvarLog();
      } catch (NoSuchMethodException ex) {
         GeradorLog log = new GeradorLog(ex);
         log.salvarLog();
      } catch (InstantiationException ex) {
         GeradorLog log = new GeradorLog(ex);
         log.salvarLog();
      } catch (IllegalAccessException ex) {
         GeradorLog log = new GeradorLog(ex);
         log.salvarLog();
      } catch (IllegalArgumentException ex) {
         GeradorLog log = new GeradorLog(ex);
         log.salvarLog();
      } catch (InvocationTargetException ex) {
         GeradorLog log = new GeradorLog(ex);
         log.salvarLog();
      } catch (Exception ex) {
         GeradorLog log = new GeradorLog(ex);
         log.salvarLog();
      }
      
   }

   /**
    * On Arm Button Action.
    * Ao clicar em "Armar" ou "Desarmar", envia o comando correspondente
    * para a partição do botão.
    * @param evt Action Event.
    */
   private void onArmButtonAction(ActionEvent evt)
   {
      
      // The cast relies on this handler being registered only on the two arm buttons, as wired in
      // initComponents.
      JButton thisButton = (JButton) evt.getSource();

      try {
          
         // The decision is based on the caption currently shown, not on the last status byte: the
         // arm caption sends arm, and any other caption sends disarm. The partition argument is
         // the name suffix as a String, e.g. "1" for armButton1.
         if (thisButton.getText().equals(bundle.getString("MonitorarECR18CloudView.armar"))) {
         
            // Envia o comando de "Armar":
            controle.enviarComandoArmar(
               thisButton.getName().replaceAll(armarDesarmarPartPrefix, ""));

         } else {

            // Envia o comando de "Desarmar":
            controle.enviarComandoDesarmar(
               thisButton.getName().replaceAll(armarDesarmarPartPrefix, ""));

         }
         
      } catch (Exception e) {
          
            // Command failures are only logged. The caption stays unchanged until the next status
            // update sets it.
            GeradorLog log = new GeradorLog(e);
            log.salvarLog();
      }
            
   }

   /**
    * Define os nomes dos componentes e os textos de status das zonas.
    */
   private void setComponentNames()
   {
      // Deixar setado o name conforme o parâmetro para este componente:
      armButton1.setName(armarDesarmarPartPrefix + partitionIdFirst);
      // Button names must be the prefix plus the partition key, because atualizarStatusParticao
      // and onArmButtonAction both strip the prefix and read the rest as the partition.
      armButton2.setName(armarDesarmarPartPrefix + partitionIdSecond);
      // The partition panels are named, so atualizarTela processes them, but they match no updater
      // branch. They only cause the component-independent updates to run again.
      partitionPanel1.setName("PanelParticao1");
      partitionPanel2.setName("PanelParticao2");

      // The name contains "StatusSirene", which is what sends this label to updateSiren; the
      // trailing 1 is never parsed.
      sirenIconLabel.setName("StatusSirene1");

      // Overwrites the bundle text set in initComponents, so this must run after it.
      zoneStatusLabel1.setText("1");
      zoneStatusLabel2.setText("2");
      zoneStatusLabel3.setText("3");
      zoneStatusLabel4.setText("4");
      // The number after "StatusZona" is the 1-based index into the zone byte array, so panel N
      // reads element N-1.
      zoneStatusPanel1.setName("StatusZona1");
      zoneStatusPanel2.setName("StatusZona2");
      zoneStatusPanel3.setName("StatusZona3");
      zoneStatusPanel4.setName("StatusZona4");

   }

    /**
    * Carregar textos.
    * Carrega os textos necessários para a tela, baseado no idioma.
    */
   private void loadTexts()
   {
      // Both lookups throw MissingResourceException if their keys are absent, which aborts the
      // constructor.
      disarmText = bundle.getString("MonitorarECR18CloudView.desarmar");
      armText = bundle.getString("MonitorarECR18CloudView.armar");
   }

   private JLabel acNetworkLabel;
   /**
    * Shows bit 3 of the first problem byte as its background colour; remoteBatteryPanel,
    * sirenProblemPanel and wirelessBatteryPanel show bits 1, 2 and 0.
    */
   private JPanel acPanel;
   /**
    * Its text alternates between two bundle entries depending on whether partition 2's status byte
    * is 0.
    */
   private JLabel alarmStatusLabel;
   private JButton armButton1;
   /**
    * Hidden together with partitionPanel2 and shockStatusLabel whenever partition 2's status byte
    * is 0.
    */
   private JButton armButton2;
   private JLabel areaTitleLabel;
   private Box.Filler filler;
   private JPanel legendBluePanel;
   private JLabel legendClosedLabel;
   private JLabel legendErrorLabel;
   private JPanel legendGreenPanel;
   private JPanel legendGreenPanel2;
   private JLabel legendOkLabel;
   private JLabel legendOpenLabel;
   private JPanel legendRedBorderPanel;
   private JPanel legendRedPanel;
   private JPanel legendRedPanel2;
   private JSeparator legendSeparator1;
   private JSeparator legendSeparator2;
   private JLabel legendTitle1;
   private JLabel legendTitle2;
   private JLabel legendTitle3;
   private JLabel legendTriggeredLabel;
   private JLabel legendWeakBatteryLabel;
   /**
    * Its direct children are the only components that atualizarTela and configurarTela walk.
    */
   private JPanel mainPanel;
   private JScrollPane mainScrollPane;
   private JPanel partitionPanel1;
   private JPanel partitionPanel2;
   private JLabel problemsTitleLabel;
   private JLabel remoteBatteryLowLabel;
   private JPanel remoteBatteryPanel;
   private JPanel rootPanel;
   private JLabel shockStatusLabel;
   /**
    * One siren indicator shared by both partitions; its icon depends on the combined siren flags.
    */
   private JLabel sirenIconLabel;
   private JLabel sirenOffLabel;
   private JLabel sirenOnLabel;
   private JPanel sirenPanel;
   private JLabel sirenProblemLabel;
   private JPanel sirenProblemPanel;
   private JSeparator statusSeparator;
   /**
    * Raw JList whose model is replaced as a whole by each updateTriggerLog call.
    */
   private JList triggerList;
   private JScrollPane triggerScrollPane;
   private JLabel triggerLogTitleLabel;
   private JPanel wirelessBatteryPanel;
   private JLabel wirelessSensorBatteryLabel;
   private JLabel zoneName1Label;
   private JPanel zoneNamePanel1;
   private JPanel zoneNamePanel2;
   private JPanel zoneNamePanel3;
   private JPanel zoneNamePanel4;
   /**
    * Zone panels recoloured by updateZoneColor through GerenciadorDeCores; the labels inside them
    * carry only the zone number.
    */
   private JPanel zoneStatusPanel1;
   private JLabel zoneStatusLabel1;
   private JPanel zoneStatusPanel2;
   private JPanel zoneStatusPanel3;
   private JLabel zoneStatusLabel2;
   private JLabel zoneStatusLabel3;
   private JPanel zoneStatusPanel4;
   private JLabel zoneStatusLabel4;
   private JLabel zoneTitleLabel;
   private JLabel zoneName2Label;
   private JLabel zoneName3Label;
   private JLabel zoneName4Label;
}

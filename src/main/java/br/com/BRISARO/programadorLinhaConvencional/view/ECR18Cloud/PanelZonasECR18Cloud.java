/*
 * Shows up to four zone panels, each with a "tipo" combo box, and keeps each combo in step with
 * the zone type held by the ECR18Cloud memory service from ServiceLocator. atualizaDispositivos
 * renumbers and retitles the zone panels, then reads each visible zone's stored type code (0x10 to
 * 0x13) into its combo. When the user picks a combo entry, onTipoChanged turns the index back into
 * a code and writes it to the service. The updatingCombos flag stops combo changes made by the
 * code from being written back. ajustarScroll resizes the inner panel so the scroll pane reaches
 * the last visible zone.
 */
package br.com.BRISARO.programadorLinhaConvencional.view.ECR18Cloud;

import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.controller.central.ControleCentralECR18Cloud;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JPanel;

public class PanelZonasECR18Cloud extends javax.swing.JPanel {

    static final int MAX_ZONAS = 18;
    ControleCentralECR18Cloud central;
    int zoneMode;
    /**
     * Checked by onTipoChanged; it must be true whenever code calls setSelectedIndex, because that
     * call fires the combo's action listener.
     */
    boolean updatingCombos; // state that combo box is updating when zone has change
    /**
     * Set first in the constructor, because loadTexts, initComponents and setZone1Title all read
     * strings from it.
     */
    private ResourceBundle bundle;
    /**
     * These fields store all possible texts to be used by the JComboBoxes of
     * this panel
     */
    private String textoImediata, textoInteligente, textoTemporizada, textoTemporizadaInteligente;


    /**
     * Creates new form PanelZonasECR18Cloud
     */
    public PanelZonasECR18Cloud(final ControleCentralECR18Cloud central, int zoneMode) throws IOException, InterruptedException, Exception {
        // The bundle base name is "internacionalizacao/PanelZonas" with the language string from
        // the central appended; ResourceBundle.getBundle throws MissingResourceException if no
        // such bundle exists.
        this.bundle = ResourceBundle.getBundle("internacionalizacao/PanelZonas" + central.getIdiomaDoSistema());

        // Must run before initComponents, because the combo models are built from these text
        // fields and would otherwise get null entries.
        loadTexts();
        this.central = central;
        initComponents();
        // Runs after initComponents because pnlZona1 is created there; it replaces the placeholder
        // "Zone" title with the bundle's title.
        setZone1Title();
        
        this.zoneMode = zoneMode;        
        // One click on a scroll arrow moves the view 30 pixels.
        scrollZonas.getVerticalScrollBar().setUnitIncrement(30);
        scrollZonas.getViewport().setBackground(new Color(255, 250, 250));
    }

    /**
     * Only the first zone gets a localized title here; refreshZonePanels later overwrites all
     * titles with numbered ones.
     */
    private void setZone1Title() {
        pnlZona1.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("PanelZonas.jPnlZona0_1.border.title")));
    }

    /**
     * This function adjusts the preferred size of the zones panel so the
     * scroll bar covers all visible zone panels
     */
    public void ajustarScroll() {

        // Finds the visible child JPanel with the largest Y and sets the preferred height to that
        // Y plus the panel's height. Example: rows at Y 5 and 60 with 50-pixel panels give 60 + 50
        // = 110. The comparison is strict, so within a row of equal Y only the first panel is
        // taken. With no child panels the result is 843 by 0.
        int tamProf = 0, maiorDif = 0;
        Component[] compos = jPnlZonas.getComponents();
        for (int indexObj = 0; indexObj < compos.length; indexObj++) {
            if ((compos[indexObj] instanceof JPanel) && maiorDif < compos[indexObj].getY() && compos[indexObj].isVisible()) {
                maiorDif = compos[indexObj].getY(); // Y do painel atual
                tamProf = (int) compos[indexObj].getSize().getHeight(); // altura do painel atual
            }
        }
        jPnlZonas.setPreferredSize(new Dimension(843, maiorDif + tamProf));
        // Revalidating makes the enclosing scroll pane pick up the new preferred size and update
        // its scroll bar.
        jPnlZonas.revalidate();
    }

    /**
     * Public entry point that refreshes titles, names and combo selections for all zone panels.
     */
    public void atualizaDispositivos() {
        refreshZonePanels();
    }

    /**
     * This function updates all zone panels by renaming them, updating their
     * titles and restoring the zone type of the visible ones.
     */
    private void refreshZonePanels() {
        // Counts only JPanel children, so the panel names "1", "2", ... follow the panels' order
        // in jPnlZonas even if other component types sit between them. restoreZoneType and
        // onTipoChanged parse these names back into zone indexes.
        int nr_cont = 0;

        Component[] compos = jPnlZonas.getComponents();
        String title = bundle.getString("PanelZonas.jPnlZona0_1.border.title");
        String mista = " (" + bundle.getString("PanelZonas.mista") + ")";
        String semFio = " (" + bundle.getString("PanelZonas.semFio") + ")";

        // browse for all components of painelZonas
        for (Component componente : compos) {

            if (componente instanceof JPanel) {
                JPanel painel = (JPanel) componente; //cast para jpanel (cada zona é um painel)
                nr_cont++;
                painel.setName(String.valueOf(nr_cont));
                if (nr_cont == 1) {
                    // The first zone's title ends with the "mista" suffix and every other zone's
                    // with "semFio". For zone 2 the title is the bundle title, then "2", then "
                    // (", the semFio text and ")".
                    painel.setBorder(javax.swing.BorderFactory.createTitledBorder(title + Integer.toString(nr_cont) + mista));
                } else {
                    painel.setBorder(javax.swing.BorderFactory.createTitledBorder(title + Integer.toString(nr_cont) + semFio));
                }
                // Hidden panels are renamed and retitled but their combos are not touched.
                if (painel.isVisible()) {
                    restoreZoneType(painel);
                }

            }
        }
    }

    /**
     * This function updates the combobox of the panel
     */
    private void restoreZoneType(final JPanel pnl) {
        // These values are combo indexes, not stored type codes. Zone 1's combo has four entries,
        // while zones 2 to 4 have only two (imediata, temporizada).
        final int TIPO_IMEDIATA = 0, TIPO_INTELIGENTE = 1, TIPO_TEMPORIZADA = 2, TIPO_TEMPORIZADA_INTELIGENTE = 3;

        // Raised before any setSelectedIndex call so that onTipoChanged ignores the action events
        // those calls fire. The finally block clears it again on every exit, including the early
        // return.
        updatingCombos = true;
        try {
            Component[] compos = pnl.getComponents();
            // Panel name "1" gives index 0. A non-numeric name throws NumberFormatException, which
            // the catch below logs.
            int pnl_number = Integer.parseInt(pnl.getName()) - 1;
            if (pnl_number > MAX_ZONAS) {
                return;
            }
            for (Component component2 : compos) {
                if (component2 instanceof JComboBox) {
                    JComboBox cmb = (JComboBox) component2;
                    // Indexes outside 0 to 3 read as 0, which matches no case below, so the combo
                    // keeps its current selection.
                    int zoneType = readZoneType(pnl_number);
                    // A combo with no name makes this String switch throw NullPointerException,
                    // which is caught and logged; combos not named "tipo" are skipped.
                    switch (cmb.getName()) {
                        case "tipo":
                            switch (zoneType) {
                                case 0x10:
                                    cmb.setSelectedIndex(TIPO_IMEDIATA);
                                    break;
                                case 0x11:
                                    cmb.setSelectedIndex(TIPO_INTELIGENTE);
                                    break;
                                // Code 0x12 is entry 2 in zone 1's four-item combo but entry 1 in
                                // the two-item combos of the other zones. This reverses the
                                // mapping in onTipoChanged.
                                case 0x12:
                                    if (pnl_number == 0) {
                                        cmb.setSelectedIndex(TIPO_TEMPORIZADA);
                                    } else {
                                        cmb.setSelectedIndex(TIPO_TEMPORIZADA - 1);
                                    }
                                    break;
                                case 0x13:
                                    // On a two-item combo, index 3 is out of range, so
                                    // setSelectedIndex throws IllegalArgumentException and the
                                    // catch logs it.
                                    cmb.setSelectedIndex(TIPO_TEMPORIZADA_INTELIGENTE);
                                    break;
                                default:
                            }
                            break;
                    }
                }
            }
        } catch (Exception erro) {
            updatingCombos = false;
            final GeradorLog geradorLog = new GeradorLog(erro);
            geradorLog.salvarLog();
        } finally {
            updatingCombos = false;
        }
    }

    /**
     * This function returns the type of the zone by given index.
     */
    private int readZoneType(int index) {
        // Maps zone index 0 to 3 onto getTipoDaZona1 to getTipoDaZona4; every other index returns
        // 0.
        int sel = 0;
        switch (index) {
            case 0:
                sel = ServiceLocator.getECR18CloudAcessoMemoriaService().getTipoDaZona1();
                break;
            case 1:
                sel = ServiceLocator.getECR18CloudAcessoMemoriaService().getTipoDaZona2();
                break;
            case 2:
                sel = ServiceLocator.getECR18CloudAcessoMemoriaService().getTipoDaZona3();
                break;
            case 3:
                sel = ServiceLocator.getECR18CloudAcessoMemoriaService().getTipoDaZona4();
                break;
            default:
            
        }
        return sel;
    }

    private void onTipoChanged(ActionEvent e) {
        // Skips events fired while restoreZoneType is setting selections, so stored values are not
        // rewritten with what was just read.
        if (!updatingCombos) {
            // The combo is added straight into its zone panel's layout, so its parent is the zone
            // panel whose name carries the zone number.
            JPanel pnl = (JPanel) ((Component) e.getSource()).getParent();
            final int index = Integer.parseInt(pnl.getName()) - 1;
            int sel = 0x0f0; // value saved when the panel has no type combo box
            Component[] compos = pnl.getComponents();
            for (Component pnl_componente : compos) {
                if (pnl_componente instanceof JComboBox) {
                    JComboBox cbx = (JComboBox) pnl_componente;
                    switch (pnl_componente.getName()) {
                        case "tipo":
                            switch (cbx.getSelectedIndex()) {
                                case 0:
                                    sel = 0x10;
                                    break;
                                case 1:
                                    // On zones 2 to 4, entry 1 is the temporizada text, so it
                                    // saves 0x12. On zone 1, entry 1 is inteligente and saves
                                    // 0x11. Example: zone 3 picking entry 1 saves 0x12, which
                                    // restoreZoneType shows again as entry 1.
                                    if (index != 0) {
                                        sel = 0x12;
                                    } else {
                                        sel = 0x11;
                                    }
                                    break;
                                case 2:
                                    sel = 0x12;
                                    break;
                                case 3:
                                    sel = 0x13;
                                    break;
                                default:
                                    // Also covers -1, the index of a combo with nothing selected,
                                    // which is saved as 0x10.
                                    sel = 0x10;
                            }
                            break;
                    }
                }
            }
            saveZoneType(index, sel);
        }
    }

    /**
     * This function saves the type of the zone.
     */
    private void saveZoneType(int index, int tipoZona) {
        // Only indexes 0 to 3 reach a setter; any other index is ignored without an error.
        switch (index) {
            case 0:
                ServiceLocator.getECR18CloudAcessoMemoriaService().setTipoDaZona1(tipoZona);
                break;
            case 1:
                ServiceLocator.getECR18CloudAcessoMemoriaService().setTipoDaZona2(tipoZona);
                break;
            case 2:
                ServiceLocator.getECR18CloudAcessoMemoriaService().setTipoDaZona3(tipoZona);
                break;
            case 3:
                ServiceLocator.getECR18CloudAcessoMemoriaService().setTipoDaZona4(tipoZona);
                break;
        }

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // The four zone panels are built the same way. Each panel's name "1" to "4" and each
        // combo's name "tipo" are the keys that restoreZoneType and onTipoChanged read, so
        // renaming them breaks the combo handling.
        this.scrollZonas = new javax.swing.JScrollPane();
        this.jPnlZonas = new javax.swing.JPanel();
        this.pnlZona1 = new javax.swing.JPanel();
        this.lblZona1 = new javax.swing.JLabel();
        this.comboZona1 = new javax.swing.JComboBox<>();
        this.pnlZona2 = new javax.swing.JPanel();
        this.lblZona2 = new javax.swing.JLabel();
        this.comboZona2 = new javax.swing.JComboBox<>();
        this.pnlZona3 = new javax.swing.JPanel();
        this.lblZona3 = new javax.swing.JLabel();
        this.comboZona3 = new javax.swing.JComboBox<>();
        this.pnlZona4 = new javax.swing.JPanel();
        this.lblZona4 = new javax.swing.JLabel();
        this.comboZona4 = new javax.swing.JComboBox<>();

        setBackground(new java.awt.Color(255, 250, 250));
        setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        setPreferredSize(new java.awt.Dimension(800, 549));

        scrollZonas.setBackground(new java.awt.Color(255, 250, 250));
        scrollZonas.setName("s1"); // NOI18N
        scrollZonas.setPreferredSize(new java.awt.Dimension(800, 549));

        jPnlZonas.setBackground(new java.awt.Color(255, 250, 250));
        jPnlZonas.setAutoscrolls(true);
        jPnlZonas.setName("p0"); // NOI18N
        // Starting size only; ajustarScroll later replaces it to fit the visible zones.
        jPnlZonas.setPreferredSize(new java.awt.Dimension(600, 500));
        // FlowLayout wraps the fixed 192 by 50 zone panels into rows, which is why ajustarScroll
        // measures the Y of the lowest panel.
        jPnlZonas.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        pnlZona1.setBackground(new java.awt.Color(255, 250, 250));
        pnlZona1.setBorder(javax.swing.BorderFactory.createTitledBorder("Zone"));
        pnlZona1.setName("1"); // NOI18N
        pnlZona1.setPreferredSize(new java.awt.Dimension(192, 50));

        lblZona1.setBackground(new java.awt.Color(255, 250, 250));
        lblZona1.setText(bundle.getString("PanelZonas.jLabelTipoZona.text")); // NOI18N

        this.comboZona1.setBackground(new java.awt.Color(255, 250, 250));
        this.comboZona1.setMaximumRowCount(10);
        // Only zone 1 offers all four type texts, and the combo indexes in restoreZoneType and
        // onTipoChanged depend on this order.
        this.comboZona1.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] {this.textoImediata, this.textoInteligente, this.textoTemporizada, this.textoTemporizadaInteligente}));
        this.comboZona1.setName("tipo"); // NOI18N
        this.comboZona1.addActionListener(new java.awt.event.ActionListener() {
        @Override
public void actionPerformed(java.awt.event.ActionEvent evt) {
onZone1TipoChanged(evt);
}
});

        javax.swing.GroupLayout pnlZona1Layout = new javax.swing.GroupLayout(pnlZona1);
        pnlZona1.setLayout(pnlZona1Layout);
        pnlZona1Layout.setHorizontalGroup(
            pnlZona1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlZona1Layout.createSequentialGroup()
                .addComponent(lblZona1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.comboZona1, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        pnlZona1Layout.setVerticalGroup(
            pnlZona1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlZona1Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(pnlZona1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblZona1)
                    .addComponent(this.comboZona1, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0))
        );

        jPnlZonas.add(pnlZona1);

        pnlZona2.setBackground(new java.awt.Color(255, 250, 250));
        pnlZona2.setBorder(javax.swing.BorderFactory.createTitledBorder("Zone"));
        pnlZona2.setName("2"); // NOI18N
        pnlZona2.setPreferredSize(new java.awt.Dimension(192, 50));

        lblZona2.setBackground(new java.awt.Color(255, 250, 250));
        lblZona2.setText(bundle.getString("PanelZonas.jLabelTipoZona.text")); // NOI18N

        this.comboZona2.setBackground(new java.awt.Color(255, 250, 250));
        this.comboZona2.setMaximumRowCount(10);
        // Zones 2 to 4 offer two entries, so their index 1 stands for code 0x12.
        this.comboZona2.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] {this.textoImediata, this.textoTemporizada}));
        this.comboZona2.setName("tipo"); // NOI18N
        this.comboZona2.addActionListener(new java.awt.event.ActionListener() {
        @Override
public void actionPerformed(java.awt.event.ActionEvent evt) {
onZone2TipoChanged(evt);
}
});

        javax.swing.GroupLayout pnlZona2Layout = new javax.swing.GroupLayout(pnlZona2);
        pnlZona2.setLayout(pnlZona2Layout);
        pnlZona2Layout.setHorizontalGroup(
            pnlZona2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlZona2Layout.createSequentialGroup()
                .addComponent(lblZona2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.comboZona2, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        pnlZona2Layout.setVerticalGroup(
            pnlZona2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlZona2Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(pnlZona2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblZona2)
                    .addComponent(this.comboZona2, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0))
        );

        jPnlZonas.add(pnlZona2);

        pnlZona3.setBackground(new java.awt.Color(255, 250, 250));
        pnlZona3.setBorder(javax.swing.BorderFactory.createTitledBorder("Zone"));
        pnlZona3.setName("3"); // NOI18N
        pnlZona3.setPreferredSize(new java.awt.Dimension(192, 50));

        lblZona3.setBackground(new java.awt.Color(255, 250, 250));
        lblZona3.setText(bundle.getString("PanelZonas.jLabelTipoZona.text")); // NOI18N

        this.comboZona3.setBackground(new java.awt.Color(255, 250, 250));
        this.comboZona3.setMaximumRowCount(10);
        this.comboZona3.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] {this.textoImediata, this.textoTemporizada}));
        this.comboZona3.setName("tipo"); // NOI18N
        this.comboZona3.addActionListener(new java.awt.event.ActionListener() {
        @Override
public void actionPerformed(java.awt.event.ActionEvent evt) {
onZone3TipoChanged(evt);
}
});

        javax.swing.GroupLayout pnlZona3Layout = new javax.swing.GroupLayout(pnlZona3);
        pnlZona3.setLayout(pnlZona3Layout);
        pnlZona3Layout.setHorizontalGroup(
            pnlZona3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlZona3Layout.createSequentialGroup()
                .addComponent(lblZona3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.comboZona3, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        pnlZona3Layout.setVerticalGroup(
            pnlZona3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlZona3Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(pnlZona3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblZona3)
                    .addComponent(this.comboZona3, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0))
        );

        jPnlZonas.add(pnlZona3);

        pnlZona4.setBackground(new java.awt.Color(255, 250, 250));
        pnlZona4.setBorder(javax.swing.BorderFactory.createTitledBorder("Zone"));
        pnlZona4.setName("4"); // NOI18N
        pnlZona4.setPreferredSize(new java.awt.Dimension(192, 50));

        lblZona4.setBackground(new java.awt.Color(255, 250, 250));
        lblZona4.setText(bundle.getString("PanelZonas.jLabelTipoZona.text")); // NOI18N

        this.comboZona4.setBackground(new java.awt.Color(255, 250, 250));
        this.comboZona4.setMaximumRowCount(10);
        this.comboZona4.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] {this.textoImediata, this.textoTemporizada}));
        this.comboZona4.setName("tipo"); // NOI18N
        this.comboZona4.addActionListener(new java.awt.event.ActionListener() {
        @Override
public void actionPerformed(java.awt.event.ActionEvent evt) {
onZone4TipoChanged(evt);
}
});

        javax.swing.GroupLayout pnlZona4Layout = new javax.swing.GroupLayout(pnlZona4);
        pnlZona4.setLayout(pnlZona4Layout);
        pnlZona4Layout.setHorizontalGroup(
            pnlZona4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlZona4Layout.createSequentialGroup()
                .addComponent(lblZona4)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.comboZona4, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        pnlZona4Layout.setVerticalGroup(
            pnlZona4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(pnlZona4Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(pnlZona4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(lblZona4)
                    .addComponent(this.comboZona4, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0))
        );

        jPnlZonas.add(pnlZona4);

        // The inner panel is the scroll pane's viewport view, so its preferred size sets the
        // scrollable area.
        scrollZonas.setViewportView(jPnlZonas);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(scrollZonas, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(scrollZonas, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }

    /**
     * Each zone's listener routes to the same onTipoChanged, which finds the zone from the event
     * source's parent panel.
     */
    private void onZone1TipoChanged(java.awt.event.ActionEvent evt) {
        onTipoChanged(evt);
    }

    private void onZone2TipoChanged(java.awt.event.ActionEvent evt) {
        onTipoChanged(evt);
    }

    private void onZone3TipoChanged(java.awt.event.ActionEvent evt) {
        onTipoChanged(evt);
    }

    private void onZone4TipoChanged(java.awt.event.ActionEvent evt) {
        onTipoChanged(evt);
    }

    private javax.swing.JComboBox comboZona1;
    private javax.swing.JComboBox comboZona2;
    private javax.swing.JComboBox comboZona3;
    private javax.swing.JComboBox comboZona4;
    private javax.swing.JLabel lblZona1;
    private javax.swing.JLabel lblZona2;
    private javax.swing.JLabel lblZona3;
    private javax.swing.JLabel lblZona4;
    private javax.swing.JPanel pnlZona1;
    private javax.swing.JPanel pnlZona2;
    private javax.swing.JPanel pnlZona3;
    private javax.swing.JPanel pnlZona4;
    /**
     * Public; its JPanel children are the zone panels that refreshZonePanels numbers and that
     * ajustarScroll measures.
     */
    public javax.swing.JPanel jPnlZonas;
    private javax.swing.JScrollPane scrollZonas;

    /**
     * Reads the four combo texts from the bundle; a missing key makes getString throw
     * MissingResourceException, which aborts the constructor.
     */
    private void loadTexts() {
        this.textoImediata = bundle.getString("PanelZonas.imediata");
        this.textoInteligente = bundle.getString("PanelZonas.inteligente");
        this.textoTemporizada = bundle.getString("PanelZonas.temporizada");
        this.textoTemporizadaInteligente = bundle.getString("PanelZonas.temporizada.inteligente");
    }
}

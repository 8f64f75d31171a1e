/*
 * Shows an editor for each of 18 zones inside a scrolling flow of panels, and writes every edit
 * straight into the zone store returned by ServiceLocator.getAcessusAcessoMemoriaService(). The
 * constructor loads a language bundle, caches its strings and builds the panels.
 * atualizaDispositivos must run before the user edits anything, because it gives each panel its
 * zone number as its component name, and every save handler parses that name to pick the zone.
 * atualizarZona decodes one packed type byte per zone into the type, partition and silent
 * controls, and it sets atualizandoZona so the listeners those updates fire write nothing back.
 * Edits go the other way: salvarConfiguracaoZona rebuilds the byte from the controls,
 * salvarSensibilidade and salvarNomeZona each write one value, and habilitarCamposZona enables or
 * resets fields to suit the chosen type.
 */
package br.com.BRISARO.programadorLinhaConvencional.view.Acessus;

import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.UtilValidacaoDeCampos;
import br.com.BRISARO.programadorLinhaConvencional.controller.central.ControleCentralAcessus;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumTipoDeDadosTextField;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * The zone controls are held in fields, but only initComponents and configurarTextos use those
 * fields. All load and save logic reaches the controls by walking a zone panel's children and
 * testing their class and their component name: "tipo", "particao", "sensibilidade" or
 * "silenciosa", as set in initComponents. Renaming one of those strings in one place and not the
 * other silently disconnects that control from the store.
 */
public class PanelZonas extends javax.swing.JPanel {

    /**
     * Equals the number of zone panels built in initComponents, and atualizarZona checks it, so
     * changing the zone count means changing it and adding or removing panels.
     */
    static final int numeroMaximoZonas = 18;
    /**
     * The session controller passed to the constructor. Its getIdiomaDoSistema value is appended
     * to the bundle base name when the screen's texts are loaded.
     */
    ControleCentralAcessus controleCentral;
    /**
     * Set from the constructor's cod argument once the components exist. No zone is written
     * through this field. salvarConfiguracaoZona declares a local variable with the same name, and
     * every handler takes the zone number from the name of the panel that holds the edited
     * control.
     */
    int indiceZona;
    /**
     * True only while atualizarZona is pushing stored values into a zone panel.
     * salvarConfiguracaoZona and salvarSensibilidade check it; salvarNomeZona writes regardless
     * of this flag.
     */
    boolean atualizandoZona;

    /**
     * Cria um novo objeto PanelZonas e inicializa seus componentes internos.
     *
     * @param controle Referência para o controle central responsável pela sessão.
     * @param cod Código identificador da zona vinculada a este painel.
     * @throws IOException Exceção disparada em caso de falha de entrada/saída.
     * @throws InterruptedException Exceção caso a thread seja interrompida.
     * @throws Exception Exceção genérica de processamento geral.
     */
    public PanelZonas(ControleCentralAcessus controle, int cod) throws IOException, InterruptedException, Exception {
        /* Carrega os textos internacionalizados desta tela */
        textos = ResourceBundle.getBundle("internacionalizacao/PanelZonas" + controle.getIdiomaDoSistema());
        // carregarTextos reads the textos bundle that the previous statement loaded. It must also
        // finish before initComponents, because the combo models built there copy the texto fields
        // at construction time. Run in the other order, the type, partition and sensitivity lists
        // would be filled with null entries.
        carregarTextos();
        controleCentral = controle;
        // Builds all 18 zone panels and the scroll pane. Labels in the panels read the bundle
        // directly, and combo items come from the texto fields prepared just above.
        initComponents();
        // Runs after initComponents because it sets titles and tooltips on panels and combos that
        // only exist once the components are built. It replaces the placeholder "Zone" titles.
        // atualizarNomesZonas replaces those titles again with numbered ones.
        configurarTextos();
        // Only stores the argument. Loading and saving take the zone number from the panel names,
        // not from this value.
        indiceZona = cod;
        // Each wheel notch or arrow click on the vertical scroll bar moves the tall stack of zone
        // panels by 30 pixels.
        jScrollPane1.getVerticalScrollBar().setUnitIncrement(30);
        // Any part of the viewport that jPnlZonas does not cover is painted in the same pale color
        // as the panels, so no gray band shows below the last row.
        jScrollPane1.getViewport().setBackground(new Color(255, 250, 250));
    }

    /**
     * Atribui os textos internacionalizados definidos no arquivo properties aos
     * componentes desta tela, ajustando seus títulos e dicas.
     */
    private void configurarTextos() {
        /* Atualiza o texto dos rótulos dos componentes de acordo com o arquivo properties */
        jPnlZonas_1.setBorder(BorderFactory.createTitledBorder(textos.getString("PanelZonas.jPnlZona0_1.border.title")));
        // Each zone has its own title key (jPnlZona0_N) and partition tooltip key
        // (jCmbBoxParticao0_N), so the bundle needs 36 distinct keys here. A missing key makes
        // ResourceBundle.getString throw MissingResourceException, and the constructor fails. Only
        // partition combos get a tooltip; the type, sensitivity and silent controls keep none.
        jCmbBoxParticao0_1.setToolTipText(textos.getString("PanelZonas.jCmbBoxParticao0_1.toolTipText"));
        jPnlZonas_2.setBorder(BorderFactory.createTitledBorder(textos.getString("PanelZonas.jPnlZona0_2.border.title")));
        jCmbBoxParticao0_2.setToolTipText(textos.getString("PanelZonas.jCmbBoxParticao0_2.toolTipText"));
        jPnlZonas_3.setBorder(BorderFactory.createTitledBorder(textos.getString("PanelZonas.jPnlZona0_3.border.title")));
        jCmbBoxParticao0_3.setToolTipText(textos.getString("PanelZonas.jCmbBoxParticao0_3.toolTipText"));
        jPnlZonas_4.setBorder(BorderFactory.createTitledBorder(textos.getString("PanelZonas.jPnlZona0_4.border.title")));
        jCmbBoxParticao0_4.setToolTipText(textos.getString("PanelZonas.jCmbBoxParticao0_4.toolTipText"));
        jPnlZonas_5.setBorder(BorderFactory.createTitledBorder(textos.getString("PanelZonas.jPnlZona0_5.border.title")));
        jCmbBoxParticao0_5.setToolTipText(textos.getString("PanelZonas.jCmbBoxParticao0_5.toolTipText"));
        jPnlZonas_6.setBorder(BorderFactory.createTitledBorder(textos.getString("PanelZonas.jPnlZona0_6.border.title")));
        jCmbBoxParticao0_6.setToolTipText(textos.getString("PanelZonas.jCmbBoxParticao0_6.toolTipText"));
        jPnlZonas_7.setBorder(BorderFactory.createTitledBorder(textos.getString("PanelZonas.jPnlZona0_7.border.title")));
        jCmbBoxParticao0_7.setToolTipText(textos.getString("PanelZonas.jCmbBoxParticao0_7.toolTipText"));
        jPnlZonas_8.setBorder(BorderFactory.createTitledBorder(textos.getString("PanelZonas.jPnlZona0_8.border.title")));
        jCmbBoxParticao0_8.setToolTipText(textos.getString("PanelZonas.jCmbBoxParticao0_8.toolTipText"));
        jPnlZonas_9.setBorder(BorderFactory.createTitledBorder(textos.getString("PanelZonas.jPnlZona0_9.border.title")));
        jCmbBoxParticao0_9.setToolTipText(textos.getString("PanelZonas.jCmbBoxParticao0_9.toolTipText"));
        jPnlZonas_10.setBorder(BorderFactory.createTitledBorder(textos.getString("PanelZonas.jPnlZona0_10.border.title")));
        jCmbBoxParticao0_10.setToolTipText(textos.getString("PanelZonas.jCmbBoxParticao0_10.toolTipText"));
        jPnlZonas_11.setBorder(BorderFactory.createTitledBorder(textos.getString("PanelZonas.jPnlZona0_11.border.title")));
        jCmbBoxParticao0_11.setToolTipText(textos.getString("PanelZonas.jCmbBoxParticao0_11.toolTipText"));
        jPnlZonas_12.setBorder(BorderFactory.createTitledBorder(textos.getString("PanelZonas.jPnlZona0_12.border.title")));
        jCmbBoxParticao0_12.setToolTipText(textos.getString("PanelZonas.jCmbBoxParticao0_12.toolTipText"));
        jPnlZonas_13.setBorder(BorderFactory.createTitledBorder(textos.getString("PanelZonas.jPnlZona0_13.border.title")));
        jCmbBoxParticao0_13.setToolTipText(textos.getString("PanelZonas.jCmbBoxParticao0_13.toolTipText"));
        jPnlZonas_14.setBorder(BorderFactory.createTitledBorder(textos.getString("PanelZonas.jPnlZona0_14.border.title")));
        jCmbBoxParticao0_14.setToolTipText(textos.getString("PanelZonas.jCmbBoxParticao0_14.toolTipText"));
        jPnlZonas_15.setBorder(BorderFactory.createTitledBorder(textos.getString("PanelZonas.jPnlZona0_15.border.title")));
        jCmbBoxParticao0_15.setToolTipText(textos.getString("PanelZonas.jCmbBoxParticao0_15.toolTipText"));
        jPnlZonas_16.setBorder(BorderFactory.createTitledBorder(textos.getString("PanelZonas.jPnlZona0_16.border.title")));
        jCmbBoxParticao0_16.setToolTipText(textos.getString("PanelZonas.jCmbBoxParticao0_16.toolTipText"));
        jPnlZonas_17.setBorder(BorderFactory.createTitledBorder(textos.getString("PanelZonas.jPnlZona0_17.border.title")));
        jCmbBoxParticao0_17.setToolTipText(textos.getString("PanelZonas.jCmbBoxParticao0_17.toolTipText"));
        jPnlZonas_18.setBorder(BorderFactory.createTitledBorder(textos.getString("PanelZonas.jPnlZona0_18.border.title")));
        // The zone 18 pair closes the list. A new panel added to initComponents also needs its
        // pair of keys added here and in every bundle.
        jCmbBoxParticao0_18.setToolTipText(textos.getString("PanelZonas.jCmbBoxParticao0_18.toolTipText"));
    }

    /**
     * Ajusta as barras de rolagem como consequência da alteração de algum
     * elemento dentro do painel.
     */
    public void ajustarScroll() {
        // Recomputes jPnlZonas's preferred height so the scroll pane covers the visible zone
        // panels, for example after panels have been hidden or shown. The loop keeps the visible
        // JPanel child with the largest Y coordinate and records that panel's own height. The new
        // height is that Y plus that height. Example: if the lowest visible panel starts at y=942
        // and is 186 pixels tall, the preferred size becomes 843 by 1128.
        int h = 0, p = 0;
        Component[] c = jPnlZonas.getComponents();
        // Only JPanel children count. Every child that initComponents adds to jPnlZonas is a zone
        // panel, so in practice all of them are examined.
        for (int i = 0; i < c.length; i++) {
            if (c[i] instanceof JPanel) {
                // The comparison is strict. Among visible panels with the same Y, the first one
                // met keeps its height. A panel at y=0 is never chosen. If no visible panel lies
                // below y=0, both p and h stay 0, and the preferred height becomes 0.
                if (p < c[i].getY() && (c[i].isVisible())) {
                    p = c[i].getY();
                    h = c[i].getSize().height;
                }
            }
        }
        // The width is the same 843 that initComponents sets. The FlowLayout wraps panels into
        // rows by width, so only the height is measured here.
        jPnlZonas.setPreferredSize(new Dimension(843, p + h));
        // revalidate makes the scroll pane read the new preferred size and adjust its scroll bars.
        // Without it, the old 1200-pixel height or a previous value would stay in effect.
        jPnlZonas.revalidate();
    }

    /**
     * The raw JComboBox and DefaultComboBoxModel calls below would otherwise raise unchecked
     * warnings.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        // Builds the 18 zone panels in zone order and adds each one to jPnlZonas. The order of
        // jPnlZonas's children is the zone numbering that atualizarNomesZonas assigns. All panels
        // use the same background, listener wiring and component names. Panels 1 and 2 have no
        // sensitivity label or combo. The remaining panels differ only in GroupLayout details.
        jScrollPane1 = new JScrollPane();
        jPnlZonas = new JPanel();
        // The first zone panel and its controls. Zone 2 is built the same way, with no sensitivity
        // controls.
        jPnlZonas_1 = new JPanel();
        jLabelNomeZona_1 = new JLabel();
        campoNomeZona_1 = new JTextField();
        jLabelTipoZona_1 = new JLabel();
        jCmbBoxTipoZona0_1 = new JComboBox();
        jLabelParticao0_1 = new JLabel();
        jCmbBoxParticao0_1 = new JComboBox();
        jCkBoxSilenciosa0_1 = new JCheckBox();
        jPnlZonas_2 = new JPanel();
        jLabelNomeZona_2 = new JLabel();
        campoNomeZona_2 = new JTextField();
        jLabelTipoZona_2 = new JLabel();
        jCmbBoxTipoZona0_2 = new JComboBox();
        jLabelParticao0_2 = new JLabel();
        jCmbBoxParticao0_2 = new JComboBox();
        jCkBoxSilenciosa0_2 = new JCheckBox();
        jPnlZonas_3 = new JPanel();
        jLabelNomeZona_3 = new JLabel();
        campoNomeZona_3 = new JTextField();
        jLabelTipoZona_3 = new JLabel();
        jCmbBoxTipoZona0_3 = new JComboBox();
        jLabelParticao0_3 = new JLabel();
        jCmbBoxParticao0_3 = new JComboBox();
        // Zone 3 is the first panel with a sensitivity label and combo. Every later panel has them
        // as well.
        jLabelSensibilidadeZona_3 = new JLabel();
        jCmbBoxSensibilidade0_3 = new JComboBox();
        jCkBoxSilenciosa0_3 = new JCheckBox();
        jPnlZonas_4 = new JPanel();
        jLabelNomeZona_4 = new JLabel();
        campoNomeZona_4 = new JTextField();
        jLabelTipoZona_4 = new JLabel();
        jCmbBoxTipoZona0_4 = new JComboBox();
        jLabelParticao0_4 = new JLabel();
        jCmbBoxParticao0_4 = new JComboBox();
        jLabelSensibilidadeZona_4 = new JLabel();
        jCmbBoxSensibilidade0_4 = new JComboBox();
        jCkBoxSilenciosa0_4 = new JCheckBox();
        jPnlZonas_5 = new JPanel();
        jLabelNomeZona_5 = new JLabel();
        campoNomeZona_5 = new JTextField();
        jLabelTipoZona_5 = new JLabel();
        jCmbBoxTipoZona0_5 = new JComboBox();
        jLabelParticao0_5 = new JLabel();
        jCmbBoxParticao0_5 = new JComboBox();
        jLabelSensibilidadeZona_5 = new JLabel();
        jCmbBoxSensibilidade0_5 = new JComboBox();
        jCkBoxSilenciosa0_5 = new JCheckBox();
        jPnlZonas_6 = new JPanel();
        jLabelNomeZona_6 = new JLabel();
        campoNomeZona_6 = new JTextField();
        jLabelTipoZona_6 = new JLabel();
        jCmbBoxTipoZona0_6 = new JComboBox();
        jLabelParticao0_6 = new JLabel();
        jCmbBoxParticao0_6 = new JComboBox();
        jLabelSensibilidadeZona_6 = new JLabel();
        jCmbBoxSensibilidade0_6 = new JComboBox();
        jCkBoxSilenciosa0_6 = new JCheckBox();
        jPnlZonas_7 = new JPanel();
        jLabelNomeZona_7 = new JLabel();
        campoNomeZona_7 = new JTextField();
        jLabelTipoZona_7 = new JLabel();
        jCmbBoxTipoZona0_7 = new JComboBox();
        jLabelParticao0_7 = new JLabel();
        jCmbBoxParticao0_7 = new JComboBox();
        jLabelSensibilidadeZona_7 = new JLabel();
        jCmbBoxSensibilidade0_7 = new JComboBox();
        jCkBoxSilenciosa0_7 = new JCheckBox();
        jPnlZonas_8 = new JPanel();
        jLabelNomeZona_8 = new JLabel();
        campoNomeZona_8 = new JTextField();
        jLabelTipoZona_8 = new JLabel();
        jCmbBoxTipoZona0_8 = new JComboBox();
        jLabelParticao0_8 = new JLabel();
        jCmbBoxParticao0_8 = new JComboBox();
        jLabelSensibilidadeZona_8 = new JLabel();
        jCmbBoxSensibilidade0_8 = new JComboBox();
        jCkBoxSilenciosa0_8 = new JCheckBox();
        jPnlZonas_9 = new JPanel();
        jLabelNomeZona_9 = new JLabel();
        campoNomeZona_9 = new JTextField();
        jLabelTipoZona_9 = new JLabel();
        jCmbBoxTipoZona0_9 = new JComboBox();
        jLabelParticao0_9 = new JLabel();
        jCmbBoxParticao0_9 = new JComboBox();
        jLabelSensibilidadeZona_9 = new JLabel();
        jCmbBoxSensibilidade0_9 = new JComboBox();
        jCkBoxSilenciosa0_9 = new JCheckBox();
        jPnlZonas_10 = new JPanel();
        jLabelNomeZona_10 = new JLabel();
        campoNomeZona_10 = new JTextField();
        jLabelTipoZona_10 = new JLabel();
        jCmbBoxTipoZona0_10 = new JComboBox();
        jLabelParticao0_10 = new JLabel();
        jCmbBoxParticao0_10 = new JComboBox();
        jLabelSensibilidadeZona_10 = new JLabel();
        jCmbBoxSensibilidade0_10 = new JComboBox();
        jCkBoxSilenciosa0_10 = new JCheckBox();
        jPnlZonas_11 = new JPanel();
        jLabelNomeZona_11 = new JLabel();
        campoNomeZona_11 = new JTextField();
        jLabelTipoZona_11 = new JLabel();
        jCmbBoxTipoZona0_11 = new JComboBox();
        jLabelParticao0_11 = new JLabel();
        jCmbBoxParticao0_11 = new JComboBox();
        jLabelSensibilidadeZona_11 = new JLabel();
        jCmbBoxSensibilidade0_11 = new JComboBox();
        jCkBoxSilenciosa0_11 = new JCheckBox();
        jPnlZonas_12 = new JPanel();
        jLabelNomeZona_12 = new JLabel();
        campoNomeZona_12 = new JTextField();
        jLabelTipoZona_12 = new JLabel();
        jCmbBoxTipoZona0_12 = new JComboBox();
        jLabelParticao0_12 = new JLabel();
        jCmbBoxParticao0_12 = new JComboBox();
        jLabelSensibilidadeZona_12 = new JLabel();
        jCmbBoxSensibilidade0_12 = new JComboBox();
        jCkBoxSilenciosa0_12 = new JCheckBox();
        jPnlZonas_13 = new JPanel();
        jLabelNomeZona_13 = new JLabel();
        campoNomeZona_13 = new JTextField();
        jLabelTipoZona_13 = new JLabel();
        jCmbBoxTipoZona0_13 = new JComboBox();
        jLabelParticao0_13 = new JLabel();
        jCmbBoxParticao0_13 = new JComboBox();
        jLabelSensibilidadeZona_13 = new JLabel();
        jCmbBoxSensibilidade0_13 = new JComboBox();
        jCkBoxSilenciosa0_13 = new JCheckBox();
        jPnlZonas_14 = new JPanel();
        jLabelNomeZona_14 = new JLabel();
        campoNomeZona_14 = new JTextField();
        jLabelTipoZona_14 = new JLabel();
        jCmbBoxTipoZona0_14 = new JComboBox();
        jLabelParticao0_14 = new JLabel();
        jCmbBoxParticao0_14 = new JComboBox();
        jLabelSensibilidadeZona_14 = new JLabel();
        jCmbBoxSensibilidade0_14 = new JComboBox();
        jCkBoxSilenciosa0_14 = new JCheckBox();
        jPnlZonas_15 = new JPanel();
        jLabelNomeZona_15 = new JLabel();
        campoNomeZona_15 = new JTextField();
        jLabelTipoZona_15 = new JLabel();
        jCmbBoxTipoZona0_15 = new JComboBox();
        jLabelParticao0_15 = new JLabel();
        jCmbBoxParticao0_15 = new JComboBox();
        jLabelSensibilidadeZona_15 = new JLabel();
        jCmbBoxSensibilidade0_15 = new JComboBox();
        jCkBoxSilenciosa0_15 = new JCheckBox();
        jPnlZonas_16 = new JPanel();
        jLabelNomeZona_16 = new JLabel();
        campoNomeZona_16 = new JTextField();
        jLabelTipoZona_16 = new JLabel();
        jCmbBoxTipoZona0_16 = new JComboBox();
        jLabelParticao0_16 = new JLabel();
        jCmbBoxParticao0_16 = new JComboBox();
        jLabelSensibilidadeZona_16 = new JLabel();
        jCmbBoxSensibilidade0_16 = new JComboBox();
        jCkBoxSilenciosa0_16 = new JCheckBox();
        jPnlZonas_17 = new JPanel();
        jLabelNomeZona_17 = new JLabel();
        campoNomeZona_17 = new JTextField();
        jLabelTipoZona_17 = new JLabel();
        jCmbBoxTipoZona0_17 = new JComboBox();
        jLabelParticao0_17 = new JLabel();
        jCmbBoxParticao0_17 = new JComboBox();
        jLabelSensibilidadeZona_17 = new JLabel();
        jCmbBoxSensibilidade0_17 = new JComboBox();
        jCkBoxSilenciosa0_17 = new JCheckBox();
        jPnlZonas_18 = new JPanel();
        jLabelNomeZona_18 = new JLabel();
        campoNomeZona_18 = new JTextField();
        jLabelTipoZona_18 = new JLabel();
        jCmbBoxTipoZona0_18 = new JComboBox();
        jLabelParticao0_18 = new JLabel();
        jCmbBoxParticao0_18 = new JComboBox();
        jLabelSensibilidadeZona_18 = new JLabel();
        jCmbBoxSensibilidade0_18 = new JComboBox();
        jCkBoxSilenciosa0_18 = new JCheckBox();

        // The screen itself, the scroll pane, the viewport (set in the constructor), jPnlZonas and
        // each zone panel and control use the same pale color, so the panels blend into one
        // surface.
        setBackground(new Color(255, 250, 250));
        setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // The screen and its scroll pane share the preferred size of 800 by 549. The scroll pane
        // scrolls jPnlZonas, which is 843 wide and much taller.
        setPreferredSize(new Dimension(800, 549));

        jScrollPane1.setBackground(new Color(255, 250, 250));
        jScrollPane1.setName("s1"); // NOI18N
        jScrollPane1.setPreferredSize(new Dimension(800, 549));

        jPnlZonas.setBackground(new Color(255, 250, 250));
        jPnlZonas.setAutoscrolls(true);
        jPnlZonas.setName("p0"); // NOI18N
        // A fixed starting size that ajustarScroll later replaces with a height measured from the
        // visible panels.
        jPnlZonas.setPreferredSize(new Dimension(843, 1200));
        // A left-aligned FlowLayout places the zone panels in rows from the left edge and wraps to
        // a new row when the width runs out. Each panel keeps the preferred size its GroupLayout
        // computes.
        jPnlZonas.setLayout(new FlowLayout(FlowLayout.LEFT));

        jPnlZonas_1.setBackground(new Color(255, 250, 250));
        // A placeholder title. configurarTextos overwrites it with a bundle text, and
        // atualizarNomesZonas overwrites that with a numbered title.
        jPnlZonas_1.setBorder(BorderFactory.createTitledBorder("Zone"));
        // Every zone panel starts with the name "0". Only atualizarNomesZonas rewrites the names
        // to 1 through 18. Until that happens, the save handlers parse 0 as the zone index, and
        // atualizarZona would load zone 0.
        jPnlZonas_1.setName("0"); // NOI18N

        jLabelNomeZona_1.setBackground(new Color(255, 250, 250));
        // The same bundle key labels the name field in every zone panel.
        jLabelNomeZona_1.setText(textos.getString("PanelZonas.jLabelNomeZona.text")); // NOI18N

        campoNomeZona_1.setBackground(new Color(255, 250, 250));
        // The name field has three key hooks. Each key press goes to bloquearColarCtrl. Each typed
        // character goes to limitarDigitosNome, with 8 as the limit. Each key release goes to
        // salvarNomeZona through aoLiberarTeclaNome, so the store receives the whole current text
        // after every release, including keys that changed nothing.
        campoNomeZona_1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                bloquearColarCtrl(evt);
            }
            public void keyReleased(KeyEvent evt) {
                aoLiberarTeclaNome(evt);
            }
            public void keyTyped(KeyEvent evt) {
                limitarDigitosNome(evt);
            }
        });

        jLabelTipoZona_1.setBackground(new Color(255, 250, 250));
        jLabelTipoZona_1.setText(textos.getString("PanelZonas.jLabelTipoZona.text")); // NOI18N

        jCmbBoxTipoZona0_1.setBackground(new Color(255, 250, 250));
        // Ten visible rows is more than the seven type entries, so the list opens without a scroll
        // bar.
        jCmbBoxTipoZona0_1.setMaximumRowCount(10);
        // This index order is shared with atualizarZona and salvarConfiguracaoZona. Index 0 is
        // textoDesabilitada, 1 is textoImediata, 2 is textoInteligente, 3 is textoTemporizada, 4
        // is textoTemporizadaInteligente, 5 is textoZona24Horas and 6 is
        // textoZona24HorasInteligente. Indexes 1 to 4 become the low type bits 0 to 3. Indexes 5
        // and 6 become 0x40 and 0x41 (0x44 and 0x45 if silent). Reordering these strings changes
        // the bytes written to the store.
        jCmbBoxTipoZona0_1.setModel(new DefaultComboBoxModel(new String[] { textoDesabilitada, textoImediata, textoInteligente, textoTemporizada, textoTemporizadaInteligente, textoZona24Horas, textoZona24HorasInteligente }));
        // "tipo" is the name that the switch statements in atualizarZona and
        // salvarConfiguracaoZona look for.
        jCmbBoxTipoZona0_1.setName("tipo"); // NOI18N
        // The listener is attached after setModel, so installing the item list triggers no save.
        // Every later setSelectedIndex on this combo fires it, whether the user or the code caused
        // the change.
        jCmbBoxTipoZona0_1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarTipo(evt);
            }
        });

        jLabelParticao0_1.setBackground(new Color(255, 250, 250));
        jLabelParticao0_1.setText(textos.getString("PanelZonas.jLabelParticaoZona.text")); // NOI18N

        jCmbBoxParticao0_1.setBackground(new Color(255, 250, 250));
        // Partition index 0, 1 and 2 become the high nibble 1, 2 and 3 of the zone byte.
        // atualizarZona maps the nibble back as id minus 1.
        jCmbBoxParticao0_1.setModel(new DefaultComboBoxModel(new String[] { textoParticaoInterna, textoParticaoExterna, textoParticaoInternaExterna }));
        // The empty tooltip is a placeholder. configurarTextos replaces it with the zone's own
        // bundle text.
        jCmbBoxParticao0_1.setToolTipText(""); // NOI18N
        jCmbBoxParticao0_1.setName("particao"); // NOI18N
        // A partition change rebuilds and rewrites the whole type byte through
        // salvarConfiguracaoZona, not just its partition bits.
        jCmbBoxParticao0_1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarParticao(evt);
            }
        });

        jCkBoxSilenciosa0_1.setBackground(new Color(255, 250, 250));
        // Each silent box is the only JCheckBox in its zone panel. salvarConfiguracaoZona and
        // habilitarCamposZona depend on that to find it without checking the name.
        jCkBoxSilenciosa0_1.setText(textos.getString("PanelZonas.jCheckBoxSilenciosa.text")); // NOI18N
        jCkBoxSilenciosa0_1.setName("silenciosa"); // NOI18N
        // The horizontal group below fixes this box's width at 128 (129 in some panels). In
        // practice only the 15-pixel preferred height is used, by the vertical group.
        jCkBoxSilenciosa0_1.setPreferredSize(new Dimension(47, 15));
        // Ticking the box calls salvarConfiguracaoZona, which reads isSelected to decide the
        // silent bit. Code that calls setSelected fires no ActionEvent, so loads and resets of
        // this box do not save by themselves.
        jCkBoxSilenciosa0_1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSilenciosa(evt);
            }
        });

        // GroupLayout adds each component to jPnlZonas_1 the first time one of its groups names
        // it. The panel's child order therefore follows the horizontal group below, which lists
        // the type combo before the partition combo. salvarConfiguracaoZona and atualizarZona make
        // one pass over the children and need that order. The other panels keep the same order.
        GroupLayout jPnlZonas_1Layout = new GroupLayout(jPnlZonas_1);
        jPnlZonas_1.setLayout(jPnlZonas_1Layout);
        // Horizontal layout: the name and type labels form one column, and the name field and type
        // combo form a second column that can grow. Below them, the partition label, partition
        // combo and silent box sit in a block with a zero-minimum trailing gap that keeps them
        // packed to the left.
        jPnlZonas_1Layout.setHorizontalGroup(
            jPnlZonas_1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_1Layout.createSequentialGroup()
                .addGroup(jPnlZonas_1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPnlZonas_1Layout.createSequentialGroup()
                        .addGroup(jPnlZonas_1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabelNomeZona_1)
                            .addComponent(jLabelTipoZona_1))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPnlZonas_1Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jCmbBoxTipoZona0_1, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(campoNomeZona_1)))
                    .addGroup(jPnlZonas_1Layout.createSequentialGroup()
                        .addGroup(jPnlZonas_1Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPnlZonas_1Layout.createSequentialGroup()
                                .addComponent(jLabelParticao0_1)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jCmbBoxParticao0_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addComponent(jCkBoxSilenciosa0_1, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertical layout: the name row, the type row and the partition row, then a fixed 33-pixel
        // gap before the silent box. Zones 3 to 18 put the sensitivity row in that space instead.
        jPnlZonas_1Layout.setVerticalGroup(
            jPnlZonas_1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_1Layout.createSequentialGroup()
                .addGroup(jPnlZonas_1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(campoNomeZona_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelNomeZona_1))
                .addGap(6, 6, 6)
                .addGroup(jPnlZonas_1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelTipoZona_1)
                    .addComponent(jCmbBoxTipoZona0_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCmbBoxParticao0_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelParticao0_1))
                .addGap(33, 33, 33)
                .addComponent(jCkBoxSilenciosa0_1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Added first, so it becomes child 0 of jPnlZonas and receives the name "1" from
        // atualizarNomesZonas.
        jPnlZonas.add(jPnlZonas_1);

        // Zone 2 repeats zone 1's layout exactly, with no sensitivity row. atualizarNomesZonas
        // gives it the same "mista" title suffix as zone 1.
        jPnlZonas_2.setBackground(new Color(255, 250, 250));
        jPnlZonas_2.setBorder(BorderFactory.createTitledBorder("Zone"));
        jPnlZonas_2.setName("0"); // NOI18N

        jLabelNomeZona_2.setBackground(new Color(255, 250, 250));
        jLabelNomeZona_2.setText(textos.getString("PanelZonas.jLabelNomeZona.text")); // NOI18N

        campoNomeZona_2.setBackground(new Color(255, 250, 250));
        campoNomeZona_2.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                bloquearColarCtrl(evt);
            }
            public void keyReleased(KeyEvent evt) {
                aoLiberarTeclaNome(evt);
            }
            public void keyTyped(KeyEvent evt) {
                limitarDigitosNome(evt);
            }
        });

        jLabelTipoZona_2.setBackground(new Color(255, 250, 250));
        jLabelTipoZona_2.setText(textos.getString("PanelZonas.jLabelTipoZona.text")); // NOI18N

        jCmbBoxTipoZona0_2.setBackground(new Color(255, 250, 250));
        jCmbBoxTipoZona0_2.setMaximumRowCount(10);
        jCmbBoxTipoZona0_2.setModel(new DefaultComboBoxModel(new String[] { textoDesabilitada, textoImediata, textoInteligente, textoTemporizada, textoTemporizadaInteligente, textoZona24Horas, textoZona24HorasInteligente }));
        jCmbBoxTipoZona0_2.setName("tipo"); // NOI18N
        jCmbBoxTipoZona0_2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarTipo(evt);
            }
        });

        jLabelParticao0_2.setBackground(new Color(255, 250, 250));
        jLabelParticao0_2.setText(textos.getString("PanelZonas.jLabelParticaoZona.text")); // NOI18N

        jCmbBoxParticao0_2.setBackground(new Color(255, 250, 250));
        jCmbBoxParticao0_2.setModel(new DefaultComboBoxModel(new String[] { textoParticaoInterna, textoParticaoExterna, textoParticaoInternaExterna }));
        jCmbBoxParticao0_2.setToolTipText(""); // NOI18N
        jCmbBoxParticao0_2.setName("particao"); // NOI18N
        jCmbBoxParticao0_2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarParticao(evt);
            }
        });

        jCkBoxSilenciosa0_2.setBackground(new Color(255, 250, 250));
        jCkBoxSilenciosa0_2.setText(textos.getString("PanelZonas.jCheckBoxSilenciosa.text")); // NOI18N
        jCkBoxSilenciosa0_2.setName("silenciosa"); // NOI18N
        jCkBoxSilenciosa0_2.setPreferredSize(new Dimension(47, 15));
        jCkBoxSilenciosa0_2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSilenciosa(evt);
            }
        });

        GroupLayout jPnlZonas_2Layout = new GroupLayout(jPnlZonas_2);
        jPnlZonas_2.setLayout(jPnlZonas_2Layout);
        jPnlZonas_2Layout.setHorizontalGroup(
            jPnlZonas_2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_2Layout.createSequentialGroup()
                .addGroup(jPnlZonas_2Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPnlZonas_2Layout.createSequentialGroup()
                        .addGroup(jPnlZonas_2Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabelNomeZona_2)
                            .addComponent(jLabelTipoZona_2))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPnlZonas_2Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jCmbBoxTipoZona0_2, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(campoNomeZona_2)))
                    .addGroup(jPnlZonas_2Layout.createSequentialGroup()
                        .addGroup(jPnlZonas_2Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPnlZonas_2Layout.createSequentialGroup()
                                .addComponent(jLabelParticao0_2)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jCmbBoxParticao0_2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addComponent(jCkBoxSilenciosa0_2, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPnlZonas_2Layout.setVerticalGroup(
            jPnlZonas_2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_2Layout.createSequentialGroup()
                .addGroup(jPnlZonas_2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(campoNomeZona_2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelNomeZona_2))
                .addGap(6, 6, 6)
                .addGroup(jPnlZonas_2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelTipoZona_2)
                    .addComponent(jCmbBoxTipoZona0_2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCmbBoxParticao0_2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelParticao0_2))
                .addGap(33, 33, 33)
                .addComponent(jCkBoxSilenciosa0_2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Second child, which atualizarNomesZonas names "2".
        jPnlZonas.add(jPnlZonas_2);

        // Zone 3 adds the sensitivity label and combo. atualizarNomesZonas gives it, and every
        // later panel, the "barramento" suffix instead of "mista".
        jPnlZonas_3.setBackground(new Color(255, 250, 250));
        jPnlZonas_3.setBorder(BorderFactory.createTitledBorder("Zone"));
        jPnlZonas_3.setName("0"); // NOI18N

        jLabelNomeZona_3.setBackground(new Color(255, 250, 250));
        jLabelNomeZona_3.setText(textos.getString("PanelZonas.jLabelNomeZona.text")); // NOI18N

        campoNomeZona_3.setBackground(new Color(255, 250, 250));
        campoNomeZona_3.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                bloquearColarCtrl(evt);
            }
            public void keyReleased(KeyEvent evt) {
                aoLiberarTeclaNome(evt);
            }
            public void keyTyped(KeyEvent evt) {
                limitarDigitosNome(evt);
            }
        });

        jLabelTipoZona_3.setBackground(new Color(255, 250, 250));
        jLabelTipoZona_3.setText(textos.getString("PanelZonas.jLabelTipoZona.text")); // NOI18N

        jCmbBoxTipoZona0_3.setBackground(new Color(255, 250, 250));
        jCmbBoxTipoZona0_3.setMaximumRowCount(10);
        jCmbBoxTipoZona0_3.setModel(new DefaultComboBoxModel(new String[] { textoDesabilitada, textoImediata, textoInteligente, textoTemporizada, textoTemporizadaInteligente, textoZona24Horas, textoZona24HorasInteligente }));
        jCmbBoxTipoZona0_3.setName("tipo"); // NOI18N
        jCmbBoxTipoZona0_3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarTipo(evt);
            }
        });

        jLabelParticao0_3.setBackground(new Color(255, 250, 250));
        jLabelParticao0_3.setText(textos.getString("PanelZonas.jLabelParticaoZona.text")); // NOI18N

        jCmbBoxParticao0_3.setBackground(new Color(255, 250, 250));
        jCmbBoxParticao0_3.setModel(new DefaultComboBoxModel(new String[] { textoParticaoInterna, textoParticaoExterna, textoParticaoInternaExterna }));
        jCmbBoxParticao0_3.setToolTipText(""); // NOI18N
        jCmbBoxParticao0_3.setName("particao"); // NOI18N
        jCmbBoxParticao0_3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarParticao(evt);
            }
        });

        jLabelSensibilidadeZona_3.setBackground(new Color(255, 250, 250));
        jLabelSensibilidadeZona_3.setText(textos.getString("PanelZonas.jLabelSensibilidadeZona.text")); // NOI18N

        jCmbBoxSensibilidade0_3.setBackground(new Color(255, 250, 250));
        // The sensitivity index is stored as is: the first entry (textoSensibilidadeMinima) is 0,
        // the middle one is 1 and the last one is 2. atualizarZona maps stored values 0 to 2 back
        // to the same indexes.
        jCmbBoxSensibilidade0_3.setModel(new DefaultComboBoxModel(new String[] { textoSensibilidadeMinima, textoSensibilidadeMedia, textoSensibilidadeMaxima }));
        jCmbBoxSensibilidade0_3.setName("sensibilidade"); // NOI18N
        // This listener saves directly through salvarSensibilidade, which ignores the event while
        // atualizandoZona is set. A reset to 0 in habilitarCamposZona outside a load is written.
        jCmbBoxSensibilidade0_3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSensibilidade(evt);
            }
        });

        jCkBoxSilenciosa0_3.setBackground(new Color(255, 250, 250));
        jCkBoxSilenciosa0_3.setText(textos.getString("PanelZonas.jCheckBoxSilenciosa.text")); // NOI18N
        jCkBoxSilenciosa0_3.setName("silenciosa"); // NOI18N
        jCkBoxSilenciosa0_3.setPreferredSize(new Dimension(47, 15));
        jCkBoxSilenciosa0_3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSilenciosa(evt);
            }
        });

        GroupLayout jPnlZonas_3Layout = new GroupLayout(jPnlZonas_3);
        jPnlZonas_3.setLayout(jPnlZonas_3Layout);
        // Compared with zone 1, the partition and sensitivity labels share a column. Their two
        // combos sit in a non-resizable parallel group, so both take the width of the wider combo
        // and line up under each other.
        jPnlZonas_3Layout.setHorizontalGroup(
            jPnlZonas_3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_3Layout.createSequentialGroup()
                .addGroup(jPnlZonas_3Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPnlZonas_3Layout.createSequentialGroup()
                        .addGroup(jPnlZonas_3Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabelNomeZona_3)
                            .addComponent(jLabelTipoZona_3))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPnlZonas_3Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jCmbBoxTipoZona0_3, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(campoNomeZona_3)))
                    .addGroup(jPnlZonas_3Layout.createSequentialGroup()
                        .addGroup(jPnlZonas_3Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPnlZonas_3Layout.createSequentialGroup()
                                .addGroup(jPnlZonas_3Layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jLabelParticao0_3)
                                    .addComponent(jLabelSensibilidadeZona_3))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPnlZonas_3Layout.createParallelGroup(Alignment.LEADING, false)
                                    .addComponent(jCmbBoxParticao0_3, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jCmbBoxSensibilidade0_3, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                            .addComponent(jCkBoxSilenciosa0_3, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The sensitivity row is inserted after the partition row. A standard UNRELATED gap
        // replaces the fixed 33-pixel gap before the silent box.
        jPnlZonas_3Layout.setVerticalGroup(
            jPnlZonas_3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_3Layout.createSequentialGroup()
                .addGroup(jPnlZonas_3Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(campoNomeZona_3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelNomeZona_3))
                .addGap(6, 6, 6)
                .addGroup(jPnlZonas_3Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelTipoZona_3)
                    .addComponent(jCmbBoxTipoZona0_3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_3Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCmbBoxParticao0_3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelParticao0_3))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_3Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCmbBoxSensibilidade0_3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelSensibilidadeZona_3))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jCkBoxSilenciosa0_3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Third child of jPnlZonas, so it is zone 3 once atualizarNomesZonas has run.
        jPnlZonas.add(jPnlZonas_3);

        // Zone 4 copies zone 3's controls, listeners and layout line for line.
        jPnlZonas_4.setBackground(new Color(255, 250, 250));
        jPnlZonas_4.setBorder(BorderFactory.createTitledBorder("Zone"));
        jPnlZonas_4.setName("0"); // NOI18N

        jLabelNomeZona_4.setBackground(new Color(255, 250, 250));
        jLabelNomeZona_4.setText(textos.getString("PanelZonas.jLabelNomeZona.text")); // NOI18N

        campoNomeZona_4.setBackground(new Color(255, 250, 250));
        campoNomeZona_4.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                bloquearColarCtrl(evt);
            }
            public void keyReleased(KeyEvent evt) {
                aoLiberarTeclaNome(evt);
            }
            public void keyTyped(KeyEvent evt) {
                limitarDigitosNome(evt);
            }
        });

        jLabelTipoZona_4.setBackground(new Color(255, 250, 250));
        jLabelTipoZona_4.setText(textos.getString("PanelZonas.jLabelTipoZona.text")); // NOI18N

        jCmbBoxTipoZona0_4.setBackground(new Color(255, 250, 250));
        jCmbBoxTipoZona0_4.setMaximumRowCount(10);
        jCmbBoxTipoZona0_4.setModel(new DefaultComboBoxModel(new String[] { textoDesabilitada, textoImediata, textoInteligente, textoTemporizada, textoTemporizadaInteligente, textoZona24Horas, textoZona24HorasInteligente }));
        jCmbBoxTipoZona0_4.setName("tipo"); // NOI18N
        jCmbBoxTipoZona0_4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarTipo(evt);
            }
        });

        jLabelParticao0_4.setBackground(new Color(255, 250, 250));
        jLabelParticao0_4.setText(textos.getString("PanelZonas.jLabelParticaoZona.text")); // NOI18N

        jCmbBoxParticao0_4.setBackground(new Color(255, 250, 250));
        jCmbBoxParticao0_4.setModel(new DefaultComboBoxModel(new String[] { textoParticaoInterna, textoParticaoExterna, textoParticaoInternaExterna }));
        jCmbBoxParticao0_4.setToolTipText(""); // NOI18N
        jCmbBoxParticao0_4.setName("particao"); // NOI18N
        jCmbBoxParticao0_4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarParticao(evt);
            }
        });

        jLabelSensibilidadeZona_4.setBackground(new Color(255, 250, 250));
        jLabelSensibilidadeZona_4.setText(textos.getString("PanelZonas.jLabelSensibilidadeZona.text")); // NOI18N

        jCmbBoxSensibilidade0_4.setBackground(new Color(255, 250, 250));
        jCmbBoxSensibilidade0_4.setModel(new DefaultComboBoxModel(new String[] { textoSensibilidadeMinima, textoSensibilidadeMedia, textoSensibilidadeMaxima }));
        jCmbBoxSensibilidade0_4.setName("sensibilidade"); // NOI18N
        jCmbBoxSensibilidade0_4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSensibilidade(evt);
            }
        });

        jCkBoxSilenciosa0_4.setBackground(new Color(255, 250, 250));
        jCkBoxSilenciosa0_4.setText(textos.getString("PanelZonas.jCheckBoxSilenciosa.text")); // NOI18N
        jCkBoxSilenciosa0_4.setName("silenciosa"); // NOI18N
        jCkBoxSilenciosa0_4.setPreferredSize(new Dimension(47, 15));
        jCkBoxSilenciosa0_4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSilenciosa(evt);
            }
        });

        GroupLayout jPnlZonas_4Layout = new GroupLayout(jPnlZonas_4);
        jPnlZonas_4.setLayout(jPnlZonas_4Layout);
        jPnlZonas_4Layout.setHorizontalGroup(
            jPnlZonas_4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_4Layout.createSequentialGroup()
                .addGroup(jPnlZonas_4Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPnlZonas_4Layout.createSequentialGroup()
                        .addGroup(jPnlZonas_4Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabelNomeZona_4)
                            .addComponent(jLabelTipoZona_4))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPnlZonas_4Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jCmbBoxTipoZona0_4, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(campoNomeZona_4)))
                    .addGroup(jPnlZonas_4Layout.createSequentialGroup()
                        .addGroup(jPnlZonas_4Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPnlZonas_4Layout.createSequentialGroup()
                                .addGroup(jPnlZonas_4Layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jLabelParticao0_4)
                                    .addComponent(jLabelSensibilidadeZona_4))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPnlZonas_4Layout.createParallelGroup(Alignment.LEADING, false)
                                    .addComponent(jCmbBoxParticao0_4, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jCmbBoxSensibilidade0_4, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                            .addComponent(jCkBoxSilenciosa0_4, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPnlZonas_4Layout.setVerticalGroup(
            jPnlZonas_4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_4Layout.createSequentialGroup()
                .addGroup(jPnlZonas_4Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(campoNomeZona_4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelNomeZona_4))
                .addGap(6, 6, 6)
                .addGroup(jPnlZonas_4Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelTipoZona_4)
                    .addComponent(jCmbBoxTipoZona0_4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_4Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCmbBoxParticao0_4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelParticao0_4))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_4Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCmbBoxSensibilidade0_4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelSensibilidadeZona_4))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jCkBoxSilenciosa0_4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Fourth child of jPnlZonas, which atualizarNomesZonas names "4".
        jPnlZonas.add(jPnlZonas_4);

        // Zone 5 has the same controls and listeners as zone 3. Only its horizontal layout
        // differs.
        jPnlZonas_5.setBackground(new Color(255, 250, 250));
        jPnlZonas_5.setBorder(BorderFactory.createTitledBorder("Zone"));
        jPnlZonas_5.setName("0"); // NOI18N

        jLabelNomeZona_5.setBackground(new Color(255, 250, 250));
        jLabelNomeZona_5.setText(textos.getString("PanelZonas.jLabelNomeZona.text")); // NOI18N

        campoNomeZona_5.setBackground(new Color(255, 250, 250));
        campoNomeZona_5.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                bloquearColarCtrl(evt);
            }
            public void keyReleased(KeyEvent evt) {
                aoLiberarTeclaNome(evt);
            }
            public void keyTyped(KeyEvent evt) {
                limitarDigitosNome(evt);
            }
        });

        jLabelTipoZona_5.setBackground(new Color(255, 250, 250));
        jLabelTipoZona_5.setText(textos.getString("PanelZonas.jLabelTipoZona.text")); // NOI18N

        jCmbBoxTipoZona0_5.setBackground(new Color(255, 250, 250));
        jCmbBoxTipoZona0_5.setMaximumRowCount(10);
        jCmbBoxTipoZona0_5.setModel(new DefaultComboBoxModel(new String[] { textoDesabilitada, textoImediata, textoInteligente, textoTemporizada, textoTemporizadaInteligente, textoZona24Horas, textoZona24HorasInteligente }));
        jCmbBoxTipoZona0_5.setName("tipo"); // NOI18N
        jCmbBoxTipoZona0_5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarTipo(evt);
            }
        });

        jLabelParticao0_5.setBackground(new Color(255, 250, 250));
        jLabelParticao0_5.setText(textos.getString("PanelZonas.jLabelParticaoZona.text")); // NOI18N

        jCmbBoxParticao0_5.setBackground(new Color(255, 250, 250));
        jCmbBoxParticao0_5.setModel(new DefaultComboBoxModel(new String[] { textoParticaoInterna, textoParticaoExterna, textoParticaoInternaExterna }));
        jCmbBoxParticao0_5.setToolTipText(""); // NOI18N
        jCmbBoxParticao0_5.setName("particao"); // NOI18N
        jCmbBoxParticao0_5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarParticao(evt);
            }
        });

        jLabelSensibilidadeZona_5.setBackground(new Color(255, 250, 250));
        jLabelSensibilidadeZona_5.setText(textos.getString("PanelZonas.jLabelSensibilidadeZona.text")); // NOI18N

        jCmbBoxSensibilidade0_5.setBackground(new Color(255, 250, 250));
        jCmbBoxSensibilidade0_5.setModel(new DefaultComboBoxModel(new String[] { textoSensibilidadeMinima, textoSensibilidadeMedia, textoSensibilidadeMaxima }));
        jCmbBoxSensibilidade0_5.setName("sensibilidade"); // NOI18N
        jCmbBoxSensibilidade0_5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSensibilidade(evt);
            }
        });

        jCkBoxSilenciosa0_5.setBackground(new Color(255, 250, 250));
        jCkBoxSilenciosa0_5.setText(textos.getString("PanelZonas.jCheckBoxSilenciosa.text")); // NOI18N
        jCkBoxSilenciosa0_5.setName("silenciosa"); // NOI18N
        jCkBoxSilenciosa0_5.setPreferredSize(new Dimension(47, 15));
        jCkBoxSilenciosa0_5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSilenciosa(evt);
            }
        });

        GroupLayout jPnlZonas_5Layout = new GroupLayout(jPnlZonas_5);
        jPnlZonas_5.setLayout(jPnlZonas_5Layout);
        // Here the partition and sensitivity labels may stretch up to 32767 inside a non-resizable
        // group, so both take the wider label's width. The row ends with a fixed 10-pixel right
        // gap instead of the container gap. Zones 7, 8, 11, 12, 13 and 17 use this same
        // arrangement.
        jPnlZonas_5Layout.setHorizontalGroup(
            jPnlZonas_5Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_5Layout.createSequentialGroup()
                .addGroup(jPnlZonas_5Layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(Alignment.LEADING, jPnlZonas_5Layout.createSequentialGroup()
                        .addGroup(jPnlZonas_5Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabelNomeZona_5)
                            .addComponent(jLabelTipoZona_5))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPnlZonas_5Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(campoNomeZona_5)
                            .addComponent(jCmbBoxTipoZona0_5, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(jPnlZonas_5Layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jCkBoxSilenciosa0_5, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                        .addGroup(Alignment.LEADING, jPnlZonas_5Layout.createSequentialGroup()
                            .addGroup(jPnlZonas_5Layout.createParallelGroup(Alignment.TRAILING, false)
                                .addComponent(jLabelParticao0_5, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                                .addComponent(jLabelSensibilidadeZona_5, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(jPnlZonas_5Layout.createParallelGroup(Alignment.LEADING, false)
                                .addComponent(jCmbBoxParticao0_5, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jCmbBoxSensibilidade0_5, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))
                .addGap(10, 10, 10))
        );
        // Same row order and gaps as zone 3. Listing the sensitivity label before its combo in the
        // baseline group changes nothing in the result.
        jPnlZonas_5Layout.setVerticalGroup(
            jPnlZonas_5Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_5Layout.createSequentialGroup()
                .addGroup(jPnlZonas_5Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(campoNomeZona_5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelNomeZona_5))
                .addGap(6, 6, 6)
                .addGroup(jPnlZonas_5Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelTipoZona_5)
                    .addComponent(jCmbBoxTipoZona0_5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_5Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCmbBoxParticao0_5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelParticao0_5))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_5Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelSensibilidadeZona_5)
                    .addComponent(jCmbBoxSensibilidade0_5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jCkBoxSilenciosa0_5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Fifth child of jPnlZonas, so it is zone 5.
        jPnlZonas.add(jPnlZonas_5);

        // Zone 6 has zone 3's controls and listeners.
        jPnlZonas_6.setBackground(new Color(255, 250, 250));
        jPnlZonas_6.setBorder(BorderFactory.createTitledBorder("Zone"));
        jPnlZonas_6.setName("0"); // NOI18N

        jLabelNomeZona_6.setBackground(new Color(255, 250, 250));
        jLabelNomeZona_6.setText(textos.getString("PanelZonas.jLabelNomeZona.text")); // NOI18N

        campoNomeZona_6.setBackground(new Color(255, 250, 250));
        campoNomeZona_6.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                bloquearColarCtrl(evt);
            }
            public void keyReleased(KeyEvent evt) {
                aoLiberarTeclaNome(evt);
            }
            public void keyTyped(KeyEvent evt) {
                limitarDigitosNome(evt);
            }
        });

        jLabelTipoZona_6.setBackground(new Color(255, 250, 250));
        jLabelTipoZona_6.setText(textos.getString("PanelZonas.jLabelTipoZona.text")); // NOI18N

        jCmbBoxTipoZona0_6.setBackground(new Color(255, 250, 250));
        jCmbBoxTipoZona0_6.setMaximumRowCount(10);
        jCmbBoxTipoZona0_6.setModel(new DefaultComboBoxModel(new String[] { textoDesabilitada, textoImediata, textoInteligente, textoTemporizada, textoTemporizadaInteligente, textoZona24Horas, textoZona24HorasInteligente }));
        jCmbBoxTipoZona0_6.setName("tipo"); // NOI18N
        jCmbBoxTipoZona0_6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarTipo(evt);
            }
        });

        jLabelParticao0_6.setBackground(new Color(255, 250, 250));
        jLabelParticao0_6.setText(textos.getString("PanelZonas.jLabelParticaoZona.text")); // NOI18N

        jCmbBoxParticao0_6.setBackground(new Color(255, 250, 250));
        jCmbBoxParticao0_6.setModel(new DefaultComboBoxModel(new String[] { textoParticaoInterna, textoParticaoExterna, textoParticaoInternaExterna }));
        jCmbBoxParticao0_6.setToolTipText(""); // NOI18N
        jCmbBoxParticao0_6.setName("particao"); // NOI18N
        jCmbBoxParticao0_6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarParticao(evt);
            }
        });

        jLabelSensibilidadeZona_6.setBackground(new Color(255, 250, 250));
        jLabelSensibilidadeZona_6.setText(textos.getString("PanelZonas.jLabelSensibilidadeZona.text")); // NOI18N

        jCmbBoxSensibilidade0_6.setBackground(new Color(255, 250, 250));
        jCmbBoxSensibilidade0_6.setModel(new DefaultComboBoxModel(new String[] { textoSensibilidadeMinima, textoSensibilidadeMedia, textoSensibilidadeMaxima }));
        jCmbBoxSensibilidade0_6.setName("sensibilidade"); // NOI18N
        jCmbBoxSensibilidade0_6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSensibilidade(evt);
            }
        });

        jCkBoxSilenciosa0_6.setBackground(new Color(255, 250, 250));
        jCkBoxSilenciosa0_6.setText(textos.getString("PanelZonas.jCheckBoxSilenciosa.text")); // NOI18N
        jCkBoxSilenciosa0_6.setName("silenciosa"); // NOI18N
        jCkBoxSilenciosa0_6.setPreferredSize(new Dimension(47, 15));
        jCkBoxSilenciosa0_6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSilenciosa(evt);
            }
        });

        GroupLayout jPnlZonas_6Layout = new GroupLayout(jPnlZonas_6);
        jPnlZonas_6.setLayout(jPnlZonas_6Layout);
        // The silent box sits directly in the outer column instead of in a nested group. The
        // partition and sensitivity block is laid out as in zone 5, but the row ends with the
        // container gap.
        jPnlZonas_6Layout.setHorizontalGroup(
            jPnlZonas_6Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_6Layout.createSequentialGroup()
                .addGroup(jPnlZonas_6Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPnlZonas_6Layout.createSequentialGroup()
                        .addGroup(jPnlZonas_6Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabelNomeZona_6)
                            .addComponent(jLabelTipoZona_6))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPnlZonas_6Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(campoNomeZona_6)
                            .addComponent(jCmbBoxTipoZona0_6, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(jCkBoxSilenciosa0_6, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPnlZonas_6Layout.createSequentialGroup()
                        .addGroup(jPnlZonas_6Layout.createParallelGroup(Alignment.TRAILING, false)
                            .addComponent(jLabelParticao0_6, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                            .addComponent(jLabelSensibilidadeZona_6, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPnlZonas_6Layout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(jCmbBoxParticao0_6, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jCmbBoxSensibilidade0_6, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap())
        );
        // Same vertical rows as zone 3.
        jPnlZonas_6Layout.setVerticalGroup(
            jPnlZonas_6Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_6Layout.createSequentialGroup()
                .addGroup(jPnlZonas_6Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(campoNomeZona_6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelNomeZona_6))
                .addGap(6, 6, 6)
                .addGroup(jPnlZonas_6Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelTipoZona_6)
                    .addComponent(jCmbBoxTipoZona0_6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_6Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCmbBoxParticao0_6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelParticao0_6))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_6Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCmbBoxSensibilidade0_6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelSensibilidadeZona_6))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jCkBoxSilenciosa0_6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Sixth child of jPnlZonas, so it is zone 6.
        jPnlZonas.add(jPnlZonas_6);

        // Zone 7 has zone 3's controls and listeners and zone 5's layout.
        jPnlZonas_7.setBackground(new Color(255, 250, 250));
        jPnlZonas_7.setBorder(BorderFactory.createTitledBorder("Zone"));
        jPnlZonas_7.setName("0"); // NOI18N

        jLabelNomeZona_7.setBackground(new Color(255, 250, 250));
        jLabelNomeZona_7.setText(textos.getString("PanelZonas.jLabelNomeZona.text")); // NOI18N

        campoNomeZona_7.setBackground(new Color(255, 250, 250));
        campoNomeZona_7.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                bloquearColarCtrl(evt);
            }
            public void keyReleased(KeyEvent evt) {
                aoLiberarTeclaNome(evt);
            }
            public void keyTyped(KeyEvent evt) {
                limitarDigitosNome(evt);
            }
        });

        jLabelTipoZona_7.setBackground(new Color(255, 250, 250));
        jLabelTipoZona_7.setText(textos.getString("PanelZonas.jLabelTipoZona.text")); // NOI18N

        jCmbBoxTipoZona0_7.setBackground(new Color(255, 250, 250));
        jCmbBoxTipoZona0_7.setMaximumRowCount(10);
        jCmbBoxTipoZona0_7.setModel(new DefaultComboBoxModel(new String[] { textoDesabilitada, textoImediata, textoInteligente, textoTemporizada, textoTemporizadaInteligente, textoZona24Horas, textoZona24HorasInteligente }));
        jCmbBoxTipoZona0_7.setName("tipo"); // NOI18N
        jCmbBoxTipoZona0_7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarTipo(evt);
            }
        });

        jLabelParticao0_7.setBackground(new Color(255, 250, 250));
        jLabelParticao0_7.setText(textos.getString("PanelZonas.jLabelParticaoZona.text")); // NOI18N

        jCmbBoxParticao0_7.setBackground(new Color(255, 250, 250));
        jCmbBoxParticao0_7.setModel(new DefaultComboBoxModel(new String[] { textoParticaoInterna, textoParticaoExterna, textoParticaoInternaExterna }));
        jCmbBoxParticao0_7.setToolTipText(""); // NOI18N
        jCmbBoxParticao0_7.setName("particao"); // NOI18N
        jCmbBoxParticao0_7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarParticao(evt);
            }
        });

        jLabelSensibilidadeZona_7.setBackground(new Color(255, 250, 250));
        jLabelSensibilidadeZona_7.setText(textos.getString("PanelZonas.jLabelSensibilidadeZona.text")); // NOI18N

        jCmbBoxSensibilidade0_7.setBackground(new Color(255, 250, 250));
        jCmbBoxSensibilidade0_7.setModel(new DefaultComboBoxModel(new String[] { textoSensibilidadeMinima, textoSensibilidadeMedia, textoSensibilidadeMaxima }));
        jCmbBoxSensibilidade0_7.setName("sensibilidade"); // NOI18N
        jCmbBoxSensibilidade0_7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSensibilidade(evt);
            }
        });

        jCkBoxSilenciosa0_7.setBackground(new Color(255, 250, 250));
        jCkBoxSilenciosa0_7.setText(textos.getString("PanelZonas.jCheckBoxSilenciosa.text")); // NOI18N
        jCkBoxSilenciosa0_7.setName("silenciosa"); // NOI18N
        jCkBoxSilenciosa0_7.setPreferredSize(new Dimension(47, 15));
        jCkBoxSilenciosa0_7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSilenciosa(evt);
            }
        });

        GroupLayout jPnlZonas_7Layout = new GroupLayout(jPnlZonas_7);
        jPnlZonas_7.setLayout(jPnlZonas_7Layout);
        // Identical in structure to zone 5's horizontal group, including the 10-pixel right gap.
        jPnlZonas_7Layout.setHorizontalGroup(
            jPnlZonas_7Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_7Layout.createSequentialGroup()
                .addGroup(jPnlZonas_7Layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(Alignment.LEADING, jPnlZonas_7Layout.createSequentialGroup()
                        .addGroup(jPnlZonas_7Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabelNomeZona_7)
                            .addComponent(jLabelTipoZona_7))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPnlZonas_7Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(campoNomeZona_7)
                            .addComponent(jCmbBoxTipoZona0_7, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(jPnlZonas_7Layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jCkBoxSilenciosa0_7, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                        .addGroup(Alignment.LEADING, jPnlZonas_7Layout.createSequentialGroup()
                            .addGroup(jPnlZonas_7Layout.createParallelGroup(Alignment.TRAILING, false)
                                .addComponent(jLabelParticao0_7, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                                .addComponent(jLabelSensibilidadeZona_7, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(jPnlZonas_7Layout.createParallelGroup(Alignment.LEADING, false)
                                .addComponent(jCmbBoxParticao0_7, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jCmbBoxSensibilidade0_7, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))
                .addGap(10, 10, 10))
        );
        jPnlZonas_7Layout.setVerticalGroup(
            jPnlZonas_7Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_7Layout.createSequentialGroup()
                .addGroup(jPnlZonas_7Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(campoNomeZona_7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelNomeZona_7))
                .addGap(6, 6, 6)
                .addGroup(jPnlZonas_7Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelTipoZona_7)
                    .addComponent(jCmbBoxTipoZona0_7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_7Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCmbBoxParticao0_7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelParticao0_7))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_7Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelSensibilidadeZona_7)
                    .addComponent(jCmbBoxSensibilidade0_7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jCkBoxSilenciosa0_7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Seventh child of jPnlZonas, so it is zone 7.
        jPnlZonas.add(jPnlZonas_7);

        // Zone 8 repeats zone 7.
        jPnlZonas_8.setBackground(new Color(255, 250, 250));
        jPnlZonas_8.setBorder(BorderFactory.createTitledBorder("Zone"));
        jPnlZonas_8.setName("0"); // NOI18N

        jLabelNomeZona_8.setBackground(new Color(255, 250, 250));
        jLabelNomeZona_8.setText(textos.getString("PanelZonas.jLabelNomeZona.text")); // NOI18N

        campoNomeZona_8.setBackground(new Color(255, 250, 250));
        campoNomeZona_8.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                bloquearColarCtrl(evt);
            }
            public void keyReleased(KeyEvent evt) {
                aoLiberarTeclaNome(evt);
            }
            public void keyTyped(KeyEvent evt) {
                limitarDigitosNome(evt);
            }
        });

        jLabelTipoZona_8.setBackground(new Color(255, 250, 250));
        jLabelTipoZona_8.setText(textos.getString("PanelZonas.jLabelTipoZona.text")); // NOI18N

        jCmbBoxTipoZona0_8.setBackground(new Color(255, 250, 250));
        jCmbBoxTipoZona0_8.setMaximumRowCount(10);
        jCmbBoxTipoZona0_8.setModel(new DefaultComboBoxModel(new String[] { textoDesabilitada, textoImediata, textoInteligente, textoTemporizada, textoTemporizadaInteligente, textoZona24Horas, textoZona24HorasInteligente }));
        jCmbBoxTipoZona0_8.setName("tipo"); // NOI18N
        jCmbBoxTipoZona0_8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarTipo(evt);
            }
        });

        jLabelParticao0_8.setBackground(new Color(255, 250, 250));
        jLabelParticao0_8.setText(textos.getString("PanelZonas.jLabelParticaoZona.text")); // NOI18N

        jCmbBoxParticao0_8.setBackground(new Color(255, 250, 250));
        jCmbBoxParticao0_8.setModel(new DefaultComboBoxModel(new String[] { textoParticaoInterna, textoParticaoExterna, textoParticaoInternaExterna }));
        jCmbBoxParticao0_8.setToolTipText(""); // NOI18N
        jCmbBoxParticao0_8.setName("particao"); // NOI18N
        jCmbBoxParticao0_8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarParticao(evt);
            }
        });

        jLabelSensibilidadeZona_8.setBackground(new Color(255, 250, 250));
        jLabelSensibilidadeZona_8.setText(textos.getString("PanelZonas.jLabelSensibilidadeZona.text")); // NOI18N

        jCmbBoxSensibilidade0_8.setBackground(new Color(255, 250, 250));
        jCmbBoxSensibilidade0_8.setModel(new DefaultComboBoxModel(new String[] { textoSensibilidadeMinima, textoSensibilidadeMedia, textoSensibilidadeMaxima }));
        jCmbBoxSensibilidade0_8.setName("sensibilidade"); // NOI18N
        jCmbBoxSensibilidade0_8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSensibilidade(evt);
            }
        });

        jCkBoxSilenciosa0_8.setBackground(new Color(255, 250, 250));
        jCkBoxSilenciosa0_8.setText(textos.getString("PanelZonas.jCheckBoxSilenciosa.text")); // NOI18N
        jCkBoxSilenciosa0_8.setName("silenciosa"); // NOI18N
        jCkBoxSilenciosa0_8.setPreferredSize(new Dimension(47, 15));
        jCkBoxSilenciosa0_8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSilenciosa(evt);
            }
        });

        GroupLayout jPnlZonas_8Layout = new GroupLayout(jPnlZonas_8);
        jPnlZonas_8.setLayout(jPnlZonas_8Layout);
        // Same horizontal structure as zone 5.
        jPnlZonas_8Layout.setHorizontalGroup(
            jPnlZonas_8Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_8Layout.createSequentialGroup()
                .addGroup(jPnlZonas_8Layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(Alignment.LEADING, jPnlZonas_8Layout.createSequentialGroup()
                        .addGroup(jPnlZonas_8Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabelNomeZona_8)
                            .addComponent(jLabelTipoZona_8))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPnlZonas_8Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(campoNomeZona_8)
                            .addComponent(jCmbBoxTipoZona0_8, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(jPnlZonas_8Layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jCkBoxSilenciosa0_8, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                        .addGroup(Alignment.LEADING, jPnlZonas_8Layout.createSequentialGroup()
                            .addGroup(jPnlZonas_8Layout.createParallelGroup(Alignment.TRAILING, false)
                                .addComponent(jLabelParticao0_8, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                                .addComponent(jLabelSensibilidadeZona_8, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(jPnlZonas_8Layout.createParallelGroup(Alignment.LEADING, false)
                                .addComponent(jCmbBoxParticao0_8, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jCmbBoxSensibilidade0_8, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))
                .addGap(10, 10, 10))
        );
        jPnlZonas_8Layout.setVerticalGroup(
            jPnlZonas_8Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_8Layout.createSequentialGroup()
                .addGroup(jPnlZonas_8Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(campoNomeZona_8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelNomeZona_8))
                .addGap(6, 6, 6)
                .addGroup(jPnlZonas_8Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelTipoZona_8)
                    .addComponent(jCmbBoxTipoZona0_8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_8Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCmbBoxParticao0_8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelParticao0_8))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_8Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelSensibilidadeZona_8)
                    .addComponent(jCmbBoxSensibilidade0_8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jCkBoxSilenciosa0_8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Eighth child of jPnlZonas, so it is zone 8.
        jPnlZonas.add(jPnlZonas_8);

        // Zone 9 repeats zone 3, layout included.
        jPnlZonas_9.setBackground(new Color(255, 250, 250));
        jPnlZonas_9.setBorder(BorderFactory.createTitledBorder("Zone"));
        jPnlZonas_9.setName("0"); // NOI18N

        jLabelNomeZona_9.setBackground(new Color(255, 250, 250));
        jLabelNomeZona_9.setText(textos.getString("PanelZonas.jLabelNomeZona.text")); // NOI18N

        campoNomeZona_9.setBackground(new Color(255, 250, 250));
        campoNomeZona_9.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                bloquearColarCtrl(evt);
            }
            public void keyReleased(KeyEvent evt) {
                aoLiberarTeclaNome(evt);
            }
            public void keyTyped(KeyEvent evt) {
                limitarDigitosNome(evt);
            }
        });

        jLabelTipoZona_9.setBackground(new Color(255, 250, 250));
        jLabelTipoZona_9.setText(textos.getString("PanelZonas.jLabelTipoZona.text")); // NOI18N

        jCmbBoxTipoZona0_9.setBackground(new Color(255, 250, 250));
        jCmbBoxTipoZona0_9.setMaximumRowCount(10);
        jCmbBoxTipoZona0_9.setModel(new DefaultComboBoxModel(new String[] { textoDesabilitada, textoImediata, textoInteligente, textoTemporizada, textoTemporizadaInteligente, textoZona24Horas, textoZona24HorasInteligente }));
        jCmbBoxTipoZona0_9.setName("tipo"); // NOI18N
        jCmbBoxTipoZona0_9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarTipo(evt);
            }
        });

        jLabelParticao0_9.setBackground(new Color(255, 250, 250));
        jLabelParticao0_9.setText(textos.getString("PanelZonas.jLabelParticaoZona.text")); // NOI18N

        jCmbBoxParticao0_9.setBackground(new Color(255, 250, 250));
        jCmbBoxParticao0_9.setModel(new DefaultComboBoxModel(new String[] { textoParticaoInterna, textoParticaoExterna, textoParticaoInternaExterna }));
        jCmbBoxParticao0_9.setToolTipText(""); // NOI18N
        jCmbBoxParticao0_9.setName("particao"); // NOI18N
        jCmbBoxParticao0_9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarParticao(evt);
            }
        });

        jLabelSensibilidadeZona_9.setBackground(new Color(255, 250, 250));
        jLabelSensibilidadeZona_9.setText(textos.getString("PanelZonas.jLabelSensibilidadeZona.text")); // NOI18N

        jCmbBoxSensibilidade0_9.setBackground(new Color(255, 250, 250));
        jCmbBoxSensibilidade0_9.setModel(new DefaultComboBoxModel(new String[] { textoSensibilidadeMinima, textoSensibilidadeMedia, textoSensibilidadeMaxima }));
        jCmbBoxSensibilidade0_9.setName("sensibilidade"); // NOI18N
        jCmbBoxSensibilidade0_9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSensibilidade(evt);
            }
        });

        jCkBoxSilenciosa0_9.setBackground(new Color(255, 250, 250));
        jCkBoxSilenciosa0_9.setText(textos.getString("PanelZonas.jCheckBoxSilenciosa.text")); // NOI18N
        jCkBoxSilenciosa0_9.setName("silenciosa"); // NOI18N
        jCkBoxSilenciosa0_9.setPreferredSize(new Dimension(47, 15));
        jCkBoxSilenciosa0_9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSilenciosa(evt);
            }
        });

        GroupLayout jPnlZonas_9Layout = new GroupLayout(jPnlZonas_9);
        jPnlZonas_9.setLayout(jPnlZonas_9Layout);
        // Same horizontal structure as zone 3, with partition and sensitivity combos of equal
        // width.
        jPnlZonas_9Layout.setHorizontalGroup(
            jPnlZonas_9Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_9Layout.createSequentialGroup()
                .addGroup(jPnlZonas_9Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPnlZonas_9Layout.createSequentialGroup()
                        .addGroup(jPnlZonas_9Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabelNomeZona_9)
                            .addComponent(jLabelTipoZona_9))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPnlZonas_9Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jCmbBoxTipoZona0_9, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(campoNomeZona_9)))
                    .addGroup(jPnlZonas_9Layout.createSequentialGroup()
                        .addGroup(jPnlZonas_9Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPnlZonas_9Layout.createSequentialGroup()
                                .addGroup(jPnlZonas_9Layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jLabelParticao0_9)
                                    .addComponent(jLabelSensibilidadeZona_9))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPnlZonas_9Layout.createParallelGroup(Alignment.LEADING, false)
                                    .addComponent(jCmbBoxParticao0_9, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jCmbBoxSensibilidade0_9, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                            .addComponent(jCkBoxSilenciosa0_9, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPnlZonas_9Layout.setVerticalGroup(
            jPnlZonas_9Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_9Layout.createSequentialGroup()
                .addGroup(jPnlZonas_9Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(campoNomeZona_9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelNomeZona_9))
                .addGap(6, 6, 6)
                .addGroup(jPnlZonas_9Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelTipoZona_9)
                    .addComponent(jCmbBoxTipoZona0_9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_9Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCmbBoxParticao0_9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelParticao0_9))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_9Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelSensibilidadeZona_9)
                    .addComponent(jCmbBoxSensibilidade0_9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jCkBoxSilenciosa0_9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Ninth child of jPnlZonas, so it is zone 9.
        jPnlZonas.add(jPnlZonas_9);

        // Zone 10 repeats zone 3, layout included.
        jPnlZonas_10.setBackground(new Color(255, 250, 250));
        jPnlZonas_10.setBorder(BorderFactory.createTitledBorder("Zone"));
        jPnlZonas_10.setName("0"); // NOI18N

        jLabelNomeZona_10.setBackground(new Color(255, 250, 250));
        jLabelNomeZona_10.setText(textos.getString("PanelZonas.jLabelNomeZona.text")); // NOI18N

        campoNomeZona_10.setBackground(new Color(255, 250, 250));
        campoNomeZona_10.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                bloquearColarCtrl(evt);
            }
            public void keyReleased(KeyEvent evt) {
                aoLiberarTeclaNome(evt);
            }
            public void keyTyped(KeyEvent evt) {
                limitarDigitosNome(evt);
            }
        });

        jLabelTipoZona_10.setBackground(new Color(255, 250, 250));
        jLabelTipoZona_10.setText(textos.getString("PanelZonas.jLabelTipoZona.text")); // NOI18N

        jCmbBoxTipoZona0_10.setBackground(new Color(255, 250, 250));
        jCmbBoxTipoZona0_10.setMaximumRowCount(10);
        jCmbBoxTipoZona0_10.setModel(new DefaultComboBoxModel(new String[] { textoDesabilitada, textoImediata, textoInteligente, textoTemporizada, textoTemporizadaInteligente, textoZona24Horas, textoZona24HorasInteligente }));
        jCmbBoxTipoZona0_10.setName("tipo"); // NOI18N
        jCmbBoxTipoZona0_10.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarTipo(evt);
            }
        });

        jLabelParticao0_10.setBackground(new Color(255, 250, 250));
        jLabelParticao0_10.setText(textos.getString("PanelZonas.jLabelParticaoZona.text")); // NOI18N

        jCmbBoxParticao0_10.setBackground(new Color(255, 250, 250));
        jCmbBoxParticao0_10.setModel(new DefaultComboBoxModel(new String[] { textoParticaoInterna, textoParticaoExterna, textoParticaoInternaExterna }));
        jCmbBoxParticao0_10.setToolTipText(""); // NOI18N
        jCmbBoxParticao0_10.setName("particao"); // NOI18N
        jCmbBoxParticao0_10.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarParticao(evt);
            }
        });

        jLabelSensibilidadeZona_10.setBackground(new Color(255, 250, 250));
        jLabelSensibilidadeZona_10.setText(textos.getString("PanelZonas.jLabelSensibilidadeZona.text")); // NOI18N

        jCmbBoxSensibilidade0_10.setBackground(new Color(255, 250, 250));
        jCmbBoxSensibilidade0_10.setModel(new DefaultComboBoxModel(new String[] { textoSensibilidadeMinima, textoSensibilidadeMedia, textoSensibilidadeMaxima }));
        jCmbBoxSensibilidade0_10.setName("sensibilidade"); // NOI18N
        jCmbBoxSensibilidade0_10.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSensibilidade(evt);
            }
        });

        jCkBoxSilenciosa0_10.setBackground(new Color(255, 250, 250));
        jCkBoxSilenciosa0_10.setText(textos.getString("PanelZonas.jCheckBoxSilenciosa.text")); // NOI18N
        jCkBoxSilenciosa0_10.setName("silenciosa"); // NOI18N
        jCkBoxSilenciosa0_10.setPreferredSize(new Dimension(47, 15));
        jCkBoxSilenciosa0_10.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSilenciosa(evt);
            }
        });

        GroupLayout jPnlZonas_10Layout = new GroupLayout(jPnlZonas_10);
        jPnlZonas_10.setLayout(jPnlZonas_10Layout);
        // Same horizontal structure as zone 3.
        jPnlZonas_10Layout.setHorizontalGroup(
            jPnlZonas_10Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_10Layout.createSequentialGroup()
                .addGroup(jPnlZonas_10Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPnlZonas_10Layout.createSequentialGroup()
                        .addGroup(jPnlZonas_10Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabelNomeZona_10)
                            .addComponent(jLabelTipoZona_10))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPnlZonas_10Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jCmbBoxTipoZona0_10, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(campoNomeZona_10)))
                    .addGroup(jPnlZonas_10Layout.createSequentialGroup()
                        .addGroup(jPnlZonas_10Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPnlZonas_10Layout.createSequentialGroup()
                                .addGroup(jPnlZonas_10Layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jLabelParticao0_10)
                                    .addComponent(jLabelSensibilidadeZona_10))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPnlZonas_10Layout.createParallelGroup(Alignment.LEADING, false)
                                    .addComponent(jCmbBoxParticao0_10, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jCmbBoxSensibilidade0_10, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                            .addComponent(jCkBoxSilenciosa0_10, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPnlZonas_10Layout.setVerticalGroup(
            jPnlZonas_10Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_10Layout.createSequentialGroup()
                .addGroup(jPnlZonas_10Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(campoNomeZona_10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelNomeZona_10))
                .addGap(6, 6, 6)
                .addGroup(jPnlZonas_10Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelTipoZona_10)
                    .addComponent(jCmbBoxTipoZona0_10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_10Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCmbBoxParticao0_10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelParticao0_10))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_10Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelSensibilidadeZona_10)
                    .addComponent(jCmbBoxSensibilidade0_10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jCkBoxSilenciosa0_10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Tenth child of jPnlZonas, so it is zone 10.
        jPnlZonas.add(jPnlZonas_10);

        // Zone 11 has zone 3's controls and zone 5's layout.
        jPnlZonas_11.setBackground(new Color(255, 250, 250));
        jPnlZonas_11.setBorder(BorderFactory.createTitledBorder("Zone"));
        jPnlZonas_11.setName("0"); // NOI18N

        jLabelNomeZona_11.setBackground(new Color(255, 250, 250));
        jLabelNomeZona_11.setText(textos.getString("PanelZonas.jLabelNomeZona.text")); // NOI18N

        campoNomeZona_11.setBackground(new Color(255, 250, 250));
        campoNomeZona_11.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                bloquearColarCtrl(evt);
            }
            public void keyReleased(KeyEvent evt) {
                aoLiberarTeclaNome(evt);
            }
            public void keyTyped(KeyEvent evt) {
                limitarDigitosNome(evt);
            }
        });

        jLabelTipoZona_11.setBackground(new Color(255, 250, 250));
        jLabelTipoZona_11.setText(textos.getString("PanelZonas.jLabelTipoZona.text")); // NOI18N

        jCmbBoxTipoZona0_11.setBackground(new Color(255, 250, 250));
        jCmbBoxTipoZona0_11.setMaximumRowCount(10);
        jCmbBoxTipoZona0_11.setModel(new DefaultComboBoxModel(new String[] { textoDesabilitada, textoImediata, textoInteligente, textoTemporizada, textoTemporizadaInteligente, textoZona24Horas, textoZona24HorasInteligente }));
        jCmbBoxTipoZona0_11.setName("tipo"); // NOI18N
        jCmbBoxTipoZona0_11.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarTipo(evt);
            }
        });

        jLabelParticao0_11.setBackground(new Color(255, 250, 250));
        jLabelParticao0_11.setText(textos.getString("PanelZonas.jLabelParticaoZona.text")); // NOI18N

        jCmbBoxParticao0_11.setBackground(new Color(255, 250, 250));
        jCmbBoxParticao0_11.setModel(new DefaultComboBoxModel(new String[] { textoParticaoInterna, textoParticaoExterna, textoParticaoInternaExterna }));
        jCmbBoxParticao0_11.setToolTipText(""); // NOI18N
        jCmbBoxParticao0_11.setName("particao"); // NOI18N
        jCmbBoxParticao0_11.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarParticao(evt);
            }
        });

        jLabelSensibilidadeZona_11.setBackground(new Color(255, 250, 250));
        jLabelSensibilidadeZona_11.setText(textos.getString("PanelZonas.jLabelSensibilidadeZona.text")); // NOI18N

        jCmbBoxSensibilidade0_11.setBackground(new Color(255, 250, 250));
        jCmbBoxSensibilidade0_11.setModel(new DefaultComboBoxModel(new String[] { textoSensibilidadeMinima, textoSensibilidadeMedia, textoSensibilidadeMaxima }));
        jCmbBoxSensibilidade0_11.setName("sensibilidade"); // NOI18N
        jCmbBoxSensibilidade0_11.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSensibilidade(evt);
            }
        });

        jCkBoxSilenciosa0_11.setBackground(new Color(255, 250, 250));
        jCkBoxSilenciosa0_11.setText(textos.getString("PanelZonas.jCheckBoxSilenciosa.text")); // NOI18N
        jCkBoxSilenciosa0_11.setName("silenciosa"); // NOI18N
        jCkBoxSilenciosa0_11.setPreferredSize(new Dimension(47, 15));
        jCkBoxSilenciosa0_11.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSilenciosa(evt);
            }
        });

        GroupLayout jPnlZonas_11Layout = new GroupLayout(jPnlZonas_11);
        jPnlZonas_11.setLayout(jPnlZonas_11Layout);
        // Same horizontal structure as zone 5.
        jPnlZonas_11Layout.setHorizontalGroup(
            jPnlZonas_11Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_11Layout.createSequentialGroup()
                .addGroup(jPnlZonas_11Layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(Alignment.LEADING, jPnlZonas_11Layout.createSequentialGroup()
                        .addGroup(jPnlZonas_11Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabelNomeZona_11)
                            .addComponent(jLabelTipoZona_11))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPnlZonas_11Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(campoNomeZona_11)
                            .addComponent(jCmbBoxTipoZona0_11, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(jPnlZonas_11Layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jCkBoxSilenciosa0_11, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                        .addGroup(Alignment.LEADING, jPnlZonas_11Layout.createSequentialGroup()
                            .addGroup(jPnlZonas_11Layout.createParallelGroup(Alignment.TRAILING, false)
                                .addComponent(jLabelParticao0_11, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                                .addComponent(jLabelSensibilidadeZona_11, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(jPnlZonas_11Layout.createParallelGroup(Alignment.LEADING, false)
                                .addComponent(jCmbBoxParticao0_11, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jCmbBoxSensibilidade0_11, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))
                .addGap(10, 10, 10))
        );
        jPnlZonas_11Layout.setVerticalGroup(
            jPnlZonas_11Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_11Layout.createSequentialGroup()
                .addGroup(jPnlZonas_11Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(campoNomeZona_11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelNomeZona_11))
                .addGap(6, 6, 6)
                .addGroup(jPnlZonas_11Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelTipoZona_11)
                    .addComponent(jCmbBoxTipoZona0_11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_11Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCmbBoxParticao0_11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelParticao0_11))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_11Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelSensibilidadeZona_11)
                    .addComponent(jCmbBoxSensibilidade0_11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jCkBoxSilenciosa0_11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Eleventh child of jPnlZonas, so it is zone 11.
        jPnlZonas.add(jPnlZonas_11);

        // Zone 12 has zone 3's controls and zone 5's layout.
        jPnlZonas_12.setBackground(new Color(255, 250, 250));
        jPnlZonas_12.setBorder(BorderFactory.createTitledBorder("Zone"));
        jPnlZonas_12.setName("0"); // NOI18N

        jLabelNomeZona_12.setBackground(new Color(255, 250, 250));
        jLabelNomeZona_12.setText(textos.getString("PanelZonas.jLabelNomeZona.text")); // NOI18N

        campoNomeZona_12.setBackground(new Color(255, 250, 250));
        campoNomeZona_12.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                bloquearColarCtrl(evt);
            }
            public void keyReleased(KeyEvent evt) {
                aoLiberarTeclaNome(evt);
            }
            public void keyTyped(KeyEvent evt) {
                limitarDigitosNome(evt);
            }
        });

        jLabelTipoZona_12.setBackground(new Color(255, 250, 250));
        jLabelTipoZona_12.setText(textos.getString("PanelZonas.jLabelTipoZona.text")); // NOI18N

        jCmbBoxTipoZona0_12.setBackground(new Color(255, 250, 250));
        jCmbBoxTipoZona0_12.setMaximumRowCount(10);
        jCmbBoxTipoZona0_12.setModel(new DefaultComboBoxModel(new String[] { textoDesabilitada, textoImediata, textoInteligente, textoTemporizada, textoTemporizadaInteligente, textoZona24Horas, textoZona24HorasInteligente }));
        jCmbBoxTipoZona0_12.setName("tipo"); // NOI18N
        jCmbBoxTipoZona0_12.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarTipo(evt);
            }
        });

        jLabelParticao0_12.setBackground(new Color(255, 250, 250));
        jLabelParticao0_12.setText(textos.getString("PanelZonas.jLabelParticaoZona.text")); // NOI18N

        jCmbBoxParticao0_12.setBackground(new Color(255, 250, 250));
        jCmbBoxParticao0_12.setModel(new DefaultComboBoxModel(new String[] { textoParticaoInterna, textoParticaoExterna, textoParticaoInternaExterna }));
        jCmbBoxParticao0_12.setToolTipText(""); // NOI18N
        jCmbBoxParticao0_12.setName("particao"); // NOI18N
        jCmbBoxParticao0_12.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarParticao(evt);
            }
        });

        jLabelSensibilidadeZona_12.setBackground(new Color(255, 250, 250));
        jLabelSensibilidadeZona_12.setText(textos.getString("PanelZonas.jLabelSensibilidadeZona.text")); // NOI18N

        jCmbBoxSensibilidade0_12.setBackground(new Color(255, 250, 250));
        jCmbBoxSensibilidade0_12.setModel(new DefaultComboBoxModel(new String[] { textoSensibilidadeMinima, textoSensibilidadeMedia, textoSensibilidadeMaxima }));
        jCmbBoxSensibilidade0_12.setName("sensibilidade"); // NOI18N
        jCmbBoxSensibilidade0_12.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSensibilidade(evt);
            }
        });

        jCkBoxSilenciosa0_12.setBackground(new Color(255, 250, 250));
        jCkBoxSilenciosa0_12.setText(textos.getString("PanelZonas.jCheckBoxSilenciosa.text")); // NOI18N
        jCkBoxSilenciosa0_12.setName("silenciosa"); // NOI18N
        jCkBoxSilenciosa0_12.setPreferredSize(new Dimension(47, 15));
        jCkBoxSilenciosa0_12.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSilenciosa(evt);
            }
        });

        GroupLayout jPnlZonas_12Layout = new GroupLayout(jPnlZonas_12);
        jPnlZonas_12.setLayout(jPnlZonas_12Layout);
        // Same horizontal structure as zone 5.
        jPnlZonas_12Layout.setHorizontalGroup(
            jPnlZonas_12Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_12Layout.createSequentialGroup()
                .addGroup(jPnlZonas_12Layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(Alignment.LEADING, jPnlZonas_12Layout.createSequentialGroup()
                        .addGroup(jPnlZonas_12Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabelNomeZona_12)
                            .addComponent(jLabelTipoZona_12))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPnlZonas_12Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(campoNomeZona_12)
                            .addComponent(jCmbBoxTipoZona0_12, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(jPnlZonas_12Layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jCkBoxSilenciosa0_12, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                        .addGroup(Alignment.LEADING, jPnlZonas_12Layout.createSequentialGroup()
                            .addGroup(jPnlZonas_12Layout.createParallelGroup(Alignment.TRAILING, false)
                                .addComponent(jLabelParticao0_12, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                                .addComponent(jLabelSensibilidadeZona_12, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(jPnlZonas_12Layout.createParallelGroup(Alignment.LEADING, false)
                                .addComponent(jCmbBoxParticao0_12, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jCmbBoxSensibilidade0_12, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))
                .addGap(10, 10, 10))
        );
        jPnlZonas_12Layout.setVerticalGroup(
            jPnlZonas_12Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_12Layout.createSequentialGroup()
                .addGroup(jPnlZonas_12Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(campoNomeZona_12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelNomeZona_12))
                .addGap(6, 6, 6)
                .addGroup(jPnlZonas_12Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelTipoZona_12)
                    .addComponent(jCmbBoxTipoZona0_12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_12Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCmbBoxParticao0_12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelParticao0_12))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_12Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelSensibilidadeZona_12)
                    .addComponent(jCmbBoxSensibilidade0_12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jCkBoxSilenciosa0_12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Twelfth child of jPnlZonas, so it is zone 12.
        jPnlZonas.add(jPnlZonas_12);

        // Zone 13 has zone 3's controls and zone 5's layout.
        jPnlZonas_13.setBackground(new Color(255, 250, 250));
        jPnlZonas_13.setBorder(BorderFactory.createTitledBorder("Zone"));
        jPnlZonas_13.setName("0"); // NOI18N

        jLabelNomeZona_13.setBackground(new Color(255, 250, 250));
        jLabelNomeZona_13.setText(textos.getString("PanelZonas.jLabelNomeZona.text")); // NOI18N

        campoNomeZona_13.setBackground(new Color(255, 250, 250));
        campoNomeZona_13.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                bloquearColarCtrl(evt);
            }
            public void keyReleased(KeyEvent evt) {
                aoLiberarTeclaNome(evt);
            }
            public void keyTyped(KeyEvent evt) {
                limitarDigitosNome(evt);
            }
        });

        jLabelTipoZona_13.setBackground(new Color(255, 250, 250));
        jLabelTipoZona_13.setText(textos.getString("PanelZonas.jLabelTipoZona.text")); // NOI18N

        jCmbBoxTipoZona0_13.setBackground(new Color(255, 250, 250));
        jCmbBoxTipoZona0_13.setMaximumRowCount(10);
        jCmbBoxTipoZona0_13.setModel(new DefaultComboBoxModel(new String[] { textoDesabilitada, textoImediata, textoInteligente, textoTemporizada, textoTemporizadaInteligente, textoZona24Horas, textoZona24HorasInteligente }));
        jCmbBoxTipoZona0_13.setName("tipo"); // NOI18N
        jCmbBoxTipoZona0_13.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarTipo(evt);
            }
        });

        jLabelParticao0_13.setBackground(new Color(255, 250, 250));
        jLabelParticao0_13.setText(textos.getString("PanelZonas.jLabelParticaoZona.text")); // NOI18N

        jCmbBoxParticao0_13.setBackground(new Color(255, 250, 250));
        jCmbBoxParticao0_13.setModel(new DefaultComboBoxModel(new String[] { textoParticaoInterna, textoParticaoExterna, textoParticaoInternaExterna }));
        jCmbBoxParticao0_13.setToolTipText(""); // NOI18N
        jCmbBoxParticao0_13.setName("particao"); // NOI18N
        jCmbBoxParticao0_13.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarParticao(evt);
            }
        });

        jLabelSensibilidadeZona_13.setBackground(new Color(255, 250, 250));
        jLabelSensibilidadeZona_13.setText(textos.getString("PanelZonas.jLabelSensibilidadeZona.text")); // NOI18N

        jCmbBoxSensibilidade0_13.setBackground(new Color(255, 250, 250));
        jCmbBoxSensibilidade0_13.setModel(new DefaultComboBoxModel(new String[] { textoSensibilidadeMinima, textoSensibilidadeMedia, textoSensibilidadeMaxima }));
        jCmbBoxSensibilidade0_13.setName("sensibilidade"); // NOI18N
        jCmbBoxSensibilidade0_13.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSensibilidade(evt);
            }
        });

        jCkBoxSilenciosa0_13.setBackground(new Color(255, 250, 250));
        jCkBoxSilenciosa0_13.setText(textos.getString("PanelZonas.jCheckBoxSilenciosa.text")); // NOI18N
        jCkBoxSilenciosa0_13.setName("silenciosa"); // NOI18N
        jCkBoxSilenciosa0_13.setPreferredSize(new Dimension(47, 15));
        jCkBoxSilenciosa0_13.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSilenciosa(evt);
            }
        });

        GroupLayout jPnlZonas_13Layout = new GroupLayout(jPnlZonas_13);
        jPnlZonas_13.setLayout(jPnlZonas_13Layout);
        // Same horizontal structure as zone 5.
        jPnlZonas_13Layout.setHorizontalGroup(
            jPnlZonas_13Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_13Layout.createSequentialGroup()
                .addGroup(jPnlZonas_13Layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(Alignment.LEADING, jPnlZonas_13Layout.createSequentialGroup()
                        .addGroup(jPnlZonas_13Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabelNomeZona_13)
                            .addComponent(jLabelTipoZona_13))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPnlZonas_13Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(campoNomeZona_13)
                            .addComponent(jCmbBoxTipoZona0_13, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(jPnlZonas_13Layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jCkBoxSilenciosa0_13, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                        .addGroup(Alignment.LEADING, jPnlZonas_13Layout.createSequentialGroup()
                            .addGroup(jPnlZonas_13Layout.createParallelGroup(Alignment.TRAILING, false)
                                .addComponent(jLabelParticao0_13, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                                .addComponent(jLabelSensibilidadeZona_13, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(jPnlZonas_13Layout.createParallelGroup(Alignment.LEADING, false)
                                .addComponent(jCmbBoxParticao0_13, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jCmbBoxSensibilidade0_13, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))
                .addGap(10, 10, 10))
        );
        // Same rows as zone 5, except that the silent box gets an explicit preferred height of 15.
        // That equals the preferred size already set on the box, so the result is unchanged.
        jPnlZonas_13Layout.setVerticalGroup(
            jPnlZonas_13Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_13Layout.createSequentialGroup()
                .addGroup(jPnlZonas_13Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(campoNomeZona_13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelNomeZona_13))
                .addGap(6, 6, 6)
                .addGroup(jPnlZonas_13Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelTipoZona_13)
                    .addComponent(jCmbBoxTipoZona0_13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_13Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCmbBoxParticao0_13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelParticao0_13))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_13Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelSensibilidadeZona_13)
                    .addComponent(jCmbBoxSensibilidade0_13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jCkBoxSilenciosa0_13, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Thirteenth child of jPnlZonas, so it is zone 13.
        jPnlZonas.add(jPnlZonas_13);

        // Zone 14 has zone 3's controls, with a different label arrangement.
        jPnlZonas_14.setBackground(new Color(255, 250, 250));
        jPnlZonas_14.setBorder(BorderFactory.createTitledBorder("Zone"));
        jPnlZonas_14.setName("0"); // NOI18N

        jLabelNomeZona_14.setBackground(new Color(255, 250, 250));
        jLabelNomeZona_14.setText(textos.getString("PanelZonas.jLabelNomeZona.text")); // NOI18N

        campoNomeZona_14.setBackground(new Color(255, 250, 250));
        campoNomeZona_14.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                bloquearColarCtrl(evt);
            }
            public void keyReleased(KeyEvent evt) {
                aoLiberarTeclaNome(evt);
            }
            public void keyTyped(KeyEvent evt) {
                limitarDigitosNome(evt);
            }
        });

        jLabelTipoZona_14.setBackground(new Color(255, 250, 250));
        jLabelTipoZona_14.setText(textos.getString("PanelZonas.jLabelTipoZona.text")); // NOI18N

        jCmbBoxTipoZona0_14.setBackground(new Color(255, 250, 250));
        jCmbBoxTipoZona0_14.setMaximumRowCount(10);
        jCmbBoxTipoZona0_14.setModel(new DefaultComboBoxModel(new String[] { textoDesabilitada, textoImediata, textoInteligente, textoTemporizada, textoTemporizadaInteligente, textoZona24Horas, textoZona24HorasInteligente }));
        jCmbBoxTipoZona0_14.setName("tipo"); // NOI18N
        jCmbBoxTipoZona0_14.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarTipo(evt);
            }
        });

        jLabelParticao0_14.setBackground(new Color(255, 250, 250));
        jLabelParticao0_14.setText(textos.getString("PanelZonas.jLabelParticaoZona.text")); // NOI18N

        jCmbBoxParticao0_14.setBackground(new Color(255, 250, 250));
        jCmbBoxParticao0_14.setModel(new DefaultComboBoxModel(new String[] { textoParticaoInterna, textoParticaoExterna, textoParticaoInternaExterna }));
        jCmbBoxParticao0_14.setToolTipText(""); // NOI18N
        jCmbBoxParticao0_14.setName("particao"); // NOI18N
        jCmbBoxParticao0_14.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarParticao(evt);
            }
        });

        jLabelSensibilidadeZona_14.setBackground(new Color(255, 250, 250));
        jLabelSensibilidadeZona_14.setText(textos.getString("PanelZonas.jLabelSensibilidadeZona.text")); // NOI18N

        jCmbBoxSensibilidade0_14.setBackground(new Color(255, 250, 250));
        jCmbBoxSensibilidade0_14.setModel(new DefaultComboBoxModel(new String[] { textoSensibilidadeMinima, textoSensibilidadeMedia, textoSensibilidadeMaxima }));
        jCmbBoxSensibilidade0_14.setName("sensibilidade"); // NOI18N
        jCmbBoxSensibilidade0_14.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSensibilidade(evt);
            }
        });

        jCkBoxSilenciosa0_14.setBackground(new Color(255, 250, 250));
        jCkBoxSilenciosa0_14.setText(textos.getString("PanelZonas.jCheckBoxSilenciosa.text")); // NOI18N
        jCkBoxSilenciosa0_14.setName("silenciosa"); // NOI18N
        jCkBoxSilenciosa0_14.setPreferredSize(new Dimension(47, 15));
        jCkBoxSilenciosa0_14.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSilenciosa(evt);
            }
        });

        GroupLayout jPnlZonas_14Layout = new GroupLayout(jPnlZonas_14);
        jPnlZonas_14.setLayout(jPnlZonas_14Layout);
        // Here the name label stands alone beside the name field and type combo. The type,
        // partition and sensitivity labels share one non-resizable column. In the component order
        // the type combo still comes before the partition combo, which the single-pass save needs.
        jPnlZonas_14Layout.setHorizontalGroup(
            jPnlZonas_14Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_14Layout.createSequentialGroup()
                .addGroup(jPnlZonas_14Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPnlZonas_14Layout.createSequentialGroup()
                        .addComponent(jLabelNomeZona_14)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPnlZonas_14Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jCmbBoxTipoZona0_14, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(campoNomeZona_14)))
                    .addGroup(jPnlZonas_14Layout.createSequentialGroup()
                        .addGroup(jPnlZonas_14Layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(jPnlZonas_14Layout.createSequentialGroup()
                                .addGroup(jPnlZonas_14Layout.createParallelGroup(Alignment.LEADING, false)
                                    .addComponent(jLabelSensibilidadeZona_14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jLabelParticao0_14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jLabelTipoZona_14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPnlZonas_14Layout.createParallelGroup(Alignment.LEADING, false)
                                    .addComponent(jCmbBoxSensibilidade0_14, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(jCmbBoxParticao0_14, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                            .addComponent(jCkBoxSilenciosa0_14, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // The type row aligns on trailing (bottom) edges instead of baselines. Related gaps
        // replace the fixed 6-pixel gap between the name and type rows.
        jPnlZonas_14Layout.setVerticalGroup(
            jPnlZonas_14Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_14Layout.createSequentialGroup()
                .addGroup(jPnlZonas_14Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(campoNomeZona_14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelNomeZona_14))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_14Layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jLabelTipoZona_14)
                    .addComponent(jCmbBoxTipoZona0_14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_14Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCmbBoxParticao0_14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelParticao0_14))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_14Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelSensibilidadeZona_14)
                    .addComponent(jCmbBoxSensibilidade0_14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jCkBoxSilenciosa0_14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Fourteenth child of jPnlZonas, so it is zone 14.
        jPnlZonas.add(jPnlZonas_14);

        // Zone 15 has zone 3's controls.
        jPnlZonas_15.setBackground(new Color(255, 250, 250));
        jPnlZonas_15.setBorder(BorderFactory.createTitledBorder("Zone"));
        jPnlZonas_15.setName("0"); // NOI18N

        jLabelNomeZona_15.setBackground(new Color(255, 250, 250));
        jLabelNomeZona_15.setText(textos.getString("PanelZonas.jLabelNomeZona.text")); // NOI18N

        campoNomeZona_15.setBackground(new Color(255, 250, 250));
        campoNomeZona_15.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                bloquearColarCtrl(evt);
            }
            public void keyReleased(KeyEvent evt) {
                aoLiberarTeclaNome(evt);
            }
            public void keyTyped(KeyEvent evt) {
                limitarDigitosNome(evt);
            }
        });

        jLabelTipoZona_15.setBackground(new Color(255, 250, 250));
        jLabelTipoZona_15.setText(textos.getString("PanelZonas.jLabelTipoZona.text")); // NOI18N

        jCmbBoxTipoZona0_15.setBackground(new Color(255, 250, 250));
        jCmbBoxTipoZona0_15.setMaximumRowCount(10);
        jCmbBoxTipoZona0_15.setModel(new DefaultComboBoxModel(new String[] { textoDesabilitada, textoImediata, textoInteligente, textoTemporizada, textoTemporizadaInteligente, textoZona24Horas, textoZona24HorasInteligente }));
        jCmbBoxTipoZona0_15.setName("tipo"); // NOI18N
        jCmbBoxTipoZona0_15.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarTipo(evt);
            }
        });

        jLabelParticao0_15.setBackground(new Color(255, 250, 250));
        jLabelParticao0_15.setText(textos.getString("PanelZonas.jLabelParticaoZona.text")); // NOI18N

        jCmbBoxParticao0_15.setBackground(new Color(255, 250, 250));
        jCmbBoxParticao0_15.setModel(new DefaultComboBoxModel(new String[] { textoParticaoInterna, textoParticaoExterna, textoParticaoInternaExterna }));
        jCmbBoxParticao0_15.setToolTipText(""); // NOI18N
        jCmbBoxParticao0_15.setName("particao"); // NOI18N
        jCmbBoxParticao0_15.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarParticao(evt);
            }
        });

        jLabelSensibilidadeZona_15.setBackground(new Color(255, 250, 250));
        jLabelSensibilidadeZona_15.setText(textos.getString("PanelZonas.jLabelSensibilidadeZona.text")); // NOI18N

        jCmbBoxSensibilidade0_15.setBackground(new Color(255, 250, 250));
        jCmbBoxSensibilidade0_15.setModel(new DefaultComboBoxModel(new String[] { textoSensibilidadeMinima, textoSensibilidadeMedia, textoSensibilidadeMaxima }));
        jCmbBoxSensibilidade0_15.setName("sensibilidade"); // NOI18N
        jCmbBoxSensibilidade0_15.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSensibilidade(evt);
            }
        });

        jCkBoxSilenciosa0_15.setBackground(new Color(255, 250, 250));
        jCkBoxSilenciosa0_15.setText(textos.getString("PanelZonas.jCheckBoxSilenciosa.text")); // NOI18N
        jCkBoxSilenciosa0_15.setName("silenciosa"); // NOI18N
        jCkBoxSilenciosa0_15.setPreferredSize(new Dimension(47, 15));
        jCkBoxSilenciosa0_15.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSilenciosa(evt);
            }
        });

        GroupLayout jPnlZonas_15Layout = new GroupLayout(jPnlZonas_15);
        jPnlZonas_15.setLayout(jPnlZonas_15Layout);
        // The type and name labels share a non-resizable column sized to the wider label. The
        // silent box sits directly in the outer column, and the row ends with a fixed 10-pixel
        // gap.
        jPnlZonas_15Layout.setHorizontalGroup(
            jPnlZonas_15Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_15Layout.createSequentialGroup()
                .addGroup(jPnlZonas_15Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPnlZonas_15Layout.createSequentialGroup()
                        .addGroup(jPnlZonas_15Layout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(jLabelTipoZona_15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabelNomeZona_15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPnlZonas_15Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(campoNomeZona_15)
                            .addComponent(jCmbBoxTipoZona0_15, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addComponent(jCkBoxSilenciosa0_15, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPnlZonas_15Layout.createSequentialGroup()
                        .addGroup(jPnlZonas_15Layout.createParallelGroup(Alignment.TRAILING, false)
                            .addComponent(jLabelParticao0_15, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                            .addComponent(jLabelSensibilidadeZona_15, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPnlZonas_15Layout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(jCmbBoxParticao0_15, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jCmbBoxSensibilidade0_15, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addGap(10, 10, 10))
        );
        // Starts with a 3-pixel gap above the name row, which no other panel has. The rows below
        // follow zone 3.
        jPnlZonas_15Layout.setVerticalGroup(
            jPnlZonas_15Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_15Layout.createSequentialGroup()
                .addGap(3, 3, 3)
                .addGroup(jPnlZonas_15Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelNomeZona_15)
                    .addComponent(campoNomeZona_15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(6, 6, 6)
                .addGroup(jPnlZonas_15Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelTipoZona_15)
                    .addComponent(jCmbBoxTipoZona0_15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_15Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCmbBoxParticao0_15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelParticao0_15))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_15Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelSensibilidadeZona_15)
                    .addComponent(jCmbBoxSensibilidade0_15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jCkBoxSilenciosa0_15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Fifteenth child of jPnlZonas, so it is zone 15.
        jPnlZonas.add(jPnlZonas_15);

        // Zone 16 has zone 3's controls.
        jPnlZonas_16.setBackground(new Color(255, 250, 250));
        jPnlZonas_16.setBorder(BorderFactory.createTitledBorder("Zone"));
        jPnlZonas_16.setName("0"); // NOI18N

        jLabelNomeZona_16.setBackground(new Color(255, 250, 250));
        jLabelNomeZona_16.setText(textos.getString("PanelZonas.jLabelNomeZona.text")); // NOI18N

        campoNomeZona_16.setBackground(new Color(255, 250, 250));
        campoNomeZona_16.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                bloquearColarCtrl(evt);
            }
            public void keyReleased(KeyEvent evt) {
                aoLiberarTeclaNome(evt);
            }
            public void keyTyped(KeyEvent evt) {
                limitarDigitosNome(evt);
            }
        });

        jLabelTipoZona_16.setBackground(new Color(255, 250, 250));
        jLabelTipoZona_16.setText(textos.getString("PanelZonas.jLabelTipoZona.text")); // NOI18N

        jCmbBoxTipoZona0_16.setBackground(new Color(255, 250, 250));
        jCmbBoxTipoZona0_16.setMaximumRowCount(10);
        jCmbBoxTipoZona0_16.setModel(new DefaultComboBoxModel(new String[] { textoDesabilitada, textoImediata, textoInteligente, textoTemporizada, textoTemporizadaInteligente, textoZona24Horas, textoZona24HorasInteligente }));
        jCmbBoxTipoZona0_16.setName("tipo"); // NOI18N
        jCmbBoxTipoZona0_16.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarTipo(evt);
            }
        });

        jLabelParticao0_16.setBackground(new Color(255, 250, 250));
        jLabelParticao0_16.setText(textos.getString("PanelZonas.jLabelParticaoZona.text")); // NOI18N

        jCmbBoxParticao0_16.setBackground(new Color(255, 250, 250));
        jCmbBoxParticao0_16.setModel(new DefaultComboBoxModel(new String[] { textoParticaoInterna, textoParticaoExterna, textoParticaoInternaExterna }));
        jCmbBoxParticao0_16.setToolTipText(""); // NOI18N
        jCmbBoxParticao0_16.setName("particao"); // NOI18N
        jCmbBoxParticao0_16.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarParticao(evt);
            }
        });

        jLabelSensibilidadeZona_16.setBackground(new Color(255, 250, 250));
        jLabelSensibilidadeZona_16.setText(textos.getString("PanelZonas.jLabelSensibilidadeZona.text")); // NOI18N

        jCmbBoxSensibilidade0_16.setBackground(new Color(255, 250, 250));
        jCmbBoxSensibilidade0_16.setModel(new DefaultComboBoxModel(new String[] { textoSensibilidadeMinima, textoSensibilidadeMedia, textoSensibilidadeMaxima }));
        jCmbBoxSensibilidade0_16.setName("sensibilidade"); // NOI18N
        jCmbBoxSensibilidade0_16.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSensibilidade(evt);
            }
        });

        jCkBoxSilenciosa0_16.setBackground(new Color(255, 250, 250));
        jCkBoxSilenciosa0_16.setText(textos.getString("PanelZonas.jCheckBoxSilenciosa.text")); // NOI18N
        jCkBoxSilenciosa0_16.setName("silenciosa"); // NOI18N
        jCkBoxSilenciosa0_16.setPreferredSize(new Dimension(47, 15));
        jCkBoxSilenciosa0_16.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSilenciosa(evt);
            }
        });

        GroupLayout jPnlZonas_16Layout = new GroupLayout(jPnlZonas_16);
        jPnlZonas_16.setLayout(jPnlZonas_16Layout);
        // The name and type block and the partition, sensitivity and silent block are nested as in
        // zone 5, but the row ends with the container gap.
        jPnlZonas_16Layout.setHorizontalGroup(
            jPnlZonas_16Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_16Layout.createSequentialGroup()
                .addGroup(jPnlZonas_16Layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(Alignment.LEADING, jPnlZonas_16Layout.createSequentialGroup()
                        .addGroup(jPnlZonas_16Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabelNomeZona_16)
                            .addComponent(jLabelTipoZona_16))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPnlZonas_16Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(campoNomeZona_16)
                            .addComponent(jCmbBoxTipoZona0_16, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(jPnlZonas_16Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPnlZonas_16Layout.createSequentialGroup()
                            .addGroup(jPnlZonas_16Layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jLabelParticao0_16)
                                .addComponent(jLabelSensibilidadeZona_16))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(jPnlZonas_16Layout.createParallelGroup(Alignment.LEADING, false)
                                .addComponent(jCmbBoxParticao0_16, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jCmbBoxSensibilidade0_16, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addComponent(jCkBoxSilenciosa0_16, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // A related gap instead of the fixed 6 pixels separates the name and type rows.
        jPnlZonas_16Layout.setVerticalGroup(
            jPnlZonas_16Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_16Layout.createSequentialGroup()
                .addGroup(jPnlZonas_16Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(campoNomeZona_16, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelNomeZona_16))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_16Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelTipoZona_16)
                    .addComponent(jCmbBoxTipoZona0_16, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_16Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCmbBoxParticao0_16, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelParticao0_16))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_16Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCmbBoxSensibilidade0_16, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelSensibilidadeZona_16))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jCkBoxSilenciosa0_16, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Sixteenth child of jPnlZonas, so it is zone 16.
        jPnlZonas.add(jPnlZonas_16);

        // Zone 17 has zone 3's controls and zone 5's layout.
        jPnlZonas_17.setBackground(new Color(255, 250, 250));
        jPnlZonas_17.setBorder(BorderFactory.createTitledBorder("Zone"));
        jPnlZonas_17.setName("0"); // NOI18N

        jLabelNomeZona_17.setBackground(new Color(255, 250, 250));
        jLabelNomeZona_17.setText(textos.getString("PanelZonas.jLabelNomeZona.text")); // NOI18N

        campoNomeZona_17.setBackground(new Color(255, 250, 250));
        campoNomeZona_17.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                bloquearColarCtrl(evt);
            }
            public void keyReleased(KeyEvent evt) {
                aoLiberarTeclaNome(evt);
            }
            public void keyTyped(KeyEvent evt) {
                limitarDigitosNome(evt);
            }
        });

        jLabelTipoZona_17.setBackground(new Color(255, 250, 250));
        jLabelTipoZona_17.setText(textos.getString("PanelZonas.jLabelTipoZona.text")); // NOI18N

        jCmbBoxTipoZona0_17.setBackground(new Color(255, 250, 250));
        jCmbBoxTipoZona0_17.setMaximumRowCount(10);
        jCmbBoxTipoZona0_17.setModel(new DefaultComboBoxModel(new String[] { textoDesabilitada, textoImediata, textoInteligente, textoTemporizada, textoTemporizadaInteligente, textoZona24Horas, textoZona24HorasInteligente }));
        jCmbBoxTipoZona0_17.setName("tipo"); // NOI18N
        jCmbBoxTipoZona0_17.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarTipo(evt);
            }
        });

        jLabelParticao0_17.setBackground(new Color(255, 250, 250));
        jLabelParticao0_17.setText(textos.getString("PanelZonas.jLabelParticaoZona.text")); // NOI18N

        jCmbBoxParticao0_17.setBackground(new Color(255, 250, 250));
        jCmbBoxParticao0_17.setModel(new DefaultComboBoxModel(new String[] { textoParticaoInterna, textoParticaoExterna, textoParticaoInternaExterna }));
        jCmbBoxParticao0_17.setToolTipText(""); // NOI18N
        jCmbBoxParticao0_17.setName("particao"); // NOI18N
        jCmbBoxParticao0_17.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarParticao(evt);
            }
        });

        jLabelSensibilidadeZona_17.setBackground(new Color(255, 250, 250));
        jLabelSensibilidadeZona_17.setText(textos.getString("PanelZonas.jLabelSensibilidadeZona.text")); // NOI18N

        jCmbBoxSensibilidade0_17.setBackground(new Color(255, 250, 250));
        jCmbBoxSensibilidade0_17.setModel(new DefaultComboBoxModel(new String[] { textoSensibilidadeMinima, textoSensibilidadeMedia, textoSensibilidadeMaxima }));
        jCmbBoxSensibilidade0_17.setName("sensibilidade"); // NOI18N
        jCmbBoxSensibilidade0_17.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSensibilidade(evt);
            }
        });

        jCkBoxSilenciosa0_17.setBackground(new Color(255, 250, 250));
        jCkBoxSilenciosa0_17.setText(textos.getString("PanelZonas.jCheckBoxSilenciosa.text")); // NOI18N
        jCkBoxSilenciosa0_17.setName("silenciosa"); // NOI18N
        jCkBoxSilenciosa0_17.setPreferredSize(new Dimension(47, 15));
        jCkBoxSilenciosa0_17.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSilenciosa(evt);
            }
        });

        GroupLayout jPnlZonas_17Layout = new GroupLayout(jPnlZonas_17);
        jPnlZonas_17.setLayout(jPnlZonas_17Layout);
        // Same horizontal structure as zone 5.
        jPnlZonas_17Layout.setHorizontalGroup(
            jPnlZonas_17Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_17Layout.createSequentialGroup()
                .addGroup(jPnlZonas_17Layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(Alignment.LEADING, jPnlZonas_17Layout.createSequentialGroup()
                        .addGroup(jPnlZonas_17Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabelNomeZona_17)
                            .addComponent(jLabelTipoZona_17))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPnlZonas_17Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(campoNomeZona_17)
                            .addComponent(jCmbBoxTipoZona0_17, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(jPnlZonas_17Layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jCkBoxSilenciosa0_17, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                        .addGroup(Alignment.LEADING, jPnlZonas_17Layout.createSequentialGroup()
                            .addGroup(jPnlZonas_17Layout.createParallelGroup(Alignment.TRAILING, false)
                                .addComponent(jLabelParticao0_17, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767)
                                .addComponent(jLabelSensibilidadeZona_17, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 32767))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(jPnlZonas_17Layout.createParallelGroup(Alignment.LEADING, false)
                                .addComponent(jCmbBoxParticao0_17, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jCmbBoxSensibilidade0_17, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))
                .addGap(10, 10, 10))
        );
        jPnlZonas_17Layout.setVerticalGroup(
            jPnlZonas_17Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_17Layout.createSequentialGroup()
                .addGroup(jPnlZonas_17Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(campoNomeZona_17, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelNomeZona_17))
                .addGap(6, 6, 6)
                .addGroup(jPnlZonas_17Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelTipoZona_17)
                    .addComponent(jCmbBoxTipoZona0_17, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_17Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCmbBoxParticao0_17, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelParticao0_17))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_17Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelSensibilidadeZona_17)
                    .addComponent(jCmbBoxSensibilidade0_17, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jCkBoxSilenciosa0_17, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Seventeenth child of jPnlZonas, so it is zone 17.
        jPnlZonas.add(jPnlZonas_17);

        // Zone 18 is the last panel and matches numeroMaximoZonas. atualizarZona skips any panel
        // numbered above it.
        jPnlZonas_18.setBackground(new Color(255, 250, 250));
        jPnlZonas_18.setBorder(BorderFactory.createTitledBorder("Zone"));
        jPnlZonas_18.setName("0"); // NOI18N

        jLabelNomeZona_18.setBackground(new Color(255, 250, 250));
        jLabelNomeZona_18.setText(textos.getString("PanelZonas.jLabelNomeZona.text")); // NOI18N

        campoNomeZona_18.setBackground(new Color(255, 250, 250));
        campoNomeZona_18.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                bloquearColarCtrl(evt);
            }
            public void keyReleased(KeyEvent evt) {
                aoLiberarTeclaNome(evt);
            }
            public void keyTyped(KeyEvent evt) {
                limitarDigitosNome(evt);
            }
        });

        jLabelTipoZona_18.setBackground(new Color(255, 250, 250));
        jLabelTipoZona_18.setText(textos.getString("PanelZonas.jLabelTipoZona.text")); // NOI18N

        jCmbBoxTipoZona0_18.setBackground(new Color(255, 250, 250));
        jCmbBoxTipoZona0_18.setMaximumRowCount(10);
        jCmbBoxTipoZona0_18.setModel(new DefaultComboBoxModel(new String[] { textoDesabilitada, textoImediata, textoInteligente, textoTemporizada, textoTemporizadaInteligente, textoZona24Horas, textoZona24HorasInteligente }));
        jCmbBoxTipoZona0_18.setName("tipo"); // NOI18N
        jCmbBoxTipoZona0_18.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarTipo(evt);
            }
        });

        jLabelParticao0_18.setBackground(new Color(255, 250, 250));
        jLabelParticao0_18.setText(textos.getString("PanelZonas.jLabelParticaoZona.text")); // NOI18N

        jCmbBoxParticao0_18.setBackground(new Color(255, 250, 250));
        jCmbBoxParticao0_18.setModel(new DefaultComboBoxModel(new String[] { textoParticaoInterna, textoParticaoExterna, textoParticaoInternaExterna }));
        jCmbBoxParticao0_18.setToolTipText(""); // NOI18N
        jCmbBoxParticao0_18.setName("particao"); // NOI18N
        jCmbBoxParticao0_18.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarParticao(evt);
            }
        });

        jLabelSensibilidadeZona_18.setBackground(new Color(255, 250, 250));
        jLabelSensibilidadeZona_18.setText(textos.getString("PanelZonas.jLabelSensibilidadeZona.text")); // NOI18N

        jCmbBoxSensibilidade0_18.setBackground(new Color(255, 250, 250));
        jCmbBoxSensibilidade0_18.setModel(new DefaultComboBoxModel(new String[] { textoSensibilidadeMinima, textoSensibilidadeMedia, textoSensibilidadeMaxima }));
        jCmbBoxSensibilidade0_18.setName("sensibilidade"); // NOI18N
        jCmbBoxSensibilidade0_18.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSensibilidade(evt);
            }
        });

        jCkBoxSilenciosa0_18.setBackground(new Color(255, 250, 250));
        jCkBoxSilenciosa0_18.setText(textos.getString("PanelZonas.jCheckBoxSilenciosa.text")); // NOI18N
        jCkBoxSilenciosa0_18.setName("silenciosa"); // NOI18N
        jCkBoxSilenciosa0_18.setPreferredSize(new Dimension(47, 15));
        jCkBoxSilenciosa0_18.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aoAlterarSilenciosa(evt);
            }
        });

        GroupLayout jPnlZonas_18Layout = new GroupLayout(jPnlZonas_18);
        jPnlZonas_18.setLayout(jPnlZonas_18Layout);
        // The type and name labels share a non-resizable column. The partition and sensitivity
        // labels share another, each sized to its wider member.
        jPnlZonas_18Layout.setHorizontalGroup(
            jPnlZonas_18Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_18Layout.createSequentialGroup()
                .addGroup(jPnlZonas_18Layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(Alignment.LEADING, jPnlZonas_18Layout.createSequentialGroup()
                        .addGroup(jPnlZonas_18Layout.createParallelGroup(Alignment.TRAILING, false)
                            .addComponent(jLabelTipoZona_18, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabelNomeZona_18, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPnlZonas_18Layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(campoNomeZona_18)
                            .addComponent(jCmbBoxTipoZona0_18, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                    .addGroup(jPnlZonas_18Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(jPnlZonas_18Layout.createSequentialGroup()
                            .addGroup(jPnlZonas_18Layout.createParallelGroup(Alignment.LEADING, false)
                                .addComponent(jLabelSensibilidadeZona_18, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabelParticao0_18, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(jPnlZonas_18Layout.createParallelGroup(Alignment.LEADING, false)
                                .addComponent(jCmbBoxParticao0_18, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jCmbBoxSensibilidade0_18, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .addComponent(jCkBoxSilenciosa0_18, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Same vertical rows as zone 3.
        jPnlZonas_18Layout.setVerticalGroup(
            jPnlZonas_18Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPnlZonas_18Layout.createSequentialGroup()
                .addGroup(jPnlZonas_18Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(campoNomeZona_18, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelNomeZona_18))
                .addGap(6, 6, 6)
                .addGroup(jPnlZonas_18Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelTipoZona_18)
                    .addComponent(jCmbBoxTipoZona0_18, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_18Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCmbBoxParticao0_18, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelParticao0_18))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPnlZonas_18Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabelSensibilidadeZona_18)
                    .addComponent(jCmbBoxSensibilidade0_18, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jCkBoxSilenciosa0_18, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Eighteenth and last child of jPnlZonas.
        jPnlZonas.add(jPnlZonas_18);

        // jPnlZonas becomes the scrolled view, so its preferred size, fixed here and later
        // recomputed by ajustarScroll, decides how far the user can scroll.
        jScrollPane1.setViewportView(jPnlZonas);

        // The screen contains only the scroll pane, which fills it in both directions with zero
        // gaps above and below.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }

    /**
     * Public entry point for reloading every visible zone from the store, after the stored data
     * has changed or before the user starts editing.
     */
    public void atualizaDispositivos() {
        atualizarNomesZonas();
    }

    /**
     * Numbers the zone panels by their position in jPnlZonas, retitles them, and reloads the
     * visible ones. Until this runs, every panel is named "0", so it has to come before any save
     * handler fires.
     */
    private void atualizarNomesZonas() {
        int cont = 0;
        Component[] c = jPnlZonas.getComponents();

        // The bundle text used for zone 1's title becomes the prefix for every numbered title.
        // With a prefix P, the third panel gets P + "3" + " (" + barramento text + ")".
        String s = textos.getString("PanelZonas.jPnlZona0_1.border.title");
        // Both suffixes are built once, outside the loop.
        String sMista = " (" + textos.getString("PanelZonas.mista") + ")";
        String sBarrto = " (" + textos.getString("PanelZonas.barramento") + ")";

        for (Component com : c) {
            if (com instanceof JPanel) {
                JPanel p = (JPanel) com;
                // Only JPanel children advance the counter, so the first zone panel is 1 and the
                // last is 18.
                cont++;
                // This name is the zone index that atualizarZona, salvarNomeZona,
                // salvarConfiguracaoZona and salvarSensibilidade all parse with Integer.parseInt.
                p.setName(String.valueOf(cont));
                // Counts 1 and 2 get the "mista" suffix. These are the two panels built without
                // sensitivity controls. Every later panel gets "barramento".
                if (cont < 3) {
                    p.setBorder(BorderFactory.createTitledBorder(s + Integer.toString(cont) + sMista));
                } else {
                    p.setBorder(BorderFactory.createTitledBorder(s + Integer.toString(cont) + sBarrto));
                }
                // Hidden panels are still renamed and retitled but not reloaded. A panel made
                // visible later shows stale values until this method runs again.
                if (p.isVisible()) {
                    atualizarZona(p);
                }
            }
        }
    }

    /**
     * Fills one zone panel from the store. It reads the packed type byte once, then sets each
     * child according to its class and name. atualizandoZona is true for the whole method, so the
     * combo action events that setSelectedIndex fires are ignored by the save methods, and loading
     * writes nothing back. The finally block clears the flag on every exit path.
     */
    private void atualizarZona(JPanel p) {
        // Must be set before the first setSelectedIndex below. Otherwise each one would reach
        // salvarConfiguracaoZona or salvarSensibilidade and rewrite the store with a half-loaded
        // panel.
        atualizandoZona = true;
        try {
            Component[] c = p.getComponents();
            // Names come from atualizarNomesZonas, which counts the 18 JPanel children built in
            // initComponents, so this guard only matters if more panels are added to jPnlZonas.
            if (Integer.parseInt(p.getName()) > numeroMaximoZonas) {
                return;
            }

            // Layout of the byte, as the decoding below reads it: high nibble 1, 2 or 3 is the
            // partition and 4 marks a 24-hour type. In the low nibble, 0 to 3 pick the type and 4
            // to 7 are the same types with the silent bit 0x04 set. Example: 0x26 decodes as type
            // index 3, partition index 1, silent checked. The value 0x00 means the zone is
            // disabled.
            int configZona = ServiceLocator.getAcessusAcessoMemoriaService()
                    .getTipoDaZona(Integer.parseInt(p.getName()));

            for (Component com : c) {
                // The name field is the panel's only JTextField. Every U+00FF character is removed
                // from the stored name before display.
                if (com instanceof JTextField) {
                    ((JTextField) com)
                            .setText(ServiceLocator.getAcessusAcessoMemoriaService()
                                    .getNomeDaZona(Integer.parseInt(p.getName())).replace("\u00ff", ""));
                }

                if (com instanceof JComboBox) {
                    JComboBox combo = (JComboBox) com;
                    // Dispatches on the names set in initComponents. Combos with any other name
                    // are left untouched.
                    switch (combo.getName()) {
                        case "tipo":
                            switch (configZona) {
                                // A zero byte selects the first type entry and disables partition,
                                // silent and sensitivity. Because this runs during a load, the
                                // resets this causes are not saved.
                                case 0x00:
                                    combo.setSelectedIndex(0);
                                    habilitarCamposZona(false, false, false, p);
                                    break;
                                default:
                                    // High nibble 4 selects a 24-hour type. Example: 0x41 has low
                                    // nibble 1, so index 6 is selected. Partition stays disabled,
                                    // and silent and sensitivity are enabled. Low nibbles other
                                    // than 0, 1, 4 and 5 leave the combo and the field states as
                                    // they were.
                                    if (((configZona & 0xF0) >> 4) == 4) {
                                        switch (configZona & 0x0F) {
                                            case 0x00:
                                            case 0x04:
                                                combo.setSelectedIndex(5);
                                                habilitarCamposZona(false, true, true, p);
                                                break;
                                            case 0x01:
                                            case 0x05:
                                                combo.setSelectedIndex(6);
                                                habilitarCamposZona(false, true, true, p);
                                                break;
                                        }
                                    } else {
                                        // Any other non-zero byte maps its low nibble to indexes 1
                                        // to 4. Example: 0x17 gives index 4 with silent set. Low
                                        // nibbles 8 to 15 leave the index unchanged, but the
                                        // fields below are still enabled.
                                        switch (configZona & 0x0F) {
                                            case 0x00:
                                            case 0x04:
                                                combo.setSelectedIndex(1);
                                                break;
                                            case 0x01:
                                            case 0x05:
                                                combo.setSelectedIndex(2);
                                                break;
                                            case 0x02:
                                            case 0x06:
                                                combo.setSelectedIndex(3);
                                                break;
                                            case 0x03:
                                            case 0x07:
                                                combo.setSelectedIndex(4);
                                                break;
                                        }
                                        // Enables the partition combo before the "particao" case
                                        // runs. The partition case may then disable it again. This
                                        // only holds because the type combo comes earlier in the
                                        // child order.
                                        habilitarCamposZona(true, true, true, p);

                                    }
                                    break;
                            }

                            break;
                        case "particao":
                            // Example: for 0x26 the id is 2, so index 1 is selected and the combo
                            // is enabled. For a 24-hour byte (id 4) the combo is reset to index 0
                            // and disabled. Ids 0 and 5 to 15 leave the combo untouched. For a
                            // zero byte, the type step has already reset and disabled it.
                            int id = (configZona & 0xF0) >> 4;
                            switch (id) {
                                case 1:
                                case 2:
                                case 3:
                                    combo.setEnabled(true);
                                    combo.setSelectedIndex(id - 1);
                                    break;
                                case 4:
                                    combo.setSelectedIndex(0);
                                    combo.setEnabled(false);
                                    break;
                            }
                            break;
                        case "sensibilidade":
                            // Sensitivity comes from its own store call, not from the type byte.
                            // Stored values 0 to 2 select the same index; any other value leaves
                            // the combo as it was. Zones 1 and 2 have no sensitivity combo, so
                            // they never reach this call. A disabled zone's combo still shows the
                            // stored value, because this case runs after the type step reset it.
                            int sensibilidade = ServiceLocator.getAcessusAcessoMemoriaService()
                                    .getSensibilidade(Integer.parseInt(p.getName()));
                            switch (sensibilidade) {
                                case 0x00:
                                    combo.setSelectedIndex(0);
                                    break;
                                case 0x01:
                                    combo.setSelectedIndex(1);
                                    break;
                                case 0x02:
                                    combo.setSelectedIndex(2);
                                    break;
                            }
                            break;
                    }
                }
                // Failures in this block are caught locally. They are logged and leave the box
                // unchecked, and the loop goes on to the next child.
                if (com instanceof JCheckBox) {
                    JCheckBox combSil = (JCheckBox) com;
                    try {
                        // A zero byte always shows an unchecked box, whatever name the box has.
                        if (configZona == 0x00) {
                            combSil.setSelected(false);
                        } else {
                            switch (combSil.getName()) {
                                case "silenciosa":
                                    // The box is checked exactly when the low nibble is 4 to 7,
                                    // which are the values in 0 to 7 with bit 0x04 set. Low
                                    // nibbles 12 to 15 also have that bit but fall to the default
                                    // case and show unchecked.
                                    switch (configZona & 0x0f) {
                                        case 0x04:
                                        case 0x05:
                                        case 0x06:
                                        case 0x07:
                                            combSil.setSelected(true);
                                            break;
                                        default:
                                            combSil.setSelected(false);
                                    }
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        // GeradorLog records the failure, and the box is left unchecked.
                        new GeradorLog(e).salvarLog();
                        combSil.setSelected(false);
                    }
                }
            }
        } catch (Exception e) {
            // Any other failure, such as a panel name that is not a number or a store call that
            // throws, stops loading the remaining controls of this panel only. The failure is
            // logged, and the finally block repeats this flag reset.
            atualizandoZona = false;
            new GeradorLog(e).salvarLog();
        } finally {
            // Also runs after the early return for panels numbered above numeroMaximoZonas, so the
            // flag never stays set.
            atualizandoZona = false;
        }
    }

    /**
     * Enables or disables the partition combo, silent box and sensitivity combo of one panel.
     * Enabling never changes a value. Disabling resets the value: the box is unchecked, and the
     * combo goes back to index 0. Both atualizarZona and salvarConfiguracaoZona call this. Outside
     * a load, each combo reset fires that combo's listener and writes to the store. The type
     * combo, name field and labels are never touched.
     */
    private void habilitarCamposZona(boolean part, boolean silenc, boolean sen, JPanel p) {
        for (Component com : p.getComponents()) {
            if (com instanceof JCheckBox) {
                ((JCheckBox) com).setEnabled(silenc);
                // setSelected fires no ActionEvent, so unchecking here does not save by itself.
                // The type byte written by the caller already leaves out the silent bit for a
                // disabled zone.
                if (!silenc) {
                    ((JCheckBox) com).setSelected(silenc);
                }
            } else if (com instanceof JComboBox) {
                // Combos are told apart by name. The type combo matches neither branch and keeps
                // its state.
                if (com.getName().equals("particao")) {
                    ((JComboBox) com).setEnabled(part);
                    // Resetting the partition combo fires its listener, which calls
                    // salvarConfiguracaoZona again whenever no load is running. A single user
                    // change can therefore lead to more than one setTipoDaZona call for the same
                    // zone.
                    if (!part) {
                        ((JComboBox) com).setSelectedIndex(0);
                    }
                } else if (com.getName().equals("sensibilidade")) {
                    ((JComboBox) com).setEnabled(sen);
                    // A sensitivity reset reaches salvarSensibilidade. Disabling sensitivity
                    // therefore stores 0 for that zone, except while atualizarZona is loading it.
                    if (!sen) {
                        ((JComboBox) com).setSelectedIndex(0);
                    }
                }
            }
        }
    }

    /**
     * Writes the name field's full current text to the store after every key release. The zone
     * number comes from the field's parent panel, so this only reaches the right zone after
     * atualizarNomesZonas has named the panels.
     */
    private void salvarNomeZona(KeyEvent e) {
        JTextField t = (JTextField) e.getSource();
        // The field's parent is its zone panel, because GroupLayout adds the field directly to
        // that panel.
        int indice = Integer.parseInt(((JPanel) t.getParent()).getName());
        // The text is written as it stands. An empty field stores an empty name. No length check
        // happens here; the limit is applied as characters are typed.
        String nome = t.getText();
        ServiceLocator.getAcessusAcessoMemoriaService().setNomeDaZona(indice, nome);
    }

    /**
     * Rebuilds the zone's packed type byte from the current controls and writes it. The byte
     * starts at 0xf0. The type step ORs in the low type bits and the silent bit, or assigns 0x00
     * or a 24-hour value outright. The partition step then masks the high nibble down to 1, 2 or
     * 3. Example: timed type (index 3), silent, partition index 1 gives 0xf0 | 0xf6 = 0xf6, then
     * 0xf6 & 0x2f = 0x26. atualizarZona reads 0x26 back into the same selections.
     */
    private void salvarConfiguracaoZona(ActionEvent e) {
        if (!atualizandoZona) {
            // The event source is the type combo, the partition combo or the silent box. Each
            // one's parent is the zone panel.
            JPanel p = ((JPanel) ((Component) e.getSource()).getParent());
            // This local hides the field with the same name. The value comes from the panel name
            // that atualizarNomesZonas set.
            int indiceZona = Integer.parseInt(p.getName());
            // Starting with all high bits set lets the AND masks in the partition step carve out
            // nibble 1, 2 or 3. If the type index is outside 0 to 6, the byte keeps 0xf0 into that
            // step.
            int tipo = 0xf0;
            Component[] c = p.getComponents();

            JCheckBox checkSis = null;

            // Finds the box first, because the type step below needs its state. Each zone panel
            // holds one JCheckBox, so the last one found is that zone's silent box.
            for (Component com : c) {
                if (com instanceof JCheckBox) {
                    checkSis = (JCheckBox) com;
                }
            }

            // A single pass that must meet the type combo before the partition combo. A partition
            // step run first would mask 0xf0, and the type step would then overwrite the result.
            for (Component com : c) {
                if (com instanceof JComboBox) {
                    JComboBox combo = (JComboBox) com;
                    switch (com.getName()) {
                        case "tipo":
                            switch (combo.getSelectedIndex()) {
                                // A disabled zone is written as 0x00. habilitarCamposZona clears
                                // silent, partition and sensitivity. Outside a load, the partition
                                // and sensitivity resets also fire their own saves.
                                case 0:
                                    tipo = 0x00;
                                    habilitarCamposZona(false, false, false, p);
                                    break;
                                case 1:
                                    if (checkSis.isSelected()) {
                                        // OR with 0xf0 leaves 0xf0 unchanged, so only the silent
                                        // case actually adds bits, here 0x04. Indexes 2 to 4
                                        // follow the same pattern with low values 1 to 3, and 5 to
                                        // 7 when silent.
                                        tipo |= 0xf4;
                                    } else {
                                        tipo |= 0xf0;
                                    }
                                    habilitarCamposZona(true, true, true, p);
                                    break;
                                case 2:
                                    if (checkSis.isSelected()) {
                                        tipo |= 0xf5;
                                    } else {
                                        tipo |= 0xf1;
                                    }

                                    habilitarCamposZona(true, true, true, p);
                                    break;
                                case 3:
                                    if (checkSis.isSelected()) {
                                        tipo |= 0xf6;
                                    } else {
                                        tipo |= 0xf2;
                                    }

                                    habilitarCamposZona(true, true, true, p);
                                    break;
                                case 4:
                                    if (checkSis.isSelected()) {
                                        tipo |= 0xf7;
                                    } else {
                                        tipo |= 0xf3;
                                    }
                                    habilitarCamposZona(true, true, true, p);
                                    break;
                                // A 24-hour type replaces the whole byte: 0x40, or 0x44 when
                                // silent. The partition step keeps it, because the high nibble is
                                // already final. habilitarCamposZona disables and resets the
                                // partition combo, which fires a nested save.
                                case 5:
                                    if (checkSis.isSelected()) {
                                        tipo = 0x44;
                                    } else {
                                        tipo = 0x40;
                                    }
                                    habilitarCamposZona(false, true, true, p);
                                    break;
                                // The smart 24-hour variant is 0x41, or 0x45 when silent.
                                case 6:
                                    if (checkSis.isSelected()) {
                                        tipo = 0x45;
                                    } else {
                                        tipo = 0x41;
                                    }
                                    habilitarCamposZona(false, true, true, p);
                                    break;
                            }
                            break;
                        case "particao":
                            // After the type step the byte is 0x00, a 24-hour value with high
                            // nibble 4, or 0xf0 to 0xf7. The first two keep their high nibble.
                            // Only 0xfN bytes get a partition.
                            if (tipo == 0x00 || tipo == 0x50 || tipo == 0x60 || tipo == 0x40 || tipo == 0x41 || tipo == 0x44 || tipo == 0x45) {
                                // For a 24-hour byte the partition combo is forced to index 0 and
                                // disabled. A disabled zone's combo is left as habilitarCamposZona
                                // already set it.
                                if (tipo != 0x00) {
                                    combo.setSelectedIndex(0);
                                    combo.setEnabled(false);
                                }
                            } else {
                                // The masks keep the low nibble and turn the high nibble into the
                                // partition number. Example: index 2 with byte 0xf1 gives 0xf1 &
                                // 0x3f = 0x31.
                                switch (combo.getSelectedIndex()) {
                                    case 0:
                                        tipo &= 0x1f;
                                        break;
                                    case 1:
                                        tipo &= 0x2f;
                                        break;
                                    case 2:
                                        tipo &= 0x3f;
                                        break;
                                }
                            }
                            break;
                    }
                }
            }
            // The store gets one write per call, made after both steps. Nested calls caused by
            // combo resets write their own values before this line runs.
            ServiceLocator.getAcessusAcessoMemoriaService()
                    .setTipoDaZona(indiceZona, tipo);
        }
    }

    /**
     * Stores the combo's selected index directly as the zone's sensitivity. Nothing is written
     * while atualizarZona is loading the panel, so a load keeps the stored value. An index of -1
     * would be passed on as-is.
     */
    private void salvarSensibilidade(ActionEvent e) {
        // The zone number comes from the combo's parent panel name, as in the other save methods.
        if (!atualizandoZona) {
            JComboBox cb = (JComboBox) e.getSource();
            int indice = Integer.parseInt(((JPanel) cb.getParent()).getName());
            ServiceLocator.getAcessusAcessoMemoriaService().setSensibilidade(indice, cb.getSelectedIndex());
        }
    }

    /**
     * Action listener target for every sensitivity combo, zones 3 to 18.
     */
    private void aoAlterarSensibilidade(ActionEvent evt) {
        salvarSensibilidade(evt);
    }

    /**
     * Action listener target for every partition combo. It rebuilds the whole byte, the same as a
     * type change.
     */
    private void aoAlterarParticao(ActionEvent evt) {
        salvarConfiguracaoZona(evt);
    }

    /**
     * Action listener target for every type combo. It also fires when atualizarZona or
     * habilitarCamposZona calls setSelectedIndex.
     */
    private void aoAlterarTipo(ActionEvent evt) {
        salvarConfiguracaoZona(evt);
    }

    /**
     * Called on key-typed for every name field. Each event is handed to the shared field validator
     * with the letters-and-digits data kind and 8 as the limit argument.
     */
    private void limitarDigitosNome(KeyEvent evt) {
        UtilValidacaoDeCampos.getUtilValidacaoDeCampos()
                .limitarNumMaxDigitosTxtFld(evt, EnumTipoDeDadosTextField.NUMEROS_E_LETRAS, 8);
    }

    /**
     * Called on key release for every name field, after the typed character has reached the text.
     * The save therefore sees the updated content.
     */
    private void aoLiberarTeclaNome(KeyEvent evt) {
        salvarNomeZona(evt);
    }

    /**
     * Called on key press for every name field. Each press is passed to eliminarCtrl_C_V of the
     * shared validator.
     */
    private void bloquearColarCtrl(KeyEvent evt) {
        UtilValidacaoDeCampos.getUtilValidacaoDeCampos().eliminarCtrl_C_V(evt);
    }

    /**
     * Called when the user toggles a silent box. The whole byte is rebuilt so the silent bit 0x04
     * matches the box.
     */
    private void aoAlterarSilenciosa(ActionEvent evt) {
        salvarConfiguracaoZona(evt);
    }

    // Variables declaration - do not modify
    private JTextField campoNomeZona_1;
    /**
     * The 18 name fields. Loading fills them from the store, and each key release writes them
     * back.
     */
    private JTextField campoNomeZona_10;
    private JTextField campoNomeZona_11;
    private JTextField campoNomeZona_12;
    private JTextField campoNomeZona_13;
    private JTextField campoNomeZona_14;
    private JTextField campoNomeZona_15;
    private JTextField campoNomeZona_16;
    private JTextField campoNomeZona_17;
    private JTextField campoNomeZona_18;
    private JTextField campoNomeZona_2;
    private JTextField campoNomeZona_3;
    private JTextField campoNomeZona_4;
    private JTextField campoNomeZona_5;
    private JTextField campoNomeZona_6;
    private JTextField campoNomeZona_7;
    private JTextField campoNomeZona_8;
    private JTextField campoNomeZona_9;
    /**
     * One silent box per zone. Each is the only JCheckBox in its panel.
     */
    private JCheckBox jCkBoxSilenciosa0_1;
    private JCheckBox jCkBoxSilenciosa0_10;
    private JCheckBox jCkBoxSilenciosa0_11;
    private JCheckBox jCkBoxSilenciosa0_12;
    private JCheckBox jCkBoxSilenciosa0_13;
    private JCheckBox jCkBoxSilenciosa0_14;
    private JCheckBox jCkBoxSilenciosa0_15;
    private JCheckBox jCkBoxSilenciosa0_16;
    private JCheckBox jCkBoxSilenciosa0_17;
    private JCheckBox jCkBoxSilenciosa0_18;
    private JCheckBox jCkBoxSilenciosa0_2;
    private JCheckBox jCkBoxSilenciosa0_3;
    private JCheckBox jCkBoxSilenciosa0_4;
    private JCheckBox jCkBoxSilenciosa0_5;
    private JCheckBox jCkBoxSilenciosa0_6;
    private JCheckBox jCkBoxSilenciosa0_7;
    private JCheckBox jCkBoxSilenciosa0_8;
    private JCheckBox jCkBoxSilenciosa0_9;
    /**
     * One partition combo per zone, named "particao".
     */
    private JComboBox jCmbBoxParticao0_1;
    private JComboBox jCmbBoxParticao0_10;
    private JComboBox jCmbBoxParticao0_11;
    private JComboBox jCmbBoxParticao0_12;
    private JComboBox jCmbBoxParticao0_13;
    private JComboBox jCmbBoxParticao0_14;
    private JComboBox jCmbBoxParticao0_15;
    private JComboBox jCmbBoxParticao0_16;
    private JComboBox jCmbBoxParticao0_17;
    private JComboBox jCmbBoxParticao0_18;
    private JComboBox jCmbBoxParticao0_2;
    private JComboBox jCmbBoxParticao0_3;
    private JComboBox jCmbBoxParticao0_4;
    private JComboBox jCmbBoxParticao0_5;
    private JComboBox jCmbBoxParticao0_6;
    private JComboBox jCmbBoxParticao0_7;
    private JComboBox jCmbBoxParticao0_8;
    private JComboBox jCmbBoxParticao0_9;
    /**
     * Sensitivity combos exist only for zones 3 to 18. There are no fields for zones 1 and 2,
     * matching the panels built without them.
     */
    private JComboBox jCmbBoxSensibilidade0_10;
    private JComboBox jCmbBoxSensibilidade0_11;
    private JComboBox jCmbBoxSensibilidade0_12;
    private JComboBox jCmbBoxSensibilidade0_13;
    private JComboBox jCmbBoxSensibilidade0_14;
    private JComboBox jCmbBoxSensibilidade0_15;
    private JComboBox jCmbBoxSensibilidade0_16;
    private JComboBox jCmbBoxSensibilidade0_17;
    private JComboBox jCmbBoxSensibilidade0_18;
    private JComboBox jCmbBoxSensibilidade0_3;
    private JComboBox jCmbBoxSensibilidade0_4;
    private JComboBox jCmbBoxSensibilidade0_5;
    private JComboBox jCmbBoxSensibilidade0_6;
    private JComboBox jCmbBoxSensibilidade0_7;
    private JComboBox jCmbBoxSensibilidade0_8;
    private JComboBox jCmbBoxSensibilidade0_9;
    /**
     * One type combo per zone, named "tipo". Its index order is the contract described where the
     * model is built.
     */
    private JComboBox jCmbBoxTipoZona0_1;
    private JComboBox jCmbBoxTipoZona0_10;
    private JComboBox jCmbBoxTipoZona0_11;
    private JComboBox jCmbBoxTipoZona0_12;
    private JComboBox jCmbBoxTipoZona0_13;
    private JComboBox jCmbBoxTipoZona0_14;
    private JComboBox jCmbBoxTipoZona0_15;
    private JComboBox jCmbBoxTipoZona0_16;
    private JComboBox jCmbBoxTipoZona0_17;
    private JComboBox jCmbBoxTipoZona0_18;
    private JComboBox jCmbBoxTipoZona0_2;
    private JComboBox jCmbBoxTipoZona0_3;
    private JComboBox jCmbBoxTipoZona0_4;
    private JComboBox jCmbBoxTipoZona0_5;
    private JComboBox jCmbBoxTipoZona0_6;
    private JComboBox jCmbBoxTipoZona0_7;
    private JComboBox jCmbBoxTipoZona0_8;
    private JComboBox jCmbBoxTipoZona0_9;
    /**
     * Static labels. Their texts come from shared bundle keys and never change after construction.
     */
    private JLabel jLabelNomeZona_1;
    private JLabel jLabelNomeZona_10;
    private JLabel jLabelNomeZona_11;
    private JLabel jLabelNomeZona_12;
    private JLabel jLabelNomeZona_13;
    private JLabel jLabelNomeZona_14;
    private JLabel jLabelNomeZona_15;
    private JLabel jLabelNomeZona_16;
    private JLabel jLabelNomeZona_17;
    private JLabel jLabelNomeZona_18;
    private JLabel jLabelNomeZona_2;
    private JLabel jLabelNomeZona_3;
    private JLabel jLabelNomeZona_4;
    private JLabel jLabelNomeZona_5;
    private JLabel jLabelNomeZona_6;
    private JLabel jLabelNomeZona_7;
    private JLabel jLabelNomeZona_8;
    private JLabel jLabelNomeZona_9;
    /**
     * Type labels, one per zone.
     */
    private JLabel jLabelTipoZona_1;
    private JLabel jLabelTipoZona_10;
    private JLabel jLabelTipoZona_11;
    private JLabel jLabelTipoZona_12;
    private JLabel jLabelTipoZona_13;
    private JLabel jLabelTipoZona_14;
    private JLabel jLabelTipoZona_15;
    private JLabel jLabelTipoZona_16;
    private JLabel jLabelTipoZona_17;
    private JLabel jLabelTipoZona_18;
    private JLabel jLabelTipoZona_2;
    private JLabel jLabelTipoZona_3;
    private JLabel jLabelTipoZona_4;
    private JLabel jLabelTipoZona_5;
    private JLabel jLabelTipoZona_6;
    private JLabel jLabelTipoZona_7;
    private JLabel jLabelTipoZona_8;
    private JLabel jLabelTipoZona_9;
    /**
     * Partition labels, one per zone.
     */
    private JLabel jLabelParticao0_1;
    private JLabel jLabelParticao0_10;
    private JLabel jLabelParticao0_11;
    private JLabel jLabelParticao0_12;
    private JLabel jLabelParticao0_13;
    private JLabel jLabelParticao0_14;
    private JLabel jLabelParticao0_15;
    private JLabel jLabelParticao0_16;
    private JLabel jLabelParticao0_17;
    private JLabel jLabelParticao0_18;
    private JLabel jLabelParticao0_2;
    private JLabel jLabelParticao0_3;
    private JLabel jLabelParticao0_4;
    private JLabel jLabelParticao0_5;
    private JLabel jLabelParticao0_6;
    private JLabel jLabelParticao0_7;
    private JLabel jLabelParticao0_8;
    private JLabel jLabelParticao0_9;
    /**
     * Sensitivity labels, like the combos, exist only for zones 3 to 18.
     */
    private JLabel jLabelSensibilidadeZona_10;
    private JLabel jLabelSensibilidadeZona_11;
    private JLabel jLabelSensibilidadeZona_12;
    private JLabel jLabelSensibilidadeZona_13;
    private JLabel jLabelSensibilidadeZona_14;
    private JLabel jLabelSensibilidadeZona_15;
    private JLabel jLabelSensibilidadeZona_16;
    private JLabel jLabelSensibilidadeZona_17;
    private JLabel jLabelSensibilidadeZona_18;
    private JLabel jLabelSensibilidadeZona_3;
    private JLabel jLabelSensibilidadeZona_4;
    private JLabel jLabelSensibilidadeZona_5;
    private JLabel jLabelSensibilidadeZona_6;
    private JLabel jLabelSensibilidadeZona_7;
    private JLabel jLabelSensibilidadeZona_8;
    private JLabel jLabelSensibilidadeZona_9;
    /**
     * The container of the 18 zone panels. Its child order is the zone numbering used by
     * atualizarNomesZonas, and ajustarScroll sizes it. It is public, so outside code can reach it.
     * Any JPanel added to it would take a zone number, and atualizarZona skips numbers above
     * numeroMaximoZonas.
     */
    public JPanel jPnlZonas;
    /**
     * The zone panels. Each panel's component name is rewritten to its zone number at runtime.
     */
    private JPanel jPnlZonas_1;
    private JPanel jPnlZonas_10;
    private JPanel jPnlZonas_11;
    private JPanel jPnlZonas_12;
    private JPanel jPnlZonas_13;
    private JPanel jPnlZonas_14;
    private JPanel jPnlZonas_15;
    private JPanel jPnlZonas_16;
    private JPanel jPnlZonas_17;
    private JPanel jPnlZonas_18;
    private JPanel jPnlZonas_2;
    private JPanel jPnlZonas_3;
    private JPanel jPnlZonas_4;
    private JPanel jPnlZonas_5;
    private JPanel jPnlZonas_6;
    private JPanel jPnlZonas_7;
    private JPanel jPnlZonas_8;
    private JPanel jPnlZonas_9;
    /**
     * Scrolls jPnlZonas. The constructor sets its unit increment and viewport color after
     * initComponents creates it.
     */
    private JScrollPane jScrollPane1;
    /**
     * Loaded first in the constructor. carregarTextos, initComponents, configurarTextos and
     * atualizarNomesZonas all read it, so it must not be null by the time any of them runs.
     */
    private ResourceBundle textos;

    /**
     * Item texts for the combos. carregarTextos fills them before initComponents builds the
     * models.
     */
    private String textoZona24Horas;
    private String textoZona24HorasInteligente;
    private String textoTemporizadaInteligente;
    private String textoDesabilitada;
    private String textoTipoIndefinido;
    private String textoSemParticao;
    private String textoImediata;
    private String textoInteligente;
    private String textoTemporizada;
    /**
     * Sensitivity texts. The combo lists them minimum, middle, maximum, which are stored values 0,
     * 1 and 2.
     */
    private String textoSensibilidadeMaxima;
    private String textoSensibilidadeMedia;
    private String textoSensibilidadeMinima;
    /**
     * Partition texts. The combo lists interna, externa, then both, which become high nibbles 1, 2
     * and 3.
     */
    private String textoParticaoExterna;
    private String textoParticaoInterna;
    private String textoParticaoInternaExterna;

    // End of variables declaration

    /**
     * Extrai os textos da internacionalização para variáveis membro.
     */
    private void carregarTextos() {
        // One getString per combo item. A missing key throws MissingResourceException out of the
        // constructor before any component exists. Every string read here must be present in each
        // language bundle that getIdiomaDoSistema can select.
        textoZona24Horas = textos.getString("PanelZonas.24.horas");
        textoZona24HorasInteligente = textos.getString("PanelZonas.24.horas.inteligente");
        textoTemporizadaInteligente = textos.getString("PanelZonas.temporizada.inteligente");
        textoDesabilitada = textos.getString("PanelZonas.desabilitada");
        textoImediata = textos.getString("PanelZonas.imediata");
        textoInteligente = textos.getString("PanelZonas.inteligente");
        textoTemporizada = textos.getString("PanelZonas.temporizada");
        textoSensibilidadeMaxima = textos.getString("PanelZonas.maxima");
        textoSensibilidadeMedia = textos.getString("PanelZonas.media");
        textoSensibilidadeMinima = textos.getString("PanelZonas.minima");
        textoParticaoExterna = textos.getString("PanelZonas.externa");
        textoParticaoInterna = textos.getString("PanelZonas.interna");
        textoParticaoInternaExterna = textos.getString("PanelZonas.interna.externa");
    }

}

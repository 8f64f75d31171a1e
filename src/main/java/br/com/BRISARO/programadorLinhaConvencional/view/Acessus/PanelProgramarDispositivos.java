/*
 * Builds and runs a Swing panel with two tabs, one table of sensors and one of sirens, plus a row
 * of add, edit, delete, delete-all and refresh buttons and a device count. Clicks, double-clicks
 * and tab changes become calls on a ControleAddDispositivosBarramento, which is given this panel
 * when it is built so it can call the public methods here to clear, fill, update and remove rows.
 * Each row keeps its device's memory position in a hidden last column. Lookups go through that
 * value rather than through row indexes, because the tables can be sorted. The resource bundle
 * must be loaded before the components are built, and the tab listener must cope with firing
 * before the controller exists.
 */
package br.com.BRISARO.programadorLinhaConvencional.view.Acessus;

import br.com.BRISARO.persistenciaBanco.pojo.Dispositivo;
import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleAddDispositivosBarramento;
import br.com.BRISARO.programadorLinhaConvencional.controller.central.ControleCentralAcessus;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;
import br.com.BRISARO.programadorLinhaConvencional.view.CellRenderer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * Painel onde se encontra informações de progração de dispositivos
 *
 */
public class PanelProgramarDispositivos extends javax.swing.JPanel {

    /**
     * Created only after initComponents, so it is still null while the tabs are added and the tab
     * listener first fires; verificaTabelaSelecionada checks for that.
     */
    private final ControleAddDispositivosBarramento controle;
    /**
     * Cached model of tableSensores; every row has seven cells, the last being the Integer memory
     * position used as the row's identity.
     */
    private final DefaultTableModel modelSensores;
    /**
     * Cached model of tableSirenes; every row has five cells, the last being the Integer memory
     * position.
     */
    private final DefaultTableModel modelSirenes;
    private ControleCentralAcessus controleCentral;
    /**
     * Bundle name is the base name with the central's system language appended; initComponents
     * already reads headers and tab titles from it.
     */
    private ResourceBundle bundle;

    JScrollBar scrollBarHorizontal;
    JScrollBar scrollBarVertical;
    JScrollPane scrollPane;
    int scrollOffset = 0;
    /**
     * Vertical scroll value of the sensors table, saved by obterPosicaoScroll and reapplied by
     * atualizarPosicaoScroll.
     */
    int scrollPosition = 0;
    /**
     * Becomes true after atualizaTabelasDispositivos sends its first automatic status request, so
     * later refills do not repeat it; nothing in this class sets it back.
     */
    boolean statusRequested = false;

    //construtor da classe
    public PanelProgramarDispositivos(ControleCentralAcessus pControleCentral) throws IOException, InterruptedException, Exception {
        controleCentral = pControleCentral;
        // Must run before initComponents, which calls bundle.getString for column headers and tab
        // titles and would fail on a null bundle.
        bundle = ResourceBundle.getBundle("internacionalizacao/PanelProgramarDispositivos" + controleCentral.getIdiomaDoSistema());
        initComponents();
        // Runs after initComponents because it writes into the components created there, replacing
        // their English placeholder texts.
        applyLocalizedTexts();
        // The controller receives this panel, so from here on its calls can reach the table
        // methods below.
        controle = new ControleAddDispositivosBarramento(pControleCentral, this);
        scrollSensores.getViewport().setBackground(new Color(255, 250, 250));
        scrollSirenes.getViewport().setBackground(new Color(255, 250, 250));
        modelSensores = (DefaultTableModel) tableSensores.getModel();
        //oculta a coluna da posição na memoria      
        tableSensores.getColumnModel().getColumn(6).setMinWidth(0);
        tableSensores.getColumnModel().getColumn(6).setMaxWidth(0);
        modelSirenes = (DefaultTableModel) tableSirenes.getModel();
        // Same collapse for the sirens' ID column, index 4, so the value stays in the model for
        // lookups but takes no width.
        tableSirenes.getColumnModel().getColumn(4).setMinWidth(0);
        tableSirenes.getColumnModel().getColumn(4).setMaxWidth(0);
        // Puts the controller in sensor mode, which matches the first tab being selected when it
        // was added.
        controle.configuraTelaAddDispositivo("SENSOR");
    }

    /**
     * Replaces the English tooltips and label texts set in initComponents with the bundle's texts;
     * each key must exist in the bundle, or getString throws MissingResourceException.
     */
    private void applyLocalizedTexts() {
        tableSensores.setToolTipText(bundle.getString("PanelProgramarDispositivos.jTableProgSensores.toolTipText"));
        tableSirenes.setToolTipText(bundle.getString("PanelProgramarDispositivos.jTableProgSirenes.toolTipText"));
        btnAdd.setToolTipText(bundle.getString("PanelProgramarDispositivos.jBtnAprenderDisp.toolTipText"));
        btnEdit.setToolTipText(bundle.getString("PanelProgramarDispositivos.jBtnEditarDisp.toolTipText"));
        btnDelete.setToolTipText(bundle.getString("PanelProgramarDispositivos.jBtnApagarDisp.toolTipText"));
        btnDeleteAll.setToolTipText(bundle.getString("PanelProgramarDispositivos.jBtnApagarTodosDisp.toolTipText"));
        btnRefresh.setToolTipText(bundle.getString("PanelProgramarDispositivos.jBtnAtualizarDisps.toolTipText"));
        lblQuantity.setText(bundle.getString("PanelProgramarDispositivos.jLblQuantidadeDisp.text"));
        lblCount.setText(bundle.getString("PanelProgramarDispositivos.jLblQuantidadeAprendida.text"));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jTabAbasProgramacaoDispositivos = new JTabbedPane();
        panelSensores = new JPanel();
        scrollSensores = new JScrollPane();
        tableSensores = new JTable();
        panelSirenes = new JPanel();
        scrollSirenes = new JScrollPane();
        tableSirenes = new JTable();
        panelButtons = new JPanel();
        btnAdd = new JButton();
        btnEdit = new JButton();
        btnDelete = new JButton();
        btnDeleteAll = new JButton();
        btnRefresh = new JButton();
        lblQuantity = new JLabel();
        lblCount = new JLabel();

        setBackground(new Color(255, 250, 250));
        setFont(new Font("SansSerif", 0, 12)); // NOI18N
        setPreferredSize(new Dimension(800, 549));

        jTabAbasProgramacaoDispositivos.setBackground(new Color(255, 250, 250));
        jTabAbasProgramacaoDispositivos.setFont(new Font("SansSerif", 1, 12)); // NOI18N
        jTabAbasProgramacaoDispositivos.setName("0"); // NOI18N
        jTabAbasProgramacaoDispositivos.setPreferredSize(new Dimension(800, 512));
        // addTab below selects the first tab when it is added, so this listener already fires
        // inside initComponents, before controle is assigned.
        jTabAbasProgramacaoDispositivos.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                onTabChanged(evt);
            }
        });

        panelSensores.setBackground(new Color(255, 250, 250));
        panelSensores.setPreferredSize(new Dimension(800, 482));

        scrollSensores.setBackground(new Color(255, 250, 250));

        // With a row sorter, view row indexes differ from model indexes once a column is sorted;
        // JTable.getValueAt takes view indexes while DefaultTableModel.getValueAt takes model
        // indexes, which is why the methods below match rows by the ID column.
        tableSensores.setAutoCreateRowSorter(true);
        tableSensores.setBackground(new Color(255, 250, 250));
        tableSensores.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        tableSensores.setModel(new DefaultTableModel(
            new Object[][] {},
            new String[] {bundle.getString("PanelProgramarDispositivos.numero.serie"), bundle.getString("PanelProgramarDispositivos.tipo"), bundle.getString("PanelProgramarDispositivos.estado"), bundle.getString("PanelProgramarDispositivos.zona"), bundle.getString("PanelProgramarDispositivos.descricao"), bundle.getString("PanelProgramarDispositivos.versao"), "ID"}
        ) {
            // The last column is declared Integer so the (int) casts applied to it below unbox
            // without a ClassCastException.
            Class[] classesColunas = new Class[] {
                String.class, String.class, String.class, String.class, String.class, String.class, Integer.class
            };
            // Every cell is read-only; rows change only through the add, update and remove methods
            // of this panel.
            boolean[] colunasEditaveis = new boolean[] {
                false, false, false, false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return classesColunas [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return colunasEditaveis [columnIndex];
            }
        });
        tableSensores.setToolTipText("");
        tableSensores.setName(""); // NOI18N
        // Several rows can be selected so delete can work on a batch; edit opens only one device
        // and warns when more are selected.
        tableSensores.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        tableSensores.getTableHeader().setResizingAllowed(false);
        tableSensores.getTableHeader().setReorderingAllowed(false);
        // mouseClicked fires on every click with a growing click count; the handler acts only when
        // the count is exactly 2.
        tableSensores.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                handleSensoresDoubleClick(evt);
            }
        });
        scrollSensores.setViewportView(tableSensores);

        GroupLayout panelSensoresLayout = new GroupLayout(panelSensores);
        panelSensores.setLayout(panelSensoresLayout);
        panelSensoresLayout.setHorizontalGroup(
            panelSensoresLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollSensores, GroupLayout.DEFAULT_SIZE, 795, Short.MAX_VALUE)
        );
        panelSensoresLayout.setVerticalGroup(
            panelSensoresLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollSensores, GroupLayout.DEFAULT_SIZE, 482, Short.MAX_VALUE)
        );

        jTabAbasProgramacaoDispositivos.addTab(bundle.getString("PanelProgramarDispositivos.jPanelProgramacaoSensores.TabConstraints.tabTitle"), panelSensores);

        panelSirenes.setBackground(new Color(255, 250, 250));
        panelSirenes.setPreferredSize(new Dimension(800, 482));

        scrollSirenes.setBackground(new Color(255, 250, 250));

        // Sorting is also enabled here, so selected row indexes of this table are view indexes as
        // well.
        tableSirenes.setAutoCreateRowSorter(true);
        tableSirenes.setBackground(new Color(255, 250, 250));
        tableSirenes.setFont(new Font("Tahoma", 0, 12)); // NOI18N
        // Same read-only model as the sensors table but with five columns: no zone or description,
        // and the Integer ID at index 4.
        tableSirenes.setModel(new DefaultTableModel(
            new Object[][] {},
            new String[] {bundle.getString("PanelProgramarDispositivos.numero.serie"), bundle.getString("PanelProgramarDispositivos.tipo"), bundle.getString("PanelProgramarDispositivos.estado"), bundle.getString("PanelProgramarDispositivos.versao"), "ID"}
        ) {
            Class[] classesColunas = new Class[] {
                String.class, String.class, String.class, String.class, Integer.class
            };
            boolean[] colunasEditaveis = new boolean[] {
                false, false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return classesColunas [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return colunasEditaveis [columnIndex];
            }
        });
        tableSirenes.setToolTipText("");
        tableSirenes.setName(""); // NOI18N
        tableSirenes.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        tableSirenes.getTableHeader().setResizingAllowed(false);
        tableSirenes.getTableHeader().setReorderingAllowed(false);
        tableSirenes.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                handleSirenesDoubleClick(evt);
            }
        });
        scrollSirenes.setViewportView(tableSirenes);

        GroupLayout panelSirenesLayout = new GroupLayout(panelSirenes);
        panelSirenes.setLayout(panelSirenesLayout);
        panelSirenesLayout.setHorizontalGroup(
            panelSirenesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollSirenes, GroupLayout.DEFAULT_SIZE, 795, Short.MAX_VALUE)
        );
        panelSirenesLayout.setVerticalGroup(
            panelSirenesLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scrollSirenes, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 482, Short.MAX_VALUE)
        );

        jTabAbasProgramacaoDispositivos.addTab(bundle.getString("PanelProgramarDispositivos.jPanelProgramacaoSirene.TabConstraints.tabTitle"), panelSirenes);

        panelButtons.setPreferredSize(new Dimension(800, 31));

        btnAdd.setIcon(new ImageIcon(getClass().getResource("/figuras/add_22x22.png"))); // NOI18N
        btnAdd.setToolTipText("Add");
        // All five buttons start disabled; habilitarBotoes turns them on together.
        btnAdd.setEnabled(false);
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onAddClick(evt);
            }
        });

        btnEdit.setIcon(new ImageIcon(getClass().getResource("/figuras/ProgPadrao_22x22.png"))); // NOI18N
        btnEdit.setToolTipText("Edit");
        btnEdit.setEnabled(false);
        btnEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onEditClick(evt);
            }
        });

        btnDelete.setIcon(new ImageIcon(getClass().getResource("/figuras/remove_22x22.png"))); // NOI18N
        btnDelete.setToolTipText("Delete");
        btnDelete.setEnabled(false);
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onDeleteClick(evt);
            }
        });

        btnDeleteAll.setIcon(new ImageIcon(getClass().getResource("/figuras/ApagarTudo_22x22.png"))); // NOI18N
        btnDeleteAll.setToolTipText("Delete all");
        btnDeleteAll.setEnabled(false);
        btnDeleteAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onDeleteAllClick(evt);
            }
        });

        btnRefresh.setIcon(new ImageIcon(getClass().getResource("/figuras/Synchronize_22x22.png"))); // NOI18N
        btnRefresh.setToolTipText("Refresh");
        btnRefresh.setEnabled(false);
        btnRefresh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onRefreshClick(evt);
            }
        });

        // Placeholder texts, overwritten by applyLocalizedTexts; lblCount is later set to the
        // number of rows on the visible tab.
        lblQuantity.setText("Quantity:");

        lblCount.setText("----");

        GroupLayout panelButtonsLayout = new GroupLayout(panelButtons);
        panelButtons.setLayout(panelButtonsLayout);
        panelButtonsLayout.setHorizontalGroup(
            panelButtonsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelButtonsLayout.createSequentialGroup()
                .addComponent(btnAdd)
                .addGap(6, 6, 6)
                .addComponent(btnEdit)
                .addGap(6, 6, 6)
                .addComponent(btnDelete)
                .addGap(6, 6, 6)
                .addComponent(btnDeleteAll)
                .addGap(6, 6, 6)
                .addComponent(btnRefresh)
                .addGap(20, 20, 20)
                .addComponent(lblQuantity)
                .addGap(2, 2, 2)
                .addComponent(lblCount)
                .addContainerGap(417, Short.MAX_VALUE))
        );
        panelButtonsLayout.setVerticalGroup(
            panelButtonsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(btnAdd)
            .addComponent(btnEdit)
            .addComponent(btnDelete)
            .addComponent(btnDeleteAll)
            .addComponent(btnRefresh)
            .addGroup(panelButtonsLayout.createSequentialGroup()
                .addGap(9, 9, 9)
                .addGroup(panelButtonsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblQuantity)
                    .addComponent(lblCount)))
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(1, 1, 1)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jTabAbasProgramacaoDispositivos, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(panelButtons, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
        );
        // Places the button bar above the tabbed pane, which takes all remaining vertical space.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(panelButtons, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jTabAbasProgramacaoDispositivos, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void handleSensoresDoubleClick(MouseEvent event) {
        // Disabling the tables through setEnableTabelas also blocks opening the editor by
        // double-click.
        if (event.getClickCount() == 2 && tableSensores.isEnabled()) {
            openDeviceDialog("atualizar");
        }
    }

    /**
     * verificaTabelaSelecionada declares Exception; any failure is written through GeradorLog and
     * to the class logger, and is not rethrown to Swing.
     */
    private void onTabChanged(ChangeEvent event) {
        try {
            verificaTabelaSelecionada();
        } catch (Exception ex) {
            new GeradorLog(ex).salvarLog();
            Logger.getLogger(PanelProgramarDispositivos.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void handleSirenesDoubleClick(MouseEvent event) {
        if (event.getClickCount() == 2 && tableSirenes.isEnabled()) {
            openDeviceDialog("atualizar");
        }
    }

    /**
     * Opens the device dialog with no device, to include a new one.
     */
    private void onAddClick(ActionEvent event) {
        try {
            openDeviceDialog("incluir");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            new GeradorLog(ex).salvarLog();
        }
    }

    /**
     * Same path as a double-click on a row; the selection checks live in openDeviceDialog.
     */
    private void onEditClick(ActionEvent event) {
        try {
            openDeviceDialog("atualizar");
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            new GeradorLog(ex).salvarLog();
        }
    }

    /**
     * Chooses the table from the controller's current product type, not from the visible tab, and
     * passes its selected view row indexes, which is an empty array when nothing is selected.
     */
    private void onDeleteClick(ActionEvent event) {
        int[] linhasSelecionadas = null;
        try {
            if (controle.tipoProdutoSelecionado().equalsIgnoreCase("SENSOR")) {
                linhasSelecionadas = tableSensores.getSelectedRows();
            } else {
                linhasSelecionadas = tableSirenes.getSelectedRows();
            }

            controle.remover(linhasSelecionadas);
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            new GeradorLog(ex).salvarLog();
        }
    }

    /**
     * Clearing the table itself is left to the controller, which can call
     * removeTodosRegistosNaTabela.
     */
    private void onDeleteAllClick(ActionEvent event) {
        try {
            controle.removerTodos();
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            new GeradorLog(ex).salvarLog();
        }
    }

    /**
     * Disables refresh so repeated clicks do not stack requests; within this class it is enabled
     * again only through rehabilitaBtnAtualizarDispositivos or habilitarBotoes.
     */
    private void onRefreshClick(ActionEvent event) {
        try {
            btnRefresh.setEnabled(false);
            // Saves the sensors scroll value before the status request so the view can be put back
            // where the user left it.
            obterPosicaoScroll();
            controle.pedirStatusDispositivos();
            // Restoring is queued on the event thread, so it runs after the updates already queued
            // there.
            atualizarPosicaoScroll();
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            new GeradorLog(ex).salvarLog();
        }
    }

    /**
     * Public so the controller can re-enable refresh once a status request has been handled.
     */
    public void rehabilitaBtnAtualizarDispositivos() {
        btnRefresh.setEnabled(true);
    }

    /**
     * Reinstalls the cell renderer and centres the header on every call before removing all rows.
     */
    public void zeraTabelaSensores() {
        // Instancia classe que realiza o alinhamento horizontal das células presente 
        // nas tables das Abas de Progração
        CellRenderer customRenderer = new CellRenderer(panelSensores);
        tableSensores.setDefaultRenderer(Object.class, customRenderer);
        DefaultTableCellRenderer renderer =
                (DefaultTableCellRenderer) tableSensores.getTableHeader().getDefaultRenderer();
        // Alinhamento centralizado de colunas
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        // The row count is read once because each removeRow(0) shrinks the model; with 3 rows, row
        // 0 is removed three times and the table is left empty.
        int numRows = ((DefaultTableModel) tableSensores.getModel()).getRowCount();
        for (int i = 0; i < numRows; i++) {
            ((DefaultTableModel) tableSensores.getModel()).removeRow(0);
        }
    }

    /**
     * Same clearing for the sirens table, with its own renderer bound to panelSirenes.
     */
    public void zeraTabelaSirenes() {
        // Instancia classe que realiza o alinhamento horizontal das células presente 
        // nas tables das Abas de Progração
        CellRenderer customRenderer = new CellRenderer(panelSirenes);
        tableSirenes.setDefaultRenderer(Object.class, customRenderer);
        DefaultTableCellRenderer renderer =
                (DefaultTableCellRenderer) tableSirenes.getTableHeader().getDefaultRenderer();
        // Alinhamento centralizado de colunas
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        // Fixed count again, so the loop removes exactly the rows present at the start.
        int numRows = ((DefaultTableModel) tableSirenes.getModel()).getRowCount();
        for (int i = 0; i < numRows; i++) {
            ((DefaultTableModel) tableSirenes.getModel()).removeRow(0);
        }
    }

    /**
     * Syncs the controller's product type with the visible tab, then refills both tables with the
     * controller's updated device list.
     */
    public void verificaTabelaSelecionada() throws Exception {
        if (controle != null) {

            // isShowing is true only for the selected tab's panel, so a switch to the sirens tab
            // ends up in the else branch.
            if (panelSensores.isShowing()) {
                controle.configuraTelaAddDispositivo("SENSOR");
                btnEdit.setEnabled(true);
            } else {
                controle.configuraTelaAddDispositivo("SIRENE");
                // Editing is offered only for sensors; on the sirens tab the edit button is
                // disabled.
                btnEdit.setEnabled(false);
            }
            ArrayList<Dispositivo> disp = controle.retornaDispositivosAtualizados();
            atualizaTabelasDispositivos(disp);
        }
    }

    /**
     * A null list makes it reload the devices from memory and push them to the central; a given
     * list is pushed to the central and then written back to memory slot by slot.
     */
    public void atualizaTabelasDispositivos(ArrayList<Dispositivo> disps) {
        if (disps == null) {
            disps = controle.retornaSensoresDaMemoria();
            controle.atualizaTodosDispositivosNaCentral(disps);
        } else {
            controle.atualizaTodosDispositivosNaCentral(disps);
            for (int i = 0; i < disps.size(); i++) {
                Dispositivo disp = disps.get(i);
                // Memory positions are 1-based: the first entry goes to position 1, the tenth to
                // position 10.
                controle.setaDispositivoNaMemoria(disp, i + 1);
            }
        }

        if (disps != null) {
            // Tables are cleared only when there is something to show, so an empty list leaves the
            // current rows in place.
            if (disps.size() > 0) {
                zeraTabelaSensores();
                zeraTabelaSirenes();
            }
            for (int i = 0; i < disps.size(); i++) {
                // verifica se a posição dos dispositivos no vetor é válida
                if (!disps.get(i).getNumSerie().equalsIgnoreCase("4294967295")) {
                    Dispositivo disp = disps.get(i);
                    // verifica se o dispositivo não é uma sirene
                    if (!disp.getTipo().equalsIgnoreCase("SIR 215 Bus")) {
                        // verifica se o dispositivo está associado à uma zona
                        if (!disp.getZonaParticao().equalsIgnoreCase("?")) {
                            // The zone text must parse as an integer; a value other than "?" that
                            // is not numeric makes Integer.parseInt throw NumberFormatException,
                            // and the remaining rows are not added.
                            disp.setDescricao(ServiceLocator.getAcessusAcessoMemoriaService().getNomeDaZona(Integer.parseInt(disp.getZonaParticao())));
                        }
                        insereRegistroNatabelaSensores(disp);
                    } else {
                        insereRegistroNatabelaSirenes(disp);
                    }
                }
            }


        }
        // The count is refreshed even when the list was null or empty.
        atualizaContagemDispositivos();
        // Sends one automatic status request, and only when refresh is enabled, meaning the
        // buttons have been turned on.
        if (statusRequested == false && btnRefresh.isEnabled()) {
            controle.pedirStatusDispositivos();
            statusRequested = true;
        }
    }

    /**
     * Shows the row count of the visible tab and tells the controller whether there is at least
     * one device in either table.
     */
    public void atualizaContagemDispositivos() {
        int qtdeSensores = tableSensores.getRowCount();
        int qtdeSirenes = tableSirenes.getRowCount();
        // JTabbedPane hides the panels of unselected tabs, so isVisible here reflects which tab is
        // selected.
        if (panelSensores.isVisible()) {
            lblCount.setText(String.valueOf(qtdeSensores));
        } else {
            lblCount.setText(String.valueOf(qtdeSirenes));
        }
        // Both counts must be zero for the controller to be told there are no devices; one sensor
        // or one siren is enough for the other branch.
        if (qtdeSensores == 0 && qtdeSirenes == 0) {
            controle.setaNaoTemDispositivos();
        } else {
            controle.setaTemDispositivos();
        }
    }

    /**
     * Cell order must match the sensors model: serial, type, state, zone, description, version,
     * Integer position.
     */
    public void insereRegistroNatabelaSensores(Dispositivo disp) {

        modelSensores.addRow(new Object[]{
                    disp.getNumSerie(),
                    disp.getTipo(),
                    disp.getEstado(),
                    disp.getZonaParticao(),
                    disp.getDescricao(),
                    disp.getVersao(),
                    disp.getPosicaoNaMemoria()});

        // The count is refreshed after every single insert, so bulk fills update the label once
        // per row.
        atualizaContagemDispositivos();
    }

    /**
     * Cell order for the sirens model: serial, type, state, version, Integer position.
     */
    public void insereRegistroNatabelaSirenes(Dispositivo disp) {
        modelSirenes.addRow(new Object[]{
                    disp.getNumSerie(),
                    disp.getTipo(),
                    disp.getEstado(),
                    disp.getVersao(),
                    disp.getPosicaoNaMemoria()});
        atualizaContagemDispositivos();
    }

    /**
     * Queued on the event thread so the scroll maximum already reflects rows added just before the
     * call.
     */
    public void posicionaScrollSensoresNoFinal() {

        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                JScrollBar vertical = scrollSensores.getVerticalScrollBar();
                vertical.setValue(vertical.getMaximum());
            }
        });

    }

    /**
     * Here linha is a model index; removing and then inserting at the same index keeps the row's
     * place among the others.
     */
    public void atualizaRegistroNaTabelaSensores(int linha, Dispositivo disp) {
        modelSensores.removeRow(linha);
        modelSensores.insertRow(linha, new Object[]{
                    disp.getNumSerie(),
                    disp.getTipo(),
                    disp.getEstado(),
                    disp.getZonaParticao(),
                    disp.getDescricao(),
                    disp.getVersao(),
                    disp.getPosicaoNaMemoria()});
    }

    /**
     * Model-index replacement for a siren row, with the five sirens cells in model order.
     */
    public void atualizaRegistroNaTabelaSirenes(int linha, Dispositivo disp) {
        modelSirenes.removeRow(linha);
        modelSirenes.insertRow(linha, new Object[]{
                    disp.getNumSerie(),
                    disp.getTipo(),
                    disp.getEstado(),
                    disp.getVersao(),
                    disp.getPosicaoNaMemoria()});
    }

    /**
     * Takes a view row, reads its ID through the JTable, snapshots the device from the model, then
     * deletes matching model rows, so a sorted view still removes the right device.
     */
    public Dispositivo removeRegistroNaTabelaSensores(int linha) {
        int posicao = (int) tableSensores.getValueAt(linha, 6);
        Dispositivo disp = findSensorByPosition(posicao);

        // Compares each model row's ID with the selected one; removing a row shifts later rows up
        // by one index.
        for (int j = 0; modelSensores.getRowCount() > j; j++) {
            if ((int) modelSensores.getValueAt(j, 6) == posicao) {
                modelSensores.removeRow(j);
            }
        }
        atualizaContagemDispositivos();
        return disp;
    }

    /**
     * Same as the sensor version with the ID at index 4, but it stops at the first matching model
     * row.
     */
    public Dispositivo removeRegistroNaTabelaSirenes(int linha) {
        Dispositivo disp = null;
        int posicao = (int) tableSirenes.getValueAt(linha, 4);
        disp = findSireneByPosition(posicao);

        for (int j = 0; modelSirenes.getRowCount() > j; j++) {
            if ((int) modelSirenes.getValueAt(j, 4) == posicao) {
                modelSirenes.removeRow(j);
                break;
            }
        }
        atualizaContagemDispositivos();
        return disp;
    }

    /**
     * Any type other than "SENSOR" clears the sirens table.
     */
    public void removeTodosRegistosNaTabela(String tipoDisp) {
        if (tipoDisp.equalsIgnoreCase("SENSOR")) {
            zeraTabelaSensores();
        } else {
            zeraTabelaSirenes();
        }
        atualizaContagemDispositivos();
    }

    /**
     * Método que percorre tabela Sensores e localiza a posição do dispositivo
     * (N° série) na mesma
     *
     * @param disp
     * @return posição do dispositivo
     */
    public int retornaLinhaDispositivoNaTabelaSensore(Dispositivo disp) {
        // Returns a model row index, or -1 when no row's serial matches the device's serial
        // ignoring case; each row is rebuilt through findSensorByPosition only to read its serial.
        int posicao = -1;
        for (int i = 0; i < modelSensores.getRowCount(); i++) {
            String numSerie = findSensorByPosition((int) modelSensores.getValueAt(i, 6)).getNumSerie();
            if (numSerie.equalsIgnoreCase(disp.getNumSerie())) {
                posicao = i;
                break;
            }
        }
        return posicao;
    }

    /**
     * Método que percorre tabela Sirenes e localiza a posição do dispositivo
     * (N° série) na mesma
     *
     * @param disp
     * @return posição do dispositivo
     */
    public int retornaLinhaDispositivoNaTabelaSirenes(Dispositivo disp) {
        // Model row index of the siren with the same serial ignoring case, or -1 when none
        // matches.
        int posicao = -1;
        for (int i = 0; i < modelSirenes.getRowCount(); i++) {
            String numSerie = findSireneByPosition((int) modelSirenes.getValueAt(i, 4)).getNumSerie();
            if (numSerie.equalsIgnoreCase(disp.getNumSerie())) {
                posicao = i;
                break;
            }
        }
        return posicao;
    }

    /**
     * Procura na tabela um obj Barramento cuja posição de memória (coluna ID) é
     * igual ao parâmetro posicaoNaMemoria
     *
     * @param posicaoNaMemoria
     * @return
     */
    private Dispositivo findSensorByPosition(int posicaoNaMemoria) {
        // Returns a new Dispositivo built from the first model row whose ID equals the argument,
        // or null when no row has it; changes to it do not reach the table.
        Dispositivo disp = null;
        for (int j = 0; modelSensores.getRowCount() > j; j++) {
            if ((int) modelSensores.getValueAt(j, 6) == posicaoNaMemoria) {
                disp = new Dispositivo();
                disp.setNumSerie((String) modelSensores.getValueAt(j, 0));
                disp.setTipo((String) modelSensores.getValueAt(j, 1));
                disp.setEstado((String) modelSensores.getValueAt(j, 2));
                disp.setZonaParticao((String) modelSensores.getValueAt(j, 3));
                disp.setDescricao((String) modelSensores.getValueAt(j, 4));
                disp.setVersao((String) modelSensores.getValueAt(j, 5));
                disp.setPosicaoNaMemoria((int) modelSensores.getValueAt(j, 6));
                break;
            }
        }
        return disp;
    }

    private Dispositivo findSireneByPosition(int posicaoNaMemoria) {
        // Builds a siren from the first model row with the given ID; zone and description are not
        // in this table and are left unset, and null means no row matched.
        Dispositivo disp = null;
        for (int j = 0; modelSirenes.getRowCount() > j; j++) {
            if ((int) modelSirenes.getValueAt(j, 4) == posicaoNaMemoria) {
                disp = new Dispositivo();
                disp.setNumSerie((String) modelSirenes.getValueAt(j, 0));
                disp.setTipo((String) modelSirenes.getValueAt(j, 1));
                disp.setEstado((String) modelSirenes.getValueAt(j, 2));
                disp.setVersao((String) modelSirenes.getValueAt(j, 3));
                disp.setPosicaoNaMemoria((int) modelSirenes.getValueAt(j, 4));
                break;
            }
        }
        return disp;
    }

    /**
     * Devolve uma lista de obj que representam cada linha da tabela
     *
     * @return ArrayList <obj barramento>
     */
    public ArrayList<Dispositivo> itensNaTabela(String tipoDisp) {
        // Devices come back in model order, which is insertion order, not the sorted view order;
        // any type other than "SENSOR" returns the sirens.
        ArrayList<Dispositivo> disp = new ArrayList<Dispositivo>();
        if (tipoDisp.equalsIgnoreCase("SENSOR")) {
            for (int j = 0; modelSensores.getRowCount() > j; j++) {
                disp.add(findSensorByPosition((int) modelSensores.getValueAt(j, 6)));
            }
        } else {
            for (int j = 0; modelSirenes.getRowCount() > j; j++) {
                disp.add(findSireneByPosition((int) modelSirenes.getValueAt(j, 4)));
            }
        }
        return disp;
    }

    /**
     * For "atualizar" it needs a selected row and opens the controller's dialog on that device;
     * any other operation opens it with a null device.
     */
    private void openDeviceDialog(String operacao) {
        Dispositivo disp = null;
        int posicao;
        int qtdeSelecionadas;
        if (operacao.equals("atualizar")) {
            if (controle.tipoProdutoSelecionado().equalsIgnoreCase("SENSOR")) {
                // Shows a localized message and stops when the table is empty or has no selection,
                // so nothing below reads an index of -1.
                if (tableSensores.getRowCount() == 0 || tableSensores.getSelectedRow() == -1) {
                    JOptionPane.showMessageDialog(null, bundle.getString("PanelProgramarDispositivos.selecione.dispositivo.editar"));
                    return;
                }
                // Reads the hidden ID of the first selected view row; getValueAt on the JTable
                // converts that view index to the model row.
                posicao = (int) tableSensores.getValueAt(tableSensores.getSelectedRow(), 6);
                qtdeSelecionadas = tableSensores.getSelectedRowCount();
            } else {
                if (tableSirenes.getRowCount() == 0 || tableSirenes.getSelectedRow() == -1) {
                    JOptionPane.showMessageDialog(null, bundle.getString("PanelProgramarDispositivos.selecione.dispositivo.editar"));
                    return;
                }
                posicao = (int) tableSirenes.getValueAt(tableSirenes.getSelectedRow(), 4);
                qtdeSelecionadas = tableSirenes.getSelectedRowCount();
            }

            // Memory positions put in the tables start at 1, so a stored row passes this check.
            if (posicao >= 0) {
                if (controle.tipoProdutoSelecionado().equalsIgnoreCase("SENSOR")) {
                    disp = findSensorByPosition(posicao);
                } else {
                    disp = findSireneByPosition(posicao);
                }
            }
            // With two or more rows selected, the controller only shows its single-selection
            // warning and no dialog opens.
            if (qtdeSelecionadas > 1 && "atualizar".equals(operacao)) {
                controle.avisoSelecaoUnica();
            } else {
                controle.chamaTelaAddDispositivo(operacao, disp);
            }

        } else {
            // Reached for "incluir", so the dialog opens with a null device.
            controle.chamaTelaAddDispositivo(operacao, disp);
        }
    }

    /**
     * Desmarca todas as linhas selecionadas da tabela
     */
    public void limparSelecao() {
        // Follows the controller's product type, so only the table for that type loses its
        // selection.
        if (controle.tipoProdutoSelecionado().equalsIgnoreCase("SENSOR")) {
            tableSensores.clearSelection();
        } else {
            tableSirenes.clearSelection();
        }
    }

    /**
     * Disabling both tables also stops double-click editing, since both handlers check isEnabled.
     */
    public void setEnableTabelas(boolean hab) {
        tableSensores.setEnabled(hab);
        tableSirenes.setEnabled(hab);
    }

    /**
     * Sets the edit button to the same state as the rest, even on the sirens tab where
     * verificaTabelaSelecionada disables it.
     */
    public void habilitarBotoes(boolean hab) {
        btnDelete.setEnabled(hab);
        btnDeleteAll.setEnabled(hab);
        btnAdd.setEnabled(hab);
        btnRefresh.setEnabled(hab);
        btnEdit.setEnabled(hab);
    }

    /**
     * Only the sensors table's scroll bar is saved; the sirens table keeps its own position.
     */
    public void obterPosicaoScroll() {
        scrollBarVertical = scrollSensores.getVerticalScrollBar();
        scrollPosition = scrollBarVertical.getValue();
    }

    public void atualizarPosicaoScroll() {
        // Deferred so the value is applied after pending table updates on the event thread, rather
        // than being clamped against the old row count.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                scrollSensores.getVerticalScrollBar().setValue(scrollPosition);
            }
        });
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnDelete;
    private JButton btnDeleteAll;
    private JButton btnAdd;
    private JButton btnRefresh;
    private JButton btnEdit;
    private JLabel lblCount;
    private JLabel lblQuantity;
    private JPanel panelButtons;
    private JPanel panelSensores;
    private JPanel panelSirenes;
    private JScrollPane scrollSensores;
    private JScrollPane scrollSirenes;
    /**
     * Public, unlike the other components, so code outside this class can reach the tabbed pane
     * directly.
     */
    public JTabbedPane jTabAbasProgramacaoDispositivos;
    private JTable tableSensores;
    private JTable tableSirenes;
    // End of variables declaration//GEN-END:variables
}

/*
 * Main window that lists the centrals returned by the controller in a read-only, sortable table
 * and lets the user add, edit or delete them, open settings or help, or exit. The constructor
 * loads a resource bundle named after the controller's system language and builds the widgets,
 * whose table headers come from that bundle. It then swaps in localized button texts and registers
 * the window as an observer of the central service. update() asks ControlePrincipal for the list
 * and fillTable() rebuilds the rows. Edit, Delete and double-click find the selected row's serial
 * and model by looking up columns through those same bundle header texts, and hand them to the
 * shared controller.
 */
package br.com.BRISARO.programadorLinhaConvencional.view;

import br.com.BRISARO.debug.DebugView;
import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.persistenciaBanco.service.ISubject;
import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.Util.UtilConstanteGlobal;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControlePrincipal;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * Observer of the central service: update() reloads the table whenever the subject notifies it.
 * The byte-array and send-data callbacks do nothing useful here.
 */
public final class PrincipalView extends JFrame implements IObserver 
{
    /**
     * Shared controller singleton; it supplies the language suffix, the list of centrals, and
     * every screen-opening and delete call made from this window.
     */
    private final ControlePrincipal controle;
    /**
     * Subject this window registers with in the constructor; it stays null if ServiceLocator
     * fails, in which case no notifications arrive.
     */
    private ISubject serviceSubject = null;
    /**
     * Same model object as jTblProdutos.getModel(), cached after initComponents; fillTable inserts
     * through it while clearing through the table's getModel().
     */
    private final DefaultTableModel tableModel;
    /**
     * Localized strings; must be loaded before initComponents, because the table headers and every
     * column lookup by header text read from it.
     */
    private ResourceBundle bundle;

    public PrincipalView() throws IOException, InterruptedException, Exception
    {
        this.controle = ControlePrincipal.getInstance();
        // The bundle base name is the fixed prefix plus the language string from the controller,
        // so a missing bundle for that language fails here, before any widget exists.
        bundle = ResourceBundle.getBundle("internacionalizacao/PrincipalView"+this.controle.getIdiomaDoSistema());
        // Builds all widgets with English placeholder texts; the table headers already use bundle,
        // which is why bundle is assigned first.
        initComponents();
        // Must run after initComponents, since it writes into the buttons and menu item that
        // initComponents creates.
        applyTexts();
        // Opens maximized, so the 816x638 size set in initComponents only applies once the window
        // is restored.
        setExtendedState(MAXIMIZED_BOTH);
        // The cast holds because initComponents installs an anonymous DefaultTableModel subclass
        // on the table.
        tableModel = (DefaultTableModel) jTblProdutos.getModel();
        jScrollPane2.getViewport().setBackground(new Color(255, 250, 250));
        try 
        {
            // If the service lookup or registration throws, the rest of this block is skipped: the
            // table stays empty and the icon is not set, but the window is still built.
            serviceSubject = ServiceLocator.getCentralService();
            serviceSubject.registerObserver(this);
            // First fill of the table; later fills come from the service notifying this observer.
            this.update();           
            setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/figuras/ICONE.png")));             
        }catch(Exception e)
        {
            // Failures are only written to the log, so construction still completes and the caller
            // gets a usable, possibly empty window.
            new GeradorLog(e).salvarLog();  
        }
    }
    /**
     * Replaces the hard-coded English texts from initComponents with the bundle values and appends
     * the software version to the title.
     */
    private void applyTexts()
    {
        // Overwrites the empty action command and accessible name that initComponents gave this
        // menu item.
        jMenuItemAcessus.setActionCommand(bundle.getString("PrincipalView.jMenuItemAcessus.actionCommand"));
        jMenuItemAcessus.getAccessibleContext().setAccessibleName(bundle.getString("PrincipalView.jMenuItemAcessus.AccessibleContext.accessibleName"));
        setTitle(bundle.getString("PrincipalView.title") + " " + UtilConstanteGlobal.VERSAO_SOFTWARE);
        jBtnNovo.setText(bundle.getString("PrincipalView.jBtnNovo.text"));
        jBtnSair.setText(bundle.getString("PrincipalView.jBtnSair.text"));
        jBtnDeletar.setText(bundle.getString("PrincipalView.jBtnDeletar.text"));
        jBtnEditar.setText(bundle.getString("PrincipalView.jBtnEditar.text"));
        jBtnSistema.setText(bundle.getString("PrincipalView.jBtnSistema.text"));
        jBtnAjuda.setText(bundle.getString("PrincipalView.jBtnAjuda.text"));
    }
    /**
     * Builds the popup menu for new products, the dark toolbar panel with its buttons and logo,
     * and the table panel, then wires each widget's listeners to the handler methods below.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() 
    {
        jPopUpMenuProdutos = new javax.swing.JPopupMenu();
        jMenuItemAcessus = new javax.swing.JMenuItem();
        jMenuItemECR18Cloud = new javax.swing.JMenuItem();
        jPanel1 = new javax.swing.JPanel();
        jBtnNovo = new javax.swing.JButton();
        jBtnSair = new javax.swing.JButton();
        jBtnDeletar = new javax.swing.JButton();
        jBtnEditar = new javax.swing.JButton();
        jLabel35 = new javax.swing.JLabel();
        jBtnSistema = new javax.swing.JButton();
        jBtnAjuda = new javax.swing.JButton();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTblProdutos = new javax.swing.JTable();

        jPopUpMenuProdutos.setBackground(new java.awt.Color(45, 45, 45));
        jPopUpMenuProdutos.setForeground(new java.awt.Color(255, 255, 255));
        jPopUpMenuProdutos.setName("jPopUpMenuProdutos"); // NOI18N

        jMenuItemAcessus.setBackground(new java.awt.Color(45, 45, 45));
        jMenuItemAcessus.setForeground(new java.awt.Color(255, 255, 255));
        // The Acessus item shows the enum's toString(), while the ECR18Cloud item below shows
        // getDescricao(); both action handlers pass toString() to the controller, so the shown
        // text and the value sent can differ.
        jMenuItemAcessus.setText(EnumCentrais.ACESSUS.toString());
        jMenuItemAcessus.setActionCommand("");
        jMenuItemAcessus.setName("jMenuItemAcessus"); // NOI18N
        jMenuItemAcessus.setOpaque(true);
        jMenuItemAcessus.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jMenuItemMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jMenuItemMouseExited(evt);
            }
        });
        jMenuItemAcessus.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemAcessusActionPerformed(evt);
            }
        });
        jPopUpMenuProdutos.add(jMenuItemAcessus);
        jMenuItemAcessus.getAccessibleContext().setAccessibleName("");

        jMenuItemECR18Cloud.setBackground(new java.awt.Color(45, 45, 45));
        jMenuItemECR18Cloud.setForeground(new java.awt.Color(255, 255, 255));
        jMenuItemECR18Cloud.setText(EnumCentrais.ECR18CLOUD.getDescricao());
        jMenuItemECR18Cloud.setActionCommand("");
        jMenuItemECR18Cloud.setName("jMenuItemECR18Cloud"); // NOI18N
        jMenuItemECR18Cloud.setOpaque(true);
        jMenuItemECR18Cloud.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jMenuItemMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jMenuItemMouseExited(evt);
            }
        });
        jMenuItemECR18Cloud.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jMenuItemECR18CloudActionPerformed(evt);
            }
        });
        jPopUpMenuProdutos.add(jMenuItemECR18Cloud);

        // Closing the frame ends the JVM; formWindowClosing runs first and closes the help screen.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setBackground(new java.awt.Color(250, 250, 255));
        setMinimumSize(new java.awt.Dimension(300, 300));
        setName("Form"); // NOI18N
        // Closing triggers formWindowClosing (help screen) and, once disposed, formWindowClosed
        // (debug window).
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jPanel1.setBackground(new java.awt.Color(45, 45, 45));
        jPanel1.setName("jPanel1"); // NOI18N

        jBtnNovo.setContentAreaFilled(false);
        jBtnNovo.setBackground(new java.awt.Color(45, 45, 45));
        jBtnNovo.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jBtnNovo.setForeground(new java.awt.Color(255, 255, 255));
        jBtnNovo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/figuras/add_user.png"))); // NOI18N
        jBtnNovo.setText("New");
        jBtnNovo.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtnNovo.setMaximumSize(new java.awt.Dimension(61, 51));
        jBtnNovo.setMinimumSize(new java.awt.Dimension(61, 51));
        jBtnNovo.setName("jBtnNovo"); // NOI18N
        jBtnNovo.setPreferredSize(new java.awt.Dimension(61, 51));
        jBtnNovo.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtnNovo.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jBtnMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jBtnMouseExited(evt);
            }
        });
        jBtnNovo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnNovoActionPerformed(evt);
            }
        });

        jBtnSair.setContentAreaFilled(false);
        jBtnSair.setBackground(new java.awt.Color(45, 45, 45));
        jBtnSair.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jBtnSair.setForeground(new java.awt.Color(255, 255, 255));
        jBtnSair.setIcon(new javax.swing.ImageIcon(getClass().getResource("/figuras/exit.png"))); // NOI18N
        jBtnSair.setText("Exit\n");
        jBtnSair.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtnSair.setName("jBtnSair"); // NOI18N
        jBtnSair.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtnSair.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jBtnMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jBtnMouseExited(evt);
            }
        });
        jBtnSair.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnSairActionPerformed(evt);
            }
        });

        jBtnDeletar.setContentAreaFilled(false);
        jBtnDeletar.setBackground(new java.awt.Color(45, 45, 45));
        jBtnDeletar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jBtnDeletar.setForeground(new java.awt.Color(255, 255, 255));
        jBtnDeletar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/figuras/ApagarTudo_32x32.png"))); // NOI18N
        jBtnDeletar.setText("Delete\n\n");
        jBtnDeletar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtnDeletar.setName("jBtnDeletar"); // NOI18N
        jBtnDeletar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtnDeletar.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jBtnMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jBtnMouseExited(evt);
            }
        });
        jBtnDeletar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnDeletarActionPerformed(evt);
            }
        });

        jBtnEditar.setContentAreaFilled(false);
        jBtnEditar.setBackground(new java.awt.Color(45, 45, 45));
        jBtnEditar.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jBtnEditar.setForeground(new java.awt.Color(255, 255, 255));
        jBtnEditar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/figuras/kedit.png"))); // NOI18N
        jBtnEditar.setText("Edit\n");
        jBtnEditar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtnEditar.setMaximumSize(new java.awt.Dimension(67, 51));
        jBtnEditar.setMinimumSize(new java.awt.Dimension(67, 51));
        jBtnEditar.setName("jBtnEditar"); // NOI18N
        jBtnEditar.setPreferredSize(new java.awt.Dimension(67, 51));
        jBtnEditar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtnEditar.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jBtnMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jBtnMouseExited(evt);
            }
        });
        jBtnEditar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnEditarActionPerformed(evt);
            }
        });

        jLabel35.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel35.setIcon(new javax.swing.ImageIcon(getClass().getResource("/figuras/logo80x80.png"))); // NOI18N
        jLabel35.setName("jLabel35"); // NOI18N
        jLabel35.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jLabel35MouseClicked(evt);
            }
        });

        jBtnSistema.setContentAreaFilled(false);
        jBtnSistema.setBackground(new java.awt.Color(45, 45, 45));
        jBtnSistema.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jBtnSistema.setForeground(new java.awt.Color(255, 255, 255));
        jBtnSistema.setIcon(new javax.swing.ImageIcon(getClass().getResource("/figuras/smserver.png"))); // NOI18N
        jBtnSistema.setText("Settings");
        jBtnSistema.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtnSistema.setName("jBtnSistema"); // NOI18N
        jBtnSistema.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtnSistema.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jBtnMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jBtnMouseExited(evt);
            }
        });
        jBtnSistema.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnSistemaActionPerformed(evt);
            }
        });

        jBtnAjuda.setContentAreaFilled(false);
        jBtnAjuda.setBackground(new java.awt.Color(45, 45, 45));
        jBtnAjuda.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jBtnAjuda.setForeground(new java.awt.Color(255, 255, 255));
        jBtnAjuda.setIcon(new javax.swing.ImageIcon(getClass().getResource("/figuras/Help_32x32.png"))); // NOI18N
        jBtnAjuda.setText("Help");
        jBtnAjuda.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jBtnAjuda.setName("jBtnAjuda"); // NOI18N
        jBtnAjuda.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jBtnAjuda.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                jBtnMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                jBtnMouseExited(evt);
            }
        });
        jBtnAjuda.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBtnAjudaActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Buttons sit left to right at fixed widths; the stretchable gap (at least 53 px) pushes
        // the logo to the right edge, followed by a fixed 115 px margin.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jBtnNovo, javax.swing.GroupLayout.PREFERRED_SIZE, 75, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jBtnEditar, javax.swing.GroupLayout.PREFERRED_SIZE, 75, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jBtnDeletar, javax.swing.GroupLayout.PREFERRED_SIZE, 78, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jBtnSistema, javax.swing.GroupLayout.PREFERRED_SIZE, 122, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jBtnAjuda, javax.swing.GroupLayout.PREFERRED_SIZE, 75, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jBtnSair, javax.swing.GroupLayout.PREFERRED_SIZE, 75, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 53, Short.MAX_VALUE)
                .addComponent(jLabel35, javax.swing.GroupLayout.PREFERRED_SIZE, 92, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(115, 115, 115))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jBtnAjuda, javax.swing.GroupLayout.PREFERRED_SIZE, 64, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel35, javax.swing.GroupLayout.PREFERRED_SIZE, 67, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addComponent(jBtnSair, javax.swing.GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE)
                        .addComponent(jBtnDeletar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jBtnNovo, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jBtnEditar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jBtnSistema, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addGap(687, 687, 687))
        );

        jPanel2.setBackground(new java.awt.Color(255, 250, 250));
        jPanel2.setName("jPanel2"); // NOI18N

        jScrollPane2.setName("jScrollPane2"); // NOI18N

        // With the row sorter on, getSelectedRow and JTable.getValueAt both use view indices, so
        // the handlers below stay consistent; reading tableModel directly with a selected row
        // would need convertRowIndexToModel.
        jTblProdutos.setAutoCreateRowSorter(true);
        jTblProdutos.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        // Four columns whose header texts double as column identifiers; the Edit, Delete and
        // double-click handlers find the serial and model columns by these exact strings.
        jTblProdutos.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                this.bundle.getString("PrincipalView.coluna.tabela.numero_serie"),
                this.bundle.getString("PrincipalView.coluna.tabela.nome.do.cliente"),
                this.bundle.getString("PrincipalView.coluna.tabela.modelo"),
                this.bundle.getString("PrincipalView.coluna.tabela.versao")
            }
        ) {
            // Every entry is false, so no cell can be edited in place; all changes go through the
            // product screens.
            boolean[] canEdit = new boolean [] {
                false, false, false, false
            };

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jTblProdutos.setAlignmentX(0.0F);
        jTblProdutos.setAlignmentY(0.0F);
        jTblProdutos.setGridColor(new java.awt.Color(192, 192, 192));
        jTblProdutos.setName("jTblProdutos"); // NOI18N
        // Single selection means Edit and Delete act on exactly one row, the one getSelectedRow
        // returns.
        jTblProdutos.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jTblProdutos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTblProdutosMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(jTblProdutos);

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 508, Short.MAX_VALUE)
        );

        jScrollPane2.getAccessibleContext().setAccessibleParent(this);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The toolbar panel is fixed at 90 px high, then a 2 px gap, and the table panel takes all
        // remaining height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        setSize(new java.awt.Dimension(816, 638));
        setLocationRelativeTo(null);
    }

    /**
     * Opens the product screen for a new Acessus central; no table row is involved, so 0L is
     * passed in place of a serial.
     */
    private void jMenuItemAcessusActionPerformed(java.awt.event.ActionEvent evt) {
        try 
        {   
            setCursor(new Cursor(Cursor.WAIT_CURSOR)); 
            // The wait cursor is set before the call and reset in finally, so it is restored even
            // when the controller throws.
            controle.abreTelaReferenteModeloCentral(EnumCentrais.ACESSUS.toString(), 0L); 
        }
        catch(Exception e)
        {
            new GeradorLog(e).salvarLog();
            e.printStackTrace(System.err);
        }
        finally
        {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }     
        // Runs after the screen call returns, whether or not that call succeeded.
        restoreMenuItemStyle(evt);
    }

    /**
     * Applies the same dark colors as jMenuItemMouseExited to the item that fired the action, so
     * it does not keep the orange hover colors from jMenuItemMouseEntered. Disabled items are left
     * unchanged.
     */
    private void restoreMenuItemStyle(java.awt.event.ActionEvent evt) 
    {
        JMenuItem item = (JMenuItem)evt.getSource();
        if (item.isEnabled()) 
        {
            item.setContentAreaFilled(false);
            item.setBackground(new Color(45,45,45));
            item.setForeground(new Color(255,255,255));
            item.setOpaque(true);
            item.setFocusable(false);
        }
    }
    /**
     * Atualiza a tabela de centrais na grid da view principal
     * @param produtos Lista de centrais a ser inserida na grid
     **/
    private void fillTable(List produtos)
    {
        // The row count is read once, then row 0 is removed that many times; this empties the
        // table without index shifting. With 3 rows, row 0 is removed three times.
        int tamanho = ((DefaultTableModel)this.jTblProdutos.getModel()).getRowCount();
        for(int i = 0; i < tamanho; i++)
        {
        ((DefaultTableModel)this.jTblProdutos.getModel()).removeRow(0);
        }   
        // The new instance is only a holder; each loop pass replaces it with the list element.
        Central produto = new Central();
        if(!produtos.isEmpty())
        {
            for (int i = 0; i < produtos.size(); i++)
            {
                produto = (Central)produtos.get(i);  
                // Entries with serial 1 are never shown.
                if(produto.getSerial() != 1L)
                {
                    // Each row goes in at index 0, so the table shows the list in reverse. A list
                    // with serials 5, 1, 7 gives rows 7 then 5, since 1 is skipped. The serial is
                    // stored boxed, which the (long) casts in the handlers unbox.
                    tableModel.insertRow(0,new Object[]{produto.getSerial(), produto.getNome_Cliente(), produto.getDetalhes().toString(), produto.getVersao()});    
                }
            }   
        }
    }
  
    /**
     * Double-clicking a row opens the product screen for that row's model and serial, the same
     * call Edit makes, but with a wait cursor.
     */
    private void jTblProdutosMouseClicked(java.awt.event.MouseEvent evt)
    {
        // Ignored while the table is disabled through desabilitaAcoes(false), so the table cannot
        // open screens while actions are blocked.
        if(evt.getClickCount() == 2 && jTblProdutos.isEnabled())
        {
            int linhaSelecionada = jTblProdutos.getSelectedRow();
            if(linhaSelecionada >= 0)
            {
                // The column index comes from the bundle header text rather than a fixed position,
                // so dragged or reordered columns still resolve. The text must match the header
                // set in initComponents.
                long cdProduto = (long) jTblProdutos.getValueAt(linhaSelecionada ,jTblProdutos.getColumnModel().getColumnIndex(bundle.getString("PrincipalView.coluna.tabela.numero_serie")));
                String modelo = (String) jTblProdutos.getValueAt(linhaSelecionada , jTblProdutos.getColumnModel().getColumnIndex(bundle.getString("PrincipalView.coluna.tabela.modelo")));        
                try
                {
                    setCursor(new Cursor(Cursor.WAIT_CURSOR));
                    controle.abreTelaReferenteModeloCentral(modelo, cdProduto);
                }
                catch(Exception e)
                {
                    new GeradorLog(e).salvarLog();
                }
                finally
                {
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            }       
            else
            {
                // Shown when a double-click lands with no row selected.
                JOptionPane.showMessageDialog(null,bundle.getString("PrincipalView.mensagem.para.realizar.operacao"));
            }      
        }    
    }
    
    /**
     * Popup holding one item per central model that jBtnNovo can create; shown by
     * jBtnNovoActionPerformed.
     */
    private javax.swing.JPopupMenu jPopUpMenuProdutos;

  
  
/**
 * Hover style for the popup items: orange background with dark text, reversed by
 * jMenuItemMouseExited and restoreMenuItemStyle. Disabled items keep their look.
 */
private void jMenuItemMouseEntered(java.awt.event.MouseEvent evt) 
{
    JMenuItem item = (JMenuItem) evt.getSource();
    if (item.isEnabled()) 
    {   
       // The armed state is cleared before the custom colors are applied.
       item.setArmed(false);
       item.setContentAreaFilled(false);
       item.setBackground(new Color(251,177,47));
       item.setForeground(new Color(45,45,45));
       item.setOpaque(true);
       item.setFocusable(false);
    } 
}
/**
 * Puts back the dark background and white text that initComponents gave the menu items.
 */
private void jMenuItemMouseExited(java.awt.event.MouseEvent evt) 
{
    JMenuItem item = (JMenuItem) evt.getSource();
    if (item.isEnabled()) 
    {
        item.setContentAreaFilled(false);
        item.setBackground(new Color(45,45,45));
        item.setForeground(new Color(255,255,255));
        item.setOpaque(true);
        item.setFocusable(false);
    } 
}
/**
 * Opens the settings window with this frame as its owner; any failure while creating or showing it
 * is printed and logged.
 */
private void jBtnSistemaActionPerformed(java.awt.event.ActionEvent evt)
{
    try
    {
       ConfiguracoesSistemaView configuracoes = new ConfiguracoesSistemaView(this,true);
       configuracoes.setVisible(true);
    }catch(Exception e)
    {
        e.printStackTrace(System.err);
        new GeradorLog(e).salvarLog(); 
    }   
}
/**
 * Unlike jBtnMouseEntered, this does not check isEnabled, so disabled buttons are also reset to
 * the dark background.
 */
private void jBtnMouseExited(java.awt.event.MouseEvent evt)                                    
{     
    JButton button = (JButton) evt.getSource();
    button.setContentAreaFilled(false);
    button.setBackground(new Color(45,45,45));
    button.setOpaque(true);
    button.setFocusable(false);
}  
/**
 * Hover highlight for toolbar buttons: orange background, enabled buttons only.
 */
private void jBtnMouseEntered(java.awt.event.MouseEvent evt)                                    
{    
    JButton button = (JButton) evt.getSource();
    if(button.isEnabled()) 
    {
        button.setContentAreaFilled(false);
        button.setBackground(new Color(251,177,47));
        button.setOpaque(true);
        button.setFocusable(false);
    }     
                      
}                                   
/**
 * Opens the product screen for the selected row's model and serial, without the wait cursor the
 * double-click path uses. Asks the user to select a row when none is selected.
 */
private void jBtnEditarActionPerformed(java.awt.event.ActionEvent evt) 
{  
    int linhaSelecionada =  jTblProdutos.getSelectedRow();
    // Re-reads the selection instead of using linhaSelecionada; both come from the same call.
    if(this.jTblProdutos.getSelectedRow() >= 0)
    {
        long cdProduto = (long) jTblProdutos.getValueAt( linhaSelecionada ,jTblProdutos.getColumnModel().getColumnIndex(bundle.getString("PrincipalView.coluna.tabela.numero_serie")));
        String modelo = (String) jTblProdutos.getValueAt( linhaSelecionada , jTblProdutos.getColumnModel().getColumnIndex(bundle.getString("PrincipalView.coluna.tabela.modelo")));
        try
        {
            controle.abreTelaReferenteModeloCentral(modelo, cdProduto);
        }
        catch(Exception e)
        {
            new GeradorLog(e).salvarLog();
        }  
    }    
    else
    {
        JOptionPane.showMessageDialog(null,bundle.getString("PrincipalView.mensagem.para.realizar.operacao"));
    }
    
} 
/**
 * Asks for confirmation with localized yes/no buttons, then has the controller delete the central
 * with the selected serial. Without a selection it shows the select-a-row message.
 */
private void jBtnDeletarActionPerformed(java.awt.event.ActionEvent evt) 
{
    int linhaSelecionada = this.jTblProdutos.getSelectedRow();  
    if(linhaSelecionada >= 0)
    {
        // The user may drag the columns, so the serial column is found by its header, as in Edit.
        long cdProduto = (long) jTblProdutos.getValueAt(linhaSelecionada , jTblProdutos.getColumnModel().getColumnIndex(bundle.getString("PrincipalView.coluna.tabela.numero_serie")));
        try
        {
            Object[] bnts = {bundle.getString("PrincipalView.sim"), bundle.getString("PrincipalView.nao")};
            // The options array makes index 0 the yes button and the default choice.
            int res = JOptionPane.showOptionDialog(null, bundle.getString("PrincipalView.mensagem.realmente.apagar"), bundle.getString("PrincipalView.jBtnDeletar.text"), JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, bnts, bnts[0]);
            // Only the first button deletes; picking no returns 1, and closing the dialog returns
            // JOptionPane.CLOSED_OPTION (-1), so both skip the delete.
            if(res == 0)
            {
                this.controle.deletarCentral(cdProduto); 
            }
        }
        catch(Exception e)
        {
            new GeradorLog(e).salvarLog(); 
        } 
    }    
    else
    {
        JOptionPane.showMessageDialog(null,bundle.getString("PrincipalView.mensagem.para.realizar.operacao"));
    }  
}  
/**
 * Closes the help screen, then ends the process; a failure to close help is logged to both the
 * Java logger and GeradorLog but does not stop the exit.
 */
private void jBtnSairActionPerformed(java.awt.event.ActionEvent evt)
{
    try 
    {
      controle.fecharTelaDeHelp();
    } catch (Exception ex) 
    {
    Logger.getLogger(PrincipalView.class.getName()).log(Level.SEVERE, null, ex);
    new GeradorLog(ex).salvarLog(); 
    }
    // Runs after the try/catch, so exit happens whether or not the help screen closed.
    System.exit(0);
}
/**
 * Shows the new-product popup 13 px right and 35 px below the button's top-left corner, just under
 * its icon.
 */
private void jBtnNovoActionPerformed(java.awt.event.ActionEvent evt)
{
    this.jPopUpMenuProdutos.show(jBtnNovo, 13, 35);
}
/**
 * Opens the help screen through the controller; failures go to both the Java logger and
 * GeradorLog.
 */
private void jBtnAjudaActionPerformed(java.awt.event.ActionEvent evt)                    
{
    try 
    {
        controle.abrirTelaDeHelp();
    }catch (Exception ex) 
    {
        Logger.getLogger(PrincipalView.class.getName()).log(Level.SEVERE, null, ex);
        new GeradorLog(ex).salvarLog(); 
    }
}
/**
 * Disposes the debug window tied to this frame so it does not outlive the main window.
 */
private void formWindowClosed(java.awt.event.WindowEvent evt)
{
     DebugView.getMonitorarView(this).dispose();
}  
/**
 * Closes the help screen before the frame closes; the exit itself comes from EXIT_ON_CLOSE.
 */
private void formWindowClosing(java.awt.event.WindowEvent evt)
{
    try 
    {
        controle.fecharTelaDeHelp();
    } catch (Exception ex) 
    {
    Logger.getLogger(PrincipalView.class.getName()).log(Level.SEVERE, null, ex);
    new GeradorLog(ex).salvarLog(); 
    }
}  
/**
 * Opens the product screen for a new ECR18Cloud central with 0L as the serial, passing the enum's
 * toString() even though the menu shows getDescricao(). The wait cursor is reset in finally, then
 * the item's style is restored.
 */
private void jMenuItemECR18CloudActionPerformed(java.awt.event.ActionEvent evt) 
{
    try
    {   
        setCursor(new Cursor(Cursor.WAIT_CURSOR)); 
        controle.abreTelaReferenteModeloCentral(EnumCentrais.ECR18CLOUD.toString(), 0L);
    }
    catch(Exception e)
    {
        new GeradorLog(e).salvarLog();
        e.printStackTrace(System.err);
    }
    finally
    {
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }     
    this.restoreMenuItemStyle(evt);
}    

// Six right-button clicks on the logo open the debug window
private void jLabel35MouseClicked(java.awt.event.MouseEvent evt) 
{
    // getClickCount counts clicks in quick succession, so the six right-button clicks must come
    // without pauses; the count passes through 6 only once per burst.
    if(evt.getClickCount() == 6 && evt.getButton() == MouseEvent.BUTTON3)
    {
        DebugView.getMonitorarView(this).setVisible(true);
        DebugView.getMonitorarView(this).setEnabled(true);
        DebugView.getMonitorarView(this).setFocusable(true);
    }
}
@Override
public void updateSendData()
{
    //Não utilizado nesse contexto
}
/**
 * Observer callback: reinstalls the cell and header styling, clears the table and reloads it from
 * the controller.
 */
@Override
public void update()
{
    // A new renderer for every Object-typed cell is installed on each call, bound to jPanel2.
    this.jTblProdutos.setDefaultRenderer(Object.class, new CellRenderer(jPanel2));
    ((DefaultTableCellRenderer)this.jTblProdutos.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(JLabel.CENTER);
    // Clears the table before reloading; fillTable clears it again.
    Util.getUtil().zeraJtable(this.jTblProdutos);
    
    // Starts as an empty list so that, if the controller throws, fillTable still runs and leaves
    // the table empty instead of showing stale rows.
    List produtos = new ArrayList();
    try
    {
        produtos = this.controle.retornarListaDeCentrais();
    } catch (Exception ex) 
    {
    ex.printStackTrace(System.err);
    new GeradorLog(ex).salvarLog();
    }
    // Rebuilds rows from the list; see fillTable for the reversed order and the skipped serial 1.
    this.fillTable(produtos);
}
@Override
public void update(byte[] mensagem)
{
    throw new UnsupportedOperationException("Not supported yet.");
}
/**
 * true enables and false disables New, Edit, Delete, Exit, Settings and the table. Help and the
 * popup items are left as they are. A disabled table also makes jTblProdutosMouseClicked ignore
 * double-clicks.
 */
public void desabilitaAcoes(boolean status) 
{
     this.jBtnNovo.setEnabled(status); 
     this.jBtnEditar.setEnabled(status);
     this.jBtnDeletar.setEnabled(status);
     this.jBtnSair.setEnabled(status);
     this.jTblProdutos.setEnabled(status);
     this.jBtnSistema.setEnabled(status);
}
    
    /**
     * Widgets created in initComponents; they are null until it runs, so the constructor must call
     * it before applyTexts or any table access.
     */
    private javax.swing.JButton jBtnAjuda;
    private javax.swing.JButton jBtnDeletar;
    private javax.swing.JButton jBtnEditar;
    private javax.swing.JButton jBtnNovo;
    private javax.swing.JButton jBtnSair;
    private javax.swing.JButton jBtnSistema;
    private javax.swing.JLabel jLabel35;
    private javax.swing.JMenuItem jMenuItemAcessus;
    private javax.swing.JMenuItem jMenuItemECR18Cloud;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JTable jTblProdutos;
}

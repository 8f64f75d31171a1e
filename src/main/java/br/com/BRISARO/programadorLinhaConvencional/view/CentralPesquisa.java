/*
 * Shows a dialog that searches the network for centrals through ControleEthernet and lists them in
 * a three-column table. Each time the dialog is shown, it disables its buttons and starts a worker
 * thread that fills a list through controle.pesquisarCentraisNaRede. The worker then hands the
 * list back to the event thread, which reloads the table, selects the last row and turns the
 * buttons back on. A double click or the Selecionar button passes the chosen row's IP and port
 * back to the same controller and closes the dialog. Resizing the dialog recomputes the fixed
 * column widths from the button panel's width.
 */
package br.com.BRISARO.programadorLinhaConvencional.view;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleEthernet;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class CentralPesquisa extends JDialog {

    /**
     * Holds the rows shown in the table; rows are addressed by model index, so view indexes must
     * be converted before calling getCentral.
     */
    private CentralNaRedeTableModel tableModel;
    /**
     * Runs the network search and also receives the IP and port of the chosen central.
     */
    private ControleEthernet controle;
    private JButton buttonCancelar;
    private JButton buttonPesquisar;
    private JButton buttonSelecionar;
    private JPanel painelBotoes;
    private JScrollPane scrollPane;
    private JTable tabela;

    /**
     * The order matters here: the components must exist before the viewport and model are touched,
     * and configurarTabela runs only after the real model replaces the empty placeholder, because
     * it addresses columns 0 to 2.
     */
    public CentralPesquisa(Frame parent, boolean modal, ControleEthernet controleEthernet) {
        super(parent, modal);
        controle = controleEthernet;
        inicializarComponentes();

        scrollPane.getViewport().setBackground(new Color(255, 250, 250));
        tableModel = new CentralNaRedeTableModel();
        tabela.setModel(tableModel);
        configurarTabela();
    }

    /**
     * Locks each column to a fixed width (min equal to max) so the three columns fill the visible
     * width, and there is no horizontal scrolling. The usable width is the panel width minus
     * (scrollbar width - 20). For a 492-pixel panel and a 15-pixel scrollbar this gives 492 - (-5)
     * = 497. Integer division then gives 168 for column 2 and 164 for columns 0 and 1. It assumes
     * the model supplies at least three columns.
     */
    private void configurarTabela() {
        tabela.setDefaultRenderer(Object.class, new CellRenderer(this));

        tabela.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        int largura = painelBotoes.getSize().width - (scrollPane.getVerticalScrollBar().getSize().width - 5 - 15);
        int larguraGrande = largura * 34 / 100;
        int larguraPequena = largura * 33 / 100;

        // A zero width leaves the current column widths untouched instead of shrinking every
        // column to nothing.
        if (largura != 0) {
            tabela.getColumnModel().getColumn(0).setMaxWidth(larguraPequena);
            tabela.getColumnModel().getColumn(0).setMinWidth(larguraPequena);
            tabela.getColumnModel().getColumn(0).setMaxWidth(larguraPequena);
            tabela.getColumnModel().getColumn(0).setMinWidth(larguraPequena);

            tabela.getColumnModel().getColumn(1).setMaxWidth(larguraPequena);
            tabela.getColumnModel().getColumn(1).setMinWidth(larguraPequena);
            tabela.getColumnModel().getColumn(1).setMaxWidth(larguraPequena);
            tabela.getColumnModel().getColumn(1).setMinWidth(larguraPequena);

            tabela.getColumnModel().getColumn(2).setMaxWidth(larguraGrande);
            tabela.getColumnModel().getColumn(2).setMinWidth(larguraGrande);
            tabela.getColumnModel().getColumn(2).setMaxWidth(larguraGrande);
            tabela.getColumnModel().getColumn(2).setMinWidth(larguraGrande);
        }
        // Centraliza os cabeçalhos das colunas da tabela.
        ((DefaultTableCellRenderer) tabela.getTableHeader().getDefaultRenderer())
                .setHorizontalAlignment(SwingConstants.CENTER);

    }

    /**
     * Replaces the whole content rather than appending; a null list simply leaves the table empty.
     */
    public void atualizarTabela(List<Central> lista) {
        tableModel.limpar();
        if (lista != null) {
            for (Central central : lista) {
                tableModel.addCentral(central);
            }
        }
        rolarTabelaParaFim();
    }

    /**
     * Deferred with invokeLater so the scroll runs after the table has taken in the new rows; the
     * scrollbar maximum read earlier would not yet cover them.
     */
    private void rolarTabelaParaFim() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                JScrollBar verticalScrollBar = scrollPane.getVerticalScrollBar();
                verticalScrollBar.setValue(verticalScrollBar.getMaximum());
            }
        });
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void inicializarComponentes() {

        scrollPane = new JScrollPane();
        tabela = new JTable();
        painelBotoes = new JPanel();
        buttonPesquisar = new JButton();
        buttonCancelar = new JButton();
        buttonSelecionar = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Keeps the dialog above other windows during the search and selection.
        setAlwaysOnTop(true);
        // A resize recomputes the column widths. Each time the dialog becomes visible, a new
        // search starts.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                onComponentResized(evt);
            }

            public void componentShown(java.awt.event.ComponentEvent evt) {
                onDialogMostrado(evt);
            }
        });

        scrollPane.setBackground(new Color(255, 250, 250));
        // Together with AUTO_RESIZE_OFF and the computed widths, the columns must fit the
        // viewport, since no horizontal scrollbar is ever offered.
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setAutoscrolls(true);
        scrollPane.setFont(new Font("SansSerif", 0, 12)); // NOI18N

        // With sorting on, a row's position on screen can differ from its position in the model,
        // which is why confirmarSelecao converts the index.
        tabela.setAutoCreateRowSorter(true);
        tabela.setFont(new Font("SansSerif", 0, 12)); // NOI18N
        // Empty placeholder model; the constructor replaces it with a CentralNaRedeTableModel.
        tabela.setModel(new DefaultTableModel(
                new Object[][] {

                },
                new String[] {

                }
        ));
        tabela.setAlignmentX(0.0F);
        tabela.setAlignmentY(0.0F);
        tabela.setGridColor(new Color(192, 192, 192));
        // Users cannot resize or reorder the headers, so the widths set in configurarTabela and
        // the column order stay as computed.
        tabela.getTableHeader().setResizingAllowed(false);
        tabela.getTableHeader().setReorderingAllowed(false);
        tabela.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                onTabelaClicada(evt);
            }
        });
        tabela.addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                onTabelaMostrada(evt);
            }
        });
        scrollPane.setViewportView(tabela);

        buttonPesquisar.setIcon(new ImageIcon(getClass().getResource("/figuras/xmag.png"))); // NOI18N
        buttonPesquisar.setText("Pesquisar");
        buttonPesquisar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onPesquisar(evt);
            }
        });

        buttonCancelar.setIcon(new ImageIcon(getClass().getResource("/figuras/button_cancel.png"))); // NOI18N
        buttonCancelar.setText("Cancelar");
        buttonCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onCancelar(evt);
            }
        });

        buttonSelecionar.setIcon(new ImageIcon(getClass().getResource("/figuras/button_ok_1.png"))); // NOI18N
        buttonSelecionar.setText("Selecionar");
        buttonSelecionar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onSelecionar(evt);
            }
        });

        GroupLayout layout = new GroupLayout(painelBotoes);
        painelBotoes.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addGap(39, 39, 39)
                                .addComponent(buttonPesquisar)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
                                        GroupLayout.DEFAULT_SIZE,
                                        Short.MAX_VALUE
                                )
                                .addComponent(buttonSelecionar)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(buttonCancelar)
                                .addContainerGap()
                        )
        );

        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(buttonPesquisar)
                                        .addComponent(buttonCancelar)
                                        .addComponent(buttonSelecionar)
                                )
                                .addGap(32, 32, 32)
                        )
        );

        GroupLayout layoutJanela = new GroupLayout(getContentPane());
        getContentPane().setLayout(layoutJanela);
        layoutJanela.setHorizontalGroup(
                layoutJanela.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layoutJanela.createSequentialGroup()
                                .addGap(0, 0, 0)
                                .addGroup(layoutJanela.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 492, Short.MAX_VALUE)
                                        .addComponent(painelBotoes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                )
                                .addGap(0, 0, 0)
                        )
        );
        layoutJanela.setVerticalGroup(
                layoutJanela.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layoutJanela.createSequentialGroup()
                                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 306, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(painelBotoes, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                        )
        );

        // pack lays out the components, which gives painelBotoes the width that configurarTabela
        // reads in the constructor.
        pack();
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Recomputes the widths for the new size and keeps the last row in view before the layout is
     * redone.
     */
    private void onComponentResized(ComponentEvent event) {// GEN-FIRST:event_onComponentResized
        configurarTabela();
        rolarTabelaParaFim();
        revalidate();
    }// GEN-LAST:event_onComponentResized

    /**
     * Has no effect; the table's shown event changes nothing.
     */
    private void onTabelaMostrada(ComponentEvent event) {// GEN-FIRST:event_onTabelaMostrada
    }// GEN-LAST:event_onTabelaMostrada

    /**
     * Buttons stay disabled until the worker in pesquisarCentrais turns them back on, so nothing
     * can be selected or cancelled mid-search.
     */
    private void onDialogMostrado(ComponentEvent event) { // GEN-FIRST:event_onDialogMostrado
        habilitarBotoes(false);
        pesquisarCentrais();
    }// GEN-LAST:event_onDialogMostrado

    /**
     * Extra checks keep a double click from acting on an empty or disabled table; confirmarSelecao
     * still requires a selected row.
     */
    private void onTabelaClicada(MouseEvent event) {// GEN-FIRST:event_onTabelaClicada
        // Se o usuário clicar duas vezes na tabela a opção selecionada será executada.
        if (tabela.getRowCount() > 0 && event.getClickCount() == 2 && tabela.isEnabled()) {
            confirmarSelecao();
        }
    }// GEN-LAST:event_onTabelaClicada

    /**
     * Disabling the buttons first keeps a second search from starting while one is running.
     */
    private void onPesquisar(ActionEvent event) {// GEN-FIRST:event_onPesquisar
        if (buttonPesquisar.isEnabled()) {
            habilitarBotoes(false);
            pesquisarCentrais();
        }
    }// GEN-LAST:event_onPesquisar

    /**
     * Enables or disables all three buttons together; each action handler checks its own button
     * state before acting.
     */
    private void habilitarBotoes(boolean habilitado) {
        buttonCancelar.setEnabled(habilitado);
        buttonSelecionar.setEnabled(habilitado);
        buttonPesquisar.setEnabled(habilitado);
    }

    /**
     * Closes only when enabled, so the dialog cannot be dismissed with this button during a
     * search.
     */
    private void onCancelar(ActionEvent event) {// GEN-FIRST:event_onCancelar
        if (buttonCancelar.isEnabled()) {
            dispose();
        }
    }// GEN-LAST:event_onCancelar

    private void onSelecionar(ActionEvent event) {// GEN-FIRST:event_onSelecionar
        if (buttonSelecionar.isEnabled()) {
            confirmarSelecao();
        }
    }// GEN-LAST:event_onSelecionar

    /**
     * Does nothing without a selection, so the dialog stays open. With a selected row, it reads
     * the IP and port from the model row the view row maps to. For example, if sorting puts model
     * row 3 on screen row 0, selecting row 0 reads model row 3.
     */
    private void confirmarSelecao() {
        if (!tabela.getSelectionModel().isSelectionEmpty()) {
            if (tabela.getRowCount() > 0) {
                // A tabela pode estar ordenada; converte a linha da visão para a linha do modelo.
                int linhaModelo = tabela.convertRowIndexToModel(tabela.getSelectedRow());
                String ip = tableModel.getCentral(linhaModelo).getIP();
                String porta = tableModel.getCentral(linhaModelo).getPorta();
                controle.carregarDadosDeCetralEncontradaNaRede(ip, porta);
            }
            // Once there is a selection, the dialog closes whether or not a row was passed to the
            // controller.
            dispose();

        }
    }

    /**
     * Runs the network search off the event thread so the dialog keeps repainting while
     * pesquisarCentrais waits on the network.
     */
    private void pesquisarCentrais() {
        new Thread() {

            @Override
            public void run() {
                // Filled in place by the controller; whatever it holds when the call returns or
                // throws is what the table shows.
                ArrayList<Central> centraisEncontradas = new ArrayList<>();
                setTitle("Pesquisando...");
                setCursor(new Cursor(Cursor.WAIT_CURSOR));

                try {
                    controle.pesquisarCentraisNaRede(centraisEncontradas);
                } catch (SocketException ex) {
                    // A socket failure is logged, and the table is still refreshed with whatever
                    // was collected, possibly nothing.
                    Logger.getLogger(ConectorEthernetView.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InterruptedException ex) {
                    // Restores the interrupt flag; the table update below still runs.
                    Thread.currentThread().interrupt();
                }

                // A tabela e os botões só mudam na thread de eventos, onde a tela os pinta e lê.
                SwingUtilities.invokeLater(() -> {
                    atualizarTabela(centraisEncontradas);
                    // Selects the last row in view order, the one rolarTabelaParaFim scrolls to;
                    // with no rows the index is -1.
                    int ultimaLinha = tabela.getRowCount() - 1;
                    tabela.getSelectionModel().setSelectionInterval(ultimaLinha, ultimaLinha);
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    setTitle("Centrais na rede");
                    habilitarBotoes(true);
                });
            }
        }.start();
    }
}

/*
 * Shows the events stored for the current central in a table inside a scroll pane and keeps the
 * newest row in view. atualizarTabela clears the model, loads the events for the central's serial
 * from the event service, and then scrolls to the bottom. Each resize of the panel recomputes
 * fixed column widths from the central view's width and scrolls to the bottom again. Both the
 * serial and the width come from the IControleCentral passed at construction.
 */
package br.com.BRISARO.programadorLinhaConvencional.view;

import br.com.BRISARO.persistenciaBanco.pojo.Eventos;
import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.controller.central.IControleCentral;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.IOException;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class PanelBufferDeEventos extends JPanel {

    private EventoTableModel tableModel;
    private IControleCentral controle;
    Eventos eventos = new Eventos();
    private JScrollPane scrollPane;
    private JTable table;

    /**
     * initComponents must run first because it creates scrollPane and table. The EventoTableModel
     * then replaces the empty placeholder model set there.
     */
    public PanelBufferDeEventos(IControleCentral controle) throws IOException, InterruptedException {
        this.controle = controle;

        initComponents();

        scrollPane.getViewport().setBackground(new Color(255, 250, 250));

        tableModel = new EventoTableModel();
        table.setModel(tableModel);
    }

    /**
     * Runs on every resize. Usable width is the central view's width minus 30, split by integer
     * percentages. For example, a width of 1030 gives 1000, so columns 0, 1, 3 and 4 get 100,
     * column 2 gets 400 and column 5 gets 190. Setting the minimum and maximum to the same value
     * pins each column. AUTO_RESIZE_OFF stops the table from redistributing the space. The table
     * model must have at least six columns for these getColumn calls.
     */
    private void ajustarColunas() {
        table.setDefaultRenderer(Object.class, new CellRenderer(this));
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        if (controle.getCentralView() != null) {
            /* FAZ UM CÁLCULO E AJUSTA O TAMANHO DE CADA COLUNA*/
            int largura = controle.getCentralView().getSize().width - 30;
            int larguraPequena = largura * 10 / 100;
            int larguraGrande = largura * 40 / 100;
            int larguraMedia = largura * 19 / 100;

            // When the central view is exactly 30 pixels wide, largura is 0 and the widths are
            // left unchanged, but the header is still centred.
            if (largura != 0) {
                table.getColumnModel().getColumn(0).setMaxWidth(larguraPequena);
                table.getColumnModel().getColumn(0).setMinWidth(larguraPequena);
                table.getColumnModel().getColumn(0).setMaxWidth(larguraPequena);
                table.getColumnModel().getColumn(0).setMinWidth(larguraPequena);
                table.getColumnModel().getColumn(1).setMaxWidth(larguraPequena);
                table.getColumnModel().getColumn(1).setMinWidth(larguraPequena);
                table.getColumnModel().getColumn(1).setMaxWidth(larguraPequena);
                table.getColumnModel().getColumn(1).setMinWidth(larguraPequena);
                table.getColumnModel().getColumn(2).setMaxWidth(larguraGrande);
                table.getColumnModel().getColumn(2).setMinWidth(larguraGrande);
                table.getColumnModel().getColumn(2).setMaxWidth(larguraGrande);
                table.getColumnModel().getColumn(2).setMinWidth(larguraGrande);
                table.getColumnModel().getColumn(3).setMaxWidth(larguraPequena);
                table.getColumnModel().getColumn(3).setMinWidth(larguraPequena);
                table.getColumnModel().getColumn(3).setMaxWidth(larguraPequena);
                table.getColumnModel().getColumn(3).setMinWidth(larguraPequena);
                table.getColumnModel().getColumn(4).setMaxWidth(larguraPequena);
                table.getColumnModel().getColumn(4).setMinWidth(larguraPequena);
                table.getColumnModel().getColumn(4).setMaxWidth(larguraPequena);
                table.getColumnModel().getColumn(4).setMinWidth(larguraPequena);
                table.getColumnModel().getColumn(5).setMaxWidth(larguraMedia);
                table.getColumnModel().getColumn(5).setMinWidth(larguraMedia);
                table.getColumnModel().getColumn(5).setMaxWidth(larguraMedia);
                table.getColumnModel().getColumn(5).setMinWidth(larguraMedia);
            }
            ((DefaultTableCellRenderer) table.getTableHeader().getDefaultRenderer()).setHorizontalAlignment(SwingConstants.CENTER);
        }
    }

    /**
     * Clearing happens before the load, so the table ends up empty if the load fails. The failure
     * is only logged: lista stays null, no rows are added, and the view still scrolls to the end.
     */
    public void atualizarTabela() {
        tableModel.limpar();

        List<Eventos> lista = null;

        try {
            // Events are looked up by the serial of the central currently held by controle. Each
            // call therefore reflects whichever central is active at that moment.
            lista = ServiceLocator.getEventoService().readById(controle.getCentral().getSerial()).getEntidades();
        } catch (Exception e) {
            new GeradorLog(e).salvarLog();
        }

        if (lista != null) {
            for (Eventos eventos : lista) {

                tableModel.addEvento(eventos);
            }
        }
        rolarParaFim();
    }

    /**
     * The scroll is deferred with invokeLater so it runs after the pending layout for newly added
     * rows. At that point the scroll bar's maximum already counts those rows.
     */
    private void rolarParaFim() {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                JScrollBar vertical = scrollPane.getVerticalScrollBar();
                vertical.setValue(vertical.getMaximum());
            }
        });
    }

    private void initComponents() {
        scrollPane = new JScrollPane();
        table = new JTable();

        // ======== this ========
        setBackground(new Color(255, 250, 250));
        // Column widths depend on the panel's size, so every resize recomputes them through
        // aoRedimensionar.
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                aoRedimensionar(e);
            }
        });

        // ======== scrollPane ========
        {
            scrollPane.setBackground(new Color(255, 250, 250));
            scrollPane.setAutoscrolls(true);
            scrollPane.setFont(new Font("SansSerif", Font.PLAIN, 12));

            // ---- table ----
            table.setBackground(new Color(255, 250, 250));
            table.setFont(new Font("SansSerif", Font.PLAIN, 12));
            // This empty model only stands until the constructor installs the EventoTableModel.
            table.setModel(new DefaultTableModel(
                    new Object[][]{
                    },
                    new String[]{
                    }));
            table.setToolTipText("");
            table.setAlignmentX(0.0F);
            table.setAlignmentY(0.0F);
            table.setGridColor(new Color(192, 192, 192));
            table.setName("");
            // Header resizing and reordering are off, so the widths pinned in ajustarColunas and
            // the column order they assume cannot be changed by the user.
            table.getTableHeader().setResizingAllowed(false);
            table.getTableHeader().setReorderingAllowed(false);
            scrollPane.setViewportView(table);
        }

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup()
                .addComponent(scrollPane, GroupLayout.Alignment.TRAILING)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup()
                .addComponent(scrollPane, GroupLayout.Alignment.TRAILING)
        );
    }

    /**
     * Recomputes the widths before scrolling, so the scroll is scheduled after the new column
     * sizes are set.
     */
    private void aoRedimensionar(ComponentEvent e) {
        ajustarColunas();
        rolarParaFim();
    }
}

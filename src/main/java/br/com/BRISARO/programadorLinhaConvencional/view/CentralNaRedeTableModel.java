/*
 * Read-only table model listing centrals found on the network in three text columns: model, IP and
 * port. It works directly on the list given to the constructor, or on a new empty list, so outside
 * changes to that list appear without any table event. Methods that add, remove, clear or change
 * rows fire the matching event, which makes attached tables repaint.
 */
package br.com.BRISARO.programadorLinhaConvencional.view;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class CentralNaRedeTableModel extends AbstractTableModel 
{
    private List<Central> centrais;
    /**
     * The order here must match the column indices used in getValueAt and both setValueAt methods.
     */
    private String[] colunas = {"Modelo", "IP", "Porta"};

    public CentralNaRedeTableModel(List<Central> centrais) 
    {
        this.centrais = centrais;
    }

    public CentralNaRedeTableModel() 
    {
        this.centrais = new ArrayList<>();
    }

    @Override
    public int getRowCount()
    {
        return this.centrais.size();
    }

    @Override
    public int getColumnCount() 
    {
        return this.colunas.length;
    }

    @Override
    public String getColumnName(int columnIndex) 
    {
        return this.colunas[columnIndex];
    }

    @Override
    public Class getColumnClass(int columnIndex) 
    {
        return String.class;
    }

    /**
     * Overload not inherited from AbstractTableModel. It copies the three fields into the Central
     * already at that row instead of replacing the object, then reports each column as changed.
     */
    public void setValueAt(Central aValue, int rowIndex) 
    {
        Central central = centrais.get(rowIndex);

        central.setModelo(aValue.getModelo());
        central.setIP(aValue.getIP());
        central.setPorta(aValue.getPorta());

        this.fireTableCellUpdated(rowIndex, 0);
        this.fireTableCellUpdated(rowIndex, 1);
        this.fireTableCellUpdated(rowIndex, 2);
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) 
    {
        Central central = centrais.get(rowIndex);

        switch (columnIndex) 
        {
            case 0: //modelo
                // Only a Short works for this column; any other type throws ClassCastException.
                central.setModelo((Short) aValue);
                break;

            case 1: //IP
                central.setIP(aValue.toString());
                break;

            case 2: //porta
                central.setPorta(aValue.toString());
                break;

            default:
                // An unknown column still fires a cell-updated event after this message.
                System.err.println("Índice da coluna inválido");
        }

        this.fireTableCellUpdated(rowIndex, columnIndex);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) 
    {
        Object valor = null;

        // On an empty list every cell is null; an out-of-range row on a non-empty list still
        // throws.
        if (centrais.size() > 0) 
        {
            Central central = centrais.get(rowIndex);

            switch (columnIndex) 
            {
                case 0: //modelo
                    // Only model 0x3B (ACESSUS) has a name; any other model shows an empty string.
                    valor = traduzirModelo((short) central.getModelo());
                    break;

                case 1: //IP
                    valor = central.getIP();
                    break;

                case 2: //porta
                    valor = central.getPorta();
                    break;

                default:
                    System.err.println("Índice inválido para propriedade de Central.class");
            }
        }

        return valor;
    }

    private String traduzirModelo(short modelo)
    {
        String nomeModelo = "";
        
        switch(modelo)
        {
            case 0x3B:
                nomeModelo = EnumCentrais.ACESSUS.toString();
                break;
                
        }
        
        return nomeModelo;
    }
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) 
    {
        // No cell can be edited from the table, so setValueAt only runs when code calls it.
        return false;
    }

    public Central getCentral(int indiceLinha) 
    {
        return this.centrais.get(indiceLinha);
    }

    public void addCentral(Central central) 
    {
        this.centrais.add(central);
        // The new row is last: with 3 rows before adding, the event covers index 3 only.
        int i = this.getRowCount() - 1;
        this.fireTableRowsInserted(i, i);
    }

    public void removeCentral(int indiceLinha) 
    {
        // Later rows move up by one index, so saved row indices above this one become stale.
        this.centrais.remove(indiceLinha);
        this.fireTableRowsDeleted(indiceLinha, indiceLinha);
    }

    public void addListaDeCentrais(List<Central> novasCentrais) 
    {
        // The old size is read before adding: 2 rows plus 3 new ones fire an insert for indices 2
        // to 4.
        int i = this.getRowCount();
        this.centrais.addAll(novasCentrais);
        this.fireTableRowsInserted(i, this.getRowCount() - 1);
    }

    public void limpar() 
    {
        this.centrais.clear();
        // A full data-changed event is fired, since the removed rows no longer have indices to
        // report.
        this.fireTableDataChanged();
    }

    public boolean isEmpty() 
    {
        return this.centrais.isEmpty();
    }
}

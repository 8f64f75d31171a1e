package br.com.BRISARO.programadorLinhaConvencional.view;

import java.awt.Color;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

//Classe responsável por definir a cor de fundo das células das tabelas - Cor Branca ou um Cinza bem claro alternadamente
public class CellRenderer extends DefaultTableCellRenderer 
{
    //Determina a cor de fundo  
    Color corFundo;
    
    /**
     * Both constructors ignore their argument.
     */
    public CellRenderer(JPanel panel){}
    public CellRenderer(JDialog panel){}
    
   @Override
   public java.awt.Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    { 
        setHorizontalAlignment( SwingConstants.CENTER );
        
        // The row is the view index, so stripes follow the displayed order after sorting.
        if(row % 2 == 0)
        {
            corFundo = new Color(255, 250, 250);//branco
        }
        else
        {
            corFundo = new Color(233, 233, 233);//cinza bem claro  
        }
        
        // On this renderer setBackground stores the unselected colour, so selected cells still use
        // the table's selection colour.
        setBackground(corFundo);
        
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column); 
    }
           
}

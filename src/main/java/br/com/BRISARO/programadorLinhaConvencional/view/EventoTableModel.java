/*
 * Backs a Swing JTable with a list of Eventos objects, one row per object and six read-only text
 * columns. The add, remove and clear methods change the list and fire the matching table event so
 * attached views repaint. Changes made to the list from outside fire nothing.
 */
package br.com.BRISARO.programadorLinhaConvencional.view;

import br.com.BRISARO.persistenciaBanco.pojo.Eventos;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class EventoTableModel extends AbstractTableModel {

	/** Armazena a lista de eventos exibidos na tabela */
	private List<Eventos> eventos;
	/**
	 * getColumnCount takes its value from these six headers. getValueAt always fills the last
	 * column, for date and time, with an empty string.
	 */
	private String[] nomesColunas = { "N\u00ba do evento", "Evento", "Descri\u00e7\u00e3o", "Parti\u00e7\u00e3o", "Zona/Usu\u00e1rio" ,"Data/Hora" };

	public EventoTableModel(List<Eventos> eventos) {
		// Keeps the caller's list itself rather than a copy, so the model and the caller see each
		// other's changes.
		this.eventos = eventos;
	}

	public EventoTableModel() {
		this.eventos = new ArrayList<Eventos>();
	}

	@Override
	public int getRowCount() {
		return eventos.size();
	}

	@Override
	public int getColumnCount() {
		return nomesColunas.length;
	}

	@Override
	public String getColumnName(int columnIndex) {
		return nomesColunas[columnIndex];
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return String.class;
	}

	public void setValueAt(Eventos aValue, int rowIndex) {
		// Overwrites five fields of the existing row object instead of replacing it, so references
		// held elsewhere stay valid. A null aValue or an out-of-range row throws.
		Eventos evento = eventos.get(rowIndex);
		evento.setId_evento(aValue.getId_evento());
		evento.setCodigo_evento(aValue.getCodigo_evento());
		evento.setDescricao(aValue.getDescricao());
		evento.setNumero_particao(aValue.getNumero_particao());
		evento.setNumero_zona_usuario(aValue.getNumero_zona_usuario());
		// Each of the six columns is reported changed, so the whole row repaints.
		this.fireTableCellUpdated(rowIndex, 0);
		this.fireTableCellUpdated(rowIndex, 1);
		this.fireTableCellUpdated(rowIndex, 2);
		this.fireTableCellUpdated(rowIndex, 3);
		this.fireTableCellUpdated(rowIndex, 4);
		this.fireTableCellUpdated(rowIndex, 5);
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

		Eventos evento = eventos.get(rowIndex);
		switch (columnIndex) {
		case 0:
			// Column 0 expects a Long and throws ClassCastException for anything else. The other
			// columns take aValue.toString(), so a null aValue throws.
			evento.setId_evento((Long) aValue);
			break;
		case 1:
			evento.setCodigo_evento(aValue.toString());
			break;
		case 2:
			evento.setDescricao(aValue.toString());
			break;
		case 3:
			evento.setNumero_particao(aValue.toString());
			break;
		case 4:
			evento.setNumero_zona_usuario(aValue.toString());
			break;
		default:
			System.err.println("\u00cdndice da coluna inv\u00e1lido");
		}

		this.fireTableCellUpdated(rowIndex, columnIndex);
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		Object o = null;

		// An empty list yields null for any cell. When rows are present, an out-of-range rowIndex
		// still throws from List.get.
		if (eventos.size() > 0) {

			Eventos evento = eventos.get(rowIndex);
			switch (columnIndex) {
			case 0:
				o = evento.getId_evento();
				break;
			case 1:
				o = evento.getCodigo_evento();
				break;
			case 2:
				o = evento.getDescricao();
				break;
			case 3:
				o = evento.getNumero_particao();
				break;
			case 4:
				o = evento.getNumero_zona_usuario();
				break;
			case 5:
				o = "";
				break;
			default:
				System.err
						.println("\u00cdndice inv\u00e1lido para propriedade de Eventos.class");
			}
		}

		return o;

	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {

		// No cell is editable in the table, so setValueAt runs only when code calls it.
		return false;
	}

	/**
	 * Recupera um evento da lista.
	 * 
	 * @param indiceLinha
	 *            - Índice do evento.
	 * @return o evento da linha informada
	 */
	public Eventos getEvento(int indiceLinha) {
		return eventos.get(indiceLinha);
	}

	/**
	 * Adiciona um novo evento na lista. Vai para a última linha.
	 * 
	 * @param u
	 */
	public void addEvento(Eventos u) {
		eventos.add(u);
		// The appended row sits at size minus one; for example, 3 rows before the add gives index
		// 3.
		int i = this.getRowCount() - 1;
		fireTableRowsInserted(i, i);
	}

	/**
	 * Remove um evento do JTable.
	 */
	public void removeEvento(int indiceLinha) {
		eventos.remove(indiceLinha);
		// List.remove(int) shifts later rows up by one, which matches the single deleted row
		// reported to listeners.
		this.fireTableRowsDeleted(indiceLinha, indiceLinha);
	}

	/**
	 * Adiciona vários eventos ao fim da tabela.
	 */
	public void addListaDeEventos(List<Eventos> novosEventos) {

		// The start index is taken before addAll; for example, 2 existing rows plus 3 new ones
		// report rows 2 through 4.
		int inicio = this.getRowCount();
		eventos.addAll(novosEventos);
		this.fireTableRowsInserted(inicio, this.getRowCount() - 1);
	}

	/**
	 * Limpa a JTable de eventos.
	 */
	public void limpar() {
		eventos.clear();
		this.fireTableDataChanged();
	}

	/**
	 * Checa se a lista de eventos é vazia.
	 * 
	 * @return true se não houver eventos
	 */
	public boolean isEmpty() {
		return eventos.isEmpty();
	}

}

package br.com.BRISARO.programadorLinhaConvencional.view;

/**
 * Interface do observador para padrão Observer.
 */
public interface IObserver {

	/**
	 * Three notices: a plain update, an update carrying bytes, and a send update.
	 */
	public void update();
	
	public void update(byte[] dados);
	
	public void updateSendData();
	
}

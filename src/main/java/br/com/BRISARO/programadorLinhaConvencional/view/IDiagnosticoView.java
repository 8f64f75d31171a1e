/*
 * Contract for a screen that can be shown, enabled or disabled, and refreshed from named values.
 */
package br.com.BRISARO.programadorLinhaConvencional.view;

import java.util.Map;

public interface IDiagnosticoView {

	public void setVisible(boolean valor);
	
	public void configurarTela(boolean ativar);

	public void atualizarTela(Map<String, Object> dados);
}

/*
 * Supplies the system language string that implementers append to resource file names.
 */
package br.com.BRISARO.programadorLinhaConvencional.controller;

public interface ControleIdioma {

	
	public String getIdiomaDoSistema();
	
}

/*
 * Keeps a central and, when constructed, creates the event-report view for it over the given
 * frame, passing true as the view's second argument.
 */
package br.com.BRISARO.programadorLinhaConvencional.controller;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.programadorLinhaConvencional.view.RelatorioEventosView;

import java.awt.Frame;

public class ControleRelatorioEventos {
	
	RelatorioEventosView relatorioView;
	Central central;
	
	public ControleRelatorioEventos( Frame view, Central central, ControleBarraDeProgresso controleBarra){
		
		this.central = central;
		
		relatorioView = new RelatorioEventosView(view, true, central);
		
		
	}

}

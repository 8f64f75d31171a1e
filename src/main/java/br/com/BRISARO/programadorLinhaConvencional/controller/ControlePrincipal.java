/*
 * Coordinates the main window as a lazily created singleton. abreTelaReferenteModeloCentral maps a
 * central model name to a controller class, builds it reflectively from a map of model, serial and
 * permissions, and opens that product's view with the main window's buttons disabled; failures
 * re-enable them and are logged. Other methods list and delete centrals through the service
 * locator and open or force-close the language-specific help viewer.
 */
package br.com.BRISARO.programadorLinhaConvencional.controller;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.Util.UtilConstanteGlobal;
import br.com.BRISARO.programadorLinhaConvencional.controller.central.IControleCentral;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;
import br.com.BRISARO.programadorLinhaConvencional.view.PrincipalView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ControlePrincipal implements ControleIdioma{
	
	private PrincipalView principalView ;
	IControleCentral controleCentral;
	/**
	 * 0 is the serial the connection controllers test against before reading a central from the
	 * database.
	 */
	public final int NUMERO_SERIAL_INEXISTENTE = 0;
	

	private ControlePrincipal(){
		controleCentral = null;
	}
	
	private static ControlePrincipal instance;

	public static ControlePrincipal getInstance() {
		// Double-checked creation: the second test inside the lock stops two threads that both saw
		// null from each creating an instance.
		if (instance == null) {
			synchronized (ControlePrincipal.class) {
				if (instance == null) {
					instance = new ControlePrincipal();
				}
			}
		}
		return instance;
	}

	

	public void abreTelaReferenteModeloCentral(String modeloCentral, long serial) throws Exception {

		// The serial is stored as text, for example 1234 becomes "1234"; both permission entries
		// get the full-permission constants.
		Map<String, String> central = new HashMap<String, String>();
		central.put("modelo", modeloCentral);
		central.put("serial", Long.toString(serial));
		central.put("permissaoProgramador", UtilConstanteGlobal.TODAS_PERMISSAO_PROGRAMADOR);
		central.put("permissaoMonitorar", UtilConstanteGlobal.TODAS_PERMISSAO_MONITORAR);
		
		// Runs before the try, so a null model name throws NullPointerException to the caller
		// instead of being logged.
		String nomeClasse = getNomeClasseCentral(central.get("modelo"));

		try{			

			// For a model equal to EnumCentrais.ACESSUS.toString(), the class is the
			// ControleCentral name plus that constant's getNomeClasse(); an unknown model adds
			// nothing. The class needs a public constructor taking exactly one Object, which
			// receives the map.
			controleCentral = (IControleCentral) Class.forName("br.com.BRISARO.programadorLinhaConvencional.controller.central.ControleCentral" + nomeClasse).getConstructor(Object.class).newInstance(central);
			
			// Buttons are disabled before the product view is created; closing that view enables
			// them again, and so does the catch below when the view could not be opened.
			alterarStatusBotoes(false);

			controleCentral.criarViewProduto();

		} catch (Exception e) {
	        e.printStackTrace(System.err);
			alterarStatusBotoes(true);
			new GeradorLog(e).salvarLog();
		}


	}


	/**
	 * Only the two listed models are recognized; any other name returns the empty string.
	 */
	private String getNomeClasseCentral(String nomeModelo) {

		String nomeCLasseRetornada = "";

		if(nomeModelo.equals(EnumCentrais.ACESSUS.toString())){

			nomeCLasseRetornada = EnumCentrais.ACESSUS.getNomeClasse();

		}else if(nomeModelo.equals(EnumCentrais.ECR18CLOUD.toString())){

			nomeCLasseRetornada = EnumCentrais.ECR18CLOUD.getNomeClasse();

		}

		return nomeCLasseRetornada;

	}

	public void abreTelaPrincipal() throws Exception {
		
		principalView = new PrincipalView();

		principalView.setVisible(true);
	}

	public void deletarCentral(Long serial) throws Exception{	
		ServiceLocator.getCentralService().delete(serial);
	}

	public List<Central> retornarListaDeCentrais() throws Exception {
		return ServiceLocator.getCentralService().readAll().getEntidades();
	}

	public void alterarStatusBotoes(boolean status) {

		// principalView is set only by abreTelaPrincipal, so before that the call does nothing.
		if(principalView != null)
		principalView.desabilitaAcoes(status);

	}

	public void abrirTelaDeHelp() throws Exception{

		try {
			// The path is relative to the working directory and the language string is inserted as
			// is, so a language value X gives Help/AjudaX.chm.
			File helpFile = new File("Help/Ajuda"+getIdiomaDoSistema()+".chm");
			if(helpFile.exists()){
				// Windows hh.exe opens the compiled help file; a missing file is only reported on
				// standard error.
				Runtime.getRuntime().exec("hh.exe "+helpFile);
			}
			else{
				System.err.println("Arquivo " + helpFile.getAbsolutePath() + " não existe");
			}
		} catch (IOException e) {
			e.printStackTrace(System.err);
			new GeradorLog(e).salvarLog();
		}

	}

	public void fecharTelaDeHelp() throws Exception {
		
		try {
			
			// Forcibly ends every process named hh.exe, not only the one abrirTelaDeHelp started.
			Runtime.getRuntime().exec("taskkill /F /IM hh.exe");
			
		} catch (IOException e) {
			
			new GeradorLog(e).salvarLog();
			
		}
		
		
	}

	@Override
	public String getIdiomaDoSistema() {
		return Util.getUtil().getIdiomaDoSistema();
	}
	
}

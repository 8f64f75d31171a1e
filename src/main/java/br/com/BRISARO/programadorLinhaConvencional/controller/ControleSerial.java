/*
 * Runs the serial-port connection dialog for a central. abrirTelaDeComPortaView stores the
 * central, lists available ports, pre-fills the saved password and the COM port kept in the first
 * system-configuration record, then shows the view modally. abrirConexao copies the password and
 * save flag into the stored central, persists it when it exists in the database, and asks the
 * communication service to open the chosen port. On success the selected port is saved back to the
 * configuration and the view disposed; on failure a localized error is shown and the dialog stays
 * open.
 */
package br.com.BRISARO.programadorLinhaConvencional.controller;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.persistenciaBanco.pojo.ConfiguracoesSistema;
import br.com.BRISARO.persistenciaBanco.service.CentralService;
import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.Util.UtilMensagens;
import br.com.BRISARO.programadorLinhaConvencional.controller.central.IControleCentral;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumMeioDeConexao;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;
import br.com.BRISARO.programadorLinhaConvencional.model.service.comunicacao.IComunicacaoService;
import br.com.BRISARO.programadorLinhaConvencional.view.ComPortaView;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ResourceBundle;
import java.util.TooManyListenersException;

public class ControleSerial implements ControleIdioma{
	
	//### OBJETOS
	ComPortaView comPortaView;
	IControleCentral controleCentral;
	CentralService centralService;
	private Central central;
	/**
	 * Taken once from the central controller at construction and used both to list and to open
	 * ports.
	 */
	private final IComunicacaoService comunicacaoService;
	EnumMeioDeConexao meioDeConexao;
	private ResourceBundle resourceBundle;
	
	//### TIPOS PRIMITIVOS
	private boolean portaComAberta;
	
	/*############ Construtor ##################*/

	public ControleSerial(IControleCentral controleCentral, Integer maximoNumeroDeDigitosSenha) throws IOException, ClassNotFoundException, NoSuchMethodException,
																									InstantiationException, IllegalAccessException, IllegalArgumentException, 
																									InvocationTargetException, Exception {
		
		this.comPortaView = new ComPortaView(controleCentral.getCentralView(), false, this, maximoNumeroDeDigitosSenha);
		this.controleCentral = controleCentral;
		this.centralService = ServiceLocator.getCentralService();
		this.comunicacaoService = controleCentral.getComunicationService();
		// The bundle name ends with the system language, so a language X loads
		// internacionalizacao/ControleSerialX; a missing bundle makes ResourceBundle.getBundle
		// throw and the constructor fail.
		resourceBundle = ResourceBundle.getBundle("internacionalizacao/ControleSerial" + getIdiomaDoSistema());
		
	}
	
	/*############ Metodos ##################*/
	
	public void abrirTelaDeComPortaView(Central central) throws Exception{

		this.central = central;

		// Ports are loaded before the saved one is selected, so the selection can match an entry
		// in the list.
		comPortaView.carregaPortas(comunicacaoService.listarPortasSeriaisDisponiveis());

		if(central.getSerial() != 0 && 
				central.getSalvarSenha().equals("T") ){
		
		comPortaView.carregaSalvarSenha(true);
		comPortaView.carregaSenha(this.central.getSenha());}

		ConfiguracoesSistema configuracoesSistema;

		// Only the first configuration record is used; the null check covers a null entry, not an
		// empty list.
		configuracoesSistema = (ConfiguracoesSistema) ServiceLocator.getConfiguracoesSistemaService().readAll().getEntidades().get(0);

		if(configuracoesSistema != null)
			comPortaView.selecionaPortaCOMsalva(configuracoesSistema.getPortaCOM());
		comPortaView.setModal(true);
		comPortaView.setVisible(true);

	}

	public void abrirConexao(String porta, boolean checkSalvarSenhaSelecionado) throws Exception, TooManyListenersException, IOException, InterruptedException {

		this.central.setSenha( comPortaView.getsenha());

		if(checkSalvarSenhaSelecionado){
			this.central.setSalvarSenha("T");
		}else{
			this.central.setSalvarSenha("F");
		}

		// Same rule as for Ethernet: a non-zero serial whose stored record also has a non-zero
		// serial is updated, and update errors are only logged.
		if(this.central.getSerial() != 0
				&&
				((Central) centralService.readById(this.central.getSerial()).getEntidades().get(0)).getSerial() != 0	){

			try{

				ServiceLocator.getCentralService().update(this.central);
			}
			catch (Exception e) {
				e.printStackTrace(System.err);
				new GeradorLog(e).salvarLog();
			}
		}

		// The result is kept in portaComAberta and chooses the branch below.
		setPortaComAberta(comunicacaoService.abrirPortaSerial(porta));

		if(isPortaComAberta()){
			
			ConfiguracoesSistema configuracoesSistema;

			configuracoesSistema = (ConfiguracoesSistema) ServiceLocator.getConfiguracoesSistemaService().readAll().getEntidades().get(0);

			// The port saved is read from the view's selection, not from the porta argument.
			configuracoesSistema.setPortaCOM(comPortaView.getPortaCOM());
			ServiceLocator.getConfiguracoesSistemaService().update(configuracoesSistema);
			// Disposing ends the modal display started in abrirTelaDeComPortaView; the failure
			// branch leaves it showing so another port can be tried.
			comPortaView.dispose();
		} else {

			UtilMensagens.getUtil().mostraMensagem(
					resourceBundle.getString("ControleSerial.Falha.na.conexao"),
					resourceBundle.getString("ControleSerial.disponibilidade.da.porta"),
					controleCentral.getCentralView(),
					true);

		}

	}

	public boolean isPortaComAberta() {
		return portaComAberta;
	}

	public void setPortaComAberta(boolean portaComAberta) {
		this.portaComAberta = portaComAberta;
	}
	
	public String getPortaCOMsalva(){
		
		String portaCOM = "";
		
		// Any exception, such as one from an empty record list, is logged and the empty string is
		// returned.
		try {
			
			portaCOM = ((ConfiguracoesSistema) ServiceLocator.getConfiguracoesSistemaService().readAll().getEntidades().get(0)).getPortaCOM();
		} catch (Exception e) {
			
			new GeradorLog(e).salvarLog();
		}
		
		return portaCOM;
		
	}


	@Override
	public String getIdiomaDoSistema() {
		return Util.getUtil().getIdiomaDoSistema();
	}
	
}

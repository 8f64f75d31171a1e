/*
 * Runs the Ethernet connection dialog for a central. abrirTelaConectorEthernetView stores the
 * central, pre-fills port, IP and, when allowed, the saved password, then shows the view modally.
 * abrirConexao needs that stored central: it copies the dialog's values back into it, persists
 * them when the central already exists in the database, configures the communication service's
 * socket and disposes the view. A separate search dialog can scan the network over UDP and push a
 * found central's IP and port into the same connection view.
 */
package br.com.BRISARO.programadorLinhaConvencional.controller;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.persistenciaBanco.service.CentralService;
import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.controller.central.IControleCentral;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumMeioDeConexao;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;
import br.com.BRISARO.programadorLinhaConvencional.model.comunicacao.UDPService;
import br.com.BRISARO.programadorLinhaConvencional.view.CentralPesquisa;
import br.com.BRISARO.programadorLinhaConvencional.view.ConectorEthernetView;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.SocketException;
import java.util.List;
import java.util.TooManyListenersException;

import javax.swing.JFrame;

public class ControleEthernet {
	
	// #### OBJETOS
	ConectorEthernetView conectorView;
	IControleCentral controleCentral;
	CentralService centralService;
	private Central central;
	EnumMeioDeConexao meioDeConexao;
	
	// #### TIPOS PRIMITIVOS
	private boolean parametrosParaConexaoOK;
	
	
	/*############ Construtor ##################*/

	public ControleEthernet(IControleCentral controleCentral) throws IOException, ClassNotFoundException, NoSuchMethodException,
																	InstantiationException, IllegalAccessException, IllegalArgumentException, 
																	InvocationTargetException {
		// The view is built non-modal with the central controller's window as owner;
		// abrirTelaConectorEthernetView switches it to modal before showing it.
		this.conectorView = new ConectorEthernetView(controleCentral.getCentralView(), false, this);
		this.controleCentral = controleCentral;
		this.centralService = ServiceLocator.getCentralService();
	}
	
	/*############ Metodos ##################*/

	public void abrirTelaConectorEthernetView(Central central) throws Exception {		
		
		this.central = central;
		
		// The password is pre-filled only for a central with a non-zero serial whose save flag is
		// "T", the same flag abrirConexao writes.
		if(central.getSerial() != 0 && 
				central.getSalvarSenha().equals("T") ){
		
		conectorView.carregaSalvarSenha(true);
		conectorView.carregaSenha(this.central.getSenha());}
			
		conectorView.carregaPorta(central.getPorta());
		conectorView.carregaIP(central.getIP());

		conectorView.setModal(true);
		conectorView.setVisible(true);		
	}

	public void abrirConexao(String porta, String ip,  boolean checkSalvarSenhaSelecionado) throws Exception, TooManyListenersException, IOException, InterruptedException {

		// this.central is null until abrirTelaConectorEthernetView has run, so that call must come
		// first.
		this.central.setSenha(conectorView.getsenha());
		this.central.setPorta(porta);
		this.central.setIP(ip);

		if(checkSalvarSenhaSelecionado){
			this.central.setSalvarSenha("T");
		}else{
			this.central.setSalvarSenha("F");
		}

		// A serial of 0 skips the database; otherwise the stored record is read first and updated
		// only if its serial is also non-zero. Errors from the read propagate, while update
		// failures are only logged and the connection still goes ahead.
		if(this.central.getSerial() != 0
				&&
				((Central) centralService.readById(this.central.getSerial()).getEntidades().get(0)).getSerial() != 0	){

			try{

				ServiceLocator.getCentralService().update(this.central);
			}
			catch (Exception e) {
				
				new GeradorLog(e).salvarLog();
				
			}
		}
		
		controleCentral.getComunicationService().configurarSocket(porta, ip);

		// Disposing the view ends the modal display begun in abrirTelaConectorEthernetView.
		conectorView.dispose();

	}

	public boolean isParametrosParaConexaoOK() {
		return parametrosParaConexaoOK;
	}

	public void setParametrosParaConexaoOK(boolean parametrosParaConexaoOK) {
		this.parametrosParaConexaoOK = parametrosParaConexaoOK;
	}

	public void abrirTelaPesquisa(JFrame viewPrincipal) {

		CentralPesquisa centralPesquisaView = new CentralPesquisa(viewPrincipal, true, this);
		
		centralPesquisaView.setVisible(true);

	}

	public void pesquisarCentraisNaRede(List<Central> centraisEncontradas) throws SocketException, InterruptedException {

		UDPService udpService = new UDPService();
		
		// The caller's list is handed to the UDP search, which gets 1500 ms on the calling thread
		// before it is cancelled.
		udpService.pesquisarCentrais(centraisEncontradas);

		Thread.sleep(1500);
		
		udpService.cancelarPesquisa();
		
	}
	
	public void carregarDadosDeCetralEncontradaNaRede(String IP, String Porta){

		// Only the connection view's fields change; the stored central is updated later by
		// abrirConexao with whatever port and IP it receives.
		this.conectorView.carregaIP(IP);
		this.conectorView.carregaPorta(Porta);
			
	}
	
}

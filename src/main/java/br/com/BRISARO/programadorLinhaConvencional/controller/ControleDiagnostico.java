/*
 * Drives the diagnostic screen for a connected central. Construction stops the communication
 * service's keep-alive thread and marks the connection active; abrirTelaDiagnostico shows the
 * modal view and, once it closes, restarts keep-alive only if the connection is still flagged
 * active. atualizarDaDosTela decodes a raw diagnostic response into a key-to-value map for the
 * view. The diagnostic-command thread is started and stopped through the same communication
 * service held by the central controller. The view field stays null until abrirTelaDiagnostico
 * runs, so every method that touches the view needs that call first.
 */
package br.com.BRISARO.programadorLinhaConvencional.controller;

import br.com.BRISARO.programadorLinhaConvencional.controller.central.IControleCentral;
import br.com.BRISARO.programadorLinhaConvencional.view.DiagnosticoView;
import br.com.BRISARO.programadorLinhaConvencional.view.IDiagnosticoView;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

public class ControleDiagnostico implements IControleDiagnostico{

	/**
	 * Set true by the constructor and possibly cleared by configurarTelaDiagnosticoParaConectada;
	 * its value when the dialog closes decides whether keep-alive is restarted.
	 */
	private boolean conexaoAtiva;
	/**
	 * Created only in abrirTelaDiagnostico; null before that.
	 */
	private IDiagnosticoView view;
	private IControleCentral controleCentral;
		

	/**
	 * Construtor - para a Thread controladora do KeepAlive e marca a conexão como ativa.
	 */
	public ControleDiagnostico(IControleCentral controleCentral) throws IOException, ClassNotFoundException, NoSuchMethodException,
																	InstantiationException, IllegalAccessException, IllegalArgumentException, 
																	InvocationTargetException, Exception {
		
		this.controleCentral =  controleCentral;
		
		// Keep-alive stays paused while the diagnostic screen is in use and is resumed in
		// abrirTelaDiagnostico after the dialog closes.
		this.controleCentral.getComunicationService().pararThreadControladorKeepAlive(); // Para a thread que verifica o KeepAlive
						
		setConexaoAtiva(true);
				
	}

	@Override
	public boolean isConexaoAtiva() {
		return conexaoAtiva;
	}

	@Override
	public void setConexaoAtiva(boolean isConexaoAtiva) {
		this.conexaoAtiva = isConexaoAtiva;
	}

	/**
	 * Monta o mapa que será lido na tela de diagnostico e atualiza a tela com ele.
	 */
	@Override
	public void atualizarDaDosTela(byte[] dados){
		
		// Single status bytes are stored autoboxed as Byte and multi-byte fields as byte arrays;
		// dados needs at least 64 bytes (offsets 0 to 63), otherwise an
		// ArrayIndexOutOfBoundsException is thrown before the view is updated.
		Map<String, Object> diagnostico = new HashMap<String, Object>();

					
		diagnostico.put(STATUS_COMUNICACAO_ETHERNET, dados[0]);
		byte[] statusConexaoEthernet = new byte[2];
		// The index is pre-incremented, so the first read is offset 1: bytes 1 and 2 form the
		// Ethernet connection status, then offsets 3 to 8 go to DHCP, CONFLITO, CABO_ETHERNET,
		// DDNS, STATUS_REDE_SEM_FIO and STATUS_CONEXAO_INTERNET in that order.
		int indiceMontagemDados = 0;
		statusConexaoEthernet[0] = dados[++indiceMontagemDados];
		statusConexaoEthernet[1] = dados[++indiceMontagemDados];
		diagnostico.put(STATUS_CONEXAO_ETHERNET, statusConexaoEthernet);
		
		diagnostico.put(DHCP, dados[++indiceMontagemDados]);
		diagnostico.put(CONFLITO, dados[++indiceMontagemDados]);
		diagnostico.put(CABO_ETHERNET, dados[++indiceMontagemDados]);

		diagnostico.put(DDNS, dados[++indiceMontagemDados]);
		diagnostico.put(STATUS_REDE_SEM_FIO, dados[++indiceMontagemDados]);
		diagnostico.put(STATUS_CONEXAO_INTERNET, dados[++indiceMontagemDados]);
		byte[] modeloVersao = new byte[16];
		indiceMontagemDados = 0;
		// Offsets 9 to 24 are copied by fixed position, not by the running index.
		for (int i = 0; i < 16; i++) {
			modeloVersao[i] = dados[9 + i];	
		}				
		diagnostico.put(MODELO_VERSAO_MODULO_ETHERNET, modeloVersao);
		diagnostico.put(SINAL_WI_FI, dados[25]);
		
		// The GPRS block starts at offset 26; bytes 27 and 28 are its connection status.
		diagnostico.put(STATUS_COMUNICACAO_GPRS, dados[26]);
		byte[] statusConexaoGPRS = new byte[2];
		statusConexaoGPRS[0] = dados[27];
		statusConexaoGPRS[1] = dados[28];
		diagnostico.put(STATUS_CONEXAO_GPRS, statusConexaoGPRS);
		// Set to 28 so the next three pre-increments read offsets 29, 30 and 31.
		indiceMontagemDados = 28;
		diagnostico.put(SIM_CARD, dados[++indiceMontagemDados]);
		diagnostico.put(SINAL_GPRS, dados[++indiceMontagemDados]);
		diagnostico.put(OPERADORA, dados[++indiceMontagemDados]);
		
		byte[] versaoModeloGPRS = new byte[16];
		// Offsets 32 to 47 are stored under the NOTIFICACAO key.
		for (int i = 0; i < 16; i++) {
			versaoModeloGPRS[i] = dados[32 + i];	
		}	
		diagnostico.put(NOTIFICACAO, versaoModeloGPRS);
						
		modeloVersao = new byte[16];
		indiceMontagemDados = 0;
		for (int i = 0; i < 16; i++) {
			// Offsets 48 to 63, the last bytes this method reads.
			modeloVersao[i] = dados[48 + i];	
		}
		diagnostico.put(MODELO_VERSAO_MODULO_GPRS, modeloVersao);
		
		// Requires view to be non-null, that is, abrirTelaDiagnostico has already run.
		view.atualizarTela(diagnostico);

	}

	@Override
	public void iniciarEnvioComandoDiagnostico() throws IOException, ClassNotFoundException, NoSuchMethodException,
														InstantiationException, IllegalAccessException, IllegalArgumentException,
														InvocationTargetException, Exception{
		
		// Delegates to the communication service; this controller keeps no state about that
		// thread.
		controleCentral.getComunicationService().iniciarThreadControladorComandoDiagnostico();

	}

	/**
	 * configura a tela para conexão
	 * @param isConexaoAtiva indica se a conexão está ativa
	 */
	@Override
	public void configurarTelaDiagnosticoParaConectada(boolean isConexaoAtiva){

		// Stores the state that abrirTelaDiagnostico later reads to decide on keep-alive, then
		// passes the same flag to the view.
		setConexaoAtiva(isConexaoAtiva);
		
		view.configurarTela(isConexaoAtiva);

	}

	@Override
	public void pararEnvioComandoAtualizacaoDiagnostico() throws IOException, ClassNotFoundException, NoSuchMethodException,
																InstantiationException, IllegalAccessException, IllegalArgumentException,
																InvocationTargetException, Exception {
		
		controleCentral.getComunicationService().pararThreadControladorComandoDiagnostico();

	}

	@Override
	public void abrirTelaDiagnostico(JFrame viewPrincipal) throws IOException, ClassNotFoundException, NoSuchMethodException,
																	InstantiationException, IllegalAccessException, IllegalArgumentException,
																	InvocationTargetException, Exception{

		// A tela é um diálogo modal sobre a janela recebida: setVisible só retorna quando ela fecha.
		view = new DiagnosticoView(viewPrincipal, this);
		view.setVisible(true);
		
		// A connection flagged inactive leaves keep-alive stopped, as the constructor left it.
		if(isConexaoAtiva()){
			
			controleCentral.getComunicationService().iniciarThreadControladorKeepAlive();
	        
		}

	}

}

/*
 * Contract between the diagnostic screen and its controller. The constants are the map keys under
 * which the controller stores each field decoded from a diagnostic response. The methods open the
 * screen, track whether the connection is active, and start or stop the diagnostic-command thread.
 */
package br.com.BRISARO.programadorLinhaConvencional.controller;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JFrame;

public interface IControleDiagnostico {

	/**
	 * Single byte at offset 0, stored as a Byte.
	 */
	public static final String STATUS_COMUNICACAO_ETHERNET = "statusComunicacaoEthernet";
	/**
	 * 16-byte array from offsets 9 to 24.
	 */
	public static final String MODELO_VERSAO_MODULO_ETHERNET = "modeloVersaoModuloEthernet";
	/**
	 * Two-byte array from offsets 1 and 2.
	 */
	public static final String STATUS_CONEXAO_ETHERNET = "statusConexaoEthernet";
	
	public static final String STATUS_COMUNICACAO_GPRS = "statusComunicacaoGPRS";
	/**
	 * 16-byte array from offsets 48 to 63.
	 */
	public static final String MODELO_VERSAO_MODULO_GPRS = "modeloVersaoModuloGPRS";
	/**
	 * Two-byte array from offsets 27 and 28.
	 */
	public static final String STATUS_CONEXAO_GPRS = "statusConexaoGPRS";
	
	/**
	 * This key and the next five hold single Bytes from offsets 3 to 8.
	 */
	public static final String DHCP = "DHCP";
	public static final String CONFLITO = "CONFLITO";
	public static final String CABO_ETHERNET = "CABO_ETHERNET";
	public static final String DDNS = "DDNS";
	public static final String STATUS_REDE_SEM_FIO = "STATUS_REDE_SEM_FIO";
	public static final String STATUS_CONEXAO_INTERNET = "STATUS_CONEXAO_INTERNET";
	public static final String SINAL_WI_FI = "SINAL_WI_FI";
	
	public static final String SIM_CARD = "SIM_CARD";
	public static final String SINAL_GPRS = "SINAL_GPRS";
	public static final String OPERADORA = "OPERADORA";
	/**
	 * 16-byte array from offsets 32 to 47.
	 */
	public static final String NOTIFICACAO = "NOTIFICACAO";
	
	
	void abrirTelaDiagnostico(JFrame viewPrincipal) throws IOException, ClassNotFoundException, NoSuchMethodException,
	InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, Exception;

	boolean isConexaoAtiva();

	void setConexaoAtiva(boolean isConexaoAtiva);

	/**
	 * Monta o mapa que será lido na tela de diagnostico e atualiza a tela com ele.
	 */
	void atualizarDaDosTela(byte[] dados);

	/**
	 * configura a tela para conexão
	 * @param isConexaoAtiva indica se a conexão está ativa
	 */
	void configurarTelaDiagnosticoParaConectada(boolean isConexaoAtiva);

	void pararEnvioComandoAtualizacaoDiagnostico() throws IOException, ClassNotFoundException, NoSuchMethodException,
	InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, Exception;

	void iniciarEnvioComandoDiagnostico() throws IOException, ClassNotFoundException, NoSuchMethodException, 
	InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException,
	Exception;

}

/*
 * Declares the frame-building operations for the panel and the one-byte codes that open every
 * frame. Each implementation shown returns a new byte array per call, starting with one of these
 * codes, and reports the last code used through getComandoAtual.
 */
package br.com.BRISARO.programadorLinhaConvencional.model.comando;

import java.util.Map;

public interface IComando {

	public static final byte COMANDO_LOGAR_NA_CENTRAL = 0x43;
	public static final byte COMANDO_LER_DADOS = 0x44;
	public static final byte COMANDO_ESCREVER_DADOS = 0x45;
	public static final byte COMANDO_RECEBER_STATUS_DISPOSITIVOS = 0x46;
	public static final byte COMANDO_DIAGNOSTICO = 0x47;
	public static final byte COMANDO_RECEBER_BUFFER = 0x48;
	public static final byte COMANDO_KEEP_ALIVE = 0x4C;
	public static final byte COMANDO_ATUALIZACAO_TELA_MONITORAR = 0x4D;
	public static final byte COMANDO_ARMAR = 0x4E;
	public static final byte COMANDO_DESARMAR = 0x4F;
	public static final byte COMANDO_ACIONAR_PGM = 0x50;
	public static final byte COMANDO_DESACIONAR_PGM = 0x51;
	public static final byte COMANDO_INIBIR_ZONA = 0x52;
	public static final byte COMANDO_ARMAR_STAY = 0x53;
	public static final byte COMANDO_ARMAR_AWAY = 0x54;
	public static final byte COMANDO_ATUALIZACAO_DATA_HORA = 0x55;
	public static final byte COMANDO_ATUALIZACAO_TELA_MONITORAR_PELO_USUARIO = 0x56;
	public static final byte COMANDO_INICIAR_DOWNLOAD = 0x57;
	public static final byte COMANDO_PARAR_DOWNLOAD =  0x58;
	/**
	 * Written as -89 because 0xA7 exceeds Java's signed byte range; on the wire the byte is 0xA7.
	 */
	public static final byte COMANDO_GRAVAR_NUMERO_SERIAL = -89;
	/**
	 * Both implementations shown return 0 before any recording builder has run.
	 */
	public byte getComandoAtual();

	/**
	 * Both implementations shown require at least four characters and encode only the first four.
	 */
	public byte[] montarComandoLogarNaCentral(String senha);

	public byte[] montarComandoLerDados(byte[] enderecoMemoria);

	public byte[] montarComandoEscreverDados(byte[] dados);

	public byte[] montarComandoKeepAlive();

	public byte[] montarComandoReceberBuffer(Long linha) throws Exception;

	public byte[] montarComandoAtualizarTelaMonitorar() throws Exception;

	public byte[] montarComandoAtualizarDataHora() throws Exception;

	public byte[] montarComandoArmar(String qualParticao) throws Exception;
	
	public byte[] montarComandoDesarmar(String qualParticao) throws Exception;
	
	public byte[] montarComandoAcionarPgm(String quaisPgms) throws Exception;
	
	public byte[] montarComandoDesacionarPGM(String quaisPgms) throws Exception;
	
	/**
	 * The map must hold a non-null Boolean for every key from 1 to 18.
	 */
	public byte[] montarComandoInibirZona(Map<Integer, Boolean> zonasInibidas) throws Exception;

	public byte[] montarComandoAtualizarSolicitadoPeloUsuario() throws Exception;

	public byte[] montarComandoDiagnostico() throws Exception;

	/**
	 * Values other than 0, 1 and 2 select the same window as 0 in both implementations.
	 */
	public byte[] montarComandoReceberStatusDispositivos(int posicao) throws Exception;

	public byte[] montarComandoIniciarDownload() throws Exception;

	public byte[] montarComandoPararDownload() throws Exception;

	public byte[] montarComandoGravarNumeroSerial(String numeroSerial) throws Exception;
}

/*
 * Keeps a device's programming memory as a byte matrix and maps each named setting to a fixed
 * linear address in it. Getters and setters pass their address to lerMatriz or escreverMatriz.
 * Those turn it into a row (address divided by the column count) and a column (the remainder), and
 * continue on the next row after the last column. getDadosAbaClienteZonaTempos and
 * getDadosAbaComunicacao turn address ranges into transfer commands sized to the model's
 * per-transfer limit, carrying matrix bytes when writing. Incoming data is stored through
 * escreveNaMatrizPorEndereco, and the whole matrix is exchanged through the IE2PROM methods.
 */
package br.com.BRISARO.programadorLinhaConvencional.model.e2prom;

import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumTipoDeAcessoMemoria;

import java.io.Serializable;
import java.util.ArrayList;

public class E2PROMECR18Cloud implements IE2PROM, Serializable {
	
	/**
	 * The memory image shared by every accessor: linear address a lives at row a / columns, column
	 * a % columns. It is serialized with the object, and getMatrizProgramacao hands out this same
	 * array.
	 */
	byte[][] matriz = new byte[EnumCentrais.ECR18CLOUD.getNumeroLinhasMatriz()][EnumCentrais.ECR18CLOUD.getNumeroColunasMatriz()]; //Linhas / Colunas

	private static final int ENDERECO_KP = 3;
	public static final int TAM_KP = 2;
	/**
	 * Linear byte addresses of single-field settings. Together with the time and zone-type
	 * addresses below, these fall between 2 and 21, the block covered by
	 * getDadosAbaClienteZonaTempos. The serial number (23), país (26-27) and região (28-29) lie
	 * outside it.
	 */
	private static final int ENDERECO_MODO_DIVIDIDO = 5, ENDERECO_BIP_ARME_DESARME_SIRENE = 7,
		 ENDERECO_HABILITAR_PANICO = 15,
		 ENDERECO_SENHA_MESTRE = 18, ENDERECO_SENHA_USUARIO = 20,
		 ENDERECO_MODO_SIRENE = 8, ENDERECO_ENTRADA_LIGA = 10,
		 ENDERECO_NUMERO_SERIE = 23, ENDERECO_REGIAO = 28,
		 ENDERECO_PAIS = 26;
	
	public static final int TAM_VERSAO = 3, TAM_MAC = 12, TAM_SERIAL = 4, TAM_MODELO = 1,
							TAM_VERSAO_MODULO_ETHERNET = 3, TAM_MODELO_MODULO_ETHERNET = 1,
							TAM_SENHA_MESTRE = 2, TAM_SENHA_USUARIO = 2;
	private static final int TAM_MODO_DIVIDIDO = 1, TAM_HABILITAR_PANICO = 1,
							TAM_MODO_SIRENE = 1, TAM_ENTRADA_LIGA = 1,
							TAM_BIP_ARME_DESARME_SIRENE = 1;
	public static final int TAM_REGIAO = 2, TAM_PAIS = 2;
	static final int ENDERECO_TIPO_ZONA_1 = 9, ENDERECO_TIPO_ZONA_2 = 12
		 			,ENDERECO_TIPO_ZONA_3 = 13, ENDERECO_TIPO_ZONA_4 = 14
		 			,TAM_TIPO_ZONA = 1;
	public static final int TAM_TEMPO_ENTRADA = 1, TAM_TEMPO_SAIDA = 1,
		 					TAM_TEMPO_DISPARO = 1, TAM_TEMPO_AUTO_ARME_POR_NAO_MOVIMENTO = 1,
		 					TAM_TEMPO_ZONA_INTELIGENTE = 1, TAM_TEMPO_REARME_POR_NAO_MOVIMENTO = 1;
    static final int ENDERECO_TEMPO_ENTRADA = 2, ENDERECO_TEMPO_SAIDA = 3,
			 		 ENDERECO_TEMPO_DISPARO = 4, ENDERECO_TEMPO_ZONA_INTELIGENTE = 6;
	/* Constantes de mapeamento de memória da aba Comunicacao */
	public static final int NUMERO_LINHAS_ABA_COMUNICACAO = 4,			//Numero de linhas da aba Comunicação
	                        
							TAM_NUMERO_SERIE_NOTIFICACAO = 9, 		 	//Tamanho do numero de série
							TAM_IP_CENTRAL = 4,					 	 	//Tamanho do ip da central
							TAM_PORTA_CENTRAL = 4,				 	 	//Tamanho da porta da central
							TAM_MASCARA_CENTRAL = 4,				 	//Tamanho da mascara da central
							TAM_GATEWAY_CENTRAL = 4,				 	//Tamanho do gateway da central
							TAM_SERVIDOR_DNS_CENTRAL = 4,			 	//Tamanho do servidor DNS
							TAM_PORTA_ETHERNET = 2,					 	//Tamanho da porta Ethernet
							TAM_PORTA_DO_APP_CELL = 2,			     	//Tamanho da porta do app celular
							TAM_NOME_DOMINIO_DDNS = 32,				 	//Tamanho do nome do dominio DDNS
							TAM_SENHA_DDNS = 12,					 	//Tamanho da senha do dominio DDNS
							TAM_SSID_WIFI = 32,						 	//Tamanho SSID do WIFI
							TAM_SENHA_WIFI = 32,					 	//Tamanho da senha do WIFI
							TAM_REPORTE =  2,						 	//Tamanho do reporte
							TAM_NIVEL_SINAL_DTMF = 1,				 	//Tamanho do nivel de sinal DTMF
							TAM_OPCOES_REDE = 1,					 	//Tamanho do byte de opções de rede da central
							TAM_SERVER_NTP = 32;					 	//Tamanho do servidor de NTP
	/**
	 * Each network field starts where the previous one ends: IP 64, máscara 68, gateway 72, DNS
	 * 76, Ethernet port 80, app port 82 and network options 84 (82 plus a port size of 2). The NTP
	 * server is at 84+1+11 = 96.
	 */
	static final int ENDERECO_INICIO_ABA_COMUNICACAO = 64,
					ENDERECO_INICIAL = 0,
					ENDERECO_IP_CENTRAL = 64,
					ENDERECO_MASCARA_CENTRAL = ENDERECO_IP_CENTRAL+TAM_IP_CENTRAL,
					ENDERECO_GATEWAY_CENTRAL = ENDERECO_MASCARA_CENTRAL+TAM_MASCARA_CENTRAL,
					ENDERECO_SERVIDOR_DNS 	 = ENDERECO_GATEWAY_CENTRAL+TAM_GATEWAY_CENTRAL,
					ENDERECO_PORTA_ETHERNET_SAIDA = ENDERECO_SERVIDOR_DNS+TAM_SERVIDOR_DNS_CENTRAL,
					ENDERECO_PORTA_APP_MOBILE = ENDERECO_PORTA_ETHERNET_SAIDA+TAM_PORTA_ETHERNET,
					ENDERECO_OPCOES_REDE = ENDERECO_PORTA_APP_MOBILE+TAM_PORTA_ETHERNET,
					ENDERECO_SERVER_NTP = ENDERECO_OPCOES_REDE+TAM_OPCOES_REDE+11,
					ENDERECO_SSID_WIFI = 128, ENDERECO_SENHA_WIFI = 160;

	public byte[] getHabilitarModoDividido(){
		return lerMatriz(ENDERECO_MODO_DIVIDIDO, TAM_MODO_DIVIDIDO);
	}

	/**
	 * Like every setter here, writes all bytes of dado from the field's address onward, not just
	 * its TAM size, so a longer array spills into the following addresses.
	 */
	public void setHabilitarModoDividido(byte[] dado) {
		escreverMatriz(ENDERECO_MODO_DIVIDIDO, dado);
	}
	
	public byte[] getHabilitarPanico(){
		return lerMatriz(ENDERECO_HABILITAR_PANICO, TAM_HABILITAR_PANICO);
	}

	public void setHabilitarPanico(byte[] dado) {
		escreverMatriz(ENDERECO_HABILITAR_PANICO, dado);
	}
	
	public byte[] getSenhaMestre(){
		return lerMatriz(ENDERECO_SENHA_MESTRE, TAM_SENHA_MESTRE);
	}

	public void setSenhaMestre(byte[] dado) {
		escreverMatriz(ENDERECO_SENHA_MESTRE, dado);
	}
	
	public byte[] getSenhaUsuario(){
		return lerMatriz(ENDERECO_SENHA_USUARIO, TAM_SENHA_USUARIO);
	}

	public void setSenhaUsuario(byte[] dado) {
		escreverMatriz(ENDERECO_SENHA_USUARIO, dado);
	}
	
	public byte[] getModoSirene(){
		return lerMatriz(ENDERECO_MODO_SIRENE, TAM_MODO_SIRENE);
	}

	public void setModoSirene(byte[] dado) {
		escreverMatriz(ENDERECO_MODO_SIRENE, dado);
	}
	
	public byte[] getEntradaLiga(){
		return lerMatriz(ENDERECO_ENTRADA_LIGA, TAM_ENTRADA_LIGA);
	}

	public void setEntradaLiga(byte[] dado) {
		escreverMatriz(ENDERECO_ENTRADA_LIGA, dado);
	}
	
	public byte[] getHabilitarBipArmeDesarmeSirene(){
		return lerMatriz(ENDERECO_BIP_ARME_DESARME_SIRENE, TAM_BIP_ARME_DESARME_SIRENE);
	}

	public void setHabilitarBipArmeDesarmeSirene(byte[] dado) {
		escreverMatriz(ENDERECO_BIP_ARME_DESARME_SIRENE, dado);
	}
	
	/**
	 * Reads three bytes, addresses 23 to 25.
	 */
	public byte[] getNumerodeSerie(){
		return lerMatriz(ENDERECO_NUMERO_SERIE, 3);
	}

	public void setNumerodeSerie(byte[] dado) {
		
		escreverMatriz(ENDERECO_NUMERO_SERIE, dado);
	}
	
	public void setTipoDaZona1(byte[] dado){
		
		escreverMatriz(ENDERECO_TIPO_ZONA_1, dado);
		
	}
	
	public byte[] getTipoDaZona1(){
		
		return lerMatriz(ENDERECO_TIPO_ZONA_1,TAM_TIPO_ZONA);
		
	}
	
	public void setTipoDaZona2(byte[] dado){
		
		escreverMatriz(ENDERECO_TIPO_ZONA_2, dado);
		
	}
	
	public byte[] getTipoDaZona2(){
		
		return lerMatriz(ENDERECO_TIPO_ZONA_2,TAM_TIPO_ZONA);
		
	}

	public void setTipoDaZona3(byte[] dado){
		
		escreverMatriz(ENDERECO_TIPO_ZONA_3, dado);
		
	}
	
	public byte[] getTipoDaZona3(){
		
		return lerMatriz(ENDERECO_TIPO_ZONA_3,TAM_TIPO_ZONA);
		
	}
	
	public void setTipoDaZona4(byte[] dado){
		
		escreverMatriz(ENDERECO_TIPO_ZONA_4, dado);
		
	}
	
	public byte[] getTipoDaZona4(){
		
		return lerMatriz(ENDERECO_TIPO_ZONA_4,TAM_TIPO_ZONA);
		
	}
	public void setTempoEntrada(byte[] dado){
		
		escreverMatriz(ENDERECO_TEMPO_ENTRADA, dado);
		
	}
	
	public byte[] getTempoEntrada(){
		
		return lerMatriz(ENDERECO_TEMPO_ENTRADA,TAM_TEMPO_ENTRADA);
		
	}
	
	public void setTempoSaida(byte[] dado){
		
		escreverMatriz(ENDERECO_TEMPO_SAIDA, dado);
		
	}
	
	public byte[] getTempoSaida(){
		
		return lerMatriz(ENDERECO_TEMPO_SAIDA,TAM_TEMPO_SAIDA);
		
	}
	
	public void setTempoDisparo(byte[] dado){
		
		escreverMatriz(ENDERECO_TEMPO_DISPARO, dado);
		
	}
	
	public byte[] getTempoDisparo(){
		
		return lerMatriz(ENDERECO_TEMPO_DISPARO,TAM_TEMPO_DISPARO);
		
	}
	
	public void setTempoZonaInteligente(byte[] dado){
		
		escreverMatriz(ENDERECO_TEMPO_ZONA_INTELIGENTE, dado);
		
	}
	
	public byte[] getTempoZonaInteligente(){
		
		return lerMatriz(ENDERECO_TEMPO_ZONA_INTELIGENTE,TAM_TEMPO_ZONA_INTELIGENTE);
		
	}
	
	/**
	 * Positions count from 1 and are 9 bytes apart from address 0: posicao 1 gives 0 and posicao 2
	 * gives 9.
	 */
	private int calcularEnderecoNotificacao(int posicao){
		return ENDERECO_INICIAL+TAM_NUMERO_SERIE_NOTIFICACAO*posicao-TAM_NUMERO_SERIE_NOTIFICACAO;
	}
	
	public void setNumeroSerieNotificacao(int posicao, byte[] dado){
		escreverMatriz(calcularEnderecoNotificacao(posicao), dado);
	}
	
	public byte[] getNumeroSerieNotificacao(int posicao){
		return lerMatriz(calcularEnderecoNotificacao(posicao), TAM_NUMERO_SERIE_NOTIFICACAO);
	}
	
	public byte[] getIPCentral(){
		return lerMatriz(ENDERECO_IP_CENTRAL, TAM_IP_CENTRAL);
	}
	
	public void setIPCentral(byte[] dado){
		escreverMatriz(ENDERECO_IP_CENTRAL, dado);
	}
	
	public byte[] getMascaraCentral(){
		return lerMatriz(ENDERECO_MASCARA_CENTRAL, TAM_MASCARA_CENTRAL);
	}
	
	public void setMascaraCentral(byte[] dado){
		escreverMatriz(ENDERECO_MASCARA_CENTRAL, dado);
	}
	
	public byte[] getGatewayCentral(){
		return lerMatriz(ENDERECO_GATEWAY_CENTRAL, TAM_GATEWAY_CENTRAL);
	}
	
	public void setGatewayCentral(byte[] dado){
		escreverMatriz(ENDERECO_GATEWAY_CENTRAL, dado);
	}
	
	public byte[] getServidorDNS(){
		return lerMatriz(ENDERECO_SERVIDOR_DNS, TAM_SERVIDOR_DNS_CENTRAL);
	}
	
	public void setServidorDNS(byte[] dado){
		escreverMatriz(ENDERECO_SERVIDOR_DNS, dado);
	}
	
	public byte[] getPortaEthernetSaida(){
		return lerMatriz(ENDERECO_PORTA_ETHERNET_SAIDA, TAM_PORTA_ETHERNET);
	}
	
	public void setPortaEthernetSaida(byte[] dado){
		escreverMatriz(ENDERECO_PORTA_ETHERNET_SAIDA, dado);
	}
	
	public byte[] getPortaAppMobile(){
		return lerMatriz(ENDERECO_PORTA_APP_MOBILE, TAM_PORTA_ETHERNET);
	}
	
	public void setPortaAppMobile(byte[] dado){
		escreverMatriz(ENDERECO_PORTA_APP_MOBILE, dado);
	}
	
	public byte[] getServerNTP(){
		return lerMatriz(ENDERECO_SERVER_NTP, TAM_SERVER_NTP);
	}
	
	public void setServerNTP(byte[] dado){
		escreverMatriz(ENDERECO_SERVER_NTP, dado);
	}
	
	public byte[] getSSIDWiFi(){
		return lerMatriz(ENDERECO_SSID_WIFI, TAM_SSID_WIFI);
	}
	
	public void setSSIDWiFi(byte[] dado){
		escreverMatriz(ENDERECO_SSID_WIFI, dado);
	}
	
	public byte[] getSenhaWiFi(){
		return lerMatriz(ENDERECO_SENHA_WIFI, TAM_SENHA_WIFI);
	}
	
	public void setSenhaWiFi(byte[] dado){
		escreverMatriz(ENDERECO_SENHA_WIFI, dado);
	}
	
	public byte[] getOpcoesRede(){
		return lerMatriz(ENDERECO_OPCOES_REDE, TAM_OPCOES_REDE);
	}
	
	public void setOpcoesRede(byte[] dado){
		escreverMatriz(ENDERECO_OPCOES_REDE, dado);
	}
	
	public byte[] getPais(){
		return lerMatriz(ENDERECO_PAIS, TAM_PAIS);
	}
	
	public void setPais(byte[] dado){
		escreverMatriz(ENDERECO_PAIS, dado);
	}
	
	public byte[] getRegiao(){
		return lerMatriz(ENDERECO_REGIAO, TAM_REGIAO);
	}
	
	public void setRegiao(byte[] dado){
		escreverMatriz(ENDERECO_REGIAO, dado);
	}
	
	/**
	 * Start of chunk number linha within a range: linha times the per-transfer limit, plus the
	 * range start. This works because every chunk before the last one is full-sized.
	 */
	private int calcularEndereco(int linha, int enderecoMatriz){
		return linha*EnumCentrais.ECR18CLOUD.getTamanhoMaximoDadosTransmitidosPorVez()+enderecoMatriz;
	}
	
	private byte[] lerBytesPorEndereco(int linha, int tamanho, int enderecoMatriz){
		return lerMatriz(calcularEndereco(linha, enderecoMatriz), tamanho);
	}
	
	/**
	 * Builds one transfer command. Bytes 0 and 1 hold the high and low halves of the chunk
	 * address, and byte 2 holds the chunk length stored as a single byte. For ESCREVER the chunk's
	 * current matrix bytes follow; any other access type gets only the three-byte header.
	 */
	private byte[] montarComando(int linha, EnumTipoDeAcessoMemoria enumTipoDeAcesso, int tamanho, int enderecoMatriz){
		byte[] comando;
		if(enumTipoDeAcesso == EnumTipoDeAcessoMemoria.ESCREVER)
			comando = new byte[3+tamanho];
		else
			comando = new byte[3];
		
		comando[0] = byteAlto(calcularEndereco(linha, enderecoMatriz));
		comando[1] = byteBaixo(calcularEndereco(linha, enderecoMatriz));
		comando[2] = (byte)tamanho;
		if(enumTipoDeAcesso == EnumTipoDeAcessoMemoria.ESCREVER)
			System.arraycopy(lerBytesPorEndereco(linha, tamanho, enderecoMatriz), 0, comando, 3, tamanho);
		
		return comando;
	}
	
	/**
	 * Splits tamanho bytes from enderecoMatriz into full chunks of the per-transfer limit plus one
	 * shorter remainder chunk. With a limit of 16, tamanho 20 gives chunks at start and start+16
	 * with lengths 16 and 4. Commands are appended to the caller's list, which is also returned,
	 * and tamanho 0 adds nothing.
	 */
	private ArrayList<byte[]> montarComandos(ArrayList<byte[]> comandos, EnumTipoDeAcessoMemoria enumTipoDeAcesso,
									 			   int enderecoMatriz, int tamanho){
		int linha = 0, MAX_BYTES_TRANSMITER_POR_VEZ = EnumCentrais.ECR18CLOUD.getTamanhoMaximoDadosTransmitidosPorVez(),
			linhasCompletas = tamanho/MAX_BYTES_TRANSMITER_POR_VEZ,
			tamanhoUltimaLinha = tamanho % MAX_BYTES_TRANSMITER_POR_VEZ;
		for(; linha < linhasCompletas; linha++)
			 comandos.add(montarComando(linha, enumTipoDeAcesso, MAX_BYTES_TRANSMITER_POR_VEZ, enderecoMatriz));
		if(tamanhoUltimaLinha != 0)
			comandos.add(montarComando(linha, enumTipoDeAcesso, tamanhoUltimaLinha, enderecoMatriz));
		return comandos;
	}
	
    //Endereço 0x0002 à 0x0015
	public ArrayList<byte[]> getDadosAbaClienteZonaTempos(ArrayList<byte[]> comandos, EnumTipoDeAcessoMemoria enumTipoDeAcesso){
		// Covers addresses 2 to 21 (20 bytes), then 26 to 29, leaving out the serial number at 23.
		comandos = montarComandos(comandos, enumTipoDeAcesso, 2, 20);
		comandos = montarComandos(comandos, enumTipoDeAcesso, ENDERECO_PAIS, 4); //Endereço 0x001A à 0x001D //País e região
		return comandos;
	}

	public ArrayList<byte[]> getDadosAbaComunicacao(ArrayList<byte[]> comandos, EnumTipoDeAcessoMemoria enumTipoDeAcesso){
		// Both ranges are sized by the matrix column count rather than by field sizes. The first
		// is NUMERO_LINHAS_ABA_COMUNICACAO rows' worth from address 64, the second four rows'
		// worth from the SSID address 128.
		comandos = montarComandos(comandos, enumTipoDeAcesso, ENDERECO_IP_CENTRAL, NUMERO_LINHAS_ABA_COMUNICACAO*EnumCentrais.ECR18CLOUD.getNumeroColunasMatriz());
		comandos = montarComandos(comandos, enumTipoDeAcesso, ENDERECO_SSID_WIFI, 4*EnumCentrais.ECR18CLOUD.getNumeroColunasMatriz());
		return comandos;
	}
	
	//Pega o byte mais baixo do inteiro
	private byte byteBaixo(int dado){
		return (byte)(dado&0xff);
	}
	
	//Pega o byte mais alto do inteiro
	private byte byteAlto(int dado){
		// Keeps only bits 8 to 15 and drops anything higher: address 320 (0x0140) yields 0x01 here
		// and 0x40 from byteBaixo.
		return (byte)((dado&0xff00)/256);
	}

	/**
	 * Copies tamanho bytes from the address, wrapping to the next row after the last column. If
	 * the range runs past the matrix, the exception is logged through GeradorLog and the array is
	 * still returned, with the unread bytes left at zero.
	 */
	private byte[] lerMatriz(int endereco, int tamanho){
		
		int linha = endereco/EnumCentrais.ECR18CLOUD.getNumeroColunasMatriz();
		int coluna = endereco%EnumCentrais.ECR18CLOUD.getNumeroColunasMatriz();
		byte[] dado = new byte[tamanho];
		try {
			for(int cont=0;cont<tamanho;cont++){
				
				dado[cont] = matriz[linha][coluna];
				coluna++;
				if(coluna>EnumCentrais.ECR18CLOUD.getNumeroColunasMatriz() - 1){
					
					linha++;
					coluna=0;
					
				}
				
			}
			
		} catch (Exception erro) {
			
			new GeradorLog(erro).salvarLog();
			
		}
		
		return dado;
		
	}
	
	/**
	 * Same row and column walk as lerMatriz but with no catch. Writing past the matrix end throws
	 * to the caller after the earlier bytes are already stored.
	 */
	private void escreverMatriz(int endereco, byte[] dado){
		
		int linha = endereco/EnumCentrais.ECR18CLOUD.getNumeroColunasMatriz();
		int coluna = endereco%EnumCentrais.ECR18CLOUD.getNumeroColunasMatriz();
		
		for(int cont=0;cont<dado.length;cont++){
			
			matriz[linha][coluna] = dado[cont];
			coluna++;
			if(coluna>EnumCentrais.ECR18CLOUD.getNumeroColunasMatriz() - 1){
				
				linha++;
				coluna=0;
				
			}
			
		}
		
	}

	/**
	 * Stores bytes that arrive with a split address, rebuilt as high*256 + low (0x01 and 0x40 give
	 * 320), then walks the rows like escreverMatriz.
	 */
	public void escreveNaMatrizPorEndereco(byte enderecoAlto, byte enderecoBaixo, byte[] dado){

		int endereco = Util.getUtil().readUnsignedByte(enderecoAlto)*256+Util.getUtil().readUnsignedByte(enderecoBaixo);
    	int linha = endereco/EnumCentrais.ECR18CLOUD.getNumeroColunasMatriz();
    	int coluna = endereco%EnumCentrais.ECR18CLOUD.getNumeroColunasMatriz();

    	for(int cont=0;cont<dado.length;cont++){
    		//Não permita escrever na matriz entre a posição [25][07] a [25][09]

			if(linha==25&&(coluna>=7&&coluna<=9))
			{
				System.err.println("Linha: "+String.valueOf(linha)+" Coluna: "+String.valueOf(coluna));
			}
			else {
				matriz[linha][coluna] = dado[cont];
			}
    		coluna++;
    		if(coluna>EnumCentrais.ECR18CLOUD.getNumeroColunasMatriz() - 1){

    			linha++;
    			coluna=0;

    		}

    	}

	}		

	@Override
	public byte[][] getMatrizProgramacao() {
		return matriz;
	}

	@Override
	public void setMatrizProgramacao(byte[][] matriz) {
		for(int cont=0;cont<EnumCentrais.ECR18CLOUD.getNumeroLinhasMatriz();cont++)
			System.arraycopy(matriz[cont], 0, this.matriz[cont], 0, EnumCentrais.ECR18CLOUD.getNumeroColunasMatriz());
	}
	
}

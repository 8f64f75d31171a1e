/*
 * Holds an in-memory E2PROM image as a byte matrix and maps each named setting to a fixed linear
 * address in it. Getters and setters pass an address, or one computed from a 1-based record
 * number, to lerMatriz or escreverMatriz. Those methods turn it into a row and column and wrap to
 * the next row after the last column. The getDadosAba methods use montarComandos to cut address
 * ranges into commands carrying a two-byte address, a size and, for writes, the current bytes.
 * escreveNaMatrizPorEndereco stores data arriving with such an address, and the two
 * MatrizProgramacao methods exchange the whole image.
 */
package br.com.BRISARO.programadorLinhaConvencional.model.e2prom;

import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumTipoDeAcessoMemoria;

import java.io.Serializable;
import java.util.ArrayList;

public class E2PROMAcessus implements IE2PROM,Serializable {

    /**
     * The whole settings image and the only instance state, so it is what serialization saves. A
     * linear address a lives at row a / columns, column a % columns, where columns comes from
     * getNumeroColunasMatriz.
     */
    byte[][] programmingMatrix = new byte[EnumCentrais.ACESSUS.getNumeroLinhasMatriz()][EnumCentrais.ACESSUS.getNumeroColunasMatriz()];

    //*************************ABA CLIENTE*******************************
    private static final int TAM_RESERVADO = 3;
    public static final int TAM_KP = 2;
    /**
     * The Cliente fields sit contiguously: modo dividido at 400, bip at 401, senha mestre at
     * 402-403, senha usuario mestra at 404-405 and modo sirene at 406. They are followed by numero
     * de serie at 407-409, país at 410-411 and região at 412-413.
     */
    private static final int ADDR_MODO_SIRENE = 406;
    private static final int ADDR_MODO_DIVIDIDO = 400;
    private static final int ADDR_SENHA_MESTRE= 402;
    private static final int ADDR_SENHA_USUARIO_MESTRA = 404;
    private static final int ADDR_BIP_ARME_DESARME_SIRENE = 401;
    private static final int ADDR_REGIAO = 412;
    private static final int ADDR_PAIS = 410;
    private static final int ADDR_OPCOES_BARRAMENTO = 392;

    private static final int ADDR_NUMERO_SERIE = 407;


    public static final int TAM_VERSAO = 3;
    public static final int TAM_MAC = 12;
    public static final int TAM_SERIAL = 4;
    public static final int TAM_MODELO = 1;

    public static final int TAM_VERSAO_MODULO_ETHERNET= 3;
    public static final int TAM_MODELO_MODULO_ETHERNET= 1;

    public static final int TAM_SENHA_MESTRE = 2;
    public static final int TAM_SENHA_USUARIO = 2;
    private static final int SPARE_SIZE_A = 1;
    private static final int SPARE_SIZE_B = 1;
    private static final int SPARE_SIZE_C = 1;
    private static final int SPARE_SIZE_D = 1;

    public static final int TAM_REGIAO= 2;
    public static final int TAM_PAIS = 2;
    private static final int SPARE_SIZE_E = 8;

    //*********************************** ABA USUARIOS E GERENCIAMENTO*********************************************
    public static final int TAM_NOME_USUARIO = 9;
    static final int TAM_ATRIBUTO_USUARIO = 1;
    // cada usuario ocupa 12 bytes: nome, senha e atributos
    static final int TAM_REGISTRO_USUARIO = 12;

    static final int ADDR_USUARIOS_BASE = 512;
    static final int ADDR_SENHA_USUARIOS_BASE = 521;
    static final int ADDR_USUARIOS_ATRIBUTOS = 523;
    private static final int SPARE_SIZE_F = 12;
    //*********************************** ABA ZONA *********************************************
    static final int ADDR_NOME_ZONA_BASE = 192;
    static final int ADDR_TIPO_ZONA_BASE = 200;
    static final int ADDR_ATRIBUTO_H_ZONA_BASE = 201;
    public static final int TAM_NOME_ZONA = 8;
    static final int TAM_TIPO_ZONA = 1;
    static final int TAM_ATRIBUTO_ZONA = 1;

    //*********************************** ABA TEMPOS *********************************************
    private static final int SPARE_SIZE_G = 1;
    public static final int TAM_TEMPO_ENTRADA = 1;
    public static final int TAM_TEMPO_SAIDA = 1;
    public static final int TAM_TEMPO_DISPARO = 1;
    public static final int TAM_TEMPO_AUTO_ARME_POR_NAO_MOVIMENTO = 1;
    public static final int TAM_TEMPO_ZONA_INTELIGENTE = 1;
    public static final int TAM_TEMPO_REARME_POR_NAO_MOVIMENTO = 1;
    /**
     * The six one-byte times occupy 386 to 391, directly before the bus options byte at 392.
     */
    static final int ADDR_TEMPO_ENTRADA = 386;
    static final int ADDR_TEMPO_SAIDA = 387;
    static final int ADDR_TEMPO_DISPARO = 388;
    static final int ADDR_TEMPO_AUTO_ARME = 389;
    static final int ADDR_TEMPO_ZONA_INTELIGENTE= 390;
    static final int ADDR_TEMPO_REARME = 391;
    private static final int SPARE_SIZE_H = 4;
    private static final int SPARE_SIZE_I = 1;
    //*********************************** ABA PGM *********************************************
    public static final int TAM_NOME_DA_PGM = 8;
    public static final int TAM_TEMPO_SEM_RETENCAO_PGM = 1;
    static final int TAM_TIPO_PGM = 1;
    static final int ADDR_PGM_NOME_BASE = 128;
    static final int ADDR_TIPO_PGM_BASE = 176;
    static final int ADDR_TEMPO_SEM_RETENCAO_PGM_BASE = 177;
    static final int ADDR_OPCOES_PGM = 186;

    //*********************************** ABA COMUNICACAO ********************************************
    public static final int NUMERO_LINHAS_ABA_COMUNICACAO = 4;
    public static final int TAM_NUMERO_SERIE_NOTIFICACAO = 9;
    //e2prom 448 -> modulo Ethernet
    public static final int  TAM_IP_CENTRAL= 4;
    public static final int  TAM_PORTA_CENTRAL= 4;
    public static final int  TAM_MASCARA_CENTRAL = 4;
    public static final int  TAM_GATEWAY_CENTRAL= 4;
    public static final int TAM_SERVIDOR_DNS_CENTRAL = 4;
    public static final int TAM_PORTA_ETHERNET = 2;
    public static final int TAM_PORTA_DO_APP_CELL = 2;
    public static final int TAM_NOME_DOMINIO_DDNS = 32;
    public static final int TAM_SENHA_DDNS = 12;
    public static final int TAM_SSID_WIFI= 32;
    public static final int TAM_SENHA_WIFI = 32;
    public static final int TAM_REPORTE = 2;
    public static final int TAM_NIVEL_SINAL_DTMF = 1;
    public static final int TAM_OPCOES_REDE = 1;
    public static final int TAM_SERVER_NTP = 32;
    /**
     * Ethernet block layout: IP at 448-451, mask at 452-455, gateway at 456-459, DNS at 460-463,
     * Ethernet port at 464-465, app port at 466-467, network options at 468 and NTP server name at
     * 480-511. SSID and Wi-Fi password are at 640-671 and 672-703.
     */
    static final int ADDR_IP_CENTRAL = 448;
    static final int ADDR_ZERO = 0;
    static final int ADDR_MODULO_ETHERNET = 448;
    static final int ADDR_MASCARA_CENTRAL = 452;
    static final int ADDR_GATEWAY_CENTRAL = 456;

    static final int ADDR_SERVIDOR_DNS = 460;
    static final int ADDR_PORTA_ETHERNET = 464;
    static final int ADDR_PORTA_APP_MOBILE = 466;
    static final int ADDR_SERVER_NTP = 480;
    static final int ADDR_OPCOES_REDE = 468;
    static final int ADDR_SSID_WIFI = 640;
    static final int ADDR_SENHA_WIFI = 672;
    private static final int SPARE_SIZE_J = 8;

    //************************** ABA DISPOSITIVOS BARRAMENTO************
    // cada dispositivo ocupa 7 bytes: serial (4), zona/particao (1) e reserva (2)
    static final int TAM_SERIAL_DISPOSITIVO = 4;
    static final int TAM_ZONA_PART_DISPOSITIVO = 1;
    static final int TAM_SPARE_DISPOSITIVO = 2;
    static final int TAM_REGISTRO_DISPOSITIVO = 7;
    static final int OFFSET_SERIAL_DISPOSITIVO = 0;
    static final int OFFSET_ZONA_PART_DISPOSITIVO = 4;
    static final int OFFSET_SPARE_DISPOSITIVO = 5;

    /**
     * A single byte that setTemDispositivo sets to 1 and setSemDispositivo sets to 0.
     */
    static final int ADDR_BIT_DISPOSITIVO = 126;




    //region Aba Cliente
    //*************************ABA CLIENTE*******************************

    public byte[] getHabilitarModoDividido() {
        return lerMatriz(ADDR_MODO_DIVIDIDO,1 );
    }

    public void setHabilitarModoDividido(byte[] dados) {
        escreverMatriz(ADDR_MODO_DIVIDIDO, dados);
    }

    public byte[] getSenhaMestre() {
        return lerMatriz(ADDR_SENHA_MESTRE,TAM_SENHA_MESTRE );
    }

    /**
     * Like every setter, writes dados.length bytes from 402 with no size check: two bytes fill
     * 402-403, while a third would overwrite 404, the first byte of the user master password.
     */
    public void setSenhaMestre(byte[] dados) {
        escreverMatriz(ADDR_SENHA_MESTRE, dados);
    }

    /**
     * This no-argument overload reads the master user password at 404-405; getSenhaUsuario(int)
     * reads a numbered user's password instead.
     */
    public byte[] getSenhaUsuario() {
        return lerMatriz(ADDR_SENHA_USUARIO_MESTRA,TAM_SENHA_USUARIO );
    }

    public void setSenhaUsuario(byte[] dados) {
        escreverMatriz(ADDR_SENHA_USUARIO_MESTRA, dados);
    }

    public byte[] getModoSirene() {
        return lerMatriz(ADDR_MODO_SIRENE,  1);
    }

    public void setModoSirene(byte[] dados) {
        escreverMatriz(ADDR_MODO_SIRENE, dados);
    }

    public byte[] getHabilitarBipArmeDesarmeSirene() {
        return lerMatriz(ADDR_BIP_ARME_DESARME_SIRENE,1 );
    }

    public void setHabilitarBipArmeDesarmeSirene(byte[] dados) {
        escreverMatriz(ADDR_BIP_ARME_DESARME_SIRENE, dados);
    }

    public byte[] getOpcoesBarramento() {
        return lerMatriz(ADDR_OPCOES_BARRAMENTO,1);
    }

    public void setOpcoesBarramento(byte[] dados) {
        escreverMatriz(ADDR_OPCOES_BARRAMENTO, dados);
    }

    //endregion Fim da aba Cliente

    public byte[] getNumerodeSerie() {
        // Reads three bytes, 407 to 409, stopping just before país at 410.
        return lerMatriz(ADDR_NUMERO_SERIE,3 );
    }

    public void setNumerodeSerie(byte[] dados) {
        escreverMatriz(ADDR_NUMERO_SERIE, dados);
    }

    //region Aba Usuarios
    private int enderecoUsuario(int nUsuario){
        // Record numbers are 1-based: user 1 starts at 512 and user 2 at 524. User 1's name takes
        // 512-520, the password 521-522 and the attributes 523, and the next two helpers apply the
        // same 12-byte stride. User 0 gives 500, below the user area.
        return (TAM_REGISTRO_USUARIO*nUsuario)-TAM_REGISTRO_USUARIO+ADDR_USUARIOS_BASE;
    }
    public void setNomeUsuario(int nUsuario, byte[] dados) {
        escreverMatriz(enderecoUsuario(nUsuario), dados);
    }

    public byte[] getNomeUsuario(int nUsuario) {
        return lerMatriz(enderecoUsuario(nUsuario), TAM_NOME_USUARIO);
    }

    private int enderecoSenhaUsuario(int nUsuario){
        return (TAM_REGISTRO_USUARIO*nUsuario)-TAM_REGISTRO_USUARIO+ADDR_SENHA_USUARIOS_BASE;
    }

    public void setSenhaUsuario(int nUsuario, byte[] dados) {
        escreverMatriz(enderecoSenhaUsuario(nUsuario), dados);
    }

    public byte[] getSenhaUsuario(int nUsuario) {
        return lerMatriz(enderecoSenhaUsuario(nUsuario), TAM_SENHA_USUARIO);
    }

    private int enderecoAtributosUsuario(int nUsuario){
        return (TAM_REGISTRO_USUARIO*nUsuario)-TAM_REGISTRO_USUARIO+ADDR_USUARIOS_ATRIBUTOS;
    }
    public void setAtributosUsuario(int nUsuario, byte[] dados) {
        escreverMatriz(enderecoAtributosUsuario(nUsuario), dados);
    }

    public byte[] getAtributosUsuario(int nUsuario) {
        return lerMatriz(enderecoAtributosUsuario(nUsuario), TAM_ATRIBUTO_USUARIO);
    }
    //endregion Fim da aba Usuarios

    //region Aba Nome Zona
    //*********************************** ABA ZONA *********************************************
    // cada zona ocupa 10 bytes: nome, tipo e atributo
    private int enderecoZona(int nZona){
        // Zone n starts at 192 + 10 * (n - 1): zone 1's name covers 192-199, its type 200 and
        // attribute H 201, and zone 2 starts at 202.
        return (nZona*10)-10+ADDR_NOME_ZONA_BASE;
    }

    public void setNomeDaZona(int nZona, byte[] dados) {
        escreverMatriz(enderecoZona(nZona), dados);
    }

    public byte[] getNomeDaZona(int nZona) {
        return lerMatriz(enderecoZona(nZona),TAM_NOME_ZONA);
    }

    private int enderecoTipoZona(int nZona){
        return (nZona*10)-10+ADDR_TIPO_ZONA_BASE;
    }

    public void setTipoDaZona(int nZona, byte[] dados) {
        escreverMatriz(enderecoTipoZona(nZona), dados);
    }

    public byte[] getTipoDaZona(int nZona) {
        return lerMatriz(enderecoTipoZona(nZona),TAM_TIPO_ZONA);
    }

    private int enderecoAtributoHZona(int nZona){
        return (nZona*10)-10+ADDR_ATRIBUTO_H_ZONA_BASE;
    }
    public void setAtributoHDaZona(int nZona, byte[] dados) {
        escreverMatriz(enderecoAtributoHZona(nZona), dados);
    }

    public byte[] getAtributoHDaZona(int nZona) {
        return lerMatriz( enderecoAtributoHZona(nZona),TAM_ATRIBUTO_ZONA);
    }
    //endregion Fim da aba Nome Zona

    //region Aba Tempos
    //*********************************** ABA TEMPOS *********************************************
    public void setTempoEntrada(byte[] dados) {
        escreverMatriz(ADDR_TEMPO_ENTRADA, dados);
    }

    public byte[] getTempoEntrada() {
        return lerMatriz(ADDR_TEMPO_ENTRADA, TAM_TEMPO_ENTRADA);
    }


    public void setTempoSaida(byte[] dados) {
        escreverMatriz(ADDR_TEMPO_SAIDA, dados);
    }

    public byte[] getTempoSaida() {
        return lerMatriz(ADDR_TEMPO_SAIDA, TAM_TEMPO_SAIDA);
    }


    public void setTempoDisparo(byte[] dados) {
        escreverMatriz(ADDR_TEMPO_DISPARO, dados);
    }

    public byte[] getTempoDisparo() {
        return lerMatriz(ADDR_TEMPO_DISPARO, TAM_TEMPO_DISPARO);
    }


    public void setTempoZonaInteligente(byte[] dados) {
        escreverMatriz(ADDR_TEMPO_ZONA_INTELIGENTE, dados);
    }

    public byte[] getTempoZonaInteligente() {
        return lerMatriz(ADDR_TEMPO_ZONA_INTELIGENTE, TAM_TEMPO_ZONA_INTELIGENTE);
    }


    public void setTempoAutoArmePorNaoMovimento(byte[] dados) {
        escreverMatriz(ADDR_TEMPO_AUTO_ARME, dados);
    }


    public byte[] getTempoAutoArmePorNaoMovimento() {
        return lerMatriz(ADDR_TEMPO_AUTO_ARME, TAM_TEMPO_AUTO_ARME_POR_NAO_MOVIMENTO);
    }
    public void setTempoRearmePorNaoMovimento(byte[] dados) {
        escreverMatriz(ADDR_TEMPO_REARME, dados);
    }


    public byte[] getTempoRearmePorNaoMovimento() {
        return lerMatriz(ADDR_TEMPO_REARME, TAM_TEMPO_REARME_POR_NAO_MOVIMENTO);
    }
    //endregion Fim da aba Tempo

    //region Aba PGM
    //*********************************** ABA PGM *********************************************
    public byte[] getOpcoesPGM() {
        return lerMatriz(ADDR_OPCOES_PGM,1);
    }

    public void setOpcoesPGM(byte[] dados) {
        escreverMatriz(ADDR_OPCOES_PGM, dados);
    }

    private int enderecoPGM(int nPgm){
        // PGM names are packed 8 bytes apart from 128: PGM 1 at 128-135, PGM 2 at 136-143.
        return (TAM_NOME_DA_PGM*nPgm)-TAM_NOME_DA_PGM+ADDR_PGM_NOME_BASE;
    }

    public void setNomePGM(int nPgm, byte[] dados) {
        escreverMatriz(enderecoPGM(nPgm), dados);
    }

    public byte[] getNomePGM(int nPgm) {
        return lerMatriz( enderecoPGM(nPgm),TAM_NOME_DA_PGM);
    }

    private int enderecoTipoPGM(int nPgm){
        // Type and no-retention time alternate in 2-byte pairs from 176: PGM 1 has type 176 and
        // time 177, and PGM 2 has type 178 and time 179.
        return (nPgm*2)-2+ADDR_TIPO_PGM_BASE;
    }

    public void setTipoPGM(int nPgm, byte[] dados) {
        escreverMatriz( enderecoTipoPGM(nPgm), dados);
    }

    public byte[] getTipoPGM(int nPgm) {
        return lerMatriz( enderecoTipoPGM(nPgm),TAM_TIPO_PGM);
    }

    private int enderecoTempoSemRetencaoPGM(int nPgm){
        return (nPgm*2)-2+ADDR_TEMPO_SEM_RETENCAO_PGM_BASE;
    }

    public void setTempoSemRetencaoPGM(int nPgm, byte[] dados) {
        escreverMatriz(enderecoTempoSemRetencaoPGM(nPgm),dados);
    }

    public byte[] getTempoSemRetencaoPGM(int nPgm) {
        return lerMatriz( enderecoTempoSemRetencaoPGM(nPgm),TAM_TEMPO_SEM_RETENCAO_PGM);
    }
    //endregion

    //region Aba Comunicacao/GSM
    //*********************************** ABA COMUNICACAO ********************************************

    private int enderecoNumeroSerieNotificacao(int nSerie){
        // Notification numbers are 9 bytes apart from address 0: number 1 covers 0-8 and number 2
        // covers 9-17.
        return (TAM_NUMERO_SERIE_NOTIFICACAO* nSerie)-TAM_NUMERO_SERIE_NOTIFICACAO+ADDR_ZERO;
    }

    public void setNumeroSerieNotificacao(int nSerie, byte[] dados){
        escreverMatriz(enderecoNumeroSerieNotificacao(nSerie), dados);
    }
    public byte[] getNumeroSerieNotificacao(int nSerie){
        return lerMatriz(  enderecoNumeroSerieNotificacao(nSerie),TAM_NUMERO_SERIE_NOTIFICACAO);}

    //********** E2PROM 448 -> modulo Ethernet***********************************

    public  byte[] getIPCentral () {
        return lerMatriz( ADDR_IP_CENTRAL, TAM_IP_CENTRAL);
    }

    public  void setIPCentral (byte[] dados) {
        escreverMatriz( ADDR_IP_CENTRAL,dados);
    }

    public   byte[]  getMascaraCentral() {
        return lerMatriz( ADDR_MASCARA_CENTRAL,TAM_MASCARA_CENTRAL);
    }

    public  void  setMascaraCentral(byte[] dados) {
        escreverMatriz( ADDR_MASCARA_CENTRAL,dados);
    }

    public byte[]  getGatewayCentral() {
        return lerMatriz( ADDR_GATEWAY_CENTRAL,TAM_GATEWAY_CENTRAL);
    }

    public  void setGatewayCentral (byte[] dados) {
        escreverMatriz( ADDR_GATEWAY_CENTRAL, dados);
    }

    public   byte[] getServidorDNS() {
        return lerMatriz( ADDR_SERVIDOR_DNS, TAM_SERVIDOR_DNS_CENTRAL);
    }

    public  void setServidorDNS(byte[] dados) {
        escreverMatriz( ADDR_SERVIDOR_DNS, dados);
    }

    public  byte[] getPortaEthernetSaida() {
        return lerMatriz( ADDR_PORTA_ETHERNET,TAM_PORTA_ETHERNET);
    }

    public  void  setPortaEthernetSaida(byte[] dados) {
        escreverMatriz( ADDR_PORTA_ETHERNET,dados);
    }

    public  byte[]  getPortaAppMobile() {
        return lerMatriz( ADDR_PORTA_APP_MOBILE,TAM_PORTA_DO_APP_CELL);
    }

    public  void  setPortaAppMobile(byte[] dados) {
        escreverMatriz( ADDR_PORTA_APP_MOBILE,dados);
    }

 public   byte[] getServerNTP() {
        return lerMatriz( ADDR_SERVER_NTP, TAM_SERVER_NTP);
 }

 public    void setServerNTP(byte[] dados) {
        escreverMatriz( ADDR_SERVER_NTP, dados);
 }

    /**
     * The SSID is 32 bytes at 640-671 and the Wi-Fi password follows at 672. A longer SSID array
     * given to the setter would overwrite the password.
     */
    public   byte[] getSSIDWiFi() {
        return lerMatriz( ADDR_SSID_WIFI,TAM_SSID_WIFI);
    }

 public    void setSSIDWiFi(byte[] dados) {
        escreverMatriz( ADDR_SSID_WIFI,dados);
 }

    public   byte[] getSenhaWiFi() {
        return lerMatriz( ADDR_SENHA_WIFI,TAM_SENHA_WIFI);
    }

 public    void setSenhaWiFi(byte[] dados) {
        escreverMatriz( ADDR_SENHA_WIFI, dados);
 }

    /**
     * One byte at 468, right after the app port at 466-467.
     */
    public byte[] getOpcoesRede(){ return lerMatriz(ADDR_OPCOES_REDE,TAM_OPCOES_REDE); }

    public void setOpcoesRede(byte[]  dados){ escreverMatriz(ADDR_OPCOES_REDE,dados); }

    //*********************Aba Parâmetros Gerais*****************
    public   byte[] getPais() {
        return lerMatriz(ADDR_PAIS, TAM_PAIS);
    }

    public   void setPais(byte[]  nPais) {
        escreverMatriz(ADDR_PAIS,nPais);
    }

    public byte[] getRegiao() {
        return lerMatriz( ADDR_REGIAO,TAM_REGIAO);
    }

    public void setRegiao(byte[] dados) {
        escreverMatriz( ADDR_REGIAO,dados);
    }


    //************************** ABA DISPOSITIVOS BARRAMENTO************
    private int enderecoDispositivoBarramento(int nDispositivo){
        // Device records are 7 bytes apart from address 0: device 1 has its serial at 0-3 and
        // zona/particao at 4, and device 2 has 7-10 and 11. Device 0 gives a negative address, so
        // the matrix access fails: lerMatriz logs it and returns zeros, while escreverMatriz
        // throws.
        return ((nDispositivo-1)*TAM_REGISTRO_DISPOSITIVO)+OFFSET_SERIAL_DISPOSITIVO;
    }

    public void setNumeroDeSerialDispositivosBarramento(int nDispositivo, byte[] dados) {
        escreverMatriz( enderecoDispositivoBarramento(nDispositivo), dados);
    }

    /**
     * Reads the 4-byte serial. Since setters write dados.length bytes, a fifth byte passed to the
     * setter would overwrite the zona/particao byte.
     */
    public byte[] getNumeroDeSerialDispositivosBarramento(int nDispositivo) {
        return lerMatriz( enderecoDispositivoBarramento(nDispositivo),TAM_SERIAL);
    }

    private int enderecoZonaPartDispositivo(int nDispositivo){
        return ((nDispositivo-1)*TAM_REGISTRO_DISPOSITIVO)+OFFSET_ZONA_PART_DISPOSITIVO;
    }


    public void setZonaPartDispositivosBarramento(int nDispositivo, byte[] dados) {
        escreverMatriz(enderecoZonaPartDispositivo(nDispositivo), dados);
    }

    public byte[] getZonaPartDispositivosBarramento(int nDispositivo) {
        return lerMatriz( enderecoZonaPartDispositivo(nDispositivo),TAM_ZONA_PART_DISPOSITIVO);
    }

     public void setTemDispositivo(){

       byte[] valor=new byte[1];
       valor[0]=1;//sete para true
       escreverMatriz( ADDR_BIT_DISPOSITIVO, valor);
    }

    public void setSemDispositivo(){
        byte[] valor=new byte[1];
        valor[0]=0;//sete para false
        escreverMatriz( ADDR_BIT_DISPOSITIVO, valor);
    }

    /**
     * Address of block i at column j when rows are getTamanhoMaximoDadosTransmitidosPorVez bytes
     * long. montarComando passes a block counter as i and a range's start address as j, so block k
     * of a range starting at s begins at k * max + s.
     */
    private int enderecoMatriz(int i, int j){
        return i*EnumCentrais.ACESSUS.getTamanhoMaximoDadosTransmitidosPorVez()+j;
    }

    /**
     * Supplies the bytes a write command carries, read from the same address the command names.
     */
    private byte[] readBlock (int i, int tamanho,int j){
        return lerMatriz(enderecoMatriz(i,j), tamanho);
    }

    // comando: endereco alto, endereco baixo, tamanho e, na escrita, os dados
    private  byte[]  montarComando(int linha, EnumTipoDeAcessoMemoria tipoDado, int tamanho, int coluna){
        byte[]  comando;

        // Reads send only the 3-byte header; writes append tamanho bytes copied from the image at
        // that address.
        if(tipoDado == EnumTipoDeAcessoMemoria.ESCREVER){
            comando = new byte[3+tamanho];
        }else{
            comando = new byte[3];
        }

        comando[0]=highByte(enderecoMatriz(linha,coluna));
        comando[1]=lowByte(enderecoMatriz(linha,coluna));
        // The size travels in one byte, so it has to fit 0-255; sizes above 127 show up as
        // negative Java bytes.
        comando[2]=(byte)  tamanho;

        if(tipoDado == EnumTipoDeAcessoMemoria.ESCREVER){
            System.arraycopy(readBlock(linha,tamanho,coluna),0,comando,3,tamanho);
        }

        return   comando;
    }

    private ArrayList<byte[]> montarComandos(ArrayList<byte[]> listaComandos, EnumTipoDeAcessoMemoria tipoDado, int linha, int tamanho){
        // Splits tamanho into full blocks plus a remainder. With a block size of 16, for example,
        // tamanho 40 gives 16-byte blocks at start and start + 16 and an 8-byte block at start +
        // 32, and tamanho 7 gives a single 7-byte block.
        int quantidadeLinhasCompletas = tamanho/ EnumCentrais.ACESSUS.getTamanhoMaximoDadosTransmitidosPorVez();

        int resto = tamanho% EnumCentrais.ACESSUS.getTamanhoMaximoDadosTransmitidosPorVez();

        int linhas = 0;
        for(linhas = 0;linhas<quantidadeLinhasCompletas;linhas++){
            listaComandos.add(montarComando(linhas, tipoDado,EnumCentrais.ACESSUS.getTamanhoMaximoDadosTransmitidosPorVez(), linha));
        }

        // After the loop linhas equals the number of full blocks, so the remainder block follows
        // directly after them; an exact multiple adds no empty command.
        if(resto != 0){
            listaComandos.add(montarComando(linhas, tipoDado, resto, linha));
        }

        // This is the same list passed in, now extended, so the getDadosAba calls can be chained
        // on one list.
        return listaComandos;
    }

    public ArrayList<byte[]> getDadosAbaCliente(ArrayList<byte[]> listaComandos, EnumTipoDeAcessoMemoria tipoDeAcessoMemoria){
        ArrayList<byte[]> resultado = listaComandos;
        // Two ranges: 400-406 for the flags and passwords, then 410-413 for país and região.
        resultado = montarComandos(resultado, tipoDeAcessoMemoria, ADDR_MODO_DIVIDIDO, 7);
        resultado = montarComandos(resultado, tipoDeAcessoMemoria, ADDR_PAIS, TAM_PAIS+TAM_REGIAO);
        return resultado;
    }

    public ArrayList<byte[]> getDadosAbaZona(ArrayList<byte[]> listaComandos,EnumTipoDeAcessoMemoria tipoDeAcessoMemoria){
        ArrayList<byte[]> resultado = listaComandos;
        // Twelve rows' worth of bytes from 192, where zone 1 starts. The length is counted in
        // matrix columns, while montarComandos cuts it into blocks of the transmission size.
        resultado = montarComandos(resultado, tipoDeAcessoMemoria, ADDR_NOME_ZONA_BASE, 12 * EnumCentrais.ACESSUS.getNumeroColunasMatriz());
        return resultado;
    }

    public ArrayList<byte[]> getDadosAbaUsuarios(ArrayList<byte[]> listaComandos,EnumTipoDeAcessoMemoria tipoDeAcessoMemoria){
        ArrayList<byte[]> resultado = listaComandos;
        // Eight rows' worth of bytes from 512, the start of user 1's record.
        resultado = montarComandos(resultado, tipoDeAcessoMemoria, ADDR_USUARIOS_BASE, 8 * EnumCentrais.ACESSUS.getNumeroColunasMatriz());
        return resultado;
    }

    public ArrayList<byte[]> getDadosAbaTempos(ArrayList<byte[]> listaComandos,EnumTipoDeAcessoMemoria tipoDeAcessoMemoria){
        ArrayList<byte[]> resultado = listaComandos;
        // One row's worth of bytes from 386, beginning with the six time bytes.
        resultado = montarComandos(resultado, tipoDeAcessoMemoria, ADDR_TEMPO_ENTRADA, 1 * EnumCentrais.ACESSUS.getNumeroColunasMatriz());
        return resultado;
    }

    public ArrayList<byte[]> getDadosAbaPGM(ArrayList<byte[]> listaComandos,EnumTipoDeAcessoMemoria tipoDeAcessoMemoria){
        ArrayList<byte[]> resultado = listaComandos;
        // Four rows' worth of bytes from PGM 1's name at 128.
        resultado = montarComandos(resultado, tipoDeAcessoMemoria, ADDR_PGM_NOME_BASE, 4 * EnumCentrais.ACESSUS.getNumeroColunasMatriz());
        return resultado;
    }

    public ArrayList<byte[]> getDadosAbaComunicacao(ArrayList<byte[]> listaComandos,EnumTipoDeAcessoMemoria tipoDeAcessoMemoria){
        ArrayList<byte[]> resultado = listaComandos;
        // Four rows from the Ethernet block at 448, up to the end of the NTP name at 511, then four
        // rows from 640, which hold the SSID and Wi-Fi password.
        resultado = montarComandos(resultado, tipoDeAcessoMemoria, ADDR_IP_CENTRAL, NUMERO_LINHAS_ABA_COMUNICACAO * EnumCentrais.ACESSUS.getNumeroColunasMatriz());
        resultado = montarComandos(resultado, tipoDeAcessoMemoria, ADDR_SSID_WIFI, 4 * EnumCentrais.ACESSUS.getNumeroColunasMatriz());
        return resultado;
    }

    public ArrayList<byte[]> getDadosAbaDispositivosBarramento(ArrayList<byte[]> listaComandos,EnumTipoDeAcessoMemoria tipoDeAcessoMemoria){
        ArrayList<byte[]> resultado = listaComandos;
        // Eight rows' worth of bytes from address 0, where device 1's record begins.
        resultado = montarComandos(resultado, tipoDeAcessoMemoria, ADDR_ZERO, 8 * EnumCentrais.ACESSUS.getNumeroColunasMatriz());
        return resultado;
    }


    /**
     * Keeps bits 0 to 7; for 448 this gives 192, which Java holds as the byte -64.
     */
    private byte lowByte(int valor){
        return (byte) (valor & 0xFF);
    }

    /**
     * Keeps bits 8 to 15; for 448 this gives 1. Any bits above 15 are dropped.
     */
    private byte highByte(int valor){
        return (byte) ((valor & 0xFF00) / 256);
    }

     /**
      * Reads tamanho bytes from the linear address, moving to column 0 of the next row after the
      * last column. Any failure, such as an address outside the matrix, is logged through
      * GeradorLog. Bytes not yet read stay 0 in the returned array, and the caller gets no
      * exception.
      */
     private byte[] lerMatriz(int enderecoInicial, int tamanho){
        int i,j;
         byte[] retorno = new byte[tamanho];

        i = enderecoInicial/EnumCentrais.ACESSUS.getNumeroColunasMatriz();
        j = enderecoInicial%EnumCentrais.ACESSUS.getNumeroColunasMatriz();

        try {
            for (int k = 0; k < tamanho; k++) {
                retorno[k] = programmingMatrix[i][j];
                j++;
                if (j > EnumCentrais.ACESSUS.getNumeroColunasMatriz() - 1) {
                    i++;
                    j = 0;
                }
            }
        } catch (Exception e){
            new GeradorLog(e).salvarLog();
        }

        return retorno;
    }




     /**
      * Uses the same row and column walk as lerMatriz to write dados.length bytes. Unlike
      * lerMatriz it does not catch, so an address past the matrix throws
      * ArrayIndexOutOfBoundsException after the earlier bytes were already written.
      */
     private void escreverMatriz(int enderecoInicial, byte[] dados){
        int i,j;

        i = enderecoInicial/EnumCentrais.ACESSUS.getNumeroColunasMatriz();
        j = enderecoInicial%EnumCentrais.ACESSUS.getNumeroColunasMatriz();

        for(int k=0; k<dados.length; k++) {
            programmingMatrix[i][j] = dados[k];
            j++;
            if(j>EnumCentrais.ACESSUS.getNumeroColunasMatriz()-1){
                i++;
                j=0;
            }
        }
    }

    /**
     * Stores data that arrives with a two-byte address, combined as high * 256 + low after each
     * byte goes through readUnsignedByte; bytes 1 and 192 give 448.
     */
    public void escreveNaMatrizPorEndereco(byte enderecoAlto, byte enderecoBaixo, byte[] dados) {
        int i, j;

        int total = (Util.getUtil().readUnsignedByte(enderecoAlto)*256)+Util.getUtil().readUnsignedByte(enderecoBaixo);
        i=total/EnumCentrais.ACESSUS.getNumeroColunasMatriz();
        j=total%EnumCentrais.ACESSUS.getNumeroColunasMatriz();
        for(int k=0; k<dados.length; k++) {
            // linha 25, colunas 7 a 9 nao sao gravadas
            if(i==25 && j>=7 && j<=9){
                System.err.println("Linha: "+ i +" Coluna: "+j);
            }else{
                programmingMatrix[i][j] = dados[k];
            }
            j++;
            if(j>EnumCentrais.ACESSUS.getNumeroColunasMatriz()-1){
                i++;
                j=0;
            }
        }
    }

    /**
     * Returns the live array, not a copy, so any change a caller makes alters this image directly.
     */
    @Override
    public byte[][] getMatrizProgramacao(){
        return this.programmingMatrix;
    }

    /**
     * Copies row by row into the existing rows, so later changes to matriz do not reach this
     * image. matriz needs at least the enum's row and column counts; extra rows or columns are
     * ignored.
     */
    @Override
    public void setMatrizProgramacao(byte[][] matriz){
        for(int row_Pos=0;row_Pos< EnumCentrais.ACESSUS.getNumeroLinhasMatriz();row_Pos++){
            System.arraycopy(matriz[row_Pos], 0, programmingMatrix[row_Pos], 0, EnumCentrais.ACESSUS.getNumeroColunasMatriz());
        }
    }
}

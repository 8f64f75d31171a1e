package br.com.BRISARO.programadorLinhaConvencional.model.service.acessomemoria;

import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumTipoDeAcessoMemoria;
import br.com.BRISARO.programadorLinhaConvencional.model.e2prom.E2PROMAcessus;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Acesso à memória (E2PROM) da central Acessus para os painéis, os controles e o serviço de
 * comunicação. Uma única instância (ServiceLocator) atua sobre a E2PROM entregue em setMemoria,
 * que é o próprio objeto da central aberta; as conversões entre os bytes da memória e os tipos
 * das telas ficam aqui.
 */
public class AcessusAcessoMemoriaService {

    /**
     * Bit de cada atributo do usuário no seu byte de atributos, na ordem em que todas as telas os
     * listam: armar, desarmar, inibir zona, receber notificações, acionar PGM, desacionar
     * PGM e habilitar conectar (bits 0 a 6; 1 = permitido).
     */
    private static final int BIT_ARMAR = 0;
    private static final int BIT_DESARMAR = 1;
    private static final int BIT_INIBIR_ZONA = 2;
    private static final int BIT_RECEBER_NOTIFICACOES = 3;
    private static final int BIT_ACIONAR_PGM = 4;
    private static final int BIT_DESACIONAR_PGM = 5;
    private static final int BIT_HABILITAR_CONECTAR = 6;

    private E2PROMAcessus memoria;
    /**
     * Imagem de comparação: recebe os blocos que a central confirmou na escrita, com o mesmo
     * endereçamento da E2PROM.
     */
    private final byte[][] matrizDeComparacao = new byte[EnumCentrais.ACESSUS.getNumeroLinhasMatriz()][EnumCentrais.ACESSUS.getNumeroColunasMatriz()];

    public void setMemoria(E2PROMAcessus memoria) {
        this.memoria = memoria;
    }

    // Os blocos de cada aba são acrescentados à lista recebida, que é devolvida.
    public ArrayList<byte[]> getDadosAbaCliente(ArrayList<byte[]> comandos, EnumTipoDeAcessoMemoria tipoDeAcesso) {
        return memoria.getDadosAbaCliente(comandos, tipoDeAcesso);
    }

    public ArrayList<byte[]> getDadosAbaZona(ArrayList<byte[]> comandos, EnumTipoDeAcessoMemoria tipoDeAcesso) {
        return memoria.getDadosAbaZona(comandos, tipoDeAcesso);
    }

    public ArrayList<byte[]> getDadosAbaUsuarios(ArrayList<byte[]> comandos, EnumTipoDeAcessoMemoria tipoDeAcesso) {
        return memoria.getDadosAbaUsuarios(comandos, tipoDeAcesso);
    }

    public ArrayList<byte[]> getDadosAbaTempos(ArrayList<byte[]> comandos, EnumTipoDeAcessoMemoria tipoDeAcesso) {
        return memoria.getDadosAbaTempos(comandos, tipoDeAcesso);
    }

    public ArrayList<byte[]> getDadosAbaPGM(ArrayList<byte[]> comandos, EnumTipoDeAcessoMemoria tipoDeAcesso) {
        return memoria.getDadosAbaPGM(comandos, tipoDeAcesso);
    }

    public ArrayList<byte[]> getDadosAbaComunicacao(ArrayList<byte[]> comandos, EnumTipoDeAcessoMemoria tipoDeAcesso) {
        return memoria.getDadosAbaComunicacao(comandos, tipoDeAcesso);
    }

    public ArrayList<byte[]> getDadosAbaDispositivosBarramento(ArrayList<byte[]> comandos, EnumTipoDeAcessoMemoria tipoDeAcesso) {
        return memoria.getDadosAbaDispositivosBarramento(comandos, tipoDeAcesso);
    }

    public void escreveNaMatrizPorEndereco(byte enderecoAlto, byte enderecoBaixo, byte[] dados) {
        memoria.escreveNaMatrizPorEndereco(enderecoAlto, enderecoBaixo, dados);
    }

    /**
     * Endereço sem sinal alto*256+baixo; linha = endereço/colunas, coluna = endereço%colunas,
     * continuando no início da linha seguinte.
     */
    public void escreveNaMatrizDeComparacaoPorEndereco(byte enderecoAlto, byte enderecoBaixo, byte[] dados) {
        int colunas = EnumCentrais.ACESSUS.getNumeroColunasMatriz();
        int endereco = Util.getUtil().readUnsignedByte(enderecoAlto) * 256 + Util.getUtil().readUnsignedByte(enderecoBaixo);
        for (int cont = 0; cont < dados.length; cont++) {
            matrizDeComparacao[(endereco + cont) / colunas][(endereco + cont) % colunas] = dados[cont];
        }
    }

    //*********************************** ZONAS *********************************************
    public String getNomeDaZona(int zona) {
        return bytesParaTexto(memoria.getNomeDaZona(zona));
    }

    public void setNomeDaZona(int zona, String nome) {
        memoria.setNomeDaZona(zona, textoParaBytes(nome, E2PROMAcessus.TAM_NOME_ZONA));
    }

    public int getTipoDaZona(int zona) {
        return Util.getUtil().readUnsignedByte(memoria.getTipoDaZona(zona)[0]);
    }

    // A E2PROM grava o vetor inteiro sem limite: só um byte, para não sobrescrever o campo seguinte.
    public void setTipoDaZona(int zona, int tipo) {
        memoria.setTipoDaZona(zona, new byte[]{(byte) tipo});
    }

    // A sensibilidade (0 mínima, 1 média, 2 máxima) ocupa o byte de atributo H da zona.
    public int getSensibilidade(int zona) {
        return Util.getUtil().readUnsignedByte(memoria.getAtributoHDaZona(zona)[0]);
    }

    public void setSensibilidade(int zona, int valor) {
        memoria.setAtributoHDaZona(zona, new byte[]{(byte) valor});
    }

    //*********************************** SENHAS E USUÁRIOS *********************************************
    public String getSenhaMestre() {
        return bcdParaSenha(memoria.getSenhaMestre());
    }

    public void setSenhaMestre(String senha) {
        memoria.setSenhaMestre(senhaParaBcd(senha));
    }

    // Sem argumento: a senha do usuário instalador (administrador).
    public String getSenhaUsuario() {
        return bcdParaSenha(memoria.getSenhaUsuario());
    }

    public void setSenhaUsuario(String senha) {
        memoria.setSenhaUsuario(senhaParaBcd(senha));
    }

    public String getNomeUsuario(int usuario) {
        return bytesParaTexto(memoria.getNomeUsuario(usuario));
    }

    public void setNomeUsuario(int usuario, String nome) {
        memoria.setNomeUsuario(usuario, textoParaBytes(nome, E2PROMAcessus.TAM_NOME_USUARIO));
    }

    public String getSenhaUsuario(int usuario) {
        return bcdParaSenha(memoria.getSenhaUsuario(usuario));
    }

    public void setSenhaUsuario(int usuario, String senha) {
        memoria.setSenhaUsuario(usuario, senhaParaBcd(senha));
    }

    public boolean getAtributoUsuarioPermissaoArmar(int usuario) {
        return getBitAtributo(usuario, BIT_ARMAR);
    }

    public boolean getAtributoUsuarioPermissaoDesarmar(int usuario) {
        return getBitAtributo(usuario, BIT_DESARMAR);
    }

    public boolean getAtributoUsuarioPermissaoInibirZona(int usuario) {
        return getBitAtributo(usuario, BIT_INIBIR_ZONA);
    }

    public boolean getAtributoUsuarioPermissaoReceberNotificacoes(int usuario) {
        return getBitAtributo(usuario, BIT_RECEBER_NOTIFICACOES);
    }

    public boolean getAtributoUsuarioPermissaoAcionarPGM(int usuario) {
        return getBitAtributo(usuario, BIT_ACIONAR_PGM);
    }

    public boolean getAtributoUsuarioPermissaoDesacionarPGM(int usuario) {
        return getBitAtributo(usuario, BIT_DESACIONAR_PGM);
    }

    public boolean getAtributoUsuarioHabilitarConectar(int usuario) {
        return getBitAtributo(usuario, BIT_HABILITAR_CONECTAR);
    }

    public void setAtributoUsuarioPermissaoArmar(int usuario, boolean permitido) {
        setBitAtributo(usuario, BIT_ARMAR, permitido);
    }

    public void setAtributoUsuarioPermissaoDesarmar(int usuario, boolean permitido) {
        setBitAtributo(usuario, BIT_DESARMAR, permitido);
    }

    public void setAtributoUsuarioPermissaoInibirZona(int usuario, boolean permitido) {
        setBitAtributo(usuario, BIT_INIBIR_ZONA, permitido);
    }

    public void setAtributoUsuarioPermissaoReceberNotificacoes(int usuario, boolean permitido) {
        setBitAtributo(usuario, BIT_RECEBER_NOTIFICACOES, permitido);
    }

    public void setAtributoUsuarioPermissaoAcionarPGM(int usuario, boolean permitido) {
        setBitAtributo(usuario, BIT_ACIONAR_PGM, permitido);
    }

    public void setAtributoUsuarioPermissaoDesacionarPGM(int usuario, boolean permitido) {
        setBitAtributo(usuario, BIT_DESACIONAR_PGM, permitido);
    }

    public void setAtributoUsuarioHabilitarConectar(int usuario, boolean permitido) {
        setBitAtributo(usuario, BIT_HABILITAR_CONECTAR, permitido);
    }

    //*********************************** COMUNICAÇÃO (Wi-Fi) *********************************************
    public String getSSIDWiFi() {
        return bytesParaTexto(memoria.getSSIDWiFi());
    }

    public void setSSIDWiFi(String ssid) {
        memoria.setSSIDWiFi(textoParaBytes(ssid, E2PROMAcessus.TAM_SSID_WIFI));
    }

    public String getSenhaWiFi() {
        return bytesParaTexto(memoria.getSenhaWiFi());
    }

    public void setSenhaWiFi(String senha) {
        memoria.setSenhaWiFi(textoParaBytes(senha, E2PROMAcessus.TAM_SENHA_WIFI));
    }

    //*********************************** DISPOSITIVOS DE BARRAMENTO *********************************************
    // Os 4 bytes do serial, big-endian e sem sinal, em decimal: FF FF FF FF dá "4294967295" (posição livre).
    public String getNumeroDeSerialDispositivoBarramento(int posicao) {
        return Util.getUtil().converteArrayDeBytesParaDecimal(memoria.getNumeroDeSerialDispositivosBarramento(posicao));
    }

    public void setNumeroDeSerialDispositivoBarramento(int posicao, byte[] serial) {
        memoria.setNumeroDeSerialDispositivosBarramento(posicao, serial);
    }

    // O byte sem sinal em decimal: apagado (0xFF) dá "255".
    public String getZonaParticaoDispositivoBarramento(int posicao) {
        return Integer.toString(Util.getUtil().readUnsignedByte(memoria.getZonaPartDispositivosBarramento(posicao)[0]));
    }

    public void setZonaParticaoDispositivosBarramento(int posicao, byte[] zonaParticao) {
        memoria.setZonaPartDispositivosBarramento(posicao, zonaParticao);
    }

    public void setTemDispositivos() {
        memoria.setTemDispositivo();
    }

    public void setSemDispositivos() {
        memoria.setSemDispositivo();
    }

    //*********************************** CONVERSÕES *********************************************
    /**
     * Dígitos empacotados dois a dois, como no login (ComandoAcessus.montarComandoLogarNaCentral):
     * "1234" dá 0x12 0x34. Cada dígito que falta, ou que não é de 0 a 9, vira o nibble 0xF, de modo
     * que "" dá 0xFF 0xFF (senha apagada).
     */
    private byte[] senhaParaBcd(String senha) {
        byte[] bcd = new byte[E2PROMAcessus.TAM_SENHA_USUARIO];
        for (int i = 0; i < bcd.length * 2; i++) {
            int nibble = (i < senha.length() && Character.isDigit(senha.charAt(i))) ? Character.digit(senha.charAt(i), 10) : 0x0F;
            bcd[i / 2] |= (byte) (i % 2 == 0 ? nibble << 4 : nibble);
        }
        return bcd;
    }

    // Só os nibbles de 0 a 9 viram dígitos: a senha apagada (0xFF 0xFF) dá "".
    private String bcdParaSenha(byte[] bcd) {
        return Util.getUtil().alterarNibbleParaString(bcd).replaceAll("[a-f]", "");
    }

    // Um caractere por byte sem sinal, até o preenchimento: o primeiro 0xFF (ou 0x00, campo zerado).
    private String bytesParaTexto(byte[] dados) {
        int tamanho = 0;
        while (tamanho < dados.length && dados[tamanho] != 0 && dados[tamanho] != (byte) 0xFF) {
            tamanho++;
        }
        return Util.getUtil().converterArrayByteParaString(Arrays.copyOf(dados, tamanho));
    }

    // Sempre a largura exata do campo: o texto é cortado ou completado com 0xFF.
    private byte[] textoParaBytes(String texto, int tamanhoCampo) {
        byte[] dados = new byte[tamanhoCampo];
        Arrays.fill(dados, (byte) 0xFF);
        for (int i = 0; i < Math.min(texto.length(), tamanhoCampo); i++) {
            dados[i] = (byte) texto.charAt(i);
        }
        return dados;
    }

    private boolean getBitAtributo(int usuario, int bit) {
        return Util.getUtil().getBit(bit, memoria.getAtributosUsuario(usuario)[0]) == 1;
    }

    // Lê, troca só o bit pedido e grava o byte de atributos de volta.
    private void setBitAtributo(int usuario, int bit, boolean ligado) {
        int atributos = memoria.getAtributosUsuario(usuario)[0];
        atributos = ligado ? atributos | (1 << bit) : atributos & ~(1 << bit);
        memoria.setAtributosUsuario(usuario, new byte[]{(byte) atributos});
    }
}

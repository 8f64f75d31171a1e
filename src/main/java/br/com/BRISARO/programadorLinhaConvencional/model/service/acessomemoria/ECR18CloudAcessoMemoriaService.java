package br.com.BRISARO.programadorLinhaConvencional.model.service.acessomemoria;

import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumTipoDeAcessoMemoria;
import br.com.BRISARO.programadorLinhaConvencional.model.e2prom.E2PROMECR18Cloud;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Acesso à memória (E2PROM) da central ECR18Cloud para as telas e para o serviço de comunicação.
 * Uma única instância (ServiceLocator) atua sobre a E2PROM entregue em setMemoria, que é a da
 * central aberta; as conversões entre os bytes da memória e os tipos das telas ficam aqui.
 */
public class ECR18CloudAcessoMemoriaService {

    private E2PROMECR18Cloud memoria;
    /**
     * Imagem de comparação: recebe os blocos que a central confirmou na escrita, com o mesmo
     * endereçamento da E2PROM.
     */
    private final byte[][] matrizDeComparacao = new byte[EnumCentrais.ECR18CLOUD.getNumeroLinhasMatriz()][EnumCentrais.ECR18CLOUD.getNumeroColunasMatriz()];

    public void setMemoria(E2PROMECR18Cloud memoria) {
        this.memoria = memoria;
    }

    public ArrayList<byte[]> getDadosAbaClienteZonaTempos(ArrayList<byte[]> comandos, EnumTipoDeAcessoMemoria tipoDeAcesso) {
        return memoria.getDadosAbaClienteZonaTempos(comandos, tipoDeAcesso);
    }

    public ArrayList<byte[]> getDadosAbaComunicacao(ArrayList<byte[]> comandos, EnumTipoDeAcessoMemoria tipoDeAcesso) {
        return memoria.getDadosAbaComunicacao(comandos, tipoDeAcesso);
    }

    public void escreveNaMatrizPorEndereco(byte enderecoAlto, byte enderecoBaixo, byte[] dados) {
        memoria.escreveNaMatrizPorEndereco(enderecoAlto, enderecoBaixo, dados);
    }

    /**
     * Endereço sem sinal alto*256+baixo; linha = endereço/colunas, coluna = endereço%colunas,
     * continuando no início da linha seguinte.
     */
    public void escreveNaMatrizDeComparacaoPorEndereco(byte enderecoAlto, byte enderecoBaixo, byte[] dados) {
        int colunas = EnumCentrais.ECR18CLOUD.getNumeroColunasMatriz();
        int endereco = Util.getUtil().readUnsignedByte(enderecoAlto) * 256 + Util.getUtil().readUnsignedByte(enderecoBaixo);
        for (int cont = 0; cont < dados.length; cont++) {
            matrizDeComparacao[(endereco + cont) / colunas][(endereco + cont) % colunas] = dados[cont];
        }
    }

    // Os tipos de zona ocupam um byte cada; o valor é devolvido sem sinal (0x10 a 0x13, 0xF0).
    public int getTipoDaZona1() {
        return Util.getUtil().readUnsignedByte(memoria.getTipoDaZona1()[0]);
    }

    public int getTipoDaZona2() {
        return Util.getUtil().readUnsignedByte(memoria.getTipoDaZona2()[0]);
    }

    public int getTipoDaZona3() {
        return Util.getUtil().readUnsignedByte(memoria.getTipoDaZona3()[0]);
    }

    public int getTipoDaZona4() {
        return Util.getUtil().readUnsignedByte(memoria.getTipoDaZona4()[0]);
    }

    // A E2PROM grava o vetor inteiro sem limite: só um byte, para não sobrescrever o campo seguinte.
    public void setTipoDaZona1(int tipo) {
        memoria.setTipoDaZona1(new byte[]{(byte) tipo});
    }

    public void setTipoDaZona2(int tipo) {
        memoria.setTipoDaZona2(new byte[]{(byte) tipo});
    }

    public void setTipoDaZona3(int tipo) {
        memoria.setTipoDaZona3(new byte[]{(byte) tipo});
    }

    public void setTipoDaZona4(int tipo) {
        memoria.setTipoDaZona4(new byte[]{(byte) tipo});
    }

    public String getSSIDWiFi() {
        return bytesParaTexto(memoria.getSSIDWiFi());
    }

    public void setSSIDWiFi(String ssid) {
        memoria.setSSIDWiFi(textoParaBytes(ssid, E2PROMECR18Cloud.TAM_SSID_WIFI));
    }

    public String getSenhaWiFi() {
        return bytesParaTexto(memoria.getSenhaWiFi());
    }

    public void setSenhaWiFi(String senha) {
        memoria.setSenhaWiFi(textoParaBytes(senha, E2PROMECR18Cloud.TAM_SENHA_WIFI));
    }

    // O texto termina no primeiro byte 0x00 ou 0xFF (campo vazio ou memória apagada).
    private String bytesParaTexto(byte[] dados) {
        int tamanho = 0;
        while (tamanho < dados.length && dados[tamanho] != 0 && dados[tamanho] != (byte) 0xFF) {
            tamanho++;
        }
        return new String(dados, 0, tamanho, StandardCharsets.ISO_8859_1);
    }

    // Sempre o tamanho exato do campo: o texto é cortado ou completado com 0x00.
    private byte[] textoParaBytes(String texto, int tamanhoCampo) {
        return Arrays.copyOf(texto.getBytes(StandardCharsets.ISO_8859_1), tamanhoCampo);
    }
}

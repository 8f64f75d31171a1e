/*
 * Pairs a numeric model code with a dotted version string; one code appears with several versions,
 * so only the pair identifies a constant.
 */
package br.com.BRISARO.programadorLinhaConvencional.enums;

public enum EnumModeloVersao {

    ACESSUS_VERSAO_2_0((short) 0x3B, "2.0"),
    ACESSUS_VERSAO_2_1((short) 0x3B, "2.1"),
    ECR18PLUS_VERSAO_1_7((short) 0x4C, "1.7"),
    ECR18IPLUS_VERSAO_1_7((short) 0x4D, "1.7");

    private final short modelo;
    private final String versao;

    private EnumModeloVersao(short modelo, String versao) {
        this.modelo = modelo;
        this.versao = versao;
    }

    public final short getModelo() {
        return modelo;
    }

    public final String getVersao() {
        return versao;
    }

}

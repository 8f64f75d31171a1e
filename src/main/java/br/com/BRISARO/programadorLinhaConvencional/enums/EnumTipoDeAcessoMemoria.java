/*
 * Plain choice of memory access direction: reading or writing.
 */
package br.com.BRISARO.programadorLinhaConvencional.enums;

public enum EnumTipoDeAcessoMemoria {

    LER,
    ESCREVER;

}

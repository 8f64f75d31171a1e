/*
 * Input categories for text fields; the constants carry no data or behaviour.
 */
package br.com.BRISARO.programadorLinhaConvencional.enums;

public enum EnumTipoDeDadosTextField {

    NUMEROS,
    LETRAS,
    NUMEROS_E_LETRAS,
    NUMEROS_E_LETRAS_DE_A_ATE_F,
    TELEFONES,
    CAMPO_IP_DESTINO,
    CAMPO_NOME_CLIENTE,
    TUDO;

}

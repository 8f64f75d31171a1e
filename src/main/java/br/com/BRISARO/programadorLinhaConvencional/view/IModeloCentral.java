/*
 * Callback taking a text, a button-enabling flag and a matricula number.
 */
package br.com.BRISARO.programadorLinhaConvencional.view;

public interface IModeloCentral {

	void atualizaProgramacao(String texto, Boolean ativarBotoes, Long matricula);
}

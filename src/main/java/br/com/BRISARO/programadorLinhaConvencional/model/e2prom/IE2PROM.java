/*
 * Lets callers read or replace a device's whole programming matrix.
 */
package br.com.BRISARO.programadorLinhaConvencional.model.e2prom;

public interface IE2PROM {
	public byte[][] getMatrizProgramacao();
	public void setMatrizProgramacao(byte[][] matriz);
}

/*
 * Runnable that hands one received byte message to the observers of a communication medium, so the
 * notification can run on a separate thread; the try covers only the step after notifying.
 */
package br.com.BRISARO.programadorLinhaConvencional.model;

import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.model.comunicacao.IMeioComunicacao;

public class ThreadTratarMensagemRecebida implements Runnable {

    IMeioComunicacao meioComunicacao;
    byte[] mensagemRecebida;

    /**
     * The array is stored as given, so later changes by the caller appear in what observers
     * receive.
     */
    public ThreadTratarMensagemRecebida(IMeioComunicacao meioDeComunicacao, byte[] mensagemRecebida) {
        this.meioComunicacao = meioDeComunicacao;
        this.mensagemRecebida = mensagemRecebida;
    }

    @Override
    public void run() {
        //Notifica todos os observadores
        meioComunicacao.notifyObservers(mensagemRecebida);
        try {
            finalize();
        } catch (Throwable e) {
            new GeradorLog(e).salvarLog();
        }
    }
}

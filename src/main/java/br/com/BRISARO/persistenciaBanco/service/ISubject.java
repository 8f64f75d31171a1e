/*
 * Observer subject contract: observers register and unregister, then get notified with no data,
 * with a send-data signal or with a byte-array message.
 */
package br.com.BRISARO.persistenciaBanco.service;

import br.com.BRISARO.programadorLinhaConvencional.view.IObserver;

public interface ISubject {

    public void registerObserver(IObserver o);

    public void removeObserver(IObserver o);

    public void notifyObservers();

    public void notifyObserversSendData();

    public void notifyObservers(byte[] mensagem);

}

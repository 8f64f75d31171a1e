/*
 * Sends the monitor-screen refresh command on its own thread whenever the communication medium has
 * been quiet for long enough. The constructor registers this object as an observer of the medium,
 * so each received message (update with data) and each send notice (updateSendData) moves the
 * next-send time to now plus the medium's timeout plus 20 ms. run polls every 100 ms, sends once
 * that time passes, and exits when terminaThread is set or the thread is interrupted.
 */
package br.com.BRISARO.programadorLinhaConvencional.model.comunicacao;

import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.model.service.comunicacao.IComunicacaoService;
import br.com.BRISARO.programadorLinhaConvencional.view.IObserver;

/**
 * Esta classe envia periodicamente o comando de atualização da tela monitorar.
 * O envio é adiado sempre que o meio de comunicação envia ou recebe dados.
 */
public class ThreadControladorAtualizacaoTelaMonitorar implements IObserver, Runnable {

    IMeioComunicacao meioComunicacao;
    private boolean terminaThread;
    volatile private long agora;
    volatile private long timeoutCheckpoint; //tempo em que o próximo comando será enviado
    private IComunicacaoService comunicacaoService;

    public ThreadControladorAtualizacaoTelaMonitorar(IComunicacaoService comunicacaoService, IMeioComunicacao meioDeComunicacao) {
        this.meioComunicacao = meioDeComunicacao;
        // Notifications can arrive before run starts; run then overwrites the checkpoint they set.
        meioDeComunicacao.registerObserver(this);
        this.comunicacaoService = comunicacaoService;
    }

    @Override
    public void update() {
    }

    @Override
    public void update(byte[] dados) {
        resetCheckPoint();
    }

    @Override
    public void run() {
        try {
            setTerminaThread(false);
            atualizarTempoAtual();
            // With the 2000 ms timeout of Serial, the first send comes at least 2020 ms after
            // start.
            timeoutCheckpoint = agora + (meioComunicacao.getTimeOutMeioDeComunicacao() + 20);
            while (true) {
                atualizarTempoAtual();
                /**
                 * Lê se a mensagem está na hora de reenviar a mensagem.
                 */
                if (agora > timeoutCheckpoint) {
                    if (!isTerminaThread()) {
                        comunicacaoService.enviarComandoAtualizacaoTelaMonitorar();
                        // After a send the wait grows to (2000 + 20) * 5 = 10100 ms, unless a
                        // notification resets it to 2020 ms from that moment.
                        timeoutCheckpoint = agora + ((meioComunicacao.getTimeOutMeioDeComunicacao() + 20) * 5);
                    }
                }
                if (!isTerminaThread()) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException ex) {
                        // Restores the interrupt flag before leaving the loop.
                        Thread.currentThread().interrupt();
                        break;
                    }

                } else {
                    /**
                     * Entenda-se que ele foi paralisado também nesta variável.
                     */
                    break;
                }
            }
        } catch (Exception ex) {
            GeradorLog geradorLog = new GeradorLog(ex);
            geradorLog.salvarLog();
        }

    }

    private void atualizarTempoAtual() {
        agora = System.currentTimeMillis();
    }

    private void resetCheckPoint() {
        // Runs on the notifying thread; the volatile field lets the polling loop see the new
        // value.
        timeoutCheckpoint = System.currentTimeMillis() + (meioComunicacao.getTimeOutMeioDeComunicacao() + 20);
    }

    public boolean isTerminaThread() {
        return terminaThread;
    }

    /**
     * Setting true makes run leave its loop on the next check, within about 100 ms.
     */
    public void setTerminaThread(boolean terminaThread) {
        this.terminaThread = terminaThread;
    }

    @Override
    public void updateSendData() {
        resetCheckPoint();
    }

}

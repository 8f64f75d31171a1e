package br.com.BRISARO.programadorLinhaConvencional.model.comunicacao;

import br.com.BRISARO.programadorLinhaConvencional.model.service.comunicacao.IComunicacaoService;
import br.com.BRISARO.programadorLinhaConvencional.view.IObserver;

/**
 * Esta classe é responsável por enviar keepAlive periodicamente.
 * O envio é adiado sempre que o meio de comunicação envia ou recebe dados.
 */
public class ThreadControladorKeepAlive implements IObserver, Runnable {

    IMeioComunicacao meioComunicacao;
    volatile private boolean terminaThread;
    volatile private long agora;
    volatile private long timeoutCheckpoint; //tempo em que o próximo keepAlive será enviado
    private IComunicacaoService comunicacaoService;

    public ThreadControladorKeepAlive(IComunicacaoService comunicacaoService, IMeioComunicacao meioDeComunicacao) {
        this.meioComunicacao = meioDeComunicacao;
        meioDeComunicacao.registerObserver(this);
        this.comunicacaoService = comunicacaoService;
    }

    @Override
    public void update() {
    }

    /**
     * Ao receber uma mensagem, adia o próximo envio do keepAlive.
     *
     * @param dados dados recebidos nesta mensagem não empacotada
     */
    @Override
    public void update(byte[] dados) {
        resetCheckPoint();
    }

    /**
     * Envia o keepAlive periodicamente até a thread ser encerrada.
     */
    @Override
    public void run() {
        setTerminaThread(false);

        atualizarTempoAtual();
        /**
         * Controlador de timeout baseado em millis.
         */
        timeoutCheckpoint = agora + (meioComunicacao.getTimeOutMeioDeComunicacao() + 20);
        while (true) {
            atualizarTempoAtual();
            /**
             * Lê se a mensagem está na hora de enviar a mensagem de keep alive
             */
            if (agora > timeoutCheckpoint) {
                if (!isTerminaThread()) {
                    comunicacaoService.enviarKeepAlive();
                    timeoutCheckpoint = agora + ((meioComunicacao.getTimeOutMeioDeComunicacao() + 20) * 5);
                }
            }
            if (!isTerminaThread()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ex) {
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

    }

    private void atualizarTempoAtual() {
        agora = System.currentTimeMillis();
    }

    private void resetCheckPoint() {
        timeoutCheckpoint = System.currentTimeMillis() + (meioComunicacao.getTimeOutMeioDeComunicacao() + 20);
    }

    public boolean isTerminaThread() {
        return terminaThread;
    }

    public void setTerminaThread(boolean terminaThread) {
        this.terminaThread = terminaThread;
    }

    @Override
    public void updateSendData() {
        resetCheckPoint();
    }

}

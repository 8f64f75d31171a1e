package br.com.BRISARO.programadorLinhaConvencional.model.comunicacao;

import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleIdioma;
import br.com.BRISARO.programadorLinhaConvencional.model.service.comunicacao.IComunicacaoService;
import br.com.BRISARO.programadorLinhaConvencional.view.IObserver;

import java.util.ResourceBundle;

/**
 * Esta classe é uma Thread de Background que reenvia a mensagem atual pelo meio de
 * comunicação até receber resposta, e trata a desconexão em caso de timeout ou
 * excesso de tentativas.
 */
public class Transmissor implements ControleIdioma, IObserver, Runnable {

    private final IMeioComunicacao meioComunicacao;
    private byte[] mensagemHaSerEnviada;
    volatile private boolean terminaThread;
    volatile private long agora;
    volatile private long timeoutCheckpoint; //tempo que vai encerrar e emitir mensagem de erro
    private int tentativasComunicacao;
    volatile private long reenvioCheckpoint; //tempo em que a mensagem será reenviada
    private IComunicacaoService comunicacaoService;
    private ResourceBundle resourceBundle;
    

    public Transmissor(IMeioComunicacao meioDeComunicacao, IComunicacaoService comunicacaoService) throws Exception {
        this.meioComunicacao = meioDeComunicacao;
        meioDeComunicacao.registerObserver(this);
        this.comunicacaoService = comunicacaoService;
    }

    @Override
    public void update() {
    }

    /**
     * Ao receber uma mensagem, adia o timeout do transmissor.
     *
     * @param dados dados recebidos nesta mensagem não empacotada
     */
    @Override
    public void update(byte[] dados) {
        resetCheckPoint();
    }
  
    @Override
        public void updateSendData() {
        }

    /**
     * Envia e reenvia a mensagem até a thread ser encerrada.
     */
    @Override
    public void run() {
        try {
            setTerminaThread(false);
            atualizarTempoAtual();
            /** Controlador de timeout*/
            timeoutCheckpoint = agora + (meioComunicacao.getTimeOutMeioDeComunicacao() * 5);
            /*** Com zero o primeiro envio é imediato ***/
            reenvioCheckpoint = 0;
        while (!isTerminaThread()) {
            Thread.sleep(1);
            /**
             * Não é para tentar enviar uma mensagem avulsa para a serial caso
             * ela esteja fechada.
             */
            if (isTerminaThread()) {
                break;
            }
            atualizarTempoAtual();
            if (isTerminaThread()) {
                break;
            }
                /**
                 * Lê se a mensagem está na hora de reenviar a mensagem.
                 */
                if(agora > reenvioCheckpoint){
                    if (agora < timeoutCheckpoint || isTerminaThread()) {
                        if (tentativasComunicacao >= 4) {
                            /**
                             * Número de tentativas excedido: encerra e informa a falha.
                             */
                            setTerminaThread(true);
                            resourceBundle = ResourceBundle.getBundle("internacionalizacao/Transmissor" + getIdiomaDoSistema());
                            comunicacaoService.tratarDesconexao(resourceBundle.getString("Transmissor.houve.prob.comunic"), resourceBundle.getString("Transmissor.numero.tentativas.excedidas"));
                        } else {
                            /**
                             * Antes de executar o método é possível que alguém tenha
                             * solicitado o encerramento da thread
                             */
                            if (!isTerminaThread()) {
                                meioComunicacao.enviarDados(mensagemHaSerEnviada);
                            }

                            reenvioCheckpoint = System.currentTimeMillis() + this.meioComunicacao.getTimeOutMeioDeComunicacao() + 20;
                            meioComunicacao.notifyObserversSendData();
                            tentativasComunicacao++;
                        }
                    } else {
                        /**
                         * Timeout atingido: encerra esta thread e informa a falha.
                         */
                        setTerminaThread(true);
                        resourceBundle = ResourceBundle.getBundle("internacionalizacao/Transmissor" + getIdiomaDoSistema());
                        comunicacaoService.tratarDesconexao(resourceBundle.getString("Transmissor.houve.prob.comunic"), resourceBundle.getString("transmissor.motivo.timeout"));
                    }

                }
            }

            finalize();

        } catch (Exception ex) {
            if (!(ex instanceof InterruptedException)) {
                resourceBundle = ResourceBundle.getBundle("internacionalizacao/Transmissor" + getIdiomaDoSistema());
                comunicacaoService.tratarDesconexao(resourceBundle.getString("Transmissor.houve.prob.comunic"), resourceBundle.getString("Transmissor.tente.novamente"));
                ex.printStackTrace(System.err);
            } else {
                Thread.currentThread().interrupt();
            }
    } catch(Throwable ex) {               
        GeradorLog geradorLog = new GeradorLog(ex);
        geradorLog.salvarLog();
       }
    }
/**
 * Define a mensagem a ser enviada e zera o contador de tentativas.
 * @param mensagemHaSerEnviada mensagem a ser enviada
 */
public void atualizarMensagemHaSerEnviada(final byte[] mensagemHaSerEnviada) {
    this.mensagemHaSerEnviada = mensagemHaSerEnviada;
    tentativasComunicacao = 0;
}

private void atualizarTempoAtual() {
    agora = System.currentTimeMillis();
}

private void resetCheckPoint() {
    timeoutCheckpoint = System.currentTimeMillis() + (meioComunicacao.getTimeOutMeioDeComunicacao() * 5);
}

public boolean isTerminaThread() {
    return terminaThread;
}

public void setTerminaThread(boolean terminaThread) {
    this.terminaThread = terminaThread;
}

@Override
public String getIdiomaDoSistema() {
    return Util.getUtil().getIdiomaDoSistema();
}
}

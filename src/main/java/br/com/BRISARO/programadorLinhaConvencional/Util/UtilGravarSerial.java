package br.com.BRISARO.programadorLinhaConvencional.Util;

import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleIdioma;
import br.com.BRISARO.programadorLinhaConvencional.controller.central.IControleCentral;
import br.com.BRISARO.programadorLinhaConvencional.view.GravarSerial;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * <h1>Objetivo:</h1>
 * <p>Utilizada para exibir mensagens de comunicação, alertas e etc. através da interface GravarSerial</p>
 * 
 */
public class UtilGravarSerial implements ControleIdioma{

    // Singleton
    private static UtilGravarSerial instance;
    /**
     * The dialog is created with the parent and controleCentral of the call that needs it. Later
     * calls for the same controleCentral reuse it; a call for another central gets a new one.
     */
    private GravarSerial telaGravarSerial = null;
    private IControleCentral controleCentralDaTela = null;

    private UtilGravarSerial() {
    }

    /**
     * Método estatico de singleton para retornar a instancia da classe
     * @return Uma instancia da classe UtilGravarSerial
     */
    public static UtilGravarSerial getUtil() {
        if (instance == null) {
            synchronized (UtilGravarSerial.class) {
                if (instance == null) {
                    instance = new UtilGravarSerial();
                }
            }
        }
        return instance;
    }

    /**
     * Método para exibir mensagens
     * 
     * @param msg1 (primeira mensagem)
     * @param msg2 (segunda mensagem)
     * @param parent (local/container de exibição da mensagem)
     * @param withError (exibe com erro)
     * @param controleCentral (valida se a gravação do serial ser terminou ou não)
     */
    public void mostraMensagem(String msg1, String msg2, JDialog parent, boolean withError, IControleCentral controleCentral) {
        try {
            // A reused dialog that is hidden has its typed values cleared before it is shown
            // again. A visible one is left as it is.
            if(telaGravarSerial != null && controleCentralDaTela == controleCentral) {
                if(!telaGravarSerial.isVisible()) {
                    apagarValoresDigitados();
                }
            } else {
                telaGravarSerial = new GravarSerial(parent, true, controleCentral);
                controleCentralDaTela = controleCentral;
            }


            // The dialog is run as a Runnable on a new daemon thread, so it does not keep the JVM
            // alive at exit.
            Thread thread = new Thread(telaGravarSerial);
            thread.setName("ThreadMensagem");
            if (thread.getState() == Thread.State.NEW) {

                thread.setDaemon(true);
                thread.setName("ThreadMensagem");
                thread.start();
            } else if (thread.getState() == Thread.State.TERMINATED) {
                thread = new Thread(telaGravarSerial);
                thread.setDaemon(true);
                thread.setName("ThreadMensagem");
                thread.start();
            }

        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            new GeradorLog(ex).salvarLog();
        }
    }

    /**
     * Método para exibir mensagens
     *
     * @param texto1 (primeira mensagem)
     * @param texto2 (segunda mensagem)
     * @param parent (local/container de exibição da mensagem)
     * @param withError
     * @param controleCentral (valida se a gravação do serial ser terminou ou não)
     */
    public void abrirTelaGravarSerial(String texto1, String texto2, JFrame parent, boolean withError, IControleCentral controleCentral) {
        try {
            // Same reuse rule as mostraMensagem: the dialog is created once per central and a hidden
            // dialog is cleared before reuse.
            if(telaGravarSerial != null && controleCentralDaTela == controleCentral) {
                if(!telaGravarSerial.isVisible()) {
                    apagarValoresDigitados();
                }
            } else {
                telaGravarSerial = new GravarSerial(parent, true, controleCentral);
                controleCentralDaTela = controleCentral;
            }


            Thread t = new Thread(telaGravarSerial);
            t.setName("ThreadMensagem");
            if (t.getState() == Thread.State.NEW) {

                t.setDaemon(true);
                t.setName("ThreadMensagem");
                t.start();
            } else if (t.getState() == Thread.State.TERMINATED) {
                t = new Thread(telaGravarSerial);
                t.setDaemon(true);
                t.setName("ThreadMensagem");
                t.start();
            }

        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            new GeradorLog(ex).salvarLog();
        }
    }

    /**
     * Método para fechar a tela exibida pelo método "abrirTelaGravarSerial".
     */
    public void fecharTela() {
        // Does nothing when no dialog has been created yet.
        if(telaGravarSerial != null) {
            telaGravarSerial.fecharTela();
        }

    }

    /**
     * Método para mostrar a tela de gravação do serial.
     *
     * @param texto1 (primeira mensagem)
     * @param texto2 (segunda mensagem)
     * @param parent (local/container de exibição da mensagem)
     * @param withError
     * @param controleCentral (valida se a gravação do serial ser terminou ou não)
     */
    public void mostraTelaGravarSerial(String texto1, String texto2, JFrame parent, boolean withError, IControleCentral controleCentral) {
        try {
            // Same reuse rule as mostraMensagem: the dialog is created once per central and a hidden
            // dialog is cleared before reuse.
            if(telaGravarSerial != null && controleCentralDaTela == controleCentral) {
                if(!telaGravarSerial.isVisible()) {
                    apagarValoresDigitados();
                }
            } else {
                telaGravarSerial = new GravarSerial(parent, true, controleCentral);     
                controleCentralDaTela = controleCentral;
            }


            Thread t = new Thread(telaGravarSerial);
            t.setName("ThreadMensagem");
            if (t.getState() == Thread.State.NEW) {

                t.setDaemon(true);
                t.setName("ThreadMensagem");
                t.start();
            } else if (t.getState() == Thread.State.TERMINATED) {
                t = new Thread(telaGravarSerial);
                t.setDaemon(true);
                t.setName("ThreadMensagem");
                t.start();
            }

        } catch (Exception ex) {
            ex.printStackTrace(System.err);
            new GeradorLog(ex).salvarLog();
        }
    }

    @Override
    public String getIdiomaDoSistema() {
        return Util.getUtil().getIdiomaDoSistema();
    }

    /**
     * Método para apagar os valores digitados nos campos de digitação
     */
    public void apagarValoresDigitados() {
        // The dialog must already exist; calling this before any of the show methods throws
        // NullPointerException.
        telaGravarSerial.apagarValoresDigitados();
    }
}

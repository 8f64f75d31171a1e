package br.com.BRISARO.programadorLinhaConvencional.Util;

import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleIdioma;
import br.com.BRISARO.programadorLinhaConvencional.view.Mensagem;

import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * <h1>Objetivo:</h1>
 * <p>Utilizada para exibir mensagens de comunicação, alertas e etc. através da interface Mensagem</p>
 * 
 */
public class UtilMensagens implements ControleIdioma {

    // Singleton
    private static UtilMensagens instance;

    /**
     * Static and loaded once in the constructor, so a language changed later is not picked up. If
     * loading fails, the error is logged and the field stays null.
     */
    private static ResourceBundle bundle;

    private UtilMensagens() {
        try {
            // For example, the "_en" suffix gives "internacionalizacao/UtilMensagens_en".
            bundle = ResourceBundle.getBundle("internacionalizacao/UtilMensagens" + getIdiomaDoSistema());
        } catch (Exception ex) {
            new GeradorLog(ex).salvarLog();
            Logger.getLogger(UtilMensagens.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Método estatico de singleton para retornar a instancia da classe
     * @return Uma instancia da classe UtilMensagens
     */
    public static UtilMensagens getUtil() {
        if (instance == null) {
            synchronized (UtilMensagens.class) {
                if (instance == null) {
                    instance = new UtilMensagens();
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
     */
    public void mostraMensagem(String msg1, String msg2, JDialog parent, boolean withError) {
        try {
            // A new dialog is built on every call. withError selects the error icon or the OK
            // icon, and the title comes from the bundle.
            Mensagem mensagem = new Mensagem(parent, true);
            if (withError) {
                mensagem.mostraMensagem("/figuras/Error_64x64.png", msg1, msg2, bundle.getString("UtilMensagens.comunicacao"));
            } else {
                mensagem.mostraMensagem("/figuras/OK_64x64.png", msg1, msg2, bundle.getString("UtilMensagens.comunicacao"));
            }

            // This thread is not marked daemon, so a message still running keeps the JVM alive.
            Thread thread = new Thread(mensagem);
            thread.setName("ThreadMensagem");
            if (thread.getState() == Thread.State.NEW) {
                thread.start();
            } else if (thread.getState() == Thread.State.TERMINATED) {
                thread = new Thread(mensagem);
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
     * @param withError (exibe com erro)
     */
    public void mostraMensagem(String texto1, String texto2, JFrame parent, boolean withError) {
        try {
            // Same as the JDialog overload, but with a JFrame parent.
            Mensagem mensagem = new Mensagem(parent, true);
            if (withError) {
                mensagem.mostraMensagem("/figuras/Error_64x64.png", texto1, texto2, bundle.getString("UtilMensagens.comunicacao"));
            } else {
                mensagem.mostraMensagem("/figuras/OK_64x64.png", texto1, texto2, bundle.getString("UtilMensagens.comunicacao"));
            }

            Thread t = new Thread(mensagem);
            t.setName("ThreadMensagem");
            if (t.getState() == Thread.State.NEW) {
                t.start();
            } else if (t.getState() == Thread.State.TERMINATED) {
                t = new Thread(mensagem);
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
}

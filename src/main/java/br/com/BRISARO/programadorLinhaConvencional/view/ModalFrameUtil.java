package br.com.BRISARO.programadorLinhaConvencional.view;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.concurrent.CountDownLatch;

/**
 * Mostra um JFrame como se fosse modal sobre a janela dona: a dona fica desabilitada e a chamada
 * só retorna quando o frame é fechado, sem parar o tratamento de eventos da tela.
 */
public class ModalFrameUtil {

    /**
     * O frame já deve estar visível. Na thread de eventos a espera é feita com um laço secundário
     * de eventos, para que a tela continue respondendo; em outra thread, a chamada apenas espera o
     * fechamento. A dona pode ser null.
     */
    public static void showAsModal(final Frame frame, final Frame owner) {

        final SecondaryLoop laco = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
        final CountDownLatch fechado = new CountDownLatch(1);

        if (owner != null) {
            owner.setEnabled(false);
        }

        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent evt) {
                frame.removeWindowListener(this);
                if (owner != null) {
                    owner.setEnabled(true);
                    owner.toFront();
                }
                fechado.countDown();
                laco.exit();
            }
        });

        // Um frame já descartado não gera mais windowClosed.
        if (!frame.isDisplayable()) {
            if (owner != null) {
                owner.setEnabled(true);
            }
            return;
        }

        if (EventQueue.isDispatchThread()) {
            laco.enter();
        } else {
            try {
                fechado.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}

package br.com.BRISARO.programadorLinhaConvencional.view;

import java.awt.Frame;

import javax.swing.JLabel;

import org.junit.Test;

import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.campo;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.pedirParaFechar;
import static org.junit.Assert.assertTrue;

/**
 * A mesma janela de mensagem, fechada pela barra de título depois de uma mensagem de uma linha,
 * mostra as duas linhas da mensagem seguinte.
 */
public class MensagemTest {

    @Test
    public void segundaLinhaApareceDepoisDeMensagemDeUmaLinha() throws Exception {
        Mensagem mensagem = new Mensagem((Frame) null, false);
        mensagem.mostraMensagem("/figuras/OK_64x64.png", "uma linha", "", "Mensagem");
        pedirParaFechar(mensagem);

        mensagem.mostraMensagem("/figuras/OK_64x64.png", "primeira linha", "segunda linha", "Mensagem");

        assertTrue(campo(mensagem, "labelTexto2", JLabel.class).isVisible());
    }
}

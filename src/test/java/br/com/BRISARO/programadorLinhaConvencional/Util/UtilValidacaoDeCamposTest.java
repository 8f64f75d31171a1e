package br.com.BRISARO.programadorLinhaConvencional.Util;

import br.com.BRISARO.programadorLinhaConvencional.enums.EnumTipoDeDadosTextField;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * O filtro de dígitos e letras de A a F aceita a letra A, digitada maiúscula ou minúscula.
 */
public class UtilValidacaoDeCamposTest {

    @Test
    public void letraADigitadaEntraMaiuscula() {
        KeyEvent tecla = new KeyEvent(new JTextField(), KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'a');

        UtilValidacaoDeCampos.getUtilValidacaoDeCampos().limitarNumMaxDigitosTxtFld(tecla,
                EnumTipoDeDadosTextField.NUMEROS_E_LETRAS_DE_A_ATE_F, 8);

        assertEquals('A', tecla.getKeyChar());
    }
}

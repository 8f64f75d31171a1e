/*
 * Filters keystrokes typed into Swing text fields and blocks the copy and paste shortcuts.
 * limitarNumMaxDigitosTxtFld first replaces a disallowed character with NUL according to the
 * chosen EnumTipoDeDadosTextField. It then applies a length cap. eliminarCtrl_C_V rebinds Ctrl+C
 * and Ctrl+V in the field's input map. Both methods expect the event source to be a JTextField,
 * and the cast throws ClassCastException otherwise.
 */
package br.com.BRISARO.programadorLinhaConvencional.Util;

import br.com.BRISARO.programadorLinhaConvencional.enums.EnumTipoDeDadosTextField;

import java.awt.event.KeyEvent;

import javax.swing.InputMap;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class UtilValidacaoDeCampos {

    /**
     * Created lazily on the first call to getUtilValidacaoDeCampos, which the private constructor
     * leaves as the only way to get an instance.
     */
    private static UtilValidacaoDeCampos instance;

    private UtilValidacaoDeCampos() {
    }

    public static UtilValidacaoDeCampos getUtilValidacaoDeCampos() {
        if (instance == null) {
            synchronized (UtilValidacaoDeCampos.class) {
                if (instance == null) {
                    instance = new UtilValidacaoDeCampos();
                }
            }
        }
        return instance;
    }

    /**
     * Suppresses a character by overwriting it with NUL, a control character that Swing text
     * components do not insert. A null tipoDados skips the filter and keeps only the length cap.
     */
    public void limitarNumMaxDigitosTxtFld(KeyEvent evt, EnumTipoDeDadosTextField tipoDados, int numMaxCampo1) {

        JTextField evt_fld = (JTextField) evt.getSource();
        if (null != tipoDados) {
            switch (tipoDados) {
                case NUMEROS:
                    if (((evt.getKeyChar() < 0x30) || (evt.getKeyChar() > 0x39))) {
                        evt.setKeyChar((char) 0x0);
                    }
                    break;

                case NUMEROS_E_LETRAS:
                    if (((evt.getKeyChar() >= 0x20) && (evt.getKeyChar() <= 0x20)) || // space
                            ((evt.getKeyChar() >= 0x2D) && (evt.getKeyChar() <= 0x2E)) || // -,.
                            ((evt.getKeyChar() >= 0x30) && (evt.getKeyChar() <= 0x39)) || //0..9
                            ((evt.getKeyChar() >= 0x41) && (evt.getKeyChar() <= 0x5A)) || //A..Z
                            ((evt.getKeyChar() >= 0x61) && (evt.getKeyChar() <= 0x7A)) || //a..z
                            ((evt.getKeyChar() >= 0x5F) && (evt.getKeyChar() <= 0x5F)) || //_
                            evt.getKeyChar() == 0x3A || evt.getKeyChar() == 0x40 // :,@
                            ) {
                    } else {
                        evt.setKeyChar((char) 0x0);
                    }
                    break;

                case NUMEROS_E_LETRAS_DE_A_ATE_F:
                    // Upper-casing before the test lets a typed 'a'..'f' pass and appear in the
                    // field as 'A'..'F'.
                    evt.setKeyChar(Character.toUpperCase(evt.getKeyChar()));

                    if (((evt.getKeyChar() >= 0x30) && (evt.getKeyChar() <= 0x39)) || //0..9
                            ((evt.getKeyChar() >= 0x41) && (evt.getKeyChar() <= 0x46)) //A..F
                            ) {
                    } else {
                        evt.setKeyChar((char) 0x0);
                    }
                    break;

                case TELEFONES:
                    if (((evt.getKeyChar() >= 0x23) && (evt.getKeyChar() <= 0x23)) || // # 23h
                            ((evt.getKeyChar() >= 0x2A) && (evt.getKeyChar() <= 0x2A)) || //*
                            ((evt.getKeyChar() >= 0x2C) && (evt.getKeyChar() <= 0x2C)) || //,
                            ((evt.getKeyChar() >= 0x30) && (evt.getKeyChar() <= 0x39)) //0..9
                            ) {
                    } else {
                        evt.setKeyChar((char) 0x0);
                    }
                    break;
                // Only lower-case letters are accepted here, so an upper-case letter is dropped
                // rather than converted.
                case CAMPO_IP_DESTINO:
                    if (((evt.getKeyChar() >= 0x2D) && (evt.getKeyChar() <= 0x2E)) || // -, .
                            ((evt.getKeyChar() >= 0x30) && (evt.getKeyChar() <= 0x39)) || //0..9
                            ((evt.getKeyChar() >= 0x61) && (evt.getKeyChar() <= 0x7A)) || //a..z
                            ((evt.getKeyChar() >= 0x5F) && (evt.getKeyChar() <= 0x5F))
                            ) {
                    } else {
                        evt.setKeyChar((char) 0x0);
                    }

                    break;

                // Unlike the other cases this is a deny list: only the five listed characters are
                // removed, and everything else passes, including accented letters.
                case CAMPO_NOME_CLIENTE:
                    if ((evt.getKeyChar() == 0x2F) || //    "/"
                            (evt.getKeyChar() == 0x5C) || //    "\" 
                            (evt.getKeyChar() == 0x3A) || //    ":" 
                            (evt.getKeyChar() == 0x2A) || //    "*"       
                            (evt.getKeyChar() == 0x22)  //    '"' 
                            ) {
                        evt.setKeyChar((char) 0x0);
                    }

                    break;
            }
        }

        //verifica se a quantidade de dígitos já atingiu a quantidade máxima e desabilita a digitação
        if ((evt_fld.getText().length() == numMaxCampo1) && (evt_fld.getSelectedText() == null)) {
            evt.setKeyChar((char) 0x0);
        }

    }

    //método que elimina dos campos texto as teclas referentes a copiar e colar textos
    public void eliminarCtrl_C_V(KeyEvent evt) {

        JTextField evt_fld = (JTextField) evt.getSource();

        InputMap inputMap = evt_fld.getInputMap();
        // "beep" is the text components' beep action name, so these strokes no longer reach copy
        // or paste. The bindings stay on the field, and calling this on every event only re-puts
        // the same entries.
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_DOWN_MASK), "beep");
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK), "beep");
    }
}

package br.com.BRISARO.programadorLinhaConvencional.view.Acessus;

import java.awt.event.FocusEvent;

import javax.swing.JPasswordField;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * A confirmação das senhas mestre e do instalador é conferida com a senha digitada ao perder o foco.
 */
public class PanelUsuariosAcessusTest {

    @Test
    public void confirmacaoDiferenteDaSenhaEApagada() throws Exception {
        PanelUsuariosAcessus painel = new PanelUsuariosAcessus(null, 0);
        painel.getPasswordFieldSenhaMestre().setText("1234");
        painel.getPasswordFieldSenhaUsuario().setText("5678");
        JPasswordField confirmaMestre = painel.getPasswordFieldConfirmaSenhaMestre();
        JPasswordField confirmaUsuario = painel.getPasswordFieldConfirmaSenhaUsuario();

        confirmaMestre.setText("1243");
        painel.validarConfirmacaoSenhaMestreComQuatroDigitos(new FocusEvent(confirmaMestre, FocusEvent.FOCUS_LOST));
        confirmaUsuario.setText("5687");
        painel.validarConfirmacaoSenhaUsuarioComQuatroDigitos(new FocusEvent(confirmaUsuario, FocusEvent.FOCUS_LOST));

        assertEquals("", new String(confirmaMestre.getPassword()));
        assertEquals("", new String(confirmaUsuario.getPassword()));

        confirmaMestre.setText("1234");
        painel.validarConfirmacaoSenhaMestreComQuatroDigitos(new FocusEvent(confirmaMestre, FocusEvent.FOCUS_LOST));

        assertEquals("1234", new String(confirmaMestre.getPassword()));
    }
}

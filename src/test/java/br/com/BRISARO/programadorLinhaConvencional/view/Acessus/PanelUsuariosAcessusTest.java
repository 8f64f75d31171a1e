/*
 * Tests PanelUsuariosAcessus by building it directly with null and 0 and calling its handlers with
 * synthetic focus and key events instead of real focus changes. The tests check that a
 * confirmation differing from its typed password is cleared and a matching one kept. They trace a
 * short user password into the memory service and then back to empty on both sides. They also
 * check tab enablement without permission.
 */
package br.com.BRISARO.programadorLinhaConvencional.view.Acessus;

import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;
import br.com.BRISARO.programadorLinhaConvencional.model.e2prom.E2PROMAcessus;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.Test;

import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.componente;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Ao perder o foco, a confirmação das senhas mestre e do instalador é conferida com a senha
 * digitada, e a senha de usuário inválida é apagada. Sem permissão, a guia dos usuários fica
 * desabilitada e a do mestre não.
 */
public class PanelUsuariosAcessusTest {

    @Test
    public void confirmacaoDiferenteDaSenhaEApagada() throws Exception {
        // No owner window is given, so the panel is never shown and its handlers are called by
        // hand.
        PanelUsuariosAcessus painel = new PanelUsuariosAcessus(null, 0);
        painel.getPasswordFieldSenhaMestre().setText("1234");
        painel.getPasswordFieldSenhaUsuario().setText("5678");
        JPasswordField confirmaMestre = painel.getPasswordFieldConfirmaSenhaMestre();
        JPasswordField confirmaUsuario = painel.getPasswordFieldConfirmaSenhaUsuario();

        // 1243 has the same four digits as 1234 in another order, so only the comparison with the
        // password can clear it. The user confirmation 5687 against 5678 is cleared the same way.
        confirmaMestre.setText("1243");
        painel.validarConfirmacaoSenhaMestreComQuatroDigitos(new FocusEvent(confirmaMestre, FocusEvent.FOCUS_LOST));
        confirmaUsuario.setText("5687");
        painel.validarConfirmacaoSenhaUsuarioComQuatroDigitos(new FocusEvent(confirmaUsuario, FocusEvent.FOCUS_LOST));

        assertEquals("", new String(confirmaMestre.getPassword()));
        assertEquals("", new String(confirmaUsuario.getPassword()));

        // Once the confirmation equals the master password, the same handler leaves it in place.
        confirmaMestre.setText("1234");
        painel.validarConfirmacaoSenhaMestreComQuatroDigitos(new FocusEvent(confirmaMestre, FocusEvent.FOCUS_LOST));

        assertEquals("1234", new String(confirmaMestre.getPassword()));
    }

    @Test
    public void senhaDeUsuarioInvalidaApagadaNaTelaEApagadaNaMemoria() throws Exception {
        // A fresh E2PROMAcessus is installed in the shared memory service so user 4's password
        // starts from new memory rather than one left by another test.
        ServiceLocator.getAcessusAcessoMemoriaService().setMemoria(new E2PROMAcessus());
        PanelUsuariosAcessus painel = new PanelUsuariosAcessus(null, 0);
        // The user tabs are created before addEventos so the listeners attach to fields that
        // already exist.
        painel.adicionaPaineisAbasUsuarioDinamicamente();
        painel.addEventos();
        // Guia dos usuários 1 a 10.
        componente(painel, JTabbedPane.class).setSelectedIndex(1);
        // Panel index 3 corresponds to user 4 in the memory service, as the getSenhaUsuario(4)
        // checks below show.
        JTextField senha = componente(painel.getPaineisCamposUsuarios()[3], "senhaUsuario", JTextField.class);

        senha.setText("12");
        // Os ouvintes do campo, chamados direto: pelo dispatchEvent só o dono do foco recebe o evento.
        for (KeyListener ouvinte : senha.getKeyListeners()) {
            // The key release alone writes "12" into memory. The focus loss that follows must then
            // clear the short password both on screen and in memory.
            ouvinte.keyReleased(new KeyEvent(senha, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_2, '2'));
        }
        assertEquals("12", ServiceLocator.getAcessusAcessoMemoriaService().getSenhaUsuario(4));
        for (FocusListener ouvinte : senha.getFocusListeners()) {
            ouvinte.focusLost(new FocusEvent(senha, FocusEvent.FOCUS_LOST));
        }

        assertEquals("", senha.getText());
        assertEquals("", ServiceLocator.getAcessusAcessoMemoriaService().getSenhaUsuario(4));
    }

    @Test
    public void semPermissaoAGuiaDosUsuariosFicaDesabilitada() throws Exception {
        PanelUsuariosAcessus painel = new PanelUsuariosAcessus(null, 0);
        painel.adicionaPaineisAbasUsuarioDinamicamente();

        // Without permission, only the users tab is disabled.
        painel.configurarAbaUsuarioDeAcordoComPermissão(false);

        JTabbedPane abas = componente(painel, JTabbedPane.class);
        // Index 0 is the master tab and stays enabled; index 1 is the users 1 to 10 tab.
        assertTrue(abas.isEnabledAt(0));
        assertFalse(abas.isEnabledAt(1));
    }
}

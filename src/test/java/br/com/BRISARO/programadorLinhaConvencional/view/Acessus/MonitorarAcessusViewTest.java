/*
 * Runs the MonitorarAcessusView monitor screen end to end against a CentralSimulada listening on
 * TCP. Each test starts the program through the Telas helpers, waits for the window, finds Swing
 * components by name, and polls the simulated central until a command's effect shows there. A
 * fresh central is started before each test. Teardown stops the shared AcessusComunicacaoService's
 * keep-alive and monitor update thread and disconnects it before the windows and the central are
 * closed. The service comes from ServiceLocator, so its state carries over between tests unless
 * that teardown runs.
 */
package br.com.BRISARO.programadorLinhaConvencional.view.Acessus;

import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;
import br.com.BRISARO.programadorLinhaConvencional.model.service.comunicacao.AcessusComunicacaoService;

import centralsimulada.CentralSimulada;

import java.io.File;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.campo;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.clicar;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.componente;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.esperar;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.esquecerTelaDeProgramacao;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.fecharJanelas;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.iniciarPeloInicializador;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.janela;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.keepAliveSegueDepois;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.mensagemDoMonitor;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.pararKeepAlive;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.pedirParaFechar;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.programacaoPadrao;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * O monitor da Acessus contra a central simulada, aberto pelos argumentos do inicializador
 * (ActiveNet) e pela tela de programação: mostra o status dela e os botões chegam até ela.
 */
public class MonitorarAcessusViewTest {

    /**
     * One test replaces this field with a central of another model, so teardown always closes
     * whichever central is current.
     */
    private CentralSimulada central;

    @Before
    public void ligarCentral() throws Exception {
        central = new CentralSimulada("Acessus");
        // The helpers below receive the central object itself, not a port number.
        central.iniciarTcp(0);
    }

    @After
    public void desligar() throws Exception {
        // Teardown runs even after a failed test, and the service's threads are stopped and
        // disconnected before the central they talk to is closed.
        pararKeepAlive(ServiceLocator.getAcessusComunicacaoService());
        // This update thread may have been started by the monitor screen or directly by the
        // keep-alive test, so it is stopped in every case.
        ServiceLocator.getAcessusComunicacaoService().pararThreadControladorComandoAtualizacaoTelaMonitorar();
        ServiceLocator.getAcessusComunicacaoService().desconectar();
        fecharJanelas();
        central.fechar();
    }

    @Test
    public void abertoPeloInicializadorMostraOStatusEComandaACentral() throws Exception {
        // The test sets partition 2 armed with siren, zone 3 status 7, problem bits 0x04 and a
        // trigger record. The assertions expect partition 2's button to offer disarm, zone 3 and
        // Problema2 in red, Problema3 in green, and one trigger entry naming zone 3.
        central.setParticao(2, CentralSimulada.PARTICAO_ARMADA | CentralSimulada.SIRENE);
        central.setZona(3, 7);
        central.setProblemas(0x04);
        central.setRegistroDisparo((byte) 0x20, (byte) 0, (byte) 0);

        // File.list returns null for a missing directory, so the Trouble directory must exist. The
        // final assertion requires the same file count at the end, so any file written there
        // during the session fails the test.
        int logsAntes = new File("Trouble").list().length;
        // This runs before launching so a programming screen left on the shared service by an
        // earlier test does not affect this launcher-started monitor.
        esquecerTelaDeProgramacao(ServiceLocator.getAcessusComunicacaoService());
        iniciarPeloInicializador("Monitorar", "Acessus", central);

        MonitorarAcessusView tela = esperar(() -> janela(MonitorarAcessusView.class));
        // The bundle name ends with the system language suffix, so the expected labels match
        // whatever locale runs the test.
        ResourceBundle textos = ResourceBundle.getBundle("internacionalizacao/MonitorarAcessusView" + Util.getUtil().getIdiomaDoSistema());
        String armar = textos.getString("MonitorarAcessusView.armar");
        String desarmar = textos.getString("MonitorarAcessusView.desarmar");
        // Each partition button's text flips between the armar and desarmar labels, which is how
        // the tests read a partition's state from the screen.
        JButton particao1 = componente(tela, "Armar_DesarmarPart1", JButton.class);
        JButton particao2 = componente(tela, "Armar_DesarmarPart2", JButton.class);

        // O status chega por outra thread, que atualiza o registro de disparo por último.
        JList<?> registro = componente(tela, "RegistroDisparo", JList.class);
        // The test waits for exactly one entry because the trigger list is filled last. Once it
        // appears, the other fields are already set, so the assertions below need no wait.
        esperar(() -> registro.getModel().getSize() == 1);
        assertEquals(textos.getString("MonitorarAcessusView.disparo.zona") + " 3", registro.getModel().getElementAt(0));
        assertEquals(desarmar, particao2.getText());
        assertEquals(armar, particao1.getText());
        assertEquals(GerenciadorDeCores.vermelho, componente(tela, "StatusZona3", JPanel.class).getBackground());
        assertEquals(GerenciadorDeCores.vermelho, componente(tela, "Problema2", JPanel.class).getBackground());
        assertEquals(GerenciadorDeCores.verde, componente(tela, "Problema3", JPanel.class).getBackground());

        // Partition 1 starts disarmed. The click must arm it at the central, and then a separate
        // wait checks that the label flips to desarmar.
        comandar(particao1, () -> central.getParticao(1) == CentralSimulada.PARTICAO_ARMADA);
        esperar(() -> desarmar.equals(particao1.getText()));

        comandar(particao2, () -> central.getParticao(2) == CentralSimulada.PARTICAO_DESARMADA);
        esperar(() -> armar.equals(particao2.getText()));

        // The same PGM1 button is clicked twice: first it turns the output on, confirmed by
        // StatusPGM1 turning green, then it turns it off. The button is looked up again for each
        // click.
        comandar(componente(tela, "Ligar_DesacionarPGM1", JButton.class), () -> central.isPgmLigada(1));
        esperar(() -> GerenciadorDeCores.verde.equals(componente(tela, "StatusPGM1", JPanel.class).getBackground()));
        comandar(componente(tela, "Ligar_DesacionarPGM1", JButton.class), () -> !central.isPgmLigada(1));

        // Checking zone 5's box does nothing on its own; the InibirZonas button sends the
        // selection. Zone 4 staying uninhibited shows that only checked zones are sent.
        componente(tela, "InibirZona5", JCheckBox.class).setSelected(true);
        comandar(componente(tela, "InibirZonas", JButton.class), () -> central.isZonaInibida(5));
        assertEquals(false, central.isZonaInibida(4));
        assertEquals(logsAntes, new File("Trouble").list().length);
    }

    @Test
    public void abertoDaTelaDeProgramacaoFicaModalSobreElaAteFechar() throws Exception {
        // A mesma programação da central nova: conectar não dispara a leitura automática.
        central.setMemoria(programacaoPadrao(EnumCentrais.ACESSUS));
        // Partition 2 is armed so the first status reaching the monitor is visible as its button
        // reading desarmar.
        central.setParticao(2, CentralSimulada.PARTICAO_ARMADA);
        iniciarPeloInicializador("Programar", "Acessus", central);
        AcessusView programacao = esperar(() -> janela(AcessusView.class));
        JButton monitorar = componente(programacao, "jBtnMonitorar", JButton.class);
        // The monitor button is enabled only once the programming screen is connected, so the test
        // waits for it before clicking.
        esperar(monitorar::isEnabled);

        clicar(monitorar);

        MonitorarAcessusView tela = esperar(() -> janela(MonitorarAcessusView.class));
        ResourceBundle textos = ResourceBundle.getBundle("internacionalizacao/MonitorarAcessusView" + Util.getUtil().getIdiomaDoSistema());
        JButton particao1 = componente(tela, "Armar_DesarmarPart1", JButton.class);
        // O status só chega ao monitor enquanto a tela de programação espera ele fechar.
        esperar(() -> textos.getString("MonitorarAcessusView.desarmar").equals(componente(tela, "Armar_DesarmarPart2", JButton.class).getText()));
        // The programming window stays disabled while the monitor is open, which is how modality
        // is checked.
        assertFalse(programacao.isEnabled());
        comandar(particao1, () -> central.getParticao(1) == CentralSimulada.PARTICAO_ARMADA);

        // The window is closed as the user would close it. The programming window must then be
        // re-enabled, and the monitor must no longer be displayable.
        pedirParaFechar(tela);

        esperar(programacao::isEnabled);
        assertFalse(tela.isDisplayable());
    }

    @Test
    public void soComOMonitorASenhaErradaEOutroModeloMostramAMensagem() throws Exception {
        ResourceBundle textos = ResourceBundle.getBundle("internacionalizacao/Active100ComunicacaoService" + Util.getUtil().getIdiomaDoSistema());
        // Forced login status 2 is expected to surface as the wrong-password text from the
        // Active100ComunicacaoService bundle.
        central.setStatusLoginForcado(2);
        assertEquals(textos.getString("Active100ComunicacaoService.senha.incorreta"), mensagemDoMonitor("Acessus", ServiceLocator.getAcessusComunicacaoService(), central));
        // The windows and the first central are closed before the field is replaced. The teardown
        // then closes the second central.
        fecharJanelas();
        central.fechar();
        central = new CentralSimulada("ECR18Cloud");
        central.iniciarTcp(0);
        // The same Acessus service against a central of another model must report the
        // incompatible-model message.
        assertEquals(textos.getString("Active100ComunicacaoService.modelo.incompativel"), mensagemDoMonitor("Acessus", ServiceLocator.getAcessusComunicacaoService(), central));
    }

    @Test
    public void keepAliveReiniciadoComOMonitorRodandoParaOAnteriorESegueOMonitor() throws Exception {
        AcessusComunicacaoService servico = ServiceLocator.getAcessusComunicacaoService();
        // The helper's result must be false after the monitor thread is started and the keep-alive
        // is then started again.
        assertFalse(keepAliveSegueDepois("Acessus", servico, central, () -> {
            servico.iniciarThreadControladorComandoAtualizacaoTelaMonitorar();
            servico.iniciarThreadControladorKeepAlive();
            return null;
        }));
        // The monitor thread is read by reflection from threadAtualMonitorar and must still be
        // alive after the keep-alive restart.
        assertTrue(campo(servico, "threadAtualMonitorar", Thread.class).isAlive());
    }

    /**
     * Clica como o usuário e espera o efeito na central.
     */
    private void comandar(JButton botao, Callable<Boolean> efeito) throws Exception {
        // The click goes through the Telas helper, and esperar then polls the given condition on
        // the central until it holds.
        clicar(botao);
        esperar(efeito);
    }
}

/*
 * Checks the ECR18Cloud monitor against a simulated central: each test starts that central on a
 * free TCP port, launches the program through Telas as an outside launcher would, and polls the
 * Swing state with esperar until the expected screen appears. The @After undoes everything a test
 * may leave running in the communication service, which is shared by the whole JVM. It stops the
 * keep-alive and the monitor update thread, disconnects, disposes every window and only then
 * closes the central, so the next test gets neither stale threads nor an open connection.
 */
package br.com.BRISARO.programadorLinhaConvencional.view.ECR18Cloud;

import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;
import br.com.BRISARO.programadorLinhaConvencional.model.service.comunicacao.ECR18CloudComunicacaoService;

import centralsimulada.CentralSimulada;

import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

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

/**
 * O monitor da ECR18Cloud contra a central simulada, aberto pelos argumentos do inicializador
 * (ActiveNet) e pela tela de programação: mostra o status dela e arma e desarma as partições.
 */
public class MonitorarECR18CloudViewTest {

    private CentralSimulada central;

    @Before
    public void ligarCentral() throws Exception {
        central = new CentralSimulada("ECR18Cloud");
        // Port 0 lets the system pick a free port; iniciarPeloInicializador reads it back with
        // getPortaTcp.
        central.iniciarTcp(0);
    }

    @After
    public void desligar() throws Exception {
        pararKeepAlive(ServiceLocator.getECR18CloudComunicacaoService());
        ServiceLocator.getECR18CloudComunicacaoService().pararThreadControladorComandoAtualizacaoTelaMonitorar();
        ServiceLocator.getECR18CloudComunicacaoService().desconectar();
        fecharJanelas();
        central.fechar();
    }

    @Test
    public void abertoPeloInicializadorMostraOStatusEArmaEDesarma() throws Exception {
        // Partition 2 starts armed and zone 2 is given state 7, which the test expects to paint
        // StatusZona2 red; partition 1 is left as the simulator creates it, and its button is
        // expected to offer arming.
        central.setParticao(2, CentralSimulada.PARTICAO_ARMADA);
        central.setZona(2, 7);

        // Counts the entries in the Trouble directory so the last line can check that this run
        // added none.
        int logsAntes = new File("Trouble").list().length;
        // Clears the programming-screen control left by an earlier test, so the service looks like
        // a program started only to monitor.
        esquecerTelaDeProgramacao(ServiceLocator.getECR18CloudComunicacaoService());
        iniciarPeloInicializador("Monitorar", "ECR18Cloud", central);

        MonitorarECR18CloudView tela = esperar(() -> janela(MonitorarECR18CloudView.class));
        // The bundle name takes the configured language as a suffix, so the expected button labels
        // follow whatever language the system uses.
        ResourceBundle textos = ResourceBundle.getBundle("internacionalizacao/MonitorarECR18CloudView" + Util.getUtil().getIdiomaDoSistema());
        String armar = textos.getString("MonitorarECR18CloudView.armar");
        String desarmar = textos.getString("MonitorarECR18CloudView.desarmar");
        JButton particao1 = componente(tela, "Armar_DesarmarPart1", JButton.class);
        JButton particao2 = componente(tela, "Armar_DesarmarPart2", JButton.class);

        // The status reaches the screen asynchronously, so these are polled waits and not
        // immediate asserts.
        esperar(() -> GerenciadorDeCores.vermelho.equals(componente(tela, "StatusZona2", JPanel.class).getBackground()));
        esperar(() -> desarmar.equals(particao2.getText()));
        assertEquals(armar, particao1.getText());

        // Each click is checked twice: the simulated central must change state, and then the
        // button label must flip to the opposite action.
        clicar(particao1);
        esperar(() -> central.getParticao(1) == CentralSimulada.PARTICAO_ARMADA);
        esperar(() -> desarmar.equals(particao1.getText()));

        clicar(particao2);
        esperar(() -> central.getParticao(2) == CentralSimulada.PARTICAO_DESARMADA);
        esperar(() -> armar.equals(particao2.getText()));
        // No new entry in Trouble means the whole exchange ran without the program writing a log
        // file there.
        assertEquals(logsAntes, new File("Trouble").list().length);
    }

    @Test
    public void abertoDaTelaDeProgramacaoFicaModalSobreElaAteFechar() throws Exception {
        // A mesma programação da central nova: conectar não dispara a leitura automática.
        central.setMemoria(programacaoPadrao(EnumCentrais.ECR18CLOUD));
        // Partition 2 is armed so that, once the monitor receives the status, its button must show
        // the disarm label.
        central.setParticao(2, CentralSimulada.PARTICAO_ARMADA);
        iniciarPeloInicializador("Programar", "ECR18Cloud", central);
        ECR18CloudView programacao = esperar(() -> janela(ECR18CloudView.class));
        JButton monitorar = componente(programacao, "jBtnMonitorar", JButton.class);
        // The button is only clicked after it becomes enabled, which the test takes as the
        // connection being ready.
        esperar(monitorar::isEnabled);

        // clicar goes through invokeLater, so the modal monitor it opens does not block the test
        // thread.
        clicar(monitorar);

        MonitorarECR18CloudView tela = esperar(() -> janela(MonitorarECR18CloudView.class));
        ResourceBundle textos = ResourceBundle.getBundle("internacionalizacao/MonitorarECR18CloudView" + Util.getUtil().getIdiomaDoSistema());
        // O status só chega ao monitor enquanto a tela de programação espera ele fechar.
        esperar(() -> textos.getString("MonitorarECR18CloudView.desarmar").equals(componente(tela, "Armar_DesarmarPart2", JButton.class).getText()));
        // While the monitor is open the programming screen must stay disabled, which is what makes
        // the monitor modal over it.
        assertFalse(programacao.isEnabled());

        pedirParaFechar(tela);

        esperar(programacao::isEnabled);
        // After WINDOW_CLOSING the monitor must be disposed, not just hidden.
        assertFalse(tela.isDisplayable());
    }

    @Test
    public void pararOKeepAliveDepoisDoMonitorParaOKeepAlive() throws Exception {
        ECR18CloudComunicacaoService servico = ServiceLocator.getECR18CloudComunicacaoService();
        // keepAliveSegueDepois waits for a keep-alive thread newer than any earlier one, runs
        // these calls and joins that thread for 2 s; false means the keep-alive ended after the
        // monitor thread was started and stopped and then stopKeepAlive was called.
        assertFalse(keepAliveSegueDepois("ECR18Cloud", servico, central, () -> {
            servico.iniciarThreadControladorComandoAtualizacaoTelaMonitorar();
            servico.pararThreadControladorComandoAtualizacaoTelaMonitorar();
            servico.pararThreadControladorKeepAlive();
            return null;
        }));
    }

    @Test
    public void soComOMonitorCentralDeOutroModeloMostraAMensagem() throws Exception {
        // Swaps in a central that reports the Acessus model, on a new port; @After then closes
        // this one.
        central.fechar();
        central = new CentralSimulada("Acessus");
        central.iniciarTcp(0);
        ResourceBundle textos = ResourceBundle.getBundle("internacionalizacao/ECR18CloudComunicacaoService" + Util.getUtil().getIdiomaDoSistema());
        // The monitor is expected to show the service's incompatible-model text in its first
        // message label.
        assertEquals(textos.getString("ECR18CloudComunicacaoService.modelo.incompativel"), mensagemDoMonitor("ECR18Cloud", ServiceLocator.getECR18CloudComunicacaoService(), central));
    }
}

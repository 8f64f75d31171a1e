/*
 * Opens each model's programming screen through the launcher against a CentralSimulada and clicks
 * its diagnostic button. It waits for the DiagnosticoView dialog to show fields from the central's
 * reply, then closes the dialog. Both models share verDiagnostico, which loads the default
 * programming file into the central so connecting does not start a read. Teardown stops both
 * keep-alives, disconnects only the service whose window is open, closes all windows and closes
 * the central. A separate test checks that stopping the keep-alive after a diagnostic round leaves
 * it stopped.
 */
package br.com.BRISARO.programadorLinhaConvencional.view;

import br.com.BRISARO.programadorLinhaConvencional.controller.IControleDiagnostico;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;
import br.com.BRISARO.programadorLinhaConvencional.model.service.comunicacao.AcessusComunicacaoService;
import br.com.BRISARO.programadorLinhaConvencional.view.Acessus.AcessusView;
import br.com.BRISARO.programadorLinhaConvencional.view.ECR18Cloud.ECR18CloudView;

import centralsimulada.CentralSimulada;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.clicar;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.componente;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.esperar;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.fecharJanelas;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.iniciarPeloInicializador;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.janela;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.keepAliveSegueDepois;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.pararKeepAlive;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * O botão de diagnóstico da tela de programação de cada modelo, conectada à central simulada por
 * ActiveNet: a tela de diagnóstico pede o diagnóstico à central e mostra os campos da resposta.
 */
public class DiagnosticoViewTest {

    /**
     * Each test creates this central itself, since the model differs from test to test.
     */
    private CentralSimulada central;

    @After
    public void desligar() throws Exception {
        // Both keep-alives are stopped because the test does not record which model ran.
        // Disconnecting is limited to the service whose programming window exists.
        pararKeepAlive(ServiceLocator.getAcessusComunicacaoService());
        pararKeepAlive(ServiceLocator.getECR18CloudComunicacaoService());
        if (janela(AcessusView.class) != null) {
            ServiceLocator.getAcessusComunicacaoService().desconectar();
        }
        if (janela(ECR18CloudView.class) != null) {
            ServiceLocator.getECR18CloudComunicacaoService().desconectar();
        }
        fecharJanelas();
        central.fechar();
    }

    @Test
    public void acessusMostraOsCamposDoDiagnosticoDaCentral() throws Exception {
        verDiagnostico("Acessus", EnumCentrais.ACESSUS, AcessusView.class);
    }

    @Test
    public void ecr18CloudMostraOsCamposDoDiagnosticoDaCentral() throws Exception {
        verDiagnostico("ECR18Cloud", EnumCentrais.ECR18CLOUD, ECR18CloudView.class);
    }

    @Test
    public void acessusPararOKeepAliveDepoisDoDiagnosticoParaOKeepAlive() throws Exception {
        central = new CentralSimulada("Acessus");
        central.iniciarTcp(0);
        AcessusComunicacaoService servico = ServiceLocator.getAcessusComunicacaoService();
        // The diagnostic thread is started and stopped, then the keep-alive is stopped, and the
        // helper must report that the keep-alive does not continue.
        assertFalse(keepAliveSegueDepois("Acessus", servico, central, () -> {
            servico.iniciarThreadControladorComandoDiagnostico();
            servico.pararThreadControladorComandoDiagnostico();
            servico.pararThreadControladorKeepAlive();
            return null;
        }));
    }

    private void verDiagnostico(String modelo, EnumCentrais tipo, Class<? extends Window> tela) throws Exception {
        // The same model string goes to the simulated central and to the launcher, so they agree.
        central = new CentralSimulada(modelo);
        // A mesma programação da central nova: conectar não dispara a leitura automática.
        central.setMemoria(Files.readAllBytes(Paths.get("db", "ProgPadrao" + tipo.getDescricao() + "_V" + tipo.ultima_versao_prog_padrao + ".xml")));
        // The memory comes from the db file named from the model's description and its latest
        // default-programming version, the same file the program uses as its default.
        central.iniciarTcp(0);
        iniciarPeloInicializador("Programar", modelo, central);
        Window programacao = esperar(() -> janela(tela));
        JButton diagnostico = componente(programacao, "jBtnDiagnostico", JButton.class);
        // The diagnostic button is enabled only after the connection, so the test waits before
        // clicking.
        esperar(diagnostico::isEnabled);

        clicar(diagnostico);

        DiagnosticoView dialogo = esperar(() -> janela(DiagnosticoView.class));
        // A resposta chega por outra thread, que preenche os campos do GPRS por último.
        JTextField conexaoGPRS = componente(dialogo, IControleDiagnostico.STATUS_CONEXAO_GPRS, JTextField.class);
        // The test waits for the GPRS field because it is filled last; the Ethernet fields below
        // are already set by then.
        esperar(() -> "0000".equals(conexaoGPRS.getText()));
        assertEquals("0", componente(dialogo, IControleDiagnostico.STATUS_COMUNICACAO_ETHERNET, JTextField.class).getText());
        // The text is trimmed because only the model and version text is compared, not any
        // surrounding padding.
        assertEquals("ETH1 V100", componente(dialogo, IControleDiagnostico.MODELO_VERSAO_MODULO_ETHERNET, JTextField.class).getText().trim());

        // The closing event is dispatched on the EDT with invokeAndWait, so the dialog's close
        // handling has run by the time the assertion checks that it is no longer displayable.
        SwingUtilities.invokeAndWait(() -> dialogo.dispatchEvent(new WindowEvent(dialogo, WindowEvent.WINDOW_CLOSING)));
        assertFalse(dialogo.isDisplayable());
    }
}

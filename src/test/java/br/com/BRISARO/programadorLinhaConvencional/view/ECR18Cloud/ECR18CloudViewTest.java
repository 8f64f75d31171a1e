/*
 * Exercises the ECR18Cloud programming screen through a ControleCentralECR18Cloud created from a
 * launcher-style map, with a CentralSimulada on the other end of a serial or Ethernet connection.
 * Before each test, the simulated central gets the default programming, so connecting does not
 * trigger an automatic read. Tests touch Swing only through naEdt or the Telas helpers, and they
 * poll with aguardar for results that arrive from other threads. Teardown closes the view when one
 * is open, closes the central and all windows, and deletes the events that one test stores.
 */
package br.com.BRISARO.programadorLinhaConvencional.view.ECR18Cloud;

import br.com.BRISARO.programadorLinhaConvencional.controller.ControlePrincipal;
import br.com.BRISARO.programadorLinhaConvencional.controller.central.ControleCentralECR18Cloud;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;
import br.com.BRISARO.programadorLinhaConvencional.view.PrincipalView;

import centralsimulada.CentralSimulada;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.aguardar;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.aguardarJanela;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.campo;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.clicar;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.componente;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.conectarPelaEthernet;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.conectarPelaSerial;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.criarTelaNaEdt;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.escolherArquivo;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.fecharJanelas;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.guardarEvento;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.matrizLocal;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.naEdt;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.pedirParaFechar;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.programacaoPadrao;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Os trabalhos da tela de programação da ECR18Cloud, pelo ControleCentralECR18Cloud e pela tela
 * real, com a central simulada do outro lado da conexão.
 */
public class ECR18CloudViewTest {

    // Outro link que o dos testes da Acessus, para rodarem juntos.
    private static final String PORTA_SERIAL = "/dev/ttyS86";
    /**
     * Events for listaOsEventosGuardadosDaCentral are stored under this serial, and these IDs are
     * deleted after every test so runs do not accumulate rows.
     */
    private static final long SERIAL_COM_EVENTOS = 0x4C00F0F0L;
    private static final long[] IDS_EVENTOS = {960001L, 960002L};

    /**
     * The save-and-reopen test writes into this folder, which JUnit deletes after each test.
     */
    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    private CentralSimulada centralSimulada;
    private ControleCentralECR18Cloud controle;
    private ECR18CloudView view;
    /**
     * The same default bytes serve as the simulated central's memory and as the expected local
     * matrix.
     */
    private byte[] programacaoPadrao;

    @Before
    public void iniciarCentralSimulada() throws Exception {
        programacaoPadrao = programacaoPadrao(EnumCentrais.ECR18CLOUD);
        centralSimulada = new CentralSimulada("ECR18Cloud");
        // A mesma programação que a central nova: conectar não dispara a leitura automática.
        centralSimulada.setMemoria(programacaoPadrao);
    }

    @After
    public void fecharTudo() throws Exception {
        // The view is null when no view was opened, or after fecharATelaDevolveATelaPrincipal has
        // already closed it and cleared the field.
        if (view != null) {
            pedirParaFechar(view);
        }
        centralSimulada.fechar();
        fecharJanelas();
        // The IDs are deleted even in tests that never stored them.
        for (long id : IDS_EVENTOS) {
            ServiceLocator.getEventoService().delete(id);
        }
    }

    @Test
    public void centralNovaAbreComAProgramacaoPadrao() throws Exception {
        abrirCentral(0L);

        assertTrue(naEdt(() -> view.isShowing()));
        // A new central with serial 0 must hold exactly the default programming locally.
        assertArrayEquals(programacaoPadrao, matrizLocal(controle.getCentral()));
        // Byte 9 holds zone 1's type, and indiceDoTipo turns it into the expected combo index.
        assertEquals(indiceDoTipo(programacaoPadrao[9]), (int) naEdt(() -> comboDaZona(1).getSelectedIndex()));
    }

    @Test
    public void conectaPelaSerial() throws Exception {
        abrirCentral(0L);
        centralSimulada.iniciarSerial(PORTA_SERIAL);
        // The serial link appears only after iniciarSerial has run, so the test waits for the file
        // before connecting.
        aguardar("o link " + PORTA_SERIAL, () -> new File(PORTA_SERIAL).exists());

        conectarPelaSerial(view, new File(PORTA_SERIAL).getName());

        assertEquals(centralSimulada.getSerial(), controle.getCentral().getSerial());
    }

    @Test
    public void conectaPelaEthernet() throws Exception {
        abrirCentral(0L);

        conectarPelaEthernet(view, centralSimulada);

        assertEquals(centralSimulada.getSerial(), controle.getCentral().getSerial());
        // After an Ethernet connection, the serial connect button must be disabled.
        assertFalse(naEdt(() -> botao("jBtnConectarSerial").isEnabled()));
        // O contexto SSL da central (aceita qualquer certificado) não vira o padrão do processo
        assertEquals("Default", SSLContext.getDefault().getProtocol());
    }

    @Test
    public void centralAnteriorAVersao17NaoMostraOWifi() throws Exception {
        // Version "160" is below 17, so after connecting only two tabs must remain, with the Wi-Fi
        // tab hidden.
        centralSimulada.setVersao("160");
        abrirCentral(0L);

        conectarPelaEthernet(view, centralSimulada);

        aguardar("a aba Wi-Fi oculta", () -> componente(view, JTabbedPane.class).getTabCount() == 2);
    }

    @Test
    public void recebeAProgramacaoDaCentral() throws Exception {
        abrirCentral(0L);
        conectarPelaEthernet(view, centralSimulada);
        // Alterada na central depois da conexão: zona 1 inteligente e o IP da central.
        centralSimulada.escreverMemoria(9, (byte) 0x11);
        centralSimulada.escreverMemoria(64, (byte) 192, (byte) 168, (byte) 0, (byte) 50);

        clicar(botao("jBtnReceber"));

        // The wait relies on local byte 64 becoming 192, after which the whole 64..67 range must
        // match the central.
        aguardar("a programação recebida", () -> matrizLocal(controle.getCentral())[64] == (byte) 192);
        byte[] local = matrizLocal(controle.getCentral());
        assertArrayEquals(centralSimulada.lerMemoria(64, 4), Arrays.copyOfRange(local, 64, 68));
        aguardar("a zona 1 inteligente na tela", () -> comboDaZona(1).getSelectedIndex() == 1);
    }

    @Test
    public void enviaAProgramacaoParaACentral() throws Exception {
        abrirCentral(0L);
        conectarPelaEthernet(view, centralSimulada);
        // The central's memory is zeroed so any matching byte can only have come from the send.
        centralSimulada.setMemoria(new byte[programacaoPadrao.length]);

        clicar(botao("jBtnEnviar"));

        // Os blocos vão do último ao primeiro: o do endereço 2 fecha o envio.
        aguardar("a programação na central", () -> Arrays.equals(
                Arrays.copyOfRange(programacaoPadrao, 2, 22), centralSimulada.lerMemoria(2, 20)));
        // Only ranges 2..21, 26..29 and 64..191 are compared; the bytes between them are not
        // checked.
        assertArrayEquals(Arrays.copyOfRange(programacaoPadrao, 26, 30), centralSimulada.lerMemoria(26, 4));
        assertArrayEquals(Arrays.copyOfRange(programacaoPadrao, 64, 192), centralSimulada.lerMemoria(64, 128));
    }

    @Test
    public void tipoDeZonaEditadoChegaACentral() throws Exception {
        abrirCentral(0L);
        conectarPelaEthernet(view, centralSimulada);

        // Temporizada é o terceiro tipo da zona 1 (0x12).
        naEdt(() -> {
            // Index 2 maps to 0x10 + 2 = 0x12, which is what must appear at byte 9 of the central.
            comboDaZona(1).setSelectedIndex(2);
            return null;
        });
        clicar(botao("jBtnEnviar"));

        aguardar("o tipo da zona 1 na central", () -> centralSimulada.lerMemoria(9, 1)[0] == 0x12);
        // O byte seguinte (entrada liga) continua o da programação.
        assertEquals(programacaoPadrao[10], centralSimulada.lerMemoria(10, 1)[0]);
    }

    @Test
    public void salvaAProgramacaoEmArquivoEAbreDeNovo() throws Exception {
        abrirCentral(0L);
        // The target lives in the temporary folder, so nothing outlives the test.
        File arquivo = new File(pasta.getRoot(), "programacao.xml");
        naEdt(() -> {
            // Index 3 is stored as 0x10 + 3 = 0x13, which the check after reopening expects at
            // byte 9.
            comboDaZona(1).setSelectedIndex(3);
            return null;
        });

        clicar(botao("jBtnSalvar"));
        escolherArquivo(arquivo);
        // The save is complete when the file's length equals the default programming's length, and
        // the file's bytes are later compared with the local matrix.
        aguardar("o arquivo salvo", () -> arquivo.length() == programacaoPadrao.length);
        naEdt(() -> {
            // Zone 1 is reset to index 0 before reopening so the reload is visible as the combo
            // returning to 3.
            comboDaZona(1).setSelectedIndex(0);
            return null;
        });
        clicar(botao("jBtnAbrir"));
        escolherArquivo(arquivo);

        aguardar("a zona 1 do arquivo na tela", () -> comboDaZona(1).getSelectedIndex() == 3);
        assertEquals(0x13, matrizLocal(controle.getCentral())[9]);
        assertArrayEquals(Files.readAllBytes(arquivo.toPath()), matrizLocal(controle.getCentral()));
    }

    @Test
    public void listaOsEventosGuardadosDaCentral() throws Exception {
        for (long id : IDS_EVENTOS) {
            // Two events are stored under SERIAL_COM_EVENTOS before the screen opens, so its table
            // must show one row per ID.
            guardarEvento(SERIAL_COM_EVENTOS, id, "1130", "Disparo", "2", "1");
        }

        abrirCentral(SERIAL_COM_EVENTOS);

        assertEquals(IDS_EVENTOS.length, (int) naEdt(() -> componente(view, JTable.class).getRowCount()));
    }

    @Test
    public void fecharATelaDevolveATelaPrincipal() throws Exception {
        naEdt(() -> {
            // The main screen is opened on the EDT, the thread Swing code runs on.
            ControlePrincipal.getInstance().abreTelaPrincipal();
            return null;
        });
        PrincipalView principal = aguardarJanela(PrincipalView.class);

        // The menu item is a private field, so it is read by reflection and clicked. While the
        // ECR18Cloud screen is open, jBtnNovo on the main screen must be disabled.
        clicar(campo(principal, "jMenuItemECR18Cloud", AbstractButton.class));
        view = aguardarJanela(ECR18CloudView.class);
        assertFalse(naEdt(() -> componente(principal, "jBtnNovo", AbstractButton.class).isEnabled()));

        pedirParaFechar(view);

        assertTrue(naEdt(() -> componente(principal, "jBtnNovo", AbstractButton.class).isEnabled()));
        assertFalse(naEdt(() -> view.isDisplayable()));
        // The field is cleared so teardown does not try to close the already disposed view.
        view = null;
    }

    // ------------------------------------------------------------------ apoio

    private void abrirCentral(long serial) throws Exception {
        // The controller takes the same modelo and serial keys that the launcher passes. Serial 0
        // is used for a new central.
        Map<String, String> mapa = new HashMap<>();
        mapa.put("modelo", EnumCentrais.ECR18CLOUD.toString());
        mapa.put("serial", Long.toString(serial));
        controle = new ControleCentralECR18Cloud(mapa);
        // The screen is created on the EDT, and the controller then hands back the view that the
        // tests drive.
        criarTelaNaEdt(controle);
        view = controle.getCentralView();
    }

    // Índice do tipo no combo da zona 1: imediata, inteligente, temporizada, temporizada inteligente.
    private static int indiceDoTipo(byte tipo) {
        // For example, 0x12 gives 0x12 - 0x10 = 2 (temporizada). Any byte outside 0x10..0x13 falls
        // back to 0, the immediate type.
        return tipo >= 0x10 && tipo <= 0x13 ? tipo - 0x10 : 0;
    }

    private JComboBox<?> comboDaZona(int zona) {
        // Each zone's panel is named by its number as a string, and its type combo inside is named
        // "tipo".
        JPanel painel = componente(view, Integer.toString(zona), JPanel.class);
        return componente(painel, "tipo", JComboBox.class);
    }

    private AbstractButton botao(String nome) {
        // Any button type is found by name, since the tests only click it or read whether it is
        // enabled.
        return componente(view, nome, AbstractButton.class);
    }
}

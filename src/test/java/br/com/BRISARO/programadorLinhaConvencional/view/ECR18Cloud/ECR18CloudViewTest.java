package br.com.BRISARO.programadorLinhaConvencional.view.ECR18Cloud;

import br.com.BRISARO.persistenciaBanco.pojo.Eventos;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControlePrincial;
import br.com.BRISARO.programadorLinhaConvencional.controller.central.ControleCentralECR18Cloud;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;
import br.com.BRISARO.programadorLinhaConvencional.view.ComPortaView;
import br.com.BRISARO.programadorLinhaConvencional.view.ConectorEthernetView;
import br.com.BRISARO.programadorLinhaConvencional.view.PrincipalView;

import centralsimulada.CentralSimulada;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Os trabalhos da tela de programação da ECR18Cloud, pelo ControleCentralECR18Cloud e pela tela
 * real, com a central simulada do outro lado da conexão.
 */
public class ECR18CloudViewTest {

    // Outro link que o dos testes da Acessus, para rodarem juntos.
    private static final String PORTA_SERIAL = "/dev/ttyS86";
    private static final long SERIAL_COM_EVENTOS = 0x4C00F0F0L;
    private static final long[] IDS_EVENTOS = {960001L, 960002L};

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    private CentralSimulada centralSimulada;
    private ControleCentralECR18Cloud controle;
    private ECR18CloudView view;
    private byte[] programacaoPadrao;

    @Before
    public void iniciarCentralSimulada() throws Exception {
        programacaoPadrao = Files.readAllBytes(Paths.get(System.getProperty("user.dir"), "db",
                "ProgPadrao" + EnumCentrais.ECR18CLOUD.getDescricao() + "_V" + EnumCentrais.ECR18CLOUD.ultima_versao_prog_padrao + ".xml"));
        centralSimulada = new CentralSimulada("ECR18Cloud");
        // A mesma programação que a central nova: conectar não dispara a leitura automática.
        centralSimulada.setMemoria(programacaoPadrao);
    }

    @After
    public void fecharTudo() throws Exception {
        if (view != null) {
            naEdt(() -> {
                view.dispatchEvent(new WindowEvent(view, WindowEvent.WINDOW_CLOSING));
                return null;
            });
        }
        centralSimulada.fechar();
        naEdt(() -> {
            for (Window janela : Window.getWindows()) {
                janela.dispose();
            }
            return null;
        });
        for (long id : IDS_EVENTOS) {
            ServiceLocator.getEventoService().delete(id);
        }
    }

    @Test
    public void centralNovaAbreComAProgramacaoPadrao() throws Exception {
        abrirCentral(0L);

        assertTrue(naEdt(() -> view.isShowing()));
        assertArrayEquals(programacaoPadrao, matrizLocal());
        assertEquals(indiceDoTipo(programacaoPadrao[9]), (int) naEdt(() -> comboDaZona(1).getSelectedIndex()));
    }

    @Test
    public void conectaPelaSerial() throws Exception {
        abrirCentral(0L);
        centralSimulada.iniciarSerial(PORTA_SERIAL);
        aguardar("o link " + PORTA_SERIAL, () -> new File(PORTA_SERIAL).exists());

        clicar("jBtnConectarSerial");
        ComPortaView dialogo = aguardarJanela(ComPortaView.class);
        naEdt(() -> {
            JComboBox<?> portas = campo(dialogo, "jComboBoxPortas");
            portas.setSelectedItem(new File(PORTA_SERIAL).getName());
            ((JTextField) campo(dialogo, "campoSenha")).setText("1234");
            return null;
        });
        SwingUtilities.invokeLater(() -> ((AbstractButton) campo(dialogo, "buttonConectar")).doClick());

        aguardarConectada();
        assertEquals(centralSimulada.getSerial(), controle.getCentral().getSerial());
    }

    @Test
    public void conectaPelaEthernet() throws Exception {
        abrirCentral(0L);

        conectarPelaEthernet();

        assertEquals(centralSimulada.getSerial(), controle.getCentral().getSerial());
        assertFalse(naEdt(() -> botao("jBtnConectarSerial").isEnabled()));
    }

    @Test
    public void centralAnteriorAVersao17NaoMostraOWifi() throws Exception {
        centralSimulada.setVersao("160");
        abrirCentral(0L);

        conectarPelaEthernet();

        aguardar("a aba Wi-Fi oculta", () -> componente(view, JTabbedPane.class, null).getTabCount() == 2);
    }

    @Test
    public void recebeAProgramacaoDaCentral() throws Exception {
        abrirCentral(0L);
        conectarPelaEthernet();
        // Alterada na central depois da conexão: zona 1 inteligente e o IP da central.
        centralSimulada.escreverMemoria(9, (byte) 0x11);
        centralSimulada.escreverMemoria(64, (byte) 192, (byte) 168, (byte) 0, (byte) 50);

        clicar("jBtnReceber");

        aguardar("a programação recebida", () -> matrizLocal()[64] == (byte) 192);
        byte[] local = matrizLocal();
        assertArrayEquals(centralSimulada.lerMemoria(64, 4), Arrays.copyOfRange(local, 64, 68));
        aguardar("a zona 1 inteligente na tela", () -> comboDaZona(1).getSelectedIndex() == 1);
    }

    @Test
    public void enviaAProgramacaoParaACentral() throws Exception {
        abrirCentral(0L);
        conectarPelaEthernet();
        centralSimulada.setMemoria(new byte[programacaoPadrao.length]);

        clicar("jBtnEnviar");

        // Os blocos vão do último ao primeiro: o do endereço 2 fecha o envio.
        aguardar("a programação na central", () -> Arrays.equals(
                Arrays.copyOfRange(programacaoPadrao, 2, 22), centralSimulada.lerMemoria(2, 20)));
        assertArrayEquals(Arrays.copyOfRange(programacaoPadrao, 26, 30), centralSimulada.lerMemoria(26, 4));
        assertArrayEquals(Arrays.copyOfRange(programacaoPadrao, 64, 192), centralSimulada.lerMemoria(64, 128));
    }

    @Test
    public void tipoDeZonaEditadoChegaACentral() throws Exception {
        abrirCentral(0L);
        conectarPelaEthernet();

        // Temporizada é o terceiro tipo da zona 1 (0x12).
        naEdt(() -> {
            comboDaZona(1).setSelectedIndex(2);
            return null;
        });
        clicar("jBtnEnviar");

        aguardar("o tipo da zona 1 na central", () -> centralSimulada.lerMemoria(9, 1)[0] == 0x12);
        // O byte seguinte (entrada liga) continua o da programação.
        assertEquals(programacaoPadrao[10], centralSimulada.lerMemoria(10, 1)[0]);
    }

    @Test
    public void salvaAProgramacaoEmArquivoEAbreDeNovo() throws Exception {
        abrirCentral(0L);
        File arquivo = new File(pasta.getRoot(), "programacao.xml");
        naEdt(() -> {
            comboDaZona(1).setSelectedIndex(3);
            return null;
        });

        clicar("jBtnSalvar");
        escolherArquivo(arquivo);
        aguardar("o arquivo salvo", () -> arquivo.length() == programacaoPadrao.length);
        naEdt(() -> {
            comboDaZona(1).setSelectedIndex(0);
            return null;
        });
        clicar("jBtnAbrir");
        escolherArquivo(arquivo);

        aguardar("a zona 1 do arquivo na tela", () -> comboDaZona(1).getSelectedIndex() == 3);
        assertEquals(0x13, matrizLocal()[9]);
        assertArrayEquals(Files.readAllBytes(arquivo.toPath()), matrizLocal());
    }

    @Test
    public void listaOsEventosGuardadosDaCentral() throws Exception {
        for (long id : IDS_EVENTOS) {
            Eventos evento = new Eventos();
            evento.setId_evento(id);
            evento.setCodigo_evento("1130");
            evento.setDescricao("Disparo");
            evento.setNumero_particao("1");
            evento.setNumero_zona_usuario("2");
            evento.setSerial_central_fk(SERIAL_COM_EVENTOS);
            ServiceLocator.getEventoService().create(evento);
        }

        abrirCentral(SERIAL_COM_EVENTOS);

        assertEquals(IDS_EVENTOS.length, (int) naEdt(() -> componente(view, JTable.class, null).getRowCount()));
    }

    @Test
    public void fecharATelaDevolveATelaPrincipal() throws Exception {
        naEdt(() -> {
            ControlePrincial.getInstance().abreTelaPrincipal();
            return null;
        });
        PrincipalView principal = aguardarJanela(PrincipalView.class);

        SwingUtilities.invokeLater(() -> ((AbstractButton) campo(principal, "jMenuItemECR18Cloud")).doClick());
        view = aguardarJanela(ECR18CloudView.class);
        assertFalse(naEdt(() -> componente(principal, AbstractButton.class, "jBtnNovo").isEnabled()));

        naEdt(() -> {
            view.dispatchEvent(new WindowEvent(view, WindowEvent.WINDOW_CLOSING));
            return null;
        });

        assertTrue(naEdt(() -> componente(principal, AbstractButton.class, "jBtnNovo").isEnabled()));
        assertFalse(naEdt(() -> view.isDisplayable()));
        view = null;
    }

    // ------------------------------------------------------------------ apoio

    private void abrirCentral(long serial) throws Exception {
        Map<String, String> mapa = new HashMap<>();
        mapa.put("modelo", EnumCentrais.ECR18CLOUD.toString());
        mapa.put("serial", Long.toString(serial));
        controle = new ControleCentralECR18Cloud(mapa);
        naEdt(() -> {
            controle.criarViewProduto();
            return null;
        });
        view = controle.getCentralView();
    }

    private void conectarPelaEthernet() throws Exception {
        int porta = centralSimulada.iniciarSsl(0);
        clicar("jBtnConectarEthernet");
        ConectorEthernetView dialogo = aguardarJanela(ConectorEthernetView.class);
        naEdt(() -> {
            ((JTextField) campo(dialogo, "ipTextField")).setText("127.0.0.1");
            ((JTextField) campo(dialogo, "portTextField")).setText(Integer.toString(porta));
            ((JTextField) campo(dialogo, "passwordField")).setText("1234");
            return null;
        });
        SwingUtilities.invokeLater(() -> ((AbstractButton) campo(dialogo, "okButton")).doClick());
        aguardarConectada();
    }

    private void aguardarConectada() throws Exception {
        aguardar("a central conectada", () -> botao("jBtnDesconectar").isEnabled());
    }

    private void escolherArquivo(File arquivo) throws Exception {
        AtomicReference<JFileChooser> seletor = new AtomicReference<>();
        aguardar("o seletor de arquivos", () -> {
            for (Window janela : Window.getWindows()) {
                if (janela.isShowing() && componente(janela, JFileChooser.class, null) != null) {
                    seletor.set(componente(janela, JFileChooser.class, null));
                    return true;
                }
            }
            return false;
        });
        naEdt(() -> {
            seletor.get().setSelectedFile(arquivo);
            seletor.get().approveSelection();
            return null;
        });
    }

    private byte[] matrizLocal() {
        byte[][] matriz = controle.getCentral().getE2Prom().getMatrizProgramacao();
        byte[] vetor = new byte[matriz.length * matriz[0].length];
        for (int linha = 0; linha < matriz.length; linha++) {
            System.arraycopy(matriz[linha], 0, vetor, linha * matriz[0].length, matriz[0].length);
        }
        return vetor;
    }

    // Índice do tipo no combo da zona 1: imediata, inteligente, temporizada, temporizada inteligente.
    private static int indiceDoTipo(byte tipo) {
        return tipo >= 0x10 && tipo <= 0x13 ? tipo - 0x10 : 0;
    }

    private JComboBox<?> comboDaZona(int zona) {
        JPanel painel = componente(view, JPanel.class, Integer.toString(zona));
        return componente(painel, JComboBox.class, "tipo");
    }

    private AbstractButton botao(String nome) {
        return componente(view, AbstractButton.class, nome);
    }

    private void clicar(String nome) {
        // Os botões abrem diálogos modais; o clique não pode prender o teste.
        SwingUtilities.invokeLater(() -> botao(nome).doClick());
    }

    private static <T extends Component> T componente(Container raiz, Class<T> tipo, String nome) {
        for (Component filho : raiz.getComponents()) {
            if (tipo.isInstance(filho) && (nome == null || nome.equals(filho.getName()))) {
                return tipo.cast(filho);
            }
            if (filho instanceof Container) {
                T achado = componente((Container) filho, tipo, nome);
                if (achado != null) {
                    return achado;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T campo(Object dono, String nome) {
        try {
            Field campo = dono.getClass().getDeclaredField(nome);
            campo.setAccessible(true);
            return (T) campo.get(dono);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T extends Window> T aguardarJanela(Class<T> tipo) throws Exception {
        AtomicReference<T> achada = new AtomicReference<>();
        aguardar("a janela " + tipo.getSimpleName(), () -> {
            for (Window janela : Window.getWindows()) {
                if (tipo.isInstance(janela) && janela.isShowing()) {
                    achada.set(tipo.cast(janela));
                    return true;
                }
            }
            return false;
        });
        return achada.get();
    }

    private static void aguardar(String oQue, Callable<Boolean> condicao) throws Exception {
        long limite = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < limite) {
            if (naEdt(condicao)) {
                return;
            }
            Thread.sleep(100);
        }
        StringBuilder janelas = new StringBuilder();
        for (Window janela : Window.getWindows()) {
            if (janela.isShowing()) {
                janelas.append(' ').append(janela.getClass().getSimpleName());
            }
        }
        fail("Esperou por " + oQue + "; janelas abertas:" + janelas);
    }

    private static <T> T naEdt(Callable<T> tarefa) throws Exception {
        AtomicReference<T> resultado = new AtomicReference<>();
        AtomicReference<Exception> erro = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                resultado.set(tarefa.call());
            } catch (Exception e) {
                erro.set(e);
            }
        });
        if (erro.get() != null) {
            throw erro.get();
        }
        return resultado.get();
    }
}

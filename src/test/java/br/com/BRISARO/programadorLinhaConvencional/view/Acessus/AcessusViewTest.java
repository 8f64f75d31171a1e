/*
 * Drives the real AcessusView and its ControleCentralAcessus against a CentralSimulada. Each test
 * opens the screen through abrirCentral and usually connects by Ethernet. It then acts through
 * Swing components found by field name and waits for bytes to appear in the simulated memory or in
 * the local matrix. Screen access goes through naEdt, and every cross-thread result is polled with
 * aguardar. The fixture gives the simulated central the default program before each test.
 * Afterwards it closes the view, the central and the windows, and deletes the stored events.
 */
package br.com.BRISARO.programadorLinhaConvencional.view.Acessus;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleBarraDeProgresso;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleEthernet;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControlePrincipal;
import br.com.BRISARO.programadorLinhaConvencional.controller.central.ControleCentralAcessus;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;
import br.com.BRISARO.programadorLinhaConvencional.model.service.acessomemoria.AcessusAcessoMemoriaService;
import br.com.BRISARO.programadorLinhaConvencional.view.AddDispositivosBarramentoView;
import br.com.BRISARO.programadorLinhaConvencional.view.BarraDeProgresso;
import br.com.BRISARO.programadorLinhaConvencional.view.CentralPesquisa;
import br.com.BRISARO.programadorLinhaConvencional.view.PrincipalView;

import centralsimulada.CentralSimulada;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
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
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.janela;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.matrizLocal;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.naEdt;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.pedirParaFechar;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.programacaoPadrao;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Os trabalhos da tela de programação da Acessus, pelo ControleCentralAcessus e pela tela real,
 * com a central simulada do outro lado da conexão.
 */
public class AcessusViewTest {

    // Outro link que o dos testes da ECR18Cloud, para rodarem juntos.
    private static final String PORTA_SERIAL = "/dev/ttyS87";
    /**
     * Serial under which listaOsEventosGuardadosDaCentral stores the two events in IDS_EVENTOS.
     * fecharTudo deletes those ids after every test.
     */
    private static final long SERIAL_COM_EVENTOS = 0x3B00F0F0L;
    private static final long[] IDS_EVENTOS = {950001L, 950002L};
    // Endereços da memória: nome da zona 1, registro do usuário 1, dispositivo na posição 2 e
    // nome do servidor NTP (32 bytes).
    private static final int ZONA_1 = 192;
    /**
     * The user 1 record holds a 9-byte name, then the two packed password bytes, then the
     * attribute byte at USUARIO_1 + 11.
     */
    private static final int USUARIO_1 = 512;
    /**
     * A bus device entry is five bytes: four serial bytes followed by one zone byte.
     */
    private static final int DISPOSITIVO_2 = 7;
    private static final int SERVIDOR_NTP = 480;

    /**
     * A fresh folder for each test, used by the file save and open test.
     */
    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    private CentralSimulada centralSimulada;
    private ControleCentralAcessus controle;
    private AcessusView view;
    /**
     * Kept so tests can compare the local matrix and the simulated memory against the default
     * bytes.
     */
    private byte[] programacaoPadrao;

    @Before
    public void iniciarCentralSimulada() throws Exception {
        // With both sides holding identical bytes, connecting does not trigger a read of the whole
        // memory.
        programacaoPadrao = programacaoPadrao(EnumCentrais.ACESSUS);
        centralSimulada = new CentralSimulada("Acessus");
        // A mesma programação que a central nova: conectar não dispara a leitura automática.
        centralSimulada.setMemoria(programacaoPadrao);
    }

    @After
    public void fecharTudo() throws Exception {
        // view is null when fecharATelaDevolveATelaPrincipal has already closed the screen.
        if (view != null) {
            pedirParaFechar(view);
        }
        // The simulated central is closed after the view, and leftover dialogs are closed before
        // the event rows are deleted.
        centralSimulada.fechar();
        fecharJanelas();
        for (long id : IDS_EVENTOS) {
            ServiceLocator.getEventoService().delete(id);
        }
    }

    @Test
    public void centralNovaAbreComAProgramacaoPadrao() throws Exception {
        // Serial 0 opens a new central with nothing stored for it.
        abrirCentral(0L);

        assertTrue(naEdt(() -> view.isShowing()));
        assertArrayEquals(programacaoPadrao, matrizLocal(controle.getCentral()));
        // As zonas já numeradas e os dez painéis de usuário criados.
        assertEquals("", naEdt(() -> nomeDaZona(18).getText()));
        assertNotNull(naEdt(() -> usuario(10)));
    }

    @Test
    public void conectaPelaSerial() throws Exception {
        abrirCentral(0L);
        centralSimulada.iniciarSerial(PORTA_SERIAL);
        // The simulated central creates the serial link as a file, so the test waits for that path
        // before choosing the port.
        aguardar("o link " + PORTA_SERIAL, () -> new File(PORTA_SERIAL).exists());

        conectarPelaSerial(view, new File(PORTA_SERIAL).getName());

        // The controller's central only gets the simulated serial after a successful exchange over
        // the link.
        assertEquals(centralSimulada.getSerial(), controle.getCentral().getSerial());
    }

    @Test
    public void conectaPelaEthernet() throws Exception {
        abrirCentral(0L);

        conectarPelaEthernet(view, centralSimulada);

        assertEquals(centralSimulada.getSerial(), controle.getCentral().getSerial());
        // Once connected by Ethernet, the serial connect button is disabled.
        assertFalse(naEdt(() -> botao("jBtnConectarSerial").isEnabled()));
        // Versão 2.1: a central tem usuários e Wi-Fi.
        assertTrue(naEdt(() -> abas().indexOfComponent(campo(view, "panelUsuarios", Component.class)) >= 0
                && abas().indexOfComponent(campo(view, "jPanelComunicacao", Component.class)) >= 0));
    }

    /**
     * A busca na rede roda fora da EDT, e a tabela da tela de pesquisa só muda na EDT. Aqui a
     * busca acha uma central sem ir à rede.
     */
    @Test
    public void pesquisaNaRedeListaACentralAchadaPelaEdt() throws Exception {
        abrirCentral(0L);
        List<Boolean> mudancasNaEdt = new CopyOnWriteArrayList<>();
        // Replaces the network search. It hooks a listener on the search table's model that
        // records whether each change runs on the EDT, then adds one central.
        ControleEthernet ethernet = naEdt(() -> new ControleEthernet(controle) {
            @Override
            public void pesquisarCentraisNaRede(List<Central> achadas) {
                componente(janela(CentralPesquisa.class), JTable.class).getModel()
                        .addTableModelListener(e -> mudancasNaEdt.add(SwingUtilities.isEventDispatchThread()));
                Central achada = new Central();
                achada.setIP("10.199.0.2");
                achada.setPorta("4433");
                achadas.add(achada);
            }
        });

        // The search screen is opened from the EDT without the test thread waiting for it to
        // finish.
        SwingUtilities.invokeLater(() -> ethernet.abrirTelaPesquisa(view));

        CentralPesquisa pesquisa = aguardarJanela(CentralPesquisa.class);
        JTable tabela = componente(pesquisa, JTable.class);
        // Column 2 of the search table holds the port.
        aguardar("a central achada na tabela", () -> tabela.getRowCount() == 1 && "4433".equals(tabela.getValueAt(0, 2)));
        // Requiring a non-empty list shows at least one change was seen, and no false entry shows
        // every change happened on the EDT.
        assertFalse(mudancasNaEdt.isEmpty() || mudancasNaEdt.contains(false));
    }

    @Test
    public void recebeAProgramacaoDaAbaEDeTodas() throws Exception {
        abrirCentral(0L);
        conectarPelaEthernet(view, centralSimulada);
        // These bytes exist only in the simulated central, so they can reach the screen only by
        // receiving.
        centralSimulada.escreverMemoria(ZONA_1, texto("Sala", 8));
        centralSimulada.escreverMemoria(USUARIO_1, texto("ANA", 9));

        selecionarAba("panelZonas");
        clicar(campo(view, "jMenuItemReceberAba", AbstractButton.class));

        aguardar("o nome da zona 1 na tela", () -> "Sala".equals(nomeDaZona(1).getText()));
        // Reloading the connected screen starts device status requests, and the next command must
        // wait for them.
        aguardarStatusDosDispositivos();
        // Só a aba das zonas veio.
        assertEquals((byte) 0xFF, matrizLocal(controle.getCentral())[USUARIO_1]);

        clicar(campo(view, "jMenuItemReceberTodas", AbstractButton.class));

        aguardar("o usuário 1 recebido", () -> matrizLocal(controle.getCentral())[USUARIO_1] == 'A');
        // Os blocos do cliente e das zonas vêm em outras respostas, algumas depois da do usuário 1.
        aguardar("o início da memória recebido", () -> Arrays.equals(centralSimulada.lerMemoria(0, 400), Arrays.copyOf(matrizLocal(controle.getCentral()), 400)));
    }

    @Test
    public void abaComunicacaoRecebeONomeInteiroDoServidorNTP() throws Exception {
        abrirCentral(0L);
        conectarPelaEthernet(view, centralSimulada);
        // The name fills all 32 bytes, so a partly received field would fail the comparison.
        centralSimulada.escreverMemoria(SERVIDOR_NTP, texto("servidor.ntp.exemplo.com.br", 32));

        selecionarAba("jPanelComunicacao");
        clicar(campo(view, "jMenuItemReceberAba", AbstractButton.class));

        aguardar("o nome do servidor NTP recebido", () -> Arrays.equals(centralSimulada.lerMemoria(SERVIDOR_NTP, 32),
                Arrays.copyOfRange(matrizLocal(controle.getCentral()), SERVIDOR_NTP, SERVIDOR_NTP + 32)));
    }

    @Test
    public void enviaAProgramacaoDaAbaEDeTodas() throws Exception {
        abrirCentral(0L);
        conectarPelaEthernet(view, centralSimulada);
        // Zeroing the central makes every byte the screen sends visible.
        centralSimulada.setMemoria(new byte[programacaoPadrao.length]);

        selecionarAba("panelZonas");
        clicar(campo(view, "jMenuItemEnviarAba", AbstractButton.class));

        // The zone area is the 192 bytes starting at ZONA_1.
        aguardar("as zonas na central", () -> Arrays.equals(Arrays.copyOfRange(programacaoPadrao, ZONA_1, ZONA_1 + 192),
                centralSimulada.lerMemoria(ZONA_1, 192)));
        // The user area is still zero, so only the zones tab was sent.
        assertArrayEquals(new byte[128], centralSimulada.lerMemoria(USUARIO_1, 128));

        clicar(campo(view, "jMenuItemEnviarTodas", AbstractButton.class));

        aguardar("os usuários na central", () -> Arrays.equals(Arrays.copyOfRange(programacaoPadrao, USUARIO_1, USUARIO_1 + 128),
                centralSimulada.lerMemoria(USUARIO_1, 128)));
        // Os blocos vão do último ao primeiro: as zonas e o cliente chegam depois dos usuários.
        aguardar("o início da memória na central", () -> Arrays.equals(Arrays.copyOf(programacaoPadrao, 400), centralSimulada.lerMemoria(0, 400)));
    }

    @Test
    public void edicoesDeZonaEDeUsuarioChegamACentral() throws Exception {
        abrirCentral(0L);
        conectarPelaEthernet(view, centralSimulada);

        digitar(nomeDaZona(1), "Garagem");
        // O nome do usuário só é mostrado; a senha e as permissões são editáveis.
        selecionarAba("panelUsuarios");
        naEdt(() -> {
            // Guia dos usuários 1 a 10 dentro da aba de usuários.
            componente(campo(view, "panelUsuarios", Container.class), JTabbedPane.class).setSelectedIndex(1);
            return null;
        });
        digitar(campoDoUsuario(1, "senhaUsuario"), "4321");
        clicar(componente(usuario(1), "chkNomePermissaoArmar", AbstractButton.class));
        clicar(campo(view, "jMenuItemEnviarTodas", AbstractButton.class));

        // Senha 4321 e o bit de armar no byte de atributos.
        aguardar("o usuário 1 na central", () -> Arrays.equals(centralSimulada.lerMemoria(USUARIO_1 + 9, 3), new byte[]{0x43, 0x21, 0x01}));
        // Os blocos vão do último ao primeiro: o das zonas chega depois do dos usuários.
        aguardar("a zona 1 na central", () -> Arrays.equals(texto("Garagem", 8), centralSimulada.lerMemoria(ZONA_1, 8)));
    }

    @Test
    public void dispositivosDeBarramentoListadosIncluidosEditadosERemovidos() throws Exception {
        // Um sensor (0xE0000005) na posição 1, na zona 2: a central difere da programação padrão.
        centralSimulada.escreverMemoria(0, (byte) 0xE0, (byte) 0, (byte) 0, (byte) 5, (byte) 2);
        abrirCentral(0L);
        conectarPelaEthernet(view, centralSimulada);
        JTable sensores = campo(campo(view, "panelDispositivos", Object.class), "tableSensores", JTable.class);
        // A thread da resposta refaz a tabela a cada status recebido: lê depois que eles acabam.
        aguardarStatusDosDispositivos();
        // 0xE0000005 read unsigned is 3758096384 + 5 = 3758096389.
        aguardar("o sensor da central na lista", () -> sensores.getRowCount() == 1 && "3758096389".equals(sensores.getValueAt(0, 0)));

        clicarNoPainelDeDispositivos("btnAdd");
        AddDispositivosBarramentoView dialogo = aguardarJanela(AddDispositivosBarramentoView.class);
        naEdt(() -> {
            // 3758096390 is 0xE0000006, and combo index 2 is stored as zone 3, as the bytes
            // expected below show.
            campo(dialogo, "campoSerial", JTextField.class).setText("3758096390");
            campo(dialogo, "comboZona", JComboBox.class).setSelectedIndex(2);
            return null;
        });
        clicar(campo(dialogo, "botaoOk", AbstractButton.class));
        // The new sensor lands in the second entry because the first is taken.
        aguardar("o sensor incluído na central", () -> Arrays.equals(centralSimulada.lerMemoria(DISPOSITIVO_2, 5),
                new byte[]{(byte) 0xE0, 0, 0, 6, 3}));
        // O OK só termina depois da resposta da central: aí fecha o diálogo e limpa a seleção da tabela.
        aguardar("o diálogo fechado", () -> !dialogo.isShowing());

        selecionarSensor(sensores, "3758096390");
        clicarNoPainelDeDispositivos("btnEdit");
        // The edit reuses the same dialog, so the test waits until it shows again with the serial
        // locked.
        aguardar("o diálogo de edição", () -> dialogo.isShowing() && !campo(dialogo, "campoSerial", JTextField.class).isEditable());
        naEdt(() -> {
            campo(dialogo, "comboZona", JComboBox.class).setSelectedIndex(4);
            return null;
        });
        clicar(campo(dialogo, "botaoOk", AbstractButton.class));
        // Combo index 4 is stored as zone byte 5.
        aguardar("a zona editada na central", () -> centralSimulada.lerMemoria(DISPOSITIVO_2 + 4, 1)[0] == 5);
        aguardar("o diálogo fechado", () -> !dialogo.isShowing());

        selecionarSensor(sensores, "3758096390");
        clicarNoPainelDeDispositivos("btnDelete");
        JOptionPane confirmacao = aguardarConfirmacao();
        naEdt(() -> {
            // Choosing the first option confirms the removal.
            confirmacao.setValue(confirmacao.getOptions()[0]);
            return null;
        });
        aguardar("o sensor removido da central", () -> Arrays.equals(centralSimulada.lerMemoria(DISPOSITIVO_2, 5),
                new byte[]{-1, -1, -1, -1, -1}));
        // Only the sensor that came from the central remains.
        assertEquals(1, (int) naEdt(() -> sensores.getRowCount()));
    }

    /**
     * Quem envia pela thread de eventos envia e só depois abre a barra; a resposta da central, na
     * thread que a trata, pode fechá-la antes disso.
     */
    @Test
    public void respostaAntesDeABarraAbrirFechaABarraEOEnvioTermina() throws Exception {
        abrirCentral(0L);
        ControleBarraDeProgresso barra = controle.getControleBarraDeProgresso();
        AtomicBoolean terminou = new AtomicBoolean();
        SwingUtilities.invokeLater(() -> {
            // The response thread runs and is joined before the second call, which forces the case
            // where the response comes before the sender configures the bar.
            Thread resposta = new Thread(() -> barra.configuraBarraDeProgresso("", true, 1, true, true, false));
            resposta.start();
            try {
                resposta.join();
            } catch (InterruptedException e) {
                return;
            }
            barra.configuraBarraDeProgresso("", false, 1, true, true, true);
            // terminou is set only after the second call returns, so the test also shows that call
            // does not stay blocked on the EDT.
            terminou.set(true);
        });
        aguardar("o envio terminado e a barra fechada", () -> terminou.get() && janela(BarraDeProgresso.class) == null);
    }

    @Test
    public void apagaOsUsuariosSemSenha() throws Exception {
        abrirCentral(0L);
        // The users are set up through the memory service from ServiceLocator and read back
        // through it afterwards.
        AcessusAcessoMemoriaService memoria = ServiceLocator.getAcessusAcessoMemoriaService();
        // User 2 has a name and the connect attribute but no password, while user 3 has all three.
        memoria.setNomeUsuario(2, "ANA");
        memoria.setAtributoUsuarioHabilitarConectar(2, true);
        memoria.setNomeUsuario(3, "BIA");
        memoria.setSenhaUsuario(3, "1234");
        memoria.setAtributoUsuarioHabilitarConectar(3, true);

        clicar(botao("jBtnApagarUsuariosSemSenha"));

        // Only user 2 should be cleared: its name is emptied and its connect attribute turned off.
        aguardar("o usuário 2 apagado", () -> memoria.getNomeUsuario(2).isEmpty());
        assertFalse(memoria.getAtributoUsuarioHabilitarConectar(2));
        assertEquals("BIA", memoria.getNomeUsuario(3));
        assertTrue(memoria.getAtributoUsuarioHabilitarConectar(3));
    }

    @Test
    public void salvaAProgramacaoEmArquivoEAbreDeNovo() throws Exception {
        abrirCentral(0L);
        File arquivo = new File(pasta.getRoot(), "programacao.xml");
        digitar(nomeDaZona(1), "Sala");

        clicar(botao("jBtnSalvar"));
        escolherArquivo(arquivo);
        // The saved file is exactly as long as the memory, and its bytes are later compared with
        // the local matrix.
        aguardar("o arquivo salvo", () -> arquivo.length() == programacaoPadrao.length);
        // The zone is changed after saving, so the name can only return to "Sala" if the file is
        // loaded.
        digitar(nomeDaZona(1), "Cozinha");
        clicar(botao("jBtnAbrir"));
        escolherArquivo(arquivo);

        aguardar("a zona 1 do arquivo na tela", () -> "Sala".equals(nomeDaZona(1).getText()));
        assertArrayEquals(Files.readAllBytes(arquivo.toPath()), matrizLocal(controle.getCentral()));
    }

    @Test
    public void listaOsEventosGuardadosDaCentral() throws Exception {
        for (long id : IDS_EVENTOS) {
            // The events are stored before the screen opens, so the event panel lists them when it
            // loads.
            guardarEvento(SERIAL_COM_EVENTOS, id, "1130", "Disparo", "2", "1");
        }

        abrirCentral(SERIAL_COM_EVENTOS);

        JTable eventos = campo(campo(view, "panelBufferDeEventos", Object.class), "table", JTable.class);
        assertEquals(IDS_EVENTOS.length, (int) naEdt(() -> eventos.getRowCount()));
    }

    @Test
    public void fecharATelaDevolveATelaPrincipal() throws Exception {
        naEdt(() -> {
            ControlePrincipal.getInstance().abreTelaPrincipal();
            return null;
        });
        PrincipalView principal = aguardarJanela(PrincipalView.class);

        clicar(campo(principal, "jMenuItemAcessus", AbstractButton.class));
        view = aguardarJanela(AcessusView.class);
        // The principal screen's New button is disabled while the Acessus screen is open.
        assertFalse(naEdt(() -> componente(principal, "jBtnNovo", AbstractButton.class).isEnabled()));

        pedirParaFechar(view);

        assertTrue(naEdt(() -> componente(principal, "jBtnNovo", AbstractButton.class).isEnabled()));
        assertFalse(naEdt(() -> view.isDisplayable()));
        // Clearing view stops fecharTudo from asking to close it a second time.
        view = null;
    }

    // ------------------------------------------------------------------ apoio

    private void abrirCentral(long serial) throws Exception {
        // The controller receives the model and serial as strings in this map, and serial 0 means
        // a new central.
        Map<String, String> mapa = new HashMap<>();
        mapa.put("modelo", EnumCentrais.ACESSUS.toString());
        mapa.put("serial", Long.toString(serial));
        controle = new ControleCentralAcessus(mapa);
        criarTelaNaEdt(controle);
        view = controle.getCentralView();
    }

    // Ao recarregar a tela conectada, o painel de dispositivos pede o status deles à central (0x46):
    // espera esses pedidos acabarem antes do próximo comando.
    private void aguardarStatusDosDispositivos() throws Exception {
        // Waits for 0x46 requests to start, then polls once a second until the count stays the
        // same across one second. For example, counts of 5 then 7 loop again, and 7 then 7 stop.
        assertTrue(centralSimulada.aguardarComandos(0x46, 3, 30000));
        int pedidos;
        do {
            pedidos = centralSimulada.contarComandos(0x46);
            Thread.sleep(1000);
        } while (pedidos != centralSimulada.contarComandos(0x46));
    }

    private void selecionarAba(String painel) throws Exception {
        naEdt(() -> {
            abas().setSelectedComponent(campo(view, painel, Component.class));
            return null;
        });
    }

    private JTabbedPane abas() {
        return campo(view, "jTabbedPane", JTabbedPane.class);
    }

    private JTextField nomeDaZona(int zona) {
        // Each zone is a panel named by its number, and the name field is the text field inside
        // it.
        return componente(componente(campo(view, "panelZonas", Container.class), Integer.toString(zona), JPanel.class), JTextField.class);
    }

    private PanelCamposUsuario usuario(int usuario) {
        // The panel array is zero-based, so user 1 is at index 0.
        return campo(view, "panelUsuarios", PanelUsuariosAcessus.class).getPaineisCamposUsuarios()[usuario - 1];
    }

    private JTextField campoDoUsuario(int usuario, String nome) {
        return componente(usuario(usuario), nome, JTextField.class);
    }

    // O texto entra no campo e os eventos de tecla do painel o levam à memória (o campo precisa estar à vista).
    private void digitar(JTextField campo, String texto) throws Exception {
        naEdt(() -> {
            campo.setText(texto);
            // The key release is sent on the EDT right after setText, so the panel's key listener
            // sees the new text.
            campo.dispatchEvent(new KeyEvent(campo, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a'));
            return null;
        });
    }

    private void clicarNoPainelDeDispositivos(String botao) {
        clicar(campo(campo(view, "panelDispositivos", Object.class), botao, AbstractButton.class));
    }

    private void selecionarSensor(JTable sensores, String serial) throws Exception {
        // Retried by aguardar until the row appears, because the table is rebuilt as responses
        // arrive.
        aguardar("o sensor " + serial + " na lista", () -> {
            for (int linha = 0; linha < sensores.getRowCount(); linha++) {
                if (serial.equals(sensores.getValueAt(linha, 0))) {
                    sensores.setRowSelectionInterval(linha, linha);
                    return true;
                }
            }
            return false;
        });
    }

    private static JOptionPane aguardarConfirmacao() throws Exception {
        AtomicReference<JOptionPane> achado = new AtomicReference<>();
        aguardar("a confirmação", () -> {
            // Looks through every window for a showing JDialog whose content pane directly holds a
            // JOptionPane.
            for (Window janela : Window.getWindows()) {
                if (janela instanceof JDialog && janela.isShowing()) {
                    for (Component filho : ((JDialog) janela).getContentPane().getComponents()) {
                        if (filho instanceof JOptionPane) {
                            achado.set((JOptionPane) filho);
                            return true;
                        }
                    }
                }
            }
            return false;
        });
        return achado.get();
    }

    private static byte[] texto(String texto, int largura) {
        // Pads with 0xFF like an erased field: "Sala" at width 8 gives the four letters followed
        // by four 0xFF bytes. Text longer than the width makes arraycopy throw.
        byte[] campo = new byte[largura];
        Arrays.fill(campo, (byte) 0xFF);
        byte[] bytes = texto.getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(bytes, 0, campo, 0, bytes.length);
        return campo;
    }

    private AbstractButton botao(String nome) {
        return componente(view, nome, AbstractButton.class);
    }
}

package br.com.BRISARO.programadorLinhaConvencional.model.comunicacao;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.controller.central.ControleCentralAcessus;
import br.com.BRISARO.programadorLinhaConvencional.controller.central.ControleCentralECR18Cloud;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumMeioDeConexao;
import br.com.BRISARO.programadorLinhaConvencional.inicializador.ProgramadorLinhaConvencional;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;
import br.com.BRISARO.programadorLinhaConvencional.model.service.comunicacao.IComunicacaoService;
import br.com.BRISARO.programadorLinhaConvencional.view.Acessus.AcessusView;
import br.com.BRISARO.programadorLinhaConvencional.view.BarraDeProgresso;
import br.com.BRISARO.programadorLinhaConvencional.view.CentralNaRedeTableModel;
import br.com.BRISARO.programadorLinhaConvencional.view.ConectorEthernetView;
import br.com.BRISARO.programadorLinhaConvencional.view.GravarSerial;
import br.com.BRISARO.programadorLinhaConvencional.view.Mensagem;

import centralsimulada.CentralSimulada;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;

import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.campo;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.clicar;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.componente;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.conectarPelaSerial;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.criarTelaNaEdt;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.esperar;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.fecharJanelas;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.janela;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.programacaoPadrao;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Os trabalhos de comunicação do programa, pelos seus controles e telas, com a central simulada
 * (stubs/centralsimulada) do outro lado: inicializador ActiveNet, senha errada pelo SSL, keep-alive
 * e CRC pela serial, gravar serial (também numa segunda central), cancelar e desconectar, um envio
 * por vez pelo Ethernet, os transmissores da Comunicacao com um meio que não responde, e a busca
 * UDP num namespace de rede.
 */
public class ConexaoComACentralTest {

    private static final long SERIAL_ACESSUS = 0x3B00ABCDL;
    private static final long SERIAL_ECR_SEM_GRAVAR = 0x4CFFFFFFL;

    private CentralSimulada central;
    private IComunicacaoService servico;
    private AutoCloseable desconectar;
    private final List<Long> centraisGuardadas = new ArrayList<>();

    @After
    public void desligar() throws Exception {
        fecharJanelas();
        if (servico != null) {
            // Pelo ActiveNet o keep-alive segue depois de desconectar; o próximo teste não o herda.
            servico.pararThreadControladorKeepAlive();
            try {
                desconectar.close();
            } catch (Exception e) {
                // já desconectado
            }
            fecharJanelas();
        }
        if (central != null) {
            central.fechar();
        }
        for (long serial : centraisGuardadas) {
            ServiceLocator.getCentralService().delete(serial);
        }
    }

    @Test
    public void inicializadorProgramadorIdentificaRecebeEGuardaACentral() throws Exception {
        apagarCentral(SERIAL_ACESSUS);
        central = new CentralSimulada("Acessus");
        central.setSerial(SERIAL_ACESSUS);
        central.setVersao("220");
        central.escreverMemoria(192, "PORTA".getBytes(StandardCharsets.US_ASCII));
        iniciar("Programar", "Acessus", SERIAL_ACESSUS, "2.1", central.iniciarTcp(0));
        usar(ServiceLocator.getAcessusComunicacaoService(), ServiceLocator.getAcessusComunicacaoService()::desconectar);

        AcessusView tela = esperar(() -> janela(AcessusView.class));
        // CRC diferente do da programação local: a programação é recebida sem pedir.
        esperar(() -> ServiceLocator.getAcessusAcessoMemoriaService().getNomeDaZona(1).startsWith("PORTA"));
        esperar(() -> tela.getTitle().contains(String.valueOf(SERIAL_ACESSUS)) && tela.getTitle().contains("2.2"));
        Central guardada = esperar(() -> centralGuardada(SERIAL_ACESSUS));
        assertEquals("2.2", guardada.getVersao());
        // Depois da leitura a tela ainda pede o status dos dispositivos (três blocos); pedido depois
        // do desligar, ele reabriria a conexão que o próximo teste do ActiveNet herdaria.
        esperar(() -> central.contarComandos(0x46) >= 3);
    }

    @Test
    public void senhaErradaMostraAMensagemEFechaAConexao() throws Exception {
        central = new CentralSimulada("Acessus");
        int porta = central.iniciarSsl(0);
        JFrame tela = abrirAcessus();

        clicar(componente(tela, "jBtnConectarEthernet", AbstractButton.class));
        ConectorEthernetView dialogo = esperar(() -> janela(ConectorEthernetView.class));
        SwingUtilities.invokeAndWait(() -> {
            campo(dialogo, "ipTextField", JTextField.class).setText("127.0.0.1");
            campo(dialogo, "portTextField", JTextField.class).setText(String.valueOf(porta));
            campo(dialogo, "passwordField", JTextField.class).setText("9999");
        });
        clicar(campo(dialogo, "okButton", AbstractButton.class));

        esperar(() -> mensagemNaTela(texto("Active100ComunicacaoService", "Active100ComunicacaoService.senha.incorreta")));
        esperar(() -> central.contarComandos(0x43) == 1 && central.getConexoesAbertas() == 0);
    }

    @Test
    public void keepAlivePelaSerialAcompanhaOCrcDaCentral() throws Exception {
        exigirRoot();
        central = new CentralSimulada("Acessus");
        central.iniciarSerial("/dev/ttyS91");
        JFrame tela = abrirAcessus();
        conectarPelaSerial(tela, "ttyS91");
        AbstractButton receber = componente(tela, "jBtnReceber", AbstractButton.class);

        // A barra da leitura automática só aparece depois da identificação, e o keep-alive só sai
        // com a linha parada: ele marca o fim da leitura. As células fora dos blocos ainda
        // diferem: receber habilitado.
        esperar(() -> central.contarComandos(0x4C) > 0 && janela(BarraDeProgresso.class) == null && receber.isEnabled());
        central.setMemoria(Util.getUtil().converteMatrizBytesParaVetorBytes(48, 16, controleAcessus.getCentral().getE2Prom().getMatrizProgramacao()));
        esperar(() -> !receber.isEnabled());
        central.escreverMemoria(200, (byte) 1);
        esperar(receber::isEnabled);
    }

    @Test
    public void centralSemSerialGravaONumeroDigitado() throws Exception {
        gravarSerial("ECR18Cloud", SERIAL_ECR_SEM_GRAVAR, "1.7", 1275068516L);

        esperar(() -> mensagemNaTela(texto("ECR18CloudComunicacaoService", "ECR18CloudComunicacaoService.desligue.equipamento.1")));
        esperar(() -> central.getConexoesAbertas() == 0);
    }

    /**
     * A tela de gravar serial é uma só no programa: a da segunda central tem de enviar pelo
     * controle dela, e não pelo da primeira.
     */
    @Test
    public void segundaCentralSemSerialGravaPelaSuaTela() throws Exception {
        gravarSerial("Acessus", 0x3BFFFFFFL, "2.1", 989856000L);
        esperar(() -> central.getConexoesAbertas() == 0);
        desligar();

        gravarSerial("ECR18Cloud", SERIAL_ECR_SEM_GRAVAR, "1.7", 1275068516L);
    }

    @Test
    public void cancelarParaAsRetransmissoesEDesconectarFechaAPorta() throws Exception {
        exigirRoot();
        central = new CentralSimulada("ECR18Cloud");
        central.iniciarSerial("/dev/ttyS92");
        Map<String, String> mapa = new HashMap<>();
        mapa.put("serial", "0");
        ControleCentralECR18Cloud controle = new ControleCentralECR18Cloud(mapa);
        criarTelaNaEdt(controle);
        usar(ServiceLocator.getECR18CloudComunicacaoService(), ServiceLocator.getECR18CloudComunicacaoService()::desconectar);
        JFrame tela = controle.getCentralView();
        conectarPelaSerial(tela, "ttyS92");
        AbstractButton receber = componente(tela, "jBtnReceber", AbstractButton.class);
        // Fim da leitura automática: o keep-alive só sai com a linha parada.
        esperar(() -> central.contarComandos(0x4C) > 0 && janela(BarraDeProgresso.class) == null);
        // Programação alterada na central: o keep-alive habilita o receber.
        central.escreverMemoria(9, (byte) 0x11);
        esperar(receber::isEnabled);

        central.setSilenciosa(true);
        int lidos = central.contarComandos(0x44);
        clicar(receber);
        BarraDeProgresso barra = esperar(() -> central.contarComandos(0x44) > lidos ? janela(BarraDeProgresso.class) : null);
        central.setSilenciosa(false);
        clicar(barra.jButtonFechar);
        esperar(() -> janela(BarraDeProgresso.class) == null);
        // Sem o cancelamento a leitura seria reenviada em 2,02 s e agora seria respondida.
        Thread.sleep(3000);
        assertEquals(lidos + 1, central.contarComandos(0x44));

        clicar(componente(tela, "jBtnDesconectar", AbstractButton.class));
        esperar(() -> central.getConexoesAbertas() == 0);
        esperar(() -> componente(tela, "jBtnConectarSerial", AbstractButton.class).isEnabled());
    }

    @Test
    public void umSegundoEnvioPeloEthernetEsperaARespostaDoPrimeiro() throws Exception {
        central = new CentralSimulada("Acessus");
        central.setSilenciosa(true);
        Ethernet rede = new Ethernet();
        rede.setComunicacaoService(servicoFalso(new ArrayList<>()));
        rede.configurarSocket(String.valueOf(central.iniciarTcp(0)), "127.0.0.1", EnumMeioDeConexao.ETHERNET_ACTIVE_100);
        Pacote pacote = new Pacote();
        rede.enviarDados(pacote.empacotar(new byte[]{0x43, (byte) 0xFF, (byte) 0xFF}, "ActiveNet", "989855844"));
        esperar(() -> central.contarComandos(0x43) == 1);

        rede.enviarDados(pacote.empacotar(new byte[]{0x4C}, "ActiveNet", "989855844"));
        Thread.sleep(1000);
        // O login ainda espera a resposta no mesmo socket: o keep-alive não vai junto com ele.
        assertEquals(0, central.contarComandos(0x4C));
    }

    /**
     * Com um meio que não responde e reenvia a cada 120 ms: reenviar a atualização do monitor não
     * para o keep-alive, e uma falha sem mensagem ao enviar é tratada como desconexão.
     */
    @Test
    public void reenviarOMonitorNaoParaOKeepAlive() throws Exception {
        List<byte[]> enviados = Collections.synchronizedList(new ArrayList<>());
        Comunicacao comunicacao = new Comunicacao(servicoFalso(new ArrayList<>()), meioFalso(enviados, null));
        comunicacao.enviarKeepAlive(new byte[]{0x4C}, "Direto", "0");
        esperar(() -> enviados.size() == 1);
        comunicacao.enviarComandoAtualizarTelaMonitorar(new byte[]{0x4D}, "Direto", "0");
        comunicacao.enviarComandoAtualizarTelaMonitorar(new byte[]{0x4D}, "Direto", "0");
        esperar(() -> enviados.stream().filter(m -> m[3] == 0x4C).count() >= 2);
        comunicacao.encerrarComunicacao();
    }

    @Test
    public void falhaSemMensagemAoEnviarDesconecta() throws Exception {
        List<String> desconexoes = Collections.synchronizedList(new ArrayList<>());
        Comunicacao comunicacao = new Comunicacao(servicoFalso(desconexoes), meioFalso(null, new IllegalStateException()));
        comunicacao.enviarDados(new byte[]{0x44, 0, 0}, "Direto", "0");
        esperar(() -> !desconexoes.isEmpty());
    }

    @Test
    public void cancelarUmComandoDepoisDeEncerrarAComunicacao() throws Exception {
        Comunicacao comunicacao = new Comunicacao(servicoFalso(new ArrayList<>()), meioFalso(null, null));
        comunicacao.encerrarComunicacao();
        comunicacao.pararEnviarComando((byte) 0x44, (byte) 1, true);
    }

    /**
     * A busca manda um broadcast pela última interface que tem endereço de broadcast: o programa e a
     * central rodam cada um num namespace de rede próprio, ligados por um par veth.
     */
    @Test
    public void buscaNaRedeAchaACentralComModeloIpEPorta() throws Exception {
        exigirRoot();
        String sufixo = Long.toString(ProcessHandle.current().pid() % 100000);
        String nsPrograma = "cs-prog-" + sufixo;
        String nsCentral = "cs-cent-" + sufixo;
        String classpath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        Process centralNoNamespace = null;
        try {
            executar("ip", "netns", "add", nsPrograma);
            executar("ip", "netns", "add", nsCentral);
            executar("ip", "link", "add", "csa" + sufixo, "netns", nsPrograma, "type", "veth", "peer", "name", "csb" + sufixo, "netns", nsCentral);
            executar("ip", "-n", nsPrograma, "addr", "add", "10.199.0.1/24", "brd", "+", "dev", "csa" + sufixo);
            executar("ip", "-n", nsCentral, "addr", "add", "10.199.0.2/24", "brd", "+", "dev", "csb" + sufixo);
            executar("ip", "-n", nsPrograma, "link", "set", "csa" + sufixo, "up");
            executar("ip", "-n", nsCentral, "link", "set", "csb" + sufixo, "up");
            centralNoNamespace = new ProcessBuilder("ip", "netns", "exec", nsCentral, java, "-cp", classpath,
                    CentralSimulada.class.getName(), "--udp", "--ssl", "4433", "--endereco", "10.199.0.2", "--quieto")
                    .redirectErrorStream(true).start();
            // Espera a central anunciar que está pronta.
            new java.io.BufferedReader(new java.io.InputStreamReader(centralNoNamespace.getInputStream())).lines()
                    .filter(l -> l.startsWith("Central simulada")).findFirst();

            String achadas = executar("ip", "netns", "exec", nsPrograma, java, "-cp", classpath, Busca.class.getName());

            assertTrue(achadas, achadas.contains("1|" + EnumCentrais.ACESSUS.toString() + "|10.199.0.2|4433"));
            assertTrue(achadas, achadas.contains("2|" + EnumCentrais.ACESSUS.toString() + "|10.199.0.2|4433"));
        } finally {
            if (centralNoNamespace != null) {
                centralNoNamespace.destroy();
            }
            new ProcessBuilder("ip", "netns", "del", nsPrograma).start().waitFor();
            new ProcessBuilder("ip", "netns", "del", nsCentral).start().waitFor();
        }
    }

    /**
     * O lado do programa na busca, rodado dentro do namespace: o que ControleEthernet.pesquisarCentraisNaRede
     * faz, e as linhas da tabela da tela de pesquisa; depois pesquisa de novo com a primeira busca
     * ainda esperando respostas. Cada linha leva o número da busca.
     */
    public static class Busca {
        public static void main(String[] args) throws Exception {
            UDPService busca = new UDPService();
            for (int vez = 1; vez <= 2; vez++) {
                List<Central> achadas = Collections.synchronizedList(new ArrayList<>());
                busca.pesquisarCentrais(achadas);
                Thread.sleep(1500);
                CentralNaRedeTableModel tabela = new CentralNaRedeTableModel(achadas);
                for (int linha = 0; linha < tabela.getRowCount(); linha++) {
                    System.out.println(vez + "|" + tabela.getValueAt(linha, 0) + "|" + tabela.getValueAt(linha, 1) + "|" + tabela.getValueAt(linha, 2));
                }
            }
            busca.cancelarPesquisa();
        }
    }

    // ------------------------------------------------------------------ apoio

    private void iniciar(String tela, String modelo, long serial, String versao, int porta) {
        String[] argumentos = {tela, modelo, String.valueOf(serial), versao, String.valueOf(porta), "127.0.0.1", "Cliente", "true", "true"};
        new Thread(() -> ProgramadorLinhaConvencional.main(argumentos)).start();
    }

    /**
     * Inicia o programa para uma central que sai de fábrica sem serial e com a programação padrão,
     * a mesma do programa: o CRC confere e a tela de gravar serial abre no login. O número é
     * digitado duas vezes e chega à central.
     */
    private void gravarSerial(String modelo, long semSerial, String versao, long digitado) throws Exception {
        apagarCentral(semSerial);
        centraisGuardadas.add(semSerial);
        central = new CentralSimulada(modelo);
        central.setSerial(semSerial);
        central.setMemoria(programacaoPadrao(EnumCentrais.valueOf(modelo.toUpperCase())));
        iniciar("Programar", modelo, semSerial, versao, central.iniciarTcp(0));
        if (modelo.equals("Acessus")) {
            usar(ServiceLocator.getAcessusComunicacaoService(), ServiceLocator.getAcessusComunicacaoService()::desconectar);
        } else {
            usar(ServiceLocator.getECR18CloudComunicacaoService(), ServiceLocator.getECR18CloudComunicacaoService()::desconectar);
        }

        GravarSerial dialogo = esperar(() -> janela(GravarSerial.class));
        SwingUtilities.invokeAndWait(() -> {
            campo(dialogo, "campoRepitaSerial", JTextField.class).setText(String.valueOf(digitado));
            campo(dialogo, "campoSerial", JTextField.class).setText(String.valueOf(digitado));
        });
        clicar(campo(dialogo, "botaoOk", AbstractButton.class));

        esperar(() -> central.getSerial() == digitado);
    }

    private ControleCentralAcessus controleAcessus;

    /** Um serviço que só anota as desconexões. */
    private static IComunicacaoService servicoFalso(List<String> desconexoes) {
        return (IComunicacaoService) Proxy.newProxyInstance(IComunicacaoService.class.getClassLoader(), new Class<?>[]{IComunicacaoService.class}, (proxy, metodo, argumentos) -> {
            if (metodo.getName().equals("tratarDesconexao")) {
                desconexoes.add(String.valueOf(argumentos[1]));
            }
            return null;
        });
    }

    /** Um meio que não responde, com timeout de 100 ms: guarda o que é enviado, ou falha com o erro dado. */
    private static IMeioComunicacao meioFalso(List<byte[]> enviados, RuntimeException falha) {
        return (IMeioComunicacao) Proxy.newProxyInstance(IMeioComunicacao.class.getClassLoader(), new Class<?>[]{IMeioComunicacao.class}, (proxy, metodo, argumentos) -> {
            if (metodo.getName().equals("getTimeOutMeioDeComunicacao")) {
                return 100;
            }
            if (metodo.getName().equals("enviarDados")) {
                if (falha != null) {
                    throw falha;
                }
                enviados.add((byte[]) argumentos[0]);
            }
            return null;
        });
    }

    private void usar(IComunicacaoService servico, AutoCloseable desconectar) {
        this.servico = servico;
        this.desconectar = desconectar;
    }

    private JFrame abrirAcessus() throws Exception {
        Map<String, String> mapa = new HashMap<>();
        mapa.put("serial", "0");
        controleAcessus = new ControleCentralAcessus(mapa);
        criarTelaNaEdt(controleAcessus);
        usar(ServiceLocator.getAcessusComunicacaoService(), ServiceLocator.getAcessusComunicacaoService()::desconectar);
        return controleAcessus.getCentralView();
    }

    private Central centralGuardada(long serial) throws Exception {
        List<Central> achadas = ServiceLocator.getCentralService().readById(serial).getEntidades();
        if (!achadas.isEmpty() && !centraisGuardadas.contains(serial)) {
            centraisGuardadas.add(serial);
        }
        return achadas.isEmpty() ? null : achadas.get(0);
    }

    private void apagarCentral(long serial) throws Exception {
        ServiceLocator.getCentralService().delete(serial);
    }

    private static String texto(String bundle, String chave) {
        return ResourceBundle.getBundle("internacionalizacao/" + bundle + Util.getUtil().getIdiomaDoSistema()).getString(chave);
    }

    private static boolean mensagemNaTela(String texto) {
        return Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof Mensagem && w.isShowing() && temTexto((Mensagem) w, texto));
    }

    private static boolean temTexto(java.awt.Container raiz, String texto) {
        for (java.awt.Component filho : raiz.getComponents()) {
            if (filho instanceof JLabel && texto.equals(((JLabel) filho).getText())
                    || filho instanceof java.awt.Container && temTexto((java.awt.Container) filho, texto)) {
                return true;
            }
        }
        return false;
    }

    private static void exigirRoot() {
        // O link /dev/ttyS<N> do socat e os namespaces de rede pedem root (o CI roda como root).
        Assume.assumeTrue("precisa de root", new File("/dev").canWrite());
    }

    private static String executar(String... comando) throws Exception {
        Process processo = new ProcessBuilder(comando).redirectErrorStream(true).start();
        String saida = new String(processo.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(String.join(" ", comando) + "\n" + saida, 0, processo.waitFor());
        return saida;
    }
}

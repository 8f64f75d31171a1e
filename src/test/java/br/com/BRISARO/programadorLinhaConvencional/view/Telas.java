package br.com.BRISARO.programadorLinhaConvencional.view;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.persistenciaBanco.pojo.Eventos;
import br.com.BRISARO.programadorLinhaConvencional.controller.central.IControleCentral;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;
import br.com.BRISARO.programadorLinhaConvencional.inicializador.ProgramadorLinhaConvencional;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;
import br.com.BRISARO.programadorLinhaConvencional.model.comunicacao.ThreadControladorKeepAlive;
import centralsimulada.CentralSimulada;

import static org.junit.Assert.fail;

/**
 * Ajudantes dos testes de tela: acham janelas e componentes e esperam a tela mudar.
 */
public class Telas {

    /**
     * Inicia o programa como outro programa o inicia, com os argumentos da tela ("Monitorar" ou
     * "Programar") e do modelo, ligado por ActiveNet à porta TCP da central simulada. O main roda
     * em outra thread porque a barra de progresso modal o prende até a central responder. Uma
     * central com este serial guardada por outro teste traria outra programação, e conectar
     * dispararia a leitura automática: o programa a encontra como central nova.
     */
    public static void iniciarPeloInicializador(String tela, String modelo, CentralSimulada central) throws Exception {
        ServiceLocator.getCentralService().delete(central.getSerial());
        String[] argumentos = {tela, modelo, String.valueOf(central.getSerial()), "2.1",
            String.valueOf(central.getPortaTcp()), "127.0.0.1", "true", "true"};
        new Thread(() -> ProgramadorLinhaConvencional.main(argumentos)).start();
    }

    /**
     * O serviço de comunicação de cada modelo é único na JVM dos testes e guarda o controle da
     * última tela de programação aberta (só o troca por outro não nulo). Um programa iniciado com
     * os argumentos do monitor não tem nenhum: isto devolve o serviço a esse estado.
     */
    public static void esquecerTelaDeProgramacao(Object servico) throws Exception {
        Field campo = servico.getClass().getDeclaredField("controleCentral");
        campo.setAccessible(true);
        campo.set(servico, null);
    }

    /**
     * Pelo ActiveNet o keep-alive segue depois de desconectar, e a thread dele chama o serviço
     * único da JVM no teste seguinte: aqui ela é encerrada.
     */
    public static void pararKeepAlive(Object servico) throws Exception {
        Field campo = servico.getClass().getDeclaredField("threadKeepAlive");
        campo.setAccessible(true);
        ThreadControladorKeepAlive keepAlive = (ThreadControladorKeepAlive) campo.get(servico);
        if (keepAlive != null) {
            keepAlive.setTerminaThread(true);
            campo.set(servico, null);
        }
    }

    /**
     * Inicia a tela de programação ligada à central simulada pelo inicializador, com a programação
     * padrão (sem leitura automática), espera o keep-alive que a conexão inicia (não o do teste
     * anterior, que pode ainda não ter terminado), faz as chamadas ao serviço e diz se ele segue vivo.
     */
    public static boolean keepAliveSegueDepois(String modelo, Object servico, CentralSimulada central, Callable<?> chamadas) throws Exception {
        Thread anterior = campo(servico, "threadAtual", Thread.class);
        central.setMemoria(programacaoPadrao(EnumCentrais.valueOf(modelo.toUpperCase())));
        iniciarPeloInicializador("Programar", modelo, central);
        Thread keepAlive = esperar(() -> {
            Thread atual = campo(servico, "threadAtual", Thread.class);
            return atual != anterior && atual != null && atual.isAlive() ? atual : null;
        });
        chamadas.call();
        keepAlive.join(2000);
        return keepAlive.isAlive();
    }

    /**
     * Inicia só o monitor do modelo, como o inicializador, e devolve o texto da mensagem que ele mostra.
     */
    public static String mensagemDoMonitor(String modelo, Object servico, CentralSimulada central) throws Exception {
        esquecerTelaDeProgramacao(servico);
        iniciarPeloInicializador("Monitorar", modelo, central);
        return campo(esperar(() -> janela(Mensagem.class)), "labelTexto1", JLabel.class).getText();
    }

    /**
     * A janela visível da classe dada, ou null enquanto não houver.
     */
    public static <T extends Window> T janela(Class<T> tipo) {
        return tipo.cast(Arrays.stream(Window.getWindows())
                .filter(w -> tipo.isInstance(w) && w.isShowing()).findFirst().orElse(null));
    }

    /**
     * Clica fora da espera, pois o clique pode abrir um diálogo modal.
     */
    public static void clicar(AbstractButton botao) {
        SwingUtilities.invokeLater(botao::doClick);
    }

    public static <T extends Component> T componente(Container janela, String nome, Class<T> tipo) {
        Component achado = procurarEm(janela, c -> nome.equals(c.getName()));
        if (achado == null) {
            throw new AssertionError("componente " + nome + " não encontrado em " + janela);
        }
        return tipo.cast(achado);
    }

    public static <T extends Component> T componente(Container janela, Class<T> tipo) {
        Component achado = procurarEm(janela, tipo::isInstance);
        if (achado == null) {
            throw new AssertionError(tipo + " não encontrado em " + janela);
        }
        return tipo.cast(achado);
    }

    private static Component procurarEm(Container raiz, Predicate<Component> criterio) {
        for (Component filho : raiz.getComponents()) {
            Component achado = criterio.test(filho) ? filho
                    : filho instanceof Container ? procurarEm((Container) filho, criterio) : null;
            if (achado != null) {
                return achado;
            }
        }
        return null;
    }

    /**
     * Repete a consulta até ela dar um valor (para booleanos, true), por até 15 s.
     */
    public static <T> T esperar(Callable<T> consulta) throws Exception {
        for (int tentativa = 0; tentativa < 150; tentativa++) {
            T valor = consulta.call();
            if (valor != null && !Boolean.FALSE.equals(valor)) {
                return valor;
            }
            Thread.sleep(100);
        }
        fail("a tela não chegou ao estado esperado; janelas visíveis: " + Arrays.toString(Arrays.stream(Window.getWindows())
                .filter(Window::isShowing).map(w -> w.getClass().getSimpleName()).toArray()));
        return null;
    }

    /**
     * Descarta todas as janelas abertas pelo teste.
     */
    public static void fecharJanelas() throws Exception {
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    /**
     * Cria a tela do controle na EDT, como o programa a cria.
     */
    public static void criarTelaNaEdt(IControleCentral<?> controle) throws Exception {
        naEdt(() -> {
            controle.criarViewProduto();
            return null;
        });
    }

    /**
     * Fecha a janela como o botão de fechar dela: o evento WINDOW_CLOSING, na EDT.
     */
    public static void pedirParaFechar(Window janela) throws Exception {
        SwingUtilities.invokeAndWait(() -> janela.dispatchEvent(new WindowEvent(janela, WindowEvent.WINDOW_CLOSING)));
    }

    /**
     * Roda a tarefa na EDT e devolve o resultado; a exceção dela sobe para o teste.
     */
    public static <T> T naEdt(Callable<T> tarefa) throws Exception {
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

    /**
     * Repete a condição na EDT até ela valer, por até 30 s; falha dizendo o que esperava.
     */
    public static void aguardar(String oQue, Callable<Boolean> condicao) throws Exception {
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

    /**
     * Aguarda a janela visível da classe dada e a devolve.
     */
    public static <T extends Window> T aguardarJanela(Class<T> tipo) throws Exception {
        AtomicReference<T> achada = new AtomicReference<>();
        aguardar("a janela " + tipo.getSimpleName(), () -> {
            achada.set(janela(tipo));
            return achada.get() != null;
        });
        return achada.get();
    }

    /**
     * O valor de um campo privado do dono, declarado na classe dele ou numa superclasse.
     */
    public static <T> T campo(Object dono, String nome, Class<T> tipo) {
        try {
            Class<?> classe = dono.getClass();
            while (true) {
                try {
                    Field campo = classe.getDeclaredField(nome);
                    campo.setAccessible(true);
                    return tipo.cast(campo.get(dono));
                } catch (NoSuchFieldException e) {
                    classe = classe.getSuperclass();
                    if (classe == null) {
                        throw e;
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Conecta a tela de programação à central simulada pelo SSL, com a senha 1234, como o usuário.
     */
    public static void conectarPelaEthernet(Container tela, CentralSimulada central) throws Exception {
        int porta = central.iniciarSsl(0);
        clicar(componente(tela, "jBtnConectarEthernet", AbstractButton.class));
        ConectorEthernetView dialogo = aguardarJanela(ConectorEthernetView.class);
        naEdt(() -> {
            campo(dialogo, "ipTextField", JTextField.class).setText("127.0.0.1");
            campo(dialogo, "portTextField", JTextField.class).setText(Integer.toString(porta));
            campo(dialogo, "passwordField", JTextField.class).setText("1234");
            return null;
        });
        clicar(campo(dialogo, "okButton", AbstractButton.class));
        aguardarConectada(tela);
    }

    /**
     * Conecta a tela de programação à central simulada pela porta serial dada (o nome na lista de
     * portas), com a senha 1234, como o usuário.
     */
    public static void conectarPelaSerial(Container tela, String porta) throws Exception {
        clicar(componente(tela, "jBtnConectarSerial", AbstractButton.class));
        ComPortaView dialogo = aguardarJanela(ComPortaView.class);
        naEdt(() -> {
            campo(dialogo, "jComboBoxPortas", JComboBox.class).setSelectedItem(porta);
            campo(dialogo, "campoSenha", JTextField.class).setText("1234");
            return null;
        });
        clicar(campo(dialogo, "buttonConectar", AbstractButton.class));
        aguardarConectada(tela);
    }

    public static void aguardarConectada(Container tela) throws Exception {
        aguardar("a central conectada", () -> componente(tela, "jBtnDesconectar", AbstractButton.class).isEnabled());
    }

    /**
     * Escolhe o arquivo no seletor de arquivos que a tela abriu.
     */
    public static void escolherArquivo(File arquivo) throws Exception {
        AtomicReference<JFileChooser> seletor = new AtomicReference<>();
        aguardar("o seletor de arquivos", () -> {
            for (Window janela : Window.getWindows()) {
                Component achado = janela.isShowing() ? procurarEm(janela, JFileChooser.class::isInstance) : null;
                if (achado != null) {
                    seletor.set((JFileChooser) achado);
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

    /**
     * O arquivo da programação padrão do modelo, o que o programa carrega para a central nova.
     */
    public static byte[] programacaoPadrao(EnumCentrais modelo) throws Exception {
        return Files.readAllBytes(Paths.get("db", "ProgPadrao" + modelo.getDescricao() + "_V" + modelo.ultima_versao_prog_padrao + ".xml"));
    }

    /**
     * A programação que o programa guarda para a central, linha após linha, num vetor.
     */
    public static byte[] matrizLocal(Central central) {
        byte[][] matriz = central.getE2Prom().getMatrizProgramacao();
        byte[] vetor = new byte[matriz.length * matriz[0].length];
        for (int linha = 0; linha < matriz.length; linha++) {
            System.arraycopy(matriz[linha], 0, vetor, linha * matriz[0].length, matriz[0].length);
        }
        return vetor;
    }

    /**
     * Guarda no banco um evento recebido da central.
     */
    public static void guardarEvento(long serial, long id, String codigo, String descricao, String zona, String particao) throws Exception {
        Eventos evento = new Eventos();
        evento.setId_evento(id);
        evento.setCodigo_evento(codigo);
        evento.setDescricao(descricao);
        evento.setNumero_zona_usuario(zona);
        evento.setNumero_particao(particao);
        evento.setSerial_central_fk(serial);
        ServiceLocator.getEventoService().create(evento);
    }
}

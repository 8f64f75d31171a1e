package br.com.BRISARO.programadorLinhaConvencional.view;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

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
     * único da JVM no teste seguinte. O serviço a para interrompendo a thread iniciada por último,
     * que pode ser a do monitor ou a do diagnóstico: aqui só a thread do keep-alive é encerrada.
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
}

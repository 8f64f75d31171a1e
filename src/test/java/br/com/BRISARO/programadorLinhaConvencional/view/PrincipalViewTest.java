/*
 * Runs the main-screen workflows the way the program runs them. Before each test a central with a
 * fixed serial is stored in the database, English is written to the system settings, and main
 * opens PrincipalView. The tests then act like a user: buttons through clicar (invokeLater), table
 * changes through invokeAndWait on the EDT, and waits through esperar polling. linhaDoSerial finds
 * the stored central in the table whatever the column order, and botao finds buttons by their
 * visible text. @After deletes the central, disposes the windows and restores English in both the
 * database and Util, because one test switches the language.
 */
package br.com.BRISARO.programadorLinhaConvencional.view;

import br.com.BRISARO.debug.DebugView;
import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.persistenciaBanco.pojo.ConfiguracoesSistema;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleConfiguracoesSistema;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;
import br.com.BRISARO.programadorLinhaConvencional.inicializador.ProgramadorLinhaConvencional;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;
import br.com.BRISARO.programadorLinhaConvencional.view.Acessus.AcessusView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.campo;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.clicar;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.componente;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.escolherArquivo;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.esperar;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.janela;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Os trabalhos da tela principal, como o programa os executa: main abre a janela sobre o banco,
 * e os botões, o logotipo e o fechamento da janela são acionados como pelo usuário.
 */
public class PrincipalViewTest {

    /**
     * Key used to create, find in the table and delete the test central.
     */
    private static final long SERIAL = 900123L;

    /**
     * English texts, matching the language written before main runs.
     */
    private final ResourceBundle textos = ResourceBundle.getBundle("internacionalizacao/PrincipalView_en");

    private PrincipalView principal;

    @Before
    public void abrirTelaPrincipalEmIngles() throws Exception {
        // Written before main so the screen opens in English.
        gravarIdiomaIngles();
        Central central = new Central();
        central.setModelo(Central.Acessus);
        central.setSerial(SERIAL);
        central.setNome_Cliente("Cliente Teste");
        central.setVersao("2.1");
        // Stored before main so the table lists it when the window loads.
        ServiceLocator.getCentralService().create(central);

        ProgramadorLinhaConvencional.main(new String[0]);
        principal = esperar(() -> janela(PrincipalView.class));
    }

    @After
    public void fecharJanelas() throws Exception {
        ServiceLocator.getCentralService().delete(SERIAL);
        Telas.fecharJanelas();
        // The language-switching test leaves Portuguese stored, so English is written back and
        // then reloaded into Util for the next test.
        gravarIdiomaIngles();
        Util.getUtil().setIdiomaDoSistema();
    }

    private static void gravarIdiomaIngles() throws Exception {
        // Takes the first settings row; get(0) throws if the table is empty.
        ConfiguracoesSistema configuracoes = (ConfiguracoesSistema) ServiceLocator.getConfiguracoesSistemaService().readAll().getEntidades().get(0);
        // This class writes "2" to get English screens; the test that saves a language through the
        // screen reads the stored value back as "_pt".
        configuracoes.setIdioma("2");
        ServiceLocator.getConfiguracoesSistemaService().update(configuracoes);
    }

    @Test
    public void abreEmInglesListandoAsCentraisGravadas() throws Exception {
        JTable tabela = componente(principal, "jTblProdutos", JTable.class);
        // The table fills after the window appears, so the row lookup is polled until it returns
        // non-null.
        int linha = esperar(() -> linhaDoSerial(tabela));

        // Columns 1 to 3 of that row are expected to hold the client name, the model text and the
        // version.
        assertEquals("Cliente Teste", tabela.getValueAt(linha, 1));
        assertEquals(EnumCentrais.ACESSUS.toString(), tabela.getValueAt(linha, 2));
        assertEquals("2.1", tabela.getValueAt(linha, 3));
        assertEquals(textos.getString("PrincipalView.jBtnDeletar.text"), componente(principal, "jBtnDeletar", JButton.class).getText());
    }

    @Test
    public void editarAbreACentralGravadaComAProgramacaoDela() throws Exception {
        // The change is written into the stored matrix and saved before Edit is clicked, so the
        // editor can only show it if it loads the central from the database.
        Central gravada = (Central) ServiceLocator.getCentralService().readById(SERIAL).getEntidades().get(0);
        // O nome da zona 1, no endereço 192: linha 12 da matriz.
        System.arraycopy("PORTA".getBytes(StandardCharsets.US_ASCII), 0, gravada.getE2Prom().getMatrizProgramacao()[12], 0, 5);
        ServiceLocator.getCentralService().update(gravada);
        JTable tabela = componente(principal, "jTblProdutos", JTable.class);
        int linha = esperar(() -> linhaDoSerial(tabela));
        // Selection is changed on the EDT, as Swing requires.
        SwingUtilities.invokeAndWait(() -> tabela.setRowSelectionInterval(linha, linha));

        clicar(componente(principal, "jBtnEditar", JButton.class));

        AcessusView tela = esperar(() -> janela(AcessusView.class));
        // Inside panelZonas the panel named "1" holds zone 1's text field; startsWith allows for
        // any padding after the name.
        JTextField zona1 = componente(componente(campo(tela, "panelZonas", Container.class), "1", JPanel.class), JTextField.class);
        esperar(() -> zona1.getText().startsWith("PORTA"));
    }

    @Test
    public void deletarApagaACentralSelecionadaDepoisDaConfirmacao() throws Exception {
        deletarPelaTela(false);
    }

    @Test
    public void deletarComAColunaDoSerialArrastadaApagaAMesmaCentral() throws Exception {
        deletarPelaTela(true);
    }

    private void deletarPelaTela(boolean arrastarColunaDoSerial) throws Exception {
        JTable tabela = componente(principal, "jTblProdutos", JTable.class);
        if (arrastarColunaDoSerial) {
            // Moves the serial column from view position 0 to 2, so deletion must identify the
            // central by model column and not by screen position.
            SwingUtilities.invokeAndWait(() -> tabela.moveColumn(0, 2));
        }
        int linha = esperar(() -> linhaDoSerial(tabela));
        SwingUtilities.invokeAndWait(() -> tabela.setRowSelectionInterval(linha, linha));

        clicar(componente(principal, "jBtnDeletar", JButton.class));
        // The confirmation is taken to be the visible JDialog; its Yes button is found by its
        // English text.
        JDialog confirmacao = esperar(() -> janela(JDialog.class));
        clicar(botao(confirmacao, textos.getString("PrincipalView.sim")));

        // Waits for the row to disappear from the table.
        esperar(() -> linhaDoSerial(tabela) == null);
        // After deletion readById is expected to still return one entity, with serial 0.
        assertEquals(0L, ((Central) ServiceLocator.getCentralService().readById(SERIAL).getEntidades().get(0)).getSerial());
    }

    @Test
    public void salvarOutroIdiomaReabreATelaPrincipalNesseIdioma() throws Exception {
        clicar(componente(principal, "jBtnSistema", JButton.class));
        ConfiguracoesSistemaView configuracoes = esperar(() -> janela(ConfiguracoesSistemaView.class));
        JComboBox<?> idiomas = componente(configuracoes, JComboBox.class);
        // Index 1 of the language box is expected to be Portuguese, as the asserts below check.
        SwingUtilities.invokeAndWait(() -> idiomas.setSelectedIndex(1));

        clicar(botao(configuracoes, ResourceBundle.getBundle("internacionalizacao/ConfiguracoesSistemaView_en").getString("ConfiguracoesSistemaView.SalvarButton.text")));

        // Saving reopens the main screen; waiting for a PrincipalView other than the old instance
        // keeps the old window from passing the check.
        PrincipalView reaberta = esperar(() -> telaPrincipalVisivel(principal));
        ResourceBundle textosPt = ResourceBundle.getBundle("internacionalizacao/PrincipalView_pt");
        assertEquals(textosPt.getString("PrincipalView.jBtnSair.text"), componente(reaberta, "jBtnSair", JButton.class).getText());
        assertEquals("_pt", ((ConfiguracoesSistema) ServiceLocator.getConfiguracoesSistemaService().readAll().getEntidades().get(0)).getIdioma());
    }

    /**
     * O seletor aceita a extensão em maiúsculas, e a imagem escolhida assim é carregada.
     */
    @Test
    public void imagemDoRelatorioComExtensaoEmMaiusculasECarregada() throws Exception {
        // The temporary file gets an uppercase .PNG extension but holds a real 4×4 PNG, so only
        // the extension case is being tested.
        File imagem = File.createTempFile("logotipo", ".PNG");
        imagem.deleteOnExit();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", imagem);
        clicar(componente(principal, "jBtnSistema", JButton.class));
        ConfiguracoesSistemaView configuracoes = esperar(() -> janela(ConfiguracoesSistemaView.class));
        // The control is a private field, read by reflection through Telas.campo.
        ControleConfiguracoesSistema controle = campo(configuracoes, "controle", ControleConfiguracoesSistema.class);
        AtomicReference<Image> carregada = new AtomicReference<>();

        // carregarImagem opens a file chooser and only returns after it closes, so it runs later
        // on the EDT and hands its result back through the AtomicReference while the test thread
        // picks the file.
        SwingUtilities.invokeLater(() -> carregada.set(controle.carregarImagem(10, 10)));
        escolherArquivo(imagem);

        assertNotNull(esperar(carregada::get));
    }

    /**
     * Precisa de stubs/ no PATH. Sair encerra a JVM com System.exit; aqui a janela é fechada com
     * DISPOSE_ON_CLOSE, pelo mesmo tratamento de fechamento que chama o taskkill.
     */
    @Test
    public void ajudaAbreOVisualizadorESairOEncerraSemErro() throws Exception {
        int logsAntes = logsDeErro();
        clicar(componente(principal, "jBtnAjuda", JButton.class));
        // Looks among this JVM's child processes for one whose argument line ends with the English
        // help file, since the screen runs in English.
        ProcessHandle visualizador = esperar(() -> ProcessHandle.current().children()
                .filter(p -> p.info().arguments().map(a -> String.join(" ", a)).orElse("").endsWith("hh.exe Help/Ajuda_en.chm"))
                .findFirst().orElse(null));

        // Set with invokeAndWait so the close operation is in place before the closing event is
        // queued behind it.
        SwingUtilities.invokeAndWait(() -> principal.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE));
        SwingUtilities.invokeLater(() -> principal.dispatchEvent(new WindowEvent(principal, WindowEvent.WINDOW_CLOSING)));

        // Closing the window is expected to end the help viewer process, and the error-log count
        // must not change.
        esperar(() -> !visualizador.isAlive());
        assertEquals(logsAntes, logsDeErro());
    }

    @Test
    public void seisCliquesDireitosNoLogotipoAbremADepuracao() throws Exception {
        JLabel logotipo = componente(principal, "jLabel35", JLabel.class);
        // A single MOUSE_CLICKED event with right button and click count 6 stands for six quick
        // right clicks.
        SwingUtilities.invokeAndWait(() -> logotipo.dispatchEvent(new MouseEvent(logotipo, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, 5, 5, 6, false, MouseEvent.BUTTON3)));

        // Fetches the debug window the clicks should have opened; it must already be showing.
        DebugView depuracao = DebugView.getMonitorarView(null);
        assertTrue(depuracao.isShowing());
        // The bytes 0x0A and 0xFF are expected to appear as uppercase hex after the direction
        // label, "Tx: 0A FF".
        depuracao.setDados("Tx", new byte[]{0x0A, (byte) 0xFF});
        JTextArea dados = componente(depuracao, JTextArea.class);
        esperar(() -> dados.getText().contains("Tx: 0A FF"));
    }

    private static PrincipalView telaPrincipalVisivel(PrincipalView anterior) {
        PrincipalView tela = janela(PrincipalView.class);
        // Returns null while the only PrincipalView found is the old one, so esperar keeps polling
        // until the reopened window shows.
        return tela != anterior ? tela : null;
    }

    private static Integer linhaDoSerial(JTable tabela) {
        for (int linha = 0; linha < tabela.getRowCount(); linha++) {
            // Reads the model's column 0 at its current view position: after moveColumn(0, 2),
            // convertColumnIndexToView(0) gives 2.
            if (Long.valueOf(SERIAL).equals(tabela.getValueAt(linha, tabela.convertColumnIndexToView(0)))) {
                return linha;
            }
        }
        // null means the serial is not listed: esperar keeps polling in the lookup tests and stops
        // in the deletion test.
        return null;
    }

    private static int logsDeErro() {
        return new File("Trouble").list().length;
    }

    private static AbstractButton botao(Container janela, String texto) {
        // Returns the first button with that exact text in depth-first order, and fails the test
        // when there is none.
        return (AbstractButton) todos(janela).filter(c -> c instanceof AbstractButton && texto.equals(((AbstractButton) c).getText()))
                .findFirst().orElseThrow(() -> new AssertionError("botão " + texto + " não encontrado"));
    }

    private static Stream<Component> todos(Container raiz) {
        // Flattens the tree depth-first, listing each container before its descendants.
        return Arrays.stream(raiz.getComponents())
                .flatMap(c -> c instanceof Container ? Stream.concat(Stream.of(c), todos((Container) c)) : Stream.of(c));
    }
}

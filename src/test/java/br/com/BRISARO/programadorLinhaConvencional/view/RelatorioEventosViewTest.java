/*
 * Tests the report button of the Acessus programming screen against events stored in the database.
 * gerarRelatorio builds the control for a fixed serial, creates its screen on the EDT and clicks
 * Report. It then fills the zone and partition filters, clicks Generate and returns once the
 * filter dialog hides. Each test then looks for the JasperViewer and its filled report, or for the
 * error dialog, and @After disposes the windows and deletes the fixed event ids.
 */
package br.com.BRISARO.programadorLinhaConvencional.view;

import br.com.BRISARO.persistenciaBanco.model.dao.ConfiguracoesSistemaDAO;
import br.com.BRISARO.persistenciaBanco.pojo.ConfiguracoesSistema;
import br.com.BRISARO.programadorLinhaConvencional.controller.central.ControleCentralAcessus;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.After;
import org.junit.Test;

import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.clicar;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.componente;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.criarTelaNaEdt;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.esperar;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.fecharJanelas;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.guardarEvento;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.janela;
import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.naEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * O botão de relatório da tela de programação: o diálogo de filtros abre o relatório com os
 * eventos guardados da central que passam pelos filtros, ou só o erro quando a consulta falha.
 */
public class RelatorioEventosViewTest {

    private static final long SERIAL = 0x3B00E7E7L;
    private static final long[] IDS = {970001L, 970002L, 970003L};

    @After
    public void apagar() throws Exception {
        fecharJanelas();
        for (long id : IDS) {
            ServiceLocator.getEventoService().delete(id);
        }
    }

    @Test
    public void listaOsEventosGuardadosFiltradosPorZonaEParticao() throws Exception {
        // Only the first event matches zone 3 and partition 1: the second differs in zone and the
        // third in partition.
        guardarEvento(SERIAL, IDS[0], "1130", "Disparo da zona", "3", "1");
        guardarEvento(SERIAL, IDS[1], "1131", "Disparo da zona", "5", "1");
        guardarEvento(SERIAL, IDS[2], "3401", "Arme pelo usuario", "3", "2");

        gerarRelatorio("3", "1");

        JasperViewer visualizador = esperar(() -> janela(JasperViewer.class));
        // O visualizador guarda o relatório preenchido no seu controlador, que não é público.
        Field controlador = JRViewer.class.getDeclaredField("viewerContext");
        controlador.setAccessible(true);
        JasperPrint relatorio = ((JRViewerController) controlador.get(componente(visualizador, JRViewer.class))).getJasperPrint();
        List<String> textos = new ArrayList<>();
        for (JRPrintPage pagina : relatorio.getPages()) {
            juntarTextos(pagina.getElements(), textos);
        }
        // The one matching event must fit on a single page.
        assertEquals(1, relatorio.getPages().size());
        assertTrue(textos.contains("1130"));
        assertFalse(textos.contains("1131"));
        assertFalse(textos.contains("3401"));
        // The header must show the serial in decimal.
        assertTrue(textos.contains("Número de série: " + SERIAL));
    }

    @Test
    public void semImagemNasConfiguracoesORelatorioAbreSemEla() throws Exception {
        ConfiguracoesSistemaDAO dao = new ConfiguracoesSistemaDAO();
        // The stored image is saved aside, removed for the run and put back in finally, even if
        // the report never opens.
        ConfiguracoesSistema configuracoes = dao.readAll().get(0);
        byte[] imagem = configuracoes.getImagemRelatorioEventos();
        configuracoes.setImagemRelatorioEventos(null);
        dao.update(configuracoes);
        try {
            gerarRelatorio("", "");
            // The test passes only if the viewer appears with no image configured.
            esperar(() -> janela(JasperViewer.class));
        } finally {
            configuracoes.setImagemRelatorioEventos(imagem);
            dao.update(configuracoes);
        }
    }

    @Test
    public void filtroDeZonaInvalidoMostraOErroSemAbrirORelatorio() throws Exception {
        // A non-numeric zone filter must make the query fail.
        gerarRelatorio("x", "");

        JOptionPane erro = esperar(() -> mensagemDeErro());
        // Setting the value answers the option pane, which closes it.
        SwingUtilities.invokeAndWait(() -> erro.setValue(JOptionPane.OK_OPTION));

        // Checked on the EDT: after the error no report viewer may be showing.
        assertNull(naEdt(() -> janela(JasperViewer.class)));
    }

    private static void gerarRelatorio(String zona, String particao) throws Exception {
        Map<String, String> mapa = new HashMap<>();
        // The control takes the serial as a decimal string under the key "serial".
        mapa.put("serial", Long.toString(SERIAL));
        ControleCentralAcessus controle = new ControleCentralAcessus(mapa);
        // The screen is created on the EDT, as the program creates it.
        criarTelaNaEdt(controle);

        clicar(componente(controle.getCentralView(), "jBtnRelatorio", JButton.class));
        RelatorioEventosView filtros = esperar(() -> janela(RelatorioEventosView.class));
        SwingUtilities.invokeAndWait(() -> {
            componente(filtros, "campoZonaUsuario", JTextField.class).setText(zona);
            componente(filtros, "campoParticao", JTextField.class).setText(particao);
        });
        clicar(componente(filtros, "botaoGerar", JButton.class));
        // Returns only after the filter dialog hides, so callers look for the next window after
        // Generate has run.
        esperar(() -> !filtros.isShowing());
    }

    // A mensagem de erro do GeradorLog, se estiver à vista.
    private static JOptionPane mensagemDeErro() {
        JDialog dialogo = janela(JDialog.class);
        // null when no dialog is showing; a showing dialog without a JOptionPane makes componente
        // throw, which ends the wait.
        return dialogo == null ? null : componente(dialogo, JOptionPane.class);
    }

    /**
     * Texts can sit inside frames, so frames are walked recursively and every text found is
     * collected in order.
     */
    private static void juntarTextos(List<JRPrintElement> elementos, List<String> textos) {
        for (JRPrintElement elemento : elementos) {
            if (elemento instanceof JRPrintText) {
                textos.add(((JRPrintText) elemento).getFullText());
            } else if (elemento instanceof JRPrintFrame) {
                juntarTextos(((JRPrintFrame) elemento).getElements(), textos);
            }
        }
    }
}

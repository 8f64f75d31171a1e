package br.com.BRISARO.programadorLinhaConvencional.view;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import java.awt.Frame;

// Esqueleto só para compilar: a issue 7 o completa.
public class RelatorioEventosView extends javax.swing.JDialog {
    public RelatorioEventosView(Frame pai, boolean modal, Central central) { super(pai, modal); }
}

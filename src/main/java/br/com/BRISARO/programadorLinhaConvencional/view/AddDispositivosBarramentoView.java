package br.com.BRISARO.programadorLinhaConvencional.view;

import br.com.BRISARO.persistenciaBanco.pojo.Dispositivo;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleAddDispositivosBarramento;
import java.awt.Frame;

// Esqueleto só para compilar: a issue 5 o completa.
public class AddDispositivosBarramentoView extends javax.swing.JDialog {
    public AddDispositivosBarramentoView(Frame pai, ControleAddDispositivosBarramento controle, boolean modal, int tipo) { super(pai, modal); }
    public void setaParaAtualizar(Dispositivo dispositivo) { }
}

package br.com.BRISARO.programadorLinhaConvencional.view.Acessus;

import br.com.BRISARO.programadorLinhaConvencional.controller.monitorar.ControleMonitorarAcessus;
import java.util.Map;

// Esqueleto só para compilar: a issue 7 o completa.
public class MonitorarAcessusView extends javax.swing.JFrame {
    public MonitorarAcessusView(ControleMonitorarAcessus controle) throws Exception { }
    public void setConexaoAtravesDeActiveNet(boolean activeNet) { }
    public void configurarTela(boolean habilitar) { }
    public void atualizarTela(Map<String, Object> dados) { }
}

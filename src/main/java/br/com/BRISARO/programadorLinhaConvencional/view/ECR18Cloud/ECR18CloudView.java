package br.com.BRISARO.programadorLinhaConvencional.view.ECR18Cloud;

import br.com.BRISARO.programadorLinhaConvencional.controller.central.ControleCentralECR18Cloud;

// Esqueleto só para compilar: a issue 6 o completa.
public class ECR18CloudView extends javax.swing.JFrame {
    public ECR18CloudView(ControleCentralECR18Cloud controle) throws Exception { }
    public void inicializarBotaoConectarQuandoConexaoViaActiveNet() { }
    public void setNomeDoCliente(String nome) { }
    public void atualizarTela() { }
    public void configurarParaConectadoViaActiveNet(boolean conectado) { }
    public void configurarParaConectadoDiretoComCentral(boolean conectado) { }
    public void habilitarBotaoReceberProgramacao(boolean habilitar) { }
    public void mostrarOuOcultarConfiguracoesWifiDeAcordoComVersao() { }
}

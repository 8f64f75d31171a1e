package br.com.BRISARO.programadorLinhaConvencional.view.Acessus;

import br.com.BRISARO.programadorLinhaConvencional.controller.central.ControleCentralAcessus;

// Esqueleto só para compilar: a issue 5 o completa.
public class AcessusView extends javax.swing.JFrame {
    public AcessusView(ControleCentralAcessus controle) throws Exception { }
    public void inicializarBotaoConectarQuandoConexaoViaActiveNet() { }
    public void setNomeDoCliente(String nome) { }
    public void atualizarTela() { }
    public void configurarParaConectadoViaActiveNet(boolean conectado) { }
    public void configurarParaConectadoDiretoComCentral(boolean conectado) { }
    public void habilitarBotaoReceberProgramacao(boolean habilitar) { }
    public PanelProgramarDispositivos retornaPanelDispositivosBarramento() { return null; }
    public void analisaTamanhoJanelaUsuarios() { }
    public void addAndRemoveTabUsuarios(boolean remover) { }
    public void mostrarOuOcultarConfiguracoesWifiDeAcordoComVersao() { }
}

package br.com.BRISARO.programadorLinhaConvencional.controller;

import br.com.BRISARO.programadorLinhaConvencional.controller.central.IControleCentral;
import br.com.BRISARO.programadorLinhaConvencional.controller.monitorar.IControleMonitorarCentral;
import br.com.BRISARO.programadorLinhaConvencional.view.BarraDeProgresso;

import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public class ControleBarraDeProgresso {

    private BarraDeProgresso barra;
    IControleCentral controleCentral;
    IControleMonitorarCentral controleMonitorar;
    private volatile int mostrasForaDaEdt;

    public ControleBarraDeProgresso(Frame parent, boolean bln, IControleCentral controleCentral, IControleMonitorarCentral controleMonitor) {
        this.barra = new BarraDeProgresso(parent, bln, this);
        this.controleCentral = controleCentral;
        this.controleMonitorar = controleMonitor;
    }

    /**
     * A bar over a dialog serves only a central controller, so there is no monitor controller.
     */
    public ControleBarraDeProgresso(Dialog parent, boolean bln, IControleCentral controleCentral) {
        this.barra = new BarraDeProgresso(parent, bln, this);
        this.controleCentral = controleCentral;
    }

    public void setMaximoValorDaBarra(Integer maximoValorDaBarra) {
        this.barra.setMaximoValorDaBarra(maximoValorDaBarra);
    }

    public void incrementarBarraDeStatus() {
        this.barra.incrementarBarraDeStatus();
    }

    public void atualizarMensagem(String mensagem) {
        this.barra.atualizarMensagem(mensagem);
    }

    public void habilitarBotao(boolean habilitar) {
        this.barra.habilitarBotao(habilitar);
    }

    public void barraIndeterminada(boolean indeterminado) {
        this.barra.barraIndeterminada(indeterminado);
    }

    public void zerarBarra() {
        this.barra.zerarBarra();
    }

    public void habilitarMostrarPercentual(boolean mostraPercentual) {
        this.barra.habilitarMostrarPercentual(mostraPercentual);
    }
    
    /**
     * As the calls below show, tipoBarra sets indeterminate mode and the indeterminado argument
     * sets visibility.
     */
    public void configuraBarraDeProgresso(String mensagem, boolean tipoBarra, int valorMaximo, boolean mostraPercentual, boolean botaoHabilitado, boolean indeterminado) {

        // Quem conecta e a thread que trata a resposta da central configuram a mesma barra: a
        // resposta do login pode chegar enquanto o conectar ainda a prepara. Misturadas, as duas
        // trocas do modo indeterminado derrubam a thread da resposta (divisão por zero no
        // JProgressBar) e o login fica sem tratamento; uma configuração espera a outra.
        synchronized (this) {
            this.zerarBarra();
            this.barra.atualizarMensagem(mensagem);
            this.barra.barraIndeterminada(tipoBarra);
            this.barra.setMaximoValorDaBarra(valorMaximo);
            // All setup comes before setVisible, because a modal dialog's setVisible(true) blocks
            // until it closes; calls placed after it would only run then.
            this.barra.setModal(true);
            this.barra.habilitarMostrarPercentual(mostraPercentual);
            this.barra.habilitarBotao(botaoHabilitado);
        }
        // Quem mostra a barra (modal) fica no setVisible(true) até ela fechar, e a resposta da
        // central pode chegar antes ou durante esse setVisible: fechada de fora da thread de
        // eventos, a barra ficaria aberta ou o laço modal não terminaria. Fechada pela fila de
        // eventos, só fecha depois de aberta; se outra thread a mostrou nesse meio-tempo, a barra
        // já é a dessa nova operação e fica.
        if (EventQueue.isDispatchThread()) {
            this.barra.setVisible(indeterminado);
        } else if (indeterminado) {
            this.mostrasForaDaEdt++;
            this.barra.setVisible(true);
        } else {
            int mostras = this.mostrasForaDaEdt;
            EventQueue.invokeLater(() -> {
                if (mostras == this.mostrasForaDaEdt) {
                    this.barra.setVisible(false);
                }
            });
        }
    }

    /**
     * The central controller takes precedence when both are set, and only it gets a screen refresh
     * after cancelling.
     */
    public void cancelaComando() throws IOException, ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, Exception {

        if (this.controleCentral != null) {
            this.controleCentral.getComunicationService().cancelar(true);
        } else if(this.controleMonitorar != null){
            this.controleMonitorar.getComunicationService().cancelar(true);
        }
        
        //Atualiza a tela da central
        if(this.controleCentral != null){            
            this.controleCentral.atualizarTela();
        }
    }
}

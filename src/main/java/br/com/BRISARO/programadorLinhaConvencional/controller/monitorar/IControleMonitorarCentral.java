/*
 * Contract that the monitoring screens use to drive a panel controller, without knowing which
 * panel model sits behind it. The controllers shown, Acessus and ECR18Cloud, build the view and
 * progress bar, forward commands to their own communication service, and turn raw status frames
 * into screen updates. View creation comes before connecting or updating.
 */
package br.com.BRISARO.programadorLinhaConvencional.controller.monitorar;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleBarraDeProgresso;
import br.com.BRISARO.programadorLinhaConvencional.model.service.comunicacao.IComunicacaoService;

import java.awt.Frame;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import javax.swing.JFrame;

public interface IControleMonitorarCentral {

    JFrame getCentralView();

    void criarMonitorarView(Frame parent) throws Exception;

    void criarMonitorarView() throws Exception;

    Central getCentral();

    /**
     * The ECR18Cloud implementation sends this only while isConexaoAtiva is true.
     */
    void enviarComandoAtualizarDataHora() throws Exception;

    void enviarComandoArmar(String posicao) throws Exception;

    void enviarComandoDesarmar(String posicao) throws Exception;

    void enviarComandoAcionarPgm(String posicao) throws Exception;

    void enviarComandoDesacionarPGM(String posicao) throws Exception;

    void enviarComandoInibirZona(Map<Integer, Boolean> mapaZonasInibidas) throws Exception;

    void enviarComandoAtualizarSolicitadoPeloUsuario() throws Exception;

    ControleBarraDeProgresso getControleBarraDeProgresso();

    void pararEnvioComandoAtualizacaoTelaMonitorar() throws IOException, ClassNotFoundException, NoSuchMethodException,
            InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, Exception;

    boolean isConexaoAtiva();

    void configurarTelaMonitorarParaConectada(boolean conectado);

    /**
     * The frame layout belongs to each implementation: Acessus reads up to index 19, and
     * ECR18Cloud reads indexes 0 to 7.
     */
    void atualizarDaDosTela(byte[] dados);

    /**
     * Both implementations use the progress bar here, so a criarMonitorarView overload must have
     * run first.
     */
    void conectarEthernet(String porta, String ip) throws Exception;

    void getConfiguracaoTelaDeAcordoComPermissoes();

    IComunicacaoService getComunicationService() throws Exception;
    
    void iniciarEnvioComandoAtualizacaoTelaMonitorar() throws Exception;
    
    void enviarComandoIniciarDownload() throws Exception;
    
    void enviarComandoPararDownload() throws Exception;
}

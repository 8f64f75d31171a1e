/*
 * Declares what a communication service with a central must offer. It sets up the connection
 * medium and the controllers that receive results, opens or closes a serial port or configures a
 * socket, and processes incoming messages. It also sends keep-alive, monitoring-refresh and
 * diagnostic commands, runs background controller threads, cancels pending commands and handles
 * disconnection.
 */
package br.com.BRISARO.programadorLinhaConvencional.model.service.comunicacao;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.programadorLinhaConvencional.controller.central.IControleCentral;
import br.com.BRISARO.programadorLinhaConvencional.controller.monitorar.IControleMonitorarCentral;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumMeioDeConexao;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.SocketException;
import java.util.List;
import java.util.TooManyListenersException;

public interface IComunicacaoService
{
    void processarMensagem(byte[] mensagem) throws Exception;
    
    List<String> listarPortasSeriaisDisponiveis() throws InterruptedException;
    
    /**
     * The throws clause lets implementations pass on I/O and reflection failures that occur while
     * building the service for the chosen medium.
     */
    void configurarComunicacaoService(EnumMeioDeConexao meioDeConexao, IControleCentral controleCentral, IControleMonitorarCentral controleMonitorar, Central central) throws IOException, ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException;
    boolean abrirPortaSerial(String porta) throws TooManyListenersException, IOException;
    void configurarSocket(String porta, String ip) throws SocketException;
    void fecharPortaSerial() throws InterruptedException;
    
    /**
     * With total true only the given sequencial of the command is dropped; with false, all of them.
     */
    void cancelarEnvioDeComando(byte comando, byte sequencial, boolean total) throws Exception;
    /**
     * The flag controls whether cancelling also ends the connection.
     */
    void cancelar(boolean desconectar) throws Exception;
    
        
    void tratarDesconexao(String mensagem1, String mensagem2);
    
    void enviarKeepAlive();    
    void enviarComandoAtualizacaoTelaMonitorar();    
    void enviarComandoDiagnostico();    
    
    /**
     * Keep-alive and diagnostic controller threads are handled in start/stop pairs, and each of
     * these methods may throw.
     */
    void pararThreadControladorKeepAlive() throws Exception;
    void iniciarThreadControladorKeepAlive() throws Exception;
    void pararThreadControladorComandoDiagnostico() throws Exception;
    void iniciarThreadControladorComandoDiagnostico() throws Exception;
}

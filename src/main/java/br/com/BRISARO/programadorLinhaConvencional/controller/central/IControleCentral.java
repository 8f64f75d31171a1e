/*
 * Declares what a central controller provides to the UI: its window, progress bar, central record
 * and communication service, along with connecting by serial, plain or SSL Ethernet, sending and
 * receiving programming by tab index, saving and opening programming files, monitoring,
 * diagnostics, device status, client-name updates and writing a serial number.
 * ControleCentralECR18Cloud implements it alongside its ControleCentral superclass, to which the
 * type parameter is bounded.
 */
package br.com.BRISARO.programadorLinhaConvencional.controller.central;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.persistenciaBanco.pojo.Dispositivo;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleAddDispositivosBarramento;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleBarraDeProgresso;
import br.com.BRISARO.programadorLinhaConvencional.controller.IControleDiagnostico;
import br.com.BRISARO.programadorLinhaConvencional.model.service.comunicacao.IComunicacaoService;

import java.util.ArrayList;

import javax.swing.JFrame;

/**
 * Contract each central controller implements.
 */
public interface IControleCentral<T extends ControleCentral> {

    JFrame getCentralView();

    void conectarSerial() throws Exception;

    void configurarParaCentralConectada(boolean b) throws Exception;

    void desconectar() throws Exception;

    void criarViewProduto() throws Exception;

    void receberBuffer() throws Exception;

    void criarCentral(Central central) throws Exception;

    void atualizaNomeDoCliente(String nome);

    void enviarProgramacao(int aba) throws Exception;

    void receberProgramacao(int aba) throws Exception;

    void cancelaComando() throws Exception;

    /**
     * In ControleCentralECR18Cloud, true means the programming was written, while a cancelled
     * dialog or a declined overwrite returns false.
     */
    boolean salvarProgramacao(String nomeDoArquivo);

    void abrirArquivo() throws Exception;

    ControleBarraDeProgresso getControleBarraDeProgresso();

    void atualizarTela();

    Central getCentral();

    void gerarRelatorio();

    void abrirTelaMonitorar(Central central, JFrame viewPrincipal) throws Exception;

    void abrirTelaDiagnostico(JFrame eActive64View) throws Exception;

    void receberStatusDispositivos() throws Exception;

    void atualizaDispositivosNaCentral(ArrayList<Dispositivo> dispositivos) throws Exception;

    void conectarEthernet(String porta, String ip) throws Exception;

    void conectarEthernetSSL(String porta, String ip) throws Exception;

    IControleDiagnostico getControleDiagnostico();

    ControleAddDispositivosBarramento getControleAddDispositivosBarramento();

    void habilitarBotaoReceberProgramacao(boolean b);

    IComunicacaoService getComunicationService() throws Exception;

    /**
     * numero is the serial as decimal text; ControleCentralECR18Cloud checks it against the ranges
     * for the central's model before the service writes it.
     */
    void gravarSerial(String numero) throws Exception;

    void deletarUsuarioSemSenha(int qtdMaximaUsuario);
}

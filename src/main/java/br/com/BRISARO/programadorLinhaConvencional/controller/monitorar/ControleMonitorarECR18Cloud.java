/*
 * Runs the monitoring screen for an ECR18Cloud panel, in the same shape as the Acessus controller
 * but with its own services and frame layout. The constructor resolves the panel and loads its
 * E2PROM image into the ECR18Cloud memory service. A criarMonitorarView overload creates the view
 * and progress bar that later calls need. Commands are forwarded to the ECR18Cloud communication
 * service, and atualizarDaDosTela turns an 8-byte status frame into the view's keyed map. The
 * conexaoAtiva flag gates the date-time refresh, so on a parameterless screen nothing is sent
 * until configurarTelaMonitorarParaConectada(true).
 */
package br.com.BRISARO.programadorLinhaConvencional.controller.monitorar;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleBarraDeProgresso;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleIdioma;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumMeioDeConexao;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;
import br.com.BRISARO.programadorLinhaConvencional.model.e2prom.E2PROMECR18Cloud;
import br.com.BRISARO.programadorLinhaConvencional.model.service.comunicacao.IComunicacaoService;
import br.com.BRISARO.programadorLinhaConvencional.view.ECR18Cloud.MonitorarECR18CloudView;
import br.com.BRISARO.programadorLinhaConvencional.view.ModalFrameUtil;

import java.awt.Frame;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

public class ControleMonitorarECR18Cloud implements ControleIdioma, IControleMonitorarCentral {

    private Central central;

    /**
     * Stays null until a criarMonitorarView overload runs; screen updates dereference it.
     */
    MonitorarECR18CloudView monitorarView;

    ControleBarraDeProgresso progressBarController;

    /**
     * Starts false; only the parented criarMonitorarView and configurarTelaMonitorarParaConectada
     * set it.
     */
    private boolean conexaoAtiva;

    /**
     * Keys read by the view; atualizarDaDosTela fills only PARTICAO, ZONA, PROBLEMA and
     * REGISTRO_DISPARO.
     */
    public final String PGM = "pgm";
    public final String PARTICAO = "particao";
    public final String ZONA = "zona";
    public final String PROBLEMA = "problema";
    public final String REGISTRO_DISPARO = "registro_disparo";
    private Map<String, String> parametros;

    /**
     * A non-map argument fails the cast, and a non-numeric "serial" makes Long.parseLong throw
     * NumberFormatException.
     */
    public ControleMonitorarECR18Cloud(Object mapa) throws Exception {
        this.parametros = (Map<String, String>) mapa;
        this.central = ServiceLocator.getCentralService().consultarCentral(parametros.get("serial"), EnumCentrais.ECR18CLOUD);
        this.central.setSerial(Long.parseLong(parametros.get("serial")));
        // The cast throws ClassCastException if the record's E2PROM image is not an ECR18Cloud
        // one.
        ServiceLocator.getECR18CloudAcessoMemoriaService().setMemoria((E2PROMECR18Cloud) this.central.getE2Prom());
    }

    /**
     * Skips the serial parsing and the memory-service set-up done by the other constructor.
     */
    public ControleMonitorarECR18Cloud(Object mapa, Central central) throws Exception {
        this.parametros = (Map<String, String>) mapa;
        this.central = central;
    }

    @Override
    public void criarMonitorarView(Frame parent) throws Exception {
        monitorarView = new MonitorarECR18CloudView(this);
        monitorarView.setVisible(true);
        progressBarController = new ControleBarraDeProgresso(monitorarView, false, null, this);
        // Under a parent the connection counts as active at once, so
        // enviarComandoAtualizarDataHora sends immediately.
        setConexaoAtiva(true);
        ModalFrameUtil.showAsModal(monitorarView, parent);
    }

    /**
     * Opens the screen without a parent, as the only window of the program: closing it ends the
     * program. conexaoAtiva is left unchanged.
     */
    @Override
    public void criarMonitorarView() throws Exception {
        monitorarView = new MonitorarECR18CloudView(this);
        monitorarView.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        monitorarView.setVisible(true);
        progressBarController = new ControleBarraDeProgresso(monitorarView, false, null, this);

        monitorarView.setFocusable(true);
    }

    @Override
    public void conectarEthernet(String porta, String ip) throws Exception {
        // The service is bound to this controller and panel, then given the address, then started.
        ServiceLocator.getECR18CloudComunicacaoService()
                .configurarComunicacaoService(EnumMeioDeConexao.ETHERNET_ACTIVE_100, null, this, central);
        ServiceLocator.getECR18CloudComunicacaoService().configurarSocket(porta, ip);
        ServiceLocator.getECR18CloudComunicacaoService().iniciarComunicacaoComDispositivo("\u00FF\u00FF\u00FF\u00FF");
        // Throws NullPointerException unless a criarMonitorarView overload ran first.
        getControleBarraDeProgresso().configuraBarraDeProgresso("Iniciando a comunicação", false, 1, true, true, true);
    }

    @Override
    public Central getCentral() {
        return this.central;
    }

    @Override
    public void enviarComandoAtualizarDataHora() throws Exception {
        // Aberta pelo inicializador, a tela abre antes da conexão; o serviço começa a atualização
        // depois da identificação da central.
        if (isConexaoAtiva()) {
            ServiceLocator.getECR18CloudComunicacaoService().enviarComandoAtualizarAoAbrirTelaMonitorar();
        }
    }

    @Override
    public void pararEnvioComandoAtualizacaoTelaMonitorar() throws IOException, ClassNotFoundException, NoSuchMethodException,
            InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, Exception {
        ServiceLocator.getECR18CloudComunicacaoService().pararThreadControladorComandoAtualizacaoTelaMonitorar();
    }

    @Override
    public ControleBarraDeProgresso getControleBarraDeProgresso() {
        return progressBarController;
    }

    @Override
    public JFrame getCentralView() {
        return this.monitorarView;
    }

    @Override
    public void configurarTelaMonitorarParaConectada(boolean conectado) {
        // Needs monitorarView; the flag follows the screen state passed in.
        monitorarView.configurarTela(conectado);
        setConexaoAtiva(conectado);
    }

    @Override
    public boolean isConexaoAtiva() {
        return this.conexaoAtiva;
    }

    private void setConexaoAtiva(boolean ativa) {
        this.conexaoAtiva = ativa;
    }

    @Override
    public void atualizarDaDosTela(byte[] dados) {
        // Reads dados[0] to dados[7], so a frame shorter than 8 bytes throws
        // ArrayIndexOutOfBoundsException.
        Map<String, Object> mapa = new HashMap<>();

        /**
         * Status das particoes atualiza o status do mapa
         */
        Map<Integer, byte[]> mapa_status_particoes = new HashMap<>();
        // Partitions 1 and 2 take dados[0] and dados[1]; the second byte of each array stays zero.
        byte[] vetorContendoStatusParticao = new byte[2];
        vetorContendoStatusParticao[0] = dados[0];
        mapa_status_particoes.put(1, vetorContendoStatusParticao);

        vetorContendoStatusParticao = new byte[2];
        vetorContendoStatusParticao[0] = dados[1];
        mapa_status_particoes.put(2, vetorContendoStatusParticao);

        mapa.put(PARTICAO, mapa_status_particoes);

        /*ZONAS*/
        Map<Integer, byte[]> mapa_status_zona = new HashMap<>();
        // All zone status travels as one 4-byte block, dados[2] to dados[5], under key 1, unlike
        // the per-zone entries of the Acessus layout.
        byte[] vetor = new byte[4];
        vetor[0] = dados[2];
        vetor[1] = dados[3];
        vetor[2] = dados[4];
        vetor[3] = dados[5];
        mapa_status_zona.put(1, vetor);
        mapa.put(ZONA, mapa_status_zona);

        /*PROBLEMA*/
        vetor = new byte[1];
        // Problem byte is dados[6], and the trigger record is the single byte dados[7].
        vetor[0] = dados[6];
        mapa.put(PROBLEMA, vetor);

        /*REGISTRO DE DISPARO*/
        vetor = new byte[1];
        vetor[0] = dados[7];
        mapa.put(REGISTRO_DISPARO, vetor);

        monitorarView.atualizarTela(mapa);
    }

    @Override
    public void enviarComandoArmar(String posicao) throws Exception {
        ServiceLocator.getECR18CloudComunicacaoService().enviarComandoArmar(posicao);
    }

    @Override
    public void enviarComandoDesarmar(String posicao) throws Exception {
        ServiceLocator.getECR18CloudComunicacaoService().enviarComandoDesarmar(posicao);
    }

    @Override
    public void enviarComandoAcionarPgm(String posicao) throws Exception {
    }

    @Override
    public void enviarComandoDesacionarPGM(String posicao) throws Exception {
    }

    @Override
    public void enviarComandoInibirZona(Map<Integer, Boolean> mapaZonasInibidas) throws Exception {
    }

    @Override
    public void getConfiguracaoTelaDeAcordoComPermissoes() {

    }

    @Override
    public void enviarComandoAtualizarSolicitadoPeloUsuario() throws Exception {
        ServiceLocator.getECR18CloudComunicacaoService().enviarComandoAtualizarSolicitadoPeloUsuario();
    }

    @Override
    public IComunicacaoService getComunicationService() throws Exception {
        return ServiceLocator.getECR18CloudComunicacaoService();
    }

    @Override
    public void iniciarEnvioComandoAtualizacaoTelaMonitorar() throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void enviarComandoIniciarDownload() throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void enviarComandoPararDownload() throws Exception {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String getIdiomaDoSistema() {
        return Util.getUtil().getIdiomaDoSistema();
    }

}

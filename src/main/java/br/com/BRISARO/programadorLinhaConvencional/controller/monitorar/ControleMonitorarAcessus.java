/*
 * Runs the monitoring screen for an Acessus panel. The constructor resolves the panel record. A
 * criarMonitorarView overload opens a MonitorarAcessusView and its progress-bar controller.
 * Arming, disarming, PGM, zone-bypass and refresh commands go to the Acessus communication service
 * taken from ServiceLocator. Raw status frames arrive in atualizarDaDosTela, which slices them
 * into a keyed map for the view. The view, the progress bar and conexaoAtiva are shared state, so
 * a criarMonitorarView overload must run before conectarEthernet,
 * configurarTelaMonitorarParaConectada or atualizarDaDosTela, because all three dereference them.
 */
package br.com.BRISARO.programadorLinhaConvencional.controller.monitorar;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleBarraDeProgresso;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleIdioma;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumMeioDeConexao;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;
import br.com.BRISARO.programadorLinhaConvencional.model.e2prom.E2PROMAcessus;
import br.com.BRISARO.programadorLinhaConvencional.model.service.comunicacao.IComunicacaoService;
import br.com.BRISARO.programadorLinhaConvencional.view.Acessus.MonitorarAcessusView;
import br.com.BRISARO.programadorLinhaConvencional.view.ModalFrameUtil;

import java.awt.Frame;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

public class ControleMonitorarAcessus implements ControleIdioma, IControleMonitorarCentral {

    private Central central;

    /**
     * Stays null until a criarMonitorarView overload runs.
     */
    MonitorarAcessusView monitorarView;

    ControleBarraDeProgresso progressBarController;

    /**
     * Starts false; only the parented criarMonitorarView and configurarTelaMonitorarParaConectada
     * change it.
     */
    private boolean conexaoAtiva;

    /**
     * Keys of the map that atualizarDaDosTela builds for the view's atualizarTela.
     */
    public final String PGM = "pgm";
    public final String PARTICAO = "particao";
    public final String ZONA = "zona";
    public final String PROBLEMA = "problema";
    public final String REGISTRO_DISPARO = "registro_disparo";
    private Map<String, String> parametros;

    /**
     * Expects a Map<String,String> with a "serial" entry. A non-map argument fails the cast. A
     * serial that is not a decimal long makes Long.parseLong throw NumberFormatException once the
     * lookup has returned.
     */
    public ControleMonitorarAcessus(Object mapa) throws Exception {
        this.parametros = (Map<String, String>) mapa;
        this.central = ServiceLocator.getCentralService().consultarCentral(parametros.get("serial"), EnumCentrais.ACESSUS);
        this.central.setSerial(Long.parseLong(parametros.get("serial")));
        // Installs this panel's E2PROM image in the shared Acessus memory service; the cast throws
        // ClassCastException if the record holds another image type.
        ServiceLocator.getAcessusAcessoMemoriaService().setMemoria((E2PROMAcessus) this.central.getE2Prom());
    }

    /**
     * Uses the given record as is: it neither parses the serial nor installs the E2PROM image in
     * the memory service.
     */
    public ControleMonitorarAcessus(Object mapa, Central central) throws Exception {
        this.parametros = (Map<String, String>) mapa;
        this.central = central;
    }

    @Override
    public void criarMonitorarView(Frame parent) throws Exception {
        monitorarView = new MonitorarAcessusView(this);
        monitorarView.setVisible(true);
        // The progress bar exists before the modal call, so getControleBarraDeProgresso can
        // already return it.
        progressBarController = new ControleBarraDeProgresso(monitorarView, false, null, this);
        setConexaoAtiva(true);
        // A parented screen is flagged as not using ActiveNet, while the parameterless overload
        // sets the flag to true.
        monitorarView.setConexaoAtravesDeActiveNet(false);
        ModalFrameUtil.showAsModal(monitorarView, parent);
    }

    @Override
    public void criarMonitorarView() throws Exception {
        monitorarView = new MonitorarAcessusView(this);
        monitorarView.setConexaoAtravesDeActiveNet(true);
        monitorarView.setVisible(true);
        progressBarController = new ControleBarraDeProgresso(monitorarView, false, null, this);

        monitorarView.setFocusable(true);
    }

    @Override
    public void conectarEthernet(String porta, String ip) throws Exception {
        // The service is bound to this controller and panel first, then given the address, then
        // started, in that order.
        ServiceLocator.getAcessusComunicacaoService()
                .configurarComunicacaoService(EnumMeioDeConexao.ETHERNET_ACTIVE_100, null, this, central);
        ServiceLocator.getAcessusComunicacaoService().configurarSocket(porta, ip);
        ServiceLocator.getAcessusComunicacaoService().iniciarComunicacaoComDispositivo("\u00FF\u00FF\u00FF\u00FF");
        // This dereferences the progress bar, so without an earlier criarMonitorarView call it
        // throws NullPointerException.
        getControleBarraDeProgresso().configuraBarraDeProgresso("Iniciando a comunicação", false, 1, true, true, true);
    }

    @Override
    public Central getCentral() {
        return this.central;
    }

    @Override
    public void enviarComandoAtualizarDataHora() throws Exception {
        ServiceLocator.getAcessusComunicacaoService().enviarComandoAtualizarAoAbrirTelaMonitorar();
    }

    @Override
    public void pararEnvioComandoAtualizacaoTelaMonitorar() throws IOException, ClassNotFoundException, NoSuchMethodException,
            InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, Exception {
        ServiceLocator.getAcessusComunicacaoService().pararThreadControladorComandoAtualizacaoTelaMonitorar();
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
        // The frame must hold at least 20 bytes because dados[19] is read; a shorter frame throws
        // ArrayIndexOutOfBoundsException before the view is updated.
        Map<String, Object> mapa = new HashMap<>();

        /**
         * Status do PGM atualiza o status do mapa
         */
        final byte[] vetorParaStatusPGMs = new byte[2];
        // PGM status comes from two non-adjacent bytes.
        vetorParaStatusPGMs[0] = dados[2];
        vetorParaStatusPGMs[1] = dados[19];
        mapa.put(PGM, vetorParaStatusPGMs);

        /**
         * Status das particoes atualiza o status do mapa
         */
        Map<Integer, byte[]> mapa_status_particoes = new HashMap<>();
        // Partitions 1 and 2 get two-byte arrays holding dados[3] and dados[4], with the second
        // byte left at zero.
        byte[] vetorContendoStatusParticao = new byte[2];
        vetorContendoStatusParticao[0] = dados[3];
        mapa_status_particoes.put(1, vetorContendoStatusParticao);
        vetorContendoStatusParticao = new byte[2];
        vetorContendoStatusParticao[0] = dados[4];
        mapa_status_particoes.put(2, vetorContendoStatusParticao);
        // Key 99 gets a one-byte array, so entries in the partition map do not all have length
        // two.
        vetorContendoStatusParticao = new byte[1];
        vetorContendoStatusParticao[0] = dados[5];
        mapa_status_particoes.put(99, vetorContendoStatusParticao);
        mapa.put(PARTICAO, mapa_status_particoes);

        /**
         * Status da zonas atualiza o status do mapa
         */
        Map<Integer, byte[]> mapa_status_zona = new HashMap<>();
        int chave = 0;
        // Cada byte traz o status de duas zonas, uma em cada nibble
        for (int i = 1; i <= 9; i++) {
            byte[] vetor = new byte[2];
            // Bytes dados[6] to dados[14] fill zones 1 to 18, nibble [0] before nibble [1]. For
            // example, i = 1 turns dados[6] into zones 1 and 2, and i = 9 turns dados[14] into
            // zones 17 and 18.
            vetor[0] = Util.getUtil().retornarVetorComNibbles(dados[5 + (i)])[0];
            mapa_status_zona.put(++chave, vetor);
            vetor = new byte[2];
            vetor[0] = Util.getUtil().retornarVetorComNibbles(dados[5 + (i)])[1];
            mapa_status_zona.put(++chave, vetor);
        }
        mapa.put(ZONA, mapa_status_zona);

        /**
         * Status de problemas atualiza o status do mapa
         */
        byte[] vetor = new byte[1];
        vetor[0] = dados[15];
        mapa.put(PROBLEMA, vetor);

        /**
         * Registro de disparo atualiza o status do mapa
         */
        byte[] ultimo_disparo = new byte[3];
        // Copies dados[16], dados[17] and dados[18] into positions 0 to 2.
        for (int i = 1; i <= 3; i++) {
            ultimo_disparo[i - 1] = dados[15 + i];
        }
        mapa.put(REGISTRO_DISPARO, ultimo_disparo);

        monitorarView.atualizarTela(mapa);
    }

    @Override
    public void enviarComandoArmar(String posicao) throws Exception {
        ServiceLocator.getAcessusComunicacaoService().enviarComandoArmar(posicao);
    }

    @Override
    public void enviarComandoDesarmar(String posicao) throws Exception {
        ServiceLocator.getAcessusComunicacaoService().enviarComandoDesarmar(posicao);
    }

    @Override
    public void enviarComandoAcionarPgm(String posicao) throws Exception {
        ServiceLocator.getAcessusComunicacaoService().enviarComandoAcionarPgm(posicao);
    }

    @Override
    public void enviarComandoDesacionarPGM(String posicao) throws Exception {
        ServiceLocator.getAcessusComunicacaoService().enviarComandoDesacionarPGM(posicao);
    }

    @Override
    public void enviarComandoInibirZona(Map<Integer, Boolean> mapaZonasInibidas) throws Exception {
        ServiceLocator.getAcessusComunicacaoService().enviarComandoInibirZona(mapaZonasInibidas);
    }

    @Override
    public void getConfiguracaoTelaDeAcordoComPermissoes() {

    }

    @Override
    public void enviarComandoAtualizarSolicitadoPeloUsuario() throws Exception {
        ServiceLocator.getAcessusComunicacaoService().enviarComandoAtualizarSolicitadoPeloUsuario();
    }

    @Override
    public IComunicacaoService getComunicationService() throws Exception {
        return ServiceLocator.getAcessusComunicacaoService();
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

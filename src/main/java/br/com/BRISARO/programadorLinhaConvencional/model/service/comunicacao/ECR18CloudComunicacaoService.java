/*
 * Runs a session with an ECR18 Cloud central over the serial or Ethernet link chosen at
 * configuration. User actions become commands built by ComandoECR18Cloud and sent through
 * Comunicacao, and processarMensagem turns each received packet into screen updates.
 * configurarComunicacaoService must run first, since it builds the medium, the Comunicacao and the
 * command builder the other methods use. Reading and writing the programming are paced by replies:
 * receberProgramacao and enviarProgramacao fill mapaDadosProgramacao and request its first
 * address, and each read or write reply removes one address and sends at most one next request.
 * Keep-alive, monitoring refresh and diagnostics run on threads started and stopped here, and
 * tratarDesconexao and desconectar close the medium and reset the screens.
 */
package br.com.BRISARO.programadorLinhaConvencional.model.service.comunicacao;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.persistenciaBanco.pojo.Dispositivo;
import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.Util.UtilConstanteGlobal;
import br.com.BRISARO.programadorLinhaConvencional.Util.UtilGravarSerial;
import br.com.BRISARO.programadorLinhaConvencional.Util.UtilMensagens;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleIdioma;
import br.com.BRISARO.programadorLinhaConvencional.controller.central.IControleCentral;
import br.com.BRISARO.programadorLinhaConvencional.controller.monitorar.IControleMonitorarCentral;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumMeioDeConexao;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumTipoDeAcessoMemoria;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;
import br.com.BRISARO.programadorLinhaConvencional.model.TabelaContactID;
import br.com.BRISARO.programadorLinhaConvencional.model.comando.ComandoECR18Cloud;
import br.com.BRISARO.programadorLinhaConvencional.model.comando.IComando;
import br.com.BRISARO.programadorLinhaConvencional.model.comunicacao.Comunicacao;
import br.com.BRISARO.programadorLinhaConvencional.model.comunicacao.ControladorKP;
import br.com.BRISARO.programadorLinhaConvencional.model.comunicacao.Ethernet;
import br.com.BRISARO.programadorLinhaConvencional.model.comunicacao.IMeioComunicacao;
import br.com.BRISARO.programadorLinhaConvencional.model.comunicacao.Serial;
import br.com.BRISARO.programadorLinhaConvencional.model.comunicacao.ThreadControladorAtualizacaoTelaMonitorar;
import br.com.BRISARO.programadorLinhaConvencional.model.comunicacao.ThreadControladorDiagnostico;
import br.com.BRISARO.programadorLinhaConvencional.model.comunicacao.ThreadControladorKeepAlive;
import br.com.BRISARO.programadorLinhaConvencional.view.ECR18Cloud.ECR18CloudView;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JFrame;

/**
 * Responsavel pela comunicacao entre a central ECR18CLOUD e o sistema.
 * 
 */
public class ECR18CloudComunicacaoService implements ControleIdioma, IComunicacaoService {

    /**
     * Built in configurarComunicacaoService around meioComunicacao; every send and every end of
     * the session goes through it.
     */
    private Comunicacao         comunicacao;
    /**
     * Instance of the Serial or Ethernet class named by the connection kind; the methods that cast
     * it to Serial or Ethernet need it to be that class, or a ClassCastException is thrown.
     */
    private IMeioComunicacao    meioComunicacao                                   = null;
    /**
     * Builds each outgoing packet and keeps the last command built, which cancelar reads to decide
     * whether to disconnect.
     */
    private IComando            comando;
    /**
     * Connection kind the current medium was built for; a different kind passed to
     * configurarComunicacaoService causes a new medium to be built.
     */
    private EnumMeioDeConexao   meioDeConexao;
    /**
     * Programming screen controller; null in a session opened only from the monitoring screen, and
     * kept when a later configuration passes null.
     */
    private IControleCentral    controleCentral;
    /**
     * Monitoring screen controller, replaced on every configuration, including with null.
     */
    private IControleMonitorarCentral controleMonitorarCentral;
    /**
     * Model of the connected central; its serial, as a decimal string, goes with every send, and
     * identification fills its version, serial, MAC and Ethernet module fields.
     */
    private Central             central;
    /**
     * Blocks of one transfer in the order the memory service gives them; its size sets the
     * progress bar total.
     */
    private ArrayList<byte[]>   listaDadosProgramacao                             = new ArrayList<byte[]>();
    /**
     * Pending blocks keyed by address high*256+low, e.g. bytes 1 and 16 give 272. Insertion order
     * is kept, so the first entry is the next block to request or write, and a repeated address
     * replaces the block but keeps its first place. Read and write replies both consume this same
     * map, so only one transfer can run at a time.
     */
    private Map<Integer, byte[]> mapaDadosProgramacao                            = new LinkedHashMap<Integer, byte[]>();
    /**
     * Address of the block in the last read reply, set from bytes 2 and 3 before
     * escreverDadosProgramacao writes the payload there.
     */
    private byte                enderecoAlto;
    private byte                enderecoBaixo;
    private TabelaContactID     tabelaContactId;
    /**
     * Size of the received-status flags and the progress bar total used by
     * receberStatusDispositivos.
     */
    private final int           tamanhoVetorStatusDispositivos                    = 3;
    private boolean[]           statusDispositivosRecebidos                       = new boolean[tamanhoVetorStatusDispositivos];
    private ArrayList<Dispositivo> dispositivos                                   = new ArrayList<Dispositivo>();
    private final int           limiteDispositivosBarramento                      = 8;
    private final int           numeroTentativasStatus                            = 3;
    private int                 valorAuxiliar;
    /**
     * Set to tamanhoVetorStatusDispositivos when a status request starts.
     */
    private int                 totalStatusDispositivos;
    /** Selecao de tipo de dados para escrita/leitura na central (aba). */
    public static final int ABA_CLIENTE = 0, ABA_ZONA = 1, ABA_TEMPOS = 2, ABA_PGM = 4, ABA_COMUNICACAO = 5, ABA_DISPOSITIVOS_DE_BARRAMENTO = 6,
            ABA_TODAS = 255;
    /**
     * Each controller runs in its own Thread: threadAtual runs the keep-alive.
     */
    ThreadControladorKeepAlive threadKeepAlive;
    /**
     * Runnables for monitoring refresh and diagnostics; each is non-null only while its thread
     * runs, which the start methods check before starting another.
     */
    ThreadControladorAtualizacaoTelaMonitorar threadAtualizacaoTelaMonitorar;
    ThreadControladorDiagnostico threadDiagnostico;
    Thread threadAtual, threadAtualMonitorar, threadAtualDiagnostico;
    /**
     * Messages for the system language, loaded in configurarComunicacaoService; every getString in
     * this class depends on it.
     */
    private ResourceBundle internacionalizacao;

    /**
     * Leaves all collaborators unset; configurarComunicacaoService has to run before any send,
     * since it creates comunicacao and comando and sets meioDeConexao and central.
     */
    public ECR18CloudComunicacaoService() {
    }

    /**
     * Configura todos os servicos necessarios para a comunicacao com a central.
     * 
     * @param _meioDeConexao Meio de conexao escolhido pelo usuario.
     * @param _controleCentral Controle da tela de programacao da central.
     * @param _controleMonitorarCentral Controle da tela de monitoramento da central.
     * @param _central Modelo central para representar a central conectada.
     * @throws IOException Erro de leitura/escrita.
     * @throws ClassNotFoundException Classe nao encontrada.
     * @throws NoSuchMethodException Metodo nao encontrado.
     * @throws InstantiationException Erro ao instanciar objeto.
     * @throws IllegalAccessException Erro de acesso.
     * @throws IllegalArgumentException Argumento invalido.
     * @throws InvocationTargetException Erro ao invocar metodo.
     */
    @Override
    public void configurarComunicacaoService(EnumMeioDeConexao _meioDeConexao, IControleCentral _controleCentral,
                                             IControleMonitorarCentral _controleMonitorarCentral, Central _central) throws IOException, ClassNotFoundException,
            NoSuchMethodException, InstantiationException, IllegalAccessException, IllegalArgumentException,
            InvocationTargetException {
        // A bundle that fails to load is only logged, leaving internacionalizacao as it was, which
        // is null on a first call.
        try {
            internacionalizacao = ResourceBundle.getBundle("internacionalizacao/ECR18CloudComunicacaoService"+getIdiomaDoSistema());
        } catch(Exception e) {
            new GeradorLog(e).salvarLog();
        }
        
        // The medium and its helpers are rebuilt only on the first call or when the connection
        // kind changes; otherwise the existing ones, with their port or socket and the last built
        // command, are reused.
        if (meioComunicacao == null || meioDeConexao != _meioDeConexao) {
            meioDeConexao = _meioDeConexao;
            // The class is looked up by name in the comunicacao package, using the name the
            // connection kind returns, and created with its public no-argument constructor;
            // reflection errors propagate to the caller.
            meioComunicacao = (IMeioComunicacao) Class
                    .forName("br.com.BRISARO.programadorLinhaConvencional.model.comunicacao." + meioDeConexao.getMeioDeConexao())
                    .getConstructor().newInstance();

            try {
                // A failure here is only logged, leaving comunicacao from an earlier call, or null
                // on the first.
                comunicacao = new Comunicacao(this, meioComunicacao);
            } catch (Exception e) {
            	new GeradorLog(e).salvarLog();
            }

            comando = new ComandoECR18Cloud();
            tabelaContactId = new TabelaContactID();
        }

        // central is replaced on every call, so the serial sent with each packet follows the
        // latest model.
        central = _central;

        // A null argument keeps the earlier programming controller, so getTelaDasMensagens and the
        // reply handlers still pick that screen.
        if (_controleCentral != null) {
            controleCentral = _controleCentral;
        }

        controleMonitorarCentral = _controleMonitorarCentral;
    }

    @Override
    public boolean abrirPortaSerial(String _porta) {

        // Valid only when meioComunicacao is a Serial; the connection kind is passed along so the
        // port is opened for it.
        return ((Serial) meioComunicacao).abrirPortaSerial(_porta, meioDeConexao);
    }

    /**
     * Configura a conexao por socket ETHERNET.
     * 
     * @param _ip IP da central.
     * @param _porta Porta de conexao da central.
     * @throws SocketException Erro na configuracao do socket.
     */
    @Override
    public void configurarSocket(String _porta, String _ip) throws SocketException {
        ((Ethernet) meioComunicacao).configurarSocket(_porta, _ip, meioDeConexao);
    }

    /**
     * Lista portas seriais disponiveis.
     * 
     * @return Variavel do tipo List<String> contendo as portas seriais disponiveis.
     */
    @Override
    public List<String> listarPortasSeriaisDisponiveis() {
        // Also needs a Serial medium, so configurarComunicacaoService must have run with a serial
        // connection kind first.
        return ((Serial) meioComunicacao).listarPortasSeriaisDisponiveis();
    }

    /**
     * Fecha a porta serial.
     * 
     * @throws InterruptedException
     *           Quando uma thread e interrompida, ambas suspensa ou ocupada (p.ex.
     *           dormindo, ou aguardando de outra forma). O metodo InterruptedException Thread.interrupt
     *           pode ser utilizado para interromper uma Thread
     */
    @Override
    public void fecharPortaSerial() throws InterruptedException {
        ((Serial) meioComunicacao).fecharPortaSerial();
    }

    /**
     * Fecha o socket.
     * 
     * @throws InterruptedException Quando uma thread e interrompida, ambas suspensa ou ocupada (p.ex.
     *           dormindo, ou aguardando de outra forma). O metodo InterruptedException Thread.interrupt
     *           pode ser utilizado para interromper uma Thread
     * @throws IOException Erro de leitura/escrita.
     */
    public void fecharSocket() throws InterruptedException, IOException {
        ((Ethernet) meioComunicacao).disconnect();
    }

    /**
     * Envia comando de logar com a central para continuar a comunicacao.
     * 
     * @param _senha Senha de acesso a central.
     * @throws IOException Erro de leitura/escrita.
     */
    public void iniciarComunicacaoComDispositivo(String _senha) throws IOException {
        // The reply arrives in processarMensagem under COMANDO_LOGAR_NA_CENTRAL, which checks the
        // access status byte and identifies the central.
        comunicacao.enviarDados(comando.montarComandoLogarNaCentral(_senha), meioDeConexao.getvia(),
                String.valueOf(central.getSerial()));
    }

    /**
     * Cancela o envio de comando selecionado.
     * 
     * @param _comandoAReceber Comando a ser recebido e removido da lista.
     * @param _numeroDoPacote PID do pacote a ser recebido e removido da lista.
     * @param _todos Indica se tiver TRUE, ira remover todos os comandos da lista de comando a
     *          enviar, de acordo com o ID informado. Indica se FALSE, ira remover apenas o comando
     *          que corresponde ao id informado.
     * @throws InterruptedException Quando uma thread e interrompida, ambas suspensa ou ocupada (p.ex.
     *          dormindo, ou aguardando de outra forma). O metodo InterruptedException Thread.interrupt
     *          pode ser utilizado para interromper uma Thread
     * @throws Exception Excecao generica.
     */
    @Override
    public void cancelarEnvioDeComando(byte _comandoAReceber, byte _numeroDoPacote, boolean _todos) throws InterruptedException, Exception {
        // Delegates to Comunicacao; processarMensagem calls this with a reply's command byte and
        // packet number so the matching queued send stops being sent.
        comunicacao.pararEnviarComando(_comandoAReceber, _numeroDoPacote, _todos);
    }

    /**
     * Cancela o envio do comando atual ou, conforme o comando atual, desconecta a central.
     * 
     * @param _desconectar Indica se a conexao pode ser encerrada.
     * @throws Exception Excecao.
     */
    @Override
    public void cancelar(boolean _desconectar) throws Exception {
        // The decision uses the command last built by comando, not a received one. The
        // connection is closed only when that command is 67, or -89 with _desconectar true. In
        // every other case only the queued sends of that command are dropped.
        if (comando.getComandoAtual() != IComando.COMANDO_LOGAR_NA_CENTRAL
                && (comando.getComandoAtual() != IComando.COMANDO_GRAVAR_NUMERO_SERIAL || !_desconectar)) {
            // E.g. while a read transfer runs, the last command built is the read command, so a
            // cancel drops the queued read requests and the connection stays open.
            cancelarEnvioDeComando(comando.getComandoAtual(), (byte) 0, true);
        } else {
            // Closing goes through desconectar, so which screens are reset depends on the
            // connection kind.
            this.desconectar();
        }

    }

    /**
     * Processa a mensagem recebida pela central.
     * 
     * @param _dado Pacote de dados recebido pela central.
     * @throws Exception Excecao.
     */
    @Override
    public void processarMensagem(byte[] _dado) throws Exception {
        // Byte 0 of a packet is its packet number and byte 1 its command, as the calls to
        // cancelarEnvioDeComando use them; the rest is read per command. serial is reused below
        // for four serial bytes or two CRC bytes.
        byte[] serial;
        switch (_dado[1]) {

            // Desligar o equipamento.
            case IComando.COMANDO_GRAVAR_NUMERO_SERIAL:
                // The recording screen is closed and the session cancelled before the reply is
                // read; cancelar(true) disconnects when comando last built the serial command.
                UtilGravarSerial.getUtil().fecharTela();
                this.cancelar(true);
                // Bytes 2 to 5 hold the serial as nibbles; they become a hex string, then bytes,
                // then a long, the same conversion identification uses.
                serial = new byte[4];
                serial[0] = _dado[2];
                serial[1] = _dado[3];
                serial[2] = _dado[4];
                serial[3] = _dado[5];

                long serialCentral = Util.getUtil()
                        .converterArrayDeBytesparaLong(Util.getUtil()
                                .converteHexStringToByteArray(Util.getUtil().alterarNibbleParaString(serial)));

                // A serial equal to one of the six listed constants gets the message asking to
                // confirm the serial; any other gets the message asking to switch the equipment
                // off. Both go to the programming view, so this reply expects controleCentral to
                // be set.
                if (serialCentral == UtilConstanteGlobal.NUMERO_SERIAL_ECR_18_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO || serialCentral == UtilConstanteGlobal.NUMERO_SERIAL_ECR_18I_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO || serialCentral == UtilConstanteGlobal.NUMERO_SERIAL_ECR_18_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO_2 ||
                        serialCentral == UtilConstanteGlobal.NUMERO_SERIAL_ECR_18I_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO_2 || serialCentral == UtilConstanteGlobal.NUMERO_SERIAL_ECR_18_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO_3 || serialCentral == UtilConstanteGlobal.NUMERO_SERIAL_ECR_18I_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO_3) {

                    UtilMensagens.getUtil().mostraMensagem(
                            internacionalizacao.getString("ECR18CloudComunicacaoService.problema.confirmar.serial.1"),
                            internacionalizacao.getString("ECR18CloudComunicacaoService.problema.confirmar.serial.2"),
                            this.controleCentral.getCentralView(), true);
                } else {
                    UtilMensagens.getUtil().mostraMensagem(
                            internacionalizacao.getString("ECR18CloudComunicacaoService.desligue.equipamento.1"),
                            internacionalizacao.getString("ECR18CloudComunicacaoService.desligue.equipamento.2"),
                            this.controleCentral.getCentralView(), true);
                }
                break;

            // Identificacao da central conectada.
            case IComando.COMANDO_LOGAR_NA_CENTRAL:

                // The progress bar is advanced and reset on whichever screen started the session,
                // the programming screen taking precedence.
                if (controleCentral != null) {
                    controleCentral.getControleBarraDeProgresso().incrementarBarraDeStatus();

                    controleCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(
                            internacionalizacao.getString("ECR18CloudComunicacaoService.recebendo.programacao"), true,
                            1, true, true, false);
                } else {
                    controleMonitorarCentral.getControleBarraDeProgresso().incrementarBarraDeStatus();

                    controleMonitorarCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(
                            internacionalizacao.getString("ECR18CloudComunicacaoService.recebendo.programacao"), true,
                            1, true, true, false);
                }

                // Byte 6 is the access status; a reply without it is treated as no answer from the
                // equipment, cancelled, and reported on the programming view.
                if (_dado.length > 6) {
                    try {
                        switch (_dado[6]) {

                            // Identificou a central e permitiu acesso.
                            case 1:
                                // Status 1 grants access: the pending login send is stopped, then
                                // the central is identified; the programming screen creates the
                                // central model only when identification accepts the model.
                                cancelarEnvioDeComando(_dado[1], _dado[0], false);
                                boolean central_processada = processarIdentificacaoCentral(_dado);
                                if (central_processada && this.controleCentral != null) {
                                    controleCentral.criarCentral(central);
                                }
                                break;

                            case 2:
                                // Cases 2 to 5 show their message on the programming view or, with
                                // only the monitoring screen, on its view.
                                this.cancelar(true);
                                UtilMensagens.getUtil().mostraMensagem(
                                        internacionalizacao.getString("ECR18CloudComunicacaoService.senha.incorreta"), "",
                                        this.getTelaDasMensagens(), true);
                                break;

                            case 3:
                                this.cancelar(true);
                                UtilMensagens.getUtil().mostraMensagem(
                                        internacionalizacao.getString("ECR18CloudComunicacaoService.sem.permissao"), "",
                                        this.getTelaDasMensagens(), true);
                                break;

                            case 4:
                                this.cancelar(true);
                                UtilMensagens.getUtil().mostraMensagem(
                                        internacionalizacao.getString(
                                                "ECR18CloudComunicacaoService.funcao.nao.programada"),
                                        "", this.getTelaDasMensagens(), true);
                                break;

                            case 5:
                                this.cancelar(true);
                                UtilMensagens.getUtil().mostraMensagem(
                                        internacionalizacao.getString(
                                                "ECR18CloudComunicacaoService.excedido.numero.tentativas"),
                                        "", this.getTelaDasMensagens(), true);
                                break;

                            // Status 6 adds a second line asking to check with the master user, on
                            // the screen chosen the same way as cases 2 to 5.
                            case 6:
                                this.cancelar(true);

                                if (controleCentral != null) {
                                    UtilMensagens.getUtil().mostraMensagem(
                                            internacionalizacao.getString("ECR18CloudComunicacaoService.sem.permissao"),
                                            internacionalizacao
                                                    .getString("ECR18CloudComunicacaoService.verifique.com.usuario.mestre"),
                                            this.controleCentral.getCentralView(), true);
                                } else {
                                    UtilMensagens.getUtil().mostraMensagem(
                                            internacionalizacao.getString("ECR18CloudComunicacaoService.sem.permissao"),
                                            internacionalizacao
                                                    .getString("ECR18CloudComunicacaoService.verifique.com.usuario.mestre"),
                                            this.controleMonitorarCentral.getCentralView(), true);
                                }
                                break;

                                // Any other status is ignored, leaving the login send queued.
                                default:
                                    break;
                        }

                    } catch (Exception e) {
                        // Any exception in the branches above, including from identification or
                        // from creating the central, is handled here: the session is cancelled, a
                        // generic message shown and the exception logged.
                        this.cancelar(true);
                        UtilMensagens.getUtil().mostraMensagem(
                                internacionalizacao.getString("ECR18CloudComunicacaoService.exception"), "",
                                this.getTelaDasMensagens(), true);
                        new GeradorLog(e).salvarLog();
                    }

                } else {
                    this.cancelar(true);
                    UtilMensagens.getUtil().mostraMensagem(
                            internacionalizacao.getString("ECR18CloudComunicacaoService.verifique.equipamento.ligado"),
                            "", this.controleCentral.getCentralView(), true);
                }
                break;

            // Receber dados do dispositivo.
            case IComando.COMANDO_LER_DADOS:
                // Read reply layout: bytes 2 and 3 are the block address, bytes 5 and 6 the
                // central's programming CRC (held in serial), and the payload starts at byte 7.
                cancelarEnvioDeComando(_dado[1], _dado[0], false);
                enderecoAlto = _dado[2];
                enderecoBaixo = _dado[3];
                controleCentral.getControleBarraDeProgresso().incrementarBarraDeStatus();
                serial = new byte[2];
                serial[0] = _dado[5];
                serial[1] = _dado[6];

                // Removes the answered block from the pending map; an address that is not pending
                // removes nothing.
                mapaDadosProgramacao.remove(enderecoAlto * 256 + enderecoBaixo);

                ControladorKP controladorKPAux = new ControladorKP();

                // An empty map means this was the last block: it is stored, the bar reset, the
                // screen refreshed and the receive button disabled.
                if (mapaDadosProgramacao.isEmpty()) {
                    escreverDadosProgramacao(_dado);

                    controleCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(
                            internacionalizacao.getString("ECR18CloudComunicacaoService.recebendo.programacao"), true,
                            1, true, true, false);
                    controleCentral.atualizarTela();
                    controleCentral.habilitarBotaoReceberProgramacao(false);
                } else {
                    // Otherwise the block is stored first, then the CRC decides whether to
                    // continue: a match ends the transfer early by clearing the map, and a
                    // mismatch keeps the receive button enabled and requests the first remaining
                    // address. E.g. with 272, 288 and 304 pending, a reply for 272 with a
                    // mismatching CRC leaves 288 and 304 and requests 288.
                    escreverDadosProgramacao(_dado);
                    if (controladorKPAux.isCRCIgual(central, serial)) {
                        mapaDadosProgramacao.clear();
                        controleCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(
                                internacionalizacao.getString("ECR18CloudComunicacaoService.recebendo.programacao"),
                                true, 1, true, true, false);
                        controleCentral.atualizarTela();
                        controleCentral.habilitarBotaoReceberProgramacao(false);

                        // After a finished read, a central whose serial is one of the six listed
                        // constants opens the screen for recording a new serial.
                        if(central.getSerial() == UtilConstanteGlobal.NUMERO_SERIAL_ECR_18_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO || central.getSerial() == UtilConstanteGlobal.NUMERO_SERIAL_ECR_18I_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO ||
                           central.getSerial() == UtilConstanteGlobal.NUMERO_SERIAL_ECR_18_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO_2 || central.getSerial() == UtilConstanteGlobal.NUMERO_SERIAL_ECR_18I_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO_2 ||
                           central.getSerial() == UtilConstanteGlobal.NUMERO_SERIAL_ECR_18_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO_3 || central.getSerial() == UtilConstanteGlobal.NUMERO_SERIAL_ECR_18I_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO_3) {

                                 UtilGravarSerial.getUtil().abrirTelaGravarSerial("", "", controleCentral.getCentralView(), true,
                                                                                  controleCentral);
                        }

                    } else {

                        controleCentral.habilitarBotaoReceberProgramacao(true);
                        Integer enderecoLido = mapaDadosProgramacao.entrySet().iterator().next().getKey();
                        comunicacao.enviarDados(comando.montarComandoLerDados(mapaDadosProgramacao.get(enderecoLido)),
                                                meioDeConexao.getvia(), String.valueOf(central.getSerial()));
                    }
                }
                serial = null;
                break;

            // Escrever dados.
            case IComando.COMANDO_ESCREVER_DADOS:

                // Byte 2 is the write result, 1 meaning the block was written. The confirmed block
                // is taken to be the first pending entry, since writes are sent one at a time in
                // map order, and it is copied to the comparison matrix before it is removed.
                if (_dado[2] == 1) {
                    cancelarEnvioDeComando(_dado[1], _dado[0], false);
                    escreverDadosComparacao(mapaDadosProgramacao.get(mapaDadosProgramacao.entrySet().iterator().next().getKey()));
                    mapaDadosProgramacao.remove(mapaDadosProgramacao.entrySet().iterator().next().getKey());
                    controleCentral.getControleBarraDeProgresso().incrementarBarraDeStatus();

                    // With no blocks left the transfer ends with the bar reset; otherwise the new
                    // first entry is written next.
                    if (mapaDadosProgramacao.isEmpty()) {
                        controleCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(
                                internacionalizacao.getString("ECR18CloudComunicacaoService.enviando.programacao"),
                                true, 1, true, true, false);
                    } else {
                        Integer enderecoEscrita = mapaDadosProgramacao.entrySet().iterator().next().getKey();
                        comunicacao.enviarDados(comando.montarComandoEscreverDados(mapaDadosProgramacao.get(enderecoEscrita)),
                                                meioDeConexao.getvia(), String.valueOf(central.getSerial()));
                    }

                } else {
                    // Any other result cancels the transfer; 8 shows the
                    // erro.central.armada.para.envio message pair, every other value a generic
                    // send-error message.
                    this.cancelar(true);
                    if (_dado[2] == 8) {
                        controleCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(
                                internacionalizacao.getString("ECR18CloudComunicacaoService.enviando.programacao"),
                                true, 1, true, true, false);
                        UtilMensagens.getUtil()
                                .mostraMensagem(
                                        internacionalizacao.getString(
                                                "ECR18CloudComunicacaoService.erro.central.armada.para.envioA"),
                                        internacionalizacao.getString(
                                                "ECR18CloudComunicacaoService.erro.central.armada.para.envioB"),
                                        this.controleCentral.getCentralView(), true);
                    } else {
                        UtilMensagens.getUtil().mostraMensagem(
                                internacionalizacao.getString(
                                        "ECR18CloudComunicacaoService.houve.um.erro.envio.de.dados"),
                                "", this.controleCentral.getCentralView(), true);
                    }
                }
                break;

                // Diagnostico do hardware da central.
            case IComando.COMANDO_DIAGNOSTICO:
                cancelarEnvioDeComando(_dado[1], _dado[0], false);
                // The bytes after the packet number and command go to the diagnostic screen; its
                // controller is null unless that screen is open, and then the reply only stops the
                // pending send.
                byte[] buffer = new byte[_dado.length - 2];
                System.arraycopy(_dado, 2, buffer, 0, _dado.length - 2);

                if (controleCentral.getControleDiagnostico() != null) {
                    controleCentral.getControleDiagnostico().atualizarDaDosTela(buffer);
                }

                break;

                // Apenas confirma o recebimento do comando.
            case IComando.COMANDO_RECEBER_BUFFER:
                // Only the pending send is stopped; nothing else in the reply is used.
                cancelarEnvioDeComando(_dado[1], _dado[0], false);
                break;

                // Atualizacao dos dados da tela de monitorar.
            case IComando.COMANDO_ATUALIZACAO_TELA_MONITORAR:
                cancelarEnvioDeComando(_dado[1], _dado[0], false);
                // Same stripping of the two header bytes, handed to the monitoring screen when
                // there is one.
                buffer = new byte[_dado.length - 2];
                System.arraycopy(_dado, 2, buffer, 0, _dado.length - 2);

                if (controleMonitorarCentral != null) {
                    controleMonitorarCentral.atualizarDaDosTela(buffer);
                }

                break;

            /* Atualizacao dos dados da tela de monitorar. */
            case IComando.COMANDO_ARMAR:
                cancelarEnvioDeComando(_dado[1], _dado[0], false);
                // Arming and disarming replies carry monitoring data after the two header bytes;
                // the monitoring screen is refreshed and its bar reset.
                byte[] dados = new byte[_dado.length - 2];
                System.arraycopy(_dado, 2, dados, 0, _dado.length - 2);

                if (controleMonitorarCentral != null) {
                    controleMonitorarCentral.atualizarDaDosTela(dados);
                    controleMonitorarCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(
                            internacionalizacao.getString("ECR18CloudComunicacaoService.recebendo.programacao"), true,
                            1, true, true, false);
                }

                break;

            /* Atualizacao dos dados da tela de monitorar. */
            case IComando.COMANDO_DESARMAR:
                cancelarEnvioDeComando(_dado[1], _dado[0], false);
                dados = new byte[_dado.length - 2];
                System.arraycopy(_dado, 2, dados, 0, _dado.length - 2);

                if (controleMonitorarCentral != null) {
                    controleMonitorarCentral.atualizarDaDosTela(dados);
                    controleMonitorarCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(
                            internacionalizacao.getString("ECR18CloudComunicacaoService.recebendo.programacao"), true,
                            1, true, true, false);
                }

                break;

            /* Atualizacao dos dados da tela de monitorar. */
            case IComando.COMANDO_ATUALIZACAO_TELA_MONITORAR_PELO_USUARIO:
                cancelarEnvioDeComando(_dado[1], _dado[0], false);
                // A refresh asked for by the user is handled the same way as arming and disarming.
                byte[] buff = new byte[_dado.length - 2];
                System.arraycopy(_dado, 2, buff, 0, _dado.length - 2);

                if (controleMonitorarCentral != null) {
                    controleMonitorarCentral.atualizarDaDosTela(buff);
                    controleMonitorarCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(
                            internacionalizacao.getString("ECR18CloudComunicacaoService.recebendo.programacao"), true,
                            1, true, true, false);
                }

                break;

            /* Verificacao do CRC da programacao da central. */
            case IComando.COMANDO_KEEP_ALIVE:
                // Keep-alive reply: bytes 2 and 3 are the central's programming CRC; a mismatch
                // with the local model enables the receive button and a match disables it.
                cancelarEnvioDeComando(_dado[1], _dado[0], false);
                controladorKPAux = new ControladorKP();
                serial = new byte[2];
                serial[0] = _dado[2];
                serial[1] = _dado[3];

                if (controladorKPAux.isCRCIgual(central, serial)) {
                    controleCentral.habilitarBotaoReceberProgramacao(false);
                } else {
                    controleCentral.habilitarBotaoReceberProgramacao(true);
                }

                // The same six-serial check as after a read opens the serial recording screen,
                // here on every keep-alive reply from such a central.
                if(central.getSerial() == UtilConstanteGlobal.NUMERO_SERIAL_ECR_18_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO || central.getSerial() == UtilConstanteGlobal.NUMERO_SERIAL_ECR_18I_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO ||
                   central.getSerial() == UtilConstanteGlobal.NUMERO_SERIAL_ECR_18_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO_2 || central.getSerial() == UtilConstanteGlobal.NUMERO_SERIAL_ECR_18I_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO_2 ||
                   central.getSerial() == UtilConstanteGlobal.NUMERO_SERIAL_ECR_18_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO_3 || central.getSerial() == UtilConstanteGlobal.NUMERO_SERIAL_ECR_18I_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO_3) {

                        UtilGravarSerial.getUtil().abrirTelaGravarSerial("", "", controleCentral.getCentralView(), true,
                                                                         controleCentral);
                }

                serial = null;
                break;

            // Unknown commands are ignored and their queued sends are left as they are.
            default:
                break;
        }
    }

    /**
     * Processa a mensagem de identificacao da central.
     * 
     * @param _dado Dados recebidos pela central.
     * @return True - central conectada. False - nao foi possivel conectar a central.
     * @throws Exception Excecao.
     */
    private boolean processarIdentificacaoCentral(byte[] _dado) throws Exception {
        
        // Packet layout by index: 2 model, 3 to 5 version, 7 and 8 CRC, 9 to 12 serial, 13 to 18
        // MAC, 20 Ethernet module model, 21 to 23 module version; indexes 6 and 19 are skipped.
        // Fields past the packet's length stay zero, since the loop stops at its end.
        byte[] mac = new byte[6];
        byte[] serial = new byte[4];
        byte[] versao = new byte[3];
        byte[] crc = new byte[2];
        byte[] versaoModuloEthernet = new byte[3];
        byte modeloModuloEthernet = 0;
        String versaoModuloEthernetAFormatada;

        // The model byte must equal the ECR18CLOUD value or 77 to be accepted; anything else ends
        // the session as an incompatible model.
        if (_dado[2] == (byte) EnumCentrais.ECR18CLOUD.getNumericValue() || _dado[2] == 77) {
            for (int cont = 3; cont < _dado.length; cont++) {

                if (cont < 6) {
                    versao[cont - 3] = _dado[cont];
                }

                if (cont < 9 && cont >= 7) {
                    crc[cont - 7] = _dado[cont];
                }

                if (cont > 8 && cont < 13) {
                    serial[cont - 9] = _dado[cont];
                }

                if (cont > 12 && cont < 19) {
                    mac[cont - 13] = _dado[cont];
                }

                if (cont == 20) {
                    modeloModuloEthernet = _dado[cont];
                }

                if (cont > 20 && cont <= 23) {
                    versaoModuloEthernet[cont - 21] = _dado[cont];
                }
            }

            // Central version and Ethernet module version use the same formatting.
            String versaoFormatada = formatarVersao(versao);
            versaoModuloEthernetAFormatada = formatarVersao(versaoModuloEthernet);

            central.setVersao(versaoFormatada);
            // The serial bytes pass through the same nibble string, hex array and long conversion
            // used for the serial reply.
            central.setSerial(Util.getUtil().converterArrayDeBytesparaLong(
                    Util.getUtil().converteHexStringToByteArray(Util.getUtil().alterarNibbleParaString(serial))));
            // The MAC is kept as the nibble string of its six bytes.
            central.setMac(Util.getUtil().alterarNibbleParaString(mac));
            central.setVersao(versaoFormatada);
            central.setModeloModuloEthernet(modeloModuloEthernet);
            central.setVersaoModuloEthernet(versaoModuloEthernetAFormatada);

            // With a programming screen, the screen is refreshed and marked connected, Wi-Fi
            // settings are shown per version, and the CRC from identification picks the next step:
            // a mismatch reads all programming, a match checks the six listed serials.
            if (controleCentral != null) {
                controleCentral.atualizarTela();
                controleCentral.configurarParaCentralConectada(true);
                mostrarConfiguracoesWifi();

                ControladorKP controladorKPAux = new ControladorKP();
                if (!(controladorKPAux.isCRCIgual(central, crc))) {
                    receberProgramacao(ABA_TODAS);
                } else {
                    if(central.getSerial() == UtilConstanteGlobal.NUMERO_SERIAL_ECR_18_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO || central.getSerial() == UtilConstanteGlobal.NUMERO_SERIAL_ECR_18I_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO ||
                       central.getSerial() == UtilConstanteGlobal.NUMERO_SERIAL_ECR_18_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO_2 || central.getSerial() == UtilConstanteGlobal.NUMERO_SERIAL_ECR_18I_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO_2 ||
                       central.getSerial() == UtilConstanteGlobal.NUMERO_SERIAL_ECR_18_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO_3 || central.getSerial() == UtilConstanteGlobal.NUMERO_SERIAL_ECR_18I_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO_3) {
    
                            UtilGravarSerial.getUtil().abrirTelaGravarSerial("", "", controleCentral.getCentralView(), true,
                                                                             controleCentral);
                    }
                }
            } else if(controleMonitorarCentral != null) {
                // A monitoring-only session asks for a first refresh and starts the refresh
                // thread; enviarComandoAtualizarAoAbrirTelaMonitorar already starts it, so the
                // second start finds the thread set and does nothing.
                enviarComandoAtualizarAoAbrirTelaMonitorar();
                iniciarThreadControladorComandoAtualizacaoTelaMonitorar();
            }

            // True is returned for an accepted model even when neither screen controller is set.
            return true;
        } else {
            // Rejected model: the session is cancelled, the programming screen, if any, is shown
            // disconnected, and the message goes to whichever screen is open.
            this.cancelar(true);
            if (controleCentral != null) {
                this.controleCentral.getControleBarraDeProgresso().incrementarBarraDeStatus();
                this.controleCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(
                        internacionalizacao.getString("ECR18CloudComunicacaoService.desconectando"), true, 1, true,
                        true, false);
                this.controleCentral.configurarParaCentralConectada(false);
            }
            UtilMensagens.getUtil().mostraMensagem(
                    internacionalizacao.getString("ECR18CloudComunicacaoService.modelo.incompativel"), "",
                    this.getTelaDasMensagens(), true);
            return false;
        }

    }

    /**
     * Formata a versao recebida em bytes no formato String.
     * 
     * @param _versao Bytes da versao recebidos da central.
     * @return Versao formatada.
     */
    private String formatarVersao(byte[] _versao) {
        String retorno;
        String versao = "";

        // The first two bytes are read unsigned and shown as characters joined by a dot; the third
        // adds '.b' and its character unless it equals 48. E.g. bytes with the character values
        // '1', '2' and '5' give "1.2.b5".
        retorno = "" + (char) Util.getUtil().readUnsignedByte(_versao[0]) + "." + (char) Util.getUtil().readUnsignedByte(_versao[1]);

        int valorEmHexadecimalVersao = Util.getUtil().readUnsignedByte(_versao[2]);

        if (valorEmHexadecimalVersao != 48) {
            versao = "." + "b" + (char) valorEmHexadecimalVersao;
        }

        return retorno += versao;
    }

    /**
     * Requisita ao dispositivo os dados da aba informada.
     * 
     * @param _aba Aba a ser lida da central.
     * @throws Exception Excecao.
     */
    public void receberProgramacao(int _aba) throws Exception {
        // Both collections are emptied so no block from an earlier read or write stays pending,
        // since the reply handlers consume the same map.
        listaDadosProgramacao.clear();
        mapaDadosProgramacao.clear();

        switch (_aba) {
            // Only ABA_TODAS fills the list, with client, zone and times blocks followed by
            // communication blocks, in read mode; any other tab leaves it empty.
            case ABA_TODAS:
                listaDadosProgramacao = ServiceLocator.getECR18CloudAcessoMemoriaService()
                        .getDadosAbaClienteZonaTempos(listaDadosProgramacao, EnumTipoDeAcessoMemoria.LER);
                listaDadosProgramacao = ServiceLocator.getECR18CloudAcessoMemoriaService().getDadosAbaComunicacao(
                        listaDadosProgramacao, EnumTipoDeAcessoMemoria.LER);
                break;

            default:
                break;
        }

        // Each block starts with its high and low address bytes, which give the key, as in the map
        // field's example.
        for (byte[] dado : listaDadosProgramacao) {
            Integer endereco = ((dado[0]) * 256) + (dado[1]);
            mapaDadosProgramacao.put(endereco, dado);
        }

        // Only the first address is requested here; each read reply in processarMensagem requests
        // the next. An empty map makes next() throw NoSuchElementException, so the tab must yield
        // at least one block.
        Integer enderecoLido = mapaDadosProgramacao.entrySet().iterator().next().getKey();
        comunicacao.enviarDados(comando.montarComandoLerDados(mapaDadosProgramacao.get(enderecoLido)),
                                meioDeConexao.getvia(), String.valueOf(central.getSerial()));

        // The bar's total is the number of blocks, one step per reply.
        controleCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(
                internacionalizacao.getString("ECR18CloudComunicacaoService.recebendo.programacao"), false,
                listaDadosProgramacao.size(), true, true, true);
    }

    /**
     * Escreve dados da central na matriz de bytes.
     * 
     * @param _dado Pacote de dados recebido a ser inserido na matriz.
     */
    private void escreverDadosProgramacao(byte[] _dado) {
        try {
            // The reply's payload starts at byte 7 and is written at the address saved from bytes
            // 2 and 3. A packet shorter than 7 bytes or a failing write is only logged.
            byte[] dados = new byte[_dado.length - 7];
            System.arraycopy(_dado, 7, dados, 0, _dado.length - 7);
            ServiceLocator.getECR18CloudAcessoMemoriaService().escreveNaMatrizPorEndereco(enderecoAlto, enderecoBaixo, dados);
        } catch (Exception e) {
        	new GeradorLog(e).salvarLog();
        }

    }

    /**
     * Escreve na matriz de comparacao os dados recebidos e escritos com sucesso pela central.
     * 
     * @param _dado Pacote de dados com o endereco alto, baixo e o sequencial.
     */
    private void escreverDadosComparacao(byte[] _dado) {
        try {
            // Here _dado is a stored block, not a reply: bytes 0 and 1 are its address, byte 2 its
            // sequence, and the data starts at byte 3. Errors are only logged.
            byte[] dados = new byte[_dado.length - 3];
            System.arraycopy(_dado, 3, dados, 0, _dado.length - 3);
            ServiceLocator.getECR18CloudAcessoMemoriaService().escreveNaMatrizDeComparacaoPorEndereco(_dado[0], _dado[1], dados);
        } catch (Exception e) {
        	new GeradorLog(e).salvarLog();
        }
    }

    /**
     * Envia os dados para o dispositivo.
     * 
     * @param _aba Aba a ser escrita na central.
     * @throws Exception Excecao.
     */
    public void enviarProgramacao(int _aba) throws Exception {
        final int fatorDeConversao = 256;
        listaDadosProgramacao.clear();
        mapaDadosProgramacao.clear();

        switch (_aba) {
            case ABA_TODAS:
                // Fresh lists are passed to the memory service in write mode and their blocks
                // copied in, client, zone and times first, then communication; other tabs add
                // nothing.
                for (byte[] dado : ServiceLocator.getECR18CloudAcessoMemoriaService()
                        .getDadosAbaClienteZonaTempos(new ArrayList<byte[]>(), EnumTipoDeAcessoMemoria.ESCREVER)) {
                    listaDadosProgramacao.add(dado);
                }

                for (byte[] dado : ServiceLocator.getECR18CloudAcessoMemoriaService()
                        .getDadosAbaComunicacao(new ArrayList<byte[]>(), EnumTipoDeAcessoMemoria.ESCREVER)) {
                    listaDadosProgramacao.add(dado);
                }
                break;

            default:
                break;
        }

        // Reversed before keying, so blocks are written from the last one the service returned to
        // the first. E.g. service order A, B, C sends C first.
        Collections.reverse(listaDadosProgramacao);

        // A repeated address keeps its first place in reversed order but carries the block put
        // last.
        for (byte[] dado : listaDadosProgramacao) {
            int chave = (dado[0]) * fatorDeConversao + (dado[1]);
            mapaDadosProgramacao.put(chave, dado);
        }

        // Nothing is sent for an empty list, unlike receberProgramacao; after the first send, each
        // write reply sends the next first entry.
        if (!listaDadosProgramacao.isEmpty()) {
            Integer enderecoEnvio = mapaDadosProgramacao.entrySet().iterator().next().getKey();
            comunicacao.enviarDados(comando.montarComandoEscreverDados(mapaDadosProgramacao.get(enderecoEnvio)),
                                    meioDeConexao.getvia(), String.valueOf(central.getSerial()));
            controleCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(
                    internacionalizacao.getString("ECR18CloudComunicacaoService.enviando.programacao"), false,
                    listaDadosProgramacao.size(), true, true, true);
        }
    }

    /**
     * Metodo para desconectar a central.
     * 
     * @throws Exception Excecao.
     */
    public void desconectar() throws Exception {

        // Communication is ended before the port or socket closes. Serial and SSL Ethernet mark
        // the programming screen disconnected, plain Ethernet only the monitoring screen if there
        // is one, and any other connection kind does nothing.
        switch (meioDeConexao) {
            case SERIAL_ACTIVE_100:
                comunicacao.encerrarComunicacao();
                fecharPortaSerial();
                controleCentral.configurarParaCentralConectada(false);
                break;
    
            case ETHERNET_ACTIVE_100:
            case ETHERNET_ACTIVE_100_SSL:
                comunicacao.encerrarComunicacao();
                fecharSocket();
                
                if(meioDeConexao == EnumMeioDeConexao.ETHERNET_ACTIVE_100_SSL) {
                    controleCentral.configurarParaCentralConectada(false);
                } else {
                    if(controleMonitorarCentral != null) {
                        controleMonitorarCentral.configurarTelaMonitorarParaConectada(false);
                    }
                }
                break;
    
            default:
                break;
        }

    }

    /**
     * Envia comando <b>Keep Alive</b> para a central para manter a comunicacao ativa.
     */
    @Override
    public void enviarKeepAlive() {
        // Goes through Comunicacao's keep-alive path rather than enviarDados; the reply is checked
        // under COMANDO_KEEP_ALIVE.
        comunicacao.enviarKeepAlive(comando.montarComandoKeepAlive(), meioDeConexao.getvia(),
                                    String.valueOf(central.getSerial()));
    }

    @Override
    public void iniciarThreadControladorKeepAlive() throws Exception {
        // The thread gets the service from ServiceLocator and the current medium; a new runnable
        // is built on each call.
        threadKeepAlive = new ThreadControladorKeepAlive(ServiceLocator.getECR18CloudComunicacaoService(), meioComunicacao);
        // This interrupts the previous keep-alive thread before threadAtual is replaced.
        if (threadAtual != null && !threadAtual.isInterrupted()) {
            threadAtual.interrupt();
        }
        threadAtual = new Thread(threadKeepAlive);
        threadAtual.start();
    }

    @Override
    public void pararThreadControladorKeepAlive() throws Exception {

        // The flag asks the loop to stop and the interrupt cuts short any sleep or wait the thread
        // is in; the references are cleared so a later start builds a new thread.
        if (threadKeepAlive != null) {
            threadKeepAlive.setTerminaThread(true);
            threadAtual.interrupt();
            threadAtual = null;
            threadKeepAlive = null;
        }

    }

    public void iniciarThreadControladorComandoAtualizacaoTelaMonitorar() throws Exception {
        // Starts only when no refresh thread is running, so repeated calls leave a single thread.
        if (threadAtualizacaoTelaMonitorar == null) {
            threadAtualizacaoTelaMonitorar = new ThreadControladorAtualizacaoTelaMonitorar(
                                                    ServiceLocator.getECR18CloudComunicacaoService(),
                                                    meioComunicacao);
            threadAtualMonitorar = new Thread(threadAtualizacaoTelaMonitorar);
            threadAtualMonitorar.start();
        }
    }

    public void pararThreadControladorComandoAtualizacaoTelaMonitorar() throws Exception {
        // Besides ending the thread, this stops Comunicacao from sending further refresh commands.
        if (threadAtualizacaoTelaMonitorar != null) {
            threadAtualizacaoTelaMonitorar.setTerminaThread(true);
            threadAtualMonitorar.interrupt();
            threadAtualizacaoTelaMonitorar = null;
            threadAtualMonitorar = null;
            comunicacao.encerrarEnvioComandoAtualizacaoTelaMonitorar();
        }
    }

    /**
     * Inicia thread de controle para diagnostico.
     *
     * @throws Exception Excecao.
     */
    @Override
    public void iniciarThreadControladorComandoDiagnostico() throws Exception {

        // As with monitoring, a running diagnostic thread is kept and no second one starts.
        if (threadDiagnostico == null) {
            threadDiagnostico = new ThreadControladorDiagnostico(ServiceLocator.getECR18CloudComunicacaoService(), meioComunicacao);
            threadAtualDiagnostico = new Thread(threadDiagnostico);
            threadAtualDiagnostico.start();
        }

    }

    /**
     * Para thread de controle para diagnostico.
     *
     * @throws Exception Excecao.
     */
    @Override
    public void pararThreadControladorComandoDiagnostico() throws Exception {

        if (threadDiagnostico != null) {
            threadDiagnostico.setTerminaThread(true);
            threadAtualDiagnostico.interrupt();
            threadDiagnostico = null;
            threadAtualDiagnostico = null;
        }

    }

    /**
     * Desconecta a central e emite mensagem de erro em tela.
     *
     * @param _mensagemA primeira parte da mensagem de erro.
     * @param _mensagemB segunda parte da mensagem de erro.
     */
    @Override
    public void tratarDesconexao(String _mensagemA, String _mensagemB) {
        // Order matters: the serial recording screen closes, communication ends and the port or
        // socket closes before any screen is reset, so the message is shown after the link is
        // down. Any exception in these steps is logged and not rethrown.
        try {
            UtilGravarSerial.getUtil().fecharTela();
            this.comunicacao.encerrarComunicacao();

            switch (meioDeConexao) {
                case SERIAL_ACTIVE_100:
                    try {
                        fecharPortaSerial();
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag that catching InterruptedException clears,
                        // so code further up can still see it.
                        Thread.currentThread().interrupt();
                    }
                    break;
        
                case ETHERNET_ACTIVE_100:
                case ETHERNET_ACTIVE_100_SSL:
                    fecharSocket();
                    break;
        
                default:
                    break;
            }

            // With a monitoring screen, its refresh thread stops and the message goes to that
            // screen even when a programming screen also exists, which is marked disconnected too.
            if (controleMonitorarCentral != null) {
                pararThreadControladorComandoAtualizacaoTelaMonitorar();

                if (controleCentral == null) {
                    controleMonitorarCentral.getControleBarraDeProgresso().configuraBarraDeProgresso("...", true, 1, true,
                                                                                                    true, false);
                    UtilMensagens.getUtil().mostraMensagem(_mensagemA, _mensagemB, controleMonitorarCentral.getCentralView(),
                                                           true);
                } else {
                    controleCentral.configurarParaCentralConectada(false);
                    controleCentral.getControleBarraDeProgresso().configuraBarraDeProgresso("...", true, 1, true, true, false);
                    UtilMensagens.getUtil().mostraMensagem(_mensagemA, _mensagemB, controleMonitorarCentral.getCentralView(),
                                                           true);
                }

                controleMonitorarCentral.getControleBarraDeProgresso().configuraBarraDeProgresso("...", true, 1, true, true,
                                                                                                 false);
                controleMonitorarCentral.configurarTelaMonitorarParaConectada(false);
            } else {

                // Programming-only session: an open diagnostic screen has its thread stopped and
                // is marked disconnected before the main screen.
                if(controleCentral.getControleDiagnostico() != null) {
                    pararThreadControladorComandoDiagnostico();
                    controleCentral.getControleDiagnostico().configurarTelaDiagnosticoParaConectada(false);
                }

                controleCentral.configurarParaCentralConectada(false);
                controleCentral.getControleBarraDeProgresso().configuraBarraDeProgresso("...", true, 1, true, true, false);
                UtilMensagens.getUtil().mostraMensagem(_mensagemA, _mensagemB, controleCentral.getCentralView(), true);
            }
        } catch (Exception e) {
        	new GeradorLog(e).salvarLog();
        }
    }

    /**
     * Envia a solicitacao para receber o status dos dispositivos conectados ao barramento.
     */
    public void receberStatusDispositivos() {
        // Resets the three received flags and the device list, then asks for devices from address
        // 0; the bar total is the flag count, 3.
        totalStatusDispositivos = tamanhoVetorStatusDispositivos;
        for (int i = 0; i < statusDispositivosRecebidos.length; i++) {
            statusDispositivosRecebidos[i] = false;
        }
        dispositivos.clear();
        enviarSolicitacaoStatusDispositivos(0);

        controleCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(
                internacionalizacao.getString("ECR18CloudComunicacaoService.recebendo.status.dispositivos"), false,
                totalStatusDispositivos, true, true, true);
    }

    /**
     * Envia a solicitacao para receber o status dos dispositivos conectados ao barramento.
     * 
     * @param _endereco Endereco inicial para buscar os dispositivos do barramento.
     */
    private void enviarSolicitacaoStatusDispositivos(int _endereco) {
        try {
            // Failures are only logged, so the caller still sets up its progress bar.
            comunicacao.enviarDados(comando.montarComandoReceberStatusDispositivos(_endereco),
                                    meioDeConexao.getvia(), String.valueOf(central.getSerial()));
        } catch (Exception e) {
        	new GeradorLog(e).salvarLog();
        }
    }

    /**
     * Envia comando para atualizar a tela de monitorar durante o ciclo da thread de <b>Atualicao de tela
     * de monitorar</b>.
     */
    @Override
    public void enviarComandoAtualizacaoTelaMonitorar() {
        try {
            // Uses Comunicacao's refresh path instead of enviarDados; failures are logged and not
            // thrown to the caller.
            comunicacao.enviarComandoAtualizarTelaMonitorar(comando.montarComandoAtualizarTelaMonitorar(),
                                                            meioDeConexao.getvia(), String.valueOf(central.getSerial()));
        } catch (Exception e) {
        	new GeradorLog(e).salvarLog();
        }
    }

    /**
     * Envia comando para atualizar a tela de monitorar quando for aberta.
     * 
     * @throws Exception Excecao.
     */
    public void enviarComandoAtualizarAoAbrirTelaMonitorar() throws Exception {
        // Sends the same request as a user refresh, then makes sure the refresh thread runs; the
        // bar total is taken from listaDadosProgramacao's current size.
        comunicacao.enviarDados(comando.montarComandoAtualizarSolicitadoPeloUsuario(), meioDeConexao.getvia(),
                                String.valueOf(central.getSerial()));
        iniciarThreadControladorComandoAtualizacaoTelaMonitorar();

        controleMonitorarCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(
                internacionalizacao.getString("ECR18CloudComunicacaoService.atualizando"), true,
                listaDadosProgramacao.size(), false, true, true);
    }

    /**
     * Envia comando de armar a central.
     * 
     * @param _posicao Posicao a ser armada.
     * @throws Exception Excecao.
     */
    public void enviarComandoArmar(String _posicao) throws Exception {
        // The reply comes under COMANDO_ARMAR, which refreshes the monitoring screen; the bar here
        // expects a monitoring controller to be set.
        comunicacao.enviarDados(comando.montarComandoArmar(_posicao), meioDeConexao.getvia(),
                                String.valueOf(central.getSerial()));

        controleMonitorarCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(
                internacionalizacao.getString("ECR18CloudComunicacaoService.armando"), true,
                listaDadosProgramacao.size(), false, true, true);
    }

    /**
     * Envia comando de gravar o Serial de uma central.
     *
     * @param _numeroSerial Numero serial a gravar.
     * @throws Exception Excecao.
     */
    public void enviarComandoGravarNumeroSerial(String _numeroSerial) throws Exception {
        // The reply comes under COMANDO_GRAVAR_NUMERO_SERIAL, whose handler cancels and
        // disconnects when this is still the last command comando built.
        comunicacao.enviarDados(comando.montarComandoGravarNumeroSerial(_numeroSerial), meioDeConexao.getvia(),
                                String.valueOf(central.getSerial()));
    }

    /**
     * Envia comando de desarmar a central.
     * 
     * @param _posicao Posicao a ser desarmada.
     * @throws Exception Excecao.
     */
    public void enviarComandoDesarmar(String _posicao) throws Exception {
        // Same as arming, answered under COMANDO_DESARMAR.
        comunicacao.enviarDados(comando.montarComandoDesarmar(_posicao), meioDeConexao.getvia(),
                                String.valueOf(central.getSerial()));
        controleMonitorarCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(
                internacionalizacao.getString("ECR18CloudComunicacaoService.desarmando"), true,
                listaDadosProgramacao.size(), false, true, true);
    }

    /**
     * Envia comando de atualizar a central por acao do usuario.
     * 
     * @throws Exception Excecao.
     */
    public void enviarComandoAtualizarSolicitadoPeloUsuario() throws Exception {
        // Answered under COMANDO_ATUALIZACAO_TELA_MONITORAR_PELO_USUARIO, which refreshes the
        // monitoring screen.
        comunicacao.enviarDados(comando.montarComandoAtualizarSolicitadoPeloUsuario(), meioDeConexao.getvia(),
                                String.valueOf(central.getSerial()));
        controleMonitorarCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(
                internacionalizacao.getString("ECR18CloudComunicacaoService.atualizando"), true,
                listaDadosProgramacao.size(), false, true, true);
    }

    /**
     * Envia comando para diagnostico do hardware da central.
     * 
     */
    @Override
    public void enviarComandoDiagnostico() {
        try {
            // The reply's data goes to the diagnostic screen under COMANDO_DIAGNOSTICO; failures
            // are only logged.
            comunicacao.enviarDados(comando.montarComandoDiagnostico(), meioDeConexao.getvia(),
                                    String.valueOf(central.getSerial()));
        } catch (Exception e) {
        	new GeradorLog(e).salvarLog();
        }
    }

    @Override
    public String getIdiomaDoSistema(){
        // Gives the suffix appended to the bundle name in configurarComunicacaoService.
        return Util.getUtil().getIdiomaDoSistema();
    }

    /**
     * Envia comando para gravar o numero serial na central.
     * 
     * @param _serial serial a gravar.
     * @throws Exception Excecao.
     */
    public void gravarSerial(String _serial) throws Exception{
        // Same as enviarComandoGravarNumeroSerial, with the same reply handling.
        enviarComandoGravarNumeroSerial(_serial);
    }

    /**
     * Mostra as configuracoes Wi-Fi da central, de acordo com a sua versao
     */
    private void mostrarConfiguracoesWifi(){
        // The cast requires the programming view to be an ECR18CloudView; it is reached only from
        // identification with controleCentral set.
        ECR18CloudView view = (ECR18CloudView)this.controleCentral.getCentralView();
        view.mostrarOuOcultarConfiguracoesWifiDeAcordoComVersao();
    }

    /**
     * A tela das mensagens: a de programacao ou, numa sessao so do monitorar, a do monitorar.
     */
    private JFrame getTelaDasMensagens() {
        return this.controleCentral != null ? this.controleCentral.getCentralView() : this.controleMonitorarCentral.getCentralView();
    }
}

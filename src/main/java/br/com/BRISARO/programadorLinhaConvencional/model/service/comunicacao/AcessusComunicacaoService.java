package br.com.BRISARO.programadorLinhaConvencional.model.service.comunicacao;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.persistenciaBanco.pojo.Dispositivo;
import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.Util.UtilConstanteGlobal;
import br.com.BRISARO.programadorLinhaConvencional.Util.UtilGerenciadorDeVersao;
import br.com.BRISARO.programadorLinhaConvencional.Util.UtilGravarSerial;
import br.com.BRISARO.programadorLinhaConvencional.Util.UtilMensagens;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleIdioma;
import br.com.BRISARO.programadorLinhaConvencional.controller.central.IControleCentral;
import br.com.BRISARO.programadorLinhaConvencional.controller.monitorar.IControleMonitorarCentral;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumMeioDeConexao;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumModeloVersao;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumTipoDeAcessoMemoria;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;
import br.com.BRISARO.programadorLinhaConvencional.model.TabelaContactID;
import br.com.BRISARO.programadorLinhaConvencional.model.comando.ComandoAcessus;
import br.com.BRISARO.programadorLinhaConvencional.model.comando.IComando;
import br.com.BRISARO.programadorLinhaConvencional.model.comunicacao.Comunicacao;
import br.com.BRISARO.programadorLinhaConvencional.model.comunicacao.ControladorKP;
import br.com.BRISARO.programadorLinhaConvencional.model.comunicacao.Ethernet;
import br.com.BRISARO.programadorLinhaConvencional.model.comunicacao.IMeioComunicacao;
import br.com.BRISARO.programadorLinhaConvencional.model.comunicacao.Serial;
import br.com.BRISARO.programadorLinhaConvencional.model.comunicacao.ThreadControladorAtualizacaoTelaMonitorar;
import br.com.BRISARO.programadorLinhaConvencional.model.comunicacao.ThreadControladorDiagnostico;
import br.com.BRISARO.programadorLinhaConvencional.model.comunicacao.ThreadControladorKeepAlive;
import br.com.BRISARO.programadorLinhaConvencional.view.Acessus.AcessusView;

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
 * Classe de negócio que faz uso da classe de comunicação para criar os comandos e mostrar em tela o resultado das instruções vindo que estão vindo da central. 
 */
public class AcessusComunicacaoService implements ControleIdioma, IComunicacaoService{
	private Comunicacao comunicacao;
	private IMeioComunicacao meioComunicacao = null;
	private IComando comando;
	private EnumMeioDeConexao meioDeConexao;
	private IControleCentral controleCentral;
	private IControleMonitorarCentral controleMonitorar;
	private Central central;
	private ArrayList<byte[]> dadosProgramacao = new ArrayList<byte[]>();
	/**
	 * Pending addresses for the current read or write run, keyed by address. Insertion order is
	 * the sending order: the first key is always the block in flight, and a reply removes it
	 * before the next key is sent. A repeated address keeps the position of its first put but the
	 * array of its last put.
	 */
	private final Map<Integer, byte[]> mapaProgramacao = new LinkedHashMap<>();
	private byte enderecoAlto;
	private byte enderecoBaixo;
	private TabelaContactID tabelaContactId;
	
	/**
	 * Número de blocos utilizados na Acessus para armazenar dispositivos.
	 */
	private final int quantidadeBlocos = 3;
	/**
	 * Array de valores booleanos que é usado para saber quais blocos já foram lidos. A quantidade de blocos é definida na variável quantidadeBlocos.
	 */
	private final boolean[] blocosRecebidos = new boolean[quantidadeBlocos];
	/**
	 * Arraylist que guarda os dispositivos de barramento lidos na central.
	 */
	private final ArrayList<Dispositivo> dispositivosBarramento = new ArrayList<>();
	/**
	 * Número de dispositivos lidos em cada bloco, exceto no último.
	 */
	private final int maximoDispositivosPorBloco = 8;
	private final int maximoBlocos = 3;
	/**Essa variável é usada para a barra de progresso. A quantidade de comandos enviados para a central é fixa e foi definida aqui. */
	private int contadorStatus;
	/**
	 * int que representa o valor para definir se deve realizar o envio da aba de Clientes.
	 */
	public static final int ABA_CLIENTE = 0;
	/**
	 * int que representa o valor para definir se deve realizar o envio das Zonas.
	 */
	public static final int ABA_ZONA = 1;
	/**
	 * int que representa o valor para definir se deve realizar o envio da aba de Tempos.
	 */
	public static final int ABA_TEMPOS = 2;
	/**
	 * int que representa o valor para definir se deve realizar o envio da aba de PGM.
	 */
	public static final int ABA_PGM = 4;
	/**
	 * int que representa o valor para definir se deve realizar o envio da aba de Comunicação.
	 */
	public static final int ABA_COMUNICACAO = 5;
	/**
	 * int que representa o valor para definir se deve realizar o envio da aba de Dispositivos de Barramento.
	 */
	public static final int ABA_DISPOSITIVOS_DE_BARRAMENTO = 6;
	/**
	 * int que representa o valor para definir se deve realizar o envio da aba de Usuários.
	 */
	public static final int ABA_USUARIOS = 7;
	/**
	 * int que representa o valor para definir se deve realizar o envio de todas as abas de programação.
	 */
	public static final int ABA_TODAS = 255;
	/**
	 * ThreadControladorKeepAlive - Thread que é controlada por essa classe.
	 */
	ThreadControladorKeepAlive threadKeepAlive;
	/**
	 * ThreadControladorAtualizacaoTelaMonitorar - Thread que é controlada por essa classe.
	 */
	ThreadControladorAtualizacaoTelaMonitorar threadMonitorar;
	/**
	 * ThreadControladorDiagnostico - Thread que é controlada por essa classe.
	 */
	ThreadControladorDiagnostico threadDiagnostico;
	/**
	 * Thread - Thread atual que executa o controlador do KeepAlive.
	 */
	Thread threadAtual;
	/**
	 * Thread - Threads atuais que executam os controladores do monitorar e do diagnóstico.
	 */
	Thread threadAtualMonitorar, threadAtualDiagnostico;
	/**
	 * Variável de controle do idioma exibido nas telas.
	 */
	private ResourceBundle bundle;
	
	/**
	 * Método usado para iniciar a comunicação com a central. 
	 * @param enumMeioDeConexao EnumMeioDeConexao - Meio de conexão que vai ser usado no momento para comunicar com a central.
	 * @param controleCentral IControleCentral - Classe que guarda os dados referentes a programação feitas no programador e contrala as telas do programador.
	 * @param controleMonitorarCentral IControleMonitorarCentral - Classe que controla a tela de monitoramento da central.
	 * @param central Central - Classe que representa a central e guarda algumas informações básicas da central.
	 * @throws IOException 
	 * @throws ClassNotFoundException 
	 * @throws NoSuchMethodException 
	 * @throws InstantiationException 
	 * @throws IllegalAccessException 
	 * @throws IllegalArgumentException 
	 * @throws InvocationTargetException 
	 */
	@Override
	public void configurarComunicacaoService(EnumMeioDeConexao enumMeioDeConexao,IControleCentral controleCentral, IControleMonitorarCentral controleMonitorarCentral, Central central) throws IOException, ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
		try {
			// If loading fails, the error is only logged and the previous bundle stays in place,
			// which is null on the first call.
			this.bundle  = ResourceBundle.getBundle("internacionalizacao/Active100ComunicacaoService"+this.getIdiomaDoSistema());
		}catch(Exception exe) {
			exe.printStackTrace(System.err);
			GeradorLog logs = new GeradorLog(exe);
			logs.salvarLog();
		}
		/**
		 * A comunicação é criada novamente apenas quando ainda não existe ou quando o meio de conexão é alterado.
		 */
		if(this.meioComunicacao == null ||  this.meioDeConexao != enumMeioDeConexao) {
			// The transport, Comunicacao and command builder are rebuilt only when the connection
			// type changes. Repeated calls with the same type keep the existing objects.
			this.meioDeConexao = enumMeioDeConexao;
			// The class is loaded by the name the enum returns, inside model.comunicacao. It needs
			// a public no-argument constructor; if loading or construction fails, the reflection
			// exceptions in the signature are thrown.
			this.meioComunicacao = (IMeioComunicacao) Class.forName("br.com.BRISARO.programadorLinhaConvencional.model.comunicacao."+meioDeConexao.getMeioDeConexao()).getConstructor().newInstance();
			try {
				this.comunicacao = new Comunicacao(this, this.meioComunicacao);
			}catch(Exception exe) {
				exe.printStackTrace(System.err);
				GeradorLog logs = new GeradorLog(exe);
				logs.salvarLog();
			}
			this.comando = new ComandoAcessus();
			this.tabelaContactId = new TabelaContactID();
		}
		this.central = central;
		// A null controleCentral keeps the one from an earlier call, so later null checks see null
		// only until a central screen has been registered. controleMonitorar is always replaced
		// and may become null.
		if(controleCentral != null) {
			this.controleCentral = controleCentral;
		}
		this.controleMonitorar = controleMonitorarCentral;
	}
	/**
	 * Método usado para se conectar ao adaptador de comunicação Serial.
	 * @param porta de comunicação que o adaptador de comunicação está conectado.
	 * @return boolean - Se a porta serial foi aberta.
	 */
	@Override
	public boolean abrirPortaSerial(String porta) {
		// Valid only while the current transport is Serial; otherwise the cast throws
		// ClassCastException. The other Serial and Ethernet casts follow the same rule.
		return ((Serial)this.meioComunicacao).abrirPortaSerial(porta, meioDeConexao);
	}
	/**
	 * Metodo utilizado para abrir uma conexão pela porta Ethernet.
	 * @param porta - Número da porta.
	 * @param ip  - IP da central de Alarmes
	 * @throws SocketException
	 */
	@Override
	public void configurarSocket(String porta, String ip) throws SocketException {
		((Ethernet)this.meioComunicacao).configurarSocket(porta,ip, this.meioDeConexao);
	}
	/**
	 * Realiza uma listagem de todas as portas do computador.
	 * @return  List<String> Lista com os meios de comunicação disponiveis no computador.
	 */
	@Override
	public List<String> listarPortasSeriaisDisponiveis() {
		return ((Serial)this.meioComunicacao).listarPortasSeriaisDisponiveis();
	}
	/**
	 * Método utilizado para fechar a comunicação com a Serial. 
	 * @throws InterruptedException 
	 */
	@Override
	public void fecharPortaSerial() throws InterruptedException {
		((Serial) this.meioComunicacao).fecharPortaSerial();
	}
	/**
	 * Método utilizado para fechar a conexão Ethernet.
	 * @throws InterruptedException 
	 * @throws IOException 
	 */
	public void fecharSocket() throws InterruptedException, IOException {
		((Ethernet)this.meioComunicacao).disconnect();
	}
	/**
	 * Metodo criado no início da comunicação com a Acessus, que irá enviar uma senha para a Acessus para que seja feita a autenticação de usuário. 
	 * @param senha - Senha para se conectar 
	 * @throws IOException 
	 */
	public void iniciarComunicacaoComDispositivo(String senha) throws IOException {
		// Login is the first command, and its 0x43 reply carries the central identification.
		this.comunicacao.enviarDados(this.comando.montarComandoLogarNaCentral(senha), this.meioDeConexao.getvia(), String.valueOf(this.central.getSerial()));
	}
	/**
	 * Metodo criado  para cancelar o envio de um comando que estão sendo reenviados.   
	 * @param comando
	 * @param sequencial
	 * @param total
	 * @throws InterruptedException 
	 * @throws Exception 
	 */
	@Override
	public void cancelarEnvioDeComando(byte comando, byte sequencial, boolean total) throws InterruptedException, Exception {
		this.comunicacao.pararEnviarComando(comando,sequencial,total);
	}
	/**
	 * Método utilizado para encerrar a conexão com a central. Aqui é usada a classe Comunicação que é responsável por fazer a comunicação com a central.
	 * @param comandoEEncerrarComunicacao boolean - se true encerrar a comunicação, se false encerra o último comando enviado.
	 * @throws Exception 
	 */
	@Override
	public void cancelar(boolean comandoEEncerrarComunicacao) throws Exception {
		// Login (0x43), or 0xA7 with the flag set, closes the whole connection. Any other command
		// only stops its own resending, with sequence 0 and total set.
		if (this.comando.getComandoAtual() == IComando.COMANDO_LOGAR_NA_CENTRAL || (this.comando.getComandoAtual() == IComando.COMANDO_GRAVAR_NUMERO_SERIAL && comandoEEncerrarComunicacao)) {
			this.desconectar();
		}else {
			this.cancelarEnvioDeComando(this.comando.getComandoAtual(), (byte)0x00, true);
		}
	}

	/**
	 * Método usado para processar a mensagem de resposta que veio da central.  
	 * @param dados byte[] - Resposta do comando.
	 * @throws Exception 
	 */
	@Override
	public void processarMensagem(byte[] dados) throws Exception {
		// dados[0] is the sequence number and dados[1] the command code. Most replies first stop
		// the resending of their command through cancelarEnvioDeComando.
		switch(dados[1]){
			case IComando.COMANDO_GRAVAR_NUMERO_SERIAL:
				// The serial screen is closed and the session ended before either message is
				// shown.
				UtilGravarSerial.getUtil().fecharTela();
				this.cancelar(true);
				byte[] copy  = new byte[4];
				copy[0] = dados[2];
				copy[1] = dados[3];
				copy[2] = dados[4];
				copy[3] = dados[5];
				// Bytes 2 to 5 are converted the same way as the central serial at login. One
				// fixed value selects the serial-confirmation message; any other value selects the
				// switch-off message.
				if(Util.getUtil().converterArrayDeBytesparaLong(Util.getUtil().converteHexStringToByteArray(Util.getUtil().alterarNibbleParaString(copy))) == UtilConstanteGlobal.NUMERO_SERIAL_SMART_CLOUD_18_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO) {
					UtilMensagens.getUtil().mostraMensagem(this.bundle.getString("Active100ComunicacaoService.problema.confirmar.serial.1"),this.bundle.getString("Active100ComunicacaoService.problema.confirmar.serial.2"),this.controleCentral.getCentralView(),true);
				}else {
					UtilMensagens.getUtil().mostraMensagem(this.bundle.getString("Active100ComunicacaoService.desligue.equipamento.1"),this.bundle.getString("Active100ComunicacaoService.desligue.equipamento.2"),this.controleCentral.getCentralView(),true);
				}
				break;
			case IComando.COMANDO_LOGAR_NA_CENTRAL:/** Comando a ser executado ao receber os comandos relacionados ao login na central. */
				if(this.controleCentral != null) {
					this.controleCentral.getControleBarraDeProgresso().incrementarBarraDeStatus();
					this.controleCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(this.bundle.getString("Active100ComunicacaoService.recebendo.programacao"),true, 1, true,true,false);
				}else {
					this.controleMonitorar.getControleBarraDeProgresso().incrementarBarraDeStatus();
					this.controleMonitorar.getControleBarraDeProgresso().configuraBarraDeProgresso(this.bundle.getString("Active100ComunicacaoService.recebendo.programacao"),true, 1, true,true,false);
				}
				/** O programa começa a tratar o que vem da central com isso podendo ver se a comunicação foi mal sucedida e realizar uma mensagem de problema ou se ela foi um sucesso  e assim carregor a tela de configurações. */
				try {
					// dados[6] is the login status. 0x01 is success, the other listed codes end
					// the session and show a message, and unlisted codes do nothing.
					switch (dados[6]){
						case 0x01:
							// Resending of the login stops first, because the identification step
							// below may start new reads.
							this.cancelarEnvioDeComando(dados[1],dados[0],false);
							if(this.tratarIdentificacaoCentral(dados) && this.controleCentral != null) {
								this.controleCentral.criarCentral(this.central);
							}	
							break;
						case 0x02:
							this.cancelar(true);
							UtilMensagens.getUtil().mostraMensagem(this.bundle.getString("Active100ComunicacaoService.senha.incorreta"),"",this.getTelaDasMensagens(),true);
							break;
						case 0x03:
							this.cancelar(true);
							UtilMensagens.getUtil().mostraMensagem(this.bundle.getString("Active100ComunicacaoService.sem.permissao"),"",this.getTelaDasMensagens(),true);
							break;
						case 0x04:
							this.cancelar(true);
							UtilMensagens.getUtil().mostraMensagem(this.bundle.getString("Active100ComunicacaoService.funcao.nao.programada"),"",this.getTelaDasMensagens(),true);
							break;
						case 0x05:
							this.cancelar(true);
							UtilMensagens.getUtil().mostraMensagem(this.bundle.getString("Active100ComunicacaoService.excedido.numero.tentativas"),"",this.getTelaDasMensagens(),true);
							break;
						case 0x06:
							this.cancelar(true);
							if(this.controleCentral != null) {
								UtilMensagens.getUtil().mostraMensagem(this.bundle.getString("Active100ComunicacaoService.sem.permissao"),this.bundle.getString("Active100ComunicacaoService.verifique.com.usuario.mestre"),this.controleCentral.getCentralView(),true);
							}else {
								UtilMensagens.getUtil().mostraMensagem(this.bundle.getString("Active100ComunicacaoService.sem.permissao"),this.bundle.getString("Active100ComunicacaoService.verifique.com.usuario.mestre"),this.controleMonitorar.getCentralView(),true);
							}
							break;
					}
					// The inner switch's breaks only leave that switch; this break leaves the
					// outer one.
					break;
				}catch(Exception exe) {
					this.cancelar(true);
					UtilMensagens.getUtil().mostraMensagem(this.bundle.getString("AcessusComunicacaoService.exception"),"",this.getTelaDasMensagens(),true);
					GeradorLog logs = new GeradorLog(exe);
					logs.salvarLog();
					break;
				}
			case IComando.COMANDO_LER_DADOS://Aqui é tratado os comandos de leitura de dados. 
				this.cancelarEnvioDeComando(dados[1], dados[0], false);
				/** Aqui  como sabemos o tamanho dos dados a serem alterados, focamos em pegar esses dados e descartar o que não é necessário.*/
				this.enderecoAlto = dados[2];
				this.enderecoBaixo = dados[3];
				// Removing by the address echoed in the reply makes the emptiness check below mean
				// that every requested address has been answered.
				this.mapaProgramacao.remove(this.enderecoAlto*0x100+this.enderecoBaixo);
				this.controleCentral.getControleBarraDeProgresso().incrementarBarraDeStatus();
				// The CRC bytes are dados[5] and dados[6], and the payload starts at index 7.
				byte[] crc = {dados[5],dados[6]};
				ControladorKP control = new ControladorKP();
				if(this.mapaProgramacao.isEmpty()) {
					this.escreverDadosRecebidos(dados);
					this.controleCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(this.bundle.getString("Active100ComunicacaoService.recebendo.programacao"),true, 1, true,true,false);
					this.controleCentral.atualizarTela();
					this.controleCentral.habilitarBotaoReceberProgramacao(false);

				/**Recebi os dados de todos os endereços. */
				}else {
					this.escreverDadosRecebidos(dados);
					// When isCRCIgual reports a match against the CRC in dados[5] and dados[6],
					// the map is cleared and the run ends early. Otherwise the next pending
					// address is requested.
					if(control.isCRCIgual(this.central,crc)) {
						this.mapaProgramacao.clear();
						this.controleCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(this.bundle.getString("Active100ComunicacaoService.recebendo.programacao"),true, 1, true,true,false);
						this.controleCentral.atualizarTela();
						this.controleCentral.habilitarBotaoReceberProgramacao(false);
						if(this.central.getSerial() == UtilConstanteGlobal.NUMERO_SERIAL_SMART_CLOUD_18_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO) {//ativando a tela de gravação de serial.
							UtilGravarSerial.getUtil().abrirTelaGravarSerial("","",this.controleCentral.getCentralView(),true,this.controleCentral);//Classe utilizada para ativar a gravação do número serial.
						}
					}else {
						this.controleCentral.habilitarBotaoReceberProgramacao(true);
						// The map is not empty in this branch, so next() always finds a key.
						Integer key = mapaProgramacao.keySet().iterator().next();
						this.comunicacao.enviarDados(this.comando.montarComandoLerDados(mapaProgramacao.get(key)), this.meioDeConexao.getvia(), String.valueOf(this.central.getSerial()));
					}
				}
				crc = null;
				break;
			case IComando.COMANDO_ESCREVER_DADOS:// Aqui é tratado o comando de escrever dados na Central. 
				// 0x01 in dados[2] confirms the write. Anything else ends the whole session, so
				// the remaining blocks are not sent.
				if(dados[2] == (byte)0x01) {/** Os dados foram escritos e podem ser exlcuídos. */
					this.cancelarEnvioDeComando(dados[1], dados[0], false);
					// The sent block is copied into the comparison matrix before the removal
					// below, while it is still the first entry of the map.
					this.compararDadosRecebidos(this.mapaProgramacao.get(this.mapaProgramacao.keySet().iterator().next()));
					// The write reply carries no address, so the entry removed is simply the first
					// key. This relies on the central answering one write at a time, in the order
					// sent.
					this.mapaProgramacao.remove(this.mapaProgramacao.keySet().iterator().next());
					this.controleCentral.getControleBarraDeProgresso().incrementarBarraDeStatus();
					if(this.mapaProgramacao.isEmpty()) {//Terminou de enviar os dados.
						this.controleCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(this.bundle.getString("Active100ComunicacaoService.enviando.programacao"),true, 1, true,true,false);
					/** Enviando mais um dado para a central. */
					}else {
						Integer key = mapaProgramacao.keySet().iterator().next();
						this.comunicacao.enviarDados(this.comando.montarComandoEscreverDados(mapaProgramacao.get(key)), this.meioDeConexao.getvia(), String.valueOf(this.central.getSerial()));
					}
				}else {/** Os dados não foram escritos e deve encerrar a comunicação automaticamante. */
					/** Cancela o processe da lista.*/
					this.cancelar(true);
							
					// 0x08 shows the erro.central.armada messages; every other failure code shows
					// the generic error.
					if(dados[2] == (byte)0x08) {
						/** Cancela o processe da lista completamente. */
						this.controleCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(this.bundle.getString("Active100ComunicacaoService.enviando.programacao"),true, 1, true,true,false);
						UtilMensagens.getUtil().mostraMensagem(this.bundle.getString("Active100ComunicacaoService.erro.central.armada.para.envioA"),this.bundle.getString("Active100ComunicacaoService.erro.central.armada.para.envioB"),this.controleCentral.getCentralView(),true);
					}else {
						UtilMensagens.getUtil().mostraMensagem(this.bundle.getString("Active100ComunicacaoService.houve.um.erro.envio.de.dados"),"",this.controleCentral.getCentralView(),true);
					}

				}
				break;
				/** Método utilizado para receber a Status dos dispositivos da memória principal.  */
				case IComando.COMANDO_RECEBER_STATUS_DISPOSITIVOS:
					// Each 0x46 reply fills the first block not yet flagged, so replies must come
					// in block order 0, 1, 2. The next block is requested only after the previous
					// one is stored.
					for(int i = 0; i < this.blocosRecebidos.length; i++){//A variável i indica o bloco que vem sendo lido.
						if(this.blocosRecebidos[i]) {
							continue;
						}
						this.blocosRecebidos[i] = true;
						this.lerDispositivosDoBloco(dados,i);
						this.cancelarEnvioDeComando(dados[1], dados[0], false);

						if(i+1<this.blocosRecebidos.length) { /**caso ainda tenha blocos para serem consultados.*/
							this.solicitarStatusDispositivos(i+1);
							this.controleCentral.getControleBarraDeProgresso().incrementarBarraDeStatus();
						}
						break;	
					}
					//Atualizando a tabela caso todos os blocos tenham sido lidos ou apenas a contagem de dispositivos. 
					if(this.dispositivosBarramento.size() > 0 && this.blocosRecebidos[2]) {
						this.controleCentral.getControleAddDispositivosBarramento().atualizaTabelasSensores_sirenes(this.dispositivosBarramento);
					}else {
						this.controleCentral.getControleAddDispositivosBarramento().atualizaContagemDispositivos();
					}
					this.controleCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(this.bundle.getString("Active100ComunicacaoService.recebendo.dispositivos"),true, this.dadosProgramacao.size(), false,true,false);
					
					break;
				case IComando.COMANDO_RECEBER_BUFFER:
					this.cancelarEnvioDeComando(dados[1], dados[0], false);
					break;
				case IComando.COMANDO_KEEP_ALIVE:
					this.cancelarEnvioDeComando(dados[1], dados[0], false);
					ControladorKP controladorKP = new ControladorKP();
					byte[] c = {dados[2],dados[3]};
					// Here the CRC sits in dados[2] and dados[3]. A match disables the
					// receive-programming button; a mismatch enables it.
					if(controladorKP.isCRCIgual(this.central, c)) {
						this.controleCentral.habilitarBotaoReceberProgramacao(false);
					}else{
						this.controleCentral.habilitarBotaoReceberProgramacao(true);
					}
					if(this.central.getSerial() == UtilConstanteGlobal.NUMERO_SERIAL_SMART_CLOUD_18_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO) {
						UtilGravarSerial.getUtil().abrirTelaGravarSerial("","",this.controleCentral.getCentralView(),true,this.controleCentral);//Classe utilizada para ativar a gravação do número serial.
					}
					controladorKP = null;
					c = null;
					break;
				case IComando.COMANDO_DESARMAR:
				/**Atualiza a tela principal */
					this.cancelarEnvioDeComando(dados[1], dados[0], false);
					// Strips the two-byte header (sequence and command) and passes the rest to the
					// screen; the monitor cases below do the same.
					byte[] copia2  = new byte[dados.length-2];
					System.arraycopy(dados, 2, copia2, 0, dados.length-2);
					if(this.controleMonitorar!=null) {
						this.controleMonitorar.atualizarDaDosTela(copia2);
						this.controleMonitorar.getControleBarraDeProgresso().configuraBarraDeProgresso(this.bundle.getString("Active100ComunicacaoService.recebendo.programacao"),true, 1, true,true,false);
					}
					break;
				case IComando.COMANDO_DIAGNOSTICO:
					/**Atualiza a tela de diagnóstico */
					this.cancelarEnvioDeComando(dados[1], dados[0], false);
					byte[] copia  = new byte[dados.length-2];
					System.arraycopy(dados, 2, copia, 0, dados.length-2);
					if(this.controleCentral.getControleDiagnostico()!=null) {
						this.controleCentral.getControleDiagnostico().atualizarDaDosTela(copia);
					}
					break;
				case IComando.COMANDO_ARMAR:
					this.cancelarEnvioDeComando(dados[1], dados[0], false);
					byte[] copia3  = new byte[dados.length-2];
					System.arraycopy(dados, 2, copia3, 0, dados.length-2);
					if(this.controleMonitorar!=null) {
						this.controleMonitorar.atualizarDaDosTela(copia3);
						this.controleMonitorar.getControleBarraDeProgresso().configuraBarraDeProgresso(this.bundle.getString("Active100ComunicacaoService.recebendo.programacao"),true, 1, true,true,false);
					}
					break;
				case IComando.COMANDO_DESACIONAR_PGM:
					this.cancelarEnvioDeComando(dados[1], dados[0], false);
					byte[] copia5  = new byte[dados.length-2];
					System.arraycopy(dados, 2, copia5, 0, dados.length-2);
					if(this.controleMonitorar!=null) {
						this.controleMonitorar.atualizarDaDosTela(copia5);
						this.controleMonitorar.getControleBarraDeProgresso().configuraBarraDeProgresso(this.bundle.getString("Active100ComunicacaoService.recebendo.programacao"),true, 1, true,true,false);
					}
					break;
				case IComando.COMANDO_INIBIR_ZONA:
					this.cancelarEnvioDeComando(dados[1], dados[0], false);
					byte[] copia6  = new byte[dados.length-2];
					System.arraycopy(dados, 2, copia6, 0, dados.length-2);
					if(this.controleMonitorar!=null) {
						this.controleMonitorar.atualizarDaDosTela(copia6);
						this.controleMonitorar.getControleBarraDeProgresso().configuraBarraDeProgresso(this.bundle.getString("Active100ComunicacaoService.recebendo.programacao"),true, 1, true,true,false);
					}
					break;
				case IComando.COMANDO_ACIONAR_PGM:
					this.cancelarEnvioDeComando(dados[1], dados[0], false);
					byte[] copia7  = new byte[dados.length-2];
					System.arraycopy(dados, 2, copia7, 0, dados.length-2);
					if(this.controleMonitorar!=null) {
						this.controleMonitorar.atualizarDaDosTela(copia7);
						this.controleMonitorar.getControleBarraDeProgresso().configuraBarraDeProgresso(this.bundle.getString("Active100ComunicacaoService.recebendo.programacao"),true, 1, true,true,false);
					}
					break;
				case IComando.COMANDO_ATUALIZACAO_TELA_MONITORAR_PELO_USUARIO:
					this.cancelarEnvioDeComando(dados[1], dados[0], false);
					byte[] copia8  = new byte[dados.length-2];
					System.arraycopy(dados, 2, copia8, 0, dados.length-2);
					if(this.controleMonitorar!=null) {
						this.controleMonitorar.atualizarDaDosTela(copia8);
						this.controleMonitorar.getControleBarraDeProgresso().configuraBarraDeProgresso(this.bundle.getString("Active100ComunicacaoService.recebendo.programacao"),true, 1, true,true,false);
					}
					break;
				case IComando.COMANDO_ATUALIZACAO_TELA_MONITORAR:
					this.cancelarEnvioDeComando(dados[1], dados[0], false);
					byte[] copia9  = new byte[dados.length-2];
					System.arraycopy(dados, 2, copia9, 0, dados.length-2);
					// 0x4D updates the monitor screen without resetting its progress bar.
					if(this.controleMonitorar!=null) {
						this.controleMonitorar.atualizarDaDosTela(copia9);
					}
					break;
			}
	}
	
	/**
	 * Método utilizado para pegar os dados referentes a identificação da central. 
	 * @param dados byte[] - resposta do comando de login com a identificação da central.
	 * @return true se o modelo da central for compatível.
	 * @throws Exception
	 */
	private boolean tratarIdentificacaoCentral(byte[] dados) throws Exception{
		byte[] macEthernet = new byte[6];
		byte[] serialCTU = new byte[4];
		byte[] versao = new byte[3];
		byte[] crc = new byte[2];
		byte[] versaoEthernet = new byte[3];
		byte centralEthernet = 0;
		// A model other than Acessus ends the session here, before any field is stored in central.
		if(dados[2] != (byte) EnumCentrais.ACESSUS.getNumericValue()) {
			this.cancelar(true);
			if(this.controleCentral != null) {
				this.controleCentral.getControleBarraDeProgresso().incrementarBarraDeStatus();
				this.controleCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(this.bundle.getString("Active100ComunicacaoService.desconectando"),true, 1, true,true,false);
				this.controleCentral.configurarParaCentralConectada(false);
			}
			UtilMensagens.getUtil().mostraMensagem(this.bundle.getString("Active100ComunicacaoService.modelo.incompativel"),"",this.getTelaDasMensagens(),true);
			return false;
		}
		// Reply layout after the model byte: [3..5] version, [6] login status, [7..8] CRC, [9..12]
		// serial, [13..18] Ethernet MAC, [20] Ethernet module model, [21..23] module version. Byte
		// 19 is not read. The loop stops at dados.length, so fields past the end of a short reply
		// stay zero.
		for(int i = 3; i<dados.length; i++) {
			if(i < 6) {/**Variável recebendo a versão da central.  */
				versao[i-3] = dados[i];
			}
			if(i < 9 && i>=7) {/**Variável que irá receber o crc da central.  */
				crc[i-7] = dados[i];
			}
			if(i > 8 && i<13) {/**Variável que irá receber o serial da central. */
				serialCTU[i-9] = dados[i];
			}
			if(i > 12 && i<19) {/**Variável que irá receber o mac Ethernet da central. */
				macEthernet[i-13] = dados[i];
			}
			if(i == 20) {/**Variável que irá receber o modelo do Eeternet da central. */
				centralEthernet = dados[i];
			}
			if(i > 20 && i<=23) {/**Variável que irá receber o versão do Módulo da central. */
				versaoEthernet[i-21] = dados[i];
			}
		}
		String vs = this.converterVersao(versao);
		String vsEthernet = this.converterVersao(versaoEthernet);
		this.central.setVersao(vs);
		// The serial goes through the same nibble-to-long conversion as the 0xA7 branch, so both
		// produce comparable numbers.
		this.central.setSerial(Util.getUtil().converterArrayDeBytesparaLong(Util.getUtil().converteHexStringToByteArray(Util.getUtil().alterarNibbleParaString(serialCTU))));
		this.central.setMac(Util.getUtil().alterarNibbleParaString(macEthernet));
		this.central.setVersao(vs);
		this.central.setModeloModuloEthernet(centralEthernet);
		this.central.setVersaoModuloEthernet(vsEthernet);
		if(this.controleCentral != null) {
			this.controleCentral.atualizarTela();
			this.atualizarAbasUsuarios();
			this.mostrarConfiguracoesWifi();
			this.controleCentral.configurarParaCentralConectada(true);
			ControladorKP control = new ControladorKP(); 
			// When isCRCIgual reports no match against the CRC from bytes 7 and 8, every tab is
			// read again. Otherwise only the serial check below runs.
			if(!control.isCRCIgual(this.central, crc)) {
				this.receberProgramacao(AcessusComunicacaoService.ABA_TODAS);
			}else {
				/**Ativar a tela de gravação de serial.  */
				if(this.central.getSerial() == UtilConstanteGlobal.NUMERO_SERIAL_SMART_CLOUD_18_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO) {
					UtilGravarSerial.getUtil().abrirTelaGravarSerial("","",this.controleCentral.getCentralView(),true,this.controleCentral);//Classe utilizada para ativar a gravação do número serial.
				}
			}
			control = null;
		}else{
			if(this.controleMonitorar!=null) {
				this.enviarComandoAtualizarAoAbrirTelaMonitorar();
				// The call above has already started the thread, so the null check inside makes
				// this call do nothing.
				this.iniciarThreadControladorComandoAtualizacaoTelaMonitorar();
			}
		}
		crc = null;
		macEthernet = null;
		serialCTU = null;
		versao = null;
		return true;
	}		
	/**
	 * Método responsável por formatar as versões  de forma com que consigam ser lidas por humanos.
	 * @param versao
	 * @return String
	 */
	private String converterVersao(byte[] versao) {
		// Version bytes are ASCII characters, so {'2','0','0'} gives "2.0". A third byte other
		// than '0' (0x30) adds a suffix, so {'2','1','3'} gives "2.1.b3".
		String vs= "" + (char)Util.getUtil().readUnsignedByte(versao[0]) + "." + (char) Util.getUtil().readUnsignedByte(versao[1]);
		int b = Util.getUtil().readUnsignedByte(versao[2]);
		if(b != 0x30) {
			vs = vs + ".b" + (char)b;
		}
		return vs;
	}
	/**
	 * Método para mostrar a leitura de um único bloco  dentro de um método utilizado para atualizar o status dos dispositivos.
	 * @param dados byte[] -  extraídos da central.
	 * @param posicaoBloco int -  a posição a ser usada na matriz de valores booleanos da classe. 
	 * @throws Exception 
	 */
	private void lerDispositivosDoBloco(byte[] dados, int posicaoBloco) throws Exception{
			// 8 devices in blocks 0 and 1 and 2 in the last, 18 in total.
			int fim  = this.maximoDispositivosPorBloco;
			/**Cada bloco contém 8 dispositivos de 8 bytes cada, exceto o último, que contém apenas 2. */
			if (posicaoBloco == (this.quantidadeBlocos-1)) { //O último bloco contém apenas 2 dispositivos.
				fim = 2;
			}
			// Slot j starts at byte 3 + j*8, so j=0 gives 3 and j=7 gives 59; the j==0 branch
			// matches the formula. Each slot holds: [inicio] zero-based memory position,
			// [inicio+1..+4] serial, [+5] zone/partition, [+6] version, [+7] state. A full block
			// therefore needs at least 67 bytes, and the last block 19.
			for(int j = 0; j< fim; j++) { //j é o índice do dispositivo dentro do bloco.
				//configurando o deslocamento do dispositivo na resposta.
				int inicio;
				if(j==0) {
					inicio = 3;
				}else {
					inicio = 3+(j*8);
				}
				int posicaoNaMemoria = 0;
				// A serial whose first byte is 0xFF marks an empty slot. Empty slots are still
				// added with a placeholder, so the list grows by 8 per block (2 for the last) and
				// stays aligned with memory positions.
				if(dados[inicio+1] != (byte)0xFF) {//verifica se tem um dispositivo nessa posição pois veio dados.
					Dispositivo dispositivo = new Dispositivo();
					// The central sends a zero-based position; adding 1 makes it one-based, so
					// 0x00 becomes 1.
					posicaoNaMemoria = Byte.toUnsignedInt(dados[inicio])+1;
					byte[] serialDisp = {dados[inicio+1], dados[inicio+2],dados[inicio+3], dados[inicio+4]};
					dispositivo.setNumSerie(Util.getUtil().converteArrayDeBytesParaDecimal(serialDisp));/** atribuindo o número de serial. **/
					dispositivo.setTipo(this.controleCentral.getControleAddDispositivosBarramento().retornaTipoDisp(dispositivo.getNumSerie()));/**Atribuindo o tipo do dispositivo a partir do número de série. */
					byte partZona = dados[inicio+5];
					dispositivo.setZonaParticao(Integer.toString(Byte.toUnsignedInt(partZona)));
					dispositivo.setPosicaoNaMemoria(posicaoNaMemoria);
					if(!dispositivo.getTipo().equalsIgnoreCase("SIR 215 Bus")) {
						dispositivo.setDescricao(ServiceLocator.getAcessusAcessoMemoriaService().getNomeDaZona(Byte.toUnsignedInt(partZona)));
					}
					// The version is one byte read as two hex digits, so 0x21 becomes "2.1".
					// Values below 0x10 give a single digit, and 0xFF marks no version; both stay
					// "?".
					String hex = Integer.toHexString(Byte.toUnsignedInt(dados[inicio+6]));
					String versao = "?";
					if(hex.length() == 2 && !hex.equalsIgnoreCase("ff")){
						versao = hex.substring(0,1)+"."+hex.substring(1,2);
					}
					dispositivo.setVersao(versao);
					byte estado = dados[inicio+7];
					// SIR 215 Bus uses its own state table and gets no zone name. For other types,
					// state 0x02 is mapped only for SL 320 Bus, and any other type leaves the
					// state unset.
					if(!dispositivo.getTipo().equalsIgnoreCase("SIR 215 Bus")) {
						switch(estado){
							case (byte)0xFF:
								dispositivo.setEstado(this.bundle.getString("Active100ComunicacaoService.sem.comunicacao"));
								break;
							case (byte)0x00:
								if(dispositivo.getTipo().equalsIgnoreCase("SL 320 Bus")) {
									dispositivo.setEstado(this.bundle.getString("Active100ComunicacaoService.fechado"));
								}else {
									dispositivo.setEstado(this.bundle.getString("Active100ComunicacaoService.tamper.ok"));
								}
								break;
							case (byte)0x01:
								if(dispositivo.getTipo().equalsIgnoreCase("SL 320 Bus")) {
									dispositivo.setEstado(this.bundle.getString("Active100ComunicacaoService.aberto"));
								}else {
									dispositivo.setEstado(this.bundle.getString("Active100ComunicacaoService.tamper.aberto"));
								}
								break;
							case (byte)0x02:
								if(dispositivo.getTipo().equalsIgnoreCase("SL 320 Bus")) {
									dispositivo.setEstado(this.bundle.getString("Active100ComunicacaoService.aberto"));
								}
								break;
							default:
								dispositivo.setEstado("?");
								break;
						}
					}else {
						switch(estado){
							case (byte)0xFF:
								dispositivo.setEstado(this.bundle.getString("Active100ComunicacaoService.sem.comunicacao"));
								break;
							case (byte)0x00:
								dispositivo.setEstado(this.bundle.getString("Active100ComunicacaoService.normal"));
								break;
							default:
								dispositivo.setEstado("?");
								break;
						}
					}
					this.dispositivosBarramento.add(dispositivo);
				}else {//não tem dispositivo nessa posição. 
					Dispositivo dispositivo = new Dispositivo();
					posicaoNaMemoria = Byte.toUnsignedInt(dados[inicio])+1;
					// This is the decimal value of four 0xFF bytes, and "255" is one 0xFF byte,
					// matching the empty-slot marker.
					dispositivo.setNumSerie("4294967295");
					dispositivo.setZonaParticao("255");
					dispositivo.setPosicaoNaMemoria(posicaoNaMemoria);
					this.dispositivosBarramento.add(dispositivo);
				}
			}
	}
	/**
	 * Método responsável para receber a programação do aparelho.
	 * @param aba - refere-se as abas que precisam ser lidas da central. Exemplo: para receber todas as programações deve ser enviado para este campo o valor de AcessusComunicacaoService.ABA_TODAS.
	 * @throws Exception 
	 */
	public void receberProgramacao(int aba) throws Exception {
		this.dadosProgramacao.clear();
		// Both are cleared so a new run never continues with blocks left from a previous one.
		this.mapaProgramacao.clear();
		// Identificar qual aba tem que ser lida pelo usuário.
		switch(aba) {
			case ABA_CLIENTE:
				this.dadosProgramacao = ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaCliente(this.dadosProgramacao, EnumTipoDeAcessoMemoria.LER);
				break;
			case ABA_ZONA:
				this.dadosProgramacao = ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaZona(this.dadosProgramacao, EnumTipoDeAcessoMemoria.LER);
				break;
			case ABA_TEMPOS:
				this.dadosProgramacao = ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaTempos(this.dadosProgramacao, EnumTipoDeAcessoMemoria.LER);
				break;
			case ABA_PGM:
				this.dadosProgramacao = ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaPGM(this.dadosProgramacao, EnumTipoDeAcessoMemoria.LER);
				break;
			case ABA_COMUNICACAO:
				this.dadosProgramacao = ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaComunicacao(this.dadosProgramacao, EnumTipoDeAcessoMemoria.LER);
				break;
			case ABA_DISPOSITIVOS_DE_BARRAMENTO:
				this.dadosProgramacao = ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaDispositivosBarramento(this.dadosProgramacao, EnumTipoDeAcessoMemoria.LER);
				break;
			case ABA_USUARIOS:
				if(UtilGerenciadorDeVersao.validarModeloVersaoMinimaCentral(this.controleCentral.getCentral(),EnumModeloVersao.ACESSUS_VERSAO_2_0)) {
					this.dadosProgramacao = ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaUsuarios(this.dadosProgramacao, EnumTipoDeAcessoMemoria.LER);
				}
				break;
			case ABA_TODAS:
				// Here the same list is passed to every getter and replaced by its return value,
				// so each call receives the blocks gathered so far.
				this.dadosProgramacao = ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaCliente(this.dadosProgramacao, EnumTipoDeAcessoMemoria.LER);
				this.dadosProgramacao = ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaZona(this.dadosProgramacao, EnumTipoDeAcessoMemoria.LER);
				this.dadosProgramacao = ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaUsuarios(this.dadosProgramacao, EnumTipoDeAcessoMemoria.LER);
				this.dadosProgramacao = ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaTempos(this.dadosProgramacao, EnumTipoDeAcessoMemoria.LER);
				this.dadosProgramacao = ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaPGM(this.dadosProgramacao, EnumTipoDeAcessoMemoria.LER);
				this.dadosProgramacao = ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaComunicacao(this.dadosProgramacao, EnumTipoDeAcessoMemoria.LER);
				this.dadosProgramacao = ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaDispositivosBarramento(this.dadosProgramacao, EnumTipoDeAcessoMemoria.LER);
				break;
		}
		/**Programação organizada baseado no endereço col row da programação. */
		for(byte[] programacao : this.dadosProgramacao) {
			// Keys combine the two address bytes as high*0x100 + low, using Java's signed byte
			// values. For example, bytes 0x01 and 0x20 give 288. The read-reply handler rebuilds
			// the key the same way from dados[2] and dados[3] when it removes an entry. Both
			// formulas must stay identical, or replies will not find their entry.
			int adrs = programacao[0] * 0x100 + programacao[1];
			this.mapaProgramacao.put(adrs, programacao);
		}
		// The map must not be empty here, since next() on an empty key set throws
		// NoSuchElementException. That happens when no block was collected, as for an aba value
		// outside the constants or ABA_USUARIOS on a central below version 2.0.
		Integer key = this.mapaProgramacao.keySet().iterator().next();
		this.comunicacao.enviarDados(this.comando.montarComandoLerDados(this.mapaProgramacao.get(key)), this.meioDeConexao.getvia(), String.valueOf(this.central.getSerial()));
		this.controleCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(this.bundle.getString("Active100ComunicacaoService.recebendo.programacao"),false, dadosProgramacao.size(), true,true,true);
	}
	
	/**
	 * Método responsável de passar os dados recebidas da central e salvar eles na tabela de programação.
	 * @param dados byte[] 
	 */
	private void escreverDadosRecebidos(byte[] dados){
		try {
			// The payload begins at index 7 and is stored under enderecoAlto and enderecoBaixo, so
			// those fields must be set from the current reply before this call. Any exception,
			// including one from a reply shorter than 7 bytes, is only logged.
			byte[] dados1  = new byte[dados.length-7];
			System.arraycopy(dados, 7, dados1, 0, dados.length-7);
			ServiceLocator.getAcessusAcessoMemoriaService().escreveNaMatrizPorEndereco(this.enderecoAlto, this.enderecoBaixo,dados1);
		}catch(Exception exe) {
			GeradorLog logs = new GeradorLog(exe);
			logs.salvarLog();
		}

	}
	/**
	 * Método responsável de passar os dados recebidas da central e salvar eles na tabela de programação referente a comparação.
	 * @param dados byte[]
	 */
	private void compararDadosRecebidos(byte[] dados){
		try {
			// Bytes 0 and 1 of the sent block are its address, and the data start at index 3.
			// Failures are only logged.
			byte[] dados1  = new byte[dados.length-3];
			System.arraycopy(dados, 3, dados1, 0, dados.length-3);
			ServiceLocator.getAcessusAcessoMemoriaService().escreveNaMatrizDeComparacaoPorEndereco(dados[0],dados[1], dados1);
		}catch(Exception exe) {
			GeradorLog logs = new GeradorLog(exe);
			logs.salvarLog();
		}
	}
	
	/**
	 * Método responsável para fazer envio das programações realizadas para a central de alarmes. 
	 * @param aba - refere-se as abas que precisam realizar o envio para a central (Exemplo: para enviar todas as programações deve ser enviado o valor de AcessusComunicacaoService.ABA_TODAS).
	 * @throws Exception 
	 */
	public void enviarProgramacao(int aba) throws Exception {
		// The same key formula as in receberProgramacao, with 0x100 named.
		final int fatorDeConversao = 0x100;
		this.dadosProgramacao.clear();
		this.mapaProgramacao.clear();
		// Identificar qual aba tem que ser enviada.
		switch(aba) {
			case ABA_CLIENTE:
				this.dadosProgramacao = ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaCliente(this.dadosProgramacao, EnumTipoDeAcessoMemoria.ESCREVER);
				break;
			case ABA_ZONA:
				this.dadosProgramacao = ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaZona(this.dadosProgramacao, EnumTipoDeAcessoMemoria.ESCREVER);
				break;
			case ABA_TEMPOS:
				this.dadosProgramacao = ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaTempos(this.dadosProgramacao, EnumTipoDeAcessoMemoria.ESCREVER);
				break;
			case ABA_PGM:
				this.dadosProgramacao = ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaPGM(this.dadosProgramacao, EnumTipoDeAcessoMemoria.ESCREVER);;
				break;
			case ABA_COMUNICACAO:
				this.dadosProgramacao = ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaComunicacao(this.dadosProgramacao, EnumTipoDeAcessoMemoria.ESCREVER);;
				break;
			case ABA_DISPOSITIVOS_DE_BARRAMENTO:
				this.dadosProgramacao = ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaDispositivosBarramento(this.dadosProgramacao, EnumTipoDeAcessoMemoria.ESCREVER);;
				break;
			case ABA_USUARIOS:
				if(UtilGerenciadorDeVersao.validarModeloVersaoMinimaCentral(this.controleCentral.getCentral(),EnumModeloVersao.ACESSUS_VERSAO_2_0)) {
					this.dadosProgramacao = ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaUsuarios(this.dadosProgramacao, EnumTipoDeAcessoMemoria.ESCREVER);
				}
				break;
			case ABA_TODAS:
				// Each tab is collected into a fresh list and then appended, so no getter is
				// handed blocks from the other tabs.
				for(byte[] a : ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaCliente(new ArrayList<byte[]>(), EnumTipoDeAcessoMemoria.ESCREVER)) {
					this.dadosProgramacao.add(a);
				}
				for(byte[] a : ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaZona(new ArrayList<byte[]>(), EnumTipoDeAcessoMemoria.ESCREVER)) {
					this.dadosProgramacao.add(a);
				}
				for(byte[] a : ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaUsuarios(new ArrayList<byte[]>(), EnumTipoDeAcessoMemoria.ESCREVER)) {
					this.dadosProgramacao.add(a);
				}
				for(byte[] a : ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaTempos(new ArrayList<byte[]>(), EnumTipoDeAcessoMemoria.ESCREVER)) {
					this.dadosProgramacao.add(a);
				}
				for(byte[] a : ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaPGM(new ArrayList<byte[]>(), EnumTipoDeAcessoMemoria.ESCREVER)) {
					this.dadosProgramacao.add(a);
				}
				for(byte[] a : ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaComunicacao(new ArrayList<byte[]>(), EnumTipoDeAcessoMemoria.ESCREVER)) {
					this.dadosProgramacao.add(a);
				}
				for(byte[] a : ServiceLocator.getAcessusAcessoMemoriaService().getDadosAbaDispositivosBarramento(new ArrayList<byte[]>(), EnumTipoDeAcessoMemoria.ESCREVER)) {
					this.dadosProgramacao.add(a);
				}
				break;
		}
		/**Enviando primeiro o último conjunto de dados. */
		Collections.reverse(this.dadosProgramacao);
		/**Programação organizada baseado no endereço col row da programação. */
		for(byte[] programacao : this.dadosProgramacao) {
			int adrs = programacao[0] * fatorDeConversao + programacao[1];
			this.mapaProgramacao.put(adrs, programacao);
		}
		//Caso a dadosProgramacao não tenha dados não deve enviar nada para a central.
		if(!this.dadosProgramacao.isEmpty()){
			Integer key = this.mapaProgramacao.keySet().iterator().next();
			this.comunicacao.enviarDados(this.comando.montarComandoEscreverDados(this.mapaProgramacao.get(key)), this.meioDeConexao.getvia(), String.valueOf(this.central.getSerial()));
			this.controleCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(this.bundle.getString("Active100ComunicacaoService.enviando.programacao"),false, dadosProgramacao.size(), true,true,true);
		}
	}
	/** 
	 * Método utilizado para para encerrar a comunicacao com o dispositivo da Acessus. Esse método só deve ser chamado ao teminar de realiza qualquer operação com a central.
	 * @throws Exception se um erro de comunicação forn gerado. 
	 */
	public void desconectar() throws Exception {
		// Only these three connection types are handled, and any other does nothing. Communication
		// stops before the port or socket is closed.
		switch (this.meioDeConexao) {
        	case SERIAL_ACTIVE_100:/** Executando a ação para a perta serial*/
        		this.comunicacao.encerrarComunicacao();
        		this.fecharPortaSerial();
        		this.controleCentral.configurarParaCentralConectada(false);
        		break;
        	case ETHERNET_ACTIVE_100:
        	case ETHERNET_ACTIVE_100_SSL:/**Executando a ação para a conexão Etherent.*/
        		this.comunicacao.encerrarComunicacao();
        		this.fecharSocket();
        		// Only the SSL variant marks the central screen disconnected; plain Ethernet
        		// updates the monitor screen instead.
        		if(this.meioDeConexao == EnumMeioDeConexao.ETHERNET_ACTIVE_100_SSL) {
        			this.controleCentral.configurarParaCentralConectada(false);
        		}else {
        			if(this.controleMonitorar != null) {
                		this.controleMonitorar.configurarTelaMonitorarParaConectada(false);
                	}
        		}
        		break;
        }
	}
	/**
	 * Envia o comando de KeepAlive para a central.
	 */
	@Override
	public void enviarKeepAlive() {
		this.comunicacao.enviarKeepAlive(this.comando.montarComandoKeepAlive(),this.meioDeConexao.getvia(), String.valueOf(this.central.getSerial()));
	}
	/**
	* Inicia a Thread responsável por enviar o KeepAlive enquanto houver conexão entre a Central e o programador.
	*/
	@Override
	public void iniciarThreadControladorKeepAlive() throws Exception {
		// threadAtual holds only the keep-alive thread, so the previous keep-alive is interrupted
		// here before the new one starts; the monitor and diagnostic threads keep running.
		this.threadKeepAlive = new ThreadControladorKeepAlive(ServiceLocator.getAcessusComunicacaoService(),this.meioComunicacao);
		//Para impedir a existência de mais de uma thread keepAlive.
		if(this.threadAtual != null && !this.threadAtual.isInterrupted()) {
			this.threadAtual.interrupt();
		}
		this.threadAtual = new Thread(this.threadKeepAlive);
		this.threadAtual.setName("ThredControladorKeepAlive");
		this.threadAtual.start();
	}
	/**
	 * Para a Thread responsável por enviar o KeepAlive.
	 */
	@Override
	public void pararThreadControladorKeepAlive() throws Exception {
		if(this.threadKeepAlive != null) {
			// The stop flag is set before interrupting, so a thread woken from a wait sees it.
			this.threadKeepAlive.setTerminaThread(true);
			this.threadAtual.interrupt();
			this.threadAtual = null;
			this.threadKeepAlive = null;
		}
	}
	/**
	 * Inicia a Thread responsável pela atualização da tela principal até receber o comando para a não atualização.
	 */
	public void iniciarThreadControladorComandoAtualizacaoTelaMonitorar() throws Exception {
		// Only one monitor controller runs at a time. It must be stopped, which nulls the field,
		// before another can start.
		if(this.threadMonitorar == null) {
			this.threadMonitorar = new ThreadControladorAtualizacaoTelaMonitorar(ServiceLocator.getAcessusComunicacaoService(),this.meioComunicacao);
			this.threadAtualMonitorar = new Thread( this.threadMonitorar);
			this.threadAtualMonitorar.setName("ThredControladorComandoAtualizacaoTelaMonitorar");
			this.threadAtualMonitorar.start();
		}

	}
	/**
	 * Para a Thread responsável pela atualização da tela principal
	 */
	public void pararThreadControladorComandoAtualizacaoTelaMonitorar() throws Exception {
		if(this.threadMonitorar != null) {
			this.threadMonitorar.setTerminaThread(true);
			this.threadAtualMonitorar.interrupt();
			this.threadMonitorar = null;
			this.threadAtualMonitorar = null;
			// Also stops comunicacao from sending the monitor update command.
			this.comunicacao.encerrarEnvioComandoAtualizacaoTelaMonitorar();
		}
	}
	/**
	* Inicia a Thread responsável por enviar periodicamente o comando de diagnóstico para atualizar a tela de diagnóstico.
	*/
	@Override
	public void iniciarThreadControladorComandoDiagnostico() throws Exception {
		// The same one-instance rule as the monitor thread applies here.
		if(this.threadDiagnostico == null) {
			this.threadDiagnostico = new ThreadControladorDiagnostico(ServiceLocator.getAcessusComunicacaoService(),this.meioComunicacao);
			this.threadAtualDiagnostico = new Thread(this.threadDiagnostico);
			this.threadAtualDiagnostico.setName("ThredControladorComandoDiagnostico");
			this.threadAtualDiagnostico.start();
		}
	}
	/**
	 * Para a Thread responsável por enviar o comando de diagnóstico.
	 */
	@Override
	public void pararThreadControladorComandoDiagnostico() throws Exception {
		if(this.threadDiagnostico != null) {
			this.threadDiagnostico.setTerminaThread(true);
			this.threadAtualDiagnostico.interrupt();
			this.threadDiagnostico = null;
			this.threadAtualDiagnostico = null;
		}
	}
	/**
	 * Shuts down the link after a lost connection and resets whichever screens are registered: the
	 * monitor first if present, otherwise the central and its diagnostic screen. Every exception
	 * is logged, never thrown.
	 */
	@Override
	public void tratarDesconexao(String mensagem1, String mensagem2) {
		try {
			this.comunicacao.encerrarComunicacao();
			switch (this.meioDeConexao) {
	    	case SERIAL_ACTIVE_100:
	    		try {
	    			this.fecharPortaSerial();
	    		} catch (InterruptedException e) {
	    			// Restores the interrupt flag that the exception cleared. The break only
	    			// leaves the switch, so the screens below are still reset.
	    			Thread.currentThread().interrupt();
	    			break;
	    		}
	    		break;
	    	case ETHERNET_ACTIVE_100:
	    	case ETHERNET_ACTIVE_100_SSL:
	    		this.fecharSocket();
	    		break;
	    	}
			if(this.controleMonitorar != null) {
				this.pararThreadControladorComandoAtualizacaoTelaMonitorar();
				if(this.controleCentral == null) {
					this.controleMonitorar.getControleBarraDeProgresso().configuraBarraDeProgresso("...",true, 1, true,true,false);
					UtilMensagens.getUtil().mostraMensagem(mensagem1,mensagem2,this.controleMonitorar.getCentralView(),true);
				}else {
					this.controleCentral.configurarParaCentralConectada(false);
					this.controleCentral.getControleBarraDeProgresso().configuraBarraDeProgresso("...",true, 1, true,true,false);
					UtilMensagens.getUtil().mostraMensagem(mensagem1,mensagem2,this.controleMonitorar.getCentralView(),true);
				}
				this.controleMonitorar.getControleBarraDeProgresso().configuraBarraDeProgresso("...",true, 1, true,true,false);
				this.controleMonitorar.configurarTelaMonitorarParaConectada(false);
			}else{
				if(this.controleCentral.getControleDiagnostico()!=null) {
					this.pararThreadControladorComandoDiagnostico();
					this.controleCentral.getControleDiagnostico().configurarTelaDiagnosticoParaConectada(false);
				}
				this.controleCentral.configurarParaCentralConectada(false);
				this.controleCentral.getControleBarraDeProgresso().configuraBarraDeProgresso("...",true, 1, true,true,false);
				UtilMensagens.getUtil().mostraMensagem(mensagem1,mensagem2,this.controleCentral.getCentralView(),true);
			}
		} catch (Exception e) {
			GeradorLog logs = new GeradorLog(e);
			logs.salvarLog();
		}
	}
	
	/** 
	 * Método utilizado para fazer a solicitação do status dos dispositivos de barramento armazenados na central.
	 */
	public void receberStatusDispositivos() {
		/**São realizadas 3 leituras da memória da central para concluir a operação; o contador define o tamanho da barra de progresso.  */
		this.contadorStatus = this.quantidadeBlocos;
		// Flags and list must be reset before the first request, since the 0x46 handler picks the
		// first unflagged block and appends to the list.
		for(int i = 0; i < this.blocosRecebidos.length; i++) {/**Marcando todos os blocos como ainda não lidos.  */
			this.blocosRecebidos[i] = false;
		}
		this.dispositivosBarramento.clear();//Zerando a lista que guarda os dispositivos. 
		this.solicitarStatusDispositivos(0); /**Realizando  a consulta */
		// contadorStatus matches the three block requests, one per block.
		this.controleCentral.getControleBarraDeProgresso().configuraBarraDeProgresso(this.bundle.getString("Active100ComunicacaoService.recebendo.status.dispositivos"),false, contadorStatus,true,true,true);
	}
	
	/**
	 * Enviando o comando para receber o status dos dispositivos do bloco informado.
	 */
	private void solicitarStatusDispositivos(int endereco) {
		try {
			this.comunicacao.enviarDados(this.comando.montarComandoReceberStatusDispositivos(endereco), this.meioDeConexao.getvia(), String.valueOf(this.central.getSerial()));
		}catch(Exception exe) {
			GeradorLog logs = new GeradorLog(exe);
			logs.salvarLog();
		}
	}
	/** 
	 * Método utilizado para enviar o comando que fica se comunica com a central para atualizar a tela principal.
	 */
	@Override
	public void enviarComandoAtualizacaoTelaMonitorar() {
		try {
			this.comunicacao.enviarComandoAtualizarTelaMonitorar(this.comando.montarComandoAtualizarTelaMonitorar(), this.meioDeConexao.getvia(), String.valueOf(this.central.getSerial()));
		}catch(Exception exe) {
			GeradorLog logs = new GeradorLog(exe);
			logs.salvarLog();
		}
	}
	/**
	 * <li>Esse método é chamado ao abrir a tela de monitorar e fica enviando comandos de atualização de tela de acordo com o tempo configurado.
	 */
	public void enviarComandoAtualizarAoAbrirTelaMonitorar() throws Exception {
		// Sends one immediate update, then starts the periodic thread; the start does nothing if
		// the thread already runs.
		this.comunicacao.enviarDados(this.comando.montarComandoAtualizarSolicitadoPeloUsuario(), this.meioDeConexao.getvia(), String.valueOf(this.central.getSerial()));
		this.iniciarThreadControladorComandoAtualizacaoTelaMonitorar();
		this.controleMonitorar.getControleBarraDeProgresso().configuraBarraDeProgresso(this.bundle.getString("Active100ComunicacaoService.atualizando"),true, dadosProgramacao.size(),false,true,true);
	}
	/**
	 * <li>Método utilizado para enviar o comando de armação em uma das partições da central através do monitorar.
	 */
	public void enviarComandoArmar(String particao) throws Exception {
		this.comunicacao.enviarDados(this.comando.montarComandoArmar(particao), this.meioDeConexao.getvia(), String.valueOf(this.central.getSerial()));
		this.controleMonitorar.getControleBarraDeProgresso().configuraBarraDeProgresso(this.bundle.getString("Active100ComunicacaoService.armando"),true, dadosProgramacao.size(),false,true,true);
	}
	/**
	 * <li>Método utilizado para enviar comando de gravação de serial na central.
	 */
	public void enviarComandoGravarNumeroSerial(String serial) throws Exception {
		this.comunicacao.enviarDados(this.comando.montarComandoGravarNumeroSerial(serial), this.meioDeConexao.getvia(), String.valueOf(this.central.getSerial()));
	}
	/**
	 * <li>Método utilizado para enviar o comando de desarmação em uma das partições da central através do monitorar.
	 */
	public void enviarComandoDesarmar(String particao) throws Exception {
		this.comunicacao.enviarDados(this.comando.montarComandoDesarmar(particao), this.meioDeConexao.getvia(), String.valueOf(this.central.getSerial()));
		this.controleMonitorar.getControleBarraDeProgresso().configuraBarraDeProgresso(this.bundle.getString("Active100ComunicacaoService.desarmando"),true, dadosProgramacao.size(),false,true,true);
	}
	/**
	 * <li>Método utilizado para enviar o comando que executar a instrução de acionar manualmente os PGMs.
	 */
	public void enviarComandoAcionarPgm(String pgm) throws Exception {
		this.comunicacao.enviarDados( this.comando.montarComandoAcionarPgm(pgm), this.meioDeConexao.getvia(),String.valueOf(this.central.getSerial()));
		this.controleMonitorar.getControleBarraDeProgresso().configuraBarraDeProgresso(this.bundle.getString("Active100ComunicacaoService.acionando.pgm") ,true, dadosProgramacao.size(),false,true, true);
	}
	/**
	 * <li>Método utilizado para enviar o comando de deacionar a pgm.
	 */
	public void enviarComandoDesacionarPGM(String pgm) throws Exception {
		this.comunicacao.enviarDados(this.comando.montarComandoDesacionarPGM(pgm), this.meioDeConexao.getvia(),String.valueOf(this.central.getSerial()));
		this.controleMonitorar.getControleBarraDeProgresso().configuraBarraDeProgresso(this.bundle.getString("Active100ComunicacaoService.desacionando.pgm") ,true, dadosProgramacao.size(),false,true,true);
	}
	/**
	 * <li>Método utilizado para enviar o comando de inibir outras zonas.
	 */
	public void enviarComandoInibirZona(Map<Integer,Boolean> keyZonasSelecionadas)  throws Exception {
		this.comunicacao.enviarDados(this.comando.montarComandoInibirZona(keyZonasSelecionadas),this.meioDeConexao.getvia(), String.valueOf(this.central.getSerial()));
		this.controleMonitorar.getControleBarraDeProgresso().configuraBarraDeProgresso(this.bundle.getString("Active100ComunicacaoService.inibindo.zonas") ,true, dadosProgramacao.size(),false,true,true);
	}
	/**
	 * <li>Método utilizado para enviar o comando de atualização solicitado pelo usuário na TelaMonitorar.
	 */
	public void enviarComandoAtualizarSolicitadoPeloUsuario() throws Exception {
		this.comunicacao.enviarDados(this.comando.montarComandoAtualizarSolicitadoPeloUsuario(), this.meioDeConexao.getvia(), String.valueOf(this.central.getSerial()));
		this.controleMonitorar.getControleBarraDeProgresso().configuraBarraDeProgresso(this.bundle.getString("Active100ComunicacaoService.atualizando"),true, dadosProgramacao.size(),false,true,true);
	}
	/**
	 * <li>Método utilizado para enviar o comando de diagnóstico.
	 */
	@Override
	public void enviarComandoDiagnostico(){
		try {
			this.comunicacao.enviarDados(this.comando.montarComandoDiagnostico(), this.meioDeConexao.getvia(), String.valueOf(this.central.getSerial()));
		}catch(Exception exe) {
			GeradorLog logs = new GeradorLog(exe);
			logs.salvarLog();
		}
	}
	
	/**
	 * Método utilizado para habilitar ou desabilitar a ABA de usuários, caso a versão seja igual ou superior a versão 2.0, a ABA será habilitada para o usuário poder ver e configurar os usuários da linha Acessus. 
	 */
	private void atualizarAbasUsuarios() {
		// Version 2.0 or later sizes the users window and passes false to addAndRemoveTabUsuarios;
		// older versions pass true.
		if (UtilGerenciadorDeVersao.validarModeloVersaoMinimaCentral(this.controleCentral.getCentral(),EnumModeloVersao.ACESSUS_VERSAO_2_0)) {
			((AcessusView)this.controleCentral.getCentralView()).analisaTamanhoJanelaUsuarios();
			((AcessusView)this.controleCentral.getCentralView()).addAndRemoveTabUsuarios(false);
		}else {
			((AcessusView)this.controleCentral.getCentralView()).addAndRemoveTabUsuarios(true);
		}
	}
	/**
	 * Método utilizado para mostrar ou ocultar as configurações de Wi-Fi de acordo com a versão da Acessus.
	 */
	private void mostrarConfiguracoesWifi() {
		((AcessusView)this.controleCentral.getCentralView()).mostrarOuOcultarConfiguracoesWifiDeAcordoComVersao();
	}
	/**
	 * <li> Retorna um o idioma do sistema. Exemplo: Português(pt)
	 */
	@Override
	public String getIdiomaDoSistema() {
		return Util.getUtil().getIdiomaDoSistema();
	}
	/**
	 * Delegates to enviarComandoGravarNumeroSerial.
	 */
	public void gravarSerial(String serial) throws Exception{
		this.enviarComandoGravarNumeroSerial(serial);
	}
	/**
	 * A tela das mensagens: a de programação ou, numa sessão só do monitorar, a do monitorar.
	 */
	private JFrame getTelaDasMensagens() {
		return this.controleCentral != null ? this.controleCentral.getCentralView() : this.controleMonitorar.getCentralView();
	}
	
}

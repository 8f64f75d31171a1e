package br.com.BRISARO.programadorLinhaConvencional.model.comunicacao;

import br.com.BRISARO.persistenciaBanco.service.ISubject;
import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleIdioma;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumMeioDeConexao;
import br.com.BRISARO.programadorLinhaConvencional.model.ThreadTratarMensagemRecebida;
import br.com.BRISARO.programadorLinhaConvencional.model.service.comunicacao.IComunicacaoService;
import br.com.BRISARO.programadorLinhaConvencional.view.IObserver;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class Ethernet implements ISubject, ControleIdioma, IMeioComunicacao {

	// Default timeout to be applied in communication
	private static final double DEFAULT_TIMEOUT = 60.0d;
	private static final int BUFFER_SIZE = 512;

    // Socket connected state
	private static boolean socketConnected = false;

    // Timeout in seconds
	private int timeoutSeconds = (int) DEFAULT_TIMEOUT + 1;

    // Socket instance
	private Socket socket = null;

    // Output stream
	private OutputStream output = null;

    // Input stream
	private InputStream input = null;

    // Variables to control communication thread
	private boolean busy = false;
	private boolean reconnectPending = false;

    // Auto connect flag
	private boolean autoConnect = false;

    // Communication service
	private IComunicacaoService communicationService;

    // Threads to send data and handle center data
    private Thread sendThread;
    private ThreadTratarMensagemRecebida receiveHandler;

    // List of registered observers
    private ArrayList<IObserver> observers;

    // Configurable field
	private String ip;
	private Integer port;
	private boolean sslEnabled;

	private ResourceBundle messages;

	private ExecutorService executor;

   	/**
	 * Public constructor to create the socket object
	 * @throws Exception
     */
    public Ethernet() throws Exception{

		socketConnected = false;
		observers = new ArrayList<>();

		messages = ResourceBundle.getBundle(
				"internacionalizacao/Ethernet" + getIdiomaDoSistema());
    }

	public void dispose(){

		socketConnected = false;
		socket = null;
		output = null;
		input = null;
		busy = false;
		reconnectPending = false;
		autoConnect = false;
		sendThread = null;
	}

	/**
	 * Static method to access variable hasSocketConnected
	 * @return
     */
	public static boolean hasSocketConnected(){

		return socketConnected;
	}

	/**
	 * Public method to access variable autoConnect
	 * @return autoConnect - auto connect flag
     */
	public boolean isAutoConnect(){

		return autoConnect;
	}

	/**
	 * Public method to change the value of autoConnect
	 * @param autoConnect new value of autoConnect
     */
	public void setAutoConnect(boolean autoConnect){

		this.autoConnect = autoConnect;
	}

	private void sendMessage(final byte[] mensagem) throws InterruptedException {
		if (hasNetworkData()) {
			if (sendThread != null) {
				if (sendThread.isAlive()) {
					sendThread.interrupt();
					busy = false;
				}
			} else {
				busy = false;
			}
			// Creates send thread
			sendThread = new Thread(new Runnable() {
				@Override
				public void run() {
					// Um envio por vez no mesmo socket: a trava é a do Ethernet, não a de cada thread
					synchronized(Ethernet.this) {
						// Deliver data to network if not locked
						try{
                            // Lock data
                            waitWhileBusy(mensagem);
							markBusy();
							pararThreadMensagemRecebida();
                            // Send data, receive confirmation and handle incoming data
                            deliver(mensagem);
						} catch (InterruptedException e) {
							if (!e.getMessage().contains("interrupted")) {
								Thread.currentThread().interrupt();
							}
						} catch (IOException e) {
							reportSendError(e.getMessage());
                        } finally {
                			// Free data
                            clearBusy();
						}
					}
				}

                private void clearBusy() {

                    busy = false;
                }

                private void markBusy() {

                    busy = true;
                }

				private void waitWhileBusy(byte[] mensagem) throws InterruptedException {

					while (busy) {
                    	System.err.println("Ocupado para enviar comando");
                    	Thread.sleep(100l);
					}
                }
            });
			sendThread.setDaemon(true);
			// Starts send thread
			sendThread.start();
		} else {
			reportNetworkProblem("");
		}
    }

	/**
	 * Public method to disconnect from Ethernet component
	 * @throws IOException
	 * @throws InterruptedException
     */
	public void disconnect() throws IOException, InterruptedException {

        Thread desconectaThread = new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    // Stop send thread
                    if (sendThread != null) {
                    	// Stop thread
                        if (sendThread.isAlive()) {
                            sendThread.interrupt();
                        }
                        try {
                            closeConnection();
                        } catch (IOException ex) {
                            Logger.getLogger(Ethernet.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }
            }
        });
        socketConnected = false;
        desconectaThread.setDaemon(true);
        //Faz a chamada para iniciar a thread
        desconectaThread.start();
    }

	private void deliver(byte[] mensagem) throws IOException {

        if (ensureConnected()) {
            if (socket == null || (socket != null && socket.isClosed())) {
                return;
            }

            if (!sendAndReceive(mensagem)) {
                //Fecha o socket para o caso de reconectar depois de alguns metodos chamados.
				closeConnection();
                communicationService.tratarDesconexao(
						messages.getString("Ethernet.Nao.foi.possivel.enviar"),
						messages.getString("Ethermet.conexao.foi.encerrada"));
            }
            
        } else {
        	//Fecha o socket para o caso de reconectar depois de alguns metodos chamados.
            closeConnection();
            if (reconnectPending) {
                reconnectPending = false;
                reportUnresolvedHost();
            } else {
                reportTimeout();
            }
        }
    }

   private void reportNetworkProblem(String reason) {

		communicationService.tratarDesconexao(messages.getString("Ethernet.Houve.prob.comu"),
		                messages.getString("Ethernet.verif.rede"));
    }

   private void reportSendError(String cause) {

       communicationService.tratarDesconexao(
			   messages.getString("Ethernet.erro.enviar.mensagem"),
			   cause);
    }

   private void reportUnresolvedHost() {

       communicationService.tratarDesconexao(
			   messages.getString("Ethernet.nao.possivel.conexao"),
               messages.getString("Ethernet.host.nao.resolvido"));
    }

   private void reportTimeout() {

       communicationService.tratarDesconexao(
			   messages.getString("Ethernet.nao.possivel.conexao"),
               "Timeout.");
    }

	private boolean sendAndReceive(byte[] entrada) {
        try {
            //Tentativa de enviar um novo comando
            if(socket.isConnected() && !socket.isClosed()){
                writeBytes(entrada);
            }else {
                System.out.println("Software esta desconectado");
                return false;
            }
            byte[] resposta = readResponse();
            boolean valida = isValidResponse(resposta);
			if (valida){
            	iniciaThreadTratarMensagemRecebida(resposta);
			}

			return valida;
        } catch (IOException | KeyManagementException | NoSuchAlgorithmException | CertificateException | KeyStoreException ex) {
            //Socket fechado ou timeout de leitura retorna true para o usuário nao ser notificado
            if(ex.getMessage() != null && (ex.getMessage().contains("Read timed out") || 
                ex.getMessage().contains("Socket Closed") || ex.getMessage().contains("Socket is closed") ||
            	    ex.getMessage().contains("Connection has been shutdown: javax.net.ssl.SSLException: java.net.SocketException: Connection reset") || ex.getMessage().contains("Socket closed"))){
                return true;
            }
            ex.printStackTrace(System.err);
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
			return true;
		}
	}

	private boolean isValidResponse(byte[] resposta){
		if(resposta == null) {
			return false;
		}
		if (resposta.length == 0) {
			return false;
		}
		return true;
	}

	public boolean hasNetworkData() {

    	return true;
    }

   private boolean ensureConnected() throws IOException {

		socketConnected = openConnection();
		return socketConnected;
	}

	private boolean openConnection() throws IOException {

		if(socketConnected && socket != null && socket.isConnected() && !socket.isClosed()){
			timeoutSeconds = 12;
	        return true;
		}
		try {

			//Fecha o socket para poder abrir um novo.
			closeConnection();
			connectSocket();
			System.out.println("Socket aberto");
			timeoutSeconds = 12;
	        return true;
    	} catch(SocketException e){
        	//Fecha o socket para o caso de reconectar depois de alguns metodos chamados.
        	if(socket != null && !socket.isClosed()){
        		closeConnection();
        	}
        	reconnectPending = true;
        	timeoutSeconds = (int) DEFAULT_TIMEOUT + 1;
        	return false;
        } catch (IOException | NoSuchAlgorithmException | CertificateException | KeyStoreException | KeyManagementException e) {
			//Fecha o socket para o caso de reconectar depois de alguns metodos chamados.
			if(socket != null && !socket.isClosed()){
        		closeConnection();
        	}
        	timeoutSeconds = (int) DEFAULT_TIMEOUT + 1;
			return false;
		}
	}

	private void connectSocket() throws IOException, SocketException, NoSuchAlgorithmException,
			CertificateException, KeyStoreException, KeyManagementException {
		//SSL habilitado.
		if (isSSLHabilitado()){
            socket = createSslSocket(socket);
			//SSL nao habilitado.
		} else {
            socket = createPlainSocket();
		}
		// Creates a net socket with timeout and establish the connection
		InetSocketAddress address = new InetSocketAddress(getIp(), getPortaEthernet());
		socket.connect(address, 60000);
		// Timeout
		socket.setSoTimeout(getTimeOutMeioDeComunicacao() - 100);
		// Send stream
		output = new DataOutputStream(socket.getOutputStream());
		// Receive stream
		input = new DataInputStream(socket.getInputStream());
	}

	private Socket createPlainSocket() throws IOException {
		Socket instance = new Socket();
		// Closes the socket immediately after call close()
		instance.setSoLinger(false, 0);
		// Do not keep alive routine
		instance.setKeepAlive(false);
		return instance;
	}

	private Socket createSslSocket(Socket socket) throws NoSuchAlgorithmException, KeyManagementException, IOException {
// cria um trust manager que não faz a validação do certificado
        TrustManager[] trustAllCerts = new TrustManager[] {
            new X509TrustManager() {
				@Override
				public X509Certificate[] getAcceptedIssuers() {
					return null;
				}

				@Override
				public void checkClientTrusted(
						X509Certificate[] certs, String authType) {
				}

				@Override
				public void checkServerTrusted(
						X509Certificate[] certs, String authType) {
				}
			}
        };
        // instala o trust manager
        SSLContext sc = SSLContext.getInstance("SSLv3");
        sc.init(null, trustAllCerts, new SecureRandom());

		SSLSocketFactory factory = sc.getSocketFactory();
		socket = factory.createSocket();
        // Criptografias suportadas pela central

        String[] RT_suportedCript_Agile = {
			"SSL_RSA_WITH_3DES_EDE_CBC_SHA",
			"SSL_RSA_WITH_RC4_128_SHA",
			"SSL_RSA_WITH_RC4_128_MD5"
		};

		((SSLSocket)socket).setEnabledProtocols( new String[] {"SSLv3"});
        ((SSLSocket)socket).setEnabledCipherSuites(RT_suportedCript_Agile);
		return socket;
	}

	private void writeBytes(byte[] entrada) throws IOException {

		output.write(entrada);
		output.flush();
    }

	private byte[] readResponse() throws IOException, KeyManagementException,
			NoSuchAlgorithmException, CertificateException, KeyStoreException, InterruptedException {
        // Receives data from center
		int size;
        byte[] mensagem = new byte[BUFFER_SIZE];
        size = input.read(mensagem);
		if (size > 0) {
			byte[] data = new byte[size];
			System.arraycopy(mensagem, 0, data, 0, size);
			return data;
		}
		Thread.sleep(500);
		return null;
	}

    private void closeConnection() throws IOException {

        if (socket != null) {
        	socket.close();
		}

		if (input != null) {
        	input.close();
		}

		if (output != null) {
        	output.close();
		}

		socket = null;
		input = null;
		output = null;
		System.out.println("Fechou socket");
	}

	/**
	 * Método utilizado para configurar o socket do controlador Ethernet
	 */
	public void configurarSocket(String porta, String ip, EnumMeioDeConexao meioDeConexao){
		setSSLHabilitado(meioDeConexao == EnumMeioDeConexao.ETHERNET_ACTIVE_100_SSL);
		setPortaEthernet(Integer.parseInt(porta));
		setIp(ip);
	}

	@Override
	public void enviarDados(byte[] mensagemHaSerEnviada) {
        if (mensagemHaSerEnviada != null) {
            try {
            	sendMessage(mensagemHaSerEnviada);
            } catch (InterruptedException ex) {
                Logger.getLogger(Ethernet.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
	}

	@Override
	public void pararThreadMensagemRecebida() {
		if(executor != null){
			executor.shutdownNow();
		}
	}

	@Override
	public void iniciaThreadTratarMensagemRecebida(byte[] resposta){
		try {
			receiveHandler = new ThreadTratarMensagemRecebida(this, resposta);
			if (executor != null) {
				if(!executor.isShutdown() && !executor.isTerminated()){
					while (!executor.isShutdown() || !executor.isTerminated()){
						pararThreadMensagemRecebida();
					}
					executor = Executors.newFixedThreadPool(1);
				}else {
					executor = Executors.newFixedThreadPool(1);
				}
			}else {
				executor = Executors.newFixedThreadPool(1);
			}
			executor.execute(receiveHandler);
		}catch (Exception e){
			GeradorLog log = new GeradorLog(e);
			log.salvarLog();
			Logger.getLogger(Ethernet.class.getName()).log(Level.SEVERE, null, e);
		}
	}

	@Override
	public int getTimeOutMeioDeComunicacao() {

		return timeoutSeconds * 1000;
	}

    @Override
    public void registerObserver(IObserver o) {

        observers.add(o);
    }

    @Override
    public void removeObserver(IObserver o) {

        int i = observers.indexOf(o);
        if(i >= 0){
            observers.remove(i);
        }
    }

    @Override
    public void notifyObservers() {

        for(int i = 0; i < observers.size(); i++){
            IObserver observer = observers.get(i);
            observer.update();
        }
    }

    @Override
    public void notifyObservers(byte[] message) {

        for(int i = 0; i < observers.size(); i++){
            IObserver observer = observers.get(i);
            observer.update(message);
        }
    }
    
    @Override
    public void notifyObserversSendData() {

        for(int i = 0; i < observers.size(); i++){
            IObserver observer = observers.get(i);
            observer.updateSendData();
        }
    }

	/**
	 * Método utilizado para retornar o IP do controlador Ethernet
	 * @return IP do controlador Ethernet
	 */
	public String getIp() {
		return ip;
	}

	/**
	 * Método utilizado para configurar o IP do controlador Ethernet
	 * @param ip - IP do controlador Ethernet
	 */
	public void setIp(String ip){
		this.ip = ip;
	}

	/**
	 * Método utilizado para retornar a porta do controlador Ethernet
	 * @return porta do controlador Ethernet
	 */
	public Integer getPortaEthernet(){
		return port;
	}

	/**
	 * Método utilizado para configurar a porta do controlador Ethernet
	 * @param porta - porta do controlador Ethernet
	 */
	public void setPortaEthernet(Integer porta){
		this.port = porta;
	}

	@Override
	public void setComunicacaoService(IComunicacaoService comunicacaoService) {
		this.communicationService = comunicacaoService;
	}

	/**
	 * Método utilizado para retornar se a comunicação está com SSL habilitado
	 * @return true - SSL está habilitado, false - SSL não está habilitado
	 */
    public boolean isSSLHabilitado() {
            return sslEnabled;
    }

	/**
	 * Método utilizado para configurar se a comunicação será habilitado via SSL
	 * @param habilitarSSL - Recebe o parâmetro que indica se a ele o SSL essta HABILITADO ou NAO HAILITADO.
	 */
	public void setSSLHabilitado(boolean habilitarSSL) {
		this.sslEnabled = habilitarSSL;
	}

	@Override
	public String getIdiomaDoSistema() {
		return Util.getUtil().getIdiomaDoSistema();
	}
}

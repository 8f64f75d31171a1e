/*
 * Tracks commands sent to the central and matches the central's responses to them. Each send
 * method packs the payload with Pacote, records its command code and sequential in
 * pendingCommands, raises a sent flag and hands the frame to one of three Transmissor objects,
 * each run on its own thread over the shared medium: one for keep alive, one for the monitor
 * screen update and one for every other command. The medium calls update(byte[]) because this
 * object registers itself as its observer. Each unpacked response whose command code and
 * sequential are pending stops its transmitter and, when the flag is up, is removed and passed to
 * the service. pararEnviarComando and encerrarComunicacao stop transmitters and drop pending
 * sequentials, and the pendingCommands map doubles as the lock for these steps.
 */
package br.com.BRISARO.programadorLinhaConvencional.model.comunicacao;

import br.com.BRISARO.persistenciaBanco.service.ISubject;
import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.model.comando.IComando;
import br.com.BRISARO.programadorLinhaConvencional.model.service.comunicacao.IComunicacaoService;
import br.com.BRISARO.programadorLinhaConvencional.view.IObserver;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Classe de controle de comunicação com a central
 */
public class Comunicacao implements IObserver{

	/**
	 * Carries every command other than keep alive and the monitor screen update; update and
	 * pararEnviarComando pick among the three transmitters by command code.
	 */
	private Transmissor transmitter = null;
	private Transmissor keepAliveTransmitter = null;
	private Transmissor monitorTransmitter = null;
        private final Pacote packer;
	private final IComunicacaoService service;
	private Thread transmitterThread;
	private Thread keepAliveThread;
	private Thread monitorThread;
	private ISubject subject;
	/**
	 * Most recent packed frame from any of the three send methods; each call overwrites it before
	 * registering and transmitting it.
	 */
	private byte[] lastMessage;
	/**
	 * Maps a command code to the set of sequentials still awaiting a response. A HashSet stores a
	 * sequential once, so reusing one before its response arrives leaves a single entry. The map
	 * object is also the monitor that serializes enviarDados, registerCommand, update and the
	 * removals.
	 */
	private HashMap<Byte, Set<Byte>> pendingCommands;
	/**
	 * Each flag is set when its transmitter is given a frame and cleared when that transmitter is
	 * stopped; update only processes a matching response while the flag is set, so a late response
	 * to a stopped command is dropped.
	 */
	private volatile boolean transmitterSent;
	private volatile boolean keepAliveSent;
	private volatile boolean monitorSent;
	/**
	 * Set by pararEnviarComando when a main-transmitter command is stopped while nothing is
	 * flagged as sent; the next enviarDados call then sends nothing and resets it.
	 */
	private volatile boolean sendSuppressed;
        IMeioComunicacao medium;

	/**
	 * Links medium and service before any transmitter exists, then builds the three transmitters
	 * and their threads without starting them. Finally it subscribes to the medium so that
	 * responses reach update. Assigning the medium to an ISubject field means IMeioComunicacao is
	 * an ISubject subtype.
	 */
	public Comunicacao(IComunicacaoService comunicacaoService, IMeioComunicacao meioDeComunicacao) throws IOException, ClassNotFoundException, 
            NoSuchMethodException, InstantiationException, IllegalAccessException, 
            IllegalArgumentException, InvocationTargetException, Exception { 
            this.packer = new Pacote();
            this.service = comunicacaoService;
            this.medium = meioDeComunicacao;
            this.medium.setComunicacaoService(comunicacaoService);
            this.transmitter = new Transmissor(meioDeComunicacao, comunicacaoService);
            this.transmitterThread = new Thread(this.transmitter);
            this.transmitterThread.setName("ThreadTrasmissor");
            this.keepAliveTransmitter = new Transmissor(meioDeComunicacao, comunicacaoService);
            this.keepAliveThread = new Thread(this.keepAliveTransmitter);
            this.keepAliveThread.setName("ThreadTrasmissorKeepAlive");
            this.monitorTransmitter = new Transmissor(meioDeComunicacao, comunicacaoService);
            this.monitorThread = new Thread(this.monitorTransmitter);
            this.monitorThread.setName("ThreadTrasmissorComandoAtualizacaoTelaMonitorar");
            this.pendingCommands = new HashMap<Byte, Set<Byte>>();
            this.subject = meioDeComunicacao;
            this.subject.registerObserver(this);
            this.sendSuppressed = false;
        }
    
	/**
	 * Notifications without a payload carry nothing to match against pending commands.
	 */
	@Override
	public void update() {
		// Don't need to do nothing
	}

        /**
         * Iterator over the pending sequentials of one command; it is only used inside update
         * while the pendingCommands lock is held.
         */
        private Iterator<Byte> it;
	@Override
	public void update(byte[] mensagem) { 
            //Cria as mensagens desempacotadas
            try {
                // At least six bytes are needed before index 3 is read. Frames are accepted when
                // they begin with the ordinary start marker, or when they begin with the data
                // marker and carry the serial-number write command; anything else is ignored
                // without logging.
                if(mensagem.length >= 6 && (mensagem[0] == Pacote.startMarker || (mensagem[3] == IComando.COMANDO_GRAVAR_NUMERO_SERIAL && mensagem[0] == Pacote.startMarkerDados))){ 
                    // In an unpacked message index 0 is the sequential and index 1 the command
                    // code, unlike the packed offsets used in registerCommand.
                    for (byte[] itMensagemDesempacotada : this.packer.desempacotar(mensagem))
                    {
                        //Checa se concluiu e manda a mensagem para ser processada
                        synchronized(this.pendingCommands){
                            //Busca o código do comando
                            Set<Byte> pendingSequentials = this.pendingCommands.get(itMensagemDesempacotada[1]);
                            // A response whose command code has no entry is ignored, as is one
                            // whose sequential is not in the set.
                            if (pendingSequentials != null) {                           
                                // Each boxed Byte is unboxed for the comparison, so equal values
                                // match, negative bytes included.
                                for(it = pendingSequentials.iterator(); it.hasNext();){
                                    //Compara o número sequencial da mensagem recebida com o número sequencial que foi enviado junto com o comando
                                    if (it.next() == itMensagemDesempacotada[0]) {
                                        //Resposta de keep alive
                                        if(itMensagemDesempacotada[1] == IComando.COMANDO_KEEP_ALIVE) {
                                            // The transmitter is told to stop even when its flag
                                            // is clear; in that case the sequential stays pending
                                            // and the response is not processed.
                                            this.keepAliveTransmitter.setTerminaThread(true);
                                            if(this.keepAliveSent){
                                                System.out.println("Recebeu resposta: " + Integer.toHexString(itMensagemDesempacotada[1]).toUpperCase() + " Sequencial: "
                                                        + Integer.toHexString(Util.getUtil().readUnsignedByte(itMensagemDesempacotada[0])).toUpperCase());
                                                //Remove o sequencial para o comando especificado
                                                it.remove();
                                                //Manda para o serviço processar a mensagem
                                                this.service.processarMensagem(itMensagemDesempacotada);
                                                System.err.println("---------------------------------------------------------------------------");
                                                // Only the first matching sequential is handled; the
                                                // outer loop continues with the next unpacked
                                                // message.
                                                break;
                                            }
                                        }else if(itMensagemDesempacotada[1] == IComando.COMANDO_ATUALIZACAO_TELA_MONITORAR){
                                            this.monitorTransmitter.setTerminaThread(true);
                                            if(this.monitorSent){
                                                System.out.println("Recebeu resposta: " + Integer.toHexString(itMensagemDesempacotada[1]) + " Sequencial: "
                                                        + Integer.toHexString(Util.getUtil().readUnsignedByte(itMensagemDesempacotada[0])).toUpperCase());
                                                //Remove o sequencial para o comando especificado
                                                it.remove();
                                                //Manda para o serviço processar a mensagem
                                                this.service.processarMensagem(itMensagemDesempacotada);
                                                System.err.println("---------------------------------------------------------------------------");
                                                break;
                                            }
                                        }else {
                                            //Demais comandos enviados pelo transmissor principal
                                            this.transmitter.setTerminaThread(true);
                                            // Unlike the other two branches, a clear flag here is
                                            // reported on the error stream.
                                            if(this.transmitterSent){
                                                System.out.println("Recebeu resposta: " + Integer.toHexString(itMensagemDesempacotada[1]) + " Sequencial: "
                                                        + Integer.toHexString(Util.getUtil().readUnsignedByte(itMensagemDesempacotada[0])).toUpperCase());
                                                //Remove o sequencial para o comando especificado
                                                it.remove();
                                                //Manda para o serviço processar a mensagem
                                                this.service.processarMensagem(itMensagemDesempacotada);
                                                System.err.println("---------------------------------------------------------------------------");
                                                break;
                                            }else{                                            
                                                System.err.println("N\u00e3o \u00e9 para receber resposta do comando");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // Any failure, such as an unpacked message shorter than two bytes, ends processing
                // of the remaining messages from this notification; it is printed and handed to
                // GeradorLog to save.
                ex.printStackTrace(System.err);
                GeradorLog log = new GeradorLog(ex);
                log.salvarLog();
            }
	}

	/**
	 * Packed frames keep the sequential and command at different offsets per medium: bytes 16 and
	 * 17 when via is the active-net route, bytes 2 and 3 otherwise. The sequential is added to the
	 * set for that command code, and the set is created on first use. enviarDados calls this with
	 * the lock already held, which is reentrant; the other two send methods call it without
	 * holding the lock.
	 */
	private void registerCommand(byte[] mensagemVerificada, String via) {
            int commandIndex;
            int sequentialIndex;
            if(via.equals(Pacote.ACTIVE_NET_VIA)){
                commandIndex = 17; //Index responsável pelo Comando Em Ethernet
                sequentialIndex = 16; //Index responsável pelo Sequencial Em Ethernet
            }else {
                commandIndex = 3;
                sequentialIndex = 2;
            }
		synchronized(this.pendingCommands){
			// Get the list of pending sequentials for the command code
			Set<Byte> pendingSequentials = this.pendingCommands.get(mensagemVerificada[commandIndex]);
			// If there are no pending sequentials for the code, create a new list and register the command
			if (pendingSequentials == null){
				pendingSequentials = new HashSet<Byte>();
				pendingSequentials.add(mensagemVerificada[sequentialIndex]);
				this.pendingCommands.put(mensagemVerificada[commandIndex], pendingSequentials);
                // Bytes are printed unsigned in upper-case hex, so a byte of -1 appears as FF.
                System.out.println("Comando: " + Integer.toHexString(
                        Byte.toUnsignedInt(mensagemVerificada[commandIndex])).toUpperCase() +
                        " Sequencial: "
                        + Integer.toHexString(
                                Byte.toUnsignedInt(mensagemVerificada[sequentialIndex])).toUpperCase());
			// Otherwise, just register the command
			}else{
				pendingSequentials.add(mensagemVerificada[sequentialIndex]);
				this.pendingCommands.replace(mensagemVerificada[commandIndex], pendingSequentials);
                System.out.println("Comando: " + Integer.toHexString(
                        Byte.toUnsignedInt(mensagemVerificada[commandIndex])).toUpperCase() +
                        " Sequencial: "
                        + Integer.toHexString(
                                Byte.toUnsignedInt(mensagemVerificada[sequentialIndex])).toUpperCase());
			}
		}
	}

	/**
	 * Packs, registers and transmits a command on the main transmitter unless sendSuppressed is
	 * set; either way the flag is cleared at the end, so at most one call is skipped per stop. For
	 * example, pararEnviarComando on a main command while transmitterSent is false sets the flag;
	 * the next enviarDados sends nothing, and the one after sends normally.
	 */
	public void enviarDados(byte[] dadoHaSerEnviado, String via, String numeroSerial) { 
          // A tela (ex. o status dos dispositivos) e a thread de recepção mandam ao mesmo tempo; sem isto as duas dão start na mesma thread.
          synchronized(this.pendingCommands){
            if(!this.sendSuppressed){
                // Send the command to the center
                this.lastMessage = this.packer.empacotar(dadoHaSerEnviado, via, numeroSerial);
                // The entry and the flag are in place before the transmitter gets the frame, and
                // update only processes responses that find both.
                this.registerCommand(this.lastMessage, via);
                this.transmitterSent = true;
                try {
                    this.transmitter.atualizarMensagemHaSerEnviada(this.lastMessage);
                    // A Thread can be started only once. A NEW thread is started directly, a
                    // finished one is replaced by a new Thread over the same Transmissor, and a
                    // live one is asked to stop, interrupted and replaced.
                    if (transmitterThread.getState() == Thread.State.NEW) {
                        this.transmitterThread.setName("ThreadTransmissor");
                        this.transmitterThread.start();
                    }else if (transmitterThread.getState() == Thread.State.TERMINATED) {
                        this.transmitterThread = new Thread(this.transmitter);
                        this.transmitterThread.setName("ThreadTransmissor");
                        this.transmitterThread.start();
                    }else {
                        this.transmitter.setTerminaThread(true);
                        this.transmitterThread.interrupt();
                        this.transmitterThread = new Thread(this.transmitter);
                        this.transmitterThread.setName("ThreadTransmissor");
                        this.transmitterThread.start();
                    }
                } catch (Exception ex) {
                    GeradorLog log = new GeradorLog(ex);
                    log.salvarLog();
                }
            }
            this.sendSuppressed = false;
          }
	}

	/**
	 * Same sequence as enviarDados for keep-alive frames, but without sendSuppressed and without
	 * holding the pendingCommands lock around the whole send; registerCommand still locks the map.
	 */
	public void enviarKeepAlive(byte[] dadoHaSerEnviado, String via, String numeroSerial){ 
            this.lastMessage = this.packer.empacotar(dadoHaSerEnviado, via, numeroSerial);
            this.registerCommand(this.lastMessage, via);
            this.keepAliveSent = true;
            try {
                this.keepAliveTransmitter.atualizarMensagemHaSerEnviada(this.lastMessage);
                // A thread still NEW keeps the name given in the constructor.
                if (this.keepAliveThread.getState() == Thread.State.NEW) {
                    this.keepAliveThread.start();
                } else if (this.keepAliveThread.getState() == Thread.State.TERMINATED) {
                    this.keepAliveThread = new Thread(this.keepAliveTransmitter);
                    this.keepAliveThread.setName("ThreadTrasmissorKeepAlive");
                    this.keepAliveThread.start();
                } else {
                    this.keepAliveTransmitter.setTerminaThread(true);
                    this.keepAliveThread.interrupt();
                    this.keepAliveThread = new Thread(this.keepAliveTransmitter);
                    this.keepAliveThread.setName("ThreadTrasmissorKeepAlive");
                    this.keepAliveThread.start();
                }
            } catch (Exception ex) {
                GeradorLog log = new GeradorLog(ex);
                log.salvarLog();
            }
	}
        
        /**
         * Same pattern as enviarKeepAlive, using the monitor transmitter, its thread and
         * monitorSent.
         */
        public void enviarComandoAtualizarTelaMonitorar(byte[] dadoHaSerEnviado, String via, String numeroSerial){ 
            this.lastMessage = this.packer.empacotar(dadoHaSerEnviado, via, numeroSerial);
            this.registerCommand(this.lastMessage, via);
            this.monitorSent = true;
            try {
                this.monitorTransmitter.atualizarMensagemHaSerEnviada(this.lastMessage);
                if (this.monitorThread.getState() == Thread.State.NEW) {
                    this.monitorThread.start();
                } else if (this.monitorThread.getState() == Thread.State.TERMINATED) {
                    this.monitorThread = new Thread(this.monitorTransmitter);
                    this.monitorThread.setName("ThreadTrasmissorComandoAtualizacaoTelaMonitorar");
                    this.monitorThread.start();
                } else {
                    this.monitorTransmitter.setTerminaThread(true);
                    this.monitorThread.interrupt();
                    this.monitorThread = new Thread(this.monitorTransmitter);
                    this.monitorThread.setName("ThreadTrasmissorComandoAtualizacaoTelaMonitorar");
                    this.monitorThread.start();
                }
            } catch (Exception ex) {
                GeradorLog log = new GeradorLog(ex);
                log.salvarLog();
            }
	}
	
        /**
         * Stops the transmitter that owns the command, clears its sent flag, and drops either one
         * sequential or all sequentials for that command code.
         */
        public void pararEnviarComando(byte comando, byte sequencial, boolean total) {
            // Keep alive (76) and monitor screen update (77) have their own transmitters
            if (comando == IComando.COMANDO_KEEP_ALIVE) {
                this.keepAliveTransmitter.setTerminaThread(true);
                this.keepAliveThread.interrupt();
                this.keepAliveSent = false;
            }else if(comando == IComando.COMANDO_ATUALIZACAO_TELA_MONITORAR){
                this.monitorTransmitter.setTerminaThread(true);
                this.monitorThread.interrupt();
                this.monitorSent = false;
            }else {
                // sendSuppressed must be computed before transmitterSent is cleared below;
                // stopping when nothing was flagged as sent makes the next enviarDados skip its
                // send.
                if(this.transmitterSent){
                    this.sendSuppressed = false;
                }else {
                    this.sendSuppressed = true;
                }
                this.transmitter.setTerminaThread(true);
                this.transmitterThread.interrupt();
                this.transmitterSent = false;
            }
            // getOrDefault hands back a detached empty set when the command has no entry, and
            // replace only acts on existing keys, so the map does not gain an entry.
            synchronized(this.pendingCommands){
                //Sem sequenciais registrados (ex. depois de encerrar a comunicação) não há o que remover
                Set<Byte> pendingSequentials = this.pendingCommands.getOrDefault(comando, new HashSet<Byte>());
                //Remove o sequencial especifico
                if(total){
                    // With total true only the given sequential is removed; otherwise the whole
                    // set is emptied but its key stays in the map.
                    pendingSequentials.remove(sequencial);
                //Remove todos os sequenciais
                }else {
                    pendingSequentials.clear();
                }
                this.pendingCommands.replace(comando, pendingSequentials);
                System.out.println("Removeu comando: " + Integer.toHexString(Byte.toUnsignedInt(comando)).toUpperCase() + " Sequencial:" 
                        + Integer.toHexString(Byte.toUnsignedInt(sequencial)).toUpperCase());
            }
	}

	/**
	 * Stops all running transmission threads and delete all pending commands data
	 */
	public void encerrarComunicacao(){
            // Stop all threads
            this.transmitter.setTerminaThread(true);
            this.transmitterThread.interrupt();
            this.transmitterSent = false;
            this.keepAliveTransmitter.setTerminaThread(true);
            this.keepAliveThread.interrupt(); 
            this.keepAliveSent = false;
            // The monitor transmitter is stopped through its own public method, which also clears
            // monitorSent.
            this.encerrarEnvioComandoAtualizacaoTelaMonitorar();           
            // Delete all data on hash map of pending commands
            synchronized(this.pendingCommands){
                // With the map cleared under the lock, a concurrent update finds no pending entry
                // and drops any late response.
                this.pendingCommands.clear();
                System.out.println("Encerrou comunica\u00e7\u00e3o");
            }
	}
        
        public void encerrarEnvioComandoAtualizacaoTelaMonitorar(){
            this.monitorTransmitter.setTerminaThread(true);
            this.monitorThread.interrupt();
            this.monitorSent = false;
        }

    /**
     * Send-data notifications need no action here.
     */
    @Override
    public void updateSendData() {
        
    }

    
}

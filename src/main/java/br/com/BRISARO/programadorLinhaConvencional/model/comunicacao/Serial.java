package br.com.BRISARO.programadorLinhaConvencional.model.comunicacao;

import br.com.BRISARO.debug.DebugView;
import br.com.BRISARO.persistenciaBanco.service.ISubject;
import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleIdioma;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumMeioDeConexao;
import br.com.BRISARO.programadorLinhaConvencional.model.ThreadTratarMensagemRecebida;
import br.com.BRISARO.programadorLinhaConvencional.model.service.comunicacao.IComunicacaoService;
import br.com.BRISARO.programadorLinhaConvencional.view.IObserver;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortDataListener;
import com.fazecast.jSerialComm.SerialPortEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Responsável pelo gerenciamento da porta serial. Basicamente ela tem como finalidade abrir,
 * fechar, ler e enviar dados para porta serial.
 * O recebimento de mensagem: Ela monitora a entrada de dados na porta e ao instanciar uma nova
 * ThreadTratarMensagemRecebida é possível  processar o pacote enviado.
 */
public final class Serial implements ISubject, ControleIdioma, IMeioComunicacao, SerialPortDataListener {

  private final ArrayList<IObserver> listaDeObservadores = new ArrayList<>();
  private SerialPort[] allComPorts; // Todas as portas seriais disponíveis nesta máquina.
  private SerialPort serialPort; // A porta serial
  private Integer numReadBytes; // numero dado lido da porta serial
  private ThreadTratarMensagemRecebida threadRecebeMensagem; //uma instancia da classe mensagem recebida
  private IComunicacaoService comunicacaoService;
  private final ResourceBundle resourceBundle = ResourceBundle.getBundle("internacionalizacao/Serial" + getIdiomaDoSistema());
  private ExecutorService executor;
  private byte[] ultimaMensagemEnviada;

  public Serial() throws Exception {

  }

  /**
   * Retorna uma lista de portas seriais encontradas no computador.
   *
   * @return nomes das portas
   */
  public List<String> listarPortasSeriaisDisponiveis() {
    allComPorts = SerialPort.getCommPorts();
    List<String> result = new ArrayList<>();

    for (SerialPort port : allComPorts) {
      result.add(port.getSystemPortName());
    }
    return result;
  }

  /**
   * Abre uma porta serial.
   *
   * @param portToOpen nome da porta
   * @return true se a porta foi aberta
   */
  public boolean abrirPortaSerial(String portToOpen, EnumMeioDeConexao meioDeComunicacao) {
    serialPort = SerialPort.getCommPort(portToOpen);
    serialPort.setComPortParameters(meioDeComunicacao.getBaudrate(), 8, SerialPort.ONE_STOP_BIT, SerialPort.NO_PARITY);
    if (serialPort.openPort(1)) {
      serialPort.addDataListener(this);
      return true;
    }
    return false;
  }

  /**
   * Fecha a porta serial aberta.
   *
   * @return boolean true in case of success.
   */
  public boolean fecharPortaSerial() {
    try {
      if (serialPort != null) {
        serialPort.removeDataListener();
        serialPort.closePort();
        serialPort = null;
      }
      return true;
    } catch (Exception ex) {
      ex.printStackTrace(System.err);
    }
    return false;
  }

  /**
   * Envia a mensagem pela porta serial.
   *
   * @param mensagemHaSerEnviada Mensagem a ser enviada.
   */
  @Override
  public void enviarDados(final byte[] mensagemHaSerEnviada) {
    try {
      pararThreadMensagemRecebida();
      if (mensagemHaSerEnviada != null) {
        if (DebugView.getMonitorarView(null).isVisible()) {
          final Thread t1 = new Thread() {
            @Override
            public void run() {
              DebugView.getMonitorarView(null).setDados("Tx", mensagemHaSerEnviada);
            }
          };
          t1.setName("ThreadMonitorarView");
          t1.start();
        }
        if (serialPort != null) {
          serialPort.writeBytes(mensagemHaSerEnviada, mensagemHaSerEnviada.length);
        }
        ultimaMensagemEnviada = mensagemHaSerEnviada;
      }
    } catch (Exception ex) {
      ex.printStackTrace(System.err);
      comunicacaoService.tratarDesconexao(resourceBundle.getString("Serial.houve.prob.comunic"), resourceBundle.getString("Serial.problema.porta.serial"));
    }
  }

  /**
   *
   * @return eventos escutados na porta serial
   */
  @Override
  public int getListeningEvents() {
    return SerialPort.LISTENING_EVENT_DATA_AVAILABLE;
  }

  /**
   * Este é um listener que fica escutando a porta serial para ver se chega dados. Os dados
   * disponíveis são lidos e cada leitura é passada para uma nova thread de tratamento.
   *
   * @param evt evento de escuta
   */
  @Override
  public void serialEvent(SerialPortEvent evt) {
    switch (evt.getEventType()) {
      case SerialPort.LISTENING_EVENT_DATA_AVAILABLE: {
        byte[] newData = new byte[serialPort.bytesAvailable()];

        while (serialPort.bytesAvailable() > 0) {

          numReadBytes = serialPort.readBytes(newData, newData.length);

          if (numReadBytes > 0) { // se leu alguma coisa...

            final byte[] pacote = new byte[numReadBytes];
            System.arraycopy(newData, 0, pacote, 0, numReadBytes);

            /**
             * Exibe os dados recebidos na tela de depuração.
             */
            if (DebugView.getMonitorarView(null).isVisible()) {
              Thread t1 = new Thread() {
                @Override
                public void run() {
                  DebugView.getMonitorarView(null).setDados("Rx", pacote);
                }
              };
              t1.start();
            }
            /**
             * Verifica se a central está conectada
             */
            if (ultimaMensagemEnviada != null && pacote.length == ultimaMensagemEnviada.length) {
              if (!Arrays.equals(pacote, ultimaMensagemEnviada)) {
                iniciaThreadTratarMensagemRecebida(pacote);
              } else {
                SwingUtilities.invokeLater(() -> {
                  comunicacaoService.tratarDesconexao("Houve um problema na comunicação:", "Verifique se a central está ligada à alimentação");
                });
              }
            } else {
              iniciaThreadTratarMensagemRecebida(pacote);
            }
          }
        }
      }
      break;
      default:
        break;
    }
  }

  /**
   * Encerra a thread de mensagem recebida para não jogar suas msg recebidas no gerenciador
   * de mensagens.
   */
  @Override
  public void pararThreadMensagemRecebida() {
    if (executor != null) {
      executor.shutdownNow();
    }
  }

  @Override
  public void iniciaThreadTratarMensagemRecebida(final byte[] mensagemRecebida) {
    try {
      this.threadRecebeMensagem = new ThreadTratarMensagemRecebida(this, mensagemRecebida);
      /**
       * Este pedaço de código aguarda a thread terminar para gera-la novamente
       */
      if (executor != null) {
        if (executor.isShutdown() || executor.isTerminated()) {
          executor = Executors.newFixedThreadPool(1);
        } else {
          while (true) {
            if (executor.isShutdown() && executor.isTerminated()) {
              break;
            } else {
              pararThreadMensagemRecebida();
            }
          }
          executor = Executors.newFixedThreadPool(1);
        }
      } else {
        executor = Executors.newFixedThreadPool(1);
      }
      executor.execute(threadRecebeMensagem);
    } catch (Exception ex) {
      GeradorLog geradorLog = new GeradorLog(ex);
      geradorLog.salvarLog();
      Logger.getLogger(Serial.class.getName()).log(Level.SEVERE, null, ex);
    }
  }

  /**
   * Registra um novo objeto observador nesta classe, mais tarde este observador pode receber um disparo de notificação
   * dentro desta classe para executar alguma ação em sua classe no padrão Observer,
   *
   * @param o Observer do novo observador.
   */
  @Override
  public void registerObserver(IObserver o) {
    listaDeObservadores.add(o);
  }

  /**
   * Remove o observador da lista de observadores desta classe. Novas notificações deste observador não surtem mais
   * efeito.
   *
   * @param o Observador a ser removido.
   */
  @Override
  public void removeObserver(IObserver o) {
    int i = listaDeObservadores.indexOf(o);
    if (i >= 0) {
      listaDeObservadores.remove(i);
    }
  }

  /**
   * Notifica todos observadores registrados nesta classe
   */
  @Override
  public void notifyObservers() {
    for (int i = 0; i < listaDeObservadores.size(); i++) {
      IObserver observer = listaDeObservadores.get(i);
      observer.update();
    }
  }

  @Override
  public void notifyObserversSendData() {
    for (int i = 0; i < listaDeObservadores.size(); i++) {
      IObserver observer = listaDeObservadores.get(i);
      observer.updateSendData();
    }
  }

  /**
   * Notifica todos observadores registrados nesta classe e manda uma mensagem junto com o observador
   *
   * @param mensagem dados do objeto passado nesta classe observada para outra classe observadora
   */
  @Override
  public void notifyObservers(byte[] mensagem) {
    for (int i = 0; i < listaDeObservadores.size(); i++) {
      IObserver observer = listaDeObservadores.get(i);
      observer.update(mensagem);
    }
  }

  /**
   * Define o serviço de comunicação usado para tratar problemas de comunicação.
   *
   * @param comunicacaoService instância da classe.
   */
  @Override
  public void setComunicacaoService(IComunicacaoService comunicacaoService) {
    this.comunicacaoService = comunicacaoService;

  }

  @Override
  public String getIdiomaDoSistema() {
    return Util.getUtil().getIdiomaDoSistema();
  }

  @Override
  public int getTimeOutMeioDeComunicacao() {
    return 2 * 1000;
  }
}

/*
 * Controls an Acessus central: it loads the stored central record and its memory image for one
 * serial. It connects over serial, SSL Ethernet or plain Ethernet through the Acessus
 * communication service, and passes programming transfers, XML save and load, monitoring,
 * diagnostics and serial writing on to the services and the view. The constructor must run first,
 * then criarViewProduto, because the connect methods and most others use the view and progress bar
 * it creates. meioDeConexao, set by whichever connect method ran last, later decides which
 * connected layout is shown and what the monitoring screen receives.
 */
package br.com.BRISARO.programadorLinhaConvencional.controller.central;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.Util.UtilGravarSerial;
import br.com.BRISARO.programadorLinhaConvencional.Util.UtilMensagens;
import br.com.BRISARO.programadorLinhaConvencional.arquivo.ManipuladorDeArquivos;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleAddDispositivosBarramento;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleBarraDeProgresso;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleDiagnostico;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleEthernet;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleIdioma;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleRelatorioEventos;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleSerial;
import br.com.BRISARO.programadorLinhaConvencional.controller.IControleDiagnostico;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumMeioDeConexao;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;
import br.com.BRISARO.programadorLinhaConvencional.model.e2prom.E2PROMAcessus;
import br.com.BRISARO.programadorLinhaConvencional.model.service.comunicacao.IComunicacaoService;
import br.com.BRISARO.programadorLinhaConvencional.view.Acessus.AcessusView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

public class ControleCentralAcessus extends ControleCentral
    implements ControleIdioma, IControleCentral {

  private Central central;
  /**
   * Null until criarViewProduto runs; every method that touches the view depends on that order.
   */
  public AcessusView active100View;
  private ControleSerial controleSerial;
  private ControleEthernet controleEthernet;
  /**
   * Null until a connect method runs; configurarParaCentralConectada and abrirTelaMonitorar read
   * it afterwards.
   */
  EnumMeioDeConexao meioDeConexao;
  private Map<String, String> mapaCentral;
  private ControleBarraDeProgresso controleBarraDeProgresso;
  private IControleDiagnostico controleDiagnostico;
  /**
   * Created lazily on the first call to getControleAddDispositivosBarramento.
   */
  private ControleAddDispositivosBarramento controleAddDispositivos;
  private ResourceBundle mensagens;

  public ControleCentralAcessus(Object mapa) throws IOException, InterruptedException, Exception {

    // The argument must be a Map<String, String> holding a "serial" key with a decimal number;
    // otherwise the cast or Long.parseLong throws, and the controller is not built.
    mapaCentral = (Map<String, String>) mapa;

    central = ServiceLocator.getCentralService().consultarCentral(mapaCentral.get("serial"), EnumCentrais.ACESSUS);
    central.setSerial(Long.parseLong(mapaCentral.get("serial")));
    // Registers this central's memory image with the memory service, which deletarUsuarioSemSenha
    // later reads and edits by user number.
    ServiceLocator.getAcessusAcessoMemoriaService().setMemoria((E2PROMAcessus) central.getE2Prom());

    // The base name is joined directly to the language string from Util, so that string must carry
    // any separator the bundle file names use.
    mensagens = ResourceBundle.getBundle("internacionalizacao/ControleCentralAcessus" + getIdiomaDoSistema());
  }

  @Override
  public AcessusView getCentralView() {
    return active100View;
  }

  @Override
  public Central getCentral() {
    return central;
  }

  @Override
  public void conectarSerial() throws Exception {
    meioDeConexao = EnumMeioDeConexao.SERIAL_ACTIVE_100;
    // The service is configured with this controller before the port dialog opens, so it is
    // already in place when communication starts.
    ServiceLocator.getAcessusComunicacaoService().configurarComunicacaoService(meioDeConexao, this, null, central);
    int maximoNumeroDeDigitosSenha = EnumCentrais.ACESSUS.getMaximoNumeroDeDigitosSenha();
    controleSerial = new ControleSerial(this, maximoNumeroDeDigitosSenha);
    controleSerial.abrirTelaDeComPortaView(central);
    // Communication starts only if the dialog left the port open; the flag is reset so the next
    // call starts clean.
    if (controleSerial.isPortaComAberta()) {
      controleSerial.setPortaComAberta(false);
      ServiceLocator.getAcessusComunicacaoService().iniciarComunicacaoComDispositivo(central.getSenha());
      this.getControleBarraDeProgresso().configuraBarraDeProgresso(mensagens.getString("ControleCentralActive100.iniciando.comunicacao"), false, 1, true, true, true);
    }
  }

  @Override
  public void conectarEthernetSSL(String porta, String ip) throws Exception {
    meioDeConexao = EnumMeioDeConexao.ETHERNET_ACTIVE_100_SSL;
    ServiceLocator.getAcessusComunicacaoService().configurarComunicacaoService(EnumMeioDeConexao.ETHERNET_ACTIVE_100_SSL, this, null, central);
    controleEthernet = new ControleEthernet(this);
    controleEthernet.abrirTelaConectorEthernetView(central);
    // Communication starts only when the Ethernet dialog accepted its connection parameters.
    if (controleEthernet.isParametrosParaConexaoOK()) {
      ServiceLocator.getAcessusComunicacaoService().iniciarComunicacaoComDispositivo(central.getSenha());
      this.getControleBarraDeProgresso().configuraBarraDeProgresso(mensagens.getString("ControleCentralActive100.iniciando.comunicacao"), false, 1, true, true, true);
    }
  }

  @Override
  public void conectarEthernet(String porta, String ip) throws Exception {

    // Needs the view from criarViewProduto, because it is used before anything else here.
    getCentralView().inicializarBotaoConectarQuandoConexaoViaActiveNet();
    // String.valueOf turns a missing "NomeDoCliente" key into the text "null" instead of failing.
    central.setNome_Cliente(String.valueOf(mapaCentral.get("NomeDoCliente")));
    active100View.setNomeDoCliente(central.getNome_Cliente());

    this.meioDeConexao = EnumMeioDeConexao.ETHERNET_ACTIVE_100;

    ServiceLocator.getAcessusComunicacaoService().configurarComunicacaoService(EnumMeioDeConexao.ETHERNET_ACTIVE_100, this, null, central);
    // The socket must be configured with the given port and IP before communication starts on the
    // next line.
    ServiceLocator.getAcessusComunicacaoService().configurarSocket(porta, ip);
    // A fixed four-character password literal is sent here instead of the central's stored
    // password used by the other connect methods.
    ServiceLocator.getAcessusComunicacaoService().iniciarComunicacaoComDispositivo("ÿÿÿÿ");

    this.getControleBarraDeProgresso().configuraBarraDeProgresso(mensagens.getString("ControleCentralActive100.iniciando.comunicacao"), false, 1, true, true, true);
  }

  @Override
  public void criarViewProduto() throws Exception {
    active100View = new AcessusView(this);
    // The progress bar is bound to this view, so it must be recreated whenever the view is.
    controleBarraDeProgresso = new ControleBarraDeProgresso(active100View, false, this, null);

    this.getCentralView().setFocusable(true);
    this.getCentralView().setVisible(true);
  }

  @Override
  public void cancelaComando() throws Exception {
  }

  @Override
  public ControleBarraDeProgresso getControleBarraDeProgresso() {
    return controleBarraDeProgresso;
  }

  @Override
  public void atualizarTela() {
    getCentralView().atualizarTela();
  }

  @Override
  public void receberProgramacao(int aba) throws Exception {
    ServiceLocator.getAcessusComunicacaoService().receberProgramacao(aba);
  }

  @Override
  public void configurarParaCentralConectada(boolean habilitar) throws Exception {
    // Only plain Ethernet uses the ActiveNet layout; serial, SSL and a still-null connection mode
    // all take the direct layout.
    if (meioDeConexao == EnumMeioDeConexao.ETHERNET_ACTIVE_100) {
      getCentralView().configurarParaConectadoViaActiveNet(habilitar);
    } else {
      getCentralView().configurarParaConectadoDiretoComCentral(habilitar);
    }

    // Keep-alive follows the connected state: it starts when the controls are enabled and stops
    // when they are disabled.
    if (habilitar) {
      ServiceLocator.getAcessusComunicacaoService().iniciarThreadControladorKeepAlive();
    } else {
      ServiceLocator.getAcessusComunicacaoService().pararThreadControladorKeepAlive();
    }
  }

  @Override
  public void desconectar() throws Exception {
    ServiceLocator.getAcessusComunicacaoService().desconectar();
  }

  @Override
  public void enviarProgramacao(int aba) throws Exception {
    ServiceLocator.getAcessusComunicacaoService().enviarProgramacao(aba);
  }

  @Override
  public boolean salvarProgramacao(String nomeDoArquivo) {
    String mensagemArquivoExistente = mensagens.getString("ControleCentralAcessus.ja.existe.arquivo");

    JFileChooser chooser = new JFileChooser();
    chooser.setAcceptAllFileFilterUsed(false);
    chooser.addChoosableFileFilter(new FileNameExtensionFilter("XML file", "xml"));

    // The suggested file is the fixed Acessus folder plus nomeDoArquivo, an underscore and the
    // central description; for example, nomeDoArquivo "loja" yields .../loja_ followed by that
    // description.
    String caminho = "C://Fabricante//Programador Central//" + EnumCentrais.ACESSUS.getDescricao() + "//" + nomeDoArquivo + "_" + EnumCentrais.ACESSUS.getDescricao();
    File file = new File(caminho);
    chooser.setCurrentDirectory(file);
    chooser.setSelectedFile(file);
    chooser.setDialogTitle("Selecione o arquivo");

    // Returns true after a save and false when the dialog or the overwrite prompt is cancelled.
    if (chooser.showSaveDialog(chooser) == JFileChooser.APPROVE_OPTION) {
      File selectedFile = chooser.getSelectedFile();
      // contains matches ".xml" anywhere in the name, not only at its end.
      if (selectedFile.getName().contains(".xml")) {
        if (!selectedFile.exists()) {
          ManipuladorDeArquivos.getManipulador().salvaProgramacao(selectedFile, this.getCentral().getE2Prom().getMatrizProgramacao(), EnumCentrais.ACESSUS);
        } else {
          Object[] opcoes = {mensagens.getString("ControleCentralActive100.ok"), mensagens.getString("ControleCentralActive100.cancelar")};
          int opcao = JOptionPane.showOptionDialog(
              null, mensagemArquivoExistente, mensagens.getString("ControleCentralActive100.salvar.arquivo"),
              JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
              null, opcoes, opcoes[0]);
          // Option 0 is the first button, the OK text; any other answer, including closing the
          // prompt, cancels.
          if (opcao == 0) {
            ManipuladorDeArquivos.getManipulador().salvaProgramacao(selectedFile, this.getCentral().getE2Prom().getMatrizProgramacao(), EnumCentrais.ACESSUS);
          } else {
            return false;
          }
        }
      } else {
        // Without the extension in the name, the overwrite check looks at the path plus ".xml",
        // while selectedFile itself is what gets passed to the save.
        File arquivoTest = new File(selectedFile.getPath() + ".xml");
        if (!arquivoTest.exists()) {
          ManipuladorDeArquivos.getManipulador().salvaProgramacao(selectedFile, this.getCentral().getE2Prom().getMatrizProgramacao(), EnumCentrais.ACESSUS);
        } else {
          Object[] opcoes = {mensagens.getString("ControleCentralActive100.ok"), mensagens.getString("ControleCentralActive100.cancelar")};
          int opcao = JOptionPane.showOptionDialog(
              null, mensagemArquivoExistente, mensagens.getString("ControleCentralActive100.salvar.arquivo"),
              JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
              null, opcoes, opcoes[0]);
          if (opcao == 0) {
            ManipuladorDeArquivos.getManipulador().salvaProgramacao(selectedFile, this.getCentral().getE2Prom().getMatrizProgramacao(), EnumCentrais.ACESSUS);
          } else {
            return false;
          }
        }
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void abrirArquivo() throws Exception {
    JFileChooser chooser = new JFileChooser();
    String caminho = "C://Fabricante//Programador Central//" + EnumCentrais.ACESSUS.getDescricao() + "//";
    File file = new File(caminho);
    chooser.setAcceptAllFileFilterUsed(false);
    chooser.addChoosableFileFilter(new FileNameExtensionFilter("XML file", "xml"));
    chooser.setCurrentDirectory(file);

    if (chooser.showOpenDialog(getCentralView()) == JFileChooser.APPROVE_OPTION) {
      File selectedFile = chooser.getSelectedFile();
      if (selectedFile.exists()) {
        if (selectedFile.getName().contains(".xml")) {

          File arquivoSelecionado = chooser.getSelectedFile();
          ManipuladorDeArquivos manipulador = ManipuladorDeArquivos.getManipulador();
          String path = arquivoSelecionado.getPath();
          central.getDetalhes();
          byte[][] matriz = manipulador.abrirArquivo(path, EnumCentrais.ACESSUS);

          // A null matrix means the file could not be read as Acessus programming, so the current
          // matrix is kept and an inconsistency message is shown.
          if (matriz != null) {
            central.getE2Prom().setMatrizProgramacao(matriz);
          } else {
            UtilMensagens.getUtil().mostraMensagem(mensagens.getString("ControleCentralActive100.erro.abrir.arquivo"),
                mensagens.getString("ControleCentralActive100.arquivo.configuracao.inconsistente"),
                getCentralView(), true);
          }
        } else {
          UtilMensagens.getUtil().mostraMensagem(mensagens.getString("ControleCentralActive100.arquivo.deve.extensao.xml"), "", getCentralView(), true);
        }
      } else {
        UtilMensagens.getUtil().mostraMensagem(mensagens.getString("ControleCentralActive100.erro.arquivo.nao.existe"), "", getCentralView(), true);
      }
    }
  }

  @Override
  public void criarCentral(Central central) throws Exception {
    try {
      // Reads the record for this serial and takes the first entity. Only a record whose serial is
      // 0 leads to create; any other serial leaves the database untouched.
      Central centralTeste = (Central) ServiceLocator.getCentralService().readById(central.getSerial()).getEntidades().get(0);
      if (centralTeste.getSerial() == 0) {
        ServiceLocator.getCentralService().create(central);
      }
    } catch (Exception e) {
      e.printStackTrace(System.err);
      new GeradorLog(e).salvarLog();
    }
  }

  @Override
  public void atualizaNomeDoCliente(String nome) {
    central.setNome_Cliente(nome);
  }

  @Override
  public void receberBuffer() throws Exception {
  }

  @Override
  public void receberStatusDispositivos() throws Exception {
    ServiceLocator.getAcessusComunicacaoService().receberStatusDispositivos();
  }

  @Override
  public void gerarRelatorio() {
    new ControleRelatorioEventos(active100View, central, controleBarraDeProgresso);
  }

  @Override
  public void abrirTelaMonitorar(Central central, JFrame frame) throws Exception {
    // The superclass leaves the shared Acessus service pointing at the new monitor with no central
    // controller.
    super.abrirTelaMonitorar(central, frame, meioDeConexao, mapaCentral, this);
    // Sets this controller back as the service's receiver, with no monitor, after the monitoring
    // screen is built.
    ServiceLocator.getAcessusComunicacaoService().configurarComunicacaoService(meioDeConexao, this, null, getCentral());
  }

  @Override
  public void abrirTelaDiagnostico(JFrame frame) throws Exception {
    controleDiagnostico = new ControleDiagnostico(this);
    controleDiagnostico.abrirTelaDiagnostico(active100View);
  }

  @Override
  public void atualizaDispositivosNaCentral(ArrayList dispositivos) throws Exception {
    this.central.setDispositivos(dispositivos);
  }

  @Override
  public IControleDiagnostico getControleDiagnostico() {
    return controleDiagnostico;
  }

  @Override
  public ControleAddDispositivosBarramento getControleAddDispositivosBarramento() {
    // Built only once. If building fails, the error is logged and null is returned, and the next
    // call tries again.
    if (controleAddDispositivos == null) {
      try {
        controleAddDispositivos = new ControleAddDispositivosBarramento(this, active100View.retornaPanelDispositivosBarramento());
      } catch (Exception e) {
        new GeradorLog(e).salvarLog();
      }
    }
    return controleAddDispositivos;
  }

  @Override
  public void habilitarBotaoReceberProgramacao(boolean habilitar) {
    this.getCentralView().habilitarBotaoReceberProgramacao(habilitar);
  }

  @Override
  public IComunicacaoService getComunicationService() throws IOException, ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
    return ServiceLocator.getAcessusComunicacaoService();
  }

  @Override
  public String getIdiomaDoSistema() {
    return Util.getUtil().getIdiomaDoSistema();
  }

  @Override
  public void gravarSerial(String serial) throws Exception {
    // The bounds are inclusive. For example, "1000000000" is within range and gets written, while
    // "989855744" is rejected, the message is shown and the typed digits are cleared. Text that is
    // not a number throws NumberFormatException to the caller.
    long limiteInferior = 989_855_745L;
    long limiteSuperior = 1_006_632_959L;
    long numeroSerial = Long.parseLong(serial);
    if (numeroSerial >= limiteInferior && numeroSerial <= limiteSuperior) {
      ServiceLocator.getAcessusComunicacaoService().gravarSerial(serial);
    } else {
      UtilMensagens.getUtil().mostraMensagem(
          mensagens.getString("ControleCentralAcessus.numero.fora.faixa"),
          mensagens.getString("ControleCentralAcessus.da.placa"),
          this.getCentralView(), true);
      UtilGravarSerial.getUtil().apagarValoresDigitados();
    }
  }

  @Override
  public void deletarUsuarioSemSenha(int qtdUsuarios) {
    // Users are numbered from 1 to qtdUsuarios inclusive; zero or a negative count skips the loop
    // and only refreshes the screen.
    for (int usuario = 1; usuario <= qtdUsuarios; usuario++) {
      // A user with an empty password keeps its slot, but its name is blanked and it loses
      // permission to connect.
      if (ServiceLocator.getAcessusAcessoMemoriaService().getSenhaUsuario(usuario).isEmpty()) {
        ServiceLocator.getAcessusAcessoMemoriaService().setNomeUsuario(usuario, "");
        ServiceLocator.getAcessusAcessoMemoriaService().setAtributoUsuarioHabilitarConectar(usuario, false);
      }
    }
    // The screen is refreshed once, after all users are processed.
    atualizarTela();
  }
}

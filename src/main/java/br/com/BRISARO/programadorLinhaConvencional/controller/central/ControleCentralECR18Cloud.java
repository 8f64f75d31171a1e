/*
 * Drives one ECR18 Cloud central from the desktop UI. The constructor loads the central record by
 * the serial in the parameter map, binds its E2PROM image to the memory-access service and loads
 * the messages. criarViewProduto then builds the view and progress bar that the connect methods
 * and the save and open dialogs rely on. Each connect method stores its connection mode,
 * configures the shared ECR18 Cloud communication service with this controller and starts
 * communication; configurarParaCentralConectada and abrirTelaMonitorar read that stored mode
 * later. Programming transfer, status and disconnect calls are forwarded straight to that service.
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
import br.com.BRISARO.programadorLinhaConvencional.model.e2prom.E2PROMECR18Cloud;
import br.com.BRISARO.programadorLinhaConvencional.model.service.comunicacao.IComunicacaoService;
import br.com.BRISARO.programadorLinhaConvencional.view.ECR18Cloud.ECR18CloudView;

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

/**
 * Controle da central Cloud
 */
public class ControleCentralECR18Cloud extends ControleCentral implements ControleIdioma, IControleCentral {

    /**
     * Record loaded in the constructor; its E2PROM holds the programming matrix written to and
     * read from XML, and its password and model drive connecting and serial writing.
     */
    private Central central;
    /**
     * Null until criarViewProduto runs; getCentralView and the connect, save and open dialogs use
     * it, so that method must be called first.
     */
    public ECR18CloudView eCR18CloudView;
    private ControleSerial controleSerial;
    private ControleEthernet controleEthernet;
    /**
     * Connection mode stored by the last connect call; null before any connection, and read later
     * by configurarParaCentralConectada and abrirTelaMonitorar.
     */
    EnumMeioDeConexao meioDeConexao;
    /**
     * Map given to the constructor; the code reads the keys "serial" and "NomeDoCliente" and
     * passes the whole map to the monitor screen.
     */
    private Map<String, String> parametros;
    /**
     * Created with the view in criarViewProduto; every connect method uses it after starting
     * communication, so connecting before the view exists fails with NullPointerException.
     */
    private ControleBarraDeProgresso controleBarraDeProgresso;
    private IControleDiagnostico controleDiagnostico;
    private ControleAddDispositivosBarramento controleAddDispositivosBarramento;
    private ResourceBundle mensagens;

    /**
     * Método construtor
     *
     * @param mapa Parâmetros da central (serial e nome do cliente).
     */
    public ControleCentralECR18Cloud(Object mapa) throws IOException, InterruptedException, Exception {
        // Unchecked cast: the argument must be a Map with String values, and its "serial" entry
        // must be decimal digits, or Long.parseLong below throws NumberFormatException (also when
        // the entry is null).
        this.parametros = (Map<String, String>) mapa;
        central = ServiceLocator.getCentralService().consultarCentral(parametros.get("serial"), EnumCentrais.ECR18CLOUD);
        // The parsed map value overwrites the serial on the loaded record, e.g. "000123" is stored
        // as 123.
        central.setSerial(Long.parseLong(parametros.get("serial")));
        // The cast throws ClassCastException if consultarCentral returned a central whose E2PROM
        // is of another type.
        ServiceLocator.getECR18CloudAcessoMemoriaService().setMemoria((E2PROMECR18Cloud) central.getE2Prom());
        // The bundle name is the base name with the language code from getIdiomaDoSistema
        // appended, so a missing bundle for that language throws MissingResourceException here.
        mensagens = ResourceBundle.getBundle("internacionalizacao/ControleCentralAcessus" + getIdiomaDoSistema());
    }

    @Override
    public ECR18CloudView getCentralView() {
        return eCR18CloudView;
    }

    @Override
    public Central getCentral() {
        return central;
    }

    @Override
    public void conectarSerial() throws Exception {
        // Stored before configuring the service; configurarParaCentralConectada later gives this
        // mode the direct-connection layout.
        meioDeConexao = EnumMeioDeConexao.SERIAL_ACTIVE_100;
        ServiceLocator.getECR18CloudComunicacaoService().configurarComunicacaoService(meioDeConexao, this, null, central);
        controleSerial = new ControleSerial(this, EnumCentrais.ECR18CLOUD.getMaximoNumeroDeDigitosSenha());
        controleSerial.abrirTelaDeComPortaView(central);
        // Communication starts only if the port dialog reports an open port; otherwise the method
        // returns with the service configured but no communication started and no progress bar.
        if (controleSerial.isPortaComAberta()) {
            // Clears the open-port flag just read, then the stored central password is sent to
            // start communication.
            controleSerial.setPortaComAberta(false);
            ServiceLocator.getECR18CloudComunicacaoService().iniciarComunicacaoComDispositivo(central.getSenha());
            // Shows the start-communication message; the numeric and boolean arguments are the
            // same in all three connect methods.
            getControleBarraDeProgresso().configuraBarraDeProgresso(mensagens.getString("ControleCentralActive100.iniciando.comunicacao"), false, 1, true, true, true);
        }
    }

    @Override
    public void conectarEthernetSSL(String porta, String ip) throws Exception {
        // porta and ip are not read in this method; communication starts only if the ethernet
        // dialog below reports its parameters as OK.
        meioDeConexao = EnumMeioDeConexao.ETHERNET_ACTIVE_100_SSL;
        ServiceLocator.getECR18CloudComunicacaoService().configurarComunicacaoService(EnumMeioDeConexao.ETHERNET_ACTIVE_100_SSL, this, null, central);
        controleEthernet = new ControleEthernet(this);
        controleEthernet.abrirTelaConectorEthernetView(central);
        if (controleEthernet.isParametrosParaConexaoOK()) {
            ServiceLocator.getECR18CloudComunicacaoService().iniciarComunicacaoComDispositivo(central.getSenha());
            getControleBarraDeProgresso().configuraBarraDeProgresso(mensagens.getString("ControleCentralActive100.iniciando.comunicacao"), false, 1, true, true, true);
        }
    }

    @Override
    public void conectarEthernet(String porta, String ip) throws Exception {
        // Unlike the other connect methods, no dialog opens: the view is set up for ActiveNet
        // first and the socket is configured directly from porta and ip.
        getCentralView().inicializarBotaoConectarQuandoConexaoViaActiveNet();
        // String.valueOf turns a missing "NomeDoCliente" entry into the text "null", which then
        // becomes the client name shown in the view.
        central.setNome_Cliente(String.valueOf(parametros.get("NomeDoCliente")));
        eCR18CloudView.setNomeDoCliente(central.getNome_Cliente());
        // Only this mode makes configurarParaCentralConectada choose the ActiveNet layout.
        meioDeConexao = EnumMeioDeConexao.ETHERNET_ACTIVE_100;
        ServiceLocator.getECR18CloudComunicacaoService().configurarComunicacaoService(EnumMeioDeConexao.ETHERNET_ACTIVE_100, this, null, central);
        ServiceLocator.getECR18CloudComunicacaoService().configurarSocket(porta, ip);
        // Starts communication with a fixed four-character password instead of central.getSenha(),
        // which the serial and SSL paths send.
        ServiceLocator.getECR18CloudComunicacaoService().iniciarComunicacaoComDispositivo("\u00ff\u00ff\u00ff\u00ff");
        getControleBarraDeProgresso().configuraBarraDeProgresso(mensagens.getString("ControleCentralActive100.iniciando.comunicacao"), false, 1, true, true, true);
    }

    @Override
    public void criarViewProduto() throws Exception {
        // The view and the progress bar bound to it are created only here.
        eCR18CloudView = new ECR18CloudView(this);
        controleBarraDeProgresso = new ControleBarraDeProgresso(eCR18CloudView, false, this, null);
        getCentralView().setFocusable(true);
        getCentralView().setVisible(true);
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
        ServiceLocator.getECR18CloudComunicacaoService().receberProgramacao(aba);
    }

    @Override
    public void configurarParaCentralConectada(boolean b) throws Exception {
        // Compares against the mode stored by the last connect call: ETHERNET_ACTIVE_100 gets the
        // ActiveNet layout, while serial, SSL and a null mode get the direct layout.
        if (meioDeConexao == EnumMeioDeConexao.ETHERNET_ACTIVE_100) {
            getCentralView().configurarParaConectadoViaActiveNet(b);
        } else {
            getCentralView().configurarParaConectadoDiretoComCentral(b);
        }
        // After the layout is switched, true starts the service's keep-alive thread and false
        // stops it.
        if (b) {
            ServiceLocator.getECR18CloudComunicacaoService().iniciarThreadControladorKeepAlive();
        } else {
            ServiceLocator.getECR18CloudComunicacaoService().pararThreadControladorKeepAlive();
        }
    }

    @Override
    public void desconectar() throws Exception {
        ServiceLocator.getECR18CloudComunicacaoService().desconectar();
    }

    @Override
    public void enviarProgramacao(int aba) throws Exception {
        ServiceLocator.getECR18CloudComunicacaoService().enviarProgramacao(aba);
    }

    @Override
    public boolean salvarProgramacao(String nomeDoArquivo) {
        String mensagemArquivoExiste = mensagens.getString("ControleCentralAcessus.ja.existe.arquivo");
        JFileChooser chooser = new JFileChooser();
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.addChoosableFileFilter(new FileNameExtensionFilter("XML file", "xml"));
        // The suggested name has no extension: the fixed folder, the given name, an underscore and
        // the central description, e.g. name "obra" gives "obra_" followed by the description.
        String caminho = "C://Fabricante//Fabricante Programador Linha Cloud//" + EnumCentrais.ECR18CLOUD.getDescricao() + "//" + nomeDoArquivo + "_" + EnumCentrais.ECR18CLOUD.getDescricao();
        File file = new File(caminho);
        chooser.setCurrentDirectory(file);
        chooser.setSelectedFile(file);
        chooser.setDialogTitle("Selecione o arquivo");
        int opcao = chooser.showSaveDialog(chooser);
        // Cancelling or closing the dialog returns false.
        if (opcao == JFileChooser.APPROVE_OPTION) {
            File arquivo = chooser.getSelectedFile();
            // contains, not endsWith: "prog.xml.bak" also counts as an XML name and is saved under
            // that exact name.
            if (arquivo.getName().contains(".xml")) {
                if (!arquivo.exists()) {
                    ManipuladorDeArquivos.getManipulador().salvaProgramacao(arquivo, getCentral().getE2Prom().getMatrizProgramacao(), EnumCentrais.ECR18CLOUD);
                } else {
                    Object[] opcoes = {mensagens.getString("ControleCentralActive100.ok"), mensagens.getString("ControleCentralActive100.cancelar")};
                    int opcaoEscolhida = JOptionPane.showOptionDialog(null, mensagemArquivoExiste, mensagens.getString("ControleCentralActive100.salvar.arquivo"), JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes, opcoes[0]);
                    // Index 0 is the OK button; Cancel (1) and closing the prompt (-1) both return
                    // false with nothing written.
                    if (opcaoEscolhida == 0) {
                        ManipuladorDeArquivos.getManipulador().salvaProgramacao(arquivo, getCentral().getE2Prom().getMatrizProgramacao(), EnumCentrais.ECR18CLOUD);
                    } else {
                        return false;
                    }
                }
            } else {
                // For a name typed without the extension, existence is checked on the name plus
                // ".xml", e.g. "prog" checks "prog.xml".
                File file2 = new File(arquivo.getPath() + ".xml");
                if (!file2.exists()) {
                    ManipuladorDeArquivos.getManipulador().salvaProgramacao(arquivo, getCentral().getE2Prom().getMatrizProgramacao(), EnumCentrais.ECR18CLOUD);
                } else {
                    Object[] opcoes = {mensagens.getString("ControleCentralActive100.ok"), mensagens.getString("ControleCentralActive100.cancelar")};
                    int opcaoEscolhida = JOptionPane.showOptionDialog(null, mensagemArquivoExiste, mensagens.getString("ControleCentralActive100.salvar.arquivo"), JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes, opcoes[0]);
                    if (opcaoEscolhida == 0) {
                        ManipuladorDeArquivos.getManipulador().salvaProgramacao(arquivo, getCentral().getE2Prom().getMatrizProgramacao(), EnumCentrais.ECR18CLOUD);
                    } else {
                        return false;
                    }
                }
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void abrirArquivo() throws Exception {
        JFileChooser chooser = new JFileChooser();
        // Opens in the fixed folder for this central type, and the filter shows only .xml files.
        String caminho = "C://Fabricante//Fabricante Programador Linha Cloud//" + EnumCentrais.ECR18CLOUD.getDescricao() + "//";
        File file = new File(caminho);
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.addChoosableFileFilter(new FileNameExtensionFilter("XML file", "xml"));
        chooser.setCurrentDirectory(file);
        int opcao = chooser.showOpenDialog(getCentralView());
        if (opcao == JFileChooser.APPROVE_OPTION) {
            File arquivo = chooser.getSelectedFile();
            // Each failure (missing file, name without ".xml", inconsistent content) shows a
            // message and returns normally, leaving the programming matrix unchanged.
            if (arquivo.exists()) {
                if (arquivo.getName().contains(".xml")) {
                    File arquivoSelecionado = chooser.getSelectedFile();
                    ManipuladorDeArquivos manipulador = ManipuladorDeArquivos.getManipulador();
                    String caminhoArquivo = arquivoSelecionado.getPath();
                    central.getDetalhes();
                    byte[][] matriz = manipulador.abrirArquivo(caminhoArquivo, EnumCentrais.ECR18CLOUD);
                    // A null matrix from abrirArquivo is reported as an inconsistent configuration
                    // file; only a non-null one replaces the E2PROM programming matrix.
                    if (matriz != null) {
                        central.getE2Prom().setMatrizProgramacao(matriz);
                    } else {
                        UtilMensagens.getUtil().mostraMensagem(mensagens.getString("ControleCentralActive100.erro.abrir.arquivo"), mensagens.getString("ControleCentralActive100.arquivo.configuracao.inconsistente"), this.getCentralView(), true);
                    }
                } else {
                    UtilMensagens.getUtil().mostraMensagem(mensagens.getString("ControleCentralActive100.arquivo.deve.extensao.xml"), "", this.getCentralView(), true);
                }
            } else {
                UtilMensagens.getUtil().mostraMensagem(mensagens.getString("ControleCentralActive100.erro.arquivo.nao.existe"), "", this.getCentralView(), true);
            }
        }
    }

    @Override
    public void criarCentral(Central central) throws Exception {
        try {
            // get(0) assumes readById returns at least one entity; a result whose serial is 0
            // counts as absent, and only then is the central created.
            Central central1 = (Central) ServiceLocator.getCentralService().readById(central.getSerial()).getEntidades().get(0);
            if (central1.getSerial() == 0) {
                ServiceLocator.getCentralService().create(central);
            }
        } catch (Exception erro) {
            // Any failure, including one inside create, is printed to stderr and saved by
            // GeradorLog, and the method then returns normally.
            erro.printStackTrace(System.err);
            new GeradorLog(erro).salvarLog();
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
        ServiceLocator.getECR18CloudComunicacaoService().receberStatusDispositivos();
    }

    @Override
    public void gerarRelatorio() {
        // The ControleRelatorioEventos constructor gets the view, central and progress bar; no
        // reference to it is kept.
        new ControleRelatorioEventos(eCR18CloudView, central, controleBarraDeProgresso);
    }

    @Override
    public void abrirTelaMonitorar(Central central, JFrame view) throws Exception {
        // Passes the stored connection mode (null if never connected) and the constructor map to
        // the shared monitor logic, then configures the communication service with this controller
        // and the central field, not the central argument.
        super.abrirTelaMonitorar(central, view, meioDeConexao, parametros, this);
        ServiceLocator.getECR18CloudComunicacaoService().configurarComunicacaoService(meioDeConexao, this, null, getCentral());
    }

    @Override
    public void abrirTelaDiagnostico(JFrame eActive64View) throws Exception {
        // A new diagnostic controller replaces the old one on each call; the JFrame argument is
        // not used, and the dialog opens over this controller's own view.
        controleDiagnostico = new ControleDiagnostico(this);
        controleDiagnostico.abrirTelaDiagnostico(eCR18CloudView);
    }

    @Override
    public void atualizaDispositivosNaCentral(ArrayList dispositivos) throws Exception {
        central.setDispositivos(dispositivos);
    }

    @Override
    public IControleDiagnostico getControleDiagnostico() {
        return controleDiagnostico;
    }

    @Override
    public ControleAddDispositivosBarramento getControleAddDispositivosBarramento() {
        return null;
    }

    @Override
    public void habilitarBotaoReceberProgramacao(boolean b) {
        getCentralView().habilitarBotaoReceberProgramacao(b);
    }

    @Override
    public IComunicacaoService getComunicationService() throws IOException, ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        return ServiceLocator.getECR18CloudComunicacaoService();
    }

    @Override
    public String getIdiomaDoSistema() {
        return Util.getUtil().getIdiomaDoSistema();
    }

    @Override
    public void gravarSerial(String serial) throws Exception {
        // Both reserved ranges are inclusive; the gap between them holds exactly one value,
        // 1291845632, which neither model accepts.
        long numeroDePlacaTipoAResevadoA = 1275068417;
        long numeroDePlacaTipoAResevadoB = 1291845631;

        long numeroDePlacaTipoBResevadoA = 1291845633;
        long numeroDePlacaTipoBResevadoB = 1308622847;

        // Non-numeric or empty text throws NumberFormatException before any check, so no message
        // is shown and no typed values are cleared.
        long numero = Long.parseLong(serial);

        // Modelo 76 aceita as duas faixas; modelo 77 apenas a segunda
        switch (central.getModelo()) {
            case 76:
                // In range, the service writes the serial; out of range, a message is shown and
                // the typed values are cleared.
                if ((numero >= numeroDePlacaTipoAResevadoA && numero <= numeroDePlacaTipoAResevadoB)
                        || (numero >= numeroDePlacaTipoBResevadoA && numero <= numeroDePlacaTipoBResevadoB)) {
                    ServiceLocator.getECR18CloudComunicacaoService().gravarSerial(serial);
                } else {
                    UtilMensagens.getUtil().mostraMensagem(mensagens.getString("ControleCentralAcessus.numero.fora.faixa"),
                            mensagens.getString("ControleCentralAcessus.da.placa"), getCentralView(), true);
                    UtilGravarSerial.getUtil().apagarValoresDigitados();
                }

                break;
            case 77:
                // For example, 1291845700 passes here and for model 76, while 1275068417 passes
                // only for model 76.
                if (numero >= numeroDePlacaTipoBResevadoA && numero <= numeroDePlacaTipoBResevadoB) {
                    ServiceLocator.getECR18CloudComunicacaoService().gravarSerial(serial);
                } else {
                    UtilMensagens.getUtil().mostraMensagem(mensagens.getString("ControleCentralAcessus.numero.fora.faixa"),
                            mensagens.getString("ControleCentralAcessus.da.placa"), getCentralView(), true);
                    UtilGravarSerial.getUtil().apagarValoresDigitados();
                }
                break;
            // Models other than 76 and 77 write nothing and show no message.
            default:
                break;
        }
    }

    @Override
    public void deletarUsuarioSemSenha(int qtdUsuarios) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}

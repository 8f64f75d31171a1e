/*
 * Builds the Swing panel that edits a central's users. There is a master view with the master and
 * administrator passwords, and a view with ten per-user panels. Both views share one scroll pane
 * under a tab strip whose tabs hold only empty placeholder panels. Each tab change runs
 * atualizarAba, which swaps panel visibility, resizes the scroll content, then renumbers and
 * reloads the user panels from the memory service that ServiceLocator returns. Key, focus and
 * check-box listeners write each edit back to that service, taking the user number from the name
 * of the enclosing panel. addEventos wires only panels that already exist, so it has effect only
 * after adicionaPaineisAbasUsuarioDinamicamente has created them.
 */
package br.com.BRISARO.programadorLinhaConvencional.view.Acessus;

import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.Util.UtilValidacaoDeCampos;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleIdioma;
import br.com.BRISARO.programadorLinhaConvencional.controller.central.ControleCentralAcessus;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumTipoDeDadosTextField;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.EventObject;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.java.balloontip.BalloonTip;
import net.java.balloontip.utils.TimingUtils;

/**
 * Classe responsavel pela criacao do JPanel relacionado aos usuarios da
 * central.
 *
 */
public class PanelUsuariosAcessus extends JPanel implements ControleIdioma {

    /**
     * Number of user panels, and the span of user numbers one user tab covers.
     * criarPaineisUsuarios sizes its array from it, while configurarBordasUsuarios and
     * criarAbasUsuarios derive names and titles from it.
     */
    private final int usuariosPorAba = 10;
    /**
     * Tab 0 is the master view and tab 1 the users 1 to 10. This count sizes abasUsuarios and
     * bounds the loops in criarAbasUsuarios and configurarAbaUsuarioDeAcordoComPermissão.
     */
    private final int numeroAbas = 2;

    ControleCentralAcessus controle;

    /**
     * Every entry stays null until criarPaineisUsuarios fills the array, which is why
     * exibirPaineisUsuarios checks each entry before use.
     */
    private final PanelCamposUsuario[] paineisCamposUsuarios = new PanelCamposUsuario[usuariosPorAba];
    /**
     * Empty panels that only give each tab a body. The fields the user sees live in jPnlAtributos
     * inside scrollPane, below the tab strip.
     */
    private final JPanel[] abasUsuarios = new JPanel[numeroAbas];
    /**
     * Localized texts. initComponents reads them, and so does every method that builds a border
     * title, a tab title or a balloon text.
     */
    private ResourceBundle recursos;

    private JLabel labelTitulo;
    private JLabel labelExplicacao;
    private JLabel labelIcone;
    private JLabel labelConfirmarSenhaMestre;
    private JLabel labelConfirmarSenhaUsuario;
    private JLabel labelSenhaMestre;
    private JLabel labelSenhaUsuario;
    private JLabel iconeSenhaMestre;
    private JLabel iconeSenhaUsuario;
    private JPanel painelSenhaMestre;
    private JPanel painelSenhaUsuario;
    private JPasswordField campoConfirmaSenhaMestre;
    private JPasswordField campoConfirmaSenhaUsuario;
    private JPasswordField campoSenhaMestre;
    private JPasswordField campoSenhaUsuario;
    /**
     * Content of scrollPane: the master panel first, then the ten user panels, wrapped left to
     * right. The names of its child panels decide what is loaded and which memory slot each edit
     * writes to.
     */
    public JPanel jPnlAtributos;
    private JPanel painelUsuarioMestre;
    private JScrollPane scrollPane;
    private JSeparator separador;
    private JTabbedPane abas;

    /**
     * Constructor of the class panelUsuario
     *
     * @param controle
     * @param indiceAba
     * @throws IOException
     * @throws InterruptedException
     */
    public PanelUsuariosAcessus(ControleCentralAcessus controle, int indiceAba) throws IOException, InterruptedException {

        // The bundle name is the base name followed by the system language code from
        // getIdiomaDoSistema. A lookup failure is logged, and construction goes on.
        try {

            recursos = ResourceBundle.getBundle("internacionalizacao/PanelUsuariosAcessus" + getIdiomaDoSistema());
        } catch (Exception e) {

            new GeradorLog(e).salvarLog();
            Logger.getLogger(PanelCamposUsuario.class.getName()).log(Level.SEVERE, null, e);
        }

        // initComponents reads recursos for every label, so the bundle lookup above has to come
        // first.
        initComponents();

        this.controle = controle;

        // A scroll step moves 30 pixels. The viewport gets the panels' background so the area past
        // the content matches them.
        scrollPane.getVerticalScrollBar().setUnitIncrement(30);
        scrollPane.getViewport().setBackground(new Color(255, 250, 250));

    }

    /**
     * Adiciona eventos a container de usuários.
     *
     */
    protected void addEventos() {

        // Walks two levels: each child panel of jPnlAtributos, then that panel's direct
        // components. Text fields named nomeUsuario or senhaUsuario, and check boxes inside a
        // nested panel named atributosUsuarios, get listeners. The master password fields sit one
        // level deeper, in their own boxes, so they are not reached. Each call adds a fresh set of
        // listeners, so calling it twice on the same panels sends every edit to the memory service
        // twice.
        Component[] containerCampoUsuarios = jPnlAtributos.getComponents();
        for (Component container : containerCampoUsuarios) {

            if (container instanceof JPanel) {

                Component[] componentes = ((JPanel) container).getComponents();

                for (Component componente : componentes) {

                    if (componente instanceof JTextField) {

                        final JTextField campo = (JTextField) componente;
                        // Leaving a name field saves its text. Leaving a password field runs
                        // limparSenhaInvalida, which may blank the password both in the field and
                        // in memory.
                        campo.addFocusListener(new FocusAdapter() {
                            @Override
                            public void focusLost(FocusEvent evt) {

                                // getName() is read when the event fires, so a field takes the
                                // branch matching its name at that moment.
                                if (campo.getName().equals("nomeUsuario")) {

                                    atualizarValorDoTxtFldNomeDoUsuario(evt);

                                } else if (campo.getName().equals("senhaUsuario")) {

                                    limparSenhaInvalida(evt);
                                }

                            }
                        });

                        // Per-field key handling: copy and paste keys are filtered on press, the
                        // value is saved on release, and typed characters are limited as they are
                        // typed.
                        campo.addKeyListener(new KeyAdapter() {
                            @Override
                            public void keyPressed(KeyEvent evt) {

                                UtilValidacaoDeCampos.getUtilValidacaoDeCampos().eliminarCtrl_C_V(evt);
                            }

                            @Override
                            public void keyReleased(KeyEvent evt) {

                                // Because the text is saved on each key release, memory already
                                // holds it before focus leaves the field.
                                if (campo.getName().equals("nomeUsuario")) {

                                    atualizarValorDoTxtFldNomeDoUsuario(evt);
                                } else if (campo.getName().equals("senhaUsuario")) {

                                    atualizarValorDoTxtFldSenhaUsuario(evt);
                                }

                            }

                            @Override
                            public void keyTyped(KeyEvent evt) {

                                // Names take at most 9 letters or digits, and passwords at most 4
                                // digits, checked per typed key by UtilValidacaoDeCampos.
                                if (campo.getName().equals("nomeUsuario")) {

                                    UtilValidacaoDeCampos.getUtilValidacaoDeCampos().limitarNumMaxDigitosTxtFld(evt,
                                            EnumTipoDeDadosTextField.NUMEROS_E_LETRAS, 9);

                                } else if (campo.getName().equals("senhaUsuario")) {

                                    UtilValidacaoDeCampos.getUtilValidacaoDeCampos().limitarNumMaxDigitosTxtFld(evt,
                                            EnumTipoDeDadosTextField.NUMEROS,
                                            4);
                                }

                            }
                        });
                    }

                    if (componente instanceof JPanel) {

                        JPanel container2 = ((JPanel) componente);

                        Component[] componentes2 = container2.getComponents();

                        // getName() is compared directly, so every panel nested in a user panel
                        // must carry a name.
                        if (container2.getName().equals("atributosUsuarios")) {

                            for (Component componente2 : componentes2) {

                                if (componente2 instanceof JCheckBox) {

                                    final JCheckBox box = (JCheckBox) componente2;

                                    // Only the seven permission and connect boxes are wired. These
                                    // names must match the ones in carregarDadosPainel and
                                    // atualizarAtributo, or the box will neither load nor save.
                                    switch (box.getName()) {
                                        case "chkNomePermissaoArmar":
                                        case "chkNomePermissaoDesarmar":
                                        case "chkNomePermissaoInibirZona":
                                        case "chkNomePermissaoRecNotificacoes":
                                        case "chkNomePermissaoAcPGM":
                                        case "chkNomePermissaoDesacPGM":
                                        case "chkNomeHabConectar":
                                            box.addActionListener(new ActionListener() {
                                                @Override
                                                public void actionPerformed(ActionEvent evt) {

                                                    // The box name is passed at click time and selects
                                                    // the memory setter in atualizarAtributo.
                                                    atualizarAtributo(evt, box.getName());
                                                }
                                            });
                                            break;
                                        default:
                                            break;

                                    }
                                }
                            }

                        }

                    }

                }
            }
        }

    }

    /**
     * Ajusta altura do painel com as informacoes dos usuarios.
     */
    private void ajustarAlturaPainel() {

        // Finds the visible child panel lying lowest (largest y) and sets the preferred height to
        // its y plus its own height, so the scroll range ends just below the last shown panel.
        // Example: a last visible panel at y=905 with height 240 gives 843 x 1145. A panel at y=0
        // is never picked, so if no visible panel lies below y=0 the height becomes 0.
        int altura = 0;
        int posicaoY = 0;
        for (Component container : jPnlAtributos.getComponents()) {

            if (container instanceof JPanel) {

                // Positions come from the last layout pass. That is why the componentShown
                // listeners in criarPaineisUsuarios call this method again once a panel becomes
                // visible.
                if ((posicaoY < container.getY()) && container.isVisible()) {

                    posicaoY = container.getY();
                    altura = container.getSize().height;
                }
            }
        }

        // Width 843 matches the preferred width of this panel and of the scroll pane in
        // initComponents. revalidate makes the scroll pane pick up the new height.
        jPnlAtributos.setPreferredSize(new Dimension(843, (posicaoY + altura)));
        jPnlAtributos.revalidate();

    }

    /**
     * Limpa campo senha de usuarios, quando o campo senha nao e preenchida com
     * um valor valido.
     *
     * @param event
     */
    private void limparSenhaInvalida(FocusEvent event) {

        // Runs on focus loss of a per-user password field wired in addEventos. The component is
        // cast to JTextField, so only text fields may trigger it.
        final JTextField component = (JTextField) event.getComponent();

        // Empty text and exactly 4 characters are kept. Lengths 1 to 3 and 5 are cleared, in memory
        // too, and a 3-second balloon explains the 4-digit rule.
        if (component.getText().length() == 5
                || (component.getText().length() < 4 && component.getText().length() != 0)) {

            component.setText("");
            // The memory write goes through atualizarValorDoTxtFldSenhaUsuario, which needs the
            // field's parent panel to be named with a user number.
            atualizarValorDoTxtFldSenhaUsuario(event);

            TimingUtils.showTimedBalloon(new BalloonTip(component,
                    recursos.getString("PanelUsuariosAcessus.senha.conter.quatro.digitos")), 3000);

        }

    }

    /**
     * Exibe o balao informando que a senha deve conter quatro digitos.
     *
     * @param textField
     */
    protected void exibeBalaoDeInformacao(JTextField textField) {

        // Same localized text and 3000 ms duration as limparSenhaInvalida, but it shows the
        // balloon without checking the field's text.
        TimingUtils.showTimedBalloon(new BalloonTip(textField,
                recursos.getString("PanelUsuariosAcessus.senha.conter.quatro.digitos")), 3000);

    }

    /**
     * Metodo utilizado para redimensionar as abas da classe PanelUsuarioAcessus
     */
    protected void dimensionarAbas() {

        // Selecting the index that is already selected fires no change event, so this first call
        // changes nothing. Switching to the other tab and back fires two change events. Each runs
        // atualizarAba, which redoes visibility, height, numbering and loading. Example: on tab 0
        // it selects 1 then 0. Indices other than 0 and 1, such as -1 when there are no tabs, take
        // neither branch.
        int tab = abas.getSelectedIndex();
        abas.setSelectedIndex(tab);

        if (tab == 0) {

            abas.setSelectedIndex((tab + 1));
            abas.setSelectedIndex(tab);

        } else if (tab == 1) {

            abas.setSelectedIndex(tab - 1);
            abas.setSelectedIndex(tab);
        }

    }

    /**
     * Método público que apenas direciona para um método privado que tem a
     * função de atualizar os usuários contidos em cada guia
     */
    protected void atualizaUsuarios() {

        // determina qual aba esta ativa
        atualizarAba(abas.getSelectedIndex());

    }

    /**
     * Método que configura a visibilidade da guia Central, de modo a exibir
     * apenas dados do usuário mestre, bem como configura os componentes exibidos
     * de modo a exibir na guia atual.
     *
     * @param aba
     */
    private void atualizarAba(int aba) {

        /* altera visibilidade da guia central perante a aba atual */
        exibirPaineisUsuarios(
                // se for na guia CENTRAL ou na aba == true ou false
                aba == 0);

        /* ajustar a alturra do painel das informacoes aos usuarios */
        ajustarAlturaPainel();

        /* configura as bordas dos usuários da aba questão */
        configurarBordasUsuarios(aba);

    }

    /**
     * Habilita se os paineis dos usuários devem ser visiveis ou nao.
     *
     * @param exibir
     */
    private void exibirPaineisUsuarios(boolean exibir) {

        // exibir true means the master view: user panels are hidden and the master panel is shown.
        // false does the opposite. Showing user panels fires their componentShown listeners, which
        // call ajustarAlturaPainel.
        for (int indice = 0; indice < paineisCamposUsuarios.length; indice++) {
            if (paineisCamposUsuarios[indice] != null) {

                paineisCamposUsuarios[indice].setVisible(!exibir);
            }
        }

        painelUsuarioMestre.setVisible(exibir);

    }

    /**
     * Configura as bordas dos paineis com informacoes dos usuarios,
     * divididos por abas.
     *
     * @param aba
     */
    private void configurarBordasUsuarios(int aba) {

        /* atualiza apena o painel usuarios(dos tipos ja declaradas) que possuem a nova borda para os usuarios, 
            de acordo com guia selecionada */
        int numero = ((aba * usuariosPorAba) - usuariosPorAba); // bem como uma flag(valor ~= posicao usuario no array)
        // numero starts at aba*10-10 and rises by one per user panel, in child order. Tab 1
        // therefore names and titles the panels 1 to 10, and tab 0 gives -9 to 0. The name is the
        // user number that carregarDadosPainel and the edit handlers parse, so renumbering changes
        // which memory slot every later edit writes to.
        for (Component container : jPnlAtributos.getComponents()) {

            if (container instanceof JPanel) {

                JPanel container2 = (JPanel) container;

                // The master panel keeps its fixed name and title and does not advance the count.
                if (!container2.getName().equals("usuarioMestreInstalador")) {

                    numero++;
                    container2.setName(String.valueOf(numero));
                    container2.setBorder(BorderFactory.createTitledBorder(recursos.getString("PanelUsuariosAcessus.label.usuario") + " " + Integer.toString(numero)));

                }

                /* caso o painel esteja oculto ou desabilitado nao invoca o metodo */
                if (container2.isVisible()) {

                    // Only visible panels are loaded. On tab 0 that is the master panel alone, so
                    // the names -9 to 0 given there are never parsed by the loader.
                    carregarDadosPainel(container2);
                }
            }
        }

    }

    /**
     * Método responsável por carregar na memória os dados sobre usuários
     *
     * @param panel
     */
    private void carregarDadosPainel(JPanel panel) {

        try {

            // The master panel fills both password fields and both confirmation fields from
            // memory, with every ÿ character removed, then sets both icons to valid. An exception
            // stops the fill at that point and is logged. The return keeps the per-user code from
            // trying to parse the master panel's name.
            if (panel.getName().equals("usuarioMestreInstalador")) {
                try {

                    this.campoSenhaMestre.setText(ServiceLocator.getAcessusAcessoMemoriaService().getSenhaMestre().replace("ÿ", ""));
                    this.campoConfirmaSenhaMestre.setText(ServiceLocator.getAcessusAcessoMemoriaService().getSenhaMestre().replace("ÿ", ""));
                    atualizarIconeSenha(true, null);

                    this.campoSenhaUsuario.setText(ServiceLocator.getAcessusAcessoMemoriaService().getSenhaUsuario().replace("ÿ", ""));
                    this.campoConfirmaSenhaUsuario.setText(ServiceLocator.getAcessusAcessoMemoriaService().getSenhaUsuario().replace("ÿ", ""));
                    atualizarIconeSenha(true, null);
                } catch (Exception e) {

                    new GeradorLog(e).salvarLog();
                }
                return;
            }

            // The panel name is the user number set by configurarBordasUsuarios. A non-numeric
            // name jumps to the NumberFormatException handler at the end before any field is
            // touched.
            int numeroUsuario = Integer.parseInt(panel.getName());
            // A number of 11 or more returns before any field or box is changed.
            if (numeroUsuario >= 11) {
                return;
            }

            Component[] componentes = panel.getComponents();
            for (Component componente : componentes) {

                if (componente instanceof JTextField) {

                    JTextField campoTexto = (JTextField) componente;

                    String valor = "";

                    if (campoTexto.getName().equals("nomeUsuario")) {

                        // Texts come from memory with ÿ characters stripped. A text field with any
                        // other name is set to empty text.
                        valor = ServiceLocator.getAcessusAcessoMemoriaService().getNomeUsuario(numeroUsuario).replace("ÿ", "");

                    } else if (campoTexto.getName().equals("senhaUsuario")) {

                        valor = ServiceLocator.getAcessusAcessoMemoriaService().getSenhaUsuario(numeroUsuario).replace("ÿ", "");
                    }

                    campoTexto.setText(valor);
                }

                if (componente instanceof JPanel) {

                    Component[] componentes2 = ((JPanel) componente).getComponents();

                    // Permission boxes live one level down, in the panel named atributosUsuarios,
                    // which addEventos and atualizarAtributo also rely on.
                    if (((JPanel) componente).getName().equals("atributosUsuarios")) {

                        for (Component componente2 : componentes2) {

                            if (componente2 instanceof JCheckBox) {

                                // Starts true, so a box with an unknown name ends up checked: the
                                // default branch selects it, and setSelected(afirmativo) keeps it
                                // selected.
                                boolean afirmativo = true;
                                JCheckBox checdk = (JCheckBox) componente2;
                                try {

                                    switch (checdk.getName()) {
                                        case "chkNomePermissaoArmar":

                                            afirmativo = ServiceLocator.getAcessusAcessoMemoriaService().getAtributoUsuarioPermissaoArmar(numeroUsuario);
                                            break;
                                        case "chkNomePermissaoDesarmar":

                                            afirmativo = ServiceLocator.getAcessusAcessoMemoriaService().getAtributoUsuarioPermissaoDesarmar(numeroUsuario);
                                            break;
                                        case "chkNomePermissaoInibirZona":

                                            afirmativo = ServiceLocator.getAcessusAcessoMemoriaService().getAtributoUsuarioPermissaoInibirZona(numeroUsuario);
                                            break;

                                        case "chkNomePermissaoRecNotificacoes":

                                            afirmativo = ServiceLocator.getAcessusAcessoMemoriaService().getAtributoUsuarioPermissaoReceberNotificacoes(numeroUsuario);
                                            break;

                                        case "chkNomePermissaoAcPGM":

                                            afirmativo = ServiceLocator.getAcessusAcessoMemoriaService().getAtributoUsuarioPermissaoAcionarPGM(numeroUsuario);
                                            break;

                                        case "chkNomePermissaoDesacPGM":

                                            afirmativo = ServiceLocator.getAcessusAcessoMemoriaService().getAtributoUsuarioPermissaoDesacionarPGM(numeroUsuario);
                                            break;

                                        case "chkNomeHabConectar":

                                            afirmativo = ServiceLocator.getAcessusAcessoMemoriaService().getAtributoUsuarioHabilitarConectar(numeroUsuario);
                                            break;
                                        default:
                                            checdk.setSelected(true);
                                            break;
                                    }

                                    checdk.setSelected(afirmativo);

                                } catch (Exception e) {

                                    e.printStackTrace(System.err);
                                    System.err.println("Este é o nome do usuario: " + panel.getName());
                                    new GeradorLog(e).salvarLog();
                                    checdk.setSelected(false);
                                }
                            }
                        }

                    }
                }

            }
        } catch (NumberFormatException e) {

            // A panel name that is not a number is logged, and its fields keep their previous
            // contents.
            e.printStackTrace(System.err);
            new GeradorLog(e).salvarLog();
        }

    }

    /**
     * Atualiza o valor contido no campo de nome de usuario.
     *
     * @param evt
     */
    public void atualizarValorDoTxtFldNomeDoUsuario(EventObject evt) {

        // The user slot is the parsed name of the field's parent panel, so the field must sit
        // directly in a panel named with a number. Example: parent "3" writes user 3. The text is
        // stored as typed, empty text included.
        final JTextField campoTexto = ((JTextField) evt.getSource());

        int numeroUsuario = Integer.parseInt(((JPanel) campoTexto.getParent()).getName());

        String nome = campoTexto.getText();

        ServiceLocator.getAcessusAcessoMemoriaService().setNomeUsuario(numeroUsuario, nome);
    }

    /**
     * Atualiza o valor contido no campo de senha par os usuarios.
     *
     * @param evt
     */
    public void atualizarValorDoTxtFldSenhaUsuario(EventObject evt) {

        // Same slot lookup as for the name. limparSenhaInvalida also calls this, with a focus
        // event, to store an emptied password.
        final JTextField campoTexto = ((JTextField) evt.getSource());

        int numeroUsuario = Integer.parseInt(((JPanel) campoTexto.getParent()).getName());

        String nome = campoTexto.getText();

        ServiceLocator.getAcessusAcessoMemoriaService().setSenhaUsuario(numeroUsuario, nome);
    }

    /**
     * Atualiza o valor contido par campo de senha administrador
     *
     * @param evt
     */
    public void atualizarValorDoTxtFldSenhaMestre(KeyEvent evt) {

        final JTextField campoTexto = ((JTextField) evt.getSource());

        String nome = campoTexto.getText();

        // Stores only at 4 or more characters, so a shorter text leaves the previous master
        // password in memory. The name check accepts both master fields, since both are named
        // Mestre. In this class only the key release of campoSenhaMestre calls it.
        if ((nome.length() >= 4) && (campoTexto.getName().contains("Mestre"))) {

            ServiceLocator.getAcessusAcessoMemoriaService().setSenhaMestre(nome);
        }

    }

    /**
     * Trata o evento no qual um item(atributo) de um usuario e selecionado.
     *
     * @param evento
     * @param idChk
     */
    public void atualizarAtributo(final ActionEvent evento, String idChk) {

        // The box sits in the atributosUsuarios panel, so the user number comes from the
        // grandparent's name, which is the numbered user panel. idChk picks the setter. A name
        // outside the seven cases stores nothing.
        final JCheckBox checdk = (JCheckBox) evento.getSource();

        int numero = Integer.parseInt(((JPanel) checdk.getParent().getParent()).getName());

        switch (idChk) {
            case "chkNomePermissaoArmar":

                ServiceLocator.getAcessusAcessoMemoriaService().setAtributoUsuarioPermissaoArmar(numero, checdk.isSelected());
                break;
            case "chkNomePermissaoDesarmar":

                ServiceLocator.getAcessusAcessoMemoriaService().setAtributoUsuarioPermissaoDesarmar(numero, checdk.isSelected());
                break;
            case "chkNomePermissaoInibirZona":

                ServiceLocator.getAcessusAcessoMemoriaService().setAtributoUsuarioPermissaoInibirZona(numero, checdk.isSelected());
                break;

            case "chkNomePermissaoRecNotificacoes":

                ServiceLocator.getAcessusAcessoMemoriaService().setAtributoUsuarioPermissaoReceberNotificacoes(numero, checdk.isSelected());
                break;

            case "chkNomePermissaoAcPGM":

                ServiceLocator.getAcessusAcessoMemoriaService().setAtributoUsuarioPermissaoAcionarPGM(numero, checdk.isSelected());
                break;

            case "chkNomePermissaoDesacPGM":

                ServiceLocator.getAcessusAcessoMemoriaService().setAtributoUsuarioPermissaoDesacionarPGM(numero, checdk.isSelected());
                break;

            case "chkNomeHabConectar":

                ServiceLocator.getAcessusAcessoMemoriaService().setAtributoUsuarioHabilitarConectar(numero, checdk.isSelected());
                break;
        }

    }

    /**
     * Desabilita a aba usuario de acordo com o parametro permissão.
     *
     * @param permissao
     */
    public void configurarAbaUsuarioDeAcordoComPermissão(boolean permissao) {

        // A guia 0 é a do mestre; as guias de usuários vêm depois dela.
        for (int i = 0; i < numeroAbas - 1; i++) {

            // Switches tabs 1 to numeroAbas-1; with two tabs, only tab 1 changes. The tabs must
            // already exist, so this belongs after criarAbasUsuarios.
            abas.setEnabledAt(i + 1, permissao);
        }

    }

    /**
     * Método de configuração dos componentes do PanelUsuariosAcessus
     */
    private void initComponents() {

        // Builds the master view (title, explanation, master and administrator password boxes) and
        // puts it in jPnlAtributos inside scrollPane. It then stacks the tab strip over the scroll
        // pane. The component names set here are the keys that the other methods match on.
        scrollPane = new JScrollPane();
        jPnlAtributos = new JPanel();
        painelUsuarioMestre = new JPanel();
        separador = new JSeparator();
        labelIcone = new JLabel();
        labelExplicacao = new JLabel();
        labelTitulo = new JLabel();
        painelSenhaMestre = new JPanel();
        labelSenhaMestre = new JLabel();
        campoSenhaMestre = new JPasswordField();
        campoConfirmaSenhaMestre = new JPasswordField();
        labelConfirmarSenhaMestre = new JLabel();
        iconeSenhaMestre = new JLabel();
        painelSenhaUsuario = new JPanel();
        labelSenhaUsuario = new JLabel();
        campoSenhaUsuario = new JPasswordField();
        campoConfirmaSenhaUsuario = new JPasswordField();
        labelConfirmarSenhaUsuario = new JLabel();
        iconeSenhaUsuario = new JLabel();
        abas = new JTabbedPane();

        setBackground(new Color(255, 250, 250));
        setPreferredSize(new Dimension(843, 549));

        scrollPane.setBackground(new Color(255, 250, 250));
        scrollPane.setName("s1"); // NOI18N
        scrollPane.setPreferredSize(new Dimension(843, 549));

        jPnlAtributos.setBackground(new Color(255, 250, 250));
        jPnlAtributos.setAutoscrolls(true);
        jPnlAtributos.setName("0"); // NOI18N
        // 1200 is only a starting height. ajustarAlturaPainel replaces it with one computed from
        // the visible panels. FlowLayout LEFT makes the panels wrap left to right in rows.
        jPnlAtributos.setPreferredSize(new Dimension(843, 1200));
        jPnlAtributos.setLayout(new FlowLayout(FlowLayout.LEFT));

        painelUsuarioMestre.setBackground(new Color(255, 250, 250));
        // carregarDadosPainel and configurarBordasUsuarios both recognise the master panel by this
        // exact name.
        painelUsuarioMestre.setName("usuarioMestreInstalador"); // NOI18N

        labelIcone.setHorizontalAlignment(SwingConstants.CENTER);
        labelIcone.setIcon(new ImageIcon(getClass().getResource("/figuras/central_alarmes.png"))); // NOI18N

        labelExplicacao.setFont(new Font("SansSerif", 0, 11)); // NOI18N
        labelExplicacao.setText(recursos.getString("PanelUsuariosAcessus.label.explicacao.usuarios")); // NOI18N

        labelTitulo.setFont(new Font("sansserif", 0, 18)); // NOI18N
        labelTitulo.setText(recursos.getString("PanelUsuariosAcessus.label.titulo.usuarios")); // NOI18N

        // Inicia as configurações do JPanel da senha mestre
        painelSenhaMestre.setBackground(new Color(255, 250, 250));
        painelSenhaMestre.setBorder(BorderFactory.createTitledBorder(null, recursos.getString("PanelUsuariosAcessus.label.titulo.senha.mestre"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
        painelSenhaMestre.setName("panelSenhaMestre"); // NOI18N

        labelSenhaMestre.setFont(new Font("SansSerif", 0, 12));
        labelSenhaMestre.setText(recursos.getString("PanelUsuariosAcessus.label.senha")); // NOI18N

        campoSenhaMestre.setToolTipText("");
        // Both master fields are named Mestre, so the contains("Mestre") checks in
        // atualizarIconeSenha and atualizarValorDoTxtFldSenhaMestre accept either one.
        campoSenhaMestre.setName("Mestre"); // NOI18N
        campoSenhaMestre.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {

                aoPerderFocoSenhaMestre(evt);
            }
        });
        campoSenhaMestre.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {

                aoPressionarTeclaMestre(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {

                aoSoltarTeclaSenhaMestre(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {

                aoDigitarSenhaMestre(evt);
            }
        });

        // The confirmation starts with the panel background, unlike the password field above it,
        // so a field that is not yet enabled blends in.
        campoConfirmaSenhaMestre.setBackground(new Color(255, 250, 250));
        // The confirmation starts disabled. It is enabled when the password reaches 4 digits, and
        // by validarSenhaMestreComQuatroDigitos when the password field loses focus.
        campoConfirmaSenhaMestre.setEnabled(false); // NOI18N
        campoConfirmaSenhaMestre.setName("Mestre"); // NOI18N
        campoConfirmaSenhaMestre.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {

                aoPerderFocoConfirmaSenhaMestre(evt);
            }
        });
        campoConfirmaSenhaMestre.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {

                aoPressionarTeclaConfirmaMestre(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {

                aoSoltarTeclaConfirmaMestre(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {

                aoDigitarConfirmaMestre(evt);
            }
        });

        labelConfirmarSenhaMestre.setFont(new Font("SansSerif", 0, 12));
        labelConfirmarSenhaMestre.setText(recursos.getString("PanelUsuariosAcessus.label.confirmar.senha")); // NOI18N

        iconeSenhaMestre.setBackground(new Color(255, 250, 250));
        iconeSenhaMestre.setFont(new Font("SansSerif", 0, 11));
        // Starts with the neutral icon. atualizarIconeSenha later swaps in yes.png or no.png. The
        // blank text adds width beside the icon.
        iconeSenhaMestre.setIcon(new ImageIcon(getClass().getResource("/figuras/AMARELO.png")));
        iconeSenhaMestre.setText("        ");

        // Inicia o layout do JPanel da senha mestre
        GroupLayout layoutPainelSenhaMestre = new GroupLayout(painelSenhaMestre);
        painelSenhaMestre.setLayout(layoutPainelSenhaMestre);
        layoutPainelSenhaMestre.setHorizontalGroup(
                layoutPainelSenhaMestre.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        layoutPainelSenhaMestre.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(
                                layoutPainelSenhaMestre.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(labelSenhaMestre)
                                .addComponent(labelConfirmarSenhaMestre)
                        )
                        .addGap(44, 44, 44)
                        .addGroup(layoutPainelSenhaMestre.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(campoSenhaMestre, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
                        .addComponent(campoConfirmaSenhaMestre, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
                        )
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(iconeSenhaMestre)
                        .addContainerGap(
                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                )
        );
        layoutPainelSenhaMestre.setVerticalGroup(
                layoutPainelSenhaMestre.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        layoutPainelSenhaMestre.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(
                                layoutPainelSenhaMestre.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(labelSenhaMestre)
                                .addComponent(campoSenhaMestre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        )
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(
                                layoutPainelSenhaMestre.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(labelConfirmarSenhaMestre)
                                .addComponent(campoConfirmaSenhaMestre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(iconeSenhaMestre)
                        )
                        .addContainerGap()
                )
        );
        // Fim da criação do JPanel da senha mestre

        painelSenhaUsuario.setBackground(new Color(255, 250, 250));
        painelSenhaUsuario.setBorder(BorderFactory.createTitledBorder(null, recursos.getString("PanelUsuariosAcessus.label.titulo.senha.administrador"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("SansSerif", 1, 12)));
        painelSenhaUsuario.setName("senhaUsuario"); // NOI18N

        labelSenhaUsuario.setFont(new Font("SansSerif", 0, 12));
        labelSenhaUsuario.setText(recursos.getString("PanelUsuariosAcessus.label.senha")); // NOI18N

        campoSenhaUsuario.setToolTipText("");
        // Shares the name senhaUsuario with the per-user password fields. addEventos does not
        // reach it, because it sits two levels below a child of jPnlAtributos, so it gets only the
        // listeners below. Its name lacks Mestre, so atualizarIconeSenha updates the administrator
        // icon for it.
        campoSenhaUsuario.setName("senhaUsuario"); // NOI18N
        campoSenhaUsuario.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {

                aoGanharFocoSenhaUsuario(evt);
            }

            @Override
            public void focusLost(FocusEvent evt) {

                aoPerderFocoSenhaUsuario(evt);
            }
        });
        campoSenhaUsuario.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {

                aoPressionarTeclaSenhaUsuario(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {

                aoSoltarTeclaSenhaUsuario(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {

                aoDigitarSenhaUsuario(evt);
            }
        });

        campoConfirmaSenhaUsuario.setBackground(new Color(255, 250, 250));
        campoConfirmaSenhaUsuario.setEnabled(false); // NOI18N
        // Also named without Mestre, so its key events update the administrator icon, not the
        // master one.
        campoConfirmaSenhaUsuario.setName("confirmarSenhaUsuario"); // NOI18N
        campoConfirmaSenhaUsuario.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {

                aoPerderFocoConfirmaUsuario(evt);
            }
        });
        campoConfirmaSenhaUsuario.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {

                aoPressionarTeclaConfirmaUsuario(evt);
            }

            @Override
            public void keyReleased(KeyEvent evt) {

                aoSoltarTeclaConfirmaUsuario(evt);
            }

            @Override
            public void keyTyped(KeyEvent evt) {

                aoDigitarConfirmaUsuario(evt);
            }
        });

        labelConfirmarSenhaUsuario.setFont(new Font("SansSerif", 0, 12));
        labelConfirmarSenhaUsuario.setText(recursos.getString("PanelUsuariosAcessus.label.confirmar.senha")); // NOI18N

        iconeSenhaUsuario.setBackground(new Color(255, 250, 250));
        iconeSenhaUsuario.setFont(new Font("SansSerif", 0, 11));
        iconeSenhaUsuario.setIcon(new ImageIcon(getClass().getResource("/figuras/AMARELO.png")));
        iconeSenhaUsuario.setText("        ");

        GroupLayout layoutPainelSenhaUsuario = new GroupLayout(painelSenhaUsuario);
        painelSenhaUsuario.setLayout(layoutPainelSenhaUsuario);
        layoutPainelSenhaUsuario.setHorizontalGroup(
                layoutPainelSenhaUsuario.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        layoutPainelSenhaUsuario.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(
                                layoutPainelSenhaUsuario.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(labelSenhaUsuario)
                                .addComponent(labelConfirmarSenhaUsuario)
                        )
                        .addGap(44, 44, 44)
                        .addGroup(
                                layoutPainelSenhaUsuario.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(campoSenhaUsuario, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
                                .addComponent(campoConfirmaSenhaUsuario, GroupLayout.PREFERRED_SIZE, 88, GroupLayout.PREFERRED_SIZE)
                        )
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(iconeSenhaUsuario)
                        .addContainerGap(
                                GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                )
        );
        layoutPainelSenhaUsuario.setVerticalGroup(
                layoutPainelSenhaUsuario.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        layoutPainelSenhaUsuario.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(
                                layoutPainelSenhaUsuario.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(labelSenhaUsuario)
                                .addComponent(campoSenhaUsuario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        )
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(
                                layoutPainelSenhaUsuario.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(labelConfirmarSenhaUsuario)
                                .addComponent(campoConfirmaSenhaUsuario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(iconeSenhaUsuario)
                        )
                        .addContainerGap()
                )
        );

        // Inicia o layout do JPanel do usuário mestre
        GroupLayout layoutPainelUsuarioMestre = new GroupLayout(painelUsuarioMestre);
        painelUsuarioMestre.setLayout(layoutPainelUsuarioMestre);
        layoutPainelUsuarioMestre.setHorizontalGroup(
                layoutPainelUsuarioMestre.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        layoutPainelUsuarioMestre.createSequentialGroup()
                        .addGroup(
                                layoutPainelUsuarioMestre.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(
                                        layoutPainelUsuarioMestre.createSequentialGroup()
                                        .addGap(32, 32, 32)
                                        .addGroup(
                                                layoutPainelUsuarioMestre.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(
                                                        layoutPainelUsuarioMestre.createSequentialGroup()
                                                        .addComponent(labelIcone)
                                                        .addGap(36, 36, 36)
                                                        .addGroup(
                                                                layoutPainelUsuarioMestre.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addComponent(labelTitulo, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                                                .addComponent(labelExplicacao, GroupLayout.PREFERRED_SIZE, 558, GroupLayout.PREFERRED_SIZE)
                                                        )
                                                )
                                                .addComponent(separador, GroupLayout.PREFERRED_SIZE, 552, GroupLayout.PREFERRED_SIZE)
                                        )
                                )
                                .addGroup(
                                        layoutPainelUsuarioMestre.createSequentialGroup()
                                        .addGap(62, 62, 62)
                                        .addGroup(
                                                layoutPainelUsuarioMestre.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                .addComponent(painelSenhaMestre, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addComponent(painelSenhaUsuario, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        )
                                )
                        )
                        .addGap(
                                0, 0, Short.MAX_VALUE)
                )
        );
        layoutPainelUsuarioMestre.setVerticalGroup(
                layoutPainelUsuarioMestre.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        layoutPainelUsuarioMestre.createSequentialGroup()
                        .addGap(22, 22, 22)
                        .addGroup(
                                layoutPainelUsuarioMestre.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(labelIcone)
                                .addGroup(
                                        layoutPainelUsuarioMestre.createSequentialGroup()
                                        .addGap(6, 6, 6)
                                        .addComponent(labelTitulo)
                                        .addGap(4, 4, 4)
                                        .addComponent(labelExplicacao)
                                )
                        )
                        .addGap(6, 6, 6)
                        .addComponent(separador, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                        .addGap(51, 51, 51)
                        .addComponent(painelSenhaMestre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 33, Short.MAX_VALUE)
                        .addComponent(painelSenhaUsuario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()
                )
        );
        // Fim da criação do layout do JPanel do usuário mestre

        jPnlAtributos.add(painelUsuarioMestre);

        // The master panel is the first child here. criarPaineisUsuarios keeps it first by
        // re-adding it after clearing.
        scrollPane.setViewportView(jPnlAtributos);

        abas.setBackground(new Color(255, 250, 250));
        abas.setFont(new Font("SansSerif", 1, 12)); // NOI18N
        abas.setName("0"); // NOI18N
        // Every change of selection, from a click or from a setSelectedIndex call, reloads the
        // shared content through aoMudarAba.
        abas.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {

                aoMudarAba(evt);
            }
        });

        // Inicia o layout do JPanel principal
        GroupLayout layoutPrincipal = new GroupLayout(this);
        // The tab strip is fixed at 21 pixels high, with the scroll pane right below taking the
        // rest. The tabs thus act as a switch over one shared content area.
        setLayout(layoutPrincipal);
        layoutPrincipal.setHorizontalGroup(
                layoutPrincipal.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(abas)
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        layoutPrincipal.setVerticalGroup(
                layoutPrincipal.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        layoutPrincipal.createSequentialGroup()
                        .addComponent(abas, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 528, Short.MAX_VALUE)
                        .addGap(0, 0, 0)
                )
        );
        // Fim da criação do JPanel principal

        abas.getAccessibleContext().setAccessibleName("61 ao 70"); // NOI18N
    }

    /**
     * Atualiza os usuarios exibidos ao mudar de aba.
     *
     * @param event
     */
    private void aoMudarAba(ChangeEvent event) {

        atualizarAba(((JTabbedPane) event.getSource()).getSelectedIndex());
    }

    /**
     * Valida a senha mestre quando o campo perde o foco.
     *
     * @param evt
     */
    private void aoPerderFocoSenhaMestre(FocusEvent evt) {

        validarSenhaMestreComQuatroDigitos(evt);

    }

    /**
     * Impede copiar e colar na senha mestre.
     *
     * @param event
     */
    private void aoPressionarTeclaMestre(KeyEvent event) {

        UtilValidacaoDeCampos.getUtilValidacaoDeCampos().eliminarCtrl_C_V(event);
    }

    /**
     * Altera o ícone de indicação de senha válida.
     *
     * @param event
     */
    private void aoSoltarTeclaSenhaMestre(KeyEvent event) {

        // Any key release in the password invalidates an earlier confirmation: the confirmation is
        // cleared, and the master icon is set to invalid.
        this.campoConfirmaSenhaMestre.setText("");

        atualizarIconeSenha(false, event);

        // Garante mínimo de 4 digitos para confirmar a senha
        if (this.campoSenhaMestre.getPassword().length == 4) {
            // Exactly 4 digits enables the confirmation and moves focus to it. It is made
            // focusable and enabled first, because disabled or non-focusable components cannot
            // take focus.
            this.campoConfirmaSenhaMestre.setFocusable(true);
            this.campoConfirmaSenhaMestre.setEnabled(true);
            this.campoConfirmaSenhaMestre.requestFocus();
        } else {

            // At any other length, such as 3 or after deleting back to 0, the confirmation stays
            // disabled, so it can only be typed against a full 4-digit password.
            this.campoConfirmaSenhaMestre.setEnabled(false);
        }

        // Memory is written only once the text reaches 4 characters, as checked in
        // atualizarValorDoTxtFldSenhaMestre.
        atualizarValorDoTxtFldSenhaMestre(event);
    }

    /**
     * Assegura que será inserido na senha mestre apenas um número restrito de
     * dígitos.
     *
     * @param event
     */
    private void aoDigitarSenhaMestre(KeyEvent event) {

        // Password and confirmation use the same numeric limit of 4, so a full confirmation can
        // equal the password.
        UtilValidacaoDeCampos.getUtilValidacaoDeCampos().limitarNumMaxDigitosTxtFld(event,
                EnumTipoDeDadosTextField.NUMEROS,
                4);

    }

    /**
     * Valida a confirmação da senha mestre quando o campo perde o foco.
     *
     * @param evt
     */
    private void aoPerderFocoConfirmaSenhaMestre(FocusEvent evt) {

        validarConfirmacaoSenhaMestreComQuatroDigitos(evt);
    }

    /**
     * Impede copiar e colar na confirmação da senha mestre.
     *
     * @param event
     */
    private void aoPressionarTeclaConfirmaMestre(KeyEvent event) {

        UtilValidacaoDeCampos.getUtilValidacaoDeCampos().eliminarCtrl_C_V(event);

    }

    /**
     * Altera o ícone de indicação de confirmação de senha válida.
     *
     * @param event
     */
    private void aoSoltarTeclaConfirmaMestre(KeyEvent event) {

        // Compares the full texts on every release. A match, such as 1234 against 1234, shows
        // yes.png. Anything else, including a partial 123, shows no.png.
        if (String.copyValueOf(this.campoConfirmaSenhaMestre.getPassword()).equals(String.copyValueOf(this.campoSenhaMestre.getPassword()))) {

            atualizarIconeSenha(true, event);
        } else {

            atualizarIconeSenha(false, event);
        }
    }

    /**
     * Assegura que será inserido na confirmação de senha mestre apenas um
     * número restrito de dígitos.
     *
     * @param event
     */
    private void aoDigitarConfirmaMestre(KeyEvent event) {

        UtilValidacaoDeCampos.getUtilValidacaoDeCampos().limitarNumMaxDigitosTxtFld(event,
                EnumTipoDeDadosTextField.NUMEROS,
                4);

    }

    /**
     * Nao executa nenhuma acao quando a senha do usuario ganha o foco.
     *
     * @param event
     */
    private void aoGanharFocoSenhaUsuario(FocusEvent event) {
    }

    /**
     * Valida a senha do usuario quando o campo perde o foco.
     *
     * @param evt
     */
    private void aoPerderFocoSenhaUsuario(FocusEvent evt) {

        validarSenhaUsuarioComQuatroDigitos(evt);

    }

    /**
     * Impede copiar e colar na senha do admin.
     *
     * @param event
     */
    private void aoPressionarTeclaSenhaUsuario(KeyEvent event) {

        UtilValidacaoDeCampos.getUtilValidacaoDeCampos().eliminarCtrl_C_V(event);
    }

    /**
     * Altera o ícone de indicação de senha válida.
     *
     * @param event
     */
    private void aoSoltarTeclaSenhaUsuario(KeyEvent event) {

        // Same flow as the master password, but storage goes through atualizarValorDoTxtFldSenha,
        // which writes the administrator password without a user index.
        this.campoConfirmaSenhaUsuario.setText("");

        atualizarIconeSenha(false, event);

        // Garante mínimo de 4 digitos para confirmar a senha
        if (this.campoSenhaUsuario.getPassword().length == 4) {
            this.campoConfirmaSenhaUsuario.setFocusable(true);
            this.campoConfirmaSenhaUsuario.setEnabled(true);

            this.campoConfirmaSenhaUsuario.requestFocus();
        } else {

            this.campoConfirmaSenhaUsuario.setEnabled(false);
        }

        // Memory is written only at 4 or more characters, so a shorter text leaves the stored
        // administrator password as it was.
        atualizarValorDoTxtFldSenha(event);
    }

    /**
     * Assegura que será inserido na senha do admin apenas um número restrito de
     * dígitos.
     *
     * @param event
     */
    private void aoDigitarSenhaUsuario(KeyEvent event) {

        UtilValidacaoDeCampos.getUtilValidacaoDeCampos().limitarNumMaxDigitosTxtFld(event,
                EnumTipoDeDadosTextField.NUMEROS,
                4);

    }

    /**
     * Valida a confirmação da senha do usuario quando o campo perde o foco.
     *
     * @param event
     */
    private void aoPerderFocoConfirmaUsuario(FocusEvent event) {

        validarConfirmacaoSenhaUsuarioComQuatroDigitos(event);

    }

    /**
     * Impede copiar e colar na confirmação da senha do usuario.
     *
     * @param evt
     */
    private void aoPressionarTeclaConfirmaUsuario(KeyEvent evt) {

        UtilValidacaoDeCampos.getUtilValidacaoDeCampos().eliminarCtrl_C_V(evt);

    }

    /**
     * Altera o ícone de indicação de confirmação de senha válida.
     *
     * @param event
     */
    private void aoSoltarTeclaConfirmaUsuario(KeyEvent event) {

        // Same comparison as for the master confirmation. The field name decides that the
        // administrator icon changes.
        if (String.copyValueOf(this.campoConfirmaSenhaUsuario.getPassword()).equals(String.copyValueOf(this.campoSenhaUsuario.getPassword()))) {

            atualizarIconeSenha(true, event);
        } else {

            atualizarIconeSenha(false, event);
        }
    }

    /**
     * Assegura que será inserido na confirmação de senha do admin apenas um
     * número restrito de dígitos.
     *
     * @param event
     */
    private void aoDigitarConfirmaUsuario(KeyEvent event) {

        UtilValidacaoDeCampos.getUtilValidacaoDeCampos().limitarNumMaxDigitosTxtFld(event,
                EnumTipoDeDadosTextField.NUMEROS,
                4);

    }

    /**
     * Cria as abas e os paineis com a informacao dos usuarios e oculta as
     * abas.
     */
    protected void adicionaPaineisAbasUsuarioDinamicamente() {

        // Tabs are built first, then the panels. The tab strip is then hidden and cannot be
        // clicked, so the view changes through setSelectedIndex calls such as those in
        // dimensionarAbas.
        criarAbasUsuarios();
        criarPaineisUsuarios();
        abas.setVisible(false);
    }

    /**
     * Cria guias para separar os respectivos paineis de informação dos usuários
     */
    private void criarAbasUsuarios() {

        // removeAll drops old tabs, so repeated calls do not stack them. Adding the first tab
        // selects it, which fires the change listener and runs atualizarAba(0) while the tabs are
        // still being built.
        abas.removeAll();

        // cria as guias para separar os respectivos paineis de informação dos usuários
        for (int i = 0; i < numeroAbas; i++) {
            // Each tab body is an empty panel with an 838-pixel-wide gap and no height. The real
            // content is the scroll pane below the tabs.
            abasUsuarios[i] = new JPanel();

            abasUsuarios[i].setName((String.valueOf(i))); // NOI18N
            abasUsuarios[i].setBackground(new Color(255, 250, 250));

            GroupLayout layout = new GroupLayout(abasUsuarios[i]);
            abasUsuarios[i].setLayout(layout);

            layout.setHorizontalGroup(
                    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGap(0, 838, Short.MAX_VALUE)
            );
            layout.setVerticalGroup(
                    layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGap(0, 0, Short.MAX_VALUE)
            );

            // Tab 0 is the master tab. Tab i covers users 10*(i-1)+1 to 10*i, so i = 1 reads "1
            // ... 10".
            String titulo = (i == 0) ? recursos.getString("PanelUsuariosAcessus.label.usuario.mestre") : (((usuariosPorAba * (i - 1) + 1) + " " + recursos.getString("PanelUsuariosAcessus.tab.usuario") + " " + (usuariosPorAba * i)));

            // Titles come from the ternary above. Example: tab 1 gets "1 <text> 10", built from
            // usuariosPorAba*(1-1)+1 and usuariosPorAba*1.
            abas.addTab(titulo, abasUsuarios[i]);
        }
    }

    /**
     * Cria paineis responsáveis por exibir dados relativos aos usuários.
     */
    private void criarPaineisUsuarios() {

        // Clearing removes any earlier user panels. Re-adding the master panel keeps it first,
        // above the user panels. The listeners from addEventos are not on the new panels, so it
        // has to run again after each call.
        jPnlAtributos.removeAll();// remove todos componentes do container 
        jPnlAtributos.add(painelUsuarioMestre);

        // cria paines separados
        for (int i = 0; i < paineisCamposUsuarios.length; i++) {

            paineisCamposUsuarios[i] = new PanelCamposUsuario();
            // The first title numbers panels from 0, while the name numbers them from 1.
            // configurarBordasUsuarios overwrites both once tab 1 is shown, giving titles 1 to 10
            // that match the names.
            paineisCamposUsuarios[i].setBorder(BorderFactory
                    .createTitledBorder(recursos.getString("PanelUsuariosAcessus.label.usuario") + " " + (i)));

            // Names "1" to "10" let the edit handlers parse a user number even before any
            // renumbering.
            paineisCamposUsuarios[i].setName(String.valueOf((i + 1))); // NOI18N

            // ajusta os paineis em tempo de execucao
            paineisCamposUsuarios[i].addComponentListener(new ComponentAdapter() {
                @Override
                public void componentShown(ComponentEvent evt) {

                    ajustarAlturaPainel();
                }

            });
            jPnlAtributos.add(paineisCamposUsuarios[i]);

        }

        // repaint and validate make the new children appear and receive positions.
        jPnlAtributos.repaint();
        jPnlAtributos.validate();//atualizar conteudo do JPanel  
    }

    /**
     * Verifica se a senha mestre contém ao menos quatro dígitos.
     *
     * @param evt
     */
    public void validarSenhaMestreComQuatroDigitos(final FocusEvent evt) {

        // Runs when campoSenhaMestre loses focus, checking it against the confirmation. Examples:
        // password 12 clears and disables the confirmation, and focus returns to the password.
        // 1234 with a confirmation of 1235 does the same. 1234 with 1234 disables the confirmation
        // and keeps the confirmed value. 1234 with an empty or partial confirmation enables it.
        // Both empty also counts as a match and disables it.
        final JTextField component = ((JTextField) evt.getComponent());

        if (((component.getText().length() < 4) && (component.getText().length() != 0))
                || !String.copyValueOf(this.campoConfirmaSenhaMestre.getPassword()).equals(component.getText())
                && (String.copyValueOf(this.campoConfirmaSenhaMestre.getPassword()).length() == 4) || ((component.getText().length() == 0)
                && this.campoConfirmaSenhaMestre.getPassword().equals(((JPasswordField) component).getPassword()))) {

            this.campoConfirmaSenhaMestre.setText("");
            this.campoConfirmaSenhaMestre.setEnabled(false);

            component.requestFocus();

        } else if (String.copyValueOf(this.campoConfirmaSenhaMestre.getPassword()).equals(String.copyValueOf(((JPasswordField) component).getPassword()))) {

            // Password and confirmation agree, so the confirmation is locked until a new key in
            // the password clears it.
            this.campoConfirmaSenhaMestre.setEnabled(false);

        } else {

            // The password is acceptable but not yet confirmed, so the confirmation is opened for
            // typing.
            this.campoConfirmaSenhaMestre.setEnabled(true);
        }
    }

    /**
     * Atualiza a exibição do ícone que contém a informação quanto à validade da
     * senha.
     *
     * @param valido
     * @param event
     */
    private void atualizarIconeSenha(boolean valido, KeyEvent event) {

        // sem evento, marca as duas senhas como validas
        if (event == null) {

            // In this class only carregarDadosPainel passes no event, after loading both passwords
            // from memory, and both icons turn valid at once. Otherwise the source field's name
            // picks the icon: any name containing Mestre updates the master icon, and every other
            // name updates the administrator icon.
            this.iconeSenhaMestre.setIcon(new ImageIcon(getClass().getResource("/figuras/yes.png")));
            this.iconeSenhaUsuario.setIcon(new ImageIcon(getClass().getResource("/figuras/yes.png")));
        } else {

            if (valido) {

                JTextField jPasswordFieldSenha = ((JTextField) event.getComponent());

                // Senha Mestre
                if (jPasswordFieldSenha.getName().contains("Mestre")) {

                    this.iconeSenhaMestre.setIcon(new ImageIcon(getClass().getResource("/figuras/yes.png")));
                } // Senha Usuário 
                else {

                    this.iconeSenhaUsuario.setIcon(new ImageIcon(getClass().getResource("/figuras/yes.png")));
                }
            } else {

                JTextField jPasswordFieldSenha = ((JTextField) event.getComponent());

                // Senha Mestre
                if (jPasswordFieldSenha.getName().contains("Mestre")) {

                    this.iconeSenhaMestre.setIcon(new ImageIcon(getClass().getResource("/figuras/no.png")));
                } // Senha Usuário 
                else {

                    this.iconeSenhaUsuario.setIcon(new ImageIcon(getClass().getResource("/figuras/no.png")));
                }
            }
        }

    }

    /**
     * Verifica se a confirmação de senha está correta.
     *
     * @param evt
     */
    public void validarConfirmacaoSenhaMestreComQuatroDigitos(final FocusEvent evt) {

        // Runs when the master confirmation loses focus. Examples with password 1234: a
        // confirmation of 12 is cleared, and focus stays there with the field enabled. 1235 or an
        // empty confirmation is cleared and disabled. 1234 disables the field, so the confirmed
        // pair stays fixed until a key in the password clears it.
        final JTextField component = ((JTextField) evt.getComponent());

        // Se a senha tiver menos de quatro dígitos
        if (((component.getText().length() < 4) && (component.getText().length() != 0))) {

            this.campoConfirmaSenhaMestre.setText("");

            component.requestFocus();

        } // Se o conteúdo do campo divergir da senha
        else if (!String.copyValueOf(((JPasswordField) component).getPassword()).equals(String.copyValueOf(this.campoSenhaMestre.getPassword()))) {

            // component is the confirmation field itself, so this clears it and returns focus to
            // it before disabling it.
            component.setText("");

            component.requestFocus();
            this.campoConfirmaSenhaMestre.setEnabled(false);

        } // valida confirmacao de senha
        else {

            this.campoConfirmaSenhaMestre.setEnabled(false);
        }
    }

    /**
     * Retorna o campo senha do usuário mestre
     *
     * @return senha do mestre
     */
    protected JPasswordField getPasswordFieldSenhaMestre() {

        // Returns the field itself, not its text, so a caller can read or change the master
        // password field directly.
        return this.campoSenhaMestre;
    }

    /**
     * Retorna o campo confirma senha do usuário mestre
     *
     * @return
     */
    protected JPasswordField getPasswordFieldConfirmaSenhaMestre() {

        return this.campoConfirmaSenhaMestre;
    }

    /**
     * Retorna o campo senha do usuário administrador
     *
     * @return senha do usuario
     */
    protected JPasswordField getPasswordFieldSenhaUsuario() {

        return this.campoSenhaUsuario;
    }

    /**
     * Retorna o campo confirma senha do usuário administrador
     *
     * @return
     */
    protected JPasswordField getPasswordFieldConfirmaSenhaUsuario() {

        return this.campoConfirmaSenhaUsuario;
    }

    /**
     * Fornece as informações sobre qualquer usuário (menos o Mestre).
     *
     * @return array de informações sobre usuários
     */
    protected PanelCamposUsuario[] getPaineisCamposUsuarios() {
        // Returns the array held by this panel itself, not a copy. Its entries are null until
        // criarPaineisUsuarios runs.
        return this.paineisCamposUsuarios;
    }

    @Override
    public String getIdiomaDoSistema() {

        // Supplies the language suffix that the constructor appends to the bundle's base name.
        return Util.getUtil().getIdiomaDoSistema();
    }

    /**
     * Verifica se a senha do usuário contém ao menos quatro dígitos.
     *
     * @param evt
     */
    public void validarSenhaUsuarioComQuatroDigitos(final FocusEvent evt) {

        // Same rules and outcomes as validarSenhaMestreComQuatroDigitos, applied to the
        // administrator password and its confirmation field. Example: 12 clears and disables the
        // confirmation, 1234 with an empty one enables it.
        final JTextField component = ((JTextField) evt.getComponent());

        if (((component.getText().length() < 4) && (component.getText().length() != 0))
                || !String.copyValueOf(this.campoConfirmaSenhaUsuario.getPassword()).equals(component.getText())
                && (String.copyValueOf(this.campoConfirmaSenhaUsuario.getPassword()).length() == 4) || ((component.getText().length() == 0)
                && this.campoConfirmaSenhaUsuario.getPassword().equals(((JPasswordField) component).getPassword()))) {

            this.campoConfirmaSenhaUsuario.setText("");
            this.campoConfirmaSenhaUsuario.setEnabled(false);

            component.requestFocus();

        } else if (String.copyValueOf(this.campoConfirmaSenhaUsuario.getPassword()).equals(String.copyValueOf(((JPasswordField) component).getPassword()))) {

            this.campoConfirmaSenhaUsuario.setEnabled(false);

        } else {

            this.campoConfirmaSenhaUsuario.setEnabled(true);
        }
    }

    /**
     * Altera o valor do campo de senha.
     *
     * @param evt
     */
    public void atualizarValorDoTxtFldSenha(KeyEvent evt) {

        // Stores the administrator password through the setter that takes no user index, and only
        // at 4 or more characters. Unlike atualizarValorDoTxtFldSenhaMestre, it does not check the
        // field's name.
        final JTextField campoTexto = ((JTextField) evt.getSource());

        String senha = campoTexto.getText();

        if (senha.length() >= 4) {

            ServiceLocator.getAcessusAcessoMemoriaService().setSenhaUsuario(senha);
        }

    }

    /**
     * Verifica se a confirmação de senha está correta.
     *
     * @param evt
     */
    public void validarConfirmacaoSenhaUsuarioComQuatroDigitos(final FocusEvent evt) {

        // Same outcomes as the master confirmation check, for the administrator. With password
        // 1234, a confirmation of 12 is cleared and keeps focus, a differing or empty value is
        // cleared and disabled, and 1234 disables the field.
        final JTextField component = ((JTextField) evt.getComponent());

        // Se a senha tiver menos de quatro dígitos
        if ((component.getText().length() < 4) && (component.getText().length() != 0)) {

            this.campoConfirmaSenhaUsuario.setText("");
            component.requestFocus();

        } // Valida conteúdo da senha e o conteúdo confirmado
        else if (!String.copyValueOf(((JPasswordField) component).getPassword()).equals(String.copyValueOf(this.campoSenhaUsuario.getPassword()))) {

            component.setText("");

            component.requestFocus();
            this.campoConfirmaSenhaUsuario.setEnabled(false);

        } // valida confirmacao de senha
        else {

            this.campoConfirmaSenhaUsuario.setEnabled(false);
        }
    }

}

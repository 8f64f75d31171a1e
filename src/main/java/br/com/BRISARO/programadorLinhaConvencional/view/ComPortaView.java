/*
 * Shows a fixed-size dialog where the user picks a serial port and types a numeric password before
 * asking ControleSerial to open the connection. Its texts come from a ResourceBundle chosen by the
 * controller's system language. The bundle is loaded before the components are built, and the
 * translated labels are applied after. The combo box always keeps a "select a port" placeholder at
 * index 0, which carregaPortas re-adds, selecionaPortaCOMsalva falls back to and onConectar
 * rejects. Enter in the port combo, the password field or the checkbox runs the same onConectar as
 * the connect button. The controller can fill and read the port, password and save-password state
 * through the public methods.
 */
package br.com.BRISARO.programadorLinhaConvencional.view;

import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.UtilMensagens;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleSerial;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;

public class ComPortaView extends JDialog {

    /**
     * Controller that opens the connection; it also supplies the language suffix used to pick the
     * resource bundle.
     */
    ControleSerial controleSerial;
    /**
     * Length limit enforced while typing in the password field; must be non-null before any digit
     * is typed.
     */
    Integer tamanhoMaximoSenha;

    /**
     * Bundle named "internacionalizacao/ComPortaView" plus the language suffix; every visible text
     * and the placeholder item come from it.
     */
    private ResourceBundle recursos;

    // Variables declaration - do not modify
    private JButton buttonCancelar;
    private JButton buttonConectar;
    private JCheckBox checkSalvarSenha;
    protected JComboBox jComboBoxPortas;
    private JLabel labelIcone;
    private JLabel labelSenha;
    private JLabel labelTitulo;
    private JLabel labelPorta;
    private JLabel labelMensagem;
    private JPanel painelConteudo;
    private JSeparator separador;
    private JPasswordField campoSenha;
    // End of variables declaration

    /**
     * Cria uma janela de seleção da porta COM.
     *
     * @param parent Janela pai.
     * @param modal
     * @param controleComPorta
     * @param maximoNumeroDeDigitosSenha
     * @throws Exception
     *
     */
    public ComPortaView(java.awt.Frame parent, boolean modal,
            ControleSerial controleComPorta, Integer maximoNumeroDeDigitosSenha)
            throws Exception {
        super(parent, modal);

        controleSerial = controleComPorta;
        // Must be loaded before inicializarComponentes, which reads the placeholder item text from
        // it.
        recursos = ResourceBundle.getBundle("internacionalizacao/ComPortaView"
                + controleComPorta.getIdiomaDoSistema());
        inicializarComponentes();
        // Replaces the "null" texts set during construction; it needs the components to already
        // exist.
        traduzirTextos();
        tamanhoMaximoSenha = maximoNumeroDeDigitosSenha;
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(
                getClass().getResource("/figuras/ICONE.png")));
    }

    /**
     * Looks up each label, button and checkbox text, and the window title, by key; a missing key
     * makes getString throw a MissingResourceException.
     */
    private void traduzirTextos() {
        labelMensagem.setText(recursos
                .getString("ComPortaView.jLabel6.text"));
        setTitle(recursos.getString("ComPortaView.title"));
        labelPorta.setText(recursos
                .getString("ComPortaView.jLabel4.text"));
        buttonConectar.setText(recursos
                .getString("ComPortaView.jButtonOKConectar.text"));
        buttonCancelar.setText(recursos
                .getString("ComPortaView.jButtonCancelarConectar.text"));
        labelSenha.setText(recursos
                .getString("ComPortaView.jLabel2.text"));
        labelTitulo.setText(recursos
                .getString("ComPortaView.jLabel3.text"));
        checkSalvarSenha.setText(recursos
                .getString("ComPortaView.jChkBoxSalvarSenha.text"));
    }

    /**
     * Finds the first item equal to the saved port name, ignoring case, and selects it. For
     * example, with [placeholder, COM1, COM3] and "com3", the index is 2. A null or unknown name
     * finds nothing and selects the placeholder.
     */
    public void selecionaPortaCOMsalva(String portaCOMsalva) {

        int itemCount = jComboBoxPortas.getItemCount();
        int indice = -1;
        for (int i = 0; i < itemCount; i++) {
            if ( ((String) jComboBoxPortas.getItemAt(i)).equalsIgnoreCase(portaCOMsalva) ) {
                indice = i;
                break;
            }
        }

        // Index 0 is the placeholder, so a match there is treated like no match.
        if (indice > 0) {
            jComboBoxPortas.setSelectedIndex(indice);
        } else {
            jComboBoxPortas.setSelectedIndex(0);
        }
    }

    /**
     * Builds the components with "null" texts that traduzirTextos overwrites, wires the key and
     * button listeners, and lays everything out with absolute pixel sizes.
     */
    private void inicializarComponentes() {

        labelMensagem = new JLabel();
        painelConteudo = new JPanel();
        labelIcone = new JLabel();
        labelPorta = new JLabel();
        jComboBoxPortas = new JComboBox<>();
        buttonConectar = new JButton();
        buttonCancelar = new JButton();
        separador = new JSeparator();
        labelSenha = new JLabel();
        labelTitulo = new JLabel();
        checkSalvarSenha = new JCheckBox();
        campoSenha = new JPasswordField();

        labelMensagem.setText("null");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("null");
        setResizable(false);

        painelConteudo.setBackground(new Color(255, 250, 250));

        labelIcone.setIcon(new ImageIcon(getClass().getResource("/figuras/usb.png"))); // NOI18N

        labelPorta.setText("null");
        labelPorta.setAlignmentX(0.3F);

        // Starts with only the placeholder at index 0; real ports are added by carregaPortas.
        jComboBoxPortas.setModel(new DefaultComboBoxModel<>(
                new String[]{
                    recursos.getString("ComportaView.selecione.porta")
        }));
        // Uses keyPressed here while the checkbox and password field use keyTyped; each compares
        // the key character with Enter.
        jComboBoxPortas.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                onEnterPorta(evt);
            }
        });

        buttonConectar.setText("null");
        buttonConectar.setName(""); // NOI18N
        buttonConectar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onConectar(evt);
            }
        });

        buttonCancelar.setText("null");
        buttonCancelar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onCancelar(evt);
            }
        });

        labelSenha.setText("null");

        labelTitulo.setFont(new Font("Arial", 1, 18)); // NOI18N
        labelTitulo.setText("null");
        checkSalvarSenha.setBackground(new Color(255, 250, 250));
        checkSalvarSenha.setText("null");
        checkSalvarSenha.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                onEnterCheckbox(evt);
            }
        });

        // The width of 6 is overridden by the 60-pixel width the layout gives this field.
        campoSenha.setPreferredSize(new Dimension(6, 22));
        campoSenha.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyTyped(java.awt.event.KeyEvent evt) {
                filtrarDigitosSenha(evt);
            }
        });

        GroupLayout layout = new GroupLayout(painelConteudo);
        painelConteudo.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(100, 100, 100)
                        .addComponent(labelTitulo, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(labelIcone, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(labelPorta, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jComboBoxPortas, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE))
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(labelSenha, GroupLayout.PREFERRED_SIZE, 111, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(campoSenha, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))))
                .addGroup(layout.createSequentialGroup()
                        .addGap(80, 80, 80)
                        .addComponent(checkSalvarSenha, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                .addComponent(separador, GroupLayout.PREFERRED_SIZE, 289, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createSequentialGroup()
                        .addGap(40, 40, 40)
                        .addComponent(buttonConectar, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(buttonCancelar, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(labelTitulo, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(labelIcone, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addGroup(layout.createSequentialGroup()
                                        .addGap(14, 14, 14)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(labelPorta)
                                                .addComponent(jComboBoxPortas, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE))
                                        .addGap(9, 9, 9)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(labelSenha, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(campoSenha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                        .addComponent(checkSalvarSenha, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                        .addGap(10, 10, 10)
                        .addComponent(separador, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(buttonConectar, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                                .addComponent(buttonCancelar, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(27, Short.MAX_VALUE))
        );

        GroupLayout layoutJanela = new GroupLayout(getContentPane());
        getContentPane().setLayout(layoutJanela);
        layoutJanela.setHorizontalGroup(layoutJanela.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(painelConteudo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layoutJanela.setVerticalGroup(layoutJanela.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(painelConteudo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // Fixed size to match the absolute layout; the dialog is also not resizable.
        setSize(new Dimension(283, 233));
        setLocationRelativeTo(null);
    }

    /**
     * Fecha a janela de opções.
     *
     * @param event
     */
    private void onCancelar(ActionEvent event) {// GEN-FIRST:event_onCancelar
        // Closes without opening a connection.
        dispose();
}// GEN-LAST:event_onCancelar

    /**
     * Verifica a porta selecionada e a senha e chama o controle para abrir a
     * conexão com a central.
     *
     * @param event
     */
    private void onConectar(ActionEvent event) {// GEN-FIRST:event_onOK
        // Index 0 is the placeholder, so nothing was chosen.
        if (jComboBoxPortas.getSelectedIndex() == 0) {
            UtilMensagens.getUtil().mostraMensagem(
                    recursos.getString("ComPortaView.por.favor.selecione.porta"),
                    "", this, true);
        } else if (campoSenha.getText().length() != 4) {
            // Only a password of exactly four characters gets past this check.
            UtilMensagens.getUtil().mostraMensagem(
                    recursos.getString("ComPortaView.senha.deve.conter.4"),
                    "", this, true);
        } else {
            String portaSelecionada = jComboBoxPortas.getSelectedItem().toString();
            try {
                setCursor(new Cursor(Cursor.WAIT_CURSOR));
                // The typed password is not passed here; only the port name and the save-password
                // flag are.
                controleSerial.abrirConexao(portaSelecionada,
                        checkSalvarSenha.isSelected());
            } catch (InterruptedException ex) {
                // Both exception types are written to the log, which also shows the user an error
                // message.
                GeradorLog log = new GeradorLog(ex);
                log.salvarLog();
            } catch (Exception ex) {
                GeradorLog log = new GeradorLog(ex);
                log.salvarLog();
            } finally {
                // Restores the normal cursor whether the connection succeeded or failed.
                setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }// GEN-LAST:event_onOK

    /**
     * Filtrar os dígito da senha do painel de opção COM.
     *
     * @param event
     */
    private void filtrarDigitosSenha(KeyEvent event) {// Verifica se o valor digitado é um número
        // Enter submits the form, the same as the connect button.
        if (event.getKeyChar() == KeyEvent.VK_ENTER) {
            onConectar(null);
        } else if (event.getKeyChar() >= '0' && event.getKeyChar() <= '9') {
            // A digit is dropped once the field holds tamanhoMaximoSenha characters, unless text
            // is selected, since the typed digit then replaces the selection. For example, with a
            // limit of 4 and "1234" typed, another '5' is dropped.
            if ( (campoSenha.getSelectedText() == null)
                    && (campoSenha.getText().length() == tamanhoMaximoSenha.intValue()) ) {
                event.setKeyChar('\0');
            }
        } else {
            // Any other character is replaced by '\0' so it never reaches the field.
            event.setKeyChar('\0');
        }
    }// GEN-LAST:event_filtrarDigitosSenha

    /**
     * Tratar quando a tecla enter for presionada no combo da porta na janela de
     * opções COM.
     *
     * @param event
     */
    private void onEnterPorta(KeyEvent event) {
        // The event is unused by onConectar, so null is passed.
        if (event.getKeyChar() == KeyEvent.VK_ENTER) {
            onConectar(null);
        }
    }

    /**
     * Tratar quando a tecla enter for presionada no checkbox da janela de
     * opções COM.
     *
     * @param event
     */
    private void onEnterCheckbox(KeyEvent event) {
        // Same Enter behaviour as the port combo and password field.
        if (event.getKeyChar() == KeyEvent.VK_ENTER) {
            onConectar(null);
        }
    }

    /**
     * Carrega as portas encontradas no seletor de porta.
     *
     * @param portas
     */
    public void carregaPortas(List<String> portas) {
        // Rebuilds the list from scratch with the placeholder first, so index 0 stays the "no
        // port" entry.
        jComboBoxPortas.removeAllItems();
        jComboBoxPortas.addItem(recursos.getString("ComportaView.selecione.porta"));

        if (!portas.isEmpty()) {
            for (String porta : portas) {
                // Port names containing "LPT" are left out of the list.
                if (!porta.contains("LPT")) {
                    jComboBoxPortas.addItem(porta);
                }
            }
            // Resets the selection to the placeholder, so the user must pick a port explicitly.
            jComboBoxPortas.setSelectedIndex(0);
        }
    }

    /**
     * Carrega o campo de senha com a senha informada.
     *
     * @param senha
     */
    public void carregaSenha(String senha) {
        // Fills the field directly, without the digit and length filter used while typing.
        campoSenha.setText(senha);
    }

    /**
     * Marca ou desmarca a opção de salvar a senha.
     *
     * @param chk Verdadeiro caso queira persistir a senha.
     */
    public void carregaSalvarSenha(boolean chk) {
        // Sets the flag that onConectar passes to abrirConexao.
        checkSalvarSenha.setSelected(chk);
    }

    /**
     * @return A senha digitada no campo de senha.
     */
    public String getsenha() {
        // Returns the field's text as a String, so it can be read before or after onConectar.
        return campoSenha.getText();
    }

    /**
     * @return A porta COM selecionada.
     */
    public String getPortaCOM() {
        // Returns the placeholder text when no real port is selected.
        return (String) jComboBoxPortas.getSelectedItem();
    }
}

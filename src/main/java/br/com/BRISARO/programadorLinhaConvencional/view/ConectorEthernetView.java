package br.com.BRISARO.programadorLinhaConvencional.view;

import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.UtilMensagens;
import br.com.BRISARO.programadorLinhaConvencional.Util.UtilValidacaoDeCampos;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleEthernet;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumTipoDeDadosTextField;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class ConectorEthernetView extends JDialog {

 JFrame frame;
 
 ControleEthernet controle;
 
   private JButton cancelButton;
    private JButton okButton;
    private JButton searchButton;
    
    private JCheckBox savePasswordCheckBox;
    
    private JLabel iconLabel;
    private JLabel titleLabel;
    private JLabel unusedLabel;
    private JLabel ipLabel;
    private JLabel passwordLabel;
    private JLabel portLabel;
    private JPanel panel;
    private JSeparator separator;
    private JTextField ipTextField;
    private JTextField portTextField;
    private JPasswordField passwordField;
    
  
    
    public ConectorEthernetView(Frame parent, boolean modal, ControleEthernet contr) {
        super(parent, modal);
        frame = (JFrame)parent;
        initComponents();        
        this.controle = contr;        
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/figuras/ICONE.png")));        
    }
    
   
    
    public void carregaSenha(String senha){
        passwordField.setText(senha);
    }
    
    public void carregaPorta(String porta){
        portTextField.setText(porta);
    }
    
    public void carregaIP(String ip){
        ipTextField.setText(ip);
    }
    
    public void carregaSalvarSenha(boolean chk){
        savePasswordCheckBox.setSelected(chk);
    }
    
    public String getsenha(){
        return passwordField.getText();
    }
            
    private void initComponents() {

        unusedLabel = new JLabel();
        panel = new JPanel();
        portLabel = new JLabel();
        okButton = new JButton();
        cancelButton = new JButton();
        separator = new JSeparator();
        passwordLabel = new JLabel();
        titleLabel = new JLabel();
        savePasswordCheckBox = new JCheckBox();
        passwordField = new JPasswordField();
        portTextField = new JTextField();
        ipLabel = new JLabel();
        ipTextField = new JTextField();
        searchButton = new JButton();
        iconLabel = new JLabel();

        unusedLabel.setText("jLabel6");

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Comunicação");
        setResizable(false);

        panel.setBackground(new Color(255, 250, 250));
        panel.setLayout(null);

        portLabel.setText("Porta:");
        portLabel.setAlignmentX(0.3F);
        panel.add(portLabel);
        portLabel.setBounds(80, 70, 30, 20);

        okButton.setIcon(new ImageIcon(getClass().getResource("/figuras/button_ok_1.png"))); // NOI18N
        okButton.setText("OK");
        okButton.setName(""); // NOI18N
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                conectar(evt);
            }
        });
        panel.add(okButton);
        okButton.setBounds(80, 180, 90, 30);

        cancelButton.setIcon(new ImageIcon(getClass().getResource("/figuras/button_cancel.png"))); // NOI18N
        cancelButton.setText("Cancelar");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelar(evt);
            }
        });
        panel.add(cancelButton);
        cancelButton.setBounds(190, 180, 100, 30);
        panel.add(separator);
        separator.setBounds(0, 168, 390, 2);

        passwordLabel.setText("Senha de instalador:");
        panel.add(passwordLabel);
        passwordLabel.setBounds(80, 100, 110, 20);

        titleLabel.setFont(new Font("Arial", 1, 18)); // NOI18N
        titleLabel.setText("Conectar");
        panel.add(titleLabel);
        titleLabel.setBounds(130, 10, 90, 20);

        savePasswordCheckBox.setBackground(new Color(255, 250, 250));
        savePasswordCheckBox.setText("Salvar senha");
        panel.add(savePasswordCheckBox);
        savePasswordCheckBox.setBounds(80, 130, 100, 20);

        passwordField.setPreferredSize(new Dimension(6, 22));
        passwordField.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                passwordKeyTyped(evt);
            }
        });
        panel.add(passwordField);
        passwordField.setBounds(230, 100, 60, 22);

        portTextField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                portKeyPressed(evt);
            }
            public void keyTyped(KeyEvent evt) {
                portKeyTyped(evt);
            }
        });
        panel.add(portTextField);
        portTextField.setBounds(230, 70, 60, 20);

        ipLabel.setText("IP:");
        ipLabel.setAlignmentX(0.3F);
        panel.add(ipLabel);
        ipLabel.setBounds(80, 40, 20, 14);

        ipTextField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                ipKeyPressed(evt);
            }
            public void keyTyped(KeyEvent evt) {
                ipKeyTyped(evt);
            }
        });
        panel.add(ipTextField);
        ipTextField.setBounds(120, 40, 170, 20);

        searchButton.setIcon(new ImageIcon(getClass().getResource("/figuras/xmag.png"))); // NOI18N
        searchButton.setToolTipText("Pesquisar");
        searchButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                pesquisarIP(evt);
            }
        });
        panel.add(searchButton);
        searchButton.setBounds(290, 38, 30, 20);

        iconLabel.setIcon(new ImageIcon(getClass().getResource("/figuras/Internet Connection Tools.png"))); // NOI18N
        panel.add(iconLabel);
        iconLabel.setBounds(10, 40, 60, 80);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panel, GroupLayout.PREFERRED_SIZE, 355, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(panel, GroupLayout.PREFERRED_SIZE, 218, GroupLayout.PREFERRED_SIZE)
        );

        setSize(new Dimension(363, 256));
        setLocationRelativeTo(null);
    }
    
    private void cancelar(java.awt.event.ActionEvent evt) {
     controle.setParametrosParaConexaoOK(false);
     this.dispose();
    }
        
    private void conectar(java.awt.event.ActionEvent evt) {
        controle.setParametrosParaConexaoOK(false);
        if(passwordField.getText().length() !=4 && passwordField.getText().length() != 6){
           UtilMensagens.getUtil().mostraMensagem("A senha deve conter 4 ou 6 dígitos.", "", this, true);        
        }else if(ipTextField.getText().equals("")){
            UtilMensagens.getUtil().mostraMensagem("Configure o IP.","", this, true);
        }else if(portTextField.getText().equals("")){
            UtilMensagens.getUtil().mostraMensagem("Configure a porta.","", this, true);
        }else{
            String porta = portTextField.getText();
            String IP = ipTextField.getText();
            
            try {
                this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                controle.abrirConexao(porta, IP, savePasswordCheckBox.isSelected()); 
                // Só com a conexão configurada quem abriu a tela segue para conectar.
                controle.setParametrosParaConexaoOK(true);
            } catch (InterruptedException ex) {
                new GeradorLog(ex).salvarLog();
           
          } catch (Exception ex) {
                new GeradorLog(ex).salvarLog();
          } finally {
                this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          }
        }                
    }
    
    private void passwordKeyTyped(java.awt.event.KeyEvent evt) {        
        if(evt.getKeyChar() == KeyEvent.VK_ENTER)
            conectar(null);       
        else if (evt.getKeyChar() < KeyEvent.VK_0 || evt.getKeyChar() > KeyEvent.VK_9) 
            evt.setKeyChar('\u0000');
        else if (passwordField.getSelectedText() == null && passwordField.getText().length() == 6)
            evt.setKeyChar('\u0000');        
    }
    
    private void ipKeyPressed(java.awt.event.KeyEvent evt) {
        UtilValidacaoDeCampos.getUtilValidacaoDeCampos().eliminarCtrl_C_V(evt);
    }
    
    private void ipKeyTyped(java.awt.event.KeyEvent evt) {
        if(evt.getKeyChar() == KeyEvent.VK_ENTER)
            conectar(null);    
    }
    
    private void pesquisarIP(java.awt.event.ActionEvent evt) {            
       controle.abrirTelaPesquisa(frame);
    }
    
    
    private void portKeyPressed(java.awt.event.KeyEvent evt) {
        UtilValidacaoDeCampos.getUtilValidacaoDeCampos().eliminarCtrl_C_V(evt);        
    }
    
    private void portKeyTyped(java.awt.event.KeyEvent evt) {
        if(evt.getKeyChar() == KeyEvent.VK_ENTER)
            conectar(null); 
        else
            UtilValidacaoDeCampos.getUtilValidacaoDeCampos().limitarNumMaxDigitosTxtFld(evt, EnumTipoDeDadosTextField.NUMEROS, 4);
    }
           
    
}

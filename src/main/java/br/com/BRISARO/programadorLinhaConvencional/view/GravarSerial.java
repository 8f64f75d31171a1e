/*
 * Dialog that asks for a numeric serial twice. When both entries match and reach numeroDigitos (9)
 * characters, it hands the repeated value to IControleCentral.gravarSerial. Labels come from a
 * per-language ResourceBundle, which the constructor loads before initComponents builds the
 * widgets and wires focus and key listeners to the two password fields. Typing in the first field
 * empties the second and sets the status icon to no.png; typing in the second compares both fields
 * and shows yes.png or no.png. On OK, a mismatch shows a message and clears both fields, and
 * because the window close button does nothing, fecharTela is what disposes the dialog.
 */
package br.com.BRISARO.programadorLinhaConvencional.view;

import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.Util.UtilMensagens;
import br.com.BRISARO.programadorLinhaConvencional.Util.UtilValidacaoDeCampos;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleIdioma;
import br.com.BRISARO.programadorLinhaConvencional.controller.central.IControleCentral;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumTipoDeDadosTextField;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Dialog where the serial number is typed twice. campoSerial is the first field, under
 * labelNumeroSerie, and campoRepitaSerial is the repeat field, under labelRepita. Runnable lets run()
 * show it.
 */
public class GravarSerial extends JDialog implements ControleIdioma, Runnable {	

	/**
	 * Static, so every GravarSerial instance shares it, and each constructor replaces it with the
	 * bundle for the current system language.
	 */
	private static ResourceBundle bundle;
	/**
	 * Name given to both password fields. validarCampoMestreAoPerderFoco and atualizarIconeSenha
	 * act only on components whose name contains it.
	 */
	private final String nomeCampoMestre = "Mestre";
	/**
	 * Minimum length for a serial to be saved. The key limiters receive numeroDigitos + 1, that is
	 * 10.
	 */
	private int numeroDigitos = 9;
	/**
	 * Receives the confirmed serial through gravarSerial. The constructors also read
	 * getCentral().getModelo() from it, so it must not be null.
	 */
	private IControleCentral controleCentral;
	private JButton botaoOk;
	private JLabel labelTitulo;
	private JLabel labelRepita;
	private JLabel labelOrientacao;
	private JLabel labelNumeroSerie;
	private JLabel labelIcone;
	private JPanel painelPrincipal;
	private JPanel painelSerie;
	private JPasswordField campoRepitaSerial;
	private JPasswordField campoSerial;

	/**
	 * Cria a janela de confirmação e gravação do número de série.
	 * 
	 * @param parent
	 * @param modal
	 */
	public GravarSerial(Dialog parent, boolean modal, IControleCentral controleCentral) throws Exception {
		super(parent, modal);

		this.controleCentral = controleCentral;
		// The bundle must be loaded before initComponents, which reads GravarSerial.* keys from
		// it. The base name is suffixed with the language from getIdiomaDoSistema, and a missing
		// bundle or key makes getBundle or getString throw, which fails construction.
		bundle = ResourceBundle.getBundle("internacionalizacao/GravarSerial"
				+ this.getIdiomaDoSistema());
		initComponents();
		
		if(this.controleCentral.getCentral().getModelo() == 59) {
		}
			
		// Runs after initComponents because labelOrientacao only exists from then on. It replaces
		// the "jLabel2" placeholder text.
		labelOrientacao.setText(bundle
				.getString("GravarSerial.MensagemOrientacao"));

		this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/figuras/ICONE.png")));

	}

	/**
	 * Cria a janela de confirmação e gravação do número de série.
	 * 
	 * @param parent
	 * @param modal
	 */
	public GravarSerial(Frame parent, boolean modal, IControleCentral controleCentral) throws Exception {
		// Same steps as the Dialog-owner constructor, for a Frame owner.
		super(parent, modal);

		this.controleCentral = controleCentral;
		bundle = ResourceBundle.getBundle("internacionalizacao/GravarSerial"
				+ this.getIdiomaDoSistema());
		initComponents();
		
		if(this.controleCentral.getCentral().getModelo() == 59) {
		}
			
		labelOrientacao.setText(bundle
				.getString("GravarSerial.MensagemOrientacao"));

		this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/figuras/ICONE.png")));

	}
	
	/**
	 * Focus-lost check for the first field, reached through validarCampoMestreAoPerderFoco.
	 */
	public void validarSenhaMestreComNoveDigitos(FocusEvent evt){
		
		JTextField campo = (JTextField) evt.getComponent();

		// Rejects, for example, "12345" (5 characters, under 9), and also any entry that differs
		// from a repeat field already holding exactly 9 characters. In those cases the repeat
		// field is emptied and focus returns to the field that lost it.
		if (campo.getText().length() < this.numeroDigitos
				|| (!String.copyValueOf(this.campoRepitaSerial.getPassword()).equals(
						campo.getText()) && String.copyValueOf(
						this.campoRepitaSerial.getPassword()).length() == this.numeroDigitos)
				|| (campo.getText().length() == 0 && this.campoRepitaSerial
						.getPassword().equals(((JPasswordField) campo).getPassword()))) {
							

			// limpa o campo senha
			this.campoRepitaSerial.setText("");
			// foca o cursor no campo
			campo.requestFocus();
			
		}else if(String.copyValueOf(
				this.campoRepitaSerial.getPassword()).equals(String.copyValueOf(
						((JPasswordField) campo).getPassword()))){
			
		}
	}
	
	/**
	 * Focus-lost check for a confirmation field. A partial entry of 1 to 8 characters empties
	 * campoRepitaSerial and refocuses the field. An empty or full-length entry that differs from
	 * campoSerial is itself emptied and refocused.
	 */
	public void validarConfirmacaoSenhaMestreComQuatroDigitos(FocusEvent evt){
		JTextField campo = (JTextField) evt.getComponent();

		if (campo.getText().length() < this.numeroDigitos && campo.getText().length() != 0) {

			// limpa o campo senha
			this.campoRepitaSerial.setText("");
			// foca o cursor no campo
			campo.requestFocus();
		} else if (!String.copyValueOf(
				((JPasswordField) campo).getPassword()).equals(
				String.copyValueOf(this.campoSerial.getPassword()))) {

			campo.setText("");
			((JPasswordField) campo).requestFocus();
		}
	}
	
	/**
	 * Sets the status icon next to the repeat field. With no key event it shows yes.png. Otherwise
	 * it shows yes.png for acao true or no.png for false, but only when the event came from a
	 * field whose name contains nomeCampoMestre.
	 */
	private void atualizarIconeSenha(boolean acao, KeyEvent evt) {

		if(evt == null)
			this.labelIcone.setIcon((new javax.swing.ImageIcon(getClass().getResource("/figuras/yes.png"))));
		else{
			if (acao == true) {
				if (((JTextField) evt.getComponent()).getName().contains(this.nomeCampoMestre))
					this.labelIcone
							.setIcon(new javax.swing.ImageIcon(getClass().getResource(
									"/figuras/yes.png")));
			} else {
				if (((JTextField) evt.getComponent()).getName().contains(this.nomeCampoMestre))
					this.labelIcone
							.setIcon(new javax.swing.ImageIcon(getClass().getResource(
									"/figuras/no.png")));
			}
		}
	}
	
	/**
	 * Resets the form after a failed confirmation: both fields are emptied, focus goes to the
	 * first field and the icon is set to no.png.
	 */
	public void apagarValoresDigitados(){
		this.campoSerial.setText("");
		this.campoRepitaSerial.setText("");
		this.campoSerial.grabFocus();
		labelIcone
		.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				"/figuras/no.png")));
	}
	
	/**
	 * Torna visível a janela.
	 */
	public void run() {

		// For a modal dialog, setVisible(true) blocks the caller until the dialog is hidden or
		// disposed, so whoever runs this waits for the user.
		this.setVisible(true);
	}

	/**
	 * @see ControleIdioma#getIdiomaDoSistema()
	 */
	public String getIdiomaDoSistema() {
		// Suffix appended to the bundle base name in the constructors.
		return Util.getUtil().getIdiomaDoSistema();
	}

	public void fecharTela() {

		// Releases the dialog's window. The title-bar close button is set to do nothing, so the
		// user cannot close the dialog that way.
		this.dispose();
	}

	private void initComponents() {
		painelPrincipal = new JPanel();
		botaoOk = new JButton();
		painelSerie = new JPanel();
		labelNumeroSerie = new JLabel();
		campoSerial = new JPasswordField();
		campoRepitaSerial = new JPasswordField();
		labelRepita = new JLabel();
		labelIcone = new JLabel();
		labelTitulo = new JLabel();
		labelOrientacao = new JLabel();

		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setResizable(false);

		painelPrincipal.setBackground(new Color(255, 250, 250));

		botaoOk.setText("OK");
		botaoOk.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				clicarBotaoOk(evt);
			}
		});
		// The action listener fires for mouse clicks and for keyboard activation of the button,
		// and runs the save check.
		botaoOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				confirmarSerial(evt);
			}
		});

		painelSerie.setBackground(new Color(255, 250, 250));
		painelSerie.setBorder(BorderFactory.createTitledBorder(null, bundle
				.getString("GravarSerial.Numero.Serie"),
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION,
				new Font("SansSerif", 1, 12)));

		labelNumeroSerie.setFont(new Font("SansSerif", 0, 12));
		labelNumeroSerie.setText(bundle.getString("GravarSerial.Numero.Serie"));

		this.campoSerial.setToolTipText("");
		// Both fields get the same name, so the name-based checks treat them alike.
		this.campoSerial.setName(nomeCampoMestre);
		this.campoSerial
				.addFocusListener(new java.awt.event.FocusAdapter() {
					public void focusLost(java.awt.event.FocusEvent evt) {
						validarCampoMestreAoPerderFoco(evt);
					}
				});
		// On each keystroke, keyPressed goes to eliminarCtrl_C_V and keyTyped applies the numeric
		// length limit. keyReleased empties the repeat field, so any change to the serial forces
		// the user to type the confirmation again.
		this.campoSerial
				.addKeyListener(new java.awt.event.KeyAdapter() {
					public void keyPressed(java.awt.event.KeyEvent evt) {
						bloquearCtrlCVSerial(evt);
					}

					public void keyReleased(java.awt.event.KeyEvent evt) {
						resetarSenhaMestre(evt);
					}

					public void keyTyped(java.awt.event.KeyEvent evt) {
						limitarDigitosSerie(evt);
					}
				});

		this.campoRepitaSerial.setBackground(new Color(255, 250, 250));
		this.campoRepitaSerial.setName(nomeCampoMestre);
		this.campoRepitaSerial.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				validarConfirmacaoAoPerderFoco(evt);
			}
		});
		// After every keystroke, keyReleased compares both fields and updates the status icon. The
		// other two handlers mirror those of the first field.
		this.campoRepitaSerial.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyPressed(java.awt.event.KeyEvent evt) {
				bloquearCtrlCVSenha(evt);
			}

			public void keyReleased(java.awt.event.KeyEvent evt) {
				atualizarIconeAoDigitar(evt);
			}

			public void keyTyped(java.awt.event.KeyEvent evt) {
				limitarDigitosSenha(evt);
			}
		});

		labelRepita.setFont(new Font("SansSerif", 0, 12));
		labelRepita.setText(bundle.getString("GravarSerial.repita"));

		labelIcone.setBackground(new Color(255, 250, 250));
		labelIcone.setFont(new java.awt.Font("SansSerif", 0, 11));
		// Starts with the AMARELO.png icon until the first keystroke swaps it for yes.png or
		// no.png. The blank text keeps some width beside the icon.
		labelIcone
				.setIcon(new javax.swing.ImageIcon(getClass().getResource(
						"/figuras/AMARELO.png")));
		labelIcone.setText("        ");

		// Horizontally: labels in one column, a fixed 44 px gap, both fields at 88 px wide, then
		// the status icon. Vertically, each label sits on its field's baseline, with the icon on
		// the repeat row.
		GroupLayout painelSerieLayout = new GroupLayout(painelSerie);
		painelSerie.setLayout(painelSerieLayout);

		painelSerieLayout
				.setHorizontalGroup(painelSerieLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								painelSerieLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												painelSerieLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(
																labelNumeroSerie)
														.addComponent(
																labelRepita))
										.addGap(44, 44, 44)
										.addGroup(
												painelSerieLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING,
																false)
														.addComponent(
																campoSerial,
																GroupLayout.PREFERRED_SIZE,
																88,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																campoRepitaSerial,
																GroupLayout.PREFERRED_SIZE,
																88,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(labelIcone).addContainerGap(
												-1, Short.MAX_VALUE)));
		painelSerieLayout
				.setVerticalGroup(painelSerieLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								painelSerieLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												painelSerieLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																labelNumeroSerie)
														.addComponent(
																campoSerial,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												painelSerieLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(labelRepita)
														.addComponent(
																campoRepitaSerial,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(labelIcone))
										.addContainerGap()));

		labelTitulo.setFont(new java.awt.Font("Tahoma", 1, 14));
		labelTitulo.setHorizontalAlignment(SwingConstants.CENTER);		
			labelTitulo.setText("Confirmar n\u00famero de s\u00e9rie (NS)");
	

		labelOrientacao.setFont(new Font("Tahoma", 1, 11)); // NOI18N
		labelOrientacao.setHorizontalAlignment(SwingConstants.CENTER);
		// Placeholder only; the constructor replaces it with the bundle's orientation message.
		labelOrientacao.setText("jLabel2");

		GroupLayout painelPrincipalLayout = new GroupLayout(painelPrincipal);
		painelPrincipal.setLayout(painelPrincipalLayout);
		painelPrincipalLayout.setHorizontalGroup(painelPrincipalLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						painelPrincipalLayout.createSequentialGroup().addGroup(
								painelPrincipalLayout.createParallelGroup(
										GroupLayout.Alignment.LEADING).addGroup(
										painelPrincipalLayout
												.createSequentialGroup()
												.addGap(173, 173, 173)
												.addComponent(botaoOk,
														GroupLayout.PREFERRED_SIZE,
														80,
														GroupLayout.PREFERRED_SIZE))
										.addGroup(
												painelPrincipalLayout
														.createSequentialGroup()
														.addGap(46, 46, 46)
														.addComponent(
																painelSerie,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))).addContainerGap(
										46, Short.MAX_VALUE)).addComponent(
						labelOrientacao, GroupLayout.Alignment.TRAILING,
						GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE).addComponent(labelTitulo,
						GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
						Short.MAX_VALUE));
		painelPrincipalLayout
				.setVerticalGroup(painelPrincipalLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								painelPrincipalLayout
										.createSequentialGroup()
										.addContainerGap()
										.addComponent(labelTitulo)
										.addGap(18, 18, 18)
										.addComponent(
												labelOrientacao,
												GroupLayout.PREFERRED_SIZE, 38,
												GroupLayout.PREFERRED_SIZE)
										.addGap(18, 18, 18)
										.addComponent(
												painelSerie,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED,
												16, Short.MAX_VALUE)
										.addComponent(botaoOk).addContainerGap()));

		GroupLayout layout = new GroupLayout(this.getContentPane());
		this.getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(painelPrincipal,
				GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addComponent(painelPrincipal,
				GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
				Short.MAX_VALUE));

		// Fixed 438 by 284 size, centred on the screen because the location is set relative to
		// null.
		this.setSize(new Dimension(438, 284));
		this.setLocationRelativeTo(null);
	}

	private void clicarBotaoOk(MouseEvent evt) {
	}

	private void confirmarSerial(ActionEvent evt) {

		try {
			// Saves only when both entries are equal and at least numeroDigitos long. For example,
			// "123456789" twice passes, while "12345678" twice, or "123456789" against
			// "123456780", shows the mismatch message.
			if (String.copyValueOf(this.campoRepitaSerial.getPassword()).equals(String.copyValueOf(this.campoSerial.getPassword())) && this.campoRepitaSerial.getPassword().length >= numeroDigitos) {
				// getText() returns the repeat field's content, which equals the first field at
				// this point.
				this.controleCentral.gravarSerial(this.campoRepitaSerial.getText());
			}else{
				UtilMensagens.getUtil().mostraMensagem(
						bundle.getString("GravarSerial.digite.novamente"),
						bundle.getString("GravarSerial.nao.confere"), this, true);
				// Both entries are cleared after the message, so the user retypes from the first
				// field.
				this.apagarValoresDigitados();
			}
		} catch (Exception e) {
			e.printStackTrace(System.err);
			new GeradorLog(e).salvarLog();
		}
	}

	private void validarCampoMestreAoPerderFoco(FocusEvent evt) {
		// campoSerial's name is set to nomeCampoMestre in initComponents, so its focus loss
		// reaches the nine-digit check.
		if (((JTextField) evt.getComponent()).getName().contains(nomeCampoMestre))
			this.validarSenhaMestreComNoveDigitos(evt);
	}

	private void bloquearCtrlCVSerial(KeyEvent evt) {
		UtilValidacaoDeCampos.getUtilValidacaoDeCampos()
				.eliminarCtrl_C_V(evt);
	}

	private void resetarSenhaMestre(KeyEvent evt) {
		
		// Any key release in the first field discards the confirmation and sets the icon to
		// no.png, since evt is never null here.
		this.campoRepitaSerial.setText("");
		this.atualizarIconeSenha(false, evt);
		if(this.campoSerial.getPassword().length >= numeroDigitos){
			
		}
	}

	private void limitarDigitosSerie(KeyEvent evt) {
		
		// Passes numeroDigitos + 1 (10) with the NUMEROS data type to the shared limiter.
		UtilValidacaoDeCampos.getUtilValidacaoDeCampos().limitarNumMaxDigitosTxtFld(evt,
				EnumTipoDeDadosTextField.NUMEROS, (numeroDigitos + 1));
	}

	private void validarConfirmacaoAoPerderFoco(FocusEvent evt) {
		// Runs the confirmation check only for a component named exactly "confirmarSenhaMestre".
		if (((JTextField) evt.getComponent()).getName().equals(
				"confirmarSenhaMestre"))
			this.validarConfirmacaoSenhaMestreComQuatroDigitos(evt);
	}

	private void bloquearCtrlCVSenha(KeyEvent evt) {
		UtilValidacaoDeCampos.getUtilValidacaoDeCampos()
				.eliminarCtrl_C_V(evt);
	}

	private void atualizarIconeAoDigitar(KeyEvent evt) {
		// Compares the full contents after each key release. For example, typing "123" into the
		// repeat field while the first holds "123456789" shows no.png, and completing the match
		// shows yes.png.
		if (String.copyValueOf(this.campoRepitaSerial.getPassword()).equals(
				String.copyValueOf(this.campoSerial.getPassword())))
			this.atualizarIconeSenha(true, evt);
		else
			this.atualizarIconeSenha(false, evt);
	}

	private void limitarDigitosSenha(KeyEvent evt) {
		// Same limit of 10 as the first field.
		UtilValidacaoDeCampos.getUtilValidacaoDeCampos().limitarNumMaxDigitosTxtFld(evt,
				EnumTipoDeDadosTextField.NUMEROS, numeroDigitos + 1);
	}
	 
}

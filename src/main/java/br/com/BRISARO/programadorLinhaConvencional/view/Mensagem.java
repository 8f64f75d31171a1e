/*
 * Shows a small message dialog with an icon, one or two lines of text and an OK button that
 * disposes it. All widgets sit at absolute positions on null layouts. mostraMensagem swaps the
 * icon, texts and title, and then run() or a direct setVisible call displays the dialog.
 */
package br.com.BRISARO.programadorLinhaConvencional.view;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class Mensagem extends JDialog implements Runnable {

	private JButton botaoOk;
	private JLabel labelLogo;
	private JLabel labelIcone;
	private JLabel labelTexto1;
	private JLabel labelTexto2;
	private JPanel painelPrincipal;

	/**
	 * Cria uma nova janela de mensagem.
	 * 
	 * @param parent
	 * @param modal
	 */
	public Mensagem(Dialog parent, boolean modal) {
		super(parent, modal);

		initComponents();

		this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/figuras/ICONE.png")));
	}
	
	/**
	 * Cria uma nova janela de mensagem.
	 * 
	 * @param parent
	 * @param modal
	 */
	public Mensagem(Frame parent, boolean modal) {
		super(parent, modal);

		initComponents();

		this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/figuras/ICONE.png")));
	}

	private void initComponents() {
		painelPrincipal = new JPanel();
		labelIcone = new JLabel();
		labelTexto1 = new JLabel();
		botaoOk = new JButton();
		labelTexto2 = new JLabel();
		labelLogo = new JLabel();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setResizable(false);

		// With null layouts, the setBounds calls below fix every position and size.
		getContentPane().setLayout(null);

		painelPrincipal.setBackground(new Color(255, 250, 250));
		painelPrincipal.setLayout(null);

		// Default icon until mostraMensagem supplies another resource path.
		labelIcone.setIcon(new javax.swing.ImageIcon(getClass().getResource("/figuras/Error_64x64.png")));
		painelPrincipal.add(labelIcone);
		labelIcone.setBounds(15, 35, 64, 64);

		labelTexto1.setBackground(new Color(255, 248, 220));
		labelTexto1.setFont(new java.awt.Font("Arial", 1, 11));
		labelTexto1.setText("texto1");
		painelPrincipal.add(labelTexto1);
		labelTexto1.setBounds(90, 50, 330, 14);

		botaoOk.setText("OK");
		botaoOk.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				clicarBotaoOk(evt);
			}
		});
		botaoOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				fecharMensagem(evt);
			}
		});
		painelPrincipal.add(botaoOk);
		botaoOk.setBounds(320, 110, 80, 23);

		labelTexto2.setBackground(new Color(255, 248, 220));
		labelTexto2.setFont(new java.awt.Font("Arial", 1, 11));
		labelTexto2.setText("texto 2");
		painelPrincipal.add(labelTexto2);
		labelTexto2.setBounds(90, 70, 330, 14);

		labelLogo.setHorizontalAlignment(SwingConstants.CENTER);
		labelLogo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/figuras/Logo 80_332x149.png")));
		painelPrincipal.add(labelLogo);
		// The logo is added last, so Swing paints it beneath the icon, texts and button that were
		// added before it.
		labelLogo.setBounds(0, 0, 430, 140);

		getContentPane().add(painelPrincipal);
		painelPrincipal.setBounds(0, 0, 420, 150);

		setSize(new Dimension(449, 181));
		setLocationRelativeTo(null);
	}

	private void clicarBotaoOk(MouseEvent evt) {
	}

	private void fecharMensagem(ActionEvent evt) {

		// Makes the second line visible again before disposal, undoing any hide that
		// mostraMensagem did for a one-line message.
		this.labelTexto2.setVisible(true);
		this.dispose();
	}

	/**
	 * Replaces the "texto1" and "texto 2" placeholders. imagem is a classpath resource path such
	 * as "/figuras/Error_64x64.png". texto2 must not be null, because its length is read.
	 */
	public void mostraMensagem(String imagem, String texto1, String texto2,
			String titulo) {
		labelIcone.setIcon(new javax.swing.ImageIcon(getClass().getResource(
				imagem)));

		labelTexto1.setText(texto1);

		if (texto2.length() == 0) {
			labelTexto2.setVisible(false);
			// With one line, the text moves down 10 px, from y 50 to 60.
			labelTexto1.setBounds(labelTexto1.getX(), 60, labelTexto1.getWidth(), labelTexto1.getHeight());
		} else {
			labelTexto2.setText(texto2);
			labelTexto2.setVisible(true);
			// Puts the first line back at y 50 in case an earlier one-line call moved it to 60.
			labelTexto1.setBounds(labelTexto1.getX(), 50, labelTexto1.getWidth(), labelTexto1.getHeight());
		}

		setTitle(titulo);
	}

	/**
	 * Torna visível a janela.
	 */
	public void run() {

		// For a modal dialog, this blocks the caller until OK or the close button disposes the
		// dialog.
		this.setVisible(true);
	}

}

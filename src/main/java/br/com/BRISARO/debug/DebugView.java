package br.com.BRISARO.debug;

import br.com.BRISARO.programadorLinhaConvencional.Util.Util;

import java.awt.Frame;
import java.awt.Toolkit;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Janela de depuração: mostra, em hexadecimal, os bytes enviados (Tx) e recebidos (Rx) pela porta
 * serial. Há uma só janela, que a tela principal abre com seis cliques do botão direito no logotipo
 * e a Serial alimenta enquanto ela está visível.
 */
public class DebugView extends JFrame {

    private static DebugView instancia;

    private final ResourceBundle bundle;

    /**
     * Devolve a janela de depuração, criando-a na primeira chamada centralizada sobre o pai (que
     * pode ser null).
     */
    public static synchronized DebugView getMonitorarView(Frame pai) {
        if (instancia == null) {
            instancia = new DebugView(pai);
        }
        return instancia;
    }

    private DebugView(Frame pai) {
        bundle = ResourceBundle.getBundle("internacionalizacao/DebugView" + Util.getUtil().getIdiomaDoSistema());
        initComponents();
        setTitle(bundle.getString("DebugView.title"));
        setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/figuras/ICONE.png")));
        setLocationRelativeTo(pai);
    }

    /**
     * Acrescenta uma linha com a direção ("Tx" ou "Rx") e os bytes em hexadecimal. Pode ser chamado
     * de qualquer thread: a linha é escrita na thread da interface.
     */
    public void setDados(String direcao, byte[] dados) {
        StringBuilder linha = new StringBuilder(direcao).append(':');
        for (byte dado : dados) {
            linha.append(String.format(" %02X", dado));
        }
        linha.append('\n');
        SwingUtilities.invokeLater(() -> {
            jTextAreaDados.append(linha.toString());
            jTextAreaDados.setCaretPosition(jTextAreaDados.getDocument().getLength());
        });
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        jTextAreaDados = new javax.swing.JTextArea();

        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setTitle("Debug");
        setName("DebugView"); // NOI18N

        jScrollPane1.setName("jScrollPane1"); // NOI18N

        jTextAreaDados.setEditable(false);
        jTextAreaDados.setBackground(new java.awt.Color(255, 250, 250));
        jTextAreaDados.setFont(new java.awt.Font("Monospaced", 0, 12)); // NOI18N
        jTextAreaDados.setName("jTextAreaDados"); // NOI18N
        jScrollPane1.setViewportView(jTextAreaDados);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 576, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
                .addContainerGap())
        );

        pack();
    }

    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTextArea jTextAreaDados;
}

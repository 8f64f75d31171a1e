/*
 * Shows a settings dialog where the user picks the program language and, in a panel that starts
 * hidden, a report company name and image. The constructor builds a ControleConfiguracoesSistema
 * bound to this dialog, loads the resource bundle named by the language suffix that controller
 * reports, builds the components and then replaces their default texts with bundle strings. Saving
 * hands the company text and the selected language index to the controller. When the selection
 * differs from the current language, the parent frame is disposed and the program's main method is
 * run again. The combo index to suffix mapping (0 "_es", 1 "_pt", 2 "_en") is written out in both
 * the constructor and idiomaAlterado and must match the order of the combo entries.
 */
package br.com.BRISARO.programadorLinhaConvencional.view;

import br.com.BRISARO.programadorLinhaConvencional.controller.ControleConfiguracoesSistema;
import br.com.BRISARO.programadorLinhaConvencional.inicializador.ProgramadorLinhaConvencional;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class ConfiguracoesSistemaView extends  JDialog {

  /**
   * Loaded once in the constructor. It must be set before initComponents runs, because the
   * language combo model reads its entries from it.
   */
  private ResourceBundle bundle;
  /**
   * Created by the constructor with this dialog passed in. It supplies the current language, the
   * stored image and the image picker, and receives the saved settings.
   */
  ControleConfiguracoesSistema controle;
 
  
  /**
   * The parent must be a JFrame: it is cast here and later disposed when the language changes, so
   * any other Frame type fails with a ClassCastException at construction.
   */
  public ConfiguracoesSistemaView(Frame parent, boolean modal) throws Exception { 
        super(parent, modal);
        parentFrame = (JFrame) parent;
        
        controle = new ControleConfiguracoesSistema(this);
         
        
        // The bundle base name is the fixed prefix plus the controller's suffix. For example, a
        // suffix of "_en" loads "internacionalizacao/ConfiguracoesSistemaView_en". A missing
        // bundle makes ResourceBundle throw, and that escapes the constructor.
        bundle = ResourceBundle.getBundle("internacionalizacao/ConfiguracoesSistemaView" + controle.getIdiomaDoSistema());
            
        initComponents();
        // Runs after initComponents so the bundle strings overwrite the English placeholder texts
        // set there.
        applyTexts();
        
        // Called after pack() in initComponents. Its fixed size and position therefore replace the
        // packed size and the centering done there.
        centralizarJanela();
        // Asks the controller for an image scaled to the label's current width and height. On the
        // first display this is the stored report image.
        imageLabel.setIcon(new javax.swing.ImageIcon(controle.getImagem(imageLabel.getWidth(), imageLabel.getHeight())));
        imageLabel.updateUI();
        // Turns the current language suffix into a combo index in the order of the entries built
        // in initComponents. Any unknown suffix falls back to index 1, the Portuguese entry.
        switch (controle.getIdioma()) {
            case "_es":
                languageComboBox.setSelectedIndex(0);
                break;
            case "_en":
                languageComboBox.setSelectedIndex(2);
                break;
            case "_pt":
                languageComboBox.setSelectedIndex(1);
                break;
            default:
                languageComboBox.setSelectedIndex(1);
                break;
        }
    }
        
  /**
   * Every key must exist in the loaded bundle, or getString throws a MissingResourceException and
   * the dialog is never built. Some key names, such as jLabel4, do not match the field names they
   * fill.
   */
  private void applyTexts() {
    this.setTitle(bundle.getString("ConfiguracoesSistemaView.title"));
    titleLabel.setText(bundle.getString("ConfiguracoesSistemaView.jLabel4.text"));
    companyLabel.setText(bundle.getString("ConfiguracoesSistemaView.jLabel2.text"));
    imageCaptionLabel.setText(bundle.getString("ConfiguracoesSistemaView.jLabel3.text"));
    selectImageLabel.setText(bundle.getString("ConfiguracoesSistemaView.jLabelSelecioneImagem.text"));
    saveButton.setText(bundle.getString("ConfiguracoesSistemaView.SalvarButton.text"));
    cancelButton.setText(bundle.getString("ConfiguracoesSistemaView.CancelarButton.text"));
    languageTitleLabel.setText(bundle.getString("ConfiguracoesSistemaView.jLabelTituloConfiguracoesLinguagem.text"));
    languageLabel.setText(bundle.getString("ConfiguracoesSistemaView.jLabelConfiguracoesIdioma.text"));
  }
    
    /**
     * Builds three stacked panels inside contentPanel: the language panel, the button panel and
     * hiddenPanel, which holds the company field and the image. The English texts here are
     * placeholders that applyTexts replaces.
     */
    private void initComponents() {

        contentPanel = new JPanel();
        hiddenPanel = new JPanel();
        imagePanel = new JPanel();
        titleLabel = new JLabel();
        imageLabel = new JLabel();
        companyLabel = new JLabel();
        companyTextField = new JTextField();
        imageCaptionLabel = new JLabel();
        selectImageLabel = new JLabel();
        buttonPanel = new JPanel();
        saveButton = new JButton();
        cancelButton = new JButton();
        languagePanel = new JPanel();
        languageTitleLabel = new JLabel();
        languageLabel = new JLabel();
        languageComboBox = new JComboBox<>();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Language");
        setResizable(false);

        contentPanel.setBackground(new Color(255, 250, 250));

        hiddenPanel.setBackground(new Color(255, 250, 250));
        hiddenPanel.setPreferredSize(new Dimension(580, 534));

        imagePanel.setBackground(new Color(255, 250, 250));

        titleLabel.setFont(new Font("SansSerif", 1, 18)); // NOI18N
        titleLabel.setText("Report settings");

        companyLabel.setFont(new Font("SansSerif", 1, 12)); // NOI18N
        companyLabel.setText("Company:");

        imageCaptionLabel.setFont(new Font("SansSerif", 1, 12)); // NOI18N
        imageCaptionLabel.setText("Image:");

        selectImageLabel.setBackground(new Color(250, 250, 255));
        selectImageLabel.setFont(new Font("SansSerif", 3, 12)); // NOI18N
        selectImageLabel.setForeground(new Color(0, 100, 255));
        // Clicking this label opens the image picker. Hovering darkens its colour and leaving
        // restores it; both handlers use the RGB values set on the line above.
        selectImageLabel.setText("Click here and slect a 164x126 image jpeg or png extension.");
        selectImageLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                selecionarImagem(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                mouseEntered2(evt);
            }
            public void mouseExited(MouseEvent evt) {
                mouseExited2(evt);
            }
        });

        GroupLayout layout = new GroupLayout(imagePanel);
        imagePanel.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(139, 139, 139)
                        .addComponent(titleLabel))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(34, 34, 34)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(imageCaptionLabel)
                                .addGap(87, 87, 87)
                                .addComponent(imageLabel, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(companyLabel)
                                .addGap(18, 18, 18)
                                .addComponent(companyTextField, GroupLayout.PREFERRED_SIZE, 368, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(61, 61, 61)
                        .addComponent(selectImageLabel)))
                .addGap(34, 34, 34))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addComponent(titleLabel)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(companyLabel)
                    .addComponent(companyTextField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(imageCaptionLabel)
                    .addComponent(imageLabel, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(selectImageLabel, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE)
                .addGap(36, 36, 36))
        );

        GroupLayout layout1 = new GroupLayout(hiddenPanel);
        hiddenPanel.setLayout(layout1);
        layout1.setHorizontalGroup(
            layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout1.createSequentialGroup()
                .addComponent(imagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 47, Short.MAX_VALUE))
        );
        layout1.setVerticalGroup(
            layout1.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout1.createSequentialGroup()
                .addComponent(imagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );

        buttonPanel.setBackground(new Color(255, 250, 250));

        saveButton.setBackground(new Color(255, 250, 250));
        saveButton.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        saveButton.setIcon(new ImageIcon(getClass().getResource("/figuras/filesave_16x16.png"))); // NOI18N
        saveButton.setText("Save");
        saveButton.setHorizontalTextPosition(SwingConstants.CENTER);
        saveButton.setMaximumSize(new Dimension(83, 107));
        saveButton.setMinimumSize(new Dimension(83, 107));
        saveButton.setPreferredSize(new Dimension(83, 120));
        saveButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        saveButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                salvar(evt);
            }
        });

        cancelButton.setBackground(new Color(255, 250, 250));
        cancelButton.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        cancelButton.setIcon(new ImageIcon(getClass().getResource("/figuras/button_cancel.png"))); // NOI18N
        cancelButton.setText("Cancel");
        cancelButton.setHorizontalTextPosition(SwingConstants.CENTER);
        cancelButton.setMaximumSize(new Dimension(83, 107));
        cancelButton.setMinimumSize(new Dimension(83, 107));
        cancelButton.setPreferredSize(new Dimension(83, 120));
        cancelButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cancelar(evt);
            }
        });

        GroupLayout layout2 = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(layout2);
        layout2.setHorizontalGroup(
            layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout2.createSequentialGroup()
                .addGap(44, 44, 44)
                .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout2.setVerticalGroup(
            layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout2.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout2.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addGroup(layout2.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        languagePanel.setBackground(new Color(255, 250, 250));

        languageTitleLabel.setFont(new Font("SansSerif", 1, 18)); // NOI18N
        languageTitleLabel.setText("Language Settings");

        languageLabel.setFont(new Font("SansSerif", 1, 12)); // NOI18N
        languageLabel.setText("Language:");

        languageComboBox.setBackground(new Color(255, 250, 250));
        // The entry order (Spanish, Portuguese, English) defines the indexes that the
        // constructor's switch, idiomaAlterado and the saved value all rely on.
        languageComboBox.setModel(new DefaultComboBoxModel<>(new String[] { bundle.getString("ConfiguracoesSistemaView.espanhol"), bundle.getString("ConfiguracoesSistemaView.portugues"), bundle.getString("ConfiguracoesSistemaView.ingles") }));

        GroupLayout layout3 = new GroupLayout(languagePanel);
        languagePanel.setLayout(layout3);
        layout3.setHorizontalGroup(
            layout3.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout3.createSequentialGroup()
                .addGap(36, 36, 36)
                .addGroup(layout3.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout3.createSequentialGroup()
                        .addComponent(languageLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(languageComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(languageTitleLabel))
                .addContainerGap(247, Short.MAX_VALUE))
        );
        layout3.setVerticalGroup(
            layout3.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout3.createSequentialGroup()
                .addGap(38, 38, 38)
                .addComponent(languageTitleLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout3.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(languageLabel)
                    .addComponent(languageComboBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(16, Short.MAX_VALUE))
        );

        GroupLayout layout4 = new GroupLayout(contentPanel);
        contentPanel.setLayout(layout4);
        layout4.setHorizontalGroup(
            layout4.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout4.createSequentialGroup()
                .addComponent(hiddenPanel, GroupLayout.PREFERRED_SIZE, 557, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
            .addGroup(layout4.createSequentialGroup()
                .addGroup(layout4.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(languagePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout4.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addGap(49, 49, 49))
        );
        // hiddenPanel comes last, below the language and button panels. This lets the fixed
        // 298x232 size set in centralizarJanela show only the top two panels.
        layout4.setVerticalGroup(
            layout4.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout4.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(languagePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(hiddenPanel, GroupLayout.PREFERRED_SIZE, 255, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(34, Short.MAX_VALUE))
        );

        GroupLayout layout5 = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout5);
        layout5.setHorizontalGroup(
            layout5.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(contentPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout5.setVerticalGroup(
            layout5.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout5.createSequentialGroup()
                .addComponent(contentPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );

        pack();
        setLocationRelativeTo(null);
    }

/**
 * The change check runs before the save, so it compares the chosen index with the suffix the
 * controller reports at that moment. The index is stored as text; for example, choosing English
 * saves "2".
 */
private void salvar(ActionEvent event) {
  boolean mudouIdioma = this.idiomaAlterado();
  controle.salvarConfiguracoesSistema(companyTextField.getText(), String.valueOf(languageComboBox.getSelectedIndex()));
  if (mudouIdioma)
    this.reiniciarPrograma();
  this.dispose();
}
 
/**
 * Closes without saving anything, so any image chosen through the picker stays only in whatever
 * state the controller kept.
 */
private void cancelar(ActionEvent event) {
  this.dispose();
}
  
/**
 * Uses the picker result only when it is non-null, so a cancelled or failed pick leaves the
 * current image in place.
 */
private void selecionarImagem(MouseEvent event) {
  Image i = controle.carregarImagem(imageLabel.getWidth(), imageLabel.getHeight());
  if (i != null) {
    imageLabel.setIcon(new ImageIcon(i));
    imageLabel.updateUI();
  }
}

private void mouseEntered2(java.awt.event.MouseEvent evt) {
  selectImageLabel.setForeground(new Color(0, 0, 255));
  }

private void mouseExited2(java.awt.event.MouseEvent evt) {
  selectImageLabel.setForeground(new Color(0, 100, 255));
}    

/**
 * Hides the report settings panel and gives the dialog a fixed 298x232 size, centred on the
 * screen. For example, on a 1920x1080 screen posX = (1920 - 298) / 2 = 811 and posY = (1080 - 232)
 * / 2 = 424.
 */
private void centralizarJanela() {
  hiddenPanel.setVisible(false);
  if (!hiddenPanel.isVisible()) {
    java.awt.Dimension d;

    d = Toolkit.getDefaultToolkit().getScreenSize();
    int width = 298;
    int height = 232;
    int posX = (d.width - width) / 2;
    int posY = (d.height - height) / 2;
    this.setSize(width, height);
    this.setLocation(posX, posY);
  }    
}


/**
 * Disposes the main frame passed to the constructor, then calls the program's main method with an
 * empty argument array on the current thread.
 */
private void reiniciarPrograma() {
  parentFrame.dispose();
  ProgramadorLinhaConvencional.main(new String[0]);
}

/**
 * Maps the selected index back to a suffix and compares it with the controller's current one. For
 * example, current "_pt" with index 2 gives "_en" and returns true. An index missing from the map,
 * such as -1 when nothing is selected, yields null, which never equals the suffix, so the result
 * is true.
 */
private boolean idiomaAlterado() {
  HashMap<Integer, String> hm = new HashMap<>();
  hm.put(0, "_es");
  hm.put(1, "_pt");
  hm.put(2, "_en");
  return !controle.getIdioma().equals(hm.get(languageComboBox.getSelectedIndex()));
 }
    
    

              

    private JButton cancelButton;
    private JButton saveButton;
    private JPanel buttonPanel;
    private JLabel imageLabel;
    private JComboBox languageComboBox;
    private JLabel companyLabel;
    private JLabel imageCaptionLabel;
    private JLabel titleLabel;
    private JLabel languageLabel;
    private JLabel selectImageLabel;
    private JLabel languageTitleLabel;
    private JPanel contentPanel;
    private JPanel languagePanel;
    private JPanel hiddenPanel;
    private JTextField companyTextField;
    private JPanel imagePanel;
    /**
     * Holds the constructor's parent, cast to JFrame; it is used only by reiniciarPrograma.
     */
    private JFrame parentFrame;             
}

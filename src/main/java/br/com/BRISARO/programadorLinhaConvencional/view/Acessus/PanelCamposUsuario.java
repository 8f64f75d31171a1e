/*
 * Builds a hidden Swing form for one user: a disabled name field, a password field, and a titled
 * sub-panel of seven permission check boxes. Every visible text comes from a ResourceBundle whose
 * name is the base name with the system language appended. The bundle must be loaded before the
 * components are built. Each input has a fixed component name taken from the constants, and the
 * name and password fields are exposed through getters so other code can fill or read them.
 */
package br.com.BRISARO.programadorLinhaConvencional.view.Acessus;

import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleIdioma;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class PanelCamposUsuario extends JPanel implements ControleIdioma {

    //constantes
    protected static final String CHK_NOME_PERMISSAO_ARMAR = "chkNomePermissaoArmar";
    /**
     * Each constant is assigned with setName to one component in inicializarComponentes, so a
     * component can be found by name instead of by reference.
     */
    protected static final String CHK_NOME_PERMISSAO_DESARMAR = "chkNomePermissaoDesarmar";
    protected static final String CHK_NOME_PERMISSAO_INIBIR_ZONA = "chkNomePermissaoInibirZona";
    protected static final String CHK_NOME_PERMISSAO_REC_NOT = "chkNomePermissaoRecNotificacoes";
    protected static final String CHK_NOME_PERMISSAO_AC_PGM = "chkNomePermissaoAcPGM";
    protected static final String CHK_NOME_PERMISSAO_DESAC_PGM = "chkNomePermissaoDesacPGM";
    protected static final String CHK_NOME_HAB_CONECTAR = "chkNomeHabConectar";
    protected static final String TXT_FLD_NOME_USUARIO = "nomeUsuario";
    protected static final String TXT_FLD_SENHA_USUARIO = "senhaUsuario";
    protected static final String PANEL_NOME_ATRIBUTOS = "atributosUsuarios";
    private ResourceBundle bundle;

    /**
     * Construtor principal
     */
    public PanelCamposUsuario() {
        try {
            // The bundle name is the base path plus whatever getIdiomaDoSistema returns, so each
            // language needs its own properties file with the same keys.
            bundle = ResourceBundle.getBundle("internacionalizacao/PanelCamposUsuario" + getIdiomaDoSistema());

        } catch (Exception e) {
            // A failed lookup is recorded twice, through GeradorLog and through java.util.logging.
            // Construction then continues with bundle left unassigned, and inicializarComponentes
            // reads every label from bundle.
            new GeradorLog(e).salvarLog();

            Logger.getLogger(PanelCamposUsuario.class.getName()).log(Level.SEVERE, null, e);
        }
        inicializarComponentes();
        // The panel is created invisible, so the code that owns it decides when to show it.
        super.setVisible(false);
    }

    /**
     * Every component is created first and configured afterwards, because both GroupLayouts below
     * refer to all of them. All texts are read from bundle, so this method must run after bundle
     * is assigned.
     */
    private void inicializarComponentes() {
        labelNome = new JLabel();
        campoNomeUsuario = new JTextField();
        labelSenha = new JLabel();
        campoSenha = new JPasswordField();
        painelAtributos = new JPanel();
        chkArmar = new JCheckBox();
        chkDesarmar = new JCheckBox();
        chkInibirZonas = new JCheckBox();
        chkReceberNotificacoes = new JCheckBox();
        chkAcionarPgm = new JCheckBox();
        chkDesacionarPgm = new JCheckBox();
        chkHabConectar = new JCheckBox();

        //======== this ========
        this.setBackground(new java.awt.Color(255, 250, 250));
        this.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("PanelCamposUsuario.label.usuario")));
        this.setName(""); // NOI18N
        this.setPreferredSize(new java.awt.Dimension(238, 215));

        //---- labelNome ----
        labelNome.setText(bundle.getString("PanelCamposUsuario.label.nome"));

        //---- campoNome    ----
        campoNomeUsuario.setEditable(false);
        campoNomeUsuario.setBackground(new java.awt.Color(255, 250, 250));
        // Being both non-editable and disabled, the name field cannot be typed into. Its content
        // can only be set through getTxtFldNomeUsuario.
        campoNomeUsuario.setEnabled(false);
        campoNomeUsuario.setName(TXT_FLD_NOME_USUARIO); // NOI18N

        //---- labelSenha ----
        labelSenha.setText(bundle.getString("PanelCamposUsuario.label.senha"));

        //---- campoSenha ----
        campoSenha.setBackground(new java.awt.Color(255, 250, 250));
        // Unlike the name field, the password field stays enabled and editable for user input.
        campoSenha.setName(TXT_FLD_SENHA_USUARIO); // NOI18N

        //======== painelAtributos ========
        painelAtributos.setBackground(new java.awt.Color(255, 250, 250));
        painelAtributos.setBorder(javax.swing.BorderFactory.createTitledBorder(bundle.getString("PanelCamposUsuario.label.atributos")));
        painelAtributos.setName(PANEL_NOME_ATRIBUTOS); // NOI18N
        // The outer horizontal layout gives this panel a preferred width of 233, which replaces
        // this 273. The vertical layout uses the component's own preferred height, so the 130 here
        // still applies.
        painelAtributos.setPreferredSize(new java.awt.Dimension(273, 130));

        //---- chkArmar ----
        chkArmar.setBackground(new java.awt.Color(255, 250, 250));
        chkArmar.setText(bundle.getString("PanelCamposUsuario.checkbox.armar"));
        chkArmar.setName(CHK_NOME_PERMISSAO_ARMAR); // NOI18N
        // The horizontal layout sets each check box's width itself, so in practice only the
        // 15-pixel height of this size takes effect, as the row height in the vertical group.
        chkArmar.setPreferredSize(new java.awt.Dimension(47, 15));

        //---- chkDesarmar ----
        chkDesarmar.setBackground(new java.awt.Color(255, 250, 250));
        chkDesarmar.setText(bundle.getString("PanelCamposUsuario.checkbox.desarmar"));
        chkDesarmar.setName(CHK_NOME_PERMISSAO_DESARMAR); // NOI18N
        chkDesarmar.setPreferredSize(new java.awt.Dimension(47, 15));

        //---- chkInibirZonas ----
        chkInibirZonas.setBackground(new java.awt.Color(255, 250, 250));
        chkInibirZonas.setText(bundle.getString("PanelCamposUsuario.checkbox.inibir.zonas"));
        chkInibirZonas.setName(CHK_NOME_PERMISSAO_INIBIR_ZONA); // NOI18N
        chkInibirZonas.setPreferredSize(new java.awt.Dimension(47, 15));

        //---- chkReceberNotificacoes ----
        chkReceberNotificacoes.setBackground(new java.awt.Color(255, 250, 250));
        chkReceberNotificacoes.setText(bundle.getString("PanelCamposUsuario.checkbox.receber.notificacoes"));
        chkReceberNotificacoes.setName(CHK_NOME_PERMISSAO_REC_NOT); // NOI18N
        chkReceberNotificacoes.setPreferredSize(new java.awt.Dimension(47, 15));

        //---- chkAcionarPgm ----
        chkAcionarPgm.setBackground(new java.awt.Color(255, 250, 250));
        chkAcionarPgm.setText(bundle.getString("PanelCamposUsuario.checkbox.acionar.pgm"));
        chkAcionarPgm.setName(CHK_NOME_PERMISSAO_AC_PGM); // NOI18N
        chkAcionarPgm.setPreferredSize(new java.awt.Dimension(47, 15));

        //---- chkDesacionarPgm ----
        chkDesacionarPgm.setBackground(new java.awt.Color(255, 250, 250));
        chkDesacionarPgm.setText(bundle.getString("PanelCamposUsuario.checkbox.desacionar.pgm"));
        chkDesacionarPgm.setName(CHK_NOME_PERMISSAO_DESAC_PGM); // NOI18N
        chkDesacionarPgm.setPreferredSize(new java.awt.Dimension(47, 15));

        //---- chkHabConectar ----
        chkHabConectar.setBackground(new java.awt.Color(255, 250, 250));
        chkHabConectar.setText(bundle.getString("PanelCamposUsuario.checkbox.habilitado.conectar"));
        chkHabConectar.setName(CHK_NOME_HAB_CONECTAR); // NOI18N
        chkHabConectar.setPreferredSize(new java.awt.Dimension(47, 15));

        // The check boxes form a single left-aligned column. The first four sit in a non-resizable
        // inner group whose width is its widest preferred member, 155 from chkDesarmar.
        // chkDesarmar and chkInibirZonas have unbounded maximums, so they stretch to that width.
        // The other three keep fixed widths of 202, 162 and 181. The trailing container gap
        // absorbs any extra width.
        GroupLayout painelAtributosLayout = new GroupLayout(painelAtributos);
        painelAtributos.setLayout(painelAtributosLayout);
        painelAtributosLayout.setHorizontalGroup(
                painelAtributosLayout.createParallelGroup()
                .addGroup(painelAtributosLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(painelAtributosLayout.createParallelGroup()
                                .addGroup(painelAtributosLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(chkArmar, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(chkDesarmar, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
                                        .addComponent(chkInibirZonas, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(chkHabConectar, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                                .addComponent(chkReceberNotificacoes, GroupLayout.PREFERRED_SIZE, 202, GroupLayout.PREFERRED_SIZE)
                                .addComponent(chkAcionarPgm, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE)
                                .addComponent(chkDesacionarPgm, GroupLayout.PREFERRED_SIZE, 181, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // The boxes stack top to bottom with related-size gaps, ending in a fixed 75-pixel gap.
        // Only the gap after chkDesarmar can grow without limit, so any extra height opens up
        // there. The order here sets the on-screen order, independent of the horizontal grouping.
        painelAtributosLayout.setVerticalGroup(
                painelAtributosLayout.createParallelGroup()
                .addGroup(painelAtributosLayout.createSequentialGroup()
                        .addComponent(chkArmar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chkDesarmar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(chkInibirZonas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chkReceberNotificacoes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chkAcionarPgm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chkDesacionarPgm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(chkHabConectar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(75, 75, 75))
        );

        // The attributes panel spans the full width, with a preferred width of 233. Above it, the
        // labels column and the fields column follow a 6-pixel indent. The fields are fixed at 58
        // pixels for the password and 115 for the name. A 5-pixel gap on the right ends the row.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup()
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(painelAtributos, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 233, Short.MAX_VALUE)
                                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                        .addGap(6, 6, 6)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(labelNome)
                                                .addComponent(labelSenha))
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(campoSenha, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(campoNomeUsuario, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE))
                                        .addGap(0, 0, Short.MAX_VALUE)))
                        .addGap(5, 5, 5))
        );
        // Each label and its field share a baseline-aligned row, so their texts line up. An
        // unrelated gap separates the name and password rows, and the attributes panel is kept at
        // its preferred height below them.
        layout.setVerticalGroup(
                layout.createParallelGroup()
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(campoNomeUsuario, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(labelNome))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(labelSenha)
                                .addComponent(campoSenha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(painelAtributos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
        );
    }

    /**
     * Returns the live field rather than the password text, so callers read or clear the value
     * directly on the component.
     */
    protected JPasswordField getPasswordFieldSenha() {
        return campoSenha;
    }

    public JTextField getTxtFldNomeUsuario() {
        return campoNomeUsuario;
    }

    /**
     * These fields are assigned only in inicializarComponentes. Where they are declared in the
     * class does not affect when they are initialised.
     */
    private JCheckBox chkHabConectar;
    private JCheckBox chkAcionarPgm;
    private JCheckBox chkArmar;
    private JCheckBox chkDesacionarPgm;
    private JCheckBox chkDesarmar;
    private JCheckBox chkInibirZonas;
    private JCheckBox chkReceberNotificacoes;
    private JLabel labelNome;
    private JLabel labelSenha;
    private JPanel painelAtributos;
    private JPasswordField campoSenha;
    private JTextField campoNomeUsuario;

    /**
     * Called from the constructor before any component exists. The bundle choice therefore depends
     * only on the Util singleton's state at construction time.
     */
    @Override
    public String getIdiomaDoSistema() {
        return Util.getUtil().getIdiomaDoSistema();
    }
}

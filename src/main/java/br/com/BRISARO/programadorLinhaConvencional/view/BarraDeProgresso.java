/*
 * Dialog that shows the progress of an operation with a central. It has a progress bar driven by a
 * current/maximum counter pair, a status message, a label for the loop and device numbers taken
 * from a data frame, and a stop button. Callers set the maximum, which also resets the counter,
 * and then call incrementarBarraDeStatus once per step. zerarBarra clears everything. The stop
 * button, and closing the window while that button is enabled, ask ControleBarraDeProgresso to
 * cancel the running command.
 */
package br.com.BRISARO.programadorLinhaConvencional.view;

import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleBarraDeProgresso;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

public class BarraDeProgresso extends javax.swing.JDialog implements ActionListener
{
    public Integer maximoValorDaBarra;
    /**
     * Null until setMaximoValorDaBarra or zerarBarra runs. An increment before that fails on
     * unboxing, and incrementarBarraDeStatus catches and prints the error.
     */
    private Integer valorAtualBarra;
    /**
     * Receives cancelaComando from the stop button and from window closing; any exception it
     * throws is logged and the dialog is still disposed.
     */
    public ControleBarraDeProgresso controle;
    public javax.swing.JButton jButtonFechar;
    protected javax.swing.JLabel jLabelImagem;
    protected javax.swing.JLabel jLabelLacoDispositivo;
    protected javax.swing.JLabel jLabelMensagemFeedBackBarraProgresso1;
    private javax.swing.JLabel jLabelLogo;
    private javax.swing.JPanel painelLayout, painelBotao, painelPrincipal;
    private javax.swing.JProgressBar barraProgresso;
    private javax.swing.JSeparator separador;
       
   public BarraDeProgresso(java.awt.Frame parent, boolean modal, ControleBarraDeProgresso controle)
   {  
      super(parent, modal);
      initComponents();
      
      // This runs after initComponents, so this orange replaces the look-and-feel color set there,
      // and the percentage text is turned on.
      barraProgresso.setForeground(new Color (251, 177, 47));
      barraProgresso.setStringPainted(true);
      
      this.controle = controle;     
      
      setIconImage(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/figuras/ICONE.png")));
   }
   
   
   /**
    * Same setup as the Frame-parented constructor, for a dialog owned by another dialog.
    */
   public BarraDeProgresso(java.awt.Dialog parent, boolean modal, ControleBarraDeProgresso controle)
   {  
      super(parent, modal);
      initComponents();
      
      barraProgresso.setForeground(new Color (251, 177, 47));
      barraProgresso.setStringPainted(true);
      
      this.controle = controle;     
      
      setIconImage(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/figuras/ICONE.png")));
   }
   
    /**
     * Places every component at fixed pixel positions inside a 340x191 non-resizable dialog and
     * routes window and button events to the private handlers below.
     */
    private void initComponents() 
    {

        painelLayout = new javax.swing.JPanel();
        painelPrincipal = new javax.swing.JPanel();
        jLabelImagem = new javax.swing.JLabel();
        barraProgresso = new javax.swing.JProgressBar();
        separador = new javax.swing.JSeparator();
        jLabelLacoDispositivo = new javax.swing.JLabel();
        painelBotao = new javax.swing.JPanel();
        jButtonFechar = new javax.swing.JButton();
        jLabelLogo = new javax.swing.JLabel();
        jLabelMensagemFeedBackBarraProgresso1 = new javax.swing.JLabel();
                          
        javax.swing.GroupLayout painelLayoutLayout = new javax.swing.GroupLayout(painelLayout);
        painelLayout.setLayout(painelLayoutLayout);
        painelLayoutLayout.setHorizontalGroup(
            painelLayoutLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        painelLayoutLayout.setVerticalGroup(
            painelLayoutLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        // With DISPOSE_ON_CLOSE, windowClosing runs aoFecharJanela first, then the dialog is
        // disposed, which fires windowClosed and runs aoJanelaFechada.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("EMPRESA EXEMPLO");
        setBackground(new java.awt.Color(204, 255, 255));
        setForeground(new java.awt.Color(153, 255, 255));
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() 
        {
            @Override
            public void windowActivated(java.awt.event.WindowEvent evt) 
            {
                aoAtivarJanela(evt);
            }
            @Override
            public void windowClosed(java.awt.event.WindowEvent evt) 
            {
                aoJanelaFechada(evt);
            }
            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) 
            {
                aoFecharJanela(evt);
            }            
        });
        // With a null layout, the setBounds calls below decide every position and size.
        getContentPane().setLayout(null);

        painelPrincipal.setBackground(new java.awt.Color(255, 250, 250));
        painelPrincipal.setLayout(null);

        jLabelImagem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/figuras/usb.png"))); 
        painelPrincipal.add(jLabelImagem);
        jLabelImagem.setBounds(10, 20, 60, 70);
        barraProgresso.setBackground(new java.awt.Color(0, 0, 0));
        barraProgresso.setForeground(javax.swing.UIManager.getDefaults().getColor("Button.focus"));
        barraProgresso.setPreferredSize(new java.awt.Dimension(290, 19));
        painelPrincipal.add(barraProgresso);
        barraProgresso.setBounds(10, 125, 280, 20);
        painelPrincipal.add(separador);
        separador.setBounds(0, 115, 332, 5);

        jLabelLacoDispositivo.setFont(new java.awt.Font("sansserif", 1, 12));
        // Placeholder text only: aoAtivarJanela clears it whenever the dialog is activated.
        jLabelLacoDispositivo.setText("Laço: 01  - Dispositivo: 98");
        painelPrincipal.add(jLabelLacoDispositivo);
        jLabelLacoDispositivo.setBounds(110, 80, 150, 16);

        painelBotao.setOpaque(false);

        jButtonFechar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/figuras/stop 22x22.png"))); 
        jButtonFechar.setContentAreaFilled(false);
        jButtonFechar.setFocusable(false);
        jButtonFechar.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButtonFechar.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Hovering paints the button's content area and leaving removes it again.
        jButtonFechar.addMouseListener(new java.awt.event.MouseAdapter() 
        {
            @Override
            public void mouseEntered(java.awt.event.MouseEvent evt) 
            {
                aoEntrarMouseBotao(evt);
            }
            @Override
            public void mouseExited(java.awt.event.MouseEvent evt) 
            {
                aoSairMouseBotao(evt);
            }
        });
        jButtonFechar.addActionListener(new java.awt.event.ActionListener() 
        {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) 
            {
                cancelarEFechar(evt);
            }
        });

        javax.swing.GroupLayout painelBotaoLayout = new javax.swing.GroupLayout(painelBotao);
        painelBotao.setLayout(painelBotaoLayout);
        painelBotaoLayout.setHorizontalGroup(
            painelBotaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 35, Short.MAX_VALUE)
            .addGroup(painelBotaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(painelBotaoLayout.createSequentialGroup()
            .addGap(0, 0, Short.MAX_VALUE)
            .addComponent(jButtonFechar, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(0, 0, Short.MAX_VALUE)))
        );
        painelBotaoLayout.setVerticalGroup(
            painelBotaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 30, Short.MAX_VALUE)
            .addGroup(painelBotaoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(painelBotaoLayout.createSequentialGroup()
            .addGap(0, 0, Short.MAX_VALUE)
            .addComponent(jButtonFechar, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGap(0, 0, Short.MAX_VALUE)))
        );

        painelPrincipal.add(painelBotao);
        painelBotao.setBounds(295, 120, 35, 30);

        jLabelLogo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/figuras/Logo 80_332x149.png"))); 
        painelPrincipal.add(jLabelLogo);
        jLabelLogo.setBounds(1, 0, 332, 160);

        jLabelMensagemFeedBackBarraProgresso1.setFont(new java.awt.Font("sansserif", 1, 12));
        jLabelMensagemFeedBackBarraProgresso1.setText("Iniciando a comunicação");
        painelPrincipal.add(jLabelMensagemFeedBackBarraProgresso1);
        jLabelMensagemFeedBackBarraProgresso1.setBounds(100, 50, 200, 16);

        getContentPane().add(painelPrincipal);
        painelPrincipal.setBounds(0, 0, 332, 149);

        setSize(new java.awt.Dimension(340, 191));
        setLocationRelativeTo(null);
    }
   
    /**
     * The dialog is disposed even when the cancel call fails.
     */
    private void cancelarEFechar(ActionEvent event)
    {
        try 
        {
            controle.cancelaComando();
        } 
        catch (Exception ex) 
        {
            java.util.logging.Logger.getLogger(BarraDeProgresso.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        
        this.dispose();
    }
   
    private void aoSairMouseBotao(MouseEvent event)
    {
        jButtonFechar.setContentAreaFilled(false);
    }
    
    private void aoEntrarMouseBotao(MouseEvent event)
    {
        jButtonFechar.setContentAreaFilled(true);
        jButtonFechar.setOpaque(false);
    }
    
    /**
     * The dialog is disposed by the close operation in either case. Only an enabled button makes
     * closing send a cancel, so callers disable the button during steps that must not be
     * cancelled.
     */
    private void aoFecharJanela(WindowEvent event)
    {
         if (jButtonFechar.isEnabled()) 
        {
            jButtonFechar.setEnabled(true);
            try 
            {
                controle.cancelaComando();
            } 
            catch (Exception ex) 
            {
                java.util.logging.Logger.getLogger(BarraDeProgresso.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            }
            this.dispose();
            zerarBarra();
        }        
    }
    
    private void aoJanelaFechada(WindowEvent event)
    {
         if (jButtonFechar.isEnabled()) 
        {
            jButtonFechar.setEnabled(true);
            zerarBarra();
        }       
    }
    
    /**
     * Each activation empties the loop/device label, so it shows values only after
     * atualizaLacoEDispositivo runs.
     */
    private void aoAtivarJanela(WindowEvent event)
    {
        this.jLabelLacoDispositivo.setText(""); 
    }
                                                  


    private Integer getMaximoValorDaBarra() 
    {
        return maximoValorDaBarra;
    }

    /**
     * Resets the step counter but not the bar's shown value, which only changes at the next
     * increment. A null maximum fails when unboxed for setMaximum.
     */
    public void setMaximoValorDaBarra(Integer MaximoValorDaBarra) 
    {
        this.valorAtualBarra = 0;
        this.maximoValorDaBarra = MaximoValorDaBarra;
        barraProgresso.setMaximum(maximoValorDaBarra);
    }

    @Override
    public void actionPerformed(ActionEvent arg0)
    {   
    }

   
   /**
    * The bar limits values to its maximum: with a maximum of 10, twelve calls leave the counter at
    * 12 but the bar at 10, shown as 100%.
    */
   public void incrementarBarraDeStatus()
   {
       try
       {
         this.valorAtualBarra = this.valorAtualBarra+1;
         barraProgresso.setValue(this.valorAtualBarra); 
       }
       
       catch(Exception e)
       {
           e.printStackTrace(System.err);
       }
   }
   
   public void atualizarMensagem(String mensagem)
   {
       jLabelMensagemFeedBackBarraProgresso1.setText(mensagem);  
   }
   
   /**
    * Reads bytes 6 and 7 of the frame, so the array needs at least 8 bytes; otherwise the index
    * error is not caught here. No leading zeros are added, unlike the placeholder.
    */
   public void atualizaLacoEDispositivo(byte[] dados)
   {
       jLabelLacoDispositivo.setText("Laço: " + Integer.toString(Util.getUtil().readUnsignedByte(dados[6])) + " - Dispositivo: " + Integer.toString(Util.getUtil().readUnsignedByte(dados[7])));
   }
   
   /**
    * Besides the button itself, this decides whether closing the window cancels the command.
    */
   public void habilitarBotao(boolean habilitar)
   {
       jButtonFechar.setEnabled(habilitar);
   }
   
  
   public void barraIndeterminada(boolean indeterminado)
   {
      barraProgresso.setIndeterminate(indeterminado);   
   }
      
   /**
    * A maximum of 1 with value 0 shows an empty bar at 0%. maximoValorDaBarra keeps its old value,
    * so setMaximoValorDaBarra must run again before counting.
    */
   public void zerarBarra()
   {               
       
       jLabelLacoDispositivo.setText("");
       barraProgresso.setMaximum(1);
       this.valorAtualBarra = 0;
       barraProgresso.setValue(this.valorAtualBarra);    
       barraProgresso.removeAll();
       
   }
   
   public void habilitarMostrarPercentual(boolean mostrar)
   {
       barraProgresso.setStringPainted(mostrar);
   }   
}

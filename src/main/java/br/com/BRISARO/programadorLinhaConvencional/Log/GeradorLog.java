package br.com.BRISARO.programadorLinhaConvencional.Log;

import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.arquivo.ManipuladorDeArquivos;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControleIdioma;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.time.LocalDateTime;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * <h1>Objetivo:</h1>
 * <p>Gerencia os logs de falhas e erros do sistema</p>
 * 
 */
public final class GeradorLog implements ControleIdioma {
    
    private String stackTrace = "";
    private ResourceBundle bundle;

    /**
     * Salva os logs de falhas e erros do sistema
     * @param e (tipo Throwable, ele as chamadas que foram efetuadas até chegar no throw Throwable e a mensagem do erro)
     */
    public GeradorLog(Throwable e) {
        // The stack trace is copied into a string first, so it is kept even if loading the
        // language bundle afterwards throws.
        try {
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            stackTrace = writer.toString();
            // The bundle name is the base name plus the language suffix from Util, e.g. "_en"
            // gives "internacionalizacao/GeradorLog_en".
            bundle = ResourceBundle.getBundle("internacionalizacao/GeradorLog" + getIdiomaDoSistema());
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "Could not generate log.", "Contact Example Corp", JOptionPane.ERROR_MESSAGE, new ImageIcon(getClass().getResource("/figuras/Error_64x64.png")));
            Logger.getLogger(GeradorLog.class.getName()).log(Level.SEVERE, null, ex);
        }        
    }
    
    /**
     * Através do objeto construtor da classe, exibe a mensagem de erro e gera o arquivo de log de erro na pasta "Trouble" com a data e hora do problema.
     */
    public void salvarLog() {
        // Every field comes from the same reading of the clock.
        LocalDateTime agora = LocalDateTime.now();
        String hora = padWithZero(String.valueOf(agora.getHour()));
        String minuto = padWithZero(String.valueOf(agora.getMinute()));
        String segundo = padWithZero(String.valueOf(agora.getSecond()));
        // The nano field is zero-padded only when it is a single digit, so its width varies from
        // one log to another.
        String nano = padWithZero(String.valueOf(agora.getNano()));
        String dia = padWithZero(String.valueOf(agora.getDayOfMonth()));
        String mes = padWithZero(String.valueOf(agora.getMonthValue()));
        // Only the last two digits of the year are kept.
        String ano = padWithZero((String.valueOf(agora.getYear())).substring(2));
        // Dots separate the time fields. Nanoseconds are included so that two logs written in the
        // same second get distinct file names.
        String dataHora = dia + "-" + mes + "-" + ano + " " + hora + "." + minuto + "." + segundo + "." + nano;

        // Logs go to the "Trouble" folder under the current working directory.
        String caminho = System.getProperty("user.dir") + "/Trouble/" + dataHora;

        File file = new File(caminho);
        ManipuladorDeArquivos.getManipulador().salvaProgramacao(file, stackTrace.getBytes());
        JOptionPane.showMessageDialog(null, bundle.getString("GeradorLog.ocorreu.problema"),
                bundle.getString("GeradorLog.caso.persista.prob"), JOptionPane.ERROR_MESSAGE, new ImageIcon(getClass().getResource("/figuras/Error_64x64.png")));        
    }

    /**
     * Only one-character values get a leading zero, so "7" becomes "07"; longer values are
     * returned unchanged.
     */
    private String padWithZero(String valor) {
        if(valor.length() == 1) {
            valor = "0".concat(valor);
        }
        return valor;
    }

    @Override
    public String getIdiomaDoSistema() {
        return Util.getUtil().getIdiomaDoSistema();
    }
    
}

/*
 * Starts the program: sets the look and feel, checks write access to system preferences, sets the
 * language and edits JDK TLS settings. With no arguments it opens the main window; otherwise it
 * reads positional arguments into a map and builds a model-specific controller by reflection,
 * which creates its view and connects over Ethernet. Any exception escaping these steps ends in a
 * localized dialog and process exit, while errors from the main window are only printed and
 * logged.
 */
package br.com.BRISARO.programadorLinhaConvencional.inicializador;

import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.controller.ControlePrincipal;
import br.com.BRISARO.programadorLinhaConvencional.controller.central.IControleCentral;
import br.com.BRISARO.programadorLinhaConvencional.controller.monitorar.IControleMonitorarCentral;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.channels.FileChannel;
import java.security.Security;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UIManager.LookAndFeelInfo;
import javax.swing.UnsupportedLookAndFeelException;

public class ProgramadorLinhaConvencional {

    /**
     * Loaded only in the error handler, so it stays null on a normal start.
     */
    private static ResourceBundle bundle;

    public static void main(String[] args) {

        try {

            configurarLookAndFeel();

            // A write failure jumps to the outer catch; if its message reports denied access, the
            // administrator-permission warning appears instead of the generic error.
            verificarAcessoPreferencias();

            // Sets the language whose suffix later selects the resource bundle in the error
            // handler.
            Util.getUtil().setIdiomaDoSistema();

            // A central só fala SSLv3 com RC4 ou 3DES: só isso (e a assinatura MD5 de certificado) sai da lista do JDK
            Security.setProperty("jdk.tls.disabledAlgorithms", Arrays.stream(Security.getProperty("jdk.tls.disabledAlgorithms").split(","))
                    .map(String::trim).filter(a -> !Arrays.asList("SSLv3", "RC4", "3DES_EDE_CBC", "MD5withRSA").contains(a)).collect(Collectors.joining(", ")));
            Security.setProperty("jdk.certpath.disabledAlgorithms", "true");

            if (args.length == 0) {
                try {
                    abrirTelaPrincipal();
                } catch (Exception e) {
                    e.printStackTrace(System.err);
                    new GeradorLog(e).salvarLog();
                }
            } else {

                // Order: screen, model, serial, version, port, host, then optional client name and
                // two permission flags. Any length other than 8 is read as the 9-argument form, so
                // 7 arguments fail at args[7] and land in the outer catch.
                Map<String, String> mapParametros = new HashMap<>();

                mapParametros.put("tela", args[0]);
                mapParametros.put("modelo", args[1]);
                mapParametros.put("serial", args[2]);
                mapParametros.put("versao", args[3]);
                mapParametros.put("porta", args[4]);
                mapParametros.put("host", args[5]);
                if (args.length == 8) { //menos o nome do cliente
                    mapParametros.put("NomeDoCliente", "");
                    mapParametros.put("permissaoProgramador", args[6]);
                    mapParametros.put("permissaoMonitorar", args[7]);
                } else {//Se tiver nome do cliente o array tem tamanho 9 posições
                    // A fixed placeholder token is turned back into spaces, so a multi-word name
                    // can travel as one argument.
                    String nomeCliente = args[6].replace("JFLESPACO", " ");
                    mapParametros.put("NomeDoCliente", nomeCliente);
                    mapParametros.put("permissaoProgramador", args[7]);
                    mapParametros.put("permissaoMonitorar", args[8]);
                }

                iniciarControleCentral(mapParametros);
            }
        } catch (Exception e) {
            bundle = ResourceBundle.getBundle("internacionalizacao/ProgramadorLinhaConvencional" + getIdiomaDoSistema());
            // Access-denied text is matched in three languages; a null message skips the check and
            // gets the generic error dialog.
            if (e.getMessage() != null && (e.getMessage().contains("Acesso negado") || e.getMessage().contains("denied") || e.getMessage().contains("denegado"))) {
                JOptionPane.showMessageDialog(null, bundle.getString("ProgramadorLinhaConvencional.permissao.admin"), bundle.getString("ProgramadorLinhaConvencional.atencao"), JOptionPane.WARNING_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(null, bundle.getString("ProgramadorLinhaConvencional.problema") + e.getMessage(), bundle.getString("ProgramadorLinhaConvencional.atencao"), JOptionPane.ERROR_MESSAGE);
                e.printStackTrace(System.err);
            }
            System.exit(0);
        }
    }

    /**
     * Only a look and feel named Windows is applied, with a white popup border and dark
     * progress-bar text; elsewhere the default stays, and load errors are printed without stopping
     * startup.
     */
    private static void configurarLookAndFeel() {
        try {
            LookAndFeelInfo[] lfinfos = UIManager.getInstalledLookAndFeels();
            for (LookAndFeelInfo info : lfinfos) {
                if ("Windows".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    UIManager.put("PopupMenu.border", BorderFactory.createLineBorder(new Color(255, 255, 255), 2));
                    UIManager.put("ProgressBar.selectionForeground", new Color(45, 45, 45));
                    break;
                }
            }
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | UnsupportedLookAndFeelException e) {
            e.printStackTrace(System.err);
        }
    }

    private static void abrirTelaPrincipal() throws Exception {
        ControlePrincipal.getInstance().abreTelaPrincipal();
    }

    /**
     * A screen value containing Monitorar picks the monitoring controller; the class name is the
     * package prefix plus the model argument, so model X loads ControleCentralX. The whole map
     * goes to its Object constructor, and the view is created before connecting.
     */
    private static void iniciarControleCentral(Map<String, String> mapParametros) throws ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException, Exception {

        if (mapParametros.get("tela").contains("Monitorar")) {
            IControleMonitorarCentral controleMC = (IControleMonitorarCentral) Class.forName("br.com.BRISARO.programadorLinhaConvencional.controller.monitorar.ControleMonitorar" + mapParametros.get("modelo"))
                    .getConstructor(Object.class)
                    .newInstance(mapParametros);

            controleMC.criarMonitorarView();
            controleMC.conectarEthernet(mapParametros.get("porta"), mapParametros.get("host"));
        } else {
            IControleCentral controlePC = (IControleCentral) Class.forName("br.com.BRISARO.programadorLinhaConvencional.controller.central.ControleCentral" + mapParametros.get("modelo"))
                    .getConstructor(Object.class)
                    .newInstance(mapParametros);

            controlePC.criarViewProduto();
            controlePC.conectarEthernet(mapParametros.get("porta"), mapParametros.get("host"));
        }
    }

    /**
     * Deletes any existing destination, then copies the whole source through file channels; both
     * channels are closed in finally even when the transfer throws.
     */
    public static void copyFile(File sourceFile, File destFile) throws IOException {
        if (destFile.exists()) {
            destFile.delete();
        }

        FileChannel source = null;
        FileChannel destination = null;

        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            source.transferTo(0L, source.size(), destination);
        } finally {
            if (source != null && source.isOpen()) {
                source.close();
            }
            if (destination != null && destination.isOpen()) {
                destination.close();
            }
        }
    }

    private static String getIdiomaDoSistema() {
        return Util.getUtil().getIdiomaDoSistema();
    }

    private static void verificarAcessoPreferencias() throws BackingStoreException {
        //Verifica se há permissão de escrita nas Preferências do sistema
        Preferences preferences = Preferences.systemRoot();
        // A throwaway key is written, removed and flushed, so missing write permission surfaces at
        // startup as an exception.
        preferences.put("foo", "bar");
        preferences.remove("foo");
        preferences.flush();
    }
}

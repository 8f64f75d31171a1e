/*
 * Reads and writes device programming as bytes. It reshapes data between the flat array that
 * Arquivo stores and a row-by-column matrix whose size comes from the EnumCentrais constant.
 * carregaArquivoProgramacaoPadrao sets the instance's enumCentral, allocates the static default
 * matrix and copies the loaded file into it. getMatrizProgramacaoPadrao returns null until that
 * has run at least once.
 */
package br.com.BRISARO.programadorLinhaConvencional.arquivo;

import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;

import java.awt.HeadlessException;
import java.io.File;

public class ManipuladorDeArquivos {

    private Arquivo arquivo = Arquivo.getInstance();
    private static byte[][] matrizProgramacaoPadrao;
    private static ManipuladorDeArquivos manipulador;
    private EnumCentrais enumCentral;

    private ManipuladorDeArquivos() {
    }

    public static ManipuladorDeArquivos getManipulador() {
        if (manipulador == null) {
            synchronized (Util.class) {
                if (manipulador == null) {
                    manipulador = new ManipuladorDeArquivos();
                }
            }
        }
        return manipulador;
    }

    static final class InstanceHolder {

        static final ManipuladorDeArquivos instance = new ManipuladorDeArquivos();
    }

    public byte[][] abrirArquivo(String url, EnumCentrais enumCentral) throws Exception {

        // Read errors propagate to the caller. The bytes are reshaped using the central's row and
        // column counts.
        byte[] byte_temp = arquivo.abreEretornaArquivo(url);
        return Util.getUtil().converteVetorBytesParaMatrizBytes(enumCentral.numeroLinhasMatriz, enumCentral.numeroColunasMatriz, byte_temp);
    }

    public void salvaProgramacao(File urlArquivo, byte[][] matrizProgramacao, EnumCentrais enumCentral) {

        try {
            // Tests for ".xml" anywhere in the name, so "prog" is saved as "prog.xml", while
            // "prog.xml" and "prog.xml.bak" are kept as given. Write errors are caught and logged
            // inside Arquivo and never reach this catch.
            if (urlArquivo.getName().contains(".xml")) {
                arquivo.salvaProgramacao(
                        Util.getUtil().converteMatrizBytesParaVetorBytes(enumCentral.numeroLinhasMatriz, enumCentral.numeroColunasMatriz, matrizProgramacao),
                        urlArquivo.getPath());

            } else {
            	arquivo.salvaProgramacao(
                        Util.getUtil().converteMatrizBytesParaVetorBytes(enumCentral.numeroLinhasMatriz, enumCentral.numeroColunasMatriz, matrizProgramacao),
                        urlArquivo.getPath() + ".xml");
            }

        } catch (HeadlessException e) {
            e.printStackTrace(System.err);
            new GeradorLog(e).salvarLog();
        }
    }

    public void salvaProgramacao(File urlArquivo, byte[] programacao) {

        try {
            if (urlArquivo.getName().contains(".xml")) {
                arquivo.salvaProgramacao(programacao, urlArquivo.getPath());
            } else {
            	arquivo.salvaProgramacao(programacao, urlArquivo.getPath() + ".xml");
            }

        } catch (HeadlessException e) {
            e.printStackTrace(System.err);
            new GeradorLog(e).salvarLog();
        }
    }

    public String retornaCaminho() {
        // Returns the folder that holds the running code, as computed by Arquivo with its first
        // character removed.
        return arquivo.PastaCorrente();
    }

    public void carregaArquivoProgramacaoPadrao(EnumCentrais enumCentral) {
        try {
            this.enumCentral = enumCentral;

            // Only these two constants allocate a new matrix. For any other constant, the previous
            // static matrix is kept, and it may be null.
            switch (enumCentral) {
                case ACESSUS:
                    ManipuladorDeArquivos.matrizProgramacaoPadrao = new byte[EnumCentrais.ACESSUS.getNumeroLinhasMatriz()][EnumCentrais.ACESSUS.getNumeroColunasMatriz()];                   
                    break;

                case ECR18CLOUD:
                    ManipuladorDeArquivos.matrizProgramacaoPadrao = new byte[EnumCentrais.ECR18CLOUD.getNumeroLinhasMatriz()][EnumCentrais.ECR18CLOUD.getNumeroColunasMatriz()];
                    break;
            }

            // Path layout: user.dir, then "/db/ProgPadrao", then the central's description, then
            // "_V", then ultima_versao_prog_padrao, then ".xml"; "/" works on Windows and Linux. If
            // loading fails, the error is only logged and the freshly allocated matrix stays all
            // zeros.
            copiarParaMatrizProgramacaoPadrao(abrirArquivo(System.getProperty("user.dir") + "/db/ProgPadrao" + enumCentral.getDescricao() + "_V" + enumCentral.ultima_versao_prog_padrao + ".xml", enumCentral));

        } catch (Exception e) {
            e.printStackTrace(System.err);
            new GeradorLog(e).salvarLog();
        }
    }

    /**
     * Returns the shared static array itself, so changes a caller makes alter the default seen by
     * every other caller.
     */
    public synchronized byte[][] getMatrizProgramacaoPadrao() {
        return matrizProgramacaoPadrao;
    }

    /**
     * Copies row by row into the existing matrix instead of replacing it, using enumCentral's
     * sizes. A source smaller than those sizes throws ArrayIndexOutOfBoundsException, which the
     * caller logs, leaving the earlier rows already copied.
     */
    private synchronized void copiarParaMatrizProgramacaoPadrao(byte[][] matrizCopia) {
        for (int i = 0; i < enumCentral.getNumeroLinhasMatriz(); i++) {
            System.arraycopy(matrizCopia[i], 0, matrizProgramacaoPadrao[i], 0, enumCentral.getNumeroColunasMatriz());
        }
    }
}

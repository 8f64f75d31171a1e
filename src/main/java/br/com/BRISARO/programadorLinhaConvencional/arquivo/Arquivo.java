package br.com.BRISARO.programadorLinhaConvencional.arquivo;

import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;

/**
 * Singleton via a holder class.
 */
public class Arquivo {
	
	private String caminho;
		
	static final class InstanceHolder {
		static final Arquivo instance = 	new Arquivo();
	}

	public static synchronized Arquivo getInstance() {
		return InstanceHolder.instance;
	}
	
	/**
	 * Failures are printed and logged here and never reach the caller.
	 */
	public void salvaProgramacao(byte[] programacaoHaSerGravada, String urlArquivo){
		
		try {
			saveToFile(programacaoHaSerGravada, urlArquivo);
		} catch (Exception e) {
			
			e.printStackTrace(System.err);
			new GeradorLog(e).salvarLog();
        }
	}
	
	public byte[] abreEretornaArquivo(String url) throws Exception{

		return readFromFile(url);
	}
	
	/**
	 * Also stores the result in caminho. For example, "/C:/app/prog.jar" becomes "C:/app/",
	 * keeping the trailing slash. On URISyntaxException it returns whatever caminho held before,
	 * which is null on a first call.
	 */
	public String PastaCorrente(){
		try {
			setCaminho(getClass().getProtectionDomain().getCodeSource().getLocation().toURI().getPath());

			//remove o primeiro caractere e o nome do arquivo, mantendo apenas a pasta
			setCaminho(getCaminho().substring(1, (getCaminho().lastIndexOf('/') + 1)));
		} catch (URISyntaxException e) {
			e.printStackTrace(System.err);
			new GeradorLog(e).salvarLog();
		}
 		return getCaminho();
	}

	public String getCaminho() {
		return caminho;
	}

	public void setCaminho(String caminho) {
		this.caminho = caminho;
	}
	
	/**
     * salva em disco os dados no caminho indicado
     * @param dados bytes a serem gravados
     * @param filePath caminho do arquivo de destino
     * @throws Exception 
     */
    public static void saveToFile(byte[] dados, String filePath)throws Exception {

    	// Overwrites any existing file. An IOException is logged, not rethrown.
    	File file = new File(filePath);

    	try (FileOutputStream stream = new FileOutputStream(file)) {
			try (BufferedOutputStream bos = new BufferedOutputStream(stream)) {
				bos.write(dados);
				bos.flush();
			}
		} catch (IOException e) {
			e.printStackTrace(System.err);
			new GeradorLog(e).salvarLog();
		}
    }
    
    /**
     * lê o arquivo do caminho indicado e retorna seu conteúdo em bytes
     */
    public static byte[] readFromFile( String filePath)throws FileNotFoundException, IOException{

    	File file = new File(filePath);
    	// The array is sized from the file length before reading. A missing or unreadable file
    	// throws, and the caller logs it, instead of handing back an empty or zero-filled array.
    	byte[] dados = new byte[(int)file.length()];

		try (FileInputStream stream = new FileInputStream(file)) {
			
			BufferedInputStream bis = new BufferedInputStream(stream);
				
			int temp;
			int i = -1;
				
			while ((temp = bis.read()) != -1) {
				i++;
				dados[i]= (byte)temp;
			}
		}
		return dados;
    }
}

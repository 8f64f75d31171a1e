package br.com.BRISARO.programadorLinhaConvencional.controller;

import br.com.BRISARO.persistenciaBanco.pojo.ConfiguracoesSistema;
import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;
import br.com.BRISARO.programadorLinhaConvencional.view.ConfiguracoesSistemaView;

import java.awt.Dialog;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class ControleConfiguracoesSistema implements ControleIdioma {

    private ConfiguracoesSistemaView telaConfiguracoes;
    private ConfiguracoesSistema configuracoes;
    byte[] imagemRelatorio = null;

    public ControleConfiguracoesSistema(Dialog dialog) throws Exception {

        this.telaConfiguracoes = (ConfiguracoesSistemaView) dialog;

        //Pega a configuração
        try {

            // Only the first stored configuration is used. If the read fails there is nothing to
            // show, so the failure goes up to whoever opens the screen, which logs it.
            configuracoes = (ConfiguracoesSistema) ServiceLocator.getConfiguracoesSistemaService().readAll().getEntidades().get(0);

        } catch (Exception ex) {

            ex.printStackTrace(System.err);
            throw ex;
        }

        //Atribui a imagem existente a variavel
        imagemRelatorio = configuracoes.getImagemRelatorioEventos();
    }
    
    /**
     * Este metodo retorna a imagem do relatorio de eventos redimensionada
     *
     * @param largura largura da imagem
     * @param altura altura da imagem
     * @return a imagem redimensionada
     */
    public Image getImagem(int largura, int altura) {

        Toolkit kit = Toolkit.getDefaultToolkit();//Creates an instance of the system toolkit.

        //Cria imagem com nova dimensao
        Image imagem = kit.createImage(imagemRelatorio).getScaledInstance(largura, altura, Image.SCALE_DEFAULT);
        
        return imagem;
    }

    public Image carregarImagem(int largura, int altura) {

        JFileChooser selecionaArquivo = new JFileChooser();
        selecionaArquivo.setFileSelectionMode(JFileChooser.FILES_ONLY);// recebemos uma constante para selecionar somente arquivos

        // nao sera aplicada a configuracao padrao se ela existir
        selecionaArquivo.setAcceptAllFileFilterUsed(false);

        // setamos o filtro das extensoes aceitas
        selecionaArquivo.addChoosableFileFilter(new FileNameExtensionFilter("png jpeg", "PNG file", "png", "JPEG file", "jpeg", "jpg"));

        Image novaImagem = null;

        if (selecionaArquivo.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {

            try {
                File arquivo = new File(selecionaArquivo.getSelectedFile().getAbsolutePath());

                // The name test matches ".png", ".jpeg" or ".jpg" anywhere in the file name, in
                // any case, as the chooser filter does.
                String nome = arquivo.getName().toLowerCase();
                if ((nome.contains(".png") || nome.contains(".jpeg") || nome.contains(".jpg")) && arquivo.exists()) {

                    try (FileInputStream input = new FileInputStream(arquivo)) {
                        // The chosen file replaces imagemRelatorio immediately, but it is only
                        // persisted when salvarConfiguracoesSistema runs.
                        imagemRelatorio = new byte[(int) arquivo.length() + 1];
                        input.read(imagemRelatorio);
                    }

                    Toolkit kit = Toolkit.getDefaultToolkit();//Creates an instance of the system toolkit.

                    //Cria imagem com nova dimensao
                    novaImagem = kit.createImage(imagemRelatorio).getScaledInstance(largura, altura, Image.SCALE_DEFAULT);
                }

            } catch (FileNotFoundException ex) {
                GeradorLog gerador = new GeradorLog(ex);
                gerador.salvarLog();
            } catch (IOException ex) {
                GeradorLog gerador = new GeradorLog(ex);
                gerador.salvarLog();
            }
        }

        // Returns null when the dialog is cancelled, the name test fails or reading throws.
        return novaImagem;
    }

    public String getDadosEmpresa() {

        return configuracoes.getDadosEmpresa();
    }

    public String getIdioma() {

        return configuracoes.getIdioma();
    }

    public void salvarConfiguracoesSistema(String dadosEmpresa, String idiomaDoSistema) {

        // The single configuration record is always saved with ID 1.
        configuracoes.setID(1L);
        configuracoes.setImagemRelatorioEventos(imagemRelatorio);
        configuracoes.setDadosEmpresa(dadosEmpresa);
        configuracoes.setIdioma(idiomaDoSistema);

        //Persiste a configuração
        try {

            // Failures are only logged; the caller is not told.
            ServiceLocator.getConfiguracoesSistemaService().update(configuracoes);

        } catch (Exception ex) {

            GeradorLog gerador = new GeradorLog(ex);
            gerador.salvarLog();
        }
    }
    
    @Override
    public String getIdiomaDoSistema() {
        return Util.getUtil().getIdiomaDoSistema();
    }
}

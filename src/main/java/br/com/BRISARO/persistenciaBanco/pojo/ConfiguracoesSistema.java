/*
 * Holds system settings: serial port name, event report image bytes, company data and a language
 * code, plus the inherited id.
 */
package br.com.BRISARO.persistenciaBanco.pojo;

public class ConfiguracoesSistema extends BasePOJO {

    private String portaCOM;
    /**
     * The getter returns this same array, not a copy.
     */
    private byte[] imagemRelatorioEventos;
    private String dadosEmpresa;
    /**
     * ConfiguracoesSistemaService rewrites the codes "0", "1" and "2" into the suffixes "_es",
     * "_pt" and "_en" before saving.
     */
    private String idioma;

    public String getPortaCOM() {
        return portaCOM;
    }

    public void setPortaCOM(String portaCOM) {
        this.portaCOM = portaCOM;
    }

    public byte[] getImagemRelatorioEventos() {
        return imagemRelatorioEventos;
    }

    public void setImagemRelatorioEventos(byte[] imagemRelatorioEventos) {
        this.imagemRelatorioEventos = imagemRelatorioEventos;
    }

    public String getDadosEmpresa() {
        return dadosEmpresa;
    }

    public void setDadosEmpresa(String dadosEmpresa) {
        this.dadosEmpresa = dadosEmpresa;
    }

    public String getIdioma() {
        return idioma;
    }

    public void setIdioma(String idioma) {
        this.idioma = idioma;
    }

}

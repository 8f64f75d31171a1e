package br.com.BRISARO.persistenciaBanco.pojo;

/**
 * A classe Dispositivo contém as informações de um dispositivo como: número de
 * serie, tipo, versão de firmware e etc<br>
 * Descrição de cada atributo: <br>
 * <ul>
 * <li> numSerie: String - o número de serie do dispositivo.
 * <li> descricao: String - com a descrição do dispositivo.
 * <li> estado: String - o estado do dispositivo.
 * <li> zonaParticao: String - a zona a qual o dispositivo está ligado e a partição.
 * <li> versao: String - a versão de firmware do dispositivo.
 * <li> ultimaTransmissao: String - Data/Hora da última comunicação do dispositivo
 * com a central.
 * </ul>
 *
 * <br>
 * Métodos:<br>
 * <ul>
 * <li> getNumSerie: retorna o número de serie do dispositivo</li>
 * <li> setNumSerie: <b>@param</b> - String recebe o número de serie a ser
 * atribuido ao dispositivo. <b>@return</b> - void</li>
 * <li> setTipo: <b>@param</b> - String contendo o tipo do dispositivo por
 * escrito. <b>@return</b> - void</li>
 * <li> getTipo: <b>@return</b> - String - retorna o tipo do dispositivo por
 * escrito.</li>
 * <li> getEstado: <b>@return</b> - String - Retorna o Estado do
 * dispositivo</li>
 * <li> setEstado: <b>@param</b> - String - recebe o estado do dispositivo.
 * <b>@return</b> - void.</li>
 * <li>getZonaParticao: <b>@return</b> - String - retorna a zona e partição a
 * qual o dispositivo está ligado.</li>
 * <li> setZonaParticao: <b>@param</b> - String - recebe o número da zona e
 * partição ao qual o dispositivo está ligado; valores com menos de dois
 * caracteres recebem um "0" à esquerda. <b>@return</b> - void.</li>
 * <li>getVersao: <b>@return</b> - String - retorna a versão de firmware do
 * dispositivo.</li>
 * <li> setVersao: <b>@param</b> String - recebe a versão de firmware do
 * dispositivo. <b>@return</b> - void.</li>
 * <li>getDescricao: <b>@return</b> - String - retorna a descrição do
 * dispositivo</li>
 * <li>setDescricao: <b>@param</b> - String Descricao - recebe a descrição do
 * dispositivo. <b>@return</b> - void</li>
 * <li>getUltimaTransmissao: <b>@return</b> - String - Retorna Data/Hora da
 * última comunicação com a central.</li>
 * <li>setUltimaTransmissao: <b>@param</b> - String DataHora - recebe Data Hora
 * da ultima vez que a central se comunicou com o dispositivo. <b>@return</b> -
 * void</li>
 * <li>getPosicaoNaMemoria: <b>@return</b> - int - Retorna um número inteiro
 * correspondente a posição a qual o dispositivo está cadastrado</li>
 * <li>setPosicaoNaMemoria: <b>@param</b> - int Posicao - recebe um número
 * inteiro correspondente a posição a qual o dispositivo está cadastrado.
 * <b>@return</b> - void</li>
 * </ul>
 *
 */
public class Dispositivo {

    /**
     * Dispositivo does not extend BasePOJO, so it has no id and cannot be the entity type of
     * Resultado or BaseService. Centrals hold it only as a list.
     */
    private String numSerie;
    private String tipo;
    private String estado;
    private String zonaParticao;
    private String versao;
    private String descricao;
    private String ultimaTransmissao;
    /**
     * 0 until set, so an unset position cannot be told apart from position 0.
     */
    private int posicaoNaMemoria;

    public String getNumSerie() {
        return this.numSerie;
    }

    public void setNumSerie(String numSerie) {
        this.numSerie = numSerie;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getTipo() {
        return this.tipo;
    }

    public String getEstado() {
        return this.estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getZonaParticao() {
        return this.zonaParticao;
    }

    /**
     * Pads to two characters with a single leading zero. "7" becomes "07", "" becomes "0", and
     * "123" is kept as is. A null argument throws NullPointerException at length().
     */
    public void setZonaParticao(String zona_part) {
        if (zona_part.length() < 2) {
            zona_part = "0" + zona_part;
        }
        this.zonaParticao = zona_part;
    }

    public String getVersao() {
        return this.versao;
    }

    public void setVersao(String versao) {
        this.versao = versao;
    }

    public String getDescricao() {
        return this.descricao;
    }

    public void setDescricao(String Descricao) {
        this.descricao = Descricao;
    }

    public String getUltimaTransmissao() {
        return this.ultimaTransmissao;
    }

    public void setUltimaTransmissao(String ultimaTransmissao) {
        this.ultimaTransmissao = ultimaTransmissao;
    }

    public int getPosicaoNaMemoria() {
        return this.posicaoNaMemoria;
    }

    public void setPosicaoNaMemoria(int posicaoNaMemoria) {
        this.posicaoNaMemoria = posicaoNaMemoria;
    }

}

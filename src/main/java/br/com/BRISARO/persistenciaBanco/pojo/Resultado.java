/*
 * Pairs a list of entities with a list of message strings, used as a service return value. Each
 * list stays null unless it is supplied through a constructor or a setter.
 */
package br.com.BRISARO.persistenciaBanco.pojo;

import java.util.List;

public class Resultado<E extends BasePOJO> {

    private List<E> entidades;

    private List<String> mensagens;

    public Resultado(List<String> mensagens, List<E> entidades) {

        this.entidades = entidades;

        this.mensagens = mensagens;

    }

    /**
     * Leaves entidades null.
     */
    public Resultado(List<String> mensagens) {

        this.mensagens = mensagens;

    }

    public Resultado() {
    }

    public List<E> getEntidades() {
        return entidades;
    }

    public void setEntidades(List<E> entidades) {

        this.entidades = entidades;

    }

    public List<String> getMensagens() {
        return mensagens;
    }

    public void setMensagens(List<String> mensagens) {

        this.mensagens = mensagens;

    }

}

/*
 * Abstract base holding the long id shared by entity subclasses; it defaults to zero.
 */
package br.com.BRISARO.persistenciaBanco.pojo;

public abstract class BasePOJO {

    private long id;

    public long getID() {
        return this.id;
    }

    public void setID(long id) {

        this.id = id;

    }

}

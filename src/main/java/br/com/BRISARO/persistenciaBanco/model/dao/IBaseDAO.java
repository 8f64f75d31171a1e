/*
 * Common contract of the DAOs: create, readById, update and delete for one BasePOJO subtype, with
 * extract mapping the current ResultSet row to that type.
 */
package br.com.BRISARO.persistenciaBanco.model.dao;

import br.com.BRISARO.persistenciaBanco.pojo.BasePOJO;

import java.sql.ResultSet;
import java.util.List;

public interface IBaseDAO<E extends BasePOJO>{
    public void create(final E element) throws Exception;
    public List<E> readById(long id) throws Exception;
    public void update(E element) throws Exception;
    public void delete(final Long serial) throws Exception;
    public E extract(final ResultSet resultSet) throws Exception;
}

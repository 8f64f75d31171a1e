package br.com.BRISARO.persistenciaBanco.model.dao;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

// Esqueleto só para compilar: a issue 2 o completa.
public class CentralDAO implements IBaseDAO<Central> {
    public void create(final Central central) throws Exception { }
    public List<Central> readById(long serial) throws Exception { List<Central> l = new ArrayList<>(); l.add(new Central()); return l; }
    public List<Central> readAll() throws Exception { return new ArrayList<>(); }
    public void update(Central central) throws Exception { }
    public void delete(final Long serial) throws Exception { }
    public Central extract(final ResultSet resultSet) throws Exception { return null; }
    public Long retornaIDUltimaCentralPersistida() throws Exception { return null; }
}

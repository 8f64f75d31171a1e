/*
 * Stores and reads rows of the eventos table, each tied to a central through serial_central_fk.
 * Each method borrows a Connection from the FonteConexoes singleton, closes its statement and
 * result set through try-with-resources, and then returns the connection with devolverConexao.
 * readAll and readById map rows through extract; readById selects by central serial rather than by
 * event id. retornaIDUltimoEventoPersistido reports the highest stored event id for a central as
 * bytes produced by Util.
 */
package br.com.BRISARO.persistenciaBanco.model.dao;

import br.com.BRISARO.persistenciaBanco.model.FonteConexoes;
import br.com.BRISARO.persistenciaBanco.pojo.Eventos;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class EventosDAO implements IBaseDAO<Eventos>{
    
    @Override
    public void create(final Eventos evento) throws SQLException {
        // id_evento comes from the caller rather than being generated; the six parameters are
        // bound in the column order listed here.
        final String sql = "INSERT INTO eventos(id_evento, codigo_evento, numero_zona, numero_particao, serial_central_fk, descricao) VALUES ( ?, ?, ?, ?, ?, ?)";
        Connection connection = FonteConexoes.getInstance().getConnection();
        try(final PreparedStatement statement = connection.prepareStatement(sql)){
            int indice = 0;
            statement.setLong(++indice, evento.getId_evento());
            statement.setString(++indice, evento.getCodigo_evento());
            // The zone-or-user number from the POJO is stored in the numero_zona column, and
            // extract reads it back the same way.
            statement.setString(++indice, evento.getNumero_zona_usuario());
            statement.setString(++indice,evento.getNumero_particao());
            statement.setLong(++indice, evento.getSerial_central_fk());
            statement.setString(++indice, evento.getDescricao());
            statement.execute();
        }
        FonteConexoes.getInstance().devolverConexao(connection);
    }

    /**
     * Outside IBaseDAO; returns every event of every central in the order the database yields, or
     * an empty list.
     */
    public List<Eventos> readAll() throws SQLException , Exception{
        List<Eventos> eventos = new ArrayList<>();
        final String sql = "SELECT * FROM eventos";
        Connection connection = FonteConexoes.getInstance().getConnection();
        try (final Statement statement = connection.createStatement();
             final ResultSet resultSet = statement.executeQuery(sql)) {
            while (resultSet.next()) {
                eventos.add(extract(resultSet));
            }
        }
        FonteConexoes.getInstance().devolverConexao(connection);
        return eventos;
    }

    @Override
    public List<Eventos> readById(final long id) throws Exception {
        List<Eventos> eventos = new ArrayList<>();
        // Here the id parameter is a central serial, so the result is every event of that central
        // sorted by id_evento ascending, e.g. ids 3, 7, 12; a serial with no events gives an empty
        // list.
        final String sql = "SELECT * FROM eventos WHERE serial_central_fk = ? order by id_evento";
        Connection connection = FonteConexoes.getInstance().getConnection();
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setLong(1, id);
            try (ResultSet resultset = statement.executeQuery()) {
                while (resultset.next()) {
                    eventos.add(extract(resultset));
                }
                statement.execute();
            }
        }
        FonteConexoes.getInstance().devolverConexao(connection);
        return eventos;
    }

    @Override
    public void update(Eventos evento) throws Exception {}

    @Override
    public void delete(final Long id) throws Exception {
        // Unlike readById, delete matches id_evento, removing one event rather than a central's
        // events; a null id fails on unboxing.
        final String sql = "DELETE FROM eventos WHERE id_evento=?";
        Connection connection = FonteConexoes.getInstance().getConnection();
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setLong(1, id);
            statement.execute();
        }
        FonteConexoes.getInstance().devolverConexao(connection);
    }

    @Override
    public Eventos extract(final ResultSet rs) throws Exception {
        Eventos eventos = new Eventos();
        // Columns are read by name; a NULL in id_evento or serial_central_fk comes back as 0 and a
        // NULL text column as null.
        eventos.setId_evento(rs.getLong("id_evento"));
        eventos.setCodigo_evento(rs.getString("codigo_evento"));
        eventos.setNumero_zona_usuario(rs.getString("numero_zona"));
        eventos.setNumero_particao(rs.getString("numero_particao"));
        eventos.setSerial_central_fk(rs.getLong("serial_central_fk"));
        eventos.setDescricao(rs.getString("descricao"));
        return eventos;
    }
    
    /**
     * Looks up the highest id_evento stored for the given central and returns it converted to
     * bytes by Util; a central with no events gives 0.
     */
    public byte[] retornaIDUltimoEventoPersistido(Long serial) throws SQLException, Exception {
        Long ultimoId = null;
        // The serial is concatenated as a number, so a null serial throws on unboxing before any
        // connection is taken.
        final String sql = "SELECT MAX(id_evento)AS LAST FROM eventos where serial_central_fk=" + Long.toString(serial);
        Connection connection = FonteConexoes.getInstance().getConnection();
        try(PreparedStatement statement = connection.prepareStatement(sql)){
            try(final ResultSet resultset = statement.executeQuery()){
                // MAX always gives one row, NULL when there are no events, which getLong reads as 0.
                resultset.next();
                ultimoId = resultset.getLong("LAST");
            }
        }
        FonteConexoes.getInstance().devolverConexao(connection);
        return Util.getUtil().converterLongEmArrayDeBytes(ultimoId);
    }
}

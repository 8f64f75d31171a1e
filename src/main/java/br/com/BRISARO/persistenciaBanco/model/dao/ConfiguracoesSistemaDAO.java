/*
 * Persists the system settings row of the configuracoes table: serial port, company data, report
 * image bytes and language. Every method borrows a Connection from the FonteConexoes singleton,
 * runs one statement inside try-with-resources so it closes first, then hands the connection back
 * with devolverConexao. Reads go through extract, which maps one ResultSet row to a
 * ConfiguracoesSistema by column name, so readAll and readById share the same mapping. Writes use
 * INSERT or REPLACE, so both create and update either insert a row or overwrite one.
 */
package br.com.BRISARO.persistenciaBanco.model.dao;

import br.com.BRISARO.persistenciaBanco.model.FonteConexoes;
import br.com.BRISARO.persistenciaBanco.pojo.ConfiguracoesSistema;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class ConfiguracoesSistemaDAO implements IBaseDAO<ConfiguracoesSistema>{

    @Override
    public void create(ConfiguracoesSistema configuracoesSistema) throws SQLException, IOException {
        // The id column is not listed, so its value is left to the database.
        final String sql="INSERT or REPLACE INTO configuracoes(PORTA_COM, dadosempresa, imagem_Relatorio_Eventos, idioma) VALUES (?, ?, ?,?)";
        Connection connection = FonteConexoes.getInstance().getConnection();
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            // Pre-incrementing indice binds parameters 1 to 4 in the column order of the SQL; a
            // new column must go in at the matching position in both the SQL and the setter calls.
            int indice=0;
            statement.setString(++indice,configuracoesSistema.getPortaCOM());
            statement.setString(++indice, configuracoesSistema.getDadosEmpresa());
            statement.setBytes(++indice,configuracoesSistema.getImagemRelatorioEventos());
            statement.setString(++indice,configuracoesSistema.getIdioma());
            statement.execute();
        }
        FonteConexoes.getInstance().devolverConexao(connection);
    }

    /**
     * Not part of IBaseDAO; returns every settings row, or an empty list when the table is empty.
     */
    public List<ConfiguracoesSistema> readAll()throws SQLException , Exception {
        List<ConfiguracoesSistema> configuracoesSistema = new ArrayList<>();
        String sql = "SELECT * FROM configuracoes";
        Connection connection = FonteConexoes.getInstance().getConnection();
        try (final Statement statement = connection.createStatement();
             final ResultSet resultSet = statement.executeQuery(sql)) {
            while (resultSet.next()) {
                configuracoesSistema.add(extract(resultSet));
            }
        }
        FonteConexoes.getInstance().devolverConexao(connection);
        return configuracoesSistema;
    }

    @Override
    public List<ConfiguracoesSistema> readById(final long id) throws Exception {
        // Built up front so that when no row has this id the list still holds one
        // ConfiguracoesSistema from the no-arg constructor; the returned list is never empty, so
        // callers must check its fields.
        ConfiguracoesSistema configuracoesSistema = new ConfiguracoesSistema();
        List<ConfiguracoesSistema> confs = new ArrayList<>();
        final String sql = "SELECT * FROM configuracoes WHERE id = ?";
        Connection connection = FonteConexoes.getInstance().getConnection();
        try (PreparedStatement statement = connection.prepareStatement(sql)){
            statement.setLong(1, id);
            try (ResultSet resultset = statement.executeQuery()){
                if (resultset.next()) {
                    configuracoesSistema = extract(resultset);
                }
                statement.execute();
            }
        }
        FonteConexoes.getInstance().devolverConexao(connection);
        confs.add(configuracoesSistema);
        return confs;
    }

    @Override
    public void update(ConfiguracoesSistema configuracoesSistema) throws Exception {
        // REPLACE deletes any row that conflicts with the new one on a unique key and then inserts
        // it; with no conflict the statement simply inserts, so updating an absent ID adds a row.
        final String sql = "INSERT or REPLACE INTO configuracoes(ID, PORTA_COM, dadosempresa, imagem_Relatorio_Eventos, idioma) VALUES (?, ?, ?, ?, ?)";
        Connection connection = FonteConexoes.getInstance().getConnection();
        try (PreparedStatement statment = connection.prepareStatement(sql)) {
            int indice=0;
            statment.setLong(++indice, configuracoesSistema.getID());
            statment.setString(++indice, configuracoesSistema.getPortaCOM());
            statment.setString(++indice, configuracoesSistema.getDadosEmpresa());
            statment.setBytes(++indice, configuracoesSistema.getImagemRelatorioEventos());
            statment.setString(++indice, configuracoesSistema.getIdioma());
            statment.execute();
        }
        FonteConexoes.getInstance().devolverConexao(connection);
    }

    @Override
    public void delete(final Long id) throws Exception {
        final String sql = "DELETE FROM configuracoes WHERE id=?";
        Connection connection = FonteConexoes.getInstance().getConnection();
        try (PreparedStatement statment = connection.prepareStatement(sql)) {
            // delete takes a boxed Long, so a null id fails when it is unboxed for setLong.
            statment.setLong(1, id);
            statment.execute();
        }
        FonteConexoes.getInstance().devolverConexao(connection);
    }
    
    @Override
    public ConfiguracoesSistema extract(ResultSet rs) throws Exception {
        ConfiguracoesSistema configuracoesSistema = new ConfiguracoesSistema();
        // getLong gives 0 for a NULL id and getBytes gives null for a NULL image column; the names
        // must match the columns returned by SELECT *.
        configuracoesSistema.setID(rs.getLong("id"));
        configuracoesSistema.setPortaCOM(rs.getString("PORTA_COM"));
        configuracoesSistema.setDadosEmpresa(rs.getString("dadosempresa"));
        configuracoesSistema.setImagemRelatorioEventos(rs.getBytes("imagem_Relatorio_Eventos"));
        configuracoesSistema.setIdioma(rs.getString("idioma"));
        return configuracoesSistema;
    }
}

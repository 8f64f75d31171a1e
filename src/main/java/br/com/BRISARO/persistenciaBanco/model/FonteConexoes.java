package br.com.BRISARO.persistenciaBanco.model;

import java.sql.Connection;
import java.sql.SQLException;

// Esqueleto só para compilar: a issue 2 o completa.
public class FonteConexoes {
    private static final FonteConexoes instancia = new FonteConexoes();
    public static FonteConexoes getInstance() { return instancia; }
    public Connection getConnection() throws SQLException { throw new SQLException("esqueleto"); }
    public void devolverConexao(Connection conexao) { }
}

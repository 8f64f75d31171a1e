/*
 * Builds the query for the events report of one central, adding optional filters taken from an
 * Eventos used as a search form, and wraps the live ResultSet in a JRResultSetDataSource for
 * JasperReports. The connection is returned to FonteConexoes before the data source is read.
 */
package br.com.BRISARO.persistenciaBanco.model.dao;

import br.com.BRISARO.persistenciaBanco.model.FonteConexoes;
import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.persistenciaBanco.pojo.Eventos;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.sf.jasperreports.engine.JRResultSetDataSource;

public class RelatorioEventosDAO {
    
    public JRResultSetDataSource readResultSet(Central central,Eventos evento) throws SQLException , Exception{
        String sql = "SELECT eventos.id_evento, eventos.codigo_evento, eventos.descricao, eventos.numero_zona, eventos.numero_particao  FROM eventos WHERE eventos.serial_central_fk =" + String.valueOf(central.getSerial());
        ResultSet resultSet;
        String descricao = null;
        // Each filter field must be non-null; an empty string switches that filter off, and a
        // non-empty description is matched case-insensitively against both the code and the
        // description.
        if(!evento.getDescricao().equals("")){
            descricao = evento.getDescricao();           
            sql = sql + " and (UPPER(eventos.codigo_evento) LIKE UPPER(?) or UPPER(eventos.descricao) LIKE UPPER(?))";
        }
        if(!evento.getNumero_zona_usuario().equals("")){
            // parseUnsignedInt rejects non-digits with NumberFormatException and normalises the
            // text, so a zone of 007 becomes 7; the LIKE '%7%' then also matches zones 17 or 70.
            int numero_zona = Integer.parseUnsignedInt(evento.getNumero_zona_usuario());
            sql = sql + " and UPPER(eventos.numero_zona) LIKE UPPER('%" + String.valueOf(numero_zona) + "%')";
        }
        if(!evento.getNumero_particao().equals("")){
            int particao = Integer.parseUnsignedInt(evento.getNumero_particao());
            sql = sql + " and UPPER(eventos.numero_particao) LIKE UPPER('%" + String.valueOf(particao) + "%')";
        }
        Connection connection = FonteConexoes.getInstance().getConnection();
        // The statement stays open because the returned data source reads rows from its result set
        // while the report is filled; RelatorioEventosService closes it afterwards.
        PreparedStatement statement = connection.prepareStatement(sql);
        // the description filter is bound as a parameter instead of being concatenated
        if (descricao != null) {
            statement.setString(1, "%" + descricao + "%");
            statement.setString(2, "%" + descricao + "%");
        }
        resultSet = statement.executeQuery();
        final JRResultSetDataSource resultSetDataSource = new JRResultSetDataSource(resultSet);
        FonteConexoes.getInstance().devolverConexao(connection);
        return resultSetDataSource;
    }
}

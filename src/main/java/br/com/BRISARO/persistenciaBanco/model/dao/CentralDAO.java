package br.com.BRISARO.persistenciaBanco.model.dao;

import br.com.BRISARO.persistenciaBanco.model.FonteConexoes;
import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * DAO da tabela central, cuja chave é o número de série. A matriz de programação da E2PROM é
 * gravada como um vetor de bytes, linha após linha (Util.converteMatrizBytesParaVetorBytes).
 */
public class CentralDAO implements IBaseDAO<Central> {

    /**
     * Grava a central inteira. Uma linha do mesmo serial é substituída, pois criarCentral pode
     * rodar para a mesma central em duas threads de comunicação. Com salvarSenha "F" a senha não é
     * gravada, e a central em uso a mantém.
     */
    @Override
    public void create(final Central central) throws Exception {
        final String sql = "INSERT or REPLACE INTO central(serial, modelo, nome_cliente, versao, senha, salvar_senha, ip, porta, mac, imei, modelo_modulo_ethernet, versao_modulo_ethernet, programacao) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        EnumCentrais detalhes = central.getDetalhes();
        Connection connection = FonteConexoes.getInstance().getConnection();
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            int indice = 0;
            statement.setLong(++indice, central.getSerial());
            statement.setInt(++indice, central.getModelo());
            statement.setString(++indice, central.getNome_Cliente());
            statement.setString(++indice, central.getVersao());
            statement.setString(++indice, "F".equals(central.getSalvarSenha()) ? "" : central.getSenha());
            statement.setString(++indice, central.getSalvarSenha());
            statement.setString(++indice, central.getIP());
            statement.setString(++indice, central.getPorta());
            statement.setString(++indice, central.getMac());
            statement.setString(++indice, central.getImei());
            statement.setInt(++indice, central.getModeloModuloEthernet());
            statement.setString(++indice, central.getVersaoModuloEthernet());
            statement.setBytes(++indice, Util.getUtil().converteMatrizBytesParaVetorBytes(detalhes.getNumeroLinhasMatriz(), detalhes.getNumeroColunasMatriz(), central.getE2Prom().getMatrizProgramacao()));
            statement.execute();
        }
        FonteConexoes.getInstance().devolverConexao(connection);
    }

    /**
     * O argumento é o serial. Sem linha com esse serial, a lista traz uma central nova (serial 0),
     * que os chamadores tratam como central não cadastrada.
     */
    @Override
    public List<Central> readById(long serial) throws Exception {
        Central central = new Central();
        List<Central> centrais = new ArrayList<>();
        final String sql = "SELECT * FROM central WHERE serial = ?";
        Connection connection = FonteConexoes.getInstance().getConnection();
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setLong(1, serial);
            try (ResultSet resultset = statement.executeQuery()) {
                if (resultset.next()) {
                    central = extract(resultset);
                }
            }
        }
        FonteConexoes.getInstance().devolverConexao(connection);
        centrais.add(central);
        return centrais;
    }

    public List<Central> readAll() throws Exception {
        List<Central> centrais = new ArrayList<>();
        final String sql = "SELECT * FROM central";
        Connection connection = FonteConexoes.getInstance().getConnection();
        try (final Statement statement = connection.createStatement();
             final ResultSet resultSet = statement.executeQuery(sql)) {
            while (resultSet.next()) {
                centrais.add(extract(resultSet));
            }
        }
        FonteConexoes.getInstance().devolverConexao(connection);
        return centrais;
    }

    /**
     * Regrava todas as colunas da linha do serial, a programação inclusive.
     */
    @Override
    public void update(Central central) throws Exception {
        create(central);
    }

    @Override
    public void delete(final Long serial) throws Exception {
        final String sql = "DELETE FROM central WHERE serial=?";
        Connection connection = FonteConexoes.getInstance().getConnection();
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setLong(1, serial);
            statement.execute();
        }
        FonteConexoes.getInstance().devolverConexao(connection);
    }

    /**
     * setModelo vem antes de tudo, pois é ele que cria os detalhes do modelo e a E2PROM onde a
     * programação gravada é restaurada.
     */
    @Override
    public Central extract(final ResultSet rs) throws Exception {
        Central central = new Central();
        central.setModelo(rs.getInt("modelo"));
        central.setSerial(rs.getLong("serial"));
        central.setNome_Cliente(rs.getString("nome_cliente"));
        central.setVersao(rs.getString("versao"));
        central.setSenha(rs.getString("senha"));
        central.setSalvarSenha(rs.getString("salvar_senha"));
        central.setIP(rs.getString("ip"));
        central.setPorta(rs.getString("porta"));
        central.setMac(rs.getString("mac"));
        central.setImei(rs.getString("imei"));
        central.setModeloModuloEthernet(rs.getInt("modelo_modulo_ethernet"));
        central.setVersaoModuloEthernet(rs.getString("versao_modulo_ethernet"));
        EnumCentrais detalhes = central.getDetalhes();
        central.getE2Prom().setMatrizProgramacao(Util.getUtil().converteVetorBytesParaMatrizBytes(detalhes.getNumeroLinhasMatriz(), detalhes.getNumeroColunasMatriz(), rs.getBytes("programacao")));
        return central;
    }

    /**
     * Maior serial gravado, ou 0 com a tabela vazia.
     */
    public Long retornaIDUltimaCentralPersistida() throws Exception {
        Long ultimoSerial = 0L;
        final String sql = "SELECT MAX(serial) AS LAST FROM central";
        Connection connection = FonteConexoes.getInstance().getConnection();
        try (PreparedStatement statement = connection.prepareStatement(sql);
             final ResultSet resultset = statement.executeQuery()) {
            if (resultset.next()) {
                ultimoSerial = resultset.getLong("LAST");
            }
        }
        FonteConexoes.getInstance().devolverConexao(connection);
        return ultimoSerial;
    }
}

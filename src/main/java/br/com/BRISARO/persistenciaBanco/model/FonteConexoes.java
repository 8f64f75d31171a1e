package br.com.BRISARO.persistenciaBanco.model;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Fonte das conexões com o banco SQLite do programa, o arquivo db/programador.db
 * dentro da pasta de trabalho (user.dir). Há uma só conexão, aberta no primeiro uso e compartilhada
 * por todos os DAOs, em auto-commit. devolverConexao não a fecha: o RelatorioEventosDAO devolve a
 * conexão enquanto o relatório ainda lê o seu ResultSet.
 */
public class FonteConexoes {

    private static final String ARQUIVO_BANCO = "programador.db";

    /**
     * Script com as tabelas, distribuído junto com o programa.
     */
    private static final String ESQUEMA = "/sql/esquema.sql";

    /**
     * Logotipo gravado como imagem do relatório de eventos até o usuário escolher outra imagem.
     */
    private static final String IMAGEM_PADRAO = "/figuras/Logo 80_332x149.png";

    private static final FonteConexoes instancia = new FonteConexoes();

    private Connection conexao;

    private FonteConexoes() {
    }

    public static FonteConexoes getInstance() {
        return instancia;
    }

    /**
     * Na primeira chamada cria a pasta db/ e o banco, se faltarem, as tabelas que ainda não
     * existem e a linha 1 de configuracoes, que a tela de configurações sempre regrava.
     */
    public synchronized Connection getConnection() throws SQLException {
        if (conexao == null) {
            File pasta = new File(System.getProperty("user.dir"), "db");
            pasta.mkdirs();
            Connection nova = DriverManager.getConnection("jdbc:sqlite:" + new File(pasta, ARQUIVO_BANCO).getPath());
            try {
                criarTabelas(nova);
            } catch (IOException e) {
                nova.close();
                throw new SQLException(e);
            }
            conexao = nova;
        }
        return conexao;
    }

    /**
     * A conexão é compartilhada, então continua aberta.
     */
    public void devolverConexao(Connection conexao) {
    }

    private void criarTabelas(Connection nova) throws SQLException, IOException {
        String esquema;
        try (InputStream entrada = getClass().getResourceAsStream(ESQUEMA)) {
            esquema = new String(entrada.readAllBytes(), StandardCharsets.UTF_8);
        }
        try (Statement statement = nova.createStatement()) {
            // Os comentários do script começam com "--" e os comandos terminam com ";".
            for (String comando : esquema.replaceAll("(?m)^--.*$", "").split(";")) {
                if (!comando.isBlank()) {
                    statement.execute(comando);
                }
            }
        }
        byte[] imagem;
        try (InputStream entrada = getClass().getResourceAsStream(IMAGEM_PADRAO)) {
            imagem = entrada.readAllBytes();
        }
        // Idioma inglês, porta COM e dados da empresa vazios; uma linha 1 já gravada fica como está.
        final String sql = "INSERT or IGNORE INTO configuracoes(id, PORTA_COM, dadosempresa, imagem_Relatorio_Eventos, idioma) VALUES (?, ?, ?, ?, ?)";
        try (PreparedStatement statement = nova.prepareStatement(sql)) {
            int indice = 0;
            statement.setLong(++indice, 1L);
            statement.setString(++indice, "");
            statement.setString(++indice, "");
            statement.setBytes(++indice, imagem);
            statement.setString(++indice, "_en");
            statement.execute();
        }
    }
}

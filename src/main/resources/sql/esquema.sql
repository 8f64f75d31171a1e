-- Tabelas do banco do programa. FonteConexoes executa este script sempre que abre o banco,
-- por isso cada tabela só é criada quando ainda não existe.

-- Configurações do sistema: uma única linha, de id 1.
CREATE TABLE IF NOT EXISTS configuracoes (
    id INTEGER PRIMARY KEY,
    PORTA_COM TEXT,
    dadosempresa TEXT,
    imagem_Relatorio_Eventos BLOB,
    idioma TEXT
);

-- Centrais cadastradas, pelo número de série. A programação é a matriz da E2PROM em bytes,
-- linha após linha, como nos arquivos de programação.
CREATE TABLE IF NOT EXISTS central (
    serial INTEGER PRIMARY KEY,
    modelo INTEGER,
    nome_cliente TEXT,
    versao TEXT,
    senha TEXT,
    salvar_senha TEXT,
    ip TEXT,
    porta TEXT,
    mac TEXT,
    imei TEXT,
    modelo_modulo_ethernet INTEGER,
    versao_modulo_ethernet TEXT,
    programacao BLOB
);

-- Eventos lidos de cada central (serial_central_fk). O id_evento vem da central.
CREATE TABLE IF NOT EXISTS eventos (
    id_evento INTEGER,
    codigo_evento TEXT,
    numero_zona TEXT,
    numero_particao TEXT,
    serial_central_fk INTEGER,
    descricao TEXT
);

/*
 * CentralSimulada: stand-in simples da central de alarme (Acessus ou ECR18Cloud), para testes e uso manual.
 * Não é a central real nem a reconstrói: guarda uma imagem de memória do tamanho do modelo, uma identidade
 * (modelo, versão, serial, MAC), uma senha e o status que o monitor mostra (partições, zonas, PGMs, problemas),
 * e calcula cada resposta a partir desse estado; não há respostas prontas.
 *
 * Transportes:
 *  - TCP simples: aceita pacotes com o invólucro "ActiveNet" (marcador 0xAF, caminho do inicializador) e pacotes
 *    simples (caminho da serial, quando o socat liga um pseudo-terminal /dev/ttyS<N> a esta porta); responde sempre
 *    com o pacote simples.
 *  - SSL (SSLv3, como o programa usa): pacotes simples.
 *  - UDP: responde à busca "Discovery: Who is out there" com "ACTIVE100\r\n<serial>\r\n<porta SSL>\r\n".
 *
 * Uso em testes: new CentralSimulada("Acessus"), iniciarTcp(0)/iniciarSsl(0)/iniciarUdp(30303)/iniciarSerial(link),
 * fechar(). Uso manual: java stubs/centralsimulada/CentralSimulada.java --ajuda
 */
package centralsimulada;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

public class CentralSimulada implements Closeable {

    public static final int CODIGO_ACESSUS = 0x3B;
    public static final int CODIGO_ECR18 = 0x4C;
    public static final int PARTICAO_DESARMADA = 0x01;
    public static final int PARTICAO_ARMADA = 0x02;
    public static final int SIRENE = 0x80;

    private static final int MARCADOR = 0x7B;
    private static final int MARCADOR_DADOS = 0x7C;
    private static final int MARCADOR_REDE = 0xAF;
    private static final String PERGUNTA_BUSCA = "Discovery: Who is out there";

    // identidade
    private final boolean acessus;
    private int codigoModelo;
    private String versao;
    private long serial;
    private byte[] mac = {0x02, 0x00, 0x00, 0x00, 0x00, 0x01};
    private int modeloModuloEthernet = 1;
    private String versaoModuloEthernet = "100";
    private int senha = 0x1234;

    // estado
    private final byte[] memoria;
    private final int[] particoes = {PARTICAO_DESARMADA, PARTICAO_DESARMADA, PARTICAO_DESARMADA}; // 1, 2, 99
    private final int[] zonas;
    private int zonasInibidas;
    private int pgms;
    private int problemas;
    private final byte[] registroDisparo;
    private final int[] versaoDispositivo = new int[18];
    private final int[] estadoDispositivo = new int[18];

    // ajustes de teste
    private Integer statusLoginForcado;
    private Integer resultadoEscritaForcado;
    private boolean recusarEscritaArmada = true;
    private volatile boolean silenciosa;
    private volatile boolean log;

    private final int[] contagemComandos = new int[256];
    private final List<Closeable> abertos = new ArrayList<>();
    private final List<Socket> conexoes = new ArrayList<>();
    private volatile boolean fechada;
    private int portaTcp = -1;
    private int portaSsl = -1;
    private Process socat;

    /**
     * @param modelo "Acessus" ou "ECR18Cloud" (o sufixo de classe que o programa usa)
     */
    public CentralSimulada(String modelo) {
        acessus = modelo.equalsIgnoreCase("Acessus");
        if (!acessus && !modelo.equalsIgnoreCase("ECR18Cloud")) {
            throw new IllegalArgumentException("modelo desconhecido: " + modelo);
        }
        codigoModelo = acessus ? CODIGO_ACESSUS : CODIGO_ECR18;
        memoria = new byte[(acessus ? 48 : 20) * 16];
        zonas = new int[acessus ? 18 : 4];
        registroDisparo = new byte[acessus ? 3 : 1];
        versao = acessus ? "210" : "170";
        serial = ((long) codigoModelo << 24) | 100;
        Arrays.fill(versaoDispositivo, 0x10);
    }

    // ---------------------------------------------------------------- identidade e estado

    public synchronized void setSerial(long serial) {
        this.serial = serial & 0xFFFFFFFFL;
        if (!acessus && ((serial >>> 24) == 0x4C || (serial >>> 24) == 0x4D)) {
            codigoModelo = (int) (serial >>> 24);
        }
    }

    public synchronized long getSerial() {
        return serial;
    }

    public synchronized int getCodigoModelo() {
        return codigoModelo;
    }

    /** Versão em 3 caracteres ASCII, ex. "210" = 2.1. */
    public synchronized void setVersao(String versao) {
        if (versao.length() != 3) {
            throw new IllegalArgumentException("versão tem 3 caracteres, ex. 210");
        }
        this.versao = versao;
    }

    /** Senha de 4 dígitos, como o usuário digita. */
    public synchronized void setSenha(String senha) {
        if (!senha.matches("\\d{4}")) {
            throw new IllegalArgumentException("senha tem 4 dígitos");
        }
        this.senha = Integer.parseInt(senha, 16);
    }

    public synchronized void setMac(byte[] mac) {
        this.mac = mac.clone();
    }

    public synchronized byte[] getMemoria() {
        return memoria.clone();
    }

    public synchronized void setMemoria(byte[] imagem) {
        if (imagem.length != memoria.length) {
            throw new IllegalArgumentException("a imagem tem " + memoria.length + " bytes, não " + imagem.length);
        }
        System.arraycopy(imagem, 0, memoria, 0, memoria.length);
    }

    public void carregarMemoria(Path arquivo) throws IOException {
        setMemoria(Files.readAllBytes(arquivo));
    }

    public synchronized byte[] lerMemoria(int endereco, int quantidade) {
        return Arrays.copyOfRange(memoria, endereco, endereco + quantidade);
    }

    public synchronized void escreverMemoria(int endereco, byte... dados) {
        System.arraycopy(dados, 0, memoria, endereco, dados.length);
    }

    /** CRC-16/XMODEM da imagem inteira, o "KP" que a central informa. */
    public synchronized int getCrc() {
        int crc = 0;
        for (byte b : memoria) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            crc &= 0xFFFF;
        }
        return crc;
    }

    /** @param particao 1, 2 ou 99 (Acessus). Códigos: 00 não usada, 01 desarmada, 02 armada, | 0x80 sirene. */
    public synchronized int getParticao(int particao) {
        return particoes[indiceParticao(particao)];
    }

    public synchronized void setParticao(int particao, int status) {
        particoes[indiceParticao(particao)] = status & 0xFF;
    }

    /** @param zona 1..18 (Acessus, código 0..9) ou 1..4 (ECR18Cloud, código 0..8) */
    public synchronized void setZona(int zona, int codigo) {
        zonas[zona - 1] = codigo;
    }

    public synchronized boolean isZonaInibida(int zona) {
        return (zonasInibidas & (0x800000 >> (zona - 1))) != 0;
    }

    /** @param pgm 1..16 (Acessus) */
    public synchronized boolean isPgmLigada(int pgm) {
        return (pgms & (1 << (pgm - 1))) != 0;
    }

    public synchronized void setProblemas(int problemas) {
        this.problemas = problemas & 0xFF;
    }

    public synchronized void setRegistroDisparo(byte... registro) {
        System.arraycopy(registro, 0, registroDisparo, 0, Math.min(registro.length, registroDisparo.length));
    }

    /** Versão (ex. 0x21 = 2.1) e estado (00 fechado/normal, 01/02 aberto, FF sem comunicação) do dispositivo 1..18. */
    public synchronized void setDispositivo(int posicao, int versao, int estado) {
        versaoDispositivo[posicao - 1] = versao & 0xFF;
        estadoDispositivo[posicao - 1] = estado & 0xFF;
    }

    /** Força o status do login (01 aceito, 02 senha incorreta ... 06); null volta a conferir a senha. */
    public synchronized void setStatusLoginForcado(Integer status) {
        statusLoginForcado = status;
    }

    /** Força a resposta da escrita (01 aceita, 08 central armada, outro = erro); null volta ao normal. */
    public synchronized void setResultadoEscritaForcado(Integer resultado) {
        resultadoEscritaForcado = resultado;
    }

    public synchronized void setRecusarEscritaArmada(boolean recusar) {
        recusarEscritaArmada = recusar;
    }

    /** Silenciosa: recebe e não responde nada (para as retransmissões e a desconexão por tentativas). */
    public void setSilenciosa(boolean silenciosa) {
        this.silenciosa = silenciosa;
    }

    /** Escreve em System.err cada pacote recebido e enviado, em hexadecimal. */
    public void setLog(boolean log) {
        this.log = log;
    }

    /** Quantos pedidos com este código de comando (ex. 0x44) chegaram desde o início. */
    public synchronized int contarComandos(int comando) {
        return contagemComandos[comando & 0xFF];
    }

    /** Espera até chegarem ao menos {@code quantidade} pedidos com o código dado. */
    public synchronized boolean aguardarComandos(int comando, int quantidade, long milissegundos) throws InterruptedException {
        long limite = System.currentTimeMillis() + milissegundos;
        while (contagemComandos[comando & 0xFF] < quantidade) {
            long resta = limite - System.currentTimeMillis();
            if (resta <= 0) {
                return false;
            }
            wait(resta);
        }
        return true;
    }

    /** Conexões TCP/SSL abertas agora (o programa fecha a sua ao desconectar). */
    public int getConexoesAbertas() {
        synchronized (conexoes) {
            conexoes.removeIf(Socket::isClosed);
            return conexoes.size();
        }
    }

    public int getPortaTcp() {
        return portaTcp;
    }

    public int getPortaSsl() {
        return portaSsl;
    }

    private int indiceParticao(int particao) {
        switch (particao) {
            case 1: return 0;
            case 2: return 1;
            case 99: return 2;
            default: throw new IllegalArgumentException("partição " + particao);
        }
    }

    private static boolean armada(int status) {
        return status != 0 && (status & 0x7F) != PARTICAO_DESARMADA;
    }

    // ---------------------------------------------------------------- respostas

    /**
     * Calcula a resposta a um pedido já sem marcador, tamanho e checksum: {SEQ, OP, P...}.
     * Devolve o pacote inteiro da resposta, ou null quando silenciosa.
     */
    synchronized byte[] responder(byte[] pedido) {
        int seq = pedido[0] & 0xFF;
        int op = pedido[1] & 0xFF;
        byte[] p = Arrays.copyOfRange(pedido, 2, pedido.length);
        contagemComandos[op]++;
        notifyAll();
        if (silenciosa) {
            return null;
        }
        byte[] r;
        switch (op) {
            case 0x43: r = login(p); break;
            case 0x44: r = ler(p); break;
            case 0x45: r = escrever(p); break;
            case 0x46: r = statusDispositivos(p); break;
            case 0x4C: r = new byte[]{(byte) (getCrc() >> 8), (byte) getCrc()}; break;
            case 0x4E: alterarParticao(p, true); r = status(); break;
            case 0x4F: alterarParticao(p, false); r = status(); break;
            case 0x50: alterarPgm(p, true); r = status(); break;
            case 0x51: alterarPgm(p, false); r = status(); break;
            case 0x52: zonasInibidas = (p[0] & 0xFF) << 16 | (p[1] & 0xFF) << 8 | (p[2] & 0xFF); r = status(); break;
            case 0x4D: case 0x56: r = status(); break;
            case 0xA7: r = gravarSerial(p); break;
            case 0x47: r = diagnostico(); break;
            default: r = new byte[]{1};
        }
        return empacotar(seq, op, r);
    }

    /** Diagnóstico: 64 bytes; só o módulo Ethernet existe (modelo e versão em 9-24), sem GPRS nem status ativos. */
    private byte[] diagnostico() {
        byte[] r = new byte[64];
        byte[] modulo = ("ETH" + modeloModuloEthernet + " V" + versaoModuloEthernet).getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(modulo, 0, r, 9, Math.min(16, modulo.length));
        return r;
    }

    private byte[] login(byte[] p) {
        int recebida = p.length >= 2 ? (p[0] & 0xFF) << 8 | (p[1] & 0xFF) : -1;
        int status = statusLoginForcado != null ? statusLoginForcado
                : (recebida == senha || recebida == 0xFFFF) ? 0x01 : 0x02;
        int crc = getCrc();
        byte[] v = versao.getBytes(StandardCharsets.US_ASCII);
        byte[] ve = versaoModuloEthernet.getBytes(StandardCharsets.US_ASCII);
        return new byte[]{(byte) codigoModelo, v[0], v[1], v[2], (byte) status, (byte) (crc >> 8), (byte) crc,
            (byte) (serial >> 24), (byte) (serial >> 16), (byte) (serial >> 8), (byte) serial,
            mac[0], mac[1], mac[2], mac[3], mac[4], mac[5], 0, (byte) modeloModuloEthernet, ve[0], ve[1], ve[2]};
    }

    private byte[] ler(byte[] p) {
        int endereco = (p[0] & 0xFF) << 8 | (p[1] & 0xFF);
        int n = p[2] & 0xFF;
        int crc = getCrc();
        byte[] r = new byte[5 + n];
        r[0] = p[0];
        r[1] = p[1];
        r[2] = p[2];
        r[3] = (byte) (crc >> 8);
        r[4] = (byte) crc;
        System.arraycopy(memoria, endereco, r, 5, Math.max(0, Math.min(n, memoria.length - endereco)));
        return r;
    }

    private byte[] escrever(byte[] p) {
        boolean algumaArmada = armada(particoes[0]) || armada(particoes[1]) || (acessus && armada(particoes[2]));
        if (recusarEscritaArmada && algumaArmada) {
            return new byte[]{0x08};
        }
        if (resultadoEscritaForcado != null) {
            return new byte[]{resultadoEscritaForcado.byteValue()};
        }
        int endereco = (p[0] & 0xFF) << 8 | (p[1] & 0xFF);
        int n = Math.min(p[2] & 0xFF, p.length - 3);
        if (endereco + n > memoria.length) {
            return new byte[]{0x02};
        }
        System.arraycopy(p, 3, memoria, endereco, n);
        return new byte[]{0x01};
    }

    /** Dispositivos de barramento: serial e zona vêm da imagem (registro de 7 bytes por posição). */
    private byte[] statusDispositivos(byte[] p) {
        int quantidade = p[0] & 0xFF;
        int inicio = p[1] & 0xFF;
        byte[] r = new byte[1 + 8 * quantidade];
        r[0] = (byte) quantidade;
        for (int j = 0; j < quantidade; j++) {
            int k = inicio + j;
            int o = 1 + 8 * j;
            r[o] = (byte) k;
            long serialDispositivo = 0;
            for (int b = 0; b < 4; b++) {
                serialDispositivo = serialDispositivo << 8 | (memoria[7 * k + b] & 0xFF);
            }
            if (k >= 18 || serialDispositivo == 0 || serialDispositivo == 0xFFFFFFFFL) {
                Arrays.fill(r, o + 1, o + 8, (byte) 0xFF);
                continue;
            }
            System.arraycopy(memoria, 7 * k, r, o + 1, 5);
            r[o + 6] = (byte) versaoDispositivo[k];
            r[o + 7] = (byte) estadoDispositivo[k];
        }
        return r;
    }

    private void alterarParticao(byte[] p, boolean armar) {
        int particao = p[0] & 0xFF;
        List<Integer> alvo = new ArrayList<>();
        if (particao == 99 && acessus) {
            alvo.addAll(Arrays.asList(0, 1, 2));
        } else if (particao == 1 || particao == 2) {
            alvo.add(particao - 1);
        }
        for (int i : alvo) {
            if (particoes[i] != 0) {
                int sirene = armar ? particoes[i] & SIRENE : 0;
                particoes[i] = (armar ? PARTICAO_ARMADA : PARTICAO_DESARMADA) | sirene;
            }
        }
    }

    private void alterarPgm(byte[] p, boolean ligar) {
        int pgm = p[0] & 0xFF;
        if (pgm >= 1 && pgm <= 16) {
            pgms = ligar ? pgms | (1 << (pgm - 1)) : pgms & ~(1 << (pgm - 1));
        }
    }

    private int codigoZona(int zona) {
        return acessus && (zonasInibidas & (0x800000 >> (zona - 1))) != 0 ? 6 : zonas[zona - 1];
    }

    /** Quadro de status do monitor: Acessus 20 bytes, ECR18Cloud 8 bytes. */
    private byte[] status() {
        if (!acessus) {
            return new byte[]{(byte) particoes[0], (byte) particoes[1], (byte) zonas[0], (byte) zonas[1],
                (byte) zonas[2], (byte) zonas[3], (byte) problemas, registroDisparo[0]};
        }
        byte[] r = new byte[20];
        r[2] = (byte) pgms;
        r[3] = (byte) particoes[0];
        r[4] = (byte) particoes[1];
        r[5] = (byte) particoes[2];
        for (int k = 0; k < 9; k++) {
            r[6 + k] = (byte) (codigoZona(2 * k + 1) << 4 | codigoZona(2 * k + 2));
        }
        r[15] = (byte) problemas;
        System.arraycopy(registroDisparo, 0, r, 16, 3);
        r[19] = (byte) (pgms >> 8);
        return r;
    }

    private byte[] gravarSerial(byte[] p) {
        serial = (long) codigoModelo << 24 | (p[0] & 0xFF) << 16 | (p[1] & 0xFF) << 8 | (p[2] & 0xFF);
        return new byte[]{(byte) (serial >> 24), (byte) (serial >> 16), (byte) (serial >> 8), (byte) serial};
    }

    static byte[] empacotar(int seq, int op, byte[] p) {
        byte[] r = new byte[p.length + 5];
        r[0] = MARCADOR;
        r[1] = (byte) r.length;
        r[2] = (byte) seq;
        r[3] = (byte) op;
        System.arraycopy(p, 0, r, 4, p.length);
        r[r.length - 1] = xor(r, 0, r.length - 1);
        return r;
    }

    private static byte xor(byte[] b, int de, int ate) {
        int c = 0;
        for (int i = de; i < ate; i++) {
            c ^= b[i];
        }
        return (byte) c;
    }

    // ---------------------------------------------------------------- fluxo de bytes

    /**
     * Separa os pacotes do fluxo recebido (podem chegar partidos ou juntos), tira o invólucro ActiveNet
     * e escreve uma resposta por pedido, cada uma num só write().
     */
    private void atender(Socket socket, String nome) {
        synchronized (conexoes) {
            conexoes.add(socket);
        }
        try (Socket s = socket) {
            s.setTcpNoDelay(true);
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            byte[] buffer = new byte[4096];
            int n = 0;
            while (!fechada) {
                int lidos = in.read(buffer, n, buffer.length - n);
                if (lidos < 0) {
                    break;
                }
                n += lidos;
                int inicio = 0;
                while (n - inicio >= 2) {
                    int marca = buffer[inicio] & 0xFF;
                    int tamanho = buffer[inicio + 1] & 0xFF;
                    if ((marca != MARCADOR && marca != MARCADOR_DADOS) || tamanho < 5) {
                        inicio++;
                        continue;
                    }
                    if (n - inicio < tamanho) {
                        break;
                    }
                    if (xor(buffer, inicio, inicio + tamanho) != 0) {
                        inicio++;
                        continue;
                    }
                    byte[] pacote = Arrays.copyOfRange(buffer, inicio, inicio + tamanho);
                    inicio += tamanho;
                    registrar(nome + " <- ", pacote);
                    byte[] interno = pacote;
                    if (tamanho >= 20 && (pacote[3] & 0xFF) == MARCADOR_REDE) {
                        interno = Arrays.copyOfRange(pacote, 14, tamanho - 1);
                        if ((interno[1] & 0xFF) != interno.length || xor(interno, 0, interno.length) != 0) {
                            continue;
                        }
                    }
                    byte[] resposta = responder(Arrays.copyOfRange(interno, 2, interno.length - 1));
                    if (resposta != null) {
                        registrar(nome + " -> ", resposta);
                        out.write(resposta);
                        out.flush();
                    }
                }
                System.arraycopy(buffer, inicio, buffer, 0, n - inicio);
                n -= inicio;
                if (n == buffer.length) {
                    n = 0;
                }
            }
        } catch (IOException e) {
            if (log && !fechada) {
                System.err.println(nome + ": " + e);
            }
        }
        if (log) {
            System.err.println(nome + ": conexão encerrada");
        }
    }

    private void registrar(String prefixo, byte[] pacote) {
        if (log) {
            StringBuilder sb = new StringBuilder(prefixo);
            for (byte b : pacote) {
                sb.append(String.format("%02X ", b));
            }
            System.err.println(sb.toString().trim());
        }
    }

    private void aceitar(ServerSocket servidor, String nome) {
        Thread t = new Thread(() -> {
            while (!fechada) {
                try {
                    Socket s = servidor.accept();
                    Thread c = new Thread(() -> atender(s, nome), nome + "-conexao");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    if (!fechada && log) {
                        System.err.println(nome + ": " + e);
                    }
                    return;
                }
            }
        }, nome);
        t.setDaemon(true);
        t.start();
    }

    // ---------------------------------------------------------------- transportes

    /** TCP simples em 127.0.0.1 (ActiveNet e serial via socat). Porta 0 = livre. Devolve a porta. */
    public int iniciarTcp(int porta) throws IOException {
        return iniciarTcp(InetAddress.getLoopbackAddress(), porta);
    }

    public synchronized int iniciarTcp(InetAddress endereco, int porta) throws IOException {
        ServerSocket servidor = new ServerSocket();
        servidor.setReuseAddress(true);
        servidor.bind(new InetSocketAddress(endereco, porta));
        abertos.add(servidor);
        aceitar(servidor, "tcp");
        portaTcp = servidor.getLocalPort();
        return portaTcp;
    }

    /** SSLv3 em 127.0.0.1, com uma chave RSA gerada pelo keytool do JDK. Porta 0 = livre. Devolve a porta. */
    public int iniciarSsl(int porta) throws Exception {
        return iniciarSsl(InetAddress.getLoopbackAddress(), porta, null, null);
    }

    /**
     * @param keystore arquivo PKCS12 com uma chave RSA, ou null para gerar uma temporária
     */
    public synchronized int iniciarSsl(InetAddress endereco, int porta, Path keystore, String senhaKeystore) throws Exception {
        // O programa usa SSLv3 com RC4/3DES, desligados por padrão no JDK 17 (o main do programa faz o mesmo).
        Security.setProperty("jdk.tls.disabledAlgorithms", "");
        Security.setProperty("jdk.certpath.disabledAlgorithms", "");
        if (keystore == null) {
            keystore = gerarKeystore();
            senhaKeystore = "centralsimulada";
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            ks.load(in, senhaKeystore.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, senhaKeystore.toCharArray());
        SSLContext contexto = SSLContext.getInstance("SSLv3");
        contexto.init(kmf.getKeyManagers(), null, null);
        SSLServerSocket servidor = (SSLServerSocket) contexto.getServerSocketFactory().createServerSocket();
        servidor.setReuseAddress(true);
        servidor.bind(new InetSocketAddress(endereco, porta));
        servidor.setEnabledProtocols(new String[]{"SSLv3"});
        // Só RC4: com 3DES (CBC) o JDK parte cada resposta em 1 + (n-1) bytes e o programa, que lê um pedaço
        // por vez sem remontar, perderia as respostas.
        servidor.setEnabledCipherSuites(new String[]{"SSL_RSA_WITH_RC4_128_SHA", "SSL_RSA_WITH_RC4_128_MD5"});
        abertos.add(servidor);
        aceitar(servidor, "ssl");
        portaSsl = servidor.getLocalPort();
        return portaSsl;
    }

    private static Path gerarKeystore() throws IOException, InterruptedException {
        Path dir = Files.createTempDirectory("centralsimulada");
        Path arquivo = dir.resolve("central.p12");
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "central", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=central-simulada", "-storetype", "PKCS12",
                "-keystore", arquivo.toString(), "-storepass", "centralsimulada", "-keypass", "centralsimulada")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        if (p.waitFor() != 0) {
            throw new IOException("keytool falhou ao gerar a chave");
        }
        arquivo.toFile().deleteOnExit();
        dir.toFile().deleteOnExit();
        return arquivo;
    }

    /**
     * Responde à busca UDP do programa (porta 30303). Só use dentro de um namespace de rede próprio:
     * a busca do programa vai para o endereço de broadcast da interface.
     */
    public synchronized void iniciarUdp(InetAddress endereco, int porta) throws IOException {
        DatagramSocket socket = new DatagramSocket(null);
        socket.bind(new InetSocketAddress(endereco, porta));
        abertos.add(socket);
        Thread t = new Thread(() -> {
            byte[] buffer = new byte[1000];
            while (!fechada) {
                try {
                    DatagramPacket pacote = new DatagramPacket(buffer, buffer.length);
                    socket.receive(pacote);
                    String texto = new String(buffer, 0, pacote.getLength(), StandardCharsets.US_ASCII);
                    if (!texto.startsWith(PERGUNTA_BUSCA)) {
                        continue;
                    }
                    byte[] resposta = ("ACTIVE100\r\n" + getSerial() + "\r\n" + portaSsl + "\r\n")
                            .getBytes(StandardCharsets.US_ASCII);
                    socket.send(new DatagramPacket(resposta, resposta.length, pacote.getSocketAddress()));
                    if (log) {
                        System.err.println("udp <- busca de " + pacote.getSocketAddress() + ", respondida");
                    }
                } catch (IOException e) {
                    return;
                }
            }
        }, "udp");
        t.setDaemon(true);
        t.start();
    }

    /**
     * Liga um pseudo-terminal, com o link dado (ex. /dev/ttyS77, que o jSerialComm lista), à porta TCP
     * desta central, com o socat. O socat termina quando o programa fecha a porta; então é reiniciado.
     */
    public synchronized void iniciarSerial(String link) throws IOException {
        if (portaTcp < 0) {
            iniciarTcp(0);
        }
        if (Files.isSymbolicLink(Paths.get(link))) {
            Files.delete(Paths.get(link)); // link velho de uma execução anterior
        }
        String[] comando = {"socat", "pty,link=" + link + ",raw,echo=0,wait-slave",
            "tcp:127.0.0.1:" + portaTcp};
        Thread t = new Thread(() -> {
            while (!fechada) {
                try {
                    Process p;
                    synchronized (this) {
                        if (fechada) {
                            return;
                        }
                        p = new ProcessBuilder(comando).redirectErrorStream(true)
                                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                        socat = p;
                    }
                    p.waitFor();
                    Thread.sleep(100);
                } catch (IOException e) {
                    System.err.println("socat: " + e);
                    return;
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "socat");
        t.setDaemon(true);
        t.start();
        File arquivo = new File(link);
        for (int i = 0; i < 50 && !arquivo.exists(); i++) {
            try {
                wait(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        if (!arquivo.exists()) {
            throw new IOException("o socat não criou " + link);
        }
    }

    /** Fecha portas, conexões e o socat. */
    public void fechar() {
        synchronized (this) {
            fechada = true;
            if (socat != null) {
                socat.destroy();
            }
            for (Closeable c : abertos) {
                try {
                    c.close();
                } catch (IOException e) {
                    // já fechado
                }
            }
        }
        synchronized (conexoes) {
            for (Socket s : conexoes) {
                try {
                    s.close();
                } catch (IOException e) {
                    // já fechado
                }
            }
        }
    }

    @Override
    public void close() {
        fechar();
    }

    // ---------------------------------------------------------------- linha de comando

    private static final String AJUDA = String.join("\n",
            "java stubs/centralsimulada/CentralSimulada.java [opções]",
            "  --modelo Acessus|ECR18Cloud   (padrão Acessus)",
            "  --serial N                    decimal ou 0xHEX (padrão 0x3B000064 / 0x4C000064)",
            "  --versao 210                  3 dígitos ASCII (padrão 210 / 170)",
            "  --senha 1234                  (padrão 1234; a senha FFFF do ActiveNet sempre entra)",
            "  --memoria arquivo             imagem bruta (768 bytes Acessus, 320 ECR18Cloud)",
            "  --endereco 127.0.0.1          endereço das portas TCP e SSL",
            "  --tcp PORTA                   TCP simples: ActiveNet e serial (padrão 0 = livre)",
            "  --ssl PORTA                   SSLv3 (conexão Ethernet do programa)",
            "  --keystore arq --keystore-senha s   chave RSA PKCS12 do SSL (padrão: gerada)",
            "  --udp                         responde à busca UDP na porta 30303 (só num namespace próprio)",
            "  --pty /dev/ttyS77             pseudo-terminal ligado à porta TCP pelo socat",
            "  --quieto                      sem o registro dos pacotes");

    public static void main(String[] args) throws Exception {
        String modelo = "Acessus";
        for (int i = 0; i < args.length - 1; i++) {
            if (args[i].equals("--modelo")) {
                modelo = args[i + 1];
            }
        }
        CentralSimulada central = new CentralSimulada(modelo);
        central.setLog(true);
        InetAddress endereco = InetAddress.getLoopbackAddress();
        Integer tcp = null;
        Integer ssl = null;
        boolean udp = false;
        String pty = null;
        Path keystore = null;
        String senhaKeystore = null;
        for (int i = 0; i < args.length; i++) {
            String valor = i + 1 < args.length ? args[i + 1] : "";
            switch (args[i]) {
                case "--modelo": i++; break;
                case "--serial": central.setSerial(Long.decode(valor)); i++; break;
                case "--versao": central.setVersao(valor); i++; break;
                case "--senha": central.setSenha(valor); i++; break;
                case "--memoria": central.carregarMemoria(Paths.get(valor)); i++; break;
                case "--endereco": endereco = InetAddress.getByName(valor); i++; break;
                case "--tcp": tcp = Integer.parseInt(valor); i++; break;
                case "--ssl": ssl = Integer.parseInt(valor); i++; break;
                case "--keystore": keystore = Paths.get(valor); i++; break;
                case "--keystore-senha": senhaKeystore = valor; i++; break;
                case "--udp": udp = true; break;
                case "--pty": pty = valor; i++; break;
                case "--quieto": central.setLog(false); break;
                default:
                    System.out.println(AJUDA);
                    return;
            }
        }
        if (tcp == null && ssl == null && pty == null) {
            tcp = 0;
        }
        if (tcp != null || pty != null) {
            central.iniciarTcp(endereco, tcp == null ? 0 : tcp);
            System.out.println("TCP (ActiveNet e serial) em " + endereco.getHostAddress() + ":" + central.getPortaTcp());
        }
        if (ssl != null) {
            central.iniciarSsl(endereco, ssl, keystore, senhaKeystore);
            System.out.println("SSL em " + endereco.getHostAddress() + ":" + central.getPortaSsl());
        }
        if (udp) {
            central.iniciarUdp(new InetSocketAddress(30303).getAddress(), 30303);
            System.out.println("UDP: busca na porta 30303");
        }
        if (pty != null) {
            central.iniciarSerial(pty);
            System.out.println("Serial em " + pty);
        }
        System.out.printf("Central simulada %s, serial %d (0x%08X), versão %s, CRC %04X. Ctrl+C encerra.%n",
                modelo, central.getSerial(), central.getSerial(), central.versao, central.getCrc());
        Runtime.getRuntime().addShutdownHook(new Thread(central::fechar));
        Thread.currentThread().join();
    }
}

package br.com.BRISARO.programadorLinhaConvencional.Util;

import br.com.BRISARO.persistenciaBanco.pojo.ConfiguracoesSistema;
import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;

import java.awt.event.KeyEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * <h1>Objetivo:</h1>
 * <p>Esta classe tem a finalidade de agrupar métodos que executam ações muito utilizadas</p>
 * 
 */
public class Util {

    // Singleton
    private static Util instance;
    /**
     * This holds the language suffix. It stays null until setIdiomaDoSistema succeeds, and
     * getIdiomaDoSistema then falls back to "_en".
     */
    private String idioma;

    private Util() {
    }

    /**
     * Método estatico de singleton para retornar a instancia da classe
     * @return Uma instancia da classe Util
     */
    public static Util getUtil() {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (Util.class) {
                if (instance == null) {
                    instance = new Util();
                }
            }
        }
        return instance;
    }

    /**
     * Converte um array de bytes em uma string sem caracteres especiais
     * @param bufferLeitura (array de bytes "lido" da central)
     * @return uma string sem caracteres especiais
     */
    public String converterArrayByteParaString(byte[] bufferLeitura) {
        String resultado = "";
        // One char per byte, with no charset decoding. Each byte maps to the char with its
        // unsigned value, so (byte) -23 becomes char 233. An empty array gives "".
        char[] caracteres = new char[bufferLeitura.length];

        //precisa converter cada byte (-128 até 127) para (0 a 255)
        for (int i = 0; i < bufferLeitura.length; i++) {
            if (bufferLeitura[i] < 0) {
                caracteres[i] = (char) (bufferLeitura[i] + 256);
            } else {
                caracteres[i] = (char) bufferLeitura[i];
            }
        }
        resultado = resultado.concat(new String(caracteres).substring(0, bufferLeitura.length));

        return resultado;
    }

    /**
     * Converte um byte "lido" para o de intervalo positivo (0 a 255)
     *
     * @param value: byte "lido" da central
     * @return byte "lido" da central no intervalo de 0 a 255
     */
    public int readUnsignedByte(byte value) {
        // The mask drops sign extension, so (byte) -1 becomes 255.
        return (value & 0xFF);
    }

    /**
     * Método para converter a matriz da tabela da programação, para o vetor de bytes do pacote
     *
     * @param quantidadeLinhasMatriz
     * @param quantidadeColunasMatriz
     * @param matrizProgramacao: matriz proveniente da tabela da programação
     * @return vetor de bytes (programação com as colunas enviadas juntas e não separadas, linha por linha)
     */
    public byte[] converteMatrizBytesParaVetorBytes(int quantidadeLinhasMatriz, int quantidadeColunasMatriz,
            byte[][] matrizProgramacao) {
        //método para converter a matriz da tabela da programação, para o vetor de bytes do pacote
        int linha = 0;
        int coluna = 0;
        // Starts at -1 because it is incremented before each write. Element [l][c] lands at l *
        // colunas + c, e.g. [1][2] goes to 5 with 3 columns.
        int indice = -1;
        byte[] vetor = new byte[quantidadeLinhasMatriz * quantidadeColunasMatriz];

        for (linha = 0; linha < quantidadeLinhasMatriz; linha++) {
            for (coluna = 0; coluna < quantidadeColunasMatriz; coluna++) {

                indice++;                                                  //recebe um indice (0 a 11....)
                vetor[indice] = matrizProgramacao[linha][coluna];          //recebe o valor da posição da programação, convertendo ela em vetor

            }
        }
        return vetor;

    }

    /**
     * Método para converter o vetor de bytes do pacote para a matriz da tabela da programação
     *
     * @param quantidadeLinhasMatriz
     * @param quantidadeColunasMatriz
     * @param vetor: vetor de bytes proveniente do pacote com a programação
     * @return matriz de bytes (programação já formatada para ser gravada na tabela)
     */
    public byte[][] converteVetorBytesParaMatrizBytes(int quantidadeLinhasMatriz, int quantidadeColunasMatriz,
            byte[] vetor) {
        //metodo para converter o vetor de bytes do pacote para a matriz da tabela da programação

        //a matriz será formatada novamente para que possa ser escrita na tabela de programação
        byte[][] matriz = new byte[quantidadeLinhasMatriz][quantidadeColunasMatriz];

        int linha = 0;
        int coluna = 0;
        int indice = 0;

        try {
            //se o vetor for diferente do tamanho da programação, não contera os dados suficientes
            //para converte-lo em uma matriz
            if ((quantidadeColunasMatriz * quantidadeLinhasMatriz) != vetor.length) {
                // Returns null rather than a partial matrix, so callers must check for null.
                return null;
            }

            //varre cada linha da matriz 
            while (indice < (quantidadeColunasMatriz * quantidadeLinhasMatriz)) {

                //varre cada coluna
                for (coluna = 0; coluna < (quantidadeColunasMatriz); coluna++) {

                    //a cada coluna que eu varro, optenho o indice do vetor e recebo o valor
                    matriz[linha][coluna] = vetor[indice + coluna];

                    //confere se estou no final de uma linha
                    if (coluna == (quantidadeColunasMatriz - 1)) {
                        linha++;                           //se eu estiver no final de uma linha, a proxima sera percorrida
                        // The index advances one whole row at a time while the inner loop adds
                        // coluna, so vector position l * colunas + c fills [l][c]. This is the
                        // inverse of converteMatrizBytesParaVetorBytes.
                        indice = indice + quantidadeColunasMatriz;  //e vou atualizar o valor do indice somando a quantidade de colunas que tenho para aquela linha
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
            new GeradorLog(e).salvarLog();
        }
        // After a caught exception the matrix is returned as filled so far, and the error is
        // logged.
        return matriz;
    }

    /**
     * Zerar uma JTable
     *
     * @param tabela
     */
    public void zeraJtable(JTable tabela) {
        // The row count is read once and row 0 is removed each time, since removing shifts the
        // remaining rows up. The model must be a DefaultTableModel, or the cast throws.
        int rowCount = ((DefaultTableModel) tabela.getModel()).getRowCount();//pega o numero de linhas da table
        for (int i = 0; i < rowCount; i++) {
            ((DefaultTableModel) tabela.getModel()).removeRow(0);//remove a primeira linha
        }
    }

    /**
     * Metódo que recebe 2 valores em string (hora e minuto) e efetuara converções encapsulando 2 nibbles em um único byte
     * Existe uma diferença entre transmitir numerica e alfanumericamente. O números de 0 a 9 são os mesmo nas formas numerica e ASCII
     * Quando é recebido "alguns dados alfanumericos" da interface, adicionamos 0x30 no byte, porém quando o dado é numerico puro não pode ser somando 0x30, como no caso do mes
     * Uma opção é converter o ASCII "30 ou 31" para o valor numerico "0 ou 1" através do && 0x0F;
     * Outra opção é converter o ASCII no nibble "alto" para "30 ou 31" e equipa-lo com "00" (dessa forma equivale o que fizemos acima) e pegar o nibble de baixo informado numericmante e "moldar" depepndendo da necessidade
     * Em meses até "10"
     * Caso informado direitamente em mes devera aceitar cada número (1 ou 2) porém independente se for em centena ou dezena, deverá estar em HEXA, como o método é para tratar meses deixei fixo pois não sera utilizado 12 em hexa
     *
     * @param valor1
     * @param valor2
     * @return byte de valor de hora e minuto
     */
    public byte alterarStringParaNibble(String valor1, String valor2) {
        // Stays 0 when a NumberFormatException is caught, so 0 is returned in that case.
        int valor2EmByteErrado = 0;

        try {
            //metodo que recebe uma valor em string, porem repesentação de um byte em hexa
            //deve ser transforma-lo em um byte mesmo
            char convertidoEmHexa;
            int nibbleBaixo;
            int nibbleAlto;

            //verifica que somente será um caracter a menos significativo (alfanumerico ou numerico)
            convertidoEmHexa = valor2.substring(0, 1).charAt(0);//pega somente um caracter da string

            switch (convertidoEmHexa) {
                case 'A':
                    nibbleBaixo = 0x0A;

                    break;
                case 'B':
                    nibbleBaixo = 0x0B;

                    break;
                case 'C':
                    nibbleBaixo = 0x0C;

                    break;
                case 'D':
                    nibbleBaixo = 0x0D;

                    break;
                case 'E':
                    nibbleBaixo = 0x0E;

                    break;
                case 'F':
                    nibbleBaixo = 0x0F;

                    break;
                default: {
                    //se for numerico
                    nibbleBaixo = (leastSignificantByte(convertidoEmHexa)) & 0x0F;
                    break;
                }
            }

            //verifica que somente sera um caracter a mais significativo (alfanumerico)
            convertidoEmHexa = valor1.substring(0, 1).charAt(0);//pega somente um caracter da string

            switch (convertidoEmHexa) {

                case 'A':
                    nibbleAlto = 0xA0;

                    break;
                case 'B':
                    nibbleAlto = 0xB0;

                    break;
                case 'C':
                    nibbleAlto = 0xC0;

                    break;
                case 'D':
                    nibbleAlto = 0xD0;

                    break;
                case 'E':
                    nibbleAlto = 0xE0;

                    break;
                case 'F':
                    nibbleAlto = 0xF0;

                    break;
                default: {
                    //se for numerico
                    nibbleAlto = ((leastSignificantByte(convertidoEmHexa)) << 0x04) & 0xF0;  //desloca o nibble baixo para alto somando "0"
                    break;
                }

            }
            // For example, valor1 "1" and valor2 "2" give 0x12, and "B" and "3" give 0xB3.
            valor2EmByteErrado = nibbleBaixo | nibbleAlto; //combina os 2 nibble em um byte

        } catch (NumberFormatException e) {
            e.printStackTrace(System.err);
            new GeradorLog(e).salvarLog();
        }

        // The byte cast makes results above 0x7F negative, e.g. 0xB3 becomes -77.
        return ((byte) (valor2EmByteErrado));
    }

    /**
     * Converte um inteiro para um byte (ou seja, extrai o byte menos significativo de um inteiro)
     *
     * @param valor: inteiro que será convertido
     * @return byte menos significativo do inteiro (ex: 828 para 60)
     */
    public byte leastSignificantByte(int valor) {
        // 828 is 0x33C, which keeps 0x3C = 60. Results from 128 to 255 come back negative as a
        // byte.
        return ((byte) (valor & 0xFF));
    }

    /**
     * Extrai o byte mais significativo de um inteiro
     *
     * @param valor: inteiro
     * @return byte mais significativo (ex: 828 para 3)
     */
    public byte mostSignificantByte(int valor) {
        // Only bits 8 to 15 count: (0x33C & 0xFF00) / 256 = 3. Higher bits are ignored.
        return ((byte) ((valor & 0xFF00) / 256));
    }

    /**
     * *Passar um byte em um vetor que deverá retornar a string da representação hexadecimal dele
     *
     * @param valor:byte
     * @return
     */
    public String alterarNibbleParaString(byte[] valor) {
        //caso for passado um vetor, converterá eles juntos em String
        String converterParaString = "";
        String concatenado;

        // Each byte gives two lowercase hex digits, e.g. {0x0A, (byte) 0xFF} gives "0aff". An
        // empty array gives "".
        for (byte valor_em_byte : valor) {
            //converter byte para formato "String"
            String hex = Integer.toHexString(readUnsignedByte(valor_em_byte));
            //preenche com 0 a esquerda
            if (hex.length() < 2) {
                hex = "0" + hex;
            }
            concatenado = converterParaString + hex;
            converterParaString = concatenado;
        }
        return converterParaString;
    }

    /**
     * *Passar um byte que deverá retornar a string da representação hexadecimal dele
     *
     * @param valor:byte
     * @return
     */
    public String alterarNibbleParaString(byte valor_em_byte) {

        String converterParaString = "";
        String concatenado;

        //converter byte para formato "String"
        String hex = Integer.toHexString(readUnsignedByte(valor_em_byte));
        //preenche com 0 a esquerda
        if (hex.length() < 2) {
            hex = "0" + hex;
        }
        concatenado = converterParaString + hex;
        converterParaString = concatenado;

        return converterParaString;
    }

    /**
     * * Passar um byte (que deverá ter somente 2 digitos numericos e dentro do intervalo de hexa) e retornara separado por nibbles
     *
     * @param valor
     * @return caso passado um byte de fato, retornara um array os 2 nibbles
     */
    public byte[] retornarVetorComNibbles(byte valor_em_byte) {

        String converterParaString = "";
        String concatenado;
        byte[] nibbles = new byte[2];

        //converter byte para formato "String"
        String hex = Integer.toHexString(readUnsignedByte(valor_em_byte));
        //preenche com 0 a esquerda
        if (hex.length() < 2) {
            hex = "0" + hex;
        }

        // Each hex digit is parsed in base 10, so both nibbles must be 0 to 9. For example 0x12
        // gives {1, 2}, while 0x1A throws NumberFormatException.
        nibbles[0] = (byte) Integer.parseInt(hex.substring(0, 1));
        nibbles[1] = (byte) Integer.parseInt(hex.substring(1, 2));

        concatenado = converterParaString + hex;
        converterParaString = concatenado;

        return nibbles;
    }

    /**
     * Serve para retornar o valor de 1 bit de deteminado byte
     *
     * @param position: posição em que ser retornar o valor do bit (1, 3, 5)
     * @param valor: byte
     * @return Retorna um byte que sempre sera 0 (zero) ou 1 (um), pois ja esta shiftado
     */
    public byte getBit(int position, int valor) {
        // Position counts from bit 0, the least significant bit, e.g. getBit(3, 0x08) is 1.
        return (byte) ((valor >> position) & 1);
    }

    /**
     * Criar uma cópia exata de um objeto
     *
     * @param obj: objeto
     * @return retorna a cópia do objeto
     */
    public Object cloneSerializable(Serializable obj) {
        // This is a deep copy by serialization, so every object reached must be Serializable.
        // Otherwise the IOException is logged and null is returned.
        ObjectOutputStream saidaObjeto = null;
        ObjectInputStream entradaObjeto = null;
        try {
            // Escreve o atual objeto para o ByteArray
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            saidaObjeto = new ObjectOutputStream(buffer);
            saidaObjeto.writeObject(obj);

            // Closing flushes the object stream, so the buffer holds the complete object before it
            // is read back.
            saidaObjeto.close();

            // Lê a cópia do objeto do ByteArray
            ByteArrayInputStream bufferEntrada = new ByteArrayInputStream(buffer.toByteArray());
            entradaObjeto = new ObjectInputStream(bufferEntrada);
            Object copia = entradaObjeto.readObject();

            entradaObjeto.close();

            return copia;
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace(System.err);
            new GeradorLog(e).salvarLog();
            return null;
        } finally {
            try {
                if (saidaObjeto != null) {
                    saidaObjeto.close();
                }
                if(entradaObjeto != null) {
                    entradaObjeto.close();
                }
            } catch (IOException e) {
                e.printStackTrace(System.err);
                new GeradorLog(e).salvarLog();
            }
        }
    }

    /**
     * Este método converte um long para um vetor de byte
     *
     * @param valor: long
     * @return retorna o vetor de bytes
     */
    public byte[] converterLongEmArrayDeBytes(Long valor) {

        // Eight bytes, most significant first, e.g. 1L gives seven zeros followed by 1. A null
        // argument fails on unboxing.
        return ByteBuffer.allocate(8).putLong(valor).array();

    }

    /**
     * Este método converte uma string em hexa em um vetor de bytes
     *
     * @param hex: string em hexadecimal
     * @return byte[] contendo as informações convertidas para hexadecimal
     */
    public byte[] converteHexStringToByteArray(String hex) {
        // Two hex digits per byte, the first being the high nibble, e.g. "0aff" gives {0x0A,
        // (byte) 0xFF}. The length must be even.
        int length = hex.length();
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return bytes;
    }

    /**
     * Este método converte um vetor de bytes em um long
     * @param bytes: vetor de bytes
     * @return retorna o long convertido a partir do vetor de bytes
     */
    public Long converterArrayDeBytesparaLong(byte[] bytes) {
        Long l = 0l;
        for (int i = 0; i < bytes.length; i++) {
            // Big-endian, with each byte taken as unsigned: {0x01, 0x00} gives 256. An empty array
            // gives 0, and more than 8 bytes shifts the earliest ones out.
            l = (l << 8) + (bytes[i] & 0xFF);
        }
        return l;
    }

    /**
     * Converte um byte em um long
     * 
     * @param valor: byte
     * @return retorna um long com o valor convertido do byte
     */
    public Long converterByteParaLong(byte valor) {
        // The result is always 0 to 255, e.g. (byte) 0xFF gives 255.
        return Long.parseLong(String.valueOf(Byte.toUnsignedInt(valor)));
    }

    /**
     * Método qualquer definir a quantidade maxima de caracteres de um jtextComponente 
     * @param evt : objeto KeyEvent do componente que usa este método no Swing
     * @param tamMax : quantidade maxima de caracteres estabelecida
     */
    public void maxTamanhoCampoAceitavel(KeyEvent evt, int tamMax) {
        // The event source must be a JTextField. Replacing the key char with '\0' swallows the
        // typed key once the text length equals tamMax.
        JTextField campo = (JTextField) evt.getSource();
        int tam = campo.getText().length();

        if (tam == tamMax) {
            evt.setKeyChar('\0');
        }

    }

    /**
     * Libera a possibilidade de fazer uso de números entre 0 e 9
     * @param evt : objeto KeyEvent do componente que usa este método no Swing
     * @param tamMax : quantidade máxima de caracteres estabelecida
     */
    public void maxTamanhoCampoAceitavelPermiteSomenteNumeros(KeyEvent evt, int tamMax) {
        JTextField campo = (JTextField) evt.getSource();

        // Any key outside '0' to '9' is swallowed, and so is any key once the length limit is
        // reached.
        if (evt.getKeyChar() < '0' || evt.getKeyChar() > '9') {
            evt.setKeyChar('\0');
        }

        if (campo.getText().length() == tamMax) {
            evt.setKeyChar('\0');
        }
    }

    private byte[] singleByteArray(byte valor) {
        byte[] vetor = new byte[1];
        vetor[0] = valor;
        return vetor;
    }

    /**
     * Este método recebe um vetor de bytes e converte o mesmo em um inteiro longo 
     * @param dados: vetor de bytes
     * @return retorna uma string representando o valor do vetor de bytes
     */
    public String converteArrayDeBytesParaDecimal(byte[] dados) {
        long l = 0;
        long potencia;

        // i walks from the last byte while j is the power, so the last byte is the least
        // significant: {0x01, 0x00} gives "256".
        for (int i = dados.length - 1, j = 0; j < dados.length; j++, i--) {
            potencia = (long) Math.pow(256, j);
            l += Byte.toUnsignedInt(dados[i]) * potencia;
        }
        return Long.toString(l);
    }

    /**
     * Este método captura o idioma gravado nas configurações do sistema
     * Obs.: Caso o comando não funcione o padrão aplicado sera "_en"
     */
    public void setIdiomaDoSistema() {
        try {
            // The language comes from the first ConfiguracoesSistema record. On any failure,
            // including an empty list, idioma keeps its previous value and the error is logged.
            this.idioma = ((ConfiguracoesSistema) ServiceLocator.getConfiguracoesSistemaService().readAll()
                    .getEntidades().get(0)).getIdioma();

        } catch (Exception ex) {
            Logger.getLogger(Util.class.getName()).log(Level.SEVERE, null, ex);
            new GeradorLog(ex).salvarLog();
        }
    }

    /**
     * Método para acessar o atributo idioma, referente ao idioma configurado no sistema do usuário
     * @return retorna o idioma configurado no sistema do usuário
     */
    public String getIdiomaDoSistema() {
        return idioma != null? idioma : "_en";
    }

}

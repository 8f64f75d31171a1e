package br.com.BRISARO.programadorLinhaConvencional.model.comunicacao;

import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.Util.UtilConstanteGlobal;
import br.com.BRISARO.programadorLinhaConvencional.model.comando.IComando;

import java.util.ArrayList;
import java.util.List;

public class Pacote {

    static final byte startMarker = '{';
    static final byte startMarkerDados = '|';
    static final byte startMarkerRede = (byte) 0xAF;
    static final String ACTIVE_NET_VIA = "ActiveNet";
    static final int headerLength = 3;
    int sequenceCounter;
    byte protocolVersion = 1;

    public Pacote() {
        sequenceCounter = 0;
    }

    /**
     * Dado os dados puros, um pacote no formato do protocolo será feito.
     *
     * @param dados dados a serem empacotados
     * @param via meio pelo qual o pacote será enviado
     * @param numeroSerial número serial do destino
     * @return pacote montado
     */
    public byte[] empacotar(final byte[] dados, final String via, final String numeroSerial) {
        byte[] retorno = new byte[dados.length + 4];
        try {
            if ((numeroSerial.equals(String.valueOf(UtilConstanteGlobal.NUMERO_SERIAL_ECR_18_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO))
                    || numeroSerial.equals(String.valueOf(UtilConstanteGlobal.NUMERO_SERIAL_ECR_18I_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO))
                    || numeroSerial.equals(String.valueOf(UtilConstanteGlobal.NUMERO_SERIAL_ECR_18_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO_2))
                    || numeroSerial.equals(String.valueOf(UtilConstanteGlobal.NUMERO_SERIAL_ECR_18I_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO_2))
                    || numeroSerial.equals(String.valueOf(UtilConstanteGlobal.NUMERO_SERIAL_ECR_18_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO_3))
                    || numeroSerial.equals(String.valueOf(UtilConstanteGlobal.NUMERO_SERIAL_ECR_18I_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO_3))
                    || numeroSerial.equals(String.valueOf(UtilConstanteGlobal.NUMERO_SERIAL_SMART_CLOUD_18_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO)))) {
                if (dados[0] == IComando.COMANDO_GRAVAR_NUMERO_SERIAL) {
                    //Comando iniciado por 0xA7 usa o marcador de dados
                    retorno[0] = startMarkerDados;
                } else {
                    retorno[0] = startMarker;
                }
            } else {
                retorno[0] = startMarker;
            }
            
            retorno[1] = (byte) retorno.length;
            retorno[2] = sequenceNumber();

            int iProtocolo = 3;
            for (int i = iProtocolo; i <= retorno.length - 2; i++) {
                retorno[i] = dados[i - iProtocolo];
            }

            int indiceChecksum = retorno.length - 1;
            retorno[indiceChecksum] = checkSum(retorno, (byte) 0, (byte) 0, (byte) 0);

            if (via.equals(ACTIVE_NET_VIA)) {
                byte[] retornoNetwork = new byte[retorno.length + 15];
                retornoNetwork[0] = startMarker;
                retornoNetwork[1] = (byte) retornoNetwork.length;
                retornoNetwork[2] = retorno[2];
                retornoNetwork[3] = startMarkerRede;
                int j = 4;
                for (int i = j; i <= numeroSerial.length() + 3; i++) {
                    retornoNetwork[i] = (byte) numeroSerial.charAt(0 + (i - j));
                }
                //Agora copia o retorno serial para o networkReturn;
                j = 14;
                for (int i = j; i <= (retorno.length + 13); i++) {
                    retornoNetwork[i] = retorno[i - j];
                }
                retornoNetwork[14 + retorno.length] = checkSum(retornoNetwork, (byte) 0, (byte) 0, (byte) 0);

                retorno = retornoNetwork;
            }
            return retorno;
        } catch (Exception ex) {
            GeradorLog geradorLog = new GeradorLog(ex);
            geradorLog.salvarLog();
        }
        return retorno;
    }

    /**
     * Simples gerador de sequence de pacotes. Ele implementa um simples contador por iteração
     * e faz uma volta, de 0 até 255.
     *
     * @return sequenceCounter sequencia cíclica de 0 a 255
     */
    private byte sequenceNumber() {
        if (sequenceCounter == 255) {
            sequenceCounter = 0;
        } else {
            sequenceCounter++;
        }
        return (byte) sequenceCounter;
    }

    /**
     * Ao receber um pacote de bytes este método remove o cabeçalho e o checksum de cada
     * mensagem contida nele e devolve os dados resultantes. O checksum é revalidado.
     */
    public List<byte[]> desempacotar(byte[] pacoteProtocolo) {
        List<byte[]> retorno = new ArrayList<>();
        try {
            int index = 0; // indice de onde começa a leitura
            int l = 0; // indice de onde termina a lista de dados  no array de bytes não utilizado
            int tamanho; // tamanho dos dados (em bytes)
            byte marcaMensagem; // Byte de início da mensagem
            byte byteDoTamanho; // byte do tamanho do pacote, que também entra no checksum.
            byte cs = 0; // checksum dos dados
            byte[] dados;
            int i = 0;
            for (i = 0; i < pacoteProtocolo.length; i++) {
                //Com o i aqui garanto que estou lendo somente tamanho
                if (i + 1 >= pacoteProtocolo.length) {
                    return retorno;
                }
                tamanho = Util.getUtil().readUnsignedByte(pacoteProtocolo[i + 1]);
                if (i + tamanho > pacoteProtocolo.length) {
                    return retorno;
                }
                marcaMensagem = pacoteProtocolo[i];
                if (marcaMensagem != startMarker && pacoteProtocolo[i + 3] != startMarkerRede && marcaMensagem != startMarkerDados) {
                    System.err.print("teste");
                    return retorno;
                }
                index = ++i;
                byteDoTamanho = pacoteProtocolo[i++];
                dados = new byte[tamanho - headerLength];
                for (; i <= index + tamanho - 2; i++) {
                    if (i == index + tamanho - 2) {
                        cs = pacoteProtocolo[i];
                        break;
                    } else {
                        dados[i - l - 2] = pacoteProtocolo[i];
                    }
                }
                if (verificarValidadeDePacote(dados, marcaMensagem, byteDoTamanho, cs)) {
                    retorno.add(dados);
                    //Quebra numa tira maior que contém toda a mensagem
                    int aux = (i - l);
                    //E seleciona somente os bytes que não serão utilizados 
                    l = l + aux + 1;
                } else {
                    return retorno;
                }
            }
        } catch (Exception ex) {
            GeradorLog geradorLog = new GeradorLog(ex);
            geradorLog.salvarLog();
        }
        return retorno;
    }

    /**
     * Calcula o XOR dos bytes informados com todos os bytes de #dados.
     *
     * @param dados bytes a serem somados
     * @param cs checksum data
     * @return checksum resultante
     *
     */
    private byte checkSum(final byte[] dados, byte marcaMensagem, byte tamanho, byte cs) {
        int c = 0;
        c = c ^ marcaMensagem ^ tamanho ^ cs;

        for (int i = 0; i < dados.length; i++) {
            c = (c ^ dados[i]) & 0xff;
        }
        return (byte) c;
    }

    /**
     * Recalcula o checksum e verifica se ele confere com o conteúdo de #dados.
     *
     * @param dados o pacote que está entre o cabeçalho e o checksum
     * @return status do algoritmo
     *
     */
    public boolean verificarValidadeDePacote(final byte[] dados, byte marcaMensagem, byte tamanho, byte cs) {
        //se resultante for == 0, significa que o pacote recebido está correto
        return checkSum(dados, marcaMensagem, tamanho, cs) == 0;
    }
}

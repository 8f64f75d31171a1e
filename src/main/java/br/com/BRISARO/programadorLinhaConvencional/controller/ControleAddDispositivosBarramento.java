package br.com.BRISARO.programadorLinhaConvencional.controller;

import br.com.BRISARO.persistenciaBanco.pojo.Dispositivo;
import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.controller.central.ControleCentralAcessus;
import br.com.BRISARO.programadorLinhaConvencional.controller.central.IControleCentral;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;
import br.com.BRISARO.programadorLinhaConvencional.view.Acessus.PanelProgramarDispositivos;
import br.com.BRISARO.programadorLinhaConvencional.view.AddDispositivosBarramentoView;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Esta classe controla a inclusao, atualizacao e remocao dos dispositivos de
 * barramento no JPanel PanelProgramarDispositivos e na memoria da central.
 */
public final class ControleAddDispositivosBarramento implements ControleIdioma {

    private final ControleCentralAcessus controleCentral;
    private final PanelProgramarDispositivos painelProgramarDispositivos;
    private AddDispositivosBarramentoView telaAddDispositivos;
    private String tipoProduto;
    public final int COLUNA_ID_POSICAO = 6;
    public final int QTDE_BYTES_COD_SERIAL = 4;
    public final String DISP_SIRENE = "SIRENE";
    public final String DISP_SENSOR = "SENSOR";
    public static final String NOME_MODELO_DISP_SIRENE = "SIR 215 Bus";
    public static final String NOME_MODELO_DISP_SL_320_BUS = "SL 320 Bus";
    /**
     * Memory positions are 1-based. Positions 1..16 hold sensors and 17..18 (QTDE_DISP_SIRENES)
     * hold sirens, for NUM_MAX_DISPOSITIVOS = 18 in all.
     */
    public static final int ULTIMO_DISP_SENSOR = 16;
    public static final int QTDE_DISP_SIRENES = 2;
    public static final int NUM_MAX_DISPOSITIVOS = 18;
    /**
     * 4294967295 is 0xFFFFFFFF, the value of the four 0xff bytes written by bytesSerialEmBranco. A
     * slot holding it counts as free.
     */
    public static final String NUM_SERIAL_EM_BRANCO = "4294967295";
    /**
     * Sensor serials span 0xE0000000..0xE3FFFFFF, so their first byte is one of the sensor codes
     * 0xe0..0xe3 below. Siren serials span 0x80000000..0x80FFFFFF, so their first byte is 0x80.
     * Both ranges start at 0x80000000 or above, so a valid serial always gives eight hex digits.
     */
    private final long serialMinSensor = Long.parseLong("3758096384");
    private final long serialMaxSensor = Long.parseLong("3825205247");
    private final long serialMinSirene = Long.parseLong("2147483648");
    private final long serialMaxSirene = Long.parseLong("2164260863");
    /**
     * These must stay final with constant initializers, because retornaTipoDisp uses them as
     * switch case labels.
     */
    private final byte codigoSl320 = (byte) 0xe0;
    private final byte codigoDs510 = (byte) 0xe1;
    private final byte codigoDs520 = (byte) 0xe2;
    private final byte codigoIdx3001 = (byte) 0xe3;
    private final byte codigoSir215 = (byte) 0x80;
    public static final int ABA_DISPOSITIVOS_DE_BARRAMENTO = 6;
    private final ResourceBundle bundleIdioma;

    public ControleAddDispositivosBarramento(IControleCentral controleCentralParam, JPanel painel) throws Exception {

        // Casting to these concrete types means any other IControleCentral or JPanel
        // implementation fails here with a ClassCastException.
        controleCentral = (ControleCentralAcessus) controleCentralParam;
        painelProgramarDispositivos = (PanelProgramarDispositivos) painel;
        // The bundle name ends with the value of getIdiomaDoSistema. If no matching bundle exists,
        // the constructor throws MissingResourceException.
        bundleIdioma = ResourceBundle.getBundle("internacionalizacao/ControleAddDispositivosBarramento" + this.getIdiomaDoSistema());
    }

    /**
     * Este metodo cria a tela para a apreensao de um novo dispositivo.
     *
     * @param tipoProdutoParam um tipo de dispositivo conhecido.
     */
    public void configuraTelaAddDispositivo(String tipoProdutoParam) throws Exception {

        // This must run before chamaTelaAddDispositivo, insere, remover and the other methods that
        // read tipoProduto or telaAddDispositivos, since both are null until then.
        tipoProduto = tipoProdutoParam;

        // Only "SIRENE" (in any case) gets view mode 1; any other value gets mode 2. The other
        // methods instead test for "SENSOR" and treat every other value as a siren.
        if (tipoProduto.equalsIgnoreCase(DISP_SIRENE)) {

            telaAddDispositivos = new AddDispositivosBarramentoView(controleCentral.getCentralView(),
                    this,
                    true,
                    AddDispositivosBarramentoView.TIPO_SIRENE);

        } else {

            telaAddDispositivos = new AddDispositivosBarramentoView(controleCentral.getCentralView(),
                    this,
                    true,
                    AddDispositivosBarramentoView.TIPO_SENSOR);
        }
    }

    /**
     * Este metodo retorna o tipo de produto (dispositivo) selecionado para a
     * apreensao.
     *
     * @return uma String que indica o tipo de produto (dispositivo).
     */
    public String tipoProdutoSelecionado() {

        return tipoProduto;
    }

    /**
     * Este metodo chama a tela para a insercao de dados de um novo aparelho.<br>
     *
     * @param obs acao solicitada ("atualizar" para editar um dispositivo)
     * @param dispositivo dispositivo selecionado
     */
    public void chamaTelaAddDispositivo(String obs, Dispositivo dispositivo) {

        // A null device is rejected only for "atualizar". For any other action the view opens for
        // a new device. obs must not be null.
        if (dispositivo == null && obs.equalsIgnoreCase("atualizar")) {

            JOptionPane.showMessageDialog(null,
                    bundleIdioma.getString("ControleAddDispositivosBarramento.selecione.dispositivo"));

        } else {

            if (obs.equalsIgnoreCase("atualizar")) {

                telaAddDispositivos.setaParaAtualizar(dispositivo);
            }

            telaAddDispositivos.setVisible(true);
        }
    }

    /**
     * Este metodo remove elementos da tabela de dispositivos.
     *
     * @param linhasSelecionadas as linhas selecionadas da tabela de aparelhos
     */
    public void remover(int[] linhasSelecionadas) {

        //Verifica se nao foi selecionada nenhuma linha
        if (linhasSelecionadas.length == 0) {

            JOptionPane.showMessageDialog(null,
                    bundleIdioma.getString("ControleAddDispositivosBarramento.selecione.um.ou.mais.dispositivos"));
        } else {

            Object[] options = new Object[2];
            options[0] = bundleIdioma.getString("ControleAddDispositivosBarramento.sim");
            options[1] = bundleIdioma.getString("ControleAddDispositivosBarramento.nao");

            // Index 0 is the "sim" option. Closing the dialog returns JOptionPane.CLOSED_OPTION
            // (-1), which counts as no.
            int confirma = JOptionPane.showOptionDialog(null,
                    bundleIdioma.getString("ControleAddDispositivosBarramento.certeza.remover"), "JFL Alarmes", JOptionPane.DEFAULT_OPTION,
                    JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

            //Se o usuario confirmou que deseja fazer a remocao
            if (confirma == 0) {

                //Remove o registro da tabela
                for (int i = 0; i < linhasSelecionadas.length; i++) {

                    Dispositivo dispositivo = null;

                    if (tipoProduto.equalsIgnoreCase(DISP_SENSOR)) {

                        dispositivo = painelProgramarDispositivos.removeRegistroNaTabelaSensores(linhasSelecionadas[i]);

                    } else {

                        dispositivo = painelProgramarDispositivos.removeRegistroNaTabelaSirenes(linhasSelecionadas[i]);
                    }

                    // A blank serial marks the memory slot free. setaDispositivoNaMemoria then
                    // writes 0xff for serial and zone, so the "255" zone text is never parsed.
                    dispositivo.setNumSerie(NUM_SERIAL_EM_BRANCO);
                    dispositivo.setZonaParticao("255");

                    //Grava o dispositivo removido na memoria
                    setaDispositivoNaMemoria(dispositivo, dispositivo.getPosicaoNaMemoria());

                    //Nesse caso eh necesserio atualizar as linhas subsequentes
                    for (int j = i + 1; j < linhasSelecionadas.length; j++) {
                        // Each removal shifts later rows up by one, so the remaining indices are
                        // decremented; this requires the selection in ascending order. Example:
                        // rows {2, 5} become {2, 4} after row 2 is removed. The caller's array is
                        // modified in place.
                        linhasSelecionadas[j] = linhasSelecionadas[j] - 1;
                    }
                }

                //Envia os dados para a memoria da central
                enviaPagina();
            }
        }
    }

    /**
     * Este metodo remove todos os elementos da tabela de dispositivos.
     */
    public void removerTodos() {

        Object[] options = new Object[2];
        options[0] = bundleIdioma.getString("ControleAddDispositivosBarramento.sim");
        options[1] = bundleIdioma.getString("ControleAddDispositivosBarramento.nao");

        int confirma = JOptionPane.showOptionDialog(null,
                bundleIdioma.getString("ControleAddDispositivosBarramento.certeza.remover.todos"), "JFL Alarmes", JOptionPane.DEFAULT_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

        if (confirma == 0) {

            //Seta na memoria os dados em branco para cada dispositivo apreendido
            ArrayList<Dispositivo> dispositivos = painelProgramarDispositivos.itensNaTabela(tipoProduto);

            // Memory is cleared from the table's items before the table is emptied below; in the
            // reverse order there would be nothing left to clear.
            for (int i = 0; i < dispositivos.size(); i++) {

                Dispositivo disp = dispositivos.get(i);
                disp.setNumSerie(NUM_SERIAL_EM_BRANCO);
                disp.setZonaParticao("255");

                //Grava o dispositivo removido na memoria
                setaDispositivoNaMemoria(disp, disp.getPosicaoNaMemoria());
            }

            //Remove os dados da tabela
            painelProgramarDispositivos.removeTodosRegistosNaTabela(tipoProduto);

            //Envia os dados para a memoria da central
            enviaPagina();
        }
    }

    /**
     * Este metodo le da memoria os dispositivos de barramento gravados em cada
     * posicao.
     *
     * @return lista com um dispositivo por posicao da memoria
     */
    public ArrayList<Dispositivo> retornaSensoresDaMemoria() {

        ArrayList<Dispositivo> dispositivos = new ArrayList<>();

        // List index i-1 holds memory position i, and calculaPosicaoNaMemoria relies on this.
        for (int i = 1; i <= NUM_MAX_DISPOSITIVOS; i++) {

            Dispositivo disp = new Dispositivo();
            // Any U+00FF characters are stripped from the strings read. The serial must still
            // parse as a long, otherwise retornaTipoDisp throws a NumberFormatException that is
            // not caught here.
            disp.setNumSerie(ServiceLocator.getAcessusAcessoMemoriaService().getNumeroDeSerialDispositivoBarramento(i).replace("\u00ff", ""));
            disp.setTipo(retornaTipoDisp(disp.getNumSerie()));
            disp.setZonaParticao(ServiceLocator.getAcessusAcessoMemoriaService().getZonaParticaoDispositivoBarramento(i).replace("\u00ff", ""));
            // State, version and description are not read from memory; "?" marks them as unknown.
            disp.setEstado("?");
            disp.setVersao("?");
            disp.setDescricao("?");
            disp.setPosicaoNaMemoria(i);

            dispositivos.add(disp);
        }

        return dispositivos;
    }

    /**
     * Este metodo insere um novo aparelho a tabela de aparelhos e tambem grava
     * o dispositivo na memoria da central.
     *
     * @param disp um novo aparelho para ser adicionado a tabela
     * @return um boolean indicando se o aparelho foi adicionado com sucesso ou
     * nao.
     */
    public boolean insere(Dispositivo disp) {

        boolean retorno = true;

        // serialValido uses Long.parseLong, so a non-numeric serial throws NumberFormatException
        // out of insere instead of showing the invalid-serial message.
        if (serialValido(disp.getNumSerie())) {

            // Each call rereads all 18 slots from memory.
            Dispositivo dispositivo = calculaPosicaoNaMemoria(disp);
            int posicao = dispositivo.getPosicaoNaMemoria();

            if (tipoProduto.equalsIgnoreCase(DISP_SENSOR)) {

                // The sensor search scans all 18 slots, so with positions 1..16 full it can return
                // siren slot 17 or 18. The upper bound rejects that as the limit being reached.
                if (posicao != 0 && posicao <= ULTIMO_DISP_SENSOR) {

                    dispositivo.setDescricao(ServiceLocator.getAcessusAcessoMemoriaService().getNomeDaZona(Integer.parseInt(dispositivo.getZonaParticao())));
                    // The order is table row, then memory, then a single page send to the central.
                    painelProgramarDispositivos.insereRegistroNatabelaSensores(dispositivo);
                    setaDispositivoNaMemoria(dispositivo, posicao);

                    enviaPagina();
                    painelProgramarDispositivos.posicionaScrollSensoresNoFinal();

                } else {

                    JOptionPane.showMessageDialog(null,
                            bundleIdioma.getString("ControleAddDispositivosBarramento.atingido.numero.max"));
                    retorno = false;
                }

            } else {

                // Sirens are searched from index 16 only, so a nonzero position here is always 17
                // or 18.
                if (posicao != 0 && posicao > ULTIMO_DISP_SENSOR) {

                    painelProgramarDispositivos.insereRegistroNatabelaSirenes(dispositivo);
                    setaDispositivoNaMemoria(dispositivo, posicao);

                    enviaPagina();

                } else {

                    JOptionPane.showMessageDialog(null, "Atingido o m\u00e1ximo de dispositivos apreendidos!");
                    retorno = false;
                }
            }
        } else {

            JOptionPane.showMessageDialog(null,
                    bundleIdioma.getString("ControleAddDispositivosBarramento.numero.serial.invalido"));
            retorno = false;
        }

        return retorno;
    }

    /**
     * Este metodo verifica a posicao em que o dispositivo deve ser inserido na
     * memoria da central.
     *
     * @param disp dispositivo a ser inserido na memoria
     * @return o dispositivo com a posicao onde sera inserido, posicao 0 indica
     * que o limite de insercao foi atingido
     */
    private Dispositivo calculaPosicaoNaMemoria(Dispositivo disp) {

        ArrayList<Dispositivo> dispositivosDaMemoria = retornaSensoresDaMemoria();
        // 0 remains the result when no slot is free.
        disp.setPosicaoNaMemoria(0);

        int inicio = 0;

        if (tipoProduto.equalsIgnoreCase(DISP_SIRENE)) {

            // Index 16 is position 17, the first siren slot.
            inicio = ULTIMO_DISP_SENSOR;
        }

        //Procura a primeira posicao livre
        for (int i = inicio; i < dispositivosDaMemoria.size(); i++) {

            Dispositivo disp1 = dispositivosDaMemoria.get(i);

            //Se o dispositivo não esta registrado
            if (disp1.getNumSerie().equalsIgnoreCase(NUM_SERIAL_EM_BRANCO)) {

                // Converts the list index to a 1-based position: index 0 gives position 1, and
                // index 16 gives position 17.
                int posicao = (i + 1);

                disp.setEstado("?");
                disp.setVersao("?");
                disp.setDescricao("?");
                disp.setPosicaoNaMemoria(posicao);
                break;
            }
        }

        return disp;
    }

    /**
     * Este metodo atualiza um aparelho na tabela de aparelhos e tambem
     * grava o dispositivo na memoria da central.
     *
     * @param disp o aparelho selecionado na tabela
     * @param dispNovoIndicado aparelho com os novos dados
     */
    public void atualiza(Dispositivo disp, Dispositivo dispNovoIndicado) {

        Dispositivo dispositivoSelecionado = disp;

        // Only the zone is taken from the new data. The serial, type and memory position of the
        // selected device are kept, and disp itself is modified.
        dispositivoSelecionado.setZonaParticao(dispNovoIndicado.getZonaParticao());

        if (tipoProduto.equalsIgnoreCase(DISP_SENSOR)) {

            //Seta a descricao do sensor selecionado, de acordo com a zona selecionada
            dispositivoSelecionado.setDescricao(ServiceLocator.getAcessusAcessoMemoriaService().getNomeDaZona(Integer.parseInt(dispositivoSelecionado.getZonaParticao())));

            int linha = painelProgramarDispositivos.retornaLinhaDispositivoNaTabelaSensore(dispositivoSelecionado);
            painelProgramarDispositivos.atualizaRegistroNaTabelaSensores(linha, dispositivoSelecionado);
        } else {

            int linha = painelProgramarDispositivos.retornaLinhaDispositivoNaTabelaSirenes(dispositivoSelecionado);
            painelProgramarDispositivos.atualizaRegistroNaTabelaSirenes(linha, dispositivoSelecionado);
        }

        // Rewrites the same memory position, then sends the page once.
        setaDispositivoNaMemoria(dispositivoSelecionado, dispositivoSelecionado.getPosicaoNaMemoria());

        enviaPagina();
    }

    /**
     * Este metodo implementa a insercao de um dispositivo na memoria
     *
     * @param dispositivo um pojo dispositivo para ser inserido em memoria
     * @param id posicao de gravacao na memoria
     */
    public void setaDispositivoNaMemoria(final Dispositivo dispositivo, final int id) {
        try {

            //Se o dispositivo foi preenchido com dados
            if (!dispositivo.getNumSerie().equalsIgnoreCase(NUM_SERIAL_EM_BRANCO)) {

                // Sirens and devices with no type get no zone written; only their serial is
                // stored.
                if (dispositivo.getTipo() != null && !dispositivo.getTipo().equalsIgnoreCase(NOME_MODELO_DISP_SIRENE)) {

                    int zonaPart = Integer.parseInt(dispositivo.getZonaParticao());

                    // A zone of 0..255 gives two hex digits, which is one byte. For example, zone
                    // 10 gives "0a", which becomes {0x0a}.
                    byte[] bsZonaPart = Util.getUtil().converteHexStringToByteArray(hexDoByte(zonaPart));

                    //Grava a zona / particao no dispositivo
                    ServiceLocator.getAcessusAcessoMemoriaService().setZonaParticaoDispositivosBarramento(id, bsZonaPart);
                }

                long serial = Long.parseLong(dispositivo.getNumSerie());

                // Example: 3758096385 gives "e0000001", which becomes {0xe0, 0x00, 0x00, 0x01}. A
                // serial in the valid ranges always gives QTDE_BYTES_COD_SERIAL bytes.
                byte[] bsSeriall = Util.getUtil().converteHexStringToByteArray(hexDoSerial(serial));

                //Grava o serial no dispositivo
                ServiceLocator.getAcessusAcessoMemoriaService().setNumeroDeSerialDispositivoBarramento(id, bsSeriall);

            } else {

                if (dispositivo.getTipo() != null && !dispositivo.getTipo().equalsIgnoreCase(NOME_MODELO_DISP_SIRENE)) {

                    byte[] bsZonaPart = new byte[1];
                    bsZonaPart[0] = (byte) 0xff;

                    ServiceLocator.getAcessusAcessoMemoriaService().setZonaParticaoDispositivosBarramento(id, bsZonaPart);
                }

                byte[] bsSeriallEmBranco = bytesSerialEmBranco();

                //Grava o serial em branco no dispositivo
                ServiceLocator.getAcessusAcessoMemoriaService().setNumeroDeSerialDispositivoBarramento(id, bsSeriallEmBranco);
            }

            // Reached only if no NumberFormatException occurred. If the serial fails to parse
            // after the zone was written, the zone stays in memory, this update is skipped, and
            // the error is only logged.
            atualizaDispositivoNaCentral(dispositivo, id);

        } catch (NumberFormatException ex) {

            ex.printStackTrace(System.err);
            GeradorLog log = new GeradorLog(ex);
            log.salvarLog();
        }
    }

    /**
     * atualiza a lista de dispositivos na central passada por parâmetro
     *
     * @param dispositivo dispositivo
     * @param posicaoAtual posicao atual
     */
    private void atualizaDispositivoNaCentral(Dispositivo dispositivo, int posicaoAtual) {

        // Every entry at that position is replaced by reference. If none matches, the central's
        // list is left unchanged.
        ArrayList<Dispositivo> dispositivos = controleCentral.getCentral().getDispositivos();

        for (int i = 0; i < dispositivos.size(); i++) {

            Dispositivo disp = dispositivos.get(i);

            if (disp.getPosicaoNaMemoria() == posicaoAtual) {

                dispositivos.set(i, dispositivo);
            }
        }
    }

    /**
     * retorna uma cadeia de bytes preenchida com 0xff que corresponde ao
     * número serial completo em branco
     *
     * @return cadeia de bytes
     */
    private byte[] bytesSerialEmBranco() {

        // QTDE_BYTES_COD_SERIAL bytes of 0xff, the byte form of NUM_SERIAL_EM_BRANCO.
        byte[] seriallEmBranco = new byte[QTDE_BYTES_COD_SERIAL];

        for (int i = 0; i < seriallEmBranco.length; i++) {

            seriallEmBranco[i] = (byte) 0xff;
        }

        return seriallEmBranco;
    }

    /**
     * Este metodo atualiza os status dos dispositivos na tabela de sensores.
     *
     * @param dispositivos um ArrayList de dispositivos atualizado
     */
    public void atualizaTabelasSensores_sirenes(ArrayList<Dispositivo> dispositivos) {
        try {

            painelProgramarDispositivos.atualizaTabelasDispositivos(dispositivos);
            painelProgramarDispositivos.rehabilitaBtnAtualizarDispositivos();

        } catch (Exception ex) {

            ex.printStackTrace(System.err);
            GeradorLog log = new GeradorLog(ex);
            log.salvarLog();
        }
    }

    /**
     * Este metodo atualiza os status dos dispositivos na central.
     *
     * @param dispositivos um ArrayList de dispositivos atualizado
     */
    public void atualizaTodosDispositivosNaCentral(ArrayList<Dispositivo> dispositivos) {
        try {

            controleCentral.atualizaDispositivosNaCentral(dispositivos);

        } catch (Exception ex) {

            ex.printStackTrace(System.err);
            GeradorLog log = new GeradorLog(ex);
            log.salvarLog();
        }
    }

    /**
     * Este metodo verifica se o numero serial e valido para o tipo de
     * dispositivo selecionado
     */
    private boolean serialValido(String serial) {

        long min = 0;
        long max = 0;

        // Only "SENSOR" uses the sensor range; any other type is checked against the siren range.
        if (tipoProduto.equalsIgnoreCase(DISP_SENSOR)) {

            min = serialMinSensor;
            max = serialMaxSensor;

        } else {

            min = serialMinSirene;
            max = serialMaxSirene;
        }

        long serialTest = Long.parseLong(serial);

        // Both bounds are inclusive.
        return serialTest >= min && serialTest <= max;
    }

    /**
     * Este metodo verifica se o dispositivo já esta na tabela
     *
     * @param serial um numero serial de um sensor
     * @return o dispositivo encontrado ou null se ele nao existir
     */
    public Dispositivo verificaDispositivoJaExisteNaTabela(String serial) {

        Dispositivo dispRet = null;

        ArrayList<Dispositivo> dispositivos = painelProgramarDispositivos.itensNaTabela(tipoProduto);

        for (int i = 0; i < dispositivos.size(); i++) {

            Dispositivo disp = dispositivos.get(i);

            // The comparison is on the serial text, so "0123" and "123" do not match. The first
            // match wins.
            if (disp.getNumSerie().equalsIgnoreCase(serial)) {

                dispRet = disp;
                break;
            }
        }

        return dispRet;
    }

    /**
     * Este metodo solicita a central o status dos dispositivos.
     */
    public void pedirStatusDispositivos() {

        try {

            controleCentral.receberStatusDispositivos();

        } catch (Exception ex) {

            ex.printStackTrace(System.err);
            GeradorLog log = new GeradorLog(ex);
            log.salvarLog();
        }
    }

    /**
     * Este metodo retorna a lista de dispositivos da central.
     *
     * @return lista de dispositivos atualizados
     */
    public ArrayList<Dispositivo> retornaDispositivosAtualizados() {
        return controleCentral.getCentral().getDispositivos();
    }

    /**
     * limpa a lista de informações dos dispositivos existentes na central
     */
    public void limpaDispositivosNaCentral() {

        // Sets the central's device list to null rather than emptying it.
        controleCentral.getCentral().setDispositivos(null);
    }

    /**
     * Este metodo retorna o valor de hexadecimal de um byte (0x0> 0xff).
     *
     * @param b um byte que sofrera a conversao
     * @return uma String contendo o valor hexadecimal do byte
     */
    private String hexDoByte(int b) {

        // Example: 5 gives "5", which is padded to "05"; values 16..255 already give two digits.
        String hexStringZP = Integer.toHexString(b);

        //Se o resultado nao possui 2 caracteres
        if (hexStringZP.length() == 1) {

            hexStringZP = "0" + hexStringZP;
        }

        return hexStringZP;
    }

    /**
     * Este metodo retorna uma String contendo o serial convertido de long para
     * Hex.
     *
     * @param serial um long que tera o valor convertido para hexadecimal
     * (0x00000000 > 0xffffffff)
     * @return uma String com o valor hexa do serial do dispositivo
     */
    private String hexDoSerial(long serial) {

        // Padding to an even length lets converteHexStringToByteArray pair the digits. Values of
        // 0x80000000 and above already have eight digits.
        String hexString = Long.toHexString(serial);

        //Se o numero de caracteres for impar
        if (hexString.length() % 2 != 0) {
            hexString = "0" + hexString;
        }

        return hexString;
    }

    /**
     * Este metodo retorna o tipo de dispositivo (nome do modelo) referente ao
     * primeiro byte de um cod serial. Este metodo nao usa bundle, pois os
     * nomes dos modelos devem ser exibidos sem alterações.
     *
     * @param serial um numero serial
     * @return um tipo (nome dos modelos de dispositivos)
     */
    public String retornaTipoDisp(String serial) {

        long numSerial = Long.parseLong(serial);

        // codSerial[0] is the most significant byte. Example: the blank serial 4294967295 gives
        // 0xff first, which maps to "?".
        byte[] codSerial = Util.getUtil().converteHexStringToByteArray(hexDoSerial(numSerial));

        String disp = null;

        // Bytes are signed, so 0xe0 here is -32. The case constants are cast the same way, so they
        // still match.
        switch (codSerial[0]) {
            case codigoSir215:
                disp = NOME_MODELO_DISP_SIRENE;
                break;
            case codigoSl320:
                disp = NOME_MODELO_DISP_SL_320_BUS;
                break;
            case codigoDs510:
                disp = "DS 510 Bus";
                break;
            case codigoDs520:
                disp = "DS 520 Bus";
                break;
            case codigoIdx3001:
                disp = "IDX 3001 Bus";
                break;
            default:
                disp = "?";
        }

        return disp;
    }

    /**
     * Este metodo limpa a selecao de linhas de ambas as tabelas.
     */
    public void limparSelecaoTabelas() {

        painelProgramarDispositivos.limparSelecao();
    }

    /**
     * Este metodo avisa ao usuario que apenas uma linha deve ser selecionada
     * para ser exibida em modo atualizar.
     */
    public void avisoSelecaoUnica() {

        JOptionPane.showMessageDialog(null,
                bundleIdioma.getString("ControleAddDispositivosBarramento.selecione.um.dispositivo"));
    }

    /**
     * Este metodo envia a página de dispositivos de barramento para a central.
     */
    public void enviaPagina() {

        try {

            // Always sends the whole bus-device page (tab 6), not one device. Failures are only
            // logged, so callers cannot tell that the send failed.
            controleCentral.enviarProgramacao(ABA_DISPOSITIVOS_DE_BARRAMENTO);

        } catch (Exception ex) {

            ex.printStackTrace(System.err);
            GeradorLog log = new GeradorLog(ex);
            log.salvarLog();
        }
    }

    public void atualizaContagemDispositivos() {

        painelProgramarDispositivos.atualizaContagemDispositivos();
    }

    /**
     * Este metodo marca na memoria que a central tem dispositivos cadastrados.
     */
    public void setaTemDispositivos() {

        //Seta o byte como "tem dispositivos"
        ServiceLocator.getAcessusAcessoMemoriaService().setTemDispositivos();
    }

    /**
     * Este metodo marca na memoria que a central nao tem dispositivos
     * cadastrados.
     */
    public void setaNaoTemDispositivos() {

        //Seta o byte como "NAO tem dispositivos"
        ServiceLocator.getAcessusAcessoMemoriaService().setSemDispositivos();
    }

    @Override
    public String getIdiomaDoSistema() {
        return Util.getUtil().getIdiomaDoSistema();
    }

}

/*
 * Tests CentralDAO against the real database under one fixed serial, deleting that row after each
 * test so every case starts without it. The cases cover reading a serial that was never saved, a
 * create followed by an update and a read-back of every field and the programming matrix, an
 * ECR18i_plus model read back with ECR18CLOUD details, and an update through the central service
 * that leaves the password unsaved.
 */
package br.com.BRISARO.persistenciaBanco.model.dao;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;

import java.util.List;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * Regras do CentralDAO de que dependem os chamadores: a central nova quando o serial não está
 * gravado, a programação da E2PROM que volta intacta do banco (também a da ECR18i Plus) e a senha
 * que só é gravada quando o usuário pede.
 */
public class CentralDAOTest {

    private static final long SERIAL = 700123L;

    private final CentralDAO dao = new CentralDAO();

    /**
     * Runs after every test, including the one that never saves the serial, so delete has to
     * accept a serial that has no row.
     */
    @After
    public void apagarCentral() throws Exception {
        dao.delete(SERIAL);
    }

    @Test
    public void serialNaoGravadoDevolveUmaCentralNovaDeSerialZero() throws Exception {
        // An absent serial still yields a list of one element, a fresh Central with serial 0 and
        // salvarSenha "F", rather than an empty list.
        List<Central> centrais = dao.readById(SERIAL);

        assertEquals(1, centrais.size());
        assertEquals(0L, centrais.get(0).getSerial());
        assertEquals("F", centrais.get(0).getSalvarSenha());
    }

    @Test
    public void centralGravadaVoltaComModeloDadosEProgramacao() throws Exception {
        Central central = new Central();
        central.setModelo(Central.ECR18Cloud);
        central.setSerial(SERIAL);
        central.setNome_Cliente("Cliente");
        central.setVersao("1.7");
        central.setSenha("1234");
        central.setSalvarSenha("T");
        central.setIP("127.0.0.1");
        central.setPorta("9000");
        central.setMac("00:11:22:33:44:55");
        central.setModeloModuloEthernet(3);
        central.setVersaoModuloEthernet("2.0");
        byte[][] matriz = central.getE2Prom().getMatrizProgramacao();
        for (int linha = 0; linha < matriz.length; linha++) {
            for (int coluna = 0; coluna < matriz[linha].length; coluna++) {
                // Each cell gets linha*16+coluna+1 cut to a byte. For example, row 2, column 3
                // gives 36, and row 8, column 0 gives 129, which is stored as -127.
                matriz[linha][coluna] = (byte) (linha * 16 + coluna + 1);
            }
        }
        dao.create(central);
        // A atualização regrava a matriz alterada.
        matriz[19][15] = (byte) 0xFF;
        central.setNome_Cliente("Outro cliente");
        dao.update(central);

        Central lida = dao.readById(SERIAL).get(0);

        assertSame(EnumCentrais.ECR18CLOUD, lida.getDetalhes());
        assertEquals(SERIAL, lida.getSerial());
        assertEquals("Outro cliente", lida.getNome_Cliente());
        assertEquals("1.7", lida.getVersao());
        assertEquals("1234", lida.getSenha());
        assertEquals("T", lida.getSalvarSenha());
        assertEquals("127.0.0.1", lida.getIP());
        assertEquals("9000", lida.getPorta());
        assertEquals("00:11:22:33:44:55", lida.getMac());
        assertEquals(3, lida.getModeloModuloEthernet());
        assertEquals("2.0", lida.getVersaoModuloEthernet());
        assertArrayEquals(matriz, lida.getE2Prom().getMatrizProgramacao());
    }

    @Test
    public void centralECR18iPlusGravadaEAbertaComoECR18Cloud() throws Exception {
        Central central = new Central();
        central.setModelo(Central.Acessus);
        // The second setModelo replaces the first, so the saved model is ECR18i_plus; read back,
        // it keeps that model but reports ECR18CLOUD details.
        central.setModelo(Central.ECR18i_plus);
        central.setSerial(SERIAL);
        dao.create(central);

        Central lida = dao.readById(SERIAL).get(0);

        assertEquals(Central.ECR18i_plus, lida.getModelo());
        assertSame(EnumCentrais.ECR18CLOUD, lida.getDetalhes());
        assertArrayEquals(central.getE2Prom().getMatrizProgramacao(), lida.getE2Prom().getMatrizProgramacao());
    }

    @Test
    public void semSalvarSenhaAAtualizacaoNaoGravaASenhaEAMantemNaCentralEmUso() throws Exception {
        Central central = new Central();
        central.setModelo(Central.Acessus);
        central.setSerial(SERIAL);
        central.setSenha("1234");
        central.setSalvarSenha("F");

        // Goes through the central service rather than the DAO: with salvarSenha "F" the stored
        // password comes back empty, while the object in memory still holds "1234".
        ServiceLocator.getCentralService().update(central);

        assertEquals("", dao.readById(SERIAL).get(0).getSenha());
        assertEquals("1234", central.getSenha());
    }
}

/*
 * Tests that AcessusAcessoMemoriaService converts between screen values and the raw bytes of an
 * E2PROMAcessus. Passwords are packed two digits per byte, with F nibbles for missing digits.
 * Names are padded with 0xFF to the field width without touching the next field. Bus device
 * serials and zones are read back as unsigned decimals. criarMemoria gives each test a fresh
 * memory and service.
 */
package br.com.BRISARO.programadorLinhaConvencional.model.service.acessomemoria;

import br.com.BRISARO.programadorLinhaConvencional.model.comando.ComandoAcessus;
import br.com.BRISARO.programadorLinhaConvencional.model.e2prom.E2PROMAcessus;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * As conversões entre os bytes da memória da Acessus e os valores das telas.
 */
public class AcessusAcessoMemoriaServiceTest {

    /**
     * 0xFF marks an erased byte, and F marks an erased nibble.
     */
    private static final byte FF = (byte) 0xFF;

    private E2PROMAcessus memoria;
    private AcessusAcessoMemoriaService servico;

    @Before
    public void criarMemoria() {
        memoria = new E2PROMAcessus();
        servico = new AcessusAcessoMemoriaService();
        // The service reads and writes only through the memory set here, so this must happen
        // before any getter or setter.
        servico.setMemoria(memoria);
    }

    @Test
    public void senhaEmpacotadaComoNoLoginEApagadaLidaComoVazia() {
        // Usuário 3: senha em 545 e 546.
        servico.setSenhaUsuario(3, "1234");
        // The expected bytes are bytes 1 and 2 of the login command, so the stored password must
        // use the same packing as login: "1234" gives 0x12 0x34.
        assertArrayEquals(Arrays.copyOfRange(new ComandoAcessus().montarComandoLogarNaCentral("1234"), 1, 3), memoria.getSenhaUsuario(3));
        assertEquals("1234", servico.getSenhaUsuario(3));

        // Digitada pela metade: os dígitos que faltam ficam apagados (nibble F).
        servico.setSenhaMestre("12");
        assertArrayEquals(new byte[]{0x12, FF}, memoria.getSenhaMestre());
        assertEquals("12", servico.getSenhaMestre());

        servico.setSenhaUsuario(3, "");
        assertArrayEquals(new byte[]{FF, FF}, memoria.getSenhaUsuario(3));
        assertEquals("", servico.getSenhaUsuario(3));
    }

    @Test
    public void nomeGravadoNaLarguraDoCampoCompletadoComFF() {
        // O nome do usuário 1 ocupa 512..520; a senha vem logo depois, em 521.
        memoria.setSenhaUsuario(1, new byte[]{0x12, 0x34});
        servico.setNomeUsuario(1, "ABCDEFGHI");

        // The nine-character name is written first so that the shorter name must overwrite the
        // seven leftover bytes with 0xFF.
        servico.setNomeUsuario(1, "AB");

        assertArrayEquals(new byte[]{'A', 'B', FF, FF, FF, FF, FF, FF, FF}, memoria.getNomeUsuario(1));
        assertEquals("AB", servico.getNomeUsuario(1));
        // The password at 521 survives, which shows the name write stayed within its nine bytes.
        assertEquals("1234", servico.getSenhaUsuario(1));

        // Nome da zona 2 (202..209) sem tocar no tipo (210).
        servico.setTipoDaZona(2, 0x26);
        servico.setNomeDaZona(2, "Sala");
        assertEquals("Sala", servico.getNomeDaZona(2));
        assertEquals(0x26, servico.getTipoDaZona(2));
    }

    @Test
    public void dispositivoDeBarramentoLidoEmDecimalSemSinal() {
        servico.setNumeroDeSerialDispositivoBarramento(3, new byte[]{(byte) 0xE0, 0x00, 0x00, 0x01});
        servico.setZonaParticaoDispositivosBarramento(3, new byte[]{0x0C});
        servico.setNumeroDeSerialDispositivoBarramento(4, new byte[]{FF, FF, FF, FF});
        servico.setZonaParticaoDispositivosBarramento(4, new byte[]{FF});

        // 0xE0000001 is 3758096384 + 1 when read unsigned. FF FF FF FF gives 4294967295 and FF
        // gives 255, not -1.
        assertEquals("3758096385", servico.getNumeroDeSerialDispositivoBarramento(3));
        assertEquals("12", servico.getZonaParticaoDispositivoBarramento(3));
        assertEquals("4294967295", servico.getNumeroDeSerialDispositivoBarramento(4));
        assertEquals("255", servico.getZonaParticaoDispositivoBarramento(4));
    }
}

/*
 * Tests EventosDAO with one fixed central serial and event id, deleting the event after each test.
 * It checks the last persisted id returned as eight bytes, and that read events can be ordered and
 * found in a TreeSet.
 */
package br.com.BRISARO.persistenciaBanco.model.dao;

import br.com.BRISARO.persistenciaBanco.pojo.Eventos;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;

import static br.com.BRISARO.programadorLinhaConvencional.view.Telas.guardarEvento;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Os eventos guardados de uma central: o id do último e a ordem pelo id.
 */
public class EventosDAOTest {

    private static final long SERIAL = 700456L;
    private static final long ID = 960001L;

    private final EventosDAO dao = new EventosDAO();

    @After
    public void apagarEvento() throws Exception {
        dao.delete(ID);
    }

    @Test
    public void ultimoIdPersistidoEZeroSemEventosEOMaiorComEles() throws Exception {
        // With no events for the serial, the id comes back as eight zero bytes, which is the long
        // 0.
        assertArrayEquals(new byte[8], dao.retornaIDUltimoEventoPersistido(SERIAL));

        guardarEvento(SERIAL, ID, "1130", "Disparo", "1", "1");

        // The bytes are the id in big-endian order, as ByteBuffer writes by default: 960001 is
        // 0x0EA601, so the expected array is 00 00 00 00 00 0E A6 01.
        assertArrayEquals(ByteBuffer.allocate(8).putLong(ID).array(), dao.retornaIDUltimoEventoPersistido(SERIAL));
    }

    @Test
    public void eventoLidoAchadoNumConjuntoOrdenadoPeloId() throws Exception {
        guardarEvento(SERIAL, ID, "1130", "Disparo", "1", "1");
        List<Eventos> lidos = dao.readById(SERIAL);

        // TreeSet orders and looks up elements with compareTo, not equals, so contains only
        // succeeds when compareTo returns 0 for the same event.
        TreeSet<Eventos> ordenados = new TreeSet<>(lidos);

        assertEquals(0, lidos.get(0).compareTo(lidos.get(0)));
        assertTrue(ordenados.contains(lidos.get(0)));
    }
}

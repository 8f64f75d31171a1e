package br.com.BRISARO.programadorLinhaConvencional.teste;

import br.com.BRISARO.programadorLinhaConvencional.model.comando.ComandoAcessus;
import br.com.BRISARO.programadorLinhaConvencional.model.comando.IComando;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;

/**
 * O ponto de entrada manual monta o comando de receber o buffer: o código seguido da linha em
 * oito bytes.
 */
public class TesteTest {

    @Test
    public void mainTerminaNormalmente() throws Exception {
        Teste.main(new String[0]);

        assertArrayEquals(new byte[]{IComando.COMANDO_RECEBER_BUFFER, 0, 0, 0, 0, 0, 0, 0, 2},
                new ComandoAcessus().montarComandoReceberBuffer(2L));
    }
}

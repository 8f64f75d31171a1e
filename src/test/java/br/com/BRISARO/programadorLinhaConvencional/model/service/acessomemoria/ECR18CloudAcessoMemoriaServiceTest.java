package br.com.BRISARO.programadorLinhaConvencional.model.service.acessomemoria;

import br.com.BRISARO.programadorLinhaConvencional.model.e2prom.E2PROMECR18Cloud;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * O tipo de zona ocupa um byte: a escrita não pode alcançar o campo seguinte da memória.
 */
public class ECR18CloudAcessoMemoriaServiceTest {

    @Test
    public void tipoDaZonaGravaUmSoByteEVoltaSemSinal() {
        E2PROMECR18Cloud memoria = new E2PROMECR18Cloud();
        byte[][] matriz = memoria.getMatrizProgramacao();
        // Endereço 10 ("entrada liga") vem logo depois da zona 1 (9); 15 ("pânico") depois da zona 4 (14).
        matriz[0][10] = 0x55;
        matriz[0][15] = 0x66;
        ECR18CloudAcessoMemoriaService servico = new ECR18CloudAcessoMemoriaService();
        servico.setMemoria(memoria);

        servico.setTipoDaZona1(0x12);
        servico.setTipoDaZona4(0xF0);

        assertEquals(0x12, matriz[0][9]);
        assertEquals(0x55, matriz[0][10]);
        assertEquals(0x66, matriz[0][15]);
        assertEquals(0x12, servico.getTipoDaZona1());
        assertEquals(0xF0, servico.getTipoDaZona4());
    }
}

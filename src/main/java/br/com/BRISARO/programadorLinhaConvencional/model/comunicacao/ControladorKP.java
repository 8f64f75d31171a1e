/*
 * Checks whether the two checksum bytes reported by the central match a CRC-16 computed over the
 * central's programming matrix, which Util first flattens into one byte vector.
 */
package br.com.BRISARO.programadorLinhaConvencional.model.comunicacao;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;

import java.util.Arrays;

public class ControladorKP {
    
    
    /**
     * Starts from zero and folds in each byte in order; an empty array gives 0.
     */
    private int computeCrc(byte[] bytes)
    {
            char crc = 0x00;

            for (int i = 0; i < bytes.length; ++i)
                    crc = crcUpdate(bytes[i], crc);

            return crc;
    }

    /**
     * Moves the byte into the high half, then for eight bits shifts left, XORing 0x1021 when the
     * top bit was set; the char cast keeps 16 bits, discarding sign extension.
     */
    private char crcUpdate(int data, char crc)
    {
            int i;
            crc = (char) (crc ^ (data << 8));
            for (i = 0; i < 8; ++i)
            {
                    if ((crc & 0x8000) != 0)
                            crc = (char) ((crc << 1) ^ 0x1021);
                    else
                            crc <<= 1;
            }
            return crc;
    }
    
    public boolean isCRCIgual(Central central,byte[] kpRecebidoDaCentral){
        
        byte[] crc = new byte[2];
        //CRC
        int kp = computeCrc(Util.getUtil().converteMatrizBytesParaVetorBytes(central.getDetalhes().numeroLinhasMatriz, central.getDetalhes().numeroColunasMatriz, central.getE2Prom().getMatrizProgramacao()));
        // High byte first: a CRC of 0x1234 compares against {0x12, 0x34}; null or any other length
        // fails.
        crc[1] = (byte) (kp & 0xFF);
        crc[0] = (byte)((kp >> 8) & 0xFF);
        
        return Arrays.equals(crc, kpRecebidoDaCentral);
    }
}

/*
 * Manual entry point that builds a receive-buffer command for the value 2 and converts 18250 to a
 * byte array; it prints nothing itself.
 */
package br.com.BRISARO.programadorLinhaConvencional.teste;

import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.model.comando.ComandoAcessus;

import java.io.IOException;
import java.util.TooManyListenersException;

public class Teste
{
    
    public static void main(String[] args) throws TooManyListenersException, IOException, Exception
    {
        ComandoAcessus cmd = new ComandoAcessus();
        
        cmd.montarComandoReceberBuffer(2L);

        Util.getUtil().converterLongEmArrayDeBytes(18250L);
    }
}

package br.com.BRISARO.programadorLinhaConvencional.Util;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumModeloVersao;

/**
 * Esta classe serve para validar as versões mínimas
 *
 *
 */
public class UtilGerenciadorDeVersao {

    /**
     * Este método tem a finalidade de verificar se a versão do software instalada no microcontrolador é compativel com o que está sendo solicitado
     * @param central (atributo do tipo Central, extraimos o modelo e versão do microcontrolador)
     * @param modeloVersao (modelo e versão a ser validado)
     * @return true (central compativel com o modelo e versão solicitado) false (central não compativel com o modelo e versão solicitado)
     */
    public static boolean validarModeloVersaoMinimaCentral(Central central, EnumModeloVersao modeloVersao) {

        boolean controle = false;
        //Verifica se o modelo é compativel primeiro
        controle = central != null ? central.getModelo() == modeloVersao.getModelo() : false;
        if (controle) {
            return isVersionCompatible(modeloVersao.getVersao(), central);
        } else if (central == null) {
            return true;
        }
        return false;//Modelo da central não é compativel com o que deve ser feito
    }

    private static boolean isVersionCompatible(String versaoMinima, Central central) {
        // A missing version counts as compatible, and so does a version whose value is 0.
        if (central.getVersao() == null) {
            return true;
        }
        return (versionToNumber(central.getVersao()) >= versionToNumber(versaoMinima) || versionToNumber(central.getVersao()) == 0) ? true : false;
    }

    // converte a versão no formato "X.Y" em X * 256 + Y
    private static int versionToNumber(String versao) {
        // Only one digit on each side is read: "2.5" gives 2 * 256 + 5 = 517, and "1.10" is read
        // as 257. Strings shorter than 3 characters throw.
        return Integer.valueOf((Integer.parseInt(versao.substring(0, 1)) * 256) + Integer.parseInt(versao.substring(2, 3)));
    }
    
}

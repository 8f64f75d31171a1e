/*
 * Holds application-wide constants as public static final fields that other classes read directly:
 * a version string, two permission strings and seven long serial numbers, with nothing computed at
 * runtime.
 */
package br.com.BRISARO.programadorLinhaConvencional.Util;

public class UtilConstanteGlobal {
    /**
     * The compiler copies static final String and long constants into every class that reads them,
     * so a changed value here takes effect only after those classes are recompiled as well.
     */
    public static final String VERSAO_SOFTWARE = "1.1.8";
    public static final String TODAS_PERMISSAO_MONITORAR = "TTTTT";
    public static final String TODAS_PERMISSAO_PROGRAMADOR = "T";
    public static final long NUMERO_SERIAL_ECR_18_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO = 1275068672L;
    public static final long NUMERO_SERIAL_ECR_18I_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO = 1291845888L;    
    public static final long NUMERO_SERIAL_ECR_18_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO_2 = 1291845631L;
    public static final long NUMERO_SERIAL_ECR_18I_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO_2 = 1308622847L;    
    public static final long NUMERO_SERIAL_ECR_18_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO_3 = 1275134209L;
    public static final long NUMERO_SERIAL_ECR_18I_PLUS_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO_3 = 1291911425L;    
    public static final long NUMERO_SERIAL_SMART_CLOUD_18_QUE_FOI_GRAVADO_EM_VARIAS_CENTRAIS_DEVIDO_PROBLEMA_PRODUCAO = 1006632959L;
}

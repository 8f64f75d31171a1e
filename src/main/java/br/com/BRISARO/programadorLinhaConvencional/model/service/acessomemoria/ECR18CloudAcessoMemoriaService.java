package br.com.BRISARO.programadorLinhaConvencional.model.service.acessomemoria;

import br.com.BRISARO.programadorLinhaConvencional.enums.EnumTipoDeAcessoMemoria;
import br.com.BRISARO.programadorLinhaConvencional.model.e2prom.E2PROMECR18Cloud;
import java.util.ArrayList;

// Esqueleto só para compilar: a issue 6 o completa.
public class ECR18CloudAcessoMemoriaService {
    public void setMemoria(E2PROMECR18Cloud memoria) { }
    public ArrayList<byte[]> getDadosAbaClienteZonaTempos(ArrayList<byte[]> l, EnumTipoDeAcessoMemoria t) { return l; }
    public ArrayList<byte[]> getDadosAbaComunicacao(ArrayList<byte[]> l, EnumTipoDeAcessoMemoria t) { return l; }
    public void escreveNaMatrizPorEndereco(byte alto, byte baixo, byte[] dados) { }
    public void escreveNaMatrizDeComparacaoPorEndereco(byte alto, byte baixo, byte[] dados) { }
    public int getTipoDaZona1() { return 0; }
    public int getTipoDaZona2() { return 0; }
    public int getTipoDaZona3() { return 0; }
    public int getTipoDaZona4() { return 0; }
    public void setTipoDaZona1(int t) { }
    public void setTipoDaZona2(int t) { }
    public void setTipoDaZona3(int t) { }
    public void setTipoDaZona4(int t) { }
}

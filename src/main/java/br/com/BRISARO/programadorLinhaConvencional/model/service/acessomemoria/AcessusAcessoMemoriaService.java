package br.com.BRISARO.programadorLinhaConvencional.model.service.acessomemoria;

import br.com.BRISARO.programadorLinhaConvencional.enums.EnumTipoDeAcessoMemoria;
import br.com.BRISARO.programadorLinhaConvencional.model.e2prom.E2PROMAcessus;
import java.util.ArrayList;

// Esqueleto só para compilar: a issue 5 o completa.
public class AcessusAcessoMemoriaService {
    public void setMemoria(E2PROMAcessus memoria) { }
    public ArrayList<byte[]> getDadosAbaCliente(ArrayList<byte[]> l, EnumTipoDeAcessoMemoria t) { return l; }
    public ArrayList<byte[]> getDadosAbaZona(ArrayList<byte[]> l, EnumTipoDeAcessoMemoria t) { return l; }
    public ArrayList<byte[]> getDadosAbaUsuarios(ArrayList<byte[]> l, EnumTipoDeAcessoMemoria t) { return l; }
    public ArrayList<byte[]> getDadosAbaTempos(ArrayList<byte[]> l, EnumTipoDeAcessoMemoria t) { return l; }
    public ArrayList<byte[]> getDadosAbaPGM(ArrayList<byte[]> l, EnumTipoDeAcessoMemoria t) { return l; }
    public ArrayList<byte[]> getDadosAbaComunicacao(ArrayList<byte[]> l, EnumTipoDeAcessoMemoria t) { return l; }
    public ArrayList<byte[]> getDadosAbaDispositivosBarramento(ArrayList<byte[]> l, EnumTipoDeAcessoMemoria t) { return l; }
    public void escreveNaMatrizPorEndereco(byte alto, byte baixo, byte[] dados) { }
    public void escreveNaMatrizDeComparacaoPorEndereco(byte alto, byte baixo, byte[] dados) { }
    public String getNomeDaZona(int zona) { return ""; }
    public void setNomeDaZona(int zona, String nome) { }
    public int getTipoDaZona(int zona) { return 0; }
    public void setTipoDaZona(int zona, int tipo) { }
    public int getSensibilidade(int zona) { return 0; }
    public void setSensibilidade(int zona, int valor) { }
    public String getNomeUsuario(int u) { return ""; }
    public void setNomeUsuario(int u, String nome) { }
    public String getSenhaUsuario(int u) { return ""; }
    public void setSenhaUsuario(int u, String senha) { }
    public String getSenhaUsuario() { return ""; }
    public void setSenhaUsuario(String senha) { }
    public String getSenhaMestre() { return ""; }
    public void setSenhaMestre(String senha) { }
    public boolean getAtributoUsuarioPermissaoArmar(int u) { return false; }
    public boolean getAtributoUsuarioPermissaoDesarmar(int u) { return false; }
    public boolean getAtributoUsuarioPermissaoInibirZona(int u) { return false; }
    public boolean getAtributoUsuarioPermissaoReceberNotificacoes(int u) { return false; }
    public boolean getAtributoUsuarioPermissaoAcionarPGM(int u) { return false; }
    public boolean getAtributoUsuarioPermissaoDesacionarPGM(int u) { return false; }
    public boolean getAtributoUsuarioHabilitarConectar(int u) { return false; }
    public void setAtributoUsuarioPermissaoArmar(int u, boolean v) { }
    public void setAtributoUsuarioPermissaoDesarmar(int u, boolean v) { }
    public void setAtributoUsuarioPermissaoInibirZona(int u, boolean v) { }
    public void setAtributoUsuarioPermissaoReceberNotificacoes(int u, boolean v) { }
    public void setAtributoUsuarioPermissaoAcionarPGM(int u, boolean v) { }
    public void setAtributoUsuarioPermissaoDesacionarPGM(int u, boolean v) { }
    public void setAtributoUsuarioHabilitarConectar(int u, boolean v) { }
    public String getNumeroDeSerialDispositivoBarramento(int p) { return ""; }
    public void setNumeroDeSerialDispositivoBarramento(int p, byte[] s) { }
    public String getZonaParticaoDispositivoBarramento(int p) { return ""; }
    public void setZonaParticaoDispositivosBarramento(int p, byte[] z) { }
    public void setTemDispositivos() { }
    public void setSemDispositivos() { }
}

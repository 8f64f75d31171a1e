/*
 * Each constant describes one supported device model with fixed settings: display text, a numeric
 * model code, a class-name string, matrix row and column counts, a default-programming version
 * label, a per-transfer data limit and a password digit limit.
 */
package br.com.BRISARO.programadorLinhaConvencional.enums;

public enum EnumCentrais {

    /**
     * Arguments are positional: here 48 rows by 16 columns, version label 2_0_0, 64 as the
     * per-transfer limit and 4 password digits; the model code 0x3B is the same one two
     * EnumModeloVersao constants carry.
     */
    ACESSUS("JFL SmartCloud 18", (short) 0x3B, "Acessus", 48, 16, "2_0_0", 64, 4),
    ECR18CLOUD("ECR-18_ECR-18i Plus", (short) 0x4C, "ECR18Cloud", 20, 16, "1_0_0", 64, 4);

    private final String descricao;
    private final short valorNumerico;
    private final String nomeClasse;
    public final int numeroLinhasMatriz;
    public final int numeroColunasMatriz;
    /**
     * Written with underscores, unlike the dotted version strings of EnumModeloVersao, so the two
     * cannot be compared directly.
     */
    public final String ultima_versao_prog_padrao;
    private final int tamanhoMaximoDadosPorVez;
    private final int maximoDigitosSenha;

    private EnumCentrais(String descricao, short valorNumerico, String nomeClasse, int numeroLinhasMatriz, int numeroColunasMatriz, String ultima_versao_prog_padrao, int tamanhoMaximoDadosTransmitidosPorVez, int maximoNumeroDeDigitosSenha) {
        this.descricao = descricao;
        this.valorNumerico = valorNumerico;
        this.nomeClasse = nomeClasse;
        this.numeroLinhasMatriz = numeroLinhasMatriz;
        this.numeroColunasMatriz = numeroColunasMatriz;
        this.ultima_versao_prog_padrao = ultima_versao_prog_padrao;
        this.tamanhoMaximoDadosPorVez = tamanhoMaximoDadosTransmitidosPorVez;
        this.maximoDigitosSenha = maximoNumeroDeDigitosSenha;
    }

    /**
     * Returning the description means any text rendering of a constant shows that text, not the
     * constant name.
     */
    @Override
    public final String toString() {
        return descricao;
    }

    public String getDescricao() {
        return descricao;
    }

    public short getNumericValue() {
        return valorNumerico;
    }

    public String getNomeClasse() {
        return nomeClasse;
    }

    public int getNumeroLinhasMatriz() {
        return numeroLinhasMatriz;
    }

    public int getNumeroColunasMatriz() {
        return numeroColunasMatriz;
    }

    public String getUltima_versao_prog_padrao() {
        return ultima_versao_prog_padrao;
    }

    public int getTamanhoMaximoDadosTransmitidosPorVez() {
        return tamanhoMaximoDadosPorVez;
    }

    public int getMaximoNumeroDeDigitosSenha() {
        return maximoDigitosSenha;
    }

}

/*
 * Each connection option pairs a medium label, a serial baud rate and a route label; the two
 * Ethernet constants differ only in the route.
 */
package br.com.BRISARO.programadorLinhaConvencional.enums;

public enum EnumMeioDeConexao {

    ETHERNET_ACTIVE_100("Ethernet", 0, "ActiveNet"),
    SERIAL_ACTIVE_100("Serial", 250000, "Direto"),
    ETHERNET_ACTIVE_100_SSL("Ethernet", 0, "Direto");

    private final String meioDeConexao;
    /**
     * 0 for both Ethernet constants; only the serial constant sets 250000.
     */
    private final int baudrate; //velocidade de comunicação serial
    private final String via;

    private EnumMeioDeConexao(String meioDeConexao, int baudrate, String via) {
        this.meioDeConexao = meioDeConexao;
        this.baudrate = baudrate;
        this.via = via;
    }

    public final String getMeioDeConexao() {
        return meioDeConexao;
    }

    public int getBaudrate() {
        return baudrate;
    }

    public String getvia() {
        return via;
    }

}

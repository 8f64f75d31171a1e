package br.com.BRISARO.programadorLinhaConvencional.model.comunicacao;

/**
 * Esta Thread tem como objetivo fechar a porta de comunicação em um processo de background.
 * Ela é um runnable que roda em uma thread de background e não retorna nenhum
 * valor.
 */
public class ThrFechaCom implements Runnable {

    Serial serial;

    /**
     * Construtor com o objeto serial por parâmetro
     *
     * @param serial Objeto serial de comunicação com a porta de comunicação do computador
     * @throws java.lang.InterruptedException erro de interrupção forçada do runnable.
     */
    public ThrFechaCom(Serial serial) throws InterruptedException {
        this.serial = serial;
    }

    /**
     * Fecha a porta de comunicação atual
     */
    @Override
    public void run() {
        serial.fecharPortaSerial();
    }
}

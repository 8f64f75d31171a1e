/*
 * Holds one event read from a central: the serial of the central it belongs to, the event id,
 * code, description, partition number and zone or user number. compareTo orders events by idEvento
 * in ascending order, so sorting a list of events puts them in id order. The id and serial are
 * boxed Longs and stay null until they are set.
 */
package br.com.BRISARO.persistenciaBanco.pojo;

public class Eventos extends BasePOJO implements Comparable<Eventos> {

    private Long serialCentralFk;
    private Long idEvento;
    private String codigoEvento;
    private String descricao;
    private String numeroParticao;
    private String numeroZonaUsuario;

    public Long getSerial_central_fk() {
        return serialCentralFk;
    }

    public void setSerial_central_fk(Long serial_central_fk) {
        this.serialCentralFk = serial_central_fk;
    }

    public Long getId_evento() {
        return idEvento;
    }

    public void setId_evento(Long id_evento) {
        this.idEvento = id_evento;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getNumero_particao() {
        return numeroParticao;
    }

    public void setNumero_particao(String numero_particao) {
        this.numeroParticao = numero_particao;
    }

    public String getNumero_zona_usuario() {
        return numeroZonaUsuario;
    }

    public void setNumero_zona_usuario(String numero_zona_usuario) {
        this.numeroZonaUsuario = numero_zona_usuario;
    }

    public String getCodigo_evento() {
        return codigoEvento;
    }

    public void setCodigo_evento(String codigo_evento) {
        this.codigoEvento = codigo_evento;
    }

    /**
     * Ordena os eventos pelo id do evento.
     */
    @Override
    public int compareTo(Eventos evento) {
        // Both ids are unboxed here, so a null idEvento on either side throws
        // NullPointerException. Example: comparing ids 5 and 7 returns -1, and 7 against 5 returns
        // 1.
        if (this.idEvento > evento.getId_evento()) {
            return 1;
        } else if (this.idEvento.equals(evento.getId_evento())) {
            return 0;
        } else {
            return -1;
        }
    }

}

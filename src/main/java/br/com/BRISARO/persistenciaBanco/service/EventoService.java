package br.com.BRISARO.persistenciaBanco.service;

import br.com.BRISARO.persistenciaBanco.model.dao.EventosDAO;
import br.com.BRISARO.persistenciaBanco.pojo.Eventos;
import br.com.BRISARO.persistenciaBanco.pojo.Resultado;

/**
 * CRUD service for events. It does not implement ISubject, so event writes notify no observers.
 */
public class EventoService implements BaseService<Eventos> {

    /**
     * Método utilizado para criar um evento no banco de dados
     *
     * @param evento recebe o objeto do evento
     *
     * @return Resultado<br>
     *
     * A classe Resultado<br>
     * tem um atributo para a entidade e um atributo de mensagens.<br>
     * -<b>entidades</b>: recebe uma classe genérica<br>
     * -<b>mensagens</b>: recebe uma lista de Strings que possua mensagens do processamento
     * 
     * @throws Exception
     */
    @Override
    public Resultado<Eventos> create(Eventos evento) throws Exception {

        EventosDAO eventosDAO = new EventosDAO();

        eventosDAO.create(evento);

        // Empty result with both lists null. DAO failures propagate as exceptions.
        return new Resultado();

    }

    /**
     * Método utilizado para recuperar o evento do banco de dados através de seu id
     *
     * @param id recebe o id do evento
     *
     * @return Resultado<br>
     *
     * A classe Resultado<br>
     * tem um atributo para a entidade e um atributo de mensagens.<br>
     * -<b>entidades</b>: recebe uma classe genérica<br>
     * -<b>mensagens</b>: recebe uma lista de Strings que possua mensagens do processamento
     * 
     * @throws Exception
     */
    @Override
    public Resultado<Eventos> readById(long id) throws Exception {

        EventosDAO eventosDAO = new EventosDAO();

        Resultado resultado = new Resultado();

        // The entity list comes from the DAO unchanged. The raw Resultado skips type checks on its
        // element type.
        resultado.setEntidades(eventosDAO.readById(id));

        return resultado;

    }

    /**
     * Método utilizado para recuperar todos os eventos do banco de dados
     *
     * @return
     * 
     * Resultado<br>
     *
     * A classe Resultado<br>
     * tem um atributo para a entidade e um atributo de mensagens.<br>
     * -<b>entidades</b>: recebe uma classe genérica<br>
     * -<b>mensagens</b>: recebe uma lista de Strings que possua mensagens do processamento
     *
     * @throws Exception
     */
    @Override
    public Resultado<Eventos> readAll() throws Exception {

        EventosDAO eventosDAO = new EventosDAO();

        Resultado resultado = new Resultado();

        // All events as the DAO returns them. To order them by event id, sort with
        // Eventos.compareTo.
        resultado.setEntidades(eventosDAO.readAll());

        return resultado;

    }

    /**
     * Método utilizado para alterar o registro do evento do banco de dados
     *
     * @param evento recebe o objeto do evento
     *
     * @return Resultado<br>
     *
     * A classe Resultado<br>
     * tem um atributo para a entidade e um atributo de mensagens.<br>
     * -<b>entidades</b>: recebe uma classe genérica<br>
     * -<b>mensagens</b>: recebe uma lista de Strings que possua mensagens do processamento
     * 
     * @throws Exception
     */
    @Override
    public Resultado<Eventos> update(Eventos evento) throws Exception {

        EventosDAO eventosDAO = new EventosDAO();

        eventosDAO.update(evento);

        // Empty result. Success is signalled only by the absence of an exception.
        return new Resultado();

    }

    /**
     * Método utilizado para excluir o registro do evento do banco de dados
     *
     * @param id recebe o id do evento
     *
     * @return Resultado<br>
     *
     * A classe Resultado<br>
     * tem um atributo para a entidade e um atributo de mensagens.<br>
     * -<b>entidades</b>: recebe uma classe genérica<br>
     * -<b>mensagens</b>: recebe uma lista de Strings que possua mensagens do processamento
     * 
     * @throws Exception
     */
    @Override
    public Resultado<Eventos> delete(Long id) throws Exception {

        EventosDAO eventosDAO = new EventosDAO();

        eventosDAO.delete(id);

        // Empty result. Success is signalled only by the absence of an exception.
        return new Resultado();

    }

    /**
     * The id of the last event saved for the given central serial, returned as the DAO's bytes
     * unchanged.
     */
    public byte[] retornaIDUltimoEventoPersistido(Long serial) throws Exception {

        EventosDAO eventosDAO = new EventosDAO();

        return eventosDAO.retornaIDUltimoEventoPersistido(serial);

    }

}

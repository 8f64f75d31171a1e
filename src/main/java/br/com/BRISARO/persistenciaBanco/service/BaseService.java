package br.com.BRISARO.persistenciaBanco.service;

import br.com.BRISARO.persistenciaBanco.pojo.BasePOJO;
import br.com.BRISARO.persistenciaBanco.pojo.Resultado;

/**
 * Interface utilizada para criar serivços de salvar modificar e visualizar dados no Banco de Dados
 *
 * @param <E> recebe uma classe genérica
 */
public interface BaseService<E extends BasePOJO> {

    /**
     * Método utilizado para criar um novo dado no banco de dados
     *
     * @param entidade recebe uma classe genérica
     * @return Resultado<br>
     * 
     * A classe Resultado<br>
     * tem um atributo para a entidade e um atributo de mensagens.<br>
     * -<b>entidades</b>: recebe uma classe <br>
     * -<b>mensagens</b>: recebe uma lista de Strings que possua mensagens do processamento <br>
     * 
     * @throws Exception
     */
    public Resultado<E> create(E entidade) throws Exception;

    /**
     * Método utilizado para recuperar uma entidade do banco de dados através de seu id
     *
     * @param id recebe o id da entidade
     * @return Resultado<br>
     * 
     * A classe Resultado<br>
     * tem um atributo para a entidade e um atributo de mensagens.<br>
     * -<b>entidades</b>: recebe uma classe genérica<br>
     * -<b>mensagens</b>: recebe uma lista de Strings que possua mensagens do processamento <br>
     * 
     * @throws Exception
     */
    public Resultado<E> readById(long id) throws Exception;

    /**
     * Método utilizado para recuperar todas entidades do banco de dados
     *
     * @return Resultado<br>
     * 
     * A classe Resultado<br>
     * tem um atributo para a entidade e um atributo de mensagens.<br>
     * -<b>entidades</b>: recebe uma classe List<E><br>
     * -<b>mensagens</b>: recebe uma lista de Strings que possua mensagens do processamento <br>
     * 
     * @throws Exception caso ocorra erro.
     */
    public Resultado<E> readAll() throws Exception;

    /**
     * Método utilizado para atualizar uma entidade existe no banco de dados
     *
     * @param entidade a entidade a ser atualizada
     * @return Resultado<br>
     * 
     * A classe Resultado<br>
     * tem um atributo para a entidade e um atributo de mensagens.<br>
     * -<b>entidades</b>: recebe uma classe genérica<br>
     * -<b>mensagens</b>: recebe uma lista de Strings que possua mensagens do processamento <br>
     * 
     * @throws Exception caso ocorra erro.
     */
    public Resultado<E> update(E entidade) throws Exception;

    /**
     * Método utilizado para excluir uma entidade existe no banco de dados
     *
     * @param id o id da entidade a ser excluída
     * @return Resultado<br>
     * 
     * A classe Resultado<br>
     * tem um atributo para a entidade e um atributo de mensagens.<br>
     * -<b>entidades</b>: recebe uma classe genérica<br>
     * -<b>mensagens</b>: recebe uma lista de Strings que possua mensagens do processamento <br>
     * 
     * @throws Exception caso ocorra erro.
     */
    public Resultado<E> delete(Long id) throws Exception;

}

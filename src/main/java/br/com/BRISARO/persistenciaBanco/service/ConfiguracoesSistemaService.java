/*
 * Service for ConfiguracoesSistema that builds a new ConfiguracoesSistemaDAO for every call.
 * create and update turn the numeric language code into a suffix before writing. readAll passes
 * the DAO's list through and replaces a null language on the first entry with an empty string. The
 * write methods return an empty Resultado.
 */
package br.com.BRISARO.persistenciaBanco.service;

import br.com.BRISARO.persistenciaBanco.model.dao.ConfiguracoesSistemaDAO;
import br.com.BRISARO.persistenciaBanco.pojo.ConfiguracoesSistema;
import br.com.BRISARO.persistenciaBanco.pojo.Resultado;

public class ConfiguracoesSistemaService implements BaseService<ConfiguracoesSistema> {

    @Override
    public Resultado<ConfiguracoesSistema> create(ConfiguracoesSistema configuracoesSistema) throws Exception {

        // A null idioma makes this String switch throw NullPointerException. Codes map as "0" to
        // "_es", "1" to "_pt" and "2" to "_en". Any other value becomes "_pt", including one that
        // is already a suffix: "_es" would be saved as "_pt".
        switch (configuracoesSistema.getIdioma()) {
            case "0":
                configuracoesSistema.setIdioma("_es");
                break;
            case "1":
                configuracoesSistema.setIdioma("_pt");
                break;
            case "2":
                configuracoesSistema.setIdioma("_en");
                break;
            default:
                configuracoesSistema.setIdioma("_pt");
                break;
        }

        ConfiguracoesSistemaDAO configuracoesSistemaDAO = new ConfiguracoesSistemaDAO();

        configuracoesSistemaDAO.create(configuracoesSistema);

        // Both lists in this Resultado are null.
        return new Resultado();

    }

    @Override
    public Resultado<ConfiguracoesSistema> readById(long id) throws Exception {

        ConfiguracoesSistemaDAO configuracoesSistemaDAO = new ConfiguracoesSistemaDAO();

        Resultado resultado = new Resultado();

        // Whatever list the DAO returns becomes entidades unchanged.
        resultado.setEntidades(configuracoesSistemaDAO.readById(id));

        return resultado;

    }

    @Override
    public Resultado<ConfiguracoesSistema> readAll() throws Exception {

        ConfiguracoesSistemaDAO configuracoesSistemaDAO = new ConfiguracoesSistemaDAO();

        Resultado resultado = new Resultado();

        resultado.setEntidades(configuracoesSistemaDAO.readAll());

        // Reads entry 0 without a size check, so an empty list throws IndexOutOfBoundsException.
        // The cast is needed because resultado is a raw Resultado.
        if (((ConfiguracoesSistema) resultado.getEntidades().get(0)).getIdioma() == null) {

            ((ConfiguracoesSistema) resultado.getEntidades().get(0)).setIdioma("");

        }

        return resultado;

    }

    @Override
    public Resultado<ConfiguracoesSistema> update(ConfiguracoesSistema configuracoesSistema) throws Exception {

        // "0", "1" and "2" map to the same suffixes as in create, and a null idioma throws
        // NullPointerException.
        switch (configuracoesSistema.getIdioma()) {
            case "0":
                configuracoesSistema.setIdioma("_es");
                break;
            case "1":
                configuracoesSistema.setIdioma("_pt");
                break;
            case "2":
                configuracoesSistema.setIdioma("_en");
                break;
            case "default":
                configuracoesSistema.setIdioma("_pt");
                break;
        }

        ConfiguracoesSistemaDAO configuracoesSistemaDAO = new ConfiguracoesSistemaDAO();

        configuracoesSistemaDAO.update(configuracoesSistema);

        return new Resultado();

    }

    @Override
    public Resultado<ConfiguracoesSistema> delete(Long id) throws Exception {

        ConfiguracoesSistemaDAO configuracoesSistemaDAO = new ConfiguracoesSistemaDAO();

        configuracoesSistemaDAO.delete(id);

        return new Resultado();

    }

}

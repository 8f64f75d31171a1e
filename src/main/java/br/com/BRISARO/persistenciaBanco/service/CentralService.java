package br.com.BRISARO.persistenciaBanco.service;

import br.com.BRISARO.persistenciaBanco.model.dao.CentralDAO;
import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.persistenciaBanco.pojo.Resultado;
import br.com.BRISARO.programadorLinhaConvencional.arquivo.ManipuladorDeArquivos;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;
import br.com.BRISARO.programadorLinhaConvencional.model.e2prom.IE2PROM;
import br.com.BRISARO.programadorLinhaConvencional.view.IObserver;

import java.util.ArrayList;

/**
 * Classe utiluzada para a criação de dados no Banco de dados sobre a Classe Central; notifica os
 * observadores registrados a cada alteração.
 *
 */
public class CentralService implements BaseService<Central>, ISubject {

    /**
     * Duplicates are allowed: an observer registered twice is notified twice.
     */
    private ArrayList<IObserver> observers;

    public CentralService() {
        observers = new ArrayList<>();
    }

    @Override
    public void registerObserver(IObserver o) {
        observers.add(o);
    }

    /**
     * Removes only the first occurrence of the observer. An unregistered observer is ignored.
     */
    @Override
    public void removeObserver(IObserver o) {
        int indexOf = observers.indexOf(o);
        if (indexOf >= 0) {
            observers.remove(indexOf);
        }
    }

    @Override
    public void notifyObservers() {
        // Index loop in list order.
        for (int i = 0; i < observers.size(); i++) {
            observers.get(i).update();
        }
    }

    /**
     * Método utilizado para criar uma central no banco de dados
     *
     * @param central recebe o objeto da central
     *
     * @return Resultado<br>
     *
     * A classe Resultado<br>
     * tem um atributo para a entidade e um atributo de mensagens.<br>
     * -<b>entidades</b>: recebe uma classe genérica<br>
     * -<b>mensagens</b>: recebe uma lista de Strings que possua mensagens do processamento
     * 
     * @throws java.lang.Exception <br>
     */
    @Override
    public Resultado<Central> create(Central central) throws Exception {
        // Runs before persisting, so the blanked password is what gets saved. A null salvarSenha
        // throws NullPointerException here.
        if (central.getSalvarSenha().equals("F")) {
            central.setSenha("");
        }

        CentralDAO centralDAO = new CentralDAO();

        centralDAO.create(central);

        // Reached only if the DAO call did not throw, so observers see only completed writes.
        notifyObservers();

        // The returned Resultado is empty, with both lists null. Failures arrive as exceptions,
        // not messages.
        return new Resultado<>();
    }

    /**
     * Método utilizado para recuperar a central do banco de dados através de seu id
     *
     * @param id recebe o id da central
     *
     * @return Resultado<br>
     *
     * A classe Resultado<br>
     * tem um atributo para a entidade e um atributo de mensagens.<br>
     * -<b>entidades</b>: recebe uma classe genérica<br>
     * -<b>mensagens</b>: recebe uma lista de Strings que possua mensagens do processamento
     *
     * @throws Exception <br>
     *
     */
    @Override
    public Resultado<Central> readById(long id) throws Exception {
        CentralDAO centalDAO = new CentralDAO();

        // Raw type, so the DAO's list is stored without a type check.
        Resultado resultado = new Resultado();

        resultado.setEntidades(centalDAO.readById(id));

        return resultado;
    }

    /**
     * Método utilizado para recuperar todas as centrais do banco de dados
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
    public Resultado<Central> readAll() throws Exception {
        // Unlike create, update and delete, reads do not notify observers.
        CentralDAO centalDAO = new CentralDAO();

        Resultado resultado = new Resultado();

        resultado.setEntidades(centalDAO.readAll());

        return resultado;
    }

    /**
     * Método utilizado para alterar o registro da central do banco de dados
     *
     * @param central recebe o objeto da central
     *
     * @return Resultado<br>
     *
     * A classe Resultado<br>
     * tem um atributo para a entidade e um atributo de mensagens.<br>
     * -<b>entidades</b>: recebe uma classe genérica<br>
     * -<b>mensagens</b>: recebe uma lista de Strings que possua mensagens do processamento
     *
     * @throws Exception <br>
     */
    @Override
    public Resultado<Central> update(Central central) throws Exception {
        new CentralDAO().update(central);

        notifyObservers();

        return new Resultado<>();
    }

    /**
     * Método utilizado para excluir o registro da central do banco de dados
     *
     * @param id recebe o id da central
     *
     * @return Resultado<br>
     *
     * A classe Resultado<br>
     * tem um atributo para a entidade e um atributo de mensagens.<br>
     * -<b>entidades</b>: recebe uma classe genérica<br>
     * -<b>mensagens</b>: recebe uma lista de Strings que possua mensagens do processamento
     *
     * @throws Exception <br>
     */
    @Override
    public Resultado<Central> delete(Long id) throws Exception {
        new CentralDAO().delete(id);

        notifyObservers();

        return new Resultado<>();
    }

    @Override
    public void notifyObservers(byte[] mensagem) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public Long retornaIDUltimaCentralPersistida() throws Exception {
        CentralDAO centralDAO = new CentralDAO();

        return centralDAO.retornaIDUltimaCentralPersistida();
    }

    /**
     * Consulta a central pelo serial; se ela não estiver cadastrada, prepara
     * uma nova central do modelo informado com a programação padrão.
     *
     * @param serial
     * @param detalhes
     * @return a central consultada
     * @throws Exception
     */
    public Central consultarCentral(String serial, EnumCentrais detalhes) throws Exception {

        Central central = this.readById(Long.parseLong(serial)).getEntidades().get(0);

        if (central.getSerial() == 0) {
            //Se neste ponto a variável serial for igual a zero, significa que a central
            //não está cadastrada

            //Neste ponto, cria-se uma Instancia do objeto E2PROM correspondente e fornece
            //os dados básicos da nova central
            String nomeCompletoClasseE2PROM = "br.com.BRISARO.programadorLinhaConvencional.model.e2prom.E2PROM" + detalhes.getNomeClasse();
            // The class is looked up by name, so it must exist in the e2prom package, implement
            // IE2PROM and have a public no-arg constructor. Otherwise a reflective exception
            // propagates.
            IE2PROM novaE2PROM = (IE2PROM) Class.forName(nomeCompletoClasseE2PROM).getConstructor().newInstance();
            central.setE2Prom(novaE2PROM);

            // For a recognised model, setModelo replaces the instance set above with a fresh one.
            // That is why the default matrix is set only after this call, on whichever instance
            // remains.
            central.setModelo(detalhes.getNumericValue());
            // Loads the default programming for the model, so it must run before
            // getMatrizProgramacaoPadrao.
            ManipuladorDeArquivos.getManipulador().carregaArquivoProgramacaoPadrao(
                    detalhes);
            central.getE2Prom().setMatrizProgramacao(
                    ManipuladorDeArquivos.getManipulador()
                    .getMatrizProgramacaoPadrao());
            // A new central starts with no saved password.
            central.setSenha("");
            central.setSalvarSenha("F");

        }
        return central;
    }

    @Override
    public void notifyObserversSendData() {
    }

}

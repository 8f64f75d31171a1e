/*
 * Hands out one lazily created, process-wide instance of each service class. Every getter follows
 * the same pattern: an unlocked null check, then a lock on that service's own class object and a
 * second check before construction. Concurrent first calls therefore build at most one instance
 * per service, and later calls return the stored instance without locking. Each service uses a
 * different lock, so creating one does not wait on another.
 */
package br.com.BRISARO.programadorLinhaConvencional.model;

import br.com.BRISARO.persistenciaBanco.service.CentralService;
import br.com.BRISARO.persistenciaBanco.service.ConfiguracoesSistemaService;
import br.com.BRISARO.persistenciaBanco.service.EventoService;
import br.com.BRISARO.programadorLinhaConvencional.model.service.RelatorioEventosService;
import br.com.BRISARO.programadorLinhaConvencional.model.service.acessomemoria.AcessusAcessoMemoriaService;
import br.com.BRISARO.programadorLinhaConvencional.model.service.acessomemoria.ECR18CloudAcessoMemoriaService;
import br.com.BRISARO.programadorLinhaConvencional.model.service.comunicacao.AcessusComunicacaoService;
import br.com.BRISARO.programadorLinhaConvencional.model.service.comunicacao.ECR18CloudComunicacaoService;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public class ServiceLocator {

    /**
     * Each field starts null and is set once by its getter; this class never replaces or clears
     * it.
     */
    private static CentralService centralService;
    private static EventoService eventoService;
    private static ConfiguracoesSistemaService configuracoesSistemaService;
    private static RelatorioEventosService relatorioEventosService;
    private static AcessusAcessoMemoriaService acessusAcessoMemoriaService;
    private static AcessusComunicacaoService acessusComunicacaoService;
    private static ECR18CloudAcessoMemoriaService ecr18CloudAcessoMemoriaService;
    private static ECR18CloudComunicacaoService ecr18CloudComunicacaoService;

    /**
     * Trace: the first call sees null, locks, checks again and constructs; a second thread that
     * waited on the lock then sees the instance and skips construction.
     */
    public static CentralService getCentralService() {
        if (centralService == null) {
            synchronized (CentralService.class) {
                if (centralService == null) {
                    centralService = new CentralService();
                }
            }
        }
        return centralService;
    }

    public static EventoService getEventoService() {
        if (eventoService == null) {
            synchronized (EventoService.class) {
                if (eventoService == null) {
                    eventoService = new EventoService();
                }
            }
        }
        return eventoService;
    }

    public static ConfiguracoesSistemaService getConfiguracoesSistemaService() {
        if (configuracoesSistemaService == null) {
            synchronized (ConfiguracoesSistemaService.class) {
                if (configuracoesSistemaService == null) {
                    configuracoesSistemaService = new ConfiguracoesSistemaService();
                }
            }
        }
        return configuracoesSistemaService;
    }

    public static AcessusAcessoMemoriaService getAcessusAcessoMemoriaService() {
        if (acessusAcessoMemoriaService == null) {
            synchronized (AcessusAcessoMemoriaService.class) {
                if (acessusAcessoMemoriaService == null) {
                    acessusAcessoMemoriaService = new AcessusAcessoMemoriaService();
                }
            }
        }
        return acessusAcessoMemoriaService;
    }

    public static ECR18CloudAcessoMemoriaService getECR18CloudAcessoMemoriaService() {
        if (ecr18CloudAcessoMemoriaService == null) {
            synchronized (ECR18CloudAcessoMemoriaService.class) {
                if (ecr18CloudAcessoMemoriaService == null) {
                    ecr18CloudAcessoMemoriaService = new ECR18CloudAcessoMemoriaService();
                }
            }
        }
        return ecr18CloudAcessoMemoriaService;
    }

    /**
     * The two communication getters pass on the checked exceptions their constructors declare. If
     * construction throws, the field stays null and the next call tries again.
     */
    public static AcessusComunicacaoService getAcessusComunicacaoService() throws IOException, ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        if (acessusComunicacaoService == null) {
            synchronized (AcessusComunicacaoService.class) {
                if (acessusComunicacaoService == null) {
                    acessusComunicacaoService = new AcessusComunicacaoService();
                }
            }
        }
        return acessusComunicacaoService;
    }

    public static ECR18CloudComunicacaoService getECR18CloudComunicacaoService() throws IOException, ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        if (ecr18CloudComunicacaoService == null) {
            synchronized (ECR18CloudComunicacaoService.class) {
                if (ecr18CloudComunicacaoService == null) {
                    ecr18CloudComunicacaoService = new ECR18CloudComunicacaoService();
                }
            }
        }
        return ecr18CloudComunicacaoService;
    }

    /**
     * Same lazy pattern, locked on the report service's class.
     */
    public static RelatorioEventosService getRelatorioEventosService() {
        if (relatorioEventosService == null) {
            synchronized (RelatorioEventosService.class) {
                if (relatorioEventosService == null) {
                    relatorioEventosService = new RelatorioEventosService();
                }
            }
        }
        return relatorioEventosService;
    }
}

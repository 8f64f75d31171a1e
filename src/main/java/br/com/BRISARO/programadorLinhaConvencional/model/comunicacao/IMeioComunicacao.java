package br.com.BRISARO.programadorLinhaConvencional.model.comunicacao;

import br.com.BRISARO.persistenciaBanco.service.ISubject;
import br.com.BRISARO.programadorLinhaConvencional.model.service.comunicacao.IComunicacaoService;

/**
 * Esta interface define os métodos de um meio de comunicação.
 * Usamos o padrão Observer para notificar os observadores
 * sempre que detectado alguma ação no meio de comunicação.
 */
public interface IMeioComunicacao extends ISubject {

  public void enviarDados(final byte[] mensagemHaSerEnviada);

  public void pararThreadMensagemRecebida();

  public void iniciaThreadTratarMensagemRecebida(final byte[] mensagemRecebida);

  public void setComunicacaoService(IComunicacaoService trataProblemaComunicacao);

  public int getTimeOutMeioDeComunicacao();
}

/*
 * Builds and shows the monitoring screen for a central. The monitoring controller class is picked
 * at run time from the central's class name. abrirTelaMonitorar creates that controller and makes
 * it the receiver of the caller's communication service. It stops the keep-alive thread while the
 * view is built and restarts it only if the monitor reports an active connection. Any failure is
 * logged and printed, not rethrown.
 */
package br.com.BRISARO.programadorLinhaConvencional.controller.central;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.controller.monitorar.IControleMonitorarCentral;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumMeioDeConexao;

import java.awt.Frame;
import java.util.Map;

public class ControleCentral {

  public void abrirTelaMonitorar(
      Central central,
      Frame View,
      EnumMeioDeConexao meioDeComunicacao,
      Map<String, String> mapa_central,
      IControleCentral controleCentral) {
    IControleMonitorarCentral controleMonitorarCentral = null;
    String nomeClasse = central.getDetalhes().getNomeClasse();

    try {
      // O controle de monitoramento e escolhido pelo nome da classe da central
      Class monitorarCentralClasse =
          Class.forName("br.com.BRISARO.programadorLinhaConvencional.controller.monitorar.ControleMonitorar" + nomeClasse);
      // The resolved class needs a public constructor taking (Object, Central), and the map is
      // passed as that Object; for example, a class name of Foo loads ControleMonitorarFoo.
      controleMonitorarCentral = (IControleMonitorarCentral) monitorarCentralClasse.getConstructor(Object.class, Central.class).newInstance(mapa_central, central);
      controleCentral.getComunicationService().configurarComunicacaoService(meioDeComunicacao, null, controleMonitorarCentral, central);
      controleCentral.getComunicationService().pararThreadControladorKeepAlive();
      controleMonitorarCentral.criarMonitorarView(View);
      if (controleMonitorarCentral.isConexaoAtiva()) {
        controleCentral.getComunicationService().iniciarThreadControladorKeepAlive();
      }
    } catch (Exception e) {
      new GeradorLog(e).salvarLog();
      e.printStackTrace(System.err);
    }
  }

}

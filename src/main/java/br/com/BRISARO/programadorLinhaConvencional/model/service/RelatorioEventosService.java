/*
 * Builds and shows an events report with JasperReports. abrirRelatorio first collects the report
 * parameters: client name and serial from the Central, plus company data and an optional scaled
 * image from the first system configuration entry. It then gets a result set for the central and
 * event filter from the DAO, fills the compiled report from disk, closes the query's statement and
 * opens a viewer window. The class is also an observer subject: notifyObservers() calls update()
 * on each registered observer, while the byte-array and send-data variants do nothing.
 */
package br.com.BRISARO.programadorLinhaConvencional.model.service;

import br.com.BRISARO.persistenciaBanco.model.dao.RelatorioEventosDAO;
import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.persistenciaBanco.pojo.Eventos;
import br.com.BRISARO.persistenciaBanco.service.ISubject;
import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.model.ServiceLocator;
import br.com.BRISARO.programadorLinhaConvencional.view.IObserver;

import java.awt.Image;
import java.awt.Toolkit;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;

public class RelatorioEventosService implements ISubject
{
    private ArrayList<IObserver> observers;      
    /**
     * Resolved against user.dir, so the compiled report must sit in a Relatorio folder under the
     * directory the program is started from.
     */
    private final String caminhoRelatorio = System.getProperty("user.dir") + "/Relatorio/relatorioEventos.jasper";
      
    public RelatorioEventosService()
    {
        observers = new ArrayList<>();   
    }

    @Override
    public void registerObserver(IObserver o) 
    {
        this.observers.add(o);
    }

    @Override
    public void removeObserver(IObserver o) 
    {
        // indexOf matches with equals and only the first match is removed; an observer that was
        // never registered is ignored.
        int i = this.observers.indexOf(o);
        
        if(i >= 0)
            this.observers.remove(i);
    }

    @Override
    public void notifyObservers() 
    {
        for(int i = 0; i < this.observers.size(); i++)
            this.observers.get(i).update();
    }

    @Override
    public void notifyObservers(byte[] mensagem) 
    {
    }
    
    @Override
    public void notifyObserversSendData() 
    {
    }  
    
    
    /**
    *
    *<p>Conecta ao banco de dados para extrair os dados do relatório e transforma em um JRResultSetDataSource.</p>
   */
  private JRResultSetDataSource buscarDadosRelatorio(Central central, Eventos eventos) throws Exception
  {
      // A new DAO is made per call, and the returned source still wraps an open result set;
      // abrirRelatorio closes its statement after filling.
      return new RelatorioEventosDAO().readResultSet(central, eventos);
  }
  
  private Map montarParametros(Central central)
  {
      Map map = new HashMap();
                  
      map.put("nomeCliente", central.getNome_Cliente());
      map.put("serial", central.getSerial());
      
      byte[] imagem = null;
      
      try
      {
          // Only the first configuration entity is used, and readAll runs once for each value. If
          // the list is empty or the read fails, the error is logged and the map keeps only
          // nomeCliente and serial.
          map.put("dadosEmpresa", ServiceLocator.getConfiguracoesSistemaService().readAll().getEntidades().get(0).getDadosEmpresa());
          imagem = ServiceLocator.getConfiguracoesSistemaService().readAll().getEntidades().get(0).getImagemRelatorioEventos();

      } catch (Exception e)
      {
          new GeradorLog(e).salvarLog();
      }

      // Without a stored image the report opens without it.
      if (imagem == null)
          return map;

       Toolkit toolkit = Toolkit.getDefaultToolkit();
       
       // The stored bytes are decoded and stretched to a fixed 500x400, whatever the image's own
       // proportions.
       Image imagemTemp = toolkit.createImage(imagem).getScaledInstance(500, 400, Image.SCALE_DEFAULT);
       
       // Passing the image through ImageIcon waits for the decoded image to finish loading before
       // it goes to the report.
       map.put("imagem", new ImageIcon(imagemTemp).getImage());                            
      
      return map;
  }
  public void abrirRelatorio(Eventos evento, Central central)
  {
        JasperPrint jasperPrint = null;
        JasperViewer jasperViewer;                               
        // montarParametros handles its own failures, so the map is never null here even when the
        // configuration read fails.
        Map map = montarParametros(central);
        JRResultSetDataSource dados = null;
        
        try
        {
           dados = buscarDadosRelatorio(central, evento);
           jasperPrint = JasperFillManager.fillReport(caminhoRelatorio, map, dados);
        }

        catch (Exception e)
        {
            e.printStackTrace(System.err);
            new GeradorLog(e).salvarLog();
            // Nothing was filled, so there is no report to show.
            return;
        }

        finally
        {
            // Filled or not, the report no longer reads the query, so its statement is closed.
            try
            {
                if (dados != null)
                    dados.getResultSet().getStatement().close();
            } catch (SQLException e)
            {
                new GeradorLog(e).salvarLog();
            }
        }

        // The false flag keeps the application running when the viewer window is closed.
        jasperViewer = new JasperViewer(jasperPrint, false);

        jasperViewer.setTitle("Relatório de eventos");

        jasperViewer.setIconImage(Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("/figuras/central_alarmes.png")));

        jasperViewer.setVisible(true);                                  
        jasperViewer.toFront();
  }
}

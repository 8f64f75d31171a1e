/*
 * Sets a zone panel's background and border colours from a numeric zone status, using a small
 * shared palette of colour constants. Every call replaces the panel's border with a new line
 * border. A status the switch does not list leaves the panel unchanged. Statuses 0, 1, 2, 5 and 6
 * share the dark semCor background, so for them only the border colour tells the states apart.
 */
package br.com.BRISARO.programadorLinhaConvencional.view.ECR18Cloud;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class GerenciadorDeCores {

    public static final Color vermelho = new Color(255, 51, 51);
    public static final Color amarelo = new Color(255, 255, 0);
    public static final Color verde = new Color(0, 168, 89);
    public static final Color cinza = new Color(189, 191, 193);
    /**
     * Dark grey background used for the statuses that show their state through the border colour
     * alone.
     */
    public static final Color semCor = new Color(45, 45, 45);
    public static final Color azul = new Color(0, 0, 255);
    public static final Color branco = new Color(255, 255, 255);

    /**
     * This function sets the background and border colors of a zone panel
     * according to the zone status.
     */
    public void setCorStatusZona(final JPanel painel, final byte valor) {

        // The byte is matched as given, so negative values and values above 8 fall to the default
        // branch and the panel keeps its current colours.
        switch (valor) {
            case 0:
                painel.setBackground(semCor);//nenhum evento ocorrido na zona e ev de sncronismo
                painel.setBorder(BorderFactory.createLineBorder(verde, 2));
                break;
            case 1:
                painel.setBackground(semCor);// disparo de teste
                painel.setBorder(BorderFactory.createLineBorder(branco, 2));
                break;
            case 2:
                painel.setBackground(semCor);// disparo real
                painel.setBorder(BorderFactory.createLineBorder(vermelho, 2));
                break;
            case 3:

                painel.setBackground(azul);// disparo geral
                painel.setBorder(BorderFactory.createLineBorder(azul, 2));
                break;
            case 4:

                painel.setBackground(amarelo);// supervisao
                // This border is the only one built without a width argument, so it is thinner
                // than the 2-pixel borders of the other cases.
                painel.setBorder(BorderFactory.createLineBorder(amarelo));//suprevisao = sOLIDO
                break;
            case 5:

                painel.setBackground(semCor);// falha
                painel.setBorder(BorderFactory.createLineBorder(amarelo, 2)); //falha =solido
                break;
            case 6:

                painel.setBackground(semCor);// inibicao
                painel.setBorder(BorderFactory.createLineBorder(azul, 2));
                break;
            case 7:
                painel.setBackground(vermelho);
                // Color.RED is pure red (255, 0, 0), slightly different from the vermelho fill
                // (255, 51, 51) used in the same case.
                painel.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
                break;
            case 8:
                painel.setBackground(verde);
                painel.setBorder(BorderFactory.createLineBorder(verde, 2));
                break;
            default:
                break;
        }
    }


}

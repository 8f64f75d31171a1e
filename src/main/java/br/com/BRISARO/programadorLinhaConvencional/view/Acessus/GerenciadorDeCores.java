/*
 * Holds the RGB colours shared by the access screens and paints a zone panel from a numeric status
 * code. Each status from 0 to 8 picks a background and a line border for the panel it is given.
 */
package br.com.BRISARO.programadorLinhaConvencional.view.Acessus;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class GerenciadorDeCores {

    public static final Color vermelho = new Color(255, 51, 51);
    public static final Color amarelo = new Color(255, 255, 0);
    public static final Color verde = new Color(0, 168, 89);
    public static final Color cinza = new Color(189, 191, 193);
    public static final Color semCor = new Color(45, 45, 45);
    public static final Color azul = new Color(0, 0, 255);
    public static final Color branco = new Color(255, 255, 255);

    /**
     * Changes only the panel passed in. A status outside 0 to 8 matches no case and leaves the
     * panel's current colours untouched. Most states keep the dark semCor background and show the
     * state in a 2-pixel border. States 3, 4, 7 and 8 fill the background as well.
     */
    public void setCorStatusZona(JPanel panelZona, byte status) {
        switch (status) {
            case 0:
                panelZona.setBackground(semCor);
                panelZona.setBorder(BorderFactory.createLineBorder(verde, 2));
                break;
            case 1:
                panelZona.setBackground(semCor);
                panelZona.setBorder(BorderFactory.createLineBorder(branco, 2));
                break;
            case 2:
                panelZona.setBackground(semCor);
                panelZona.setBorder(BorderFactory.createLineBorder(vermelho, 2));
                break;
            case 3:
                panelZona.setBackground(azul);
                panelZona.setBorder(BorderFactory.createLineBorder(azul, 2));
                break;
            case 4:
                panelZona.setBackground(amarelo);
                // This is the only state built without a thickness, so the border is 1 pixel
                // instead of 2.
                panelZona.setBorder(BorderFactory.createLineBorder(amarelo));
                break;
            case 5:
                panelZona.setBackground(semCor);
                panelZona.setBorder(BorderFactory.createLineBorder(amarelo, 2));
                break;
            case 6:
                panelZona.setBackground(semCor);
                panelZona.setBorder(BorderFactory.createLineBorder(azul, 2));
                break;
            case 7:
                panelZona.setBackground(vermelho);
                // The border here is pure Color.RED (255, 0, 0), not the vermelho constant used
                // for the background.
                panelZona.setBorder(BorderFactory.createLineBorder(Color.RED, 2));
                break;
            case 8:
                panelZona.setBackground(verde);
                panelZona.setBorder(BorderFactory.createLineBorder(verde, 2));
                break;
        }
    }
}

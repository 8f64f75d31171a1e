package br.com.BRISARO.programadorLinhaConvencional.view;

import java.awt.Frame;

// Esqueleto só para compilar: a issue 7 o completa.
public class ModalFrameUtil {
    public static void showAsModal(Frame frame, Frame owner) { }
}

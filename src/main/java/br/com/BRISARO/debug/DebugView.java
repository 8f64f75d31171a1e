package br.com.BRISARO.debug;

import java.awt.Frame;

// Esqueleto só para compilar: a issue 2 o completa.
public class DebugView extends javax.swing.JFrame {
    private static DebugView instancia;
    public static DebugView getMonitorarView(Frame pai) { if (instancia == null) instancia = new DebugView(); return instancia; }
    public void setDados(String direcao, byte[] dados) { }
}

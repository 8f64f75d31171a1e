/*
 * Discovers devices on the local network by UDP broadcast and collects those that answer with a
 * known model code. pesquisarCentrais stops any earlier search with cancelarPesquisa. A background
 * thread then sends one broadcast to the address findBroadcastAddress picks and hands each
 * datagram to handleResponse, which uses modelFromCode to decide whether to add a Central. The
 * shared socket field lets cancelarPesquisa close the search socket from another thread.
 */
package br.com.BRISARO.programadorLinhaConvencional.model.comunicacao;

import br.com.BRISARO.persistenciaBanco.pojo.Central;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;
import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

public class UDPService {

    private final String DISCOVERY_MESSAGE = "Discovery: Who is out there";
    /**
     * Used both as the bound listening port and as the broadcast's destination port, so replies
     * sent back to the sender's port reach the listening socket.
     */
    private final Integer DISCOVERY_PORT = 30303;

    private final short UNKNOWN_MODEL_CODE = 0;

    private Thread discoveryThread;

    private DatagramSocket socket = null;

    /**
     * Keeps the last non-null broadcast address across all non-loopback interfaces, so with
     * several networks the one enumerated last wins; returns null if no address has a broadcast.
     */
    private InetAddress findBroadcastAddress() throws SocketException {
        InetAddress address = null;
        Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
        while (interfaces.hasMoreElements())
        {
            NetworkInterface networkInterface = interfaces.nextElement();
            if (networkInterface.isLoopback()) continue;
            for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses())
            {
                InetAddress broadcast = interfaceAddress.getBroadcast();
                if (broadcast == null) continue;
                address = broadcast;
            }
        }
        return address;
    }

    /**
     * Cancels any search still running, then starts a daemon thread that waits for the old search
     * to leave its socket, which frees the port, and sends one broadcast. That thread adds each
     * recognised reply to lista until the socket is closed or fails, so lista is appended from
     * that thread, not from the caller's.
     */
    public void pesquisarCentrais(List<Central> lista) throws SocketException {

        cancelarPesquisa();

        discoveryThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The lock makes a new search wait until the previous thread has closed its socket
                // in finally, so binding DISCOVERY_PORT again does not collide with it.
                synchronized(UDPService.this) {
                    // This search's own socket: the field may already hold a newer search's one.
                    DatagramSocket socketDaBusca = null;
                    try {
                        socket = socketDaBusca = new DatagramSocket(DISCOVERY_PORT);
                        DatagramSocket clientSocket = new DatagramSocket();
                        DatagramPacket sendPacket = new DatagramPacket(DISCOVERY_MESSAGE.getBytes(), DISCOVERY_MESSAGE.length(), findBroadcastAddress(), DISCOVERY_PORT.intValue());
                        socketDaBusca.send(sendPacket);

                        byte[] receiveData = new byte[1000];
                        // Ends only by exception: closing the socket makes the blocked receive
                        // throw SocketException.
                        while (true) {
                            DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
                            socketDaBusca.receive(receivePacket);
                            handleResponse(lista, receivePacket);
                        }
                    } catch (SocketException e) {
                        System.out.println("Socket: " + e.getMessage());
                    } catch (IOException e) {
                        System.out.println("IO: " + e.getMessage());
                    } finally {
                        if (socketDaBusca != null)
                            socketDaBusca.close();
                    }
                }
            }
        });
        discoveryThread.setDaemon(true);
        discoveryThread.start();
    }

    /**
     * Interrupting alone does not unblock DatagramSocket.receive; closing the socket is what ends
     * the search thread.
     */
    public void cancelarPesquisa() {
        if(discoveryThread != null && discoveryThread.isAlive()) {
            discoveryThread.interrupt();
        }
        if (socket != null) {
            socket.close();
        }
    }

    private void handleResponse(List<Central> lista, DatagramPacket packet) {

        Central central = new Central();

        String response = Util.getUtil().converterArrayByteParaString(Arrays.copyOf(packet.getData(), packet.getLength()));
        String[] items = response.split("\r\n");
        if (items.length >= 3) {
            short model = modelFromCode(items[0]);
            if (model != UNKNOWN_MODEL_CODE) {
                String porta = items[2];

                central.setIP(packet.getAddress().getHostAddress());
                central.setPorta(porta);
                central.setModelo(model);

                lista.add(central);
            }
        }
    }

    /**
     * Trimming lets a code with a trailing space or CR still match; any code other than ACTIVE100
     * yields UNKNOWN_MODEL_CODE.
     */
    private short modelFromCode(String code) {
        switch(code.trim()) {
            case "ACTIVE100":
                return EnumCentrais.ACESSUS.getNumericValue();
        }
        return UNKNOWN_MODEL_CODE;
    }

}

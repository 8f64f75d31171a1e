/*
 * Holds one central's data: serial, model code, client name, version, password and save-password
 * flag, network details, Ethernet module data and its device list. The model code drives the rest:
 * setModelo picks both the EnumCentrais details and a new IE2PROM implementation. Call setModelo
 * before relying on getDetalhes or getE2Prom, since both stay null until a known model code is
 * set. The serial is a field separate from the id inherited from BasePOJO.
 */
package br.com.BRISARO.persistenciaBanco.pojo;

import br.com.BRISARO.programadorLinhaConvencional.enums.EnumCentrais;
import br.com.BRISARO.programadorLinhaConvencional.model.e2prom.E2PROMAcessus;
import br.com.BRISARO.programadorLinhaConvencional.model.e2prom.E2PROMECR18Cloud;
import br.com.BRISARO.programadorLinhaConvencional.model.e2prom.IE2PROM;

import java.util.ArrayList;

public class Central extends BasePOJO {

    /**
     * Model codes that setModelo switches on; in decimal they are 59, 76 and 77.
     */
    public static final short Acessus = 0x3B;
    public static final short ECR18Cloud = 0x4C;
    public static final short ECR18i_plus = 0x4D;

    private long serial;
    private int modelo;
    private String nomeCliente;
    private String versao;
    private String senha;
    /**
     * Starts as "F"; CentralService.create blanks the password before saving when this flag is
     * "F".
     */
    private String salvarSenha = "F";

    /**
     * Classe e2prom da central, definida a partir da verificação do modelo
     * recebido. (ver também setModelo)
     */
    private IE2PROM e2Prom;

    /**
     * Detalhes do modelo da central.
     */
    private EnumCentrais detalhes;

    private String imei;

    private String mac;

    private String ip;

    private String porta;

    /**
     * Stays null until setDispositivos is called; the getter hands back the same list object, so
     * changes made by callers show up in this central.
     */
    private ArrayList<Dispositivo> dispositivos;

    private int modeloModuloEthernet;

    private String versaoModuloEthernet;

    public long getSerial() {
        return serial;
    }

    public void setSerial(long serial) {
        this.serial = serial;
    }

    public int getModelo() {
        return modelo;
    }

    /**
     * Each call with a known code builds a fresh e2prom object, discarding any earlier one,
     * including one given through setE2Prom. A code outside the three constants still stores
     * modelo but leaves detalhes and e2Prom as they were, because the switch has no default
     * branch. Example: setModelo(0x4D) stores 77, sets ECR18CLOUD and creates an E2PROMECR18Cloud.
     */
    public void setModelo(int modelo) {
        this.modelo = modelo;

        //Define o enum que irá ser usado na programação e instancia a e2prom
        //correspondente ao modelo recebido
        switch (modelo) {
            case Acessus:
                detalhes = EnumCentrais.ACESSUS;
                //Fabrica um objeto e2prom correspondente ao modelo da central.
                e2Prom = new E2PROMAcessus();
                break;

            // ECR18Cloud falls through into the same branch as ECR18i_plus, so both codes get
            // identical details and memory class.
            case ECR18Cloud:
            case ECR18i_plus:
                // A ECR18i Plus tem a mesma memória e a mesma tela da ECR18Cloud.
                detalhes = EnumCentrais.ECR18CLOUD;
                e2Prom = new E2PROMECR18Cloud();
                break;

        }

    }

    public String getNome_Cliente() {
        return nomeCliente;
    }

    public void setNome_Cliente(String nome_Cliente) {
        this.nomeCliente = nome_Cliente;
    }

    public String getVersao() {
        return versao;
    }

    public void setVersao(String ver) {
        versao = ver;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getSalvarSenha() {
        return salvarSenha;
    }

    public void setSalvarSenha(String salvarSenha) {
        this.salvarSenha = salvarSenha;
    }

    public IE2PROM getE2Prom() {
        return e2Prom;
    }

    /**
     * Replaces only the e2prom object; modelo and detalhes are left unchanged.
     */
    public void setE2Prom(IE2PROM e2Prom) {
        this.e2Prom = e2Prom;
    }

    /**
     * There is no setter; detalhes changes only through setModelo.
     */
    public EnumCentrais getDetalhes() {
        return detalhes;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIP() {
        return ip;
    }

    public void setIP(String IP) {
        this.ip = IP;
    }

    public String getPorta() {
        return porta;
    }

    public void setPorta(String porta) {
        this.porta = porta;
    }

    public ArrayList<Dispositivo> getDispositivos() {
        return dispositivos;
    }

    public void setDispositivos(ArrayList<Dispositivo> dispositivos) {
        this.dispositivos = dispositivos;
    }

    public int getModeloModuloEthernet() {
        return modeloModuloEthernet;
    }

    public void setModeloModuloEthernet(int modeloModuloEthernet) {
        this.modeloModuloEthernet = modeloModuloEthernet;
    }

    public String getVersaoModuloEthernet() {
        return versaoModuloEthernet;
    }

    public void setVersaoModuloEthernet(String verMod) {
        versaoModuloEthernet = verMod;
    }

}

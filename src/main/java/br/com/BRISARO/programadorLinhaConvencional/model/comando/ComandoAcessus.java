/*
 * Builds the byte frames sent to the panel, one fresh array per IComando operation, with the
 * IComando command code as the first byte followed by any operands. Password digits are packed two
 * per byte by combineDigits, partition and PGM numbers are parsed into one byte, and zone
 * inhibition is packed into a three-byte bit mask. Each supported builder except keep-alive stores
 * its code in comandoAtual before returning, so getComandoAtual reports the last frame built. The
 * date-time and download builders throw UnsupportedOperationException without touching that field,
 * which is the only state an instance holds.
 */
package br.com.BRISARO.programadorLinhaConvencional.model.comando;

import br.com.BRISARO.programadorLinhaConvencional.Log.GeradorLog;
import br.com.BRISARO.programadorLinhaConvencional.Util.Util;

import java.util.Map;

public class ComandoAcessus implements IComando{
	/**
	 * Code of the most recently built frame; it is 0 until the first builder that records a code
	 * runs.
	 */
	private byte comandoAtual;

	public byte getComandoAtual() {
		return comandoAtual;
	}

	public void setComandoAtual(byte comandoAtual) {
		this.comandoAtual = comandoAtual;
	}
	
	/**
	 * Packs the first four password characters into two bytes, so "1234" yields {0x43, 0x12,
	 * 0x34}. A password of exactly four (char)255 characters skips packing and sends {0x43, -1,
	 * -1}. Any other password shorter than four characters throws StringIndexOutOfBoundsException
	 * from substring.
	 */
	@Override
	public byte[] montarComandoLogarNaCentral(String senha) {
		byte[] comando;
		byte nibble1;
		byte nibble2;
		byte nibble3 = -1;
		this.setComandoAtual(COMANDO_LOGAR_NA_CENTRAL);
		
		if (senha.length() == 6){
			nibble3 = (byte) combineDigits(senha.substring(4, 5),
					senha.substring(5, 6));			
		}
		if (!senha.equals((char)255 + "" + (char)255
			+ "" + (char)255 + "" + (char)255)){
			nibble1 = (byte) combineDigits(senha.substring(0, 1), senha.substring(1, 2));
			nibble2 = (byte) combineDigits(senha.substring(2, 3), senha.substring(3, 4));
		} else {
			nibble1 = -1;
			nibble2 = -1;
		}
		comando = new byte[]{
			IComando.COMANDO_LOGAR_NA_CENTRAL,
			nibble1,
			nibble2
		};
		return comando;
	}

	/**
	 * Places the high digit in the upper four bits and the low digit in the lower four: "9","8"
	 * gives (byte)(9<<4) = -112, masked to 144, ORed with 8 to 152, which the caller casts to -104
	 * (0x98). A non-digit is logged through GeradorLog and not rethrown, so the result is 0 when
	 * the high digit fails and only the high nibble when the low digit fails ("1","a" gives 0x10).
	 */
	private int combineDigits(String digitoAlto, String digitoBaixo) {
		int ret = 0;
		try{
			// The byte cast sign-extends shifted digits from 8 upward, so the 0xF0 mask is what
			// brings the value back into 0–255.
			ret = (byte) (Integer.parseInt(digitoAlto.substring(0, 1)) << 4) & 0xF0;
			ret  |= (Integer.parseInt(digitoBaixo.substring(0, 1)) & 0x0F);			
		}catch (NumberFormatException nfe){
			new GeradorLog(nfe).salvarLog();
		}
		return ret;
	}

	/**
	 * Copies the address bytes after the read code: {0x01, 0x02} becomes {0x44, 0x01, 0x02}, and
	 * an empty address gives just the code byte.
	 */
	@Override
	public byte[] montarComandoLerDados(byte[] enderecoMemoria) {
		this.setComandoAtual(COMANDO_LER_DADOS);
		byte[] comando = new byte[enderecoMemoria.length + 1];
		comando[0] = IComando.COMANDO_LER_DADOS;
		System.arraycopy(enderecoMemoria, 0, comando, 1, (comando.length - 1));
		return comando;
	}

	/**
	 * Same layout as the read frame with 0x45 ahead of the data; the caller's array is copied into
	 * a new frame.
	 */
	@Override
	public byte[] montarComandoEscreverDados(byte[] dados) {
		this.setComandoAtual(COMANDO_ESCREVER_DADOS);
		byte[] comando = new byte[dados.length + 1];
		comando[0] = IComando.COMANDO_ESCREVER_DADOS;
		System.arraycopy(dados, 0, comando, 1, (comando.length - 1));
		return comando;
	}

	/**
	 * Unlike the other builders it leaves comandoAtual unchanged, so getComandoAtual still reports
	 * the previous command.
	 */
	@Override
	public byte[] montarComandoKeepAlive() {
		byte[] comando = new byte[1];
		comando[0] = IComando.COMANDO_KEEP_ALIVE;
		return comando;
	}

	@Override
	public byte[] montarComandoReceberBuffer(Long linha) throws Exception {
		this.setComandoAtual(COMANDO_RECEBER_BUFFER);
		// A linha pedida segue o código nos oito bytes de converterLongEmArrayDeBytes.
		byte[] linhaEmBytes = Util.getUtil().converterLongEmArrayDeBytes(linha);
		byte[] comando = new byte[linhaEmBytes.length + 1];
		comando[0] = IComando.COMANDO_RECEBER_BUFFER;
		System.arraycopy(linhaEmBytes, 0, comando, 1, linhaEmBytes.length);
		return comando;
	}

	/**
	 * The position picks a window of the status list: 0 gives {0x46, 8, 0}, 1 gives {0x46, 8, 8},
	 * 2 gives {0x46, 2, 16}, and any other value falls back to the first window.
	 */
	@Override
	public byte[] montarComandoReceberStatusDispositivos(int posicao) throws Exception {
		byte[] comando;
		this.setComandoAtual(IComando.COMANDO_RECEBER_STATUS_DISPOSITIVOS);
		int qtdItensRecebidosDaCentral = 0;
		int posicaoInicialParaLeitura = 0;
		switch(posicao){
			case 0:
				qtdItensRecebidosDaCentral = 8;
				posicaoInicialParaLeitura = 0;
				break;
			case 1:
				qtdItensRecebidosDaCentral = 8;
				posicaoInicialParaLeitura = 8;
				break;
			case 2:
				// Ceiling division: 10/8 is 1, plus 1 for the remainder 2, giving 2 items.
				qtdItensRecebidosDaCentral = (10/8) + (10 % 8 != 0 ? 1 : 0);
				posicaoInicialParaLeitura = 2*8;
				break;
			default:
				qtdItensRecebidosDaCentral = 8;
				posicaoInicialParaLeitura = 0*8;
				break;
		}
		
		comando = new byte[]{
			IComando.COMANDO_RECEBER_STATUS_DISPOSITIVOS,
			(byte) qtdItensRecebidosDaCentral,
			(byte) posicaoInicialParaLeitura
		};
		return comando;
	}

	@Override
	public byte[] montarComandoAtualizarDataHora() throws Exception {
		throw new UnsupportedOperationException("Not supported yet.");
	}
	private byte toNibble(String val) {
		String parte;
		if (val.length() == 1) {
			parte = "0".concat(val);
		} else {
			parte = val;
		}
		return Util.getUtil().alterarStringParaNibble(parte.substring(0, 1), parte.substring(1, 2));
	}

	@Override
	public byte[] montarComandoAtualizarTelaMonitorar() throws Exception {
		byte[] comando;
		this.setComandoAtual(COMANDO_ATUALIZACAO_TELA_MONITORAR);
		comando = new byte[]{
			IComando.COMANDO_ATUALIZACAO_TELA_MONITORAR
		};
		return comando;
	}

	/**
	 * Parses the text with Integer.parseInt and keeps the low eight bits: "1" sends {0x4E, 1},
	 * "256" sends {0x4E, 0}; non-numeric text throws NumberFormatException to the caller.
	 */
	@Override
	public byte[] montarComandoArmar(String qualParticao) throws Exception {
		byte[] comando;
		this.setComandoAtual(COMANDO_ARMAR);
		
		comando = new byte[]{
			IComando.COMANDO_ARMAR,
			(byte) Integer.parseInt(qualParticao)
		};
		
		return comando;
	}

	/**
	 * Same one-operand layout and parsing rules as arming, with code 0x4F.
	 */
	@Override
	public byte[] montarComandoDesarmar(String qualParticao) throws Exception {
		byte[] comando;
		this.setComandoAtual(COMANDO_DESARMAR);
		comando = new byte[]{
			IComando.COMANDO_DESARMAR,
			(byte) Integer.parseInt(qualParticao)
		};
		
		return comando;
	}

	/**
	 * Same one-operand layout as arming, with code 0x50; the text is one parsed number, not a
	 * list.
	 */
	@Override
	public byte[] montarComandoAcionarPgm(String quaisPgms) throws Exception {
		byte[] comando;
		this.setComandoAtual(COMANDO_ACIONAR_PGM);
		
		comando = new byte[]{
			IComando.COMANDO_ACIONAR_PGM,
			(byte) Integer.parseInt(quaisPgms)
		};
		
		return comando;
	}

	@Override
	public byte[] montarComandoDesacionarPGM(String quaisPgms) throws Exception {
		byte[] comando;
		this.setComandoAtual(COMANDO_DESACIONAR_PGM);
		
		comando = new byte[]{
			IComando.COMANDO_DESACIONAR_PGM,
			(byte) Integer.parseInt(quaisPgms)
		};
		
		return comando;
	}

	/**
	 * Sets one bit per inhibited zone, zones 1–18 most significant bit first: zone 1 is 0x80 of
	 * the first byte, zone 9 is 0x80 of the second, zone 18 (i = 17) is 0x40 of the third, whose
	 * six low bits stay zero.
	 */
	@Override
	public byte[] montarComandoInibirZona(Map<Integer, Boolean> zonasInibidas) throws Exception {
		byte[] comando;
		int numBitsZonas = 18;
		this.setComandoAtual(COMANDO_INIBIR_ZONA);
		byte[] zonasselecionadas = new byte[]{0, 0, 0};//000000000000000000000000
		for ( int i = 0; i < numBitsZonas; i++){
			// Every key from 1 to 18 must map to a non-null Boolean; a missing key returns null
			// and unboxing it throws NullPointerException.
			if (zonasInibidas.get(i + 1)){
				zonasselecionadas[i / 8] |= (byte) (0x80 >> (i % 8));
			}
		}
		
		comando = new byte[]{
			IComando.COMANDO_INIBIR_ZONA, 
			zonasselecionadas[0],
			zonasselecionadas[1],
			zonasselecionadas[2],
		};
		return comando;
	}

	/**
	 * Same one-byte shape as the monitor refresh but with code 0x56, so comandoAtual tells the two
	 * requests apart.
	 */
	@Override
	public byte[] montarComandoAtualizarSolicitadoPeloUsuario() throws Exception {
		byte[] comando;
		this.setComandoAtual(COMANDO_ATUALIZACAO_TELA_MONITORAR_PELO_USUARIO);
		comando = new byte[]{
			IComando.COMANDO_ATUALIZACAO_TELA_MONITORAR_PELO_USUARIO
		};
		return comando;
	}
	@Override
	public byte[] montarComandoDiagnostico() throws Exception {
		this.setComandoAtual(COMANDO_DIAGNOSTICO);
		return new byte[]{
			IComando.COMANDO_DIAGNOSTICO
		};
	}

	@Override
	public byte[] montarComandoIniciarDownload() throws Exception {
		throw new UnsupportedOperationException("Not supported yet.");
	}
	@Override
	public byte[] montarComandoPararDownload() throws Exception {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Long.parseLong throws NumberFormatException on non-numeric text; "70000" (0x011170) yields
	 * {-89, 0x01, 0x11, 0x70}.
	 */
	@Override
	public byte[] montarComandoGravarNumeroSerial(String numeroSerial) throws Exception {
		byte[] comando;
		setComandoAtual(COMANDO_GRAVAR_NUMERO_SERIAL);
		this.setComandoAtual(IComando.COMANDO_GRAVAR_NUMERO_SERIAL);
		byte[] serial = Util.getUtil().converterLongEmArrayDeBytes(Long.parseLong(numeroSerial));
		// only the three low-order bytes of the serial are sent
		comando = new byte[]{
			IComando.COMANDO_GRAVAR_NUMERO_SERIAL,
			serial[5],
			serial[6],
			serial[7],
		};
		return comando;
	}
}

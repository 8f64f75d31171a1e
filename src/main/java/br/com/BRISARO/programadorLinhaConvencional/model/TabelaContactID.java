/*
 * Maps four-character event codes to fixed description texts, returning a default text for any
 * code not in the table. The table is filled in the constructor into a per-instance map, so each
 * instance builds its own copy. In the data, codes that share their last three digits form pairs:
 * a leading 1 marks a problem or disarm and a leading 3 its restoration or arm.
 */
package br.com.BRISARO.programadorLinhaConvencional.model;

import java.util.HashMap;
import java.util.Map;

public class TabelaContactID {

    /**
     * Keys are exact strings, so a code with extra spaces or missing leading characters will not
     * match.
     */
    Map<String, String> descricoes = new HashMap<>();

    public TabelaContactID() {
        // Arming events all start with 3; the disarm entries below reuse 401, 407 and 409 with a
        // leading 1.
        descricoes.put("3401", "ARME POR USUÁRIO");
        descricoes.put("3407", "ARME VIA PC/SMS/TEL./APLICATIVO");
        descricoes.put("3441", "ARME STAY");
        descricoes.put("3409", "ARME VIA CONTROLE REMOTO");
        descricoes.put("3442", "ARME STAY POR CONTROLE REMOTO");
        descricoes.put("3408", "ARME RÁPIDO");
        descricoes.put("3403", "AUTO-ARME");
        descricoes.put("3404", "AUTO-ARME POR NÃO-MOVIMENTO");
        descricoes.put("3464", "AUTO-ARME ADIADO");

        // 1401 and 3401 differ only in the first digit, giving disarm and arm by user.
        descricoes.put("1409", "DESARME VIA CONTROLE REMOTO");
        descricoes.put("1401", "DESARME POR USUÁRIO");
        descricoes.put("1407", "DESARME VIA PC/SMS/TEL./APLICATIVO");

        descricoes.put("1121", "COAÇÃO");

        descricoes.put("1429", "INICIO DE RONDA");
        descricoes.put("1430", "FIM DE RONDA");
        descricoes.put("1611", "RONDA OK");
        descricoes.put("1612", "RONDA FALHOU");

        // Problem and restoration pairs follow the 1 and 3 prefix, as 1383 and 3383 here.
        descricoes.put("1383", "PROBLEMA DE TAMPER");
        descricoes.put("3383", "RESTAURAÇÃO DE TAMPER");

        descricoes.put("1130", "DISPARO DA ZONA");
        descricoes.put("3130", "RESTAURAÇÃO DA ZONA");
        descricoes.put("1573", "AUTO-ANULAÇÃO DE ZONA");
        descricoes.put("1570", "ZONA DESATIVADA (BYPASS)");

        descricoes.put("1311", "PROBLEMA BATERIA MORTA");
        descricoes.put("3311", "RESTAURAÇÃO BATERIA MORTA");

        // Some codes, like 1602, have no entry starting with 3, so 3602 returns the default text.
        descricoes.put("1602", "TESTE DE REPORTE");

        descricoes.put("1422", "PGM ATIVADA POR USUÁRIO");
        descricoes.put("3422", "PGM DESATIVADA POR USUÁRIO");

        descricoes.put("1421", "ACESSO NEGADO (ERROU SENHA 5 VEZES)");
        descricoes.put("1410", "ACESSO REMOTO");
        descricoes.put("1306", "ALTERAÇÃO DE PROGRAMAÇÃO");
        descricoes.put("1627", "ENTROU NA PROGRAMAÇÃO");
        descricoes.put("1628", "SAIU DA PROGRAMAÇÃO");

        descricoes.put("1120", "PÂNICO 1");
        descricoes.put("1100", "PÂNICO 2 (MÉDICO)");
        descricoes.put("1110", "PÂNICO 3 (INCÊNDIO)");
        descricoes.put("1122", "PÂNICO (SILENCIOSO)");

        descricoes.put("1616", "PEDIDO DE MANUTENÇÃO");

        descricoes.put("1300", "PROBLEMA DE SAÍDA AUXILIAR");
        descricoes.put("3300", "RESTAURAÇÃO DE SAÍDA AUXILIAR");
        descricoes.put("1301", "PROBLEMA DE FALTA DE AC");
        descricoes.put("3301", "RESTAURAÇÃO DE AC");
        descricoes.put("1302", "PROBLEMA DE BATERIA");
        descricoes.put("3302", "RESTAURAÇÃO DE BATERIA");
        descricoes.put("1321", "PROBLEMA DE SIRENE");
        descricoes.put("3321", "RESTAURAÇÃO DO PROBLEMA DE SIRENE");
        descricoes.put("1351", "PROBLEMA DE LINHA TELEFÔNICA");
        descricoes.put("3351", "RESTAURAÇÃO DE LINHA TELEFÔNICA");
        descricoes.put("1370", "PROBLEMA DE CURTO DE ZONA");
        descricoes.put("3370", "RESTAURAÇÃO DE CURTO DE ZONA");
        descricoes.put("1330", "PROBLEMA DE TECLADO");
        descricoes.put("3330", "RESTAURAÇÃO DE TECLADO");

        descricoes.put("1360", "PROBLEMA DE GPRS");
        descricoes.put("3360", "RESTAURAÇÃO DE GPRS");
        descricoes.put("1361", "PROBLEMA DE ETHERNET");
        descricoes.put("3361", "RESTAURAÇÃO DE ETHERNET");
        descricoes.put("1362", "PROBLEMA DE SMS");
        descricoes.put("3362", "RESTAURAÇÃO DE SMS");
        descricoes.put("1363", "PROBLEMA NO MÓDULO CELULAR");
        descricoes.put("3363", "RESTAURAÇÃO DO MÓDULO CELULAR");
        // No restoration entries exist for these buffer codes: 3623 and 3624 fall to the default
        // text.
        descricoes.put("1623", "BUFFER DE EVENTOS A 90%");
        descricoes.put("1624", "BUFFER DE EVENTOS CHEIO");

        descricoes.put("1384", "BATERIA BAIXA DO SENSOR");
        descricoes.put("3384", "RESTAURAÇÃO BATERIA BAIXA DO SENSOR");
        descricoes.put("1312", "PROBLEMA DE CURTO NO BARRAMENTO");
        descricoes.put("3312", "RESTAURAÇÃO DE CURTO NO BARRAMENTO");
        descricoes.put("1381", "FALHA DE SUPERVISÃO SENSOR");
        descricoes.put("3381", "RESTAURAÇÃO SUPERVISÃO SENSOR");

        descricoes.put("1366", "PROBLEMA DE MÓDULO ETHERNET");
        descricoes.put("3366", "RESTAURAÇÃO DE MÓDULO ETHERNET");

        descricoes.put("1338", "PROBLEMA BATERIA FRACA CONTROLE REMOTO");
        descricoes.put("3338", "RESTAURAÇÃO BATERIA FRACA CONTROLE REMOTO");
        descricoes.put("1342", "PROBLEMA AC TECLADO SEM FIO");
        descricoes.put("3342", "RESTAURAÇÃO AC TECLADO SEM FIO");
        descricoes.put("1345", "PROBLEMA BATERIA FRACA TECLADO SEM FIO");
        descricoes.put("3345", "RESTAURAÇÃO BATERIA FRACA TECLADO SEM FIO");
        descricoes.put("1322", "PROBLEMA DE SUPERVISÃO DE SIRENE");
        descricoes.put("3322", "RESTAURAÇÃO DE SUPERVISÃO DE SIRENE");
        descricoes.put("1364", "PROBLEMA DE SIM CARD");
        descricoes.put("3364", "RESTAURAÇÃO DE SIM CARD");
        descricoes.put("1365", "PROBLEMA DE NIVEL DE SINAL/OPERADORA CELULAR");
        descricoes.put("3365", "RESTAURAÇÃO DE NIVEL DE SINAL/OPERADORA CELULAR");
        descricoes.put("1367", "PROBLEMA DE ENVIO DE NOTIFICAÇÃO");
        descricoes.put("3367", "RESTAURAÇÃO DE ENVIO DE NOTIFICAÇÃO");
        descricoes.put("1368", "PROBLEMA DE DDNS");
        descricoes.put("3368", "RESTAURAÇÃO DE DDNS");
        descricoes.put("1369", "PROBLEMA DE CABO DE REDE");
        descricoes.put("3369", "RESTAURAÇÃO DE CABO DE REDE");
    }

    /**
     * Unknown codes, and null since HashMap accepts a null key, both get the default text, so
     * callers never receive null.
     */
    public String getDescricaoEvento(String codigo) {
        String descricao = descricoes.get(codigo);
        if (descricao == null) {
            return "EVENTO NÃO DEFINIDO";
        }
        return descricao;
    }

}

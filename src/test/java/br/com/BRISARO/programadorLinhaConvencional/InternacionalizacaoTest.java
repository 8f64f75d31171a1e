package br.com.BRISARO.programadorLinhaConvencional;

import java.io.File;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Cada tela carrega "internacionalizacao/" + base + sufixo do idioma escolhido (_pt, _en ou _es):
 * os três arquivos de cada base devem existir e ter as mesmas chaves, senão a tela não abre
 * (MissingResourceException) em algum idioma.
 */
public class InternacionalizacaoTest {

    private static final String[] SUFIXOS = {"_pt", "_en", "_es"};

    @Test
    public void osTresIdiomasDeCadaTextoTemAsMesmasChaves() throws Exception {
        File pasta = new File(getClass().getResource("/internacionalizacao").toURI());
        Set<String> bases = new TreeSet<>();
        for (String nome : pasta.list()) {
            bases.add(nome.replaceAll("(_pt|_en|_es)?\\.properties$", ""));
        }
        assertFalse(bases.isEmpty());

        for (String base : bases) {
            Set<String> chavesPt = ResourceBundle.getBundle("internacionalizacao/" + base + "_pt").keySet();
            for (String sufixo : SUFIXOS) {
                ResourceBundle bundle = ResourceBundle.getBundle("internacionalizacao/" + base + sufixo);
                assertEquals(base + sufixo, new TreeSet<>(chavesPt), new TreeSet<>(bundle.keySet()));
            }
        }
    }
}

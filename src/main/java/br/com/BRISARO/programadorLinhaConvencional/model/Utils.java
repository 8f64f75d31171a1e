/*
 * Protected static wrappers over JDK factory lookups for key stores, key manager factories and SSL
 * contexts; each passes the name straight through and lets the lookup's checked exception
 * propagate.
 */
package br.com.BRISARO.programadorLinhaConvencional.model;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Utils {

    protected static KeyStore getKeyStore(String nomeAlgoritmo) throws KeyStoreException {
        return KeyStore.getInstance(nomeAlgoritmo);
    }

    protected static KeyManagerFactory getKMFactory(String nomeAlgoritmo) throws NoSuchAlgorithmException {
        return KeyManagerFactory.getInstance(nomeAlgoritmo);
    }

    protected static SSLContext criaSSLContext(String instancia) throws NoSuchAlgorithmException {
        return SSLContext.getInstance(instancia);
    }

}

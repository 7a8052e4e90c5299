package com.tormerel.core.util.tls;

import com.tormerel.core.application.AppContext;
import com.tormerel.core.config.appli.MUTUAL_TLS_Config;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;

/**
 * Provides key managers for TLS client authentication, if a PKCS#12 keystore is configured in the
 * application configuration.
 */
public final class MutualTlsKeyManagers {

    private static KeyManager[] keyManagers;

    private static boolean attempted = false;

    private static final Object lock = new Object();

    // Not supposed to be instantiated
    private MutualTlsKeyManagers() {
    }

    /**
     * Returns true if key managers have been loaded or a mutual TLS configuration exists.
     */
    public static boolean isConfigured() {
        // True as soon as a configuration exists, even if loading the keystore failed or has not
        // been tried yet.
        return keyManagers != null || AppContext.getInstance().getConfig(MUTUAL_TLS_Config.class) != null;
    }

    /**
     * Loads the key managers (or returns the previously loaded key managers). If there is no
     * certificate configured in the application configuration, never tries to load that from disk.
     */
    static KeyManager[] getKeyManagers()
            throws KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException, UnrecoverableKeyException {
        // The check runs outside the lock; loadKeyManagers checks "attempted" again under the
        // lock, so the keystore is read at most once until reset.
        if (keyManagers == null && !attempted) {
            loadKeyManagers();
        }
        // A copy is returned so callers cannot swap entries in the cached array. Null means plain
        // TLS without a client certificate.
        return (keyManagers != null) ? keyManagers.clone() : null;
    }

    /**
     * Resets the key managers.
     */
    public static void reset() {
        synchronized (lock) {
            attempted = false;
            keyManagers = null;
        }
    }

    private static void loadKeyManagers()
            throws IOException, KeyStoreException, CertificateException, NoSuchAlgorithmException, UnrecoverableKeyException {
        synchronized (lock) {
            if (attempted) {
                return;
            }
            MUTUAL_TLS_Config mutualTlsConfig = AppContext.getInstance().getConfig(MUTUAL_TLS_Config.class);
            if (mutualTlsConfig != null) {
                String path = mutualTlsConfig.getPath();
                String pwd = mutualTlsConfig.getPwd();
                try (FileInputStream in = new FileInputStream(path);) {
                    KeyStore keyStore = KeyStore.getInstance("PKCS12");
                    // A null password loads the store without an integrity check, and is passed
                    // the same way for key recovery.
                    keyStore.load(in, pwd == null ? null : pwd.toCharArray());
                    KeyManagerFactory keyManagerFactory = KeyManagerFactory
                            .getInstance(KeyManagerFactory.getDefaultAlgorithm());
                    keyManagerFactory.init(keyStore, pwd == null ? null : pwd.toCharArray());
                    keyManagers = keyManagerFactory.getKeyManagers();
                } finally {
                    // Set even when loading throws, so a bad path or password is not retried on
                    // every call until reset.
                    attempted = true;
                }
            }
        }
    }
}

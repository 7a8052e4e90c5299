package com.tormerel.core.util.cert;

import com.tormerel.core.application.Application;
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
 * <ul>
 * <li>Central utility to load/manage Client side KeyManagers for mutual TLS
 * connections.
 * <li>Used for authentication of client side.
 * </ul>
 */
public final class MutualTlsKeyManagers {

	/** <code>null</code> if no key store is configured or it was not loaded yet */
	private static KeyManager[] keyManagers;

	/** Flag that indicates that the lazy initialization of {@link #keyManagers} was already run. */
	private static boolean initialized = false;

	/** Needed for synchronized loading of the key managers */
	private static final Object LOCK = new Object();

	private MutualTlsKeyManagers() {
		// Utility class - no need to instantiate
	}

	/**
	 * Returns <code>true</code> when KeyManagers are loaded or the application has a
	 * configured {@link MUTUAL_TLS_Config}.
	 *
	 * @return <code>true</code> when KeyManagers are loaded or available on next load.
	 */
	public static boolean isConfigured() {
		// May return true while getKeyManagers still yields null, for example after loading
		// failed.
		return keyManagers != null //
				|| Application.getInstance().getConfig(MUTUAL_TLS_Config.class) != null;
	}

	/**
	 * Get the client key managers from the configured PKCS12 key store.
	 */
	static KeyManager[] getKeyManagers() throws KeyStoreException, IOException, NoSuchAlgorithmException,
			CertificateException, UnrecoverableKeyException {
		// This check runs without the lock; load() checks again under LOCK. initialized is not
		// volatile, so other threads may see it late.
		if (keyManagers == null //
				&& !initialized) {
			load();
		}
		// A copy is returned so callers cannot replace entries in the shared array.
		return keyManagers != null ? keyManagers.clone() : null;
	}

	/**
	 * Forces the next getKeyManagers call to read the configured key store again.
	 */
	public static void reset() {
		synchronized (LOCK) {
			initialized = false;
			keyManagers = null;
		}
	}

	private static void load()
			throws IOException, KeyStoreException, CertificateException, NoSuchAlgorithmException,
			UnrecoverableKeyException {
		synchronized (LOCK) {
			if (initialized) {
				return;
			}
			MUTUAL_TLS_Config mutualTLSConfig = Application.getInstance().getConfig(MUTUAL_TLS_Config.class);

			if (mutualTLSConfig == null) {
				// initialized stays false here, so a configuration added later is still picked up
				// on a later call.
				return;
			}

			String jksPath = mutualTLSConfig.getPath();
			String jksPwd = mutualTLSConfig.getPwd();
			try (FileInputStream fis = new FileInputStream(jksPath)) {
				KeyStore keyStore = KeyStore.getInstance("PKCS12");
				// The same password opens the PKCS12 file and unlocks the private keys, so both
				// must match.
				keyStore.load(fis, jksPwd == null ? null : jksPwd.toCharArray());

				KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				factory.init(keyStore, jksPwd == null ? null : jksPwd.toCharArray());

				keyManagers = factory.getKeyManagers();
			} finally {
				// Set even on failure, so a broken key store is tried only once until reset() is
				// called; later calls return null.
				initialized = true;
			}
		}
	}
}

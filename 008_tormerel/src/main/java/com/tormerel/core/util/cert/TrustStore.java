package com.tormerel.core.util.cert;

import com.tormerel.core.util.TextUtil;
import com.tormerel.core.util.logging.text.TextTruncator;

import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.Objects;

import javax.net.ssl.SSLSocketFactory;

/**
 * Functionality for dealing with a <i>cacerts</i> keystore.
 */
public interface TrustStore {

    String getName();

    /**
     * Returns the path of the keystore file.
     *
     * @return The path.
     */
    String getLocation();

    /**
     * Returns "" for a null location, so callers never need to handle null.
     */
    default String getEscapedLocation() {
        if (Objects.isNull(getLocation())) {
            return "";
        } else {
            return TextUtil.escapeBackslash(getLocation());
        }
    }

    /**
     * Returns the current elements in the trust store.
     *
     * @return a map of keys to certificates.
     */
    Map<String, X509Certificate> getCertificates();

    /**
     * Loads the keystore file.
     */
    void reload();

    /**
     * Returns the number of elements in the keystore.
     *
     * @return the number of elements.
     */
    int size();

    /**
     * Looks for a certificate using the given key.
     *
     * @param key the key of the certificate
     * @return The found {@link X509Certificate} or <code>null</code>.
     */
    X509Certificate getCertificate(String key);

    /**
     * Looks for the key of the given {@link X509Certificate}.
     *
     * @param certificate The certificate to search for.
     * @return The key or <code>null</code> if not found.
     */
    String getAlias(X509Certificate certificate);

    /**
     * Looks for the given {@link X509Certificate}.
     *
     * @param certificate The certificate to search for.
     * @return The found {@link X509Certificate} or <code>null</code>.
     */
    X509Certificate findByCertificate(X509Certificate certificate);

    /**
     * Adds the given certificate into the keystore.
     *
     * @param key         the key for the given certificate
     * @param certificate the certificate
     */
    void putCertificate(String key, X509Certificate certificate);

    /**
     * Removes a certificate from the keystore.
     *
     * @param key The key under which the certificate is stored.
     */
    void removeCertificate(String key);

    /**
     * Creates trust managers for the given store.
     */
    RecordingTrustManager[] createTrustManagers(TextTruncator logger);

    /**
     * Socket factory built on this store's trust material.
     */
    SSLSocketFactory getSocketFactory();

    /**
     * Stores an error seen while using this store.
     */
    void recordError(Exception exception);
}

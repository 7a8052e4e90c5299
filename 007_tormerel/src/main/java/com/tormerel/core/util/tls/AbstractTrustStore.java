/*
 * Wraps one password-protected keystore file as a source of trust managers, TLS socket factories
 * and certificate lookups, with subclasses supplying the file, the password and the name. The
 * store is loaded eagerly in the constructor and again on reload, using the platform default
 * keystore type. Changes through setCertificate or removeCertificate go to the in-memory keystore
 * and are then written back to the same file with the same password. Checked exceptions are routed
 * to handleError, which as defined here always throws a CheckException; the null or zero returns
 * after it only satisfy the compiler.
 */
package com.tormerel.core.util.tls;

import com.tormerel.core.util.ErrorReporter;
import com.tormerel.core.util.logging.support.Log;
import com.tormerel.core.util.tls.exception.CheckException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public abstract class AbstractTrustStore
        implements TrustManagerSource
{

    private final File     file;
    private final String   password;
    /**
     * Not final because reload swaps in a freshly loaded instance; every other method reads
     * whatever instance is current.
     */
    private       KeyStore keyStore;

    protected AbstractTrustStore(final File file, final String password)
    {
        super();
        this.file = file;
        this.password = password;

        // Loading here means a missing or unreadable file makes construction itself fail with a
        // CheckException.
        keyStore = loadKeyStore();
    }

    @Override
    public String getLocation()
    {
        return Objects.isNull(file)
               ? ""
               : file.getAbsolutePath();
    }

    private KeyStore loadKeyStore()
    {
        // Checked up front because a FileInputStream built from a null File throws
        // NullPointerException rather than FileNotFoundException.
        if (file == null) {
            throwFileNotFound();
        }
        KeyStore result = null;
        try (final FileInputStream fis = new FileInputStream(file)) {
            result = KeyStore.getInstance(KeyStore.getDefaultType());
            // A wrong password makes KeyStore.load fail with an IOException, so it is reported
            // through throwIoError like any other read failure.
            result.load(fis, password.toCharArray());

        } catch (final FileNotFoundException e) {
            ErrorReporter.report(e);
            throwFileNotFound();
        } catch (final IOException e) {
            ErrorReporter.report(e);
            throwIoError();
        } catch (final KeyStoreException | CertificateException | NoSuchAlgorithmException e) {
            handleError(e);
        }

        // Only reached with a loaded keystore, since every catch branch above ends in a throw.
        return result;
    }

    private void saveKeyStore()
    {
        try (final FileOutputStream fos = new FileOutputStream(file)) {
            // The whole store is rewritten in one go, re-encrypted with the same password it was
            // loaded with.
            keyStore.store(fos, password.toCharArray());

        } catch (final FileNotFoundException e) {
            ErrorReporter.report(e);
            throwSaveFailure();
        } catch (final IOException e) {
            ErrorReporter.report(e);
            throwIoError();
        } catch (final KeyStoreException | CertificateException | NoSuchAlgorithmException e) {
            handleError(e);
        }
    }

    @Override
    public void reload()
    {
        // If loading throws, the assignment never happens and the previously loaded keystore stays
        // in use.
        keyStore = loadKeyStore();
    }

    @Override
    public void handleError(final Exception e)
    {
        // Passing this lets the exception refer to the store whose operation failed.
        throw CheckException.wrap(this, e);
    }

    private void throwIoError()
    {
        throw CheckException.ioError(this);
    }

    private void throwFileNotFound()
    {
        throw CheckException.fileNotFound(this);
    }

    private void throwSaveFailure()
    {
        throw CheckException.saveFailure(getName(), getLocation());
    }

    @Override
    public RecordingTrustManager[] getTrustManagers(Log log)
    {
        RecordingTrustManager[] result = null;
        try {
            // The factory is built fresh on each call, so certificates added since the last call
            // are included.
            final TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);

            final TrustManager[] managers = tmf.getTrustManagers();
            result = new RecordingTrustManager[managers.length];
            for (int i = 0; i < managers.length; i++) {
                // The cast relies on the default factory producing X.509 trust managers; each one
                // is wrapped so its checks can be recorded to the given log.
                result[i] = new RecordingTrustManager((X509TrustManager) managers[i], log);
            }

        } catch (final KeyStoreException | NoSuchAlgorithmException e) {
            handleError(e);
        }
        return result;
    }

    @Override
    public SSLSocketFactory createSslSocketFactory()
    {
        SSLSocketFactory result = null;
        try {
            final TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);

            // Trust comes from this store and client keys from MutualTlsKeyManagers, so the
            // factory can take part in mutual TLS; these trust managers are not wrapped for
            // recording.
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(MutualTlsKeyManagers.getKeyManagers(), tmf.getTrustManagers(), new SecureRandom());

            result = sslContext.getSocketFactory();

        } catch (final KeyStoreException | KeyManagementException | NoSuchAlgorithmException | IOException | CertificateException | UnrecoverableKeyException e) {
            handleError(e);
        }
        return result;
    }

    @Override
    public Map<String, X509Certificate> getCertificates()
    {
        final Map<String, X509Certificate> result = new HashMap<>();
        try {
            final Enumeration<String> aliases = keyStore.aliases();
            while (aliases.hasMoreElements()) {
                final String alias = aliases.nextElement();
                // An alias that has no certificate is put into the map with a null value.
                result.put(alias, (X509Certificate) keyStore.getCertificate(alias));
            }
        } catch (final KeyStoreException e) {
            handleError(e);
        }

        return result;
    }

    @Override
    public int size()
    {
        int size = 0;
        try {
            size = keyStore.size();
        } catch (final KeyStoreException e) {
            handleError(e);
        }
        return size;
    }

    @Override
    public X509Certificate getCertificate(final String alias)
    {
        try {
            final Certificate cert = keyStore.getCertificate(alias);
            return cert == null
                   ? null
                   : (X509Certificate) cert;
        } catch (final KeyStoreException e) {
            handleError(e);
            return null;
        }
    }

    @Override
    public String getAlias(final X509Certificate certificate)
    {
        try {
            // First asks the keystore for an entry equal to the certificate; the loop below is a
            // fallback that lets CertificateMatcher accept entries that are not equal, and the
            // first match in enumeration order wins.
            final String alias = keyStore.getCertificateAlias(certificate);
            if (alias != null) {
                return alias;
            }

            final Enumeration<String> aliases = keyStore.aliases();
            while (aliases.hasMoreElements()) {
                final String next = aliases.nextElement();
                if (CertificateMatcher.matches(certificate, (X509Certificate) keyStore.getCertificate(next))) {
                    return next;
                }
            }

        } catch (final KeyStoreException e) {
            handleError(e);
        }
        return null;
    }

    @Override
    public X509Certificate findIssuerCertificate(final X509Certificate certificate)
    {
        try {
            final CertificateInfo certificateInfo = new CertificateInfo(certificate);

            final String issuerDn = certificateInfo.getIssuerDn();
            final String authorityKeyId = certificateInfo.getAuthorityKeyId();

            X509Certificate result = null;

            final Enumeration<String> aliases = keyStore.aliases();
            while (aliases.hasMoreElements()) {

                final String next = aliases.nextElement();
                final X509Certificate issuer = (X509Certificate) keyStore.getCertificate(next);

                final CertificateInfo issuerInfo = new CertificateInfo(issuer);

                // Every alias whose subject DN equals the issuer DN becomes the current candidate,
                // so without a key-id match the last such alias is returned; for example, with A
                // and B both matching by DN and only B's subject key id equal to the authority key
                // id, the loop stops at B.
                if (issuerDn.equals(issuerInfo.getSubjectDn())) {
                    result = issuer;

                    final String subjectKeyId = issuerInfo.getSubjectKeyId();
                    // A null authority key id never ends the loop early, so the search then relies
                    // on the DN alone.
                    if (authorityKeyId != null && authorityKeyId.equals(subjectKeyId)) {
                        break;
                    }
                }
            }
            return result;

        } catch (final KeyStoreException e) {
            handleError(e);
            return null;
        }
    }

    @Override
    public void setCertificate(final String alias, final X509Certificate certificate)
    {
        try {
            keyStore.setCertificateEntry(alias, certificate);
            // Saved right away so the file matches memory; if saving throws, the in-memory store
            // still holds the new entry.
            saveKeyStore();

        } catch (final KeyStoreException e) {
            handleError(e);
        }
    }

    @Override
    public void removeCertificate(final String alias)
    {
        try {
            keyStore.containsAlias(alias);
            keyStore.deleteEntry(alias);
            // The file is rewritten without the removed alias.
            saveKeyStore();

        } catch (final KeyStoreException e) {
            handleError(e);
        }
    }

}

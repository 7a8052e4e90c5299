/*
 * Wraps another X509TrustManager so the server chain offered in a handshake can be read
 * afterwards. checkServerTrusted stores a copy of the chain and logs subject, issuer and
 * fingerprints of each certificate. Only then does it let the delegate decide, so the chain is
 * available even when the delegate rejects it. getServerChain hands out a copy of the last
 * recorded chain; client checks and accepted issuers pass straight to the delegate.
 */
package com.tormerel.core.util.tls;

import com.tormerel.core.util.logging.text.Log;
import com.tormerel.core.util.tls.error.CheckResult;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.X509TrustManager;

/**
 * Tag
 * -------------------
 * RecordingTrustManager<br>
 * Used to record the server chain from a TLS handshake.
 */
public class RecordingTrustManager implements X509TrustManager {

    /**
     * Truststore used to verify server certificate.
     */
    private final X509TrustManager delegate;
    /**
     * Receives the per-certificate lines written during checkServerTrusted.
     */
    private final Log logger;
    /**
     * Null until the first server check; each later check replaces it.
     */
    private List<X509Certificate> serverChain;

    /**
     * @param delegate
     *            X509TrustManager for final verification
     */
    public RecordingTrustManager(X509TrustManager delegate, Log logger) {
        this.delegate = delegate;
        this.logger = logger;
    }

    /**
     * Returns the server chain passed to this object during SSL handshake.
     */
    public List<X509Certificate> getServerChain() {
        // An empty list stands for no recorded chain, so callers never receive null.
        if (serverChain == null) {
            return new ArrayList<>();
        } else {
            // only return a protected copy
            return new ArrayList<>(serverChain);
        }
    }


    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // record chain
        if (chain == null) {
            // A null chain is recorded as empty so the logging loop and getServerChain still work;
            // the delegate still receives the original null.
            serverChain = new ArrayList<>();
        } else {
            serverChain = new ArrayList<>(Arrays.asList(chain));
        }
        // log fingerprints of the recorded chain
        try {
            MessageDigest md_sha1 = MessageDigest.getInstance("SHA1");
            MessageDigest md_md5 = MessageDigest.getInstance("MD5");
            // digest() resets each MessageDigest, so the two instances are reused across
            // certificates.
            for (int c = 0; c < serverChain.size(); c++) {
                X509Certificate cert = serverChain.get(c);
                logger.log("Subject " + cert.getSubjectDN());
                logger.log("Issuer  " + cert.getIssuerDN());
                md_sha1.update(cert.getEncoded());
                logger.log("sha1    " + Hex.encode(md_sha1.digest()));
                md_md5.update(cert.getEncoded());
                logger.log("md5     " + Hex.encode(md_md5.digest()));
                logger.log("----------------------------------------------------");
            }
        } catch (NoSuchAlgorithmException ex) {
            // A missing digest algorithm aborts the check before the delegate runs, although the
            // chain is already recorded.
            final CheckResult e = CheckResult.create(ex, null);
            throw e;
        }

        // test if chain is actually trusted
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      // Client chains are neither recorded nor logged.
      delegate.checkClientTrusted(chain, authType);
    }

}

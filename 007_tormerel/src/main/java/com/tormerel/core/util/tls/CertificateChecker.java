package com.tormerel.core.util.tls;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.logging.text.Log;
import com.tormerel.core.util.net.config.ConnectionConfig;
import com.tormerel.core.util.net.config.ConnectionTimeout;
import com.tormerel.core.util.net.config.ConnectorType;
import com.tormerel.core.util.net.proxy.ProxySettings;
import com.tormerel.core.util.net.request.UrlRequest;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.tls.error.CheckException;
import com.tormerel.core.util.tls.error.CheckResult;

import java.io.IOException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Tag
 * -------------------
 * CertificateChecker<br>
 * Offers functions for checking certificates and truststore.
 */
public class CertificateChecker {

    /**
     * Target of the probe; host and port are combined into an https URL with an empty path.
     */
    private final String host;
    private final int port;
    private final Log logger;

    /**
     * Supplies the RecordingTrustManager array for each check; the constructor rejects null.
     */
    private final TrustManagerSource trustStore;

    public CertificateChecker(String host, int port, TrustManagerSource trustStore,Log logger) {
        this.host = host;
        this.port = port;
        this.logger = logger;
        if (trustStore == null) {
            throw new IllegalArgumentException("Truststore must not be null.");
        }
        this.trustStore = trustStore;
    }

    /**
     * Checks server certificates against truststore.
     */
    public synchronized Pair<List<X509Certificate>, CheckResult> checkCertificates() {

        // The same array goes into the SSL context and is read afterwards by getLastServerChain
        // and logServerChain, which both look only at its last element, so the chain they return
        // is whatever that trust manager recorded.
        RecordingTrustManager[] tms = trustStore.createTrustManagers(logger);

        SSLSocketFactory factory = createSocketFactory(tms);

        // Stays null unless setup or the request fails, so a null result in the returned pair
        // means the server was reached without error.
        CheckResult checkResult = null;

        // Context setup failed and was already logged by createSocketFactory; the result carries
        // only a message, and the chain lookup below still runs.
        if (factory == null) {
            checkResult = CheckResult.create(null, "Unable to create a SSL Socket Factory");
        } else {
            try {
                URL url = new URL("https", host, port, "");

                logger.log("host: " + host + ", port: " + port);
                logger.log("");

                HttpsConnection connection = new HttpsConnection(factory);

                ProxySettings proxy = connection.getProxy();

                logger.log(String.format("proxy: %s", proxy));
                // Only logged; nothing in this method acts on the returned flag.
                logger.log(String.format("proxy usage: %b", usesProxy(proxy, url)));
                logger.log("");

                logger.log("Opening socket ...");
                logger.log("Starting SSL handshake...");

                // Overrides the connection config so the probe is a GET with the short internal
                // timeout; the response type ANY is passed both here and to execute.
                UrlRequest config = new UrlRequest(url.toString(), AUrlResponse.RESPONSE_TYPE.ANY) {
                    @Override
                    public ConnectionConfig getConnectionConfig() {
                        return ConnectionConfig.of(ConnectorType.CONNECTOR_GET, ConnectionTimeout.INTERNAL_SHORT);
                    }
                };

                // Reaching the next line means execute returned without throwing.
                connection.execute(config, AUrlResponse.RESPONSE_TYPE.ANY);

                logger.log("No errors, certificate is already trusted");

            } catch (Exception e) {
                // Any exception, such as a handshake rejected by the delegate trust manager or a
                // timeout, is turned into a CheckResult carrying an error code.
                checkResult = CheckResult.fromException(e);
                List<X509Certificate> chain = getLastServerChain(tms);
                // apply heuristics
                if (checkResult.getCode() == CLIENT_ERROR_CODE.TLS_CHECK_NO_SUBJECT_ALTERNATIVE_NAME_MATCHING && !chain.isEmpty()) {
                    // When the error code is a subject alternative name mismatch and a chain was
                    // recorded, the result is rebuilt as a host mismatch for this host using the
                    // first certificate of the chain, which in TLS is the server's own
                    // certificate.
                    checkResult = CheckResult.forHostMismatch(host, checkResult, chain.get(0));
                }
                logger.log(checkResult.getFullDetailMessage());
            }
        }

        // Runs on success and on failure alike; a CheckException thrown while computing
        // fingerprints propagates out of this method instead of being returned in the pair.
        List<X509Certificate> serverChain = logServerChain(tms);

        return Pair.of(serverChain, checkResult);
    }

    private static boolean usesProxy(ProxySettings proxy, URL url) {
        return proxy.isEnabled() && (proxy.isUsedFor(url.toExternalForm()));
    }

    /**
     * Returns null when any setup step throws; the error is logged under the CACERTS_JAVA
     * category, and the caller turns the null into a failed CheckResult.
     */
    private static SSLSocketFactory createSocketFactory(RecordingTrustManager[] tms) {
        SSLSocketFactory factory = null;
        try {

            // Basic preparation
            SSLContext sc = null;
            sc = SSLContext.getInstance("TLS");
            // Key managers may be null when no mutual TLS keystore is configured, which
            // SSLContext.init accepts; the given trust managers replace the default ones, so each
            // server chain passes through them.
            sc.init(MutualTlsKeyManagers.getKeyManagers(), tms, new SecureRandom());

            factory = sc.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException | IOException
                | CertificateException | UnrecoverableKeyException e1) {
            TlsLogs.of(TlsLogCategory.CACERTS_JAVA).logError(e1);
        }
        return factory;
    }

    private static List<X509Certificate> getLastServerChain(RecordingTrustManager[] tms) {
        // Expects a non-empty array and reads only its last trust manager; a void chain becomes an
        // empty list, so callers can test isEmpty without a null check.
        List<X509Certificate> serverChain = tms[tms.length - 1].getServerChain();
        if (Objects.isVoid(serverChain)) {
            serverChain = new ArrayList<>();
        }
        return serverChain;
    }

    /**
     * Logs the server chain recorded by the last trust manager and returns it.
     */
    private List<X509Certificate> logServerChain(RecordingTrustManager[] tms) {
        // Same lookup as getLastServerChain, but it logs either a notice that no chain was
        // obtained or each certificate in order.
        List<X509Certificate> serverChain = tms[tms.length - 1].getServerChain();
        if (Objects.isVoid(serverChain)) {
            serverChain = new ArrayList<>();
            logger.log("");
            logger.log("Could not obtain server certificate chain");
            logger.log("");
        } else {
            try {
                logger.log("");
                logger.log("Server sent " + serverChain.size() + " certificate(s):");
                logger.log("");

                // digest() resets the MessageDigest, so one instance per algorithm is reused for
                // every certificate in the loop.
                MessageDigest md_sha1 = MessageDigest.getInstance("SHA1");
                MessageDigest md_md5 = MessageDigest.getInstance("MD5");
                int count = 0;
                for (X509Certificate cert : serverChain) {
                    // Certificates are numbered from 1 in the order the server sent them.
                    logger.log(" " + (++count) + " Subject " + cert.getSubjectDN());
                    logger.log("   Issuer  " + cert.getIssuerDN());
                    md_sha1.update(cert.getEncoded());
                    logger.log("   sha1    " + Hex.encode(md_sha1.digest()));
                    md_md5.update(cert.getEncoded());
                    logger.log("   md5     " + Hex.encode(md_md5.digest()));
                    logger.log("");
                }
            } catch (NoSuchAlgorithmException | CertificateEncodingException e) {
                // A failure to compute a fingerprint is wrapped, logged with its full detail and
                // rethrown, which aborts checkCertificates.
                CheckException tlsCheckEx =  CheckException.create(TlsLogs.of(TlsLogCategory.CACERTS_JAVA), e);
                logger.log("Error: " + tlsCheckEx.getFullDetailMessage());
                throw tlsCheckEx;
            }
        }
        return serverChain;
    }
}

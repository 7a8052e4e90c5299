/*
 * Sends one HTTP or HTTPS request described by a RequestContext and turns the reply into an
 * AUrlResponse, or into a UrlCommunicatorException carrying a client error code. execute builds
 * and configures the connection on the calling thread: URL and proxy, SSL socket factory, method
 * and headers, timeouts, then the POST body. It then submits a ConnectTask to the context's
 * connector and waits on the future with a client timeout taken from the session. parseResponse
 * then checks status, redirect, authentication challenge, MIME type and body. Each step writes to
 * the request's tracker, which is dumped to the debug log at the end. The static RUNNING_FUTURES
 * set holds in-flight futures so that cancelAll can reach them.
 */
package com.tormerel.core.util.net.urlcommunicator;

import com.google.inject.Singleton;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.security.auth.SensitiveDataMasker;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.CharacterSet;
import com.tormerel.core.util.ErrorCode;
import com.tormerel.core.util.ExceptionLogger;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cert.CaCertsSource;
import com.tormerel.core.util.cert.CertificateChecker;
import com.tormerel.core.util.cert.TlsErrorHints;
import com.tormerel.core.util.cert.TrustStore;
import com.tormerel.core.util.cert.TrustStoreProvider;
import com.tormerel.core.util.cert.exception.CertificateErrors;
import com.tormerel.core.util.cert.exception.TrustStoreException;
import com.tormerel.core.util.i18n.ELanguage;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.silencer.LogSilencer;
import com.tormerel.core.util.net.BinaryPayload;
import com.tormerel.core.util.net.ContentCategory;
import com.tormerel.core.util.net.HtmlResponseSummary;
import com.tormerel.core.util.net.MimeType;
import com.tormerel.core.util.net.auth.AuthenticationException;
import com.tormerel.core.util.net.auth.AuthenticationMethod;
import com.tormerel.core.util.net.connection.ConnectTask;
import com.tormerel.core.util.net.connection.ConnectorType;
import com.tormerel.core.util.net.connection.RedirectException;
import com.tormerel.core.util.net.connection.UrlScheme;
import com.tormerel.core.util.net.header.HttpHeaderField;
import com.tormerel.core.util.net.request.HttpMethod;
import com.tormerel.core.util.net.request.RequestContext;
import com.tormerel.core.util.net.proxy.ProxyConfig;
import com.tormerel.core.util.net.proxy.ProxyFactory;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.AUrlResponse.RESPONSE_TYPE;
import com.tormerel.core.util.net.response.ContentErrorCodes;
import com.tormerel.core.util.net.response.ContentErrorMessages;
import com.tormerel.core.util.net.response.ResponseContext;
import com.tormerel.core.util.net.response.exception.HttpResponseException;
import com.tormerel.functions.geoserver.agsrest.constants.AgsRestPathSegment;
import com.tormerel.functions.geoserver.agsrest.request.AgsRestRequest;
import com.tormerel.util.EHttpResponseHeader;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.xml.sax.SAXException;

/**
 * The default implementation of the <code>UrlCommunicator</code> interface.
 * <p>
 * This implementation supports the following features:
 * <ul>
 * <li>Proxy support</li>
 * <li>HTTP and HTTPS connections</li>
 * <li>Authentication challenges (Basic, Digest)</li>
 * <li>Timeout support</li>
 * <li>Cancellation support</li>
 * </ul>
 * </p>
 */
@Singleton
public class DefaultUrlCommunicator implements UrlCommunicator {
    /**
     * Only a threshold for tracing POST bodies: a body shorter than this is traced as UTF-8 text,
     * and a longer one only as its byte count.
     */
    private static final int BUFFER_SIZE = 8192;

    private static final String REQUEST_CATEGORY = "request";

    private static final String RESPONSE_CATEGORY = "response";

    /**
     * Maximum length of the ArcGIS debugging request URL traced at debug level; TRACE_LENGTH_LIMIT
     * replaces it when NET trace logging is on.
     */
    private static final int DEBUG_LENGTH_LIMIT = 5000;

    /**
     * Used both for the debugging request URL and for response bodies in parseResponse when NET
     * trace logging is enabled; at debug level parseResponse uses 10000 instead.
     */
    private static final int TRACE_LENGTH_LIMIT = 500000;

    /**
     * Returned by describeHostFromUrl for a blank URL, or for a parseable URL whose scheme or host
     * is blank.
     */
    private static final String UNKNOWN_HOST_DESCRIPTION = "host '<unknown>'";

    /**
     * Shared by all instances because it is static. submitConnectTask adds each future, execute's
     * finally block removes it, and cancelAll iterates it. The concurrent key set lets that
     * iteration run while other threads add or remove entries without a
     * ConcurrentModificationException.
     */
    private static ConcurrentHashMap.KeySetView<Future<HttpURLConnection>, Boolean> RUNNING_FUTURES = ConcurrentHashMap
        .newKeySet();

    @Override
    public AUrlResponse execute(RequestContext requestContext, RESPONSE_TYPE... expectedResponseTypes) {
        // Validate.notNull throws a NullPointerException here, before any proxy lookup or tracker
        // use.
        Validate.notNull(requestContext, "request == null");
        Future<HttpURLConnection> connectTaskFuture = null;
        // Resolved before the try block so every catch clause can pass the same proxy to the
        // exception builder.
        ProxyConfig proxy = resolveProxy();
        // Set only by the InterruptedException catch; the finally block restores the thread's
        // interrupt flag after cleanup, so callers still see the interrupt.
        boolean interrupted = false;
        HttpURLConnection connectTaskConn = null;
        try {
            // the client assumes that a client request timeout may exist in connection with active sessions
            final long timeout = getClientTimeout(requestContext);
            // For a POST with a body, the body is already written here on the calling thread,
            // before the connect task runs on the connector.
            connectTaskConn = openConnection(requestContext, proxy);
            connectTaskFuture = submitConnectTask(requestContext, new ConnectTask(connectTaskConn));
            // With a positive timeout the wait is bounded: a session TTL of 30000 waits at most
            // 30000 ms and then raises TimeoutException. A timeout of 0 waits without limit. The
            // connection returned by the future is the one parsed.
            final AUrlResponse response = parseResponse(requestContext,
                timeout > 0 ? connectTaskFuture.get(timeout, TimeUnit.MILLISECONDS) : connectTaskFuture.get(), proxy,
                expectedResponseTypes);
            // The response has been read, so the connection is not disconnected and can be reused
            // (keep-alive); every other outcome disconnects it in the finally block.
            connectTaskConn = null;
            return response;
        } catch (RedirectException e) {
            requestContext.getTracker().recordError(e);
            throw e;
        } catch (AuthenticationException e) {
            requestContext.getTracker().recordError(e);
            throw e;
        } catch (UrlCommunicatorException e) {
            requestContext.getTracker().recordError(e);
            throw e;
        } catch (ExecutionException e) {
            // executionFailure records the error on the tracker itself and unwraps the cause to
            // choose the message and error code.
            throw executionFailure(proxy, e, requestContext);
        } catch (TimeoutException e) {
            requestContext.getTracker().recordError(e);
            // The timeout here is the client timeout from getClientTimeout, not the socket timeout
            // of the connection.
            throw buildException(
                    String.format("Task execution timeout - no response from %s within the client request timeout.",
                            describeHost(requestContext)),
                requestContext, e, CLIENT_ERROR_CODE.INVALID_URL, proxy);
        } catch (CancellationException e) {
            requestContext.getTracker().recordError(e);
            // Raised when the future is cancelled while get waits, for example by cancelAll from
            // another thread.
            throw buildException(String.format("Connection to %s canceled.", describeHost(requestContext)),
                requestContext, e, CLIENT_ERROR_CODE.INVALID_URL, proxy);
        } catch (SocketTimeoutException e) {
            requestContext.getTracker().recordError(e);
            // The timeout is converted to whole seconds for the message parameters: 15000 ms gives
            // 15, and 2500 ms gives 3 because Math.round rounds 2.5 up.
            final int timeout = requestContext.getConnectionConfig().getTimeout();
            throw buildException(String.format("Socket timeout (> %d ms)", timeout), requestContext, e,
                CLIENT_ERROR_CODE.URL_TIMEOUT, proxy, requestContext.getUrlWorker().getUrl(),
                (int) Math.round(timeout / 1000.0));
        } catch (RejectedExecutionException e) {
            requestContext.getTracker().recordError(e);
            throw buildException("Unable to connect - Rejected from the pool.", requestContext, e,
                CLIENT_ERROR_CODE.HTTP_SERVER_ERROR, proxy);
        } catch (InterruptedException e) {
            interrupted = true;
            requestContext.getTracker().recordError(e);
            final String msg = "Interrupted exception (possible cause: application restart).";
            // No client error code is attached; the message and the cause carry the information.
            throw buildExceptionWithoutErrorCode(msg, requestContext, e, proxy);
        } catch (SocketException e) {
            requestContext.getTracker().recordError(e);
            throw buildExceptionWithoutErrorCode("Socket exception.", requestContext, e, proxy);
        } catch (HttpResponseException e) {
            requestContext.getTracker().recordError(e);
            // The empty message leaves the HttpResponseException cause and the HTTP_SERVER_ERROR
            // code to describe the failure.
            throw buildException("", requestContext, e, CLIENT_ERROR_CODE.HTTP_SERVER_ERROR, proxy);
        } catch (TrustStoreException e) {
            requestContext.getTracker().recordError(e);
            throw buildExceptionWithoutErrorCode(
                "TLS exception (possible cause: error accessing the truststore).", requestContext, e, proxy);
        } catch (Exception e) {
            requestContext.getTracker().recordError(e);
            // Catch-all for anything not handled above, such as IOException from openConnection or
            // a ClassCastException when the URL's scheme does not yield an HttpURLConnection.
            throw buildException(String.format("Other unchecked exception: %s", e), requestContext, e,
                CLIENT_ERROR_CODE.HTTP_SERVER_ERROR, proxy);
        } finally {
            // Runs on success too; cancelling an already completed future has no effect. Removing
            // the future keeps RUNNING_FUTURES from growing with finished requests.
            if (connectTaskFuture != null) {
                connectTaskFuture.cancel(true);
                requestContext.getTracker().addMessage("disconnected.");
                RUNNING_FUTURES.remove(connectTaskFuture);
            }
            // Still non-null only when an exception left the try block, because the success path
            // clears it after parsing.
            if (connectTaskConn != null) {
                connectTaskConn.disconnect();
            }
            // Both the URL and the whole tracker text go through SensitiveDataMasker before
            // logging, since the tracker holds header values and request content.
            if (isDebugEnabled()) {
                logDebug(String.format(
                    "%s (%s)%n---------------------------------------------------------------------%n%n%s",
                    "comm_app2net",
                    SensitiveDataMasker.maskSensitiveParams(requestContext.getUrlWorker().getUrl()),
                    SensitiveDataMasker.maskSensitiveParams(String.valueOf(requestContext.getTracker()))));
            }
            // Re-interrupting after the cleanup above keeps the cancel and disconnect calls from
            // being affected by the pending interrupt.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Submits the connect task to the configured connector and registers its future.
     */
    protected static Future<HttpURLConnection> submitConnectTask(RequestContext requestContext,
            ConnectTask connectTask) {
        // The connector comes from the request's connection config, so requests can run on
        // different connectors depending on their configuration.
        final ConnectorType connector = requestContext.getConnectionConfig().getConnector();
        Future<HttpURLConnection> connectTaskFuture = connector.submit(connectTask);
        RUNNING_FUTURES.add(connectTaskFuture);
        requestContext.getTracker().addMessage("CONNECT", connector.describe());
        return connectTaskFuture;
    }

    /**
     * The order matters: HttpURLConnection accepts the request method, request properties and
     * timeouts only before it connects. getOutputStream in writePostBody connects implicitly, so
     * the body must be written last.
     */
    protected HttpURLConnection openConnection(RequestContext requestContext, ProxyConfig proxy) throws IOException {
        HttpURLConnection conn = createConnection(requestContext, proxy);
        conn = applyRequestHeaders(requestContext, conn);
        conn = configureTimeouts(requestContext, conn);
        writePostBody(requestContext, conn);
        return conn;
    }

    /**
     * Cases are checked on the cause. A ConnectException gets a host-reachability message and
     * INVALID_URL. A certificate error triggers a diagnostic check that is only logged. An
     * SSLException then overrides the message and code. A cause that is both a certificate error
     * and an SSLException goes through both branches.
     */
    private static UrlCommunicatorException executionFailure(ProxyConfig proxy, ExecutionException ee,
            RequestContext requestContext) {
        requestContext.getTracker().recordError(ee);
        Throwable cause = ee.getCause();
        String message = "Task execution failed.";
        CLIENT_ERROR_CODE defaultError = CLIENT_ERROR_CODE.HTTP_SERVER_ERROR;
        if (cause instanceof ConnectException) {
            message = String.format(
                "Connection to %s failed - host not reachable from the WebOffice server (check firewall, proxy settings and port).",
                describeHost(requestContext));
            defaultError = CLIENT_ERROR_CODE.INVALID_URL;
        } else if (CertificateErrors.isCertificateError(cause)) {
            checkTlsCertificate(cause, requestContext, proxy);
        }
        if (ee.getCause() instanceof SSLException) {
            // Falls back to the literal "<unknown>" when the context has no URL worker; the host
            // is also passed as a message parameter below.
            String url = requestContext.getUrlWorker() != null ? requestContext.getUrlWorker().getHost() : "<unknown>";
            // Uses a matching TLS hint in the technical language when one exists, otherwise the
            // plain "SSL handshake failed".
            message = TlsErrorHints.findHint(ee, "SSL handshake with '" + url + "'",
                ELanguage.getTechnicalLanguage()).orElse("SSL handshake failed");
            defaultError = CLIENT_ERROR_CODE.SSL_CERTIFICATE_MIGHT_BE_MISSING;
            return buildException(message, requestContext, ee, defaultError, proxy, url);
        }
        return buildException(message, requestContext, ee, defaultError, proxy);
    }

    /**
     * Diagnoses the certificate problem against the Java cacerts trust store and logs the result
     * to the CONFIG log; the exception it builds is never thrown. CONTROLLER logging is silenced
     * for the duration by the try-with-resources block. Any failure during the check is only
     * logged, so the caller's reporting of the original failure continues.
     */
    private static void checkTlsCertificate(Throwable cause, RequestContext requestContext, ProxyConfig proxy) {
        if (CertificateErrors.isCertificateError(cause)) {
            try (LogSilencer logSilencer = new LogSilencer("dummy", Logs.CONTROLLER)) {
                // uri.getPort() is -1 when the URL has no explicit port, and that value is passed
                // to the checker as is.
                URI uri = new URI(requestContext.getUrlWorker().getUrl());
                TrustStore trustStore = TrustStoreProvider.forSource(CaCertsSource.CACERTS_JAVA);
                CertificateErrors certificateErrors = new CertificateChecker(uri.getHost(), uri.getPort(), trustStore,
                    logSilencer).check().getRight();
                // The certificate error's own message and parameters become the exception text,
                // under the TLS_CHECK_NO_SUBJECT_ALTERNATIVE_NAME_MATCHING code.
                UrlCommunicatorException urlCommunicatorException = buildException(certificateErrors.getMessage(),
                    requestContext, certificateErrors,
                    CLIENT_ERROR_CODE.TLS_CHECK_NO_SUBJECT_ALTERNATIVE_NAME_MATCHING, proxy,
                    certificateErrors.getParameters());
                ThrowableUtil.log(Logs.CONFIG, urlCommunicatorException.getMessage(), urlCommunicatorException);
            } catch (Exception innerExc) {
                ExceptionLogger.logException(innerExc);
            }
        }
    }

    /**
     * Any exception while reading the network settings falls back to ProxyFactory.defaultProxy, so
     * a request never fails only because the proxy setting could not be read.
     */
    protected ProxyConfig resolveProxy() {
        try {
            return ApplicationContext.getInstance().getNetworkSettings().getProxy();
        } catch (Exception e) {
            if (isDebugEnabled()) {
                logDebug(e);
            }
            return ProxyFactory.defaultProxy();
        }
    }

    @Override
    public void cancelAll() {
        // Cancels with interruption but leaves the futures in the set; each execute call removes
        // its own future in its finally block. The connectors are shut down only after the loop.
        for (Future<HttpURLConnection> future : RUNNING_FUTURES) {
            if (isDebugEnabled()) {
                logDebug("Cancel task: " + future);
            }
            future.cancel(true);
        }
        ConnectorType.shutdown();
    }

    @Override
    public void suspendConnections() {
        ConnectorType.suspendAll();
    }

    @Override
    public void resumeConnections() {
        ConnectorType.resumeAll();
    }

    @Override
    public boolean isDebugEnabled() {
        return Logs.NET.isDebugEnabled();
    }

    @Override
    public void logDebug(Object message) {
        Logs.NET.debug(message);
    }

    /**
     * Instantiates the connection with the passed url.
     */
    private HttpURLConnection createConnection(RequestContext requestContext, ProxyConfig proxy) throws IOException {
        // This URL worker URL, including any query, stays what describeHost and the debug logs
        // use, even when the connection below is opened without the query.
        requestContext.getTracker().addMessage("check URL...");
        String url = requestContext.getUrlWorker().getUrl();
        if (requestContext.getRequestMethod() == HttpMethod.POST) {
            url = url.split("\\?")[0];
        }
        URL javaUrl = new URL(url);
        requestContext.getTracker().addMessage(REQUEST_CATEGORY, String.format("host: %s",
            requestContext.getUrlWorker().getHost()));
        requestContext.getTracker().addMessage(REQUEST_CATEGORY,
            String.format("url: %s", SensitiveDataMasker.maskSensitiveParams(javaUrl.toExternalForm())));
        requestContext.getTracker().addMessage(REQUEST_CATEGORY, String.format("method: %s",
            requestContext.getRequestMethod()));
        // The proxy is prepared for this URL before isEnabled and matchesHost are asked, and both
        // calls see the URL without the POST query.
        proxy.prepare(javaUrl);
        ApplicationContext.getInstance().getNetworkSettings().logProxySelectionIfTraceEnabled(javaUrl);
        boolean useProxy = false;
        if (proxy.isEnabled() && proxy.matchesHost(javaUrl.toExternalForm())) {
            useProxy = true;
        }
        // The cast assumes an http or https URL. Another scheme yields a different connection
        // type, and the resulting ClassCastException reaches execute's catch-all.
        HttpURLConnection httpURLConnection = useProxy ? (HttpURLConnection) javaUrl.openConnection(proxy.toJavaProxy())
                : (HttpURLConnection) javaUrl.openConnection();
        // Must happen before connecting, because the socket factory is used when the TLS
        // connection is established.
        applySslSocketFactory(httpURLConnection);
        requestContext.getTracker().addMessage(REQUEST_CATEGORY, String.format("proxy: %s", proxy));
        requestContext.getTracker().addMessage(REQUEST_CATEGORY, String.format("proxy usage: %b", useProxy));
        return httpURLConnection;
    }

    protected void applySslSocketFactory(HttpURLConnection connection) {
        // HTTPS connections use the socket factory of the Java cacerts trust store
        if (connection instanceof HttpsURLConnection) {
            TrustStore trustStore = TrustStoreProvider.forSource(CaCertsSource.CACERTS_JAVA);
            ((HttpsURLConnection) connection).setSSLSocketFactory(trustStore.getSocketFactory());
        }
    }

    private HttpURLConnection applyRequestHeaders(RequestContext requestContext, HttpURLConnection conn)
            throws ProtocolException {
        // Output is enabled for every method, not only POST; whether a body is written is decided
        // later in writePostBody.
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setRequestMethod(requestContext.getRequestMethod().name());
        // The HashSet drops header fields that are equal by HttpHeaderField equality, so a
        // duplicate field is sent once.
        Collection<HttpHeaderField> headers = new HashSet<>();
        // Authentication runs first so that the fields it adds to the context's header are
        // included in the copy.
        if (requestContext.getAuthenticationIfApplicable().isPresent()) {
            applyAuthentication(requestContext);
            // copy the header fields under their lock once authentication has added its own
            Collection<HttpHeaderField> headerEntries = requestContext.getHttpHeader().getFields();
            synchronized (headerEntries) {
                for (HttpHeaderField entry : headerEntries) {
                    headers.add(entry);
                }
            }
        } else {
            headers.addAll(requestContext.getHttpHeader().getFields());
        }
        // setRequestProperty replaces any earlier value for the same name. Two distinct fields
        // with the same name therefore end with whichever one the HashSet iterates last.
        for (HttpHeaderField header : headers) {
            requestContext.getTracker().addMessage(REQUEST_CATEGORY,
                    String.format("header: %s:%s", header.getHeader().getFieldName(), header.getValue()));
            conn.setRequestProperty(header.getHeader().getFieldName(), header.getValue());
        }
        return conn;
    }

    /**
     * Only a POST with a non-null, non-empty payload writes anything. For other methods
     * bytePayload stays null, and the debug request log shows the URL alone.
     */
    private void writePostBody(RequestContext requestContext, HttpURLConnection conn) throws IOException {
        BinaryPayload bytePayload = null;
        if (requestContext.getRequestMethod() == HttpMethod.POST) {
            bytePayload = requestContext.getPostBody();
            if (bytePayload != null && ArrayUtils.isNotEmpty(bytePayload.getBytes())) {
                String content;
                // A 100-byte body is traced as masked UTF-8 text, and a 10000-byte body only as
                // "[10000_bytes]".
                if (bytePayload.getBytes().length < BUFFER_SIZE) {
                    content = new String(bytePayload.getBytes(), CharacterSet.UTF_8.getName());
                } else {
                    content = "[" + bytePayload.getBytes().length + "_bytes]";
                }
                requestContext.getTracker().addMessage(REQUEST_CATEGORY,
                        String.format("content: %s", SensitiveDataMasker.maskPassword(content)));
                // getOutputStream connects the connection, so no header or timeout can be changed
                // after this line.
                conn.getOutputStream().write(bytePayload.getBytes());
            }
        }
        if (this.isDebugEnabled()) {
            logDebugRequest(conn, bytePayload, requestContext);
        }
    }

    /**
     * Only acts on URLs containing the ArcGIS REST services segment. For a non-AgsRestRequest
     * context it appends the POST body as a query string. Unless the host is one of the two listed
     * arcgis.com hosts, it switches f=json and f=pjson to f=html. The URL is traced both raw and
     * decoded.
     */
    private static void logDebugRequest(HttpURLConnection conn, BinaryPayload bytePayload,
            RequestContext requestContext) throws UnsupportedEncodingException {
        String urlText = String.valueOf(conn.getURL());
        if (urlText.contains(AgsRestPathSegment.REST_SERVICES_WITHOUT_SLASHES.getValue())) {
            if (bytePayload != null && !(requestContext instanceof AgsRestRequest)) {
                urlText = urlText + "?"
                        + new String(bytePayload.getBytes(), CharacterSet.UTF_8.getName());
            }
            final String userWorkerHost = requestContext.getUrlWorker().getHost();
            boolean error = "route.arcgis.com".equals(userWorkerHost) || "geocode.arcgis.com".equals(userWorkerHost);
            if (!error) {
                // "?f=pjson" does not contain "?f=json", so the replacements cannot interfere with
                // each other and each form is rewritten once.
                urlText = urlText.replace("?f=json", "?f=html").replace("?f=pjson", "?f=html").replace("&f=json",
                    "&f=html").replace("&f=pjson", "&f=html");
            }
            // At debug level a 6000-character URL exceeds the 5000 limit and only the exclusion
            // note is traced; with trace enabled the limit is 500000.
            final int lengthLimit = Logs.NET.isTraceEnabled() ? TRACE_LENGTH_LIMIT : DEBUG_LENGTH_LIMIT;
            if (urlText.length() < lengthLimit) {
                requestContext.getTracker().addMessage(REQUEST_CATEGORY,
                        String.format("debuggingRequest: %s", urlText));
                requestContext.getTracker().addMessage(REQUEST_CATEGORY,
                        String.format("debuggingRequest (decoded): %s", UrlScheme.decode(urlText)));
            } else {
                requestContext.getTracker()
                        .addMessage(REQUEST_CATEGORY,
                                String.format(
                                        "debuggingRequest: excluded from log due to length exceeding %d chars",
                                        lengthLimit));
            }
        }
    }

    /**
     * Connect and read timeouts take the same configured value. The two traced timeout lines
     * therefore always show the same number.
     */
    private static HttpURLConnection configureTimeouts(RequestContext requestContext, HttpURLConnection conn) {
        conn.setConnectTimeout(requestContext.getConnectionConfig().getTimeout());
        conn.setReadTimeout(requestContext.getConnectionConfig().getTimeout());
        requestContext.getTracker()
                .addMessage(REQUEST_CATEGORY,
                        String.format("max connections: %s",
                                requestContext.getConnectionConfig().getConnector().getMaxConnections()));
        requestContext.getTracker()
                .addMessage(REQUEST_CATEGORY, String.format("socket timeout: %d ms", conn.getConnectTimeout()));
        requestContext.getTracker()
                .addMessage(REQUEST_CATEGORY, String.format("connection timeout: %d ms", conn.getReadTimeout()));
        return conn;
    }

    /**
     * Every 401 and every 301, 302 or 303 ends in an exception before the body is read. Otherwise
     * the body is read, and the first expected type that matches the MIME category builds the
     * response. Content error codes replace the HTTP status only for 200 OK bodies.
     */
    protected AUrlResponse parseResponse(RequestContext requestContext, HttpURLConnection conn, ProxyConfig proxy,
            RESPONSE_TYPE... expectedResponseTypes) throws IOException, SAXException {
        ResponseContext requestResponse = ResponseContext.fromCode(conn.getResponseCode());
        String wwwAuthenticate = conn.getHeaderField(EHttpResponseHeader.WWW_AUTHENTICATE.getFieldName());
        String mime = conn.getContentType();
        // The Content-Encoding is lower-cased, so "GZIP" and "gzip" are treated alike downstream.
        String contentEncoding = conn.getContentEncoding() != null
                ? conn.getContentEncoding().toLowerCase(Locale.ENGLISH)
                : null;
        requestContext.getTracker().addMessage(RESPONSE_CATEGORY,
            String.format("connection code: %s", requestResponse.getCode()));
        requestContext.getTracker().addMessage(RESPONSE_CATEGORY,
            String.format("connection message: %s", conn.getResponseMessage()));
        requestContext.getTracker().addMessage(RESPONSE_CATEGORY,
            String.format("http authenticate: %s", wwwAuthenticate));
        requestContext.getTracker().addMessage(RESPONSE_CATEGORY, String.format("mime: %s", mime));
        requestContext.getTracker().addMessage(RESPONSE_CATEGORY,
            String.format("contentEncoding: %s", contentEncoding));
        // Checked before the 401 handling, so a redirect is reported even when authentication
        // would also be needed.
        checkRedirect(conn, requestResponse);
        // Both branches throw, so after this block the status is never UNAUTHORIZED.
        if (requestResponse == ResponseContext.UNAUTHORIZED) {
            if (StringUtils.isNotEmpty(wwwAuthenticate)) {
                String context = conn.getURL().toExternalForm();
                handleAuthenticationChallenge(context, wwwAuthenticate);
            } else {
                throw new AuthenticationException(
                        String.format(
                                "authentication response code received: %s :: but no authentication method is available :: trying BASIC AUTH...",
                                requestResponse.getCode()), AuthenticationMethod.BASIC, "Basic Realm");
            }
        }

        // The URL given here comes from the URL worker, so for POST it still includes the query
        // string that was not opened.
        final MimeType responseMimeType = MimeType.fromMimeOrUrl(mime, new URL(requestContext.getUrlWorker().getUrl()));
        requestContext.getTracker()
                .addMessage(RESPONSE_CATEGORY, String.format("mime (resolved): %s", responseMimeType));
        // Without a Content-Encoding header, a charset parsed from the Content-Type takes its
        // place, and that name is what ResponseBodyReader receives as the encoding.
        if (contentEncoding == null) {
            CharacterSet charSet = MimeType.parseCharset(mime);
            if (charSet != null) {
                contentEncoding = charSet.getName();
                requestContext.getTracker()
                        .addMessage(RESPONSE_CATEGORY, String.format("encoding (resolved): %s", contentEncoding));
            }
        }
        BinaryPayload content = ResponseBodyReader.read(conn, contentEncoding);

        String contentInfo;
        // contentInfo is both the traced text and the input for content error parsing. A
        // 12000-byte text body at debug level becomes "[12000_bytes]", and a non-text body becomes
        // "[binary]", so neither is searched for content errors.
        if (responseMimeType.getCategory().isText()) {
            final int lengthLimit = Logs.NET.isTraceEnabled() ? TRACE_LENGTH_LIMIT : 10000;
            if (content.getBytes().length < lengthLimit) {
                // The bytes are decoded as UTF-8 whatever encoding was resolved above.
                contentInfo = new String(content.getBytes(), CharacterSet.UTF_8.getName());
            } else {
                contentInfo = "[" + content.getBytes().length + "_bytes]";
            }
        } else {
            contentInfo = "[binary]";
        }

        requestContext.getTracker()
                .addMessage(RESPONSE_CATEGORY, String.format("content: %s", contentInfo));
        // The order of expectedResponseTypes sets priority: the first type whose matches accepts
        // the category wins.
        RESPONSE_TYPE matched = null;
        for (RESPONSE_TYPE e : expectedResponseTypes) {
            if (e.matches(responseMimeType.getCategory())) {
                matched = e;
                break;
            }
        }
        boolean unexpectedHtml = isHtmlNotAccepted(responseMimeType.getCategory(), expectedResponseTypes);
        // an unmatched text response that is not unexpected HTML falls back to the single accepted type
        if (matched == null && !unexpectedHtml && responseMimeType.getCategory().isText()
                && expectedResponseTypes.length == 1) {
            matched = expectedResponseTypes[0];
        }
        AUrlResponse urlResponse = null;
        // HttpURLConnection.getHeaderField returns the last value of a header sent several times,
        // so only the last Set-Cookie is kept. The same holds for the copied header fields below.
        String cookie = conn.getHeaderField(EHttpResponseHeader.SET_COOKIE.getFieldName());
        // The connection caches the status code, so this second call returns the code already read
        // at the start.
        final int urlResponseCode = conn.getResponseCode();
        if (matched != null) {
            ResponseContext contentErrorCode = null;
            String contentErrorMessage = null;
            // Content error codes and messages are only looked for in a 200 OK body; other
            // statuses keep their HTTP status.
            if (requestResponse == ResponseContext.OK) {
                contentErrorCode = ContentErrorCodes.parseErrorCode(contentInfo, matched);
                contentErrorMessage = ContentErrorMessages.parseErrorMessage(contentInfo, matched);
            }
            // An AGS_TOKEN_REQUIRED status builds no response even when a type matched. It falls
            // through to the null-response handling below.
            if (requestResponse != ResponseContext.AGS_TOKEN_REQUIRED) {
                ResponseContext r = requestResponse;
                if (contentErrorCode != null) {
                    requestContext.getTracker()
                            .addMessage(RESPONSE_CATEGORY, String.format("content error code: %s", contentErrorCode));
                    // A content error code replaces the HTTP status in the built response: a 200
                    // whose body reports an error carries that error instead of OK.
                    r = contentErrorCode;
                }
                if (contentErrorMessage != null) {
                    requestContext.getTracker()
                            .addMessage(RESPONSE_CATEGORY,
                                    String.format("content error message: %s", contentErrorMessage));
                }
                urlResponse = ResponseHandlerFactory.forType(matched).build(r, cookie, content, requestContext,
                        responseMimeType);
                urlResponse.setErrorMessage(contentErrorMessage);
                if (conn.getHeaderFields() != null) {
                    for (String name : conn.getHeaderFields().keySet()) {
                        String value = conn.getHeaderField(name);
                        // Blank header values are skipped, so the response only carries header
                        // fields with visible content.
                        if (StringUtils.isNotBlank(value)) {
                            urlResponse.putOriginalHeaderField(name, value);
                        }
                    }
                }
            }
        }
        // Only logged when the request will fail on error responses, which is exactly the case
        // where the exception below may follow.
        if (this.isDebugEnabled() && matched == null && requestContext.failOnHttpErrorResponse()) {
            this.logDebug(String.format(
                "the response MIME type (%s) did not match any of the expected response MIME types (%s) :: %s",
                responseMimeType, Arrays.toString(expectedResponseTypes), requestContext.getUrlWorker().getUrl()));
        }
        if (urlResponse == null) {
            // REQUEST_URI_TOO_LARGE never throws here and always yields the UNRECOGNIZED response,
            // even when the request fails on error responses.
            if (requestContext.failOnHttpErrorResponse()
                    && requestResponse != ResponseContext.REQUEST_URI_TOO_LARGE) {
                String msg = String.format("responseCode: %s (%s) received", requestResponse,
                    requestResponse.getDescription());
                // append a summary of an HTML body that none of the accepted types expects
                if (unexpectedHtml) {
                    msg = appendDetail(msg, contentInfo);
                }
                UrlCommunicatorException exception;
                // A token-required status builds the exception without a client error code. Other
                // statuses use their own error code, or INVALID_RESPONSE when the status has none.
                if (requestResponse == ResponseContext.AGS_TOKEN_REQUIRED) {
                    exception = buildException(msg, requestContext, null, null, proxy);
                } else {
                    exception = buildException(msg, requestContext, null,
                        requestResponse.getErrorCode().orElseGet(() -> CLIENT_ERROR_CODE.INVALID_RESPONSE), proxy);
                }
                // Both the mapped ResponseContext and the raw numeric status are attached, for
                // callers that need either.
                exception.setResponseDetails(requestResponse, urlResponseCode);
                throw exception;
            }
            // Fallback for a non-failing request with no usable response. It carries the status
            // and cookie but no content handler, and always reports UNRECOGNIZED.
            urlResponse = new AUrlResponse(requestResponse, null, cookie) {
                @Override
                public RESPONSE_TYPE getResponseType() {
                    return RESPONSE_TYPE.UNRECOGNIZED;
                }
            };
        }
        return urlResponse;
    }

    /**
     * Throws a {@link RedirectException} for the redirect status codes, carrying the redirect target location. The
     * location also appears in the exception message.
     */
    private static void checkRedirect(HttpURLConnection conn, ResponseContext requestResponse) {
        // Only 301, 302 and 303 count as redirects; any other status, including other 3xx codes,
        // falls through. The Location value is passed as is and is null when the header is absent.
        switch (requestResponse) {
            case MOVED_PERMANENTLY:
            case FOUND:
            case SEE_OTHER:
                final String redirectUrl = conn.getHeaderField(EHttpResponseHeader.LOCATION.getFieldName());
                throw new RedirectException(redirectUrl,
                    String.format("HTTP %s :: %s", requestResponse.getCode(), redirectUrl));
            default:
                // NOOP, no redirect
                break;
        }
    }

    /**
     * Throws an {@link AuthenticationException} for a Basic or Digest authentication challenge, otherwise a
     * {@link UrlCommunicatorException} for the unsupported authentication method.
     */
    private static void handleAuthenticationChallenge(String context, String response) {
        // auth response is like: Basic | Basic Realm | NTLM
        String[] value = response.split(" ");
        // The method is the first space-separated token: "Basic realm=x" gives "Basic". A value
        // with a leading space gives an empty first token.
        String method = "";
        if (ArrayUtils.isNotEmpty(value)) {
            method = value[0];
        }
        // Every path through the switch throws. Basic and Digest become an AuthenticationException
        // carrying the full challenge; any other method, such as NTLM, becomes a communicator
        // exception with INVALID_RESPONSE.
        final AuthenticationMethod authenticationMethod = AuthenticationMethod.fromName(method);
        switch (authenticationMethod) {
            case BASIC:
            case DIGEST:
                throw new AuthenticationException(
                    String.format("%s authentication required for URL: %s", authenticationMethod,
                        SensitiveDataMasker.maskPassword(context)), authenticationMethod, response);
            default:
                throw new UrlCommunicatorExceptionBuilder(null).forUrl(context).build(String.format(
                    "%1$s authentication required for URL: %2$s but no support for that method or url is provided. " +
                            "in case of NTLM authentication you may need to update your SDK's net.properties file to enable transparent NTLM authentication.",
                    method, SensitiveDataMasker.maskPassword(context)), null, CLIENT_ERROR_CODE.INVALID_RESPONSE);
        }
    }

    /** True when the server returned an HTML body but none of the accepted types declares HTML. */
    static boolean isHtmlNotAccepted(ContentCategory category, RESPONSE_TYPE... expected) {
        // An HTML body with an empty expected list also counts as not accepted, because the list
        // cannot contain HTML.
        return category == ContentCategory.HTML && !ArrayUtils.contains(expected, RESPONSE_TYPE.HTML);
    }

    /** Appends a summary of the body to the message, or returns it unchanged when none is available. */
    static String appendDetail(String message, String body) {
        // The separator is " :: ", so "responseCode: X received" becomes "responseCode: X received
        // :: <summary>".
        return HtmlResponseSummary.summarize(body).map(summary -> message + " :: " + summary).orElse(message);
    }

    private static UrlCommunicatorException buildException(String message, RequestContext requestContext,
            Throwable cause,
            ErrorCode clientError, ProxyConfig proxy, Object... params) {
        // Unlike execute's catches, this attaches the request context and proxy through the
        // builder, with params forwarded to build unchanged.
        return new UrlCommunicatorExceptionBuilder(proxy).forRequest(requestContext)
                .build(message, cause, clientError, params);
    }

    /**
     * Describes the host involved in a failed request, derived from the requested URL, for error messages and logs.
     * The scheme, host, effective port and path are included (query and fragment are stripped). Returns a generic
     * {@code host '<unknown>'} placeholder when the URL is missing or lacks a scheme or host.
     */
    private static String describeHost(RequestContext requestContext) {
        // A context without a URL worker passes null, which yields the unknown-host placeholder.
        return describeHostFromUrl(
            requestContext.getUrlWorker() != null ? requestContext.getUrlWorker().getUrl() : null);
    }

    /** Helper behind {@link #describeHost(RequestContext)}. */
    static String describeHostFromUrl(String url) {
        if (StringUtils.isBlank(url)) {
            return UNKNOWN_HOST_DESCRIPTION;
        }

        String withoutFragment = StringUtils.substringBefore(url.trim(), "?");
        withoutFragment = StringUtils.substringBefore(withoutFragment, "#");

        try {
            // java.net.URI keeps userinfo out of getHost(), so credentials in the URL never appear
            // in the description.
            URI uri = new URI(withoutFragment);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            if (StringUtils.isBlank(scheme) || StringUtils.isBlank(host)) {
                return UNKNOWN_HOST_DESCRIPTION;
            }
            int effectivePort = uri.getPort() != -1 ? uri.getPort() : defaultPort(scheme);
            // A scheme other than http or https without an explicit port leaves the port out of
            // the host part.
            String hostPart = effectivePort != -1 ? host + ":" + effectivePort : host;
            String portSuffix = uri.getPort() != -1 ? ":" + uri.getPort() : "";
            return String.format("host '%s' (URL: %s://%s%s%s)", hostPart, scheme.toLowerCase(Locale.ROOT), host,
                portSuffix, StringUtils.defaultString(uri.getRawPath()));
        } catch (URISyntaxException e) {
            // unparsable URL: strip the userinfo
            return String.format("URL '%s'", withoutFragment.replaceFirst("//[^/@]*@", "//"));
        }
    }

    /**
     * The match ignores case, so "HTTPS" also yields 443; -1 means no known default.
     */
    private static int defaultPort(String scheme) {
        if ("https".equalsIgnoreCase(scheme)) {
            return 443;
        } else if ("http".equalsIgnoreCase(scheme)) {
            return 80;
        }
        return -1;
    }

    private static UrlCommunicatorException buildExceptionWithoutErrorCode(String message,
            RequestContext requestContext, Throwable cause, ProxyConfig proxy, Object... params) {
        // The same as buildException but with a null client error code, for failures where the
        // message and cause carry the information.
        return new UrlCommunicatorExceptionBuilder(proxy).forRequest(requestContext)
                .build(message, cause, null, params);
    }

    protected static long getClientTimeout(RequestContext requestContext) {
        // A negative TTL is clamped to 0, which execute treats as waiting on the future without
        // limit. With no status tracker in the session, the TTL is 0 as well.
        int sessionTtl = getSessionTtl();
        long timeout = sessionTtl < 0 ? 0 : sessionTtl;
        requestContext.getTracker().addMessage(REQUEST_CATEGORY, String.format("client timeout: %d ms", timeout));
        return timeout;
    }

    private static int getSessionTtl() {
        // A missing StatusTracker in the session yields 0, which getClientTimeout turns into an
        // unbounded wait.
        StatusTracker statusTracker = StatusTracker.getInstanceFromSession();
        return statusTracker != null ? (int) statusTracker.ttl() : 0;
    }

    /**
     * Multiplies the expected length by 2.5 for gzip or deflate encodings.
     */
    static int adjustForEncoding(int length, String encoding) {
        // Null or empty encodings return the length unchanged. Matching is a case-insensitive
        // substring test, so "x-gzip" counts too. The cast drops the fraction: 1000 becomes 2500,
        // and 3 becomes 7.
        if (encoding != null && encoding.length() > 0) {
            final String lowerCaseEncoding = encoding.toLowerCase(Locale.ENGLISH);
            if (lowerCaseEncoding.contains("gzip") || lowerCaseEncoding.contains("deflate")) {
                return (int) (length * 2.5);
            }
        }
        return length;
    }

    private static void applyAuthentication(RequestContext requestContext) {
        // Called only after applyRequestHeaders has checked isPresent, because Optional.get throws
        // NoSuchElementException on an empty value.
        requestContext.getAuthenticationIfApplicable().get().authenticate(requestContext);
    }
}

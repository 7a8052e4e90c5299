/*
 * Sends one HTTP request and turns the reply into a typed AUrlResponse. execute opens the
 * connection, through the application proxy when allowed, sets method, headers, timeouts and any
 * POST body, then runs the exchange as a ConnectionCallable on the request's connector pool and
 * waits no longer than the session's remaining time. readResponse rejects 301/302/303 redirects
 * and 401 challenges, reads and decompresses the body, picks the first expected response type
 * matching the MIME category and hands the bytes to ResponseFactory. Each step records into the
 * request's tracker, which is logged once in the finally block, and exceptions in the exchange
 * surface as UrlCommunicatorException or one of the rethrown detail exceptions. The static
 * inFlightTasks list is shared by all threads so cancelAll can reach every pending exchange.
 */
package com.tormerel.core.util.net;

import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.authorization.credentials.PasswordMasker;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.auth.Authentication;
import com.tormerel.core.util.net.auth.AuthenticationException;
import com.tormerel.core.util.net.auth.AuthenticationType;
import com.tormerel.core.util.net.connector.ConnectionCallable;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.connector.ErrorDetailException;
import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.core.util.net.http.HttpHeaderParameter;
import com.tormerel.core.util.net.parse.HttpRequest;
import com.tormerel.core.util.net.parse.RequestMethod;
import com.tormerel.core.util.net.proxy.ProxySettings;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.AUrlResponse.RESPONSE_TYPE;
import com.tormerel.core.util.net.response.ErrorCodeParser;
import com.tormerel.core.util.net.response.ErrorMessageParser;
import com.tormerel.core.util.net.response.ResponseCode;
import com.tormerel.functions.geoserver.agsrest.base.MultiPartUploadOperation;
import com.tormerel.util.EHttpResponseHeader;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * UrlCommunication - basic functionality that provides communication with Url
 * using only URL string
 */
public class UrlCommunicator
{
    /**
     * 8 KiB threshold: POST bodies of at least this many bytes are logged as a byte count instead
     * of text.
     */
    private static final int BUFFER_SIZE = 8 * 1024;
    private static final Logger LOG = Logs.NET;
    private static final String REQUEST_TAG = "request";
    private static final String RESPONSE_TAG = "response";
    /**
     * Maximum length of the debuggingRequest URL recorded at debug level; TRACE_LOG_LIMIT replaces
     * it, and the 10,000-byte response-content limit, when trace is on.
     */
    private static final int DEBUG_LOG_LIMIT = 5_000;
    private static final int TRACE_LOG_LIMIT = 500_000;

    /**
     * Futures of exchanges currently awaited by execute, added after submission and removed in its
     * finally block; the copy-on-write list lets cancelAll iterate a snapshot while other threads
     * add or remove entries.
     */
    private static List<Future<HttpURLConnection>> inFlightTasks = new CopyOnWriteArrayList<>();

    private UrlCommunicator()
    {
    }

    /**
     * Executes HTTP request and parse the response according to given response
     * types
     *
     * @param request HTTP request to be executed
     * @param responseTypes response types that response MIME type can match
     *
     * @return parsed AUrlResponse object
     */
    public static AUrlResponse execute(HttpRequest request, RESPONSE_TYPE... responseTypes)
    {
        Validate.notNull(request, "request == null");

        Future<HttpURLConnection> httpUrlConnectionFuture = null;
        // Resolved once per call and reused both for opening the connection and for every
        // exception message, so both report the same proxy.
        ProxySettings proxy = resolveProxy();

        // Set only by the InterruptedException handler so the finally block can restore the
        // thread's interrupt status after logging.
        boolean isInterruptedException = false;
        HttpURLConnection urlConnection = null;
        try
        {
            // Order matters: the method must be set before writeRequestBody, because
            // getOutputStream connects and HttpURLConnection refuses setRequestMethod once
            // connected; the timeouts likewise must be set before that connection is made to take
            // effect.
            urlConnection = configureRequest(
                    request,
                    openConnection(request, proxy)
            );
            configureTimeouts(request, urlConnection);
            
            writeRequestBody(request, urlConnection);

            // Wraps the configured connection so the connector chosen by the request's connection
            // config runs it; the caller only waits on the returned future.
            ConnectionCallable task = new ConnectionCallable(urlConnection);

            ConnectorType connector = request.getConnectionConfig().getConnector();
            httpUrlConnectionFuture = connector.submit(task);
            // Registered so cancelAll can cancel it; the finally block removes it on every
            // outcome.
            inFlightTasks.add(httpUrlConnectionFuture);

            long timeout = getClientTimeout();
            request.getTracker().record(
                    REQUEST_TAG,
                    String.format("client timeout: %d ms", timeout)
            );
            request.getTracker().record(
                    "CONNECT",
                    connector.name()
            );
            // If 45,000 ms of session time remain, get waits at most 45 seconds and then throws
            // TimeoutException; a timeout of 0 waits without limit.
            HttpURLConnection connection = (timeout > 0)
                    ? httpUrlConnectionFuture.get(timeout, TimeUnit.MILLISECONDS)
                    : httpUrlConnectionFuture.get();

            // The connection returned by the future is read; urlConnection is kept only so the
            // finally block can disconnect it on failure.
            final AUrlResponse response = readResponse(request, connection, proxy, responseTypes);
            // The response has been read, so the connection is not disconnected and can be reused
            // (keep-alive); every other outcome disconnects it in the finally block.
            urlConnection = null;
            return response;
        }
        catch(ErrorDetailException ede)
        {
            request.getTracker().addError(ede);
            throw ede;
        }
        catch(AuthenticationException ae)
        {
            request.getTracker().addError(ae);
            throw ae;
        }
        catch(UrlCommunicatorException uce)
        {
            request.getTracker().addError(uce);
            throw uce;
        }
        catch(ExecutionException ee)
        {
            request.getTracker().addError(ee);

            // A ConnectException from the connector thread is reported as an invalid URL; any
            // other cause becomes a server error.
            if(ee.getCause() instanceof ConnectException)
            {
                throw buildException("Connection timeout.", request, ee, CLIENT_ERROR_CODE.INVALID_URL, proxy);
            }
            throw buildException("Task execution failed.", request, ee, CLIENT_ERROR_CODE.HTTP_SERVER_ERROR, proxy);
        }
        catch(TimeoutException te)
        {
            // Raised by the bounded get when the session time runs out before the exchange
            // completes.
            request.getTracker().addError(te);
            throw buildException("Task execution timeout.", request, te, CLIENT_ERROR_CODE.INVALID_URL, proxy);
        }
        catch(CancellationException ce)
        {
            // Thrown by get when the future was cancelled, for example by cancelAll.
            request.getTracker().addError(ce);
            throw buildException("Connection canceled.", request, ce, CLIENT_ERROR_CODE.INVALID_URL, proxy);
        }
        catch(SocketTimeoutException ste)
        {
            request.getTracker().addError(ste);
            // The configured timeout is passed in seconds after the URL as a message parameter:
            // 30,000 ms gives 30, and 2,500 ms gives 2.5, which Math.round turns into 3.
            int configuredTimeoutMs = request.getConnectionConfig().getTimeout();
            throw buildException(String.format("Socket timeout (> %d ms)", configuredTimeoutMs), request, ste,
                                 CLIENT_ERROR_CODE.URL_TIMEOUT, proxy, request.getUrlWorker().getUrl(), (int) Math.round(configuredTimeoutMs / 1_000.));
        }
        catch(RejectedExecutionException ree)
        {
            // An executor throws RejectedExecutionException when it will not accept a task, such
            // as after shutdown; here it is mapped to a server error.
            request.getTracker().addError(ree);
            throw buildException("Unable to connect - Rejected from the pool.", request, ree, CLIENT_ERROR_CODE.HTTP_SERVER_ERROR, proxy);
        }
        catch(InterruptedException ie)
        {
            isInterruptedException = true;
            request.getTracker().addError(ie);
            // This overload passes no error code, so the resulting exception carries a null code;
            // the same holds for the socket handler below.
            throw buildException("Interrupted exception (possible cause: application restart).", request, ie, proxy);
        }
        catch(SocketException se)
        {
            request.getTracker().addError(se);
            throw buildException("Socket exception.", request, se, proxy);
        }
        catch(Exception ex)
        {
            request.getTracker().addError(ex);
            // Catch-all for anything else thrown in the try block, including IOException from
            // opening or writing and SAXException from readResponse, reported as a server error
            // with the exception text in the message.
            throw buildException(String.format("Other unchecked exception: %s", ex), request, ex, CLIENT_ERROR_CODE.HTTP_SERVER_ERROR, proxy);
        }
        finally
        {
            if(httpUrlConnectionFuture != null)
            {
                // Cancelling an already completed future has no effect, so this is harmless after
                // success and interrupts the connector thread when the wait failed or timed out.
                httpUrlConnectionFuture.cancel(true);
                
                request.getTracker().addLine("disconnected.");
                
                inFlightTasks.remove(httpUrlConnectionFuture);
            }
            if(urlConnection != null)
            {
                urlConnection.disconnect();
            }
            // The whole tracker, with passwords masked in the URL, is logged once per call
            // regardless of outcome.
            LOG.debug(String.format("%s (%s)%n---------------------------------------------------------------------%n%n%s",
                                    "comm_app2net",
                                    PasswordMasker.maskPasswords(request.getUrlWorker().getUrl()),
                                    request.getTracker())
            );

            if(isInterruptedException)
            {
                // Catching InterruptedException clears the thread's interrupt flag; setting it
                // again lets callers higher up still see the interruption.
                Thread.currentThread().interrupt();
            }
        }
    }

    private static ProxySettings resolveProxy()
    {
        try
        {
            // Any exception while obtaining the configured proxy falls back to a direct connection
            // and is logged only at debug level.
            return ApplicationContext2.getInstance().getProxyManager().getProxy();
        }
        catch(Exception e)
        {
            LOG.debug(e);
            return ProxySettings.direct();
        }
    }

    /**
     * Cancels all running connections.
     */
    public static void cancelAll()
    {
        // Iterates a snapshot of the copy-on-write list, so tasks removed concurrently by
        // execute's finally block do not disturb the loop; cancel(true) makes each waiting execute
        // fail with CancellationException.
        for(Future<HttpURLConnection> job : inFlightTasks)
        {
            LOG.debug("Cancel task: " + job);
            job.cancel(true);
        }

        ConnectorType.shutdownAllNow();
    }

    public static void startPool()
    {
        // Calling values() forces the ConnectorType enum to be initialized, so its constants are
        // constructed here rather than on the first request.
        ConnectorType.values();
    }

    public static void stopPool()
    {
        ConnectorType.disposeAll();
    }

    private static HttpURLConnection openConnection(HttpRequest request, ProxySettings proxy) throws IOException
    {
        request.getTracker().addLine("check URL...");

        URL url = new URL(request.getUrlWorker().getUrl());
        request.getTracker().record(REQUEST_TAG, String.format("host: %s", request.getUrlWorker().getHost()));
        request.getTracker().record(REQUEST_TAG, String.format("url: %s", PasswordMasker.maskPasswordsInUrl(url)));
        request.getTracker().record(REQUEST_TAG, String.format("method: %s", request.getRequestMethod()));

        // Gives the proxy settings the URL to inspect before any connection object is created.
        proxy.checkUrlError(url);

        boolean useProxy = false;
        // A proxy is used only when one is configured and it allows this URL; otherwise the
        // connection goes direct. A non-HTTP URL makes the cast below throw ClassCastException,
        // which execute reports as a server error.
        if(proxy.hasProxy() && proxy.isAllowed(url.toExternalForm()))
        {
            useProxy = true;
        }

        HttpURLConnection urlConnection =
                          useProxy
                          ? (HttpURLConnection) url.openConnection(proxy.getProxy())
                          : (HttpURLConnection) url.openConnection();

        request.getTracker().record(REQUEST_TAG, String.format("proxy: %s", proxy));
        request.getTracker().record(REQUEST_TAG, String.format("proxy usage: %b", useProxy));

        return urlConnection;
    }

    private static HttpURLConnection configureRequest(HttpRequest request, HttpURLConnection urlConnection) throws ProtocolException
    {
        urlConnection.setDoOutput(true);
        urlConnection.setDoInput(true);

        urlConnection.setRequestMethod(request.getRequestMethod().name());

        // Runs before the header loop, so any header parameters the authentication adds to the
        // request are copied onto the connection below.
        applyAuthentication(request);

        for(HttpHeaderParameter param : request.getHttpHeader().getParameters())
        {
            // Header names containing authorization in any case are logged as *** while the real
            // value is still sent.
            request.getTracker().record(REQUEST_TAG, String.format("header: %s:%s",
                                                                   param.getHeader().getFieldName(),
                                                                   StringUtils.containsIgnoreCase(param.getHeader().getFieldName(), "authorization")
                                                                   ? "***"
                                                                   : param.getValue()
            ));
            urlConnection.setRequestProperty(param.getHeader().getFieldName(), param.getValue());
        }
        return urlConnection;
    }

    private static void writeRequestBody(HttpRequest request, HttpURLConnection urlConnection) throws IOException
    {
        ByteSource postBody = null;
        // Only POST requests with a non-empty body write anything; for other methods postBody
        // stays null, which the debug block below relies on.
        if(request.getRequestMethod() == RequestMethod.POST)
        {
            postBody = request.getPostBody();

            if(postBody != null && ArrayUtils.isNotEmpty(postBody.getBytes()))
            {
                // A 200-byte body is logged as UTF-8 text, a 10,000-byte body as [10000_bytes].
                String printedBody = postBody.getBytes().length < BUFFER_SIZE
                                     ? new String(postBody.getBytes(), TextEncoding.UTF_8.getCharsetName())
                                     : "[" + postBody.getBytes().length + "_bytes]";

                request.getTracker().record(REQUEST_TAG, String.format("content: %s", PasswordMasker.maskPasswords(printedBody)));

                urlConnection.getOutputStream().write(postBody.getBytes());
            }
        }

        // Builds a single-line URL for debugging, recorded only for URLs containing rest/services.
        if(LOG.isDebugEnabled())
        {
            String debuggingRequest = String.valueOf(urlConnection.getURL());

            if(debuggingRequest.contains("rest/services"))
            {
                // A POST to .../rest/services/X/query with body where=1%3D1&f=json is logged as
                // .../query?where=1%3D1&f=json.
                if(postBody != null && !(request instanceof MultiPartUploadOperation))
                { // add post-parameters manually if content is not of the binary type
                    debuggingRequest += "?" + new String(postBody.getBytes(), TextEncoding.UTF_8.getCharsetName());
                }
                String host = request.getUrlWorker().getHost();
                // Except for the route.arcgis.com and geocode.arcgis.com hosts, json and pjson
                // format parameters are switched to html, so ...?where=1&f=json becomes
                // ...?where=1&f=html and the logged URL asks for the HTML form of the same
                // resource.
                if(!"route.arcgis.com".equals(host) && !"geocode.arcgis.com".equals(host))
                {
                    debuggingRequest = debuggingRequest
                            .replace("?f=json", "?f=html")
                            .replace("?f=pjson", "?f=html")
                            .replace("&f=json", "&f=html")
                            .replace("&f=pjson", "&f=html");
                }
                // A URL at or above the limit (5,000 chars, or 500,000 at trace level) is replaced
                // by a note; shorter ones are recorded twice, raw and URL-decoded.
                int debugLogLimit = LOG.isTraceEnabled() ? TRACE_LOG_LIMIT : DEBUG_LOG_LIMIT;
                if(debuggingRequest.length() < debugLogLimit)
                {
                    request.getTracker().record(REQUEST_TAG, String.format("debuggingRequest: %s", PasswordMasker.maskPasswords(debuggingRequest)));
                    // decoded form of the request for debugging
                    request.getTracker().record(REQUEST_TAG, String.format("debuggingRequest (decoded): %s", PasswordMasker.maskPasswords(UrlUtils.decodeUrl(debuggingRequest))));
                }
                else
                {
                    request.getTracker().record(REQUEST_TAG, String.format("debuggingRequest: excluded from log due to length exceeding %d chars", debugLogLimit));
                }
            }
        }
    }

    private static HttpURLConnection configureTimeouts(HttpRequest request, HttpURLConnection urlConnection)
    {
        // The configured timeout bounds both connecting and each read; in HttpURLConnection a
        // value of 0 means no limit.
        urlConnection.setConnectTimeout(request.getConnectionConfig().getTimeout());
        urlConnection.setReadTimeout(request.getConnectionConfig().getTimeout());

        request.getTracker().record(REQUEST_TAG, String.format("max connections: %s", request.getConnectionConfig().getConnector().getMaxThreads()));
        request.getTracker().record(REQUEST_TAG, String.format("socket timeout: %d ms", urlConnection.getConnectTimeout()));
        request.getTracker().record(REQUEST_TAG, String.format("connection timeout: %d ms", urlConnection.getReadTimeout()));

        return urlConnection;
    }

    private static AUrlResponse readResponse(HttpRequest request, final HttpURLConnection urlConnection, ProxySettings proxy, RESPONSE_TYPE... responseTypes)
            throws IOException, SAXException
    {
        // getResponseCode makes the connection wait for the status line, so the header reads below
        // see the real response.
        final ResponseCode responseCode = ResponseCode.fromCode(urlConnection.getResponseCode());
        final String httpAuthenticateHeaderValue =
                    urlConnection.getHeaderField(EHttpResponseHeader.WWW_AUTHENTICATE.getFieldName());
        final String mime = urlConnection.getContentType();
        // Lower-cased so the later gzip and deflate checks match any case; left null when the
        // header is absent.
        String contentEncoding = urlConnection.getContentEncoding() != null ?
                                 urlConnection.getContentEncoding().toLowerCase() :
                                 null;

        request.getTracker().record(RESPONSE_TAG, String.format("connection code: %s", responseCode.getCode()));
        request.getTracker().record(RESPONSE_TAG, String.format("connection message: %s", urlConnection.getResponseMessage()));
        request.getTracker().record(RESPONSE_TAG, String.format("http authenticate: %s", httpAuthenticateHeaderValue));
        request.getTracker().record(RESPONSE_TAG, String.format("mime: %s", mime));
        request.getTracker().record(RESPONSE_TAG, String.format("contentEncoding: %s", contentEncoding));

        // Redirects are checked before 401 handling and before any body is read, so a 301, 302 or
        // 303 never reaches parsing.
        checkRedirect(urlConnection, responseCode);

        if(responseCode == ResponseCode.UNAUTHORIZED)
        {
            // A 401 without a WWW-Authenticate header is treated as a Basic challenge; with one,
            // handleAuthentication throws in every branch, so a 401 never gets past this block.
            if(!StringUtils.isNotEmpty(httpAuthenticateHeaderValue))
            {
                final String message = String.format("authentication response code received: %s :: but no authentication method is available :: trying BASIC AUTH...", responseCode.getCode());
                throw new AuthenticationException(message, AuthenticationType.BASIC, "Basic Realm");
            }
            handleAuthentication(urlConnection.getURL().toExternalForm(), httpAuthenticateHeaderValue);
        }

        // resolve the MIME type from the Content-Type header and the request URL
        final MimeType mimeType = MimeType.fromHeaderOrUrl(mime, new URL(request.getUrlWorker().getUrl()));
        request.getTracker().record(RESPONSE_TAG, String.format("mime (resolved): %s", mimeType));

        // mime detected from the Content-Type header may contain also encoding, try to resolve it if the Content-Encoding is empty
        if(contentEncoding == null)
        {
            final TextEncoding resolvedEncoding = MimeType.parseCharset(mime);
            if(resolvedEncoding != null)
            {
                contentEncoding = resolvedEncoding.getCharsetName();
                request.getTracker().record(RESPONSE_TAG, String.format("encoding (resolved): %s", contentEncoding));
            }
        }

        int contentLength = urlConnection.getContentLength();

        ByteSource responseBuffer;
        // The stream is closed by try-with-resources. A failing input stream is logged and
        // replaced by an empty buffer; HttpURLConnection throws from getInputStream for error
        // statuses, so error bodies are fetched from the error stream below.
        try (InputStream inputStream = wrapDecompression(urlConnection.getInputStream(), contentEncoding))
        {
            responseBuffer = UrlUtils.readAllBytes(inputStream, adjustContentLength(contentLength, contentEncoding));
        }
        catch (Exception e) {
            ThrowableUtil.create("FAILED :: reading input stream from the URL " + urlConnection.getURL(), e, LOG_ERROR_CODE.FAILOVER).log();
            responseBuffer = UrlUtils.emptyResponse();
        }

        // Only an empty body triggers the error-stream read, and a failure here is thrown, unlike
        // the input-stream failure above.
        if(responseBuffer.isEmtpy())
        {
            try (final InputStream errorStream = wrapDecompression(urlConnection.getErrorStream(), contentEncoding))
            {
                responseBuffer = UrlUtils.readAllBytes(errorStream, adjustContentLength(contentLength, contentEncoding));

            }
            catch (Exception ex)
            {
                throw ThrowableUtil.create("FAILED :: reading error stream from the URL " + urlConnection.getURL(), ex);
            }
        }

        final String content;
        // Textual content under 10,000 bytes (500,000 at trace level) becomes a UTF-8 string;
        // larger textual content becomes [N_bytes] and binary content [binary]. The same string is
        // what the error-code and message parsers receive below.
        if(mimeType.getCategory().isTextual())
        {
            int limit = LOG.isTraceEnabled() ? TRACE_LOG_LIMIT : 10_000;
            content = responseBuffer.getBytes().length < limit
                      ? new String(responseBuffer.getBytes(), TextEncoding.UTF_8.getCharsetName())
                      : "[" + responseBuffer.getBytes().length + "_bytes]";
        }
        else
        {
            content = "[binary]";
        }
        request.getTracker().record(RESPONSE_TAG, String.format("content: %s", content));

        AUrlResponse urlResponse = null;

        /**
         * Create response based on request response types
         */
        RESPONSE_TYPE selectedResponseType = null;

        // Picks the first type in the caller's order that matches the MIME category; with (JSON,
        // TXT) and a category both accept, JSON wins.
        for(RESPONSE_TYPE suitableResponseType : responseTypes)
        {
            if(suitableResponseType.matches(mimeType.getCategory()))
            {
                selectedResponseType = suitableResponseType;
                break;
            }
        }
        // A caller expecting only JSON whose server sends a textual MIME type that JSON does not
        // match still gets JSON parsing; with two or more expected types there is no fallback.
        if(null == selectedResponseType && mimeType.getCategory().isTextual() && responseTypes.length == 1)
        { // a text response falls back to the only expected response type
            selectedResponseType = responseTypes[0];
        }
        String setCookieHeaderValue = urlConnection.getHeaderField(EHttpResponseHeader.SET_COOKIE.getFieldName());
        // The raw integer status, kept alongside the mapped ResponseCode for the exception's
        // response info.
        int responseCodeCode = urlConnection.getResponseCode();

        if(null != selectedResponseType)
        {
            final ResponseCode payloadResponseCode;
            final String errorMessage;
            // Body-level error code and message are extracted only from 200 responses; for any
            // other status both stay null and the HTTP code is used as is.
            if(responseCode == ResponseCode.OK)
            {
                payloadResponseCode = ErrorCodeParser.parseErrorCode(content, selectedResponseType);
                errorMessage = ErrorMessageParser.extractMessage(content, selectedResponseType);
            }
            else
            {
                payloadResponseCode = null;
                errorMessage = null;
            }

            // For AGS_TOKEN_REQUIRED no response is parsed, leaving urlResponse null so the code
            // below either throws or returns an unrecognized response.
            if(responseCode != ResponseCode.AGS_TOKEN_REQUIRED)
            {
                final ResponseCode effectiveResponseCode;
                if(payloadResponseCode != null)
                {
                    request.getTracker().record(RESPONSE_TAG, String.format("content error code: %s", payloadResponseCode));
                    // A code found in the body overrides the HTTP status, so a 200 whose payload
                    // carries an error code is parsed with that code.
                    effectiveResponseCode = payloadResponseCode;
                }
                else
                {
                    effectiveResponseCode = responseCode;
                }

                if(errorMessage != null)
                {
                    request.getTracker().record(RESPONSE_TAG, String.format("content error message: %s", errorMessage));
                }

                urlResponse = ResponseFactory.createResponseHandler(selectedResponseType)
                        .parse(
                               effectiveResponseCode,
                               setCookieHeaderValue,
                               responseBuffer,
                               request,
                               mimeType
                        );
                urlResponse.setErrorMessage(errorMessage);
            }
        }
        // Only logs the mismatch at debug level; whether to throw is decided below.
        if(null == selectedResponseType && request.failOnHttpErrorResponse())
        {
            String urlString = request.getUrlWorker().getUrl();
            String message = String.format("the response MIME type (%s) did not match any of the expected response MIME types (%s) :: %s", mimeType, Arrays.toString(responseTypes), urlString);
           
            Logs.NET.debug(message);
        }
        if(null == urlResponse)
        {
            if(request.failOnHttpErrorResponse())
            {
                // content does not fit expected mime, generate exception according to response code
                final String exceptionMessage = String.format("responseCode: %s (%s) received", responseCode, responseCode.getDescription());

                final UrlCommunicatorException uce;
                if(responseCode == ResponseCode.AGS_TOKEN_REQUIRED)
                {
                    // The cast picks the overload taking an error code; with a bare null the call
                    // would also fit the overload whose fourth parameter is the proxy. The
                    // token-required case thus carries no client error code.
                    uce = buildException(exceptionMessage, request, null, (CLIENT_ERROR_CODE) null, proxy);
                }
                else
                {
                    // Other statuses use the error code mapped to the ResponseCode, falling back
                    // to INVALID_RESPONSE when there is none.
                    uce = buildException(exceptionMessage, request, null,
                                         responseCode.getErrorCode().orElse(CLIENT_ERROR_CODE.INVALID_RESPONSE), proxy);
                }
                uce.setResponseInfo(responseCode, responseCodeCode);
                throw uce;
            }
            else
            { // return an unrecognized response
                // When failures are not to be thrown, the caller gets a response built from only
                // the status and Set-Cookie value, typed UNRECOGNIZED.
                urlResponse = new AUrlResponse(responseCode, setCookieHeaderValue) {
                    @Override
                    public RESPONSE_TYPE getResponseType()
                    {
                        return RESPONSE_TYPE.UNRECOGNIZED;
                    }
                };
            }
        }

        return urlResponse;
    }

    private static void checkRedirect(HttpURLConnection urlConnection, ResponseCode responseCode)
    {
        // 301, 302 and 303 throw ErrorDetailException carrying the Location header; every other
        // ResponseCode passes through. These statuses only arrive here when HttpURLConnection did
        // not follow the redirect itself.
        switch(responseCode)
        {
            case FOUND:
            case MOVED_PERMANENTLY:
            case SEE_OTHER:
                {
                    final String location = urlConnection.getHeaderField(EHttpResponseHeader.LOCATION.getFieldName());
                    throw new ErrorDetailException(location, String.format("HTTP %s :: %s", responseCode.getCode(), location));
                }
            default:
                break;
        }
    }

    private static void handleAuthentication(String url /* maskable */, String httpAuthenticateHeaderValue)
    {
        // The scheme is the text before the first space, so Digest realm=x gives Digest.
        String[] parts = httpAuthenticateHeaderValue.split(" ");

        String authenticationmType = "";
        if(ArrayUtils.isNotEmpty(parts))
        {
            authenticationmType = parts[0];
        }

        final AuthenticationType type = AuthenticationType.fromScheme(authenticationmType);

        // Every branch throws, so this method never returns normally; BASIC and DIGEST carry the
        // full header value in the AuthenticationException.
        switch(type)
        {
            case BASIC:
                throw new AuthenticationException(
                        String.format("BASIC authentication required for URL: %s", PasswordMasker.maskPasswords(url)),
                        type,
                        httpAuthenticateHeaderValue
                );
            case DIGEST:
                throw new AuthenticationException(
                        String.format("DIGEST authentication required for URL: %s", PasswordMasker.maskPasswords(url)),
                        type,
                        httpAuthenticateHeaderValue
                );
            default:
                // Other schemes become a communicator exception without proxy details, since the
                // builder is created with a null proxy.
                throw new UrlExceptionBuilder(null)
                        .setUrl(url)
                        .buildException(
                                String.format("not supported authentication found for URL: %s :: %s", PasswordMasker.maskPasswords(url), type),
                                null,
                                CLIENT_ERROR_CODE.INVALID_RESPONSE
                        );
        }

    }

    private static UrlCommunicatorException buildException(
                                                           final String message,
                                                           final HttpRequest request,
                                                           final Throwable cause,
                                                           final CLIENT_ERROR_CODE errCode,
                                                           final ProxySettings proxy,
                                                           final Object... params
    )
    {
        return new UrlExceptionBuilder(proxy)
                .setRequest(request)
                .buildException(message, cause, errCode, params);
    }

    /**
     * Despite its name, the errCode varargs array is forwarded as message parameters, and the
     * client error code passed on is always null.
     */
    private static UrlCommunicatorException buildException(
                                                           final String message,
                                                           final HttpRequest request,
                                                           final Throwable cause,
                                                           final ProxySettings proxy,
                                                           final Object... errCode
    )
    {
        return new UrlExceptionBuilder(proxy)
                .setRequest(request)
                .buildException(message, cause, null, errCode);
    }

    /**
     * Get timeout to be used on client-side, which corresponds with the
     * remaining session time.
     *
     * @return timeout in milliseconds, or 0 if timeout less
     * than 0
     */
    private static long getClientTimeout()
    {
        // The session's remaining time is cast to int and a negative value becomes 0, which
        // execute treats as waiting without limit: ttl 45,000 gives 45,000 ms, ttl -1 gives 0.
        int timeout = (int) StatusTracker.getInstanceFromSession().ttl();
        return timeout < 0 ? 0 : timeout;
    }
    
    private static int adjustContentLength(int contentLength, String contentEncoding)
    {
        if(contentEncoding != null && contentEncoding.length() > 0)
        {
            String enc = contentEncoding.toLowerCase();
            if(enc.contains("gzip") || enc.contains("deflate"))
            {
                // Compressed bodies expand, so the length passed to readAllBytes is scaled:
                // Content-Length 4,000 with gzip gives 10,000, and 3 gives 7 after truncation.
                return (int) (contentLength * 2.5);
            }
        }
        
        return contentLength;
    }
    
    private static InputStream wrapDecompression(InputStream input, String contentEncoding) throws IOException
    {
        if (input == null)
        {
            return null;
        }
        if(contentEncoding != null && contentEncoding.length() > 0)
        {
            String enc = contentEncoding.toLowerCase();
            // gzip is checked first, so a value naming both, such as gzip, deflate, is read as
            // gzip; a null stream, which getErrorStream returns when there is no error body, is
            // passed through as null.
            if(enc.contains("gzip"))
            {
                return new GZIPInputStream(input);
            }
            else if(enc.contains("deflate"))
            {
                return new InflaterInputStream(input);
            }
        }
        return input;
    }

    private static void applyAuthentication(HttpRequest request)
    {
        // Authentication is applied only when the request reports credentials and also supplies an
        // Authentication object; otherwise the request is left unchanged.
        if(request.hasCredentials())
        {
            Authentication authentication = request.getAuthentication();

            if(authentication != null)
            {
                authentication.applyTo(request);
            }
        }
    }
}

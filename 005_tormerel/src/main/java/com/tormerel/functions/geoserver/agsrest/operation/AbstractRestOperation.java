/*
 * Runs one REST call against a geo server resource and ends in either a subclass parse or a
 * RestException. execute calls process, which by default calls runRequest. runRequest gets the
 * communicator from createRest and builds a UrlRequest from its endpoint, method, parameters,
 * headers and the optional cookie. It sends the request expecting JSON, stores the response cookie
 * and hands the optionally filtered bytes back to the communicator, then calls parseResponse when
 * the parsed response carries no error. Every failure inside runRequest leaves through
 * handleException, and a ProgressLog, created lazily or set from outside, records each step.
 */
package com.tormerel.functions.geoserver.agsrest.operation;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.ACommREST.IMultiPartContent;
import com.tormerel.comm.beans.comm.Type_Request_Base;
import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.util.ECodeAGSRest;
import com.tormerel.core.connectivity.NameValuePair2;
import com.tormerel.core.util.CharsetName;
import com.tormerel.core.util.json.UrlRequest;
import com.tormerel.core.util.json.JsonResponse;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.ResponseExecutor;
import com.tormerel.core.util.net.connection.ConnectionConfig;
import com.tormerel.core.util.net.connection.ConnectorType;
import com.tormerel.core.util.net.connection.ParamFactory;
import com.tormerel.core.util.net.header.HttpHeaderParam;
import com.tormerel.core.util.net.request.HttpMethod;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ResponseCode;
import com.tormerel.core.util.net.url.UrlWorker;
import com.tormerel.core.util.net.url.UrlWorkerFactory;
import com.tormerel.functions.geoserver.GeoServerResource;
import com.tormerel.functions.geoserver.agsrest.operation.exception.RestException;
import com.tormerel.functions.geoserver.agsrest.operation.exception.RestExceptionFactory;
import com.tormerel.functions.geoserver.agsrest.operation.exception.RestTokenException;
import com.tormerel.util.EHTTPMethod;
import com.tormerel.util.EHttpRequestHeader;
import com.tormerel.util.IHttpHeader;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.lang3.StringUtils;

/**
 * C is the communicator type that createRest returns; runRequest itself only uses it through the
 * ACommREST wildcard.
 */
public abstract class AbstractRestOperation<C extends ACommREST<? extends Type_Request_Base, ? extends Type_Response_Base, ?>>
{
    /**
     * Resource the request runs against; it also names the operation in the default progress log.
     */
    private final GeoServerResource<?> service;
    private ProgressLog logger;
    /**
     * True once setLogger supplied an outside log; execute then leaves finishing that log to its
     * owner.
     */
    private boolean loggerOverridden;
    /**
     * Set by cancel and read only by execute, where it skips finishing the log.
     */
    private boolean cancelled;
    /**
     * Cookie from the last sent request, stored before the error check so it is kept even when the
     * response reports an error.
     */
    private String responseCookie;
    /**
     * Cookie sent with each request; null or blank means no Cookie header is added.
     */
    private String cookie;

    protected AbstractRestOperation(final GeoServerResource<?> service)
    {
        this.service = service;
    }

    protected AbstractRestOperation(final GeoServerResource<?> service, final String cookie)
    {
        this.service = service;
        this.cookie = cookie;
    }

    /**
     * Called once for each runRequest call, so a repeated request gets a fresh communicator.
     */
    protected abstract C createRest();

    /**
     * Supplies the timeout for createConnectionConfig and the label of the default log.
     */
    protected abstract AgsRestOperationType getConfig();

    /**
     * Called only after handleResponse, and only when getResponseREST().getError() is null.
     */
    protected abstract void parseResponse();

    /**
     * Logs and throws for a transport-level error; the code text pairs the code with the enum
     * name, e.g. "<code> (UNAUTHORIZED)", and an UNAUTHORIZED answer adds a hint about re-entering
     * passwords. Because runRequest calls this inside its try, the exception thrown here is
     * wrapped again by handleException.
     */
    protected void throwUrlError(final UrlRequest urlRequest, final AUrlResponse response)
    {
        final String code = String.format("%s (%s)", response.getResponseCode().getCode(), response.getResponseCode().name());
        final String url = urlRequest.getUrlWorker().getUrl();
        String error = String.format("RESTOperation, got URLResponse, contains an ERROR :: code: %s :: message: %s :: URL: %s", code,
                response.getErrorMessage(), url);
        if (response.getResponseCode() == ResponseCode.UNAUTHORIZED)
        {
            error = error + " :: a possible reason might be the use of a deprecated Cryptographic Algorithm for the Password :: "
                    + "in that case please re-enter your Passwords for the respective Service Connections by using the WebOffice Author.";
        }
        getLogger().log(error);
        throw RestExceptionFactory.create(error, code, response.getErrorMessage(), url);
    }

    public GeoServerResource<?> getService2()
    {
        return this.service;
    }

    /**
     * The finally block finishes the log unless the operation was cancelled or the log came from
     * setLogger; it does so after a failure too, and the exception still reaches the caller.
     */
    public final void execute()
    {
        try
        {
            getLogger().log("RESTOperation, processing started...");
            process();

        }
        finally
        {
            if (!cancelled && !loggerOverridden)
            {
                getLogger().finish();
            }
        }
    }

    /**
     * Does not interrupt a running request; it only keeps execute from finishing the log.
     */
    public void cancel()
    {
        cancelled = true;
    }

    /**
     * One parameter per entry, in the map's iteration order; an empty map gives an empty list.
     */
    protected List<NameValuePair2> toParams(final Map<String, String> map)
    {
        List<NameValuePair2> params = new ArrayList<>();
        for (Entry<String, String> entry : map.entrySet())
        {
            params.add(ParamFactory.create(entry.getKey(), entry.getValue()));
        }
        return params;
    }

    private static CharsetName getCharset()
    {
        return CharsetName.UTF_8;
    }

    /**
     * Hook applied to the JSON content bytes before the communicator parses them; the default
     * returns them unchanged.
     */
    protected byte[] filterBytes(final byte[] bytes)
    {
        return bytes;
    }

    /**
     * Override point for work around the request; the default sends exactly one request.
     */
    protected void process()
    {
        runRequest();
    }

    /**
     * Each stage logs before it starts, so the last log line shows where a failure happened.
     */
    protected void runRequest()
    {
        try
        {
            getLogger().log("RESTOperation, fetching ACommRest instance...");
            ACommREST<? extends Type_Request_Base, ? extends Type_Response_Base, ?> rest = createRest();

            getLogger().log("RESTOperation, got ACommRest instance (" + rest + "), setting up rest endpoint URL (" + rest.getEndpointURL() + ")...");
            UrlWorker urlWorker = UrlWorkerFactory.INSTANCE.createUrlWorker(rest.getEndpointURL(), getCharset());
            // Maps EHTTPMethod to HttpMethod by constant name, so both enums need a constant of
            // the same name or valueOf throws, which the catch below wraps.
            HttpMethod method = HttpMethod.valueOf(rest.getEMethod().name());

            getLogger().log("RESTOperation, got rest endpoint URL, fetching request parameters...");
            List<NameValuePair2> params = toParams(rest.getRequestParams());

            getLogger().log("RESTOperation, got request parameters, fetching request headers...");
            // A set, so a header equal to one already present is not added twice.
            Collection<HttpHeaderParam> headers = new HashSet<>();
            for (Entry<IHttpHeader, String> entry : rest.getRequestHeaders().entrySet())
            {
                headers.add(HttpHeaderParam.create(entry.getKey(), entry.getValue()));
            }
            // The stored cookie goes out as a Cookie header only when it has visible text.
            if (StringUtils.isNotBlank(cookie))
            {
                headers.add(HttpHeaderParam.create(EHttpRequestHeader.COOKIE, cookie));
            }

            getLogger().log("RESTOperation, setting up JSONRequest...");
            UrlRequest urlRequest;
            // Multipart content is used only with POST; a multipart communicator with any other
            // method gets a plain request and its parts are not sent.
            if (rest.isMultipartRequest() && rest.getEMethod() == EHTTPMethod.POST)
            {
                urlRequest = createMultipartRequest(urlWorker, method, params, headers, rest.getMultiPartContent());
            }
            else
            {
                urlRequest = createRequest(urlWorker, method, params, headers);
            }

            getLogger().log("RESTOperation, got JSONRequest, passing request to UrlCommunicator...");
            // The cast below relies on a non-error JSON response being a JsonResponse; a failed
            // cast would be wrapped by the catch.
            AUrlResponse response = ResponseExecutor.send(urlRequest, AUrlResponse.RESPONSE_TYPE.JSON);
            responseCookie = response.getCookie();

            if (response.containsError())
            {
                throwUrlError(urlRequest, response);
            }
            else
            {
                getLogger().log("RESTOperation, got URLResponse, casting to JSONResponse...");
                final JsonResponse jResponse = (JsonResponse) response;

                getLogger().log("RESTOperation, got JSONResponse, handling response in ACommRest instance (" + rest + ")...");
                final byte[] bytes = filterBytes(jResponse.getContent().getBytes());

                // The communicator parses the bytes into its response object, which the error
                // check below then reads.
                rest.handleResponse(ResponseCharset.get(), bytes);

                getLogger().log("RESTOperation, checking for response error...");
                // A request that succeeded at transport level can still carry an error object in
                // its body; that case goes to throwResponseError instead of parseResponse.
                if (rest.getResponseREST().getError() == null)
                {
                    handleSuccess();
                }
                else
                {
                    throwResponseError(rest);
                }
            }
        }
        // CHECKSTYLE:OFF
        catch (Throwable t)
        // CHECKSTYLE:ON
        {
            // Catches everything, including the exceptions from throwUrlError and
            // throwResponseError above, so every failure leaves runRequest as the exception built
            // in handleException.
            handleException(t);
        }
        finally
        {
            // Logged on success and failure alike.
            getLogger().log("RESTOperation, processing complete.");
        }
    }

    private void handleSuccess()
    {
        getLogger().log("RESTOperation, no error found in response, processing specific response properties...");
        parseResponse();

        getLogger().log("RESTOperation, specific response properties have been parsed...");
    }

    /**
     * The message and the candidate ECodeAGSRest codes come from the body's error object; the
     * codes are joined into a bracketed comma list for the text and also passed to the exception.
     */
    private void throwResponseError(final ACommREST<? extends Type_Request_Base, ? extends Type_Response_Base, ?> rest)
    {
        getLogger().log("RESTOperation, found error in response, trying to parse specific error code from response...");
        final String message = rest.getResponseREST().getError().getMessage();
        final List<ECodeAGSRest> possibleCodes = ECodeAGSRest.getPossibleCodes(rest.getResponseREST().getError());
        final String codes = StringUtil.concatCommaWithBrackets(possibleCodes.toArray());

        getLogger().log("RESTOperation, got error code (" + codes + "), wrapping code in RESTException which will be thrown subsequently...");
        throw RestExceptionFactory.create("failed to process REST operation (message: " + message + ", possible error codes: " + codes + ")",
                possibleCodes);
    }

    /**
     * Wraps any failure through the factory, lets logFailure decide whether to mark the log
     * failed, and rethrows.
     */
    protected void handleException(final Throwable t)
    {
        final RestException re = RestExceptionFactory.create(this, t);
        logFailure(re);
        throw re;
    }

    /**
     * A RestTokenException leaves the log unfailed, since AuthRestOperation catches that type and
     * repeats the request with a token.
     */
    protected void logFailure(final RestException e)
    {
        if (!(e instanceof RestTokenException))
        {
            getLogger().fail();
        }
    }

    public String getResponseCookie()
    {
        return responseCookie;
    }

    protected boolean hasCookie()
    {
        return StringUtils.isNotBlank(cookie);
    }

    /**
     * JSON connector with the timeout from getConfig; AuthRestOperation raises the timeout for
     * services that are not yet initialized.
     */
    protected ConnectionConfig createConnectionConfig()
    {
        return ConnectionConfig.create(ConnectorType.CONNECTOR_JSON, getConfig().getTimeout());
    }

    /**
     * The connection config is created once here and returned on every getConnectionConfig call of
     * this request, together with the captured method and params.
     */
    protected final UrlRequest createRequest(final UrlWorker urlWorker, final HttpMethod method, final List<NameValuePair2> params,
            final Collection<HttpHeaderParam> headers)
    {
        final ConnectionConfig connectionConfig = createConnectionConfig();

        UrlRequest urlRequest = new UrlRequest(urlWorker)
        {
            @Override
            public HttpMethod getRequestMethod()
            {
                return method;
            }

            @Override
            protected List<NameValuePair2> getParams()
            {
                return params;
            }

            @Override
            public ConnectionConfig getConnectionConfig()
            {
                return connectionConfig;
            }
        };
        urlRequest.addHttpHeaderParametersIgnoreIfExists(headers);
        return urlRequest;
    }

    protected UrlRequest createMultipartRequest(final UrlWorker urlWorker, final HttpMethod method, final List<NameValuePair2> params,
            final Collection<HttpHeaderParam> headers, final List<IMultiPartContent> multiPartContent)
    {
        return new MultipartRequest(urlWorker, method, params, headers, multiPartContent);
    }

    /**
     * Creates the default log on first use, named after getConfig and the service, and marks it as
     * not overridden so execute finishes it.
     */
    public ProgressLog getLogger()
    {
        if (logger == null)
        {
            this.loggerOverridden = false;
            this.logger = new ProgressLog(String.format("REST operation '%s' on %s", getConfig(), getService2()), Logs.GEOSERVER);
        }
        return logger;
    }

    /**
     * execute never finishes a log set here; its owner has to do that.
     */
    public void setLogger(final ProgressLog logger)
    {
        this.loggerOverridden = true;
        this.logger = logger;
    }
}

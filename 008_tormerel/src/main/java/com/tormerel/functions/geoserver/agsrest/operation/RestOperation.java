package com.tormerel.functions.geoserver.agsrest.operation;

import com.tormerel.comm.ACommRest;
import com.tormerel.comm.beans.comm.Enum_Server;
import com.tormerel.comm.beans.comm.Type_Request_Base;
import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.util.ECodeAgsRest;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.connectivity.param.NvParameter;
import com.tormerel.core.lookup.LookupResult;
import com.tormerel.core.util.CharacterSet;
import com.tormerel.core.util.ExceptionLogger;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.request.BaseRequest;
import com.tormerel.core.util.request.JsonResponse;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.output.TextTruncator;
import com.tormerel.core.util.net.connection.ConnectionConfig;
import com.tormerel.core.util.net.connection.ConnectorType;
import com.tormerel.core.util.net.connection.NvParameters;
import com.tormerel.core.util.net.header.HttpHeaderParameter;
import com.tormerel.core.util.net.http.HttpMethod;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ResponseCode;
import com.tormerel.core.util.net.url.UrlWorker;
import com.tormerel.core.util.net.url.UrlWorkerFactory;
import com.tormerel.core.util.net.urlcommunicator.UrlCommunicator;
import com.tormerel.functions.geoserver.agsrest.endpoint.RestEndpoint;
import com.tormerel.functions.geoserver.agsrest.operation.error.RestCancelledError;
import com.tormerel.functions.geoserver.agsrest.operation.error.RestError;
import com.tormerel.functions.geoserver.agsrest.operation.error.RestErrorFactory;
import com.tormerel.functions.geoserver.agsrest.service.ServiceInfo;
import com.tormerel.functions.geoserver.agsrest.service.ServiceRegistry;
import com.tormerel.functions.geoserver.agsrest.url.ServiceUrls;
import com.tormerel.util.EHTTPMethod;
import com.tormerel.util.EHttpRequestHeader;
import com.tormerel.util.IHttpHeader;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Handles a single arcgis RESTful operation.
 *
 * @param <C>
 *            the specific return type of the REST operation
 */
public abstract class RestOperation<C extends ACommRest<? extends Type_Request_Base, ? extends Type_Response_Base, ?>> {

    /** url communicator to handle the actual http-request */
    private static final UrlCommunicator urlCommunicator = ApplicationContext.getInjector().getInstance(UrlCommunicator.class);

    /** the arcgis rest endpoint to query */
    private final RestEndpoint<?> endpoint;

    /** the output logger */
    private TextTruncator logger;

    /** whether a new logger has been set/injected */
    private boolean loggerReplaced;

    /**
     * Set by cancel(); when true, execute() skips flushing the logger, and cancelled failures are
     * not marked as failed.
     */
    private boolean cancelled;

    private String responseCookie;

    private String sessionCookie;

    protected RestOperation(final RestEndpoint<?> endpoint) {

        this.endpoint = endpoint;
    }

    protected RestOperation(final RestEndpoint<?> endpoint, final String sessionCookie) {

        this.endpoint = endpoint;
        this.sessionCookie = sessionCookie;
    }

    protected abstract C createRest();

    /**
     * Obtains the operation name and description for the operation execution.
     *
     * @return the descriptor
     */
    protected abstract RequestOperation getDescriptor();

    public String getName() {
        return this.getDescriptor().getName();
    }

    protected abstract void parseResponse();

    protected String formatError(final String code, final String text, final String url) {

        final String message = String.format("RESTOperation, response contains an ERROR :: code: %s :: message: %s :: URL: %s", code,
                text, url);

        return message;
    }

    /**
     * Logs the error response and throws a {@link RestError} describing it.
     * <p>
     * Override if necessary
     *
     * @param request
     *            the request which caused the error response
     * @param response
     *            the error response
     */
    protected void handleErrorResponse(final BaseRequest request, final AUrlResponse response) {

        final String code = String.format("%s (%s)", response.getResponseCode().getCode(), response.getResponseCode().name());
        final String url = request.getUrlWorker().getUrlString();

        String msg = formatError(code, response.getErrorMessage(), url);

        // An unauthorized response gets an extra hint appended before it is logged and thrown.
        if (response.getResponseCode() == ResponseCode.UNAUTHORIZED) {

            msg += " :: a possible reason might be the use of a deprecated Cryptographic Algorithm for the Password" +
                    " :: in that case please re-enter your Passwords for the respective Service Connections by using the WebOffice Author.";
        }

        this.getLogger().log(msg);

        // Always throws, so the caller never continues processing an error response.
        throw RestErrorFactory.forResponseError(msg, code, response.getErrorMessage(), url);
    }

    public RestEndpoint<?> getEndpoint() {

        return this.endpoint;
    }

    protected Optional<Enum_Server> getServerType() {

        return Optional.ofNullable(this.endpoint.getServer());
    }

    /**
     * Executes the REST operation, records its duration and flushes the logger unless the operation was cancelled or
     * the logger was replaced.
     */
    public final void execute() {

        // The duration is recorded in the finally block, so failed and cancelled runs are timed as
        // well.
        final long t1 = System.currentTimeMillis();

        try {

            this.getLogger().log("RESTOperation, processing started...");

            this.doExecute();

        } finally {

            final long t2 = System.currentTimeMillis();
            final long delta = t2 - t1;

            StatusTracker.recordOperationDuration(this.describe(), delta);

            // A replaced logger is flushed by whoever supplied it, not here.
            if (!this.cancelled && !this.loggerReplaced) {

                this.getLogger().flush();
            }
        }
    }

    String describe() {

        // Stays null if the endpoint is absent or reading its title or URL throws; the descriptor
        // alone is used then.
        String endpointDescriptor = null;

        try {

            if (endpoint != null) {

                // The title is preferred, falling back to the URL when the title is blank.
                endpointDescriptor = StringUtils.defaultIfBlank(endpoint.getTitle(), endpoint.getUrl());
            }

        } catch (final Exception e) {

            ExceptionLogger.log(e);
        }

        // String.valueOf keeps a null descriptor from throwing here.
        return endpointDescriptor != null ? this.getDescriptor() + " @ " + endpointDescriptor : String.valueOf(this.getDescriptor());
    }

    public void cancel() {

        this.cancelled = true;
    }

    protected List<NvParameter> toParameters(final Map<String, String> params) {

        final List<NvParameter> urlParams = new ArrayList<>();

        for (final Map.Entry<String, String> entry : params.entrySet()) {

            // Parameters keep the iteration order of the given map.
            final NvParameter urlParam = NvParameters.of(entry.getKey(), entry.getValue());
            urlParams.add(urlParam);
        }

        return urlParams;
    }

    /**
     * The character set used to set up the endpoint URL.
     *
     * @return The CharacterSet responsible
     */
    private static CharacterSet charset() {

        return CharacterSet.UTF_8;
    }

    /**
     * Further manipulates the response bytes.
     * <p>
     * Override if necessary.
     *
     * @param bytes
     *            the bytes
     * @return the (modified) bytes
     */
    protected byte[] processBytes(final byte[] bytes) {

        return bytes;
    }

    protected void doExecute() {

        this.performRequest();
    }

    /**
     * Looks up the service info registered for the URL of the endpoint.
     *
     * @return the {@link ServiceInfo} if one has been registered for the endpoint
     */
    protected Optional<ServiceInfo> findServiceInfo() {

        // The endpoint URL is normalised first so that differently written URLs of the same
        // service find the same registry entry.
        return ServiceRegistry.find(ServiceUrls.normalize(this.getEndpoint().getUrl())).map(LookupResult::getValue);

    }

    /**
     * The technical details of this method are as follows:
     *
     * <ol>
     * <li>query the current {@link ACommRest} instance</li>
     * <li>set up the http method</li>
     * <li>set up the endpoint rest url including the http headers and the session cookie, if set</li>
     * <li>set up and fire the {@link BaseRequest}</li>
     * <li>check for errors</li>
     * <li>pass the response content to the {@link ACommRest} instance and parse the specific response properties</li>
     * </ol>
     */
    protected void performRequest() {

        try {

            this.getLogger().log("RESTOperation, fetching ACommRest instance...");

            final ACommRest<? extends Type_Request_Base, ? extends Type_Response_Base, ?> rest = this.createRest();

            this.getLogger().log("RESTOperation, got ACommRest instance (" + rest + "), setting up rest endpoint URL ("
                    + rest.getEndpointURL() + ")...");

            final UrlWorker urlWorker = UrlWorkerFactory.INSTANCE.create(rest.getEndpointURL(), charset());
            final HttpMethod hkMethod = HttpMethod.valueOf(rest.getEMethod().name());

            this.getLogger().log("RESTOperation, got rest endpoint URL, fetching request parameters...");

            /*
             * the service authentication, if any, adds its parameters to the request parameters.
             */
            final List<NvParameter> urlParams = this.toParameters(rest.getRequestParams());

            // Authentication parameters are added in place to the same list passed to the request,
            // so they must be applied before the request is created.
            this.findServiceInfo().flatMap(ServiceInfo::getAuthentication).ifPresent(authority -> authority.applyTo(urlParams));

            this.getLogger().log("RESTOperation, got request parameters, fetching request headers...");

            // A set, so identical header parameters collapse into one.
            final Collection<HttpHeaderParameter> httpHeaderParams = new HashSet<>();

            for (final Map.Entry<? extends IHttpHeader, String> entry : rest.getRequestHeaders().entrySet()) {

                final HttpHeaderParameter param = HttpHeaderParameter.of(entry.getKey(), entry.getValue());
                httpHeaderParams.add(param);
            }

            // A blank session cookie is left out instead of sending an empty Cookie header.
            if (StringUtils.isNotBlank(this.sessionCookie)) {

                final HttpHeaderParameter sessionCookieParam = HttpHeaderParameter.of(EHttpRequestHeader.COOKIE, this.sessionCookie);
                httpHeaderParams.add(sessionCookieParam);
            }

            this.getLogger().log("RESTOperation, setting up JSONRequest...");
            final BaseRequest request;

            // Multipart content is sent only with POST; a multipart flag on any other method falls
            // back to a plain request.
            if (rest.isMultipartRequest() && rest.getEMethod() == EHTTPMethod.POST) {

                request = this.createMultipartRequest(urlWorker, hkMethod, urlParams, httpHeaderParams, rest.getMultiPartContent());

            } else {

                request = this.createRequest(urlWorker, hkMethod, urlParams, httpHeaderParams);
            }

            this.getLogger().log("RESTOperation, got JSONRequest, passing request to UrlCommunicator...");

            final AUrlResponse response = urlCommunicator.send(request, AUrlResponse.RESPONSE_TYPE.JSON);

            // The cookie is saved before the error check, so it is available even when the
            // response is an error.
            this.responseCookie = response.getCookie();

            if (response.containsError()) {

                this.handleErrorResponse(request, response);
            }

            this.getLogger().log("RESTOperation, got URLResponse, casting to JSONResponse...");

            // Relies on the JSON response type requested from the communicator; any other response
            // class fails this cast and ends in handleException.
            final JsonResponse jsonResponse = (JsonResponse) response;

            this.getLogger().log("RESTOperation, got JSONResponse, handling response in ACommRest instance (" + rest + ")...");

            // getBytes() without an argument uses the platform default charset, not the UTF-8 used
            // for the URL.
            byte[] responseBytes = jsonResponse.getContent().getBytes();

            responseBytes = processBytes(responseBytes);

            rest.handleResponse(JsonMappers.getDefault(), responseBytes);

            this.getLogger().log("RESTOperation, checking for response error...");

            // An HTTP success can still carry an ArcGIS error object in its body, which is checked
            // here after parsing.
            if (rest.getResponseREST().getError() == null) {

                this.handleSuccess();

            } else {

                this.handleRestError(rest);
            }

        } catch (final Exception e) {

            // All exceptions, including the RestError thrown above, are converted by the factory
            // and rethrown, so callers always receive a RestError.
            this.handleException(e);

        } finally {

            this.getLogger().log("RESTOperation, processing complete.");
        }
    }

    private void handleSuccess() {

        this.getLogger().log("RESTOperation, no error found in response, processing specific response properties...");

        this.parseResponse();

        this.getLogger().log("RESTOperation, specific response properties have been parsed...");
    }

    private void handleRestError(final ACommRest<? extends Type_Request_Base, ? extends Type_Response_Base, ?> rest) {

        this.getLogger().log("RESTOperation, found error in response, trying to parse specific error code from response...");

        final String message = rest.getResponseREST().getError().getMessage();
        final List<ECodeAgsRest> possibleCodes = ECodeAgsRest.getPossibleCodes(rest.getResponseREST().getError());

        final String possibleCodesText = StringUtil.concatCommaWithBrackets(possibleCodes.toArray());

        this.getLogger().log("RESTOperation, got error code (" + possibleCodesText + "), wrapping code in RESTException which will be " +
                "thrown subsequently...");

        throw RestErrorFactory.forRestError("failed to process REST operation (message: " + message + ", possible error codes: " + possibleCodesText +
                ")", possibleCodes);
    }

    protected void handleException(final Throwable t) {

        final RestError re = RestErrorFactory.forFailure(this, t);

        this.logFailure(re);

        throw re;
    }

    protected void logFailure(final RestError re) {

        // Cancellations are expected, so they neither mark the log as failed nor write the
        // message.
        if (!(re instanceof RestCancelledError)) {

            this.getLogger().markFailed();
            this.getLogger().log(TextTruncator.truncate(re.getMessage()));
        }
    }

    public String getResponseCookie() {
        return this.responseCookie;
    }

    /**
     * Checks if a session cookie has been set.
     *
     * @return Indicates whether a session cookie is set.
     */
    protected boolean hasSessionCookie() {

        return StringUtils.isNotBlank(this.sessionCookie);
    }

    /**
     * Query method for the static JSON connectors for this operation.
     *
     * @return The static connector configuration for this operation.
     */
    protected ConnectionConfig createConnectionConfig() {

        // The connection key comes from the operation descriptor, so operations with different
        // descriptors may use different connector settings.
        final ConnectionConfig connectionConfig = ConnectionConfig.of(ConnectorType.CONNECTOR_JSON, this.getDescriptor().getConnectionKey());

        return connectionConfig;
    }

    /**
     * Protected method for creating the request.
     *
     * @param urlWorker
     *            the url worker
     * @param requestMethod
     *            the method
     * @param parameters
     *            the http request parameters
     * @param headerProperties
     *            the headers
     * @return The new request instance
     */
    protected final BaseRequest createRequest(
            final UrlWorker urlWorker,
            final HttpMethod requestMethod,
            final List<NvParameter> parameters,
            final Collection<HttpHeaderParameter> headerProperties
    ) {

        final ConnectionConfig connectionConfig = this.createConnectionConfig();

        final BaseRequest request = new BaseRequest(urlWorker) {

            @Override
            public HttpMethod getRequestMethod() {
                return requestMethod;
            }

            @Override
            protected List<NvParameter> getParameters() {
                return parameters;
            }

            @Override
            public ConnectionConfig getConnectionConfig() {
                return connectionConfig;
            }
        };

        // Headers the base request already has are kept; duplicates from the given set are
        // ignored.
        request.addHttpHeaderParametersIgnoreIfExists(headerProperties);

        return request;
    }

    /**
     * Creates a new Multipart Request
     *
     * @param urlWorker
     *            the url worker
     * @param requestMethod
     *            the method
     * @param parameters
     *            the http request parameters
     * @param headerProperties
     *            the headers
     * @param multiPartContents
     *            the multi part contents
     * @return The new multi-part request instance
     */
    protected BaseRequest createMultipartRequest(
            final UrlWorker urlWorker,
            final HttpMethod requestMethod,
            final List<NvParameter> parameters,
            final Collection<HttpHeaderParameter> headerProperties,
            final List<ACommRest.IMultiPartContent> multiPartContents
    ) {

        return new MultipartRequest(urlWorker, requestMethod, parameters, headerProperties, multiPartContents);
    }

    /**
     * Obtains a default output logger for this particular operation.
     *
     * @return The operation's default logger.
     */
    public TextTruncator getLogger() {

        // Created lazily and reset to the default state, so a logger supplied earlier through
        // setLogger is kept until then.
        if (this.logger == null) {

            this.loggerReplaced = false;
            this.logger = new TextTruncator(String.format("REST operation '%s' on %s", this.getDescriptor(), this.getEndpoint()),
                    Logs.GEOSERVER);
        }

        return this.logger;
    }

    public void setLogger(final TextTruncator logger) {

        // Marking the logger as replaced stops execute() from flushing it.
        this.loggerReplaced = true;
        this.logger = logger;
    }
}

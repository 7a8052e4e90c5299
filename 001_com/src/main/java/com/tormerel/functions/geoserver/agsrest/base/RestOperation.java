package com.tormerel.functions.geoserver.agsrest.base;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.beans.comm.Type_Request_Base;
import com.tormerel.comm.beans.comm.Type_Response_Base;
import com.tormerel.comm.util.ECodeAGSRest;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.json.JsonResponse;
import com.tormerel.core.util.json.ParameterizedRequest;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.net.UrlCommunicator;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.core.util.net.http.HttpHeaderParameter;
import com.tormerel.core.util.net.parse.RequestMethod;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.ResponseCode;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.geoserver.ServiceSettings;
import com.tormerel.functions.geoserver.agsrest.base.exception.AgsRestException;
import com.tormerel.functions.geoserver.agsrest.base.exception.ExceptionFactory;
import com.tormerel.functions.geoserver.agsrest.base.exception.TokenRequiredException;
import com.tormerel.util.EHTTPMethod;
import com.tormerel.util.EHttpRequestHeader;
import com.tormerel.util.IHttpHeader;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * provides base functionality for concrete REST operations (i.e. the client side implementation of the
 * GeoServer REST API operations, e.g. REST init service)
 * this class serves as a abstract template class for implementing REST operations, i.e. it provides shared
 * functionality/default implementations as well as abstract methods which have to be implemented by
 * concrete sub class implementations
 * 
 * @param <C>
 *            ACommREST instance that prepresents the GeoServer service in JSON bean(s)
 */
public abstract class RestOperation<C extends ACommREST<? extends Type_Request_Base, ? extends Type_Response_Base, ?>> {

	/**
	 * Fixed at construction and also used in the default logger title, so every log line of this
	 * operation names the same service.
	 */
	private final ServiceSettings<?>	service;
	/**
	 * Created lazily by getLogger() unless a caller supplies one through setLogger().
	 */
	private TimedAction					logger;
	/**
	 * True only after setLogger(); execute() then skips report() and leaves reporting to whoever
	 * owns the shared logger.
	 */
	private boolean						loggerOverridden;

	/**
	 * Only stops the final report in execute(). It does not stop a request that is already
	 * running.
	 */
	private boolean						cancelled;
	/**
	 * Stays null until a URL response arrives. It is also set when that response carries an error.
	 */
	private String						responseCookie;
	/**
	 * Sent as a Cookie header only when it is not blank; null or whitespace sends no header.
	 */
	private String						cookie;

	protected RestOperation(final ServiceSettings<?> service) {
		this.service = service;
	}

	protected RestOperation(final ServiceSettings<?> service, final String cookie) {
		this.service = service;
		this.cookie = cookie;
	}

	protected abstract C createRest();

	/**
	 * determines the operation type for this REST call
	 * 
	 * @return REST operation type
	 */
	protected abstract RestOperationKind getOperationType();

	/**
	 * parses the specific response properties of a response without errors
	 */
	protected abstract void parseResponse();

	/**
	 * logs the error contained in the specified URL response and throws an exception describing it
	 * 
	 * @param request
	 *            used parameterized URL request
	 * @param response
	 *            URL response to handle
	 */
	protected void handleUrlError(final ParameterizedRequest request, final AUrlResponse response) {

		// Built from the response code number and constant name, e.g. 401 with UNAUTHORIZED gives
		// "401 (UNAUTHORIZED)".
		final String respText = String.format("%s (%s)", Integer.valueOf(response.getResponseCode().getCode()),
				response.getResponseCode().name());
		final String reqUrl = request.getUrlWorker().getUrl();
		String message = String.format("RESTOperation, got URLResponse, contains an ERROR "
				+ ":: code: %s :: message: %s :: URL: %s", respText, response.getErrorMessage(), reqUrl);

		// The password hint is appended only for UNAUTHORIZED; every other error code keeps the
		// plain message.
		if (response.getResponseCode() == ResponseCode.UNAUTHORIZED) {

			message += " :: possible you use a deprecated Cryptographic Algorithm for your Password "
					+ ":: in this case please re-enter your Passwords for the respective Service Connections "
					+ "by using the WebOffice Author.";
		}

		getLogger().log(message);
		// Always throws. Inside executeRequest() the catch block catches it and passes it through
		// handleException() again.
		throw ExceptionFactory.fromAgsResponse(message, respText, response.getErrorMessage(), reqUrl);
	}

	public ServiceSettings<?> getService() {
		return service;
	}

	/**
	 * executes the rest operation
	 */
	public final void execute() {

		// The report in the finally block runs even when executeRequest() throws.
		try {
			getLogger().log("RESTOperation, processing started...");
			executeRequest();

		} finally {
			// Skipped when the operation was cancelled or an external logger was set.
			if (!cancelled && !loggerOverridden) {
				getLogger().report();
			}
		}
	}

	/**
	 * cancels the operation
	 */
	public void cancel() {
		cancelled = true;
	}

	/**
	 * builds the encoded request parameters from the specified map
	 * 
	 * @return request parameters
	 */
	protected List<Parameter2> buildRequestParams(final Map<String, String> params) throws Throwable {

		final List<Parameter2> res = new ArrayList<>();

		// Parameters come out in the map's iteration order, and each name and value is encoded
		// separately.
		for (final String e : params.keySet()) {
			res.add(UrlUtils.createEncodedRequest(e, params.get(e)));
		}

		return res;
	}

	/**
	 * The endpoint URL is parsed with this encoding.
	 */
	public static TextEncoding getEncoding() {
		return TextEncoding.UTF_8;
	}

	/**
	 * optional pre-processing of the response in byte array form prior before the final string representation
	 * is send further to the abstract rest and it's json mapping
	 * 
	 * @param bytes
	 *            original response data in bytes
	 * 
	 * @return pre-processed response data in bytes
	 */
	protected byte[] preprocessBytes(final byte[] bytes) throws Throwable {
		return bytes;
	}

	protected void executeRequest() {

		C rest = null;

		try {

			getLogger().log("RESTOperation, fetching ACommRest instance...");
			rest = createRest();

			getLogger().log(
					"RESTOperation, got ACommRest instance (" + rest + "), setting up rest endpoint URL ("
							+ rest.getEndpointURL() + ")...");
			final Url url = UrlFactory.INSTANCE.parseUrl(rest.getEndpointURL(), getEncoding());
			// The HTTP method name must match a RequestMethod constant. Otherwise valueOf throws
			// IllegalArgumentException, which the catch block below turns into an
			// AgsRestException.
			final RequestMethod method = RequestMethod.valueOf(rest.getEMethod().name());

			getLogger().log("RESTOperation, got rest endpoint URL, fetching request parameters...");
			final List<Parameter2> params = buildRequestParams(rest.getRequestParams());

			getLogger().log("RESTOperation, got request parameters, fetching request headers...");
			// This is a set, so duplicate headers collapse by HttpHeaderParameter equality and
			// insertion order is not kept.
			final Collection<HttpHeaderParameter> headers = new HashSet<HttpHeaderParameter>();
			for (final Map.Entry<EHttpRequestHeader, String> en : rest.getRequestHeaders().entrySet()) {
				headers.add(HttpHeaderParameter.create(en.getKey(), en.getValue()));
			}

			// The cookie is added after the REST headers, so it joins the same set and follows the
			// same duplicate rule.
			if (StringUtils.isNotBlank(cookie)) {
				headers.add(HttpHeaderParameter.create(EHttpRequestHeader.COOKIE, cookie));
			}

			getLogger().log("RESTOperation, setting up JSONRequest...");
			ParameterizedRequest request = null;

			// Multipart content is sent only with POST; a multipart REST with another method falls
			// back to a plain request.
			if (rest.isMultipartRequest() && rest.getEMethod() == EHTTPMethod.POST) {
				request = createMultipartRequest(url, method, params, headers, rest.getMultiPartContent());
			} else {
				request = createRequest(url, method, params, headers);
			}

			getLogger().log("RESTOperation, got JSONRequest, passing request to UrlCommunicator...");
			final AUrlResponse response = UrlCommunicator.execute(request, AUrlResponse.RESPONSE_TYPE.JSON);
			// The cookie is captured before the error check, so getResponseCookie() also reflects
			// failed calls.
			responseCookie = response.getCookie();

			if (response.containsError()) {

				handleUrlError(request, response);

			} else {

				getLogger().log("RESTOperation, got URLResponse, casting to JSONResponse...");
				// Relies on the JSON response type requested above; any other response type fails
				// the cast and goes through handleException().
				final JsonResponse jResponse = (JsonResponse) response;

				getLogger().log(
						"RESTOperation, got JSONResponse, handling response in ACommRest instance (" + rest
								+ ")...");
				final byte[] bytes = preprocessBytes(jResponse.getContent().getBytes());
				// The REST instance parses the possibly preprocessed bytes; subclasses may change
				// them in preprocessBytes().
				rest.handleResponse(RestContext.getInstance(), bytes);

				getLogger().log("RESTOperation, checking for response error...");
				// A null error means success and triggers subclass parsing. Any error object
				// throws instead, so parseResponse() never sees a failed response.
				if (rest.getResponseREST().getError() == null) {
					processResponse();

				} else {
					handleResponseError(rest);
				}
			}

		} catch (final Throwable t) {
			// Every failure, including the exceptions thrown on purpose above, ends here.
			// handleException() rethrows, so this method never returns normally after a failure.
			handleException(t);

		} finally {
			// Logged on both success and failure paths.
			getLogger().log("RESTOperation, processing complete.");
		}
	}

	/**
	 * processes the response without errors
	 */
	private void processResponse() {

		getLogger().log("RESTOperation, no error found in response, processing specific response properties...");
		parseResponse();

		getLogger().log("RESTOperation, specific response properties have been parsed...");
	}

	/**
	 * produces an failed operation exception based on the present error in the response
	 * 
	 * @param rest
	 *            REST instance with a response that contains an error
	 */
	private void handleResponseError(
			final ACommREST<? extends Type_Request_Base, ? extends Type_Response_Base, ?> rest) {

		getLogger().log(
				"RESTOperation, found error in response, trying to parse specific error code from response...");

		final String msg = rest.getResponseREST().getError().getMessage();
		final List<ECodeAGSRest> codes = ECodeAGSRest.getPossibleCodes(rest.getResponseREST().getError());
		// Several possible codes may match one error, and all of them go into the message and the
		// exception.
		final String code = StringUtil.concatCommaWithBrackets(codes.toArray());

		getLogger().log(
				"RESTOperation, got error code (" + code + "), wrapping code in RESTException "
						+ "which will be thrown subsequently...");
		throw ExceptionFactory.create("failed to process REST operation (message: " + msg
				+ ", possible error codes: " + code + ")", codes);
	}

	/**
	 * handles the exception based on it's type in the process of producing an concrete and thorough exception
	 * implementation for later context based exception management
	 * 
	 * @param ex
	 *            exception while the REST operation has been executed
	 */
	protected void handleException(final Throwable ex) {
		// Exceptions already thrown by ExceptionFactory pass through here too, so fromException
		// receives both wrapped and raw throwables.
		final AgsRestException agsEx = ExceptionFactory.fromException(this, ex);
		reportFailure(agsEx);
		throw agsEx;
	}

	/**
	 * raises the log level of the operation's logger unless a token is required
	 * 
	 * @param agsEx
	 *            exception to be reported
	 */
	protected void reportFailure(final AgsRestException agsEx) {

		// A token-required failure leaves the log level unchanged; all other failures raise it to
		// info.
		if (!(agsEx instanceof TokenRequiredException)) {
			getLogger().setInfoLevel();
		}
	}

	public String getResponseCookie() {
		return responseCookie;
	}

	protected boolean hasCookie() {
		return StringUtils.isNotBlank(cookie);
	}

	protected ConnectionConfig createConnectionConfig() {
		// The timeout level comes from the operation kind, so changing an enum constant changes
		// the timeout of every request of that kind.
		return ConnectionConfig.of(ConnectorType.CONNECTOR_JSON, getOperationType().getConnectionLevel());
	}

	protected final ParameterizedRequest createRequest(final Url url, final RequestMethod requestMethod,
			final List<Parameter2> parameters, final Collection<HttpHeaderParameter> headers) {

		ParameterizedRequest retVal;
		final ConnectionConfig connectionConfig = createConnectionConfig();

		retVal = new ParameterizedRequest(url) {

			@Override
			public RequestMethod getRequestMethod() {
				return requestMethod;
			}

			@Override
			protected List<Parameter2> getParameters() {
				return parameters;
			}

			@Override
			public ConnectionConfig getConnectionConfig() {
				return connectionConfig;
			}
		};

		// Headers that the request already defines win; entries from the collection with the same
		// header are ignored.
		retVal.addHttpHeaderParametersIgnoreIfExists(headers);

		return retVal;
	}

	protected ParameterizedRequest createMultipartRequest(final Url url, final RequestMethod requestMethod,
			final List<Parameter2> parameters, final Collection<HttpHeaderParameter> headers,
			final List<ACommREST.IMultiPartContent> multiPartContents) {

		return new MultiPartUploadOperation(url, requestMethod, parameters, headers, multiPartContents);
	}

	public TimedAction getLogger() {

		// On first use this calls getOperationType(), so a subclass must be able to answer it at
		// that point. Passing null to setLogger() makes this create a new logger and clears the
		// override flag.
		if (logger == null) {
			loggerOverridden = false;
			logger = new TimedAction(String.format("REST operation '%s' on %s", getOperationType(), getService()),
					Logs.GEOSERVER);
		}

		return logger;
	}

	public void setLogger(final TimedAction logger) {
		this.loggerOverridden = true;
		this.logger = logger;
	}
}

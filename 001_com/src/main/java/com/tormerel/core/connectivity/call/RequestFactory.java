package com.tormerel.core.connectivity.call;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.client.HttpClientUtil;
import com.tormerel.core.connectivity.NamedOption;
import com.tormerel.core.controller.EInternalRequestAttribute;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.controller.PARAM_CLIENT_SIDE;
import com.tormerel.core.controller.RequestRoute;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.ParameterValueType;
import com.tormerel.functions.impl.tool.EToolGroup;
import com.tormerel.functions.impl.tool.TOOL;

/**
 * Creates a {@link CallParameters} instance on base of the HttpServletRequest.
 *
 */
public class RequestFactory {

	private RequestFactory() {
		// prevent instantiation
	}

	/**
	 * Creates a {@link CallParameters} from the http servlet request.
	 *
	 * @param httpRequest Request to create a {@link CallParameters} from (must
	 *                    not be null)
	 * @return CallParameters created from the given http request, or the ones stored in the session
	 * (possibly <code>null</code>) if the request has already been processed.
	 * @throws IllegalArgumentException if the <code>httpRequest</code> is null
	 */
	public static CallParameters create(final IHttpRequestWrapper httpRequest) {
		// Fails at once instead of reading parameters from a null request.
		if (null == httpRequest) {
			throw ThrowableUtil.create("HTTP request parameter cannot be null here!", new IllegalArgumentException());
		}

		final CallParameters storedRequest = ExternalCallSession.getCurrent();
		// A timestamp attribute marks a request that was already processed, so the session copy is
		// returned as is, possibly null.
		if (!Objects.isVoid(httpRequest.getAttributeValue(EInternalRequestAttribute.timestamp))) {
			return storedRequest;
		}
		// Set before parsing, so a later call for the same request returns at the check above.
		httpRequest.setAttributeCurrentTimestamp();
		final CallParameters request = new CallParameters(RequestRoute.fromServletPath(httpRequest));
		for (PARAM param : PARAM.values()) {
			try {
				final Object value = readParameter(param, httpRequest);
				request.setParameter(param, value);
			} catch (UncheckedException ex) {
				request.recordError(param, ex);
			}
		}

		TOOL tool = request.getTool();
		if ((tool != null) && (tool.getGroup() == EToolGroup.WEB_INTEGRATION)) {
			// Web integration tools keep the query string with the known parameters taken out.
			request.setEncoding(HttpClientUtil.getModifiedQueryString(httpRequest.getServletRequest(), null, PARAM.values()));
		}
		if (Objects.isVoid(request.getProject())) {
			// The project falls back to the request attribute when no project parameter was given.
			request.setParameter(PARAM.project, httpRequest.getAttributeValue(EInternalRequestAttribute.project));
		}

		// parse the optional parameters from the client side
		for (PARAM_CLIENT_SIDE param : PARAM_CLIENT_SIDE.values()) {
			try {
				final Object value = readParameter(param, httpRequest);
				if (value != null) {
					request.setClientSideParameter(param, value);
				}
			} catch (UncheckedException ex) {
				// Bad client-side values are logged and skipped; they never fail the request.
				ThrowableUtil.createWithLogCode("Unexpected value of the client side parameter " + param.toString(), ex, LOG_ERROR_CODE.FAILOVER).log();
			}
		}
		// Within one session the first call's parameters are kept and later calls are merged into
		// them.
		if (storedRequest != null) {
			// if there is a stored request, the current one is merged into it
			storedRequest.merge(request);
			return storedRequest;
		} else {
			ExternalCallSession.store(request);
			return request;
		}
	}

	/**
	 * Reads the value of a <code>parameter</code> (see <code>parameter.type</code>) from the request.
	 *
	 * @param parameter   parameter to read
	 * @param httpRequest request to extract the parameter from
	 * @return parameter value (instance type depends of parametertype - see {@link NamedOption#getType})
	 */
	private static <T extends Enum<T> & NamedOption<T>> Object readParameter(final T parameter,
	                                                                         final IHttpRequestWrapper httpRequest) {
		// Parameters that allow postfixes return every matching entry instead of one value.
		if (parameter.isPostfixAllowed()) {
			return httpRequest.getAllParameters(parameter);
		}

		final ParameterValueType parameterType = parameter.getType();
		switch (parameterType) {
			case DOUBLE:
			case INTEGER:
			case BOOLEAN:
				// Only numeric and boolean types are parsed; all other types stay raw strings.
				return parameterType.parse(httpRequest.getParameterValueCaseInsensitive(parameter));
			default:
				return httpRequest.getParameterValueCaseInsensitive(parameter);
		}
	}
}

/*
 * Unchecked exception for a request parameter that has two values. Its message names the parameter
 * and the request's Referer, and it carries a client error code with both values.
 */
package com.tormerel.core.util.http.servlet;

import com.tormerel.core.connectivity.NamedOption;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

/**
 * This exception indicates that an HTTP parameter with a specific name has two values in the HTTP request.
 */
class HttpParameterDuplicateException extends UncheckedException {

	private static final long serialVersionUID7 = 6118973338300112757L;

	public <T extends Enum<T> & NamedOption<T>> HttpParameterDuplicateException(IHttpRequestWrapper requestWrapper, T name, Object value1, Object value2)
	{
		// There is no cause. The extra arguments after the error code are the enum constant's name
		// and the two conflicting values, in that order.
		super(buildMessage(requestWrapper, name), null, CLIENT_ERROR_CODE.HTTP_PARAMETER_DEFINED_TWICE, name.name(), value1, value2);
	}

	private static <T extends Enum<T> & NamedOption<T>> String buildMessage(IHttpRequestWrapper requestWrapper, T name) {
		// HttpReferer turns a blank or absent Referer into "(HttpReferer=missing)", so the message
		// is always complete.
		return String.format("The parameter %s has multiple values in the request %s.", //
				name.toString(), //
				new HttpReferer(requestWrapper.getReferer()));
	}

}

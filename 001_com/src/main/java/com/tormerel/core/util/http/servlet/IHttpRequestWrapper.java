package com.tormerel.core.util.http.servlet;

import com.tormerel.core.connectivity.NamedOption;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.sessionmanagement.SessionState;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.util.IHttpHeader;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import javax.servlet.http.HttpServletRequest;

public interface IHttpRequestWrapper {

	/**
	 * Returns the wrapped servlet request.
	 */
	HttpServletRequest getServletRequest();

	/**
	 * Returns the servlet path of the <em>current</em> request.
	 */
	String getServletPath();

	/**
	 * Path under which the web application is deployed, as seen by the servlet container.
	 */
	String getContextPath();

	String getBaseUrl();

	String getQueryString();

	SessionState getRequestedWebsessionId();

	/** The value of HTTP header "Referer". */
	String getReferer();

	/**
	 * Empty when the request carries no REST API key.
	 */
	Optional<String> getRestApiKey();

	/**
	 * Websession of the current request; compare with getRequestedWebsessionId, which reflects
	 * what the client asked for.
	 */
	SessionState getWebsessionId();

	String getIpAddress();

	String getAuthType();

	List<Locale> getLocales();

	TextEncoding getEncoding();

	boolean isPost();

	/**
	 * Returns the wrapper of the servlet session.
	 *
	 * Creates the session if not exists yet.
	 */
	HttpSessionWrapper getOrCreateServletSessionWrapper();

	String getHeaderValue(IHttpHeader header);

	String getHeaderValue(String header);

	/**
	 * Gets the value of the attribute with the specified {@link GlobalNameProvider}.
	 */
	String getAttributeValue(GlobalNameProvider internalGlobalName);

	int getSessionTimeoutInSeconds();

	/**
	 * Parameters that pass the XSS check chosen per parameter name; a parameter whose name or
	 * value matches is left out.
	 */
	Iterator<HttpParam> getSafeParameters();

	/**
	 * Returns the same set of parameters as offered by {@link #getSafeParameters()}, but with more lenient XSS check.
	 * The method should only be used for generating JavaScript variables.
	 */
	Iterator<HttpParam> getSafeParametersForJavaScript();

	/**
	 * Parameters that fail the per-name XSS check; together with getSafeParameters this covers
	 * every request parameter exactly once.
	 */
	Iterator<HttpParam> getUnsafeParameters();

	/**
	 * This is the most precise method for acquiring the parameters - it returns an object that represents not only the
	 * name, but also both encoded and raw value of the HTTP parameter.
	 */
	<T extends Enum<T> & NamedOption<T>> HttpParam getParameter(T name);

	/**
	 * Same as {@link #getParameter}, except the parameter name is matched case-insensitively. For this reason, the
	 * caller of this method should keep in mind the risk of matching a wrong parameter.
	 */
	<T extends Enum<T> & NamedOption<T>> Optional<HttpParam> getParameterCaseInsensitive(T name);

	<T extends Enum<T> & NamedOption<T>> List<Parameter2> getAllParameters(T name);

	<T extends Enum<T> & NamedOption<T>> String getParameterValue(T name);

	/**
	 * Returns the value of the parameter, matching the parameter name case-insensitively.
	 */
	<T extends Enum<T> & NamedOption<T>> String getParameterValueCaseInsensitive(T name);

	/**
	 * Gets the parameter with the given name, also checking for the possibility of the parameter being unsafe.
	 */
	<T extends Enum<T> & NamedOption<T>> String getSafeParameterValueOrNull(T name, ParameterValueType parameterType);

	/**
	 * Stores the current time as a request attribute.
	 */
	void setAttributeCurrentTimestamp();

	void setSessionTimeoutInSeconds(int i);

	/**
	 * Checks the current servlet session to determine if it contains a valid admin session.
	 */
	void checkForValidAdminSessionOrThrowException();

	/**
	 * Throws an exception if there is an unsafe HTTP parameter.
	 */
	void throwExceptionIfAnyUnsafeXssParameterIsPresent();

	/**
	 * Destroys the existing websession and opens a new one.
	 */
	void invalidateWebSessionAndCreateNewOne();

	/**
	 * True when the servlet session was created during this request.
	 */
	boolean hasNewSession();
}

/*
 * Takes all parameters of the wrapped servlet request into HttpParam objects when it is built, and
 * also builds a query-like text of every name=value pair for toString. Lookups by enum name split
 * that list with XssChecks into safe and unsafe parameters. getParameters prefers safe matches and
 * uses unsafe ones only when no safe one matches. Whether a name must match exactly or only as a
 * prefix depends on the constant's isPostfixAllowed.
 */
package com.tormerel.core.util.http.servlet;

import com.tormerel.core.connectivity.NamedOption;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 * Representation of HTTP parameters from the {@link HttpServletRequest} object.
 */
class HttpParameters {

	private final IHttpRequestWrapper wrapper;
	private final List<HttpParam> params;
	private final String query;

	private HttpParameters(IHttpRequestWrapper wrapper) {
		this.wrapper = wrapper;
		Enumeration<?> names = this.wrapper.getServletRequest().getParameterNames();

		this.params = new ArrayList<>();
		StringBuilder sb = new StringBuilder();

		while (names.hasMoreElements()) {
			String name = names.nextElement().toString();
			String[] values = this.wrapper.getServletRequest().getParameterValues(name);

			HttpParam param = new HttpParam(name, values);
			params.add(param);

			for (String v : param.getRawValues()) {
				// Each value adds "name=value&", so the text keeps a trailing separator; a=1 and
				// a=2 give "a=1&a=2&".
				sb.append(name).append("=").append(v).append("&");
			}
		}
		this.query = sb.toString();
	}

	static HttpParameters of(IHttpRequestWrapper wrapper) {
		return new HttpParameters(wrapper);
	}

	/**
	 * Each call streams the stored list again and returns a new single-use iterator, so callers
	 * needing two passes must call again.
	 */
	public Iterator<HttpParam> getSafeParameters() {
		return params.stream() //
				.filter(XssChecks::isSafe) //
				.iterator();
	}

	public Iterator<HttpParam> getSafeParametersForJavaScript() {
		return params.stream() //
				.filter(XssChecks::isLenientSafe) //
				.iterator();
	}

	Iterator<HttpParam> getUnsafeParameters() {
		return params.stream() //
				.filter(XssChecks::containsXss) //
				.iterator();
	}

	<T extends Enum<T> & NamedOption<T>> List<HttpParam> getParameters(T name, boolean caseSensitive) {
		// If any safe parameter matches, unsafe matches of the same name are not returned, even
		// when they exist.
		List<HttpParam> result = filterParameters(name, caseSensitive, getSafeParameters());
		if (result.isEmpty()) {
			result = filterParameters(name, caseSensitive, getUnsafeParameters());
		}
		return result;
	}

	<T extends Enum<T> & NamedOption<T>> List<Parameter2> getNameValuePairs(T name, boolean caseSensitive) {
		final List<Parameter2> result = new ArrayList<>();
		for (final HttpParam param : getParameters(name, caseSensitive)) {
			for (final String value : param.getDecodedValues()) {
				if (value != null) {
					result.add(new Parameter2(param.getName(), value));
				}
			}
		}
		return result;
	}

	/**
	 * Throws an exception (see {@link #throwXssException(HttpParam)}) if there is an unsafe HTTP parameter.
	 */
	void throwIfUnsafe() {
		// Only the first unsafe parameter found is reported.
		final Iterator<HttpParam> unsafeParameterIterator = getUnsafeParameters();
		if (unsafeParameterIterator.hasNext()) {
			throwXssException(unsafeParameterIterator.next());
		}
	}

	private static void throwXssException(HttpParam param) {
		throw ThrowableUtil.create(//
				String.format("Rejecting the HTTP parameter named '%s' which value '%s' contains possible XSS threat",
						param.getName(), param.getValue()), //
				null, //
				LOG_ERROR_CODE.INVALID_HTTP_PARAMETER);
	}

	<T extends Enum<T> & NamedOption<T>> boolean hasUnsafeParameter(T name) {
		// Matches the exact enum name case-insensitively, whatever isPostfixAllowed says.
		return params.stream() //
				.filter(param -> param.getName().equalsIgnoreCase(name.name())) //
				.anyMatch(XssChecks::containsXss);
	}

	private static <T extends Enum<T> & NamedOption<T>> List<HttpParam> filterParameters(T name, boolean caseSensitive, Iterator<HttpParam> parameterIterator) {

		String nameString = name.name();
		List<HttpParam> result = new ArrayList<>();
		// This Iterable hands out the same iterator each time, so it can be looped only once,
		// which is all this method does.
		final Iterable<HttpParam> iterable = () -> parameterIterator;

		for (HttpParam param : iterable) {

			if (name.isPostfixAllowed()) {
				if (param.getName().startsWith(nameString) || !caseSensitive && param.getName().toLowerCase().startsWith(nameString.toLowerCase())) {
					// A name of equal length is an exact match and is always kept; only longer
					// names need the prefix check.
					if (nameString.length() < param.getName().length()) {
						boolean doesNamePrefixExist = false;
						// Skips a parameter that a longer constant of the same enum also prefixes.
						// With constants id and idx, the parameter idx1 is not returned for id,
						// because idx is longer and "idx1" starts with "idx".
						for (Enum<?> candidateName : name.getClass().getEnumConstants()) {
							if (isLongerPrefixMatch(candidateName, name, caseSensitive, param.getName())) {
								doesNamePrefixExist = true;
								break;
							}
						}
						if (doesNamePrefixExist) {
							continue;
						}
					}
				} else {
					continue;
				}
			} else {
				// Without postfix, the whole name must match, ignoring case only when
				// caseSensitive is false.
				if (caseSensitive ? !nameString.equals(param.getName()) : !nameString.equalsIgnoreCase(param.getName())) {
					continue;
				}
			}

			result.add(param);
		}

		return result;
	}

	private static <T extends Enum<T> & NamedOption<T>> boolean isLongerPrefixMatch(Enum<?> candidateName, T originalName, boolean caseSensitive, String paramName) {
		return candidateName != originalName //
				&& candidateName.name().length() > originalName.name().length() //
				&& (paramName.startsWith(candidateName.name())
						|| !caseSensitive && paramName.toLowerCase().startsWith(candidateName.name().toLowerCase()));
	}

	@Override
	public String toString() {
		// Gives the text built in the constructor, not the current state of the request.
		return query;
	}

}

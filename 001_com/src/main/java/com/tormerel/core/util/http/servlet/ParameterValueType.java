package com.tormerel.core.util.http.servlet;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;

/**
 * The values of this enumeration represent the types of values taken by HTTP parameter. The enumeration helps to
 * correctly convert the value given by user.
 *
 * @see IHttpRequestWrapper#getSafeParameterValueOrNull
 */
public enum ParameterValueType {

	STRING,

	ENUM,

	IDENTIFIER,

	CREDENTIAL,

	URL,

	BOOLEAN,

	DOUBLE,

	INTEGER;

	private static final String TRUE_VALUE = "true";

	private static final String FALSE_VALUE = "false";

	/**
	 * Converts a raw parameter string to this type; empty input and the literal "null" yield null,
	 * and so does an unparseable number.
	 */
	public Object parse(String rawValue) {

		if (Objects.isVoid(rawValue) || "null".equals(rawValue)) {
			return null;
		}

		try {
			switch (this) {
				case DOUBLE:
					return NumberParser.parseDouble(rawValue);
				case INTEGER:
					// Integer.valueOf rejects values outside the int range, for example
					// "2147483648", which then yields null.
					return Integer.valueOf(rawValue);
				case BOOLEAN:
					return parseBoolean(rawValue);
				default:
					// STRING, ENUM, IDENTIFIER, CREDENTIAL and URL are returned unchanged; only
					// numbers and booleans are converted.
					return rawValue;
			}
		} catch (NumberFormatException ex) {
			ThrowableUtil.logWarning(Logs.CONTROLLER, "raw value (" + rawValue + ") cannot be parsed as a number", ex);
		}
		return null;
	}

	/**
	 * Case-insensitive: "TRUE" gives Boolean.TRUE, while any other word such as "yes" gives null
	 * instead of false.
	 */
	private static Object parseBoolean(String rawValue) {
		if (TRUE_VALUE.equalsIgnoreCase(rawValue)) {
			return Boolean.TRUE;
		}
		if (FALSE_VALUE.equalsIgnoreCase(rawValue)) {
			return Boolean.FALSE;
		}
		return null;
	}
}

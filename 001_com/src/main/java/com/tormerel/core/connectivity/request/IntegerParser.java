package com.tormerel.core.connectivity.request;

import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.util.ErrorHandler2;

import java.math.BigDecimal;
import java.math.BigInteger;

/** 
 * This class handles the Parsing of parameters into big integers.
 */
public class IntegerParser {

	/* ========================================================
	 * Construction
	 * ========================================================
	 */

	/** 
	 * This is a utility class. No instantiation is allowed.
	 */
	private IntegerParser() { super(); }

	/* ========================================================
	 * Methods
	 * ========================================================
	 */

	/**
	 * The parameter value is parsed into a big integer
	 * @param parameter the parameter that should be parsed to a big integer
	 * @return the big integer parsed from the parameter's value
	 */
	public static BigInteger parseIntegerParameter(final Parameter2 parameter) {
		return parseInteger(parameter.getValue());
	}

	/** 
	 * Converts the string into a big integer by using big decimal as a fallback.
	 * @param value the string that needs converting
	 * @return the big integer representation of the string
	 */
	private static BigInteger parseIntegerFallback(final String value) {
		/*
		 * The value contains a floating point, try to plug the float into a Big Decimal first and then get the integer part. 
		 */
		return new BigDecimal(value).toBigInteger();
	}

	/**
	 * The string is parsed into a big integer; if that fails, the integer part of its decimal value is used.
	 * @param value the string that needs to be parsed into a big integer
	 * @return the big integer parsed from the value
	 */
	public static BigInteger parseInteger(final String value) {
		// Plain integer text is parsed directly. For example "42" gives 42.
		try {
			return new BigInteger(value);
		}
		catch (final NumberFormatException e) {
			// The failure is reported before the fallback, so every non-integer value such as
			// "12.7" also reaches the error handler.
			ErrorHandler2.handleThrowable(e);

			// The fallback truncates toward zero, so "12.7" gives 12 and "-3.9" gives -3. Text
			// that is not a decimal either throws NumberFormatException from here.
			return parseIntegerFallback(value);
		}
	}
}

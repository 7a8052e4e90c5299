/*
 * A non-negative int identifier with value equality. Construction goes through of, parse or
 * parseLeading. All three reject negative values, and both parsers turn bad or out-of-range text
 * into IllegalArgumentException. equals also matches objects of other types whose trimmed string
 * form parses to the same number.
 */
package com.tormerel.functions.geoserver.agsrest.layers.lookup;

import com.tormerel.core.util.L;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class NumericIdentifier implements com.tormerel.core.util.identifier.Identifier {

	/**
	 * parseLeading uses this to cut off everything after the first number.
	 */
	public static final String separator = ";";

	private final int value;


	private NumericIdentifier(final int value) {
		// This check also applies to parsed text, so "-3" fails here with the negative-number
		// message rather than the parse message.
		if (value < 0) {
			throw new IllegalArgumentException("argument cannot be a negative number");
		}
		this.value = value;
	}


	public static NumericIdentifier of(final int value) {
		return new NumericIdentifier(value);
	}


	@Override
	public String toString() {
		return String.valueOf(value);
	}


	@Override
	public int hashCode() {
		final HashCodeBuilder builder = new HashCodeBuilder();
		builder.append(value);
		return builder.toHashCode();
	}


	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		} else if (obj == null) {
			return false;
		} else if (getClass() != obj.getClass()) {
			// For example, identifier 7 equals the String " 7 " or any object whose toString trims
			// to "7". Text that does not parse counts as not equal.
			try {
				return value == Integer.valueOf(obj.toString()
												   .trim())
									   .intValue();
			} catch (final NumberFormatException e) {
				return false;
			}
		}
		final NumericIdentifier other = (NumericIdentifier) obj;
		return value == other.value;
	}


	public static NumericIdentifier parse(final String text) {
		if (StringUtils.isBlank(text)) {
			return null;
		}
		try {
			// Text beyond int range, such as "3000000000", throws NumberFormatException and ends
			// as IllegalArgumentException.
			final NumericIdentifier id = new NumericIdentifier(Integer.parseInt(text.trim()));
			return id;
		} catch (final NumberFormatException e) {
			L.handleThrowable(e);
			throw new IllegalArgumentException("Not valid feature identifier: " + text + ". Integer number expected!");
		}
	}


	public static NumericIdentifier parseLeading(final String text) {
		if (StringUtils.isBlank(text)) {
			return null;
		}

		// "12;34" gives 12, while ";5" leaves an empty first part, which fails to parse.
		final String value = text.split(NumericIdentifier.separator)[0].trim();

		try {
			final NumericIdentifier id = new NumericIdentifier(Integer.parseInt(value));
			return id;
		} catch (final NumberFormatException e) {
			L.handleThrowable(e);
			throw new IllegalArgumentException("Not valid feature identifier: " + value + ". Integer number expected!");
		}
	}

}

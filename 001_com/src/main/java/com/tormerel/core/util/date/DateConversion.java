package com.tormerel.core.util.date;

import com.tormerel.functions.format.Granularity;

import org.apache.commons.lang3.StringUtils;

/**
 * Converts date values given as text (configured values of date parameters) to the text a
 * service expects for a granularity.
 */
public final class DateConversion {

	private DateConversion() {
		// only static methods
	}

	/**
	 * Converts a date in the default pattern (yyyy-MM-dd) to the text of the granularity: with
	 * {@link Granularity#SECOND} the time of day (midnight) is appended. Blank values and values
	 * that stand for no date (wildcards, null) are returned unchanged.
	 *
	 * @throws com.tormerel.core.util.UncheckedException with DATE_FORMAT if the value is no date of
	 *         the default pattern
	 */
	public static String convert(final String value, final Granularity granularity) {
		// Wildcards and "null" pass through unchanged, so searches keep their meaning for "any
		// date".
		if (StringUtils.isBlank(value) || DateFormatter.isSpecialValue(value)) {
			return value;
		}
		final DateFormatter formatter = DateFormatter.getDefault();
		// The parsed date lies at midnight, so with seconds the result ends in " 00:00:00".
		return formatter.format(formatter.parse(value), granularity);
	}
}

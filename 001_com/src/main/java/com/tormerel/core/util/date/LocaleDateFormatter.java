package com.tormerel.core.util.date;

import com.tormerel.core.util.SupportedLocale;
import com.tormerel.functions.format.Granularity;

import java.text.DateFormat;
import java.util.Date;

/**
 * Formats dates in the form of a locale, e.g. for messages to the user.
 */
public final class LocaleDateFormatter {

	private LocaleDateFormatter() {
		// only static methods
	}

	/**
	 * The date in the short date form of the locale (always with a four-digit year), with the time
	 * of day when the granularity is seconds.
	 */
	public static String format(final SupportedLocale locale, final Date date, final Granularity granularity) {
		final String datePart = locale.getDateFormat().format(date);
		// Any granularity other than SECOND, null included, gives the date alone.
		if (granularity != Granularity.SECOND) {
			return datePart;
		}
		// A new instance is made per call, because DateFormat instances must not be used by
		// several threads at once.
		final DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM, locale.getLocale());
		return datePart + " " + timeFormat.format(date);
	}
}

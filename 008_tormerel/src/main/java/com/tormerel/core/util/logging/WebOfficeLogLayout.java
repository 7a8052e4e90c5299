package com.tormerel.core.util.logging;

import org.apache.log4j.PatternLayout;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Layout inserting a short prefix, derived from the logger name, between the
 * location information and the rest of the message.
 */
public class WebOfficeLogLayout extends LogLayout {
	private final PatternLayout prefixLayout;
	private final PatternLayout messageLayout;

	/**
	 * @param locationPattern   pattern for (optional) location information
	 * @param remainingPattern   pattern after the location information
	 */
	public WebOfficeLogLayout(final String locationPattern, final String remainingPattern, final String identifierPattern) {
		// The parent gets the concatenated pattern, while format() below uses the two halves
		// separately to put the prefix between them.
		super(locationPattern + remainingPattern, identifierPattern);

		prefixLayout = new PatternLayout(locationPattern);
		messageLayout = new PatternLayout(remainingPattern);
	}



	@Override
	public String format(LoggingEvent event) {
		// Produces location, then the two-letter prefix, a space, then the message; an unmatched
		// logger name yields "??".
		return prefixLayout.format(event) + LogPrefixes.prefixFor(event
				.getLoggerName()) + ' ' + messageLayout.format(event);
	}
}

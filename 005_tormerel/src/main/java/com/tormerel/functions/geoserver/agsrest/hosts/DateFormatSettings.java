package com.tormerel.functions.geoserver.agsrest.hosts;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Locale, title, description and the three formats of a host; every getter may return null until
 * configure has supplied values.
 */
public interface DateFormatSettings {

	/**
	 * Sets locale, title and description and derives the date, time and date
	 * time formats from the given date time format, if there is one
	 */
	public void configure(final Locale locale, final SimpleDateFormat dateTimeFormat, final String title,
			final String description);

	/**
	 * Returns the {@link Locale}
	 * 
	 * @return the {@link Locale}
	 */
	public Locale getLocale();

	/**
	 * Returns the title
	 * 
	 * @return the title
	 */
	public String getTitle();

	/**
	 * Returns the description
	 * 
	 * @return the description
	 */
	public String getDescription();

	/**
	 * Returns the {@link SimpleDateFormat} for a date. Here date should be
	 * interpreted as date not a date or time
	 * 
	 * @return the {@link SimpleDateFormat}
	 */
	public SimpleDateFormat getDateFormat();

	/**
	 * Returns the {@link SimpleDateFormat} for a time. Here time should be
	 * interpreted as time and not a date or time
	 * 
	 * @return the {@link SimpleDateFormat}
	 */
	public SimpleDateFormat getTimeFormat();

	/**
	 * Returns the {@link SimpleDateFormat} for a date and time. Here date
	 * should be interpreted as date and time and not a date or time
	 * 
	 * @return the {@link SimpleDateFormat}
	 */
	public SimpleDateFormat getDateTimeFormat();
}

/*
 * Holds a locale, a title, a description and three date formats derived from one date-time
 * pattern. Everything starts null until configure is called or another settings object is copied.
 */
package com.tormerel.functions.geoserver.agsrest.hosts;

import com.tormerel.core.util.datetime.TimeZoneConstants;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Default implementation of date format settings
 */
public class DefaultDateFormatSettings implements DateFormatSettings {

	private SimpleDateFormat dateFormat;
	private SimpleDateFormat timeFormat;
	private SimpleDateFormat dateTimeFormat;
	private Locale locale;
	private String title;
	private String description;

	public DefaultDateFormatSettings() {
		this.dateFormat = null;
		this.timeFormat = null;
		this.dateTimeFormat = null;
		this.locale = null;
	}

	/**
	 * Copies the references, so the copy shares the same SimpleDateFormat instances as the source.
	 */
	public DefaultDateFormatSettings(final DateFormatSettings settings) {
			this.dateFormat = settings.getDateFormat();
			this.timeFormat = settings.getTimeFormat();
			this.dateTimeFormat = settings.getDateTimeFormat();
			this.locale = settings.getLocale();
			this.title = settings.getTitle();
			this.description = settings.getDescription();	
		}

	@Override
	public void configure(final Locale locale, final SimpleDateFormat dateTimeFormat, final String title, final String description) {

		this.locale = locale;
		this.title = title;
		this.description = description;

		// Only a non-null dateTimeFormat replaces the formats, so passing null keeps the earlier
		// formats while still overwriting locale, title and description.
		if (dateTimeFormat != null) {
			String dateTimePattern = dateTimeFormat.toLocalizedPattern();

			// TimeZoneConstants cuts the date and time patterns from the localized date-time
			// pattern. createFormat yields an Optional, so any format it cannot build is stored as
			// null.
			String datePattern = TimeZoneConstants.toDatePattern(dateTimePattern);
			String timePattern = TimeZoneConstants.toTimePattern(dateTimePattern);

			this.dateFormat = TimeZoneConstants.createFormat(datePattern).orElse(null);
			this.timeFormat = TimeZoneConstants.createFormat(timePattern).orElse(null);
			this.dateTimeFormat = TimeZoneConstants.createFormat(dateTimePattern).orElse(null);
		}
	}

	@Override
	public Locale getLocale() {
		return this.locale;
	}

	@Override
	public String getTitle() {
		return this.title;
	}

	@Override
	public String getDescription() {
		return this.description;
	}

	@Override
	public SimpleDateFormat getDateFormat() {
		return this.dateFormat;
	}

	@Override
	public SimpleDateFormat getTimeFormat() {
		return this.timeFormat;
	}

	@Override
	public SimpleDateFormat getDateTimeFormat() {
		return this.dateTimeFormat;
	}
}

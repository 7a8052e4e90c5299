package com.tormerel.gui.results;

import com.tormerel.core.data.DataColumn;
import com.tormerel.core.util.date.DateFormatter;
import com.tormerel.core.util.date.DateUtil;
import com.tormerel.functions.format.FieldPrecision;
import com.tormerel.functions.geoserver.agsrest.AbstractRestField;
import com.tormerel.functions.geoserver.agsrest.host.HostRest;
import com.tormerel.functions.geoserver.agsrest.host.HostRestResolver;
import com.tormerel.functions.impl.editing.data.fields.type.ChangeDateField;
import com.tormerel.functions.impl.editing.data.fields.type.CreateDateField;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

/**
 * Special case date formatting. normally this is handled by {@link ResultValueFormatter}
 */
public class DateValueFormatter {

	private DataColumn source;

	private String value;

	private FieldPrecision format;

	private TimeZone timeZone;

	private boolean longFormat;

	public DateValueFormatter() {
	}

	protected DataColumn getSource() {
		return source;
	}

	protected FieldPrecision getFormatter() {
		return format;
	}
	
	public DateValueFormatter setSource(DataColumn source) {
		this.source = source;
		return this;
	}

	public DateValueFormatter setValue(String value) {
		this.value = value;
		return this;
	}

	public DateValueFormatter setFormat(final FieldPrecision format) {
		this.format = format;
		return this;
	}

	public DateValueFormatter setTimeZone(TimeZone timeZone) {
		this.timeZone = timeZone;
		return this;
	}
	
	public DateValueFormatter setLongFormat(boolean longFormat) {
		this.longFormat = longFormat;
		return this;
	}

	/**
	 * Format the value using the given parameters or returns an empty value if {@link #isValueMissing()} returns <code>true</code>. If not {@link #formatDateValue()} will be used to format the value.
	 * 
	 * @return the formatted value
	 * 
	 */
	public String format() {
		if (isValueMissing()) {
			return emptyString();
		}

		return formatDateValue();
	}

	/**
	 * Returns <code>true</code> if the {@link #value} is blank or the {@link #source} is missing.
	 * 
	 * @return <code>true</code> if the {@link #value} is blank or the {@link #source} is missing
	 */
	protected boolean isValueMissing() {
		return source == null || StringUtils.isBlank(value);
	}

	/**
	 * Returns an empty value.
	 * 
	 * @return an empty value
	 */
	protected static String emptyString() {
		return "";
	}

	protected String formatDateValue() {
		// The resolved zone is written back into the field, so a later call starts from it and not
		// from the zone passed to setTimeZone.
		final TimeZone resolvedTimeZone = this.timeZone = resolveTimeZone();

		if (isGeoServerResult()) {
			return formatWithLocation(resolvedTimeZone);
		}

		return formatPlain(resolvedTimeZone);
	}

	protected TimeZone resolveTimeZone() {
		// Only non-editable GeoServer fields with a host date-time format use the server zone;
		// create and change date fields keep the caller's zone.
		if (isGeoServerResult() && hasPosition(resolveLocation()) && !isEditableField()) {
			return DateUtil.TIME_ZONE;
		}

		// Create and change date fields fall back to the JVM default zone when none was set; other
		// fields may pass a null zone on.
		if (timeZone == null && isEditableField()) {
			return TimeZone.getDefault();
		}

		return timeZone;
	}

	/**
	 * Returns <code>true</code> if it is a GeoServer result.
	 * 
	 * @return <code>true</code> if the result is a GeoServer result
	 */
	protected boolean isGeoServerResult() {
		if (format == null) {
			return false;
		}

		// Both checks are needed, since resolveLocation casts the source to AbstractRestField.
		return format.usesEsriPrecision(source) && source instanceof AbstractRestField;
	}

	/**
	 * A host counts as positioned only when it carries a date-time format; a null host counts as
	 * not positioned.
	 */
	protected static boolean hasPosition(final HostRest location) {
		return location != null && location.getDateTimeFormat() != null;
	}

	/**
	 * Returns <code>true</code> if the {@link #source} is a createdate or changedate field.
	 * 
	 * @return <code>true</code> if the source is a createdate or changedate field
	 */
	protected boolean isEditableField() {
		return source instanceof ChangeDateField || source instanceof CreateDateField;
	}

	protected HostRest resolveLocation() {
		return HostRestResolver.resolveHostRest((AbstractRestField) source);
	}

	protected String formatPlain(final TimeZone timeZone) {
		// Both paths parse the raw value with the shared parser before picking a display pattern.
		final Date date = DateFormatter.getParser().parse(value);

		if (usesLongFormat()) {
			return DateFormatter.getDisplayFormatter().formatLong(date, timeZone);
		}
		else {
			return DateFormatter.getDisplayFormatter().format(date, timeZone);
		}
	}

	protected String formatWithLocation(final TimeZone timeZone) {
		final Date date = DateFormatter.getParser().parse(value);
		final HostRest hostRest = resolveLocation();
		// Host formats apply only when the host has a date-time format, otherwise the display
		// formatter is used as in formatPlain.
		if (hasPosition(hostRest)) {
			if (usesLongFormat()) {
				// In long format only the host date-time format is passed; the short form combines the
				// date, time and date-time formats.
				return formatWithHostFormats(date, timeZone, hostRest.getDateTimeFormat());
			}
			return formatWithHostFormats(date, timeZone, hostRest.getDateFormat(), hostRest.getTimeFormat(), hostRest.getDateTimeFormat());
		} else if (usesLongFormat()) {
				return DateFormatter.getDisplayFormatter().formatLong(date, timeZone);
		}
		else 
			return DateFormatter.getDisplayFormatter().format(date, timeZone);		
		
	}

	/**
	 * The date in the zone in one of the host's formats: a single format is used as it is; of the
	 * date, time and date-time formats a date at midnight takes the date format and any other the
	 * date-time format (the time format stands in for a missing date-time format). Each format is
	 * copied, so the host's shared formats keep their zone.
	 */
	private static String formatWithHostFormats(final Date date, final TimeZone timeZone, final SimpleDateFormat... formats) {
		SimpleDateFormat format = formats[0];
		if (formats.length == 3) {
			final Calendar calendar = Calendar.getInstance(timeZone != null ? timeZone : DateUtil.TIME_ZONE);
			calendar.setTime(date);
			final boolean midnight = calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0
					&& calendar.get(Calendar.SECOND) == 0 && calendar.get(Calendar.MILLISECOND) == 0;
			format = midnight && formats[0] != null ? formats[0] : (formats[2] != null ? formats[2] : formats[1]);
		}
		if (format == null) {
			return DateFormatter.getDisplayFormatter().format(date, timeZone);
		}
		final SimpleDateFormat copy = (SimpleDateFormat) format.clone();
		if (timeZone != null) {
			copy.setTimeZone(timeZone);
		}
		return copy.format(date);
	}

	private boolean usesLongFormat() {
		// The long format applies only to create and change date fields, whatever longFormat is
		// set to.
		return isEditableField() && longFormat;
	}
}

package com.tormerel.core.util.date;

import com.tormerel.core.application.ProjectDateFormats;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Optional;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Static helpers for dates.
 */
public final class DateUtil {

	/** Coordinated universal time, the zone of dates exchanged with services. */
	public static final TimeZone UTC = TimeZone.getTimeZone("UTC");

	/** The zone of the server, in which the user's dates are read. */
	public static final TimeZone TIME_ZONE = TimeZone.getDefault();

	/** The pattern of dates for which no other format is given, e.g. "2024-03-01 14:30:00". */
	public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private DateUtil() {
		// only static methods
	}

	/**
	 * A formatter of the pattern that does not accept dates out of range (e.g. 31.02.).
	 *
	 * @throws UncheckedException with DATE_FORMAT if the pattern is invalid
	 */
	public static SimpleDateFormat createFormat(final String pattern) {
		try {
			final SimpleDateFormat format = new SimpleDateFormat(pattern);
			// Without this, a date such as 31.02. rolls over into March instead of failing to
			// parse.
			format.setLenient(false);
			format.setTimeZone(TIME_ZONE);
			return format;
		} catch (final IllegalArgumentException | NullPointerException e) {
			// A null pattern also ends here, through the NullPointerException; String.valueOf
			// passes it on as "null".
			throw new UncheckedException("Invalid date pattern: " + pattern, e, CLIENT_ERROR_CODE.DATE_FORMAT, String.valueOf(pattern));
		}
	}

	/** The time formatted with the pattern, e.g. "yyyyMMdd_HHmmss". */
	public static String format(final DateTime time, final String pattern) {
		// Joda prints in the zone of the time itself, not in TIME_ZONE. An invalid pattern throws
		// IllegalArgumentException.
		return DateTimeFormat.forPattern(pattern).print(time);
	}

	/** The date of the calendar, in its zone, in the date format shown to the user; null for none. */
	public static String format(final Calendar calendar) {
		if (calendar == null) {
			return null;
		}
		return DateFormatter.getDisplayFormat().format(calendar.getTime(), calendar.getTimeZone());
	}

	/** The beginning of the day of the date (midnight in the zone of the server), null for none. */
	public static Date normalize(final Date date) {
		if (date == null) {
			return null;
		}
		// Midnight of the server zone. On a server at UTC+1, 2024-03-01 23:30 UTC gives 2024-03-02
		// 00:00 local time.
		final GregorianCalendar calendar = new GregorianCalendar(TIME_ZONE);
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/** The time in the default pattern ({@link #DEFAULT_FORMAT}); null for none. */
	public static String formatDateTime(final DateTime time) {
		if (time == null) {
			return null;
		}
		return format(time, DEFAULT_FORMAT);
	}

	/**
	 * The time of a configured value in the default pattern ({@link #DEFAULT_FORMAT}, in the zone of the
	 * server) or an ISO 8601 text; null for a blank or unreadable value.
	 */
	public static DateTime toDateTime(final String value) {
		if ((value == null) || value.trim().isEmpty()) {
			return null;
		}
		final String text = value.trim();
		try {
			// The default pattern is tried first because it has a space between date and time,
			// which is not ISO 8601. For example, "2024-03-01 14:30:00" fails in new
			// DateTime(String).
			return DateTimeFormat.forPattern(DEFAULT_FORMAT).parseDateTime(text);
		} catch (final IllegalArgumentException e) {
			try {
				// ISO texts such as "2024-03-01T14:30:00Z" are read here. Text that fits neither
				// form gives null, not an exception.
				return new DateTime(text);
			} catch (final IllegalArgumentException e2) {
				return null;
			}
		}
	}

	/**
	 * The date format of the current project (its configured date format), for dates shown to the user; the
	 * default pattern where no project session is current (e.g. the full-text index's block tasks).
	 */
	public static SimpleDateFormat getDateFormat() {
		if (!ProjectSession.isCurrentReady()) {
			return createFormat(DEFAULT_FORMAT);
		}
		return ProjectDateFormats.getDateFormatter(ProjectSession.getCurrent().getProject());
	}

	/**
	 * The date in one of the formats: a single format is used as it is; of a date, a time and a
	 * date-time format (in this order) a date at midnight (in the zone of the server) takes the date
	 * format and any other the date-time format (the time format stands in for a missing date-time
	 * format). Without a format, the default pattern applies. Each format is copied, so shared
	 * formats are not used by several threads at once.
	 */
	public static String formatDate(final Date date, final String defaultPattern, final SimpleDateFormat... formats) {
		// With no format, the default pattern below applies. With one or two formats, only the
		// first is used.
		SimpleDateFormat format = formats.length > 0 ? formats[0] : null;
		if (formats.length == 3) {
			// Only exactly three formats choose by time of day. The date must not be null here,
			// because setTime reads it.
			final Calendar calendar = Calendar.getInstance(TIME_ZONE);
			calendar.setTime(date);
			final boolean midnight = calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0
					&& calendar.get(Calendar.SECOND) == 0 && calendar.get(Calendar.MILLISECOND) == 0;
			// Take "dd.MM.yyyy", "HH:mm" and "dd.MM.yyyy HH:mm": 2024-03-01 00:00 gives
			// "01.03.2024" and 14:30 gives "01.03.2024 14:30". If the date format is null,
			// midnight takes the date-time format too. If formats[1] and formats[2] are both null,
			// the default pattern applies.
			format = midnight && formats[0] != null ? formats[0] : (formats[2] != null ? formats[2] : formats[1]);
		}
		if (format == null) {
			return createFormat(defaultPattern).format(date);
		}
		// SimpleDateFormat keeps state while it formats, so the clone stops two threads from using
		// a shared format at once.
		return ((SimpleDateFormat) format.clone()).format(date);
	}

	/** The current time. */
	public static Date now() {
		return new Date();
	}

	/** The letters of a SimpleDateFormat pattern that stand for a part of the time of day. */
	private static final String TIME_LETTERS = "HhKkmsSa";

	/**
	 * The date part of a date time pattern (e.g. "dd.MM.yyyy" of "dd.MM.yyyy HH:mm:ss"): the pattern up to its first
	 * time letter outside quoted text, without the separators before it; the whole pattern if it has no time part.
	 */
	public static String toDatePattern(final String dateTimePattern) {
		if (dateTimePattern == null) {
			return null;
		}
		// Quoted text is skipped. In "dd.MM.yyyy 'at' HH:mm" the a of "at" does not count, so the
		// time starts at HH.
		final int timeStart = indexOfTimePart(dateTimePattern);
		final String datePart = (timeStart < 0) ? dateTimePattern : dateTimePattern.substring(0, timeStart);
		// Trailing blanks and separators are dropped, dots included. "dd.MM. HH:mm" gives "dd.MM"
		// and "dd.MM.yyyy, HH:mm" gives "dd.MM.yyyy". A pattern that starts with a time letter
		// gives "".
		return datePart.replaceAll("[\\s,;/.-]+$", "");
	}

	/**
	 * The time part of a date time pattern (e.g. "HH:mm:ss" of "dd.MM.yyyy HH:mm:ss"): the pattern from its first time
	 * letter outside quoted text on; empty if it has no time part.
	 */
	public static String toTimePattern(final String dateTimePattern) {
		if (dateTimePattern == null) {
			return null;
		}
		final int timeStart = indexOfTimePart(dateTimePattern);
		return (timeStart < 0) ? "" : dateTimePattern.substring(timeStart).trim();
	}

	private static int indexOfTimePart(final String pattern) {
		boolean quoted = false;
		for (int i = 0; i < pattern.length(); i++) {
			final char c = pattern.charAt(i);
			if (c == '\'') {
				// A doubled quote ('') toggles twice, so an escaped quote leaves the state
				// unchanged.
				quoted = !quoted;
			} else if (!quoted && TIME_LETTERS.indexOf(c) >= 0) {
				return i;
			}
		}
		return -1;
	}

	/** The format of the pattern (as {@link #createFormat(String)} makes it); empty for a blank or invalid pattern. */
	public static Optional<SimpleDateFormat> toSimpleDateFormat(final String pattern) {
		if ((pattern == null) || pattern.trim().isEmpty()) {
			return Optional.empty();
		}
		try {
			return Optional.of(createFormat(pattern));
		} catch (final UncheckedException e) {
			return Optional.empty();
		}
	}

	/**
	 * The date of a service value: milliseconds since 1970 (as ArcGIS services give dates) or an ISO 8601 text; null
	 * for a blank value.
	 */
	public static Date parse(final String value) {
		if ((value == null) || value.trim().isEmpty()) {
			return null;
		}
		final String text = value.trim();
		// The optional minus allows dates before 1970. Digits beyond the long range throw
		// NumberFormatException.
		if (text.matches("-?\\d+")) {
			return new Date(Long.parseLong(text));
		}
		// Unlike toDateTime, unreadable text throws IllegalArgumentException here instead of
		// giving null.
		return new DateTime(text).toDate();
	}
}

package com.tormerel.core.util.date;

import com.tormerel.core.application.ProjectDateFormats;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.format.Granularity;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * Formats and parses dates with one pattern, and formats times and durations for the log.
 */
public final class DateFormatter {

	/** The pattern of dates in the log and in exchanged data. */
	public static final String DEFAULT_PATTERN = "yyyy-MM-dd";
	/** The pattern of times in the log. */
	public static final String DEFAULT_TIME_PATTERN = "HH:mm:ss";
	/** Values of date fields that stand for no date at all in searches ("*" matches any date). */
	private static final String[] SPECIAL_VALUES = { "*", "%", "null" };

	private static final long MILLIS_PER_SECOND = 1000L;
	private static final long MINUTES_PER_DAY = 24L * 60L;

	private final String datePattern;

	private DateFormatter(final String datePattern) {
		this.datePattern = datePattern;
	}

	/** The formatter of the default pattern (yyyy-MM-dd). */
	public static DateFormatter getDefault() {
		// A new instance on every call; the formatter itself holds only the pattern.
		return new DateFormatter(DEFAULT_PATTERN);
	}

	/** Same as {@link #getDefault()}. */
	public static DateFormatter getDefaultFormat() {
		return getDefault();
	}

	/**
	 * The formatter of the date format of the current project; the default one outside of a
	 * project.
	 */
	public static DateFormatter getProjectFormat() {
		// Outside a session, or before the project is ready, the default pattern is used.
		if (!Subsessions.isSessionSet() || !ProjectSession.isCurrentReady()) {
			return getDefault();
		}
		return new DateFormatter(ProjectDateFormats.getDateFormatter(ProjectSession.getCurrent().getProject()).toPattern());
	}

	/** Same as {@link #getProjectFormat()}. */
	public static DateFormatter getInstance() {
		return getProjectFormat();
	}

	/** The formatter in which dates are shown to the user: the project's ({@link #getProjectFormat()}). */
	public static DateFormatter getDisplayFormat() {
		return getProjectFormat();
	}

	/** The formatter in which date texts of the configuration and of data are read: the standard one ({@link #getDefault()}). */
	public static DateFormatter getParseFormat() {
		return getDefault();
	}

	/** Same as {@link #getDisplayFormat()}. */
	public static DateFormatter getDisplayFormatter() {
		return getDisplayFormat();
	}

	/** Same as {@link #getParseFormat()}. */
	public static DateFormatter getParser() {
		return getParseFormat();
	}

	public String getPattern() {
		return datePattern;
	}

	/**
	 * Parses a date of this pattern.
	 *
	 * @throws UncheckedException with DATE_FORMAT if the text is no date of this pattern
	 */
	public Date parse(final String text) {
		// A new SimpleDateFormat per call, because instances of that class must not be shared
		// between threads.
		final SimpleDateFormat format = DateUtil.createFormat(datePattern);
		final ParsePosition position = new ParsePosition(0);
		final String trimmed = StringUtils.trimToEmpty(text);
		final Date date = format.parse(trimmed, position);
		// Parsing with a position stops after the date, so the check of the index rejects trailing
		// text instead of ignoring it; a null result means nothing at all could be parsed.
		if (date == null || position.getIndex() != trimmed.length()) {
			throw new UncheckedException("The value " + text + " is no date of the format " + datePattern,
					new ParseException(trimmed, position.getErrorIndex()), CLIENT_ERROR_CODE.DATE_FORMAT, datePattern);
		}
		return date;
	}

	/** The date in this pattern. */
	public String format(final Date date) {
		return DateUtil.createFormat(datePattern).format(date);
	}

	/** The date in this pattern, with the time of day when the granularity is seconds. */
	public String format(final Date date, final Granularity granularity) {
		if (granularity == Granularity.SECOND) {
			return DateUtil.createFormat(datePattern + " " + DEFAULT_TIME_PATTERN).format(date);
		}
		return format(date);
	}

	/** The date in this pattern, in the given zone (the server's zone if none is given). */
	public String format(final Date date, final TimeZone timeZone) {
		final SimpleDateFormat format = DateUtil.createFormat(datePattern);
		if (timeZone != null) {
			format.setTimeZone(timeZone);
		}
		return format.format(date);
	}

	/** The date in this pattern with the time of day, in the given zone (the server's zone if none is given). */
	public String formatLong(final Date date, final TimeZone timeZone) {
		final SimpleDateFormat format = DateUtil.createFormat(datePattern + " " + DEFAULT_TIME_PATTERN);
		if (timeZone != null) {
			format.setTimeZone(timeZone);
		}
		return format.format(date);
	}

	/**
	 * A regular expression that the texts of this pattern match, for the client's check of date
	 * inputs: each run of pattern letters gives digits (a year of four letters four of them, day,
	 * month and time parts one or two), every other character stands for itself.
	 */
	public String getValidationExpression() {
		final StringBuilder expression = new StringBuilder("^");
		int i = 0;
		while (i < datePattern.length()) {
			final char c = datePattern.charAt(i);
			int end = i + 1;
			while (end < datePattern.length() && datePattern.charAt(end) == c) {
				end++;
			}
			final int count = end - i;
			if (Character.isLetter(c)) {
				// Year runs keep their length, other runs of one or two letters allow 1 or 2
				// digits; e.g. "yyyy-MM-dd" gives ^\d{4}\-\d{1,2}\-\d{1,2}$.
				expression.append(count <= 2 && c != 'y' ? "\\d{1,2}" : "\\d{" + count + "}");
			} else {
				for (int k = i; k < end; k++) {
					// escaped, so that the expression holds in Java and in the client's script alike
					expression.append(Character.isLetterOrDigit(c) || c == ' ' ? "" : "\\").append(c);
				}
			}
			i = end;
		}
		return expression.append('$').toString();
	}

	/** Whether the value of a date field stands for no date (a wildcard or null). */
	public static boolean isSpecialValue(final String value) {
		// Trimmed and compared ignoring case, so " NULL " counts as special; a null value does
		// not.
		return StringUtils.equalsAnyIgnoreCase(StringUtils.trim(value), SPECIAL_VALUES);
	}

	// ----------------------------------------------------------------------
	// Times and durations (log)
	// ----------------------------------------------------------------------

	/** The time (milliseconds since 1970) as "yyyy-MM-dd HH:mm:ss". */
	public static String format(final long timeMillis) {
		return getDefault().format(new Date(timeMillis), Granularity.SECOND);
	}

	/** The current time in seconds since 1970. */
	public static long now() {
		// Seconds, not milliseconds.
		return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
	}

	/**
	 * The current time as "yyyyMMddHHmmss": a stamp without separators, so that it can go into
	 * file and folder names (e.g. of uploaded geodata).
	 */
	public static String currentTimestamp() {
		return DateUtil.createFormat("yyyyMMddHHmmss").format(new Date());
	}

	/**
	 * A new formatter of date and time in the log patterns ("yyyy-MM-dd HH:mm:ss"), e.g. for the
	 * times the full-text index administration writes and reads back.
	 */
	public static SimpleDateFormat createDateTimeFormat() {
		return DateUtil.createFormat(DEFAULT_PATTERN + " " + DEFAULT_TIME_PATTERN);
	}

	/** A duration in milliseconds, e.g. 3723004 gives "1h 02m 03.004s". */
	public static String formatDuration(final long millis) {
		final long abs = Math.abs(millis);
		final long hours = TimeUnit.MILLISECONDS.toHours(abs);
		// Hours are not taken modulo 24, so a duration of several days shows as e.g. "50h 00m
		// 00.000s".
		final long minutes = TimeUnit.MILLISECONDS.toMinutes(abs) % 60;
		final long seconds = TimeUnit.MILLISECONDS.toSeconds(abs) % 60;
		final long rest = abs % MILLIS_PER_SECOND;
		// The sign is taken from the input and the parts from its absolute value, so -1500 gives
		// "-01.500s".
		final StringBuilder sb = new StringBuilder(millis < 0 ? "-" : "");
		// Leading zero parts are left out, e.g. 5004 gives "05.004s"; once hours are shown the
		// minutes follow even when 0, e.g. 3600000 gives "1h 00m 00.000s".
		if (hours > 0) {
			sb.append(hours).append("h ");
		}
		if (hours > 0 || minutes > 0) {
			sb.append(String.format("%02dm ", minutes));
		}
		sb.append(String.format("%02d.%03ds", seconds, rest));
		return sb.toString();
	}

	/** Same as {@link #formatDuration(long)}; "-" for none. */
	public static String formatDuration(final Long millis) {
		return millis == null ? "-" : formatDuration(millis.longValue());
	}

	/** Same as {@link #formatDuration(long)}. */
	public static String formatMillis(final long millis) {
		return formatDuration(millis);
	}

	/** A duration in minutes, e.g. 90 gives "1h 30m 00.000s". */
	public static String formatMinutes(final int minutes) {
		return formatDuration(TimeUnit.MINUTES.toMillis(minutes));
	}

	/**
	 * The minutes from now until the next time the clock shows the given time of day ("HH:mm" or
	 * "HH:mm:ss"), e.g. at 22:30 "02:00" gives 210.
	 *
	 * @return the minutes, or null if the text is no time of day
	 */
	public static Long parseDuration(final String timeOfDay) {
		if (StringUtils.isBlank(timeOfDay)) {
			return null;
		}
		final LocalTime target;
		try {
			target = LocalTime.parse(timeOfDay.trim());
		} catch (final DateTimeParseException e) {
			return null;
		}
		final LocalTime now = LocalTime.now();
		// The integer division drops the seconds of the difference, e.g. at 22:30:30 the time
		// "02:00" still gives 210.
		long minutes = (target.toSecondOfDay() - now.toSecondOfDay()) / 60L;
		// A time equal to the current one counts as the next day, giving 1440 rather than 0.
		if (minutes <= 0) {
			minutes += MINUTES_PER_DAY;
		}
		return minutes;
	}
}

package com.tormerel.core.util;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

/**
 * How long a generated resource (an image, a chart) may be kept in a cache or by the client, with
 * the helpers that write durations and dates for logs and data fields.
 */
public final class CacheDuration {

    /** Kept for one hour. */
    public static final CacheDuration ONE_HOUR = new CacheDuration(TimeUnit.HOURS.toMillis(1));

    private final long millis;

    private CacheDuration(final long millis) {
        this.millis = millis;
    }

    public long getMillis() {
        return this.millis;
    }

    public long getSeconds() {
        // Truncates toward zero: 1500 ms gives 1 s.
        return TimeUnit.MILLISECONDS.toSeconds(this.millis);
    }

    @Override
    public String toString() {
        return DurationFormat.format(this.millis);
    }

    /**
     * Writes a duration in milliseconds for a log line: "850 ms", "12.345 s", "3 min 05.120 s" or
     * "2 h 03 min 05.120 s".
     */
    public static final class DurationFormat {

        private DurationFormat() {
        }

        public static String format(final long durationMillis) {
            final long millis = Math.abs(durationMillis);
            // The sign is written separately and the parts are computed from the magnitude, so
            // -1500 gives "-1.500 s".
            final String sign = durationMillis < 0 ? "-" : "";
            if (millis < 1000) {
                return sign + millis + " ms";
            }
            final long hours = TimeUnit.MILLISECONDS.toHours(millis);
            // Minutes and seconds are remainders below the next unit. Hours are not capped:
            // 7385120 ms gives "2 h 03 min 05.120 s".
            final long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
            final long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
            final long rest = millis % 1000;
            if (hours > 0) {
                return String.format("%s%d h %02d min %02d.%03d s", sign, hours, minutes, seconds, rest);
            }
            // Below one hour the hours are left out: 61000 ms gives "1 min 01.000 s".
            if (minutes > 0) {
                return String.format("%s%d min %02d.%03d s", sign, minutes, seconds, rest);
            }
            return String.format("%s%d.%03d s", sign, seconds, rest);
        }
    }

    /**
     * The same format as {@link DurationFormat}, under the name the project initialisation uses.
     */
    public static final class DurationFormatter {

        private DurationFormatter() {
        }

        public static String format(final long durationMillis) {
            // Delegates, so both names always produce the same text.
            return DurationFormat.format(durationMillis);
        }
    }

    /**
     * Dates in the numeric form that integer data fields hold them in: yyyyMMdd, e.g. 20240131.
     */
    public static final class DateFormats {

        private DateFormats() {
        }

        public static int toNumericDate(final DateTime date) {
            // Month and day take two digits each: 31 January 2024 gives 2024*10000 + 1*100 + 31 =
            // 20240131.
            return date.getYear() * 10000 + date.getMonthOfYear() * 100 + date.getDayOfMonth();
        }
    }
}

package com.tormerel.f.transform;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Converts an Excel date value (e.g. 40707.380416666666) to the format
 * dd.MM.yyyy HH:mm:ss. Excel stores date and time in a single double value.
 * The integer part counts the days since 30.12.1899 00:00:00, the fractional
 * part is the time of day as a fraction of a day.
 */
public final class ExcelDateUtil {

	private static final Integer HOURS_PER_DAY = Integer.valueOf(24);
	private static final Integer MINUTES_PER_HOUR = Integer.valueOf(60);
	private static final Integer SECONDS_PER_MINUTE = Integer.valueOf(60);

	private static final Integer EPOCH_YEAR = Integer.valueOf(1899);
	private static final Integer EPOCH_MONTH = Integer.valueOf(11);
	private static final Integer EPOCH_DAY = Integer.valueOf(30);
	private static final Integer EPOCH_HOUR = Integer.valueOf(0);
	private static final Integer EPOCH_MINUTE = Integer.valueOf(0);
	private static final Integer EPOCH_SECOND = Integer.valueOf(0);

	public static String formatDate(Double excelDate) {
		if (excelDate == null) {
			return null;
		}
		Double hours = null;
		Double minutes = null;
		Double seconds = null;
		// Hours in the fractional day, e.g. 40707.380416666666 gives 0.380416666666 * 24 = 9.13
		// hours.
		hours = Double.valueOf(HOURS_PER_DAY.intValue() * (excelDate.doubleValue() - excelDate.longValue()));
		// Minutes from the leftover hour fraction: 0.13 * 60 = 7.8 minutes; the seconds step
		// repeats this.
		minutes = Double.valueOf(MINUTES_PER_HOUR.intValue() * (hours.doubleValue() - hours.longValue()));
		seconds = Double
				.valueOf(SECONDS_PER_MINUTE.intValue() * (minutes.doubleValue() - minutes.longValue()));
		Calendar calendar = Calendar.getInstance();
		// Calendar months are zero-based, so 11 is December; milliseconds keep whatever
		// getInstance() held.
		calendar.set(EPOCH_YEAR.intValue(), EPOCH_MONTH.intValue(), EPOCH_DAY.intValue(), EPOCH_HOUR.intValue(),
				EPOCH_MINUTE.intValue(), EPOCH_SECOND.intValue());
		// intValue() truncates toward zero, so negative values move backwards in whole days.
		calendar.add(Calendar.DAY_OF_YEAR, excelDate.intValue());
		// Only whole units are added; the seconds are rounded to the nearest whole second.
		calendar.add(Calendar.HOUR_OF_DAY, hours.intValue());
		calendar.add(Calendar.MINUTE, minutes.intValue());
		calendar.add(Calendar.SECOND, (int) Math.round(seconds.doubleValue()));
		// A new formatter per call because SimpleDateFormat is not thread-safe; the default time
		// zone applies.
		SimpleDateFormat converter = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
		return converter.format(calendar.getTime());
	}
}

package com.tormerel.core.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Parses and formats numbers, either in the standard form (decimal point, no grouping: "1234.5")
 * or in the form of a locale ("1'234,5").
 */
public final class NumberParser {

	/** The standard form, as stored and exchanged with services. */
	private static final NumberParser STANDARD = new NumberParser(Locale.ROOT, false);

	private final Locale locale;
	private final DecimalFormatSymbols symbols;
	private final boolean grouping;

	private NumberParser(final Locale locale, final boolean grouping) {
		this.locale = locale;
		this.symbols = DecimalFormatSymbols.getInstance(locale);
		this.grouping = grouping;
	}

	/** The parser of the standard form. */
	public static NumberParser standard() {
		return STANDARD;
	}

	/** The parser of the locale of the current session (or of the server outside a session). */
	public static NumberParser localized() {
		// A new parser is built on each call, so it follows the locale of the session at that
		// moment; unlike STANDARD it groups thousands.
		return new NumberParser(SupportedLocale.fromSession().getLocale(), true);
	}

	/** Same as {@link #localized()}. */
	public static NumberParser getInstance() {
		return localized();
	}

	public Locale getLocale() {
		return locale;
	}

	/** The separator of thousands of the locale, e.g. "'" in de_CH. */
	public String getGroupSeparator() {
		return String.valueOf(symbols.getGroupingSeparator());
	}

	/** The decimal separator of the locale, e.g. "," in de_AT. */
	public String getDecimalSeparator() {
		return String.valueOf(symbols.getDecimalSeparator());
	}

	/** A format of the locale with the given numbers of decimals. */
	public DecimalFormat createDecimalFormat(final int minDecimals, final int maxDecimals) {
		// The pattern "0" writes at least one integer digit, so 0.5 gives "0.5", not ".5".
		final DecimalFormat format = new DecimalFormat("0", symbols);
		format.setGroupingUsed(grouping);
		if (grouping) {
			// Thousands are grouped in threes only in the localized form; the standard form never
			// groups.
			format.setGroupingSize(3);
		}
		format.setMinimumFractionDigits(minDecimals);
		format.setMaximumFractionDigits(maxDecimals);
		// HALF_UP replaces the HALF_EVEN default of DecimalFormat, so 0.125 with 2 decimals gives
		// "0.13", not "0.12".
		format.setRoundingMode(RoundingMode.HALF_UP);
		return format;
	}

	/** The value with the given number of decimals, e.g. (1234.567, 2) gives "1'234.57" in de_CH. */
	public String format(final double value, final int decimals) {
		return createDecimalFormat(decimals, decimals).format(value);
	}

	/**
	 * A number given in the standard form in the form of this parser, with the decimals it has,
	 * e.g. "1234.50" gives "1'234.50" in de_CH; the text itself if it is no number.
	 */
	public String format(final String text) {
		final Double value = parseDouble(text);
		if (value == null || value.isNaN() || value.isInfinite()) {
			return text;
		}
		// The decimals are taken from the text, not from the double, so "1234.50" keeps both of
		// its decimals.
		final BigDecimal decimal = new BigDecimal(text.trim());
		// A negative scale, as "1E3" gives, counts as no decimals.
		final int decimals = Math.max(decimal.scale(), 0);
		return createDecimalFormat(decimals, decimals).format(decimal);
	}

	/**
	 * A number in the form of this parser as it is typed into an input field: without grouping of
	 * thousands and with the decimals it has, e.g. "1'234.50" gives "1234.50" in de_CH; the text
	 * itself if it is no number of this form.
	 */
	public String toInputFormat(final String text) {
		final Number number = parse(text);
		if (number == null) {
			return text;
		}
		final BigDecimal decimal = (number instanceof BigDecimal) ? (BigDecimal) number : new BigDecimal(number.toString());
		final int decimals = Math.max(decimal.scale(), 0);
		final DecimalFormat format = createDecimalFormat(decimals, decimals);
		// The input form never groups thousands, even for a localized parser.
		format.setGroupingUsed(false);
		return format.format(decimal);
	}

	/**
	 * Parses a number in the form of this parser; the whole text must be the number.
	 *
	 * @return the number, or null for a blank text or one that is no number
	 */
	public Number parse(final String text) {
		if (StringUtils.isBlank(text)) {
			return null;
		}
		final String trimmed = text.trim();
		final DecimalFormat format = createDecimalFormat(0, Integer.MAX_VALUE);
		// A BigDecimal keeps every typed decimal and its scale, which toInputFormat relies on to
		// keep the decimals as typed.
		format.setParseBigDecimal(true);
		final ParsePosition position = new ParsePosition(0);
		final Number number = format.parse(trimmed, position);
		// DecimalFormat stops at the first character it cannot read, so "12abc" would give 12;
		// comparing the index with the length rejects any such rest.
		if (number == null || position.getIndex() != trimmed.length()) {
			return null;
		}
		return number;
	}

	/**
	 * Formats a number given in the standard form in the form of the target parser.
	 *
	 * @return the formatted number, or null if the text is no number of this parser's form
	 */
	public String reformat(final String text, final NumberParser target, final int decimals) {
		final Number number = parse(text);
		if (number == null) {
			return null;
		}
		return target.format(number.doubleValue(), decimals);
	}

	// ----------------------------------------------------------------------
	// Standard form
	// ----------------------------------------------------------------------

	/** The standard form of a double, never with an exponent, e.g. 1.0E7 gives "10000000.0". */
	public static String formatDouble(final Double value) {
		if (value == null) {
			return null;
		}
		final String text = value.toString();
		// Double.toString uses an exponent only below 10^-3 or from 10^7 up; only those texts are
		// rewritten.
		if (text.indexOf('E') < 0 && text.indexOf('e') < 0) {
			return text;
		}
		// E.g. 1.0E-4 gives "0.00010", since the scale of the exponent text is kept.
		return new BigDecimal(text).toPlainString();
	}

	/** A double in the standard form, null for a blank text or one that is no number. */
	public static Double parseDouble(final String text) {
		if (StringUtils.isBlank(text)) {
			return null;
		}
		try {
			return Double.valueOf(text.trim());
		} catch (final NumberFormatException e) {
			return null;
		}
	}

	/** A double in the standard form, rounded to the decimals when they are not negative. */
	public static Double parseDouble(final String text, final int decimals) {
		final Double value = parseDouble(text);
		if (value == null || decimals < 0 || value.isNaN() || value.isInfinite()) {
			return value;
		}
		// Rounding goes through the shortest decimal text of the double, so 2.675 with 2 decimals
		// gives 2.68; the binary value itself lies just below 2.675.
		return new BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
	}

	/** The text of a number rounded to the decimals, or the text itself if it is no number. */
	public static String parseString(final String text, final int decimals) {
		final Double value = parseDouble(text, decimals);
		return value == null ? text : formatDouble(value);
	}

	/** A whole number in the standard form, null for a blank text or one that is no whole number. */
	public static Long parseLong(final String text) {
		if (StringUtils.isBlank(text)) {
			return null;
		}
		try {
			return Long.valueOf(text.trim());
		} catch (final NumberFormatException e) {
			try {
				final BigDecimal decimal = new BigDecimal(text.trim());
				// Accepts whole values written with decimals or an exponent, such as "5.0" or
				// "1E3"; "12.5" gives null, and longValueExact throws beyond the long range, which
				// also gives null.
				return decimal.stripTrailingZeros().scale() <= 0 ? decimal.longValueExact() : null;
			} catch (final NumberFormatException | ArithmeticException e2) {
				return null;
			}
		}
	}

	/** Whether the text is a number in the standard form. */
	public static boolean isNumeric(final String text) {
		return parseDouble(text) != null;
	}

	/** Whether the text is a number in the standard form; a whole number only unless decimals are allowed. */
	public static boolean isNumeric(final String text, final boolean decimalsAllowed) {
		// parseLong also accepts "5.0", so a dot is rejected separately when decimals are not
		// allowed.
		return decimalsAllowed ? isNumeric(text) : parseLong(text) != null && !StringUtils.trim(text).contains(".");
	}

	/**
	 * The standard form of a number written with any of the usual separators: spaces and
	 * apostrophes group thousands; of "." and ",", the last one is the decimal separator when both
	 * appear, a single "," is one too. E.g. "1.234,5" and "1'234.5" give "1234.5".
	 */
	public static String normalizeDecimal(final String text) {
		if (text == null) {
			return null;
		}
		String value = StringUtils.deleteWhitespace(text).replace("'", "").replace("\u2019", "");
		final int dot = value.lastIndexOf('.');
		final int comma = value.lastIndexOf(',');
		if (dot >= 0 && comma >= 0) {
			if (comma > dot) {
				value = value.replace(".", "").replace(',', '.');
			} else {
				value = value.replace(",", "");
			}
		} else if (comma >= 0) {
			// A lone comma always counts as the decimal separator, so "1,234" gives "1.234", not
			// "1234".
			value = value.replace(',', '.');
		}
		return value;
	}

	/** The standard form of a whole number with grouped thousands, e.g. "1'234" gives "1234". */
	public static String normalizeInteger(final String text) {
		if (text == null) {
			return null;
		}
		// Every dot and comma is dropped, a decimal one too, so "1.5" gives "15".
		return StringUtils.deleteWhitespace(text).replace("'", "").replace("\u2019", "").replace(".", "").replace(",", "");
	}

	/** Numbers of decimals a value is rounded to. */
	public enum Precision {
		/** Six decimals. */
		D6(6);

		private final int decimals;

		Precision(final int decimals) {
			this.decimals = decimals;
		}

		public int getDecimals() {
			return decimals;
		}
	}

	/** The value rounded (half up) to the decimals of the precision; NaN and infinities stay as they are. */
	public static double round(final double value, final Precision precision) {
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			return value;
		}
		// As in parseDouble(String, int), rounding goes through the decimal text of the double, so
		// 0.0000005 gives 0.000001.
		return new BigDecimal(Double.toString(value)).setScale(precision.getDecimals(), RoundingMode.HALF_UP).doubleValue();
	}
}

package com.tormerel.core.util;

import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.util.ByteUtil;

import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Static helpers for texts.
 */
public final class TextUtil {

	/** The highest character of ISO-8859-1; databases need a national (unicode) literal above it. */
	private static final char LAST_LATIN1 = '\u00FF';
	/** The highest character of US-ASCII. */
	private static final char LAST_ASCII = '\u007F';
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	private TextUtil() {
		// only static methods
	}

	/**
	 * The charset in which the bytes of the text (a String, or a value such as a Password whose
	 * toString is the text) were most likely written: US_ASCII for bytes below 0x80 only, UTF_8
	 * for bytes that are valid UTF-8 with at least one multi-byte sequence, else the first
	 * encoding that lists one of the bytes ({@link TextEncoding#fromByte(byte)}); null if the
	 * bytes give no hint or the text has no bytes in that retrieval.
	 */
	public static TextEncoding guessCharset(final Object text, final ByteUtil.ETextByteRetrieval retrieval) {
		final byte[] bytes = ByteUtil.getBytes(text == null ? null : text.toString(), retrieval);
		if (bytes == null) {
			return null;
		}
		boolean ascii = true;
		for (byte b : bytes) {
			// A set high bit marks a byte outside US-ASCII.
			if ((b & 0x80) != 0) {
				ascii = false;
				break;
			}
		}
		if (ascii) {
			return TextEncoding.US_ASCII;
		}
		// Checked before the single-byte encodings, since a strict decode accepts only well-formed
		// multi-byte sequences.
		if (isUtf8(bytes)) {
			return TextEncoding.UTF_8;
		}
		// Only bytes at 0x80 and above are looked up; the first one that fromByte maps decides.
		for (byte b : bytes) {
			if ((b & 0x80) != 0) {
				final TextEncoding encoding = TextEncoding.fromByte(b);
				if (encoding != null) {
					return encoding;
				}
			}
		}
		return null;
	}

	/**
	 * The text decoded again from its bytes (see {@link #guessCharset(Object, ByteUtil.ETextByteRetrieval)})
	 * as UTF-8; the text as it is if it has no bytes in that retrieval or they are no UTF-8.
	 */
	public static String decodeUtf8Ex(final Object text, final ByteUtil.ETextByteRetrieval retrieval) {
		if (text == null) {
			return null;
		}
		final String value = text.toString();
		final byte[] bytes = ByteUtil.getBytes(value, retrieval);
		// Bytes that are no valid UTF-8 are not decoded, so no replacement characters enter the
		// text.
		if (bytes == null || !isUtf8(bytes)) {
			return value;
		}
		return new String(bytes, StandardCharsets.UTF_8);
	}

	private static boolean isUtf8(final byte[] bytes) {
		try {
			// REPORT makes the decoder throw on malformed or unmappable input instead of inserting
			// replacement characters, which would let any byte array pass.
			StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
					.onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes));
			return true;
		} catch (CharacterCodingException e) {
			return false;
		}
	}

	/** "1" for true, "0" for false, as the GUI expects flags. */
	public static String toNumericString(final boolean value) {
		return value ? "1" : "0";
	}

	/** The text of the value; an empty text for none. */
	public static String valueOf(final Object value) {
		return value == null ? "" : String.valueOf(value);
	}

	/** Removes the control characters that cannot be printed; line breaks and tabs stay. */
	public static String replaceNonPrintable(final String text) {
		if (text == null) {
			return null;
		}
		final StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			final char c = text.charAt(i);
			// Character.isISOControl covers U+0000 to U+001F and U+007F to U+009F.
			if (!Character.isISOControl(c) || c == '\n' || c == '\r' || c == '\t') {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/** The texts of the values, joined by the separator; null values are left out. */
	public static String concat(final Collection<?> values, final String separator) {
		if (values == null) {
			return "";
		}
		final StringBuilder sb = new StringBuilder();
		for (Object value : values) {
			if (value == null) {
				continue;
			}
			// The separator depends on the builder, not on the index, so a skipped null leaves no
			// doubled separator; an empty first text also leaves none, e.g. ["", "a"] gives "a".
			if (sb.length() > 0) {
				sb.append(separator);
			}
			sb.append(value);
		}
		return sb.toString();
	}

	/** The values joined by the separator, e.g. "a,b,c". */
	public static String toCsvListColl(final Collection<String> values, final String separator) {
		return concat(values, separator);
	}

	/** The values joined by the separator, e.g. "a/b/c". */
	public static String toCsvListArray(final String[] values, final String separator) {
		return values == null ? "" : StringUtils.join(values, separator);
	}

	/** Whether the text has characters outside ISO-8859-1, which need a unicode literal in SQL. */
	public static boolean containsUnicodeCharacters(final String text) {
		if (text == null) {
			return false;
		}
		for (int i = 0; i < text.length(); i++) {
			// Chars are UTF-16 units, so both halves of a surrogate pair count as outside
			// ISO-8859-1.
			if (text.charAt(i) > LAST_LATIN1) {
				return true;
			}
		}
		return false;
	}

	/** Replaces each character outside US-ASCII by the given one. */
	public static String replaceUnicodeCharacters(final String text, final char replacement) {
		if (text == null) {
			return null;
		}
		final StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			final char c = text.charAt(i);
			// Each UTF-16 unit is replaced, so a character beyond the BMP becomes two
			// replacements.
			sb.append(c > LAST_ASCII ? replacement : c);
		}
		return sb.toString();
	}

	/**
	 * Cuts the text to the maximal length, ending it with the ellipsis, e.g. ("Hauptstrasse", 8,
	 * "..") gives "Haupts..".
	 */
	public static String truncateText(final String text, final int maxLength, final String ellipsis) {
		if (text == null || text.length() <= maxLength) {
			return text;
		}
		final String end = StringUtils.defaultString(ellipsis);
		// An ellipsis at least as long as the limit leaves no room for text, so the text is cut
		// plainly; a negative limit gives an empty text.
		if (maxLength <= end.length()) {
			return text.substring(0, Math.max(0, maxLength));
		}
		return text.substring(0, maxLength - end.length()) + end;
	}

	/** The first group of the pattern in the text, null if the text does not match. */
	public static String match(final String text, final Pattern pattern) {
		if (text == null) {
			return null;
		}
		final Matcher matcher = pattern.matcher(text);
		// matches() requires the whole text to match; a pattern without a group gives null.
		if (matcher.matches() && matcher.groupCount() > 0) {
			return matcher.group(1);
		}
		return null;
	}

	/**
	 * The names whose last part (after the separator) is the last part of the name, ignoring the
	 * case; e.g. "owner.parcel.area" and "AREA" match "parcel.area".
	 */
	public static List<String> match(final Collection<String> names, final String name, final String separator) {
		final List<String> result = new ArrayList<>();
		if (names == null || name == null) {
			return result;
		}
		final String wanted = lastPart(name, separator);
		for (String candidate : names) {
			if (candidate != null && lastPart(candidate, separator).equalsIgnoreCase(wanted)) {
				result.add(candidate);
			}
		}
		return result;
	}

	private static String lastPart(final String name, final String separator) {
		final int index = name.lastIndexOf(separator);
		// Without the separator, the whole name is its last part.
		return index < 0 ? name : name.substring(index + separator.length());
	}

	/** Sorts texts by the rules of the language of the locale. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Comparator getComparator(final SupportedLocale locale) {
		final Locale javaLocale = locale != null ? locale.getLocale() : Locale.getDefault();
		// A Collator compares Objects, hence the raw type.
		return (Comparator) Collator.getInstance(javaLocale);
	}

	/** The two hexadecimal digits of the byte, e.g. "0F". */
	public static String toHexa(final byte value) {
		// Masking after the shift drops the sign bits of a negative byte, e.g. (byte) 0xA5 gives
		// "A5".
		return new String(new char[] { HEX[(value >> 4) & 0x0F], HEX[value & 0x0F] });
	}

	/** The hexadecimal digits of the UTF-8 bytes of the text, e.g. "C3A4" for "ä". */
	public static String getHexFormatted(final String text) {
		if (text == null) {
			return null;
		}
		final StringBuilder sb = new StringBuilder();
		for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
			sb.append(toHexa(b));
		}
		return sb.toString();
	}

	/**
	 * The escaped line breaks of a text (a backslash followed by n, as configured texts mark them)
	 * turned into real line breaks; null stays null.
	 */
	public static String escapeBackslashN(final String text) {
		// The two characters backslash and n are replaced; line breaks already in the text stay.
		return text == null ? null : text.replace("\\n", "\n");
	}

	/** The number with leading zeros up to the width, e.g. (2, 7) gives "07". */
	public static String padNumber(final int width, final int number) {
		// Longer numbers are not cut, e.g. (2, 123) gives "123".
		return StringUtils.leftPad(String.valueOf(number), width, '0');
	}

	/** Decodes a URL encoded (UTF-8) text, e.g. "a%20b" gives "a b". */
	public static String fromUrl(final String text) {
		if (text == null) {
			return null;
		}
		// A plus sign is decoded to a space too, as in form encoding.
		return URLDecoder.decode(text, StandardCharsets.UTF_8);
	}

	/**
	 * Where a message becomes a description of its details (the first line break), or -1 if all of
	 * it is the message.
	 */
	public static int findCutIndex(final String message) {
		if (message == null) {
			return -1;
		}
		final int newline = message.indexOf('\n');
		final int carriage = message.indexOf('\r');
		if (newline < 0) {
			// A text with carriage returns only is cut at the first of them; a text with neither
			// gives -1.
			return carriage;
		}
		return carriage < 0 ? newline : Math.min(newline, carriage);
	}

	/** The numbers of a list, e.g. ("255,128,0", ",") gives {255, 128, 0}. */
	public static int[] convertToIntegerArray(final String list, final String separator) {
		if (StringUtils.isBlank(list)) {
			return new int[0];
		}
		// Pattern.quote makes the separator literal, so "." or "|" split as written; an empty
		// part, as in "1,,2", makes Integer.parseInt throw.
		final String[] parts = list.split(Pattern.quote(separator));
		final int[] result = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			result[i] = Integer.parseInt(parts[i].trim());
		}
		return result;
	}

	/**
	 * The text of the bundle in the language of the current session (as {@link TextUtil2#translate(RESOURCE_BUNDLE)}
	 * finds it), or the fallback when the bundle is null or has no text.
	 */
	public static String getI18nString(final RESOURCE_BUNDLE bundle, final String fallback) {
		final String text = TextUtil2.translate(bundle);
		// An empty translation counts as missing, just as null does.
		return StringUtils.isNotEmpty(text) ? text : fallback;
	}
}

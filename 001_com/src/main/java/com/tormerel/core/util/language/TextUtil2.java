package com.tormerel.core.util.language;

import com.tormerel.core.config.project.RESOURCE_BUNDLE;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.StringEscapeUtils;

/**
 * Texts of the configuration in the language of the user: a {@link RESOURCE_BUNDLE} holds one
 * text per language.
 */
public final class TextUtil2 {

	private TextUtil2() {
		// only static methods
	}

	/**
	 * The text of the bundle in the language of the current session; where the bundle has no text
	 * in that language, the text in the language of its project, else in the fallback language.
	 *
	 * @return the text, or null if the bundle is null or has no text in these languages
	 */
	public static String translate(final RESOURCE_BUNDLE bundle) {
		// Outside a session this is the server's default language.
		return translate(bundle, Language.getCurrent());
	}

	/**
	 * The text of the bundle in the language; where the bundle has no text in it, the text in the
	 * language of its project, else in the fallback language.
	 */
	public static String translate(final RESOURCE_BUNDLE bundle, final Language language) {
		if (bundle == null) {
			return null;
		}
		// A bundle with no text in the language falls back to getBundleValue.
		final String text = BundleLookup.getBundleValueFor(bundle, language);
		return text != null ? text : BundleLookup.getBundleValue(bundle);
	}

	/**
	 * The text of the bundle in the first of the languages it has a text in, with that language
	 * for sorting.
	 *
	 * @return the text, or null if it has none in these languages
	 */
	public static CollatedValue translate(final RESOURCE_BUNDLE bundle, final List<Language> languages) {
		// Unlike the other translate methods, a null bundle is not checked here but passed on as
		// it is.
		return BundleLookup.findLocalizedBundle(bundle, languages);
	}

	/** Same as {@link #translate(RESOURCE_BUNDLE)}. */
	public static String localize(final RESOURCE_BUNDLE bundle) {
		return translate(bundle);
	}

	/** Same as {@link #translate(RESOURCE_BUNDLE, Language)}. */
	public static String localize(final RESOURCE_BUNDLE bundle, final Language language) {
		return translate(bundle, language);
	}

	/** Same as {@link #translate(RESOURCE_BUNDLE)}. */
	public static String toText(final RESOURCE_BUNDLE bundle) {
		return translate(bundle);
	}

	/** Same as {@link #translate(RESOURCE_BUNDLE)}. */
	public static String getText(final RESOURCE_BUNDLE bundle) {
		return translate(bundle);
	}

	/** Same as {@link #translate(RESOURCE_BUNDLE)}. */
	public static String resolve(final RESOURCE_BUNDLE bundle) {
		return translate(bundle);
	}

	/** Same as {@link #translate(RESOURCE_BUNDLE)}. */
	public static String resolveText(final RESOURCE_BUNDLE bundle) {
		return translate(bundle);
	}

	/** Same as {@link #translate(RESOURCE_BUNDLE, Language)}. */
	public static String resolveText(final RESOURCE_BUNDLE bundle, final Language language) {
		return translate(bundle, language);
	}

	/** Same as {@link #translate(RESOURCE_BUNDLE)}. */
	public static String resolveName(final RESOURCE_BUNDLE bundle) {
		return translate(bundle);
	}

	/** Same as {@link #translate(RESOURCE_BUNDLE, Language)}. */
	public static String resolveName(final RESOURCE_BUNDLE bundle, final Language language) {
		return translate(bundle, language);
	}

	/** Same as {@link #translate(RESOURCE_BUNDLE)}; the name of a configured element. */
	public static String getLocalizedName(final RESOURCE_BUNDLE bundle) {
		return translate(bundle);
	}

	/** Same as {@link #translate(RESOURCE_BUNDLE)}; the text of a tooltip. */
	public static String tooltipToText(final RESOURCE_BUNDLE bundle) {
		return translate(bundle);
	}

	/** Same as {@link #translate(RESOURCE_BUNDLE)}; a message shown to the user. */
	public static String format(final RESOURCE_BUNDLE bundle) {
		return translate(bundle);
	}

	/** The translated text without surrounding white space, none for a blank text. */
	public static String normalize(final RESOURCE_BUNDLE bundle) {
		// A text of only white space also gives null.
		return StringUtils.trimToNull(translate(bundle));
	}

	/** The translated text, an empty text instead of none. */
	public static String nullToEmpty(final RESOURCE_BUNDLE bundle) {
		// A missing text becomes "", so callers can append the result without a null check.
		return StringUtils.defaultString(translate(bundle));
	}

	/** The translated text escaped for XML (attribute values of the GUI), an empty text instead of none. */
	public static String escape(final RESOURCE_BUNDLE bundle) {
		// escapeXml10 escapes &, <, >, " and ', so "a&b" gives "a&amp;b". A missing text gives "".
		return StringEscapeUtils.escapeXml10(nullToEmpty(bundle));
	}

	/** Same as {@link #escape(RESOURCE_BUNDLE)}. */
	public static String escapeText(final RESOURCE_BUNDLE bundle) {
		return escape(bundle);
	}

	/** Same as {@link #escape(RESOURCE_BUNDLE)}. */
	public static String escapeXml(final RESOURCE_BUNDLE bundle) {
		return escape(bundle);
	}

	/** A text in the language, sorted by the rules of the language. */
	public static CollatedValue collate(final String text, final Language language) {
		// The value has collating off, so it sorts by characters until setCollating(true) is
		// called on it.
		return CollatedValue.of(text, language);
	}

	/** Same as {@link #collate(String, Language)}. */
	public static CollatedValue fromText(final String text, final Language language) {
		return collate(text, language);
	}
}

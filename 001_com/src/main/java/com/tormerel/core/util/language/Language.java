package com.tormerel.core.util.language;

import com.tormerel.core.client.Client;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.subsession.BasicSessionValue;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.SupportedLocale;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * The languages of the user interface and of the translation files (language_weboffice_[code].xml).
 * A language is identified by its two-letter ISO 639 code, which is also its tag in the
 * configuration and in the translation files.
 */
public enum Language {

	DE("de"),
	EN("en"),
	FR("fr"),
	IT("it"),
	ES("es"),
	HU("hu"),
	RU("ru"),
	SK("sk"),
	TR("tr"),
	RO("ro"),
	AR("ar"),
	/**
	 * Each code must be two letters and unique. fromCode compares only a two-letter prefix, so a
	 * longer code would never match.
	 */
	FA("fa");

	/** Used where neither the session, the client nor the JVM gives a supported language. */
	private static final Language FALLBACK = EN;

	/** Two-letter lower case code, e.g. "de". */
	private final String code;

	Language(final String code) {
		this.code = code;
	}

	/** The two-letter code, e.g. "de". */
	public String getCode() {
		return code;
	}

	/** The tag used in the configuration and the translation files; the same as the code. */
	public String getTag() {
		return code;
	}

	/** The identifier of the language in the configuration (LANGUAGE_ID); the same as the code. */
	public String getId() {
		return code;
	}

	/** The name of the language in English, e.g. "German". */
	public String getName() {
		// For example, "German" for DE, as named by the JVM's locale data.
		return getLocale().getDisplayLanguage(Locale.ENGLISH);
	}

	/** The locale code of the language with its main country, e.g. "de_AT" (see SupportedLocale). */
	public String getLocaleCode() {
		return SupportedLocale.fromLanguage(this).getLanguageTag();
	}

	/** A locale of the language, without country. */
	public Locale getLocale() {
		// A new Locale is made on each call, so compare locales with equals.
		return new Locale(code);
	}

	// ----------------------------------------------------------------------
	// Parsing
	// ----------------------------------------------------------------------

	/**
	 * The language of a code, ignoring case; only the first two letters count, so "de_CH" and
	 * "de-CH" give DE. Null for an unknown or blank code.
	 */
	public static Language fromCode(final String code) {
		if (StringUtils.isBlank(code)) {
			return null;
		}
		final String trimmed = code.trim();
		// "de_CH" and "deu" both give "de". A one-letter code is compared whole and matches
		// nothing.
		final String prefix = trimmed.length() > 2 ? trimmed.substring(0, 2) : trimmed;
		for (Language language : values()) {
			if (language.code.equalsIgnoreCase(prefix)) {
				return language;
			}
		}
		return null;
	}

	/** Same as {@link #fromCode(String)}. */
	public static Language fromTag(final String tag) {
		return fromCode(tag);
	}

	/**
	 * The language of a tag of a translation file. An unknown tag gives the fallback language, so
	 * that its records are not lost.
	 */
	public static Language ofTag(final String tag) {
		final Language language = fromCode(tag);
		// An unknown tag maps to English, not to the server's default language as in
		// fromLocaleName.
		return language != null ? language : FALLBACK;
	}

	/** Accepts the code ("de") as well as the constant name ("DE"). */
	public static Language fromString(final String value) {
		// The constant name works only because the names are the upper-case codes and the
		// comparison ignores case.
		return fromCode(value);
	}

	/** For a locale name like "de_AT" or "en"; unknown names give the default language. */
	public static Language fromLocaleName(final String localeName) {
		final Language language = fromCode(localeName);
		// Unlike ofTag, an unknown name gives the server's language, which may not be English.
		return language != null ? language : getDefault();
	}

	/** Whether the language is the one of the project whose language tag is given. */
	public static boolean matchesProject(final Language language, final String projectTag) {
		// Returns false for a null language, and through fromTag also for a blank or unknown tag.
		return language != null && language == fromTag(projectTag);
	}

	// ----------------------------------------------------------------------
	// Defaults
	// ----------------------------------------------------------------------

	/**
	 * The language of the server: the language of the JVM's default locale when it is supported,
	 * else English.
	 */
	public static Language getDefault() {
		// The default locale is read at each call, so a change to it takes effect at once.
		final Language language = fromCode(Locale.getDefault().getLanguage());
		return language != null ? language : FALLBACK;
	}

	/** Same as {@link #getDefault()}. */
	public static Language defaultLanguage() {
		return getDefault();
	}

	/** Same as {@link #getDefault()}. */
	public static Language getDefaultLocale() {
		return getDefault();
	}

	/** The language whose translations are always there (English). */
	public static Language fallback() {
		return FALLBACK;
	}

	// ----------------------------------------------------------------------
	// Session
	// ----------------------------------------------------------------------

	/**
	 * The language of a session: the one chosen in the session (application language), else the
	 * first language of the client that is supported, else the default language.
	 */
	public static Language forSession(final Session session, final Client client) {
		if (session != null) {
			// A language chosen in the session comes before any language of the client.
			final Language chosen = chosenIn(session, SessionAttribute.ID.APPLI_LANGUAGE);
			if (chosen != null) {
				return chosen;
			}
		}
		// An explicit client takes precedence over the session's own client.
		final Client theClient = client != null ? client : (session != null ? session.getClient() : null);
		if (theClient != null && theClient.getSupportedLocales() != null) {
			// The client's locales are tried in their order, and the first one with a language
			// wins.
			for (SupportedLocale locale : theClient.getSupportedLocales()) {
				final Language language = locale.getLanguage();
				if (language != null) {
					return language;
				}
			}
		}
		return getDefault();
	}

	/** The language of the session, whose client is taken from its context. */
	public static Language forSession(final Session session, final SessionContext context) {
		return forSession(session, session != null ? session.getClient() : null);
	}

	/** Same as {@link #forSession(Session, Client)}; the client may be null. */
	public static Language ofSession(final Session session, final Client client) {
		return forSession(session, client);
	}

	/** Same as {@link #forSession(Session, Client)}. */
	public static Language resolveLanguage(final Session session, final Client client) {
		return forSession(session, client);
	}

	/** Same as {@link #forSession(Session, Client)}. */
	public static Language resolve(final Session session, final Client client) {
		return forSession(session, client);
	}

	/** Same as {@link #forSession(Session, Client)}. */
	public static Language getLocale(final Session session, final Client client) {
		return forSession(session, client);
	}

	/** The language of the user interface of the map client. */
	public static Language forGui(final Session session, final Client client) {
		// Here the project language comes before the language chosen in the session, unlike in
		// forSession.
		final Language project = session != null ? chosenIn(session, SessionAttribute.ID.PROJECT_LANGUAGE) : null;
		return project != null ? project : forSession(session, client);
	}

	/** The language of the administration pages, which ignore the project language. */
	public static Language forAdminGui(final Session session, final Client client) {
		return forSession(session, client);
	}

	/**
	 * The language of the application (the runtime language of the server), used after the user's
	 * own languages.
	 */
	public static Language forApplication(final Session session, final Client client) {
		return getDefault();
	}

	/** The language of the current session, null without a current session. */
	public static Language getSessionLanguage() {
		if (!Subsessions.isSessionSet()) {
			return null;
		}
		final Session session = Subsessions.getCurrentSession();
		return session != null ? forSession(session, session.getClient()) : null;
	}

	/** The language of the current session, or the default language outside of a session. */
	public static Language getCurrent() {
		final Language language = getSessionLanguage();
		return language != null ? language : getDefault();
	}

	/** Same as {@link #getCurrent()}. */
	public static Language current() {
		return getCurrent();
	}

	/** Same as {@link #getCurrent()}. */
	public static Language getCurrentLanguage() {
		return getCurrent();
	}

	/** Same as {@link #getCurrent()}. */
	public static Language getCurrentLocale() {
		return getCurrent();
	}

	/** Same as {@link #getCurrent()}. */
	public static Language getInstance() {
		return getCurrent();
	}

	private static Language chosenIn(final Session session, final SessionAttribute.ID id) {
		if (!session.hasAttribute(id)) {
			return null;
		}
		final SessionValue value = session.getAttributeState(id);
		// Only a BasicSessionValue holding a Language counts. Any other value, such as a code
		// string, counts as not chosen.
		if (value instanceof BasicSessionValue && ((BasicSessionValue<?>) value).getValue() instanceof Language) {
			return (Language) ((BasicSessionValue<?>) value).getValue();
		}
		return null;
	}

	/**
	 * Returns the code ("de"), not the constant name, so Language.valueOf(toString()) fails. Use
	 * fromCode to read it back.
	 */
	@Override
	public String toString() {
		return code;
	}
}

/*
 * Lists the language and country pairs the application can format for, and resolves one from a
 * Language, a country, a JDK Locale or the current session and client. Each constant builds its
 * JDK Locale once in the constructor. It checks that the JVM gives a DecimalFormat and a
 * SimpleDateFormat for that locale, and falls back to the JVM default locale when it cannot. The
 * format getters build new formats from the stored locale, each with its own fallback.
 */
package com.tormerel.core.util;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.client.Client;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.language.Language;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

public enum SupportedLocale
{
  AR_AR("ar_AR"),
  AR_EG("ar_EG"),
  AR_DZ("ar_DZ"),
  AR_BH("ar_BH"),
  AR_IQ("ar_IQ"),
  AR_YE("ar_YE"),
  AR_JO("ar_JO"),
  AR_QA("ar_QA"),
  AR_KW("ar_KW"),
  AR_LB("ar_LB"),
  AR_LY("ar_LY"),
  AR_MA("ar_MA"),
  AR_OM("ar_OM"),
  AR_SA("ar_SA"),
  AR_SY("ar_SY"),
  AR_TN("ar_TN"),
  AR_AE("ar_AE"),
  DE_AT("de_AT"),
  DE_CH("de_CH"),
  DE_DE("de_DE"),
  DE_LI("de_LI"),
  DE_LU("de_LU"),
  EN_AU("en_AU"),
  EN_NZ("en_NZ"),
  EN_CA("en_CA"),
  EN_GB("en_GB"),
  EN_IE("en_IE"),
  EN_US("en_US"),
  ES_BO("es_BO"),
  ES_ES("es_ES"),
  FA_IR("fa_IR"),
  FR_FR("fr_FR"),
  FR_CH("fr_CH"),
  HU_HU("hu_HU"),
  IT_IT("it_IT"),
  IT_CH("it_CH"),
  RO_RO("ro_RO"),
  RU_RU("ru_RU"),
  SK_SK("sk_SK"),
  TR_TR("tr_TR");

  /**
   * Written as language_country, e.g. "de_AT"; the constructor relies on a two-letter language
   * followed by one separator character.
   */
  private final String languageTag;

  public String getLanguageTag()
  {
    return this.languageTag;
  }

  public static SupportedLocale fromDefaultLocale()
  {
    return fromLanguage(Language.getDefault());
  }

  public static SupportedLocale fromLanguage(Language lang)
  {
    SupportedLocale supportedLocale = null;
    // Each language maps to one fixed constant, so DE gives DE_AT, not DE_DE; any language without
    // a case throws.
    switch (lang)
    {
      case AR:
        supportedLocale = AR_AR;
        break;
      case FA:
        supportedLocale = FA_IR;
        break;
      case EN:
        supportedLocale = EN_US;
        break;
      case FR:
        supportedLocale = FR_FR;
        break;
      case IT:
        supportedLocale = IT_IT;
        break;
      case HU:
        supportedLocale = HU_HU;
        break;
      case ES:
        supportedLocale = ES_ES;
        break;
      case DE:
        supportedLocale = DE_AT;
        break;
      case RU:
        supportedLocale = RU_RU;
        break;
      case SK:
        supportedLocale = SK_SK;
        break;
      case TR:
        supportedLocale = TR_TR;
        break;
      case RO:
        supportedLocale = RO_RO;
        break;
      default:
        throw UncheckedException.ni("Not supported language: " + lang.getCode());
    }
    return supportedLocale;
  }

  public static SupportedLocale fromCountry(String _country)
  {
    if (Objects.isVoid(_country))
    {
      return null;
    }
    // Upper-cased before comparison, and the first constant in declaration order wins, so "ch"
    // gives DE_CH rather than FR_CH or IT_CH.
    _country = _country.toUpperCase();
    for (SupportedLocale locale : SupportedLocale.values())
    {
      if (_country.equals(locale.country))
      {
        return locale;
      }
    }
    return null;
  }

  public static SupportedLocale fromLocale(Locale locale)
  {
    final String language = locale.getLanguage().toLowerCase();
    String country = locale.getCountry();
    // With a country, both language and country must match a constant, so Locale("de", "BE") gives
    // null; with no country, the language goes through fromLanguage, so Locale("de") gives DE_AT.
    if (!Objects.isVoid(country))
    {
      country = country.toUpperCase();
      for (SupportedLocale supportedLocale : SupportedLocale.values())
      {
        if (supportedLocale.language.equals(language) && supportedLocale.country.equals(country))
        {
          return supportedLocale;
        }
      }
    }
    else
    {
      for (Language lang : Language.values())
      {
        if (lang.getCode().equals(language))
        {
          return fromLanguage(lang);
        }
      }
    }
    return null;
  }

  private final String language;

  private final String country;

  /**
   * Either the locale built from the tag or, if building or checking it failed, the JVM default.
   */
  private final Locale locale;

  private SupportedLocale(final String languageTag)
  {
    this.languageTag = languageTag;
    // Splits the tag by position: "de_AT" gives language "de" and country "AT".
    this.language = getLanguageTag().substring(0, 2);
    this.country = getLanguageTag().substring(3);

    // Read once per constant during enum initialisation, so later changes to the JVM default do
    // not affect constants already built.
    final Locale defaultLocale = Locale.getDefault();
    Locale localeCandidate = null;

    try
    {
      /* Create the internal locale */
      final String[] codes = getLanguageTag().split("_");
      localeCandidate = new Locale(codes[0], codes[1]);
      boolean reFallBack = false;

      // The casts in createDecimalFormat and createDateFormat throw ClassCastException when the
      // JVM returns another format class for this locale; the formats themselves are discarded.
      try
      {
        // just test if JVM supports this locale for the decimal format
        createDecimalFormat(localeCandidate);
      }
      catch (ClassCastException _castException)
      {
        ThrowableUtil.create("The JVM does not support the decimal format in the current locale " + localeCandidate.toString() + ". Use the default locale " + defaultLocale.toString() + " instead to format numbers", _castException, LOG_ERROR_CODE.JVM_CAN_NOT_CAST).log();
        // remember that the decimal format is not supported
        reFallBack = true;
      }

      try
      {
        // just test if JVM supports this locale for the simple date format
        createDateFormat(localeCandidate);
      }
      catch (ClassCastException _castException)
      {
        final UncheckedException e = ThrowableUtil.create("The JVM does not support the simple date format in the current locale " + localeCandidate.toString() + ". Use the default locale " + defaultLocale.toString() + " instead to format dates", _castException, LOG_ERROR_CODE.JVM_CAN_NOT_CAST);
        // The error is rethrown only when both checks fail; a single failure is just logged and
        // the locale is kept.
        if (reFallBack)
        {
          // we already found decimal format to be unsupported
          throw e;
        }
        e.log();
      }
    }
    catch (Exception _exception)
    {
      final String localeName = localeCandidate == null ? "<unknown>" : localeCandidate.toString();
      new UncheckedException("WebOffice locale can not be used on the local system: " + localeName + " - Use the default locale " + defaultLocale.toString() + " instead to format numbers and dates " + " - Available locales: " + Arrays.toString(Locale.getAvailableLocales()), _exception, LOG_ERROR_CODE.I18N_LANGUAGE_NOT_INSTALLED).log();
      // Any exception while building or checking the locale is logged, and the JVM default locale
      // is used instead.
      localeCandidate = defaultLocale;
    }

    this.locale = localeCandidate;
  }

  public Locale getLocale()
  {
    return this.locale;
  }

  /**
   * Returns the SupportedLocale of the session, or default SupportedLocale if none found in session
   * @return
   */
  public static SupportedLocale fromSession()
  {
    try
    {
      // look up the session language
      final Language language = Language.getSessionLanguage();
      if (language != null)
      {
        // The first locale of the current client whose language code equals the session language
        // wins; a null client gives null and so the default.
        final SupportedLocale supportedLocale = findLocaleFor(language, Client.getCurrent());
        if (supportedLocale != null)
        {
          return supportedLocale;
        }
      }
    }
    catch (Exception e)
    {
      // Any failure while reading the session or the client is logged, and the default locale is
      // returned instead.
      ThrowableUtil.create("Can not get the locale from the session. Use the default.", e, LOG_ERROR_CODE.FAILOVER).log();
    }
    // return the default locale as fail over
    return fromDefaultLocale();
  }

  /**
   * @param _language
   * @param _client
   * @return a supported locale or null
   */
  private static SupportedLocale findLocaleFor(final Language _language, final Client _client)
  {
    SupportedLocale result = null;
    if (_client != null)
    {
      for (SupportedLocale loc : _client.getSupportedLocales())
      {
        if (loc.language.equals(_language.getCode()))
        {
          result = loc;
          break;
        }
      }
    }
    return result;
  }

  /**
   * Returns the SupportedLocale of the session, or the server default client
   */
  public static SupportedLocale fromClientSession()
  {
    final Client client = Client.getCurrent();
    // Unlike fromSession, the language is resolved from the current subsession and client and
    // mapped through fromLanguage, which ignores the client's own locale list.
    return fromLanguage(Language.resolveLanguage(Subsessions.getCurrentSession(), client));
  }

  public com.tormerel.core.util.language.Language getLanguage()
  {
    // Converts the stored two-letter language back through Language.fromCode.
    return Language.fromCode(this.language);
  }

  /**
   * The date format taking care of JVM failures
   * @param _locale
   * @return The validated date format
   */
  private static SimpleDateFormat createDateFormat(final Locale _locale)
  {
    return (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, _locale);
  }

  /**
   * @return A date format based on the locale
   */
  public SimpleDateFormat getDateFormat()
  {
    SimpleDateFormat result = null;
    try
    {
      result = createDateFormat(this.locale);
    }
    catch (ClassCastException e)
    {
      // fallback to default date format
      ErrorHandler2.handleThrowable(e);
      // The fallback is a SimpleDateFormat with the default pattern for the default locale.
      result = new SimpleDateFormat();
    }
    // always use four-digit years
    String pattern = result.toPattern();
    // Each "yy" is widened only when no "yyyy" is present, e.g. "dd.MM.yy" becomes "dd.MM.yyyy".
    if (!pattern.contains("yyyy"))
    {
      pattern = pattern.replace("yy", "yyyy");
      result.applyPattern(pattern);
    }
    return result;
  }

  /**
   * The decimal format taking care of JVM failures
   * @param _locale
   * @return The validated decimal format
   */
  private static DecimalFormat createDecimalFormat(final Locale _locale)
  {
    return (DecimalFormat) DecimalFormat.getInstance(_locale);
  }

  public DecimalFormat getDecimalFormat()
  {
    DecimalFormat result = null;
    try
    {
      result = createDecimalFormat(this.locale);
    }
    catch (ClassCastException e)
    {
      // fallback to default decimal format
      ErrorHandler2.handleThrowable(e);
      result = createDefaultDecimalFormat();
    }
    // Grouping is switched on for both the locale format and the fallback.
    result.setGroupingUsed(true);
    return result;
  }

  /**
   * @param _locale
   * @return a decimal format for the given locale
   */
  public static DecimalFormat decimalFormatFor(Locale _locale)
  {
    // Unlike getDecimalFormat, this has no fallback: a ClassCastException reaches the caller.
    return createDecimalFormat(_locale);
  }

  public static DecimalFormat createDefaultDecimalFormat()
  {
    DecimalFormat result = new DecimalFormat();
    result.setGroupingUsed(true);
    return result;
  }

  @Override
  public String toString()
  {
    // Falls back to the tag only if no locale was set.
    return this.locale == null ? getLanguageTag() : locale.toString();
  }
}

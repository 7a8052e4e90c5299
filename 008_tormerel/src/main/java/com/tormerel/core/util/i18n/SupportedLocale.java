package com.tormerel.core.util.i18n;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.ExceptionLogger;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

/*
 * Enumeration of all major supported locales as a list.
 */
public enum SupportedLocale {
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
    BG_BG("bg_BG"),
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

    private final String tag;
    private final Locale locale;
    private final String languageCode;
    private final String countryCode;

    /**
     * Private enumeration constructor using the locale language tag
     *
     * @param localeTag the language tag
     */
    private SupportedLocale(String localeTag) {
        tag = localeTag;
        // Every tag must have the form "ll_CC": two lowercase letters, an underscore, then the
        // country code. For example, "de_AT" gives language "de" and country "AT". A shorter tag
        // throws during enum initialisation and breaks the whole class.
        languageCode = getTag().substring(0, 2);
        countryCode = getTag().substring(3);
        Locale defaultLocale = Locale.getDefault();
        Locale locale = null;
        try {
            String[] strs = getTag().split("_");
            locale = new Locale(strs[0], strs[1]);
            // A failed date format only throws when the decimal format also failed. If just one of
            // them fails, the problem is logged and the locale is kept.
            boolean decimalFormatIsOk = false;
            try {
                createDecimalFormat(locale);
                decimalFormatIsOk = true;
            } catch (ClassCastException exc) {
                ThrowableUtil.create(

                        "The JVM does not support the decimal format in the current locale "
                                + locale.toString()
                                + ". Use the default locale "
                                + defaultLocale.toString()
                                + " instead to format numbers",

                        exc,

                        LOG_ERROR_CODE.JVM_CAN_NOT_CAST)

                        .log();
            }
            try {
                createDateFormat(locale);
            } catch (ClassCastException exc) {

                UncheckedException e = ThrowableUtil.create(

                        "The JVM does not support the simple date format in the current locale "
                                + locale.toString()
                                + ". Use the default locale "
                                + defaultLocale.toString()
                                + " instead to format dates",

                        exc,

                        LOG_ERROR_CODE.JVM_CAN_NOT_CAST);

                // Rethrowing here hands control to the outer catch, which replaces the locale with
                // the JVM default.
                if (!decimalFormatIsOk)
                    throw e;
                else
                    e.log();
            }
        } catch (Exception exc) {
            // Any failure, such as a missing country part in the tag, is logged rather than
            // thrown. This keeps a single bad entry from preventing the enum from loading.
            new UncheckedException(

                    "WebOffice locale can not be used on the local system: "
                            + (locale == null ? "<unknown>" : locale.toString())
                            + " - Use the default locale "
                            + defaultLocale.toString()
                            + " instead to format numbers and dates "
                            + " - Available locales: "
                            + Arrays.toString(Locale.getAvailableLocales()),

                    exc,

                    LOG_ERROR_CODE.I18N_LANGUAGE_NOT_INSTALLED)

                    .log();
            // The fallback is the JVM default captured at class initialisation, so it can differ
            // from the locale named in the tag.
            locale = defaultLocale;
        }
        this.locale = locale;
    }

    /**
     * Getter for the tag of this enum
     *
     * @return the tag field
     */
    public String getTag() {
        return tag;
    }

    /**
     * Returns the supported locale for the default language
     */
    public static SupportedLocale getDefault() {
        return fromLanguage(ELanguage.getDefault());
    }

    /**
     * Returns the supported locale {@link SupportedLocale} for the given language
     * {@link ELanguage}
     *
     * @throws UncheckedException if the given language is not supported
     */
    public static SupportedLocale fromLanguage(final ELanguage language) {
        // A null language throws NullPointerException when the switch runs. Languages that map to
        // several countries pick one fixed representative, for example DE maps to DE_AT rather
        // than DE_DE.
        switch (language) {
            case AR:
                return AR_AR;
            case BG:
                return BG_BG;
            case DE:
                return DE_AT;
            case EN:
                return EN_US;
            case ES:
                return ES_ES;
            case FA:
                return FA_IR;
            case FR:
                return FR_FR;
            case IT:
                return IT_IT;
            case HU:
                return HU_HU;
            case RO:
                return RO_RO;
            case RU:
                return RU_RU;
            case SK:
                return SK_SK;
            case TR:
                return TR_TR;
            default:
                throw UncheckedException.ni(
                        "Not supported language: " + language.getName());
        }
    }

    /**
     * Returns the supported locale for the given country code
     *
     * @param countryCode the country code as string
     * @return the supported locale
     */
    public static SupportedLocale fromCountryCode(final String countryCode) {
        // Null or void input returns null instead of throwing.
        if (Objects.isVoid(countryCode))
            return null;
        String theCountryCode = countryCode.toUpperCase(Locale.ENGLISH);
        // Several constants share some country codes, so the first match in declaration order
        // wins.
        for (SupportedLocale theLocale : values()) {
            if (theCountryCode.equals(theLocale.countryCode))
                return theLocale;
        }
        return null;
    }

    /**
     * A null locale throws NullPointerException. When the country is present, both language and
     * country must match exactly. When the country is empty, the result falls back to the
     * representative constant for the language. The method returns null when nothing matches.
     */
    public static SupportedLocale fromLocale(final Locale locale) {
        final String language = locale.getLanguage().toLowerCase(Locale.ENGLISH);
        final String countryCode = locale.getCountry();
        if (!Objects.isVoid(countryCode)) {
            final String country = countryCode.toUpperCase(Locale.ENGLISH);
            for (final SupportedLocale supportedLocale : values()) {
                if (supportedLocale.languageCode.equals(language) && supportedLocale.countryCode.equals(country))
                    return supportedLocale;
            }
        } else {
            for (final ELanguage language1 : ELanguage.values()) {
                if (language1.getName().equals(language)) {
                    return fromLanguage(language1);
                }
            }
        }
        return null;
    }

    /**
     * Getter for the Java locale
     *
     * @return the locale field
     */
    public Locale getLocale() {
        return locale;
    }

    /**
     * Get the language of this supported locale
     *
     * @return the supported language
     */
    public ELanguage getLanguage() {
        // The two-letter language code has to be known to ELanguage for this lookup.
        return ELanguage.fromName(languageCode);
    }

    /**
     * Creates the {@link SimpleDateFormat} for the given Java locale
     *
     * @param locale the Java locale
     * @return the date format for the given locale
     */
    private static SimpleDateFormat createDateFormat(Locale locale) {
        return (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, locale);
    }

    /**
     * Creates the {@link SimpleDateFormat} for this supported locale
     *
     * @return the date format for this locale
     */
    public SimpleDateFormat getDateFormat() {
        Exception exc = null;
        SimpleDateFormat format = null;
        try {
            format = createDateFormat(locale);
        } catch (ClassCastException exc2) {
            exc = exc2;
            ExceptionLogger.log(exc2);
            format = new SimpleDateFormat();
        }
        String pattern = format.toPattern();
        // Short date patterns often use a two-digit year. Every run of "y" is widened to "yyyy",
        // so "dd.MM.yy" becomes "dd.MM.yyyy".
        if (!pattern.contains("yyyy")) {
            String year = pattern.replaceAll("y+", "yyyy");
            format.applyPattern(year);
        }
        return format;
    }

    private static DecimalFormat createDecimalFormat(Locale locale) {
        // This cast can fail for locales whose NumberFormat is not a DecimalFormat. The
        // constructor uses that ClassCastException as its probe.
        return (DecimalFormat) NumberFormat.getInstance(locale);
    }

    /**
     * Returns the {@link DecimalFormat} for this supported locale
     *
     * @return the decimal format for this locale
     */
    public DecimalFormat getDecimalFormat() {
        Exception exc = null;
        DecimalFormat format = null;
        try {
            format = createDecimalFormat(locale);
        } catch (ClassCastException exc2) {
            exc = exc2;
            ExceptionLogger.log(exc2);
            format = createDefaultDecimalFormat();
        }
        // Grouping is forced on in both paths, so callers always get thousands separators.
        format.setGroupingUsed(true);
        return format;
    }

    /**
     * Static method to get the {@link DecimalFormat} for any given {@link Locale}
     *
     * @return instance of {@link DecimalFormat}
     */
    public static DecimalFormat getDecimalFormatFor(Locale locale) {
        // Unlike getDecimalFormat, this does not catch ClassCastException and does not force
        // grouping on.
        return createDecimalFormat(locale);
    }

    /**
     * Static method to create the default {@link DecimalFormat}
     */
    public static DecimalFormat createDefaultDecimalFormat() {
        DecimalFormat format = new DecimalFormat();
        format.setGroupingUsed(true);
        return format;
    }

    /**
     * Prints out a human readable string (usually with the locale tag)
     */
    @Override
    public String toString() {
        if (locale == null)
            return getTag();
        return locale.toString();
    }
}

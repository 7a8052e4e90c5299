/*
 * Maps a fixed set of countries to their two-letter code, their three-letter ISO code and an
 * optional postal code pattern, and turns a three-letter code into a display name. getCountryName
 * first tries the enum members and the message bundle. If that fails it falls back to the JDK's
 * ISO country list, which getIso3Countries lazily loads into the static localesByIso3 map, so that
 * call must come before the map is read. Postal code patterns are compiled once per constant and
 * gathered lazily into a shared array.
 */
package com.tormerel.core.util;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public enum Country
{
  /**
   * Each constant takes its two-letter code and a postal code regex; null means the country has no
   * postal code check, and getPostalCodeLength returns 0 for it.
   */
  AUSTRIA("AT", "[\\d]{4}")
  , BOLIVIA("BO", null)
  , GERMANY("DE", "[\\d]{5}")
  , ROMANIA("RO", "[\\d]{6}")
  , RUSSIA("RU", "[\\d]{6}")
  , SWITERLAND("CH", "[\\d]{4}")
  , SLOVAKIA("SK", "[\\d]{3} [\\d]{2}")
  , TURKEY("TR", "[\\d]{5}")
  , UAE("AE", null)
  , USA("US", "[\\d]{5}");

  private static Pattern[] postalCodePatterns;

  private static String[] iso3Codes;

  /**
   * Keyed by upper-case three-letter code; getIso3Countries refills it only while iso3Codes is
   * still null.
   */
  private static HashMap<String, Locale> localesByIso3 = new HashMap<String, Locale>();


  private static final String countryKeyPrefix = "GEOLOCATOR.COUNTRY.";

  private final String code;

  private final String iso3Code;

  private final Pattern postalCodePattern;

  private Country(final String code, final String postalCodeRegex)
  {
    this.code = code;
    // Derives the three-letter code from the JDK, e.g. "AT" gives "AUT".
    this.iso3Code = new Locale("", this.code).getISO3Country();

    if (postalCodeRegex == null)
    {
      this.postalCodePattern = null;
    }
    else
    {
      this.postalCodePattern = Pattern.compile(postalCodeRegex);
    }
  }

  public String getCode()
  {
    return this.code;
  }

  public Pattern getPostalCodePattern()
  {
    return this.postalCodePattern;
  }

  public static String getCountryName(final String countryIso3Code)
  {
    String countryName = null;
    for (Country iterCountry : Country.values())
    {
      // Case-insensitive match, so "aut" finds AUSTRIA and reads the message key
      // "GEOLOCATOR.COUNTRY.AT" in the current language.
      if (iterCountry.iso3Code.equalsIgnoreCase(countryIso3Code))
      {
        final String key = countryKeyPrefix + iterCountry.code;
        countryName = Messages.getInstance().getMessage(com.tormerel.core.util.language.Language.getCurrent(), key, true);
        break;
      }
    }

    /* If no country is found in the enumeration */
    if (countryName == null)
    {
      /* We get the iso3 country list as a HashMap */
      getIso3Countries();
      final Locale locale = localesByIso3.get(countryIso3Code.toUpperCase());
      if (locale != null)
      {
        countryName = locale.getDisplayCountry(SupportedLocale.fromSession().getLocale());
        // If countryName is wrong (i.e. only '?'), return the code as country name
        if (countryName != null && countryName.startsWith("?"))
        {
          countryName = null;
        }
      }
    }

    // When Objects.isVoid reports the name void after both lookups, the given code itself is
    // returned, e.g. an unknown "XYZ" gives "XYZ".
    if (Objects.isVoid(countryName))
    {
      return countryIso3Code;
    }
    return countryName;
  }

  public int getPostalCodeLength()
  {
    switch (this)
    {
      case AUSTRIA:
      case SWITERLAND:
        return 4;
      case GERMANY:
      case TURKEY:
      case USA:
        return 5;
      case ROMANIA:
      case RUSSIA:
      // The 6 for SLOVAKIA counts the space between its three-digit and two-digit groups.
      case SLOVAKIA:
        return 6;
      case UAE:
      case BOLIVIA:
        return 0;
      // Every constant has a case above; a constant added without one reaches this branch and
      // throws.
      default:
        throw UncheckedException.ni("Postal code length of " + this.name()); //$NON-NLS-1$
    }
  }

  public static Pattern[] getPostalCodePatterns()
  {
    // Double-checked lazy build under the class lock; constants without a pattern are skipped and
    // the array keeps declaration order.
    if (postalCodePatterns == null)
    {
      synchronized (Country.class)
      {
        if (postalCodePatterns == null)
        {
          final List<Pattern> patterns = new ArrayList<Pattern>();
          for (Country c : Country.values())
          {
            Pattern p = c.getPostalCodePattern();
            if ((p != null) && !patterns.contains(p))
            {
              patterns.add(p);
            }
          }
          postalCodePatterns = patterns.toArray(new Pattern[patterns.size()]);
        }
      }
    }
    return postalCodePatterns;
  }

  /**
   * Parse the ISO-3166 country list and return the country codes in alphabetical order
   * @return the ISO-3166 code list of countries in alphabetical order
   */
  public static String[] getIso3Countries()
  {
    if (iso3Codes == null)
    {
      localesByIso3 = new HashMap<String, Locale>();

      final String[] isoCountries = Locale.getISOCountries();
      // Each ISO-3166 two-letter code becomes a country-only Locale keyed by its upper-case
      // three-letter code; codes that Objects.isVoid reports void are dropped.
      for (final String iso2Code : isoCountries)
      {
        final Locale locale = new Locale("", iso2Code);
        final String iso3Code = locale.getISO3Country();
        if ((!Objects.isVoid(iso3Code)) && (!localesByIso3.containsKey(iso3Code)))
        {
          localesByIso3.put(iso3Code.toUpperCase(), locale);
        }
      }

      // alphabetical order
      final String[] result = localesByIso3.keySet().toArray(new String[0]);
      Arrays.sort(result);
      iso3Codes = result;
    }
    return iso3Codes;
  }


  private static final Pattern iso3Pattern = Pattern.compile("([a-zA-Z]){3}");;

  public static boolean isThreeLetterCode(final String countryCode)
  {
    // True only for exactly three ASCII letters in either case, e.g. "aut", but not "AT" or "AU1".
    return iso3Pattern.matcher(countryCode).matches();
  }
}

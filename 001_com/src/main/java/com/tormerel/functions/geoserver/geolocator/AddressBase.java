/*
 * Splits a free-text address into house number, street, postal code, city, region and country, and
 * copies those parts into a field map for geolocator results. A lookup shared across the process
 * is built on first use and maps each translated country name, in every language, to its Country.
 * While building it, the code also records the longest name and the longest postal code length it
 * finds. Static helpers pick the country name from the last comma-separated segments and test
 * whether a token looks like a house number. Subclasses pass the parts they parsed to the
 * constructor, which splits the street line on spaces, and fillAddressFields fills only map
 * entries that are still empty.
 */
package com.tormerel.functions.geoserver.geolocator;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.Country;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;

import java.util.EnumMap;
import java.util.HashMap;

public abstract class AddressBase {

    /**
     * Message keys for country names are this prefix followed by the country code.
     */
    private static final String COUNTRY_KEY_PREFIX = "GEOLOCATOR.COUNTRY.";

    /**
     * Stays null until loadCountryLookup runs, which extractCountryName triggers on first use;
     * findCountry reads the map without loading it, so a loading call must come first.
     */
    private static HashMap<String, Country> countryLookup;
    /**
     * Largest postal code length among countries that have a name in at least one language; reset
     * and recomputed in loadCountryLookup.
     */
    static int maxCountryCodeLength;
    /**
     * Length of the longest translated country name, computed together with the lookup.
     */
    static int maxCountryNameLength;

    static final String LIST_SEPARATOR = ",";
    static final String SPACE = " ";

    private final String houseNumber;
    private final String street;
    private final String postalCode;
    private final String city;
    private final String region;
    private final String country;

    /**
     * Returns the trimmed last comma-separated segment, or the segment before it when the last one
     * is empty or starts with a digit. Example: "Main St, Land" gives "Land", and "Main St, Land,
     * 12345" also gives "Land". Void input or input with no comma gives null.
     */
    static String extractCountryName(String rawAddress) {
        if (Objects.isVoid(rawAddress)) return null;

        // Loads the shared map here so that callers can use findCountry right after this method.
        if (countryLookup == null) loadCountryLookup();

        String[] addressSegments = rawAddress.split(LIST_SEPARATOR);
        // A single segment has no separate country part.
        if (addressSegments.length < 2) return null;

        String parsedCountry = addressSegments[addressSegments.length - 1].trim();
        // An empty last segment, such as input ending in a comma, falls back to the previous one.
        if (parsedCountry.isEmpty() || Character.isDigit(parsedCountry.charAt(0)))
            parsedCountry = addressSegments[addressSegments.length - 2];
        if (parsedCountry != null) parsedCountry = parsedCountry.trim();
        return parsedCountry;
    }

    /**
     * Synchronized, and it repeats the caller's null check, so concurrent first callers fill the
     * map only once.
     */
    private static synchronized void loadCountryLookup() {
        if (countryLookup != null) return;

        countryLookup = new HashMap<String, Country>();

        Messages messages = Messages.getInstance();
        Language[] languages = Language.values();
        Country[] countries = Country.values();

        // The maxima start at zero and are raised while each language and country pair is scanned.
        maxCountryNameLength = 0;
        maxCountryCodeLength = 0;
        for (Language lang : languages) {
            for (Country country : countries) {
                String key = COUNTRY_KEY_PREFIX + country.getCode();
                String countryName = messages.getMessage(lang, key, true);

                // A missing translation is logged and only that pair is skipped; loading goes on.
                if (countryName == null) {
                    new UncheckedException(
                            "The " + lang.name() + " translation file does not define any value for " + key, null,
                            LOG_ERROR_CODE.I18N_KEY_MALFORMED).log();
                } else {
                    if (countryName.length() > maxCountryNameLength) maxCountryNameLength = countryName.length();

                    // All languages share one map, so the same name from a later language replaces
                    // the earlier entry. A clash with a different country is logged, and the later
                    // country keeps the name.
                    Country previousCountry = countryLookup.put(countryName, country);
                    if (previousCountry != null && previousCountry != country)
                        new UncheckedException("The " + lang.name()
                                + " translation file defines a value for " + key
                                + " that is already defined elsewhere, naming another country: "
                                + previousCountry.getCode(),
                                null, LOG_ERROR_CODE.I18N_KEY_MALFORMED).log();

                    if (maxCountryCodeLength < country.getPostalCodeLength())
                        maxCountryCodeLength = country.getPostalCodeLength();
                }
            }
        }
    }

    /**
     * Exact string match, so case and spacing count; returns null when no name matches.
     */
    static Country findCountry(String countryName) {
        return countryLookup.get(countryName);
    }

    /**
     * A house number is a token that starts with a digit and has no space after trimming. "12B"
     * qualifies, while "12 B" and "B12" do not; null and blank tokens give false.
     */
    static boolean isHouseNumber(String addressPart) {
        if (addressPart == null) return false;
        addressPart = addressPart.trim();
        if (addressPart.length() == 0) return false;
        return Character.isDigit(addressPart.charAt(0)) && addressPart.contains(SPACE) == false;
    }

    /**
     * The canAddressNumberBeRTL flag chooses whether the house number is looked for in the last
     * space-separated token or the first. A one-token line becomes the street alone. When the
     * chosen token is not a house number, the whole line, untrimmed, stays the street.
     */
    protected AddressBase(String address, boolean canAddressNumberBeRTL, String postalCode, String city, String region,
                          String country) {
        if (Objects.isVoid(address)) {
            this.houseNumber = null;
            this.street = null;
        } else {
            String[] addressSegments = address.split(SPACE);
            if (addressSegments.length == 1) {
                this.street = address.trim();
                this.houseNumber = null;
            } else {
                if (canAddressNumberBeRTL) {
                    String potentialNumber = addressSegments[addressSegments.length - 1];
                    if (isHouseNumber(potentialNumber)) {
                        // ex. Main Place 3
                        this.houseNumber = potentialNumber.trim();
                        // Cuts the number off the end by its length: in "Main Place 3" the token
                        // "3" has length 1, which leaves "Main Place " and, after the trim, "Main
                        // Place".
                        this.street = address.substring(0, address.length() - potentialNumber.length()).trim();
                    } else {
                        // ex. 7A Central Lane
                        this.houseNumber = null;
                        this.street = address;
                    }
                } else {
                    String potentialNumber = addressSegments[0];
                    if (isHouseNumber(potentialNumber)) {
                        // ex. 1 Park Av
                        this.houseNumber = potentialNumber.trim();
                        // Cuts the number's length from the start: "1 Park Av" leaves " Park Av",
                        // which is trimmed to "Park Av".
                        this.street = address.substring(potentialNumber.length(), address.length()).trim();
                    } else {
                        // ex. Two Second Avenue
                        this.houseNumber = null;
                        this.street = address;
                    }
                }
            }
        }
        this.postalCode = postalCode;
        this.city = city;
        this.region = region;
        this.country = country;
    }

    /**
     * Keeps any value an earlier source already put in the map and fills only void entries.
     */
    private void setIfEmpty(final EnumMap<GeolocatorField, Object> addressMap, final GeolocatorField geolocatorField,
                            final String value) {
        if (Objects.isVoid(addressMap.get(geolocatorField)))
            addressMap.put(geolocatorField, value);
    }

    void fillAddressFields(final EnumMap<GeolocatorField, Object> addressMap) {
        setIfEmpty(addressMap, GeolocatorField.houseNumber, this.houseNumber);
        setIfEmpty(addressMap, GeolocatorField.street, this.street);
        setIfEmpty(addressMap, GeolocatorField.postalCode, this.postalCode);
        setIfEmpty(addressMap, GeolocatorField.city, this.city);
        setIfEmpty(addressMap, GeolocatorField.region, this.region);
        setIfEmpty(addressMap, GeolocatorField.country, this.country);

        // The match level is derived only when none is stored yet: a house number gives
        // PointAddress, otherwise a street gives StreetName, otherwise a postal code gives
        // PostalLoc, and null is stored if none of these is set. The choice uses this object's own
        // parts, not the merged map.
        if (addressMap.get(GeolocatorField.matchLevel) == null) {
            AddressCategory matchLevel = null;
            if (!Objects.isVoid(this.houseNumber))
                matchLevel = AddressCategory.PointAddress;
            else if (!Objects.isVoid(this.street))
                matchLevel = AddressCategory.StreetName;
            else if (!Objects.isVoid(this.postalCode))
                matchLevel = AddressCategory.PostalLoc;
            addressMap.put(GeolocatorField.matchLevel, matchLevel);
        }
    }

}

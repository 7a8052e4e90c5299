/*
 * Parses a comma-separated free-text address into street, postal code, city and country, then
 * passes them to AddressBase. The country name comes from extractCountryName, and when it names a
 * known country, only that country's postal code pattern is tried. The first segment becomes the
 * street, joined with the second segment when the first is a house number. Later segments are
 * scanned in order until one matches a postal code pattern, and the text around that match becomes
 * the city.
 */
package com.tormerel.functions.geoserver.geolocator;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.Country;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParsedAddress extends AddressBase {

    static ParsedAddress parse(String rawAddress) {
        if (Objects.isVoid(rawAddress)) return null;

        String[] addressSegments = rawAddress.split(LIST_SEPARATOR);
        // A first segment that does not start with a digit means the number is expected after the
        // street name, as in "Main Place 3, ...".
        boolean isAddressNumber_rightToLeft = !Character.isDigit(addressSegments[0].trim().charAt(0));

        String parsedStreet = null;
        String parsedPostalCode = null;
        String parsedCity = null;

        String parsedCountry = extractCountryName(rawAddress);
        // Relies on the lookup that extractCountryName has just loaded; gives null for unknown
        // names.
        Country country = findCountry(parsedCountry);

//	Fill up address parts
        if (addressSegments.length != 1) {
            int index_postalCode = 1;
            parsedStreet = addressSegments[0].trim();

//		get address
            if (isHouseNumber(parsedStreet)) {
                index_postalCode = 2;
                parsedStreet = parsedStreet + SPACE + addressSegments[1];
            }

//		get postal code
            Pattern[] regExPatterns =
                    (country != null) ? new Pattern[]{country.getPostalCodePattern()} : Country.getPostalCodePatterns();
            Matcher expressionMatcher;
            for (int i = index_postalCode; i < addressSegments.length; i++) {
                String potentialParts = addressSegments[i].trim();
                for (Pattern regExPostalCode : regExPatterns) {
                    // A null pattern ends the pattern loop for this segment.
                    if (regExPostalCode == null) break;
                    expressionMatcher = regExPostalCode.matcher(potentialParts);
                    if (!expressionMatcher.find(0)) continue;

                    parsedPostalCode = expressionMatcher.group(0);
                    // When the segment holds more than the code, the remaining text becomes the
                    // city: "1000 Town" gives "Town", and "Town 1000 North" gives "Town (North)".
                    if (potentialParts.length() > parsedPostalCode.length()) {
                        int positionPostalCode = potentialParts.indexOf(parsedPostalCode);
                        String textBefore = potentialParts.substring(0, positionPostalCode).trim();
                        String textAfter = potentialParts.substring(positionPostalCode + parsedPostalCode.length()).trim();

                        if (textBefore != null || textAfter != null) {
                            // Text next to the code that is part of the country name clears the
                            // country; for example, "Land 1000" with country "Land" gives no
                            // country.
                            if (parsedCountry != null) {
                                if ((!Objects.isVoid(textBefore) && parsedCountry.contains(textBefore))
                                        || (!Objects.isVoid(textAfter) && parsedCountry.contains(textAfter)))
                                    parsedCountry = null;
                            }

                            if (Objects.isVoid(textBefore) || Objects.isVoid(textAfter)) {
                                parsedCity = textBefore;
                                if (Objects.isVoid(parsedCity)) {
                                    parsedCity = textAfter;
                                }
                            } else parsedCity = textBefore + " (" + textAfter + ")";
                        }
                    }
                    break;
                }
                // Only the first segment with a match is used.
                if (parsedPostalCode != null) break;
            }
        } else if (country == null)
            parsedCountry = null;

        // No region is parsed, so it is always null.
        return new ParsedAddress(parsedStreet, isAddressNumber_rightToLeft, parsedPostalCode, parsedCity, null,
                parsedCountry);
    }

    private ParsedAddress(String rawAddress, boolean isHouseNumberRTL, String parsedPostalCode, String parsedCity,
                          String parsedRegion, String parsedCountry) {
        super(rawAddress, isHouseNumberRTL, parsedPostalCode, parsedCity, parsedRegion, parsedCountry);
    }

}

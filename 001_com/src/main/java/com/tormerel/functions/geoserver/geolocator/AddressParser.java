/*
 * Splits a single-line address at commas and maps the parts onto the postal code, region, state
 * and country fields kept by AddressBase. parse chooses a reader by country: one for the USA, one
 * for Russia, and parseFields for any other known or unrecognised country. Each reader returns a
 * new instance through the private constructor, passing the first comma part on unchanged as the
 * leading address part.
 */
package com.tormerel.functions.geoserver.geolocator;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.Country;

public class AddressParser extends AddressBase {

	/**
	 * Returns null when Objects.isVoid rejects the input; otherwise one of the three readers
	 * always returns an instance.
	 */
	static AddressParser parse(String singleLineAddress) {
		if (Objects.isVoid(singleLineAddress)) return null;
		String[] commaParts = singleLineAddress.split(",");
		// The country name is taken from the whole line rather than from one comma part, then
		// resolved to a Country, which is null when not recognised.
		String countryName = extractCountryName(singleLineAddress);
		Country country = findCountry(countryName);
		if (country != null) {
			switch (country) {
				case USA: return parseUsa(commaParts, countryName);
				case RUSSIA: return parseRussia(commaParts, countryName);
				default:
				 return parseFields(commaParts, countryName, country);
			}
		}
		// With no recognised country, a name equal to the first part is cleared when more parts
		// follow, so that part counts only as the leading address part.
		if (commaParts.length > 1 && commaParts[0].equals(countryName)) countryName = null;
		return parseFields(commaParts, countryName, null);
	}
	
	/**
	 * Only the second comma part is examined, whatever the name lastPart suggests; any later parts
	 * are ignored.
	 */
	private static AddressParser parseFields(String[] commaParts, String countryName, Country country) {
		String postCode = null;
		String region = null;
		if (commaParts.length > 1) {
			String lastPart = commaParts[1].trim();
			if (country == null) {
				String[] spaceParts = lastPart.split(" ");
				if (spaceParts.length > 1) {
					// A leading digit marks the first token as the postal code, e.g. "75001 Paris"
					// gives postCode "75001" and region "Paris".
					if (Character.isDigit(lastPart.charAt(0))) {
						postCode = spaceParts[0];
						if (lastPart.length() > postCode.length()) region = lastPart.substring(postCode.length()).trim();
						else region = lastPart;
					} else if (Character.isDigit(spaceParts[spaceParts.length - 1].charAt(0))) {
						// A trailing numeric token is taken instead, e.g. "Springfield 12345"
						// gives postCode "12345" and region "Springfield".
						postCode = spaceParts[spaceParts.length - 1];
						if (lastPart.length() > postCode.length()) region = lastPart.substring(0, lastPart.length() - postCode.length()).trim();						
						else region = lastPart;						
					} else {
						// Neither end starts with a digit, so the whole part is the region; a
						// single-token part sets neither field.
						region = lastPart;
					}
				}
			} else if (!lastPart.equals(countryName) && lastPart.length() >= country.getPostalCodeLength()) {
				// For known countries the postal code is a fixed-length prefix; a shorter part
				// or the country name itself is skipped.
				postCode = lastPart.substring(0, country.getPostalCodeLength()).trim();
				// With a postal code length of 5, "10115 Berlin" gives postCode "10115" and region
				// "Berlin".
				region = lastPart.substring(country.getPostalCodeLength()).trim();
			}
		}
		// This path always passes true for thoroughfareFirst and no state.
		return new AddressParser(commaParts[0], true, postCode, region, null, countryName);
	}

	/**
	 * Worked case: "1 Main St, Springfield, IL 62701" gives state "IL", postCode "62701" and
	 * region "Springfield". Here thoroughfareFirst is false.
	 */
	private static AddressParser parseUsa(String[] commaParts, String countryName) {
		// Expects "street, city, STATE ZIP": at least three comma parts and a space between state
		// and ZIP; otherwise only street and city are kept.
		String[] nested = commaParts.length > 2 ? commaParts[2].trim().split(" ") : new String[0];
		// The city is kept as region only when a third part exists; with two parts the region is
		// null.
		if (nested.length < 2 || commaParts[2].trim().equals(countryName)) return new AddressParser(commaParts[0], false, null, commaParts.length > 2 ? commaParts[1].trim() : null, null, countryName);
		return new AddressParser(commaParts[0], false, nested[1].trim(), commaParts[1].trim(), nested[0].trim(), countryName);
	}

	private static AddressParser parseRussia(String[] commaParts, String countryName) {
		// The last comma part, or the one before a trailing country name, is taken as the postal code.
		String last = commaParts[commaParts.length - 1].trim();
		// With a trailing country name and more than three parts, the part before it is used. With
		// three or fewer parts, no postal code is set.
		if (last.equals(countryName)) last = commaParts.length > 3 ? commaParts[commaParts.length - 2].trim() : null;
		// The second comma part becomes the region; no state is set.
		return new AddressParser(commaParts[0], true, last, commaParts[1].trim(), null, countryName);
	}

	private AddressParser(String firstPart, boolean thoroughfareFirst, String postCode, String region, String state, String countryName) {
		super(firstPart, thoroughfareFirst, postCode, region, state, countryName);
	}

}

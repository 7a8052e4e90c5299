/*
 * Holds an ordered list of name-value pairs that travel as one salted string. encode writes each
 * pair as value:name@salt, joins the pairs with '&' and uses the current time as the salt.
 * decryptFrom decrypts such a string in the WEBOFFICE_ADMIN environment and parses it back into
 * pairs. Lookups then work on the parsed list: names as a set, one value preferring an exact name
 * match, or every value whose name matches case-insensitively.
 */
package com.tormerel.core.util.http.servlet;

import com.tormerel.core.connectivity.NameValuePair2;
import com.tormerel.core.util.crypto.CryptoUtil;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * A salted, encoded list of parameter name-value pairs. This class has methods to parse the
 * parameter from Strings and methods to query the parameters after encoding and decoding.
 */
public class SaltedParameterSet {

	protected static final String AT_SEPARATOR = "@";

	protected static final String COLON_SEPARATOR = ":";

	protected static final String AMPERSAND_SEPARATOR = "&";

	private final List<NameValuePair2> parameters;

	/**
	 * The list is copied, so later changes to the caller's list do not affect this set.
	 */
	protected SaltedParameterSet(List<NameValuePair2> parameterList) {
		this.parameters = new ArrayList<>(parameterList);
	}

	/**
	 * Protected so a subclass can supply a fixed salt, for example in tests.
	 */
	protected long now() {
		return System.currentTimeMillis();
	}

	protected String encode() {
		// The same salt is used for all pairs. With salt 42, the pairs (a,1) and (b,2) encode as
		// "1:a@42&2:b@42".
		long salt = now();
		List<String> paramString = new ArrayList<>();
		for (NameValuePair2 param : parameters) {
			paramString
					.add(String.format("%s%s%s%s%s", param.getValue(), COLON_SEPARATOR, param.getName(), AT_SEPARATOR, salt));
		}
		return StringUtils.join(paramString, AMPERSAND_SEPARATOR);
	}

	public Set<String> getNames() {
		Set<String> result = new HashSet<>();
		for (NameValuePair2 parameter : parameters) {
			result.add(parameter.getName());
		}
		return result;
	}

	/**
	 * The exact-match pass runs first, so with both "Id" and "id" present, asking for "id" returns
	 * the value of "id". Only if no exact match exists is the first case-insensitive match
	 * returned.
	 */
	public Optional<String> getValue(String name) {
		for (NameValuePair2 parameter : parameters) {
			if (parameter.getName().equals(name)) {
				return Optional.of(parameter.getValue());
			}
		}
		for (NameValuePair2 parameter : parameters) {
			if (parameter.getName().equalsIgnoreCase(name)) {
				return Optional.of(parameter.getValue());
			}
		}
		return Optional.empty();
	}

	/**
	 * Values come back in list order, and the result is empty when no name matches.
	 */
	public List<String> getValues(String name) {
		List<String> result = new ArrayList<>();
		for (NameValuePair2 parameter : parameters) {
			if (parameter.getName().equalsIgnoreCase(name)) {
				result.add(parameter.getValue());
			}
		}
		return result;
	}

	protected static long parseSalt(String decoded) {
		// The last '@' is used, so only the text after it must be a long. A missing '@' or a
		// non-numeric tail throws IllegalArgumentException, and so does an empty string.
		int separatorPos = decoded.lastIndexOf(AT_SEPARATOR);
		if (separatorPos >= 0) {
			String saltAsString = decoded.substring(separatorPos + 1);
			try {
				return Long.parseLong(saltAsString);
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException(
						"invalid encoding of salted parameter set, the substring after the last separator ("
								+ saltAsString + ") is not parseable as long",
						e);
			}
		} else {
			throw new IllegalArgumentException(
					"invalid encoding of salted parameter set, the decoded value must end with \"@[saltlongvalue]\"");
		}
	}

	protected static NameValuePair2 parseParam(String paramString) {
		// Splitting at the last ':' lets values contain ':', but the name must not. For example,
		// "a:b:c" gives the name "c" and the value "a:b".
		int separatorPos = paramString.lastIndexOf(COLON_SEPARATOR);
		if (separatorPos >= 0) {
			String name = paramString.substring(separatorPos + 1);
			String value = paramString.substring(0, separatorPos);
			return new NameValuePair2(name, value);
		} else {
			throw new IllegalArgumentException(
					"invalid encoding of parameter, the decoded value must contain \":[paramname]\"");
		}
	}

	protected static List<NameValuePair2> decodeParams(String decrypted) {
		long salt = parseSalt(decrypted);
		// For salt 42 the regex is "@42(&?)". '@', digits and '&' have no special regex meaning.
		String regex = String.format("%s%s(%s?)", AT_SEPARATOR, salt, AMPERSAND_SEPARATOR);

		List<NameValuePair2> paramValues = new ArrayList<>();
		// "1:a@42&2:b@42" splits into "1:a" and "2:b". split drops the trailing empty string, so
		// the last salt adds no empty entry.
		String[] paramStrings = decrypted.split(regex);
		for (String param : paramStrings) {
			paramValues.add(parseParam(param));
		}
		return paramValues;
	}

	public static SaltedParameterSet decryptFrom(String encrypted) {
		// Decryption comes first, and then the salt and the pairs are parsed from the plaintext. A
		// parse failure throws IllegalArgumentException.
		String decrypted = CryptoUtil.decrypt(encrypted, ApplicationEnvironmentType.WEBOFFICE_ADMIN);
		List<NameValuePair2> paramValues = decodeParams(decrypted);
		return new SaltedParameterSet(paramValues);
	}

}

package com.tormerel.core.util.http.servlet;

import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.util.url.CryptoUtil;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * Represents a set of {@link Parameter2}
 * </p>
 */
public class ParameterSet {

	protected final static String SALT_SEPARATOR = "@";
	protected final static String NAME_SEPARATOR = ":";
	protected final static String PARAM_SEPARATOR = "&";

	private final List<Parameter2> params;

	protected ParameterSet(final List<Parameter2> paramsIn) {
		// Defensive copy, so changes to the caller's list do not affect this set.
		params = new ArrayList<>(paramsIn);
	}

	/**
	 * Protected so that a subclass can supply a fixed salt.
	 */
	protected long getTimestamp() {
		return System.currentTimeMillis();
	}

	/**
	 * Encodes the parameters as a string. The format is
	 *
	 * <pre>
	 *
	 * ParamValue0:ParamName0@15000000000&ParamValue1:ParamName1@15000000000& ... &ParamValueN:ParamNameN@15000000000
	 *
	 * </pre>
	 *
	 * All entries are separated by & from each other and each is a pair of value and name separated by :, e.g.
	 * myValue:myName, suffixed with a salt separated by @, e.g. myValue:myName@15000000000.
	 *
	 * Note:
	 *
	 * <ul>
	 * <li>parameter values and names themselves should not contain :, @, &
	 * <li>the salt is the number of ms since 00:00:00 UTC Thursday, 1 January 1970
	 * </ul>
	 *
	 * @return the encoded parameter set (without encryption)
	 */
	protected String encode() {
		// One salt is used for all entries, which lets decodeParams split on "@" plus the salt and
		// an optional "&".
		final long salt = getTimestamp();
		final List<String> items = new ArrayList<>();
		for (final Parameter2 p : params) {
			items.add(String.format("%s%s%s%s%s", p.getValue(), NAME_SEPARATOR, p.getName(), SALT_SEPARATOR, salt));
		}
		return StringUtils.join(items, PARAM_SEPARATOR);
	}

	public Set<String> getNames() {
		final Set<String> result = new HashSet<>();
		for (final Parameter2 p : params) {
			result.add(p.getName());
		}
		return result;
	}

	/**
	 * An exact name match wins over a case-insensitive one, even when the case-insensitive match
	 * comes earlier in the list.
	 */
	public Optional<String> getFirstValue(final String name) {
		for (final Parameter2 p : params) {
			if (p.getName().equals(name)) {
				return Optional.of(p.getValue());
			}
		}
		for (final Parameter2 p : params) {
			if (p.getName().equalsIgnoreCase(name)) {
				return Optional.of(p.getValue());
			}
		}
		return Optional.empty();
	}

	/**
	 * Unlike getFirstValue, this matches case-insensitively only; an empty list means no match.
	 */
	public List<String> getAllValues(final String name) {
		final List<String> result = new ArrayList<>();
		for (final Parameter2 p : params) {
			if (p.getName().equalsIgnoreCase(name)) {
				result.add(p.getValue());
			}
		}
		return result;
	}

	/**
	 * Parses a string such as ...@15000000000 and returns the sequence of digits after the last @ as long
	 */
	protected static long parseSalt(final String paramSetWithSaltAppended) {
		// The last "@" is used, so an "@" inside a value does not break salt parsing as long as
		// the salt itself follows it.
		final int i = paramSetWithSaltAppended.lastIndexOf(SALT_SEPARATOR);
		if (i >= 0) {
			final String saltStr = paramSetWithSaltAppended.substring(i + 1);
			try {
				return Long.parseLong(saltStr);
			} catch (final NumberFormatException ex) {
				throw new IllegalArgumentException("invalid encoding of salted parameter set, the substring after the last separator (" + saltStr + ") is not parseable as long", ex);
			}
		} else {
			throw new IllegalArgumentException("invalid encoding of salted parameter set, the decoded value must end with \"" + SALT_SEPARATOR + "[saltlongvalue]\"");
		}
	}

	/**
	 * Parses a string such as valueString:nameString and returns a Parameter2 that represents the whole string (value
	 * and name)
	 */
	protected static Parameter2 decodeParam(final String paramStr) {
		// The last ":" separates the name, so a value may contain ":" but a name may not; for
		// example "a:b:c" gives value "a:b" and name "c".
		final int i = paramStr.lastIndexOf(NAME_SEPARATOR);
		if (i >= 0) {
			final String name = paramStr.substring(i + 1);
			final String value = paramStr.substring(0, i);
			return new Parameter2(name, value);
		} else {
			throw new IllegalArgumentException("invalid encoding of parameter, the decoded value must contain \"" + NAME_SEPARATOR + "[paramname]\"");
		}
	}

	protected static List<Parameter2> decodeParams(final String parameterSetWithSuffixedSalt) {
		final long saltValue = parseSalt(parameterSetWithSuffixedSalt);
		// The salt is inserted as a regex; it contains only digits and "-", so no escaping is
		// needed. Example: salt 15 gives "@15(&?)", and "v0:n0@15&v1:n1@15" splits into "v0:n0"
		// and "v1:n1".
		final String m = String.format("%s%s(%s?)", SALT_SEPARATOR, saltValue, PARAM_SEPARATOR);
		final List<Parameter2> result = new ArrayList<>();
		// String.split drops trailing empty strings, so the final "@salt" leaves no empty entry
		// behind.
		final String[] paramStrs = parameterSetWithSuffixedSalt.split(m);
		for (final String paramStr : paramStrs) {
			result.add(decodeParam(paramStr));
		}
		return result;

	}

	public static ParameterSet decode(final String encoded) {
		// The set is decrypted with the WEBOFFICE_ADMIN environment, unlike EncryptedParameter,
		// which uses WEBOFFICE_USER.
		final String decrypted = CryptoUtil.decrypt(encoded, ApplicationEnvironmentType.WEBOFFICE_ADMIN);
		final List<Parameter2> params = decodeParams(decrypted);
		return new ParameterSet(params);
	}

}

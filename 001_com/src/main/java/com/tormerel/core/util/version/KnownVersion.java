/*
 * Holds version numbers through VersionNumberMisc and names the known releases from 9.3.1 to
 * 10.5.1. parse turns void text and "-2" into UNKNOWN, "-1" into NOT_INSTALLED, and otherwise
 * splits the minor digits into components, so "10.31" becomes 10.3.1. toString joins them back as
 * "10.31", the key form that VERSION_ALIASES uses for getDisplayName.
 */
package com.tormerel.core.util.version;

import com.tormerel.comm.util.Objects;
import com.tormerel.util.version.VersionNumberMisc;

import java.util.HashMap;
import java.util.Map;

public class KnownVersion extends VersionNumberMisc {

	public static final KnownVersion VERSION_9_3_1 = new KnownVersion(9, 3, 1);

	public static final KnownVersion VERSION_10 = new KnownVersion(10, 0);

	public static final KnownVersion VERSION_10_0_1 = new KnownVersion(10, 0, 1);

	public static final KnownVersion VERSION_10_0_2 = new KnownVersion(10, 0, 2);

	public static final KnownVersion VERSION_10_0_3 = new KnownVersion(10, 0, 3);

	public static final KnownVersion VERSION_10_0_4 = new KnownVersion(10, 0, 4);

	public static final KnownVersion VERSION_10_0_5 = new KnownVersion(10, 0, 5);

	public static final KnownVersion VERSION_10_1 = new KnownVersion(10, 1);

	public static final KnownVersion VERSION_10_1_1 = new KnownVersion(10, 1, 1);

	public static final KnownVersion VERSION_10_1_2 = new KnownVersion(10, 1, 2);

	public static final KnownVersion VERSION_10_1_3 = new KnownVersion(10, 1, 3);

	public static final KnownVersion VERSION_10_2 = new KnownVersion(10, 2);

	public static final KnownVersion VERSION_10_2_1 = new KnownVersion(10, 2, 1);

	public static final KnownVersion VERSION_10_2_2 = new KnownVersion(10, 2, 2);

	public static final KnownVersion VERSION_10_3 = new KnownVersion(10, 3);

	public static final KnownVersion VERSION_10_3_1 = new KnownVersion(10, 3, 1);

	public static final KnownVersion VERSION_10_4 = new KnownVersion(10, 4);

	public static final KnownVersion VERSION_10_4_1 = new KnownVersion(10, 4, 1);

	public static final KnownVersion VERSION_10_5 = new KnownVersion(10, 5);

	public static final KnownVersion VERSION_10_5_1 = new KnownVersion(10, 5, 1);

	/** The first server version whose queries take a distance with its units (ServiceQueries.isLoaded of the map service). */
	public static final KnownVersion MIN_UNITS_VERSION = VERSION_10_2;

	/** The first server version that can be federated with a portal (owning system URL, portal tokens). */
	public static final KnownVersion MIN_PORTAL_VERSION = VERSION_10_2;

	/**
	 * Must stay highest first: getLatest returns element 0, so a newer constant goes at the front.
	 */
	private static final KnownVersion[] VERSIONS_DESCENDING = { VERSION_10_5_1, VERSION_10_5, VERSION_10_4_1, VERSION_10_4, VERSION_10_3_1,
			VERSION_10_3, VERSION_10_2_2, VERSION_10_2_1, VERSION_10_2, VERSION_10_1_3, VERSION_10_1_2, VERSION_10_1_1, VERSION_10_1, VERSION_10_0_5,
			VERSION_10_0_4, VERSION_10_0_3, VERSION_10_0_2, VERSION_10_0_1, VERSION_10, VERSION_9_3_1 };

	/**
	 * Constructors are private, so instances come only from the constants and parse; parse always
	 * builds a new object, so == against VERSION_10_2 is false even for "10.2".
	 */
	private KnownVersion(long... _values) {
		super(_values);
	}

	private KnownVersion(VersionNumberMisc _versionNumber) {
		super(_versionNumber);
	}

	public static KnownVersion parse(String _versionString) {
		if (Objects.isVoid(_versionString)) {
			return new KnownVersion(UNKNOWN);
		}

		KnownVersion knownVersion = parseSentinel(_versionString);
		if (null != knownVersion) {
			return knownVersion;
		}

		return parseDotted(_versionString);
	}

	private static KnownVersion parseSentinel(String _versionString) {
		// The numeric codes and the text of the sentinel objects are both accepted.
		if ("-1".equals(_versionString) || NOT_INSTALLED.toString().equals(_versionString)) {
			return new KnownVersion(NOT_INSTALLED);
		} else if ("-2".equals(_versionString) || UNKNOWN.toString().equals(_versionString)) {
			return new KnownVersion(UNKNOWN);
		}
		return null;
	}

	private static KnownVersion parseDotted(String _versionString) {
		_versionString = normalizeVersionString(_versionString);
		return new KnownVersion(VersionNumberMisc.parse(_versionString));
	}

	// splits the digits after the first dot into separate components, e.g. "10.31" becomes "10.3.1"
	private static String normalizeVersionString(String _versionString) {
		// Only the first two dot-separated parts count: each digit of the second becomes a
		// component, e.g. "10.05" gives "10.0.5"; with no dot ".0" is appended, so "10" gives
		// "10.0".
		String[] parts = _versionString.split("\\.");
		StringBuilder result = new StringBuilder(parts[0]);
		if (parts.length > 1) {
			for (int i = 0; i < parts[1].length(); i++) {
				result.append(".");
				result.append(parts[1].charAt(i));
			}
		} else {
			result.append(".0");
		}
		return result.toString();
	}

	public static KnownVersion getLatest() {
		return VERSIONS_DESCENDING[0];
	}

	@Override
	public String toString() {
		// Splits the text of toString(0) on dots, keeps the first part and concatenates the rest,
		// e.g. 10, 0, 5 gives "10.05"; a single part comes back alone.
		String[] split = toString(0).split("\\.");
		if (split.length == 1) {
			return split[0];
		}
		StringBuilder sb = new StringBuilder(split[0]);
		sb.append(".");
		for (int i = 1; i < split.length; i++) {
			sb.append(split[i]);
		}
		return sb.toString();
	}

	public String getDisplayName() {
		// Versions whose compact form has no entry give null.
		return VERSION_ALIASES.get(this.toString());
	}

	/**
	 * Keys must equal toString output exactly: "10.1" and "10.10" both map to 10.1.
	 */
	private static final Map<String, String> VERSION_ALIASES = new HashMap<String, String>();

	static {
		VERSION_ALIASES.put("9.31", "9.3.1");

		VERSION_ALIASES.put("10", "10.0");
		VERSION_ALIASES.put("10.0", "10.0");
		VERSION_ALIASES.put("10.01", "10.0 SP1");
		VERSION_ALIASES.put("10.02", "10.0 SP2");
		VERSION_ALIASES.put("10.03", "10.0 SP3");
		VERSION_ALIASES.put("10.04", "10.0 SP4");
		VERSION_ALIASES.put("10.05", "10.0 SP5");
		VERSION_ALIASES.put("10.1", "10.1");
		VERSION_ALIASES.put("10.10", "10.1");
		VERSION_ALIASES.put("10.11", "10.1 SP1");
		VERSION_ALIASES.put("10.12", "10.1 SP2");
		VERSION_ALIASES.put("10.13", "10.1 SP3");
		VERSION_ALIASES.put("10.2", "10.2");
		VERSION_ALIASES.put("10.21", "10.2.1");
		VERSION_ALIASES.put("10.22", "10.2.2");
		VERSION_ALIASES.put("10.3", "10.3");
		VERSION_ALIASES.put("10.31", "10.3.1");
		VERSION_ALIASES.put("10.4", "10.4");
		VERSION_ALIASES.put("10.41", "10.4.1");
		VERSION_ALIASES.put("10.5", "10.5");
		VERSION_ALIASES.put("10.51", "10.5.1");

	}

	/**
	 * Get version representing "Unknown".
	 * 
	 * @return Version Representing "Unknown"
	 */
	public static KnownVersion getUnknown() {
		// Each call builds a new instance through parse.
		return KnownVersion.parse(UNKNOWN.toString());
	}
}

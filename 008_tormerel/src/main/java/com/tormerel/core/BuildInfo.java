/*
 * Holds fixed build metadata: target and variant names, three revision identifiers, a build
 * timestamp, and parsed version numbers for the database, product parts, the map server and its
 * plugin, the library, the minimum server and the release. The class cannot be instantiated and
 * exposes only static members. The build date is worked out once, in the static initializer, by
 * parsing a compact timestamp and reformatting it.
 */
package com.tormerel.core;

import com.tormerel.commons.util.DateTimeUtil;
import com.tormerel.functions.geoserver.product.ProductVersionNumber;
import com.tormerel.util.version.VersionNumberMisc;
import com.tormerel.util.version.VersionNumberUmDb;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Turns off Sonar's duplicated string literal rule, since literals such as "assembly" and
 * "10.9.340" appear more than once.
 */
@SuppressWarnings("java:S1192")
public final class BuildInfo {

	private static final String buildTarget = "assembly";
	private static final String buildVariant = "assembly";
	/**
	 * This field has no initializer; the static block at the end assigns it, because the value
	 * needs parsing first.
	 */
	private static final String buildDate;
	private static final String buildRevision1 = "9466c65730efd78301b726ccae156d5ba85194ef";
	private static final String buildRevision2 = "d92a2f1751bd7e4be88957ba272c5aa2d89c5af5";
	private static final String buildRevision3 = "5af2cc7c50fbd437ea0c6878c92349658ff0a815";

	public static final VersionNumberMisc UM_DB_VERSION = VersionNumberUmDb.parse("10.940");
	public static final VersionNumberMisc FULL_VERSION = VersionNumberMisc.parse("109.5.0.202609301825");
	/**
	 * Each version uses its own parser (VersionNumberUmDb, ProductVersionNumber or
	 * GeoServerVersionNumber), but all are stored as VersionNumberMisc.
	 */
	public static final VersionNumberMisc PRODUCT_VERSION = ProductVersionNumber.parse("10.9.340");
	public static final VersionNumberMisc FUNCTIONS_VERSION = ProductVersionNumber.parse("10.9.340");

	public static final VersionNumberMisc CORE_VERSION = ProductVersionNumber.parse("10.9.340");

	public static final VersionNumberMisc GUI_VERSION = ProductVersionNumber.parse("10.9.340");
	public static final VersionNumberMisc CLIENT_VERSION = ProductVersionNumber.parse("10.9.340");

	public static final VersionNumberMisc GEOSERVER_VERSION = com.tormerel.functions.geoserver.info.version.GeoServerVersionNumber.parse("5.32.0.11");
	public static final VersionNumberMisc GEOSERVER_PLUGIN_VERSION = com.tormerel.functions.geoserver.info.version.GeoServerVersionNumber.parse("1.1.2201.52");

	public static final VersionNumberMisc LIBRARY_VERSION = VersionNumberMisc.parse("7.1.0");
	public static final VersionNumberMisc SERVER_MIN_VERSION = VersionNumberMisc.parse("9.9.0");
	public static final VersionNumberMisc RELEASE_VERSION = VersionNumberMisc.parse("9.9.0.2025.08.21");

	private BuildInfo() {
	}

	public static boolean isSnapshot() {
		// buildVariant is the constant "assembly", so this returns false; any other variant value
		// would make it true.
		return !"assembly".equals(buildVariant);
	}

	public static String getBuildDate() {
		return buildDate;
	}

	public static String getBuildRevision1() {
		return buildRevision1;
	}

	public static String getBuildRevision2() {
		return buildRevision2;
	}

	public static String getBuildRevision3() {
		return buildRevision3;
	}

	static {
		// The input must match yyyyMMddHHmm exactly; if it does not, Joda throws while the class
		// is being initialized and BuildInfo cannot load.
		DateTime dtParsed = DateTime.parse("202609301825", DateTimeFormat.forPattern("yyyyMMddHHmm"));
		// Reformatting puts a hyphen between the day and the hour, so twelve digits YYYYMMDDhhmm
		// become YYYYMMDD-hhmm.
		buildDate = DateTimeUtil.getFormattedDate(dtParsed, "yyyyMMdd-HHmm");
	}
}

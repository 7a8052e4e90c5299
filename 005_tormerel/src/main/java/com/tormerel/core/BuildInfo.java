/*
 * Holds fixed build metadata as static constants: a build type and target, a build timestamp
 * reformatted for display, three revision identifiers, and parsed version objects for the product,
 * several GeoServerVersion build levels, a framework and a library. The class cannot be
 * instantiated. Callers read the public version fields directly or use the static getters for the
 * private values.
 */
package com.tormerel.core;

import com.tormerel.commons.util.DateTimeUtil;
import com.tormerel.functions.geoserver.version.GeoServerVersion;
import com.tormerel.util.version.VersionNumberMisc;
import com.tormerel.util.version.VersionNumberUmDb;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public final class BuildInfo
{
	// build type
	private static final String buildType = "assembly";
	private static final String buildTarget = "assembly";
	/**
	 * Computed once at class load: the timestamp text is parsed with the compact yyyyMMddHHmm
	 * pattern and reformatted as yyyyMMdd-HHmm, which is the form getBuildDate returns.
	 */
	private static final String buildDate = DateTimeUtil.getFormattedDate(
		DateTime.parse(
			"201901250924",
			DateTimeFormat.forPattern("yyyyMMddHHmm")),
		"yyyyMMdd-HHmm");
	private static final String mainRevision = "e6b54b80ef19581ff5e50699bc45992889aba9b9";
	private static final String secondaryRevision = "3f6df6ec6b29f7176318dd7f67da6dc891ff6f54";
	private static final String tertiaryRevision = "831508e308b2cf419fc672113214741973d887ea";

	// product version numbers (public, intern and build)
	public static final VersionNumberMisc version = VersionNumberUmDb.parse("10.512");
	/**
	 * Parsed with VersionNumberMisc's own parser, whereas version above goes through
	 * VersionNumberUmDb.parse.
	 */
	public static final VersionNumberMisc fullVersion = VersionNumberMisc.parse("105.0.2.201901250924");
	public static final GeoServerVersion buildVersion16142 = GeoServerVersion.fromString("10.5.16142.0");
	public static final GeoServerVersion buildVersion16143 = GeoServerVersion.fromString("10.5.16143.0");
	public static final GeoServerVersion buildVersion16144 = GeoServerVersion.fromString("10.5.16144.0");
	public static final GeoServerVersion buildVersion16145 = GeoServerVersion.fromString("10.5.16145.0");

	public static final VersionNumberMisc frameworkVersion = VersionNumberMisc.parse("6.0.9");
	public static final VersionNumberMisc libraryVersion = VersionNumberMisc.parse("4.10.4");
	public static final VersionNumberMisc libraryBuildVersion = VersionNumberMisc.parse("4.10.4.2016.08.16");

	private BuildInfo()
	{
		// avoid instantiation
	}

	public static boolean isDebugBuild()
	{
		// Any build type other than "assembly" counts as a debug build, so with the constant shown
		// this returns false.
		return !buildType.equals("assembly");
	}

	public static String getBuildDate()
	{
		return buildDate;
	}

	public static String getMainRevision()
	{
		return mainRevision;
	}

	public static String getSecondaryRevision()
	{
		return secondaryRevision;
	}

	public static String getTertiaryRevision()
	{
		return tertiaryRevision;
	}

}

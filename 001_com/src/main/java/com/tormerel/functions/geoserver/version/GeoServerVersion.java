/*
 * Version value that either parses a version string or maps an installed KnownVersion to a fixed
 * build constant.
 */
package com.tormerel.functions.geoserver.version;

import com.tormerel.core.BuildInfo;
import com.tormerel.core.util.version.KnownVersion;
import com.tormerel.util.version.VersionNumberMisc;

public class GeoServerVersion extends VersionNumberMisc {

    private GeoServerVersion(final VersionNumberMisc misc) {
        super(misc);
    }

    public static GeoServerVersion fromString(final String versionString) {
        return new GeoServerVersion(VersionNumberMisc.parse(versionString));
    }

    public static GeoServerVersion forInstalledVersion(final KnownVersion version) {
        // Unknown or uninstalled versions yield a new UNKNOWN-based instance instead of a build.
        if (VersionNumberMisc.isUnknown(version) || VersionNumberMisc.isNotInstalled(version))
            return new GeoServerVersion(VersionNumberMisc.UNKNOWN);
        // Thresholds are checked from highest down. A version at or above VERSION_10_4 but below
        // VERSION_10_5 fails this test and returns windowsBuild15065, and anything below
        // VERSION_10_2 falls through to UNKNOWN.
        if (version.isEqualOrGreater(KnownVersion.VERSION_10_5))
            return BuildInfo.windowsBuild15066;
        if (version.isEqualOrGreater(KnownVersion.VERSION_10_4))
            return BuildInfo.windowsBuild15065;
        if (version.isEqualOrGreater(KnownVersion.VERSION_10_3))
            return BuildInfo.windowsBuild15064;
        if (version.isEqualOrGreater(KnownVersion.VERSION_10_2))
            return BuildInfo.windowsBuild15063;
        return new GeoServerVersion(VersionNumberMisc.UNKNOWN);
    }
}

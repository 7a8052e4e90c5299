/*
 * Builds a GeoServer version either by parsing a dotted string or by mapping an installed build
 * onto one of the fixed versions held in BuildInfo, falling back to the unknown version.
 */
package com.tormerel.functions.geoserver.version;

import com.tormerel.core.BuildInfo;
import com.tormerel.core.util.version.InstalledVersion;
import com.tormerel.util.version.VersionNumberMisc;

public class GeoServerVersion extends VersionNumberMisc {

  private GeoServerVersion(final VersionNumberMisc version) {
    super(version);
  }

  public static GeoServerVersion fromString(final String dot) {
    return new GeoServerVersion(VersionNumberMisc.parse(dot));
  }

  public static GeoServerVersion fromInstalled(final InstalledVersion installed) {
    if (isUnknown(installed) || isNotInstalled(installed)) {
      return new GeoServerVersion(UNKNOWN);
    }

    // Checked from BUILD_16145 down to BUILD_16142, so the first isEqualOrGreater test that passes
    // picks the version; a build passing none of them yields UNKNOWN.
    if (installed.isEqualOrGreater(InstalledVersion.BUILD_16145)) {
      return BuildInfo.buildVersion16145;
    }
    if (installed.isEqualOrGreater(InstalledVersion.BUILD_16144)) {
      return BuildInfo.buildVersion16144;
    }
    if (installed.isEqualOrGreater(InstalledVersion.BUILD_16143)) {
      return BuildInfo.buildVersion16143;
    }
    if (installed.isEqualOrGreater(InstalledVersion.BUILD_16142)) {
      return BuildInfo.buildVersion16142;
    }
    return new GeoServerVersion(UNKNOWN);
  }

}

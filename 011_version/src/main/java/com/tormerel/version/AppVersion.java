/*
 * Exposes the application version as a single constant, built from a fixed string when the class
 * first initializes.
 */
package com.tormerel.version;

import com.tormerel.util.version.VersionNumberMisc;

public final class AppVersion {

    public static final VersionNumberMisc version = VersionNumberMisc.parse("109.0.2.202308281138");

}

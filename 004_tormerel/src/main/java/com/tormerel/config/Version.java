/*
 * Holds the program's current version, parsed once when the class loads.
 */
package com.tormerel.config;

import com.tormerel.util.version.VersionNumberMisc;

public final class Version {

    public static final VersionNumberMisc CURRENT = VersionNumberMisc.parse("");

}

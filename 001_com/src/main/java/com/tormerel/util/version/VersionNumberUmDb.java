package com.tormerel.util.version;

/**
 * Version numbers of the user management database, e.g. 10.511
 */
public class VersionNumberUmDb extends VersionNumberMisc {

    /**
     * Private, so instances come only from parse, which takes its components from
     * VersionNumberMisc.parse.
     */
    private VersionNumberUmDb(long... versionComponents) {
        super(versionComponents);
    }

    /**
     * Instantiates from a given version String
     * @param versionString Format: 10.511
     */
    public static VersionNumberUmDb parse(final String versionString)
    {
        return new VersionNumberUmDb(VersionNumberMisc.parse(versionString).getVersionComponents());
    }
}

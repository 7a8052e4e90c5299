/*
 * Prints a build summary to standard output: the build timestamp with a development marker when
 * applicable, the user management database version, the latest known server version, then one
 * indented line per Component in declaration order.
 */
package com.tormerel.core;

import com.tormerel.core.util.version.KnownVersion;

public class Main
{
    private Main()
    {
        // This is a utility class
    }


    /**
     *
     * Entry point
     *
     * @param args
     *            are not used
     */
    public static void main( final String[] args )
    {
        // Empty unless BuildInfo reports a development build.
        final String devIndicator = BuildInfo.isDevelopmentBuild() ? " development" : "";
        printLine( "WebOffice Mastercodebase Build " + BuildInfo.getBuildDate() + devIndicator );
        printLine( "User Management Database " + BuildInfo.umDbVersion );
        printLine( "--- ArcGIS Server " + KnownVersion.getLatest().toString() );
        for( final Component gw : Component.values() )
        {
            printLine( "    " + gw.toString() + " " + gw.getVersion() );
        }
    }


    private static void printLine( final String msg )
    {
        System.out.println( msg );
    }
}

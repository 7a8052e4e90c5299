/*
 * Holds the build's fixed identity: build environment and channel, a formatted build timestamp,
 * source commit ids and parsed version constants for the product and its bundled components. All
 * values are static constants set when the class initializes. The version objects are parsed once
 * and then shared by Component and Main. The private fields are reached only through the static
 * getters, while the version constants are public.
 */
package com.tormerel.core;

import com.tormerel.commons.util.DateTimeUtil;
import com.tormerel.functions.geoserver.version.GeoServerVersion;
import com.tormerel.util.version.VersionNumberMisc;
import com.tormerel.util.version.VersionNumberUmDb;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Build and version information.
 *
 */
public final class BuildInfo
{
    private static final String buildEnvironment = "assembly";
    
    private static final String buildChannel     = "assembly";

    /**
     * Parses the raw timestamp with pattern yyyyMMddHHmm and reformats it as yyyyMMdd-HHmm, which
     * puts a dash between date and time. This runs during class initialization, so a string that
     * does not fit the pattern would make the class fail to load.
     */
    private static final String buildDate        = DateTimeUtil.getFormattedDate( DateTime.parse( "201707201225",
                                                     DateTimeFormat.forPattern( "yyyyMMddHHmm" ) ), "yyyyMMdd-HHmm" );

    private static final String webOfficeCommit  = "2b3e5a5671c0a91ba616647ef7057efcbec26c43";
    
    private static final String umDbCommit       = "665886954f673be6bbadbda0f3a7861ba2a22e9c";
    
    private static final String arcGisCommit     = "a6df158b0a42767c0387832daec2dec50cde88ca";
    

    public static final VersionNumberMisc umDbVersion              = VersionNumberUmDb.parse( "10.511" );

    public static final VersionNumberMisc webOfficeVersion         = VersionNumberMisc.parse( "105.0.1.201707201225" );

    public static final GeoServerVersion  windowsBuild15063        = GeoServerVersion.fromString( "10.5.15063.0" );

    public static final GeoServerVersion  windowsBuild15064        = GeoServerVersion.fromString( "10.5.15064.0" );

    public static final GeoServerVersion  windowsBuild15065        = GeoServerVersion.fromString( "10.5.15065.0" );

    public static final GeoServerVersion  windowsBuild15066        = GeoServerVersion.fromString( "10.5.15066.0" );

    public static final VersionNumberMisc geonisExtensionVersion   = VersionNumberMisc.parse( "6.0.7" );

    public static final VersionNumberMisc solrVersion              =  VersionNumberMisc.parse( "4.10.4" );

    public static final VersionNumberMisc solrSchemaVersion        =  VersionNumberMisc.parse( "4.10.4.2016.08.16" );


    private BuildInfo()
    {
        // This is an utility class
    }


    /**
     * @return true, if the build channel is not "assembly"
     */
    public static boolean isDevelopmentBuild()
    {
        // With buildChannel fixed to "assembly" this returns false, so Main prints no development
        // suffix.
        return ! BuildInfo.buildChannel.equals( "assembly" );
    }


    public static String getBuildDate()
    {
        return buildDate;
    }


    public static String getWebOfficeCommit()
    {
        return webOfficeCommit;
    }


    public static String getUmDbCommit()
    {
        return umDbCommit;
    }


    public static String getArcGisCommit()
    {
        return arcGisCommit;
    }
}

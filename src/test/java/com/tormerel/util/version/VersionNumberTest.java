package com.tormerel.util.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tormerel.core.BuildInfo;
import com.tormerel.core.util.version.KnownVersion;
import com.tormerel.functions.geoserver.version.GeoServerVersion;

import org.junit.Test;

public class VersionNumberTest
{
    @Test
    public void comparesComponentWiseWithMissingComponentsAsZero()
    {
        // Missing components count as zero, so 1.0 equals 1.0.0.
        assertEquals( EVersionComparison.EQUAL, VersionNumberMisc.parse( "1.0" ).compareTo( VersionNumberMisc.parse( "1.0.0" ) ) );
        assertEquals( EVersionComparison.GREATER_THAN, VersionNumberMisc.parse( "1.0.1" ).compareTo( VersionNumberMisc.parse( "1.0" ) ) );
        // Components compare as numbers, not as text: 10.2 is less than 10.10 because 2 < 10.
        assertEquals( EVersionComparison.LESS_THAN, VersionNumberMisc.parse( "10.2" ).compareTo( VersionNumberMisc.parse( "10.10" ) ) );
        assertTrue( VersionNumberMisc.parse( "105.0.2" ).isEqualOrGreater( VersionNumberMisc.parse( "105.0.2" ) ) );
    }

    @Test
    public void invalidAndSentinelVersions()
    {
        // A non-numeric component, an empty string or null yields the unknown version rather than
        // an exception.
        assertTrue( VersionNumberMisc.isUnknown( VersionNumberMisc.parse( "10.a" ) ) );
        assertTrue( VersionNumberMisc.isUnknown( VersionNumberMisc.parse( "" ) ) );
        assertEquals( "version unknown", VersionNumberMisc.parse( null ).toString() );
        // NOT_INSTALLED is not ordered against real versions: comparing it gives UNKNOWN, not
        // LESS_THAN.
        assertEquals( EVersionComparison.UNKNOWN, VersionNumberMisc.NOT_INSTALLED.compareTo( VersionNumberMisc.parse( "1" ) ) );
        // null is not taken for NOT_INSTALLED, and the check does not throw.
        assertFalse( VersionNumberMisc.isNotInstalled( null ) );
    }

    @Test
    public void knownVersionSplitsTheMinorDigits()
    {
        // The digits after the dot are split into components: "10.31" becomes 10.3.1.
        final KnownVersion version = KnownVersion.parse( "10.31" );
        assertEquals( KnownVersion.VERSION_10_3_1, version );
        assertEquals( "10.3.1", version.getDisplayName() );
        assertEquals( KnownVersion.VERSION_10, KnownVersion.parse( "10" ) );
    }

    @Test
    public void serverBuildFollowsTheInstalledVersion()
    {
        assertEquals( BuildInfo.windowsBuild15066, GeoServerVersion.forInstalledVersion( KnownVersion.VERSION_10_5_1 ) );
        assertEquals( BuildInfo.windowsBuild15064, GeoServerVersion.forInstalledVersion( KnownVersion.VERSION_10_3_1 ) );
        // An installed version with no matching build gives the unknown version.
        assertTrue( VersionNumberMisc.isUnknown( GeoServerVersion.forInstalledVersion( KnownVersion.VERSION_10_1 ) ) );
        // Unlike KnownVersion, "10.511" keeps its minor digits together when printed.
        assertEquals( "10.511", VersionNumberUmDb.parse( "10.511" ).toString() );
    }
}

package com.tormerel.weboffice.commons.epsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EpsgUtilTest
{
    @Test
    public void axisOrderComesFromTheCrsDataFile()
    {
        // 4326 has latitude first (YX) and 3857 easting first (XY). An unknown code gives null,
        // not a default order.
        assertEquals( EEpsgAxisOrder.YX, EpsgUtil.getAxisOrder( 4326 ) );
        assertEquals( EEpsgAxisOrder.XY, EpsgUtil.getAxisOrder( 3857 ) );
        assertNull( EpsgUtil.getAxisOrder( 999999 ) );
    }

    @Test
    public void namesFallBackToTheCodeString()
    {
        assertEquals( "WGS 84", EpsgUtil.toEpsgName( 4326 ) );
        // An unknown code falls back to "EPSG:" plus the code. 102100 gets the "ESRI:" prefix, -1
        // prints as "UNKNOWN", and 0 counts as unknown.
        assertEquals( "EPSG:999998", EpsgUtil.toEpsgName( 999998 ) );
        assertEquals( "ESRI:102100", EpsgUtil.toEpsgString( 102100 ) );
        assertEquals( "UNKNOWN", EpsgUtil.toEpsgString( -1 ) );
        assertTrue( EpsgUtil.isUnknown( 0 ) );
    }
}

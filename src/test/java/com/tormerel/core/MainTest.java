package com.tormerel.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class MainTest
{
    @Test
    public void bannerPrintsBuildDatabaseServerAndOneLinePerComponent()
    {
        // main prints to System.out, so the stream is swapped for a buffer and restored in
        // finally, even if main throws.
        final PrintStream out = System.out;
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut( new PrintStream( buffer, true, StandardCharsets.UTF_8 ) );
        try
        {
            Main.main( new String[0] );
        }
        finally
        {
            System.setOut( out );
        }
        // \R matches any line break, so the count does not depend on the platform's line
        // separator.
        final String[] lines = buffer.toString( StandardCharsets.UTF_8 ).split( "\\R" );
        assertEquals( 3 + Component.values().length, lines.length );
        assertTrue( lines[0], lines[0].endsWith( "Build 20170720-1225" ) );
        assertEquals( "User Management Database 10.511", lines[1] );
        assertEquals( "--- ArcGIS Server 10.51", lines[2] );
        assertEquals( "    Solr Server 4.10.4", lines[5] );
    }
}

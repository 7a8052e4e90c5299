/*
 * Turns the runtime property lists of an extension status reply into a ServerRuntimeSettings. The
 * locale, date format and number separators come from one list, and the logical core count comes
 * from another. load always returns a settings object and reads formats before cores. Any failure
 * is logged as a warning, so the result may be empty or only partly filled.
 */
package com.tormerel.functions.geoserver.agsrest.map.soe;

import com.tormerel.comm.beans.sgc.Type_Property;
import com.tormerel.comm.beans.sgc.Type_Subresponse_Soe_Status;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.date.DateUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.ServiceSettings;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class RuntimePropertiesReader
{

    private RuntimePropertiesReader()
    {
        // no instance
    }


    static ServerRuntimeSettings load( Type_Subresponse_Soe_Status soeResponse,
                                       ServiceSettings<?> serviceDescription )
    {
        ServerRuntimeSettings settings = new ServerRuntimeSettings();
        try
        {
            // A reply with no runtime section yields settings with null formats and a core count
            // of 0.
            if ( soeResponse.getRuntime() == null )
            {
                return settings;
            }

            loadFormats( soeResponse, settings );
            loadCores( soeResponse, settings );
        }
        catch ( Exception e )
        {
            // A missing format property, a bad date pattern or a non-numeric core count ends up
            // here. Because formats are read first, a format failure also skips the core count.
            ThrowableUtil.logWarning( Logs.GEOSERVER,
                                      "failed to get runtime properties of the arcgis server ("
                                          + serviceDescription + ")", e );
        }
        return settings;
    }


    private static void loadCores( Type_Subresponse_Soe_Status soeResponse, ServerRuntimeSettings settings )
    {
        // Takes the first property with this key; if there is none, the count stays 0. A
        // non-integer value throws NumberFormatException, which load catches.
        soeResponse
            .getRuntime()
            .getProps_Sys()
            .stream()
            .filter( c -> "logical_cores_count".equals( c.getKey() ) )
            .findFirst()
            .ifPresent( c -> settings.setCoreCount( Integer.parseInt( c.getValue() ) ) );
    }


    private static void loadFormats( Type_Subresponse_Soe_Status soeResponse, ServerRuntimeSettings settings )
    {
        String langId = null;
        String dateFormat = null;
        String decimal = null;
        String thousand = null;
        // Each matching key overwrites the earlier value, so the last occurrence of a key wins.
        for ( Type_Property prop : soeResponse.getRuntime().getProps_Rts() )
        {
            if ( "format_locale".equals( prop.getKey() ) )
            {
                langId = prop.getValue();
            }
            if ( "arcgis_identify_date_format".equals( prop.getKey() ) )
            {
                dateFormat = prop.getValue();
            }

            if ( "arcgis_identify_decimal_separator".equals( prop.getKey() ) )
            {
                decimal = prop.getValue();
            }

            if ( "arcgis_identify_thousand_separator".equals( prop.getKey() ) )
            {
                thousand = prop.getValue();
            }
        }

        // All four values are required. If any is absent, the exception is thrown before anything
        // is set on the settings.
        if ( langId == null || dateFormat == null || decimal == null || thousand == null )
        {
            throw ThrowableUtil.create( "no language (" + langId + ") and/or no date format (" + dateFormat
                + ") contained in soe runtime properties" );
        }

        // The whole property value is used as the language code, so a value such as "de" gives
        // language "de" with no country.
        Locale locale = new Locale( langId );
        settings.setLocale( locale );

        SimpleDateFormat dateFormatJava = new SimpleDateFormat( dateFormat, locale );
        // Dates parsed or formatted with this pattern use the application's shared time zone
        // rather than the JVM default.
        dateFormatJava.setTimeZone( DateUtil.TIME_ZONE );
        settings.setDateFormat( dateFormatJava );
        settings.setDecimalSeparator( decimal );
        settings.setThousandSeparator( thousand );
    }

}

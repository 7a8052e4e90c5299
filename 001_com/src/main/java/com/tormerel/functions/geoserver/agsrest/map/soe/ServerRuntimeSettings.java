/*
 * Holds the formatting and hardware values an extension reported for its server: the locale, date
 * pattern, decimal and thousand separators, and logical core count. Instances are created only
 * inside this package and filled through the setters by RuntimePropertiesReader. Callers then read
 * them through the getters.
 */
package com.tormerel.functions.geoserver.agsrest.map.soe;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServerRuntimeSettings
{
    private Locale locale;


    /**
     * Handed out as the same instance each time. Because SimpleDateFormat keeps mutable state,
     * callers sharing it must not use it concurrently.
     */
    private SimpleDateFormat dateFormat;

    private String decimalSeparator;


    private String thousandSeparator;

    /**
     * Left at 0 when the server reports no core count or the count could not be read.
     */
    private int coreCount;


    /**
     * Package-private, so code outside this package gets instances only through the reader.
     */
    ServerRuntimeSettings()
    {
        // nothing to do
    }


    public Locale getLocale()
    {
        return locale;
    }


    public SimpleDateFormat getDateFormat()
    {
        return dateFormat;
    }


    public String getDecimalSeparator()
    {
        return decimalSeparator;
    }


    public String getThousandSeparator()
    {
        return thousandSeparator;
    }


    public void setLocale( Locale locale )
    {
        this.locale = locale;
    }


    public void setDateFormat( SimpleDateFormat dateFormat )
    {
        this.dateFormat = dateFormat;
    }


    public void setDecimalSeparator( String decimalSeparator )
    {
        this.decimalSeparator = decimalSeparator;
    }


    public void setThousandSeparator( String thousandSeparator )
    {
        this.thousandSeparator = thousandSeparator;
    }


    public void setCoreCount( int coreCount )
    {
        this.coreCount = coreCount;
    }


    public int getCoreCount()
    {
        return coreCount;
    }


    @Override
    public String toString()
    {
        ToStringBuilder builder = new ToStringBuilder( this, ToStringStyle.SHORT_PREFIX_STYLE );
        builder.append( "decimal", this.decimalSeparator );
        builder.append( "thousand", this.thousandSeparator );
        // Shows the pattern text rather than the formatter object, or an empty string when no date
        // format was set.
        builder.append( "dateformat", dateFormat != null ? dateFormat.toPattern() : "" );
        builder.append( "locale", this.locale );
        builder.append( "cores", this.coreCount );
        return builder.toString();
    }

}

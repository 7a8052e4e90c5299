package com.tormerel.commons.util;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Date and time helpers.
 */
public final class DateTimeUtil
{
    private DateTimeUtil()
    {
        // This is a utility class
    }


    /**
     * @return the date printed with the given pattern, e.g. "yyyyMMdd-HHmm"
     */
    public static String getFormattedDate( final DateTime date, final String pattern )
    {
        // An invalid pattern makes forPattern throw an IllegalArgumentException.
        return DateTimeFormat.forPattern( pattern ).print( date );
    }
}

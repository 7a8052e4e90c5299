package com.tormerel.core.util.xml.bind;

import com.tormerel.core.util.NumberParser;

/**
 * JAXB adapters
 *
 */
public class Adapter
{
    /**
     * Convert a string representation of a double to a Double.
     */
    public static Double parseDouble(String value)
    {
        // Parsing and printing both go through NumberParser, so printed values are read back by
        // the same parser.
        return NumberParser.parseDouble(value);
    }

    /**
     * Convert a Double to a formatted string.
     */
    public static String printDouble(Double value)
    {
        return NumberParser.formatDouble(value);
    }
}

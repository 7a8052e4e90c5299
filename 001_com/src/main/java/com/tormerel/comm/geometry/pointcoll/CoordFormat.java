package com.tormerel.comm.geometry.pointcoll;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * The formats of coordinate values: full precision, a fixed number of decimals, decimal degrees and
 * degrees with decimal minutes.
 */
public abstract class CoordFormat implements ICoordFormat
{
    private static final CoordFormat FULL = new CoordFormat()
    {
        @Override
        public String getValueString(final double value)
        {
            // BigDecimal.valueOf throws NumberFormatException for NaN and infinity, so these are
            // written as Java writes them ("NaN", "Infinity").
            if (Double.isNaN(value) || Double.isInfinite(value))
            {
                return String.valueOf(value);
            }
            // Goes through the shortest decimal form of the double and never uses an exponent.
            // Examples: 1.50 gives "1.5", 100.0 gives "100", 1e20 gives "100000000000000000000".
            return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
        }
    };

    /**
     * @return every digit of the value, no exponent, dot as decimal separator
     */
    public static CoordFormat full()
    {
        return FULL;
    }

    /**
     * @param decimals the number of decimals
     * @return the value rounded to the number of decimals, dot as decimal separator
     */
    public static CoordFormat scaled(final int decimals)
    {
        return new CoordFormat()
        {
            @Override
            public String getValueString(final double value)
            {
                // Locale.ROOT keeps the dot whatever the default locale is, and a negative count
                // acts as 0. Example: 3.14159 with 2 decimals gives "3.14".
                return String.format(Locale.ROOT, "%." + Math.max(0, decimals) + "f", value);
            }
        };
    }

    /**
     * @param format the number format of the degrees
     * @return the value as decimal degrees followed by the degree sign
     */
    public static CoordFormat degree(final NumberFormat format)
    {
        return new CoordFormat()
        {
            @Override
            public String getValueString(final double value)
            {
                // The given NumberFormat is shared by every call of the returned format and
                // decides the decimals and the separator.
                return format.format(value) + "\u00B0";
            }
        };
    }

    /**
     * @param format the number format of the minutes
     * @return the value as whole degrees and decimal minutes, e.g. 48°07.500'
     */
    public static CoordFormat degreeMinutes(final NumberFormat format)
    {
        return new CoordFormat()
        {
            @Override
            public String getValueString(final double value)
            {
                final double abs = Math.abs(value);
                // Degrees come from the absolute value, so the sign is written once in front.
                // Example: -48.125 gives 48 degrees and 0.125 * 60 = 7.5 minutes, written as "-48°
                // " followed by the formatted 7.5.
                final long degrees = (long) Math.floor(abs);
                final double minutes = (abs - degrees) * 60.0d;
                return (value < 0 ? "-" : "") + degrees + "\u00B0 " + format.format(minutes) + "'";
            }
        };
    }
}

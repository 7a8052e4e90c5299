package com.tormerel.comm.measure;

/**
 * Conversions between length and area units and between map units, scale and dots of an image.
 */
public final class UnitUtil
{
    /** Length of an inch in meters. */
    public static final double METERS_PER_INCH = 0.0254d;

    private UnitUtil()
    {
    }

    /**
     * @param value a length in the unit from
     * @param from the unit of value
     * @param to the unit to convert to
     * @return value in the unit to
     */
    public static double convertLength(final double value, final LengthUnit from, final LengthUnit to)
    {
        // The value comes back unchanged when the units are the same or either unit is null.
        if (from == to || from == null || to == null)
        {
            return value;
        }
        return value * from.getMeters() / to.getMeters();
    }

    /**
     * @param value an area in the unit from
     * @param from the unit of value
     * @param to the unit to convert to
     * @return value in the unit to
     */
    public static double convertArea(final double value, final AreaUnit from, final AreaUnit to)
    {
        if (from == to || from == null || to == null)
        {
            return value;
        }
        return value * from.getSquareMeters() / to.getSquareMeters();
    }

    /**
     * @return the factor that turns a length in base into a length in unit
     */
    public static double getConversionMultiplier(final LengthUnit base, final LengthUnit unit)
    {
        // If base is 1000 m and unit is 1 m, the factor is 1000, so 2 base units become 2000.
        return base.getMeters() / unit.getMeters();
    }

    /**
     * @return the factor that turns an area in base into an area in unit
     */
    public static double getConversionMultiplier(final AreaUnit base, final AreaUnit unit)
    {
        return base.getSquareMeters() / unit.getSquareMeters();
    }

    /**
     * @param base the length unit whose square is the base area unit (e.g. the map units)
     * @return the factor that turns an area in square base units into an area in unit
     */
    public static double getConversionMultiplier(final LengthUnit base, final AreaUnit unit)
    {
        // The base length is squared: a base of 1000 m gives 1,000,000 m², and against an area
        // unit of 1 m² the factor is 1,000,000.
        return base.getMeters() * base.getMeters() / unit.getSquareMeters();
    }

    /**
     * Map units covered by one dot of an image of the given resolution at the given scale.
     *
     * @param resolution the resolution of the image
     * @param unit the unit of the map
     * @param scale the scale denominator
     * @return the map units per dot
     */
    public static double getUnitsPerDot(final Resolution resolution, final LengthUnit unit, final double scale)
    {
        // Scale 10000 at 96 dpi with a 1 m unit gives 10000 × 0.0254 / 96, about 2.646 map units
        // per dot.
        return scale * METERS_PER_INCH / resolution.getDPI() / unit.getMeters();
    }

    /**
     * Number of dots of the given resolution that cover the given length on paper or screen.
     *
     * @param length the length
     * @param unit the unit of length
     * @param resolution the resolution
     * @return the number of dots (not rounded)
     */
    public static double getDotsByLength(final double length, final LengthUnit unit, final Resolution resolution)
    {
        // A length of 2.54 in a 0.01 m unit is one inch, so it takes 300 dots at 300 dpi.
        return length * unit.getMeters() / METERS_PER_INCH * resolution.getDPI();
    }

    /**
     * Length on paper or screen of the given number of dots.
     *
     * @param dots the number of dots
     * @param unit the unit of the result
     * @param resolution the resolution
     * @return the length in unit
     */
    public static double getLengthByDots(final double dots, final LengthUnit unit, final Resolution resolution)
    {
        // This is the inverse of getDotsByLength: 300 dots at 300 dpi make one inch.
        return dots / resolution.getDPI() * METERS_PER_INCH / unit.getMeters();
    }

    /**
     * Scale denominator at which one dot of the given resolution covers the given map units.
     *
     * @param unitsPerDot map units per dot
     * @param unit the unit of the map
     * @param resolution the resolution
     * @return the scale denominator
     */
    public static double getScale(final double unitsPerDot, final LengthUnit unit, final Resolution resolution)
    {
        // This is the inverse of getUnitsPerDot: 2.646 units per dot with a 1 m unit at 96 dpi
        // gives back about 10000.
        return unitsPerDot * unit.getMeters() * resolution.getDPI() / METERS_PER_INCH;
    }
}

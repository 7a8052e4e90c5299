package com.tormerel.comm.measure;

/**
 * The resolution of an image or a print in dots per inch.
 */
public class Resolution
{
    /** Screen resolution: 96 dpi. */
    public static final Resolution LOW = new Resolution(96.0d);

    /** Print resolution: 300 dpi. */
    public static final Resolution HIGH = new Resolution(300.0d);

    /** Factor from 96 dpi pixels to 72 dpi points (72 / 96). */
    public static final double MULT_72_96 = 72.0d / 96.0d;

    /**
     * No check is made; for example 96 dpi gives 0.0254 / 96, about 0.000265 m per dot.
     */
    private final double dpi;

    /**
     * @param dpi the dots per inch
     */
    public Resolution(final double dpi)
    {
        this.dpi = dpi;
    }

    /** @return the dots per inch */
    public double getDPI()
    {
        return dpi;
    }

    /** @return the size of one dot in meters */
    public double getMetersPerDot()
    {
        return UnitUtil.METERS_PER_INCH / dpi;
    }

    @Override
    public boolean equals(final Object obj)
    {
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Double.hashCode.
        return obj instanceof Resolution && Double.compare(((Resolution) obj).dpi, dpi) == 0;
    }

    @Override
    public int hashCode()
    {
        return Double.hashCode(dpi);
    }

    @Override
    public String toString()
    {
        return dpi + " dpi";
    }
}

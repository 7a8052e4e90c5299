package com.tormerel.comm.measure.angle;

/**
 * Conversions between angle units.
 */
public final class AngleUnitConverter
{
    private AngleUnitConverter()
    {
    }

    public static double degree2radian(final double degree)
    {
        return degree * Math.PI / 180.0d;
    }

    public static double radian2degree(final double radian)
    {
        return radian * 180.0d / Math.PI;
    }

    public static double degree2gon(final double degree)
    {
        return degree * 400.0d / 360.0d;
    }

    public static double gon2degree(final double gon)
    {
        return gon * 360.0d / 400.0d;
    }

    /**
     * @return the same direction as degree in the range [0, 360)
     */
    public static double getPositiveDegreeAngle(final double degree)
    {
        // Java's % keeps the sign of degree, so -90 % 360 is -90 and is shifted to 270; 720 gives
        // 0.
        final double result = degree % 360.0d;
        return result < 0 ? result + 360.0d : result;
    }
}

package com.tormerel.comm.measure.angle;

/**
 * Units of angles with the number of units in a full circle.
 */
public enum AngleUnit
{
    DEGREE(360.0d),
    RADIAN(2.0d * Math.PI),
    GON(400.0d);

    private final double fullCircle;

    AngleUnit(final double fullCircle)
    {
        this.fullCircle = fullCircle;
    }

    /** @return the number of units in a full circle */
    public double getFullCircle()
    {
        return fullCircle;
    }

    /**
     * @return value (in this unit) in the unit target
     */
    public double convert(final double value, final AngleUnit target)
    {
        if (target == this)
        {
            return value;
        }
        // Conversion goes through the fraction of a full circle: 100 GON is 100 / 400 × 360 = 90
        // degrees. The same unit returns the value unchanged, with no rounding.
        return value / fullCircle * target.fullCircle;
    }
}

package com.tormerel.comm.measure.angle;

/**
 * An angle value with its unit.
 */
public class Angle
{
    private final double value;
    private final AngleUnit unit;

    /**
     * The value is not normalized and may lie outside one full circle.
     */
    public Angle(final double value, final AngleUnit unit)
    {
        this.value = value;
        this.unit = unit;
    }

    /**
     * The given angle converted to the given unit.
     */
    public Angle(final Angle angle, final AngleUnit unit)
    {
        // The value is converted from the angle's own unit; for example 90 DEGREE to RADIAN gives
        // π / 2.
        this(angle.unit.convert(angle.value, unit), unit);
    }

    public double getValue()
    {
        return value;
    }

    public AngleUnit getUnit()
    {
        return unit;
    }

    @Override
    public String toString()
    {
        return value + " " + unit;
    }
}

package com.tormerel.comm.measure;

/**
 * A length with its unit. {@link #multiplyWith(double)} and {@link #divideBy(double)} change the
 * distance in place (callers grow a search radius step by step with the same object).
 */
public class Distance implements Comparable<Distance>
{
    /**
     * This is not final: multiplyWith and divideBy change it, which also changes equals and
     * hashCode. Do not change a distance while it sits in a hash set or map.
     */
    private double value;
    private final LengthUnit unit;

    public Distance(final double value, final LengthUnit unit)
    {
        this.value = value;
        this.unit = unit;
    }

    public double getValue()
    {
        return value;
    }

    public LengthUnit getUnit()
    {
        return unit;
    }

    /**
     * @return the value of this distance in the given unit
     */
    public double getValue(final LengthUnit target)
    {
        return UnitUtil.convertLength(value, unit, target);
    }

    /**
     * @return this distance as a new distance in the given unit
     */
    public Distance convertTo(final LengthUnit target)
    {
        return new Distance(getValue(target), target);
    }

    /**
     * Multiplies the value in place.
     *
     * @return this distance
     */
    public Distance multiplyWith(final double factor)
    {
        value *= factor;
        return this;
    }

    /**
     * Divides the value in place.
     *
     * @return this distance
     */
    public Distance divideBy(final double divisor)
    {
        value /= divisor;
        return this;
    }

    public boolean isEqualToZero()
    {
        return value == 0.0d;
    }

    @Override
    public int compareTo(final Distance other)
    {
        // The order compares meters, while equals compares value and unit exactly: 1 km and 1000 m
        // compare as 0 but are not equal.
        return Double.compare(getValue(LengthUnit.METER), other.getValue(LengthUnit.METER));
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (!(obj instanceof Distance))
        {
            return false;
        }
        final Distance other = (Distance) obj;
        return Double.compare(value, other.value) == 0 && unit == other.unit;
    }

    @Override
    public int hashCode()
    {
        return 31 * Double.hashCode(value) + (unit == null ? 0 : unit.hashCode());
    }

    @Override
    public String toString()
    {
        // A distance without a unit prints its value followed by a space and no label.
        return value + " " + (unit == null ? "" : unit.getUnitLabel());
    }
}

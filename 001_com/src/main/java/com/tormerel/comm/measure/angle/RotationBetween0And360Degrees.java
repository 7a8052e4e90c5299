package com.tormerel.comm.measure.angle;

/**
 * A rotation in whole degrees, brought into the range [0, 360).
 */
public class RotationBetween0And360Degrees
{
    private final int value;

    public RotationBetween0And360Degrees(final int degrees)
    {
        // Java's % keeps the sign, so -30 becomes -30 and is stored as 330; 720 is stored as 0.
        final int v = degrees % 360;
        this.value = v < 0 ? v + 360 : v;
    }

    public int getValue()
    {
        return value;
    }

    @Override
    public boolean equals(final Object obj)
    {
        return obj instanceof RotationBetween0And360Degrees && ((RotationBetween0And360Degrees) obj).value == value;
    }

    @Override
    public int hashCode()
    {
        // The normalized value serves as the hash, so it agrees with equals.
        return value;
    }

    @Override
    public String toString()
    {
        return value + "°";
    }
}

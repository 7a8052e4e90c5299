package com.tormerel.comm.geometry.algorithm;

import com.tormerel.comm.geometry.coordinate.IVector;

/**
 * The direction of a vector.
 */
public final class AngleOfVector
{
    private AngleOfVector()
    {
    }

    /**
     * @return the angle in radians from the x axis, counter-clockwise (-PI..PI)
     */
    public static double compute(final IVector vector)
    {
        // atan2 takes y first. The zero vector gives 0, and (-1,0) gives PI.
        return Math.atan2(vector.getY(), vector.getX());
    }
}

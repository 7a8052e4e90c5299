package com.tormerel.comm.geometry.algorithm;

import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.coordinate.ICoordinate;

/**
 * The planar distance of two points.
 */
public final class PointToPointDistance
{
    private PointToPointDistance()
    {
    }

    /**
     * @param a the first point
     * @param b the second point
     * @param order the axis order of both points (the distance does not depend on it; may be null)
     * @return the distance in units of the points
     */
    public static double compute(final ICoordinate<?> a, final ICoordinate<?> b, final ECoordRefSystem order)
    {
        // hypot avoids overflow of the squares, and order is not read. Example: (0,0) and (3,4)
        // give 5.
        return Math.hypot(b.getX().doubleValue() - a.getX().doubleValue(), b.getY().doubleValue() - a.getY().doubleValue());
    }
}

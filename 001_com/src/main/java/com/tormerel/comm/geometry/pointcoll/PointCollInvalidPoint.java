package com.tormerel.comm.geometry.pointcoll;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;

/**
 * The point a failed projection gives: x and y are no numbers, so
 * {@link #containsInvalidCoordinate()} is true.
 */
public class PointCollInvalidPoint extends PointCollPoint
{
    public PointCollInvalidPoint(final ISpatialReference spatialReference)
    {
        // Both axes are NaN, and any arithmetic on them yields NaN again.
        super(Coordinate.xy(Double.NaN, Double.NaN), spatialReference);
    }

    @Override
    public boolean containsInvalidCoordinate()
    {
        // Always true, whatever the base class would find in the coordinate.
        return true;
    }
}

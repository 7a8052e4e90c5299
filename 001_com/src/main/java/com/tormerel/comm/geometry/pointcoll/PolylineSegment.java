package com.tormerel.comm.geometry.pointcoll;

import com.tormerel.comm.geometry.coordinate.ICoordinate;

/**
 * A segment between two points.
 */
public class PolylineSegment implements IPolylineSegment
{
    private final ICoordinate<Double> start;
    private final ICoordinate<Double> end;

    public PolylineSegment(final ICoordinate<Double> start, final ICoordinate<Double> end)
    {
        this.start = start;
        this.end = end;
    }

    @Override
    public ICoordinate<Double> getStart()
    {
        return start;
    }

    @Override
    public ICoordinate<Double> getEnd()
    {
        return end;
    }

    @Override
    public double getLength()
    {
        // The length is measured in the x/y plane only; z values play no part.
        return Math.hypot(end.getX() - start.getX(), end.getY() - start.getY());
    }

    @Override
    public String toString()
    {
        return start + " - " + end;
    }
}

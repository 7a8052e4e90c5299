package com.tormerel.comm.geometry.algorithm;

import com.tormerel.comm.geometry.coordinate.Vector;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.IPolylineSegment;
import com.tormerel.comm.measure.angle.Angle;
import com.tormerel.comm.measure.angle.AngleUnit;
import com.tormerel.handler.IContext;

/**
 * The direction of the segment of a polyline nearest to a point:
 * {@code new AngleOfNearestSegment().context(ctx).from(point).on(polyline).getValue()}.
 */
public class AngleOfNearestSegment
{
    /**
     * Kept for getContext only; getValue does not read it.
     */
    private IContext context;
    private IPointCollSinglepoint point;
    private IPointCollPolyline polyline;

    public AngleOfNearestSegment context(final IContext value)
    {
        this.context = value;
        return this;
    }

    public AngleOfNearestSegment from(final IPointCollSinglepoint value)
    {
        this.point = value;
        return this;
    }

    public AngleOfNearestSegment on(final IPointCollPolyline value)
    {
        this.polyline = value;
        return this;
    }

    public IContext getContext()
    {
        return context;
    }

    /**
     * @return the angle (radians, counter-clockwise from the x axis) of the nearest segment from its
     *         start to its end; 0 where there is no segment
     */
    public Angle getValue()
    {
        // A missing point or polyline, or a polyline with no segment, gives null here.
        final IPolylineSegment segment = ClosestSegmentToPoint.compute(polyline, point);
        if (segment == null)
        {
            // 0 is also the angle of a segment along the x axis, so callers cannot tell the two
            // apart.
            return new Angle(0.0d, AngleUnit.RADIAN);
        }
        // Direction runs from start to end: a segment from (0,0) to (0,1) gives PI/2.
        return new Angle(AngleOfVector.compute(Vector.betweenCoords(segment.getStart(), segment.getEnd())), AngleUnit.RADIAN);
    }
}

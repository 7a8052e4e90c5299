package com.tormerel.comm.geometry.algorithm;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.IPolylineSegment;

import java.util.Iterator;

/**
 * Finds the segment of a polyline nearest to a point.
 */
public final class ClosestSegmentToPoint
{
    private ClosestSegmentToPoint()
    {
    }

    /**
     * @return the segment nearest to the point, null where the polyline or the point is missing or
     *         the polyline has no segment
     */
    public static IPolylineSegment compute(final IPointCollPolyline polyline, final IPointCollSinglepoint point)
    {
        if (polyline == null || point == null || point.getCoordinate() == null)
        {
            return null;
        }
        final ICoordinate<Double> p = point.getCoordinate();
        IPolylineSegment best = null;
        // Strict less keeps the first of equally near segments, and a NaN distance never wins.
        double bestDistance = Double.MAX_VALUE;
        for (final Iterator<IPolylineSegment> it = polyline.getSegmentIterator(); it.hasNext();)
        {
            final IPolylineSegment segment = it.next();
            final double d = distance(segment, p);
            if (d < bestDistance)
            {
                bestDistance = d;
                best = segment;
            }
        }
        return best;
    }

    /**
     * @return the planar distance of the point to the segment
     */
    public static double distance(final IPolylineSegment segment, final ICoordinate<Double> p)
    {
        final ICoordinate<Double> a = segment.getStart();
        final ICoordinate<Double> b = segment.getEnd();
        final double dx = b.getX() - a.getX();
        final double dy = b.getY() - a.getY();
        final double len2 = dx * dx + dy * dy;
        // t is the position of the foot on the segment, 0 at start and 1 at end. A zero-length
        // segment is measured from its start.
        double t = len2 == 0 ? 0 : ((p.getX() - a.getX()) * dx + (p.getY() - a.getY()) * dy) / len2;
        // Clamping gives the distance to the nearer end when the foot lies off the segment. For
        // (0,0)-(10,0) and p (15,3), t is 1.5, clamped to 1, and the distance is about 5.83.
        t = Math.max(0, Math.min(1, t));
        return Math.hypot(p.getX() - (a.getX() + t * dx), p.getY() - (a.getY() + t * dy));
    }
}

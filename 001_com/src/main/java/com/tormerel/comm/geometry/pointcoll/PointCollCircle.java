package com.tormerel.comm.geometry.pointcoll;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;

import java.util.ArrayList;
import java.util.List;

/**
 * A circle around a center, as polygon of {@value #SEGMENTS} segments (clockwise, closed).
 */
public class PointCollCircle extends PointCollPolygonSP
{
    /** Number of segments of the ring. */
    public static final int SEGMENTS = 72;

    private final ICoordinate<Double> center;
    private final double radius;

    /**
     * @param center the center
     * @param radius the radius in units of the spatial reference
     * @param spatialReference the spatial reference
     */
    public PointCollCircle(final ICoordinate<?> center, final double radius, final ISpatialReference spatialReference)
    {
        // The ring is built by a static method from the raw center because the super call must
        // come first; the fields are set only afterwards.
        super(ring(center, radius), spatialReference);
        this.center = Coordinate.of(center);
        this.radius = radius;
    }

    private static List<ICoordinate<Double>> ring(final ICoordinate<?> center, final double radius)
    {
        final double cx = center.getX().doubleValue();
        final double cy = center.getY().doubleValue();
        final List<ICoordinate<Double>> ring = new ArrayList<>();
        for (int i = 0; i < SEGMENTS; i++)
        {
            // clockwise: the angle falls
            final double angle = -2.0d * Math.PI * i / SEGMENTS;
            // With 72 segments each step is 5 degrees: i = 0 gives (cx + radius, cy), and i = 1
            // lies 5 degrees below it.
            ring.add(Coordinate.xy(cx + Math.cos(angle) * radius, cy + Math.sin(angle) * radius));
        }
        // Repeating the first point closes the ring, so it holds SEGMENTS + 1 = 73 points.
        ring.add(ring.get(0));
        return ring;
    }

    public ICoordinate<Double> getCenter()
    {
        return center;
    }

    public double getRadius()
    {
        return radius;
    }

    @Override
    public IPointCollSinglepoint getLabelpoint()
    {
        // The label point is the stored center, not a point computed from the ring.
        return PointCollPoint.singlepart(center, getSpatialReference());
    }
}

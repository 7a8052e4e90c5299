package com.tormerel.comm.geometry.pointcoll;

import com.tormerel.comm.geometry.EPointCollType;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;

import java.awt.geom.Area;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of the polygons ({@link PointCollPolygonSP} of one ring, {@link PointCollPolygonMP} of
 * several) and their factories. Exterior rings run clockwise, holes counter-clockwise.
 */
public abstract class PointCollPolygon extends PointColl implements IPointCollPolygon
{
    protected PointCollPolygon(final List<? extends List<? extends ICoordinate<Double>>> rings,
            final ISpatialReference spatialReference)
    {
        super(rings, spatialReference);
    }

    /**
     * @return the polygon of one ring through the coordinates
     */
    public static PointCollPolygonSP singlepart(final List<? extends ICoordinate> coordinates,
            final ISpatialReference spatialReference)
    {
        return new PointCollPolygonSP(coordinates, spatialReference);
    }

    /**
     * @return the rectangle of the envelope (clockwise from the lower left corner, closed)
     */
    public static PointCollPolygonSP singlepart(final EnvelopeSyn envelope)
    {
        final List<ICoordinate<Double>> ring = new ArrayList<>();
        ring.add(Coordinate.xy(envelope.getMinX(), envelope.getMinY()));
        ring.add(Coordinate.xy(envelope.getMinX(), envelope.getMaxY()));
        ring.add(Coordinate.xy(envelope.getMaxX(), envelope.getMaxY()));
        ring.add(Coordinate.xy(envelope.getMaxX(), envelope.getMinY()));
        ring.add(Coordinate.xy(envelope.getMinX(), envelope.getMinY()));
        return new PointCollPolygonSP(ring, envelope.getSpatialReference());
    }

    /**
     * @return the rectangle of the envelope
     */
    public static PointCollPolygonSP rectangle(final EnvelopeSyn envelope)
    {
        return singlepart(envelope);
    }

    /**
     * @param corners the corners of the rectangle in order (the ring is closed where it is not)
     * @return the rectangle
     */
    public static PointCollPolygonSP rectangle(final List<? extends ICoordinate> corners, final ISpatialReference spatialReference)
    {
        final List<ICoordinate<Double>> ring = toDoubles(corners);
        // An empty list is left as it is. For four open corners, the first one is appended, which
        // gives 5 points.
        if (!ring.isEmpty() && !ring.get(0).equals(ring.get(ring.size() - 1)))
        {
            ring.add(ring.get(0));
        }
        return new PointCollPolygonSP(ring, spatialReference);
    }

    /**
     * @return the polygon whose rings are the parts of the given geometries
     */
    public static IPointCollPolygon multipart(final List<? extends IPointColl> parts, final ISpatialReference spatialReference)
    {
        return new PointCollPolygonMP(partsOf(parts), spatialReference);
    }

    /**
     * @return a copy whose rings run the other way round
     */
    public static IPointCollPolygon reverse(final IPointCollPolygon polygon)
    {
        final List<List<ICoordinate<Double>>> rings = polygon.getPaths();
        for (final List<ICoordinate<Double>> ring : rings)
        {
            // Reversing flips the sign of each ring's signed area, so exterior rings turn into
            // holes and holes into exterior rings.
            Collections.reverse(ring);
        }
        return create(polygon, rings);
    }

    /**
     * @return a copy with the exterior (clockwise) rings only, without holes
     */
    public static IPointCollPolygon exterior(final IPointCollPolygon polygon)
    {
        final List<List<ICoordinate<Double>>> rings = new ArrayList<>();
        for (final List<ICoordinate<Double>> ring : polygon.getPaths())
        {
            // Clockwise rings have a negative signed area. Rings with zero area, including empty
            // ones, are kept too.
            if (signedArea(ring) <= 0)
            {
                rings.add(ring);
            }
        }
        return create(polygon, rings);
    }

    private static IPointCollPolygon create(final IPointCollPolygon kind, final List<List<ICoordinate<Double>>> rings)
    {
        // The result is single-part only when the input was single-part and exactly one ring
        // remains; otherwise it is multi-part, even with one or no ring.
        if (kind instanceof IPartCollSingle && rings.size() == 1)
        {
            return new PointCollPolygonSP(rings.get(0), kind.getSpatialReference());
        }
        return new PointCollPolygonMP(rings, kind.getSpatialReference());
    }

    /**
     * @return the area of the ring, positive when it runs counter-clockwise (shoelace formula)
     */
    static double signedArea(final List<? extends ICoordinate<Double>> ring)
    {
        // For the clockwise unit square (0,0),(0,1),(1,1),(1,0), the terms are 0, -1, -1, 0, so
        // the sum is -2 and the area is -1. The wrap (i + 1) % n closes open rings; for closed
        // rings the repeated last point adds a zero term.
        double sum = 0;
        final int n = ring.size();
        for (int i = 0; i < n; i++)
        {
            final ICoordinate<Double> a = ring.get(i);
            final ICoordinate<Double> b = ring.get((i + 1) % n);
            sum += a.getX() * b.getY() - b.getX() * a.getY();
        }
        return sum / 2.0d;
    }

    @Override
    public EPointCollType getPointCollType()
    {
        return EPointCollType.POLYGON;
    }

    @Override
    public double getUnsignedArea()
    {
        // The signs are kept until the end, so holes subtract: an exterior of -100 and a hole of
        // +20 give 80.
        double sum = 0;
        for (final List<ICoordinate<Double>> ring : parts)
        {
            sum += signedArea(ring);
        }
        return Math.abs(sum);
    }

    @Override
    public ICoordinate<Double> getCentroid()
    {
        // area-weighted sum over all rings: holes run the other way and count negative
        double area = 0;
        double cx = 0;
        double cy = 0;
        for (final List<ICoordinate<Double>> ring : parts)
        {
            final int n = ring.size();
            for (int i = 0; i < n; i++)
            {
                final ICoordinate<Double> a = ring.get(i);
                final ICoordinate<Double> b = ring.get((i + 1) % n);
                final double cross = a.getX() * b.getY() - b.getX() * a.getY();
                area += cross;
                cx += (a.getX() + b.getX()) * cross;
                cy += (a.getY() + b.getY()) * cross;
            }
        }
        // This also covers a polygon without points; only minX is checked for null.
        if (area == 0)
        {
            // no area (degenerate rings): the middle of the envelope
            final Double minX = getMinValue(com.tormerel.comm.geometry.EAxis.X);
            if (minX == null)
            {
                return null;
            }
            return Coordinate.xy((minX + getMaxValue(com.tormerel.comm.geometry.EAxis.X)) / 2.0d,
                    (getMinValue(com.tormerel.comm.geometry.EAxis.Y) + getMaxValue(com.tormerel.comm.geometry.EAxis.Y)) / 2.0d);
        }
        // The area holds twice the signed area, so 3 * area equals the usual 6A. For the unit
        // square, cx = -3 / (3 * -2) = 0.5.
        return Coordinate.xy(cx / (3.0d * area), cy / (3.0d * area));
    }

    @Override
    public boolean isExterior()
    {
        // Only the first ring is examined. A polygon without rings counts as exterior.
        return parts.isEmpty() || signedArea(parts.get(0)) <= 0;
    }

    @Override
    public boolean isSelfIntersecting()
    {
        final List<ICoordinate<Double>[]> segments = new ArrayList<>();
        for (final List<ICoordinate<Double>> ring : parts)
        {
            final int n = ring.size();
            // A closed ring drops its repeated last point. The modulo then takes the last segment
            // back to the first point, for open rings as well.
            final boolean closed = n > 1 && ring.get(0).equals(ring.get(n - 1));
            final int count = closed ? n - 1 : n;
            for (int i = 0; i < count; i++)
            {
                @SuppressWarnings("unchecked")
                final ICoordinate<Double>[] s = new ICoordinate[] { ring.get(i), ring.get((i + 1) % count) };
                segments.add(s);
            }
        }
        // Every pair of segments is tested, including pairs from different rings, so rings
        // crossing each other count too.
        for (int i = 0; i < segments.size(); i++)
        {
            for (int j = i + 1; j < segments.size(); j++)
            {
                if (crosses(segments.get(i), segments.get(j)))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether two segments meet other than at an end they share. */
    private static boolean crosses(final ICoordinate<Double>[] s, final ICoordinate<Double>[] t)
    {
        final boolean shareEnd = s[0].equals(t[0]) || s[0].equals(t[1]) || s[1].equals(t[0]) || s[1].equals(t[1]);
        final double d1 = orientation(t[0], t[1], s[0]);
        final double d2 = orientation(t[0], t[1], s[1]);
        final double d3 = orientation(s[0], s[1], t[0]);
        final double d4 = orientation(s[0], s[1], t[1]);
        // The signs change strictly on both sides, which means the segments cross inside both of
        // them.
        if (((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0)))
        {
            return true;
        }
        // Segments sharing an end may touch there; only a collinear overlap of positive length
        // counts.
        if (shareEnd)
        {
            // neighbouring segments only meet at their shared end unless they run back over each other
            return d1 == 0 && d2 == 0 && overlapLength(s, t) > 0;
        }
        // An end of one segment lying on the other counts, for example a T-junction.
        return (d1 == 0 && onSegment(t[0], t[1], s[0])) || (d2 == 0 && onSegment(t[0], t[1], s[1]))
                || (d3 == 0 && onSegment(s[0], s[1], t[0])) || (d4 == 0 && onSegment(s[0], s[1], t[1]));
    }

    private static double overlapLength(final ICoordinate<Double>[] s, final ICoordinate<Double>[] t)
    {
        // The axis with the larger extent is used so that vertical segments don't project to zero
        // length. For example, [0,2] and [1,3] give 1, and intervals that only touch give 0.
        final boolean useX = Math.abs(s[1].getX() - s[0].getX()) >= Math.abs(s[1].getY() - s[0].getY());
        final double a0 = useX ? s[0].getX() : s[0].getY();
        final double a1 = useX ? s[1].getX() : s[1].getY();
        final double b0 = useX ? t[0].getX() : t[0].getY();
        final double b1 = useX ? t[1].getX() : t[1].getY();
        return Math.min(Math.max(a0, a1), Math.max(b0, b1)) - Math.max(Math.min(a0, a1), Math.min(b0, b1));
    }

    private static double orientation(final ICoordinate<Double> a, final ICoordinate<Double> b, final ICoordinate<Double> c)
    {
        // The result is the cross product: positive when c lies left of a→b, and 0 when collinear.
        // For a=(0,0), b=(1,0), c=(0,1) it is 1.
        return (b.getX() - a.getX()) * (c.getY() - a.getY()) - (b.getY() - a.getY()) * (c.getX() - a.getX());
    }

    private static boolean onSegment(final ICoordinate<Double> a, final ICoordinate<Double> b, final ICoordinate<Double> p)
    {
        // This is a bounding-box test, so it holds only together with a collinearity check.
        return p.getX() >= Math.min(a.getX(), b.getX()) && p.getX() <= Math.max(a.getX(), b.getX())
                && p.getY() >= Math.min(a.getY(), b.getY()) && p.getY() <= Math.max(a.getY(), b.getY());
    }

    /** The polygon as AWT shape (even-odd rule, holes cut out). */
    static Path2D toPath(final IPointColl polygon)
    {
        // Under the even-odd rule, holes are cut out whatever their direction, and overlapping
        // exterior rings also cancel where they overlap.
        final Path2D path = new Path2D.Double(Path2D.WIND_EVEN_ODD);
        for (final List<ICoordinate<Double>> ring : polygon.getPaths())
        {
            for (int i = 0; i < ring.size(); i++)
            {
                if (i == 0)
                {
                    path.moveTo(ring.get(i).getX(), ring.get(i).getY());
                }
                else
                {
                    path.lineTo(ring.get(i).getX(), ring.get(i).getY());
                }
            }
            // Open rings get closed here; closed rings only get a zero-length closing edge.
            path.closePath();
        }
        return path;
    }

    @Override
    public boolean intersects(final IPointCollPolygon other)
    {
        // The envelopes serve as a cheap prefilter. A null envelope gives false.
        if (other == null || getEnvelope() == null || other.getEnvelope() == null || !getEnvelope().intersects(other.getEnvelope()))
        {
            return false;
        }
        // The intersection of areas is empty for shapes meeting only along an edge or at a point,
        // which is why the border checks follow.
        final Area area = new Area(toPath(this));
        area.intersect(new Area(toPath(other)));
        if (!area.isEmpty())
        {
            return true;
        }
        // areas that only touch: a shared border point
        for (final ICoordinate<Double> c : other.getPointColl())
        {
            if (onBorder(this, c))
            {
                return true;
            }
        }
        for (final ICoordinate<Double> c : getPointColl())
        {
            if (onBorder(other, c))
            {
                return true;
            }
        }
        return false;
    }

    private static boolean onBorder(final IPointColl polygon, final ICoordinate<Double> p)
    {
        for (final List<ICoordinate<Double>> ring : polygon.getPaths())
        {
            for (int i = 0; i < ring.size(); i++)
            {
                final ICoordinate<Double> a = ring.get(i);
                final ICoordinate<Double> b = ring.get((i + 1) % ring.size());
                // The zero test is exact, so points lying only near an edge don't count.
                if (orientation(a, b, p) == 0 && onSegment(a, b, p))
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean contains(final ICoordinate<?> point)
    {
        if (point == null || !point.isSet())
        {
            return false;
        }
        final ICoordinate<Double> p = Coordinate.of(point);
        // Border points count as inside; they are checked separately from the shape test.
        return toPath(this).contains(p.getX(), p.getY()) || onBorder(this, p);
    }

    @Override
    public IPointCollPolygon createClosedPolygon()
    {
        final List<List<ICoordinate<Double>>> rings = getPaths();
        for (final List<ICoordinate<Double>> ring : rings)
        {
            if (!ring.isEmpty() && !ring.get(0).equals(ring.get(ring.size() - 1)))
            {
                // This appends to the lists that getPaths returned.
                ring.add(ring.get(0));
            }
        }
        return create(this, rings);
    }

    /**
     * @return a point inside the polygon: the centroid of the largest exterior ring where it lies
     *         inside, else the middle of the widest inner stretch of the horizontal line through it
     */
    @Override
    public IPointCollSinglepoint getLabelpoint()
    {
        List<ICoordinate<Double>> largest = null;
        // Starting at -1 lets even a non-empty ring with zero area be chosen. Empty rings are
        // skipped.
        double largestArea = -1;
        for (final List<ICoordinate<Double>> ring : parts)
        {
            final double a = Math.abs(signedArea(ring));
            if (!ring.isEmpty() && a > largestArea)
            {
                largest = ring;
                largestArea = a;
            }
        }
        if (largest == null)
        {
            return null;
        }
        double cx = 0;
        double cy = 0;
        // The sign of the signed area cancels in the division, so the ring's direction doesn't
        // matter. Here the area is already halved, so the divisor is 6.
        final double area = signedArea(largest);
        final int n = largest.size();
        if (area != 0)
        {
            for (int i = 0; i < n; i++)
            {
                final ICoordinate<Double> a = largest.get(i);
                final ICoordinate<Double> b = largest.get((i + 1) % n);
                final double f = a.getX() * b.getY() - b.getX() * a.getY();
                cx += (a.getX() + b.getX()) * f;
                cy += (a.getY() + b.getY()) * f;
            }
            cx /= 6.0d * area;
            cy /= 6.0d * area;
        }
        else
        {
            // With zero area the first vertex is returned directly.
            cx = largest.get(0).getX();
            cy = largest.get(0).getY();
        }
        final Path2D path = toPath(this);
        // The centroid of the largest ring may fall in a hole or outside a concave ring, so it is
        // tested against the whole polygon.
        if (area == 0 || path.contains(cx, cy))
        {
            return PointCollPoint.singlepart(Coordinate.xy(cx, cy), getSpatialReference());
        }
        final List<Double> crossings = new ArrayList<>();
        for (final List<ICoordinate<Double>> ring : parts)
        {
            for (int i = 0; i < ring.size(); i++)
            {
                final ICoordinate<Double> a = ring.get(i);
                final ICoordinate<Double> b = ring.get((i + 1) % ring.size());
                // This half-open test counts a vertex exactly at cy once and never counts
                // horizontal edges.
                if ((a.getY() <= cy && b.getY() > cy) || (b.getY() <= cy && a.getY() > cy))
                {
                    // This is the x where the edge meets y = cy: a=(0,0), b=(4,2) and cy=1 give 2.
                    crossings.add(a.getX() + (cy - a.getY()) / (b.getY() - a.getY()) * (b.getX() - a.getX()));
                }
            }
        }
        Collections.sort(crossings);
        double bestX = cx;
        double bestWidth = -1;
        // Sorted crossings are paired (0,1), (2,3), and so on as inside stretches, and a leftover
        // odd crossing is ignored. Without any pair, the result stays at cx.
        for (int i = 0; i + 1 < crossings.size(); i += 2)
        {
            final double width = crossings.get(i + 1) - crossings.get(i);
            if (width > bestWidth)
            {
                bestWidth = width;
                bestX = (crossings.get(i) + crossings.get(i + 1)) / 2.0d;
            }
        }
        return PointCollPoint.singlepart(Coordinate.xy(bestX, cy), getSpatialReference());
    }
}

package com.tormerel.comm.geometry.pointcoll;

import com.tormerel.comm.geometry.EPointCollType;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.handler.IContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base of the polylines ({@link PointCollPolylineSP} of one path, {@link PointCollPolylineMP} of
 * several) and their factories.
 */
public abstract class PointCollPolyline extends PointColl implements IPointCollPolyline
{
    protected PointCollPolyline(final List<? extends List<? extends ICoordinate<Double>>> parts,
            final ISpatialReference spatialReference)
    {
        super(parts, spatialReference);
    }

    /**
     * @return the polyline of one path through the coordinates
     */
    public static PointCollPolylineSP singlepart(final List<? extends ICoordinate> coordinates,
            final ISpatialReference spatialReference)
    {
        return new PointCollPolylineSP(toDoubles(coordinates), spatialReference);
    }

    /**
     * @return the polyline whose paths are the parts of the given geometries
     */
    public static IPointCollPolyline multipart(final List<? extends IPointColl> parts, final ISpatialReference spatialReference)
    {
        return new PointCollPolylineMP(partsOf(parts), spatialReference);
    }

    /** A polyline of the same kind (one or several paths) with the given paths. */
    protected IPointCollPolyline create(final List<List<ICoordinate<Double>>> paths)
    {
        // The one-path kind is kept only for exactly one path; a one-path polyline that ends up
        // with no paths or several paths comes back as the several-path kind.
        if (this instanceof IPartCollSingle && paths.size() == 1)
        {
            return new PointCollPolylineSP(paths.get(0), getSpatialReference());
        }
        return new PointCollPolylineMP(paths, getSpatialReference());
    }

    @Override
    public EPointCollType getPointCollType()
    {
        return EPointCollType.POLYLINE;
    }

    @Override
    public double getLength(final ECoordRefSystem order)
    {
        double length = 0;
        for (final List<ICoordinate<Double>> part : parts)
        {
            for (int i = 1; i < part.size(); i++)
            {
                length += distance(part.get(i - 1), part.get(i));
            }
        }
        return length;
    }

    @Override
    public Iterator<IPolylineSegment> getSegmentIterator()
    {
        // All segments are collected up front, including zero-length ones, so the iterator works
        // on a snapshot of the paths.
        final List<IPolylineSegment> segments = new ArrayList<>();
        for (final List<ICoordinate<Double>> part : parts)
        {
            for (int i = 1; i < part.size(); i++)
            {
                segments.add(new PolylineSegment(part.get(i - 1), part.get(i)));
            }
        }
        return segments.iterator();
    }

    @Override
    public IPointCollPolyline withoutDuplicateCoordinates()
    {
        final List<List<ICoordinate<Double>>> paths = new ArrayList<>();
        for (final List<ICoordinate<Double>> part : parts)
        {
            final List<ICoordinate<Double>> path = new ArrayList<>();
            for (final ICoordinate<Double> c : part)
            {
                // Only consecutive repeats are dropped: a point at zero distance from the last
                // kept point is skipped, while a point that comes back later stays. A path that is
                // empty stays in the result as an empty path.
                if (path.isEmpty() || distance(path.get(path.size() - 1), c) != 0)
                {
                    path.add(c);
                }
            }
            paths.add(path);
        }
        return create(paths);
    }

    @Override
    public IPointCollPolyline densifiedCopyWithoutZeroLengthSegments(final double maxSegmentLength, final int maxVertices)
    {
        // Removing repeats first means the total length and the pieces below never count
        // zero-length segments.
        final IPointCollPolyline clean = withoutDuplicateCoordinates();
        final double total = clean.getLength(ECoordRefSystem.XY);
        double step = maxSegmentLength;
        // With maxVertices above 1 the step grows until the whole line needs about maxVertices
        // points. For example, a total of 1000 with maxSegmentLength 10 and maxVertices 51 gives
        // 100 > 50, so the step becomes 1000 / 50 = 20. A maxVertices of 0 or 1 leaves the step
        // unchanged.
        if (maxVertices > 1 && total / step > maxVertices - 1)
        {
            step = total / (maxVertices - 1);
        }
        final List<List<ICoordinate<Double>>> paths = new ArrayList<>();
        for (final List<ICoordinate<Double>> part : clean.getPaths())
        {
            final List<ICoordinate<Double>> path = new ArrayList<>();
            for (int i = 0; i < part.size(); i++)
            {
                final ICoordinate<Double> c = part.get(i);
                // Without the step > 0 check, a zero step would make length / step infinite and
                // the cast to int would give a huge loop count.
                if (i > 0 && step > 0)
                {
                    final ICoordinate<Double> p = part.get(i - 1);
                    final double length = distance(p, c);
                    // For example, a segment of 25 with a step of 10 gives 3 pieces, so points are
                    // inserted at 1/3 and 2/3. A segment no longer than the step gives 1 piece and
                    // nothing is inserted.
                    final int pieces = (int) Math.ceil(length / step);
                    for (int k = 1; k < pieces; k++)
                    {
                        path.add(interpolate(p, c, (double) k / pieces));
                    }
                }
                path.add(c);
            }
            paths.add(path);
        }
        return create(paths);
    }

    /** The point at the fraction t of the way from a to b (z and m interpolated where both have them). */
    static ICoordinate<Double> interpolate(final ICoordinate<Double> a, final ICoordinate<Double> b, final double t)
    {
        // The result always has x and y. It gets z or m only when both ends have that axis;
        // otherwise that axis is dropped.
        Coordinate<Double> c = Coordinate.xy(a.getX() + (b.getX() - a.getX()) * t, a.getY() + (b.getY() - a.getY()) * t);
        if (a.hasAxisZ() && b.hasAxisZ())
        {
            c = c.withZ(a.getZ() + (b.getZ() - a.getZ()) * t);
        }
        if (a.hasAxisM() && b.hasAxisM())
        {
            c = c.withM(a.getM() + (b.getM() - a.getM()) * t);
        }
        return c;
    }

    @Override
    public Double getMValueAtCoord(final ICoordinate<?> coord, final IContext context)
    {
        final double px = coord.getX().doubleValue();
        final double py = coord.getY().doubleValue();
        double best = Double.MAX_VALUE;
        Double result = null;
        for (final List<ICoordinate<Double>> part : parts)
        {
            for (int i = 1; i < part.size(); i++)
            {
                final ICoordinate<Double> a = part.get(i - 1);
                final ICoordinate<Double> b = part.get(i);
                // Segments without m at both ends are skipped. If no segment has m, the result
                // stays null.
                if (!a.hasAxisM() || !b.hasAxisM())
                {
                    continue;
                }
                final double t = projectionFactor(a, b, px, py);
                final double x = a.getX() + (b.getX() - a.getX()) * t;
                final double y = a.getY() + (b.getY() - a.getY()) * t;
                final double d = Math.hypot(px - x, py - y);
                // The strict < means the first of several equally near segments wins.
                if (d < best)
                {
                    best = d;
                    // The m value is taken at the clamped foot point, so a point past a segment's
                    // end gets that end's m.
                    result = a.getM() + (b.getM() - a.getM()) * t;
                }
            }
        }
        return result;
    }

    /** Fraction (0..1) of the segment a-b where the foot of the point lies. */
    static double projectionFactor(final ICoordinate<Double> a, final ICoordinate<Double> b, final double px, final double py)
    {
        final double dx = b.getX() - a.getX();
        final double dy = b.getY() - a.getY();
        final double len2 = dx * dx + dy * dy;
        // A zero-length segment has no direction; treating its start as the foot avoids dividing 0
        // by 0.
        if (len2 == 0)
        {
            return 0;
        }
        final double t = ((px - a.getX()) * dx + (py - a.getY()) * dy) / len2;
        // For example, a = (0,0), b = (10,0) and the point (15,3) give t = 1.5, which is clamped
        // to 1, the end b.
        return Math.max(0, Math.min(1, t));
    }

    /**
     * @return the point halfway along the longest path
     */
    @Override
    public IPointCollSinglepoint getLabelpoint()
    {
        List<ICoordinate<Double>> longest = null;
        // Starting at -1 lets a path of a single point (length 0) still be chosen when it is the
        // only one.
        double longestLength = -1;
        for (final List<ICoordinate<Double>> part : parts)
        {
            double length = 0;
            for (int i = 1; i < part.size(); i++)
            {
                length += distance(part.get(i - 1), part.get(i));
            }
            // Empty paths are never chosen. The strict > keeps the first of several paths of equal
            // length.
            if (!part.isEmpty() && length > longestLength)
            {
                longest = part;
                longestLength = length;
            }
        }
        if (longest == null)
        {
            return null;
        }
        double rest = longestLength / 2.0d;
        for (int i = 1; i < longest.size(); i++)
        {
            final double length = distance(longest.get(i - 1), longest.get(i));
            // Zero-length segments are passed over. For example, segments of 4 and 6 give half =
            // 5; after the first segment 1 is left, so the point lies at 1/6 of the second.
            if (length > 0 && rest <= length)
            {
                return PointCollPoint.singlepart(interpolate(longest.get(i - 1), longest.get(i), rest / length), getSpatialReference());
            }
            rest -= length;
        }
        // This is reached only when the path has no segment of positive length, for instance a
        // single point or all points equal.
        return PointCollPoint.singlepart(longest.get(0), getSpatialReference());
    }
}

package com.tormerel.comm.geometry.matrix;

import com.tormerel.comm.geometry.PartCollMixed;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPartCollMulti;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollMultipoint;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygonMP;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygonSP;
import com.tormerel.comm.geometry.pointcoll.PointCollPolylineMP;
import com.tormerel.comm.geometry.pointcoll.PointCollPolylineSP;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

/**
 * An immutable affine transformation on {@link AffineTransform}.
 */
public final class MatrixTransform implements IMatrixTransform
{
    /**
     * This object is never handed out or changed after construction. Every changing method works
     * on a copy, which is what keeps instances immutable.
     */
    private final AffineTransform transform;

    /**
     * Keeps the given object without copying it, so callers must pass one that nothing else holds
     * or changes.
     */
    private MatrixTransform(final AffineTransform transform)
    {
        this.transform = transform;
    }

    /**
     * @return the identity
     */
    public static MatrixTransform instance()
    {
        return new MatrixTransform(new AffineTransform());
    }

    /**
     * @return the transformation of the given AWT transformation (copied)
     */
    public static MatrixTransform of(final AffineTransform transform)
    {
        return new MatrixTransform(new AffineTransform(transform));
    }

    @Override
    public MatrixTransform translate(final double dx, final double dy)
    {
        // Copy first, because AffineTransform.translate changes the object it is called on. scale
        // and rotate below follow the same rule.
        final AffineTransform t = new AffineTransform(transform);
        t.translate(dx, dy);
        return new MatrixTransform(t);
    }

    @Override
    public MatrixTransform scale(final double sx, final double sy)
    {
        final AffineTransform t = new AffineTransform(transform);
        t.scale(sx, sy);
        return new MatrixTransform(t);
    }

    @Override
    public MatrixTransform rotate(final double radians)
    {
        final AffineTransform t = new AffineTransform(transform);
        t.rotate(radians);
        return new MatrixTransform(t);
    }

    /**
     * @return the transformation that undoes this one
     * @throws IllegalStateException where this one cannot be undone (scale 0)
     */
    public MatrixTransform inverse()
    {
        try
        {
            // createInverse throws where the determinant is 0, e.g. after scale(0, 1).
            return new MatrixTransform(transform.createInverse());
        }
        catch (final java.awt.geom.NoninvertibleTransformException e)
        {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public ICoordinate<Double> transform(final ICoordinate<?> coordinate)
    {
        // Only x and y go through the matrix; z and m are carried over unchanged below. With null
        // as the destination, AWT allocates a new point.
        final Point2D p = transform.transform(new Point2D.Double(coordinate.getX().doubleValue(), coordinate.getY().doubleValue()), null);
        Coordinate<Double> c = Coordinate.xy(p.getX(), p.getY()).withIdentifier(coordinate.getIdentifier());
        if (coordinate.hasAxisZ())
        {
            c = c.withZ(coordinate.getZ());
        }
        if (coordinate.hasAxisM())
        {
            c = c.withM(coordinate.getM());
        }
        return c;
    }

    private List<ICoordinate<Double>> transformAll(final List<ICoordinate<Double>> coords)
    {
        final List<ICoordinate<Double>> result = new ArrayList<>();
        for (final ICoordinate<Double> c : coords)
        {
            result.add(transform(c));
        }
        return result;
    }

    @Override
    public IPointColl transform(final IPointColl geometry)
    {
        if (geometry == null)
        {
            return null;
        }
        final List<List<ICoordinate<Double>>> parts = new ArrayList<>();
        for (final List<ICoordinate<Double>> part : geometry.getPaths())
        {
            parts.add(transformAll(part));
        }
        // A mixed collection is rebuilt from its own sub-geometries, each transformed by
        // recursion, so each keeps its kind.
        if (geometry instanceof PartCollMixed)
        {
            final List<IPointColl> mixed = new ArrayList<>();
            for (final IPointColl part : ((PartCollMixed) geometry).getPartsColl())
            {
                mixed.add(transform(part));
            }
            return new PartCollMixed(mixed);
        }
        // The flag picks between the multi-part and single-part class of the same kind.
        final boolean multi = geometry instanceof IPartCollMulti;
        if (geometry instanceof IPointCollPolygon)
        {
            // The single-part forms read parts.get(0), so they need at least one part. An empty
            // geometry throws IndexOutOfBoundsException.
            return multi ? new PointCollPolygonMP(parts, geometry.getSpatialReference())
                    : new PointCollPolygonSP(parts.get(0), geometry.getSpatialReference());
        }
        if (geometry instanceof IPointCollPolyline)
        {
            return multi ? new PointCollPolylineMP(parts, geometry.getSpatialReference())
                    : new PointCollPolylineSP(parts.get(0), geometry.getSpatialReference());
        }
        if (geometry instanceof IPointCollMultipoint)
        {
            return PointCollPoint.multipart(parts.get(0), geometry.getSpatialReference());
        }
        // Any other geometry is taken as a single point: the first point of the first part.
        return PointCollPoint.singlepart(parts.get(0).get(0), geometry.getSpatialReference());
    }

    @Override
    public AffineTransform getAsAffineTransform()
    {
        // Returns a copy, so changes by the caller do not reach this instance.
        return new AffineTransform(transform);
    }

    @Override
    public String toString()
    {
        return transform.toString();
    }
}

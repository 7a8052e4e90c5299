package com.tormerel.comm.geometry;

import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPointColl;

import java.util.List;

/**
 * An axis-parallel rectangle (min and max corner) in a spatial reference.
 * {@link #expandByMargin(double)} changes the envelope in place; the other operations give new
 * envelopes.
 */
public class EnvelopeSyn implements ISpatialReferenceAware
{
    /**
     * The constructor makes min at most max on each axis. After construction only the expand
     * methods change these fields.
     */
    private double minX;
    private double minY;
    private double maxX;
    private double maxY;
    private final ISpatialReference spatialReference;

    /**
     * @param min the lower left corner
     * @param max the upper right corner
     * @param spatialReference the spatial reference of the corners
     */
    public EnvelopeSyn(final ICoordinate<?> min, final ICoordinate<?> max, final ISpatialReference spatialReference)
    {
        this(min.getX().doubleValue(), min.getY().doubleValue(), max.getX().doubleValue(), max.getY().doubleValue(),
                spatialReference);
    }

    public EnvelopeSyn(final double minX, final double minY, final double maxX, final double maxY,
            final ISpatialReference spatialReference)
    {
        // Corners are reordered, so (5, 1, 2, 3) gives min (2, 1) and max (5, 3); any two opposite
        // corners may be passed. A NaN argument makes the envelope empty.
        this.minX = Math.min(minX, maxX);
        this.minY = Math.min(minY, maxY);
        this.maxX = Math.max(minX, maxX);
        this.maxY = Math.max(minY, maxY);
        this.spatialReference = spatialReference;
    }

    /**
     * The envelope that holds a rectangle of the given size around center, turned by rotation.
     *
     * @param center the center
     * @param sr the spatial reference
     * @param width the width of the rectangle
     * @param height the height of the rectangle
     * @param rotation the rotation of the rectangle in degrees (0 = the rectangle itself)
     * @return the envelope
     */
    public static EnvelopeSyn getPaddedEnvelope(final ICoordinate<?> center, final ISpatialReference sr, final double width,
            final double height, final double rotation)
    {
        final double a = Math.toRadians(rotation);
        // Absolute values keep both half sizes non-negative at any rotation; 180 degrees gives the
        // same box as 0.
        final double cos = Math.abs(Math.cos(a));
        final double sin = Math.abs(Math.sin(a));
        // E.g. width 4 and height 2 at 90 degrees give halfW 1 and halfH 2, a 2 by 4 box; at 45
        // degrees both halves are about 2.12.
        final double halfW = (width * cos + height * sin) / 2.0d;
        final double halfH = (width * sin + height * cos) / 2.0d;
        final double cx = center.getX().doubleValue();
        final double cy = center.getY().doubleValue();
        return new EnvelopeSyn(cx - halfW, cy - halfH, cx + halfW, cy + halfH, sr);
    }

    /**
     * The envelope of the given size, turned by rotation, around the center of the geometry's envelope.
     */
    public static EnvelopeSyn getPaddedEnvelope(final IPointColl geometry, final ISpatialReference sr, final double width,
            final double height, final double rotation)
    {
        return getPaddedEnvelope(geometry.getEnvelope().getCenter(), sr, width, height, rotation);
    }

    /**
     * @return the union of all envelopes (null entries are skipped), null for none
     */
    public static EnvelopeSyn unionAll(final List<EnvelopeSyn> envelopes)
    {
        EnvelopeSyn result = null;
        if (envelopes != null)
        {
            for (final EnvelopeSyn e : envelopes)
            {
                if (e != null)
                {
                    // The first envelope is copied so the result never shares state with an input,
                    // since expandByMargin changes in place. An empty or all-null list gives null.
                    result = result == null ? e.copy() : result.union(e);
                }
            }
        }
        return result;
    }

    public EnvelopeSyn copy()
    {
        return new EnvelopeSyn(minX, minY, maxX, maxY, spatialReference);
    }

    public ICoordinate<Double> getMin()
    {
        return Coordinate.xy(minX, minY);
    }

    public ICoordinate<Double> getMax()
    {
        return Coordinate.xy(maxX, maxY);
    }

    public double getMinX()
    {
        return minX;
    }

    public double getMinY()
    {
        return minY;
    }

    public double getMaxX()
    {
        return maxX;
    }

    public double getMaxY()
    {
        return maxY;
    }

    public double getWidth()
    {
        return maxX - minX;
    }

    public double getHeight()
    {
        return maxY - minY;
    }

    public ICoordinate<Double> getCenter()
    {
        return Coordinate.xy((minX + maxX) / 2.0d, (minY + maxY) / 2.0d);
    }

    @Override
    public ISpatialReference getSpatialReference()
    {
        return spatialReference;
    }

    /**
     * @return true when a corner is no number
     */
    public boolean isEmpty()
    {
        // Only NaN counts; a zero-width envelope around a single point is not empty.
        return Double.isNaN(minX) || Double.isNaN(minY) || Double.isNaN(maxX) || Double.isNaN(maxY);
    }

    /**
     * @return true when the other envelope lies inside this one (borders included)
     */
    public boolean contains(final EnvelopeSyn other)
    {
        return other != null && other.minX >= minX && other.maxX <= maxX && other.minY >= minY && other.maxY <= maxY;
    }

    /**
     * @return true when the coordinate lies inside this envelope (borders included)
     */
    public boolean contains(final ICoordinate<?> c)
    {
        // An unset coordinate counts as outside.
        if (c == null || !c.isSet())
        {
            return false;
        }
        final double x = c.getX().doubleValue();
        final double y = c.getY().doubleValue();
        return x >= minX && x <= maxX && y >= minY && y <= maxY;
    }

    /**
     * @return true when the two envelopes share a point
     */
    public boolean intersects(final EnvelopeSyn other)
    {
        return other != null && other.minX <= maxX && other.maxX >= minX && other.minY <= maxY && other.maxY >= minY;
    }

    /**
     * @return true when the two envelopes share more than a border (their insides meet)
     */
    public boolean overlaps(final EnvelopeSyn other)
    {
        // Unlike intersects, touching borders do not count: [0,1] and [1,2] in x intersect but do
        // not overlap.
        return other != null && other.minX < maxX && other.maxX > minX && other.minY < maxY && other.maxY > minY;
    }

    /**
     * @return the area both envelopes cover, null when they do not meet
     */
    public EnvelopeSyn intersection(final EnvelopeSyn other)
    {
        if (!intersects(other))
        {
            return null;
        }
        // Envelopes that only touch give a zero-width or zero-height result. The result keeps this
        // envelope's spatial reference; the other's is not compared.
        return new EnvelopeSyn(Math.max(minX, other.minX), Math.max(minY, other.minY), Math.min(maxX, other.maxX),
                Math.min(maxY, other.maxY), spatialReference);
    }

    /**
     * @return the smallest envelope around both (this one where other is null)
     */
    public EnvelopeSyn union(final EnvelopeSyn other)
    {
        if (other == null)
        {
            return copy();
        }
        return new EnvelopeSyn(Math.min(minX, other.minX), Math.min(minY, other.minY), Math.max(maxX, other.maxX),
                Math.max(maxY, other.maxY), spatialReference);
    }

    /**
     * Grows this envelope in place on each side by the factor times its width (left and right) and
     * height (top and bottom).
     *
     * @param factor the share of width and height added on each side
     */
    public void expandByMargin(final double factor)
    {
        // E.g. width 10, height 4 and factor 0.1 add 1 and 0.4 per side, giving 12 by 4.8. A
        // factor below -0.5 leaves min above max, since nothing reorders the corners here.
        final double dx = getWidth() * factor;
        final double dy = getHeight() * factor;
        minX -= dx;
        maxX += dx;
        minY -= dy;
        maxY += dy;
    }

    /**
     * Grows this envelope in place by the distance on each side.
     */
    public void expandBy(final double distance)
    {
        // A negative distance shrinks the envelope; beyond half the width or height the corners
        // cross.
        minX -= distance;
        maxX += distance;
        minY -= distance;
        maxY += distance;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (!(obj instanceof EnvelopeSyn))
        {
            return false;
        }
        final EnvelopeSyn o = (EnvelopeSyn) obj;
        // Double.compare makes NaN equal NaN and 0.0 differ from -0.0; the spatial references must
        // also match.
        return Double.compare(minX, o.minX) == 0 && Double.compare(minY, o.minY) == 0 && Double.compare(maxX, o.maxX) == 0
                && Double.compare(maxY, o.maxY) == 0 && java.util.Objects.equals(spatialReference, o.spatialReference);
    }

    @Override
    public int hashCode()
    {
        // The spatial reference is left out, which still agrees with equals: equal envelopes
        // always have equal corners.
        return java.util.Objects.hash(minX, minY, maxX, maxY);
    }

    @Override
    public String toString()
    {
        return minX + "," + minY + "," + maxX + "," + maxY;
    }
}

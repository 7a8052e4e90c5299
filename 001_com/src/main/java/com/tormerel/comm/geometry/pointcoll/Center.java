package com.tormerel.comm.geometry.pointcoll;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.ISpatialReferenceAware;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;

/**
 * The view of a map: its center point, scale denominator and rotation (degrees) in a spatial
 * reference.
 */
public class Center implements ISpatialReferenceAware, Cloneable
{
    /**
     * The shared "no center": a NaN point, scale 0, rotation 0 and no spatial reference. isNull
     * recognises it by identity.
     */
    private static final Center NULL_OBJECT = new Center(Coordinate.xy(Double.NaN, Double.NaN), 0.0d, 0.0d, null);

    private ICoordinate<Double> coordinate;
    private double scale;
    private double rotation;
    private ISpatialReference spatialReference;

    /**
     * @param coordinate the center point
     * @param scale the scale denominator
     * @param rotation the rotation in degrees
     * @param spatialReference the spatial reference of the point
     */
    public Center(final ICoordinate<?> coordinate, final double scale, final double rotation, final ISpatialReference spatialReference)
    {
        // The point is stored as a Double coordinate through Coordinate.of.
        this.coordinate = Coordinate.of(coordinate);
        this.scale = scale;
        this.rotation = rotation;
        this.spatialReference = spatialReference;
    }

    /**
     * Scale and rotation as text (e.g. from request parameters).
     *
     * @throws NumberFormatException where a value is no number
     */
    public Center(final ICoordinate<?> coordinate, final String scale, final String rotation, final ISpatialReference spatialReference)
    {
        // A null or blank rotation counts as 0. The scale must be given; a null scale throws
        // NullPointerException from trim().
        this(coordinate, Double.parseDouble(scale.trim()),
                rotation == null || rotation.trim().isEmpty() ? 0.0d : Double.parseDouble(rotation.trim()), spatialReference);
    }

    /**
     * A copy of the given center.
     */
    public Center(final Center center)
    {
        // Goes through the main constructor, so the point passes through Coordinate.of the same
        // way.
        this(center.coordinate, center.scale, center.rotation, center.spatialReference);
    }

    /**
     * @return the shared center that stands for "no center" (see {@link #isNull()})
     */
    public static Center getNullObject()
    {
        return NULL_OBJECT;
    }

    /**
     * @return true for the null center and for a center without a point
     */
    public boolean isNull()
    {
        // Besides the shared object, a center whose point is null or not set also counts as null.
        return this == NULL_OBJECT || coordinate == null || !coordinate.isSet();
    }

    public ICoordinate<Double> getCoordinate()
    {
        return coordinate;
    }

    /**
     * @return the point the view is about; the center point unless a subclass says otherwise
     */
    public ICoordinate<Double> getCenterOfInterest()
    {
        return getCoordinate();
    }

    public double getScale()
    {
        return scale;
    }

    public void setScale(final double scale)
    {
        this.scale = scale;
    }

    public double getRotation()
    {
        return rotation;
    }

    public void setRotation(final double rotation)
    {
        this.rotation = rotation;
    }

    public void setCoordinate(final ICoordinate<?> coordinate)
    {
        this.coordinate = Coordinate.of(coordinate);
    }

    @Override
    public ISpatialReference getSpatialReference()
    {
        return spatialReference;
    }

    public void setSpatialReference(final ISpatialReference spatialReference)
    {
        this.spatialReference = spatialReference;
    }

    @Override
    public Center clone()
    {
        try
        {
            // Object.clone is shallow: the clone shares its coordinate and spatial reference
            // objects with this center.
            return (Center) super.clone();
        }
        catch (final CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return true when the points of both centers are no farther apart than epsilon on each axis
     */
    public static boolean compareCoords(final Center a, final Center b, final double epsilon)
    {
        if (a == null || b == null)
        {
            // Two nulls compare as equal; exactly one null compares as unequal.
            return a == b;
        }
        final ICoordinate<Double> ca = a.getCoordinate();
        final ICoordinate<Double> cb = b.getCoordinate();
        if (ca == null || cb == null)
        {
            return ca == cb;
        }
        // The test is per axis, not by distance. With epsilon 1, points 1 apart in x and 1 apart
        // in y match although they lie about 1.41 apart.
        return Math.abs(ca.getX() - cb.getX()) <= epsilon && Math.abs(ca.getY() - cb.getY()) <= epsilon;
    }

    /**
     * @return true when the scales differ by no more than epsilon
     */
    public static boolean compareScale(final Center a, final Center b, final double epsilon)
    {
        if (a == null || b == null)
        {
            return a == b;
        }
        return Math.abs(a.getScale() - b.getScale()) <= epsilon;
    }

    /**
     * @return true when the rotations differ by no more than epsilon (degrees, a full turn apart
     *         counts as equal)
     */
    public static boolean compareRotation(final Center a, final Center b, final double epsilon)
    {
        if (a == null || b == null)
        {
            return a == b;
        }
        // Example: rotations 350 and 10 give 340, then min(340, 20) = 20. Rotations 720 apart give
        // 0.
        double diff = Math.abs(a.getRotation() - b.getRotation()) % 360.0d;
        diff = Math.min(diff, 360.0d - diff);
        return diff <= epsilon;
    }

    /**
     * @return true when point, scale and rotation match within the tolerances
     */
    public static boolean compareValues(final Center a, final Center b, final double coordEpsilon, final double scaleEpsilon,
            final double rotationEpsilon)
    {
        // Short-circuits, so scale and rotation are only compared where the points match.
        return compareCoords(a, b, coordEpsilon) && compareScale(a, b, scaleEpsilon) && compareRotation(a, b, rotationEpsilon);
    }

    @Override
    public String toString()
    {
        return "Center[" + coordinate + ", scale=" + scale + ", rotation=" + rotation + "]";
    }
}

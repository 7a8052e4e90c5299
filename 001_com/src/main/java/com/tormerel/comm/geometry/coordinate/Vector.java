package com.tormerel.comm.geometry.coordinate;

/**
 * An immutable two-dimensional vector.
 */
public class Vector implements IVector
{
    private final double x;
    private final double y;
    private final double startX;
    private final double startY;

    public Vector(final double x, final double y)
    {
        // The origin defaults to 0,0, so getProjected measures from there.
        this(x, y, 0.0d, 0.0d);
    }

    private Vector(final double x, final double y, final double startX, final double startY)
    {
        this.x = x;
        this.y = y;
        this.startX = startX;
        this.startY = startY;
    }

    /**
     * @return the vector from start to end (it keeps start as its origin)
     */
    public static Vector betweenCoords(final ICoordinate<?> start, final ICoordinate<?> end)
    {
        // Start becomes the origin, so getProjected measures along the segment's line from start.
        return new Vector(end.getX().doubleValue() - start.getX().doubleValue(), end.getY().doubleValue()
                - start.getY().doubleValue(), start.getX().doubleValue(), start.getY().doubleValue());
    }

    @Override
    public double getX()
    {
        return x;
    }

    @Override
    public double getY()
    {
        return y;
    }

    @Override
    public double getLength()
    {
        return Math.hypot(x, y);
    }

    @Override
    public IVector getUnitVector(final ECoordRefSystem order)
    {
        final double length = getLength();
        if (length == 0)
        {
            return this;
        }
        if (order == ECoordRefSystem.YX)
        {
            return new Vector(y / length, x / length, startY, startX);
        }
        // Example: (3,4) gives (0.6,0.8), keeping the origin.
        return new Vector(x / length, y / length, startX, startY);
    }

    @Override
    public ICoordinate<Double> getProjected(final ICoordinate<?> point)
    {
        final double len2 = x * x + y * y;
        if (len2 == 0)
        {
            return Coordinate.xy(startX, startY);
        }
        // t is not clamped, so the foot may lie before the origin or beyond the tip. Example:
        // (10,0) from 0,0 and point (3,5) give t 0.3 and foot (3,0).
        final double t = ((point.getX().doubleValue() - startX) * x + (point.getY().doubleValue() - startY) * y) / len2;
        return Coordinate.xy(startX + t * x, startY + t * y);
    }

    @Override
    public String toString()
    {
        return "[" + x + ", " + y + "]";
    }
}

package com.tormerel.comm.geometry.coordinate;

import com.tormerel.comm.geometry.EAxis;
import com.tormerel.comm.geometry.pointcoll.ICoordFormat;

import java.util.Objects;

/**
 * An immutable coordinate.
 *
 * @param <T> the type of x and y
 */
public class Coordinate<T extends Number> implements ICoordinate<T>
{
    private final T x;
    private final T y;
    private final Double z;
    private final Double m;
    /**
     * The identifier travels with copies but takes no part in equals or hashCode.
     */
    private final Object identifier;

    protected Coordinate(final T x, final T y, final Double z, final Double m, final Object identifier)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        this.m = m;
        this.identifier = identifier;
    }

    public static Coordinate<Double> xy(final double x, final double y)
    {
        return new Coordinate<>(x, y, null, null, null);
    }

    public static Coordinate<Integer> xy(final int x, final int y)
    {
        return new Coordinate<>(x, y, null, null, null);
    }

    /**
     * @param x x as text
     * @param y y as text
     * @return the coordinate of the two numbers
     * @throws NumberFormatException where a value is no number
     */
    public static Coordinate<Double> xy(final String x, final String y)
    {
        // Values are trimmed before parsing. A non-numeric value throws NumberFormatException, and
        // a null one throws NullPointerException.
        return xy(Double.parseDouble(x.trim()), Double.parseDouble(y.trim()));
    }

    public static Coordinate<Double> xyz(final double x, final double y, final double z)
    {
        return new Coordinate<>(x, y, z, null, null);
    }

    public static Coordinate<Double> xym(final double x, final double y, final double m)
    {
        return new Coordinate<>(x, y, null, m, null);
    }

    public static Coordinate<Double> xyzm(final double x, final double y, final double z, final double m)
    {
        return new Coordinate<>(x, y, z, m, null);
    }

    /**
     * A copy of the given coordinate as Double coordinate (keeps z, m and identifier).
     */
    public static Coordinate<Double> of(final ICoordinate<?> c)
    {
        if (c == null)
        {
            return null;
        }
        // x and y become Double, so a pixel coordinate becomes a map coordinate. A null x or y
        // stays null.
        return new Coordinate<>(toDouble(c.getX()), toDouble(c.getY()), c.getZ(), c.getM(), c.getIdentifier());
    }

    private static Double toDouble(final Number n)
    {
        return n == null ? null : Double.valueOf(n.doubleValue());
    }

    /**
     * Parses a pixel position as configured: two whole numbers separated by comma, semicolon or
     * blank, e.g. "10,20".
     *
     * @return the pixel coordinate, null for empty text
     * @throws NumberFormatException where the text holds no two numbers
     */
    public static Coordinate<Integer> parsePixelCoordinate(final String text)
    {
        if (text == null || text.trim().isEmpty())
        {
            return null;
        }
        // Any run of commas, semicolons or blanks splits the text. Values beyond the second are
        // ignored.
        final String[] parts = text.trim().split("[,;\\s]+");
        if (parts.length < 2)
        {
            throw new NumberFormatException("no pixel coordinate: " + text);
        }
        // Values are rounded to the nearest whole number, e.g. "10.6;20" gives (11, 20).
        return xy((int) Math.round(Double.parseDouble(parts[0])), (int) Math.round(Double.parseDouble(parts[1])));
    }

    /**
     * Builds a world coordinate of the values x, y[, z][, m] (z comes before m where both are
     * given).
     *
     * @param values the values
     * @param hasZ whether a z value is expected
     * @param hasM whether an m value is expected
     * @param geodesy whether the values are longitude / latitude: then x is brought into the range
     *            -180..180
     * @return the coordinate
     */
    public static Coordinate<Double> parseWorldCoordinate(final Double[] values, final boolean hasZ, final boolean hasM,
            final boolean geodesy)
    {
        if (values == null || values.length < 2)
        {
            throw new IllegalArgumentException("a coordinate needs at least x and y");
        }
        double x = values[0];
        final double y = values[1];
        if (geodesy)
        {
            // Java's % keeps the sign of the dividend, so 360 is added before the second modulo.
            // Example: 190 gives -170, and -190 gives 170.
            x = ((x + 180.0d) % 360.0d + 360.0d) % 360.0d - 180.0d;
            // The shift maps 180 to -180. A positive input keeps the east end, so 180 and 540 give
            // 180, while -180 stays -180.
            if (x == -180.0d && values[0] > 0)
            {
                x = 180.0d;
            }
        }
        int index = 2;
        Double z = null;
        Double m = null;
        // Values are positional: without z, an m is read from index 2. Missing trailing values
        // leave z or m null.
        if (hasZ && values.length > index)
        {
            z = values[index++];
        }
        if (hasM && values.length > index)
        {
            m = values[index];
        }
        return new Coordinate<>(x, y, z, m, null);
    }

    /**
     * @return a copy of this coordinate with the given identifier
     */
    public Coordinate<T> withIdentifier(final Object id)
    {
        return new Coordinate<>(x, y, z, m, id);
    }

    /**
     * @return a copy of this coordinate with the given z value (null drops it)
     */
    public Coordinate<T> withZ(final Double value)
    {
        return new Coordinate<>(x, y, value, m, identifier);
    }

    /**
     * @return a copy of this coordinate with the given m value (null drops it)
     */
    public Coordinate<T> withM(final Double value)
    {
        return new Coordinate<>(x, y, z, value, identifier);
    }

    @Override
    public T getX()
    {
        return x;
    }

    @Override
    public T getY()
    {
        return y;
    }

    @Override
    public Double getZ()
    {
        return z;
    }

    @Override
    public Double getM()
    {
        return m;
    }

    @Override
    public Number getValue(final EAxis axis)
    {
        switch (axis)
        {
            case X:
                return x;
            case Y:
                return y;
            case Z:
                return z;
            case M:
                return m;
            default:
                throw new IllegalArgumentException(String.valueOf(axis));
        }
    }

    @Override
    public boolean hasAxisZ()
    {
        return z != null;
    }

    @Override
    public boolean hasAxisM()
    {
        return m != null;
    }

    @Override
    public EGeometryStatus getZStatus()
    {
        // a NaN z (a height where the terrain has none) is no value
        return EGeometryStatus.of(hasAxisZ() && !Double.isNaN(z.doubleValue()));
    }

    /**
     * Unlike z, a NaN m still counts as a value.
     */
    @Override
    public EGeometryStatus getMStatus()
    {
        return EGeometryStatus.of(hasAxisM());
    }

    @Override
    public boolean isSet()
    {
        // A null or NaN x or y means unset. Infinite values still count as set; isValid excludes
        // them.
        return x != null && y != null && !Double.isNaN(x.doubleValue()) && !Double.isNaN(y.doubleValue());
    }

    @Override
    public boolean isValid()
    {
        return isSet() && !Double.isInfinite(x.doubleValue()) && !Double.isInfinite(y.doubleValue());
    }

    @Override
    public Object getIdentifier()
    {
        return identifier;
    }

    @Override
    public String toCoordString(final ECoordRefSystem order, final ICoordFormat format)
    {
        // Only x and y are written; z and m are left out. A null order writes x first.
        final double first = order == ECoordRefSystem.YX ? y.doubleValue() : x.doubleValue();
        final double second = order == ECoordRefSystem.YX ? x.doubleValue() : y.doubleValue();
        return format.getValueString(first) + " " + format.getValueString(second);
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof ICoordinate))
        {
            return false;
        }
        final ICoordinate<?> o = (ICoordinate<?>) obj;
        // x and y compare by double value, so an Integer coordinate (1, 2) equals a Double one
        // (1.0, 2.0). Double.compare makes NaN equal to NaN and 0.0 differ from -0.0.
        return numEquals(x, o.getX()) && numEquals(y, o.getY()) && Objects.equals(z, o.getZ()) && Objects.equals(m, o.getM());
    }

    private static boolean numEquals(final Number a, final Number b)
    {
        if (a == null || b == null)
        {
            return a == b;
        }
        return Double.compare(a.doubleValue(), b.doubleValue()) == 0;
    }

    @Override
    public int hashCode()
    {
        // Hashes the double values, to stay consistent with equals across Integer and Double
        // coordinates.
        return Objects.hash(x == null ? null : x.doubleValue(), y == null ? null : y.doubleValue(), z, m);
    }

    @Override
    public String toString()
    {
        return "(" + x + ", " + y + (z != null ? ", z=" + z : "") + (m != null ? ", m=" + m : "") + ")";
    }
}

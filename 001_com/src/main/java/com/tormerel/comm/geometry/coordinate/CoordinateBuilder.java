package com.tormerel.comm.geometry.coordinate;

/**
 * Builds a {@link Coordinate} of Double values, with optional z, m and identifier:
 * {@code CoordinateBuilder.xy(x, y).id(1).build()}.
 */
public final class CoordinateBuilder
{
    /**
     * x and y may be null here; the built coordinate then reports isSet false.
     */
    private final Double x;
    private final Double y;
    private Double z;
    private Double m;
    private Object id;

    private CoordinateBuilder(final Double x, final Double y)
    {
        this.x = x;
        this.y = y;
    }

    public static CoordinateBuilder xy(final Double x, final Double y)
    {
        return new CoordinateBuilder(x, y);
    }

    public static CoordinateBuilder xy(final double x, final double y)
    {
        return new CoordinateBuilder(x, y);
    }

    public static CoordinateBuilder xyz(final Double x, final Double y, final Double z)
    {
        return xy(x, y).z(z);
    }

    public static CoordinateBuilder xym(final Double x, final Double y, final Double m)
    {
        return xy(x, y).m(m);
    }

    public static CoordinateBuilder xyzm(final Double x, final Double y, final Double z, final Double m)
    {
        return xy(x, y).z(z).m(m);
    }

    /**
     * Setters change this builder and return it; null drops the value.
     */
    public CoordinateBuilder z(final Double value)
    {
        this.z = value;
        return this;
    }

    public CoordinateBuilder m(final Double value)
    {
        this.m = value;
        return this;
    }

    public CoordinateBuilder id(final Object value)
    {
        this.id = value;
        return this;
    }

    public Coordinate<Double> build()
    {
        // Each call gives a new coordinate from the current values, so one builder can build
        // several.
        return new Coordinate<>(x, y, z, m, id);
    }
}

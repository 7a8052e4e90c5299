package com.tormerel.comm.geometry.coordinate;

/**
 * The order of the axes in coordinate texts and value lists: XY (easting first) or YX
 * (northing first, as many EPSG geographic systems in OGC services).
 */
public enum ECoordRefSystem
{
    XY,
    YX;

    /**
     * @param values the values in this order, then z and m where given
     * @return a builder of the coordinate
     */
    public CoordinateBuilder getCoordinateBuilder(final Double[] values)
    {
        // Only x and y swap; z at index 2 and m at index 3 keep their places. Fewer than two
        // values throw ArrayIndexOutOfBoundsException.
        final Double x = this == YX ? values[1] : values[0];
        final Double y = this == YX ? values[0] : values[1];
        final CoordinateBuilder builder = CoordinateBuilder.xy(x, y);
        if (values.length > 2)
        {
            builder.z(values[2]);
        }
        if (values.length > 3)
        {
            builder.m(values[3]);
        }
        return builder;
    }
}

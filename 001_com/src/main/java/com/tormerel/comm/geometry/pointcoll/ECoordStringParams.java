package com.tormerel.comm.geometry.pointcoll;

/**
 * How a point collection is written as text: the separators between the values of a point,
 * between points and between parts. DEFAULT is the client's geometry string ("x y;x yGx y"), WFS
 * the GML coordinates list ("x,y x,y").
 */
public enum ECoordStringParams
{
    /**
     * Values are separated by a blank, points by ";" and parts by "G", the same separators
     * parseParts splits on.
     */
    DEFAULT(" ", ";", "G"),
    /**
     * Parts are separated by the same blank as points, so the text does not show where one part
     * ends.
     */
    WFS(",", " ", " ");

    private final String valueSeparator;
    private final String pointSeparator;
    private final String partSeparator;

    ECoordStringParams(final String valueSeparator, final String pointSeparator, final String partSeparator)
    {
        this.valueSeparator = valueSeparator;
        this.pointSeparator = pointSeparator;
        this.partSeparator = partSeparator;
    }

    public String getValueSeparator()
    {
        return valueSeparator;
    }

    public String getPointSeparator()
    {
        return pointSeparator;
    }

    public String getPartSeparator()
    {
        return partSeparator;
    }
}

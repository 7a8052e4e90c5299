package com.tormerel.functions.geoserver.layer;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * The geographic bounds (WGS 84 longitude/latitude) a service declares for a resource.
 * (x1, y1) is the lower left corner, (x2, y2) the upper right one.
 */
public class GeoBounds
{
    private final double x1;
    private final double x2;
    private final double y1;
    private final double y2;


    /**
     * The order is the one capabilities give the values in: west, east, south, north.
     */
    public GeoBounds(final double minx, final double maxx, final double miny, final double maxy)
    {
        // The parameters come as minx, maxx, miny, maxy, not corner by corner. Passing the values
        // as (x1, y1, x2, y2) silently swaps maxx and miny.
        this.x1 = minx;
        this.x2 = maxx;
        this.y1 = miny;
        this.y2 = maxy;
    }


    public double getX1()
    {
        return x1;
    }


    public double getY1()
    {
        return y1;
    }


    public double getX2()
    {
        return x2;
    }


    public double getY2()
    {
        return y2;
    }


    @Override
    public String toString()
    {
        // This prints corner by corner, e.g. GeoBounds[x1=-10.0,y1=40.0,x2=5.0,y2=50.0].
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        builder.append("x1", x1);
        builder.append("y1", y1);
        builder.append("x2", x2);
        builder.append("y2", y2);
        return builder.toString();
    }
}

package com.tormerel.comm.geometry;

import com.tormerel.comm.geometry.pointcoll.IPartCollMulti;
import com.tormerel.comm.geometry.pointcoll.IPartCollSingle;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Splits geometries into their single parts.
 */
public final class PartCollectionUtil
{
    private PartCollectionUtil()
    {
    }

    /**
     * @return the single parts of the geometry (itself where it has one part), empty for null
     */
    public static List<IPartCollSingle> toSingleparts(final IPointColl geometry)
    {
        // Multi-part is checked first, so a geometry that is both is split into its parts.
        // Anything else, null included, gives an empty list.
        if (geometry instanceof IPartCollMulti)
        {
            return ((IPartCollMulti) geometry).getParts();
        }
        if (geometry instanceof IPartCollSingle)
        {
            // This one-element list cannot be changed.
            return Collections.singletonList((IPartCollSingle) geometry);
        }
        return new ArrayList<>();
    }

    /**
     * @return the paths of the polyline, each as polyline
     */
    public static List<IPointCollPolyline> toSinglepartPolylines(final IPointCollPolyline polyline)
    {
        final List<IPointCollPolyline> result = new ArrayList<>();
        for (final IPartCollSingle part : toSingleparts(polyline))
        {
            // Every part must be a polyline, else this throws ClassCastException.
            result.add((IPointCollPolyline) part);
        }
        return result;
    }

    /**
     * @return the rings of the polygon, each as polygon
     */
    public static List<IPointCollPolygon> toSinglepartPolygons(final IPointCollPolygon polygon)
    {
        final List<IPointCollPolygon> result = new ArrayList<>();
        for (final IPartCollSingle part : toSingleparts(polygon))
        {
            // Every part must be a polygon, else this throws ClassCastException.
            result.add((IPointCollPolygon) part);
        }
        return result;
    }
}

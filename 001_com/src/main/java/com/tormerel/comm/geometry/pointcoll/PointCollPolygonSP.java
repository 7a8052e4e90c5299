package com.tormerel.comm.geometry.pointcoll;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ICoordinate;

import java.util.List;

/**
 * A polygon of one ring.
 */
public class PointCollPolygonSP extends PointCollPolygon implements IPartCollSingle
{
    public PointCollPolygonSP(final List<? extends ICoordinate> ring, final ISpatialReference spatialReference)
    {
        // The base class takes a list of parts; onePart turns the single ring into that list.
        super(onePart(ring), spatialReference);
    }
}

package com.tormerel.comm.geometry.pointcoll;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ICoordinate;

import java.util.List;

/**
 * A polyline of one path.
 */
public class PointCollPolylineSP extends PointCollPolyline implements IPartCollSingle
{
    public PointCollPolylineSP(final List<? extends ICoordinate> coordinates, final ISpatialReference spatialReference)
    {
        // The base class takes a list of parts; onePart turns the single path into that list.
        super(onePart(coordinates), spatialReference);
    }
}

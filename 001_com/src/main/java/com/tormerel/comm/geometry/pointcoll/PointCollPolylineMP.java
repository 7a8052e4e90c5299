package com.tormerel.comm.geometry.pointcoll;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ICoordinate;

import java.util.ArrayList;
import java.util.List;

/**
 * A polyline of several paths.
 */
public class PointCollPolylineMP extends PointCollPolyline implements IPartCollMulti
{
    public PointCollPolylineMP(final List<? extends List<? extends ICoordinate<Double>>> paths,
            final ISpatialReference spatialReference)
    {
        super(paths, spatialReference);
    }

    @Override
    public List<IPartCollSingle> getParts()
    {
        final List<IPartCollSingle> result = new ArrayList<>();
        for (final List<ICoordinate<Double>> part : parts)
        {
            result.add(new PointCollPolylineSP(part, getSpatialReference()));
        }
        return result;
    }
}

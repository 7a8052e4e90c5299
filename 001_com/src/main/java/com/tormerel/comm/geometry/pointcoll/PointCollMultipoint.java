package com.tormerel.comm.geometry.pointcoll;

import com.tormerel.comm.geometry.EPointCollType;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ICoordinate;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of points (held as one part); its parts are the single points.
 */
public class PointCollMultipoint extends PointColl implements IPointCollMultipoint, IPartCollMulti
{
    public PointCollMultipoint(final List<? extends ICoordinate> coordinates, final ISpatialReference spatialReference)
    {
        // All coordinates are kept as one part; getParts splits them into single points.
        super(onePart(coordinates), spatialReference);
    }

    @Override
    public EPointCollType getPointCollType()
    {
        return EPointCollType.MULTIPOINT;
    }

    @Override
    public List<IPartCollSingle> getParts()
    {
        // A fresh list of new point objects is built on each call, one per stored coordinate.
        final List<IPartCollSingle> result = new ArrayList<>();
        for (final ICoordinate<Double> c : getPointColl())
        {
            result.add(PointCollPoint.singlepart(c, getSpatialReference()));
        }
        return result;
    }

    @Override
    public IPointCollSinglepoint getLabelpoint()
    {
        final ICoordinate<Double> first = getFirstNode();
        // Without a first node (an empty set) there is no label point, and null is returned.
        return first == null ? null : PointCollPoint.singlepart(first, getSpatialReference());
    }
}

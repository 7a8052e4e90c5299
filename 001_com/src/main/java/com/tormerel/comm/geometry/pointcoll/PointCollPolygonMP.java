package com.tormerel.comm.geometry.pointcoll;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ICoordinate;

import java.util.ArrayList;
import java.util.List;

/**
 * A polygon of several rings (several exterior rings, or rings with holes).
 */
public class PointCollPolygonMP extends PointCollPolygon implements IPartCollMulti
{
    /**
     * Each ring becomes a polygon of its own in the same spatial reference, so a hole comes back
     * as a separate polygon and not inside its exterior ring.
     */
    public PointCollPolygonMP(final List<? extends List<? extends ICoordinate<Double>>> rings,
            final ISpatialReference spatialReference)
    {
        super(rings, spatialReference);
    }

    @Override
    public List<IPartCollSingle> getParts()
    {
        final List<IPartCollSingle> result = new ArrayList<>();
        for (final List<ICoordinate<Double>> ring : parts)
        {
            result.add(new PointCollPolygonSP(ring, getSpatialReference()));
        }
        return result;
    }
}

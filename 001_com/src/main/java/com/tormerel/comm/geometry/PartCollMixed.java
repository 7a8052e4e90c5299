package com.tormerel.comm.geometry;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.IPartCollMulti;
import com.tormerel.comm.geometry.pointcoll.IPartCollSingle;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.comm.geometry.pointcoll.PointCollInvalidPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A collection of geometries of different kinds (e.g. the points and lines an intersection
 * gives). Its type is the type of the first part.
 */
public class PartCollMixed extends PointColl implements IPartCollMulti
{
    private final List<IPointColl> partsColl;

    /**
     * @param parts the geometries (the spatial reference is the one of the first)
     */
    public PartCollMixed(final List<? extends IPointColl> parts)
    {
        // The base holds the paths of all parts in order, skipping empty intersection results. The
        // spatial reference comes from the first part, even when that part is such an empty
        // result.
        super(partsOfAll(parts), parts == null || parts.isEmpty() ? null : parts.get(0).getSpatialReference());
        // A copy, so later changes to the caller's list do not reach this collection. Empty
        // results stay in it.
        this.partsColl = parts == null ? new ArrayList<>() : new ArrayList<>(parts);
    }

    private static List<List<ICoordinate<Double>>> partsOfAll(final List<? extends IPointColl> parts)
    {
        final List<List<ICoordinate<Double>>> result = new ArrayList<>();
        if (parts != null)
        {
            for (final IPointColl part : parts)
            {
                // an empty result (the empty point of an intersection that does not meet) has no coordinates
                if (!(part instanceof PointCollInvalidPoint))
                {
                    result.addAll(part.getPaths());
                }
            }
        }
        return result;
    }

    /** @return the geometries */
    public List<IPointColl> getPartsColl()
    {
        return Collections.unmodifiableList(partsColl);
    }

    @Override
    public EPointCollType getPointCollType()
    {
        // An empty collection reports POINT.
        return partsColl.isEmpty() ? EPointCollType.POINT : partsColl.get(0).getPointCollType();
    }

    @Override
    public List<IPartCollSingle> getParts()
    {
        final List<IPartCollSingle> result = new ArrayList<>();
        for (final IPointColl part : partsColl)
        {
            result.addAll(PartCollectionUtil.toSingleparts(part));
        }
        return result;
    }

    @Override
    public IPointCollSinglepoint getLabelpoint()
    {
        // Only the first part gives the label point.
        return partsColl.isEmpty() ? null : partsColl.get(0).getLabelpoint();
    }
}

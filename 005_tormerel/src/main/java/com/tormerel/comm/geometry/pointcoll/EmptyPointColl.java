package com.tormerel.comm.geometry.pointcoll;

import com.tormerel.comm.geometry.EPointCollType;

import java.util.ArrayList;

/**
 * The empty geometry (no point, no spatial reference); callers compare with
 * {@link #getInstance()} by identity.
 */
public final class EmptyPointColl extends PointColl
{
    private static final EmptyPointColl INSTANCE = new EmptyPointColl();

    private EmptyPointColl()
    {
        // Has no points and a null spatial reference.
        super(new ArrayList<>(), null);
    }

    public static EmptyPointColl getInstance()
    {
        return INSTANCE;
    }

    @Override
    public EPointCollType getPointCollType()
    {
        // Reports POINT even though it holds no point, so test for emptiness by identity with
        // getInstance(), not by type.
        return EPointCollType.POINT;
    }

    @Override
    public IPointCollSinglepoint getLabelpoint()
    {
        // There is no label point, so callers get null.
        return null;
    }
}

package com.tormerel.comm.geometry.pointcoll;

import com.tormerel.comm.geometry.EAxis;
import com.tormerel.comm.geometry.EPointCollType;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.comm.geometry.coordinate.ICoordinate;

import java.util.Collections;
import java.util.List;

/**
 * A single point.
 */
public class PointCollPoint extends PointColl implements IPointCollSinglepoint, IPartCollSingle
{
    /**
     * This is protected, so callers use singlepart; subclasses such as PointCollInvalidPoint pass
     * their own coordinate.
     */
    protected PointCollPoint(final ICoordinate<?> coordinate, final ISpatialReference spatialReference)
    {
        // The point is one part holding one coordinate, which getCoordinate reads back as the
        // first node.
        super(onePart(Collections.singletonList(coordinate)), spatialReference);
    }

    /**
     * @return the point of the coordinate
     */
    public static PointCollPoint singlepart(final ICoordinate<?> coordinate, final ISpatialReference spatialReference)
    {
        return new PointCollPoint(coordinate, spatialReference);
    }

    /**
     * @return the multipoint of the coordinates
     */
    public static IPointCollMultipoint multipart(final List<? extends ICoordinate> coordinates,
            final ISpatialReference spatialReference)
    {
        // The result is a PointCollMultipoint, not a PointCollPoint.
        return new PointCollMultipoint(coordinates, spatialReference);
    }

    @Override
    public EPointCollType getPointCollType()
    {
        return EPointCollType.POINT;
    }

    @Override
    public ICoordinate<Double> getCoordinate()
    {
        return getFirstNode();
    }

    @Override
    public IPointCollSinglepoint getLabelpoint()
    {
        // A point is its own label point.
        return this;
    }

    @Override
    public Double getX()
    {
        // These axis getters and the checks below all delegate to the one stored coordinate.
        return getCoordinate().getX();
    }

    @Override
    public Double getY()
    {
        return getCoordinate().getY();
    }

    @Override
    public Double getZ()
    {
        return getCoordinate().getZ();
    }

    @Override
    public Double getM()
    {
        return getCoordinate().getM();
    }

    @Override
    public Number getValue(final EAxis axis)
    {
        return getCoordinate().getValue(axis);
    }

    @Override
    public boolean hasAxisZ()
    {
        return getCoordinate().hasAxisZ();
    }

    @Override
    public boolean hasAxisM()
    {
        return getCoordinate().hasAxisM();
    }

    @Override
    public boolean isSet()
    {
        return getCoordinate().isSet();
    }

    @Override
    public boolean isValid()
    {
        return getCoordinate().isValid();
    }

    @Override
    public Object getIdentifier()
    {
        return getCoordinate().getIdentifier();
    }

    @Override
    public String toCoordString(final ECoordRefSystem order, final ICoordFormat format)
    {
        return getCoordinate().toCoordString(order, format);
    }
}

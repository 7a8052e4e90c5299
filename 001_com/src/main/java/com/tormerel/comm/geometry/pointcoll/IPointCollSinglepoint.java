package com.tormerel.comm.geometry.pointcoll;

import com.tormerel.comm.geometry.coordinate.ICoordinate;

/**
 * A single point: a point collection and at the same time the coordinate of its point.
 */
public interface IPointCollSinglepoint extends IPointColl, ICoordinate<Double>
{
    ICoordinate<Double> getCoordinate();
}

package com.tormerel.comm.geometry.pointcoll;

/**
 * A set of points.
 */
public interface IPointCollMultipoint extends IPointColl
{
}

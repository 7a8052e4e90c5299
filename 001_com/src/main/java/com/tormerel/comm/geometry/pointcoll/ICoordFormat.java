package com.tormerel.comm.geometry.pointcoll;

/**
 * Writes one coordinate value as text.
 */
@FunctionalInterface
public interface ICoordFormat
{
    /**
     * Called once for x and once for y of each point by PointColl.toCoordString.
     */
    String getValueString(double value);
}

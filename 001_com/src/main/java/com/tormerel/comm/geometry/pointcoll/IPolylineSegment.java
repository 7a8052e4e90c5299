package com.tormerel.comm.geometry.pointcoll;

import com.tormerel.comm.geometry.coordinate.ICoordinate;

/**
 * The straight segment between two consecutive points of a path.
 */
public interface IPolylineSegment
{
    /**
     * The start comes before the end in the order of the path.
     */
    ICoordinate<Double> getStart();

    ICoordinate<Double> getEnd();

    /** @return the planar length */
    double getLength();
}

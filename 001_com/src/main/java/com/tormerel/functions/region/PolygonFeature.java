package com.tormerel.functions.region;

import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.core.util.e.DisplayInfo;
import com.tormerel.core.util.e.Scale;

/**
 * A polygon with a centre and rings.
 *
 */
public interface PolygonFeature extends IPointCollPolygon, Scale, DisplayInfo {

    /**
     * @return true, if the polygon is closed
     */
    boolean isClosed();

    /**
     * Generic implementation, number type: {@link Double}
     *
     * @return the centre of the polygon
     */
    Center getCenter2();

    /**
     * Returns the coordinate of {@link #getCenter2()}.
     *
     * @return the coordinate of the centre
     */
    default ICoordinate<Double> getCenterCoordinate() {
        // getCenter2 must be non-null, since its coordinate is read without a check.
        return getCenter2().getCoordinate();
    }

    /**
     * Returns a ring of the polygon.
     *
     * @param ringIndex index of the ring
     * @return the ring
     */
    IPointCollPolygon getRing(int ringIndex);
}

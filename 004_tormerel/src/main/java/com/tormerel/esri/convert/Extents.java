package com.tormerel.esri.convert;

import com.tormerel.comm.beans.esri.Type_Envelope;
import com.tormerel.comm.geometry.coordinate.CoordinateBuilder;
import com.tormerel.comm.geometry.coordinate.ICoordinate;

/**
 * Plane measures of envelope beans.
 */
public final class Extents {

    private Extents() {
    }

    /**
     * @param extent the envelope, with all four bounds set
     * @return the point halfway between its lower left and upper right corners
     */
    public static ICoordinate<Double> getCenter(final Type_Envelope extent) {
        // E.g. x from 10 to 30 and y from 0 to 4 give the center (20, 2).
        return CoordinateBuilder.xy((extent.getXmin() + extent.getXmax()) / 2d, (extent.getYmin() + extent.getYmax()) / 2d).build();
    }
}

/*
 * Holds a snapped position as a new x/y coordinate together with its spatial reference. The
 * constructor copies x and y into a new coordinate, so the result does not share the caller's
 * coordinate object, and the spatial reference is kept as given.
 */
package com.tormerel.functions.impl.snapping.closest;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * a snapped coordinate with its spatial reference
 */
public class SnapResult {

    private final ICoordinate<Double> coordinate;
    private final ISpatialReference spatialReference;

    public SnapResult(final ICoordinate<Double> coordinate, final ISpatialReference spatialReference) {
        // Only x and y are copied, so any other value of the given coordinate is dropped, and a
        // null coordinate throws here.
        this.coordinate = Coordinate.xy(coordinate.getX(), coordinate.getY());
        this.spatialReference = spatialReference;
    }

    public ICoordinate<Double> getCoordinate() {
        return coordinate;
    }

    @Override
    public String toString() {
        final ToStringBuilder sb = new ToStringBuilder(this, ToStringStyle.SIMPLE_STYLE);
        sb.append(coordinate != null ? coordinate.toString() : "---");
        // A null reference prints as "---"; otherwise its EPSG code is printed after the
        // coordinate.
        sb.append(spatialReference != null ? spatialReference.getEPSGCode() : "---");
        return sb.toString();
    }

    public ISpatialReference getSpatialReference() {
        return spatialReference;
    }

}

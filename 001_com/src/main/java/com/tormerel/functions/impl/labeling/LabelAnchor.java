/*
 * Holds the point where a label is placed together with the spatial reference of that point;
 * neither value can change after construction.
 */
package com.tormerel.functions.impl.labeling;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.geometry.coordinate.ICoordinate;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Wraps the corresponding reference coordinates with spatial reference.
 */
public class LabelAnchor {
    private final ICoordinate<Double> coordinate;
    private final ISpatialReference spatialRef;

    public LabelAnchor(ICoordinate<Double> coordinate, ISpatialReference spatialRef) {
        // Only X and Y are copied into a new coordinate, so the anchor keeps its own
        // two-dimensional point, independent of the caller's object.
        this.coordinate = Coordinate.xy(coordinate.getX(), coordinate.getY());
        this.spatialRef = spatialRef;
    }

    public ICoordinate<Double> getCoordinate() {
        return coordinate;
    }

    @Override
    public String toString() {
        final ToStringBuilder toStringBuilder = new ToStringBuilder(this, ToStringStyle.SIMPLE_STYLE);
        // SIMPLE_STYLE joins the coordinate text and the EPSG code with a comma, writing --- for a
        // missing value.
        toStringBuilder.append(coordinate != null ? coordinate.toString() : "---");
        toStringBuilder.append(spatialRef != null ? spatialRef.getEPSGCode() : "---");
        return toStringBuilder.toString();
    }

    public ISpatialReference getSpatialRef() {
        return spatialRef;
    }

}

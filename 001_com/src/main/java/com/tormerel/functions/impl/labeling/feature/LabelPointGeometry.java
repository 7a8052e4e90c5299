/*
 * Converts a label anchor into a single point in the anchor's own spatial reference, and into the
 * coordinate string used as the GEOMETRY text of a label point; the default constructor is
 * package-private and both methods are static.
 */
package com.tormerel.functions.impl.labeling.feature;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.geometry.pointcoll.CoordFormat;
import com.tormerel.comm.geometry.pointcoll.ECoordStringParams;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointCollPoint;
import com.tormerel.functions.impl.labeling.LabelAnchor;

public class LabelPointGeometry {
    LabelPointGeometry() {}

    public static GEOMETRY toGeometry(LabelAnchor labelAnchor) {
        final GEOMETRY geometry = new GEOMETRY();
        geometry.setGeometry(toPoint(labelAnchor).toCoordString(ECoordStringParams.DEFAULT, CoordFormat.full()));
        return geometry;
    }

    public static IPointCollSinglepoint toPoint(LabelAnchor labelAnchor) {
        return PointCollPoint.singlepart(labelAnchor.getCoordinate(), labelAnchor.getSpatialRef());
    }
}

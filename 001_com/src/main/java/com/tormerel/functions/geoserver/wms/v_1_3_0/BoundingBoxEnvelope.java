package com.tormerel.functions.geoserver.wms.v_1_3_0;

import com.tormerel.comm.geometry.coordinate.ECoordRefSystem;
import com.tormerel.functions.geoserver.layer.BoundingBox2;
import com.tormerel.functions.geoserver.layer.EpsgReference;
import com.tormerel.functions.geoserver.wms.v_1_3_0.capabilities.BoundingBox;

import org.apache.commons.lang3.tuple.Pair;

/**
 * parses the BoundingBox which holds the min and max values for
 * a given CRS along with the resolution in the CRS.<br>
 * The min and max values are fixed in WMS 1.3 schema to Xmin, Ymin, Xmax, Ymax
 * but have the actual axis order in the given CRS.<br>
 * To create a SwAxis box we have to do a mirroring on the actual values.
 */
public class BoundingBoxEnvelope extends BoundingBox2 {

    private BoundingBoxEnvelope(EpsgReference crs, double min1, double min2, double max1, double max2, Double res1, Double res2) {
        super(crs, min1, min2, max1, max2, res1, res2);
    }

    public static BoundingBoxEnvelope fromBoundingBox(BoundingBox bb) {
        // CRS is the 1.3.0 attribute; SRS is accepted as a fallback.
        String crs = bb.getCRS();
        if (crs == null) {
            crs = bb.getSRS();
        }
        if (crs == null) {
            // Without any CRS reference the box cannot be placed, so null is returned rather than
            // an envelope.
            return null;
        }

        Pair<Integer, ECoordRefSystem> p = EpsgReference.parseCode(crs);
        final EpsgReference ref = new EpsgReference(crs);
        // For a YX-ordered CRS the first axis holds y, so min/max pairs are swapped to keep the
        // stored order consistent. The resolutions are swapped the same way.
        switch (p.getRight()) {
        case YX:
            return new BoundingBoxEnvelope(ref, bb.getMiny(), bb.getMinx(), bb.getMaxy(), bb.getMaxx(), bb.getResy(), bb.getResx());
        default:
            return new BoundingBoxEnvelope(ref, bb.getMinx(), bb.getMiny(), bb.getMaxx(), bb.getMaxy(), bb.getResx(), bb.getResy());
        }
    }

}

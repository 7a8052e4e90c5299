package com.tormerel.functions.geoserver.agsrest.map.gpx;

import com.tormerel.comm.beans.esri.Type_Gp_Value_Featurerecordsets;
import com.tormerel.functions.geoserver.gpx.GpxDocument;

/**
 * Collects the {@link Type_Gp_Value_Featurerecordset Recordsets} of all GPX layers
 * (waypoints, tracks, track waypoints and routes), one recordset per layer.
 */
class RecordsetCollector {

    /**
     * The same document is passed to every layer builder.
     */
    private final GpxDocument gpx;

    RecordsetCollector(final GpxDocument gpx) {
        this.gpx = gpx;
    }

    /**
     * Layers are added in a fixed order: waypoints, tracks, track waypoints, routes. A layer whose
     * builder returns empty is left out entirely, so the result may hold no recordsets at all.
     */
    Type_Gp_Value_Featurerecordsets build() {
        final Type_Gp_Value_Featurerecordsets result = new Type_Gp_Value_Featurerecordsets();
        new GpxWaypointRecordsetBuilder(gpx).buildWaypointRecordset().ifPresent(result.getRecordsets()::add);
        new TrackLayerBuilder(gpx).buildLayer().ifPresent(result.getRecordsets()::add);
        new TrackWaypointLayerBuilder(gpx).buildLayer().ifPresent(result.getRecordsets()::add);
        new RouteLayerBuilder(gpx).buildLayer().ifPresent(result.getRecordsets()::add);
        return result;
    }

}

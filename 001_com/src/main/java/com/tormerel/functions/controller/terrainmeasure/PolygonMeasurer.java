/*
 * Entry point for polygon measurement: it walks the project's terrain layer groups in stream order
 * and measures with the first group that passes. To pass, the group's elevation layer must cover
 * the polygon, the group must have elevation statistics and it must have complete interpolated
 * heights. Because the stream is lazy, each group runs these steps in order, and no further groups
 * are queried once one passes. If none passes, it returns an empty result and keeps any user
 * message set along the way.
 */
package com.tormerel.functions.controller.terrainmeasure;

import com.tormerel.comm.beans.wocomm_cs.MEASURE_3D_POLYGON_Client;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.util.Optional;

/**
 * Main class for polygon measurement from terrain layer groups.
 */
public class PolygonMeasurer {

    private PolygonMeasurer() {
        //hidden
    }

    /**
     * loop through all available terrain layer groups and try to retrieve statistics that we can assemble as MEASURE_3D_POLYGON
     */
    public static Optional<MEASURE_3D_POLYGON_Client> measureForPolygon(IPointCollPolygon polygon, TimedAction do_log) {
        try {
            do_log.log("measureForPolygon: start");
            // Interpolation is requested only for groups whose statistics passed, and findFirst
            // stops at the first group that passes both checks.
            Optional<LayerGroupMeasure> calculated = ProjectSession.getCurrent().getProject().getTerrainDescription().streamLayers()
                    .filter(group -> group.getElevationLayer().isInsideExtent(polygon))
                    .map(LayerGroupMeasure::new)
                    .map(measure -> measure.requestStatistics(polygon, do_log))
                    .filter(measure -> measure.hasStatistics(do_log))
                    .map(measure -> measure.requestInterpolation(polygon, do_log))
                    .filter(measure -> measure.hasInterpolation(do_log))
                    .findFirst();

            if (!calculated.isPresent()) {
                // A more specific message set earlier, such as extent exceeded or geometry too
                // large, is kept; the generic one is used only when nothing was set.
                if (StatusTracker.getInstanceFromSession().getUserMessage() == null) {
                    StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.INCOMPLETE_RASTER_DATA);
                }
                do_log.log("No terrain elevation layer provided sufficient data.");
                return Optional.empty();
            } else {
                // ofNullable covers PolygonMeasure.measure returning null when elevation
                // statistics are absent.
                return Optional.ofNullable(PolygonMeasure.measure(calculated.get(), polygon, do_log));
            }
        } finally {
            // The finally block logs on every exit, including exceptions such as the one from a
            // service that is not a ServiceQueries.
            do_log.log("measureForPolygon: done.");
        }
    }
}

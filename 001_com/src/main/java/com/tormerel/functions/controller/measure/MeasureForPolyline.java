/*
 * Handles a 3D polyline measurement by sampling the project's terrain layers along the polyline,
 * building an elevation chart and statistics, and packing them into a client response. If no
 * profile is found, the session status gets an incomplete-raster-data message and the result is
 * empty. Otherwise the same profile feeds MeasureDiagram, the statistics step and
 * PolylineMeasureResponse, which assembles the answer.
 */
package com.tormerel.functions.controller.measure;

import com.tormerel.comm.beans.wocomm_cs.MEASURE_3D_POLYLINE_Client;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.impl.profile.model.MeasureRequest;
import com.tormerel.functions.impl.profile.model.TerrainProfile;
import com.tormerel.functions.impl.profile.stats.ProfileStatistics;
import com.tormerel.functions.impl.profile.stats.ProfileStatisticsCalculator;
import com.tormerel.functions.impl.terrain.layer.TerrainDescription;

import java.util.Optional;

/**
 * Static entry point only; the private constructor prevents instances.
 */
public class MeasureForPolyline {

    private static final int MAX_SAMPLES = 4000;

    private MeasureForPolyline() {
    }

    public static Optional<MEASURE_3D_POLYLINE_Client> measureForPolyline(
            final IPointCollPolyline polyline,
            final TimedAction logger
    ) {
        // The finally block logs the end of the measurement on every exit path, including the
        // empty result and any thrown exception.
        try {
            logger.log("measureForPolyline: start");
            final TerrainDescription terrain = ProjectSession.getCurrent().getProject()
                    .getTerrainDescription();

            // obtain results
            final Optional<TerrainProfile> profile = new MeasureRequest()
                    .setPolyline(polyline)
                    .setLayers(terrain)
                    .setDensifyDistance(MAX_SAMPLES)
                    .setLogger(logger)
                    .find();

            if (!profile.isPresent()) {
                logger.log("there is no valid result");
                StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.INCOMPLETE_RASTER_DATA);
                return Optional.empty();
            }

            // create image
            logger.log("creating elevation chart...");
            // Only the graph is built here; the PNG is rendered later, when the response asks the
            // diagram for its image.
            final MeasureDiagram diagram = new MeasureDiagram(terrain, profile.get(), logger);

            // compute statistics
            logger.log("calculating statistics...");
            // An empty result here makes createResponse leave the 3D distance, elevation, slope
            // and layer fields unset and report incomplete raster data.
            final Optional<ProfileStatistics> statistics = computeStatistics(profile.get());

            // create the response
            logger.log("creating client response...");
            // Always present at this point, so callers see an empty Optional only when no profile
            // was found.
            return Optional.of(PolylineMeasureResponse.createResponse(profile.get(), diagram, statistics));
        } finally {
            logger.log("measureForPolyline: done.");
        }
    }

    private static Optional<ProfileStatistics> computeStatistics(final TerrainProfile profile) {
        if (!profile.isComplete()) {
            return Optional.of(ProfileStatisticsCalculator.calculate(profile));
        }
        return Optional.empty();
    }
}

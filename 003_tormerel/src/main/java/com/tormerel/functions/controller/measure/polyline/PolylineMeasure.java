/*
 * Measures terrain elevation along a polyline for the current project. It runs a
 * PolylineElevationQuery capped at MAX_SAMPLES samples. On an absent result it sets an
 * incomplete-raster-data session message and returns empty. Otherwise the same result feeds three
 * steps in order: an ElevationChart built from the terrain, statistics computed when the result is
 * not empty, and a PolylineResponseBuilder. The builder combines the result, chart and statistics
 * using the project's area unit and the map view's length unit.
 */
package com.tormerel.functions.controller.measure.polyline;

import com.tormerel.comm.beans.wocomm_cs.MEASURE_3D_POLYLINE_Client;
import com.tormerel.comm.beans.wocomm_cs.Measurement_Type_List;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.SessionContext;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.functions.impl.elevation.layers.TerrainDescription;
import com.tormerel.functions.impl.elevation.measure.polyline.PolylineElevationQuery;
import com.tormerel.functions.impl.elevation.measure.polyline.PolylineElevationResult;
import com.tormerel.functions.impl.elevation.measure.statistics.PolylineStatistics;
import com.tormerel.functions.impl.elevation.measure.statistics.PolylineStatisticsCalculator;
import com.tormerel.functions.impl.mapview.MapViewRegistry;
import com.tormerel.functions.settings.units.AreaUnit;
import com.tormerel.geom.pointcoll.IPointCollPolyline;
import com.tormerel.unit.ILengthUnit;

import java.util.Optional;

public class PolylineMeasure {
    
    /**
     * This is the upper limit on the number of elevation samples the query may take for one
     * polyline.
     */
    private static final int MAX_SAMPLES = 4000;
    
    private PolylineMeasure() {
        // static class; utility class protection
    }

    public static Optional<MEASURE_3D_POLYLINE_Client> measure(IPointCollPolyline pointColl, Measurement_Type_List measurementTypeList, ExecutionLogger logger) {
        try {
            logger.log("measureForPolyline: start");
            final Project project = AuthorizationContext.current().getProject();
            // The same terrain object is used for the query and for the chart, which reads its
            // data-source count.
            final TerrainDescription terrain = project.getTerrainDescription();

            // measure
            final Optional<PolylineElevationResult> result = new PolylineElevationQuery()
                .withPolyline(pointColl)
                .withMeasurementTypes(measurementTypeList)
                .withTerrain(terrain)
                .withMaxSamples(MAX_SAMPLES)
                .withLogger(logger)
                .execute();

            // An absent result is different from a present but empty one. An absent result stops
            // here with a user message, while an empty one still gets a chart and only loses its
            // statistics.
            if (!result.isPresent()) {
                logger.log("there is no valid result");
                SessionContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.INCOMPLETE_RASTER_DATA);
                return Optional.empty();
            }

            logger.log("creating elevation chart...");
            // The chart graph is built here, but its image is rendered only on a first getImage
            // call.
            final ElevationChart chart = new ElevationChart(terrain, result.get(), logger);

            logger.log("calculating statistics...");
            final Optional<PolylineStatistics> statistics = buildStatistics(result.get());

            logger.log("creating client response...");
            final AreaUnit areaUnit = project.getUnitSettings().getAreaUnit();
            final ILengthUnit lengthUnit = MapViewRegistry.getInstance().getLengthUnit();
            // Optional.of throws a NullPointerException if the builder returns null. The polygon
            // path uses ofNullable instead.
            return Optional.of(new PolylineResponseBuilder(areaUnit, lengthUnit)
                .build(result.get(), chart, statistics));

        } finally {
            logger.log("measureForPolyline: done.");
        }
    }

    /**
     * Calculates statistics for the measurement result.
     *
     * @return the statistics, or empty for an empty result
     */
    private static Optional<PolylineStatistics> buildStatistics(final PolylineElevationResult measureResult) {
        // The calculator is only given a result that is not empty; an empty result yields empty
        // statistics.
        if (!measureResult.isEmpty()) {
            return Optional.of(PolylineStatisticsCalculator.calculate(measureResult));
        } else {
            return Optional.empty();
        }
    }
}

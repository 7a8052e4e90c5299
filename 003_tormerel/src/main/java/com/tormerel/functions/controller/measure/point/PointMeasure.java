/*
 * Measures the terrain elevation at a single point for the current project. It runs a
 * PointElevationQuery against the project's terrain description. On success it converts the result
 * into a client response using the project's area unit and the map view's length unit. An empty
 * query result sets an incomplete-raster-data message on the session and yields an empty Optional.
 */
package com.tormerel.functions.controller.measure.point;

import com.tormerel.comm.beans.wocomm_cs.MEASURE_3D_POINT_Client;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.SessionContext;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.functions.impl.elevation.layers.TerrainDescription;
import com.tormerel.functions.impl.elevation.measure.point.PointElevationQuery;
import com.tormerel.functions.impl.elevation.measure.point.PointElevationResult;
import com.tormerel.functions.impl.mapview.MapViewRegistry;
import com.tormerel.functions.settings.units.AreaUnit;
import com.tormerel.geom.pointcoll.IPointCollSinglepoint;
import com.tormerel.unit.ILengthUnit;

import java.util.Optional;

public class PointMeasure {
    
    private PointMeasure() {
        // static class; utility class protection
    }

    /**
     * The start message is logged first, and the finally block logs the done message even when an
     * exception escapes from the query or the builder.
     */
    public static Optional<MEASURE_3D_POINT_Client> measure(IPointCollSinglepoint pointColl, ExecutionLogger logger) {
        try {
            logger.log("measureForPoint: start");
            // Only x and y are logged; the elevation is what the query below supplies.
            logger.log("Input point: x: " + pointColl.getCoordinate().getX() + " y: " + pointColl.getCoordinate().getY());
            logger.log("Selecting terrain layer group...");
            final Project project = AuthorizationContext.current().getProject();
            final TerrainDescription terrain = project.getTerrainDescription();

            logger.log("measuring...");
            final Optional<PointElevationResult> result = new PointElevationQuery()
                .withTerrain(terrain)
                .withPoint(pointColl)
                .withLogger(logger)
                .execute();

            logger.log("evaluating results...");
            // The user message is set unconditionally here, replacing any message already on the
            // session. The polygon path, by contrast, only fills it in when none is present.
            if (!result.isPresent()) {
                logger.log("there is no valid result");
                SessionContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.INCOMPLETE_RASTER_DATA);
                return Optional.empty();
            }

            final AreaUnit areaUnit = project.getUnitSettings().getAreaUnit();
            final ILengthUnit lengthUnit = MapViewRegistry.getInstance().getLengthUnit();
    
            // The result is known to be present at this point because the empty case returned
            // above.
            return Optional.of(new PointResponseBuilder(areaUnit, lengthUnit).build(result.get(), logger));

        } finally {
            logger.log("measureForPoint: done.");
        }
    }
}

/*
 * Computes terrain statistics for a polygon area. The project's elevation layers whose extent
 * intersects the polygon are wrapped, loaded, validated and given statistics through a lazy
 * stream. The first layer that survives becomes the result layer. Its minimum may be replaced by
 * the first positive minimum found among it and the layers that follow. The chosen layer is then
 * turned into a client response by PolygonResponseBuilder.
 */
package com.tormerel.functions.controller.measure.polygon;

import com.tormerel.comm.beans.ssc.Type_TerrainStatistics;
import com.tormerel.comm.beans.wocomm_cs.MEASURE_3D_POLYGON_Client;
import com.tormerel.comm.beans.wocomm_cs.Measurement_Type_List;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.SessionContext;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.functions.impl.mapview.MapViewRegistry;
import com.tormerel.functions.settings.units.AreaUnit;
import com.tormerel.geom.pointcoll.IPointCollPolygon;
import com.tormerel.unit.ILengthUnit;

import java.util.Iterator;
import java.util.Optional;

public class PolygonMeasure {

    private PolygonMeasure() {
        // static class; utility class protection
    }

    public static Optional<MEASURE_3D_POLYGON_Client> measure(IPointCollPolygon pointColl, Measurement_Type_List measurementTypeList, ExecutionLogger logger) {
        try {
            logger.log("measureForPolygon: start");

            final Project project = AuthorizationContext.current().getProject();
            // The stream is lazy, so each layer goes through load, isValid and computeStatistics
            // only when the iterator pulls it. Because of this, the break below also stops any
            // later layers from being loaded.
            final Iterator<PolygonTerrainLayer> terrainElevationLayers = project.getTerrainDescription()
                .getElevationLayers()
                .filter(layer -> layer.getExtent().intersects(pointColl))
                .map(PolygonTerrainLayer::new)
                .map(layer -> layer.load(pointColl, logger))
                .filter(layer -> layer.isValid(logger))
                .map(layer -> layer.computeStatistics(pointColl, logger))
                .iterator();

            // the first candidate is used; its minimum comes from the first candidate with a positive minimum
            PolygonTerrainLayer terrainLayer = null;
            while (terrainElevationLayers.hasNext()) {
                final PolygonTerrainLayer currentTerrainLayer = terrainElevationLayers.next();
                // The first layer to come out of the stream is kept as the result layer for the
                // rest of the loop.
                if (terrainLayer == null) {
                    terrainLayer = currentTerrainLayer;
                }
                final Type_TerrainStatistics terrainStats = currentTerrainLayer.getStatistics();
                // For example, if the first layer's minimum is 0 and the second's is 412.5, the
                // first layer is kept but its minimum becomes 412.5. If the first layer's own
                // minimum is already positive, it is written back onto itself and the loop stops
                // at once. If no layer has a positive minimum, every layer is pulled and the first
                // keeps its own minimum.
                if (terrainStats.getMinValue() > 0.0d) {
                    terrainLayer.getStatistics().setMinValue(terrainStats.getMinValue());
                    break;
                }
            }
            // A null layer means no layer intersected the polygon or passed validation. An
            // existing session user message is kept, and the generic incomplete-raster message is
            // set only when none is present.
            if (terrainLayer == null) {
                if (SessionContext.getInstanceFromSession().getUserMessage() == null) {
                    SessionContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.INCOMPLETE_RASTER_DATA);
                }
                logger.log("No terrain elevation layer provided sufficient data.");
                return Optional.empty();
            }

            final AreaUnit areaUnit = project.getUnitSettings().getAreaUnit();
            final ILengthUnit lengthUnit = MapViewRegistry.getInstance().getLengthUnit();
            // With ofNullable, a null return from the builder becomes an empty result, and no user
            // message is set for that case.
            return Optional.ofNullable(new PolygonResponseBuilder(areaUnit, lengthUnit, measurementTypeList)
                .build(terrainLayer, pointColl, logger));

        } finally {
            logger.log("measureForPolygon: done.");
        }
    }
}

/*
 * Turns a layer-group lookup result and the queried point into a terrain point DTO, or into empty
 * when the lookup holds no first value.
 */
package com.tormerel.rest.api.terrain.point.dto;

import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.functions.impl.layergroup.impl.LayerGroupResult;

import java.util.Optional;

public class TerrainPointDtoAdapter {

    private TerrainPointDtoAdapter() {

    }

    /**
     * The DTO carries only the geometry: X and Y come from the queried point and Z comes from the
     * first value of the result.
     */
    public static Optional<TerrainPointDto> fromData(final LayerGroupResult histograms, final IPointCollSinglepoint singlepoint) {
        if (isMissingTerrainValue(histograms)) {
            return Optional.empty();
        }
        final TerrainPointDto dto = new TerrainPointDto();
        dto.setGeometry(createPointGeometry(histograms, singlepoint));
        return Optional.of(dto);
    }

    private static boolean isMissingTerrainValue(final LayerGroupResult histograms) {
        return histograms == null || !histograms.getFirst().isPresent();
    }

    private static Type_Point createPointGeometry(final LayerGroupResult histograms, final IPointCollSinglepoint singlepoint) {
        final Type_Point point = new  Type_Point();
        point.setX(singlepoint.getCoordinate().getX());
        point.setY(singlepoint.getCoordinate().getY());
        point.setZ(histograms.getFirst().get());
        point.setHasZ(true);
        return point;
    }
}

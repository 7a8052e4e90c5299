/*
 * Builds the response DTO from a terrain lookup result and the requested point. It returns empty
 * when there is no usable height; otherwise the point takes its X and Y from the requested point
 * and its Z from the result's primary Z.
 */
package com.tormerel.rest.api.terrain.point.dto;

import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.functions.impl.layergroup.provider.LayerGroupResult;

import java.util.Optional;

public class TerrainPointDtoAdapter {
    private TerrainPointDtoAdapter() {
    }

    public static Optional<TerrainPointDto> fromData(LayerGroupResult layerGroupResult, IPointCollSinglepoint point) {
        // Rejecting a missing primary Z here is what makes the unguarded get() in createPoint safe
        // from throwing.
        if (TerrainPointDtoAdapter.isInvalid(layerGroupResult)) {
            return Optional.empty();
        }
        TerrainPointDto terrainPoint = new TerrainPointDto();
        terrainPoint.setGeometry(TerrainPointDtoAdapter.createPoint(layerGroupResult, point));
        return Optional.of(terrainPoint);
    }

    private static boolean isInvalid(LayerGroupResult layerGroupResult) {
        // A result that exists but has no primary Z counts the same as no result, so the resource
        // answers 404 for both.
        return layerGroupResult == null || !layerGroupResult.getPrimaryZ().isPresent();
    }

    private static Type_Point createPoint(LayerGroupResult layerGroupResult, IPointCollSinglepoint point) {
        Type_Point jsonPoint = new Type_Point();
        jsonPoint.setX(point.getCoordinate().getX());
        jsonPoint.setY(point.getCoordinate().getY());
        jsonPoint.setZ(layerGroupResult.getPrimaryZ().get());
        // Marks the point as three-dimensional, so the serialized point carries its Z.
        jsonPoint.setHasZ(true);
        return jsonPoint;
    }
}

/*
 * Resolves one terrain point for a project. The session is bound to the project, and the JSON
 * point string is parsed into a single-point collection. The project's terrain configuration and
 * that point are then passed to SinglepointResultSource, whose result is adapted into the DTO.
 * Empty comes back either when the source finds nothing or when the adapter finds no terrain
 * value.
 */
package com.tormerel.rest.api.terrain.point.operation;

import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.agsrest.ArcGisGeometryConverter;
import com.tormerel.functions.impl.terrain.config.TerrainConfig;
import com.tormerel.functions.impl.layergroup.impl.LayerGroupResult;
import com.tormerel.functions.impl.layergroup.impl.SinglepointResultSource;
import com.tormerel.rest.api.IRestOperationOnConfiguredProject;
import com.tormerel.rest.api.terrain.point.dto.TerrainPointDto;
import com.tormerel.rest.api.terrain.point.dto.TerrainPointDtoAdapter;
import com.tormerel.rest.provider.json.GsonReader;

import java.util.Optional;

import org.apache.commons.lang3.Validate;

public class GetTerrainPoint implements IRestOperationOnConfiguredProject {

    private final String projectId;
    private final String geometry;
    /**
     * Set only by run(), so it is null until run() has been called.
     */
    private IPointCollSinglepoint singlepoint;

    public GetTerrainPoint(final String projectId, final String geometry) {
        this.projectId = projectId;
        this.geometry = geometry;
    }

    @Override
    public Optional<TerrainPointDto> run() {
        // Commons Lang throws NullPointerException for a null id and IllegalArgumentException for
        // an empty or whitespace-only id, before the session is touched.
        Validate.notBlank(projectId);
        // This runs before loadTerrainDescription, which reads the project configuration from
        // GroupProjectSession.current().
        addGroupProjectToSession(projectId);
        singlepoint = loadSinglepoint(geometry);
        final TerrainConfig terrainDescription = loadTerrainDescription();
        final Optional<LayerGroupResult> result = new SinglepointResultSource()
                .withSource(terrainDescription)
                .withSinglepoint(singlepoint)
                .find();
        if (!result.isPresent()) {
            return Optional.empty();
        }
        return TerrainPointDtoAdapter.fromData(result.get(), singlepoint);
    }

    private static IPointCollSinglepoint loadSinglepoint(final String geometry) {
        final Type_Geometry esriGeometry = readPointGeometry(geometry);
        // The cast assumes the converter returns a single-point collection for a point geometry.
        return (IPointCollSinglepoint) ArcGisGeometryConverter.toPointCollection(esriGeometry);
    }

    private static Type_Geometry readPointGeometry(final String point) {
        final GsonReader<Type_Point> reader = new GsonReader<>();
        final Type_Point esriPoint = reader.readFromAgol(Type_Point.class, point);
        ensureSpatialReference(esriPoint);
        return esriPoint;
    }

    /**
     * A point sent without spatialReference, such as the Swagger example {x:…,y:…}, is given the
     * map's spatial reference from MapContext. An explicitly sent reference is kept.
     */
    private static void ensureSpatialReference(final Type_Point esriPoint) {
        if (esriPoint.getSpatialReference() == null) {
            esriPoint.setSpatialReference(ArcGisGeometryConverter.toEsriSpatialReference(MapContext.current().getMapSpatialReference()));
        }
    }

    private static TerrainConfig loadTerrainDescription() {
        return GroupProjectSession.current().getProjectConfiguration().getTerrainConfig();
    }

}

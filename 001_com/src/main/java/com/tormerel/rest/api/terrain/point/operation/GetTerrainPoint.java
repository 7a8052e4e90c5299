/*
 * Finds the terrain height at one point for a configured project. run checks the project name,
 * adds the project to the session, and parses the ESRI JSON point, giving it the map's primary
 * spatial reference if it has none. A reprojected copy of the point goes with the project's
 * terrain description to a LayerGroupResultProvider. The DTO is built from the point as it was
 * requested, so the answer keeps the caller's coordinates. For example, for {"x":10,"y":20} with
 * no spatial reference, the lookup uses the point reprojected into the map reference it was
 * assigned, and the response is x 10, y 20 with the found Z.
 */
package com.tormerel.rest.api.terrain.point.operation;

import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.impl.layergroup.provider.LayerGroupResult;
import com.tormerel.functions.impl.layergroup.provider.LayerGroupResultProvider;
import com.tormerel.functions.impl.terrain.layer.TerrainDescription;
import com.tormerel.rest.api.IRestOperationOnConfiguredProject;
import com.tormerel.rest.api.terrain.point.dto.TerrainPointDto;
import com.tormerel.rest.api.terrain.point.dto.TerrainPointDtoAdapter;
import com.tormerel.rest.provider.json.GsonReader;

import java.util.Optional;

import org.apache.commons.lang3.Validate;

public class GetTerrainPoint
implements IRestOperationOnConfiguredProject {
    private final String project;
    private final String geometry;
    /**
     * Holds the point as parsed, in its own spatial reference and not the reprojected one, because
     * the output X and Y come from it.
     */
    private IPointCollSinglepoint point;

    public GetTerrainPoint(String project, String geometry) {
        this.project = project;
        this.geometry = geometry;
    }

    @Override
    public Optional<TerrainPointDto> run() {
        // Validate.notBlank throws for a null, empty or whitespace-only project before the session
        // is touched.
        Validate.notBlank((CharSequence)this.project);
        // Must run before getSession, which reads the terrain description from the current project
        // session.
        this.addGroupProjectToSession(this.project);
        this.point = GetTerrainPoint.loadPoint(this.geometry);
        TerrainDescription layerGroup = GetTerrainPoint.getSession();
        // The terrain is read at the point in the map's spatial reference; the output X and Y are the requested point's.
        Optional<LayerGroupResult> result = new LayerGroupResultProvider().setLayerGroup(layerGroup).setPoint(GetTerrainPoint.toMapReference(this.point)).find();
        if (!result.isPresent()) {
            // No lookup result gives empty, which the resource turns into 404.
            return Optional.empty();
        }
        // The adapter can still return empty when the result has no primary Z.
        return TerrainPointDtoAdapter.fromData(result.get(), this.point);
    }

    private static IPointCollSinglepoint loadPoint(String jsonPoint) {
        // The cast assumes the adapter yields a single-point collection when it is given a parsed
        // Type_Point.
        return (IPointCollSinglepoint) EsriGeometryAdapter.toPointColl(GetTerrainPoint.readPoint(jsonPoint));
    }

    /**
     * Projects the point into the primary spatial reference of the map with the vector service, as GetProjected does.
     */
    private static IPointCollSinglepoint toMapReference(IPointCollSinglepoint requested) {
        MapServiceContext context = MapServiceContext.getCurrent();
        // Only the right element of the returned pair, the reprojected point, is used.
        return (IPointCollSinglepoint) context.getVectorService().reprojectSingle(requested, context.getPrimarySpatialReference()).getRight();
    }

    private static Type_Geometry readPoint(String input) {
        Type_Geometry point = new GsonReader<Type_Point>().readFromAgol(Type_Point.class, input);
        // The missing reference is filled in before conversion, so reprojection always has a
        // source reference.
        GetTerrainPoint.ensureSpatialReference((Type_Point)point);
        return point;
    }

    // Falls back to the server's primary spatial reference when the geometry has none.
    private static void ensureSpatialReference(Type_Point extent) {
        if (extent.getSpatialReference() == null) {
            extent.setSpatialReference(EsriGeometryAdapter.toSpatialReference(MapServiceContext.getCurrent().getPrimarySpatialReference()));
        }
    }

    /**
     * Reads the terrain description from the project currently bound to the project session.
     */
    private static TerrainDescription getSession() {
        return ProjectSession.getCurrent().getProject().getTerrainDescription();
    }
}

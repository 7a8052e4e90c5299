/*
 * Computes an elevation profile along a polyline for a configured project. run checks the project
 * name, adds the project to the session, parses the ESRI JSON geometry into a polyline, and
 * reprojects it into the map's primary spatial reference. It then passes the polyline and the
 * current project's terrain description to a MeasureRequest. An empty measurement gives an empty
 * Optional; otherwise the profile and the request's minimum extent are turned into a DTO. The map
 * context and the project session are both read through their current instances, so run must be
 * called while they are set.
 */
package com.tormerel.rest.api.terrain.elevation.profile.operation;

import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Polyline;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.impl.profile.model.MeasureRequest;
import com.tormerel.functions.impl.profile.model.TerrainProfile;
import com.tormerel.functions.impl.terrain.layer.TerrainDescription;
import com.tormerel.rest.api.IRestOperationOnConfiguredProject;
import com.tormerel.rest.api.terrain.elevation.profile.dto.ElevationProfileDto;
import com.tormerel.rest.api.terrain.elevation.profile.dto.ElevationProfileDtoAdapter;
import com.tormerel.rest.provider.json.GsonReader;

import java.util.Optional;

import org.apache.commons.lang3.Validate;

public class GetElevationProfile
implements IRestOperationOnConfiguredProject {
    private final String project;
    private final String geometry;
    private IPointCollPolyline polyline;

    public GetElevationProfile(String project, String geometry) {
        this.project = project;
        this.geometry = geometry;
    }

    @Override
    public Optional<ElevationProfileDto> run() {
        // Validate.notBlank throws for a null, empty or whitespace-only project, so a bad name
        // fails here before any session or geometry work.
        Validate.notBlank((CharSequence)this.project);
        // Done before getSession, which reads the terrain description from the current project
        // session.
        this.addGroupProjectToSession(this.project);
        // The polyline is kept in a field as well as being passed to the measure request, in the map's spatial reference.
        this.polyline = GetElevationProfile.toMapReference(GetElevationProfile.loadPolyline(this.geometry));
        TerrainDescription layers = GetElevationProfile.getSession();
        MeasureRequest measurement = new MeasureRequest().setLayers(layers).setPolyline(this.polyline);
        // Measuring happens only at find, after the layers and the polyline are both set on the
        // request.
        Optional<TerrainProfile> result = measurement.find();
        if (!result.isPresent()) {
            return Optional.empty();
        }
        // The minimum extent is read from the same request after find, so it reflects this
        // measurement.
        return ElevationProfileDtoAdapter.fromData(result.get(), measurement.getMinimumExtent());
    }

    private static IPointCollPolyline loadPolyline(String jsonPolygon) {
        // The cast assumes the adapter yields a polyline collection when it is given a parsed
        // Type_Polyline.
        return (IPointCollPolyline) EsriGeometryAdapter.toPointColl(GetElevationProfile.readPolyline(jsonPolygon));
    }

    /**
     * Projects the polyline into the primary spatial reference of the map with the vector service, as GetProjected does.
     */
    private static IPointCollPolyline toMapReference(IPointCollPolyline requested) {
        MapServiceContext context = MapServiceContext.getCurrent();
        // reprojectSingle returns a pair, and only its right element, the reprojected geometry, is
        // kept.
        return (IPointCollPolyline) context.getVectorService().reprojectSingle(requested, context.getPrimarySpatialReference()).getRight();
    }

    private static Type_Geometry readPolyline(String input) {
        // The result is cast back to Type_Polyline below, because the spatial reference check
        // needs the polyline type.
        Type_Geometry polygon = new GsonReader<Type_Polyline>().readFromAgol(Type_Polyline.class, input);
        GetElevationProfile.ensureSpatialReference((Type_Polyline)polygon);
        return polygon;
    }

    // Falls back to the server's primary spatial reference when the geometry has none.
    private static void ensureSpatialReference(Type_Polyline polygon) {
        if (polygon.getSpatialReference() == null) {
            polygon.setSpatialReference(EsriGeometryAdapter.toSpatialReference(MapServiceContext.getCurrent().getPrimarySpatialReference()));
        }
    }

    private static TerrainDescription getSession() {
        return ProjectSession.getCurrent().getProject().getTerrainDescription();
    }
}

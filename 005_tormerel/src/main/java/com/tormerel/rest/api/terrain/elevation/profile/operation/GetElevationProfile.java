/*
 * Computes a terrain elevation profile along a polyline sent as Esri JSON for a configured
 * project. run checks the project id, registers the group project in the session, parses the
 * geometry, reads the terrain config and hands both to ElevationProfileBuilder. The built data and
 * the builder's cell size go to ElevationProfileDtoAdapter. A failed build, or an empty or
 * zero-length profile, gives Optional.empty. loadSettings reads GroupProjectSession.getCurrent(),
 * so it must run after addGroupProjectToSession.
 */
package com.tormerel.rest.api.terrain.elevation.profile.operation;

import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Polyline;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolyline;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.agsrest.ArcGisGeometryConverter;
import com.tormerel.functions.impl.layergroup.api.profile.ElevationProfileBuilder;
import com.tormerel.functions.impl.layergroup.api.profile.ElevationProfileData;
import com.tormerel.functions.impl.layergroup.terrain.TerrainConfig;
import com.tormerel.rest.api.IRestOperationOnConfiguredProject;
import com.tormerel.rest.api.terrain.elevation.profile.dto.ElevationProfileDto;
import com.tormerel.rest.api.terrain.elevation.profile.dto.ElevationProfileDtoAdapter;
import com.tormerel.rest.provider.json.GsonReader;

import java.util.Optional;

import org.apache.commons.lang3.Validate;

/**
 * Builds elevation profile operation.
 *
 */
public class GetElevationProfile implements IRestOperationOnConfiguredProject<Optional<ElevationProfileDto>>
{
    private final String projectId;
    private final String geometryJson;
    /**
     * Assigned only inside run from the parsed geometry, so it is null until run has been called.
     */
    private IPointCollPolyline polyline;

    public GetElevationProfile(String projectId, String geometryJson)
    {
        this.projectId = projectId;
        this.geometryJson = geometryJson;
    }

    @Override
    public Optional<ElevationProfileDto> run()
    {
        // Validate.notBlank throws for a null, empty or whitespace-only id before the session is
        // touched.
        Validate.notBlank(projectId);
        addGroupProjectToSession(projectId);

        polyline = toPolyline(geometryJson);
        TerrainConfig settings = loadSettings();

        // The builder receives the terrain config and the parsed polyline before build is called.
        final ElevationProfileBuilder builder = new ElevationProfileBuilder().withTerrainConfig(settings).withPolyline(polyline);
        final Optional<ElevationProfileData> profile = builder.build();
        if (!profile.isPresent())
        {
            return Optional.empty();
        }

        // The cell size is taken from the same builder after build and stored in the transfer
        // object beside the geometry.
        return ElevationProfileDtoAdapter.fromData(profile.get(), builder.getCellSize());
    }

    private static IPointCollPolyline toPolyline(String geometryJson)
    {
        // Parses the JSON into an Esri polyline bean, converts it to the internal geometry type
        // and casts the result to a point-collection polyline.
        return (IPointCollPolyline) ArcGisGeometryConverter.toGeometry(readGeometry(geometryJson));
    }

    private static Type_Geometry readGeometry(String jsonGeometry)
    {
        final GsonReader<Type_Polyline> reader = new GsonReader<>();
        final Type_Polyline p = reader.readFromAgol(Type_Polyline.class, jsonGeometry);
        ensureSpatialReference(p);
        return p;
    }

    private static void ensureSpatialReference(Type_Polyline polyline)
    {
        // Fills in only a missing spatial reference, taking it from the current map context. A
        // reference given in the JSON is kept as is.
        if (polyline.getSpatialReference() == null)
        {
            polyline.setSpatialReference(
                    ArcGisGeometryConverter.toSpatialReference(MapContext.getCurrent().getSpatialReference2()));
        }
    }

    private static TerrainConfig loadSettings()
    {
        // Reads the terrain config of the project held by the current group project session.
        final GroupProjectSession s = GroupProjectSession.getCurrent();
        return s.getProject().getTerrainConfig();
    }
}

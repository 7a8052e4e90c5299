/*
 * Reprojects one point given as JSON. The constructor parses the point, tags it with the source
 * EPSG code and prepares the target reference. run then registers the project in the session,
 * reprojects the point through the current map service's vector service and converts the result
 * into a PointDto. Because parsing happens in the constructor, malformed geometry fails before run
 * is called.
 */
package com.tormerel.rest.api.geometry.project.operation;

import com.tormerel.comm.beans.esri.Type_Geometry;
import com.tormerel.comm.beans.esri.Type_Point;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.functions.geoserver.GeometryOperations;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.EsriGeometryAdapter;
import com.tormerel.functions.geoserver.agsrest.RestUnknownSystem;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.rest.api.IRestOperationOnConfiguredProject;
import com.tormerel.rest.api.geometry.project.dto.PointDto;
import com.tormerel.rest.api.geometry.project.dto.PointDtoAdapter;
import com.tormerel.rest.provider.json.GsonReader;

public class GetProjected implements IRestOperationOnConfiguredProject
{
    /**
     * Holds the appGroup value that ProjectedGeometryService passes in.
     */
    private final String projectName;
    private final IPointCollSinglepoint point;
    private ISpatialReference spatialReference;

    public GetProjected(final String projectName, final String geometry, final int sourceEpsgCode, final int targetEpsgCode)
    {
        this.projectName = projectName;
        this.point = loadPoint(geometry, sourceEpsgCode);
        this.spatialReference = createSpatialReference(targetEpsgCode);
    }

    private static IPointCollSinglepoint loadPoint(final String geometry, final int sourceEpsgCode)
    {
        return (IPointCollSinglepoint) EsriGeometryAdapter.toPointColl(readAgolGeometry(geometry, sourceEpsgCode));
    }

    /**
     * Any spatial reference inside the JSON is replaced by the source EPSG code, so the caller's
     * code always decides the input system.
     */
    private static Type_Geometry readAgolGeometry(final String geometry, final int sourceEpsgCode)
    {
        final Type_Point point = new GsonReader<Type_Point>().readFromAgol(Type_Point.class, geometry);
        point.setSpatialReference(EsriGeometryAdapter.spatialReferenceFromWkid(sourceEpsgCode));
        return point;
    }

    @Override
    public PointDto run()
    {
        addGroupProjectToSession(this.projectName);
        // The project is added to the session first, and then the current context's vector service
        // is looked up. reprojectSingle returns a pair, and only its right element, the projected
        // point, is used.
        final IPointCollSinglepoint result = getProjectionService().reprojectSingle(this.point, this.spatialReference).getRight();
        return toPointDto(result);
    }

    @SuppressWarnings("unchecked")
    private static GeometryOperations<LocalServiceType> getProjectionService()
    {
        return (GeometryOperations<LocalServiceType>) MapServiceContext.getCurrent().getVectorService();
    }

    private static PointDto toPointDto(final IPointCollSinglepoint result)
    {
        return PointDtoAdapter.toDto(result);
    }

    /**
     * The target reference is built from the EPSG code alone, without the SpatialReferences lookup
     * that SpatialReferenceUtil uses.
     */
    private static ISpatialReference createSpatialReference(final int epsgCode)
    {
        return new RestUnknownSystem(epsgCode);
    }
}

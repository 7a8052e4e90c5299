/*
 * Answers terrain queries against a map service: interpolated geometries for a shape, statistics
 * inside a polygon, and raster values at a single point. Each public method takes the authorized
 * copy of the service and throws if there is none, looks up a transformation from the input
 * geometry's spatial reference to the service's, builds the matching request with both the plain
 * and the authorized service, executes it and reads its result. The two mapping methods then pair
 * each requested layer with the response entry whose layer id, as text, equals the layer
 * identifier. Statistics also read the current ViewContext, so that call needs a current view
 * context.
 */
package com.tormerel.functions.geoserver.agsrest.map.support;

import com.tormerel.comm.beans.ssc.Type_LayerGeometry;
import com.tormerel.comm.beans.ssc.Type_LayerStatistics;
import com.tormerel.comm.beans.ssc.Type_Subresponse_MeasureTerrainInterpolate;
import com.tormerel.comm.beans.ssc.Type_Subresponse_MeasureTerrainStatistics;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.IPointCollPolygon;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.BaseLayer;
import com.tormerel.functions.geoserver.FeatureQueryHelper;
import com.tormerel.functions.geoserver.Geotransformation;
import com.tormerel.functions.geoserver.Geotransformation.OperationOptions;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.agsrest.ArcGisGeometryConverter;
import com.tormerel.functions.geoserver.agsrest.ArcGisTokenServiceState;
import com.tormerel.functions.geoserver.agsrest.base.ServiceAccessor;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.map.layers.RasterLayerRest;
import com.tormerel.functions.geoserver.agsrest.map.requests.RasterInfoRequest;
import com.tormerel.functions.geoserver.agsrest.map.requests.TerrainInterpolateRequest;
import com.tormerel.functions.geoserver.agsrest.map.requests.TerrainStatisticsRequest;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds.PlainKind;
import com.tormerel.functions.impl.terrain.model.TerrainLayerRef;
import com.tormerel.functions.impl.view.ViewContext;
import com.tormerel.functions.map.view.MapExtent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Loads interpolated and statistical terrain data as well as raster values through the SOE of a map service.
 *
 * See {@link TerrainInterpolateRequest} and {@link TerrainStatisticsRequest} for the requests used.
 */
public class TerrainQuery extends ServiceAccessor implements FeatureQueryHelper<PlainKind> {
    private TerrainQuery(ArcGisTokenServiceState parent) {
        super(parent);
    }

    public static TerrainQuery create(MapService mapService) {
        return new TerrainQuery(mapService);
    }

    @Override
    public Map<TerrainLayerRef<PlainKind>, IPointColl> mapToGeometries(List<TerrainLayerRef<PlainKind>> layers, IPointColl geometry) {
        // The request runs against this authorized copy, while the plain service is still passed
        // as the request's first argument.
        final MapService mapService = asMapService().getAuthorizedCopy();
        if (mapService == null) {
            throw ThrowableUtil.createException("Cannot request interpolated Terrain Data because no soeCore-enabled service is available");
        }
        // Empty when the geometry operations return no transformation between the two references;
        // the request receives the Optional as is.
        Optional<Pair<Geotransformation,OperationOptions>> transformation = findTransformation(geometry);
        final TerrainInterpolateRequest request = new TerrainInterpolateRequest(asMapService(), mapService, layers, geometry, transformation);
        request.execute();
        final Type_Subresponse_MeasureTerrainInterpolate subresponse = request.getResult();

        final Map<TerrainLayerRef<PlainKind>, IPointColl> geometries = new HashMap<>();
        // Layers are matched to response entries by identifier text in a nested loop: layers
        // missing from the response get no key, and if two entries share an id the later one
        // replaces the earlier.
        for (TerrainLayerRef<PlainKind> layer : layers) {
            for (Type_LayerGeometry layerGeometry : subresponse.getLayerGeometries()) {
                // The response id is turned into text before comparing, so a layer identifier "3"
                // matches an id whose text is "3" but not "03".
                if (layer.getLayer().getIdentifier().equals(layerGeometry.getLayerID().toString())) {
                    geometries.put(layer, ArcGisGeometryConverter.toPointColl(layerGeometry.getGeometry()));
                }
            }
        }
        return geometries;
    }

    @Override
    public Map<TerrainLayerRef<PlainKind>, Type_LayerStatistics> mapToStatistics(List<TerrainLayerRef<PlainKind>> layers, IPointCollPolygon geometry) {
        final MapService mapService = asMapService().getAuthorizedCopy();
        if (mapService == null) {
            throw ThrowableUtil.createException("Cannot request statistical Terrain Data because no soeCore-enabled service is available");
        }
        ViewContext viewContext = ViewContext.current();
        MapExtent mapExtent = viewContext.getMapExtent();
        // Map units per dot for the LOW resolution preset at the current scale and dpi; this value
        // is handed to the statistics request.
        double resolution = UnitUtil.getUnitsPerDot(Resolution.LOW, mapExtent.getScale(), mapExtent.getDpi());
        Optional<Pair<Geotransformation,OperationOptions>> transformation = findTransformation(geometry);
        final TerrainStatisticsRequest request = new TerrainStatisticsRequest(asMapService(), mapService, layers, geometry, transformation, resolution);
        request.execute();
        final Type_Subresponse_MeasureTerrainStatistics subresponse = request.getResult();

        // Same identifier matching as mapToGeometries: unmatched layers are absent and a later
        // duplicate entry wins.
        final Map<TerrainLayerRef<PlainKind>, Type_LayerStatistics> statistics = new HashMap<>();
        for (TerrainLayerRef<PlainKind> layer : layers) {
            for (Type_LayerStatistics layerStatistics : subresponse.getLayerStatistics()) {
                if (layer.getLayer().getIdentifier().equals(layerStatistics.getLayerID().toString())) {
                    statistics.put(layer, layerStatistics);
                }
            }
        }
        return statistics;
    }

    @Override
    public String[] getValuesAt(BaseLayer<PlainKind> resourceLayer, IPointCollSinglepoint geometry) {

        // The identifier must parse as an int; a non-numeric identifier throws
        // NumberFormatException before the type check below.
        final int rasterId = Integer.parseInt(resourceLayer.getIdentifier());
        // Only RasterLayerRest layers can be queried; the message names the service and the layer
        // for diagnosis.
        if (!(resourceLayer instanceof RasterLayerRest)) {
            throw ThrowableUtil.createException("Cannot get Rasterinfo from a Layer that is not a RasterLayerRest"//
                            + " (service: " + asMapService().getRestService()//
                            + ", layer: " + resourceLayer.getName());
        }
        final MapService mapService = asMapService().getAuthorizedCopy();
        if (mapService == null) {
            throw ThrowableUtil.createException("Cannot get Rasterinfo from a MapService without SOE"//
                            + " (service: " + asMapService().getRestService()//
                            + ", layer: " + resourceLayer.getName());
        }

        final Optional<Pair<Geotransformation,OperationOptions>> transformation = findTransformation(geometry);
        final RasterInfoRequest request = new RasterInfoRequest(asMapService(), mapService, rasterId, geometry, transformation);
        request.execute();
        // Returns the request's string array unchanged.
        return request.getResult();
    }

    /**
     * Return the transformation from the spatial reference of the geometry to the one of the map service, if any.
     *
     * @param geometry the geometry to transform
     * @return the transformation
     */
    private Optional<Pair<Geotransformation,OperationOptions>> findTransformation(IPointColl geometry) {
        ISpatialReference sourceSpatialReference = geometry.getSpatialReference();
        // The target is the plain map service's reference, not that of the authorized copy.
        ISpatialReference targetSpatialReference = asMapService().getSpatialReference();
        final Pair<Geotransformation,OperationOptions> t = MapContext.current().getGeometryOperations().getTransformation(sourceSpatialReference, targetSpatialReference);
        // A null transformation becomes Optional.empty, so the callers never receive null.
        return Optional.ofNullable(t);
    }
}

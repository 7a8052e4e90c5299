/*
 * Runs a full feature query against one layer and turns the response into a ResultSet2. getComm
 * builds the request once and caches it until resetCachedResult: base class filters, then M and Z
 * flags, out fields and geometry options. parseResponse stamps the response's spatial reference on
 * each geometry and keeps the id field names. It then throws when the service hit its transfer
 * limit and the query does not fetch all; otherwise it builds the result set and registers feature
 * descriptions with the layer. QueryBuilder chooses between this class and KeyedMinValueQuery.
 */
package com.tormerel.functions.geoserver.agsrest.map.minvalue;

import com.tormerel.comm.ACommREST;
import com.tormerel.comm.CommSingleLayerQueryFeatures;
import com.tormerel.comm.beans.esri.Feature;
import com.tormerel.comm.beans.esri.Type_Spatial_Reference;
import com.tormerel.comm.beans.feat.Type_Request_Query_Features;
import com.tormerel.comm.beans.feat.Type_Response_Query_Features;
import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.comm.fields.EGenericType;
import com.tormerel.comm.geometry.IAxisAware;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.query.ResultDescription;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.MapLayer;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.AbstractMapService;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.map.FeatureDescriptionRest;
import com.tormerel.functions.geoserver.agsrest.result.ResultSet2;
import com.tormerel.functions.geoserver.agsrest.result.ResultSetFactory;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.ParameterColumn;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.cluster.ClusterQuery;
import com.tormerel.functions.impl.querying.QueryGeometryMode;
import com.tormerel.functions.impl.querying.ResolutionTolerance;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class FeaturesQuery extends AbstractLayerQuery<CommSingleLayerQueryFeatures> {
    private CommSingleLayerQueryFeatures comm;
    private ResultSet2 result;
    private QueryGeometryMode geometryMode;
    private List<Feature> features;
    private String objectIdFieldName;
    private String globalIdFieldName;

    public FeaturesQuery(AbstractMapService gs, AbstractQueryFunction<?> queryFunction, IPointColl geometry,
            Spatial_Rel_List spatialRel, boolean useMargin) {
        super(gs, queryFunction, geometry, spatialRel, useMargin);
        // Before a response is parsed, geometryMode means no geometry and getFeatures2 returns an
        // empty list rather than null.
        this.geometryMode = QueryGeometryMode.NO_GEOMETRY;
        this.features = new ArrayList<>();
    }

    @Override
    protected final void resetCachedResult() {
        comm = null;
    }


    protected final CommSingleLayerQueryFeatures getComm() {
        if (comm == null) {
            var request = new Type_Request_Query_Features();
            applyLayerFilter(request);
            applySpatialFilter(request);
            applyDefaultWhere(request);
            applyReturnM(request);
            applyReturnZ(request);
            applyOutFields(request);
            // Runs after applySpatialFilter, so the outSR it sets when geometry is requested
            // replaces the one taken from the query geometry.
            applyGeometry(request);
            comm = new CommSingleLayerQueryFeatures(RestContext.getInstance(),
                    findTokenAuthority().getConnectionType(), getLayer().getNativeQueryID(), getLayer().isDynamicLayer(),
                    getTokenParam(), request);
        }
        return comm;
    }

    private void applyReturnZ(Type_Request_Query_Features request) {
        // z values are requested from layers whose geometries carry them
        request.setReturnZ(IAxisAware.EGeometryStatus.hasSomeValues(getLayer().getZStatus()));
    }


    /**
     * M values are never requested here; subclasses may override this.
     */
    protected void applyReturnM(Type_Request_Query_Features request) {
        request.setReturnM(false);
    }

    private void applyGeometry(Type_Request_Query_Features request) {
        // Kept in a field because createQueryResult later passes the same mode to
        // ResultSetFactory.
        geometryMode = processResponse().getGeometryOptions();
        request.setReturnGeometry(geometryMode.hasGeometry());
        if (geometryMode.hasGeometry()) {
            request.setOutSR(getDefaultSpatialReference());
            if (geometryMode.isGeneralizable()) {
                var displayManager = DisplayManager.getInstance();
                ResolutionTolerance tolerance;

                // Tolerance depends on the primary spatial reference and the display's maximum
                // scale.
                tolerance = ResolutionTolerance.forReference(
                        MapServiceContext.getCurrent().getPrimarySpatialReference(),
                        displayManager.getDisplayMaxScale());

                // When no tolerance is found, neither maxAllowableOffset nor geometryPrecision is
                // sent.
                if (tolerance != null) {
                    request.setMaxAllowableOffset(tolerance.getUnitsPerDot());
                    request.setGeometryPrecision(tolerance.getPrecision());
                }
            }
        }
    }


    @SuppressWarnings("unchecked")
    protected void applyOutFields(Type_Request_Query_Features request) {
        ParameterColumn parameterColumn = getFields();
        List<String> fieldNames = new ArrayList<String>();

        for (DataColumn column : (List<DataColumn>) parameterColumn.getColumns()) {

            // Synthetic and binary columns are never requested from the service.
            if (!column.isSynthetic() && column.getGenericType() != EGenericType.BINARY)
                fieldNames.add(column.getName());
        }
        String outFields = fieldNames.isEmpty()
                ? "no fields or all fields excluded because 'synthetic' or 'binary'"
                : fieldNames.stream().collect(Collectors.joining(","));
        request.setOutFields(outFields);
        log("Searched fields: " + outFields);
    }


    @Override
    protected void parseResponse() {
        try {

            Type_Response_Query_Features response = getComm().getResponseREST();

            features = extractFeatures(response);
            objectIdFieldName = response.getObjectIdFieldName();
            globalIdFieldName = response.getGlobalIdFieldName();
            // A missing exceededTransferLimit flag counts as not exceeded.
            boolean exceeded = Boolean.TRUE.equals(response.isExceededTransferLimit());

            var resultDescription = processResponse().getQueryOptions();
            resultDescription.setDistinct();
            MapLayer<?> layer = getLayer();

            GeoService mapService = layer.getMapService();

            // Example: the limit is flagged, 1000 features came back and maxRows is 500, so the
            // error reports 1000 features and carries 500 as the row value.
            if (exceeded && !resultDescription.isFetchAll()) {
                int count = response.getFeatures().getFeatures().size();
                int maxRows = Math.min(count, resultDescription.getMaxRows().intValue());
                throw new UncheckedException("The service " + mapService.toString() + " can not return more than " + count
                        + " <" + layer.toString() + "> features", null, CLIENT_ERROR_CODE.TOO_MANY_FEATURES_FOUND,
                        maxRows);
            } else {
                result = createQueryResult(exceeded, resultDescription);
                // The features' descriptions are registered with the layer, where a prefetch reads them.
                if (result.size2() > 0) {
                    describeFeatures();
                }
            }
        } finally {
            // The finally block logs even when the transfer-limit exception is thrown; "<too
            // many>" is printed whenever result is still null.
            String found;
            found = result != null ? String.valueOf(result.size2()) : "<too many>";
            log(found + " feature(s) found");
        }
    }


    // attaches the response's spatial reference to every returned geometry
    @SuppressWarnings("unchecked")
    private static List<Feature> extractFeatures(Type_Response_Query_Features response) {
        // Features without geometry are skipped, and the response's own list is returned with its
        // geometries changed in place.
        Type_Spatial_Reference spatialReference = response.getSpatialReference();


        List<Feature> featureList = response.getFeatures().getFeatures();

        for (Feature feature : featureList) {
            if (feature.getGeometry() != null)
                feature.getGeometry().setSpatialReference(spatialReference);
        }
        return featureList;
    }


    /**
     * Uses the features and geometryMode stored earlier, so it must run only after extractFeatures
     * and applyGeometry.
     */
    protected ResultSet2 createQueryResult(boolean exceeded, ResultDescription resultDescription) {
        return ResultSetFactory.create(getLayer(), getFields(), resultDescription, features, exceeded, geometryMode,
                getPointCollection());
    }


    /**
     * Rewinds the result before returning it, so each caller starts at the first row. It returns
     * null before parsing and after the transfer-limit exception.
     */
    public final ResultSet2 getQueryResult() {
        if (result != null)
            result.reset();
        return result;
    }

    public List<Feature> getFeatures2() {
        return features;
    }

    public String getObjectIdFieldName() {
        return objectIdFieldName;
    }

    public String getGlobalIdFieldName() {
        return globalIdFieldName;
    }


    /**
     * Cluster queries are skipped. The do-while reads the current row before advancing, so it
     * requires at least one row; parseResponse checks size2 first.
     */
    private synchronized void describeFeatures() {
        if (processResponse() instanceof ClusterQuery)
            return;

        MapLayer<?> layer = getLayer();

        result.reset();

        do {
            // Each row's map service entry is replaced by the description that the layer's
            // putFeatureDescription returns for it.
            FeatureDescription description = layer.putFeatureDescription(result.getCurrent().getMapService());

            result.getCurrent().setMapService((FeatureDescriptionRest) description);
        } while (result.next2());
    }

    @Override
    protected RestOperationKind getOperationType() {
        return RestOperationKind.FeaturesDetail;
    }

    private void log(String message) {

        // Logging is skipped when no logger is present.
        if (getLogger() != null) {
            getLogger().addEntry(message);
        }
    }

    @Override
    protected CommSingleLayerQueryFeatures createRest() {
        return getComm();
    }
}

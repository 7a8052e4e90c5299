/*
 * Answers a buffer search. It picks a base record set and the feature keys it selects, grows a
 * rectangle around the base set's envelope by the requested distance, and runs a spatial query
 * with that polygon against the user query layer the current user may select spatially. With the
 * BUFFER___BASE subaction, the base comes from the buffer results already held in the
 * RecordSetManager. Otherwise the request's selection is registered and its first key picks the
 * record set. The query's cursor, the buffer and the base selection are then turned into the
 * client results, and the service and resource are recorded in the log keys.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_BUFFER_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Json_Returnkey;
import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.pointcoll.IPointColl;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.comm.measure.Distance;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.controller.LogKey;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.controller.query.QueryResultController;
import com.tormerel.functions.geoserver.ConfigurableLayer;
import com.tormerel.functions.geoserver.FeatureDescription;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceHelper;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.map.proximity.BufferOperation;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.LayerContract;
import com.tormerel.functions.impl.QueryDescGeometrySelection;
import com.tormerel.functions.impl.QueryDescQueryResults;
import com.tormerel.functions.impl.querying.descriptions.QueryResultsQuery;
import com.tormerel.functions.impl.querying.descriptions.SpatialQuery;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.impl.wfs.WfsDataset;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.selection2.SelectionContainerBuilder;
import com.tormerel.functions.compositekeys.CompositeKey;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.selection.BufferRecordSet;
import com.tormerel.functions.selection.LayerSelection;

import java.util.Collections;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

public class GetBufferResultsHandler extends AbstractRequestHandler {

    private static final long serialVersionUID = -716808416034213267L;

    public GetBufferResultsHandler() {
        super();
    }

    public void handleGetBufferResults(GET_BUFFER_RESULTS_Client request, RES_Client response) {
        RecordSetManager recordSetRegistry = RecordSetManager.getRecordSetList();
        BufferRecordSet bufferRecords = recordSetRegistry.getBufferResults();
        
        Set<FeatureKey> baseSelectedFIDs;
        LayerSelection recordSet;
        
        // Stored buffer results without a geo layer are themselves the base. With a geo layer
        // (next branch), the geo layer becomes the base while the keys still come from the buffer
        // results. Any other subaction, or having no stored buffer results, falls through to the
        // request's selection.
        if(request.getSubaction() == Subaction_List.BUFFER___BASE && bufferRecords != null && bufferRecords.getGeoLayer() == null) {
            // base record result operation
            baseSelectedFIDs = bufferRecords.getSelections();
            recordSet = bufferRecords;
            // Marks every record of the base set as selected before buildBufferResults takes the
            // envelope of that set.
            recordSet.setAllSelected(true);
        } else if(request.getSubaction() == Subaction_List.BUFFER___BASE && bufferRecords != null && bufferRecords.getGeoLayer() != null) {
            baseSelectedFIDs = bufferRecords.getSelections();
            recordSet = bufferRecords.getGeoLayer();
            recordSet.setAllSelected(true);
        } else {
            // The selection is registered with the manager before its keys are read and the record
            // set is looked up by key.
            recordSetRegistry.processSelection(request.getSELECTION());
            baseSelectedFIDs = FeatureKey.fromSelection(request.getSELECTION());
            // Only the first key decides the record set, so all keys are treated as belonging to
            // one set. An empty key set makes next() throw NoSuchElementException here, so in this
            // branch the emptiness check below is only reached with keys.
            recordSet = recordSetRegistry.getRecordSetFor((CompositeKey) baseSelectedFIDs.iterator().next());
            if (recordSet instanceof BufferRecordSet) {
                ((BufferRecordSet)recordSet).setSource(null);
            }
        }

        // Covers the BUFFER___BASE branches, whose stored selection is taken as is and may hold no
        // keys.
        if (CollectionUtils.isEmpty(baseSelectedFIDs)) {
            throw ThrowableUtil.create("the selection did not contain any FID's", null);
        }

        response.setRESULTS(buildBufferResults(recordSet, baseSelectedFIDs, request));
    }

    private static RESULTS_Client buildBufferResults(LayerSelection results,
            Set<FeatureKey> selectedKeys, GET_BUFFER_RESULTS_Client request) {

        UserQueryLayer userQueryLayer = findSpatialLayer(request.getSELECTION().getLayerid());
        LAYER_Config userLayerCfg = userQueryLayer.getConfig4();
        RecordSetManager recordsetManager = RecordSetManager.getRecordSetList();
        ISpatialReference spatialReference = MapServiceContext.getCurrent()
                .getPrimarySpatialReference();
        // The request value is read in the length unit of the map's primary spatial reference; if
        // that unit is metres, a bufferdistance of 250 gives a 250 m buffer.
        Distance distance = new Distance(request.getBufferdistance().doubleValue(),
                spatialReference.getLengthUnit());
        // Buffers one rectangle around the whole base set's envelope, not each feature. Base
        // points at (10,10) and (20,30) give the rectangle x 10..20, y 10..30, which is then
        // buffered by the distance.
        FeatureDescription buffer = BufferOperation.bufferGeometries(Collections.<IPointColl>singletonList(PointCollPolygon.rectangle(
                new SelectionContainerBuilder().addRecordset(results).build().getEnvelope())), distance);

        // The query targets the layer found for the request's layer id, as a NEW selection shown
        // in the results display.
        QueryDescQueryResults query = new QueryDescGeometrySelection(userQueryLayer,
                Selection_Type_List.NEW, DisplayTarget.RESULTS);
        // Captions are set on the result field query before it is used for the query and handed to
        // createResults below.
        applyReturnKeys(request, query);

        ServiceSource service = query.getGeometryGroup();
        // The service comes from the query's geometry group and must implement ServiceQueries, or
        // the cast fails with ClassCastException.
        ServiceQueries<?> queryService = (ServiceQueries<?>) ServiceDispatcher.INSTANCE.getService(service);

        SpatialQuery spatialQuery = QueryResultsQuery.ofSingle(query);
        spatialQuery.setSelectionGeometry(buffer.getPoints());
        spatialQuery.setSpatialRel(request.getSpatial_Rel());
        spatialQuery.setAddEnvelopeToPointGeoms(false);
        // queryFeatures answers with results keyed by query description; get(query) picks the
        // cursor for this one query.
        Cursor cursor = (Cursor) queryService.queryFeatures(spatialQuery)
                .get(query);
        cursor = QueryResultController.joinResult(cursor, query);
        // Besides the joined hits, createResults receives the buffer geometry, the show-buffer
        // flag, the base set and its selected keys.
        RESULTS_Client responseResults = recordsetManager.createResults(service,
                query.getResultFieldsQuery(), userLayerCfg, cursor, buffer,
                request.isShow_Buffer(), results, selectedKeys);

        // The logged service is the base set's service when it has one, otherwise the service that
        // ran the query.
        if (results.getService() != null) {
            LogKey.SERVICE.put(ServiceHelper.identifierOf(resolveQueryLayer(results)));
        } else {
            LogKey.SERVICE.put(ServiceHelper.identifierOf(queryService));
        }
        LogKey.RESOURCE.put(query.getContainer().toString());
        responseResults.setIs_Layer(true);
        responseResults.setScale(ProjectSession.getCurrent().getProject().getLayerScale(userLayerCfg));
        responseResults.setCan_Visualize(true);
        return responseResults;
    }

    /**
     * Sets the caption of each named result column to the key's postfix. A name that cannot be
     * resolved in the query container is caught per key, so the remaining keys are still applied.
     */
    private static void applyReturnKeys(GET_BUFFER_RESULTS_Client request,
            QueryDescQueryResults query) {
        if (!request.getJSON_RETURNKEIES().isEmpty()) {
            for (Json_Returnkey queryReturnKey : request.getJSON_RETURNKEIES()) {
                try {
                    query.getResultFieldsQuery().getColumn(queryReturnKey.getName())
                            .setCaption(queryReturnKey.getPostfix());
                } catch (Exception e) {
                    ThrowableUtil.create("ignoring returnkey (" + queryReturnKey.getName()
                            + "), because it could not be resolved from query container", e);
                }
            }
        }
    }

    private static ServiceQueries<?> resolveQueryLayer(LayerSelection source) {
        return (ServiceQueries<?>) ServiceDispatcher.INSTANCE.getService(source.getService());
    }

    /**
     * Takes the first layer contract the current user may use for SELECT_SPATIAL on the
     * identifier. A UserQueryLayer is used as is and a ConfigurableLayer supplies its user query.
     * A WFS dataset raises the WFS_SPATIAL_SEARCH_NOT_IMPLEMENTED client error, and any other type
     * raises an unsupported-layer error.
     */
    private static UserQueryLayer findSpatialLayer(String resourceIdentifier){
        LayerContract contract = SessionUserResolver.getCurrentUserOrThrow()
                .getAllowed(LayerContract.class, EAuthorizableAction.SELECT_SPATIAL, resourceIdentifier).get(0);
        if (contract instanceof UserQueryLayer){
            return (UserQueryLayer)contract;
        } else if (contract instanceof ConfigurableLayer){
            return ((ConfigurableLayer)contract).getUserQuery();
        } if (contract instanceof WfsDataset){
            throw new UncheckedException("Buffer search on WFS not implemented", null, CLIENT_ERROR_CODE.WFS_SPATIAL_SEARCH_NOT_IMPLEMENTED);
        } else {
            throw ThrowableUtil.create("Not supported layer " + resourceIdentifier);
        }
    }

    /**
     * Dispatch entry point; the request must be a GET_BUFFER_RESULTS_Client or the cast throws
     * ClassCastException.
     */
    @Override
    public void process(Request request, RES_Client response) {
        handleGetBufferResults((GET_BUFFER_RESULTS_Client) request, response);
    }
}

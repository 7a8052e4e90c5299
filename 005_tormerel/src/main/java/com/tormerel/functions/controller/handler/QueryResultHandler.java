/*
 * Serves requests that name a stored record set by id. queryDescriptors looks the record set up in
 * the client session and wraps it in a LayerQueryResult. That descriptor takes either the record
 * set's own result id, for "reload", or the requested destination id. fetchResults uses only the
 * first descriptor. Spatial containers other than WFS feature types go through the resolved map
 * service by feature id, and every other data source is queried directly. On both paths the join
 * relations of the result schema are applied to the cursor before QueryResultProcessor builds the
 * view.
 */
package com.tormerel.functions.controller.handler;

import com.tormerel.comm.beans.wocomm_cs.GET_QUERYRESULT_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.core.data.DataSource;
import com.tormerel.core.data.ResultMetadata;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.handler.processor.QueryResultProcessor;
import com.tormerel.functions.controller.handler.processor.ResultProcessor;
import com.tormerel.functions.controller.handler.view.ResultView;
import com.tormerel.functions.data.relations.joins.JoinRelation;
import com.tormerel.functions.data.field.fake.FakeFieldSet;
import com.tormerel.functions.data.recordsets.ClientSessionHolder;
import com.tormerel.functions.data.query.AbstractSelection;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.impl.LayerQueryResult;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.querying.QueryableSource;
import com.tormerel.functions.impl.querying.selection.FeatureIdSelector;
import com.tormerel.functions.impl.querying.result.ResultFieldsBase;
import com.tormerel.functions.impl.wfs.WfsFeatureTypeWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;

/**
 * Handles recordsets which are identified through a recordset id.
 */
public class QueryResultHandler extends AbstractQueryController<GET_QUERYRESULT_Client, LayerQueryResult> {

    private static final long serialVersionUID = -3810574171761416104L;
    /**
     * Destination id value that means the record set keeps its existing result id.
     */
    private static final String RELOAD = "reload";

    @Override
    protected List<LayerQueryResult> queryDescriptors(GET_QUERYRESULT_Client client) {
        // If createDescriptor yields null, the list is empty, and fetchResults then returns an
        // empty map.
        return Optional.ofNullable(
                createDescriptor(client, ClientSessionHolder.getInstance().getRecordSet(client.getId_Queryresult_Src()))
        )
                .map(Collections::singletonList)
                .orElse(new ArrayList<>());
    }

    /*
     * If the "reload" flag is active, the result id of the given record set is reused, otherwise the requested
     * destination id is used.
     */
    private static LayerQueryResult createDescriptor(GET_QUERYRESULT_Client client, AbstractSelection recordSet) {
        // equals is called on the destination id, so the request must carry one. The match is
        // case-sensitive: "Reload" is treated as a plain destination id.
        if (client.getId_Queryresult_Dst().equals(RELOAD)) {
            return LayerQueryResult.createFor(recordSet, recordSet.getResultId());
        } else {
            return LayerQueryResult.createFor(recordSet, client.getId_Queryresult_Dst());
        }
    }

    @Override
    protected Map<LayerQueryResult, Cursor> fetchResults(GET_QUERYRESULT_Client client,
                                                         List<LayerQueryResult> queryDescriptors) {
        // A null or empty list gives an empty, mutable map without touching any data source.
        if (CollectionUtils.isEmpty(queryDescriptors)) {
            return new HashMap<>();
        }
        // Only the first descriptor is used; queryDescriptors never produces more than one.
        LayerQueryResult queryDescriptor = queryDescriptors.get(0);
        DataSource queryableDataSource = queryDescriptor.getDataSource();
        // WFS feature type wrappers take the direct path even when they are spatial containers.
        if (queryableDataSource.isSpatialContainer() &&
                !(queryableDataSource instanceof WfsFeatureTypeWrapper)) {
            return queryGeoserver(queryDescriptors, queryDescriptor);
        }
        return queryDirect(queryDescriptor, queryableDataSource);
    }

    private Map<LayerQueryResult, Cursor> queryGeoserver(List<LayerQueryResult> queryDescriptors,
                                                         LayerQueryResult queryDescriptor) {
        Map<LayerQueryResult, Cursor> result = new HashMap<>();
        LayerSource availableService = queryDescriptor.getSource();
        QueryableLayer queryableLayer = (QueryableLayer) ServiceResolver.INSTANCE.getAvailableService(availableService);
        Map<LayerQueryResult, Cursor> currResult =
                queryableLayer.prepareQueries(FeatureIdSelector.select(queryDescriptors));
        // A null prepared map is skipped. result.get below then yields null, and the descriptor
        // maps to null.
        if (currResult != null) {
            for (Map.Entry<LayerQueryResult, Cursor> entry : currResult.entrySet()) {
                // Each cursor, after its joins are applied, is stored under queryDescriptor
                // whatever key the entry had. With a single entry keyed by that descriptor, this
                // replaces the raw cursor with the related one.
                currResult.put(queryDescriptor, relateResults(queryDescriptor, entry.getValue()));
            }
            result.putAll(currResult);
        }
        // An extent is requested only when the result fields contain the fake extent column.
        boolean isExtentQuery = queryDescriptor.getResultFields().getColumn(FakeFieldSet.EXTENT.getName()) != null;
        if(isExtentQuery){
            // The extent is computed for a new LayerQueryResult over the same layer, source and
            // selections, with the flag set to true.
            queryableLayer.getExtentOfFeatures(Collections.singletonList(new LayerQueryResult((DynamicLayer) queryDescriptor.getDataSource(), availableService, queryDescriptor.getSelections(), true)));
        }
        // Only the entry for the first descriptor is returned, as an immutable singleton map.
        return Collections.singletonMap(queryDescriptor, result.get(queryDescriptor));
    }

    /**
     * The data source must implement QueryableSource; the cast fails otherwise.
     */
    private Map<LayerQueryResult, Cursor> queryDirect(LayerQueryResult queryDescriptor, DataSource queryableDataSource) {
        Map<LayerQueryResult, Cursor> result = new HashMap<>();
        result.put(queryDescriptor,
                relateResults(queryDescriptor, ((QueryableSource) queryableDataSource).query(queryDescriptor)));
        return Collections.singletonMap(queryDescriptor, result.get(queryDescriptor));
    }

    @Override
    protected ResultView buildResult(GET_QUERYRESULT_Client client, Map<LayerQueryResult, Cursor> cursors) {
        // A new processor is created for each call and processes all cursors in one pass.
        return createResultBuilder(client)
                .process(cursors);
    }

    @Override
    protected ResultProcessor<LayerQueryResult> createResultBuilder(GET_QUERYRESULT_Client client) {
        // The processor receives the source record set id from the request.
        return new QueryResultProcessor(client.getSubaction(), getSelection(client), client.getId_Queryresult_Src());
    }

    /**
     * Joins run in schema order, each receiving the previous join's output. A failing join sets a
     * user message and is logged, and the cursor from before it is kept, so later joins still run.
     * A schema that is not ResultFieldsBase leaves the cursor unchanged.
     */
    private Cursor relateResults(LayerQueryResult queryDescriptor, Cursor cursor) {
        Cursor result = cursor;
        ResultMetadata fields = cursor.getSchema();
        if (fields instanceof ResultFieldsBase) {
            for (JoinRelation join : ((ResultFieldsBase) fields).getJoins()) {
                try {
                    result = join.relate(result, queryDescriptor, QueryKind.RESULTS);
                } catch (Exception e) {
                    setUserMessage(CLIENT_ERROR_CODE.JOIN_RELATE_FAILED);
                    ThrowableUtil.logError(Logs.JDBC, "Failed to get the data related to " + fields.toString(), e);
                }
            }
        }
        return result;
    }

    @Override
    protected SELECTION_Client getSelection(GET_QUERYRESULT_Client client) {
        return client.getSELECTION();
    }

    @Override
    protected boolean isJoinEnabled(GET_QUERYRESULT_Client client) {
        // Joins are always disabled for this handler.
        return false;
    }
}

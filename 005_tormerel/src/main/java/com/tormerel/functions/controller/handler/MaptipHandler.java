/*
 * Builds and runs the single query behind a transfer-type results request. queryDescriptors starts
 * from a TransferQueryDesc built from the request. For the maptip subaction, when its record
 * source counts as a maptip query, it queries the chosen records again through a new
 * LayerQueryResult on the same dynamic layer, and keeps a SELECTION_Client with the remapped
 * fidset in the selection field. fetchResults accepts exactly one descriptor and dispatches on its
 * type.
 */
package com.tormerel.functions.controller.handler;

import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.handler.processor.ResultProcessor;
import com.tormerel.functions.controller.handler.processor.TransferResultProcessor;
import com.tormerel.functions.data.recordsets.RecordSetRegistry;
import com.tormerel.functions.data.selection.SelectionBuilder;
import com.tormerel.functions.geoserver.DynamicLayer;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.QueryableLayer;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.agsrest.layer.identifier.IdentifierCollections;
import com.tormerel.functions.impl.LayerQueryResult;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.TransferQueryDesc;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.selection.FeatureIdSelector;
import com.tormerel.functions.impl.querying.result.QueryResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handles transfer type results requests, including requests coming from maptips.
 */
public class MaptipHandler extends AbstractFeatureQueryController<GET_RESULTS_Client, AbstractQuery<QueryResult>> {

    private static final long serialVersionUID = 7966311667504666977L;
    /**
     * Assigned only in the maptip branch of queryDescriptors, and never reset elsewhere, so it
     * keeps the value from the last maptip request handled by this instance, or null if there was
     * none.
     */
    private SELECTION_Client selection;

    @Override
    protected List<AbstractQuery<QueryResult>> queryDescriptors(GET_RESULTS_Client client) {
        // The list returned always holds exactly one descriptor, which is the only size
        // fetchResults accepts.
        List<AbstractQuery<QueryResult>> result = new ArrayList<>();
        AbstractQuery<QueryResult> queryDescriptor = new TransferQueryDesc(client);
        if (client.getSubaction() == Subaction_List.GET___RESULTS___FROM___MAPTIP) {
            QueryResult baseQueryResult = queryDescriptor.getRecordSource();
            if (isMaptipQuery(baseQueryResult)) {
                // copy the layer ID
                selection = new SELECTION_Client();
                selection.setLayerid(client.getSELECTION().getLayerid());
                // The old alias must be read here, before queryDescriptor is reassigned, because
                // afterwards getRecordSource refers to the new descriptor.
                String oldTableAlias = ((QueryResult) queryDescriptor.getRecordSource()).getTableAlias();
                DynamicLayer service = (DynamicLayer) baseQueryResult.getLayer();
                ConfigParameter parameter = queryDescriptor.getParameter();
                // query the selected records again through a new layer descriptor
                RecordSetRegistry recordSets = ((TransferQueryDesc) queryDescriptor).getLoader();
                // The request's selection is resolved against the transfer descriptor's record
                // sets, and the records found become the identifier selections of the new
                // descriptor.
                Set dataItems = new SelectionBuilder().setSelection(client.getSELECTION(), recordSets)
                        .build().getRecords();
                queryDescriptor = new LayerQueryResult(service, parameter, null,
                        IdentifierCollections.toSelections(dataItems.iterator()), false);
                ((QueryResult) queryDescriptor.getRecordSource()).initialize();
                // the new descriptor has its own table alias, so the fidset is remapped to it
                String newTableAlias = ((QueryResult) queryDescriptor.getRecordSource()).getTableAlias();
                // The request's selection must carry a fidset here, since replaceAll is called on
                // it.
                String fidset = client.getSELECTION().getFidset();
                // replaceAll treats the old alias as a regular expression and replaces every
                // match. With old alias A and new alias B, each occurrence of A in the fidset
                // becomes B.
                selection.setFidset(fidset.replaceAll(oldTableAlias, newTableAlias));
            }
        }
        result.add(queryDescriptor);
        return result;
    }

    /**
     * A result flagged as maptip always counts. Otherwise the config decides: MAPTIP alone counts,
     * MAPTIP together with RESULTS does not. With no config the answer is false.
     */
    protected static boolean isMaptipQuery(QueryResult baseQueryResult) {
        if (baseQueryResult.isMaptip()) {
            return true;
        }
        QUERYRESULT_Config config = baseQueryResult.getConfig();
        if (config != null) {
            // MAPTIP _and_ RESULTS means that the QUERYRESULT_Config applies to RESULTS and not only to maptip requests
            return QueryKind.MAPTIP.matches(config) && !QueryKind.RESULTS.matches(config);
        }
        return false;
    }

    /**
     * Returns the selection built by queryDescriptors, so it is meaningful only after a maptip
     * request has passed through that method.
     */
    public SELECTION_Client getMaptipSelection() {
        return selection;
    }

    @Override
    protected Map<AbstractQuery<QueryResult>, Cursor> fetchResults(GET_RESULTS_Client client,
                                                                   List<AbstractQuery<QueryResult>> queryDescriptors) {
        // Any descriptor count other than one, an empty list included, ends in the exception
        // below.
        if (queryDescriptors.size() == 1) {
            // LinkedHashMap keeps the order in which prepareQueries yields its entries.
            Map<AbstractQuery<QueryResult>, Cursor> result = new LinkedHashMap<>();
            AbstractQuery<QueryResult> queryDescriptor = queryDescriptors.get(0);
            if (queryDescriptor instanceof TransferQueryDesc) {
                TransferQueryDesc transferQueryDesc = (TransferQueryDesc) queryDescriptor;
                // A transfer descriptor queries its own layer with its own selection, giving one
                // cursor.
                Cursor cursor = transferQueryDesc.asQueryableLayer().query(transferQueryDesc.getSelection());
                result.put(transferQueryDesc, cursor);
            } else if (queryDescriptor instanceof LayerQueryResult) {
                // A LayerQueryResult is queried by feature ids through the service resolved from
                // its source. Every entry that prepareQueries returns is copied into the result.
                LayerSource availableService = queryDescriptor.getSource();
                QueryableLayer queryableLayer = (QueryableLayer) ServiceResolver.INSTANCE.getAvailableService(
                        availableService);
                result.putAll(
                        queryableLayer.prepareQueries(
                                FeatureIdSelector.select(((LayerQueryResult) queryDescriptor)))
                );
            } else {
                // Any other descriptor type is rejected with an exception naming its class.
                throw ThrowableUtil
                        .createException("invalid type of querydesc (" + queryDescriptor.getClass().getSimpleName() +
                                ") in Handler_Transfer", null);
            }
            return result;
        }
        throw ThrowableUtil.createException("invalid number of queryDescriptions in transfer type results request", null);
    }

    @Override
    protected ResultProcessor<AbstractQuery<QueryResult>> createResultBuilder(GET_RESULTS_Client client) {
        // The processor gets the request's own SELECTION, not the maptip selection, and the join
        // flag, which is always false here.
        return new TransferResultProcessor<>(client.getSubaction(), getSelection(client),isJoinEnabled(client), client.isFts());
    }

    @Override
    protected SELECTION_Client getSelection(GET_RESULTS_Client client) {
        return client.getSELECTION();
    }

    @Override
    protected boolean isJoinEnabled(GET_RESULTS_Client client) {
        return false;
    }

}

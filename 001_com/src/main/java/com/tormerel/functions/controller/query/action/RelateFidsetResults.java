/*
 * Resolves a relate selection whose fidset contains a placeholder. It runs only the first query of
 * the map, as a NEW selection in the shared record set list. It then, when the request selection
 * has a fidset, swaps the placeholder for the base key of that query's record set and processes
 * the result as a NEW selection. The response bean is built from the record set addressed by the
 * same QUERY composite key. Legacy mode is always off here.
 */
package com.tormerel.functions.controller.query.action;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.impl.ResultFieldsQueryConfig;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.compositekeys.CompositeKeys;
import com.tormerel.functions.compositekeys.KeyType;
import com.tormerel.functions.selection.LayerSelection;
import com.tormerel.functions.selection2.SelectionContainerBuilder;

import java.util.Map;

public class RelateFidsetResults extends BaseResults<ResultFieldsQueryConfig> {
    private final String fidsetPlaceholder;

    public RelateFidsetResults(Subaction_List subaction, SELECTION_Client selection, String fidsetPlaceholder) {
        super(subaction, selection, false);
        this.fidsetPlaceholder = fidsetPlaceholder;
    }

    @Override
    protected RESULTS_Client fetchResults(Map<ResultFieldsQueryConfig, Cursor> allQueries) {
        RecordSetManager recordManager = RecordSetManager.getRecordSetList();

        // Only the first query of the map is used. An empty map makes next() throw
        // NoSuchElementException.
        ResultFieldsQueryConfig base = allQueries.keySet().iterator().next();
        Cursor cursor = allQueries.get(base);
        AbstractQueryResult queryResult = base.getResultFields();

        // "NoID" stands in for a missing geometry group so that the composite key can still be
        // built.
        String groupId = base.getGeometryGroup() != null ? base.getGeometryGroup().getIdentifier() : "NoID";

        ViewId queryId = cursor.getTable().getNewGenIdentifier();
        String layerName = queryResult.getLayerName();

        String replacementFidset = null;
        SELECTION_Client updatedSelection = null;

        // The query is run without selection or feature key. The group id, the query id and the
        // layer name are used again below to build the key that addresses this record set.
        recordManager.queryRecordSet(Selection_Type_List.NEW, base.getGeometryGroup(), queryResult, base.getParameter(), cursor, null, null, base.findEsriOptions());

        if (selection != null && !Objects.isVoid(selection.getFidset())) {
            updatedSelection = new SELECTION_Client();
            updatedSelection.setLayerid(selection.getLayerid());
            updatedSelection.setSelection_Type(Selection_Type_List.NEW);

            String replacement1 = fidsetPlaceholder;
            String replacement2 = CompositeKeys.createKey(KeyType.QUERY, groupId, queryId, layerName).getBaseKey();
            // replaceAll reads the placeholder as a regular expression and the key as a
            // replacement string, so characters such as '.', '$' or '\' in either change what is
            // replaced.
            replacementFidset = selection.getFidset().replaceAll(replacement1, replacement2);
            updatedSelection.setFidset(replacementFidset);

            // The rewritten selection is loaded against the shared record set list and then
            // applied to it.
            recordManager.processIds(new SelectionContainerBuilder().loadFromClient(updatedSelection, RecordSetManager.getRecordSetList()).build());
        }

        LayerSelection selectionB = recordManager.getRecordSetFor(CompositeKeys.createKey(KeyType.QUERY, groupId, queryId, layerName));

        RESULTS_Client results = getClientFactory().getViewFactory().toClient(selectionB);

        base.logLinkedResource();

        return results;
    }
}

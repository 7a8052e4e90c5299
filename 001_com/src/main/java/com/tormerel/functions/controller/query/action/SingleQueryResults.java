/*
 * Handles requests that carry exactly one query. It loads that query's cursor into the shared
 * record set list using the type of the request selection, and converts the layer selection into
 * the response bean. For the suggested subaction outside suggested mode, the type is forced to
 * SHOW first. For multi pan and zoom, the selection is processed again as NEW afterwards. When
 * loading fails for a full-text record set, the related indexes are marked and FTS_RESULT_FAILED
 * is raised instead.
 */
package com.tormerel.functions.controller.query.action;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationLayer;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.fts.FtsQueries;
import com.tormerel.functions.impl.fts.admin.FtsAdminLog;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.selection.FtsRecordSet;
import com.tormerel.functions.selection.LayerSelection;

import java.util.Map;

public class SingleQueryResults<Q extends AbstractQueryFunction<AbstractQueryResult>> extends BaseResults<Q> {
    /**
     * When false, the suggested subaction shows records instead of using the request's selection
     * type.
     */
    private final boolean suggestedMode;

    public SingleQueryResults(Subaction_List subaction, SELECTION_Client selection, boolean legacyMode, boolean suggestedMode) {
        super(subaction, selection, legacyMode);
        this.suggestedMode = suggestedMode;
    }

    @Override
    public RESULTS_Client fetchResults(Map<Q, Cursor> allQueries) {
        // Both an empty map and a map with several queries are rejected before anything is loaded.
        if (allQueries.keySet().size() != 1) {
            throw ThrowableUtil.create("invalid number (" + allQueries.keySet().size() + ") of queries involved in a request that must have exactly one query", null);
        }

        RecordSetManager manager = RecordSetManager.getRecordSetList();

        if(getSubaction() == Subaction_List.GET___RESULTS___SUGGESTED && !suggestedMode) {
            // The request selection is read and changed here and below without a null check, so
            // this class needs a non-null selection. The changed type stays on that shared bean.
            selection.setSelection_Type(Selection_Type_List.SHOW);
        }
        Q query = allQueries.keySet().iterator().next();
        Cursor cursor = allQueries.get(query);

        AbstractQueryResult queryResult = query.getTarget();

        LayerSelection layerSelection;

        try {
            layerSelection = manager.queryRecordSet(selection.getSelection_Type(), query.getGeometryGroup(), queryResult, query.getParameter(), cursor, selection, null, query.findEsriOptions());
        } catch( Exception e) {
            // Only a failure whose query carries a full-text record set is translated. Every other
            // exception is rethrown unchanged.
            Object value = query.getColumn2();
            if(value instanceof FtsRecordSet) {
                FtsRecordSet fts = (FtsRecordSet)value;

                ApplicationLayer applicationLayer = fts.getApplicationLayer();
                String globalName = FtsQueries.findGlobalName(applicationLayer);
                // The global name and the thematic name are each marked when non-empty, so one
                // failure can mark two names.
                if(!Objects.isVoid( globalName)) {
                    FtsAdminLog.markMissedExternalChanges(globalName);
                }
                String thematicName = FtsQueries.findThematicName(applicationLayer);
                if(!Objects.isVoid( thematicName)) {
                    FtsAdminLog.markMissedExternalChanges(thematicName);
                }

                String message = "The details of one (or multiple) record of the full-text result could not be retrieved from AGS. "
                        + "The corresponding subindex (i.e. full-text search index) must be re-created to fix this.";
                throw ThrowableUtil.create(message, null, CLIENT_ERROR_CODE.FTS_RESULT_FAILED);
            } else {
                throw e;
            }
        }

        if (getSubaction() == Subaction_List.MULTI___PAN || getSubaction() == Subaction_List.MULTI___ZOOM) {
            // The type is set to NEW only after the query ran, and the selection is then processed
            // again by the same manager.
            selection.setSelection_Type(Selection_Type_List.NEW);
            manager.processSelection(selection);
        }

        RESULTS_Client results = getClientFactory().getViewFactory().toClient(layerSelection);

        query.logLinkedResource();

        return results;
    }
}

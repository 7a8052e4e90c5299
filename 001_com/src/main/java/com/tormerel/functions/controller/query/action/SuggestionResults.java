/*
 * Runs the base fetchResults while the suggestion fields of the map's first query are switched to
 * suggestions only, and restores them afterwards.
 */
package com.tormerel.functions.controller.query.action;

import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.QueryDescResultsClient;
import com.tormerel.functions.impl.ResultFieldsQuerySuggestions;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;

import java.util.Map;

public class SuggestionResults<Q extends AbstractQueryFunction<AbstractQueryResult>> extends BaseResults<Q> {
    public SuggestionResults(Subaction_List subaction, SELECTION_Client selection, boolean legacyMode) {
        super(subaction, selection, legacyMode);
    }

    @Override
    protected RESULTS_Client fetchResults(Map<Q, Cursor> allQueries) {
        /*
         * The suggestion fields of the first query are switched to suggestions only
         * while the results are fetched, and restored afterwards.
         */
        QueryDescResultsClient clientDesc = (QueryDescResultsClient) allQueries.keySet().iterator().next();
        ResultFieldsQuerySuggestions suggestions = clientDesc.getSuggestionFields();

        try {
            suggestions.setSuggestionsOnly(true);
            return super.fetchResults(allQueries);
        } finally {
            // Runs even when fetching throws, for example on too many features, so the suggestion
            // fields are always restored.
            suggestions.restoreSuggestionsOnly();
        }
    }
}

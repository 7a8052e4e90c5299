/*
 * Chooses the query and the executor for a results request. buildQueries always returns one query:
 * a filter query when a temporary feature layer exists for the query id, otherwise a suggestion or
 * plain results query depending on the subaction. createExecutor picks a suggestion, filter or
 * default executor from the subaction alone, separately from which query was built.
 */
package com.tormerel.functions.controller.handler;

import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.functions.controller.handler.executor.DefaultExecutor;
import com.tormerel.functions.controller.handler.executor.FilterExecutor;
import com.tormerel.functions.controller.handler.executor.QueryExecutor;
import com.tormerel.functions.controller.handler.executor.SuggestionExecutor;
import com.tormerel.functions.data.layer.TemporaryLayers;
import com.tormerel.functions.impl.FilterResultQueryDesc;
import com.tormerel.functions.impl.ResultsQueryDesc;
import com.tormerel.functions.impl.SuggestionsQueryDesc;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.result.QueryResult;

import java.util.ArrayList;
import java.util.List;

public class GetResultsHandler extends AbstractFeatureQueryController<GET_RESULTS_Client, AbstractQuery<QueryResult>> {
    private static final long SERIAL_VERSION = -5024656515831428344L;

    @Override
    protected List<AbstractQuery<QueryResult>> buildQueries(GET_RESULTS_Client pContext) {
        List<AbstractQuery<QueryResult>> returnList = new ArrayList<AbstractQuery<QueryResult>>();
        AbstractQuery<QueryResult> qd = null;
        // The temporary layer check takes precedence over the subaction, so even a suggestion
        // request gets a filter query when such a layer exists.
        if (TemporaryLayers.getInstance().getFeatureLayer(pContext.getQuery_Id()) != null) {
            qd = new FilterResultQueryDesc(pContext);
        }
        if (qd == null) {
            if (pContext.getSubaction() == Subaction_List.GET___RESULTS___SUGGESTION) {
                qd = new SuggestionsQueryDesc(pContext);
            } else {
                qd = new ResultsQueryDesc(pContext);
            }
        }
        returnList.add(qd);
        return returnList;
    }

    @Override
    protected QueryExecutor<AbstractQuery<QueryResult>> createExecutor(GET_RESULTS_Client pContext) {
        if (pContext.getSubaction() == Subaction_List.GET___RESULTS___SUGGESTION) {
            return new SuggestionExecutor<AbstractQuery<QueryResult>>(pContext.getSubaction(), getSelection(pContext), isExternal(pContext));
        } else if (pContext.getSubaction() == Subaction_List.GET___RESULTS___FILTER || pContext.getSubaction() == Subaction_List.GET___RESULTS___QUERYBUILDER___FILTER) {
            // Both filter subactions share one executor, which also receives the query id and the
            // stored query id.
            return new FilterExecutor<AbstractQuery<QueryResult>>(pContext.getSubaction(), getSelection(pContext), isExternal(pContext), pContext.getQuery_Id(), pContext.getStored_Query_Id());
        } else {
            return new DefaultExecutor<AbstractQuery<QueryResult>>(pContext.getSubaction(), getSelection(pContext), isExternal(pContext));
        }
    }

    @Override
    protected SELECTION_Client getSelection(GET_RESULTS_Client pContext) {
        return pContext.getSELECTION();
    }

    @Override
    protected boolean isExternal(GET_RESULTS_Client pContext) {
        // Compares by reference with the Boolean.TRUE constant, so a null flag counts as not
        // external.
        return pContext.isIsExtCall() == Boolean.TRUE;
    }
}

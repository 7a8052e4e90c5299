/*
 * Chooses the query function and the result action for a GET_RESULTS_Client request, leaving
 * fetching and rendering to QueryResultController. setCurrentActionFromRequest always returns
 * exactly one query. That query is a GetResultsFunction when the query id names a locally
 * registered layer, otherwise a QueryDescResultsClient for suggestions or a StoredQueryResults.
 * createQueryDescriptor likewise picks the action from the subaction, and it passes the request's
 * own selection.
 */
package com.tormerel.functions.controller.query;

import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.functions.controller.query.action.BaseResults;
import com.tormerel.functions.controller.query.action.FilterResultsAction;
import com.tormerel.functions.controller.query.action.ResultAction;
import com.tormerel.functions.controller.query.action.SuggestionResults;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.GetResultsFunction;
import com.tormerel.functions.impl.QueryDescResultsClient;
import com.tormerel.functions.impl.StoredQueryResults;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.layers.grouping.TemporaryLayerRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * Derived of {@link QueryResultController} in the sense of using the QueryResultController capabilities
 * for {@link GET_RESULTS_Client} requests
 */
public class GetResultsController extends QueryResultController<GET_RESULTS_Client, AbstractQueryFunction<AbstractQueryResult>>
{
    private static final long serialVersionUID = -5024656515831428344L;

    @Override
    protected List<AbstractQueryFunction<AbstractQueryResult>> setCurrentActionFromRequest(final GET_RESULTS_Client request)
    {
        final List<AbstractQueryFunction<AbstractQueryResult>> output = new ArrayList<>();

        // a query whose layer is registered locally is handled by a GetResultsFunction
        AbstractQueryFunction runtimeQuery = null;
        // The local registry takes precedence over the subaction, so a registered layer gets a
        // GetResultsFunction even for a suggestion request.
        if (TemporaryLayerRegistry.getInstance(LocalServiceType.class).getQueryableLayer(request.getQuery_Id()) != null)
        {
            runtimeQuery = new GetResultsFunction(request);
        }

        // The query is still null here only when the registry has no queryable layer for this
        // query id.
        if (runtimeQuery == null)
        {
            if (request.getSubaction() == Subaction_List.GET___RESULTS___SUGGESTION)
            {
                runtimeQuery = new QueryDescResultsClient(request);
            }
            else
            {
                runtimeQuery = new StoredQueryResults(request);
            }
        }

        output.add(runtimeQuery);

        return output;
    }

    @Override
    protected ResultAction<AbstractQueryFunction<AbstractQueryResult>> createQueryDescriptor(final GET_RESULTS_Client request)
    {
        if (request.getSubaction() == Subaction_List.GET___RESULTS___SUGGESTION)
        {
            return new SuggestionResults<>(request.getSubaction(), buildSelection(request), hasSelection(request));
        }
        else if (request.getSubaction() == Subaction_List.GET___RESULTS___FILTER || request.getSubaction() == Subaction_List.GET___RESULTS___QUERYBUILDER___FILTER)
        {
            // Both filter subactions share FilterResultsAction, which also receives the query id
            // and the stored query id. For example, GET___RESULTS___QUERYBUILDER___FILTER lands
            // here, while any subaction other than the three named ones falls through to
            // BaseResults.
            return new FilterResultsAction<>(request.getSubaction(), buildSelection(request), hasSelection(request), request.getQuery_Id(), request.getStored_Query_Id());
        }

        return new BaseResults<>(request.getSubaction(), buildSelection(request), hasSelection(request));
    }

    @Override
    protected SELECTION_Client buildSelection(final GET_RESULTS_Client request)
    {
        return request.getSELECTION();
    }

    @Override
    protected boolean hasSelection(final GET_RESULTS_Client request)
    {
        // A selection is reported only when the ext-call flag is TRUE; false or null gives false.
        return request.isIsExtCall() == Boolean.TRUE;
    }
}

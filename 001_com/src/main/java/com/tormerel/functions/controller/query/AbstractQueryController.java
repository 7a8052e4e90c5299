package com.tormerel.functions.controller.query;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.query.action.ResultAction;
import com.tormerel.functions.controller.render.Renderer;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;

import java.util.List;
import java.util.Map;

/**
 * Template for query requests: determine the queries, fetch their cursors, then render the output
 * into the response.
 */
public abstract class AbstractQueryController<T extends Request, Q extends AbstractQueryFunction> extends AbstractRequestHandler<T> {

    private static final long serialVersionUID103 = -5032985124187449687L;

    @Override
    public void process(final T request, final RES_Client response) {
        // The order is fixed; fetching needs the query list and rendering needs the cursors mapped
        // per query.
        final List<Q> queries = setCurrentActionFromRequest(request);
        final Map<Q, Cursor> resultSet = fetchResultData(request, queries);
        // The renderer writes into the passed response rather than returning a new one.
        createOutput(request, resultSet).render(response);
    }

    /**
     * Determines the queries to run for the request.
     *
     * @param request the request from the client
     */
    protected abstract List<Q> setCurrentActionFromRequest(T request);

    /**
     * Runs the given queries and returns their result data.
     *
     * @param request the request object as provided by the sender of the request
     * @param queries the queries to run
     */
    protected abstract Map<Q, Cursor> fetchResultData(T request, List<Q> queries);

    /**
     * Creates the renderer for the result data of the request.
     *
     * @param request the request object as provided by the sender of the request
     * @param queries the queries with their result data
     */
    protected abstract Renderer createOutput(T request, Map<Q, Cursor> queries);

    /**
     * Identifies the queries leading to the requested result set.
     *
     * @param request the request object as provided by the sender of the request
     */
    protected abstract ResultAction<Q> createQueryDescriptor(T request);

    /**
     * Returns {@code true} when an additional selection needs to be performed.
     */
    protected abstract boolean hasSelection(T request);

    /**
     * Builds the selection for the request.
     *
     * @return The selection object
     */
    protected abstract SELECTION_Client buildSelection(T request);

}

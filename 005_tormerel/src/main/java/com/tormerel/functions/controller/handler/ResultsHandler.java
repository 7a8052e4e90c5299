/*
 * Serves getResults requests. queryDescriptors builds the ResultQuery list from the request,
 * forcing the selection type to ADD for the relate-browser subaction. fetchResults either reads
 * the first record of a single unconditioned query directly or defers to the base class. It
 * records in formatResults whether buildResult must run ResultFormatter before processing.
 * isConditionPending reports whether any cursor sharing a query's condition still has data,
 * dropping exhausted ones as it scans.
 */
package com.tormerel.functions.controller.handler;

import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.functions.controller.handler.processor.ResultProcessor;
import com.tormerel.functions.controller.handler.processor.ResultsProcessor;
import com.tormerel.functions.controller.handler.view.ResultView;
import com.tormerel.functions.data.DataRecord;
import com.tormerel.functions.data.relations.joins.ResultFormatter;
import com.tormerel.functions.impl.querying.request.results.ResultQuery;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Handles requests of kind "getResults".
 */
public class ResultsHandler extends AbstractFeatureQueryController<GET_RESULTS_Client, ResultQuery> {

    private static final long serialVersionUID = 4231922558996879356L;
    /**
     * Written by fetchResults and read by buildResult, so fetchResults must run first on the same
     * instance for each request.
     */
    private boolean formatResults;

    @Override
    protected List<ResultQuery> queryDescriptors(GET_RESULTS_Client client) {
        if (client.getSubaction() == Subaction_List.GET___RESULTS___RELATEBROWSER) {
            // This changes the request itself, and the request must carry a SELECTION here.
            client.getSELECTION().setSelection_Type(Selection_Type_List.ADD);
        }
        return ResultQuery.fromClient(client);
    }

    @Override
    public Map<ResultQuery, Cursor> fetchResults(GET_RESULTS_Client client, List<ResultQuery> resultQueries) {
        // The shortcut applies only to exactly one query whose condition is null. Two queries, or
        // one with a condition, go through the base class and are formatted.
        if (resultQueries.size() == 1 && resultQueries.get(0).getCondition() == null) {
            ResultQuery resultQuery = resultQueries.get(0);
            // Only the first record is fetched, so the query must hold at least one record.
            DataRecord resultRecord = resultQuery.getRecords().get(0);

            // a single query without condition reads the record directly and is not formatted
            formatResults = false;
            return Collections.singletonMap(resultQuery,
                    resultRecord.getSource().fetch(resultRecord));
        }
        formatResults = true;
        return super.fetchResults(client, resultQueries);
    }

    @Override
    protected ResultView buildResult(GET_RESULTS_Client client, Map<ResultQuery, Cursor> cursors) {
        if (formatResults) {
            // Formatting runs on the cursors before the processor sees them.
            ResultFormatter.format(cursors);
        }
        return createResultBuilder(client)
                .process(cursors);
    }

    @Override
    protected ResultProcessor<ResultQuery> createResultBuilder(GET_RESULTS_Client client) {
        return new ResultsProcessor(client.getSubaction(), getSelection(client), isJoinEnabled(client));
    }

    @Override
    protected boolean isConditionPending(ResultQuery query, Map<ResultQuery, Cursor> cursors) {
        // An empty map means nothing can be pending.
        if (cursors.isEmpty()) {
            return false;
        }
        Condition condition = query.getCondition();
        if (condition == null) {
            return false;
        }
        // An explicit iterator lets exhausted cursors be removed while scanning, which needs a
        // modifiable map. Example: two queries share the condition, the first cursor is exhausted
        // and the second is not. The first is removed, and the method returns true.
        for (Iterator<ResultQuery> i = cursors.keySet().iterator(); i.hasNext(); ) {
            ResultQuery resultQuery = i.next();
            if (!condition.equals(resultQuery.getCondition())) {
                continue;
            }
            Cursor cursor = cursors.get(resultQuery);
            if (!cursor.isExhausted()) {
                return true;
            } else {
                i.remove();
            }
        }
        return false;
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

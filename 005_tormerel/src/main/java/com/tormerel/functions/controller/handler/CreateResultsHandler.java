/*
 * Builds a result set from JSON that the client sends, rather than by querying a data source.
 * buildQueries turns the Resultset_Json into one ResultQuery, mapDataSources pairs it with a
 * cursor that reads the built description, and renderResults runs a DefaultExecutor over that
 * mapping. The request carries no selection and is never treated as external.
 */
package com.tormerel.functions.controller.handler;

import com.tormerel.comm.beans.wocomm_cs.GET_CREATE_RESULT_Client;
import com.tormerel.comm.beans.wocomm_cs.Resultset_Json;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.SYNXML_Config;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.handler.executor.DefaultExecutor;
import com.tormerel.functions.controller.handler.executor.QueryExecutor;
import com.tormerel.functions.controller.handler.view.ResultView;
import com.tormerel.functions.impl.QueryKind;
import com.tormerel.functions.impl.jsonresult.CreateResultsCursor;
import com.tormerel.functions.impl.jsonresult.CreateResultsDesc;
import com.tormerel.functions.impl.jsonresult.ResultQuery;
import com.tormerel.functions.impl.jsonresult.ResultSetData;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CreateResultsHandler extends AbstractQueryController<GET_CREATE_RESULT_Client, ResultQuery> {

    private static final long SERIAL_VERSION = -186002791833341057L;

    @Override
    protected List<ResultQuery> buildQueries(GET_CREATE_RESULT_Client pContext) {
        Resultset_Json resultset = pContext.getResultset_Json();
        if (resultset != null) {
            SYNXML_Config synxml = GroupProjectSession.requireGroupProject().getProjectConfig().getConfigParameter(SYNXML_Config.class);
            CreateResultsDesc desc = new CreateResultsDesc(resultset, QueryKind.RESULTS, synxml);
            ResultSetData rs = CreateResultsDesc.buildResultSet(desc);
            return Collections.singletonList(new ResultQuery(desc, rs));
        }
        throw ThrowableUtil.a(new StringBuilder().append("failed to create results").append(" from json").toString(), null);
    }

    @Override
    protected Map<ResultQuery, Cursor> mapDataSources(GET_CREATE_RESULT_Client pContext, List<ResultQuery> pDescriptions) {
        // Only a list of exactly one query gets a cursor; for zero or several descriptions an
        // empty map is returned after the ThrowableUtil.b call.
        if (pDescriptions.size() == 1) {
            ResultQuery q = pDescriptions.get(0);
            CreateResultsDesc description = (CreateResultsDesc)q.getDescription();
            // The cursor reads its rows from the same description that the result set was built
            // from.
            Cursor cur = new CreateResultsCursor(description);
            return Collections.singletonMap(q, cur);
        }
        ThrowableUtil.b(Logs.CLIENT, "no query description available for create result data retrieval", null);
        return Collections.emptyMap();
    }

    @Override
    protected ResultView renderResults(GET_CREATE_RESULT_Client pContext, Map<ResultQuery, Cursor> pCursor) {
        // A new executor is created on each call, so no executor state carries over between
        // requests.
        return createExecutor(pContext).execute(pCursor);
    }

    @Override
    protected QueryExecutor<ResultQuery> createExecutor(GET_CREATE_RESULT_Client pContext) {
        // Selection and external flag come from the overrides below, which make them null and
        // false.
        return new DefaultExecutor<ResultQuery>(pContext.getSubaction(), getSelection(pContext), isExternal(pContext));
    }

    @Override
    protected boolean isExternal(GET_CREATE_RESULT_Client pContext) {
        return false;
    }

    @Override
    protected SELECTION_Client getSelection(GET_CREATE_RESULT_Client pContext) {
        return null;
    }
}

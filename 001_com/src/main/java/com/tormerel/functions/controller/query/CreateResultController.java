/*
 * Turns a result set sent as JSON in the request into an in-memory query and renders it without
 * going to the database. setCurrentActionFromRequest wraps the JSON in a ResultSetModel and its
 * view inside a single ResultSetQuery. fetchResultData expects that one query and pairs it with a
 * ResultRowSource that reads from the model. createOutput hands these pairs to a BaseResults
 * action. No selection is ever attached, since hasSelection is false and buildSelection returns
 * null.
 */
package com.tormerel.functions.controller.query;

import com.tormerel.comm.beans.wocomm_cs.GET_CREATE_RESULT_Client;
import com.tormerel.comm.beans.wocomm_cs.Resultset_Json;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.SYNXML_Config;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.query.action.BaseResults;
import com.tormerel.functions.controller.query.action.ResultAction;
import com.tormerel.functions.controller.render.Renderer;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.result2.ResultRowSource;
import com.tormerel.functions.impl.result2.ResultSetModel;
import com.tormerel.functions.impl.result2.ResultSetQuery;
import com.tormerel.functions.impl.result2.ResultSetView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Controller that takes a result set from the request input as is, converts it to a {@link ResultRowSource}
 * and processes it.<br/>
 * <br/>
 * A {@link ResultRowSource} selects its data from a memory structure rather than from the database.
 */
public class CreateResultController extends AbstractQueryController<GET_CREATE_RESULT_Client, ResultSetQuery>
{
    private static final long serialVersionUID = -186002791833341057L;

    @Override
    protected List<ResultSetQuery> setCurrentActionFromRequest(GET_CREATE_RESULT_Client request)
    {
        final Resultset_Json jsonTable = request.getResultset_Json();
        if (jsonTable != null)
        {
            // The model is built with the project's SYNXML configuration, taken from the current
            // session, and with the RESULTS display target.
            final SYNXML_Config synxmlConfig = ProjectSession.getCurrent().getProject().getConfig(SYNXML_Config.class);
            final ResultSetModel rowModel = new ResultSetModel(jsonTable, DisplayTarget.RESULTS, synxmlConfig);
            final ResultSetView resultSetView = ResultSetModel.createView(rowModel);

            return Collections.singletonList(new ResultSetQuery(rowModel, resultSetView));
        }

        // A request without a JSON result set cannot become a query, so it fails here instead of
        // returning an empty list.
        throw ThrowableUtil.create("failed to create results from json", null);
    }

    @Override
    protected Map<ResultSetQuery, Cursor> fetchResultData(GET_CREATE_RESULT_Client request, List<ResultSetQuery> queries)
    {
        // Exactly one query is expected, as produced from the JSON; an empty list or several
        // queries log a warning and yield an empty map.
        if (queries.size() == 1)
        {
            final ResultSetQuery resultQuery = queries.get(0);
            // The cast expects getColumn2 to give a ResultSetModel; any other type throws
            // ClassCastException.
            final ResultSetModel rowModel = (ResultSetModel) resultQuery.getColumn2();
            return Collections.singletonMap(resultQuery, new ResultRowSource(rowModel));
        }
        else
        {
            ThrowableUtil.logWarning(Logs.CLIENT, "no query description available for create result data retrieval", null);
            return Collections.emptyMap();
        }
    }

    @Override
    protected Renderer createOutput(GET_CREATE_RESULT_Client request, Map<ResultSetQuery, Cursor> resultData)
    {
        // The action is built anew from the request's subaction, so the response depends on that
        // subaction as well as on the fetched data.
        final ResultAction<ResultSetQuery> handler = createQueryDescriptor(request);
        return handler.buildResponse(resultData);
    }

    @Override
    protected ResultAction<ResultSetQuery> createQueryDescriptor(GET_CREATE_RESULT_Client request)
    {
        return new BaseResults<>(request.getSubaction(), buildSelection(request), hasSelection(request));
    }

    @Override
    protected boolean hasSelection(GET_CREATE_RESULT_Client request)
    {
        return false;
    }

    @Override
    protected SELECTION_Client buildSelection(GET_CREATE_RESULT_Client request)
    {
        return null;
    }
}

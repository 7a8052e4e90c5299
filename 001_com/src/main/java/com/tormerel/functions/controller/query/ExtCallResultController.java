/*
 * Runs a stored spatial query for an external call and keeps the outcome as RES_DATA_Client data
 * instead of writing it to the response. fromSpatial converts the external spatial message into a
 * standard GET_RESULTS_Client request, and setCurrentActionFromRequest wraps that request in a
 * single StoredQueryResults. createOutput stores the converted cursor in resData and returns a
 * renderer that writes nothing. As a result, resolveUserMessage only has a value after
 * createOutput has run on the same instance with exactly one result.
 */
package com.tormerel.functions.controller.query;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.M_Processing;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Selection_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.custom.SynCustomUtil;
import com.tormerel.custom.connectivity.client.RES_DATA_Client;
import com.tormerel.custom.connectivity.client.Selection_Spatial;
import com.tormerel.functions.controller.query2.ExtcallResultsController;
import com.tormerel.functions.controller.render.Renderer;
import com.tormerel.functions.impl.StoredQueryResults;
import com.tormerel.functions.impl.userqueries.UserQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs a spatial query for an external call and keeps the result as {@link RES_DATA_Client}
 * instead of rendering it.
 */
public class ExtCallResultController extends QueryResultController<GET_RESULTS_Client, StoredQueryResults>
{
    private static final long serialVersionUID = 2807461954028228194L;
    /**
     * Shared state: createOutput sets it and resolveUserMessage reads it. It stays null until an
     * output with a single result has been created.
     */
    private RES_DATA_Client resData;

    /**
     * Convert the ext-call spatial query message to the usual spatial query message
     *
     * @param msg
     *        the ext-call spatial query
     *
     * @return A standard spatial query
     */
    public static GET_RESULTS_Client fromSpatial(final Selection_Spatial msg)
    {
        final String userQueryId = msg.getLayerid();
        // The message's layer id is used as the user query id; the lookup yields null when no
        // configured query matches, which leads to the exception below.
        final UserQuery uquery = ExtcallResultsController.findUserQuery(userQueryId);
        if (uquery != null)
        {
            final GET_RESULTS_Client dialogRequest = new GET_RESULTS_Client();

            dialogRequest.setQuery_Id(uquery.getQueryId());

            dialogRequest.setSubaction(Subaction_List.GET___RESULTS___SPATIAL);

            // Configure selection
            final SELECTION_Client selection = new SELECTION_Client();
            selection.setSelection_Type(Selection_Type_List.NEW);

            // Segmentation selects spatial processing, otherwise full processing is used; for
            // example, isM_Segmentation() returning true gives M_Processing.SPATIAL.
            if (msg.isM_Segmentation())
            {
                selection.setM_Processing(M_Processing.SPATIAL);
            }
            else
            {
                selection.setM_Processing(M_Processing.FULL);
            }

            // Copy the geometry
            final GEOMETRY g = new GEOMETRY();
            // Only the geometry value is copied into a new GEOMETRY object; the message's own
            // GEOMETRY instance is not reused.
            g.setGeometry(msg.getGEOMETRY().getGeometry());
            selection.setGEOMETRY(g);

            // add the selection to the query
            dialogRequest.setSELECTION(selection);

            return dialogRequest;
        }

        throw new UncheckedException("the query (" + userQueryId + ") could not be matched to a configured query with the appropriate extcallID", null, CLIENT_ERROR_CODE.EXTCALL_QUERY_UNRESOLVABLE, userQueryId);

    }

    @Override
    protected Renderer createOutput(final GET_RESULTS_Client request, final Map<StoredQueryResults, Cursor> results)
    {
        // With zero or several results nothing is converted, and resData keeps whatever value it
        // had before.
        if (results.size() == 1)
        {
            final StoredQueryResults key = results.keySet().iterator().next();
            final Cursor tdata = results.get(key);
            resData = SynCustomUtil.toResData(tdata);
        }

        // nothing is rendered to the response; the result is kept as custom result data
        return new Renderer()
        {

            @Override
            public void render(RES_Client response)
            {
            }
        };
    }

    public RES_DATA_Client resolveUserMessage()
    {
        return resData;
    }

    @Override
    protected boolean hasSelection(final GET_RESULTS_Client request)
    {
        return false;
    }

    @Override
    protected SELECTION_Client buildSelection(final GET_RESULTS_Client request)
    {
        // getSelectionGeometry in the base class reads this selection, so the geometry set in
        // fromSpatial becomes the query's selection geometry.
        return request.getSELECTION();
    }

    @Override
    protected List<StoredQueryResults> setCurrentActionFromRequest(final GET_RESULTS_Client request)
    {
        final List<StoredQueryResults> output = new ArrayList<>();
        // Because the list holds a single StoredQueryResults, queryService in the base class
        // repeats the query while its result is empty and the query is visible.
        output.add(new StoredQueryResults(request));

        return output;
    }

}

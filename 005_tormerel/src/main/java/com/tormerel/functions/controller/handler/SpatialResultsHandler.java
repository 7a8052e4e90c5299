/*
 * Runs a spatial results query for a custom-connectivity caller and keeps the result as a
 * RES_DATA_Client instead of writing it into the response. fromSpatialSelection turns a
 * Selection_Spatial into a GET_RESULTS_Client for the configured query matching its layer id.
 * renderResults converts the single cursor through SynCustomUtil and returns a view that writes
 * nothing. The caller reads the data through getResData after the query has run, so each instance
 * holds per-request state.
 */
package com.tormerel.functions.controller.handler;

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
import com.tormerel.functions.controller.handler.view.ResultView;
import com.tormerel.functions.controller.handler.lookup.QueryLookup;
import com.tormerel.functions.impl.ResultsQueryDesc;
import com.tormerel.functions.impl.querying.user.UserQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpatialResultsHandler extends AbstractFeatureQueryController<GET_RESULTS_Client, ResultsQueryDesc> {

    private static final long SERIAL_VERSION = 2807461954028228194L;

    /**
     * Set only when renderResults receives exactly one cursor; otherwise it keeps its previous
     * value, which is null on a fresh instance.
     */
    private RES_DATA_Client resData;
    
    /**
     * The request is built as a NEW spatial selection on the query that QueryLookup finds for the
     * layer id. Only the geometry itself is copied from the incoming selection.
     */
    public static GET_RESULTS_Client fromSpatialSelection(Selection_Spatial pSelection) {
        String layerid = pSelection.getLayerid();
        final UserQuery query = QueryLookup.findQuery(layerid);
        if (query != null) {
            GET_RESULTS_Client retVal = new GET_RESULTS_Client();
            retVal.setQuery_Id(query.getId());
            retVal.setSubaction(Subaction_List.GET___RESULTS___SPATIAL);
            SELECTION_Client select = new SELECTION_Client();
            select.setSelection_Type(Selection_Type_List.NEW);
            // M segmentation requests SPATIAL processing; without it, FULL processing is used.
            if (pSelection.isM_Segmentation()) {
                select.setM_Processing(M_Processing.SPATIAL);
            } else {
                select.setM_Processing(M_Processing.FULL);
            }
            GEOMETRY geom = new GEOMETRY();
            geom.setGeometry(pSelection.getGEOMETRY().getGeometry());
            select.setGEOMETRY(geom);
            retVal.setSELECTION(select);
            return retVal;
        }
        // Without a matching query, this throws EXTCALL_QUERY_UNRESOLVABLE, carrying the layer id.
        throw new UncheckedException("the query (" + layerid + ") could not be matched to a configured query with the appropriate extcallID", null, CLIENT_ERROR_CODE.EXTCALL_QUERY_UNRESOLVABLE, layerid);
    }

    @Override
    protected ResultView renderResults(GET_RESULTS_Client pContext, Map<ResultsQueryDesc, Cursor> pData) {
        // With one entry its cursor is converted; with none or several, resData is not touched.
        if (pData.size() == 1) {
            Cursor cur = pData.get(pData.keySet().iterator().next());
            resData = SynCustomUtil.toResData(cur);
        }
        // The returned view writes nothing into pResult, so callers must take the data from
        // getResData.
        return new ResultView() {
            @Override
            public void render(RES_Client pResult) {
                ;
            }
        };
    }
    
    public RES_DATA_Client getResData() {
        return resData;
    }
    
    @Override
    protected boolean isExternal(GET_RESULTS_Client pContext) {
        return false;
    }
    
    @Override
    protected SELECTION_Client getSelection(GET_RESULTS_Client pContext) {
        return pContext.getSELECTION();
    }
    
    @Override
    protected List<ResultsQueryDesc> buildQueries(GET_RESULTS_Client pContext) {
        List<ResultsQueryDesc> retVal = new ArrayList<ResultsQueryDesc>();
        // One ResultsQueryDesc is built straight from the request, with no filter or suggestion
        // variants.
        retVal.add(new ResultsQueryDesc(pContext));
        return retVal;
    }
}

/*
 * Serves results for external calls by building one query from the ExtCallHolder instance per
 * request. It passes the client's own selection through, and it treats the request as external
 * only when IsExtCall equals TRUE.
 */
package com.tormerel.functions.controller.handler;

import com.tormerel.comm.beans.wocomm_cs.GET_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.functions.data.extcall.ExtCallHolder;
import com.tormerel.functions.impl.extcall.ExtCallResultQueryDesc;
import com.tormerel.functions.impl.querying.AbstractQuery;
import com.tormerel.functions.impl.querying.result.QueryResult;

import java.util.ArrayList;
import java.util.List;

public class ExtCallResultsHandler extends AbstractFeatureQueryController<GET_RESULTS_Client, AbstractQuery<QueryResult>> {
    
    private static final long SERIAL_VERSION = 8368669028811627455L;

    @Override
    protected boolean isExternal(GET_RESULTS_Client pContext) {
        // Boolean.TRUE.equals makes a null flag count as not external instead of throwing on
        // unboxing.
        return Boolean.TRUE.equals(pContext.isIsExtCall());
    }
    
    @Override
    protected SELECTION_Client getSelection(GET_RESULTS_Client pContext) {
        return pContext.getSELECTION();
    }
    
    @Override
    protected List<AbstractQuery<QueryResult>> buildQueries(GET_RESULTS_Client pContext) {
        List<AbstractQuery<QueryResult>> retVal = new ArrayList<AbstractQuery<QueryResult>>();
        retVal.add(new ExtCallResultQueryDesc(ExtCallHolder.getInstance()));
        return retVal;
    }
}

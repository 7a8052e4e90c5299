/*
 * Builds a GET_QUERYRESULT_Client from source and destination query-result ids plus a selection
 * built from all parameters in MODE_ALL.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_QUERYRESULT_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class QueryResultParser {

    private QueryResultParser() {
    }

    static GET_QUERYRESULT_Client parseQueryResult(final ParameterList parameters) {
        GET_QUERYRESULT_Client action = new GET_QUERYRESULT_Client();


        for (Parameter2 param : parameters) {
            // A repeated name overwrites the earlier value, so the last occurrence wins. The
            // selection builder below still receives the whole list, including these two ids.
            if ("id_queryresult_src".equals(param.getName())) {
                action.setId_Queryresult_Src(param.getValue());
            } else if ("id_queryresult_dst".equals(param.getName())) {
                action.setId_Queryresult_Dst(param.getValue());
            }
        }

        // fill the selection (may be null)
        action.setSELECTION(SelectionBuilder.buildSelection(parameters, SelectionMode.MODE_ALL));

        return action;
    }
}

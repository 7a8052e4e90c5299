/*
 * Builds a GET_RESULTSET_Client from a recordset id, a service id and a selection built from all
 * parameters in MODE_ALL.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_RESULTSET_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class ResultSetParser {

    private ResultSetParser() {
    }

    static GET_RESULTSET_Client parseResultSet(final ParameterList parameters) {
        GET_RESULTSET_Client action = new GET_RESULTSET_Client();

        for (Parameter2 param : parameters) {
            // Later duplicates overwrite earlier ones. The selection builder below receives the
            // whole list, including both id parameters.
            if ("recordset_id".equals(param.getName())) {
                action.setRecordset_Id(param.getValue());
            } else if ("service_id".equals(param.getName())) {
                action.setService_Id(param.getValue());
            }
        }

        action.setSELECTION(SelectionBuilder.buildSelection(parameters, SelectionMode.MODE_ALL));

        return action;
    }

}

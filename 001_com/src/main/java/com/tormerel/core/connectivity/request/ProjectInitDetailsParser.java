/*
 * Builds a GET_PROJECT_INIT_DETAILS_Client whose id comes from the request parameters. When no
 * "id" parameter is present, the action is still returned, with its id unset.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_PROJECT_INIT_DETAILS_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class ProjectInitDetailsParser {

    private ProjectInitDetailsParser() {
    }

    static GET_PROJECT_INIT_DETAILS_Client parseProjectInitDetails(ParameterList parameters) {
        GET_PROJECT_INIT_DETAILS_Client action = new GET_PROJECT_INIT_DETAILS_Client();

        /* only the first "id" parameter is used */
        for (Parameter2 param : parameters) {
            if ("id".equals(param.getName())) {
                action.setId(param.getValue());
                break;
            }
        }
        return action;
    }
}

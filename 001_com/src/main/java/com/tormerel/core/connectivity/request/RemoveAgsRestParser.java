/*
 * Builds a GET_REMOVE_AGSREST_Client carrying the map service id from the "id_mapservice"
 * parameter; all other parameters are ignored.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_REMOVE_AGSREST_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class RemoveAgsRestParser {

    private RemoveAgsRestParser() {
    }

    static GET_REMOVE_AGSREST_Client parseRemoveAgsRest(ParameterList parameters) {
        GET_REMOVE_AGSREST_Client action = new GET_REMOVE_AGSREST_Client();

        /* parse the parameters */
        for (Parameter2 param : parameters) {
            if ("id_mapservice".equals(param.getName())) {
                // Repeated id_mapservice parameters overwrite each other, so the last one wins;
                // with none, the id stays unset.
                action.setId_Mapservice(param.getValue());
            }
        }

        return action;
    }
}

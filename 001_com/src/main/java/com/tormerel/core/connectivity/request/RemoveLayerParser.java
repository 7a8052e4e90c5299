/*
 * Builds a GET_REMOVE_LAYER_Client from the request parameters; only the "id" parameter is read,
 * and it is stored as the Jsxid field.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_REMOVE_LAYER_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class RemoveLayerParser {

    private RemoveLayerParser() {
    }

    static GET_REMOVE_LAYER_Client parseRemoveLayer(ParameterList parameters) {
        GET_REMOVE_LAYER_Client action = new GET_REMOVE_LAYER_Client();

        /* parse the parameters */
        for (Parameter2 param : parameters) {
            if ("id".equals(param.getName())) {
                // With several "id" parameters the last one wins; with none, Jsxid stays unset.
                action.setJsxid(param.getValue());
            }
        }

        return action;
    }
}

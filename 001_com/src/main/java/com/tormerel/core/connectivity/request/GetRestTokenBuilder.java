/*
 * Creates a GET_REST_TOKEN_Client carrying only the id_mapservice parameter; other names are
 * ignored, a repeated id_mapservice keeps its last value, and with none present the bean is
 * returned with that id unset.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_REST_TOKEN_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class GetRestTokenBuilder {

    private GetRestTokenBuilder() {
    }

    static GET_REST_TOKEN_Client buildRestTokenClient(ParameterList parameterList) {
        GET_REST_TOKEN_Client restTokenClient = new GET_REST_TOKEN_Client();
        for (Parameter2 parameter : parameterList) {
            if ("id_mapservice".equals(parameter.getName())) {
                restTokenClient.setId_Mapservice(parameter.getValue());
            }
        }
        return restTokenClient;
    }

}

/*
 * Creates a SET_DEBUG_Client whose flag comes from debug_on; Boolean.valueOf turns anything other
 * than a case-insensitive "true" into false, and without debug_on the flag stays unset.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.SET_DEBUG_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class SetDebugBuilder {

    private SetDebugBuilder() {
    }

    static SET_DEBUG_Client buildSetDebug(ParameterList parameterList) {
        SET_DEBUG_Client debugClient = new SET_DEBUG_Client();
        for (Parameter2 parameter : parameterList) {
            if ("debug_on".equals(parameter.getName())) {
                debugClient.setDebug_On(Boolean.valueOf(parameter.getValue()));
            }
        }
        return debugClient;
    }

}

/*
 * Builds a close request for a GUI module from the first id parameter in the list.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.SET_GUIMODULE_CLOSE_Client;
import com.tormerel.core.connectivity.ParameterList;

import java.util.stream.StreamSupport;

public class SetGuimoduleCloseBuilder {

    private SetGuimoduleCloseBuilder() {
    }

    public static SET_GUIMODULE_CLOSE_Client buildSetGuimoduleClose(ParameterList parameterList) {
        // An empty list, as judged by ClientRequestParser.isEmpty, yields null, but a non-empty
        // list without id yields a bean with its id unset.
        if (ClientRequestParser.isEmpty(parameterList)) {
            return null;
        }
        SET_GUIMODULE_CLOSE_Client closeClient = new SET_GUIMODULE_CLOSE_Client();
        // findFirst means a repeated id keeps its first value.
        StreamSupport.stream(parameterList.spliterator(), false)
                .filter(parameter -> "id".equals(parameter.getName()))
                .findFirst()
                .ifPresent(parameter -> closeClient.setId(parameter.getValue()));
        return closeClient;
    }

}

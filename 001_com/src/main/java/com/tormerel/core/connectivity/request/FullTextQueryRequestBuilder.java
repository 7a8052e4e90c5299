/*
 * Maps parameters onto a full-text query request. value and subindex_id are set directly, and
 * every other parameter is passed to SubactionMapper. When no subaction results, the logging
 * context's action key is set to GET_RESULTS.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_QUERY_FULL_TEXT_Client;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.controller.LogKey;

public class FullTextQueryRequestBuilder {
    private FullTextQueryRequestBuilder() {
    }

    static GET_QUERY_FULL_TEXT_Client buildFullTextQueryRequest(final ParameterList parameters) {
        // A null list fails fast with IllegalArgumentException. An empty list yields a request
        // with no fields set from here and the action logged as GET_RESULTS.
        if (parameters == null) {
            throw new IllegalArgumentException("Parameters are missing");
        }

        final GET_QUERY_FULL_TEXT_Client request = new GET_QUERY_FULL_TEXT_Client();

        for (final Parameter2 parameter : parameters) {
            if (parameter.getName().equals("value")) {
                request.setValue(parameter.getValue());

            } else if (parameter.getName().equals("subindex_id")) {
                request.setSubindex_Id(parameter.getValue());

            } else {
                SubactionMapper.applyParameter(parameter, request);
            }
        }

        // Only the logging key changes here; the request is still returned without a subaction.
        if (request.getSubaction() == null) {
            LogKey.ACTION.put(EServerAction.GET_RESULTS.name());
        }

        return request;
    }
}

/*
 * Builds a GET_RESOURCES_Client from a resource type and an id. Every other parameter is passed on
 * to SubactionMapper.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_RESOURCES_Client;
import com.tormerel.comm.beans.wocomm_cs.Resource_Type_List;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class ResourcesParser {

    private ResourcesParser() {
    }

    static GET_RESOURCES_Client parseResources(ParameterList parameters) {
        GET_RESOURCES_Client action = new GET_RESOURCES_Client();

        for (Parameter2 param : parameters) {
            if ("type".equals(param.getName())) {
                // The raw value is handed unchanged to Resource_Type_List.valueOf, with no
                // trimming or case change.
                action.setType(Resource_Type_List.valueOf(param.getValue()));
            } else if ("id".equals(param.getName())) {
                action.setId(param.getValue());
            } else {
                // Unlike ProjectionParser, only parameters not matched as type or id reach the
                // mapper.
                SubactionMapper.applyParameter(param, action);
            }
        }

        return action;
    }
}

/*
 * Maps projection request parameters onto a GET_PROJECTION_Client. Two id fields are read by name,
 * every parameter is also offered to SubactionMapper, and the selection is then built from the
 * full list in geometry mode.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_PROJECTION_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class ProjectionParser {

    private ProjectionParser() {
    }

    static GET_PROJECTION_Client parseProjection(ParameterList parameters) {
        GET_PROJECTION_Client action = new GET_PROJECTION_Client();

        /* parse the parameters */
        for (Parameter2 param : parameters) {
            if ("id_projection".equals(param.getName())) {
                action.setId_Projection(param.getValue());
            } else if ("id_target_projections".equals(param.getName())) {
                action.setId_Target_Projections(param.getValue());
            }

            // Called for every parameter, including the two id parameters already handled above,
            // not only for unrecognised ones.
            SubactionMapper.applyParameter(param, action);
        }

        action.setSELECTION(SelectionBuilder.buildSelection(parameters, SelectionMode.MODE_GEOMETRY));

        return action;
    }
}

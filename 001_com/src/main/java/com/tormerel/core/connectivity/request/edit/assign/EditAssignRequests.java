/*
 * Builds an EDIT_ASSIGN_FEATURE_Client by copying four named parameters from a ParameterList onto
 * it: the source and target layer ids and the source and target object ids.
 */
package com.tormerel.core.connectivity.request.edit.assign;

import com.tormerel.comm.beans.wocomm_cs.EDIT_ASSIGN_FEATURE_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class EditAssignRequests {

    private EditAssignRequests() {
    }

    public static EDIT_ASSIGN_FEATURE_Client build(ParameterList parameterList) {
        EDIT_ASSIGN_FEATURE_Client result = new EDIT_ASSIGN_FEATURE_Client();

        // Names must match exactly, including case, and any other parameter is ignored. A name
        // that never appears leaves its field unset. A repeated name overwrites the earlier value,
        // so the last occurrence wins.
        for (Parameter2 parameter : parameterList) {
            if ("source_layerid".equals(parameter.getName()))
                result.setSource_Layerid(parameter.getValue());
            if ("source_objectid".equals(parameter.getName()))
                result.setSource_Objectid(parameter.getValue());
            if ("target_layerid".equals(parameter.getName()))
                result.setTarget_Layerid(parameter.getValue());
            if ("target_objectid".equals(parameter.getName()))
                result.setTarget_Objectid(parameter.getValue());
        }

        return result;
    }
}

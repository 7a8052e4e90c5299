/*
 * Builds an identify request for a custom tool, pairing the tool id with a geometry taken from the
 * geometry and type parameters, and fixing the subaction to the identify-results value.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GEOMETRY;
import com.tormerel.comm.beans.wocomm_cs.GET_CUSTOMTOOL_IDENTIFY_Client;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public final class CustomToolIdentifyBuilder {

    private CustomToolIdentifyBuilder() {
    }

    static GET_CUSTOMTOOL_IDENTIFY_Client buildCustomToolIdentify(ParameterList parameterList) {
        GET_CUSTOMTOOL_IDENTIFY_Client response = new GET_CUSTOMTOOL_IDENTIFY_Client();
        // A GEOMETRY is always attached, even when the list has no geometry or type parameters, in
        // which case its fields stay unset.
        GEOMETRY geometry = new GEOMETRY();
        for (Parameter2 parameter : parameterList) {
            if ("geometry".equals(parameter.getName())) {
                geometry.setGeometry(parameter.getValue());
            } else if ("type".equals(parameter.getName())) {
                geometry.setType(Geometry_Type_List.fromValue(parameter.getValue()));
            }
            if ("id_tool".equals(parameter.getName())) {
                response.setId_Tool(parameter.getValue());
            }
        }
        // The subaction is set after the loop, so no parameter can override it.
        response.setSubaction(Subaction_List.GET___RESULTS___IDENTIFY);
        response.setGEOMETRY(geometry);
        return response;
    }

}

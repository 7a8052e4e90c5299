/*
 * Builds a projection request from id_projection, x_field and y_field plus a full selection read
 * from the same list; repeated names keep their last value.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.SET_PROJECTION_GEODATA_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class SetProjectionGeodataBuilder {

    private SetProjectionGeodataBuilder() {
    }

    static SET_PROJECTION_GEODATA_Client buildSetProjectionGeodata(ParameterList parameterList) {
        SET_PROJECTION_GEODATA_Client client = new SET_PROJECTION_GEODATA_Client();
        for (Parameter2 parameter : parameterList) {
            if ("id_projection".equals(parameter.getName())) {
                client.setId_Projection(parameter.getValue());
            }
            if ("x_field".equals(parameter.getName())) {
                client.setX_Field(parameter.getValue());
            }
            if ("y_field".equals(parameter.getName())) {
                client.setY_Field(parameter.getValue());
            }
        }
        // The selection is set after the loop and is null when no selection fields are present, in
        // which case the request carries none.
        client.setSELECTION(SelectionBuilder.buildSelection(parameterList, SelectionMode.MODE_ALL));
        return client;
    }

}

/*
 * Wraps the center point and scale from CenterPointScaleBuilder.buildCenterPointScale in a
 * SET_INITLOCATION_Client, so the accepted names and the handling of "undefined" values are those
 * of that builder.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.SET_INITLOCATION_Client;
import com.tormerel.core.connectivity.ParameterList;

public class SetInitLocationBuilder {

    private SetInitLocationBuilder() {
    }

    static SET_INITLOCATION_Client buildSetInitLocation(ParameterList parameterList) {
        SET_INITLOCATION_Client client = new SET_INITLOCATION_Client();
        client.setCENTERPOINT_SCALE(CenterPointScaleBuilder.buildCenterPointScale(parameterList));
        return client;
    }

}

/*
 * Turns a parameter list into a GET_CUSTOM_CALL_Client: handler_id selects the handler, and every
 * other parameter is forwarded unchanged as a name/value property.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_CUSTOM_CALL_Client;
import com.tormerel.comm.beans.wocomm_cs.PROPERTY_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class CustomCallBuilder {

    private CustomCallBuilder() {
    }

    static GET_CUSTOM_CALL_Client buildCustomCall(ParameterList parameterList) {
        GET_CUSTOM_CALL_Client getCustomCall = new GET_CUSTOM_CALL_Client();
        for (Parameter2 parameter : parameterList) {
            if ("handler_id".equals(parameter.getName())) {
                getCustomCall.setHandler_Id(parameter.getValue());
            } else {
                PROPERTY_Client property = new PROPERTY_Client();
                property.setName(parameter.getName());
                property.setValue(parameter.getValue());
                getCustomCall.getPROPERTIES().add(property);
            }
        }
        return getCustomCall;
    }

}

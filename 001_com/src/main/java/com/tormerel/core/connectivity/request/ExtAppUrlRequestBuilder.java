/*
 * Builds an external-application URL request. The selection is derived from all parameters in
 * MODE_ALL, then extapp_id is copied, with the last occurrence winning if it repeats.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_EXTAPP_URL_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class ExtAppUrlRequestBuilder {
    private ExtAppUrlRequestBuilder() {
    }

    static GET_EXTAPP_URL_Client buildExtAppUrlRequest(final ParameterList parameters) {
        final GET_EXTAPP_URL_Client request = new GET_EXTAPP_URL_Client();
        request.setSELECTION(SelectionBuilder.buildSelection(parameters, SelectionMode.MODE_ALL));

        for (final Parameter2 parameter : parameters) {
            if ("extapp_id".equals(parameter.getName())) {
                // All other names are ignored by this loop.
                request.setExtapp_Id(parameter.getValue());
            }
        }
        return request;
    }
}

/*
 * Builds an EDIT_CANCEL_Client by handing every connectivity parameter to
 * RequestParameterFactory.applyParameters; no parameter is read here and nothing else is set on
 * the request.
 */
package com.tormerel.core.connectivity.request.edit.cancel;

import com.tormerel.comm.beans.wocomm_cs.EDIT_CANCEL_Client;
import com.tormerel.core.connectivity.ConnectivityParams;
import com.tormerel.core.connectivity.request.RequestParameterFactory;

public class EditCancelBuilder {
    private EditCancelBuilder() {
    }

    public static EDIT_CANCEL_Client createEditCancel(ConnectivityParams params) {
        EDIT_CANCEL_Client client = new EDIT_CANCEL_Client();
        RequestParameterFactory.applyParameters(params, client);
        return client;
    }
}

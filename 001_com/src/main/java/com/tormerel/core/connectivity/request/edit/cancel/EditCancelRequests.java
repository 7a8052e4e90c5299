/*
 * Builds an EDIT_CANCEL_Client whose fields are filled only by SubactionMapper.applyParameters;
 * nothing else in the parameter list is read here.
 */
package com.tormerel.core.connectivity.request.edit.cancel;

import com.tormerel.comm.beans.wocomm_cs.EDIT_CANCEL_Client;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.SubactionMapper;

public class EditCancelRequests {

    private EditCancelRequests() {
    }

    public static EDIT_CANCEL_Client build(ParameterList parameterList) {
        EDIT_CANCEL_Client result = new EDIT_CANCEL_Client();

        SubactionMapper.applyParameters(parameterList, result);

        return result;
    }
}

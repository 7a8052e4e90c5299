/*
 * Builds an EDIT_DELETE_FEATURE_Client by setting a selection built without a geometry type and
 * then applying the subactions from the same parameter list.
 */
package com.tormerel.core.connectivity.request.edit.delete;

import com.tormerel.comm.beans.wocomm_cs.EDIT_DELETE_FEATURE_Client;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.edit.EditSelectionRequests;

public class EditDeleteRequests {

    private EditDeleteRequests() {
    }

    public static EDIT_DELETE_FEATURE_Client delete(ParameterList parameterList) {
        EDIT_DELETE_FEATURE_Client result = new EDIT_DELETE_FEATURE_Client();

        result.setSELECTION(EditSelectionRequests.buildSelection(parameterList, null));
        EditSelectionRequests.applySubactions(parameterList, result);

        return result;
    }
}

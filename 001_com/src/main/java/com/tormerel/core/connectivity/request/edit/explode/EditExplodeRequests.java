/*
 * Builds an EDIT_EXPLODE_MP_FEATURE_Client. It sets a selection built with a null geometry type
 * and then applies the subactions, the same two steps the delete request uses.
 */
package com.tormerel.core.connectivity.request.edit.explode;

import com.tormerel.comm.beans.wocomm_cs.EDIT_EXPLODE_MP_FEATURE_Client;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.edit.EditSelectionRequests;

public class EditExplodeRequests {

    private EditExplodeRequests() {
    }

    public static EDIT_EXPLODE_MP_FEATURE_Client explodeMp(ParameterList parameterList) {
        EDIT_EXPLODE_MP_FEATURE_Client result = new EDIT_EXPLODE_MP_FEATURE_Client();

        result.setSELECTION(EditSelectionRequests.buildSelection(parameterList, null));
        EditSelectionRequests.applySubactions(parameterList, result);

        return result;
    }
}

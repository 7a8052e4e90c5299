/*
 * Builds an EDIT_CUT_MP_FEATURE_Client. Its selection is built with POLYGON as the geometry type,
 * and subactions from the same parameter list are then applied to it.
 */
package com.tormerel.core.connectivity.request.edit.cut;

import com.tormerel.comm.beans.wocomm_cs.EDIT_CUT_MP_FEATURE_Client;
import com.tormerel.comm.beans.wocomm_cs.Geometry_Type_List;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.edit.EditSelectionRequests;

public class EditCutRequests {

    private EditCutRequests() {
    }

    public static EDIT_CUT_MP_FEATURE_Client cutMp(ParameterList parameterList) {
        EDIT_CUT_MP_FEATURE_Client result = new EDIT_CUT_MP_FEATURE_Client();

        result.setSELECTION(EditSelectionRequests.buildSelection(parameterList, Geometry_Type_List.POLYGON));
        EditSelectionRequests.applySubactions(parameterList, result);

        return result;
    }
}

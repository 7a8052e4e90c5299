/*
 * Creates a SET_CLEARSELECTION_Client and hands all parameter handling to
 * SubactionMapper.applyParameters, so which parameters matter is decided there rather than here.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.SET_CLEARSELECTION_Client;
import com.tormerel.core.connectivity.ParameterList;

public class ClearSelectionBuilder {

    private ClearSelectionBuilder() {
    }

    static SET_CLEARSELECTION_Client buildClearSelection(ParameterList parameterList) {
        SET_CLEARSELECTION_Client clearSelection = new SET_CLEARSELECTION_Client();
        SubactionMapper.applyParameters(parameterList, clearSelection);
        return clearSelection;
    }

}

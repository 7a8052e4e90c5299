/*
 * Builds a SET_RASTERCHOICE_Client whose only content is the selection derived from all request
 * parameters in MODE_ALL; no parameter is read by name.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.SET_RASTERCHOICE_Client;
import com.tormerel.core.connectivity.ParameterList;

public class SetRasterChoiceParser {

    private SetRasterChoiceParser() {
    }

    static SET_RASTERCHOICE_Client parseSetRasterChoice(final ParameterList parameters) {
        SET_RASTERCHOICE_Client action = new SET_RASTERCHOICE_Client();

        // fill the selection (may be null)
        action.setSELECTION(SelectionBuilder.buildSelection(parameters, SelectionMode.MODE_ALL));

        return action;
    }
}

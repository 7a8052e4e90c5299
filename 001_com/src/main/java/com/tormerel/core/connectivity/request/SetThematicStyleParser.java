/*
 * Builds a SET_THEMATIC_STYLE_Client: first a selection from all parameters in MODE_ALL, then each
 * parameter is offered to SubactionMapper, with a fallback for the style id.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.SET_THEMATIC_STYLE_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class SetThematicStyleParser {

    private SetThematicStyleParser() {
    }

    static SET_THEMATIC_STYLE_Client parseSetThematicStyle(ParameterList parameters) {
        SET_THEMATIC_STYLE_Client action = new SET_THEMATIC_STYLE_Client();

        // fill the selection (may be null)
        action.setSELECTION(SelectionBuilder.buildSelection(parameters, SelectionMode.MODE_ALL));

        for (Parameter2 param : parameters) {
            // The mapper sees each parameter first. id_style is read only when the mapper reports
            // that it did not handle the parameter; a repeated id_style keeps the last value.
            boolean found = SubactionMapper.applyParameter(param, action);
            if (!found) {
                if ("id_style".equals(param.getName())) {
                    action.setId_Style(param.getValue());
                }
            }
        }
        return action;
    }
}

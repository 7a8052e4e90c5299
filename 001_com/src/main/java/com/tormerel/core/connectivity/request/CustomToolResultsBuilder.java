/*
 * Builds a custom-tool results request by reading one parameter list twice: SelectionBuilder
 * derives the selection with both fidset and geometry enabled, and the loop picks up id_tool.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_CUSTOMTOOL_RESULTS_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class CustomToolResultsBuilder {

    private CustomToolResultsBuilder() {
    }

    static GET_CUSTOMTOOL_RESULTS_Client buildCustomToolResults(ParameterList parameterList) {
        GET_CUSTOMTOOL_RESULTS_Client customToolResults = new GET_CUSTOMTOOL_RESULTS_Client();
        // The selection is null when the list carries no selection fields, and it is stored that
        // way.
        customToolResults.setSELECTION(SelectionBuilder.buildSelection(parameterList, SelectionMode.MODE_ALL));
        for (Parameter2 parameter : parameterList) {
            if ("id_tool".equals(parameter.getName())) {
                customToolResults.setId_Tool(parameter.getValue());
            }
        }
        return customToolResults;
    }

}

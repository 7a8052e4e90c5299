/*
 * Builds a display-results request by layering three readers over the same parameter list: a full
 * selection, the subaction from SubactionMapper, and a sorting block only for SORT. The order
 * matters because the sorting step reads the subaction that applyParameters has just set.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_DISPLAY_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.SELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.SORTING_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

public class DisplayResultsBuilder {

    private DisplayResultsBuilder() {
    }

    static GET_DISPLAY_RESULTS_Client buildDisplayResults(ParameterList parameterList) {
        GET_DISPLAY_RESULTS_Client displayResultsClient = new GET_DISPLAY_RESULTS_Client();
        SELECTION_Client selectionClient = SelectionBuilder.buildSelection(parameterList, SelectionMode.MODE_ALL);
        displayResultsClient.setSELECTION(selectionClient);
        SubactionMapper.applyParameters(parameterList, displayResultsClient);
        Subaction_List subaction = displayResultsClient.getSubaction();
        SORTING_Client sorting = null;
        // For any other subaction, including null, SORTING stays unset even if sort_column, is_asc
        // or recordset_id are present.
        if (subaction == Subaction_List.SORT) {
            sorting = new SORTING_Client();
            for (Parameter2 parameter : parameterList) {
                if ("sort_column".equals(parameter.getName())) {
                    sorting.setSort_Column(parameter.getValue());
                } else if ("is_asc".equals(parameter.getName())) {
                    // Boolean.valueOf yields true only for "true" ignoring case, so values such as
                    // "1" or "yes" give false.
                    sorting.setIs_Asc(Boolean.valueOf(parameter.getValue()));
                } else if ("recordset_id".equals(parameter.getName())) {
                    sorting.setRecordset_Id(parameter.getValue());
                }
            }
            displayResultsClient.setSORTING(sorting);
        }
        return displayResultsClient;
    }

}

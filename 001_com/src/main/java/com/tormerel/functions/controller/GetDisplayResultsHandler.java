/*
 * Serves display-result requests for two subactions and leaves the response untouched for any
 * other. SORT registers the request's selection and returns the record set sorted by the given id,
 * direction and column. BUFFER___BASE returns the stored buffer base records, converted for the
 * client by the view factory.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_DISPLAY_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SORTING_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.factory.ClientFactoryAccess;
import com.tormerel.functions.lookup.RecordSetManager;
import com.tormerel.functions.selection.LayerSelection;

public class GetDisplayResultsHandler extends AbstractRequestHandler implements ClientFactoryAccess {

    private static final long serialVersionUID = -7559635065678018492L;

    public GetDisplayResultsHandler() {
        super();
    }

    public void handleGetDisplayResults(GET_DISPLAY_RESULTS_Client request, RES_Client response) {
        RecordSetManager recordSetRegistry = RecordSetManager.getRecordSetList();
        Subaction_List subaction = request.getSubaction();
        // The selection is processed before sorting so the manager holds the client's current
        // selection when the record set is sorted.
        if (subaction == Subaction_List.SORT) {
            recordSetRegistry.processSelection(request.getSELECTION());
            SORTING_Client sortingRequest = request.getSORTING();
            response.setRESULTS(recordSetRegistry.sortRecordSet(sortingRequest.getRecordset_Id(),
                    sortingRequest.isIs_Asc(), sortingRequest.getSort_Column()));
        } else if (subaction == Subaction_List.BUFFER___BASE) {
            // Any exception while fetching or converting the base records becomes the
            // BUFFER_BASE_SELECTION_NOT_PRESENT user message instead of an error, and RESULTS
            // stays unset.
            try {
                LayerSelection results = recordSetRegistry.getBufferBaseRecords();
                response.setRESULTS(getClientFactory().getViewFactory().toClient(results));
            } catch (Exception ex) {
                StatusTracker.getInstanceFromSession().setUserMessage(
                        CLIENT_ERROR_CODE.BUFFER_BASE_SELECTION_NOT_PRESENT);
            }
        }
    }

    @Override
    public void process(Request request, RES_Client response) {
        handleGetDisplayResults((GET_DISPLAY_RESULTS_Client) request, response);
    }
}

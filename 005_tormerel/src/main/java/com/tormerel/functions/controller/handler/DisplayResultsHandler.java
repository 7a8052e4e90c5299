/*
 * Handles display requests on results already held in the client session, branching on the
 * subaction. SORT applies the client selection and returns the record set sorted by the requested
 * column and direction. UPDATE___SELECTION only applies the selection. BUFFER___BASE takes the
 * stored buffer base and builds results from it with the controller factory's results builder, and
 * any other subaction leaves pRESULT untouched.
 */
package com.tormerel.functions.controller.handler;

import com.tormerel.comm.beans.wocomm_cs.GET_DISPLAY_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SORTING_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.RequestContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.AbstractRequestController;
import com.tormerel.functions.controller.factory.ControllerFactoryAware;
import com.tormerel.functions.data.query.AbstractSelection;
import com.tormerel.functions.data.recordsets.ClientSessionHolder;
import com.tormerel.functions.data.recordsets.RecordSetSelectionManager;

public class DisplayResultsHandler extends AbstractRequestController implements ControllerFactoryAware {

    private static final long SERIAL_VERSION = -7559635065678018492L;

    public void handleDisplay(GET_DISPLAY_RESULTS_Client pContext, RES_Client pRESULT) {
        RecordSetSelectionManager sessionHolder = ClientSessionHolder.getInstance();
        Subaction_List action = pContext.getSubaction();
        if (action == Subaction_List.SORT) {
            // The selection is applied before sorting, so the sort runs on the session state that
            // the client sent.
            sessionHolder.applySelection(pContext.getSELECTION());
            SORTING_Client sort = pContext.getSORTING();
            RESULTS_Client results = sessionHolder.sortRecordSet(sort.getRecordset_Id(), sort.isIs_Asc(), sort.getSort_Column());
            pRESULT.setRESULTS(results);
        } else if (action == Subaction_List.UPDATE___SELECTION) {
            try {
                sessionHolder.applySelection(pContext.getSELECTION());
            } catch (UncheckedException x) {
                // Only OBJECT_NO_MORE_IN_CACHE is absorbed, and the pending user message is
                // cleared; any other code is rethrown.
                if (x.getCode() == CLIENT_ERROR_CODE.OBJECT_NO_MORE_IN_CACHE) {
                    ThrowableUtil.d(Logs.SELECTION, "Failed to update selection - probably was a Maptip result from FlexJs", x);
                    RequestContext.getInstanceFromSession().clearUserMessage();
                } else
                    throw x;
            }
        } else if (action == Subaction_List.BUFFER___BASE) {
            try {
                // Any exception here, including a missing buffer base, is logged and turned into
                // the BUFFER_BASE_SELECTION_NOT_PRESENT user message, and pRESULT then gets no
                // results.
                AbstractSelection selection = sessionHolder.takeBufferBase();
                pRESULT.setRESULTS(getControllerFactory().getResultsBuilder().createResults(selection));
            } catch (Exception er) {
                ErrorLogger.log(er);
                RequestContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.BUFFER_BASE_SELECTION_NOT_PRESENT);
            }
        }
    }

    @Override
    public void process(Request pContext, RES_Client pRESULT) {
        handleDisplay((GET_DISPLAY_RESULTS_Client)pContext, pRESULT);
    }
}

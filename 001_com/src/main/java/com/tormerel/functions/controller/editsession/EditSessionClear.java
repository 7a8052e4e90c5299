package com.tormerel.functions.controller.editsession;

import com.tormerel.comm.beans.wocomm_cs.CLEAREDIT_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SET_CLEAREDIT_Client;
import com.tormerel.functions.controller.AbstractRequestHandler;

/**
 * This class is used to provide a handler that clear the
 * edit session exists
 *
 */
public class EditSessionClear extends AbstractRequestHandler {
    /**
     * Clearing always passes true, so unlike an external cancel it also drops the edit context
     * values.
     */
    private static final long serialVersion = 6246523807924592293L;

    /**
     * ctor
     */
    public EditSessionClear() {
    }
    /**
     * This method clears the edit session the user currently has.
     * If no edit session exists for the user, then this command does nothing
     *
     * @param request the request to be processed
     * @param response the empty response object to be filled during the
     * processing
     */
    public void clearEdit(final SET_CLEAREDIT_Client request, final RES_Client response) {
        // discard the edit session, just like the cancel operation
        EditSessionCancel.discardEditSession(true);   

        // a SET_CLEAREDIT request requires no fill-in in the response body
        response.setCLEAREDIT(new CLEAREDIT_Client());
    }

    /**
     * call respective execute methods
     */
    @Override
    public void process(final Request request, final RES_Client response) {
        // The cast assumes this handler receives SET_CLEAREDIT requests only.
        clearEdit((SET_CLEAREDIT_Client) request, response);
    }

}

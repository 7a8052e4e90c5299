package com.tormerel.functions.controller.editsession;

import com.tormerel.comm.beans.wocomm_cs.EDIT_CANCEL_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.impl.editing.data.extent.ExternalEditSession;
import com.tormerel.functions.lookup.EditRecordManager;

/**
 * This class is used to provide a handler that cancels an active edit session
 * for
 * the requested user
 */
public class EditSessionCancel extends AbstractRequestHandler {

    private static final long serialVersion = 734406776546876659L;

    /**
     * ctor
     */
    public EditSessionCancel() {
    }

    /**
     * This method cancels the edit session the user currently has.
     * In case there is no edit session the method returns without any exception
     * thrown.
     *
     * @param request  the request to be processed
     * @param response the (empty) response object to be filled during the
     *                 processing
     */
    public void cancelEdit(final EDIT_CANCEL_Client request, final RES_Client response) {
        // only non-external requests also clear the edit context values
        discardEditSession(request.getSubaction() != Subaction_List.EXTERNAL);
    }

    /**
     * This method drops the current edit session and, if requested, clears the
     * edit context values.
     *
     * @param requestFromClient set to true to also clear the edit context values
     */
    static void discardEditSession(final boolean requestFromClient) {
        // Clearing the session runs first, so a cache miss there skips clearing the edit context
        // values as well.
        try {
            EditRecordManager.clearSession();

            // External requests leave the edit context values in place; only client requests drop
            // them.
            if (requestFromClient) {
                if (ExternalEditSession.getEditValues() != null) {
                    // get rid of the Edit Context values now
                    ExternalEditSession.clearEditValues();
                }
            }
        } catch (final UncheckedException ce) {
            // Only a session already gone from the cache is tolerated; every other failure still
            // reaches the caller.
            if (!ce.isCode(CLIENT_ERROR_CODE.OBJECT_NO_MORE_IN_CACHE)) {
                throw ce;
            }

            // A missing session is logged as a failover and the request then succeeds, so
            // cancelling twice does no harm.
            ThrowableUtil.create("Edit Session already removed", ce, LOG_ERROR_CODE.FAILOVER).log();
        }
    }

    /**
     * call respective execute methods
     */
    @Override
    public void process(final Request request, final RES_Client response) {
        // The cast holds only while this handler is registered for EDIT_CANCEL requests; any other
        // request type throws ClassCastException.
        cancelEdit((EDIT_CANCEL_Client) request, response);
    }
}

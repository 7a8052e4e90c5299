/*
 * Ends the current edit session on a cancel request. Stored edit values are also cleared unless
 * the subaction is `EXTERNAL`. The static `endEditSession` is shared with the clear-edit handler.
 * A session already gone from the cache is logged with a failover code instead of failing the
 * request.
 */
package com.tormerel.functions.controller.editing.cancel;

import com.tormerel.comm.beans.wocomm_cs.EDIT_CANCEL_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.controller.BaseRequestHandler;
import com.tormerel.functions.data.session.EditSessions;
import com.tormerel.functions.impl.editing.data.value.store.EditValuesFactory;

/**
 * ends the currently active edit session and removes all information about it
 * from the current session.
 *
 */
public class CancelEditHandler extends BaseRequestHandler {

    public void cancelEdit(EDIT_CANCEL_Client client, RES_Client response) {
        // An `EXTERNAL` cancel keeps the stored edit values and only discards the session.
        boolean includeValues = client.getSubaction() != Subaction_List.EXTERNAL;
        endEditSession(includeValues);
    }

    static void endEditSession(boolean clearValues) {
        try {
            EditSessions.discardCurrent();
            // Clears only when a value store currently exists.
            if (clearValues && (EditValuesFactory.current() != null)) {
                EditValuesFactory.clear();
            }
        } catch (UncheckedException e) {
            // The catch also covers failures from clearing values; only the "no more in cache"
            // code is logged and swallowed, and every other unchecked error propagates.
            if (e.isCode(CLIENT_ERROR_CODE.OBJECT_NO_MORE_IN_CACHE)) {
                ThrowableUtil.toUncheckedWithCode("Edit Session already removed", e, LOG_ERROR_CODE.FAILOVER).log();
            } else {
                throw e;
            }
        }
    }

    @Override
    public void process(Request client, RES_Client response) {
        cancelEdit((EDIT_CANCEL_Client) client, response);
    }
}

/*
 * Ends the current edit session in response to a cancel request. endEditSession removes the
 * session and, on success, clears the extent cache when one exists; SetClearEditAction also calls
 * it. If the session is already gone from the cache, the error is logged and ignored, and any
 * other error is rethrown.
 */
package com.tormerel.functions.controller.editsession;

import com.tormerel.comm.beans.wocomm_cs.EDIT_CANCEL_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.controller.AbstractRequestController;
import com.tormerel.functions.data.recordsets.EditSession;
import com.tormerel.functions.impl.editing.data.values.extent.ExtentCache;

/**
 * Edit cancel communication API controller.
 */
public class EditCancelAction extends AbstractRequestController {

	/**
	 * Generated serial version UID.
	 */
	private static final long serialVersionUID = 734406776546876659L;

	/**
	 * @param request The request.
	 * @param response The response (if required).
	 */
	public void cancel(EDIT_CANCEL_Client request, RES_Client response) {
		// An EXTERNAL subaction counts as unsuccessful, so the session is removed but the extent
		// cache is kept.
		boolean success = request.getSubaction() != Subaction_List.EXTERNAL;
		endEditSession(success);
	}

	static void endEditSession(boolean success) {
		try {
			EditSession.removeInstance();
			// The cache is cleared only after the session has been removed, and only when a
			// current cache exists.
			if (success && ExtentCache.getCurrent() != null)
				ExtentCache.clear();
		} catch (UncheckedException e) {
			// Only OBJECT_NO_MORE_IN_CACHE is tolerated, and it is logged with the FAILOVER code.
			if (e.isCode(CLIENT_ERROR_CODE.OBJECT_NO_MORE_IN_CACHE)) {
				// The edit session has already been removed; log this and ignore it.
				ThrowableUtil.createLogEntry("Edit Session already removed", e, LOG_ERROR_CODE.FAILOVER).log();
			} else
				throw e;
		}
	}

	@Override
	public void process(Request request, RES_Client response) {
		// The request is cast to EDIT_CANCEL_Client, so any other request type fails with a
		// ClassCastException.
		cancel((EDIT_CANCEL_Client) request, response);
	}

}

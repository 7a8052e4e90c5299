package com.tormerel.functions.controller.editsession;

import com.tormerel.comm.beans.wocomm_cs.CLEAREDIT_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SET_CLEAREDIT_Client;
import com.tormerel.functions.controller.AbstractRequestController;

/**
 * Edit setclearedit communication API controller.
 */
public class SetClearEditAction extends AbstractRequestController {

	/**
	 * Generated serial version UID.
	 */
	private static final long serialVersionUID = 6246523807924592293L;

	/**
	 * @param request The request.
	 * @param response The response.
	 */
	public void setClearEdit(SET_CLEAREDIT_Client request, RES_Client response) {
		// Clearing the edit always ends the session as successful, which also clears the extent
		// cache.
		EditCancelAction.endEditSession(/*success*/true);
		// An empty CLEAREDIT element acknowledges the request.
		response.setCLEAREDIT(new CLEAREDIT_Client());
	}

	@Override
	public void process(Request request, RES_Client response) {
		setClearEdit((SET_CLEAREDIT_Client) request, response);
	}

}

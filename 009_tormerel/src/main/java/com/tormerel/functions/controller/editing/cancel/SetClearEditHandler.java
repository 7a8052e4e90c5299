package com.tormerel.functions.controller.editing.cancel;

import com.tormerel.comm.beans.wocomm_cs.CLEAREDIT_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SET_CLEAREDIT_Client;
import com.tormerel.functions.controller.BaseRequestHandler;

/**
 * ends the currently active edit session and removes all information about it
 * from the current session.
 * 
 *
 */
public class SetClearEditHandler extends BaseRequestHandler {

	/**
	 * Unlike cancel, this always clears the stored edit values, then answers with an empty
	 * CLEAREDIT element.
	 */
	public void clearEdit(SET_CLEAREDIT_Client client, RES_Client response) {
		CancelEditHandler.endEditSession(true);
		response.setCLEAREDIT(new CLEAREDIT_Client());
	}

	@Override
	public void process(Request client, RES_Client response) {
		clearEdit((SET_CLEAREDIT_Client) client, response);
	}

}

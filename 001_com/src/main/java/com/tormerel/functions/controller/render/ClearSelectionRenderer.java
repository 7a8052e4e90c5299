/*
 * Renders a response by clearing every selection: it builds a clear request with the clear-all
 * subaction and lets ClearSelectionHandler apply it and fill the client response.
 */
package com.tormerel.functions.controller.render;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SET_CLEARSELECTION_Client;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.functions.controller.ClearSelectionHandler;

public class ClearSelectionRenderer implements Renderer {

	@Override
	public void render(final RES_Client client) {
		final SET_CLEARSELECTION_Client clearRequest = new SET_CLEARSELECTION_Client();
		clearRequest.setSubaction(Subaction_List.CLEAR___ALL);

		final ClearSelectionHandler clearSelectionHandler = new ClearSelectionHandler();
		clearSelectionHandler.clearSelection(clearRequest, client);
	}

}

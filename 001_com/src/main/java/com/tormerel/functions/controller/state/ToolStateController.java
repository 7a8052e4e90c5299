/*
 * Answers a tool-state request by putting a tool state into the response, built by MapStateBuilder
 * for core clients and by ToolStateBuilder for all others.
 */
package com.tormerel.functions.controller.state;

import com.tormerel.comm.beans.wocomm_cs.GET_TOOL_STATE_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.gui.queries.ToolStateBuilder;
import com.tormerel.gui5.selection.MapStateBuilder;

/**
 * Reports the current tool state to the client, built by the client-specific
 * tool state builder.
 */
public class ToolStateController extends AbstractRequestHandler {

	private static final long serialVersionUID = 1257098563078290806L;


	public void setToolState(GET_TOOL_STATE_Client xtoolState, RES_Client res) {
		if (ClientFacade.isCore()) {
			res.setTOOL_STATE(MapStateBuilder.buildToolState(true));
		} else {
			res.setTOOL_STATE(ToolStateBuilder.getToolState());
		}
	}


	@Override
	public void process(Request req, RES_Client res) {
		// Casts the request; any other request type fails with a ClassCastException.
		setToolState((GET_TOOL_STATE_Client)req, res);
	}
}

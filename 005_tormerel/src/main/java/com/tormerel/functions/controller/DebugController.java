package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SET_DEBUG_Client;
import com.tormerel.functions.impl.imaging.MapContext;

/**
 * {@link AbstractRequestController} for SET_DEBUG request.
 */
public class DebugController extends AbstractRequestController {
	
	private static final long serialVersionUID = 6275584540002717505L;
	
	public DebugController() {}
	
	/**
	 * Handles a SET_DEBUG request.
	 * 
	 * @param req incoming SET_DEBUG request
	 * @param res outgoing RES
	 */
	public void setDebug(SET_DEBUG_Client req, RES_Client res) {
		//set debug state on context
		MapContext.current().setDebugMode(req.isDebug_On());
	}

	@Override
	public void process(Request req, RES_Client res) {
		setDebug((SET_DEBUG_Client)req, res);
	}
}

/*
 * Builds a view result that pairs an XML view with a client message carrying only the session
 * context's identifier as its session id. newClientFor runs before the superclass constructor, so
 * it must be static.
 */
package com.tormerel.core.controller;

import com.tormerel.comm.beans.wocomm_cs.SYN_CS_Client;
import com.tormerel.core.modelandview.CsView;
import com.tormerel.core.modelandview.ViewResult;
import com.tormerel.core.modelandview.XmlView;
import com.tormerel.core.sessionmanagement.SessionContext;

public class SessionModelAndView extends ViewResult {
	public SessionModelAndView(SessionContext sessionContext) {
		super(new XmlView(), new CsView(newClientFor(sessionContext)));
	}

	private static SYN_CS_Client newClientFor(SessionContext sessionContext) {
		SYN_CS_Client result = new SYN_CS_Client();
		result.setSession_Id(sessionContext.getIdentifier());
		return result;
	}
}

/*
 * Serves a GUI component request: the first request held by the injected SYN_CS_Client must carry
 * a GET_GUICOMPONENT part, or an exception is thrown. That part takes over the outer request's
 * timeout. A property handler chosen for it then creates a ComponentRequest, which is bound to the
 * same client and executed, and its renderer is returned as a connectivity view.
 */
package com.tormerel.gui.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_GUICOMPONENT_Client;
import com.tormerel.comm.beans.wocomm_cs.REQ_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_CS_Client;
import com.tormerel.core.connectivity.ComponentRenderer;
import com.tormerel.core.controller.BaseController;
import com.tormerel.core.modelandview.ViewFactory;
import com.tormerel.core.modelandview.ViewResult;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.http.servlet.HttpResponseOperations;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.gui.ComponentRequest;
import com.tormerel.gui.handler.GuiPropertyHandler;

/**
 * Startpoint fuer Gerust Anfragen.
 */
public class GuiController extends BaseController {

	private final SYN_CS_Client synClient;

	public GuiController(SYN_CS_Client synClient) {
		this.synClient = synClient;
	}

	@Override
	public ViewResult processRequest(IHttpRequestWrapper request, HttpResponseOperations response) {
		final REQ_Client req = this.synClient.getREQS().get(0);
		// check gui request
		if (req.getGET_GUICOMPONENT() == null) {
			throw ThrowableUtil.create("invalid get gui request", null);
		}

		final GET_GUICOMPONENT_Client guiReq = req.getGET_GUICOMPONENT();
		// The timeout is copied before the handler is chosen, so handler lookup and execution both
		// see it.
		guiReq.setTimeout(req.getTimeout());
		final ComponentRenderer cr = buildResponse(guiReq);
		return ViewFactory.forConnectivity(cr);
	}

	private ComponentRenderer buildResponse(GET_GUICOMPONENT_Client guiReq) {
		return buildResponseWith(guiReq, GuiPropertyHandler.getHandler(guiReq));
	}

	/**
	 * The generic method captures the handler's self-bounded type P, so the handler from
	 * getHandler keeps one consistent type through createGui and execute.
	 */
	private <P extends GuiPropertyHandler<P>> ComponentRenderer buildResponseWith(GET_GUICOMPONENT_Client guiReq, GuiPropertyHandler<P> handler) {
		final ComponentRequest cr = handler.createGui(guiReq);
		// The client is set before execute runs.
		cr.setClient(this.synClient);
		return cr.execute(guiReq, handler);
	}
}

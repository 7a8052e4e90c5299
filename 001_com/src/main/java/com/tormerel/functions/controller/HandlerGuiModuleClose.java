/*
 * Turns a GUI module close request into a Spring application event. process reads the closing
 * module's id from the request and takes the session's current user, wraps both in ModuleCloseData
 * and publishes a GuiModuleCloseEvent; the response is left untouched.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SET_GUIMODULE_CLOSE_Client;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.authorization.users.User;
import com.tormerel.gui.eventandlistener.GuiModuleCloseEvent;
import com.tormerel.gui.eventandlistener.ModuleCloseData;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Component;

@Component
public class HandlerGuiModuleClose extends AbstractRequestHandler<SET_GUIMODULE_CLOSE_Client> {

	private static final long serialVersionUID = 7353579491875593319L;

	@Autowired 
	private ApplicationEventPublisher eventPublisher;
	
	@Override
	public void process(SET_GUIMODULE_CLOSE_Client req, RES_Client res) {
		// Spring delivers published events synchronously unless configured otherwise, so listeners
		// normally run before process returns.
		eventPublisher.publishEvent(new GuiModuleCloseEvent(this,
				new ModuleCloseData(currentUser(), closedModuleId(req))));
	}

	private static User currentUser() {
		return SessionUserResolver.getCurrentUser();
	}

	private static String closedModuleId(SET_GUIMODULE_CLOSE_Client req) {
		return req.getId();
	}
}

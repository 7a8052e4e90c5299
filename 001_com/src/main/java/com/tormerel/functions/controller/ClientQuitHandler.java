package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.CLIENTQUIT_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.application.UserManager;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;

/**
 * Handles the client quitting and ends the current subsession.
 */
public class ClientQuitHandler extends AbstractRequestHandler {

	private static final long serialVersionUID = -5322095534249291057L;

	@Override
	public void process(Request req, RES_Client res) {
		// The cast fails with ClassCastException if another request type reaches this handler.
		handleClientQuit((CLIENTQUIT_Client) req, res);
	}
	/**
	 * Waits briefly if user management is active, then ends the subsession.
	 * @param req the request client
	 * @param res the response client
	 */
	public void handleClientQuit(CLIENTQUIT_Client req, RES_Client res) {
		resolveUserMessage();
		endSubsession();
	}

	private static void resolveUserMessage() {
		try {
			if(UserManager.isUserManagementActive()) {
				// The pause of 500 ms happens only when user management is active and delays
				// ending the subsession.
				Thread.sleep(500);
			}
		} catch (InterruptedException e) {
			ignoreInterrupt(e);
			// The interrupt flag is restored so callers further up can still see the interruption.
			Thread.currentThread().interrupt();
		}
	}

	private static void ignoreInterrupt(InterruptedException e) {
		// ignore
	}
	
	private static void endSubsession() {
		// With no current subsession there is nothing to terminate, and quitting does nothing.
		if(Subsessions.getCurrentSession() != null) {
			Subsessions.getCurrentSession().invalidate();
		}
	}

}

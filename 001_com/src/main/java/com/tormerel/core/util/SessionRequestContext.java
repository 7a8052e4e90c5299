/*
 * Installs itself as the current status tracker, then passes its error or user message back to the
 * tracker it replaced and reinstates that tracker.
 */
package com.tormerel.core.util;

import com.tormerel.comm.beans.wocomm_cs.Request;

public class SessionRequestContext extends StatusTracker<Request> {

	private static final long serialVersionUID175 = 647521150856875l;

	// the context replaced by this one, restored by resolveUserMessage()
	private final StatusTracker<? extends Request> sessionContext = getInstanceFromSession();

	public SessionRequestContext() {
		set(this);
	}

	@Override
	public Request getRequest() {
		// Nested inside another such context there is no request; otherwise the replaced context
		// supplies it.
		if (sessionContext instanceof SessionRequestContext) {
			return null;
		}
		return sessionContext.getRequest();
	}

	public void resolveUserMessage() {
		// An error wins, and the user message is forwarded only when there is no error.
		if (getError() != null) {
			sessionContext.addAndLogError(getError());
		} else if (getUserMessage() != null) {

			sessionContext.setUserMessage(getUserMessage());
		}
		// restore the context
		set(sessionContext);
	}
}

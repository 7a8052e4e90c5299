/*
 * Creates a session registry for an incoming request and logs a description of it when debug
 * logging is on. Service requests get a single-entry session and all other requests a regular one,
 * both built from the request's session id and client info.
 */
package com.tormerel.core.sessionmanagement.websession;

import com.tormerel.core.client.ClientInfo;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.fts.session.ServiceRequest;
import com.tormerel.functions.impl.fts.session.SingleEntryWebSession;

import org.apache.log4j.Logger;

public class WebsessionFactory {
	private static final Logger logger = Logs.CONTROLLER;

	private WebsessionFactory() {
	}

	public static SessionRegistry create(IHttpRequestWrapper aRequest) {
		SessionRegistry newSession = newSession(aRequest);
		logCreated(newSession);
		return newSession;
	}

	private static SessionRegistry newSession(IHttpRequestWrapper aRequest) {
		if (aRequest instanceof ServiceRequest) {
			return new SingleEntryWebSession(aRequest.getWebsessionId(), ClientInfo.fromRequest(aRequest));
		}
		return new WebsessionImpl(aRequest.getWebsessionId(), ClientInfo.fromRequest(aRequest));
	}

	private static void logCreated(SessionRegistry aSession) {
		// The guard avoids building the formatter description when debug is off.
		if (logger.isDebugEnabled()) {
			logger.debug("websession created: " + new WebsessionFormatter(aSession).describe());
		}
	}
}

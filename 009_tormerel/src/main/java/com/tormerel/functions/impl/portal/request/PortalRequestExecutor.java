package com.tormerel.functions.impl.portal.request;

import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.impl.portal.api.PortalResponse;

import java.util.function.Function;

/**
 * Runs a portal function (a request of the sharing REST API) in one portal context.
 */
public class PortalRequestExecutor {

	private final PortalContext context;

	public PortalRequestExecutor(final PortalContext context) {
		this.context = context;
	}

	/**
	 * @param function the portal function, e.g. one of the functions registry
	 * @return the reply of the portal
	 */
	public PortalResponse execute(final Function<PortalContext, PortalResponse> function) {
		// The guard saves building the message text when debug logging is off.
		if (Logs.CONTROLLER.isDebugEnabled()) {
			Logs.CONTROLLER.debug("portal request on " + context.getPortalUrl());
		}
		// Runs in the caller's thread with this executor's context; exceptions of the function
		// pass through unchanged.
		return function.apply(context);
	}
}

/*
 * Decides whether a failed REST operation should lead to a restart: yes when the application
 * server reports it was stopped after becoming ready, or when the exception's cause is an
 * interruption.
 */
package com.tormerel.core.application.restart;

import com.tormerel.core.application.ApplicationServer;
import com.tormerel.functions.geoserver.agsrest.operation.exception.RestException;

public class RestartGuard {
	private RestartGuard() {
		// hide constructor
	}

	public static boolean shouldRestart(RestException exception) {

		return ApplicationServer.getInstance2().wasStoppedAfterReady()
				|| isInterruption(exception);
	}

	private static boolean isInterruption(RestException exception) {
		return exception.getCause() instanceof InterruptedException
				|| exception.getCause() instanceof ThreadDeath;
	}
}

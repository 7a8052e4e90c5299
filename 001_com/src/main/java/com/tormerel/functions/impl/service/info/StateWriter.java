/*
 * Writes error_message and error_code to describe why a service is unusable. Without capability
 * settings, the stored error and status are reported directly. Otherwise writeStateDetails checks
 * availability, may retry initialization once to obtain an error, and writes only if the service
 * is still unavailable. Messages come from the session bundle, and service names come from
 * NameWriter.
 */
package com.tormerel.functions.impl.service.info;

import com.tormerel.comm.util.ECodeAGSRest;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.connectivity.ErrorReport;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceMetadata;
import com.tormerel.functions.geoserver.ServiceStatus;
import com.tormerel.functions.geoserver.agsrest.TokenServiceConnection;
import com.tormerel.functions.geoserver.agsrest.token.TokenStatus;
import com.tormerel.functions.geoserver.bing.BingCacheKey;

import java.io.IOException;

import org.apache.commons.lang3.StringEscapeUtils;

class StateWriter extends AbstractElementWriter {

	StateWriter(final GisService<?> service) {
		super(service);
	}

	@Override
	public void write(final AnyElement subNodeElement) {
		log("State...");
		if (this.service.getCapability() == null) {
			writeError(this.service.getError(), this.service.getRequestBuilder(), subNodeElement);
		} else {
			writeStateDetails(subNodeElement);
		}
	}

	private void writeStateDetails(final AnyElement subNodeElement) {
		UncheckedException initError = null;
		final ServiceStatus state = this.service.getRequestBuilder();
		if (!state.isAvailable()) {
			// For the not-initialized and not-alive states the stored error is not read, so
			// writeError gets null and produces the state message; a missing error here only
			// triggers a logged warning.
			if (state == ServiceStatus.NOT_INITIALIZED || state == ServiceStatus.NOT_ALIVE) {
				if (this.service.getError() == null) {
					Logs.GEOSERVER.warn(String.format("Service %s is %s, but the instance contains no init error; this is wrong!", this.service.getIdentifier(), state.toString()));
				}
			} else {
				initError= this.service.getError();
				// Any other unavailable state uses the stored error; if there is none and the
				// service is retryable, it retries once, and an exception from the retry is logged
				// and reported as the error.
				if (initError == null && this.service.isRetryable()) {
					try {
						this.service.retryInit();
						initError = this.service.getError();
					} catch (final UncheckedException ex) {
						// put to the log
						ex.log();
						initError = ex;
					}
				}
			}
		}

		// Availability is read again because the retry may have succeeded, in which case nothing
		// is written.
		if (!this.service.getRequestBuilder().isAvailable()) {
			if (this.service.getCapability() instanceof BingCacheKey) {
				// Bing entries in error state get a distinct id
				subNodeElement.setAttribute("jsxid", "syn_error_" + subNodeElement.getAttribute("jsxid"));
			}

			writeError(initError, state, subNodeElement);
		}
	}

	private void writeError(final UncheckedException error, final ServiceStatus state, final AnyElement subNodeElement) {
		String errorMessage = null;
		final String errorCode;
		// Without an error the code stays empty and the message depends on the state: an
		// initializing text, a missing-service or not-authorized text for not alive, and empty for
		// any other state.
		if (error == null) {
			errorCode = "";
			if (state == ServiceStatus.NOT_INITIALIZED) {
				errorMessage = Messages.getInstance().getSessionMessage("MAPSERVICES.STATE.INITIALIZING");
			} else if (state == ServiceStatus.NOT_ALIVE) {
				if (this.service instanceof ServiceMetadata) {
					errorMessage = Messages.getInstance().getSessionMessage("SERVER.FATAL.MISSING_GP_SERVICE", serviceNameValue());
				} else if (this.service instanceof TokenServiceConnection && ((TokenServiceConnection) this.service).getTokenStatus() == TokenStatus.REQUIRED) {
					subNodeElement.setAttribute("not_authorized", "true");
					errorMessage = Messages.getInstance().getSessionMessage("MAPSERVICES.STATE.NOT_AUTHORIZED");
				}

				// Not-alive services that are neither metadata nor token-required fall back to the
				// missing map service message.
				if (errorMessage == null) {
					errorMessage = Messages.getInstance().getSessionMessage("SERVER.FATAL.MISSING_MAP_SERVICE", serviceNameValue());
				}
			} else {
				errorMessage = "";
			}
		} else {
			String initMessage;
			final Throwable cause = error.getCause();
			// With an error, an IOException cause is described and XML-escaped, admin messages
			// matching the not-found or timeout codes become missing-service texts, and anything
			// else uses ErrorReport's admin message; the error id becomes the code.
			if (cause instanceof IOException) {
				initMessage = StringEscapeUtils.escapeXml10(ThrowableUtil.describe(cause));
			} else if (ECodeAGSRest.SERVICE_NOT_FOUND_OR_RUNNING.isPossible(error.getAdminMessage()) || ECodeAGSRest.SERVICE_REQUEST_TIMEOUT.isPossible(error.getAdminMessage())) {
				if (this.service instanceof ServiceMetadata) {
					initMessage = Messages.getInstance().getSessionMessage("SERVER.FATAL.MISSING_GP_SERVICE", serviceNameValue());
				} else {
					initMessage = Messages.getInstance().getSessionMessage("SERVER.FATAL.MISSING_MAP_SERVICE", serviceNameValue());
				}

			} else {
				initMessage = ErrorReport.getAdminMessage(error);
			}
			errorCode = error.getId();
			errorMessage = initMessage;
		}

		subNodeElement.setAttribute("error_message", errorMessage);
		subNodeElement.setAttribute("error_code", errorCode);
	}

	private String serviceNameValue() {
		return new NameWriter(this.service).nameValue();
	}
}

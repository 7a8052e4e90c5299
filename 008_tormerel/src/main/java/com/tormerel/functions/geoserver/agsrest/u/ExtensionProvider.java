/*
 * Decides once, at construction, which ArcGIS map service backs one SOE functionality for a
 * project. It takes the specifically configured service if its SOE core is enabled, otherwise the
 * replacement from the optional global pair, otherwise none. When the specific service is not
 * usable, the constructor also builds an unchecked exception whose message explains why and what
 * replaces it. Callers read the choice through getService or getResolvedService. Those calls write
 * the explanation to the config log the first time and only a debug line afterwards.
 */
package com.tormerel.functions.geoserver.agsrest.u;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapDescriptionParams;
import com.tormerel.functions.geoserver.agsrest.map.AgsMapServiceParams;
import com.tormerel.functions.geoserver.agsrest.map.ServiceAddress;
import com.tormerel.functions.geoserver.ext.soe.SoeExtension;

import java.util.Optional;

import org.apache.commons.lang3.tuple.Pair;

/**
 * instances of this class delegating access to services configured specific for one functionality - if none is usable, a
 * different service may be provided as replacement
 */
public class ExtensionProvider implements SoeServiceProvider<SoeExtension> {

	private final SoeFunctionality functionality;
	private final String projectName;
	private final AgsMapServiceParams service;
	private final UncheckedException failure;
	/**
	 * Starts true when the specific service is usable, since there is then no failure to report;
	 * otherwise false until logProblem runs.
	 */
	private boolean reported;

	public ExtensionProvider(SoeFunctionality functionality, AgsMapServiceParams specific,
	    Optional<Pair<AgsMapServiceParams, SoeFunctionality>> global, String projectName) {
		this.functionality = functionality;
		this.projectName = projectName;

		// The core check runs only for a non-null specific service, and any exception it throws
		// counts as not enabled (see isCoreEnabled below).
		if (specific != null && isCoreEnabled(specific, functionality, projectName)) {
			this.service = specific;
			this.failure = null;
			this.reported = true;

		} else {
			StringBuilder failureMessage = new StringBuilder();

			if (specific != null) {
				var serviceURL = new ServiceAddress(specific).resolve().getServiceURL();

				if (functionality == SoeFunctionality.GLOBAL) {
					failureMessage.append(
					    "ignoring global output service (project: " + projectName + ", functionality: " + functionality
					        + ", service: " + serviceURL
					        + ") due to unavailable WebOffice Server Object Extension (SOE) capability!");
				} else {
					failureMessage.append("ignoring specifically configured service (project: " + projectName
					    + ", functionality: " + functionality + ", service: " + serviceURL
					    + ") due to unavailable WebOffice Server Object Extension (SOE) capability. when explicitly configuring that service, please ensure that the service is running and has a valid WebOffice Server Object Extension (SOE) configured!");
				}

				// Reached only after the core check failed. An enabled gateway points to a
				// half-finished SOE setup, so the message adds the gateway operation URL for the
				// user to open; otherwise it says the SOE is not activated or the service is down.
				if (isGatewayEnabled(specific, functionality, projectName)) {
					failureMessage.append("\n");
					failureMessage.append("it appears that an unsuccessful attempt to configure the WebOffice Server Object Extension (SOE) was made since the SOE is activated but not fully enabled. please copy the link below to your browser for a quick analysis:");
					failureMessage.append("\n");
					failureMessage.append("\n");
					failureMessage.append(new ServiceAddress(specific).resolve().getOperationURL("exts/SynSOEGateway"));
					failureMessage.append("\n");
				} else {
					failureMessage.append("\n");
					failureMessage.append("the WebOffice Server Object Extension (SOE) is not activated on the service or the service is not running. please refer to the WebOffice Documentation on how to activate and configure the WebOffice Server Object Extension (SOE)");
				}
			} else {
				failureMessage.append("no extension service available (project: " + projectName + ", functionality: "
				    + functionality + ") due to missing configuration!");
			}

			failureMessage.append("\n");

			// The replacement is taken whenever a global pair is present, even when the failing
			// functionality is GLOBAL itself. Without one the service stays null and getService
			// will return null.
			if (global.isPresent()) {
				failureMessage.append("\n");
				this.service = global.get().getLeft();
				failureMessage.append("another service config which can provide full functionality ("
				    + new ServiceAddress(this.service).resolve().getServiceURL()
				    + ", originally configured for functionality: " + global.get().getRight()
				    + ") will be used as replacement.");
			} else if (functionality == SoeFunctionality.GLOBAL) {
				failureMessage.append("\n");
				failureMessage.append("a variety of functionalities throughout the entire project will be disabled!");
				this.service = null;
			} else {
				failureMessage.append("\n");
				failureMessage.append(
				    "no global extension service was provided to be used as replacement therefore the requested functionality ("
				        + functionality + ") will be disabled!");
				this.service = null;
			}

			// The exception is only created here, not thrown. It is handed out by getFailure, and
			// its message and id are what the log methods print.
			this.failure = ThrowableUtil.createUnchecked(failureMessage.toString());
			this.reported = false;
		}
	}

	/**
	 * Exceptions from the check are logged as errors and turned into false, so a broken
	 * configuration leads to the fallback path instead of aborting construction.
	 */
	private static boolean isCoreEnabled(AgsMapServiceParams service, SoeFunctionality functionality, String projectName) {
		try {
			return SoeInstallChecker.isCoreEnabled(service);
		} catch (Exception e) {
			ThrowableUtil.logError(Logs.CONFIG,
			    "Checking whether the service configured for functionality '" + functionality + "' (project: "
			        + projectName + ") has the WebOffice Server Object Extension (SOE) core enabled failed - the service configuration is likely invalid (e.g. wrong service type): "
			        + e.getMessage(),
			    e);
			return false;
		}
	}

	private static boolean isGatewayEnabled(AgsMapServiceParams service, SoeFunctionality functionality,
	    String projectName) {
		try {
			return SoeGatewayChecker.isGatewayEnabled(service);
		} catch (Exception e) {
			ThrowableUtil.logError(Logs.CONFIG,
			    "Checking whether the service configured for functionality '" + functionality + "' (project: "
			        + projectName + ") has the WebOffice Server Object Extension (SOE) gateway enabled failed: "
			        + e.getMessage(),
			    e);
			return false;
		}
	}

	/**
	 * @return MAY be <code>null</code>
	 */
	@Override
	public UncheckedException getFailure() {
		return failure;
	}

	/**
	 * MUST always return a non-<code>null</code> value!
	 */
	@Override
	public SoeFunctionality getFunctionality() {
		return functionality;
	}

	/**
	 * @return MAY be <code>null</code> in case of a failure
	 */
	public AgsMapServiceParams getService() {
		if (failure != null) {
			logFailure();
		}
		return service;
	}

	/**
	 * The first call logs the whole message. Later calls only reach logDebugFailure, because
	 * logProblem sets reported to true.
	 */
	private void logFailure() {
		if (reported == false) {
			logProblem();
		} else {
			logDebugFailure();
		}
	}

	private void logProblem() {
		// With a replacement in place the functionality still works, so the message is a warning;
		// with no service at all it is an error.
		if (service != null) {
			Logs.CONFIG.warn(
			    "a problem occurred trying to provide WebOffice Server Object Extension (SOE) based functionality (project: "
			        + projectName + ", functionality: " + functionality + "): " + failure.getMessage());
		} else {
			Logs.CONFIG.error(
			    "failed to provide WebOffice Server Object Extension (SOE) based functionality (project: " + projectName
			        + ", functionality: " + functionality + "): " + failure.getMessage());
		}
		this.reported = true;
	}

	/**
	 * this method assumes that the problem has already been reported through {@link #logProblem()}. so it just issues nothing
	 * more than a debug statement noting that we have recurring failure to provide the requested functionality.
	 */
	private void logDebugFailure() {
		// Nothing is logged on repeats when a replacement is used. With no service, each later
		// getService call adds a debug line carrying the exception id.
		if (service == null) {
			if (Logs.CONFIG.isDebugEnabled()) {
				ThrowableUtil
				    .logDebug(Logs.CONFIG,
				        "failed to provide WebOffice Server Object Extension (SOE) based functionality (project: "
				            + projectName + ", functionality: " + functionality + ", errorID: " + failure.getId() + ")",
				        null);
			}
		}
	}

	@Override
	public MapDescriptionParams getResolvedService() {
		// Delegates to getService, so reading the resolved service also triggers the failure
		// logging.
		return getService();
	}
}

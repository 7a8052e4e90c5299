/*
 * Decides which SOE-capable service backs one functionality, and keeps an explanation when the
 * configured service can't be used. The constructor keeps the given service when its SOE core
 * check passes. Otherwise it builds a multi-line message, switches to the replacement candidate if
 * one was passed or to null, and wraps the message as the error. getAvailableService, which
 * getService delegates to, returns the chosen service and logs the error lazily on its first call,
 * so construction itself writes no log.
 */
package com.tormerel.functions.geoserver.agsrest.soe;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceEndpoint;
import com.tormerel.functions.geoserver.entity.LocalServiceType;

import java.util.Optional;

import org.apache.commons.lang3.tuple.Pair;

public class ExtensionServiceResult implements ExtensionResult<LocalServiceType> {

    private final Functionality functionality;
    private final String projectName;

    private final AbstractRestLayer service;
    private final UncheckedException error;

    /**
     * False only while an error exists that has not been logged yet; the success path sets it to
     * true, so getAvailableService never logs there.
     */
    private boolean errorReported;

    /**
     * ExtensionResult constructor encapsulates the possible results regarding which service and why based on the
     * provided arguments.
     *
     * @param functionality           specific functionality the service is configured for
     * @param service                 the service to be checked
     * @param availableExtensionService optionally provided map service with functioning SOE
     */
    public ExtensionServiceResult(Functionality functionality, AbstractRestLayer service, Optional<Pair<AbstractRestLayer, Functionality>> availableExtensionService, String projectName) {
        this.functionality = functionality;
        this.projectName = projectName;
        // A null service skips the SOE check because of the short-circuit and goes straight to the
        // missing configuration message.
        if (service != null && SoeCoreSupport.isSoeCoreEnabled(service)) {
            this.service = service;
            this.error = null;
            this.errorReported = true;
        } else {
            final StringBuilder b = new StringBuilder();
            if (service != null) {
                final String serviceUrl = new MapServiceEndpoint(service).getEndpoint().getServiceURL();
                if (functionality == Functionality.GLOBAL) {
                    b.append("ignoring global output service (project: " + projectName+ ", functionality: " + functionality + ", service: " + serviceUrl + ") due to unavailable Synergis Server Object Extension (SOE) capability!");
                } else {
                    b.append("ignoring specifically configured service (project: " + projectName+ ", functionality: " + functionality + ", service: " + serviceUrl + ") due to unavailable Synergis Server Object Extension (SOE) capability. when explicitly configuring that service, please ensure that the service is running and has a valid Synergis Server Object Extension (SOE) configured!");
                }
                // The gateway check only chooses the hint. A gateway without the core capability
                // points to an unfinished setup, and the message then includes the gateway
                // operation URL; otherwise the message says the SOE is not activated or the
                // service is down.
                if (SoeGatewaySupport.isGatewayEnabled(service)) {
                    b.append("\n");
                    b.append("it appears that an unsucessful attempt to configure the Synergis Server Object Extension (SOE) was made since the SOE is activated but not fully enabled. please copy the link below to your browser for a quick analysis:");
                    b.append("\n");
                    b.append("\n");
                    b.append(new MapServiceEndpoint(service).getEndpoint().getOperationURL("exts/SynSOEGateway"));
                    b.append("\n");
                } else {
                    b.append("\n");
                    b.append("the Synergis Server Object Extension (SOE) is not activated on the service or the service is not running. please refer to the WebOffice Documentation on how to activate and configure the Synergis Server Object Extension (SOE)");
                }
            } else {
                b.append("no extension service available (project: " + projectName+ ", functionality: " + functionality + ") due to missing configuration!");
            }
            b.append("\n");
            // Example: for TOOL_PRINT whose service fails the check, with a replacement present,
            // service ends up as the replacement and error is non-null, so callers get a working
            // service but the message is still logged once.
            if (availableExtensionService.isPresent()) {
                b.append("\n");
                this.service = availableExtensionService.get().getLeft();
                final String serviceUrl = new MapServiceEndpoint(this.service).getEndpoint().getServiceURL();
                b.append("another service config which can provide full functionality (" + serviceUrl +", originally configured for functionality: " + availableExtensionService.get().getRight() + ") will be used as replacement.");
            } else {
                // Without a replacement the service is null in both branches, and only the wording
                // differs between GLOBAL and a specific functionality.
                if (functionality == Functionality.GLOBAL) {
                    b.append("\n");
                    b.append("a variety of functionalities throughout the entire project will be disabled!");
                    this.service = null;
                } else {
                    b.append("\n");
                    b.append("no global extension service was provided to be used as replacement therefore the requested functionality (" + functionality + ") will be disabled!");
                    this.service = null;
                }
            }
            this.error = ThrowableUtil.create(b.toString());
            this.errorReported= false;

        }
    }

    @Override
    public UncheckedException getError() {
        return error;
    }

    @Override
    public Functionality getFunctionality() {
        return functionality;
    }

    /**
     * Logs at warning level when a replacement was chosen and at error level when none exists, and
     * does this once per instance. Later calls with no service log only an info line carrying the
     * error id, so each access to a missing service leaves a trace without repeating the full
     * message.
     */
    public AbstractRestLayer getAvailableService() {
        if (error != null) {
            if (!errorReported) {
                if (service != null) {
                    ThrowableUtil.logWarning(Logs.CONFIG, "a problem occured trying to provide Synergis Server Object Extension (SOE) based functionality (project: " + projectName+ ", functionality: " + functionality + ")", error);
                } else {
                    ThrowableUtil.logError(Logs.CONFIG, "failed to provide Synergis Server Object Extension (SOE) based functionality (project: " + projectName+ ", functionality: " + functionality + ")", error);
                }
                this.errorReported = true;
            } else {
                if (service == null) {
                    ThrowableUtil.logInfo(Logs.CONFIG, "failed to provide Synergis Server Object Extension (SOE) based functionality (project: " + projectName+ ", functionality: " + functionality + ", errorID: " + error.getId() + ")", null);
                }
            }
        }
        return service;
    }

    @Override
    public ServiceSource getService() {
        return getAvailableService();
    }

}

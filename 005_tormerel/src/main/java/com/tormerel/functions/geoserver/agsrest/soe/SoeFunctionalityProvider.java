/*
 * Chooses, once in the constructor, which map service backs one SOE-based functionality, and keeps
 * the outcome. If the configured service has the SOE core, it is used and there is no error.
 * Otherwise the constructor builds a multi-line diagnostic, takes the replacement service if one
 * is given or null if not, and stores the diagnostic as an exception. resolveService, and
 * getService which delegates to it, return that service and log the stored error lazily. The only
 * mutable state is errorLogged, which separates the first full log from later calls.
 */
package com.tormerel.functions.geoserver.agsrest.soe;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.agsrest.map.AbstractMapService;
import com.tormerel.functions.geoserver.agsrest.map.MapServerEndpointService;
import com.tormerel.functions.geoserver.servicekind.ServiceKinds;

import java.util.Optional;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Provider for a functionality that relies on the Synergis Server Object Extension (SOE).
 * <p>
 * This provider takes care of handling errors due to a missing or misconfigured SOE in the service that has
 * been selected for the requested functionality, falling back to a replacement service when one is given.
 *
 * @see ExtensionProvider
 */
public class SoeFunctionalityProvider implements ExtensionProvider<ServiceKinds.PlainKind> {

    private final Functionality functionality;
    private final String projectName;
    private final AbstractMapService service;
    /**
     * Null exactly when the configured service was accepted.
     */
    private final UncheckedException error;
    /**
     * False only while a stored error has not yet been logged in full.
     */
    private boolean errorLogged;

    public SoeFunctionalityProvider(Functionality functionality, AbstractMapService configured,
                                    Optional<Pair<AbstractMapService, Functionality>> replacement,
                                    String projectName) {
        this.functionality = functionality;
        this.projectName = projectName;
        // A null configured service skips the SOE check and gets the missing-configuration
        // message.
        if (configured != null && SoeCoreSupport.isSoeCoreAvailable(configured)) {
            service = configured;
            error = null;
            errorLogged = true;
        } else {
            StringBuilder sb = new StringBuilder();
            if (configured != null) {
                // The service URL is computed only to name the rejected service in the message.
                String serviceURL = new MapServerEndpointService(configured).createEndpoint().getServiceURL();
                // The GLOBAL functionality gets a shorter message. Any other functionality was
                // explicitly configured, so its message also asks that the service be running and
                // have a valid SOE.
                if (functionality == Functionality.GLOBAL) {
                    sb.append("ignoring global output service (project: ")
                            .append(projectName)
                            .append(", functionality: ")
                            .append(functionality)
                            .append(", service: ")
                            .append(serviceURL)
                            .append(") due to unavailable Synergis Server Object Extension (SOE) capability!");

                } else {
                    sb.append("ignoring specifically configured service (project: ")
                            .append(projectName)
                            .append(", functionality: ")
                            .append(functionality)
                            .append(", service: ")
                            .append(serviceURL)
                            .append(") due to unavailable Synergis Server Object Extension (SOE) capability.")
                            .append(" when explicitly configuring that service, please ensure that the service is running and has a valid Synergis Server Object Extension (SOE) configured!");
                }
                // If the gateway kind is present but the core is not, the message treats the SOE
                // as activated but not fully enabled. It then includes the gateway operation URL
                // for a quick analysis.
                if (SoeGatewaySupport.isSoeGatewayAvailable(configured)) {
                    sb.append("\n")
                            .append("it appears that an unsucessful attempt to configure the Synergis Server Object Extension (SOE) was made")
                            .append(" since the SOE is activated but not fully enabled.")
                            .append(" please copy the link below to your browser for a quick analysis:")
                            .append("\n")
                            .append("\n")
                            .append(new MapServerEndpointService(configured).createEndpoint().getOperationURL("exts/SynSOEGateway"))
                            .append("\n");
                } else {
                    sb.append("\n")
                            .append("the Synergis Server Object Extension (SOE) is not activated on the service or the service is not running. please refer to the WebOffice Documentation on how to activate and configure the Synergis Server Object Extension (SOE)");
                }
            } else {
                sb.append("no extension service available (project: ")
                        .append(projectName)
                        .append(", functionality: ")
                        .append(functionality)
                        .append(") due to missing configuration!");
            }
            sb.append("\n");
            // With a replacement, its left element becomes the service. The right element, the
            // functionality it was configured for, appears only in the message. The error is still
            // stored, so the first resolve logs a warning.
            if (replacement.isPresent()) {
                sb.append("\n");
                service = replacement.get().getLeft();
                String serviceURL = new MapServerEndpointService(service).createEndpoint().getServiceURL();
                sb.append("another service config which can provide full functionality (")
                        .append(serviceURL)
                        .append(", originally configured for functionality: ")
                        .append(replacement.get().getRight())
                        .append(") will be used as replacement.");
            } else if (functionality == Functionality.GLOBAL) {
                sb.append("\n");
                sb.append("a variety of functionalities throughout the entire project will be disabled!");
                service = null;
            } else {
                sb.append("\n");
                sb.append("no global extension service was provided to be used as replacement therefore the requested functionality (")
                        .append(functionality)
                        .append(") will be disabled!");
                service = null;
            }
            error = ThrowableUtil.newException(sb.toString());
            // Left false so the first resolveService call writes the full diagnostic.
            errorLogged = false;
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

    public AbstractMapService resolveService() {
        // In the success case error is null, so the service is returned without logging.
        if (error != null) {
            if (!errorLogged) {
                // The full error is logged once: as a warning when a replacement is in use, as an
                // error when no service exists.
                if (service != null) {
                    ThrowableUtil.logWarning(Logs.CONFIG, "a problem occured trying to provide Synergis Server Object Extension (SOE) based functionality (project: " + projectName + ", functionality: " + functionality + ")", error);
                } else {
                    ThrowableUtil.logError(Logs.CONFIG, "failed to provide Synergis Server Object Extension (SOE) based functionality (project: " + projectName + ", functionality: " + functionality + ")", error);
                }
                errorLogged = true;
            } else {
                // Later calls log only a short error reference carrying the error id, and only
                // when no service exists. With a replacement they stay silent.
                if (service == null) {
                    ThrowableUtil.logErrorReference(Logs.CONFIG, "failed to provide Synergis Server Object Extension (SOE) based functionality (project: " + projectName + ", functionality: " + functionality + ", errorID: " + error.getId() + ")", null);
                }
            }
        }
        return service;
    }

    @Override
    public LayerSource getService() {
        return resolveService();
    }
}

/*
 * Base for service info types that decide which endpoint a client uses for a layer. Both public
 * lookups go through resolveEndpoint. It takes the service name from the GeoServerRegistry handle
 * for the layer and builds a signature from that name, the REST service type matching the
 * subclass's collection type, and an optional item id. It looks that signature up in the project's
 * endpoint registry, registering the endpoint on demand if it is missing. useLocalEndpoint then
 * picks the local endpoint or its remote counterpart using the subclass's dynamic and filterable
 * flags, mTLS configuration and the remote service type and version.
 */
package com.tormerel.functions.controller.servicecollection.info;

import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.project.init.endpoint.EndpointRegistrationTask;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.core.util.tls.MtlsConfig;
import com.tormerel.core.util.version.Version;
import com.tormerel.functions.controller.servicecollection.ServiceInfo;
import com.tormerel.functions.geoserver.GeoServerConnection;
import com.tormerel.functions.geoserver.GeoServerMapServiceHandle;
import com.tormerel.functions.geoserver.GeoServerRegistry;
import com.tormerel.functions.geoserver.LayerKey;
import com.tormerel.rest.api.clientjs.dto.ERestServiceTypeDto;
import com.tormerel.rest.api.clientjs.endpoint.IServiceEndpoint;
import com.tormerel.rest.api.clientjs.endpoint.ServiceSignature;
import com.tormerel.rest.api.clientjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.clientjs.endpoint.remote.IServiceEndpointRemote;
import com.tormerel.rest.api.clientjs.project.IProjectContextRest;
import com.tormerel.util.version.EVersionComparison;

import java.util.Optional;

import org.apache.commons.lang3.Validate;

/**
 * Base {@link ServiceInfo} resolving the service endpoints of a project.
 */
public abstract class AbstractServiceInfo implements ServiceInfo {

    /**
     * Set once in the constructor; it supplies the endpoint registry and the id and name used in
     * log and error messages.
     */
    private final IProjectContextRest projectContext;

    protected AbstractServiceInfo(final IProjectContextRest projectContext) {
        this.projectContext = projectContext;
    }

    @Override
    public Optional<String> getSuffix() {
        // Subclasses that need a suffix must override this default, which provides none.
        return Optional.empty();
    }

    @Override
    public IProjectContextRest getProjectContext() {
        return projectContext;
    }

    @Override
    public IServiceEndpoint getEndpoint(final LayerKey<?> sequentialId, final ExecutionLogger log) {
        // Without an item id the signature is built with a null item id.
        return resolveEndpoint(sequentialId, Optional.empty(), log);
    }

    @Override
    public IServiceEndpoint getEndpointForId(final LayerKey<?> sequentialId, final String serviceItemId,
            final ExecutionLogger log) {
        return resolveEndpoint(sequentialId, Optional.of(serviceItemId), log);
    }

    private IServiceEndpoint resolveEndpoint(final LayerKey<?> sequentialId, final Optional<String> itemId,
            final ExecutionLogger log) {
        Validate.notNull(sequentialId);
        // resolve the name of the service serving the layer
        final String serviceName = ((GeoServerMapServiceHandle) GeoServerRegistry.INSTANCE
                .resolve((GeoServerConnection) sequentialId)).getMapService().getServiceName();
        // A collection type with no matching REST service type raises an AssertionError, an Error
        // that ordinary Exception handlers do not catch.
        final ERestServiceTypeDto restServiceType = ERestServiceTypeDto
                .forServiceCollectionType(getServiceCollectionType())
                .orElseThrow(() -> new AssertionError("service type"));
        final ServiceSignature signature = ServiceSignature.newInstance(serviceName, restServiceType.getName(),
                itemId.orElseGet(() -> null));
        Optional<IServiceEndpointLocalDynamic> localProjectEndpoint = getProjectContext().getEndpointRegistry()
                .lookupEndpointLocalProject(signature);
        // If lookup fails, registration is tried once, synchronously, followed by a single second
        // lookup; if that also fails, control reaches the throw below.
        if (!localProjectEndpoint.isPresent()) {
            // if the service is not running at project init time this might happen.
            // register service now. If the service still is not available, the processing
            // will fail and the problem will be logged.
            try (final ExecutionLogger l = new ExecutionLogger("DYNAMIC ENDPOINT REGISTRATION",
                    Logs.GEOSERVER)) {
                l.highlight();
                l.info(String.format(
                        "Local project endpoint not found for project ID: %s :: project name: %s :: signature: %s :: service ID: %s",
                        projectContext.getId(), projectContext.getName(), signature.asString(),
                        sequentialId.getIdentifier()));
                l.info("Service was possible not running @ project init time");
                l.info("Register endpoint now...");
                // Registration runs against the current authorization context's project, so this
                // path needs a request context.
                new EndpointRegistrationTask(AuthorizationContext.current().getProject(), getProjectContext(), sequentialId,
                        l).run();
                localProjectEndpoint = getProjectContext().getEndpointRegistry().lookupEndpointLocalProject(signature);
            }
        }
        if (localProjectEndpoint.isPresent()) {
            // based on the access settings on the service and endpoint, decide to use the
            // local or remote endpoint
            final IServiceEndpointRemote rep = localProjectEndpoint.get().getRemote();
            final boolean isLocal = useLocalEndpoint(rep, log);
            return isLocal ? localProjectEndpoint.get() : rep;
        } else {
            // All registered local endpoints are written to the log first, to help diagnose why
            // the signature did not match.
            getProjectContext().getEndpointRegistry().logEndpointsLocalProjects();
            throw ThrowableUtil
                    .newException(String.format(
                            "FAILED :: fetching service info for project ID: %s :: project name: %s :: signature: %s :: service ID: %s",
                            projectContext.getId(), projectContext.getName(), signature.asString(),
                            sequentialId.getIdentifier()), (Throwable) null);
        }
    }

    /**
     * The subclass flags and mTLS are checked before the service type, in this order. If any of
     * them is true, the local endpoint is chosen whatever the type, so a dynamic info with a Bing
     * remote still goes local.
     */
    boolean useLocalEndpoint(final IServiceEndpointRemote rep, final ExecutionLogger log) {
        log.info("Service-Endpoint: " + rep.getUrl());
        if (isDynamic()) {
            log.info("Endpoint is defined as dynamic service. -> using local endpoint.");
            return true;
        } else if (isFilterable()) {
            log.info("Endpoint is defined as filterable service. -> using local endpoint.");
            return true;
        } else if (MtlsConfig.isConfigured()) {
            log.info("mTLS is configured. -> using local endpoint.");
            return true;
        }
        switch (rep.getServiceType()) {
            case ESRI_PORTAL_ITEM:
                log.info("Endpoint is ESRI Portal Item -> using remote endpoint (local endpoint NYI)");
                return false;
            case OSM_MAP_SERVER:
                log.info("Endpoint is OSM Server -> using remote endpoint");
                return false;
            case MS_BING_MAP_SERVER:
                log.info("Endpoint is BING Server -> using remote endpoint");
                return false;
            case OGC_WMTS_MAP_SERVER:
                // WMTS goes local only when the remote has authentication settings, presumably so
                // the local endpoint can supply credentials the client lacks.
                if (rep.getAuthenticationIfApplicable().isPresent()) {
                    log.info("Endpoint is WMTS Server and authentication is applicable -> using local endpoint");
                    return true;
                } else {
                    log.info("Endpoint is WMTS Server and authentication is NOT applicable -> using remote endpoint");
                    return false;
                }
            default:
                // For any other type, a remote with no version always uses the remote endpoint. A
                // version parsed as LESS_THAN Version.VERSION_10 switches to the local endpoint.
                if (rep.getVersion() != null) {
                    final Version version = Version.parse(rep.getVersion());
                    if (version.compareTo(Version.VERSION_10) == EVersionComparison.LESS_THAN) {
                        log.info("Endpoint AGS version is < 10.0 -> using local endpoint");
                        return true;
                    }
                }
                log.info("using default configuration -> using remote endpoint");
                return false;
        }
    }

}

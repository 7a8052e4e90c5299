/*
 * Base for remote operations on geo server services that always answer in JSON. getToken builds a
 * config for the remote endpoint from the printing tool set in the current session's project
 * settings. It looks that tool's geoprocessing service up in the registry and requires the
 * service's name signature to match the remote endpoint's. It then returns the session token for
 * that service's connection, recorded on a trace. A missing authorization or printing tool fails
 * validation, and a mismatched signature throws a logged exception.
 */
package com.tormerel.rest.api.clientjs.operation.remote.geoserver;

import com.tormerel.comm.IToken;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.authorization.model.session.project.binding.ProjectAuthorization;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.GeoServerRegistry;
import com.tormerel.functions.geoserver.GeoserverTask;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokencontext.impl.TokenContextFactory;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.Trace;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.impl.Tracer;
import com.tormerel.functions.geoserver.agsrest.service.GeoprocessingService;
import com.tormerel.functions.geoserver.project.settings.GeoServerProjectSettings;
import com.tormerel.functions.geoserver.result.GeoprocessingResult;
import com.tormerel.rest.api.clientjs.dto.ERestResponseFormat;
import com.tormerel.rest.api.clientjs.endpoint.ServiceSignature;
import com.tormerel.rest.api.clientjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.clientjs.endpoint.remote.IServiceEndpointRemote;
import com.tormerel.rest.api.clientjs.operation.AServiceOperation;
import com.tormerel.rest.api.clientjs.operation.remote.config.RemoteServiceConfig;
import com.tormerel.rest.api.clientjs.session.EndpointHttpContext;

import java.util.Optional;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang3.Validate;

public abstract class GeoserverRemoteOperation extends AServiceOperation {
    /**
     * Package-private so subclasses in this package can read it; the constructor stores it without
     * a null check.
     */
    final IServiceEndpointLocalDynamic endpoint;

    GeoserverRemoteOperation(
            final EndpointHttpContext context,
            final IServiceEndpointLocalDynamic endpoint,
            final MultivaluedMap<String, String> map
    ) {
        super(
                context,
                map,
                ERestResponseFormat.JSON
        );
        this.endpoint = endpoint;
    }

    @Override
    protected Optional<IToken> getToken(IServiceEndpointRemote rep) {
        // The config is rebuilt on every call, so a change to the session's project settings takes
        // effect on the next token lookup.
        final RemoteServiceConfig config = buildRemoteConfig(rep);
        Validate.notNull(config);
        try (Trace ignored = Tracer.start("get token for rest-api remote service")) {
            // The lookup result is recorded on the trace and returned through wrapResult; it is an
            // empty Optional when no token exists for the connection.
            return ignored.wrapResult(TokenContextFactory.forCurrentSession().findToken(config.getService().getConnection()));
        }
    }

    /**
     * Empty when the current session carries no project authorization.
     */
    static Optional<ProjectAuthorization> findAuthorization() {
        return Optional.ofNullable(AuthorizationContext.getInstance().getCurrentSession().getProjectAuthorization());
    }

    private static <T extends GeoprocessingResult> RemoteServiceConfig<T> buildRemoteConfig(final IServiceEndpointRemote rep) {
        Optional<GeoserverTask> fromConfig = Optional.empty();
        final Optional<ProjectAuthorization> authorization = findAuthorization();
        if (authorization.isPresent()) {
            // The cast requires the project settings to be GeoServerProjectSettings; any other
            // settings type throws ClassCastException here.
            fromConfig = Optional.ofNullable(
                    ((GeoServerProjectSettings) authorization.get().getProjectSettings()).getPrintingTool());
        }
        final GeoserverTask configured = fromConfig.isPresent() ?
                fromConfig.get() :
                null;
        // With no authorization or no printing tool, configured is null and Validate.notNull
        // throws a NullPointerException.
        Validate.notNull(configured);
        // The cast assumes the registry maps the printing tool task to a GeoprocessingService.
        final GeoprocessingService service = (GeoprocessingService) GeoServerRegistry.INSTANCE.getService(configured);
        // Both names are wrapped in ServiceSignature and compared with equals, so the match
        // follows ServiceSignature's notion of equality rather than raw string comparison.
        final ServiceSignature signatureConfigured = ServiceSignature.newInstance(service.getConnection().getServiceName());
        final ServiceSignature signatureRemote = ServiceSignature.newInstance(rep.getServiceName());
        // the configured printing tool must belong to the requested remote service
        if (!signatureConfigured.equals(signatureRemote)) {
            // The exception is logged to the geo server log with no cause and thrown, so no token
            // lookup happens for a mismatched endpoint.
            throw ThrowableUtil.createLoggedException(
                    Logs.GEOSERVER,
                    String.format(
                            "FAILED :: configured project ESRI printing tool: %s is not related to the remote service endpoint: name: %s :: url: %s",
                            service.getIdentifier(), rep.getServiceName(), rep.getUrl()),
                    null);
        }
        // T is not bound by any argument, so the caller's context picks it; getToken uses the raw
        // type.
        return new RemoteServiceConfig<>(
                configured,
                service
        );
    }
}

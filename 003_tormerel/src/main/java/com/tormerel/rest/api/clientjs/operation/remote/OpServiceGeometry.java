/*
 * Forwards a client geometry request to a remote service endpoint and returns the remote reply as
 * a JSON resource. The constructor resolves the geometry service from the project that owns the
 * local endpoint: project id, then registry name, then cached project, then geo server hub, then
 * geometry service settings. getResource looks up the current session's token for that service's
 * connection. It then POSTs the operation's parameters to the remote URL, with the service name
 * appended, through the injected UrlCommunicator and wraps the text body. A reply that is not a
 * text response becomes an E500 fault.
 */
package com.tormerel.rest.api.clientjs.operation.remote;

import com.tormerel.comm.IToken;
import com.tormerel.core.application.AppContainer;
import com.tormerel.core.connectivity.param.NvParameter;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.project.instance.ProjectCache;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.net.http.RequestMethod;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.urlbuilder.UrlBuilder;
import com.tormerel.core.util.net.urlbuilder.UrlBuilderFactory;
import com.tormerel.core.util.net.urlcommunicator.UrlCommunicator;
import com.tormerel.core.util.request.ParameterizedUrlRequest;
import com.tormerel.core.util.request.TextUrlResponse;
import com.tormerel.core.util.request.UrlRequest;
import com.tormerel.functions.geoserver.GeoServerHub;
import com.tormerel.functions.geoserver.GeometryServiceSettings;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.tokencontext.impl.TokenContextFactory;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.Trace;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.trace.impl.Tracer;
import com.tormerel.functions.geoserver.geometry.GeometryService;
import com.tormerel.rest.api.clientjs.dto.EFaultCode;
import com.tormerel.rest.api.clientjs.dto.ERestResponseFormat;
import com.tormerel.rest.api.clientjs.dto.ESeverity;
import com.tormerel.rest.api.clientjs.endpoint.local.IServiceEndpointLocalDynamic;
import com.tormerel.rest.api.clientjs.endpoint.remote.IServiceEndpointRemote;
import com.tormerel.rest.api.clientjs.exception.OperationFailedException;
import com.tormerel.rest.api.clientjs.operation.AServiceOperation;
import com.tormerel.rest.api.clientjs.registry.IInjectableRestProjectContextRegistry;
import com.tormerel.rest.api.clientjs.resource.IRestResourceResult;
import com.tormerel.rest.api.clientjs.resource.remote.RestResourceResultJson;
import com.tormerel.rest.api.clientjs.session.EndpointHttpContext;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.commons.lang3.Validate;

public class OpServiceGeometry extends AServiceOperation implements IInjectableRestProjectContextRegistry {
    private final IServiceEndpointLocalDynamic endpoint;
    private final String serviceName;
    private final GeometryService<?> geometryService;

    private OpServiceGeometry(EndpointHttpContext context, final IServiceEndpointLocalDynamic endpoint,
                              final String serviceName, final MultivaluedMap<String, String> map)
            throws OperationFailedException {
        super(
                context,
                map,
                ERestResponseFormat.JSON
        );
        // Only the endpoint is checked; serviceName is stored as given and later appended to the
        // remote URL.
        Validate.notNull(endpoint);
        this.endpoint = endpoint;
        this.serviceName = serviceName;
        // The service is resolved once here, so getResource reuses it, and a project without a
        // geometry service fails at creation rather than at request time.
        this.geometryService = resolveGeometryService(endpoint);
    }

    /**
     * Static factory and the sole way to create an instance, since the constructor is private.
     */
    public static OpServiceGeometry newInstance(EndpointHttpContext context, final IServiceEndpointLocalDynamic endpoint,
                                                final String serviceName, final MultivaluedMap<String, String> map)
            throws OperationFailedException {
        return new OpServiceGeometry(context, endpoint, serviceName, map);
    }

    @Override
    protected IRestResourceResult getResource() throws OperationFailedException {
        final IServiceEndpointRemote rep = this.endpoint.getRemote();
        // The trace scope spans token lookup, request building and execution, and it is closed on
        // return or on any thrown exception.
        try (Trace ignore2 = Tracer.start("resolve token for rest api geometry operation")) {
            Optional<IToken> optional = TokenContextFactory.forCurrentSession()
                    .findToken(this.geometryService.getConnection());
            // When the session holds no token for the connection, the request is built with a null
            // token.
            IToken token = optional.orElseGet(() -> null);
            ignore2.wrapResult(token);
            // Parameters come from the inherited fetchGetParamsForRemoteEndpoint, but they are
            // sent with POST by buildRequest.
            UrlRequest request = buildRequest(rep, this.serviceName, fetchGetParamsForRemoteEndpoint(), token);
            UrlCommunicator cmr = AppContainer.getInjector()
                    .getInstance(UrlCommunicator.class);
            AUrlResponse response = cmr.execute(request, AUrlResponse.RESPONSE_TYPE.JSON);
            // Only a TextUrlResponse carries the content that extractResponseText casts and reads,
            // so any other response type ends here with an E500 fault quoting the response.
            if (!(response instanceof TextUrlResponse)) {
                throw new OperationFailedException(
                        ESeverity.ERROR,
                        EFaultCode.E500,
                        String.format("geometry service :: invalid response: %n%s", response));
            }
            return new RestResourceResultJson(extractResponseText(response));
        }
    }

    private static UrlRequest buildRequest(
            final IServiceEndpointRemote rep,
            final String serviceName,
            final MultivaluedMap<String, String> map,
            final IToken token
    ) {
        // Each value of a multi-valued key becomes its own pair, e.g. {f:[json], geometries:[a,b]}
        // gives f=json, geometries=a, geometries=b. A key with an empty value list contributes
        // nothing.
        final List<NvParameter> params = map.entrySet().stream()
                .flatMap(e -> e.getValue().stream().map(v -> new NvParameter(e.getKey(), v)))
                .collect(Collectors.toList());
        final UrlBuilder url = UrlBuilderFactory.INSTANCE.fromUrl(rep.getUrl());
        // Appends the service name to the path of the remote endpoint's URL; the builder is
        // modified in place and then handed to the request.
        url.appendPath(serviceName, true);
        return new ParameterizedUrlRequest(
                RequestMethod.POST,
                url,
                params,
                token
        );
    }

    private static String extractResponseText(final AUrlResponse response) throws UncheckedException {
        try {
            // The catch exists only because this String constructor declares
            // UnsupportedEncodingException, and every JVM is required to support UTF-8.
            return new String(((TextUrlResponse) response).getContent().getBytes(), "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
            throw UncheckedException.thisShouldNeverHappen("Encountered unsupported encoding for UTF-8",
                    ignored);
        }
    }

    private GeometryService<?> resolveGeometryService(final IServiceEndpointLocalDynamic endpoint)
            throws OperationFailedException {
        // The project id is mapped to a registry entry, whose name is then used as the key into
        // the project cache.
        final Project p1 = findProjectByName(this.registryProjectContext()
                .lookupById(endpoint.getProjectId())
                .getName());
        return findGeometryService(p1)
                .orElseThrow(() -> ThrowableUtil.createException(String.format("No GeometryService found for project ID: %s (%s)",
                        endpoint.getProjectId(),
                        p1.getDisplayName())));
    }

    /**
     * Replaces the cache's UncheckedException with one that names the missing project, keeping the
     * original as cause.
     */
    private static Project findProjectByName(final String name) {
        try {
            return ProjectCache.lookup(name).getProject();
        } catch (final UncheckedException uxe) {
            throw ThrowableUtil.createExceptionWithCause("Project not found in Cache: " + name, uxe);
        }
    }

    /**
     * Each map step turns a null return into empty, so a missing hub, settings or service all
     * yield empty. The project itself must be non-null, because Optional.of rejects null.
     */
    private static Optional<GeometryService<?>> findGeometryService(final Project p1) {
        return Optional.of(p1)
                .map(Project::getGeoServerHub)
                .map(GeoServerHub::getGeometryServiceSettings)
                .map(GeometryServiceSettings::getGeometryService);
    }
}

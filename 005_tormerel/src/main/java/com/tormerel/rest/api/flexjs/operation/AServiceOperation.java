/*
 * Base for REST service operations. It reads the common request parameters (sessionId, serviceId,
 * f, format), picks the response format, and runs the subclass's getResource within the user's
 * session. The constructor fixes the response format, combining the "format" media hint with the
 * "f" value. execute first binds the web session and subsession from the sessionId parameter and
 * the JSESSIONID cookie. It then calls getResource and writes the result's entity into a 200
 * response, recording the elapsed time on the result. Helpers resolve the requested service node
 * from the overview map, the active basemap or the user TOC, and check it against a remote
 * endpoint.
 */
package com.tormerel.rest.api.flexjs.operation;

import com.tormerel.comm.IToken;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.sessionmanagement.FatalSessionException;
import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.SessionId;
import com.tormerel.core.sessionmanagement.subsession.SessionFactory;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.sessionmanagement.websession.WebSessionFactory;
import com.tormerel.core.sessionmanagement.websession.WebSessionManager;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.EndpointParam;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.Tokens;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.overview.OverviewMap;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.functions.impl.toc.user.UserToc2;
import com.tormerel.functions.impl.toc.util.BasemapIdentifiers;
import com.tormerel.rest.api.flexjs.dto.EFaultCode;
import com.tormerel.rest.api.flexjs.dto.ERestMediaFormatDto;
import com.tormerel.rest.api.flexjs.dto.ERestResponseFormat;
import com.tormerel.rest.api.flexjs.dto.ESeverity;
import com.tormerel.rest.api.flexjs.endpoint.ServiceSignature;
import com.tormerel.rest.api.flexjs.endpoint.remote.IServiceEndpointRemote;
import com.tormerel.rest.api.flexjs.exception.OperationFailedException;
import com.tormerel.rest.api.flexjs.resource.IRestResourceResult;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;
import com.tormerel.rest.api.flexjs.session.RestEndpointHttpRequest;

import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.joda.time.DateTime;

/**
 * Subclasses supply getResource and may override isStateless to run without a session.
 */
public abstract class AServiceOperation implements TocUserAware, IServiceOperation {

    private static final String SESSION_ID_PARAM = "sessionId";
    private static final String SERVICE_ID_PARAM = "serviceId";
    private static final String FORMAT_TEXT_PARAM = "f";
    private static final String FORMAT_PARAM = "format";

    /**
     * Cookie name whose value identifies the web session in establishSession.
     */
    private static final String JSESSIONID_COOKIE = "JSESSIONID";

    private final EndpointHttpContext httpContext;
    private final MultivaluedMap<String, String> requestParams;
    private final ERestResponseFormat responseFormat;

    public AServiceOperation(final EndpointHttpContext httpContext, final MultivaluedMap<String, String> requestParams,
            final ERestResponseFormat responseFormat) {

        Validate.notNull(httpContext);
        Validate.notNull(responseFormat);

        this.httpContext = httpContext;
        // A null map becomes an empty one, so the parameter helpers can call isEmpty without
        // checking for null.
        this.requestParams = requestParams == null ? new MultivaluedHashMap<>(0) : requestParams;

        // requestParams must already be assigned here because both format helpers read it. A
        // "format" value mapping to a media format lets "f" also match binary formats; otherwise
        // only text formats are tried.
        final Optional<ERestMediaFormatDto> mediaFormatParam = getMediaFormatParam();
        if (mediaFormatParam.isPresent()) {
            this.responseFormat = this.resolveFormatWithMedia(mediaFormatParam.get(), responseFormat);
        } else {
            this.responseFormat = this.resolveTextFormat(responseFormat);
        }
    }

    protected EndpointHttpContext getRequestContext() {
        return httpContext;
    }

    @Override
    public Response execute() throws OperationFailedException {

        // Start time for recordExecutionTime in the finally block.
        final DateTime begin = DateTime.now();
        IRestResourceResult resource = null;

        try {
            // sort out user's session
            if (!establishSession() && !isStateless()) {
                throw new OperationFailedException(ESeverity.WARN, EFaultCode.E403, "user session required");
            }

            // server-side processing
            resource = getResource();

            // result retrieved?
            if (resource == null) {
                // This is an Error, not an OperationFailedException, so it is not turned into a
                // fault response here.
                throw new AssertionError("null result");
            }
            // build entity supplier result
            return Response.ok().entity(resource.getEntitySupplier().getEntity()).build();
        } catch (final FatalSessionException e) {
            // Session failures become a 403 fault carrying the session's admin message.
            throw new OperationFailedException(ESeverity.WARN, EFaultCode.E403, extractAdminMessage(e));
        } finally {
            // Runs on failure too, but only records a time when getResource has returned a result.
            recordExecutionTime(resource, begin);
        }
    }

    private static String extractAdminMessage(final FatalSessionException e) {
        return e.getAdminMessage();
    }

    protected abstract IRestResourceResult getResource() throws OperationFailedException;

    protected MultivaluedMap<String, String> getOpParams() {
        return requestParams;
    }

    /**
     * True only when the overview map has a description with a layer source, a serviceId was sent,
     * and that serviceId equals the source's node ID.
     */
    protected boolean isOverviewServiceRequest() {
        final Optional<Layer2<?>> mapDescriptionOpt = currentMapDescription();
        if (mapDescriptionOpt.isPresent()) {
            final Optional<String> serviceNodeIdOpt = getServiceNodeId();
            if (!serviceNodeIdOpt.isPresent()) {
                return false;
            }
            final String overviewServiceNodeId = mapDescriptionOpt.get().getLayerSource().getNodeId();
            return StringUtils.equals(serviceNodeIdOpt.get(), overviewServiceNodeId);
        } else {
            return false;
        }
    }

    /**
     * Resolves the requested TOC's service node and returns the remote service
     * info wrapper object (reference + service metadata) for it.
     *
     * @throws AssertionError if no service node ID was requested
     */
    protected <T extends ServiceMarker> RemoteServiceInfo<T> fetchRemoteServiceInfo(final IServiceEndpointRemote endpoint) {

        // try to resolve the map service node in the existing map document
        final Layer2<T> mapServiceNode = resolveServiceNode();
        // Resolving the service node throws if no serviceId was sent or the node cannot be found.
        final LayerSource<T> mapConfig = mapServiceNode.getLayerSource();
        final SpatialLayer<T> remoteService = ServiceResolver.INSTANCE.getAvailableService(mapConfig);

        // compare signature between the remote service in the map document (the node's remote service) and the one referenced in the client
        // request
        final ServiceSignature remoteServiceFromTocNodeSignature = ServiceSignature.newInstance(remoteService.getEndpoint().getParam(EndpointParam.SERVICE));
        final ServiceSignature remoteServiceFromRequestSignature = ServiceSignature.newInstance(endpoint.getServiceName());

        // map document node services vs client current request service comparison check
        if (!remoteServiceFromTocNodeSignature.equals(remoteServiceFromRequestSignature)) {
            // getServiceNodeId returns an Optional, so the message shows the ID wrapped, as in
            // "Optional[...]".
            throw ThrowableUtil.createException(Logs.GEOSERVER, String.format("FAILED :: requested TOC node ID: %s is not related to the remote service "
                    + "endpoint: name: %s :: url: %s", getServiceNodeId(), endpoint.getServiceName(), endpoint.getUrl()), null);
        }

        return new RemoteServiceInfo<T>(mapConfig, mapServiceNode, remoteService);
    }

    public ERestResponseFormat getResponseFormat() {
        return responseFormat;
    }

    // raw state from the request parameters
    protected Optional<SessionContext> getSubsessionId() {
        return findSubsessionId();
    }

    // raw state from the request parameters
    protected Optional<String> getServiceNodeId() {
        return getServiceIdParam();
    }

    /**
     * Reads from the current subsession, which execute binds for this request through
     * establishSession.
     */
    protected static final String getTransparentUrlFromSession() {
        return SubsessionManager.getCurrentSubsession().getTransparentUrl();
    }

    private Optional<String> getTextFormatParam() {
        if (requestParams.isEmpty()) {
            return Optional.empty();
        } else {
            // Only the first value of a repeated "f" parameter is used.
            return Optional.ofNullable(requestParams.getFirst(FORMAT_TEXT_PARAM));
        }
    }

    private Optional<ERestMediaFormatDto> getMediaFormatParam() {
        if (requestParams.isEmpty()) {
            return Optional.empty();
        } else {
            final String contentTypeHint = requestParams.getFirst(FORMAT_PARAM);
            if (contentTypeHint != null) {
                // forRequestParamValue can return null for unknown hints, which ofNullable turns
                // into empty.
                return Optional.ofNullable(ERestMediaFormatDto.forRequestParamValue(contentTypeHint));
            } else {
                return Optional.empty();
            }
        }
    }

    private ERestResponseFormat resolveTextFormat(final ERestResponseFormat defaultFormat) {
        final Optional<String> paramValue = getTextFormatParam();
        final Optional<ERestResponseFormat> format = paramValue.isPresent()
                ? ERestResponseFormat.forRequestParamValueText(paramValue.get()) : Optional.empty();
        return format.orElse(defaultFormat);
    }

    private ERestResponseFormat resolveFormatWithMedia(final ERestMediaFormatDto media, final ERestResponseFormat defaultFormat) {
        final Optional<String> textParamOpt = getTextFormatParam();
        if (!textParamOpt.isPresent()) {
            // With a media hint but no "f", the default is kept. For example, "format=png" alone
            // does not change the format.
            return defaultFormat;
        }

        Optional<ERestResponseFormat> format = ERestResponseFormat.forRequestParamValueText(textParamOpt.get());
        if (!format.isPresent()) {
            // Text formats take precedence; binary matching, which needs the media hint, is only
            // tried when "f" names no text format.
            format = ERestResponseFormat.forRequestParamValueBinary(textParamOpt.get(), media);
        }
        return format.orElse(defaultFormat);
    }

    private Optional<SessionContext> findSubsessionId() {
        if (requestParams.isEmpty()) {
            return Optional.empty();
        } else {
            final String sessionIdParam = requestParams.getFirst(SESSION_ID_PARAM);
            // A sessionId value is turned into a SessionContext by SessionFactory; an absent
            // parameter gives empty.
            return Optional.ofNullable(sessionIdParam).map(SessionFactory::create);
        }
    }

    private Optional<SessionId> findJsessionCookie() {
        // Only the first header under the lowercase key "cookie" is inspected.
        final List<String> cookieHeaders = httpContext.getHeaders().getRequestHeaders().get("cookie");
        if (CollectionUtils.isEmpty(cookieHeaders)) {
            return Optional.empty();
        }
        // only one cookie header string should be present among other headers
        final String cookieHeader = cookieHeaders.get(0);
        // split treats each of ';' and ' ' as a separator and drops empty tokens. For example,
        // "a=1; JSESSIONID=ABC123" gives ["a=1", "JSESSIONID=ABC123"].
        final String[] cookies = StringUtils.split(cookieHeader, "; ");
        for (final String cookie : cookies) {
            // matches needs the whole token to fit, and the value must be letters and digits only.
            // "JSESSIONID=ABC123" yields "ABC123", while a value containing '.' or '-' is skipped.
            final Pattern p = Pattern.compile(JSESSIONID_COOKIE + "=([0-9a-zA-Z]+)");
            final Matcher m = p.matcher(cookie);
            if (m.matches()) {
                return Optional.of(WebSessionFactory.create(m.group(1)));
            }
        }
        return Optional.empty();
    }

    private Optional<String> getServiceIdParam() {
        if (requestParams.isEmpty()) {
            return Optional.empty();
        } else {
            return Optional.ofNullable(requestParams.getFirst(SERVICE_ID_PARAM));
        }
    }

    /**
     * Resolves the requested service node from the overview map, the basemap model or the user's TOC.
     */
    private <T extends ServiceMarker> Layer2<T> resolveServiceNode() {
        // A missing serviceId raises an AssertionError, not an operation fault.
        final String nodeId = getServiceNodeId().orElseThrow(() -> new AssertionError("service node ID"));

        // check if the requested node is in the (global - overview) map document
        final Optional<Layer2<?>> node = findNodeById(nodeId);

        if (node.isPresent()) {
            // This is an unchecked cast; the caller's T is not verified against the node.
            return (Layer2<T>) node.get();
        }

        final UserToc2 toc = getTocUser().getToc();
        if (BasemapIdentifiers.isBasemapId(nodeId)) {
            // A basemap ID with no active basemap fails instead of falling through to the TOC
            // lookup.
            if (!toc.hasActiveBasemap()) {
                throw ThrowableUtil.createException("FAILED :: no active basemap model.");
            }
            return toc.getBasemapModel().findBasemap(nodeId).getNode().getLayer();
        }
        return toc.findNode(nodeId).getLayer();
    }

    /**
     * Records the execution time on the result, if there is one.
     */
    private static void recordExecutionTime(final IRestResourceResult result, final DateTime begin) {

        if (result != null) {
            // Subtracting the start millis from now gives the elapsed time as the millis of the
            // resulting DateTime. For example, a start of 1000 and a now of 1250 give 250.
            result.setExecutionMs(DateTime.now().minus(begin.getMillis()).getMillis());
        }
    }

    private boolean establishSession() {
        final Optional<SessionContext> subsessionIdOpt = getSubsessionId();

        // ensure request is supplying correct subsession and JSESSION cookies
        if (!subsessionIdOpt.isPresent()) {
            return false;
        }

        final Optional<SessionId> jsessionIdOpt = findJsessionCookie();
        if (!jsessionIdOpt.isPresent()) {
            return false;
        }

        final SessionId jsessionId = jsessionIdOpt.get();
        // wrap the web session ID in a request model for the session manager
        final RestEndpointHttpRequest restHttpRequest = new RestEndpointHttpRequest(jsessionId);
        // The subsession is bound below through the same RestEndpointHttpRequest that is attached
        // here.
        ApplicationServer.getInjector().getInstance(WebSessionManager.class).attach(restHttpRequest);
        ApplicationServer.getInjector().getInstance(WebSessionManager.class).getSubsessions().bind(restHttpRequest, subsessionIdOpt.get());
        return true;
    }

    protected Optional<IToken> getToken(final IServiceEndpointRemote endpoint) {
        final Optional<String> username = endpoint.getUsername();
        final Optional<String> password = endpoint.getPassword();

        // A token is only looked up when the endpoint has both a username and a password. That
        // lookup calls fetchRemoteServiceInfo, which throws if the requested node does not belong
        // to this endpoint.
        if (username.isPresent() && password.isPresent()) {
            final RemoteServiceInfo remoteService = fetchRemoteServiceInfo(endpoint);
            Validate.notNull(remoteService);
            return Optional.ofNullable(Tokens.getToken(remoteService.getMapService()));
        } else {
            return Optional.empty();
        }
    }

    /**
     * If the current map document node's "LayerSource" instance matches the id, returns the instance.
     */
    private static Optional<Layer2<?>> findNodeById(final String nodeId) {

        Optional<Layer2<?>> obj = currentMapDescription();
        // Matches only the overview map's own description node; nodes below it are not searched.
        if (obj.isPresent() && obj.get().getLayerSource().getNodeId().equals(nodeId)) {
            return Optional.of(obj.get());
        }
        return Optional.empty();
    }

    private static Optional<Layer2<?>> currentMapDescription() {
        final OverviewMap group = GroupProjectSession.requireGroupProject().getOverviewMap();
        // A description without a layer source is treated as absent, so callers can call
        // getLayerSource().getNodeId() safely.
        if ((group.getMapDescription() != null) && (group.getMapDescription().getLayerSource() != null)) {
            return Optional.of(group.getMapDescription());
        }
        return Optional.empty();
    }

    /**
     * Holds the node's layer source, the node itself and the resolved remote service. The
     * constructor rejects null for each of them.
     */
    public static class RemoteServiceInfo<T extends ServiceMarker> {

        private final LayerSource<T> mapConfiguration;
        private final Layer2<T> mapDescription;
        private final SpatialLayer<T> mapService;

        public RemoteServiceInfo(final LayerSource<T> mapConfiguration, final Layer2<T> mapDescription, final SpatialLayer<T> mapService) {
            Validate.notNull(mapConfiguration);
            Validate.notNull(mapDescription);
            Validate.notNull(mapService);

            this.mapConfiguration = mapConfiguration;
            this.mapDescription = mapDescription;
            this.mapService = mapService;
        }

        public LayerSource<T> getMapConfiguration() {
            return mapConfiguration;
        }

        public Layer2<T> getMapDescription() {
            return mapDescription;
        }

        public SpatialLayer<T> getMapService() {
            return mapService;
        }
	}
}

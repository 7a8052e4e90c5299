/*
 * Runs one REST operation and turns its result into an HTTP response. The constructor fixes the
 * response format from the "f" and "format" request parameters, falling back to the given default.
 * execute() first tries to rebind the user's web session from the "sessionId" parameter and the
 * JSESSIONID cookie. It rejects the call with 403 unless that works or the operation is stateless.
 * It then asks the subclass for its result through getResource(), stamps the run time on it, and
 * serializes it as JSON, HTML or image bytes. fetchRemoteServiceInfo lets subclasses tie the
 * "serviceId" TOC node to a remote endpoint's service.
 */
package com.tormerel.rest.api.flexjs.operation;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.SessionState;
import com.tormerel.core.sessionmanagement.subsession.SubsessionIds;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.sessionmanagement.websession.WebsessionIds;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.token.ShortLivedTokens;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.overview.OverviewMap;
import com.tormerel.functions.impl.toc.nodes.BasemapUtils;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.rest.api.flexjs.dto.EFaultCodeDto;
import com.tormerel.rest.api.flexjs.dto.ERestMediaFormatDto;
import com.tormerel.rest.api.flexjs.dto.ERestResponseFormatDto;
import com.tormerel.rest.api.flexjs.dto.ESeverityDto;
import com.tormerel.rest.api.flexjs.endpoint.ServiceSignature;
import com.tormerel.rest.api.flexjs.endpoint.remote.IServiceEndpointRemote;
import com.tormerel.rest.api.flexjs.exception.OperationFailedException;
import com.tormerel.rest.api.flexjs.resource.IRestResourceOperationResult;
import com.tormerel.rest.api.flexjs.resource.local.RestResourceResultLocalCollectionServiceInfo;
import com.tormerel.rest.api.flexjs.session.EndpointHttpContext;
import com.tormerel.rest.api.flexjs.session.RestEndpointHttpRequest;
import com.tormerel.rest.api.flexjs.util.JsonUtil;
import com.tormerel.rest.api.flexjs.util.RestUtil;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.Response;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.joda.time.DateTime;

/**
 * Base operation for all REST operations.
 */
public abstract class AServiceOperation implements UserTocServiceAccess, IServiceOperation {
    
    /**
     * Supplies the request headers read for the session cookie, and is handed on when a
     * service-info collection is rendered as HTML.
     */
    private final EndpointHttpContext httpContext;
    /**
     * Never null after construction, since a null map is replaced by an empty one; all parameter
     * lookups read only the first value of a key.
     */
    private final MultivaluedMap<String, String> opParams;
    /**
     * Resolved once in the constructor and never changed afterwards.
     */
    private final ERestResponseFormatDto responseFormat;
    
    
    public AServiceOperation(final EndpointHttpContext httpContext,
            final MultivaluedMap<String, String> opParams,
            final ERestResponseFormatDto responseFormatDefault) {
        super();
        Validate.notNull(httpContext);
        Validate.notNull(responseFormatDefault);
        
        this.httpContext = httpContext;
        this.opParams = opParams == null ? new MultivaluedHashMap<>(0) : opParams;
        
        // Must come after opParams is assigned, because the format lookups read it. If "format"
        // names a media format, the binary interpretation of "f" is also tried; otherwise only
        // text values of "f" are accepted.
        final Optional<ERestMediaFormatDto> mediaFormat = resolveMediaFormat();
        if (mediaFormat.isPresent())
            this.responseFormat = resolveResponseFormat(mediaFormat.get(), responseFormatDefault);
        else
            this.responseFormat = resolveResponseFormat(responseFormatDefault);
    }

    
    /**
     * Called by execute() only after the session check has passed; the returned result's own
     * response format drives serialization.
     */
    protected abstract IRestResourceOperationResult getResource() throws OperationFailedException;
    
    
    protected MultivaluedMap<String, String> getOpParams() {
        return opParams;
    }
    
    
    /**
     * Retrieve complex service information related to specified TOC node id. Resolve correctly specialized service types.
     * 
     * @param serviceKey remote service description (obtained from other end-point)
     * @return information aggregated from TOC, configuration and OGC capabilities.
     */
    protected <T extends ServiceType>
            RemoteServiceInfo<T> fetchRemoteServiceInfo(final IServiceEndpointRemote serviceKey) {
        // Throws AssertionError when the "serviceId" parameter is absent, because
        // findMapDescription needs it.
        final MapDocument<T> navigateDtoServiceDescription = findMapDescription();
        final ServiceSource<T> navigateDtoServiceConfiguration = navigateDtoServiceDescription.getService();
        final GeoService<T> navigateDtoService = ServiceDispatcher.INSTANCE
                .getService(navigateDtoServiceConfiguration);

        // The SERVICE setting from the service capability and the endpoint's service name are each
        // wrapped in a ServiceSignature and compared. A mismatch means the node does not belong to
        // this endpoint, and the call fails.
        if (!ServiceSignature.newInstance(navigateDtoService.getCapability().getSetting(ServiceSetting.SERVICE))
                .equals(ServiceSignature.newInstance(serviceKey.getServiceName()))) {
            throw ThrowableUtil.create(
                    String.format(
                            "FAILED :: requested TOC node ID: %s is not related to the remote service endpoint: name: %s :: url: %s",
                            getServiceNodeId(), serviceKey.getServiceName(), serviceKey.getUrl()),
                    null);
        }

        return new RemoteServiceInfo<>(
                navigateDtoServiceConfiguration, navigateDtoServiceDescription, navigateDtoService);
    }
    
    
    public ERestResponseFormatDto getResponseFormat() {
        return responseFormat;
    }
    
    
    protected Optional<SessionContext> getSubsessionId() {
        return resolveSubsessionId();
    }
    
    
    protected Optional<String> getServiceNodeId() {
        return resolveServiceNodeId();
    }
    
    
    /**
     * Retrieve transparent URL from session info.
     * @return transparent URL for current session info.
     */
    protected static final String getTransparentUrlFromSession() {
        // Reads the key of the subsession bound to the current thread context, so it only works
        // once a session context is active, as after restoreWebsession().
        return Subsessions.getCurrentSession().getKey();
    }
    
    
    /**
     * JPEG has no alpha channel, and the JDK's JPEG writer takes no image with one: the image is drawn onto an opaque one.
     */
    private static BufferedImage opaque(final BufferedImage image) {
        // TYPE_INT_RGB has no alpha, which is what lets the JPEG writer accept the copy.
        final BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Passing Color.WHITE as background makes transparent source pixels come out white instead
        // of black.
        rgb.createGraphics().drawImage(image, 0, 0, Color.WHITE, null);
        return rgb;
    }

    /**
     * @param resourceUrl
     * @param imageFormat
     * @return PNG or JPG bytes of the resource image
     */
    private static byte[] renderImage(final String resourceUrl, final ERestMediaFormatDto imageFormat)
            throws OperationFailedException {
        // A null or blank URL fails here with the usual Validate exceptions, before any network
        // access.
        Validate.notBlank(resourceUrl);
        Validate.notNull(imageFormat);
        
        try (final ByteArrayOutputStream imageBytes = new ByteArrayOutputStream()) {
            final boolean written;
            switch (imageFormat) {
            case PNG:
                // Decodes whatever image the URL serves and re-encodes it under the format's
                // extension name, so a JPEG source can be returned as PNG bytes.
                written = ImageIO.write(ImageIO.read(new URL(resourceUrl)), imageFormat.getExtension(), imageBytes);
                break;
            case JPG:
                // JPG output is first flattened through opaque(), because the JPEG writer takes no
                // image with alpha.
                written = ImageIO.write(opaque(ImageIO.read(new URL(resourceUrl))), imageFormat.getExtension(), imageBytes);
                break;
            default:
                // Only PNG and JPG are supported; any other media format is a programming error,
                // not a request error.
                throw new AssertionError("media format");
            }
            // ImageIO answers false where no writer takes the image.
            if (!written) {
                throw new IOException("no writer for the image as " + imageFormat.getExtension());
            }

            return imageBytes.toByteArray();
        } catch (final IOException e) {
            // Every IOException, including the writer-less case thrown above, becomes a 500
            // OperationFailedException that carries the URL and the cause message.
            throw new OperationFailedException(ESeverityDto.ERROR, EFaultCodeDto.E500,
                    String.format("resource read error: %s :: %s", resourceUrl, e.getMessage()));
        }
    }
    
    
    /**
     * A malformed URL fails with 500, and so does any read failure after opening.
     */
    private static byte[] fetchBytes(final String urlAddress)
            throws OperationFailedException {
        Validate.notBlank(urlAddress);
        URL url = null;
        try {
            // MalformedURLException is an IOException, so a bad address is caught here and
            // reported as "URL not valid".
            url = new URL(urlAddress);
        } catch (final IOException e) {
            throw new OperationFailedException(ESeverityDto.ERROR, EFaultCodeDto.E500,
                    String.format("URL not valid: %s :: %s", urlAddress, e.getMessage()));
        }

        try (final ByteArrayOutputStream imageBytes = new ByteArrayOutputStream()) {
            try (final InputStream u = url.openStream()) {
                // The whole response body is read into memory unchanged; the stream is closed by
                // the inner try-with-resources.
                final byte[] imageData = IOUtils.toByteArray(u);
                return imageData;
            }
        } catch (final IOException e) {
            throw new OperationFailedException(ESeverityDto.ERROR, EFaultCodeDto.E500,
                    String.format("resource read error: %s :: %s", urlAddress, e.getMessage()));
        }
    }
    
    
    /**
     * Empty when "format" is missing or when forRequestParamValue gives null for an unknown value.
     */
    private Optional<ERestMediaFormatDto> resolveMediaFormat() {
        final Optional<String> format = findFormatParam();
        return format.isPresent() ?
                Optional.ofNullable(ERestMediaFormatDto.forRequestParamValue(format.get())) : Optional.empty();
    }
    
    
    /**
     * Used when no media format is known: only text formats are recognized, and an unknown "f"
     * value silently falls back to the default.
     */
    private ERestResponseFormatDto resolveResponseFormat(final ERestResponseFormatDto responseFormatDefault) {
        final Optional<String> responseFormat = findResponseFormatParam();
        return (responseFormat.isPresent() ?
                    ERestResponseFormatDto.forRequestParamValueText(responseFormat.get()) :
                    Optional.<ERestResponseFormatDto>empty())
                .orElse(responseFormatDefault);
    }
    
    
    /**
     * The text interpretation of "f" wins. Only if that fails is "f" read as a binary format in
     * combination with the media format, for example an image response with format=png. Anything
     * still unresolved yields the default.
     */
    private ERestResponseFormatDto resolveResponseFormat(final ERestMediaFormatDto mediaFormat,
            final ERestResponseFormatDto responseFormatDefault) {
        final Optional<String> responseFormat = findResponseFormatParam();
        if (!responseFormat.isPresent())
            return responseFormatDefault;
        Optional<ERestResponseFormatDto> responseFormatValue =
                ERestResponseFormatDto.forRequestParamValueText(responseFormat.get());
        if (!responseFormatValue.isPresent())
            responseFormatValue =
                        ERestResponseFormatDto.forRequestParamValueBinary(responseFormat.get(), mediaFormat);
        return responseFormatValue.orElse(responseFormatDefault);
    }
    
    
    private Optional<SessionContext> resolveSubsessionId() {
        if (opParams.isEmpty()) {
            return Optional.empty();
        }
        
        // Takes the first "sessionId" value and converts it to a subsession context; a missing key
        // gives empty.
        return Optional.ofNullable(opParams.getFirst(SESSION_ID_PARAM))
                .map(SubsessionIds::fromIdentifier);
    }
    
    
    private Optional<SessionState> findWebsessionId() {
        // Only the first "cookie" header value is examined; further cookie headers are ignored.
        final List<String> cookies = httpContext.getHeaders().getRequestHeaders().get("cookie");
        if (CollectionUtils.isEmpty(cookies)) {
            return Optional.empty();
        }
        
        // StringUtils.split treats each character of "; " as a separator and drops empty tokens.
        // For example, "a=1; JSESSIONID=AB12" yields "a=1" and "JSESSIONID=AB12".
        for (final String cookie : StringUtils.split(cookies.get(0), "; ")) {
            // matches() needs the whole token to fit, so the ID must be purely alphanumeric; the
            // first matching token wins, for example "AB12" from the example above.
            final Pattern sessionIdRegex = Pattern.compile("JSESSIONID=([0-9a-zA-Z]+)");
            final Matcher m = sessionIdRegex.matcher(cookie);
            
            if (m.matches()) {
                return Optional.of(WebsessionIds.fromIdentifier(m.group(1)));
            }
        }
        
        return Optional.empty();
    }
    
    
    private Optional<String> resolveServiceNodeId() {
        if (opParams.isEmpty()) {
            return Optional.empty();
        }

        return Optional.ofNullable(opParams.getFirst(SERVICE_ID_PARAM));
    }

    
    private Optional<String> findResponseFormatParam() {
        if (opParams.isEmpty()) {
            return Optional.empty();
        }

        return Optional.ofNullable(opParams.getFirst(RESPONSE_FORMAT_PARAM));
    }
    
    
    private Optional<String> findFormatParam() {
        if (opParams.isEmpty()) {
            return Optional.empty();
        }

        return Optional.ofNullable(opParams.getFirst(FORMAT_PARAM));
    }
    
    
    /**
     * Returns the overview map's description only when both it and its service are set, so callers
     * may dereference getService() safely.
     */
    private static Optional<MapDocument<?>> findActiveMapDescription() {
        final OverviewMap overviewMap = ProjectSession.getCurrent().getOverview();

        if (overviewMap.getMapDescription() == null) {
            return Optional.empty();
        }

        if (overviewMap.getMapDescription().getService() == null) {
            return Optional.empty();
        }

        return Optional.of(overviewMap.getMapDescription());
    }
    
    
    /**
     * The active overview map is preferred when its service ID equals the requested node ID.
     * Otherwise the node is looked up in the user's TOC; basemap keys additionally require a
     * basemap model. The casts to MapDocument<T> are unchecked, so T is whatever the caller
     * expects.
     */
    private <T extends ServiceType> MapDocument<T> findMapDescription() {
        final UserTocSession session = getTocService().getSession();

        final String serviceNodeId = getServiceNodeId()
                .orElseThrow(() -> new AssertionError("service node ID"));

        // Try to use active map description first
        final Optional<MapDocument<?>> activeMapDescription = findActiveMapDescription();
        if (activeMapDescription.isPresent()) {
            if (activeMapDescription.get().getService().getId().equals(serviceNodeId)) {
                return (MapDocument<T>) activeMapDescription.get();
            }
        }

        // Obtain map description from TOC service itself
        if (!BasemapUtils.isBasemapKey(serviceNodeId)) {
            // The node found must be a UserTocMapServiceRootNode, or the cast throws
            // ClassCastException.
            return (MapDocument<T>) ((UserTocMapServiceRootNode) session.findNode(serviceNodeId)).getMapService();
        } else {
            if (!session.hasBasemapModel()) {
                throw ThrowableUtil.create("FAILED :: no active basemap model.");
            }

            return (MapDocument<T>) ((UserTocMapServiceRootNode) session.findNode(serviceNodeId)).getMapService();
        }
    }
    
    
    /**
     * A null result, as when getResource() threw, is skipped. The duration is the current time
     * minus the start, both in milliseconds: a start at 1000 and an end at 1250 record 250.
     */
    private static void recordExecutionTime(final IRestResourceOperationResult result, final DateTime start) {
        if (result != null) {
            final long durationRed = DateTime.now().minus(start.getMillis()).getMillis();
            result.setExecutionMs(durationRed);
        }
    }
    
    
    /**
     * Returns true only when a "sessionId" parameter, a JSESSIONID cookie and an existing web
     * session for that cookie are all present. In that case the web session is bound together with
     * the subsession context; any missing piece returns false without side effects.
     */
    private boolean restoreWebsession() throws OperationFailedException {
        final Optional<SessionContext> subsessionId = getSubsessionId();
        if (!subsessionId.isPresent())
            return false;
        
        final Optional<SessionState> websessionId = findWebsessionId();
        if (!websessionId.isPresent())
            return false;
        
        final RestEndpointHttpRequest restoreSessionReq = new RestEndpointHttpRequest(websessionId.get());
        
        if (!Websessions.findSession(restoreSessionReq).isPresent())
            return false;
        
        Websessions.withContext(restoreSessionReq, subsessionId.get(), true);
        
        return true;
    }
    
    
    @Override
    public Response execute() throws OperationFailedException {
        // Starts as null so the finally block can tell whether getResource() produced anything.
        IRestResourceOperationResult resourceResult = null;
        
        final DateTime startTime = DateTime.now();
        try {
            // Stateless operations may run without a restored session; all others fail with a 403
            // warning.
            if (!restoreWebsession() && !isStateless()) {
                throw new OperationFailedException(
                        ESeverityDto.WARN, EFaultCodeDto.E403, "user session required");
            }

            // If this throws, the finally block still runs with a null result, so nothing is
            // recorded and the exception propagates to the caller.
            resourceResult = getResource();
        } finally {
            // Record execution time in result:
            recordExecutionTime(resourceResult, startTime);
        }

        final Object entityObject;
        // Switches on the format stored in the result, not on this operation's responseFormat
        // field.
        switch (resourceResult.getResponseFormat()) {
        case JSON:
            entityObject = JsonUtil.toJson(resourceResult);
            break;
        case PJSON:
            entityObject = JsonUtil.toJsonPretty(resourceResult);
            break;
        case HTML:
            // A service-info collection is rendered to its own HTML Response and returned
            // directly, bypassing the 200 wrapper below; any other result falls back to compact
            // JSON.
            if (resourceResult instanceof RestResourceResultLocalCollectionServiceInfo)
                return RestUtil.processServiceInfoCollectionAsHtml(
                        (RestResourceResultLocalCollectionServiceInfo) resourceResult, httpContext);
            else
                entityObject = JsonUtil.toJson(resourceResult);
            break;
        case IMAGE:
            // Passes the bytes at the resource URL through unchanged; a result without a URL
            // fails.
            final String renderResourceUrl = resourceResult.getResourceUrl().orElseThrow(
                    () -> ThrowableUtil.create("FAILED :: resource URL not available", null));
            // An unreachable resource fails with a 500 error.
            entityObject = fetchBytes(renderResourceUrl);
            break;
        case IMAGE_JPG:
        case IMAGE_PNG:
            final String fetchResourceUrl = resourceResult.getResourceUrl().orElseThrow(
                    () -> ThrowableUtil.create("FAILED :: resource URL not available", null));
            // These formats rely on getMediaFormat() being present, because get() is called
            // without a check.
            entityObject = renderImage(fetchResourceUrl,
                    resourceResult.getResponseFormat().getMediaFormat().get());
            break;
        default:
            throw new AssertionError("response format");
        }

        // Wraps the JSON string or the byte array as the entity of a 200 response.
        return Response.ok().entity(entityObject).build();
    }
    
    
    private static final String SESSION_ID_PARAM = "sessionId";
    private static final String SERVICE_ID_PARAM = "serviceId";
    /**
     * Selects the response format, such as JSON or an image type.
     */
    private static final String RESPONSE_FORMAT_PARAM = "f";
    /**
     * Selects the media format, which lets "f" be read as a binary format.
     */
    private static final String FORMAT_PARAM = "format";
    private static final String SESSION_COOKIE_NAME = "JSESSIONID";
    
    
    /**
     * Service information aggregated for a remote service endpoint.
     */
    public class RemoteServiceInfo<T extends ServiceType> {
        private final ServiceSource<T> mapConfiguration;
        private final MapDocument<T> mapDescription;
        private final GeoService<T> mapService;

        public RemoteServiceInfo(final ServiceSource<T> mapConfiguration, final MapDocument<T> mapDescription,
                final GeoService<T> mapService) {
            // All three parts are mandatory, so the getters below never return null.
            Validate.notNull(mapConfiguration);
            Validate.notNull(mapDescription);
            Validate.notNull(mapService);

            this.mapConfiguration = mapConfiguration;
            this.mapDescription = mapDescription;
            this.mapService = mapService;
        }

        /**
         * Get source configuration.
         * 
         * @return configuration as obtained from TOC service.
         */
        public ServiceSource<T> getMapConfiguration() {
            return mapConfiguration;
        }

        /**
         * Get map description as resolved by TOC service.
         * 
         * @return description as obtained from TOC service.
         */
        public MapDocument<T> getMapDescription() {
            return mapDescription;
        }

        /**
         * Retrieve Geoserver service based on the configuration {@link #getMapConfiguration()} .
         * 
         * @return Geoserver service.
         */
        public GeoService<T> getMapService() {
            return mapService;
        }
    }
    
    
    /**
     * Obtains a short-lived token for the hosted map service held in the given info; a null info
     * fails validation first.
     */
    protected static String getShortLivedToken(final RemoteServiceInfo<?> navigateDtoServiceHosted) {
        Validate.notNull(navigateDtoServiceHosted);
        return ShortLivedTokens.getShortLivedToken(navigateDtoServiceHosted.getMapService()).getToken();
    }
    
}

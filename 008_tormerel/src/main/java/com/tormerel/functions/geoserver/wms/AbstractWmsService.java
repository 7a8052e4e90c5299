/*
 * Implements the shared behaviour of a WMS map service on top of the OGC service base: reading
 * capabilities, producing GetMap images and answering GetFeatureInfo queries. readCapabilities
 * calls the subclass factory hooks for map support, feature info support, the root layer, service
 * info and image size limits. It flattens the root layer's sublayers into one map and builds the
 * default map description from them; layer lookups, createMapDescription, getImage and the feature
 * info queries all read these fields afterwards. getImage and buildImageResult share the mutable
 * escapable flag, which they switch off before repeating a failed request. Feature info is tried
 * format by format until one yields a result, and queryFeatures copies those results back into the
 * caller's feature groups.
 */
package com.tormerel.functions.geoserver.wms;

import com.google.inject.Key;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.application.Application;
import com.tormerel.core.application.ApplicationContext;
import com.tormerel.core.client.gui.ClientGuiConfig;
import com.tormerel.core.config.appli.IMAGE_BLENDING;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.data.result.QueryResultData;
import com.tormerel.core.security.auth.SensitiveDataMasker;
import com.tormerel.core.util.CharacterSet;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ExceptionLogger;
import com.tormerel.core.util.ImageSource;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.RenderedMap;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.UncheckedExceptionWithoutStackTrace;
import com.tormerel.core.util.CacheDuration;
import com.tormerel.core.util.dom.ShapeChecker;
import com.tormerel.core.util.image.ImageResponseFactory;
import com.tormerel.core.util.inject.Primary;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.text.TextTruncator;
import com.tormerel.core.util.net.response.AUrlResponse;
import com.tormerel.core.util.net.response.AUrlResponse.RESPONSE_TYPE;
import com.tormerel.core.util.net.response.ImageResponse;
import com.tormerel.core.util.net.response.ResponseContext;
import com.tormerel.core.util.net.response.xml.XmlUrlResponse;
import com.tormerel.core.util.xml.WfsVersion;
import com.tormerel.functions.controller.query.FeatureGroup;
import com.tormerel.functions.data.layers.LayerBinding;
import com.tormerel.functions.data.mapping.LayerMapping;
import com.tormerel.functions.data.mapping.LayerResolveFailedException;
import com.tormerel.functions.geoserver.Layer;
import com.tormerel.functions.geoserver.LayerProvider;
import com.tormerel.functions.geoserver.MapDescription;
import com.tormerel.functions.geoserver.MapDescriptionParams;
import com.tormerel.functions.geoserver.MapServiceRegistry;
import com.tormerel.functions.geoserver.ValidationResult;
import com.tormerel.functions.geoserver.model.LayerModel;
import com.tormerel.functions.geoserver.ogc.AbstractOgcService;
import com.tormerel.functions.geoserver.ogc.OgcMapServiceConfig;
import com.tormerel.functions.geoserver.ogc.OgcServiceConfig;
import com.tormerel.functions.geoserver.ogc.ServiceInfo;
import com.tormerel.functions.geoserver.ogc.ServiceType;
import com.tormerel.functions.geoserver.ogc.SpatialRefInfo;
import com.tormerel.functions.geoserver.ogc.capabilities.OperationsMetadata;
import com.tormerel.functions.geoserver.ogc.capabilities.ServiceExceptionReport;
import com.tormerel.functions.geoserver.render.RenderTask;
import com.tormerel.functions.geoserver.render.RenderTaskFactory;
import com.tormerel.functions.geoserver.wms.config.WMSConfigElement;
import com.tormerel.functions.geoserver.wms.request.WmsFeatureInfoRequest;
import com.tormerel.functions.geoserver.wms.request.WmsFeatureInfoRequest.FeatureInfoFormat;
import com.tormerel.functions.geoserver.wms.request.WmsImageRequest;
import com.tormerel.functions.impl.FeatureInfoResultSet;
import com.tormerel.functions.impl.FeatureQueries.FeatureQuery;
import com.tormerel.functions.impl.FeatureQueries.FeatureQueryResult;
import com.tormerel.functions.impl.querying.QueryDescription;
import com.tormerel.functions.impl.querying.param.FeatureQueryParamOgcWms;
import com.tormerel.functions.impl.querying.param.IFeatureQueryParam;
import com.tormerel.functions.impl.querying.user.layer.UserQueryLayer;
import com.tormerel.functions.impl.render.RenderElement;
import com.tormerel.functions.impl.render.RenderSheet;
import com.tormerel.functions.impl.result.QueryResultGroup;
import com.tormerel.functions.impl.result.QueryResultList;
import com.tormerel.functions.map.image.BlankImage;
import com.tormerel.functions.map.image.ImageReturnType;
import com.tormerel.functions.map.image.MapImage;
import com.tormerel.functions.map.view.LayerSpec;
import com.tormerel.functions.map.view.MapView;
import com.tormerel.functions.map.view.MapView2;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.geom.coordinate.ECoordRefSystem;
import com.tormerel.geom.pointcoll.IPointCollSinglepoint;
import com.tormerel.unit.ILengthUnit;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.log4j.Level;
import org.w3c.dom.Document;

/**
 * C is the capabilities element the subclass hooks read, obtained by casting getConfigElement(); L
 * is only passed through to the layer type AResourceLayerWms.
 */
public abstract class AbstractWmsService<C extends WMSConfigElement, L extends WMSConfigElement>
                extends AbstractOgcService<C, LayerModel.Ogc.Wms> implements LayerProvider<LayerModel.Ogc.Wms> {

    /**
     * Resolved once from the application injector when the class is initialised and shared by all
     * instances; validate reads its client type to decide whether a rotated map view is
     * acceptable.
     */
    private static final ClientGuiConfig clientMode = ApplicationContext.getInjector().getInstance(ClientGuiConfig.class);

    /**
     * Shared by the three format-specific feature info methods; the failing format's name is
     * appended to it in their warnings.
     */
    private static final String featureInfoErrorPrefix = "failed to query WMS Feature Info for format: ";

    /**
     * Captures the raw value of a LAYERS parameter, in any letter case, found at the start of a
     * query string or after an ampersand, up to the next ampersand; for
     * "SERVICE=WMS&layers=a%2Cb&FORMAT=x" group 1 is "a%2Cb".
     */
    private static final Pattern layersParamPattern = Pattern.compile("(?:^|&)LAYERS=([^&]*)", Pattern.CASE_INSENSITIVE);

    /**
     * Filled by setResourceBundles and read by findResourceBundle; a plain HashMap, so entries are
     * merged in and never removed by the code shown.
     */
    private final Map<String, RESOURCE_BUNDLE> resourceBundles = new HashMap<>();

    protected static final String ROOT_LAYER_KEY = "WMS_ROOT_LYR";

    /**
     * Both support objects are set by readCapabilities and may be null; a null featureInfoSupport
     * makes queryFeatureInfo return an empty map without sending any request.
     */
    private MapSupport mapSupport;
    private FeatureInfoSupport featureInfoSupport;
    /**
     * Starts as an empty map so lookups made before capabilities are read, or when no root layer
     * exists, find nothing instead of failing; readCapabilities replaces it with the root layer's
     * flattened sublayers. getLayerOrFail looks up by the map key, while the config-id and
     * native-name lookups scan the values.
     */
    private HashMap<String, AResourceLayerWms<C, L>> sublayers = new HashMap<>(0);
    /**
     * add returns false for a name already present, so findLayerByNativeName logs a missing native
     * name only once per service instance; the set is a concurrent key set from ConcurrentHashMap.
     */
    private final Set<String> warnedLayerNames = ConcurrentHashMap.newKeySet();

    private AResourceLayerWms<C, L> rootLayer;
    /**
     * Built from the root layer and every flattened sublayer in readCapabilities;
     * createMapDescription derives each new description from it, so it must not be called before
     * capabilities have been read.
     */
    private WmsLayer defaultMapDescription;
    private ServiceInfo serviceInfo;
    /**
     * Stays null until createMapDescription first receives a description with a spatial reference,
     * and updateLengthUnit never replaces it afterwards.
     */
    private ILengthUnit lengthUnit;
    /**
     * Zero means the capabilities declared no limit: the getters then return null and isOverSized
     * skips the check.
     */
    private int maxImageWidth;
    private int maxImageHeight;

    /**
     * Passed to each GetMap request; switched off once a request with it has failed.
     */
    private boolean escapable = false;

    protected AbstractWmsService(OgcServiceConfig<LayerModel.Ogc.Wms> config) {
        super(config);
    }

    /**
     * Called once per readCapabilities; a null result is logged as a failed parse and leaves
     * sublayers as it was, so no layers can be resolved.
     */
    protected abstract AResourceLayerWms<C, L> createRootLayer(C wmsCapabilities);

    protected abstract MapSupport createMapSupport(AbstractWmsService<C, L> wmsService, C wmsCapabilities);

    protected abstract FeatureInfoSupport createFeatureInfoSupport(AbstractWmsService<C, L> wmsService, C wmsCapabilities);

    protected abstract ServiceInfo createServiceInfo(C wmsCapabilities);

    /**
     * A zero from either of these hooks disables the image size check, because isOverSized
     * requires both limits to be non-zero.
     */
    protected abstract int readMaxImageWidth(C wmsCapabilities);

    protected abstract int readMaxImageHeight(C wmsCapabilities);

    public abstract ECoordRefSystem findCoordRefSystem(int epsgCode);

    public abstract OperationsMetadata getOperationsMetadata();

    public abstract OperationsMetadata getFeatureOperations();

    /**
     * Reads the WMS capabilities and logs what was found.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void readCapabilities(TextTruncator txWriter) {

        // Because of erasure the cast is checked at runtime only against the bound
        // WMSConfigElement, not the subclass's concrete C.
        final C wmsCapabilities = (C) getConfigElement();

        // map support
        mapSupport = createMapSupport(this, wmsCapabilities);
        // The resource string goes through the password masker before it reaches the log, and a
        // null support object is written as "n/a".
        txWriter.writeLine(String.format("CAPABILITY PARSE :: map support: %s",
                                 mapSupport != null ? SensitiveDataMasker.maskPassword(mapSupport.getResource()) : "n/a"));
        // feature info support
        featureInfoSupport = createFeatureInfoSupport(this, wmsCapabilities);
        txWriter.writeLine(String.format("CAPABILITY PARSE :: feature info support - resource: %s",
                                 featureInfoSupport != null ? SensitiveDataMasker.maskPassword(featureInfoSupport.getResource()) : "n/a"));
        // A null support object and an empty format collection both lead to the single "no feature
        // formats found" line.
        if (featureInfoSupport != null && CollectionUtils.isNotEmpty(featureInfoSupport.getFormats())) {
            for (FeatureInfoFormat format : featureInfoSupport.getFormats()) {
                txWriter.writeLine(String.format("CAPABILITY PARSE :: feature info support - supported format: %s", format));
            }
        } else {
            txWriter.writeLine("CAPABILITY PARSE :: no feature formats found");
        }
        // root layer
        rootLayer = createRootLayer(wmsCapabilities);
        // Without a root layer the sublayer map keeps its previous contents, and the default map
        // description below is still built, with a null root.
        if (rootLayer != null) {
            logRootLayer(txWriter);
            // Replaces the whole map, so any layers from an earlier read are dropped.
            sublayers = rootLayer.getSublayersFlattened();
        } else {
            txWriter.writeLine("CAPABILITY PARSE :: FAILED :: no root layer available");
        }
        // service info
        serviceInfo = createServiceInfo(wmsCapabilities);
        txWriter.writeLine(String.format("CAPABILITY PARSE :: service info - name: %s",
                                 serviceInfo != null ? serviceInfo.getName() : "n/a"));
        // image limits
        maxImageWidth = readMaxImageWidth(wmsCapabilities);
        // Both limits are stored as returned; zero is treated elsewhere as no limit.
        maxImageHeight = readMaxImageHeight(wmsCapabilities);
        // layers and metadata
        List<AResourceLayerWms<C, L>> layerList = new ArrayList<>(sublayers.size());
        // Copies the flattened layers into a list in the map's iteration order, which for a
        // HashMap is unspecified.
        for (AResourceLayerWms<C, L> wmsLayer : sublayers.values()) {
            layerList.add(wmsLayer);
        }
        txWriter.writeLine("CAPABILITY PARSE :: create default map description...");
        // Runs whether or not a root layer was found, so defaultMapDescription is always
        // reassigned by this method.
        initMapDescription(rootLayer, layerList);
        // The layer table and its closing separator are written only when at least one layer
        // exists.
        if (CollectionUtils.isNotEmpty(layerList)) {
            logLayers(txWriter);
            txWriter.writeSeparator();
        }
        // Set last; the base implementation of isEscapable always returns false, so only a
        // subclass override can enable escaping of GetMap URLs.
        escapable = isEscapable(wmsCapabilities);
    }

    /**
     * Describes which EPSG codes a service offers and whether it supports the display EPSG code.
     *
     * @param wmsServiceIdentifier
     *         the identifier of the service
     * @param antwort
     *         the spatial references offered by the service
     * @param displayEpsgCode
     *         the display EPSG code
     * @param isDisplayCRSSupported
     *         whether the display EPSG code is supported
     *
     * @return a readable description (for debug messages)
     */
    static String describeEpsgSupport(String wmsServiceIdentifier, Collection<? extends ISpatialReference> antwort,
                                      int displayEpsgCode, boolean isDisplayCRSSupported) {

        // just show the EPSG codes in a compact format
        final List<String> offeredEpsgCalls = new ArrayList<>();
        // A null collection yields a count of 0 and an empty code list rather than an error.
        if (antwort != null) {
            for (final ISpatialReference sr : antwort) {
                final String epsgCallStr = String.valueOf(sr.getEPSGCode());
                // Duplicate codes are dropped while first-seen order is kept, e.g. references
                // 4326, 3857, 4326 give "(2): 4326, 3857".
                if (!offeredEpsgCalls.contains(epsgCallStr)) {
                    offeredEpsgCalls.add(epsgCallStr);
                }
            }
        }

        final String supportsText = isDisplayCRSSupported ? "supports" : "does not support";

        // For identifier "svc", display code 25832 and no match this yields "svc does not support
        // the display EPSG:25832 :: offered EPSG codes (2): 4326, 3857".
        return String.format("%s %s the display EPSG:%s :: offered EPSG codes (%s): %s",
                             wmsServiceIdentifier,
                             supportsText, displayEpsgCode, offeredEpsgCalls.size(), String.join(", ", offeredEpsgCalls));
    }

    /**
     * Checks that the service offers the registry's display spatial reference and, for some client
     * types, that the map is not rotated.
     */
    @Override
    public ValidationResult.Status validate(final MapView2 mapView) {
        // The display code comes from the global MapServiceRegistry, so every service is validated
        // against the same projection.
        final int displayEpsgCode = MapServiceRegistry.getInstance().getDisplaySpatialReference().getEPSGCode();
        final SpatialRefInfo info = findSpatialReference(displayEpsgCode);

        // The guard avoids building the EPSG description, which walks all supported references,
        // when debug logging is off.
        if (Logs.GEOSERVER.isDebugEnabled()) {
            Logs.GEOSERVER.debug(describeEpsgSupport(SensitiveDataMasker.maskSensitiveParams(getIdentifier()),
                                                     getSupportedSpatialReferences(), displayEpsgCode,
                                                     info != null));
        }

        // A supported projection is the only path to VALID; the rotation check below is reached
        // only after it.
        if (info != null) {
            // The corejs and flexjs clients accept any rotation; every other client type is valid
            // only with no map view or a zero rotation, otherwise INVALID_ROTATION.
            switch (clientMode.getClientType()) {
                case corejs:
                    return ValidationResult.Status.VALID;
                case flexjs:
                    return ValidationResult.Status.VALID;
                default:
                    if (mapView == null || mapView.getRotation().isZero()) {
                        return ValidationResult.Status.VALID;
                    }
                    return ValidationResult.Status.INVALID_ROTATION;
            }
        }

        // An unsupported projection returns INVALID_PROJECTION regardless of rotation; the warning
        // is written only when WARN is enabled for the geoserver log.
        if (Logs.GEOSERVER.isEnabledFor(Level.WARN)) {
            ThrowableUtil.logWarning(Logs.GEOSERVER,
                            String.format("%s not compatible with primary EPSG Code (%s).", getIdentifier(), displayEpsgCode),
                            null);
        }
        return ValidationResult.Status.INVALID_PROJECTION;
    }

    /**
     * Every WMS service reports null here; validate checks the supported references through
     * findSpatialReference instead.
     */
    @Override
    public ISpatialReference getSpatialReference() {
        return null;
    }

    /**
     * Runs a GetFeatureInfo request chain for each query in the parameter and collects the
     * non-null results by query element.
     */
    @Override
    public <Q extends QueryDescription<?>> Map<Q, QueryResultData> queryFeatureInfo(IFeatureQueryParam<Q> queryParam) {
        // Any other parameter type is rejected; a null parameter also fails here, with a
        // NullPointerException from getClass while the message is built.
        if (!(queryParam instanceof FeatureQueryParamOgcWms)) {
            throw new UncheckedException("invalid type of IFeatureQueryParam, expected FeatureQueryParamOgcWms, got: "
                                                 + queryParam.getClass(), null, null);
        }

        final FeatureQueryParamOgcWms wmsQueryParam =
                        (FeatureQueryParamOgcWms) queryParam;
        final MapView2 mapView = wmsQueryParam.getMapView();

        final List<Q> queryLayers = queryParam.getQueries();
        // The geometry must be a single point; any other geometry type fails with a
        // ClassCastException.
        final IPointCollSinglepoint position = (IPointCollSinglepoint) queryParam.getGeometry();

        final Map<Q, QueryResultData> results = new HashMap<>();
        // Without feature info support a warning is logged and an empty map returned, so callers
        // see the same shape as when no layer answered.
        if (featureInfoSupport == null) {
            Logs.GEOSERVER.warn(String.format("no feature info support available for WMS service: %s", getIdentifier()));
            return results;
        }
        // Queries run one after another; queries for which no format produced a result are left
        // out, so the map can have fewer entries than there are queries.
        for (Q queryElement : queryLayers) {
            final Pair<Q, QueryResultData> queryResult = queryLayerFeatureInfo(mapView, position, queryElement);
            if (queryResult != null) {
                results.put(queryResult.getKey(), queryResult.getValue());
            }
        }
        return results;
    }

    /**
     * Validates the view, enforces the capability size limits, sends GetMap, and turns the
     * response into a rendered map or an exception.
     */
    @Override
    public RenderedMap getImage(final MapView mapView, final MapDescription<LayerModel.Ogc.Wms> description,
                                final ImageReturnType returnType, final EImageFormat imageFormat) {
        // Both arguments are required; a null fails immediately with the parameter's name as
        // message.
        if (mapView == null) {
            throw new IllegalArgumentException("mapView");
        }
        if (description == null) {
            throw new IllegalArgumentException("mapDescription");
        }

        // Checked before any request is sent: with limits 2048 x 2048, a 2500 x 1000 view is
        // rejected with the client error code INSUFFICIENT_IMAGE_SIZE_CONFIG.
        if (isOverSized(mapView)) {
            final String msg = describeSizeViolation(mapView, description);

            throw new UncheckedException(msg, null, CLIENT_ERROR_CODE.INSUFFICIENT_IMAGE_SIZE_CONFIG);
        }

        // The description must be the WmsLayer built by this service; any other MapDescription
        // fails with a ClassCastException.
        final WmsLayer wmsLayer = (WmsLayer) description;
        final WmsImageRequest wmsImageRequest = new WmsImageRequest(this, mapView, wmsLayer);

        // The request reuses the service-wide flag, so a flag switched off by an earlier failure
        // also affects every later GetMap call.
        wmsImageRequest.setEscaping(escapable);

        // DOM is accepted besides IMG so that an XML service exception report arrives as a parsed
        // document rather than as an error.
        AUrlResponse response =
                        wmsImageRequest.execute(AUrlResponse.RESPONSE_TYPE.IMG, AUrlResponse.RESPONSE_TYPE.DOM);

        if (response.getResponseCode() == ResponseContext.REQUEST_URI_TOO_LARGE) {
            // the request uri was too large: execute again with an unescaped url, if allowed
            if (isUnescapedRetryAllowed()) {
                // Only one retry is made for a too-large URI, and only when
                // isUnescapedRetryAllowed permits it; otherwise the first response is handled
                // below as it is.
                wmsImageRequest.useUnescapedUrl(true);
                response = wmsImageRequest.execute(AUrlResponse.RESPONSE_TYPE.IMG, AUrlResponse.RESPONSE_TYPE.DOM);
            }
        }

        // Image responses, including empty or undecodable bodies, are all handled by
        // buildImageResult.
        if (response instanceof ImageResponse) {
            return buildImageResult(mapView, description, returnType, imageFormat, wmsImageRequest, response);
        }

        // An XML answer means the service reported a problem instead of an image.
        if (response instanceof XmlUrlResponse) {
            // The recursion is bounded: the flag is cleared before the call, so a second XML
            // answer reaches the exception report parsing below instead of recursing again.
            if (escapable) {
                // switch the flag off and try once more
                escapable = false;
                return getImage(mapView, description, returnType, imageFormat);
            }

            // A report containing exceptions is thrown as their exception; an XML document without
            // any falls through to the generic failure.
            final ServiceExceptionReport report = new ServiceExceptionReport((XmlUrlResponse) response, getIdentifier());
            if (report.hasExceptions()) {
                throw report.toException();
            }

            throw ThrowableUtil
                            .createException("wms image export failed, received an xml response instead, but the xml is not schema conformant",
                               (Throwable) null);

        }

        // Reached for any response type other than image or XML.
        throw ThrowableUtil.createException("unexpected response in wms image export (" + response
                                      .getClass() + "), expected response types were either IMG or DOM", (Throwable) null);
    }

    /**
     * Builds the render tasks from the layer specs, map description and root element, and returns
     * them in a new list.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public List<RenderTask<?>> createRenderTasks(RenderSheet rootSheet, RenderElement rootElement,
                                                 List<LayerSpec> layerSpecs, MapDescription<LayerModel.Ogc.Wms> mapDescription,
                                                 List<LayerBinding> layerMappings, TextTruncator txWriter) {
        final List<RenderTask<?>> tasks = new ArrayList<>();
        final List<RenderTask<?>> onlineTasks = RenderTaskFactory.create(layerSpecs, mapDescription, rootElement, txWriter);
        tasks.addAll(onlineTasks);

        return tasks;
    }

    @Override
    public MapDescription<LayerModel.Ogc.Wms> createMapDescription(final MapDescriptionParams<LayerModel.Ogc.Wms> mapDescriptionParams) {
        // Requires readCapabilities to have run, since the default description is assigned only
        // there.
        final MapDescription<LayerModel.Ogc.Wms> wmsMapDescription = defaultMapDescription.createMapDescription(mapDescriptionParams);

        // Only the first description that has a spatial reference sets the length unit;
        // updateLengthUnit keeps it afterwards.
        if (wmsMapDescription.getSpatialReference() != null) {
            // take the length unit from the spatial reference of the map description
            updateLengthUnit(wmsMapDescription.getSpatialReference());
        }

        return wmsMapDescription;
    }

    /**
     * Return required Layer<> from Layer-List
     *
     * @param layerName
     *         of required layer
     */
    public AResourceLayerWms<C, L> getLayerOrFail(final String layerName) {
        // Looks up by the key of the flattened sublayer map; an unknown name throws instead of
        // returning null.
        if (sublayers.containsKey(layerName)) {
            return sublayers.get(layerName);
        }
        throw ThrowableUtil.createException(String.format("the layer %s could not be found in the WMS service", layerName),
                                            (Throwable) null);
    }

    @Override
    public final Layer<LayerModel.Ogc.Wms> resolveLayerMapping(final LayerMapping layerMapping) {
        // checkValid runs before any lookup, so an invalid mapping fails with its own exception
        // rather than a LayerResolveFailedException.
        layerMapping.checkValid();

        final String mappingName = layerMapping.getName();

        // Holds an exception raised during lookup so it can become the cause; it stays null when
        // the layer simply was not found.
        Exception cause = null;
        try {
            // Matches the mapping name against each layer's config id, ignoring case.
            final AResourceLayerWms<C, L> layer = findLayerByConfigId(mappingName);
            if (layer != null) {
                return layer;
            }
        } catch (final Exception e) { // NOSONAR
            cause = e;
        }

        // Reached both when no layer matched and when the lookup threw; the two cases differ only
        // in whether a cause is attached.
        throw LayerResolveFailedException.create(layerMapping, "Failed to resolve the layer mapping '"
                                                          + layerMapping.getName() + "' on the map service '"
                                                          + getIdentifier() + "'", cause, getIdentifier());
    }

    /**
     * Linear scan of all flattened layers; a null id never matches because equalsIgnoreCase(null)
     * is false, so it returns null.
     */
    public AResourceLayerWms<C, L> findLayerByConfigId(final String wmsLayerConfigID) {
        for (AResourceLayerWms<C, L> layer : sublayers.values()) {
            // The first match in the map's unspecified iteration order wins when config ids differ
            // only in letter case.
            if (layer.getConfigID().getValue().toString().equalsIgnoreCase(wmsLayerConfigID)) {
                return layer;
            }
        }
        return null;
    }

    @Override
    public Iterator<Layer<LayerModel.Ogc.Wms>> layerIterator() {
        // The iterator runs over a snapshot copy, so later changes to sublayers are not seen and
        // removing through it does not touch the service.
        final List<Layer<LayerModel.Ogc.Wms>> layers = new ArrayList<>();
        if (sublayers != null) {
            for (AResourceLayerWms<C, L> rasterLayer : sublayers.values()) {
                layers.add(rasterLayer);
            }
        }
        return layers.iterator();
    }

    @Override
    public final ILengthUnit getLengthUnit() {
        return lengthUnit;
    }

    @Override
    public final ServiceType getServiceType() {
        return ServiceType.WMS;
    }

    /**
     * A WMS service reports neither a bounding box nor a maximum extent here, for any layer.
     */
    @Override
    public final Optional<EnvelopeSyn> getBoundingBox() {
        return Optional.empty();
    }

    @Override
    public final Optional<EnvelopeSyn> getMaxExtent() {
        return Optional.empty();
    }

    /**
     * Zero from the capabilities is reported as null, meaning no height limit.
     */
    @Override
    public Integer getMaxImageHeight() {
        return maxImageHeight == 0 ? null : maxImageHeight;
    }

    @Override
    public Integer getMaxImageWidth() {
        return maxImageWidth == 0 ? null : maxImageWidth;
    }

    /**
     * A WMS service always exposes several layers through this provider.
     */
    @Override
    public final boolean isSingleLayer() {
        return false;
    }

    /**
     * Looks up the description of the layer addressed by the given id in the service of the given configuration.
     */
    public static LayerDescription getLayerDescription(final WmsServiceConfig mapServiceConf,
                                                       final String jsxId) {
        // Both arguments are required; a blank id is rejected the same way as a null
        // configuration.
        if (mapServiceConf == null) {
            throw new IllegalArgumentException("mapServiceConf");
        }

        if (StringUtils.isBlank(jsxId)) {
            throw new IllegalArgumentException("jsxId");
        }

        // The service comes from the Primary WmsServiceProvider in the injector; a service that is
        // not an AbstractWmsService fails with a ClassCastException.
        AbstractWmsService<?, ?> wmsService = (AbstractWmsService<?, ?>) ApplicationContext
                        .getInjector().getInstance(Key.get(WmsServiceProvider.class, Primary.class))
                        .getService(mapServiceConf);

        // The id must contain the root layer's identifier and is cut to the part starting at it:
        // with identifier "ROOT", "x_ROOT_a" becomes "ROOT_a".
        final String layerConfigId = stripServicePrefix(jsxId, wmsService);
        // getLayerOrFail throws when the key is unknown, so a missing layer ends here with an
        // exception.
        final AResourceLayerWms<?, ?> layer = wmsService.getLayerOrFail(layerConfigId);

        if (layer != null) {
            return layer.getLayerDescription();
        }

        return null;
    }

    public Optional<Layer<LayerModel.Ogc.Wms>> findLayerByNativeName(final String nativeLayerName) {
        AResourceLayerWms<C, L> layer = null;
        // A null name returns an empty Optional without any lookup or warning; otherwise the first
        // layer with an equal native name wins.
        if (nativeLayerName != null) {
            layer = sublayers.values().stream().filter(l -> nativeLayerName.equals(l.getNativeName())).findFirst()
                        .orElseGet(() -> null);
        }

        // The add runs before the level check, so a missing name is recorded even while WARN is
        // disabled and will not be warned about later.
        if (nativeLayerName != null && layer == null && warnedLayerNames.add(nativeLayerName)
            && Logs.GEOSERVER.isEnabledFor(Level.WARN)) {
            Logs.GEOSERVER.warn(
                            String.format("WMS layer with name '%s' not found for WMS service: %s", nativeLayerName,
                                          getIdentifier()));
        }

        return Optional.ofNullable(layer);
    }

    /**
     * A null or blank key gives an empty Optional without touching the map.
     */
    public Optional<RESOURCE_BUNDLE> findResourceBundle(final String key) {
        return StringUtils.isNotBlank(key) ? Optional.ofNullable(resourceBundles.get(key)) : Optional.empty();
    }

    /**
     * Compares by identity, so only the very instance created by createRootLayer counts as the
     * root.
     */
    public final boolean isRootLayer(AResourceLayerWms<C, L> layer) {
        return layer == getRootLayer();
    }

    //
    // Getter
    //

    public MapSupport getMapSupport() {
        return mapSupport;
    }

    public FeatureInfoSupport getFeatureInfoSupport() {
        return featureInfoSupport;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    //
    // Setter
    //

    public void setResourceBundles(Map<String, RESOURCE_BUNDLE> bundles) {
        // Merges into the existing bundles: keys already present are overwritten, others are kept,
        // and a null map changes nothing.
        if (bundles != null) {
            bundles.entrySet().forEach(entry -> resourceBundles.put(entry.getKey(), entry.getValue()));
        }
    }

    private String getServiceName() {
        try {
            // Any failure while reading the definition is logged and turned into null, which
            // describeUnreadableImage treats as having no title.
            return getServiceDefinition().getTitle();
        } catch (final Exception ignore) {
            ExceptionLogger.log(ignore);
        }
        return null;
    }

    /**
     * Builds a human-readable, single-line description for a WMS GetMap image that could not be
     * decoded into a valid image.
     * <p>
     * Identifies the service via host, service {@code Title} and the {@code LAYERS} param of the url;
     * the url itself is appended with its password masked.
     *
     * @param wmsUrl the WMS GetMap URL; only the {@code LAYERS} parameter is extracted via regex
     * @param serviceTitle the WMS service {@code Title} (may be blank)
     * @param failureReason why validation failed, as returned by {@link MapImage#getFailureReason()}
     * @param receivedBytes how many bytes arrived in the HTTP body
     */
    static String describeUnreadableImage(String wmsUrl, String serviceTitle, String failureReason, int receivedBytes) {
        // The host defaults to "?" and the layers stay null when the URL cannot be parsed or has
        // no such parts.
        String host = "?";
        String layers = null;
        // URI.create throws IllegalArgumentException for a malformed URL; that is logged and the
        // message is built from the defaults.
        try {
            URI uri = URI.create(wmsUrl);
            // A URL without a host, such as a relative one, keeps the "?" placeholder.
            host = StringUtils.defaultIfBlank(uri.getHost(), host);
            // The raw query keeps percent-encoding, so the captured value is decoded as UTF-8
            // afterwards; a null query is matched as an empty string.
            Matcher matcher = layersParamPattern.matcher(StringUtils.defaultString(uri.getRawQuery()));
            if (matcher.find()) {
                layers = URLDecoder.decode(matcher.group(1), StandardCharsets.UTF_8);
            }
        } catch (Exception ignore) {
            ExceptionLogger.log(ignore);
        }
        StringBuilder message = new StringBuilder("WMS ").append(host);
        // The parenthesised part appears only when a title or layers exist: title "Base", layers
        // "a,b" and host "h" give "WMS h (service: Base, layers: a,b) delivered an unreadable
        // image (...".
        if (StringUtils.isNotBlank(serviceTitle) || layers != null) {
            message.append(" (");
            if (StringUtils.isNotBlank(serviceTitle)) {
                message.append("service: ").append(serviceTitle).append(layers != null ? ", " : "");
            }
            if (layers != null) {
                message.append("layers: ").append(layers);
            }
            message.append(")");
        }
        // Reason and byte count are appended as given, e.g. "(bad header, 120 bytes received -
        // probably a truncated or corrupt response)".
        message.append(" delivered an unreadable image (").append(failureReason).append(", ")
                        .append(receivedBytes).append(" bytes received - probably a truncated or corrupt response)");
        message.append(" :: the map is displayed without this service");
        message.append(" :: if this happens frequently, check the WMS service and the proxy; for aerial images consider the image format image/jpeg");
        // The URL is masked here, so the message never carries it with its password in clear.
        message.append(" :: GetMap URL: ").append(SensitiveDataMasker.maskPassword(wmsUrl));
        return message.toString();
    }

    /**
     * Turns an image response into the requested return type, replacing empty or unreadable images
     * with a blank image so the map can still be drawn.
     */
    private RenderedMap buildImageResult(final MapView mapView, final MapDescription<LayerModel.Ogc.Wms> description,
                                         final ImageReturnType returnType, final EImageFormat imageFormat,
                                         final WmsImageRequest wmsImageRequest, AUrlResponse response) {
        final ImageResponse geoImage = (ImageResponse) response;

        MapImage mapImage = null;

        // A null or zero-length body is not an error: a warning is logged and the blank image is
        // used.
        if (ArrayUtils.isEmpty(geoImage.getBody())) {
            ThrowableUtil.logWarning(Logs.GEOSERVER,
                            "FAILED :: get image from wms server (" + getServiceDefinition()
                                    + "), received an empty response body, using a blank image instead", null
            );
            mapImage = BlankImage.INSTANCE;
        } else {
            try {
                // The label passed to MapImage carries the masked URL, so any message MapImage
                // builds from it does not carry the password in clear.
                mapImage = new MapImage(geoImage.getBody(), mapView.getResolution(),
                                        Optional.of("WMS GetMap " + SensitiveDataMasker.maskPassword(wmsImageRequest.getUrlWorker().getUrl())),
                                        false);
            } catch (final Exception e) { // NOSONAR
                // A decoding failure while escaping is on clears the flag and repeats the whole
                // getImage; since the flag is then false, this path runs at most once per call
                // chain.
                if (escapable) {
                    // get image again without url escaping
                    if (Logs.GEOSERVER.isEnabledFor(Level.WARN)) {
                        ThrowableUtil.logWarning(Logs.GEOSERVER,
                                        "FAILED :: get image from wms server ("
                                                + getServiceDefinition()
                                                + "), having another try with a non escaped url",
                                        e);
                    }
                    escapable = false;
                    return getImage(mapView, description, returnType, imageFormat);
                }
                // Without escaping the body is logged as UTF-8 text, which shows a service error
                // page, and the call fails with an UncheckedException.
                ThrowableUtil.log(Logs.GEOSERVER,
                                "FAILED :: get image from wms server (" + getServiceDefinition() + "), received:\n\n"
                                        + new String(geoImage.getBody(), Charset.forName(CharacterSet.UTF_8.getName())),
                                e, ELogLevel.ERROR);
                throw new UncheckedException("FAILED :: get image from wms server", e, null);
            }

            // The response body arrived but does not decode into a valid image:
            // log it with the (masked) url and use a blank image for this service instead
            if (!mapImage.isValid()) {
                // The exception is only logged through log(), never thrown, so an undecodable
                // image degrades to the blank image instead of failing the whole map.
                new UncheckedExceptionWithoutStackTrace(
                                describeUnreadableImage(wmsImageRequest.getUrlWorker().getUrl(), getServiceName(),
                                                        mapImage.getFailureReason().orElseGet(() -> "unknown reason"),
                                                        geoImage.getBody().length),
                                null, LOG_ERROR_CODE.WMS_GETMAP_FAILED, null).log();
                mapImage = BlankImage.INSTANCE;
            }
        }

        // A null return type fails in this switch with a NullPointerException; any constant
        // without a case reaches the throw below.
        switch (returnType) {
            case URL: {
                // The configured quality is a percentage scaled to 0..1, e.g. 85 gives 0.85, and
                // the created response is cached for one hour.
                float jpeg_quality = Application.getInstance().getConfig(
                                IMAGE_BLENDING.class).getJpg_Quality() / 100f;
                return ImageResponseFactory.create(mapImage, imageFormat, jpeg_quality, CacheDuration.ONE_HOUR,
                                                   "wms");
            }
            case MIME: {
                // The MIME variant wraps the image together with the view's resolution instead of
                // creating a URL response.
                return new ImageSource(mapImage, mapView.getResolution());
            }
        }

        // The throwable returned by logWarning is itself thrown, so an unexpected return type is
        // both logged and raised.
        throw ThrowableUtil.logWarning(Logs.GEOSERVER,
                              "FAILED :: invalid image return type for WMS service: " + returnType, null);
    }

    /**
     * Both limits must be set; then the view is oversized if either side exceeds its limit, e.g.
     * 1024 x 3000 against 2048 x 2048.
     */
    private boolean isOverSized(final MapView mapView) {
        return (maxImageWidth != 0 && maxImageHeight != 0) && (
                        mapView.getDisplayWidth() > maxImageWidth || mapView.getDisplayHeight() > maxImageHeight);
    }

    private String describeSizeViolation(final MapView mapView, final MapDescription<LayerModel.Ogc.Wms> description) {
        return String.format(
                        "Requested Image Dimension (%s x %s) does not correspond with "
                                + "max. allowed Image Dimension (%s x %s). "
                                + "Please change the max. Image Dimension Value on the GIS Server for Service '%s'.",
                        mapView.getDisplayWidth(), mapView.getDisplayHeight(), maxImageWidth, maxImageHeight,
                        description.getMapService().getDisplayName()
        );
    }

    /**
     * Replaces any earlier default description; only readCapabilities calls it.
     */
    private final void initMapDescription(AResourceLayerWms<C, L> rootLayer, List<AResourceLayerWms<C, L>> layers) {
        this.defaultMapDescription = new WmsLayer(rootLayer, layers);
    }

    private AResourceLayerWms<C, L> getRootLayer() {
        return rootLayer;
    }

    private void updateLengthUnit(ISpatialReference spatialRef) {
        // Only the first spatial reference determines the unit; later descriptions with other
        // references leave it unchanged.
        if (lengthUnit == null) { // when do we have several EPSG codes for Length Units ?
            lengthUnit = MapServiceRegistry.getInstance().getUnitRegistry().getLengthUnit(spatialRef);
        }
    }

    /**
     * Executes the FeatureInfo query on the layer of the given query element. The feature info format of the
     * service configuration is tried first, then {@code XML}, {@code HTML} and {@code PLAIN}.
     *
     * @param mapView the current map view
     * @param position the (first) query position
     * @param queryElement the query element
     *
     * @return a {@link Pair} containing the actual query element and the result of a query on the
     *         specified layer, or {@code null} if no format delivered a result
     */
    private <Q extends QueryDescription<?>> Pair<Q, QueryResultData> queryLayerFeatureInfo(
                    final MapView2 mapView, final IPointCollSinglepoint position, final Q queryElement) {

        // Only FeatureQuery elements carry the layer needed for the request; any other description
        // type throws.
        if (!(queryElement instanceof FeatureQuery)) {
            throw ThrowableUtil.createException("invalid type of query description (" + queryElement.getClass() + ")",
                                                (Throwable) null);
        }

        final FeatureQuery featureQuery = (FeatureQuery) queryElement;
        final AResourceLayerWms<?, ?> layer = featureQuery.getLayer();

        final List<FeatureInfoFormat> formatsToTry = new ArrayList<>();

        // The configured format is tried first only when the service configuration is a
        // WmsServiceConfig.
        final OgcMapServiceConfig hack = getServiceDefinition().getServiceConfig();
        if (hack instanceof WmsServiceConfig) {
            final WmsServiceConfig wmsConfig = (WmsServiceConfig) hack;
            formatsToTry.add(wmsConfig.getFeatureInfoFormat());
        }

        // The fallback formats are appended in order without duplicates: a configured HTML gives
        // HTML, XML, PLAIN; a configured XML gives XML, HTML, PLAIN.
        for (FeatureInfoFormat format : Arrays.asList(FeatureInfoFormat.XML, FeatureInfoFormat.HTML,
                                                      FeatureInfoFormat.PLAIN)) {
            if (!formatsToTry.contains(format)) {
                formatsToTry.add(format);
            }
        }

        // The layer is taken from the FeatureQuery rather than resolved again from the sublayer
        // map.
        return queryFeatureInfoFormats(mapView, position, queryElement, featureQuery, layer, formatsToTry);
    }

    private <Q extends QueryDescription<?>> Pair<Q, QueryResultData> queryFeatureInfoFormats(
                    final MapView2 mapView, final IPointCollSinglepoint position, final Q queryElement,
                    final FeatureQuery featureQuery, AResourceLayerWms<?, ?> layer, List<FeatureInfoFormat> formatsToTry) {
        Pair<Q, QueryResultData> result = null;
        // Formats are tried in list order and the first non-null result stops the loop, so at most
        // one successful request is made per layer.
        for (FeatureInfoFormat format : formatsToTry) {
            switch (format) {
                case XML: {
                    // A format the service does not declare is skipped without any request being
                    // sent.
                    if (featureInfoSupport.supports(FeatureInfoFormat.XML)) {
                        result = queryXmlFeatureInfo(mapView, position, queryElement, featureQuery, layer);
                    }
                    break;
                }
                case HTML: {
                    if (featureInfoSupport.supports(FeatureInfoFormat.HTML)) {
                        result = queryHtmlFeatureInfo(mapView, position, queryElement, featureQuery, layer);
                    }
                    break;
                }
                case PLAIN: {
                    if (featureInfoSupport.supports(FeatureInfoFormat.PLAIN)) {
                        result = queryPlainFeatureInfo(mapView, position, queryElement, featureQuery, layer);
                    }
                    break;
                }
                default:
                    break;
            }

            if (result != null) {
                break;
            }
        }
        // A single warning covers all failed formats; the caller then leaves the query out of its
        // result map.
        if (result == null) {
            ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to query WMS Feature Info!", null);
        }
        return result;
    }

    private <Q extends QueryDescription<?>> Pair<Q, QueryResultData> queryXmlFeatureInfo(final MapView2 mapView,
                    final IPointCollSinglepoint position, final Q queryElement, final FeatureQuery featureQuery,
                    AResourceLayerWms<?, ?> layer) {
        // Each format sends its own GetFeatureInfo request; the DOM response type is requested for
        // XML in fetchFeatureInfo.
        try {
            final WmsFeatureInfoRequest req =
                            createFeatureInfoRequest(mapView, position, layer, queryElement.getMapDescriptionParams(), FeatureInfoFormat.XML, this);
            final AUrlResponse response = fetchFeatureInfo(req);
            // A missing or empty response returns null so the next format is tried.
            if (response == null || isEmptyResponse(response)) {
                return null;
            }
            // The cast holds because XML requests are executed with the DOM response type only.
            final XmlUrlResponse xmlResponse = (XmlUrlResponse) response;
            Document xmlDocum = xmlResponse.getDocument();
            // A document whose root element is in the WFS 1.1.0 namespace is parsed as a WFS
            // feature collection rather than as generic XML.
            if (xmlDocum != null && xmlDocum.getFirstChild() != null && WfsVersion.WFS_1_1_0.getNamespaceUri()
                                                                                     .equals(xmlResponse.getDocument()
                                                                                                        .getFirstChild()
                                                                                                        .getNamespaceURI())) {
                FeatureInfoResult result =
                                FeatureInfoResult.fromWfsResponse(featureQuery.getLayer().getIdentifier(), featureQuery.getLayer().getName(),
                                                    xmlResponse);
                featureQuery.setResult(result.getQueryResult());
                return Pair.of(queryElement, result);
            }
            // Documents recognised by ShapeChecker are passed on as a result set built from the
            // request URL instead of being parsed here.
            if (ShapeChecker.matches(xmlDocum)) {
                return Pair.of(queryElement, new FeatureInfoResultSet(featureQuery.getLayer().getName(), req.getUrlWorker()));
            }
            // Any other XML is parsed generically; like the WFS branch, this also stores the
            // result on the FeatureQuery itself.
            FeatureInfoResult result =
                            FeatureInfoResult.fromXmlResponse(featureQuery.getLayer().getIdentifier(),
                                                featureQuery.getLayer().getName(),
                                                xmlResponse);
            featureQuery.setResult(result.getQueryResult());
            return Pair.of(queryElement, result);
        } catch (final UncheckedException ue) { // NOSONAR
            ThrowableUtil
                            .logWarning(Logs.GEOSERVER, featureInfoErrorPrefix + FeatureInfoFormat.XML, ue);
        }
        return null;
    }

    private <Q extends QueryDescription<?>> Pair<Q, QueryResultData> queryHtmlFeatureInfo(final MapView2 mapView,
                    final IPointCollSinglepoint position, final Q queryElement, final FeatureQuery featureQuery,
                    AResourceLayerWms<?, ?> layer) {
        try {
            final WmsFeatureInfoRequest req =
                            createFeatureInfoRequest(mapView, position, layer, queryElement.getMapDescriptionParams(), FeatureInfoFormat.HTML, this);
            final AUrlResponse response = fetchFeatureInfo(req);
            // A DOM answer, for example a service exception report, counts as no result here, so
            // the next format is tried.
            if (response == null || response.getResponseType() != RESPONSE_TYPE.HTML) {
                return null;
            }
            return Pair.of(queryElement, new FeatureInfoResultSet(featureQuery.getLayer().getName(),
                                                                      req.getUrlWorker()));
        } catch (final UncheckedException ue) { // NOSONAR
            ThrowableUtil
                            .logWarning(Logs.GEOSERVER, featureInfoErrorPrefix + FeatureInfoFormat.HTML, ue);
        }
        return null;
    }

    private <Q extends QueryDescription<?>> Pair<Q, QueryResultData> queryPlainFeatureInfo(final MapView2 mapView,
                    final IPointCollSinglepoint position, final Q queryElement, final FeatureQuery featureQuery,
                    AResourceLayerWms<?, ?> layer) {
        // Stays null unless the service answered with text, so a DOM answer leads on to the next
        // format or to the final warning.
        Pair<Q, QueryResultData> result = null;
        try {
            final WmsFeatureInfoRequest req =
                            createFeatureInfoRequest(mapView, position, layer, queryElement.getMapDescriptionParams(), FeatureInfoFormat.PLAIN, this);
            final AUrlResponse response = fetchFeatureInfo(req);
            if (response != null && response.getResponseType() == RESPONSE_TYPE.TXT) {
                result = Pair.of(queryElement, new FeatureInfoResultSet(featureQuery.getLayer().getName(), req
                                .getUrlWorker()));
            }
        } catch (final UncheckedException ue) { // NOSONAR
            ThrowableUtil
                            .logWarning(Logs.GEOSERVER, featureInfoErrorPrefix + FeatureInfoFormat.PLAIN, ue);
        }
        return result;
    }

    private WmsFeatureInfoRequest createFeatureInfoRequest(final MapView2 mapView,
                                                           final IPointCollSinglepoint position,
                                                           AResourceLayerWms<?, ?> layer,
                                                           final MapDescriptionParams<?> queryParams,
                                                           final FeatureInfoFormat queryFormat,
                                                           AbstractWmsService<C, L> service) {

        // Every call in this class passes this service itself as the service argument.
        return new WmsFeatureInfoRequest(service, mapView, position, layer, queryParams, queryFormat);
    }

    /**
     * Writes one row per flattened sublayer with native name, name and config id.
     */
    private void logLayers(TextTruncator txWriter) {
        txWriter.writeLine("CAPABILITY PARSE :: layers...");
        txWriter.writeSeparator();
        txWriter.writeRow("nativeName", "name", "configId");

        // Rows follow the HashMap's iteration order, which is unspecified.
        for (Map.Entry<String, AResourceLayerWms<C, L>> entry : sublayers.entrySet()) {
            AResourceLayerWms<C, L> layer = entry.getValue();
            txWriter.writeRow(layer.getNativeName(), layer.getName(),
                             layer.getConfigID().getValue().toString()
            );
        }
    }

    /**
     * Only called when a root layer exists; each null or blank attribute is written as "n/a".
     */
    private void logRootLayer(TextTruncator txWriter) {
        txWriter.writeLine(String.format("CAPABILITY PARSE :: root layer - type: %s",
                                 rootLayer.getType() != null ? rootLayer.getType() : "n/a"));
        txWriter.writeLine(String.format("CAPABILITY PARSE :: root layer - ID: %s",
                                 StringUtils.isNotBlank(rootLayer.getIdentifier()) ? rootLayer.getIdentifier() : "n/a"));
        txWriter.writeLine(String.format("CAPABILITY PARSE :: root layer - name: %s",
                                 StringUtils.isNotBlank(rootLayer.getName()) ? rootLayer.getName() : "n/a"));
        txWriter.writeLine(String.format("CAPABILITY PARSE :: root layer - native name: %s",
                                 StringUtils.isNotBlank(rootLayer.getNativeName()) ? rootLayer.getNativeName() : "n/a"));
        txWriter.writeLine(String.format("CAPABILITY PARSE :: root layer - description: %s",
                                 StringUtils.isNotBlank(rootLayer.getDescription()) ? rootLayer.getDescription() : "n/a"));
        txWriter.writeLine(String.format("CAPABILITY PARSE :: root layer - geographic bounding box: %s",
                                 rootLayer.getGeographicBoundingBox() != null ? rootLayer.getGeographicBoundingBox() : "n/a"));
        // The reference and style collections are iterated directly, so they must not be null.
        for (SpatialRefInfo sri : rootLayer.getSpatialReferences()) {
            txWriter.writeLine(String.format("CAPABILITY PARSE :: root layer - SR: %s | %s", sri.getEPSGCode(),
                                     sri.getName()));
        }
        for (StyleInfo sti : rootLayer.getStyles()) {
            txWriter.writeLine(String.format("CAPABILITY PARSE :: root layer - style: %s | %s", sti.getName(),
                                     sti.getTitle()));
        }
    }

    private static AUrlResponse fetchFeatureInfo(WmsFeatureInfoRequest req) {
        AUrlResponse response = null;
        // XML accepts only DOM, while HTML and PLAIN also accept DOM so that an exception report
        // still comes back as a response; their callers reject it by response type.
        switch (req.getFormat()) {
            case XML: {
                response = req.execute(RESPONSE_TYPE.DOM);
                break;
            }
            case HTML: {
                response = req.execute(RESPONSE_TYPE.HTML, RESPONSE_TYPE.DOM);
                break;
            }
            case PLAIN: {
                response = req.execute(RESPONSE_TYPE.TXT, RESPONSE_TYPE.DOM);
                break;
            }
            default:
                break;
        }
        return response;
    }

    private static String stripServicePrefix(String jsxId, AbstractWmsService<?, ?> wmsService) {
        // Uses the root layer of the given service, so that service must have read its
        // capabilities with a root layer.
        String identifier = wmsService.getRootLayer().getIdentifier();
        if (!jsxId.contains(identifier)) {
            throw new IllegalArgumentException("jsxId '" + jsxId + "' not contains the wmsServicdeIdentifier '"
                                                       + identifier + "'");
        }
        // Keeps the substring starting at the first occurrence of the identifier, which therefore
        // stays at the front of the returned key.
        return jsxId.substring(jsxId.indexOf(identifier));
    }

    /**
     * Performs GetFeature query
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public <Q extends QueryDescription<?>> QueryResultList queryFeatures(MapView2 mapView, IPointCollSinglepoint position,
                                                 List<FeatureGroup> queries) {
        // Builds one FeatureQuery per group, runs them through queryFeatureInfo and copies each
        // result back into its query and group.
        Map<FeatureQuery, FeatureGroup> queryToGroupMap = indexByQuery(queries);

        // The raw ArrayList carries the query keys in the HashMap's unspecified order; the
        // position is set as the geometry before the queries run.
        final FeatureQueryParamOgcWms featureQueryParam = FeatureQueryParamOgcWms.create(new ArrayList(queryToGroupMap.keySet()), mapView);
        featureQueryParam.setGeometry(position);
        Map<?, ?> queryToResultMap = queryFeatureInfo(featureQueryParam);

        QueryResultList queriedFeatures = QueryResultList.create();
        // Iterates the map's own keys, so each group is handled at most once.
        for (FeatureQuery query : queryToGroupMap.keySet()) {
            FeatureInfoResult featureInfoResult = (FeatureInfoResult) queryToResultMap.get(query);
            // Layers that gave no result are skipped and leave their group unchanged.
            if (featureInfoResult == null) {
                continue;
            }

            // Every layer in the result records the clicked position so later steps can reference
            // where the query was made.
            featureInfoResult.forEachLayer(queryableLayer -> ((QueryableLayer) queryableLayer).setQueryPosition(new QueryPosition(position)));

            FeatureQueryResult result = featureInfoResult.getQueryResult();
            // The same result is stored on both the query and its group.
            query.setResult(result);

            QueryResultGroup group = (QueryResultGroup) queryToGroupMap.get(query);
            group.setResult(result);
            // The group's schema columns are replaced in place by the result's columns, so the
            // group shows exactly what the service returned.
            List columns = ((FeatureSchema) group.getSchema()).getColumns();
            columns.clear();
            columns.addAll(((FeatureSchema) result.getSchema()).getColumns());

            // Only non-empty results are added, so the returned list can hold fewer entries than
            // there were groups.
            if (!featureInfoResult.isEmpty()) {
                queriedFeatures.add(QueryResultList.forGroup((FeatureGroup) queryToGroupMap.get(query), featureInfoResult));
            }
        }
        return queriedFeatures;
    }

    private Map<FeatureQuery, FeatureGroup> indexByQuery(List<FeatureGroup> queries) {
        // Groups whose new FeatureQuery keys are equal would overwrite each other, leaving only
        // the last group for that key.
        Map<FeatureQuery, FeatureGroup> queryToGroupMap = new HashMap<>();
        for (FeatureGroup featureGroup : queries) {
            queryToGroupMap.put(toFeatureQuery(featureGroup), featureGroup);
        }
        return queryToGroupMap;
    }

    private FeatureQuery toFeatureQuery(FeatureGroup featureGroup) {
        // The group's layer configuration must be a UserQueryLayer; any other type fails with a
        // ClassCastException.
        return new FeatureQuery((UserQueryLayer) featureGroup.getLayerConfig());
    }

    @Override
    public String toString() {
        // Prints the state set by readCapabilities on several lines, including the complete
        // flattened layer map.
        ToStringBuilder b = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        b.append("maxImageWidth", maxImageWidth);
        b.append("maxImageHeight", maxImageHeight);
        b.append("isEscapable", escapable);
        b.append("serviceInfo", serviceInfo);
        b.append("lengthUnit", lengthUnit);
        b.append("defaultMapDescription", defaultMapDescription);
        b.append("mapSupport", mapSupport);
        b.append("featureInfoSupport", featureInfoSupport);
        b.append("sublayersFlattened", sublayers);
        b.append("rootLayer", rootLayer);
        return b.toString();
    }

    /**
     * Determines the escaping flag of the service for the given configuration element.
     *
     * @return {@code false} unless a subclass decides otherwise
     */
    @SuppressWarnings("unused")
    protected boolean isEscapable(C wmsCapabilities) {
        // A subclass can override this to start GetMap requests with escaping switched on.
        return false;
    }

    /** implements LayerProvider#findLayerById */
    @Override
    public Layer findLayerById(String id) {
        // Matches config ids ignoring case and returns null when none matches.
        return findLayerByConfigId(id);
    }

    /** implements LayerProvider#getLayerByName */
    @Override
    public Layer getLayerByName(String name) {
        // Unlike findLayerById, this throws when the name is unknown instead of returning null.
        return getLayerOrFail(name);
    }
}

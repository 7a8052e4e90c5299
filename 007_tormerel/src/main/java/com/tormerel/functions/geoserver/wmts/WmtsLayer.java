/*
 * Turns parsed WMTS 1.0.0 capabilities into a tile layer. parseCapabilities picks the configured
 * layer (or the first one) and detects whether tiles are fetched by KVP GetTile requests or by
 * resource URL templates. It then fills a tile URL template and registers one cache description
 * and spatial reference per linked tile matrix set whose CRS has a known EPSG code.
 * createServiceInstance, getLengthUnit, getDimensions and the cache lookups read fields that only
 * parseCapabilities sets, so it has to run before them. resolveCache picks a tile matrix set for
 * an output spatial reference, trying the configured id, then any compatible set, then the
 * configured or first set.
 */
package com.tormerel.functions.geoserver.wmts;

import com.tormerel.comm.beans.wocomm_cs.Cache_Pattern_List;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.core.config.project.Range_Slider_Wmts_Dimension_Id_List;
import com.tormerel.core.connectivity.param.IParameterDescription;
import com.tormerel.core.project.referer.session.SessionReferer;
import com.tormerel.core.project.referer.state.ClientStateReferer;
import com.tormerel.core.project.referer.state.StateReferer;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.MapImage;
import com.tormerel.core.util.ResourceUrlParser;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.trace.Log;
import com.tormerel.core.util.net.auth.AuthenticationInfo;
import com.tormerel.core.util.net.auth.RefererAuthentication;
import com.tormerel.core.util.net.header.HeaderFactory;
import com.tormerel.core.util.net.url.UrlParser;
import com.tormerel.functions.api.output.ExportOptions;
import com.tormerel.functions.api.request.Extent;
import com.tormerel.functions.api.request.LayerRequest;
import com.tormerel.functions.api.request.RenderContext;
import com.tormerel.functions.geoserver.ConfigValidator;
import com.tormerel.functions.geoserver.GisServiceConfig;
import com.tormerel.functions.geoserver.GisServiceInstance;
import com.tormerel.functions.geoserver.GisServiceLayer;
import com.tormerel.functions.geoserver.OutputServiceRegistry;
import com.tormerel.functions.geoserver.TileKeyGenerator;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.TokenReferer;
import com.tormerel.functions.geoserver.cache.CacheDescription;
import com.tormerel.functions.geoserver.layers.OutputLayers;
import com.tormerel.functions.geoserver.ogc.DefaultTileKeyGenerator;
import com.tormerel.functions.geoserver.ogc.OgcCapabilitiesService;
import com.tormerel.functions.geoserver.ogc.OgcFeatureSource;
import com.tormerel.functions.geoserver.ogc.ServiceInfo;
import com.tormerel.functions.geoserver.ogc.ServiceInitRequest;
import com.tormerel.functions.geoserver.ogc.ServiceType;
import com.tormerel.functions.geoserver.ogc.params.OgcParameterDescription;
import com.tormerel.functions.geoserver.spatial.SpatialReferenceUtil;
import com.tormerel.functions.geoserver.types.GisServerType;
import com.tormerel.functions.geoserver.wms.WmsLayerInfo;
import com.tormerel.functions.geoserver.wms.WmsRequestUrl;
import com.tormerel.functions.geoserver.wmts.cache.WmtsCacheDescription;
import com.tormerel.functions.geoserver.wmts.config.WMTSConfigElement;
import com.tormerel.functions.geoserver.wmts.tile.TileRequestType;
import com.tormerel.functions.impl.fts.session.FtsReferer;
import com.tormerel.functions.impl.raster.ServiceRasterFactory;
import com.tormerel.geom.EnvelopeSyn;
import com.tormerel.geom.ISpatialReference;
import com.tormerel.unit.ILengthUnit;
import com.tormerel.util.EHttpRequestHeader;
import com.tormerel.weboffice.commons.epsg.EpsgUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import javax.xml.bind.JAXBElement;

import net.opengis.wmts.v_1_0_0.Capabilities;
import net.opengis.wmts.v_1_0_0.ContentsType;
import net.opengis.wmts.v_1_0_0.Dimension;
import net.opengis.wmts.v_1_0_0.LayerType;
import net.opengis.wmts.v_1_0_0.TileMatrixSetLinkType;
import net.opengis.wmts.v_1_0_0.TileMatrixSetType;
import net.opengis.wmts.v_1_0_0.ows.v_1_1_0.BoundingBoxType;
import net.opengis.wmts.v_1_0_0.ows.v_1_1_0.DCP;
import net.opengis.wmts.v_1_0_0.ows.v_1_1_0.DomainType;
import net.opengis.wmts.v_1_0_0.ows.v_1_1_0.HTTP;
import net.opengis.wmts.v_1_0_0.ows.v_1_1_0.Operation;
import net.opengis.wmts.v_1_0_0.ows.v_1_1_0.OperationsMetadata;
import net.opengis.wmts.v_1_0_0.ows.v_1_1_0.RequestMethodType;
import net.opengis.wmts.v_1_0_0.ows.v_1_1_0.ValueType;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.tuple.Pair;

public abstract class WmtsLayer extends OgcCapabilitiesService<Capabilities, GisServerType.Ogc.Wmts>
    implements GisServiceLayer<GisServerType.Ogc.Wmts> {

  /**
   * Shared by all instances; it is used only to turn the server URL into the service URL of the
   * KVP template.
   */
  private static TileKeyGenerator tileKeyGenerator = new DefaultTileKeyGenerator();

  /**
   * parseCapabilities fills {ServiceUrl}, {Layer}, {Style} and {Format}; {TileMatrixSet},
   * {TileMatrix}, {TileRow} and {TileCol} are left in the template for each tile.
   */
  private static final String TILE_URL_TEMPLATE =
      "{ServiceUrl}?service=WMTS&request=GetTile&version=1.0.0&Layer={Layer}&Style={Style}&format={Format}&TileMatrixSet={TileMatrixSet}&TileMatrix={TileMatrix}&TileRow={TileRow}&TileCol={TileCol}";

  /**
   * Value of the "layer" query parameter of the server URL. When it is blank, findConfiguredLayer
   * takes the first layer of the capabilities instead of searching by identifier.
   */
  private final String configuredLayer;

  /**
   * Built in parseCapabilities from the tile image format; createServiceInstance needs it to be
   * set.
   */
  private WmtsImageService defaultMapDescription;

  /**
   * First title of the chosen layer, used for createLayerInfo and log messages rather than the
   * layer identifier.
   */
  private String layerName;
  /**
   * Insertion order follows the tile matrix set links, so "first cache" in getLengthUnit and
   * resolveCache means the first accepted link.
   */
  private Map<TileMatrixSetType, CacheDescription> cacheDescriptions;

  /**
   * Stays null when no cache description was created.
   */
  private ILengthUnit lengthUnit;

  /**
   * Empty for KVP mode and the layer's own dimensions in resource mode; null until
   * parseCapabilities runs.
   */
  private List<Dimension> dimensions;

  private TileRequestType tileRequestType;

  protected WmtsLayer(ServiceInitRequest<GisServerType.Ogc.Wmts> request) {
    super(request);
    String serverUrl = request.getServerUrl();
    this.configuredLayer = UrlParser.INSTANCE.parse(serverUrl).getParameter("layer", false);
    // Filled only by parseCapabilities; until then hasCacheDescriptions is false and resolveCache
    // returns null.
    this.cacheDescriptions = new LinkedHashMap<>();
  }

  public TileRequestType getTileRequestType() {
    return tileRequestType;
  }

  @Override
  public ConfigValidator.ConfigValidation validate(Extent extent) {
    // Every extent is accepted; no check is made against the tile matrix sets.
    return ConfigValidator.ConfigValidation.VALID;
  }

  /**
   * Returns the first WMS request URL of the WMS layer loaded for the configured layer.
   * 
   * @return the first WMS request URL, or null if there is none
   */
  public WmsRequestUrl getWmsLayer() {
    // Looks up the raw configured layer id, not the layer resolved from the capabilities, so a
    // blank id is passed through as it is.
    WmsLayerInfo wmsLayerInfo = this.loadWmsLayer(this.configuredLayer);
    if (wmsLayerInfo == null) {
      return null;
    }

    // Skips null entries and returns the first real URL in the order the layer info gives them.
    for (WmsRequestUrl requestUrl : wmsLayerInfo.getRequestUrls()) {
      if (requestUrl != null) {
        return requestUrl;
      }
    }

    return null;
  }

  /**
   * Load the WMS layer for the specified layer ID.
   * 
   * @param layer Layer ID to find
   * @return WMS layer metadata
   */
  protected abstract WmsLayerInfo loadWmsLayer(String layer);

  @Override
  protected void parseCapabilities(final Log log) {
    final Capabilities capabilities = this.getCapabilities();
    final OperationsMetadata operationsMetadata = capabilities.getOperationsMetadata();
    final ContentsType contents = capabilities.getContents();

    // extract defaultLayer
    if (CollectionUtils.isEmpty(contents.getLayer())) {
      // Always throws, so findConfiguredLayer can take get(0) without checking for an empty list.
      throwNoLayersFound(log);
    }

    // findConfiguredLayer returns empty only when a non-blank configured id matches no layer
    // identifier; the supplier then builds the LAYER_NOT_FOUND exception.
    LayerType layerType = findConfiguredLayer(contents, log)
        .orElseThrow(layerNotFoundSupplier(log));

    this.layerName = layerType.getTitle().get(0).getValue();
    log.debug(String.format("CAPABILITY PARSE :: layer - name: %s", this.layerName));

    // Only the first style is used, and its identifier is put into both kinds of URL template.
    final String layerStyle =
        layerType.getStyle().get(0).getIdentifier().getValue();
    log.debug(String.format("CAPABILITY PARSE :: layer style: %s",
        StringUtils.isNotBlank(layerStyle) ? layerStyle : "n/a"));

    // Must run before the switch below, which relies on the field being one of the two detected
    // modes.
    this.tileRequestType = detectRequestType(operationsMetadata, log);
    log.debug(String.format("CAPABILITY PARSE :: wmts service mode selected: %s",
        this.tileRequestType));

    // Falls back to JPEG when none of the advertised MIME types maps to a known format.
    EImageFormat imageFormat = parseImageFormat(layerType.getFormat());
    log.debug(String.format("CAPABILITY PARSE :: tile image format: %s", imageFormat));

    String layerUrlTemplate;
    Pair<Cache_Pattern_List, String> customCachePattern;
    List<String> availableSubDomains;
    switch (this.tileRequestType) {
      case KVP_ORIENTED: {
        /*
         * the URL template for GetTile (KVP) requests is constructed from scratch
         */
        this.dimensions = Collections.<Dimension>emptyList();
        // The KVP template has no dimension placeholders, so dimensions is left empty here.
        // Example: layer id "roads", style "default" and format image/png give
        // "...&Layer=roads&Style=default&format=image/png&TileMatrixSet={TileMatrixSet}&TileMatrix={TileMatrix}&..."
        // after the service URL.
        layerUrlTemplate = TILE_URL_TEMPLATE;
        String tileServiceUrl = this.getInitRequest().getServerUrl();
        layerUrlTemplate = layerUrlTemplate.replace("{ServiceUrl}",
            tileKeyGenerator.toServiceUrl(tileServiceUrl));
        layerUrlTemplate = layerUrlTemplate.replace("{Layer}", layerType.getIdentifier().getValue());
        layerUrlTemplate = layerUrlTemplate.replace("{Style}", layerStyle);
        layerUrlTemplate = layerUrlTemplate.replace("{Format}", imageFormat.getMimetype());

        // The pattern and the filled template are handed to every WmtsCacheDescription created for
        // this layer below.
        customCachePattern = Pair.of(Cache_Pattern_List.WMTS___KVP, layerUrlTemplate);
        // KVP requests always go to the one service URL, so no subdomains are offered.
        availableSubDomains = Collections.emptyList();
        break;
      }
      case RESOURCE_ORIENTED: {
        /*
         * in this case we assume that the service returns a full URL template like this one:
         * <ResourceURL
         * template="http://wmtsServer/wmts/1.0.0/{Layer}/{Style}/{TileMatrixSet}/{TileMatrix}/{TileRow}/{TileCol}.{Format}"
         * format="image/jpeg" resourceType="tile"/>
         */
        ResourceUrlParser parser =
            ResourceUrlParser.parse(new HashSet<>(layerType.getResourceURL()), log);
        // Subdomains are taken from the set of resource URLs; putting them in a HashSet first
        // removes duplicate entries.
        availableSubDomains = parser.getSubDomains();
        layerUrlTemplate = parser.getUrlTemplate();
        // Only {Style} and the dimension placeholders are filled here; any other placeholder stays
        // in the template the parser returned.
        layerUrlTemplate = layerUrlTemplate.replace("{Style}", layerStyle);

        this.dimensions = layerType.getDimension();
        // Each dimension identifier is mapped through Range_Slider_Wmts_Dimension_Id_List to a
        // placeholder name, which is replaced by the dimension's default. For example, if the
        // mapped name is "Elevation" and the default is "0", every "{Elevation}" becomes "0".
        for (final Dimension dimension : this.dimensions) {
          String kvp = Range_Slider_Wmts_Dimension_Id_List
              .fromValue(dimension.getIdentifier().getValue()).value();
          layerUrlTemplate = layerUrlTemplate.replace("{" + kvp + "}",
              dimension.getDefault());
        }

        customCachePattern = Pair.of(Cache_Pattern_List.WMTS, layerUrlTemplate);
        break;
      }
      default:
        // Cannot be reached with the two values detectRequestType returns; it guards against new
        // enum constants.
        throw new AssertionError("tileRequestType");
    }

    log.debug(String.format("CAPABILITY PARSE :: layer URL template: %s", layerUrlTemplate));

    final List<TileMatrixSetType> tileMatrixSets = contents.getTileMatrixSet();

    // Only tile matrix sets linked from the chosen layer get caches; other sets in the contents
    // are ignored.
    if (!CollectionUtils.isEmpty(layerType.getTileMatrixSetLink())) {
      BoundingBoxType bbox = null;
      for (TileMatrixSetLinkType tileMatrixSetLink : layerType.getTileMatrixSetLink()) {
        TileMatrixSetType tileMatrixSet = findTileMatrixSet(
            tileMatrixSetLink.getTileMatrixSet(), tileMatrixSets);

        // A link whose id matches no tile matrix set in the contents is skipped silently.
        if (tileMatrixSet == null) {
          continue;
        }

        // A tile matrix set without its own bounding box gets the box of the configured layer.
        // This mutates the parsed capabilities object.
        if (tileMatrixSet.getBoundingBox() == null
            && layerType.getBoundingBox() != null) {
          bbox = layerType.getBoundingBox();
          log.debug(String.format("CAPABILITY PARSE :: layer bounding box CRS: %s", bbox.getCrs()));

          // Done before the cache description is built, so WmtsCacheDescription sees the copied
          // box.
          tileMatrixSet.setBoundingBox(bbox);
        }

        // The EPSG code decides both whether a cache is made and which spatial reference is
        // registered.
        int epsgCode = SpatialReferenceUtil.parseEpsgCode(tileMatrixSet.getSupportedCRS());

        log.debug(String.format("CAPABILITY PARSE :: layer EPSG code: %s", epsgCode));

        // An unknown code throws and aborts the whole parse, even after earlier links were
        // accepted. With links A (known EPSG) and B (unknown), A's cache is already in the map
        // when the exception for B is thrown.
        if (!EpsgUtil.isUnknown(epsgCode)) {
          CacheDescription cacheDescription =
              new WmtsCacheDescription(this, tileMatrixSet, customCachePattern, availableSubDomains,
                  layerType.getDimension());
          // The same tile matrix set linked twice replaces its earlier description and keeps its
          // first position.
          this.cacheDescriptions.put(tileMatrixSet, cacheDescription);

          // Registered spatial references are what supportsSpatialReference later checks against.
          addSpatialReference(new OgcFeatureSource(tileMatrixSet.getSupportedCRS()));
          log.debug(String.format("CAPABILITY PARSE :: SR added: %s", epsgCode));
        } else {
          throwEpsgNotSupported(epsgCode, log);
        }
      }
    } else {
      // Without links no cache is created, so lengthUnit stays null and resolveCache returns null.
      log.debug("CAPABILITY PARSE :: WARN :: not tile matrix set links found");
    }

    /*
     * the default map description is built from the tile image format; the length unit is taken
     * from the first cache description.
     */
    log.debug("CAPABILITY PARSE :: create default map description...");
    this.defaultMapDescription = new WmtsImageService(imageFormat);

    if (this.hasCacheDescriptions()) {
      // Takes the unit of the first accepted tile matrix set; later sets may use other units, but
      // they are not consulted.
      this.lengthUnit = this.cacheDescriptions.values().iterator().next().getLengthUnit();
      log.debug(String.format("CAPABILITY PARSE :: length unit from the first cache description selected: %s", 
          this.lengthUnit));
    }
  }

  /**
   * Declared void but always throws, with the SRS_NOT_SUPPORTED client error code.
   */
  private static void throwEpsgNotSupported(final int epsgCode, final Log log) {
    String s = String.format("CAPABILITY PARSE :: FAILED :: EPSG code not supported: %s", epsgCode);
    log.debug(s);
    throw ThrowableUtil.createException(s, null, CLIENT_ERROR_CODE.SRS_NOT_SUPPORTED);
  }

  private static void throwNoLayersFound(final Log log) {
    String s = "CAPABILITY PARSE :: FAILED :: no layers found";
    log.debug(s);
    throw ThrowableUtil.createException(s, (Throwable) null);
  }

  /**
   * The exception is built lazily, so the message is logged only when the configured layer is
   * really missing.
   */
  private Supplier<? extends UncheckedException> layerNotFoundSupplier(final Log log) {
    return () -> {
      String s = String.format("CAPABILITY PARSE :: FAILED :: configured layer %s not found",
          configuredLayer);
      log.debug(s);
      return ThrowableUtil.createException(s, null, LOG_ERROR_CODE.LAYER_NOT_FOUND);
    };
  }

  @Override
  public ISpatialReference getSpatialReference() {
    return null;
  }

  @Override
  public MapImage exportMapImage(final RenderContext context,
                                  final GisServiceInstance<GisServerType.Ogc.Wmts> linkedService,
                                  final ExportOptions exportOptions,
      final EImageFormat format) {
    // The image is not rendered from tiles here; export is delegated to the raster factory of the
    // linked service's configuration.
    final GisServiceConfig<GisServerType.Ogc.Wmts> serviceConfig = linkedService.getConfig();
    // The factory is cast to ServiceRasterFactory; a missing factory fails with a message naming
    // the service.
    final ServiceRasterFactory rasterFactory =
        (ServiceRasterFactory) serviceConfig.getServiceRasterFactory()
            .orElseThrow(() -> ThrowableUtil.createException(String.format(
                "the WMTS map service (%s) did not provide a raster factory.",
                serviceConfig.getLocalizableName().getDisplayName()),
                (Throwable) null));

    // Only a factory that supports reprojection may export; otherwise the error below is thrown
    // with the service's display name.
    if (rasterFactory.supportsReprojection()) {
      return rasterFactory.exportImage(context, exportOptions, format);
    }

    throw ThrowableUtil.createException(String.format(
        "the WMTS map service configuration (%s) did provide a raster factory, but that raster factory is not capable of exporting reprojected map images, "
            + "this can happend due to a missing rest-reprojection service config or due to an invalid rest-reprojection service. "
            + "Please ensure that the WMTS map service configuration is pointing to a running, SOE-enabled, rest-mapservice",
        serviceConfig.getLocalizableName().getDisplayName()),
        (Throwable) null);
  }

  @Override
  public List<com.tormerel.functions.geoserver.layers.OutputLayer<?>> createOutputLayers(
      final com.tormerel.functions.impl.request.RequestSource source,
      final com.tormerel.functions.impl.request.RequestState state, final List<LayerRequest> layerRequest,
      final GisServiceInstance<GisServerType.Ogc.Wmts> config, final List<com.tormerel.functions.data.search.FtsRequest> fts,
      final Log log) {
    // A new mutable list is returned, holding what OutputLayers.create builds from the layer
    // requests, service instance and request state.
    final List<com.tormerel.functions.geoserver.layers.OutputLayer<?>> target = new ArrayList<>();

    // add WMTS layers
    target.addAll(OutputLayers.create(layerRequest, config, state, log));

    return target;
  }

  @Override
  public GisServiceInstance<GisServerType.Ogc.Wmts> createServiceInstance(
      final GisServiceConfig<GisServerType.Ogc.Wmts> config) {
    // Fails if parseCapabilities has not set defaultMapDescription yet.
    return this.defaultMapDescription.withConfig(config);
  }

  @Override
  public ILengthUnit getLengthUnit() {
    return this.lengthUnit;
  }

  @Override
  public ServiceType getServiceType() {
    return ServiceType.WMTS;
  }

  @Override
  public boolean hasCacheDescriptions() {
    // True only if at least one linked tile matrix set had a known EPSG code.
    return MapUtils.isNotEmpty(this.cacheDescriptions);
  }

  @Override
  public boolean supportsSpatialReference(final ISpatialReference epsg) {
    // Returns true on the first registered reference compatible with the given one, and false for
    // an empty list.
    for(ISpatialReference supportedSr: this.getSpatialReferences()) {
      if(SpatialReferenceUtil.isCompatible(supportedSr, epsg)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public CacheDescription getDefaultCacheDescription() {
    // Takes the cache half of resolveCache for the output spatial reference from the shared
    // OutputServiceRegistry.
    return this.resolveCache(OutputServiceRegistry.getInstance().getOutputSpatialReference()).getKey();
  }

  @Override
  public IParameterDescription getParameterDescription() {
    return getOgcParameterDescription();
  }

  public OgcParameterDescription getOgcParameterDescription() {
    throw UncheckedException.notImplemented();
  }

  @Override
  public Optional<EnvelopeSyn> getFullExtent() {
    return Optional.empty();
  }

  @Override
  public Optional<EnvelopeSyn> getInitialExtent() {
    return Optional.empty();
  }

  @Override
  public Optional<AuthenticationInfo> getAuthenticationIfApplicable() {
    // Authentication configured in the superclass always wins; the Referer header is used only
    // when it yields nothing.
    final Optional<AuthenticationInfo> authConfigured = super.getAuthenticationIfApplicable();
    if (authConfigured.isPresent()) {
      return authConfigured;
    }

    return this.getRefererAuthentication();
  }

  public List<Dimension> getDimensions() {
    return this.dimensions;
  }

  /**
   * Resolves the cache description and Tile Matrix Set ID for the given spatial reference. In its
   * current implementation, it is <em>not</em> guaranteed that a suitable cache will be available
   * for all transformable spatial references.
   * 
   * @param sr Spatial reference find cache for
   * @return map with configured cache and Tile Matrix Set ID if any
   */
  public Pair<CacheDescription, String> getCacheEntry(final ISpatialReference sr) {
    return resolveCache(sr);
  }

  private Optional<AuthenticationInfo> getRefererAuthentication() {
    // Reads the Referer header from the service configuration's HTTP headers; a missing header
    // gives no authentication.
    HeaderFactory header =
        getInitRequest().getServiceConfig().getHttpHeader().getHeader(EHttpRequestHeader.REFERER_L);
    if (header == null) {
      return Optional.empty();
    } else if (isValidReferer(header.getValue())) {
      return Optional.of(new RefererAuthentication(header.getValue()));
    } else {
      return Optional.empty();
    }
  }

  /**
   * Determines if the passed referer is valid for an authentication.
   * @param referer referer header
   * @return true if the referer is a valid request header, else false
   */
  private static boolean isValidReferer(final String referer) {
    // Blank values never count as a referer for authentication.
    if(StringUtils.isBlank(referer)) {
      return false;
    }
    
    // The non-short-circuit & evaluates every comparison. The result is true only when the referer
    // matches none of the six reserved referer values, compared ignoring case.
    return true
        & !StringUtils.equalsIgnoreCase(SessionReferer.VALUE, referer)
        & !StringUtils.equalsIgnoreCase(StateReferer.VALUE, referer)
        & !StringUtils.equalsIgnoreCase(ClientStateReferer.VALUE, referer)
        & !StringUtils.equalsIgnoreCase(FtsReferer.VALUE, referer)
        & !StringUtils.equalsIgnoreCase(TokenReferer.SIGN_IN_REFERER.get(), referer)
        & !StringUtils.equalsIgnoreCase(TokenReferer.SIGN_OUT_REFERER.get(), referer);
  }

  protected ServiceInfo createLayerInfo() {
    return new ServiceInfo(this.layerName);
  }

  private static TileMatrixSetType findTileMatrixSet(final String tmsId,
      final List<TileMatrixSetType> tms) {
    // Sets without an identifier are skipped. The match ignores case and the first hit wins; null
    // means no set has that id.
    for (TileMatrixSetType tileMatrixSetType : tms) {
      if (tileMatrixSetType.getIdentifier() == null) {
        continue;
      }

      if (tileMatrixSetType.getIdentifier().getValue().equalsIgnoreCase(tmsId)) {
        return tileMatrixSetType;
      }
    }

    return null;
  }

  private Optional<LayerType> findConfiguredLayer(
      final ContentsType contents, final Log log) {
    // A blank configured layer means "use the first layer", which parseCapabilities has already
    // checked to exist.
    if (!StringUtils.isNotBlank(this.configuredLayer)) {
      return Optional.of(contents.getLayer().get(0));
    }

    log.debug(String.format("CAPABILITY PARSE :: configured layer: %s",
        this.configuredLayer));

    // The comparison ignores case, so "Roads" matches a layer identified as "roads"; the first
    // match in document order is returned.
    for (LayerType layer : contents.getLayer()) {
      if (layer.getIdentifier().getValue()
          .equalsIgnoreCase(this.configuredLayer)) {
        log.debug(String.format("CAPABILITY PARSE :: configured layer found: %s",
            layer.getIdentifier().getValue()));
        return Optional.of(layer);
      }
    }

    // A miss is logged as a configuration warning and reported as empty; parseCapabilities then
    // turns it into LAYER_NOT_FOUND.
    String s = String.format(
        "CAPABILITY PARSE :: WARN :: configured layer %s not found",
        this.configuredLayer);
    log.debug(s);
    ThrowableUtil.logWarning(Logs.CONFIG, s, null);
    return Optional.empty();
  }

  private static EImageFormat parseImageFormat(
      final List<String> formats) {
    // Returns the first advertised MIME type that maps to a known format, in capabilities order. A
    // null, empty or fully unsupported list falls through to JPEG.
    if (CollectionUtils.isNotEmpty(formats)) {
      for (String format : formats) {
        EImageFormat parsedFormat = EImageFormat.fromMimetype(format);
        if (parsedFormat != null) {
          return parsedFormat;
        }
      }
    }

    String s = String.format(
        "non of the image formats received from WMTS service capabilities are supported: %s, using JPEG as default",
        formats);
    ThrowableUtil.logWarning(Logs.GEOSERVER, s, null);
    return EImageFormat.JPEG;
  }

  private static TileRequestType detectRequestType(
      final OperationsMetadata operationsMetadata, final Log log) {
    // A set, so GET and POST entries of the same type count once.
    final Collection<TileRequestType> requestTypes = new HashSet<>(2);
    // Takes the first operation named GetTile, compared ignoring case; missing operations metadata
    // gives no operation.
    Optional<Operation> getTileOperation =
        operationsMetadata != null
            ? operationsMetadata.getOperation().stream()
                .filter(operation -> StringUtils.equalsIgnoreCase(operation.getName(), "GetTile"))
                .findFirst()
            : Optional.empty();
    if (getTileOperation.isPresent()) {
      // Only the HTTP element of the first DCP is considered; its GET and POST entries are each
      // mapped to a request type.
      Optional<List<JAXBElement<RequestMethodType>>> getOrPosts =
          getTileOperation.get().getDCP().stream().map(DCP::getHTTP).findFirst()
              .map(HTTP::getGetOrPost);
      if (getOrPosts.isPresent()) {
        // Entries without a recognisable type are dropped rather than added as null.
        getOrPosts.get().forEach(e -> CollectionUtils.addIgnoreNull(requestTypes, toRequestType(e)));
        requestTypes.forEach(
            requestType -> log.debug(String.format("CAPABILITY PARSE :: tile request type found in metadata: %s", requestType)));
      }
    }
    
    // KVP is chosen only when it is the single detected type. Examples: {KVP} gives KVP; {KVP,
    // RESOURCE} gives RESOURCE; nothing detected gives RESOURCE.
    return requestTypes.size() == 1 && requestTypes.contains(TileRequestType.KVP_ORIENTED)
        ? TileRequestType.KVP_ORIENTED
        : TileRequestType.RESOURCE_ORIENTED;
  }
  
  private static TileRequestType toRequestType(final JAXBElement<RequestMethodType> method) {
    // Takes the first constraint of the request method and its first plain allowed value; a
    // method without any constraint yields null.
    final ValueType httpUrl = method.getValue().getConstraint().stream().findFirst().map(
        DomainType::getAllowedValues)
        .flatMap(allowed -> allowed.getValueOrRange().stream()
            .filter(param -> param instanceof ValueType)
            .map(param -> (ValueType) param).findFirst())
        .orElseGet(() -> null);
    // A null or unmapped value yields null, which the caller's addIgnoreNull discards.
    return TileRequestType.fromValueType(httpUrl).orElseGet(() -> null);
  }

  /**
   * Resolves cache description and Tile Matrix Set ID for the passed in spatial reference. If the
   * passed {@code sr} is supported, the configured Tile Matrix Set is used when it is compatible,
   * otherwise a Tile Matrix Set with a compatible coordinate system is used as a fallback. If no
   * such cache is found, the configured or else the first Tile Matrix Set is used.
   *  
   * @param sr Spatial reference for which a cache is requested
   * @return map with cache description and entry for cache key, such as Tile Matrix Set ID for
   *     {@link WMTSConfigElement}, or null if there are no cache descriptions
   */
  private Pair<CacheDescription, String> resolveCache(final ISpatialReference sr) {
    // No cache descriptions means no tile matrix set to pick, so callers get null instead of a
    // pair.
    if (MapUtils.isEmpty(this.cacheDescriptions)) {
      return null;
    }

    CacheDescription configuredCacheDescription = null;
    String configuredCacheKey = null;

    // The service configuration is cast to AbstractWmtsService to read the optional configured
    // tile matrix set id.
    Optional<String> configuredTileMatrixSetId =
        ((AbstractWmtsService) this.getInitRequest().getServiceConfig()).getTileMatrixSetId();
    // Only spatial references registered during parsing count; when sr is not supported, all
    // compatibility checks are skipped and the code goes straight to the configured or first set.
    boolean isOutputSrTransformable = this.supportsSpatialReference(sr);

    if (isOutputSrTransformable) {
      /*
       * the output sr is supported: use the configured cache if it is compatible, else look for a
       * compatible fallback cache.
       */

      if (configuredTileMatrixSetId.isPresent()) {
        // Set whenever the trimmed configured id matches an entry, whether or not that entry is
        // compatible; it suppresses the "not found" fallback below.
        boolean cacheDefinedButNotTransformable = false;
        
        for (Map.Entry<TileMatrixSetType, CacheDescription> cacheEntry : this.cacheDescriptions
            .entrySet()) {
          // The entry's CRS is turned into a spatial reference the same way parseCapabilities
          // derived its EPSG code.
          ISpatialReference availableSr =
              SpatialReferenceUtil.fromEpsgCode(SpatialReferenceUtil.parseEpsgCode(cacheEntry.getKey().getSupportedCRS()));
          String cacheSrId = cacheEntry.getKey().getIdentifier().getValue();

          /* the configured id is compared trimmed */
          if(StringUtils.equals(configuredTileMatrixSetId.get().trim(), cacheSrId)) {
            cacheDefinedButNotTransformable = true;
            
            // Example: caches A (EPSG:3857) then B (EPSG:4326), configured "B", sr 3857. B matches
            // by id but is not compatible, so findFallbackCache returns A and the pair (A, "A") is
            // returned.
            if(SpatialReferenceUtil.isCompatible(sr, availableSr)) {
              configuredCacheDescription = cacheEntry.getValue();
              configuredCacheKey = cacheSrId;
              
              /* cache found, leave loop */
              break;
            } else {
              /* check for fallback */
              Optional<Pair<CacheDescription, String>> optFallbackCache = this.findFallbackCache(sr);
              
              if(optFallbackCache.isPresent()) {
                /* will produce DEBUG output, as well as return the fallback cache info */
                Logs.GEOSERVER.debug(String.format(
                    "FAILED :: service '%s' :: configured Tile Matrix Set ID '%s' for layer '%s' is not compatible with EPSG '%s' :: using Tile Matrix Set '%s' as fallback.",
                    this.getIdentifier(), configuredTileMatrixSetId.get().trim(), this.layerName,
                    sr.getEPSGCode(), optFallbackCache.get().getValue()));
                return optFallbackCache.get();
              }

              /*
               * if no fallback cache is available the loop will not leave but continue looking in
               * the next cache.
               */
            }
          }
        }
        
        // The configured id matched no cache at all; with configured "C" in the example above, the
        // first compatible set A is returned.
        if(!cacheDefinedButNotTransformable) {
          /* check for fallback */
          Optional<Pair<CacheDescription, String>> optFallbackCache = this.findFallbackCache(sr);
          
          if(optFallbackCache.isPresent()) {
            Logs.GEOSERVER.debug(String.format(
                "FAILED :: service '%s' :: configured Tile Matrix Set ID '%s' for layer '%s' not found :: using Tile Matrix Set '%s' as fallback.",
                this.getIdentifier(), configuredTileMatrixSetId.get().trim(), this.layerName,
                optFallbackCache.get().getValue()));
            return optFallbackCache.get();
          } 
        }
      } else {
        /* nothing configured, check for fallback */
        Optional<Pair<CacheDescription, String>> optFallbackCache = this.findFallbackCache(sr);
          
        /* return the fallback cache info */
        if(optFallbackCache.isPresent()) {
          return optFallbackCache.get();
        } 
        
        /* if no fallback cache is available, the first cache is used below */
      }
    }

    // Set only when the configured set was both found and compatible with sr.
    if (configuredCacheDescription != null) {
      return Pair.of(configuredCacheDescription, configuredCacheKey);
    }
    
    // Reached when sr is unsupported or no compatible set exists; the configured set is then used
    // even if it is incompatible.
    if(configuredTileMatrixSetId.isPresent()) {
      for (Map.Entry<TileMatrixSetType, CacheDescription> cacheEntry : this.cacheDescriptions
          .entrySet()) {
        String cacheSrId = cacheEntry.getKey().getIdentifier().getValue();

        String configuredCacheSrId = configuredTileMatrixSetId.get().trim();
        
        /* the configured id is compared trimmed */
        if (StringUtils.equals(configuredCacheSrId, cacheSrId)) {
          /* no compatible cache found, the configured one is used */
          Logs.GEOSERVER.debug(String.format(
              "service '%s' :: no compatible cache info found for layer '%s' and EPSG '%s' :: using configured Tile Matrix Set '%s'.",
              this.getIdentifier(), this.layerName, sr.getEPSGCode(),
              configuredCacheSrId));

          return Pair.of(cacheEntry.getValue(), configuredCacheSrId);
        }
      }
    }

    // Last resort: the first accepted tile matrix set, whatever its CRS.
    final Map.Entry<TileMatrixSetType, CacheDescription> firstCachePair =
        this.cacheDescriptions.entrySet().iterator().next();
    final String firstTileMatrixSet = firstCachePair.getKey().getIdentifier().getValue();

    Logs.GEOSERVER
        .debug(String.format(
            "service '%s' :: no compatible cache info found for layer '%s' and EPSG '%s' :: using Tile Matrix Set '%s' as fallback.",
            this.getIdentifier(), this.layerName, sr.getEPSGCode(), firstTileMatrixSet));

    return Pair.of(firstCachePair.getValue(), firstTileMatrixSet);
  }

  private Optional<Pair<CacheDescription, String>> findFallbackCache(final ISpatialReference sr) {
    // Starts as null and is turned into Optional.empty at the end when no entry matched.
    Optional<Pair<CacheDescription, String>> result = null;
    CacheDescription fallbackCacheDescription = null;
    String fallbackCacheKey = null;

    for (Map.Entry<TileMatrixSetType, CacheDescription> cacheEntry : this.cacheDescriptions.entrySet()) {
      String cacheSrId = cacheEntry.getKey().getIdentifier().getValue();

      ISpatialReference availableSr =
          SpatialReferenceUtil.fromEpsgCode(SpatialReferenceUtil.parseEpsgCode(cacheEntry.getKey().getSupportedCRS()));
      // Entries are tried in insertion order, so the first compatible linked tile matrix set is
      // chosen.
      if (!SpatialReferenceUtil.isCompatible(sr,
          availableSr)) {
        continue;
      }

      fallbackCacheDescription = cacheEntry.getValue();
      fallbackCacheKey = cacheSrId;
      result = Optional.of(Pair.of(fallbackCacheDescription, fallbackCacheKey));

      /* cache found, leave loop */
      break;
    }

    return result != null
        ? result
        : Optional.empty();
  }

  @Override
  public String toString() {
    // Multi-line style puts each field on its own line, after the superclass's description.
    final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    builder.appendSuper(super.toString())
        .append("layername", this.layerName)
        .append("configuredLayer", this.configuredLayer)
        .append("lengthUnit", this.lengthUnit)
        .append("defaultMapDescription", this.defaultMapDescription)
        .append("availableCacheDescriptions", this.cacheDescriptions);

    return builder.toString();
  }
}

/*
 * Turns a parsed WMTS capabilities document into tile cache descriptions, one per EPSG code, and
 * serves rendering, queries and cache lookups from them. parseCapabilities picks the configured
 * layer or the first one, takes its first style, request style and image format, builds a tile URL
 * template, and links each tile matrix set to a WmtsCacheDescription while registering the
 * matching spatial reference. The cache map, layerName, lengthUnit and defaultMapDescription are
 * filled only by that parse, so getRendering, getUnits, createView and createLayerRequest rely on
 * it having run first. create resolves an instance through a ServiceConnection and registers a
 * WmtsLayer fallback when resolution fails or yields nothing. Image rendering is handed to the
 * tiled data source of the map document's service.
 */
package com.tormerel.functions.geoserver.wmts;

import com.tormerel.comm.beans.wocomm_cs.Cache_Pattern_List;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ImageData;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.net.connector.UrlUtils;
import com.tormerel.core.util.net.url.HttpUrl;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.geoserver.LayerValidator;
import com.tormerel.functions.geoserver.MapDocument;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.QueryableService;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.entity.RemoteServiceType;
import com.tormerel.functions.geoserver.layer.EpsgReference;
import com.tormerel.functions.geoserver.layer.FilterOperators;
import com.tormerel.functions.geoserver.layer.IdHolder;
import com.tormerel.functions.geoserver.layer.OgcService;
import com.tormerel.functions.geoserver.layer.ServiceConnection;
import com.tormerel.functions.geoserver.layer.ServiceType;
import com.tormerel.functions.geoserver.ogc.request.OgcParameter;
import com.tormerel.functions.geoserver.ows.VendorCapabilityProvider;
import com.tormerel.functions.geoserver.tasks.LabelledFragment;
import com.tormerel.functions.geoserver.tasks.MapImageExporter;
import com.tormerel.functions.geoserver.tile.TileCacheConfig;
import com.tormerel.functions.geoserver.wms.StyleInfo;
import com.tormerel.functions.geoserver.wms.WmsFormatUrl;
import com.tormerel.functions.geoserver.wmts.cache.WmtsCacheDescription;
import com.tormerel.functions.geoserver.wmts.config.Capabilities;
import com.tormerel.functions.geoserver.wmts.config.ContentsType;
import com.tormerel.functions.geoserver.wmts.config.Dimension;
import com.tormerel.functions.geoserver.wmts.config.LayerType;
import com.tormerel.functions.geoserver.wmts.config.TileMatrixSetLinkType;
import com.tormerel.functions.geoserver.wmts.config.TileMatrixSetType;
import com.tormerel.functions.geoserver.wmts.config.URLTemplateType;
import com.tormerel.functions.geoserver.wmts.layer.WmtsLayer;
import com.tormerel.functions.geoserver.wmts.request.TileRequestType;
import com.tormerel.functions.impl.output.ExportFormat;
import com.tormerel.functions.impl.output.OutputKind;
import com.tormerel.functions.impl.serviceraster.TiledService;
import com.tormerel.functions.impl.crs2.SpatialRefCache;
import com.tormerel.functions.filter.OutputFormat2;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.region.PolygonFeature;
import com.tormerel.functions.region.SelectablePointColl;
import com.tormerel.functions.selection2.SelectionTarget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.opengis.ows._1.BoundingBoxType;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.tuple.Pair;

/**
 * standard XML-driven web map tile service (see OGC Web Map Tile Service specification for details).
 * Layer structure is defined on {@link LayerType} level, spatial capabilities are supported on {@link TileMatrixSetType} level.
 */
public abstract class WmtsCapabilitiesMapService extends OgcService<Capabilities, RemoteServiceType> implements QueryableService<RemoteServiceType>
{

  /**
   * URL template for {@link TileRequestType#KVP_ORIENTED} tile requests,
   * its placeholders are replaced with the layer specific values.
   */
  private static final String TILE_URL_TEMPLATE = "{ServiceUrl}?service=WMTS&request=GetTile&version=1.0.0&Layer={Layer}&Style={Style}&format={Format}&TileMatrixSet={TileMatrixSet}&TileMatrix={TileMatrix}&TileRow={TileRow}&TileCol={TileCol}";

  /**
   * Value of the "layer" query parameter of the configured service URL, e.g. a URL ending in
   * ?layer=roads gives "roads"; when blank, findConfiguredLayer falls back to the first
   * capabilities layer.
   */
  private final String configuredLayer;
  /**
   * Created by parseCapabilities with the chosen tile image format and copied per service in
   * createView, so it is null until a parse has run.
   */
  private WmtsDefaultMapDescription defaultMapDescription;
  /**
   * Holds the first title of the chosen layer, not its identifier; createLayerRequest sends it as
   * the id.
   */
  private String layerName;
  /**
   * Each tile matrix set with a defined EPSG code adds one entry, and a later set with the same
   * code replaces the earlier one; HashMap iteration order decides which entry counts as the first
   * one for the length unit and the lookup default.
   */
  private Map<Integer, TileCacheConfig> cacheDescriptions; // stored per EPSG code
  /**
   * Taken from the first cache description during parsing; stays null when no tile matrix set
   * could be used.
   */
  private LengthUnit lengthUnit;

  protected WmtsCapabilitiesMapService(ServiceConnection<RemoteServiceType> serviceConnection)
  {
    super(serviceConnection);

    final String serviceUrl = serviceConnection.getSetting(ServiceSetting.SERVICE_URL);
    // Read once at construction, so a later change to the service URL setting does not change the
    // chosen layer.
    this.configuredLayer = UrlFactory.INSTANCE.parseUrl(serviceUrl).getParamValue("layer", false);
    // Starts empty so isRenderable reports false and findCacheDescription returns null before any
    // parse.
    cacheDescriptions = new HashMap<>();
  }

  @Override
  public LayerValidator.ValidationStatus validate(MapExtent zoom_To_Extent)
  {
    // Reports valid regardless of the given extent.
    return LayerValidator.ValidationStatus.VALID;
  }

  /**
   * returns the WMTS object for the given {@link WmtsMapService} setting, or a fallback layer if it cannot be resolved.
   */
  public static WmtsCapabilitiesMapService create(WmtsMapService wmtsMapService)
  {
    WmtsCapabilitiesMapService result = null;

    // A new connection wraps the configuration on each call; resolve either returns the resolved
    // service or registers a fallback layer on it.
    final ServiceConnection<RemoteServiceType> serviceConnection = new ServiceConnection<>(wmtsMapService);
    // Resolution runs while holding this connection's monitor, so any code synchronizing on the
    // same connection object waits for it.
    synchronized (serviceConnection)
    {
      result = resolve(serviceConnection);
    }

    serviceConnection.isSessionValid();

    return result;
  }


  /**
   * Asks the subclass for the style info of the configured layer and returns its first non-null
   * format URL; the result is null when there is no style info or every entry is null.
   */
  public WmsFormatUrl getDefaultFormatUrl()
  {
    StyleInfo imageFormat = fetchCapabilities(configuredLayer);
    if (imageFormat == null)
    {
      return null;
    }
    else
    {
      for (WmsFormatUrl f : imageFormat.getFormatUrls())
      {
        if (f != null)
        {
          return f;
        }
      }
    }
    return null;
  }

  /**
   * Subclasses supply the StyleInfo for a layer name; a null result makes getDefaultFormatUrl
   * return null.
   */
  protected abstract StyleInfo fetchCapabilities(String layerName);

  /**
   * Parse information from the XML-based service description and setup data structures for further access.
   */
  @Override
  protected void parseCapabilities(TimedAction action)
  {
    // The contents provide both the layer list and the tile matrix sets that the layer links point
    // into.
    ContentsType contents = getDescriptor().getContents();
    String logMsg = null;

    // the capabilities have to describe at least one layer
    if (CollectionUtils.isEmpty(contents.getLayer()))
    {
      logMsg = "CAPABILITY PARSE :: FAILED :: no layers found";
      action.recordNested(logMsg);
      // Parsing stops here after recording the reason, leaving the cache map empty and the service
      // not renderable.
      throw ThrowableUtil.create(logMsg, null);
    }

    // Chooses the layer named in the service URL, otherwise the first layer.
    LayerType layer = findConfiguredLayer(contents, action);
    // A layer without any title ends the parse with an IndexOutOfBoundsException at this point.
    layerName = layer.getTitle().get(0).getValue();
    logMsg = String.format("CAPABILITY PARSE :: layer - name: %s", layerName);
    action.recordNested(logMsg);

    // the style of the first <Style> element of the layer is used
    String style = layer.getStyle().get(0).getIdentifier().getValue();

    // The blank check only changes the log text; a blank style is still substituted into the
    // templates below unchanged.
    logMsg = String.format("CAPABILITY PARSE :: layer style: %s", StringUtils.isNotBlank(style) ? style : "n/a");
    action.recordNested(logMsg);

    // KVP when the layer lists no ResourceURL, otherwise resource oriented.
    TileRequestType tileRequestType = getTileRequestType(layer);
    logMsg = String.format("CAPABILITY PARSE :: tile request type: %s", tileRequestType);
    action.recordNested(logMsg);

    // The first MIME type with a known image format wins, JPEG otherwise; the result feeds the KVP
    // template and the default map description.
    EImageFormat tileImgFormat = selectImageFormat(layer.getFormat());
    logMsg = String.format("CAPABILITY PARSE :: tile image format: %s", tileImgFormat);
    action.recordNested(logMsg);

    // get url template for tiles
    Pair<Cache_Pattern_List, String> cachePattern;

    // Distinct hosts of all ResourceURL templates, handed to every cache description; empty for
    // KVP requests.
    List<String> addtionaryHosts;

    String template;

    switch (tileRequestType)
    {
    case RESOURCE_ORIENTED:
      addtionaryHosts = new ArrayList<>();
      for (URLTemplateType urlTemplate : layer.getResourceURL())
      {
        // The cast expects every template to parse as an HTTP URL; any other URL type throws
        // ClassCastException and aborts the parse.
        HttpUrl additionalHost = (HttpUrl) UrlFactory.INSTANCE.parseUrl(urlTemplate.getTemplate());
        addtionaryHosts.add(additionalHost.getHost());

        logMsg = String.format("CAPABILITY PARSE :: layer template host added: %s", additionalHost.getHost());
        action.recordNested(logMsg);
      }
      // Drops duplicate hosts while keeping first-seen order, e.g. [a, b, a] becomes [a, b].
      addtionaryHosts = new ArrayList<>(new LinkedHashSet<>(addtionaryHosts));

      // take the first template as the valid one
      template = layer.getResourceURL().get(0).getTemplate();

      // replace style parameter in template with style of the chosen layer
      template = template.replace("{Style}", style);

      // replace time parameter in template with the default time stamp of the first time dimension
      if (CollectionUtils.isNotEmpty(layer.getDimension()))
      {
        // Only the first dimension identified as "Time" with a non-blank default is substituted;
        // other placeholders such as {TileMatrix}, {TileRow} and {TileCol} stay in the template.
        for (Dimension dimension : layer.getDimension())
        {
          if (StringUtils.equals(dimension.getIdentifier().getValue(), "Time") && StringUtils.isNotBlank(dimension.getDefault()))
          {
            template = template.replace("{Time}", dimension.getDefault());
            break;
          }
        }
      }
      // Resource-oriented templates are tagged with the WMTS cache pattern, KVP ones below with
      // the KVP pattern.
      cachePattern = Pair.of(Cache_Pattern_List.WMTS, template);
      break;
    case KVP_ORIENTED:
      // Fills the service URL, layer identifier, style and format placeholders and leaves
      // TileMatrixSet, TileMatrix, TileRow and TileCol open; this path uses the layer identifier,
      // while layerName holds the title.
      template = TILE_URL_TEMPLATE.replace("{ServiceUrl}", UrlUtils.encodeUrl(getServiceConnection().getSetting(ServiceSetting.SERVICE_URL)))
          .replace("{Layer}", layer.getIdentifier().getValue())
          .replace("{Style}", style)
          .replace("{Format}", tileImgFormat.getMimetype());
      cachePattern = Pair.of(Cache_Pattern_List.WMTS___KVP, template);
      // KVP tiles come from the service URL itself, so no extra hosts are listed.
      addtionaryHosts = new ArrayList<>(0);
      break;

    default:
      // getTileRequestType yields only the two cases above, so this branch is not expected to run.
      throw new AssertionError("tileRequestType");
    }

    logMsg = String.format("CAPABILITY PARSE :: layer URL template: %s", template);
    action.recordNested(logMsg);

    // get available tile matrix sets and relate it to the layer spatial references
    final List<TileMatrixSetType> tileMatrixSets = contents.getTileMatrixSet();
    // Without links no cache description is created, so isRenderable stays false and lengthUnit
    // stays null.
    if (CollectionUtils.isEmpty(layer.getTileMatrixSetLink()))
    {
      logMsg = String.format("CAPABILITY PARSE :: WARN :: not tile matrix set links found");
      action.recordNested(logMsg);
    }
    else
    {
      for (TileMatrixSetLinkType tileMatrixSetLink : layer.getTileMatrixSetLink())
      {
        // Matches the link's identifier without regard to case; a link to an unknown set returns
        // null and is skipped without a log entry.
        final TileMatrixSetType tileMatrixSet = findTileMatrixSet(tileMatrixSetLink.getTileMatrixSet(), tileMatrixSets);
        if (tileMatrixSet != null)
        {
          // A missing matrix-set bounding box is taken from the configured layer.
          if (tileMatrixSet.getBoundingBox() == null && layer.getBoundingBox() != null)
          {
            // no boundingbox object specified for the current matrix set, using the one from capabilities
            BoundingBoxType boundingBox = layer.getBoundingBox();

            logMsg = String.format("CAPABILITY PARSE :: layer bounding box CRS: %s", boundingBox.getCrs());
            action.recordNested(logMsg);

            // Writes the layer's box into the capabilities object itself, so it stays on this
            // matrix set for any later reader of the descriptor.
            tileMatrixSet.setBoundingBox(boundingBox);
          }

          // Derives the EPSG code from the matrix set's supported CRS string.
          final int epsgCode = SpatialReferences.parseEpsgCode(tileMatrixSet.getSupportedCRS());
          logMsg = String.format("CAPABILITY PARSE :: layer EPSG code: %s", epsgCode);
          action.recordNested(logMsg);

          // An undefined code aborts the whole parse with SRS_NOT_SUPPORTED, even when earlier
          // sets were already registered.
          if (!SpatialRefCache.isUndefinedCode(epsgCode))
          {
            // Every description shares the same URL pattern and host list and differs only in its
            // matrix set.
            WmtsCacheDescription cacheDescription = new WmtsCacheDescription(this, tileMatrixSet, cachePattern, addtionaryHosts);
            cacheDescriptions.put(epsgCode, cacheDescription);
            // Registers the CRS so supports() and findCacheDescription can match requests against
            // it.
            addSpatialReference(new EpsgReference(tileMatrixSet.getSupportedCRS()));

            logMsg = String.format("CAPABILITY PARSE :: SR added: %s", epsgCode);
            action.recordNested(logMsg);
          }
          else
          {
            logMsg = String.format("CAPABILITY PARSE :: FAILED :: EPSG code not supported: %s", epsgCode);
            action.recordNested(logMsg);

            throw ThrowableUtil.create(logMsg, null, CLIENT_ERROR_CODE.SRS_NOT_SUPPORTED);
          }

        }
      }
    }

    // default map description
    action.recordNested("CAPABILITY PARSE :: create default map description ...");

    // Built even when nothing is renderable, so createView works after any parse that reaches this
    // point.
    defaultMapDescription = new WmtsDefaultMapDescription(tileImgFormat);
    if (isRenderable())
    {
      // With several EPSG codes the unit comes from whichever entry the HashMap iterates first,
      // not necessarily the first link in the capabilities.
      lengthUnit = cacheDescriptions.values()
          .iterator()
          .next()
          .getLengthUnit();
      logMsg = String.format("CAPABILITY PARSE :: length unit from the first cache description selected: %s", lengthUnit);
      action.recordNested(logMsg);
    }

  }

  @Override
  public ISpatialReference getSpatialReference()
  {
    // Returns null; the supported references are reached through getSpatialReferences and supports
    // instead.
    return null;
  }

  @Override
  public ImageData render(PolygonFeature extent, MapDocument<RemoteServiceType> mapDocument, OutputFormat2 outputSetting, EImageFormat imageFormat)
  {
    // Render work is handed to the tiled source of the document's service; this object's own cache
    // map is not read here.
    final ServiceSource<RemoteServiceType> service = mapDocument.getService();
    final TiledService<RemoteServiceType> tiledService = service.getDataSource();
    if (tiledService != null)
    {
      if (tiledService.canTile())
      {
        // Used only when the source reports it can tile; otherwise an error naming the service
        // description is thrown.
        return tiledService.getImage(extent, outputSetting, imageFormat);
      }
      else
      {
        final String serviceName = service.getDescription();
        throw ThrowableUtil.create(String.format(
            "the WMTS map service configuration (%s) did provide a raster factory, "
                + "but that raster factory is not capable of exporting reprojected map images, "
                + "this can happend due to a missing rest-reprojection service config or due to an invalid rest-reprojection service. "
                + "Please ensure that the WMTS map service configuration is pointing to a running, SOE-enabled, rest-mapservice",
            serviceName), null);
      }
    }
    else
    {
      final String serviceName = service.getDescription();
      // A service without a tiled data source fails with its description in the message.
      throw ThrowableUtil.create(String.format("the WMTS map service (%s) did not provide a raster factory.", serviceName), null);
    }
  }

  /**
   * creates the raster render requests for this WMTS map service.
   *
   * @param exportFormat
   *          the export format.
   * @param outputKind
   *          the output kind.
   * @param selectables
   *          the selectables to render.
   * @param mapDocument
   *          the map description describing the current map.
   * @param targets
   *          the selection targets.
   * @param action
   *          the action to record log messages in.
   * @return the list of generated render requests.
   */
  @Override
  public List<LabelledFragment<?>> query(ExportFormat exportFormat, OutputKind outputKind, List<SelectablePointColl> selectables,
      MapDocument<RemoteServiceType> mapDocument, List<SelectionTarget> targets, TimedAction action)
  {
    // A fresh mutable list is returned, holding the raster fragments built from the selectables
    // and the map document.
    final List<LabelledFragment<?>> result = new ArrayList<>();
    result.addAll(MapImageExporter.createRasterFragments(selectables, mapDocument, outputKind, action));
    return result;
  }

  @Override
  public MapDocument<RemoteServiceType> createView(ServiceSource<RemoteServiceType> service)
  {
    // Needs parseCapabilities to have run, since defaultMapDescription is set there.
    return defaultMapDescription.withService(service);
  }

  @Override
  public LengthUnit getUnits()
  {
    // Null until a parse has found at least one usable tile matrix set.
    return lengthUnit;
  }

  @Override
  public ServiceType getType()
  {
    return ServiceType.WMTS;
  }

  @Override
  public boolean isRenderable()
  {
    // True once at least one tile matrix set with a defined EPSG code has been registered.
    return MapUtils.isNotEmpty(cacheDescriptions);
  }

  @Override
  public boolean supports(ISpatialReference spatialRef)
  {
    // True as soon as any registered reference is compatible with the given one; false when none
    // are registered.
    for (final ISpatialReference i : getSpatialReferences())
    {
      if (SpatialReferences.isCompatible(i, spatialRef))
      {
        return true;
      }
    }
    return false;
  }

  @Override
  public TileCacheConfig getRendering()
  {
    // Looks up the description for the current context's primary spatial reference, falling back
    // to the first entry.
    return findCacheDescription(MapServiceContext.getCurrent()
        .getPrimarySpatialReference());
  }

  /**
   * returns the cache description appropriate for the given {@link ISpatialReference}.
   * This is analogue to what {@link #getRendering()} does, but allows to explicitly specify a different {@link ISpatialReference}.
   *
   * @param spatialReference
   *          the {@link ISpatialReference} to use for looking up the {@link TileCacheConfig}.
   *
   * @return the cache description appropriate for the given {@link ISpatialReference}.
   */
  public TileCacheConfig getCacheDescription(ISpatialReference spatialReference)
  {
    return findCacheDescription(spatialReference);
  }

  @Override
  public OgcParameter getCapabilitiesType()
  {
    throw UncheckedException.ni();
  }

  @Override
  public Optional<EnvelopeSyn> getBounds()
  {
    return Optional.empty();
  }

  @Override
  public Optional<EnvelopeSyn> getFullExtent()
  {
    return Optional.empty();
  }

  @Override
  public FilterOperators getFilterOperators()
  {
    throw UncheckedException.ni();
  }

  @Override
  public List<? extends VendorCapabilityProvider> getOperations()
  {
    throw UncheckedException.ni();
  }

  protected IdHolder createLayerRequest()
  {
    // Uses the layer title stored by parseCapabilities, so the id is null before a parse.
    return new IdHolder(layerName);
  }

  /**
   * Compares identifiers without regard to case, e.g. link "webmercator" finds set "WebMercator";
   * sets without an identifier are skipped and null is returned when none match.
   */
  private static TileMatrixSetType findTileMatrixSet(String tileMatrixSetIdentifier, List<TileMatrixSetType> tileMatrixSets)
  {
    for (TileMatrixSetType tileMatrixSet : tileMatrixSets)
    {
      if (tileMatrixSet.getIdentifier() != null && tileMatrixSet.getIdentifier().getValue().equalsIgnoreCase(tileMatrixSetIdentifier))
      {
        return tileMatrixSet;
      }
    }
    return null;
  }

  /**
   * Returns the layer whose identifier equals configuredLayer ignoring case; when none matches it
   * logs a warning and, as in the blank case, returns the first layer.
   */
  private LayerType findConfiguredLayer(ContentsType contents, TimedAction action)
  {
    if (StringUtils.isNotBlank(configuredLayer))
    {
      String logMsg = String.format("CAPABILITY PARSE :: configured layer: %s", configuredLayer);
      action.recordNested(logMsg);

      for (final LayerType layer : contents.getLayer())
      {
        // Matches against the identifier, while layerName is later taken from the title.
        if (layer.getIdentifier().getValue().equalsIgnoreCase(configuredLayer))
        {
          logMsg = String.format("CAPABILITY PARSE :: configured layer found: %s", layer.getIdentifier().getValue());
          action.recordNested(logMsg);
          return layer;
        }
      }

      // no layer with selected layer name found, choose first
      logMsg = "configured layer not found :: using first layer by default";
      action.recordNested(String.format("CAPABILITY PARSE :: WARN :: %s", logMsg));

      // The warning goes to the general log as well as to the action record.
      ThrowableUtil.logWarning(Logs.GEOSERVER, logMsg, null);
    }

    // The list is non-empty here because parseCapabilities checks it before calling this method.
    return contents.getLayer()
        .get(0);
  }

  /**
   * returns the first supported image format.
   *
   * @param formatNames
   *          list of image formats.
   * @return first supported image format, JPEG if none is supported.
   */
  private static EImageFormat selectImageFormat(List<String> formatNames)
  {
    if (CollectionUtils.isNotEmpty(formatNames))
    {
      for (String ft : formatNames)
      {
        // A null result means the MIME type is not known, and the loop moves on to the next entry.
        final EImageFormat imageFormat = EImageFormat.fromMimetype(ft);
        if (imageFormat != null)
        {
          return imageFormat;
        }
      }
    }

    // Also reached for a null or empty format list.
    final String msg = String.format("non of the image formats received from WMTS service capabilities are supported: %s, using JPEG as default", formatNames);
    ThrowableUtil.logWarning(Logs.GEOSERVER, msg, null);
    return EImageFormat.JPEG;
  }

  /**
   * Returns the service the connection resolves to; when that is null or resolution throws
   * UncheckedException, a WmtsLayer fallback carrying the error, or null if there was none, is
   * registered and returned.
   */
  @SuppressWarnings("unchecked")
  private static WmtsCapabilitiesMapService resolve(ServiceConnection<RemoteServiceType> serviceConnection)
  {
    UncheckedException error = null;
    try
    {
      if (serviceConnection.resolveService() != null)
      {
        // The cast expects the resolved service to be a WmtsCapabilitiesMapService; any other type
        // throws ClassCastException, which the catch below does not handle.
        return (WmtsCapabilitiesMapService) serviceConnection.resolveService();
      }
    }
    catch (UncheckedException ex)
    {
      // Logs the failure wrapping the original exception, then continues to the fallback.
      ThrowableUtil.create("FAILED :: get version for " + serviceConnection, ex)
          .log();
      error = ex;
    }
    // running the WMTS layer fallback
    final WmtsLayer fallback = new WmtsLayer(serviceConnection, error);
    // Registering the fallback on the connection's holder lets later lookups through that holder
    // find it.
    serviceConnection.getServiceHolder()
        .register(fallback);
    return fallback;
  }

  /**
   * returns the {@link TileRequestType} that is used to access the WMTS server:
   * KVP oriented if the layer defines no resource URL, else resource oriented.
   */
  private static TileRequestType getTileRequestType(LayerType layer)
  {
    return CollectionUtils.isEmpty(layer.getResourceURL())
        ? TileRequestType.KVP_ORIENTED
        : TileRequestType.RESOURCE_ORIENTED;
  }

  /**
   * Returns null when there are no descriptions; otherwise the first entry whose EPSG code is
   * compatible with targetSr, and when none is, or targetSr is not supported, whichever entry the
   * map iterates first.
   */
  private TileCacheConfig findCacheDescription(ISpatialReference targetSr)
  {
    if (MapUtils.isEmpty(cacheDescriptions))
    {
      return null;
    }
    // supports() checks against the registered references first, so an unsupported reference skips
    // the search and falls through to the default.
    if (supports(targetSr))
    {
      // we do have a compatible CD for that spatial reference, lets try to get it.
      for (final Map.Entry<Integer, TileCacheConfig> i : cacheDescriptions.entrySet())
      {
        // Rebuilds a spatial reference from the stored EPSG code to compare it with the target.
        final ISpatialReference j = SpatialReferences.fromWkid(i.getKey());
        if (SpatialReferences.isCompatible(targetSr, j))
        {
          return i.getValue();
        }
      }
    }
    // take the first cache description as a default
    return cacheDescriptions.values()
        .iterator()
        .next();
  }

  @Override
  public String toString()
  {
    ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    builder.appendSuper(super.toString());
    builder.append("layername", layerName);
    builder.append("configuredLayer", configuredLayer);
    builder.append("lengthUnit", lengthUnit);
    builder.append("defaultMapDescription", defaultMapDescription);
    builder.append("availableCacheDescriptions", cacheDescriptions);
    return builder.toString();
  }

}

/*
 * Answers a maptip request: it fixes the display extent, selects which configured query layers
 * apply, queries their map services by a clicked point or by feature ids, keeps the result of the
 * layer with the highest geometry draw order and hands it to the dialog factory to fill the
 * response. The displayParams field is set at the start of generateMaptip and is then read by the
 * scale check and the point queries, so those helpers only work after that call. The chosen
 * layer's rows are stored in the shared MapTipRecords container, which is emptied first, and read
 * back under a composite key. MaptipContext carries the per-request state, including this handler,
 * whose query field is set through setQuery or applyBestQuery. buildMaptipInfo separately renders
 * a record set's features into a PNG sized to their on-screen box.
 */
package com.tormerel.functions.controller;

import com.tormerel.factory.ClientFactoryAccess;
import com.tormerel.comm.beans.wocomm_cs.GET_MAPTIP_Client;
import com.tormerel.comm.beans.wocomm_cs.MAPTIP_Client;
import com.tormerel.comm.beans.wocomm_cs.MAPTIP_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.geometry.coordinate.ICoordinate;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.geometry.pointcoll.IPointCollSinglepoint;
import com.tormerel.comm.geometry.pointcoll.PointColl;
import com.tormerel.comm.geometry.pointcoll.PointCollPolygon;
import com.tormerel.comm.image.EImageFormat;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.MAPTIP_Config;
import com.tormerel.core.data.ViewId;
import com.tormerel.core.data.cursor.Cursor;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.cache.OutputFolder;
import com.tormerel.core.util.cache.OutputManager;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.util.OptionalConverters;
import com.tormerel.functions.filter.ImageCanvas;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.region.MapExtent;
import com.tormerel.functions.region.SymbolKind;
import com.tormerel.functions.controller.query.QueryResultController;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceQueries;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;
import com.tormerel.functions.geoserver.agsrest.map.FeatureDescription;
import com.tormerel.functions.geoserver.agsrest.map.query.RestQueryRunner;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.AbstractQueryFunction;
import com.tormerel.functions.impl.DisplayTarget;
import com.tormerel.functions.impl.ImageZoomResolver;
import com.tormerel.functions.impl.TimeoutAndScaleUtils;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.drawing.feature.FeatureRenderer;
import com.tormerel.functions.impl.style.SymbolRenderer;
import com.tormerel.functions.impl.maptipmodel.EntryMap;
import com.tormerel.functions.impl.maptipmodel.Maptip;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.toc.nodes.TocUtils.LayerKeys;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;
import com.tormerel.functions.lookup.MapTipRecords;
import com.tormerel.functions.lookup.MapTipResult;
import com.tormerel.functions.lookup.RecordSetView;
import com.tormerel.functions.compositekeys.CompositeKeys;
import com.tormerel.functions.compositekeys.FeatureKey;
import com.tormerel.functions.compositekeys.KeyType;
import com.tormerel.functions.selection.MapTipRecordSet;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;

public class MaptipHandler extends AbstractRequestHandler implements ClientFactoryAccess, UserTocServiceAccess {

  private static final long serialVersionUID = 7331085060637054097L;
  private static final Logger LOG = Logs.GEOSERVER;
  /**
   * Smallest pixel margin around line and point maptip images; a smaller configured buffer is
   * raised to this, and polygons get no margin at all.
   */
  private static final int MIN_BUFFER_PX = 3;

  /**
   * Extent of the current request, replaced at the start of every generateMaptip call and read
   * afterwards by isInScaleAndVisible and queryService.
   */
  private MapExtent displayParams;
  /**
   * Feature key last chosen through setQuery or applyBestQuery; null until one of them runs.
   */
  private FeatureKey query;

  public void generateMaptip(GET_MAPTIP_Client in, RES_Client out) {
    try (var timer = new TimedAction("maptip generation", LOG)) {
      if (LOG.isDebugEnabled()) {
        timer.record("handler_maptip, setting up display...");
      }
      // Starts from the map content held by DisplayManager and overrides center and size with
      // whatever the request carries.
      displayParams = buildDisplayParams(in, DisplayManager.getInstance().getCurrentMapContent());

      if (LOG.isDebugEnabled()) {
        timer.record("handler_maptip, parsing maptip location to point...");
      }
      var g = in.getSELECTION().getGEOMETRY();
      // Arrays.asList gives a fixed-size list, which is later passed to the id queries and stored
      // in the context.
      var fids = Arrays.asList(ImageZoomResolver.splitFidset(in.getSELECTION()));

      // Neither a point nor ids means there is nothing to look up, so the response is left without
      // a maptip.
      if (g == null && CollectionUtils.isEmpty(fids)) {
        return;
      }

      if (LOG.isDebugEnabled()) {
        timer.record("handler_maptip, setting up query descriptions...");
      }
      // Must run after displayParams is set, since the multilayer scale filter reads it.
      var queryDescs = collectQueryDescs(in, timer);

      if (queryDescs.isEmpty()) {
        if (LOG.isDebugEnabled()) {
          timer.record("handler_maptip, no query description available...");
        }
        return;
      }
      if (LOG.isDebugEnabled()) {
        timer.record("handler_maptip, query descriptions (" + queryDescs.size() + ") complete, getting maptip results...");
      }
      
      IPointCollSinglepoint singlepoint = null;
      if (g != null) {
        // Parsed in the primary spatial reference of the current map service context; any geometry
        // that is not a single point fails this cast with ClassCastException.
        singlepoint = (IPointCollSinglepoint) PointColl.parseCommGeometry(g, MapServiceContext.getCurrent().getPrimarySpatialReference(), RestContext.getInstance());
      }

      // When a point is present it takes priority over the feature ids.
      EntryMap result = selectResults(queryDescs, singlepoint, fids, timer);

      if (LOG.isDebugEnabled()) {
        timer.record("handler_maptip, picking query desc...");
      }

      var queryDesc = pickQueryDesc(result, queryDescs, timer);
      if (queryDesc == null) {
        if (LOG.isDebugEnabled()) {
          timer.record("handler_maptip, no query description available...");
        }
        return;
      }

      var maptips = MapTipRecords.getInstance();
      // Rows from earlier maptips are dropped before this request's query is added.
      maptips.unloadAll();
      
      if (LOG.isDebugEnabled()) {
        timer.record("handler_maptip, processing result from query desc (" + queryDesc.getUserQuery().getTitle() + ")...");
      }
      Cursor dataIterator = result.get(queryDesc);
      // pickQueryDesc only picks layers that appear as keys in the result, so an empty cursor here
      // is reported as a service error rather than as no hit.
      if (dataIterator.isEmpty2()) {
        if (LOG.isDebugEnabled()) {
          timer.record("handler_maptip, no rows available in data iterator, aborting with error...");
          timer.reportTo(LOG);
        }
        throw ThrowableUtil.create("map service (" + queryDesc.getGeometryGroup() + ") returned an empty result iterator", null);
      }
      // Joining and projecting happen before addQuery, so the stored record set is built from the
      // joined cursor with projected points.
      dataIterator = QueryResultController.joinResultWithMode(dataIterator, queryDesc, DisplayTarget.MAPTIP);
      RestQueryRunner.applyProjectedPoints(queryDesc, dataIterator);
      ServiceSource service = queryDesc.getGeometryGroup();
      LAYER_Config config = queryDesc.getLayer();
      maptips.addQuery(service, queryDesc.getResults(), config, dataIterator);

      if (LOG.isDebugEnabled()) {
        timer.record("handler_maptip, fetching recordset from maptip record container...");
      }
      // A null geometry group falls back to the id "NoID" so the lookup key can still be built.
      String serviceId = Optional.ofNullable(queryDesc.getGeometryGroup()).map(ServiceDefinition::getId).orElse("NoID");
      // MapTipRecords.addQuery stored the record set under the view id of its table
      ViewId viewId = dataIterator.getTable().getNewGenIdentifier();
      String layerKey = queryDesc.getResults().getLayerName();
      // Service id, view id and layer name together identify the record set inside MapTipRecords.
      var key = CompositeKeys.createKey(KeyType.QUERY, serviceId, viewId, layerKey);
      MapTipRecordSet recordSet = maptips.getQueryLayer(key);
      // No stored record set leaves the response without a maptip instead of failing.
      if (recordSet == null) {
        return;
      }

      MAPTIP_Client maptipResults = new MAPTIP_Client();
      // Tagged with the requested layer id, also in multilayer mode, where the picked layer may be
      // a different one.
      maptipResults.setJsxid(in.getLayerid());

      // Passing this handler lets the result builder reach getQuery, setQuery, applyBestQuery and
      // getDisplayParams through getController.
      MaptipContext context = new MaptipContext(viewId, serviceId, layerKey, recordSet, this);
      context.setCursor(dataIterator);
      context.setSinglepoint(singlepoint);
      context.setQueryDesc(queryDesc);
      context.setFeatureIds(fids);
      context.setClient(maptipResults);
      context.setTimer(timer);
      
      // The response receives its MAPTIP only after the dialog factory has built the results from
      // the context.
      maptipResults.setRESULTS(getClientFactory().getDialogFactory().fetch(context));
      
      out.setMAPTIP(maptipResults);
      if (LOG.isDebugEnabled()) {
        timer.record("handler_maptip, complete...");
      }
    }
  }

  /**
   * Keeps the current center unless the request scale is non-zero, and the current pixel size
   * unless both width and height are sent; resolution and unit always come from the current
   * extent. For example, a width of 800 with no height keeps both old dimensions.
   */
  public static MapExtent buildDisplayParams(GET_MAPTIP_Client in, MapExtent displayParams) {
    var center = displayParams.getCenter2();
    var width  = displayParams.getWidth2();
    var height = displayParams.getHeight2();

    if (in.getCENTERPOINT_SCALE().getScale() != 0) {
      center = MapViewGeometry.toCenterFromClient(in.getCENTERPOINT_SCALE(), displayParams.getSpatialReference());
    }

    if (in.getWidth_Px() != null && in.getHeight_Px() != null) {
      width = in.getWidth_Px().intValue();
      height = in.getHeight_Px().intValue();
    }

    return new MapExtent(center, width, height, displayParams.getResolution(), displayParams.getUnit());
  }

  private List<Maptip> collectQueryDescs(GET_MAPTIP_Client in, TimedAction timer) {
    var projectSession = ProjectSession.getCurrent();
    // The display scale, passed on only to the out-of-scale log message.
    double minScale = this.displayParams.getCenter2().getScale();
    List<ConfiguredQueryLayer<?>> queryDescs = projectSession.getMaptipDisplayQueries();

    // A null multilayer flag counts as single layer.
    var multilayer = in.isMultilayer_Select() != null && in.isMultilayer_Select();

    if (LOG.isDebugEnabled()) {
      var mode = multilayer ? "multilayer" : "singlelayer";
      timer.record("handler_maptip, setting up " + mode + " maptip request (display scale:" + minScale + ")");
    }

    if (!multilayer) {
      // Single layer mode skips the scale and visibility checks and takes only the layer whose key
      // equals the requested id.
      return filterByLayerId(queryDescs, in.getLayerid());
    }

    return filterByScale(queryDescs, minScale, timer);
  }

  private static List<Maptip> filterByLayerId(List<ConfiguredQueryLayer<?>> queryDescs, String layerId) {
    // Yields an empty list or one holding the first query layer whose key equals layerId; each
    // layer is cast to AUserLayer to compute its key.
    return OptionalConverters.toList(queryDescs.stream()
        .filter(queryDesc -> LayerKeys.getLayerKey((AUserLayer) queryDesc).equals(layerId))
        .findFirst()
        .map(Maptip::of));
  }

  /**
   * Keeps, in their configured order, the layers whose scale limits allow the current display
   * scale and which the TOC shows; the rest are only logged.
   */
  private List<Maptip> filterByScale(List<ConfiguredQueryLayer<?>> queryDescs, double minScale, TimedAction timer) {
    List<Maptip> items = new ArrayList<>();
    for (ConfiguredQueryLayer<?> queryDesc : queryDescs) {
      if (isInScaleAndVisible(queryDesc)) {
        if (LOG.isDebugEnabled()) {
          timer.record("handler_maptip, adding layer: " + queryDesc.getIdentifier() + " to maptips");
        }
        items.add(Maptip.of(queryDesc));
      } else {
        logOutOfScale(queryDesc, minScale, timer);
      }
    }
    return items;
  }

  private void logOutOfScale(ConfiguredQueryLayer<?> queryDesc, double minScale, TimedAction timer) {
    // Recomputes the limits used by isInScaleAndVisible purely to report them; nothing is filtered
    // here.
    int visibleScale = TimeoutAndScaleUtils.computeVisibleScale(queryDesc.getLayerObject(), queryDesc.getLayerCategory(), queryDesc.getClustering());
    int maxScale = TimeoutAndScaleUtils.computeMaxScale(queryDesc.getLayerObject(), queryDesc.getLayerCategory(), queryDesc.getClustering());
    boolean visible = getTocService().getSession().isVisible(queryDesc.getConfig4(), minScale);
    var msg = new StringBuilder();
    msg.append("layer \"");
    msg.append(queryDesc);
    msg.append("\", is not within scale limits (");
    msg.append(maxScale + "/" + visibleScale);
    msg.append(") or not visible in the TOC (" + visible + ")");
    // Written through ThrowableUtil.logDebug on every call, and also to the timer when debug is
    // on.
    ThrowableUtil.logDebug(LOG, msg.toString(), null);

    if (LOG.isDebugEnabled()) {
      timer.record("handler_maptip, " + msg.toString());
    }
  }

  private EntryMap selectResults(List<Maptip> queryDescs, IPointCollSinglepoint g, List<String> fids, TimedAction timer) {
    if (LOG.isDebugEnabled()) {
      timer.record("handler_maptip, sorting query descriptions by map service...");
    }
    // Maptips sharing a service source are grouped so each service receives one query.
    Map<ServiceSource<?>, List<Maptip>> queriesPerService = AbstractQueryFunction.groupByGeometry(queryDescs);

    if (LOG.isDebugEnabled()) {
      timer.record("handler_maptip, iterating map services (" + queriesPerService.size() + ")...");
    }

    if (g != null)
      return queryByGeometry(queriesPerService, g);
    else if (!Objects.isVoid(fids))
      return queryByFeatureIds(queriesPerService, fids);
    else
      throw ThrowableUtil.create("neither geometry nor fIDs set, can not evaluate maptip results", null);
  }

  private EntryMap queryByGeometry(Map<ServiceSource<?>, List<Maptip>> queriesPerService, IPointCollSinglepoint g) {
    var serviceResult = EntryMap.empty();
    // Each service is queried in turn and its entries are merged into one map keyed by maptip.
    queriesPerService.forEach((queryService, queryDescs) -> serviceResult.merge(queryService(queryService, queryDescs, g)));
    return serviceResult;
  }

  private static EntryMap queryByFeatureIds(Map<ServiceSource<?>, List<Maptip>> queriesPerService, List<String> fids) {
    var serviceResult = EntryMap.empty();
    queriesPerService.forEach((queryService, queryDescs) -> {
      // An id lookup addresses exactly one layer, so a service group with more or fewer maptips
      // aborts the whole request.
      if (queryDescs.size() != 1) {
        throw ThrowableUtil.create("invalid query desc count (" + queryDescs.size() + ") for fID maptip request", null);
      }
      serviceResult.merge(queryServiceByIds(queryService, queryDescs.get(0), fids));
    });
    return serviceResult;
  }

  private <T extends ServiceType> EntryMap queryService(ServiceSource<T> queryService, List<Maptip> queryDescs, IPointCollSinglepoint g) {
    // The dispatcher's service for this source must implement ServiceQueries; the point query also
    // receives the current displayParams.
    ServiceQueries maptipService = (ServiceQueries) ServiceDispatcher.INSTANCE.getService(queryService);
    return maptipService.getPointStats(displayParams, g, queryDescs);
  }

  private static <T extends ServiceType> EntryMap queryServiceByIds(ServiceSource<T> queryService, Maptip queryDesc, List<String> fids) {
    ServiceQueries maptipService = (ServiceQueries) ServiceDispatcher.INSTANCE.getService(queryService);
    return maptipService.getLayerStats(fids, queryDesc);
  }
  
  /**
   * Returns null when no service found anything; otherwise, among the maptips that have entries,
   * the one whose geometry type has the highest draw order. For example, with draw order 1 for a
   * polygon layer and 3 for a point layer, both with hits, the point layer wins; on equal order
   * the earlier one in queryDescs is kept.
   */
  private static Maptip pickQueryDesc(EntryMap result, List<Maptip> queryDescs, TimedAction timer) {
    if (result.isEmpty()) {
      if (LOG.isDebugEnabled()) {
        timer.record("handler_maptip, no maptip results available, no query desc applicable, returning null...");
      }
      return null;
    }
    if (LOG.isDebugEnabled()) {
      timer.record("handler_maptip, picking query desc from available query descs (" + result.size() + ")...");
    }
    var r = queryDescs.stream()
      .filter(result::containsKey)
      .max(Comparator.comparingInt(o -> o.getFeatureSource().getGeometryType().getDrawOrder()));

    // Throws NoSuchElementException if the non-empty result holds none of these maptips as keys.
    var queryDesc = r.get();
    
    if (LOG.isDebugEnabled()) {
      timer.record("handler_maptip, final pick (" + queryDesc.getUserQuery().getTitle() + ")...");
    }

    return queryDesc;
  }

  /**
   * Only a record set with exactly one record gets an automatic choice; with zero or several the
   * current query stays as it was.
   */
  public void applyBestQuery(MapTipRecordSet selectionLayer) {
    // when we have only 1 query, we always return that one as best query
    if (selectionLayer.getRecordCount() == 1) {
      final Iterator<MapTipResult> mapTipResultIter = selectionLayer.iterateRecords();
      final FeatureKey fk = mapTipResultIter.next().getDescriptor();
      setQuery(fk, selectionLayer);
    }
  }

  /**
   * Marks fk as the selection inside the record set and also stores it as this handler's query.
   */
  public void setQuery(FeatureKey fk, MapTipRecordSet context) {
    context.setSelection(fk);
    this.query = fk;
  }

  public FeatureKey getQuery() {
    return query;
  }

  /**
   * Renders the features of ds into a PNG covering just their box in the selection extent and
   * returns its URL with the pixel offset for placing it, or null when the box lies fully outside
   * the view.
   */
  public static MAPTIP_INFO_Client buildMaptipInfo(RecordSetView<? extends AbstractQueryResult> ds, SymbolKind symbolKind, String layerName, MAPTIP_Config maptipConfig, MapExtent selection) {

    var mv = DisplayManager.getInstance();
    var g = PointCollPolygon.singlepart(ds.getEnvelope());

    // Start beyond any possible fraction so the first corner sets all four bounds.
    double minx = 1E300;
    double miny = 1E300;
    double maxx = -1E300;
    double maxy = -1E300;
    Iterator<ICoordinate> it = g.getPointCollIterator();
    while (it.hasNext()) {
      // Fractions of the selection extent, with 0 and 1 at its edges; corners outside the view
      // give values below 0 or above 1.
      double[] f = selection.pointToFractions(it.next());
      if (f[0] < minx) minx = f[0];
      if (f[0] > maxx) maxx = f[0];
      if (f[1] < miny) miny = f[1];
      if (f[1] > maxy) maxy = f[1];
    }

    minx = clampUnit(minx);
    miny = clampUnit(miny);
    maxx = clampUnit(maxx);
    maxy = clampUnit(maxy);

    // A box lying fully past one edge clamps to zero size on that edge. For example, x fractions
    // of -0.5 and -0.1 both become 0, so no image is made.
    final var geomInMapViewPort = !(minx == 0 && maxx == 0) && !(minx == 1 && maxx == 1) && !(miny == 0 && maxy == 0) && !(miny == 1 && maxy == 1);

    if (!geomInMapViewPort) {
      return null;
    }

    // With a width of 1000 px and x fractions 0.2 to 0.25, x is 200 and w is 50; ceil rounds
    // partial pixels up.
    int x = (int) Math.round(minx * selection.getWidth2());
    int y = (int) Math.round(miny * selection.getHeight2());
    int w = (int) Math.ceil((maxx - minx) * selection.getWidth2());
    int h = (int) Math.ceil((maxy - miny) * selection.getHeight2());

    int buffer = 0;
    // Points and lines get a margin of the configured size but never less than MIN_BUFFER_PX.
    if (symbolKind != SymbolKind.POLYGON) {
      buffer = Math.max(MIN_BUFFER_PX, maptipConfig.getLine_Point_Buffer().intValue());
    }

    // With buffer 5, the example above gives offset 195 and width 60; offsets become negative near
    // the left or top edge.
    int offX = x - buffer;
    int offY = y - buffer;
    int width = w + 2 * buffer;
    int height = h + 2 * buffer;

    // a negative area means the buffered size overflowed
    if (width * height < 0) {
      throw ThrowableUtil.create("The buffer distance ('" + buffer + "') defined on the maptip (layer '" + layerName + "') ist too large and cannot be used. Please configure a lower value.", null, LOG_ERROR_CODE.INVALID_MAPTIP_RESULTS_CONFIG);
    }

    // Neue MapExtent, die den gesamten Ausschnitt erzeugt
    ICoordinate newCenterPoint = selection.fractionsToPoint(new double[]{(minx + maxx) / 2, (miny + maxy) / 2});
    // Keeps the view's scale so the rendered features match the map at the returned offset.
    Center newCenter = new Center(newCenterPoint, selection.getScale2(), selection.getOffset(), selection.getSpatialReference());
    FeatureDescription fd = (FeatureDescription) ds.getGeoserverObject();
    SymbolRenderer symbol = symbolKind.symbolForMaptip(maptipConfig, RestContext.getInstance());

    List features = new ArrayList<>();
    features.add(fd.createFeatureQuery(symbol));

    // Image extent centred on the unbuffered box; the margin is symmetric, so the centre is the
    // same.
    var maptipExtent = new MapExtent(newCenter, width, height, selection.getResolution(), selection.getUnit());

    // Canvas
    ImageCanvas canvas = new ImageCanvas(width, height, mv.getResolution());

    // Features zeichnen
    new FeatureRenderer().setContext(maptipExtent).setFeatures(features).render(canvas);

    // Bild aus Canvas erzeugen
    var img = OutputManager.createNamedImage(canvas, EImageFormat.PNG, 1f, 3600000L, OutputFolder.OUTPUT, "maptip");

    // URL
    String url = OutputManager.getUrl(img);

    // The offsets are the buffered top-left corner, in pixels of the selection extent.
    MAPTIP_INFO_Client result = new MAPTIP_INFO_Client();
    result.setUrl(url);
    result.setMaptip_Offset_X_Px(BigInteger.valueOf(offX));
    result.setMaptip_Offset_Y_Px(BigInteger.valueOf(offY));
    result.setTransparency(maptipConfig.getTransparency().intValue());
    return result;
  }

  /**
   * Limits a fraction to 0..1; NaN is returned unchanged because both comparisons are false.
   */
  private static double clampUnit(double value) {
    if (value < 0) {
      return 0;
    }
    if (value > 1) {
      return 1;
    }
    return value;
  }

  /**
   * @return true if the currently set display scale is in the min/max scale limits that are defined
   * for the given query description in combination with the visible scales that were set in the TOC.
   */
  private boolean isInScaleAndVisible(ConfiguredQueryLayer<?> queryDesc) {
    int visibleScale = TimeoutAndScaleUtils.computeVisibleScale(queryDesc.getLayerObject(), queryDesc.getLayerCategory(), queryDesc.getClustering());
    int maxScale = TimeoutAndScaleUtils.computeMaxScale(queryDesc.getLayerObject(), queryDesc.getLayerCategory(), queryDesc.getClustering());
    // A limit of 0 means no limit. With maxScale 1000, visibleScale 50000 and display scale 25000
    // the range check passes and TOC visibility decides; at 500 it fails.
    if ((maxScale == 0 || displayParams.getScale2() >= maxScale) && (visibleScale == 0 || displayParams.getScale2() <= visibleScale)) {
      return getTocService().getSession().isVisible(queryDesc.getConfig4(), displayParams.getScale2());
    } else {
      return false;
    }
  }
  
  public MapExtent getDisplayParams() {
    return displayParams;
  }

  @Override
  public void process(Request req, RES_Client res) {
    // Any other request type fails with ClassCastException.
    generateMaptip((GET_MAPTIP_Client) req, res);
  }

  /**
   * Inner class holding one request's maptip data for the dialog factory; the five constructor
   * values are fixed, while generateMaptip sets the rest afterwards.
   */
  public class MaptipContext {
    private final ViewId viewId;
    private final String serviceId;
    private final String layerKey;
    private final MapTipRecordSet recordSet;
    private final MaptipHandler controller;
    private Cursor cursor;
    private IPointCollSinglepoint singlepoint;
    private Maptip queryDesc;
    /**
     * The fixed-size id list from the request, possibly empty when a point was used.
     */
    private List<String> featureIds;
    private MAPTIP_Client client;
    private TimedAction timer;
    
    public MaptipContext(ViewId viewId, String serviceId, String layerKey, MapTipRecordSet recordSet, MaptipHandler controller) {
      this.viewId = viewId;
      this.serviceId = serviceId;
      this.layerKey = layerKey;
      this.recordSet = recordSet;
      this.controller = controller;
    }

    public String getServiceId() {
      return serviceId;
    }
    
    public ViewId getViewId() {
      return viewId;
    }
    
    public String getLayerKey() {
      return layerKey;
    }
    
    public MapTipRecordSet getRecordSet() {
      return recordSet;
    }
    
    public MaptipHandler getController() {
      return controller;
    }

    public Cursor getCursor() {
      return cursor;
    }

    public void setCursor(Cursor cursor) {
      this.cursor = cursor;
    }

    public void setSinglepoint(IPointCollSinglepoint singlepoint) {
      this.singlepoint = singlepoint;
    }
    
    public IPointCollSinglepoint getSinglepoint() {
      return singlepoint;
    }
    
    public Maptip getQueryDesc() {
      return queryDesc;
    }

    public void setQueryDesc(Maptip queryDesc) {
      this.queryDesc = queryDesc;
    }

    public void setFeatureIds(List<String> featureIds) {
      this.featureIds = featureIds;
    }
    
    public List<String> getFeatureIds() {
      return featureIds;
    }
    
    public void setClient(MAPTIP_Client client) {
      this.client = client;
    }
    
    public MAPTIP_Client getClient() {
      return client;
    }

    public void setTimer(TimedAction timer) {
      this.timer = timer;
    }
    
    public TimedAction getTimer() {
      return timer;
    }
  }
}

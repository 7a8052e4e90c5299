package com.tormerel.functions.impl.cache;

import com.tormerel.comm.beans.wocomm_cs.CENTERPOINT_SCALE_Client;
import com.tormerel.comm.beans.wocomm_cs.Display_Type_List;
import com.tormerel.comm.beans.wocomm_cs.GET_IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_TILE_Client;
import com.tormerel.comm.beans.wocomm_cs.Get_Image_Base;
import com.tormerel.comm.beans.wocomm_cs.IMAGE_Client;
import com.tormerel.comm.beans.wocomm_cs.IMAGE_INFO_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request_Image;
import com.tormerel.comm.beans.wocomm_cs.TILE_INFO_Client;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.pointcoll.Center;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.measure.Resolution;
import com.tormerel.comm.measure.UnitUtil;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.DEFAULTS_WEBGIS_Config;
import com.tormerel.core.config.project.DISPLAY_Config;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.NumberParser;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.image.TileController;
import com.tormerel.functions.geometry.CenterPointConverter;
import com.tormerel.functions.geometry.MapViewGeometry;
import com.tormerel.functions.geoserver.LayerValidator;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.MapStackOptions;
import com.tormerel.functions.geoserver.QueryableService;
import com.tormerel.functions.geoserver.ServiceCollection;
import com.tormerel.functions.geoserver.ServiceCollectionFlags;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.TocNodeFactory;
import com.tormerel.functions.geoserver.tile.TileCacheConfig;
import com.tormerel.functions.geoserver.tile.TileLevel;
import com.tormerel.functions.geoserver.tile.TileMath;
import com.tormerel.functions.impl.CenterScaleSource;
import com.tormerel.functions.impl.scales.DiscreteScale;
import com.tormerel.functions.impl.discretescale.ScaleMatch;
import com.tormerel.functions.impl.discretescale.ScaleUtil;
import com.tormerel.functions.impl.toc.user.UserTocSession;
import com.tormerel.functions.region.MapExtent;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.tuple.Pair;

/**
 * One instance per subsession, created lazily by getInstance(); the constructor is private and
 * reads the current ProjectSession, so it must run inside a request that has one. Fields set from
 * configuration are final, while mapScales and displayMaxScale can still be narrowed later by
 * addCacheDescription.
 */
final public class DisplayManager implements SessionValue, TocNodeFactory, CenterScaleSource {

  /** Epsilon für projizierte Koordinatensysteme, in Projekteinheiten. */
  private static final double PROJECTED_EPSILON = 0.001d;

  /** Epsilon für geographische Koordinatensysteme, in Grad. */
  private static final double GEOGRAPHIC_EPSILON = 0.00000001d;

  /** Standardlänge in Metern, wenn kein Zentrumspunkt gesetzt ist. */
  private static final int DEFAULT_LENGTH_METERS = 5;

  /** Pufferfaktor der Darstellungsfenster, aus der Anzeige-Konfiguration. */
  private final double displayMarginFactor;

  /** Die Pixeltoleranz aus den Projekt-Standardeinstellungen. */
  private final int pixelTolerance;

  /** Der maximale Druckmaßstab, aus der Anzeige-Konfiguration. */
  private final double printMaxScale;

  /** Legt fest, ob das Anzeigefenster im Bereich der Volldatenausdehnung liegen muss. */
  private final boolean enforceFullExtent;

  /** Die Volldatenausdehnung, aus dem Projekt und den Einstellungen im UM eingelesen. */
  private final EnvelopeSyn extent;

  /** Anzeigeauflösung. */
  private final Resolution resolution = Resolution.LOW;

  /** Die Helferklasse zum Verwalten der Kartenanbieter. */
  private final LayerFactories mapHelper;

  /** Konfigurierbares Flag, ob die Karte zu Beginn maximiert werden soll. */
  private final boolean maximizeMap;

  /**
   * Die möglichen diskreten Anzeigemaßstäbe.
   */
  private DiscreteScale[] mapScales;

  /**
   * The actually visible extent from the browser window.
   */
  private EnvelopeSyn visibleExtent;

  /**
   * Der anfängliche Zentrumspunkt.
   */
  private Center initialCenter;

  /**
   * Die Position des Geräts, als Zentrumspunkt-Scale.
   */
  private Center initialGeolocation;

  /** Maximaler Darstellungsmaßstab, es darf maximal so nah herangezoomt werden. */
  private double displayMaxScale;

  /**
   * Starts false and is changed only through setDebugMode.
   */
  private boolean debugMode;

  /**
   * Gesetzt, solange auf die erste Bildanfrage gewartet wird.
   */
  private boolean waitingForFirstImageRequest;

  /**
   * Needs ProjectSession.getCurrent() to be set; it reads the pixel tolerance, maximum scale,
   * display margin and maximize flag from the project configuration.
   */
  private DisplayManager() {
    final ProjectSession projectSession = ProjectSession.getCurrent();
    final Project project = projectSession.getProject();
    this.pixelTolerance = project.getConfig(DEFAULTS_WEBGIS_Config.class).getPixeltolerance().intValue();

    // Maximal-Maßstab und Anzeigemaßstäbe
    final DISPLAY_Config displayConfig = project.getConfig(DISPLAY_Config.class);
    // The configured maximum scale is read once; printMaxScale keeps this raw value, while
    // displayMaxScale may be replaced below by the value filterScales returns.
    this.displayMaxScale = displayConfig.getMaxscale().doubleValue();
    this.printMaxScale = displayMaxScale;
    // Without a scale configuration mapScales is an empty array, never null, so hasMapScales() and
    // hasCachedScales() return false instead of failing.
    if (project.isDiscreteScales() && project.getMapScales() != null) {
      final Pair<DiscreteScale[], Double> pair = ScaleUtil.filterScales(project.getMapScales(), displayMaxScale);
      this.mapScales = pair.getLeft();
      this.displayMaxScale = pair.getRight();
    } else {
      this.mapScales = new DiscreteScale[0];
    }

    this.displayMarginFactor = displayConfig.getDisplaymargin_Factor();

    // The full extent comes from the session; enforceFullExtent records whether it came from the
    // user manager and is later passed to adjustCenterToEnvelope.
    this.extent = projectSession.getFullExtent();
    this.enforceFullExtent = projectSession.isFullExtentFromUm();

    // LayerFactories receives this instance before the last fields (debugMode, maximizeMap) are
    // assigned, so it must not read those while it is being created.
    this.mapHelper = LayerFactories.create(this);

    this.debugMode = false;

    this.maximizeMap = project.getConfig(DEFAULTS_WEBGIS_Config.class).isMaximizemap();

  }

  /**
   * Check-then-set with no locking: two concurrent first calls in the same subsession could each
   * build an instance, and the later setAttribute wins.
   */
  public static DisplayManager getInstance() {
    if (!Subsessions.hasAttribute(SessionAttribute.ID.DISPLAY)) {
      Subsessions.setAttribute(SessionAttribute.ID.DISPLAY, new DisplayManager());
    }
    return (DisplayManager) Subsessions.getAttributeValue(SessionAttribute.ID.DISPLAY);
  }

  /**
   * Wendet die Cache-Beschreibungen der Dienste auf die Anzeigemaßstäbe an. Die Dienstquellen werden dabei in umgekehrter Reihenfolge
   * verarbeitet.
   *
   * @param mapService
   *          der Kartendienst-Kontext.
   * @param serviceSources
   *          die Dienstquellen, deren Cache-Beschreibungen angewandt werden.
   */
  public void applyCacheDescriptions(final MapServiceContext<?> mapService, final List<ServiceSource<?>> serviceSources) {
    // Works on a reversed copy so the caller's list keeps its order.
    final List<ServiceSource<?>> list = new ArrayList<>(serviceSources);
    Collections.reverse(list);

    for (final Map.Entry<ServiceSource<?>, QueryableService<?>> entry : mapService.getServiceMap(list).entrySet()) {
      final ServiceSource<?> source = entry.getKey();
      final QueryableService<?> service = entry.getValue();
      // Each call may narrow mapScales further, so the scales left at the end are limited by every
      // service processed so far.
      if (!addCacheDescription(service.getRendering())) {
        ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to apply cache description in project, disabling cached map display for mapservice (" + source.toString() + ")", null);
        // When a service's cache levels leave no display scale, the source is reloaded and its
        // failure is logged as a warning only; the remaining sources are still processed.
        source.reload();
      }
    }
  }

  /**
   * @return die Center-Scale Information
   */
  @Override
  public CENTERPOINT_SCALE_Client getCenterScale() {
    // Always reads the main provider's center, not initialCenter.
    return CenterPointConverter.toClient(getCurrentCenter());
  }

  /**
   * @param centerScale
   *          die Center-Scale des Clients
   */
  @Override
  public void setCenterScale(final CENTERPOINT_SCALE_Client centerScale) {
    // setCenterScale writes initialCenter, but getCenterScale reads the main provider's current
    // center, so a set value need not be returned by the next get.
    this.initialCenter = MapViewGeometry.toCenterFromClient(centerScale, MapServiceContext.getCurrent().resolveSpatialReference());
  }

  public boolean isCenterSet() {
    return mapHelper.getMainProvider().isViewNotReady();
  }

  public void setVisibleExtent(final EnvelopeSyn visibleExtent) {
    this.visibleExtent = visibleExtent;
  }

  public EnvelopeSyn getVisibleExtent() {
    return visibleExtent;
  }

  public void setInitialCenter(final Center initialCenter) {
    this.initialCenter = initialCenter;
  }

  public Center getInitialCenter() {
    return initialCenter;
  }

  public void setInitialGeolocation(final Center initialGeolocation) {
    this.initialGeolocation = initialGeolocation;
  }

  public Center getInitialGeolocation() {
    return initialGeolocation;
  }

  public Resolution getResolution() {
    return resolution;
  }

  /**
   * Der Extent nach dem Projekt und/oder den Einstellungen im Benutzermanager.
   *
   * @return der ermittelte Projekt-Extent, in Projekt-Einheiten.
   */
  public EnvelopeSyn getExtent() {
    return extent;
  }

  /**
   * Der Zentrumspunkt des aktuellen Bildes.
   *
   * @return der Zentrumspunkt, in der Projektprojektion, einschließlich Maßstab und Rotationswinkel.
   */
  public Center getCurrentCenter() {
    return mapHelper.getMainProvider().getCenter();
  }

  /**
   * Setzen des aktuellen Zentrumspunktes und Anzeigemaßstabes, in Projektprojektion.
   *
   * @param mapContent
   *          wenn ein anderes Darstellungsfenster benutzt werden soll.
   */
  public void setMapContent(final MapExtent mapContent) {
    mapHelper.getMainProvider().setMapView(mapContent);
  }

  /**
   * Liefert die aktuelle Karteninformationen, wenn vorhanden.
   *
   * @return der aktuelle Informationstyp des Bildes.
   */
  public MapExtent getCurrentMapContent() {
    return mapHelper.getMainProvider().getMapView();
  }

  /**
   * Liefert den maximalen Druckmaßstab.
   *
   * @return der Druckmaßstab.
   */
  public double getPrintMaxScale() {
    return printMaxScale;
  }

  /**
   * Getter.
   *
   * @return <code>true</code> wenn die Maßstäbe bekannt sind.
   */
  public boolean hasMapScales() {
    // Same result as hasCachedScales(); both are true only when at least one discrete scale
    // remains.
    return mapScales.length > 0;
  }

  /**
   * @return der Puffer-Faktor, welches die Bildausdehnung im Verhältnis zu der des Anzeigefensters steht.
   */
  public double getDisplayMarginFactor() {
    return displayMarginFactor;
  }

  public boolean isWaitingForFirstImageRequest() {
    return waitingForFirstImageRequest;
  }

  /**
   * @see #isWaitingForFirstImageRequest()
   */
  public void markWaitingForFirstImageRequest() {
    this.waitingForFirstImageRequest = true;
  }

  /**
   * Ermittelt den passenden Anzeigemaßstab für einen gegebenen Maßstab.
   *
   * @param trialScale
   *          der einzusuchende Maßstab.
   * @param isExact
   *          wenn der gewünschte Maßstab exakt genutzt werden soll. Ansonsten wird der nächstgelegene Maßstab aus {@link #mapScales}
   *          verwendet.
   * @return der ermittelte Maßstab.
   */
  public double getNearestScale(final double trialScale, final boolean isExact) {
    // With no discrete scales the result depends on ScaleUtil's handling of an empty array
    // together with displayMaxScale.
    return ScaleUtil.resolveDiscreteScale(trialScale, mapScales, displayMaxScale, isExact);
  }

  /**
   * @param trialScale
   *          einzusuchender Maßstab.
   * @return die Informationen über die Maßstäbe nahe dem Test-Maßstab.
   */
  public ScaleMatch getLodForScale(final double trialScale) {
    return ScaleUtil.matchScale(mapScales, trialScale);
  }

  /**
   * @return Beschreibung der Maßstäbe.
   */
  public String describeMapScales() {
    return ScaleUtil.formatScales(mapScales);
  }

  /**
   * @return <code>true</code> wenn Kartenmaßstäbe vorhanden sind.
   */
  public boolean hasCachedScales() {
    return !ArrayUtils.isEmpty(mapScales);
  }

  /**
   * Computes the image center based on given parameters. Note: units within the project depend on the spatial reference used.
   *
   * @param center
   *          center point (also could contain the scale)
   * @param width_Px
   *          width in pixels
   * @param height_Px
   *          height in pixels
   * @return new modified center point
   */
  public Center computeImageCenter(final Center center, final int width_Px, final int height_Px) {
    // May move the center so that the image fits the full extent; enforceFullExtent and resolution
    // are passed through unchanged.
    return MapViewGeometry.adjustCenterToEnvelope(center, width_Px, height_Px, this.extent, this.enforceFullExtent, this.resolution,
        getLengthUnit2());
  }

  /**
   * Computes the image center based on given parameters. Note: units within the project depend on the spatial reference used.
   *
   * @param center
   *          center point (also could contain the scale)
   * @param imageRequest
   *          image request (needed to obtain image width and height)
   * @return new modified center point
   */
  public Center computeImageCenter(final Center center, final Get_Image_Base imageRequest) {
    // Throws a NullPointerException if the request has no width or height set.
    return computeImageCenter(center, imageRequest.getWidth_Px().intValue(), imageRequest.getHeight_Px().intValue());
  }

  /**
   * Liefert die Mapping der Web-Services mit dem Rendering-LOD.
   *
   * @return der LOD des aktuellen Bildes.
   */
  public Map<ServiceSource<?>, LayerValidator.ValidationStatus> getCacheLodMap() {
    return mapHelper.getMainProvider().getLayerStatus();
  }

  /**
   * Liefert das Epsilon (Grenzwert) für Anpassungsberechnungen.
   *
   * @return das Epsilon für das Referenzsystem des Projekts.
   */
  static double getEpsilon() {
    // Geographic systems use 1e-8 (degrees), projected systems 0.001 (project units), because a
    // degree covers far more ground than a typical projected unit.
    final boolean isGeographicProjection = MapServiceContext.getCurrent().getPrimarySpatialReference().isGeographicSystem();
    return isGeographicProjection ? GEOGRAPHIC_EPSILON : PROJECTED_EPSILON;
  }

  /**
   * @return the current projection's {@link LengthUnit Length-Unit}.
   */
  public LengthUnit getLengthUnit2() {
    return MapServiceContext.getCurrent().getPrimarySpatialReference().getLengthUnit();
  }

  /**
   * Ermittlung der Einheiten pro Bildelement des aktuellen Bildes, multipliziert mit der Pixeltoleranz.
   *
   * @return der Entfernungswert.
   */
  public double getUnitsPerPixel() {
    // Without a current center the result is 5 m converted into the projection's unit, and
    // pixelTolerance is not applied in that case.
    if (this.getCurrentCenter() == null) {
      return UnitUtil.convertLength(DEFAULT_LENGTH_METERS, LengthUnit.METER, getLengthUnit2());
    } else {
      // units per dot at the current scale, using the display resolution setting
      final double scale = this.getCurrentCenter().getScale();
      final double dpiResolution = UnitUtil.getUnitsPerDot(this.resolution, this.getLengthUnit2(), scale);
      // Example: 0.5 units per dot at the current scale and a pixel tolerance of 3 give 1.5 units.
      return dpiResolution * this.pixelTolerance;
    }
  }

  /**
   * Returns a {@link ServiceCollection} for the current main display settings.
   *
   * @param tocSession
   *          the main TOC session
   * @return an {@link ServiceCollection} for the current main display settings.
   */
  public ServiceCollection createImageRequest(final UserTocSession tocSession) {
    return newLayerNode(MapStackOptions.DEFAULT, tocSession, getCurrentMapContent());
  }

  /**
   * @param tocSession
   *          the current TOC session
   * @param serviceCollection
   *          the current {@link ServiceCollection}
   * @param flags
   *          the needed flags
   * @param extent
   *          the provided extent
   * @param forceRefresh
   *          whether the main map content is refreshed
   * @return a list of image infos for the map content, the selection, the scale bar, the north arrow and the copyright.
   */
  public List<IMAGE_INFO_Client> getImageInfoList(final UserTocSession tocSession, final ServiceCollection serviceCollection, final ServiceCollectionFlags flags,
      final MapExtent extent, final boolean forceRefresh) {
    final List<IMAGE_INFO_Client> list = new ArrayList<>();

    try (final TimedAction timedAction = new TimedAction("image info list", Logs.GEOSERVER)) {
      timedAction.record("begin image info list");

      timedAction.record("creating map content...");
      // the main map content
      mapHelper.getMainProvider().setForceRefresh(forceRefresh);
      list.addAll(mapHelper.getMainProvider().getImageInfos(tocSession, serviceCollection, flags, extent));

      // the selection content, if necessary
      timedAction.record("got map content, creating selection...");
      list.addAll(mapHelper.getSelectionProvider().getImageInfos(tocSession, serviceCollection, flags, extent));

      timedAction.record("got selection, checking further types...");
      // scale bar
      try {
        list.addAll(mapHelper.getThirdProvider().getImageInfos(tocSession, serviceCollection, flags, extent));
      } catch (final Exception e) {
        ThrowableUtil.create("Can not display the scale bar", e, LOG_ERROR_CODE.NO_SCALEBAR).log();
      }

      // north arrow + copyright
      try {
        list.addAll(getNorthArrow().getImageInfos(tocSession, serviceCollection, flags, extent));
      } catch (final Exception e) {
        ThrowableUtil.create("Can not display the north arrow and the copyright", e, LOG_ERROR_CODE.NO_NORTHARROW).log();
      }
      timedAction.record("complete image info list");
    }
    return list;
  }

  /**
   * @param tocSession
   *          {@link UserTocSession}
   * @param serviceCollection
   *          {@link ServiceCollection}
   * @param flags
   *          {@link ServiceCollectionFlags}
   * @param extent
   *          {@link MapExtent}
   * @param forceRefresh
   *          whether the main map content is refreshed
   * @return a list of image infos, which contain information about the current map view itself, the selection etc.
   */
  public List<IMAGE_INFO_Client> getCachedImageInfoList(final UserTocSession tocSession, final ServiceCollection serviceCollection,
      final ServiceCollectionFlags flags, final MapExtent extent, final boolean forceRefresh) {
    final List<IMAGE_INFO_Client> list = new ArrayList<>();
    // get cached image info's
    try (final TimedAction timedAction = new TimedAction("image info list :: cached", Logs.GEOSERVER)) {
      timedAction.record("begin image info list");

      timedAction.record("fetching map content...");
      // the main map content
      mapHelper.getMainProvider().setForceRefresh(forceRefresh);
      list.addAll(mapHelper.getMainProvider().getCachedImageInfos(tocSession, serviceCollection, flags, extent));

      timedAction.record("got map content, fetching selection...");
      // the selection content, if necessary
      list.addAll(mapHelper.getSelectionProvider().getCachedImageInfos(tocSession, serviceCollection, flags, extent));

      timedAction.record("got selection, checking further types...");
      // scale bar
      try {
        list.addAll(mapHelper.getThirdProvider().getCachedImageInfos(tocSession, serviceCollection, flags, extent));
      } catch (final Exception e) {
        ThrowableUtil.create("Can not display the scale bar", e, LOG_ERROR_CODE.NO_SCALEBAR).log();
      }

      // north arrow + copyright
      try {
        list.addAll(getNorthArrow().getCachedImageInfos(tocSession, serviceCollection, flags, extent));
      } catch (final Exception e) {
        ThrowableUtil.create("Can not display the north arrow and the copyright", e, LOG_ERROR_CODE.NO_NORTHARROW).log();
      }
      timedAction.record("complete image info list");
    }
    return list;
  }

  /**
   * Gets the first image info of the secondary map content.
   *
   * @param mapExtent
   *          current view
   * @return the image info
   */
  public IMAGE_INFO_Client getImageInfo(final MapExtent mapExtent) {
    // The secondary provider is queried with null session, collection and flags; only the first
    // info is returned and an empty result throws.
    final List<IMAGE_INFO_Client> list = mapHelper.getSecondaryProvider().getImageInfos(null, null, null, mapExtent);
    if (CollectionUtils.isNotEmpty(list)) {
      return list.get(0);
    } else {
      throw ThrowableUtil.create("empty image info list");
    }
  }

  public List<TILE_INFO_Client> getTileInfoList(final ServiceCollectionFlags flags, final MapExtent mapExtent, final boolean forceRefresh) {
    Validate.notNull(flags);
    Validate.notNull(mapExtent);
    final Collection<TILE_INFO_Client> tileInfos = mapHelper.getTileProvider().collectTiles(flags, mapExtent, forceRefresh);
    // Copied into a new list so the caller can modify it without touching the provider's
    // collection.
    return new ArrayList<>(tileInfos);
  }

  /**
   * Liefert den Nordpfeil.
   *
   * @return den Nordpfeil.
   */
  public static NorthArrowCopyrightProvider getNorthArrow() {
    return ProjectSession.getCurrent().getProject().getNorthArrowCopyright(Language.getCurrent());
  }

  /**
   * setze default Images Size.
   *
   * @param imageRequest
   *          imagerequest
   */
  public void setDefaultImageSize(final Get_Image_Base imageRequest) {
    // Uses getWidth2/getHeight2 of the current map content; throws if no map content is set.
    imageRequest.setWidth_Px(BigInteger.valueOf(getCurrentMapContent().getWidth2()));
    imageRequest.setHeight_Px(BigInteger.valueOf(getCurrentMapContent().getHeight2()));
  }

  /**
   * setze Images Size abhängig von der übergebenen Imagerequest.
   *
   * @param request
   *          request
   * @param imageRequest
   *          imagerequest
   */
  public void applyImageSize(final Request_Image request, final Get_Image_Base imageRequest) {
    // The request's size is used only when both width and height are present; otherwise every
    // field falls back to the default size and the visible size and offsets are left untouched.
    if (request == null || request.getWidth_Px() == null || request.getHeight_Px() == null) {
      setDefaultImageSize(imageRequest);
    } else {
      imageRequest.setWidth_Px(request.getWidth_Px());
      imageRequest.setHeight_Px(request.getHeight_Px());
      imageRequest.setWidth_Px_Visible(request.getWidth_Px_Visible());
      imageRequest.setHeight_Px_Visible(request.getHeight_Px_Visible());
      imageRequest.setOffset_X_Px_Visible(request.getOffset_X_Px_Visible());
      imageRequest.setOffset_Y_Px_Visible(request.getOffset_Y_Px_Visible());
    }
  }

  /**
   * Übergibt bei gekachelter oder kombinierter Anzeige eine Kachel-Anfrage mit der Standard-Bildgröße und dem Extent des Bildes.
   *
   * @param projectSession
   *          {@link ProjectSession}.
   * @param res
   *          Response.
   * @param imageRequest
   *          Image request.
   */
  public void applyCachedTileExtent(final ProjectSession projectSession, final RES_Client res, final IMAGE_Client imageRequest) {
    // Does nothing unless the display type is CACHED or COMBINED; the tile is processed with no
    // center, so only the extent places it.
    if (projectSession.getDisplayTypes() == Display_Type_List.CACHED || projectSession.getDisplayTypes() == Display_Type_List.COMBINED) {
      final GET_TILE_Client tileRequest = new GET_TILE_Client();
      setDefaultImageSize(tileRequest);
      tileRequest.setEXTENT(imageRequest.getEXTENT());
      TileController.processTile(tileRequest, res, null);
    }
  }

  /**
   * Update the cached image size.
   *
   * @param projectSession
   *          the session
   * @param res
   *          response
   * @param imageRequest
   *          image request
   */
  public void applyCachedTileSize(final ProjectSession projectSession, final RES_Client res, final GET_IMAGE_Client imageRequest) {
    if (projectSession.getDisplayTypes() == Display_Type_List.CACHED || projectSession.getDisplayTypes() == Display_Type_List.COMBINED) {
      final GET_TILE_Client tileRequest = new GET_TILE_Client();
      tileRequest.setHeight_Px(imageRequest.getHeight_Px());
      tileRequest.setWidth_Px(imageRequest.getWidth_Px());
      tileRequest.setWidth_Px_Visible(imageRequest.getWidth_Px_Visible());
      tileRequest.setHeight_Px_Visible(imageRequest.getHeight_Px_Visible());
      tileRequest.setOffset_X_Px_Visible(imageRequest.getOffset_X_Px_Visible());
      tileRequest.setOffset_Y_Px_Visible(imageRequest.getOffset_Y_Px_Visible());

      // Unlike applyCachedTileExtent, this passes the current center and no extent.
      TileController.processTile(tileRequest, res, getCurrentCenter());
    }
  }

  /**
   * <b>Hinweis:</b> Diese Methode passt die Karten-Maßstäbe der Cache-Beschreibung auf die des Projekts an.
   *
   * @param cacheDescription
   *          die eingelesenen Cache-Beschreibungen.
   * @return <code>true</code> wenn nach der Anpassung Maßstäbe verbleiben.
   */
  public boolean addCacheDescription(final TileCacheConfig cacheDescription) {
    final StringBuilder builder = new StringBuilder();
    builder.append("DisplayManager :: addCacheDescription :: adding the LOD levels for Base URL (" + cacheDescription.getCacheSuffix()
        + ")").append(FileUtil.LINE_SEPARATOR);
    builder.append("LOD levels in service: ").append(TileMath.formatLevelScales(cacheDescription)).append(FileUtil.LINE_SEPARATOR);
    builder.append("LOD levels in display: ").append(TileMath.formatScales(this.mapScales)).append(FileUtil.LINE_SEPARATOR);

    // display manager has to be the base, check for intersections in caches
    final Set<DiscreteScale> intersection = new HashSet<>();
    for (final DiscreteScale mapScale : this.mapScales) {
      if (mapScale.isExplicit()) {
        intersection.add(mapScale);
      }
    }

    final Iterator<? extends TileLevel<?>> levelIterator = cacheDescription.getLevels();
    while (levelIterator.hasNext()) {
      final TileLevel tileLevel = levelIterator.next();
      final double scale = tileLevel.getScale();
      // remove all LOD levels which are not explicitly defined in the list of map scales
      final ScaleMatch matchInfo = getLodForScale(scale);
      final String levelName = "1 : " + NumberParser.getInstance().format(scale, 0);
      // Once display scales exist, a cache level is kept only when it matches an explicit display
      // scale; with no display scales every cache level is accepted.
      if (!matchInfo.isExplicit() && hasMapScales()) {
        builder.append("removing scale :: ").append(levelName).append(" :: ").append(matchInfo).append(FileUtil.LINE_SEPARATOR);
        continue;
      }
      builder.append("checking scale :: ").append(levelName).append(" :: ").append(matchInfo).append(FileUtil.LINE_SEPARATOR);
      // add all remaining levels to the intersection of display and cache LOD
      if (!ScaleUtil.containsScale(intersection, scale)) {
        intersection.add(new DiscreteScale(scale, false));
      }
    }

    builder.append("LOD levels remaining :: ").append(TileMath.formatScales(intersection)).append(FileUtil.LINE_SEPARATOR);
    // assign the new map scales
    if (CollectionUtils.isNotEmpty(intersection)) {
      // HashSet order is not defined, so this array's order depends on filterScales.
      this.mapScales = new DiscreteScale[intersection.size()];
      int i = 0;
      for (final DiscreteScale scale : intersection) {
        mapScales[i++] = scale;
      }

      // The max-scale filter runs again because the cache levels may lie beyond displayMaxScale;
      // the value it returns replaces displayMaxScale.
      Pair<DiscreteScale[], Double> pair = ScaleUtil.filterScales(mapScales, this.displayMaxScale);
      this.mapScales = pair.getLeft();
      this.displayMaxScale = pair.getRight();

      // An already set center is snapped to the nearest scale of the new set so it stays on a
      // valid level.
      if (this.isCenterSet()) {
        final double scale = this.getNearestScale(this.getCurrentCenter().getScale(), true);
        this.getCurrentCenter().setScale(scale);
      }

      builder.append("LOD levels of cache integrated into the display managers map scales :: OK").append(FileUtil.LINE_SEPARATOR);
      Logs.GEOSERVER.debug(builder.toString());
      return true;
    }

    builder.append("LOD levels of cache have NOT integrated into display managers map scales - scales removed :: FAILED").append(
      FileUtil.LINE_SEPARATOR);
    Logs.GEOSERVER.warn(builder.toString());
    // On false mapScales and displayMaxScale are unchanged; the caller reloads the source.
    return false;
  }

  public boolean isDebugMode() {
    return debugMode;
  }

  public boolean isMaximizeMap() {
    return maximizeMap;
  }

  public double getDisplayMaxScale() {
    return this.displayMaxScale;
  }

  public void setDebugMode(final boolean debugMode) {
    this.debugMode = debugMode;
  }

  @Override
  public String toString() {
    final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
    builder.append("mapScales", this.mapScales);
    builder.append("resolution", this.resolution);
    builder.append("displayMaxScale", this.displayMaxScale);
    builder.append("printMaxScale", this.printMaxScale);
    builder.append("initialCenter", this.initialCenter);
    builder.append("initialGeolocation", this.initialGeolocation);
    builder.append("pixelTolerance", this.pixelTolerance);
    builder.append("isEnforceFullExtent", this.enforceFullExtent);
    builder.append("displayMarginFactor", this.displayMarginFactor);
    builder.append("waitingForFirstImageRequest", this.waitingForFirstImageRequest);
    builder.append("isDebugMode", this.debugMode);
    return builder.toString();
  }

}

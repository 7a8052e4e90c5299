/*
 * Builds, for one project and one user token, or for a user group when the token is null, the set
 * of services, layers, tools, extents, bookmarks, tables and searches that may be used. The
 * constructor runs a fixed sequence of init steps. Each step fills one field and reports to a
 * ProgressLog. Many steps hand this object to helpers that read fields set by earlier steps. After
 * construction the getters return the prepared results; the legend and the display type are
 * computed lazily and cached. Result layers, geoprocessing tools and technical names are screened
 * by one AuthorizationChecker built from the token's access flags.
 */
package com.tormerel.core.authorization;

import at.co.synergis.usermgmt.itf.IGeoService;
import at.co.synergis.usermgmt.itf.IGeoSpatialExtent;
import at.co.synergis.usermgmt.itf.IUserToken;
import at.co.synergis.usermgmt.itf.UserMgmtException;

import com.tormerel.comm.beans.wocomm_cs.Display_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.geometry.coordinate.Coordinate;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.accessflags.AccessFlagSet;
import com.tormerel.core.authorization.accessflags.AccessFlagSetBuilder;
import com.tormerel.core.authorization.check.AuthorizationChecker;
import com.tormerel.core.authorization.check.client.ClientIdentifier;
import com.tormerel.core.authorization.check.rights.LayerRights;
import com.tormerel.core.authorization.ftssubindex.AuthorizedToolbar;
import com.tormerel.core.authorization.ftssubindex.FeatureTypeList2;
import com.tormerel.core.authorization.ftssubindex.ServiceRights;
import com.tormerel.core.authorization.ftssubindex.ToolStateManager;
import com.tormerel.core.authorization.ftssubindex.fulltext.FullTextSearch;
import com.tormerel.core.authorization.layers.Layers;
import com.tormerel.core.authorization.registry.query.GeolocatorManager;
import com.tormerel.core.authorization.registry.query.UserQueryFinder;
import com.tormerel.core.authorization.registry.table.UserTableRegistry;
import com.tormerel.core.authorization.views.BasemapViews;
import com.tormerel.core.authorization.views.MapViews;
import com.tormerel.core.authorization.usergroup.ProjectUserGroup;
import com.tormerel.core.authorization.usergroup.UserGroupInfo;
import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.LEGEND_DYNAMIC_Config;
import com.tormerel.core.config.project.Ogc_Mapservice;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.config.project.Tool_Web_Integration_Customtool_;
import com.tormerel.core.config.project.WFS_SERVICE_Config;
import com.tormerel.core.config.project.WFS_SERVICE_LIST_Config;
import com.tormerel.core.reference.Reference;
import com.tormerel.core.reference.ReferenceProvider;
import com.tormerel.core.reference.StatusResource;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.project.instance.ProjectHandle;
import com.tormerel.core.sessionmanagement.subsession.AttributeStatus;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.ApplicationLayer;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tracking.LogEvent;
import com.tormerel.core.util.logging.tracking.LogTracking;
import com.tormerel.core.util.logging.tracking.ProgressLog;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.SpatialAnalysisTools;
import com.tormerel.functions.data.field.SearchColumn;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.RenderableLayer;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.SpatialLayer;
import com.tormerel.functions.geoserver.agsrest.AgsLayerMapper;
import com.tormerel.functions.geoserver.agsrest.AgsRestConfig;
import com.tormerel.functions.geoserver.agsrest.featureservice.ConfiguredFeatureService;
import com.tormerel.functions.geoserver.agsrest.layers.AgsImageService;
import com.tormerel.functions.geoserver.agsrest.layers.AgsLayer;
import com.tormerel.functions.geoserver.agsrest.layers.AgsLayerInfo;
import com.tormerel.functions.geoserver.agsrest.map.AbstractMapService;
import com.tormerel.functions.geoserver.agsrest.network.AgsService;
import com.tormerel.functions.geoserver.spatialref.SpatialReferences;
import com.tormerel.functions.geoserver.tiling.TileServiceRef;
import com.tormerel.functions.geoserver.wfs.WfsConnector;
import com.tormerel.functions.geoserver.wfs.WfsServiceConfig;
import com.tormerel.functions.geoserver.wmts.WmtsService;
import com.tormerel.functions.impl.ColumnDef;
import com.tormerel.functions.impl.external.AbstractExternalLayer;
import com.tormerel.functions.impl.fts.index.query.hits.SearchHit;
import com.tormerel.functions.impl.geobookmarks.GeoBookmark;
import com.tormerel.functions.impl.geoprocessing.GeoprocessingTool;
import com.tormerel.functions.impl.legend.DynamicLegendSource;
import com.tormerel.functions.impl.overview.OverviewMap;
import com.tormerel.functions.impl.querying.result.QueryResult;
import com.tormerel.functions.impl.snapping.SnapProfiles;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.tool.Toolbar2;
import com.tormerel.functions.impl.tool.ToolbarBuilder;
import com.tormerel.functions.impl.wfs.WfsFeatureType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

@ApplicationLayer(level = ApplicationLayer.ComponentLevel.APPLI_MIDDLE, module = "Projects")
public class AuthorizedProject implements Authorizable, StatusResource, ReferenceProvider<Project>, AttributeStatus {

  /**
   * Separator that marks the start of a query part in a service URL; reportUnauthorizedService
   * cuts the URL at its first occurrence.
   */
  private static final String WILDCARD = "?";

  private final Reference<Project> projectRef;

  private final Reference<ProjectUserGroup> userGroupRef;

  /**
   * Set by initExtents. The full extent also clips the initial extent and the geobookmarks, so it
   * must be computed before both of them.
   */
  private EnvelopeSyn initialExtent, fullExtent;

  /**
   * True when the matching extent is restricted, either by a user-management extent or by the
   * project's own setting. isFullExtentLimited and isInitialExtentLimited return these values.
   */
  private boolean hasInitialExtent, hasFullExtent;

  private OverviewMap<?> overview;

  private final UserQueryFinder searchAccess;

  private ToolStateManager authorizer;

  private DynamicLegendSource legend;

  private MapViews mapViews;

  private BasemapViews basemaps;

  private ServiceRights mapServices;

  private List<AgsService> networkAnalysisServices;

  private Optional<GeolocatorManager> geolocators;

  private FullTextSearch fullTextSearch;

  private FeatureTypeList2 wfsFeatureTypes;

  private List<ConfiguredFeatureService> featureServices;

  private SnapProfiles snapProfiles;

  private final AuthorizedToolbar functionalityChecker;

  /**
   * This is a Hashtable, so setFieldValue rejects a null key or a null value with a
   * NullPointerException.
   */
  private final Hashtable<Object, SearchColumn> featureFields;

  private Layers layers;

  private UserTableRegistry tables;

  /**
   * Caches the display type per spatial-reference key; getDisplayType fills an entry the first
   * time each key is requested.
   */
  private final Map<Object, Display_Type_List> displayTypes;

  private List<GeoprocessingTool> geoprocessingTools;

  private Optional<ClientIdentifier> clientIdentifier;

  private List<GeoBookmark> geobookmarks;

  private final AuthorizationChecker accessFilter;

  /**
   * Starts true and is set to false in the constructor's finally block. It therefore reads true
   * only while construction is in progress, and false afterwards whether construction succeeded or
   * failed.
   */
  private boolean initialized = true;

  /**
   * The order of steps matters, because later steps read what earlier ones stored. The access
   * flags feed both the access filter and the toolbar. The map services must exist before
   * initLayers. The full extent must exist before the initial extent and the bookmarks. The access
   * filter must exist before the geoprocessing tools. Both toolbar checks run near the end.
   */
  public AuthorizedProject(final String projectId, final ProjectUserGroup userGroup, //
          final IUserToken userToken, final ProgressLog logger) {
    super();

    try {
      projectRef = new ProjectHandle(projectId);
      // Stores this instance in the session as the group project before any helper is created. The
      // session attribute already points here while the rest of the constructor runs.
      registerSession();

      final Project project = getProject();
      logGroupMembership(userGroup, userToken, logger, project);

      logger.log("Live resources, queries, forms, search fields, initializing...");
      // The toolbar checker and the query finder are created early because later steps use them:
      // the WFS step applies searchAccess filters, and the final checks update
      // functionalityChecker.
      functionalityChecker = new AuthorizedToolbar(this);
      searchAccess = new UserQueryFinder(this);
      featureFields = new Hashtable<>();
      // Only a reference built from the group's identifier is kept. isAnonymous, toString and the
      // group-name getters resolve it on demand and treat an unresolved group as no group.
      userGroupRef = ProjectUserGroup.createRef(userGroup.getIdentifier());
      displayTypes = new HashMap<>();
      logger.log("Live resources, queries, forms, search fields, done!");

      final Optional<AccessFlagSet> accessFlags = initAccessFlags(userToken, logger);
      accessFilter = createAccessFilter(accessFlags);
      final Toolbar2 tools = createToolbar(userToken, accessFlags, logger);

      initClientIdentifier(userToken, logger);
      initMapViews(userToken, logger);
      initBasemaps(userToken, logger);
      initMapServices(userToken, logger);
      initNetworkAnalysisServices(userToken, logger, project);
      initFeatureServices(project, logger);

      initWfsFeatureTypes(userToken, logger, project);
      initGeolocators(logger);
      initLayers(getMapServices(), logger);
      initSnapProfiles(project, logger);
      initAuthorizer(userToken, logger);
      initExtents(userToken, project, logger);
      initOverview(userToken, logger);
      initGeobookmarks(logger);
      initTables(userToken, logger);
      initFullTextSearch(logger);
      checkToolFunctionality(tools, logger);
      checkFunctionality(logger);
      initGeoprocessingTools(logger, project);
      logger.log("Completed!");
    } catch (final Exception e) {
      final String user = userToken != null ? userToken.getUserName() : "<none>";
      throw ThrowableUtil.wrap(String.format("Failed to initialize the project %s for the user %s ",
          projectId, user), e, null);
    } finally {
      initialized = false;
    }
  }

  /**
   * Logs the group context only for group-level initialization, that is when no user token is
   * passed; with a token it does nothing.
   */
  protected void logGroupMembership(final ProjectUserGroup userGroup, final IUserToken userToken,
          final ProgressLog logger, final Project project) {
    if (userToken == null) {
      LogTracking.track(LogEvent.GROUP_PROJECT_INIT, project.getIdentifier(), logger);
      logger.log("In the context of user group membership: " + userGroup.getIdentifier());
    }
  }

  /**
   * @return true while the constructor is still setting up the group project.
   */
  public boolean isInitialized() {
    return initialized;
  }

  /**
   * Usable only when the reference exists, resolves to a project, and that project reports ready.
   * Each call resolves the reference again.
   */
  boolean isProjectUsable() {
    return projectRef != null && projectRef.getResource() != null
            && projectRef.getResource().isReady();
  }

  /**
   * A group reference that does not resolve is treated as anonymous access.
   */
  boolean isAnonymous() {
    return userGroupRef.getResource() == null;
  }

  /**
   * Null until initAuthorizer runs, which happens late in the constructor.
   */
  public ToolStateManager getAuthorizer() {
    return authorizer;
  }

  protected void initAuthorizer(final IUserToken userToken, final ProgressLog logger) {
    authorizer = new ToolStateManager(this, userToken, logger);
  }

  /**
   * Built lazily on the first call from the layers authorized for DISPLAY and the project's
   * dynamic legend configuration, so initLayers must have run. Without that configuration nothing
   * is cached and the lookup repeats on every call. A legend without layers is kept but reported
   * as null.
   */
  public DynamicLegendSource getLegend() {
    if (legend == null) {
      final List authorized = layers.getAuthorized(EAuthorizableAction.DISPLAY);
      final LEGEND_DYNAMIC_Config config = getProject().getParameter(LEGEND_DYNAMIC_Config.class);
      if (config != null) {
        legend = new DynamicLegendSource(config, getProject().getProjectId(), authorized);
      }
    }
    if (legend != null && legend.hasLayers()) {
      return legend;
    }
    return null;
  }

  /**
   * Leaves an empty Optional when there is no token or its client id is null or empty. A failing
   * user-management call also leaves it empty; the failure is logged to both the progress log and
   * the user log and is not rethrown.
   */
  protected void initClientIdentifier(final IUserToken userToken, final ProgressLog logger) {
    logger.log("Client identifier (mandator)...");
    try {
      if (userToken == null || StringUtils.isEmpty(userToken.getClientId())) {
        clientIdentifier = Optional.empty();
      } else {
        clientIdentifier = Optional.of(new ClientIdentifier(userToken.getClientId()));
      }
    } catch (final UserMgmtException e) {
      final String msg = String.format("Getting client identifier from UM failed: %s", e);
      logger.log(msg);
      Logs.USER.error(msg);

      clientIdentifier = Optional.empty();
    }
  }

  /**
   * The begin/end pair sits in try/finally so the progress log's nesting stays balanced even when
   * the check throws. The other begin/end steps use the same pattern.
   */
  protected void checkFunctionality(final ProgressLog logger) {
    logger.begin("Checking functionality (other than the tools) requirements...");
    try {
      functionalityChecker.updateFunctionalities(logger);
    } finally {
      logger.end("Checking functionality (other than the tools) requirements, done!");
    }
  }

  protected void checkToolFunctionality(final Toolbar2 tools, final ProgressLog logger) {
    logger.begin("Checking functionality (the tools) requirements...");
    try {
      functionalityChecker.updateToolbar(tools, logger);
    } finally {
      logger.end("Checking functionality (the tools) requirements, done!");
    }
  }

  /**
   * Layers are built from the layer rights of the given service rights, so initMapServices must
   * run first.
   */
  protected void initLayers(final ServiceRights services, final ProgressLog logger) {
    logger.begin("Layers, initializing...");
    try {
      layers = createLayers(services, logger);
    } finally {
      logger.end("Layers, done!");
    }
  }

  protected Layers createLayers(final ServiceRights services, final ProgressLog logger) {
    return new Layers(this, services.getLayerRights(), logger);
  }

  protected void initTables(final IUserToken userToken, final ProgressLog logger) {
    logger.begin("Tables, initializing...");
    try {
      tables = new UserTableRegistry(this, userToken, logger);
    } finally {
      logger.end("Tables, done!");
    }
  }

  protected void initGeobookmarks(final ProgressLog logger) {
    logger.begin("Geobookmarks, initializing...");
    try {
      geobookmarks = loadGeobookmarks(logger);
    } finally {
      logger.end("Geobookmarks, done!");
    }
  }

  /**
   * The full extent is computed first, because computeInitialExtent intersects with the fullExtent
   * field that initFullExtent sets.
   */
  protected void initExtents(final IUserToken userToken, final Project project,
          final ProgressLog logger) {
    logger.begin("Extents, initializing...");
    try {
      initFullExtent(userToken, logger, project);
      initInitialExtent(userToken, logger, project);
    } finally {
      logger.end("Extents, done!");
    }
  }

  private void initFullExtent(final IUserToken userToken, final ProgressLog logger,
          final Project project) {
    logger.log("Full extent, initializing...");
    final Pair<EnvelopeSyn, Boolean> extent = computeFullExtent(project, userToken);
    fullExtent = extent.getLeft();
    hasFullExtent = extent.getRight();
    logger.log("Full extent, done!");
  }

  private void initInitialExtent(final IUserToken userToken, final ProgressLog logger,
          final Project project) {
    logger.log("Initial extent, initializing...");
    final Pair<EnvelopeSyn, Boolean> extent = computeInitialExtent(project, userToken);
    initialExtent = extent.getLeft();
    hasInitialExtent = extent.getRight();
    logger.log("Initial extent, done!");
  }

  /**
   * The overview is built from the project's current map context and the token.
   */
  protected void initOverview(final IUserToken userToken, final ProgressLog logger) {
    logger.log("Overview, creating...");
    overview = createOverview(userToken);
    logger.log("Overview, done!");
  }

  protected void initSnapProfiles(final Project project, final ProgressLog logger) {
    logger.log("Snap profiles, initializing...");
    snapProfiles = new SnapProfiles(project);
    logger.log("Snap profiles, done!");
  }

  /**
   * After this step the Optional is always present; the field is null only before the step runs.
   */
  protected void initGeolocators(final ProgressLog logger) {
    logger.begin("Geolocators, initializing...");
    geolocators = Optional.of(new GeolocatorManager(this, logger));
    logger.end("Geolocators, done!");
  }

  protected void initWfsFeatureTypes(final IUserToken userToken, final ProgressLog logger,
          final Project project) {
    logger.log("WFS feature types, initializing...");
    wfsFeatureTypes = createWfsFeatureTypes(logger, project, userToken);
    logger.log("WFS feature types, done!");
  }

  /**
   * Copies the project's list into an unmodifiable list. Later changes to the project's list are
   * not seen here, and callers cannot modify the copy.
   */
  protected void initFeatureServices(final Project project, final ProgressLog logger) {
    logger.log("Feature services, initializing...");
    final List<ConfiguredFeatureService> referers = project.getFeatureServices();
    featureServices = Collections.unmodifiableList(new ArrayList<>(referers));
    logger.log("Feature services, done!");
  }

  protected void initNetworkAnalysisServices(final IUserToken userToken, final ProgressLog logger,
          final Project project) {
    logger.log("Network analysis services, initializing...");
    networkAnalysisServices = loadNetworkAnalysisServices(logger, project, userToken);
    logger.log("Network analysis services, done!");
  }

  /**
   * ServiceRights receives this object and the token. Its layer rights are the input for
   * initLayers, and its service list feeds getDisplayType and the Ags REST getters.
   */
  protected void initMapServices(final IUserToken userToken, final ProgressLog logger) {
    logger.log("Map services, initializing...");
    mapServices = new ServiceRights(this, userToken, logger);
    logger.log("Map services, done!");
  }

  /**
   * Static and dependent only on the token, so it can run before other components exist. The
   * returned Optional is shared by the access filter and the toolbar builder.
   */
  protected static Optional<AccessFlagSet> initAccessFlags(final IUserToken userToken,
          final ProgressLog logger) {
    logger.begin("Toolbar (access flags), initializing...");
    try {
      return new AccessFlagSetBuilder().setLogger(logger).setUserToken(userToken).build();
    } finally {
      logger.end("Toolbar (access flags), done!");
    }
  }

  protected AuthorizationChecker createAccessFilter(final Optional<AccessFlagSet> accessFlags) {
    return new AuthorizationChecker(this, accessFlags);
  }

  /**
   * Combines the project's tools and custom web-integration tools with the access flags. The
   * toolbar is not stored; the constructor passes it to checkToolFunctionality near the end.
   */
  protected Toolbar2 createToolbar(final IUserToken userToken,
          final Optional<AccessFlagSet> accessFlags, final ProgressLog logger) {
    logger.begin("Toolbar (tools, filtering, access flags), initializing...");
    try {
      return new ToolbarBuilder().setLogger(logger).setUserToken(userToken)
          .setTools(getProject().getTools())
          .setCustomTools(getProject().getParameters(Tool_Web_Integration_Customtool_.class))
          .setAccessFlags(accessFlags)
          .build();
    } finally {
      logger.end("Toolbar (tools, filtering, access flags), done!");
    }
  }

  private void initMapViews(final IUserToken userToken, final ProgressLog logger) {
    logger.begin("Getting map views...");
    try {
      mapViews = createMapViews(userToken, logger);
    } finally {
      logger.end("Getting map views, done!");
    }
  }

  protected MapViews createMapViews(final IUserToken userToken, final ProgressLog logger) {
    return MapViews.create(this, userToken, logger);
  }

  private void initBasemaps(final IUserToken userToken, final ProgressLog logger) {
    logger.begin("Getting basemaps...");
    try {
      basemaps = createBasemaps(userToken, logger);
    } finally {
      logger.end("Getting basemaps, done!");
    }
  }

  protected BasemapViews createBasemaps(final IUserToken userToken, final ProgressLog logger) {
    return BasemapViews.create(this, userToken, logger);
  }

  /**
   * Depends on accessFilter, which the constructor assigns before this step.
   */
  protected void initGeoprocessingTools(final ProgressLog logger, final Project project) {
    logger.log("Geoprocessing Tools, initializing...");
    try {

      geoprocessingTools = loadGeoprocessingTools(project);

    } finally {
      logger.log("Geoprocessing Tools, done!");
    }
  }

  /**
   * Created after the tables and layers, since it receives this object once those are set.
   */
  private void initFullTextSearch(final ProgressLog logger) {
    logger.begin("Full-text search, initializing...");
    try {
      fullTextSearch = new FullTextSearch(this, logger);
    } finally {
      logger.end("Full-text search, done!");
    }
  }

  /**
   * With a token, keeps only the network services whose name matches one of the token's services,
   * and removes and reports the others. Without a token every configured network service is kept.
   * Example: with A and B configured and only A matching a token service, the result is [A] and B
   * is reported as not authorized. The kept services are taken from a HashMap's keys, so their
   * order need not follow the configuration, and equal services collapse to one.
   */
  private List<AgsService> loadNetworkAnalysisServices(final ProgressLog logger,
          final Project project, final IUserToken userToken) {
    List<AgsService> result;
    if (userToken != null) {
      final List<IGeoService> authorized = userToken.getServices();
      final List<AgsService> referers = new ArrayList<>();
      // Copies into a fresh ArrayList because the loop below removes unauthorized entries through
      // its iterator.
      final Iterator<AgsService> referer = project.getNetworkServices().iterator();

      while (referer.hasNext()) {
        referers.add(referer.next());
      }
      final Map<AgsService, LayerRights> rights = new HashMap<>();
      final Iterator<AgsService> iter = referers.iterator();
      while (iter.hasNext()) {
        final AgsService service = iter.next();
        final String authorizedName = findAuthorizedServiceName(authorized, service);
        if (authorizedName == null) {
          reportUnauthorizedService(logger, project, authorized, iter, service,
              userGroupRef.getResource().getName());
          continue;
        }

        // The token is queried with the matching user-management name, not with the configured
        // service's own name.
        rights.put(service, new LayerRights(userToken.getLayers(authorizedName)));
        logger.log("Get the layer rights on the network analysis service " + service.getIdentifier());
      }
      referers.clear();
      referers.addAll(rights.keySet());
      result = Collections.unmodifiableList(referers);
    } else {
      final List<AgsService> referers = project.getNetworkServices();
      result = Collections.unmodifiableList(new ArrayList<>(referers));
    }
    return result;
  }

  /**
   * Returns the token's own spelling of the first service name that the configured service
   * matches, or null if none matches.
   */
  private static String findAuthorizedServiceName(final List<IGeoService> authorized,
          final AgsService service) {
    for (final IGeoService geoService : authorized) {
      if (service.matchesName(geoService.getName())) {
        return geoService.getName();
      }
    }
    return null;
  }

  /**
   * Precondition: iter has just returned service, because the first step removes that entry from
   * the iterator's list.
   */
  private static void reportUnauthorizedService(final ProgressLog logger, final Project project,
          final List<IGeoService> authorized, final Iterator<AgsService> iter,
          final AgsService service, final String userGroup) {
    iter.remove();
    final String name = service.getUrl();
    final StringBuilder buf = new StringBuilder(
        "NA Service ").append(name).append(" not authorized.");
    final List<String> validServices = new ArrayList<>();
    // Example: a URL "abc?x=1" gives the prefix "abc?", and a URL "abc" with no query also gives
    // "abc?". Only authorized names that start with that prefix are listed as alternatives.
    String prefix = name;
    if (name.contains(WILDCARD)) {
      prefix = name.substring(0, name.indexOf(WILDCARD));
    }
    prefix += "?";
    for (final IGeoService service1 : authorized) {
      if (service1.getName().startsWith(prefix)) {
        validServices.add(service1.getName());
      }
    }
    if (!validServices.isEmpty()) {
      buf.append(" Authorized services: ").append(validServices);
      // The warning is added to the service diagnostics only when alternatives exist, and only
      // once per service, because of the hasWarning check.
      if (!service.getDiagnostics().hasWarning(LOG_ERROR_CODE.INTERNET_SERVICE_NOT_ALLOWED)) {
        service.getDiagnostics().addWarning(buf.toString(), null,
            LOG_ERROR_CODE.INTERNET_SERVICE_NOT_ALLOWED);
      }
    }
    logger.log(buf.toString());
    // The exception is created only to be logged, not thrown, so initialization continues without
    // this service.
    new UncheckedException("The network analysis service " + service.toString() + " is configured in the project " + project.getProjectId() + " but the user with group membership " + userGroup + " is not authorized to use it", null,
        LOG_ERROR_CODE.MAP_SERVICE_NOT_ALLOWED).log();
  }

  /**
   * Returns null when the project has no WFS service list, or when no authorized and available
   * service contributes feature types. Otherwise the list gets its field filters applied and is
   * initialized before it is returned.
   */
  private FeatureTypeList2 createWfsFeatureTypes(final ProgressLog logger, final Project project, //
          final IUserToken userToken) {
    FeatureTypeList2 wfsFeatureTypes = null;
    final WFS_SERVICE_LIST_Config offl = project.getParameter(WFS_SERVICE_LIST_Config.class);

    if (offl == null) {
      return wfsFeatureTypes;
    }

    final List<FEATURE_TYPE_Config> referers = new ArrayList<>();
    final List<IGeoService> services = getServicesOf(userToken);
    for (final WFS_SERVICE_Config polo : offl.getWFS_SERVICES()) {

      final WfsServiceConfig cfg = new WfsServiceConfig(polo);

      if (!isWfsServiceAuthorized(logger, services, cfg)) {
        continue;
      }

      // Stored-query comparisons in any feature type's query make this connector non-strict.
      if (hasQueryFeatureTypes(polo)) {
        cfg.setStrict(false);
      }

      final WfsConnector<?> wfs = WfsConnector.create(cfg);
      wfs.getContext().setConfig(polo);

      // NOT_INITIALIZED counts as available, so a service whose status is not yet known still
      // contributes its feature types.
      final boolean available = isWfsAvailable(wfs);

      logger.log("Service " + wfs.getIdentifier() + (available ? "" : " not available"));
      if (available) {
        referers.addAll(polo.getReferers(FEATURE_TYPE_Config.class));
      }
    }
    if (!referers.isEmpty()) {
      // The cast holds because referers is created as an ArrayList above.
      wfsFeatureTypes = new FeatureTypeList2((ArrayList<FEATURE_TYPE_Config>) referers, logger);
      applyFeatureFilters(wfsFeatureTypes);
      // Pending feature types are not filtered here; getFilteredWfsFeatureTypes applies the
      // filters once they are loaded.
      if (wfsFeatureTypes.isPendingEmpty()) {
        logger.log("WFS Feature types");
      } else {
        logger.log("Some WFS Feature types will be initialized later");
      }
    }
    if (wfsFeatureTypes != null) {
      wfsFeatureTypes.initializeFeatures();
    }
    return wfsFeatureTypes;
  }

  private static boolean hasQueryFeatureTypes(final Ogc_Mapservice offl) {
    for (final FEATURE_TYPE_Config f : offl.getReferers(FEATURE_TYPE_Config.class)) {
      if (WfsFeatureType.hasStoredQueryComparison(f.getQUERY())) {
        return true;
      }
    }
    return false;
  }

  private static boolean isWfsAvailable(final WfsConnector<?> wfs) {
    switch (wfs.getStatus()) {
      case AVAILABLE:
      case NOT_INITIALIZED:
        return true;
      default:
        return false;
    }
  }

  /**
   * When Objects.isVoid judges the service list void, every WFS service passes; getServicesOf
   * returns null when there is no token. Otherwise the configuration must match one of the listed
   * names, and a mismatch is logged.
   */
  private static boolean isWfsServiceAuthorized(final ProgressLog logger,
          final List<IGeoService> services, final WfsServiceConfig cfg) {
    if (!Objects.isVoid(services)) {
      for (final IGeoService service : services) {
        if (cfg.matchesName(service.getName())) {
          return true;
        }
      }
      logger.log("Service " + cfg.getUrl() + " not authorized");
      return false;
    }
    return true;
  }

  private static List<IGeoService> getServicesOf(final IUserToken userToken) {
    List<IGeoService> services = null;
    if (userToken != null) {
      services = userToken.getServices();
    }
    return services;
  }

  /**
   * Caches, for each feature type, the field values that the query finder resolves for it, so
   * searchAccess must exist before this runs.
   */
  private void applyFeatureFilters(final Iterable<WfsFeatureType> wfsFeatureTypes) {
    for (final WfsFeatureType feature : wfsFeatureTypes) {
      feature.cacheFieldValues(searchAccess.resolveQuery(feature));
    }
  }

  /**
   * Loads any pending feature types, applies the same field filters to them, and returns the whole
   * list. Returns null when the project has no WFS feature types.
   */
  public Iterable<WfsFeatureType> getFilteredWfsFeatureTypes() {
    if (wfsFeatureTypes != null && !wfsFeatureTypes.isPendingEmpty()) {
      final Iterable<WfsFeatureType> features = wfsFeatureTypes.loadFeatures(null);
      applyFeatureFilters(features);
    }
    return wfsFeatureTypes;
  }

  private OverviewMap<?> createOverview(final IUserToken userToken) {
    return new OverviewMap<>(getMapService(), userToken);
  }

  /**
   * A project without geoprocessing configuration yields an empty list rather than null.
   * Configurations that the access filter rejects are dropped.
   */
  private List<GeoprocessingTool> loadGeoprocessingTools(final Project project) {
    final List<GeoprocessingTool> geoprocessingTools = new ArrayList<>();
    final TOOL_GEOPROCESSING_Config[] arr = project
        .getParameters(TOOL_GEOPROCESSING_Config.class);
    if (arr == null) {
      return geoprocessingTools;
    }
    for (final TOOL_GEOPROCESSING_Config config : arr) {
      if (accessFilter.isAuthorized(config)) {
        geoprocessingTools.add(new GeoprocessingTool(config));
      }
    }
    return geoprocessingTools;
  }

  public boolean isFullTextSearchEnabled() {
    return fullTextSearch.isEnabled();
  }

  public boolean isFullTextSearchReady() {
    return fullTextSearch.isReady();
  }

  public void registerSession() {
    SubsessionManager.setAttribute(SessionAttribute.ID.GROUP_PROJECT, this);
  }

  public Optional<ClientIdentifier> getClientIdentifier() {
    return clientIdentifier;
  }

  public Layers getLayers() {
    return layers;
  }

  public UserTableRegistry getTables() {
    return tables;
  }

  /**
   * Both converters build the envelope in the spatial reference of the project's map context, and
   * both map a null input to null.
   */
  private EnvelopeSyn toEnvelope(final IGeoSpatialExtent extent) {
    if (extent == null) {
      return null;
    }
    return new EnvelopeSyn(Coordinate.xy(extent.getMinX(), extent.getMinY()),
            Coordinate.xy(extent.getMaxX(), extent.getMaxY()),
            getMapService().resolveSpatialReference());
  }

  private EnvelopeSyn bookmarkToEnvelope(final GeoBookmark bookmark) {
    if (bookmark == null) {
      return null;
    }
    return new EnvelopeSyn(Coordinate.xy(bookmark.getMinX(), bookmark.getMinY()),
            Coordinate.xy(bookmark.getMaxX(), bookmark.getMaxY()),
            getMapService().resolveSpatialReference());
  }

  /**
   * Resolves the project through Project.getOrLoad on each call rather than caching it.
   */
  public Project getProject() {
    return Project.getOrLoad(projectRef);
  }

  @Override
  public String getIdentifier() {
    return getProjectName();
  }

  public String getProjectName() {
    return getProject().getProjectId();
  }

  @Override
  public Reference<Project> getReference() {
    return projectRef;
  }

  @Override
  public String toString() {
    // The group is named only when its reference still resolves.
    final StringBuilder s = new StringBuilder("Project ").append(projectRef.getKey());
    if (userGroupRef != null && userGroupRef.getResource() != null) {
      s.append(" for the group ").append(userGroupRef.getKey());
    }
    return s.toString();
  }

  /**
   * Computed once per spatial-reference key of the current map context and cached in displayTypes.
   * If resolution throws, nothing is cached and the next call tries again.
   */
  public Display_Type_List getDisplayType() {
    final ISpatialReference spatialRef2 = getMapService().getSpatialReference2();
    final Object key = SpatialReferences.keyOf(spatialRef2);
    if (!displayTypes.containsKey(key)) {
      final List<LayerSource<?>> services = getMapServices().getServices();
      final Display_Type_List value = resolveDisplayType(services, spatialRef2);
      displayTypes.put(key, value);
    }
    return displayTypes.get(key);
  }

  public EnvelopeSyn getInitialExtent() {
    return initialExtent;
  }

  public EnvelopeSyn getFullExtent() {
    return fullExtent;
  }

  public boolean isFullExtentLimited() {
    return hasFullExtent;
  }

  public boolean isInitialExtentLimited() {
    return hasInitialExtent;
  }

  public OverviewMap<?> getOverview() {
    return overview;
  }

  public Toolbar2 getPrimaryToolbar() {
    return functionalityChecker.getTools();
  }

  public Toolbar2 getSecondaryToolbar() {
    return functionalityChecker.getSourceToolbar();
  }

  public Toolbar2 getTertiaryToolbar() {
    return functionalityChecker.getVisibleTools();
  }

  public Toolbar2 getQuaternaryToolbar() {
    return functionalityChecker.getHiddenTools();
  }

  /**
   * Delegates to the toolbar checker's removeTool with the given tool.
   */
  public void registerTool(final TOOL tool) {
    functionalityChecker.removeTool(tool);
  }

  /**
   * Returns null for an unknown key; a null key throws, as Hashtable does.
   */
  public SearchColumn getFieldValue(final Object item) {
    return featureFields.get(item);
  }

  public void setFieldValue(final Object key, final SearchColumn value) {
    featureFields.put(key, value);
  }

  public FullTextSearch getFullTextSearch() {
    return fullTextSearch;
  }

  /**
   * Returns null, not an empty iterable, when full-text search has not been set up.
   */
  public Iterable<SearchHit> getSearchHits() {
    if (getFullTextSearch() == null) {
      return null;
    }
    return getFullTextSearch().getHits();
  }

  public Optional<GeolocatorManager> getGeolocators() {
    return geolocators;
  }

  public UserQueryFinder getSearchAccess() {
    return searchAccess;
  }

  /**
   * Delegates to the access filter; collectResultFields uses this to screen result layers.
   */
  public boolean isVisible(final Object technicalName) {
    return accessFilter.isAuthorized(technicalName);
  }

  /**
   * Collects the authorized result layers of the query result and of each of its columns.
   * Unauthorized layers are also removed from the result's own lists, so the passed QueryResult is
   * modified and its lists must support removal. A layer present in several lists appears once per
   * list.
   */
  public final List<AbstractExternalLayer<?, RESULTFIELD_Config>> collectResultFields(
          final QueryResult result) {
    final ArrayList<AbstractExternalLayer<?, RESULTFIELD_Config>> results = new ArrayList<>();
    addAuthorizedResults(results, result.getResultLayers());
    for (final ColumnDef column : result.getColumns()) {
      final List<? extends AbstractExternalLayer<?, RESULTFIELD_Config>> columnResults = column.getResultLayers();
      if (CollectionUtils.isNotEmpty(columnResults)) {
        addAuthorizedResults(results, columnResults);
      }
    }
    return results;
  }

  private void addAuthorizedResults(
          final ArrayList<AbstractExternalLayer<?, RESULTFIELD_Config>> results,
          final List<? extends AbstractExternalLayer<?, RESULTFIELD_Config>> source) {
    final Iterator<? extends AbstractExternalLayer<?, RESULTFIELD_Config>> iter = source.iterator();
    while (iter.hasNext()) {
      final AbstractExternalLayer<?, RESULTFIELD_Config> layer = iter.next();
      if (isVisible(layer)) {
        results.add(layer);
      } else {
        iter.remove();
      }
    }
  }

  /**
   * The assert fires only when assertions are enabled; the method returns true in every case.
   */
  boolean assertSupportedAction(final EAuthorizableAction accessMode,
          final EAuthorizableAction authorizationMode) {
    assert authorizationMode.equals(accessMode) : "Action not supported: " + authorizationMode;
    return true;
  }

  /**
   * Without a full extent every bookmark is kept unchanged. Otherwise each bookmark is replaced by
   * a copy clipped to the full extent, and bookmarks that lie wholly outside are skipped with a
   * log entry. Example: a bookmark spanning x 0..10 with a full extent of x 5..20 becomes a copy
   * spanning x 5..10. A null bookmark is dropped without a log entry. This must run after
   * initExtents.
   */
  private List<GeoBookmark> loadGeobookmarks(final ProgressLog logger) {
    final List<GeoBookmark> bookmarks = new ArrayList<>();
    for (final GeoBookmark bookmark : getProject().getProjectHelper().getBookmarks()) {
      if (fullExtent == null) {
        bookmarks.add(bookmark);
        continue;
      }
      final EnvelopeSyn bookmarkExtent = bookmarkToEnvelope(bookmark);
      if (bookmarkExtent != null) {
        final EnvelopeSyn intersection = bookmarkExtent.intersection(getFullExtent());
        if (intersection != null) {
          final GeoBookmark clip = new GeoBookmark(bookmark);
          clip.setExtent(intersection);
          bookmarks.add(clip);
        } else {
          logger.log("Geo-Bookmark (" + bookmark.getName()
                  + ") is skipped because it is outside the allowed full extent.");
        }
      }
    }
    return bookmarks;
  }

  /**
   * Availability maps to the checker's isVisible, while the next method maps requirement to its
   * isAvailable.
   */
  public boolean isFunctionalityAvailable(final IFunctionality functionality) {
    return functionalityChecker.isVisible(functionality);
  }

  public boolean isFunctionalityRequired(final IFunctionality functionality) {
    return functionalityChecker.isAvailable(functionality);
  }

  public ServiceRights getMapServices() {
    return mapServices;
  }

  public List<AgsService> getNetworkAnalysisServices() {
    return networkAnalysisServices;
  }

  public List<ConfiguredFeatureService> getFeatureServices() {
    return featureServices;
  }

  public SnapProfiles getSnapProfiles() {
    return snapProfiles;
  }

  public List<GeoBookmark> getGeobookmarks() {
    return geobookmarks;
  }

  public MapViews getMapViews() {
    return mapViews;
  }

  public BasemapViews getBasemaps() {
    return basemaps;
  }

  /**
   * Classifies each available map service. A renderable, non-editable service that supports the
   * given spatial reference counts as cached; any other available service counts as dynamic. Both
   * kinds give COMBINED, one kind gives CACHED or DYNAMIC, and none throws. Example: a tile
   * service that supports the reference plus an editable renderable service gives COMBINED.
   * Unavailable services are ignored.
   */
  private static Display_Type_List resolveDisplayType(final List<LayerSource<?>> services, final ISpatialReference spatialRef) {
    LayerSource<?> cachedService = null;
    LayerSource<?> dynamicService = null;
    for (final LayerSource<?> service : services) {
      final SpatialLayer layer = ServiceResolver.INSTANCE.getAvailableService(service);
      if (layer.getStatus().isAvailable()) {
        if (layer instanceof WmtsService) {
          // The tile service reference is loaded before the renderable check below runs.
          final TileServiceRef reference = (TileServiceRef) layer.getService();
          reference.ensureLoaded();
        }
        if (layer instanceof RenderableLayer) {
          final RenderableLayer l = (RenderableLayer) layer;
          if (!service.isEditable() && l.supportsSpatialReference(spatialRef)) {
            // Only the presence of each kind matters, so keeping the last service of each kind is
            // enough.
            cachedService = service;
            continue;
          }
        }
        dynamicService = service;
      }
    }
    if (cachedService != null && dynamicService != null) {
      return Display_Type_List.COMBINED;
    }
    if (cachedService != null) {
      return Display_Type_List.CACHED;
    }
    if (dynamicService != null) {
      return Display_Type_List.DYNAMIC;
    }
    throw new UncheckedException("neither cached nor dynamic service configured", null,
            LOG_ERROR_CODE.NO_DYNAMIC_OR_CACHED_SERVICE);
  }

  /**
   * Returns all AgsRestConfig-compliant configurations. This includes
   * <ul>
   * <li>Map services and layers,</li>
   * <li>Network analysis services,</li>
   * <li>Spatial analysis services.</li>
   * </ul>
   */
  public List<AgsRestConfig> getAgsRestServices() {
    // Keeps the map services that are AbstractMapService or AgsLayer instances. It then appends
    // all network analysis services and, when the project has spatial analysis tools, their
    // services.
    final List<AgsRestConfig> services = new ArrayList<>();
    for (final LayerSource<?> serviceSource : getMapServices().getServices()) {
      if (serviceSource instanceof AbstractMapService) {
        services.add((AbstractMapService) serviceSource);
      } else if (serviceSource instanceof AgsLayer) {
        services.add((AgsLayer) serviceSource);
      }
    }
    services.addAll(getNetworkAnalysisServices());
    SpatialAnalysisTools.of(getProject()).ifPresent(tools -> services.addAll(tools.getServices()));
    return services;
  }

  /**
   * Returns the layer information of the image services among the map services.
   */
  public List<AgsLayerInfo> getAgsRestLayers() {
    // Image services for which the mapper returns null are left out.
    final ArrayList<AgsLayerInfo> r = new ArrayList<>();
    for (final LayerSource<?> serviceSource : getMapServices().getServices()) {
      if (serviceSource instanceof AgsImageService) {
        final AgsImageService s = (AgsImageService) serviceSource;
        Optional.ofNullable(AgsLayerMapper.INSTANCE.toLayerInfo(s)).ifPresent(r::add);
      }
    }
    return r;
  }

  public List<GeoprocessingTool> getGeoprocessingTools() {
    return geoprocessingTools;
  }

  @Override
  public Resource_Status getStatus() {
    return getProject().getStatus();
  }

  /**
   * Each of these lifecycle operations throws the exception produced by UncheckedException.ni(),
   * so this object cannot be initialized or reloaded through this interface.
   */
  @Override
  public void initialize() {
    throw UncheckedException.ni();
  }

  @Override
  public void reload() {
    throw UncheckedException.ni();
  }

  @Override
  public boolean canReload() {
    throw UncheckedException.ni();
  }

  /**
   * Both state-exception accessors return null.
   */
  @Override
  public UncheckedException getStateException() {
    return null;
  }

  @Override
  public UncheckedException createStateException() {
    return null;
  }

  /**
   * The project's map context, resolved anew on each call through getProject.
   */
  private MapContext<?> getMapService() {
    return getProject().getMapServices();
  }

  /**
   * A user-management full extent is intersected with the project extent. An empty intersection is
   * a configuration error that aborts construction; otherwise the flag is true. Without a user
   * extent the project extent is used as is, and the flag follows hasCachedExtent.
   */
  private Pair<EnvelopeSyn, Boolean> computeFullExtent(final Project project, final IUserToken userToken) {
    EnvelopeSyn usrExtent = null;

    if (userToken != null) {
      usrExtent = toEnvelope(userToken.getFullExtent());
    }

    final EnvelopeSyn projectExtent;
    final boolean extentSet;
    if (usrExtent != null) {

      projectExtent = usrExtent.intersection(project.getExtent());

      if (projectExtent == null) {
        throw new UncheckedException("The spatial filter 'full extent' set in the User Management does not intersect the extent configured in the project", null,
            CLIENT_ERROR_CODE.CONFIG_UM_VS_CONFIG_PROJECT_FULLEXTENT, userGroupRef.getResource(), projectRef.getKey());
      }
      extentSet = true;
    } else {
      projectExtent = project.getExtent();
      extentSet = project.hasCachedExtent();
    }

    return new ImmutablePair<>(projectExtent, extentSet);
  }

  /**
   * Takes the user's initial extent, or else the project's full extent, and clips it to the
   * already computed fullExtent field. The flag is true only for a user extent; otherwise it
   * follows project.hasExtent.
   */
  private Pair<EnvelopeSyn, Boolean> computeInitialExtent(final Project project, final IUserToken userToken) {

    EnvelopeSyn usrExtent = null;

    if (userToken != null) {
      usrExtent = toEnvelope(userToken.getInitialExtent());
    }

    final boolean extentSet;
    if (usrExtent == null) {
      usrExtent = project.getFullExtent();
      extentSet = project.hasExtent();
    } else {
      extentSet = true;
    }

    if (usrExtent != null) {
      usrExtent = usrExtent.intersection(fullExtent);
    }

    return new ImmutablePair<>(usrExtent, extentSet);
  }

  /**
   * An empty string stands for no resolvable group.
   */
  public String getUserGroupName() {
    if (userGroupRef.getResource() == null) {
      return "";
    }

    return userGroupRef.getResource().getName();
  }

  /**
   * Returns an empty list when no group resolves; otherwise the names of all groups from
   * getAllGroups, in that order.
   */
  public List<String> getUserGroupNames() {
    if (userGroupRef.getResource() == null) {
      return Collections.emptyList();
    }

    return userGroupRef.getResource().getAllGroups().stream() //
        .map(UserGroupInfo::getName).collect(Collectors.toList());
  }

  /**
   * A given layer configuration is judged by Project.isDynamicSelectionLayer. For null, the flag
   * of a freshly constructed default LAYER_Config is combined with the session's group project,
   * which requireGroupProject must find. Any exception is logged and yields false.
   */
  public static boolean isDynamicSelectionUsedForLayer(final LAYER_Config tocLayer) {
    if (tocLayer != null) {
      return Project.isDynamicSelectionLayer(tocLayer);
    }
    try {
      final LAYER_Config layer = new LAYER_Config();
      return layer.isUse_Dynamicselection()
          && GroupProjectSession.requireGroupProject().getProject().hasDynamicSelection();
    } catch (final Exception e) {
      ThrowableUtil.log(Logs.CONFIG,
          "Evaluating use of dynamic selection failed", e);
    }
    return false;
  }

  /**
   * A given geolocator is judged by Project.isGeolocatorDynamic. For null, the flag of a default
   * GEOLOCATOR_Config is combined with the session group project's dynamic selection. A failure is
   * logged and yields false.
   */
  public static boolean isDynamicSelectionUsedForGeolocator(final GEOLOCATOR_Config geolocator) {
    if (geolocator != null) {
      return Project.isGeolocatorDynamic(geolocator);
    }
    try {
      final GEOLOCATOR_Config config = new GEOLOCATOR_Config();
      return config.isUse_Dynamicselection()
          && GroupProjectSession.requireGroupProject().getProject().hasDynamicSelection();
    } catch (final Exception e) {
      ThrowableUtil.log(Logs.CONFIG, "Evaluating use of dynamic selection on geolocator failed",
          e);
      return false;
    }
  }

  /**
   * In case layer is filtered using {@link LAYER_Config#isUse_Dynamicselection()}
   */
  public boolean isLayerDynamicSelection() {
    // Combines the flag of a newly constructed default LAYER_Config with this project's dynamic
    // selection setting; an exception is logged and gives false.
    try {
      final LAYER_Config layer = new LAYER_Config();
      return layer.isUse_Dynamicselection() && getProject().hasDynamicSelection();
    } catch (final Exception e) {
      ThrowableUtil.log(Logs.CONFIG, "Evaluating use of dynamic selection on layer failed",
          e);
    }
    return false;
  }

  /**
   * In case geolocator is filtered using
   * {@link GEOLOCATOR_Config#isUse_Dynamicselection()}
   */
  public boolean isGeolocatorDynamicSelection() {
    // Combines the flag of a default GEOLOCATOR_Config with this project's dynamic selection
    // setting; an exception is logged and gives false.
    try {
      final GEOLOCATOR_Config config = new GEOLOCATOR_Config();
      return config.isUse_Dynamicselection() && getProject().hasDynamicSelection();
    } catch (final Exception e) {
      ThrowableUtil.log(Logs.CONFIG, "Evaluating use of dynamic selection on geolocator failed",
          e);
      return false;
    }
  }
}

/*
 * Builds and holds everything one user group may use in one project. The constructor registers the
 * instance as the subsession's PROJECT attribute, then fills the fields in a fixed order in which
 * later steps read earlier results (tool catalog before the toolbar checks, map services before
 * the layer authorizers, query layers before the label and maptip layers, full extent before
 * initial extent and bookmarks). Static accessors read that attribute back, and getCurrent rejects
 * it once the project has changed after the attribute was stored. Instance getters return the
 * prepared collections, and a few of them (legend, display types, pending WFS feature types)
 * finish their work on first use.
 */
package com.tormerel.core.authorization;

import static com.tormerel.comm.geometry.coordinate.Coordinate.xy;
import static com.tormerel.comm.util.Objects.isVoid;
import static com.tormerel.core.authorization.EAuthorizableAction.DISPLAY;
import static com.tormerel.core.authorization.EAuthorizableAction.IDENTIFY;
import static com.tormerel.core.authorization.EAuthorizableAction.QUERY_ATTRIBUTIVE;
import static com.tormerel.core.sessionmanagement.subsession.SessionAttribute.ID.PROJECT;
import static com.tormerel.core.sessionmanagement.subsession.Subsessions.getAttributeCreationTime;
import static com.tormerel.core.sessionmanagement.subsession.Subsessions.getAttributeValue;
import static com.tormerel.core.sessionmanagement.subsession.Subsessions.getCurrentSession;
import static com.tormerel.core.sessionmanagement.subsession.Subsessions.hasAttribute;
import static com.tormerel.core.sessionmanagement.subsession.Subsessions.setAttribute;
import static com.tormerel.core.util.CLIENT_ERROR_CODE.CONFIG_UM_VS_CONFIG_PROJECT_FULLEXTENT;
import static com.tormerel.core.util.CLIENT_ERROR_CODE.UM_RELOADED;
import static com.tormerel.core.util.LOG_ERROR_CODE.INTERNET_SERVICE_NOT_ALLOWED;
import static com.tormerel.core.util.LOG_ERROR_CODE.MAP_SERVICE_NOT_ALLOWED;
import static com.tormerel.core.util.LOG_ERROR_CODE.NO_DYNAMIC_OR_CACHED_SERVICE;
import static com.tormerel.core.util.LOG_ERROR_CODE.OUT_OF_DATE;
import static com.tormerel.core.util.ThrowableUtil.logError;
import static com.tormerel.core.util.ThrowableUtil.logTrace;
import static com.tormerel.core.util.ThrowableUtil.logWarning;
import static com.tormerel.core.util.logging.Logs.CONFIG;
import static com.tormerel.core.util.logging.tasks.TimedActionKind.GROUP_PROJECT_INIT;
import static org.apache.commons.lang3.StringUtils.isNotBlank;

import at.co.synergis.usermgmt.itf.IGeoService;
import at.co.synergis.usermgmt.itf.IGeoSpatialExtent;
import at.co.synergis.usermgmt.itf.IUserToken;
import at.co.synergis.usermgmt.itf.UserMgmtException;

import com.tormerel.comm.beans.wocomm_cs.Display_Type_List;
import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Project;
import com.tormerel.core.application.ManagedResource;
import com.tormerel.core.application.ApplicationHandle;
import com.tormerel.core.application.ReferenceProvider;
import com.tormerel.core.authorization.errors.AuthorizationErrors;
import com.tormerel.core.authorization.layers.BasemapViewRegistry;
import com.tormerel.core.authorization.layers.EditLayerAuthorization;
import com.tormerel.core.authorization.layers.GeolocatorRegistry;
import com.tormerel.core.authorization.layers.LayerAuthorizer;
import com.tormerel.core.authorization.layers.MapViewRegistry;
import com.tormerel.core.authorization.layers.QueryLayerSorter;
import com.tormerel.core.authorization.layers.ServiceRightsLoader;
import com.tormerel.core.authorization.layers.ToolbarAuthorizer;
import com.tormerel.core.authorization.layers.UserQueryCollector;
import com.tormerel.core.authorization.layers.TableAuthorizations;
import com.tormerel.core.authorization.layers.EditLayerAuthorizations;
import com.tormerel.core.authorization.layers.FeatureTypeAuthorizations;
import com.tormerel.core.authorization.layers.ToolAuthorizations;
import com.tormerel.core.authorization.layers.UserQueryFilter;
import com.tormerel.core.authorization.fulltext.FullTextSearch;
import com.tormerel.core.authorization.resources.layer.LayerRightsIndex;
import com.tormerel.core.authorization.usergroups.GroupName;
import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.project.DEFAULTS_COMMON_Config;
import com.tormerel.core.config.project.Externalapp_;
import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.LEGEND_DYNAMIC_Config;
import com.tormerel.core.config.project.Layer_Type_List;
import com.tormerel.core.config.project.Ogc_Mapservice;
import com.tormerel.core.config.project.QUERYRESULT_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.RASTERINFO_LAYER_Config;
import com.tormerel.core.config.project.RESULTFIELD_Config;
import com.tormerel.core.config.project.STOREDQUERY_Config;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.config.project.Tool_Web_Integration_Customtool_;
import com.tormerel.core.config.project.WFS_SERVICE_LIST_Config;
import com.tormerel.core.connectivity.Named;
import com.tormerel.core.sessionmanagement.subsession.InvalidSubsessionException;
import com.tormerel.core.sessionmanagement.subsession.SessionValue;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.Cached.CacheType;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.annotations.AlwaysAuthorized;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.logging.tasks.TimedActionRegistry;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.SpatialAnalysisService;
import com.tormerel.functions.attributive.AttributiveTable;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.SpatialReferences;
import com.tormerel.functions.geoserver.agsrest.AbstractRestService;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.feature.FeatureServiceDescriptor;
import com.tormerel.functions.geoserver.agsrest.imageservice.AbstractImageService;
import com.tormerel.functions.geoserver.agsrest.imageservice.ConfigImageService;
import com.tormerel.functions.geoserver.agsrest.imageservice.ImageService;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.layers.RasterLayer;
import com.tormerel.functions.geoserver.agsrest.routing.NetworkService;
import com.tormerel.functions.geoserver.QueryableService;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.layer.ServiceConnection;
import com.tormerel.functions.geoserver.geolocator.Geolocator;
import com.tormerel.functions.geoserver.geolocator.GeolocatorSource;
import com.tormerel.functions.geoserver.geolocator.GeolocatorFeatureQuery;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.wfs.WfsCapabilities;
import com.tormerel.functions.geoserver.wfs.WfsMapserviceSource;
import com.tormerel.functions.geoserver.wmts.WmtsCapabilitiesMapService;
import com.tormerel.functions.impl.DataField;
import com.tormerel.functions.impl.DelegatingLayer;
import com.tormerel.functions.impl.LayerContract;
import com.tormerel.functions.impl.editing.data.editlayer.EditLayer;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.geobookmarks.BookmarkEntry;
import com.tormerel.functions.impl.results.GpParamTypeConverter;
import com.tormerel.functions.impl.legend.LegendBuilder;
import com.tormerel.functions.impl.fts.FtsUserQueryFunction;
import com.tormerel.functions.impl.AbstractDatasetColumn;
import com.tormerel.functions.impl.overview.OverviewMap;
import com.tormerel.functions.impl.querying.results.AbstractQueryResult;
import com.tormerel.functions.impl.snap.SnapManager;
import com.tormerel.functions.impl.tool.AuthorizedToolCatalog;
import com.tormerel.functions.impl.tool.AuthorizedToolsBuilder;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.tool.AdditionalAccessFlagReader;
import com.tormerel.functions.impl.userqueries.QueryResultContainer;
import com.tormerel.functions.impl.userqueries.UserQuery;
import com.tormerel.functions.impl.userqueries.UserQueryContainer;
import com.tormerel.functions.impl.userqueries.UserStoredQuery;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.impl.wfs.WfsDataset;
import com.tormerel.functions.impl.ParameterizedField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

/**
 * This session object encapsulates access to a project, including limitations imposed by the
 * user pertaining to the project.
 */
@Cached(type = CacheType.APPLI_MIDDLE, name = "Projects")
public class ProjectSession implements ManagedResource, ReferenceProvider<Project>, Named, SessionValue
{
   /**
    * a mark indicating the start of the query in a request string
    */
   private final static String QUERY_MARK = "?";
   /**
    * the application project behind this project
    */
   private final ApplicationHandle<Project> projectRef;
   /**
    * the group, this projects session belongs to
    */
   private final ApplicationHandle<UserGroup> userGroupRef;
   /**
    * the initial extent, that is offered to the user session on startup
    */
   private EnvelopeSyn initialExtent;
   /**
    * indicates whether initial extent is taken from UM
    */
   private boolean initialExtentFromUm;
   /**
    * the full extent, that is offered to the user
    */
   private EnvelopeSyn fullExtent;
   /**
    * indicates whether full extent is taken from UM
    */
   private boolean fullExtentFromUm;
   /**
    * the overview map service to be offered to this user in connection with this project
    */
   private OverviewMap<?> overview;
   /**
    * the map-independent user queries provided by the project
    */
   private final UserQueryRegistry userQueries;
   /**
    * the set of resources available to the user in connection with this project, filtered according access-flags and project configurations
    */
   private ToolAuthorizations accessConfig;
   /**
    * the resolved {@link LEGEND_DYNAMIC_Config}.
    */
   private LegendBuilder legend;
   /**
    * a cache for retrieving and caching query configurations
    */
   private final QueryResultConfigCache queryProvider;
   /**
    * Map views offered to this user and project, built from the user token in initMapViews.
    */
   private MapViewRegistry mapViews;
   /**
    * Basemaps offered to this user and project, built from the user token in initBasemaps.
    */
   private BasemapViewRegistry basemaps;
   /**
    * the services available to this user for this project
    */
   private ServiceRightsLoader mapServices;
   /**
    * the Networkanalysis services available to this user for this project
    */
   private List<NetworkService> networkAnalysisServices;
   /**
    * the geolocators available to this user for this project
    */
   private Optional<GeolocatorRegistry> geolocators;
   /**
    * the datasets that are searchable by full-text search.
    */
   private final FullTextSearch spatialSelection;
   /**
    * the {@link WfsDataset WFS feature types} available to this user for this project
    */
   private FeatureTypeAuthorizations wfsFeatureTypes;
   /**
    * the {@link FeatureServiceDescriptor feature services} batches (service-layer combinations)
    * available to this user for this project
    */
   private List<FeatureServiceDescriptor> featureServices;
   /**
    * a collection of tools available to this project-user-clientid combination
    */
   private final ToolbarAuthorizer toolbar;
   /**
    * the query layers available for this project and user
    */
   private LayerAuthorizer queryLayers;
   /**
    * the elements in this collection define the {@link EditLayer} available for this
    * project and user
    */
   private EditLayerAuthorization editLayers;
   /**
    * a collection of label attributes, available to this project-user-clientid combination
    */
   private UserQueryFilter labelLayers;
   /**
    * the query layers used for MAPTIP/ IDENTIFY
    */
   private QueryLayerSorter maptipLayers;
   /**
    * the elements in this collection define the {@link EditLayer} available for this
    * project and user for the tool {@link TOOL#UPLOAD_GEOTAGGED_IMAGES}.
    * It may only contain one element!
    */
   private EditLayerAuthorizations uploadLayers;
   /**
    * the JDBC tables available to this user for this project
    */
   private TableAuthorizations jdbcTables;
   /**
    * Cache of data fields under caller-chosen keys, filled through putCachedValue; as a Hashtable
    * it rejects null keys and null values.
    */
   private final Hashtable<Object, DataField> attributeCache;
   /**
    * Snap profiles of the project, created in initSnapProfiles from the project alone.
    */
   private SnapManager snapProfiles;
   /**
    * Display type per spatial reference cache key, filled lazily by getDisplayTypes so each
    * spatial reference is evaluated once.
    */
   private final Map<Object, Display_Type_List> displayTypes;
   /**
    * the geoprocessing tools available to this user for this project
    */
   private List<GpParamTypeConverter> geoprocessingTools;
   /**
    * Client identifier (mandator) read from the user token; stays null without a token or when
    * reading it from UM fails.
    */
   private String clientId;
   /**
    * Bookmarks of the project, clipped to the full extent in loadGeobookmarks.
    */
   private List<BookmarkEntry> geobookmarks;
   /**
    * Extra UM access flags granted to the user, consulted by isAccessDenied; null means no flag is
    * ever denied.
    */
   private Set<String> accessFlags;
   /**
    * whether the initialization of the project session is ongoing
    */
   private boolean initializing = true;

   /**
    * Initialization runs inside one try so that any failure is rethrown as a single exception
    * naming the project and user, and the finally block clears the initializing flag whether or
    * not the constructor succeeded.
    */
   public ProjectSession(String projectIdentifier, UserGroup grp, IUserToken userToken, TimedAction timing) {
      try {
         projectRef = new com.tormerel.core.application.ProjectReference(projectIdentifier);
         // Registers before any init step, so static lookups of the current project made during
         // initialization already see this partly built instance; the attribute's creation time is
         // later compared by checkUpToDate.
         registerInSession();
         Project project = getProject();
         // Without a user token the session is built for the group itself, so the timing is
         // registered under the group-project initialization kind; grp must be non-null here and
         // at the group reference below.
         if (userToken == null) {
            TimedActionRegistry.register(GROUP_PROJECT_INIT, project.getIdentifier(), timing);
            timing.log("In the context of user group membership: " + grp.getIdentifier());
         }
         timing.log("Live resources, queries, forms, search fields, initializing...");
         toolbar = new ToolbarAuthorizer(this, userToken);
         userQueries = new UserQueryRegistry(this);
         queryProvider = new QueryResultConfigCache(this);
         attributeCache = new Hashtable<>();
         this.userGroupRef = UserGroup.createRef(grp.getIdentifier());
         displayTypes = new HashMap<>();
         timing.log("Live resources, queries, forms, search fields, done!");
         // Access flags are loaded first because the tool catalog built next filters tools with
         // them.
         accessFlags = loadAccessFlags(userToken, timing);
         AuthorizedToolCatalog toolCatalog = initTools(userToken, accessFlags, timing);
         // From here the order carries dependencies: initLayers reads the layer rights loaded by
         // initMapServices, and initExtents must run before initGeobookmarks, which clips
         // bookmarks to the full extent.
         initClientId(userToken, timing);
         initMapViews(userToken, timing);
         initBasemaps(userToken, timing);
         initMapServices(userToken, timing);
         initNetworkAnalysisServices(timing, project, userToken);
         initFeatureServices(timing, project);
         initWfsFeatureTypes(userToken, timing, project);
         initGeolocators(timing);
         initLayers(timing);
         initSnapProfiles(timing, project);
         initAccessConfig(userToken, timing);
         initExtents(userToken, timing, project);
         initOverview(userToken, timing);
         initGeobookmarks(timing);
         spatialSelection = new FullTextSearch(timing, this);
         initJdbcTables(userToken, timing);
         // The tool catalog from initTools is only checked now, after services, layers and extents
         // are known, so the toolbar can test each tool's requirements against them.
         checkTools(timing, toolCatalog);
         checkFunctionalities(timing);
         initGeoprocessingTools(timing, project);
         timing.log("Completed!");
      } catch (Exception exception) {
         String username = userToken != null ? userToken.getUserName() : "<none>";
         throw ThrowableUtil.create("Failed to initialize the project " + projectIdentifier
               + " for the user " + username, exception, null);
      }
      finally {
         this.initializing = false;
      }
   }

   /**
    * All three layer authorizers get the same layer rights map from the map services loader; label
    * and maptip layers come last because both are derived from the IDENTIFY query layers created
    * first.
    */
   private void initLayers(TimedAction timing) {
      initQueryLayers(timing, mapServices.getLayerRights());
      initEditLayers(timing, mapServices.getLayerRights());
      initUploadLayers(timing, mapServices.getLayerRights());
      initLabelLayers(timing);
      initMaptipLayers(timing);
   }

   /**
    * True only while the constructor runs; the finally block resets it even when initialization
    * fails.
    */
   public boolean isInitializing() {
      return initializing;
   }

   /**
    * determine whether a project is selected for this subsession
    *
    * @return true if {@link ProjectSession} is found in subsession
    */
   @Deprecated
   public static boolean isAvailable() {
      // Uses getCurrent rather than a plain attribute check, so a stored session that is out of
      // date or whose group is gone also counts as unavailable; any exception is only traced and
      // turned into false.
      try {
         getCurrent();
      } catch (Exception exception) {
         logTrace(Logs.USER, null, exception);
         return false;
      }
      return true;
   }

   /**
    * Retrieves a requested config object from the given current project.
    *
    * @param configClass
    *         - the provided config type
    * @return the requested config object corresponding to the provided config class if any.
    * If no project is selected for this subsession, an empty optional is returned.
    */
   public static <T extends ConfigParameter> Optional<T> getConfig(Class<T> configClass) {

      // Returns empty when no project is stored, when the project reference no longer resolves to
      // an application, or when the project has no config of the requested class.
      return hasAttribute(PROJECT) ?
         Optional.ofNullable(
            ((ProjectSession) getAttributeValue(PROJECT)).getReference().getApplication()
         )
         .map(p -> p.getConfig(configClass))
            : Optional.empty();
   }

   /**
    * Retrieves the identifier of the current project.
    *
    * @return the current project identifier.
    * If no project is selected for this subsession, an empty optional is returned.
    */
   public static Optional<String> getCurrentIdentifier() {

      // The handle is turned into text with String.valueOf, so the result is never an empty
      // optional once a PROJECT attribute exists.
      return hasAttribute(PROJECT) ?
         Optional.of(String.valueOf(((ProjectSession) getAttributeValue(PROJECT)).getReference().getHandle()))
            : Optional.empty();
   }

   /**
    * Unlike getCurrent this performs no staleness check and throws nothing; it only reports
    * whether a stored session's project is loaded and ready.
    */
   public static boolean isCurrentReady() {

      if (!hasAttribute(PROJECT)) {

         return false;
      }

      final ProjectSession ps = (ProjectSession) getAttributeValue(PROJECT);

      return ps != null && ps.isReady();
   }

   private boolean isReady() {

      // Each link is checked for null, so a session whose project was unloaded reports not ready
      // instead of failing.
      return this.projectRef != null && this.projectRef.getApplication() != null && this.projectRef.getApplication().isReady();
   }

   /**
    * Retrieve the <b>current</b> project session.
    */
   public static ProjectSession getCurrent() {
      // The staleness check comes first, then the project is resolved again and the group checked;
      // UM-reload and out-of-date errors are rethrown as InvalidSubsessionException so callers can
      // discard the subsession, while any other unchecked error passes through unchanged.
      final ProjectSession ps = (ProjectSession) getAttributeValue(PROJECT);

      try {
         checkUpToDate(ps);
         ps.getProject();
         if (isUserGroupMissing(ps)) {
            throw AuthorizationErrors.reloadedException(getCurrentSession());
         }
         return ps;
      } catch (UncheckedException exception) {
         if (isOutOfDateError(exception)) {
            throw InvalidSubsessionException.create(exception);
         }
         throw exception;
      }
   }

   /**
    * The group handle resolves to null once the group is no longer loaded, which getCurrent treats
    * as a reloaded user management.
    */
   private static boolean isUserGroupMissing(ProjectSession ps) {
      return ps.userGroupRef.getApplication() == null;
   }

   /**
    * Both codes mean the stored session no longer matches the loaded application state.
    */
   private static boolean isOutOfDateError(UncheckedException exception) {
      return exception.isCode(OUT_OF_DATE) || exception.isCode(UM_RELOADED);
   }

   /**
    * The project counts as out of date when its last access time is later than the moment the
    * PROJECT attribute was set; for example attribute created at 1000 ms and project time 1500 ms
    * gives an OUT_OF_DATE error reporting a change 500 ms ago.
    */
   private static void checkUpToDate(ProjectSession ps) {
      if (ps.getProject() == null) {
         throw new UncheckedException("There is no project " + ps.projectRef.getHandle() + " saved (cached) in the session "
               + getCurrentSession().getIdentifier(), null, OUT_OF_DATE);
      }
      if (ps.projectRef.getLastAccessTime() > getAttributeCreationTime(PROJECT)) {
         throw new UncheckedException("Project " + ps.projectRef.getHandle() + " saved (cached) in "
               + "the session " + getCurrentSession().getIdentifier() + " is out of date. "
               + "Changed " + (ps.projectRef.getLastAccessTime() - getAttributeCreationTime(PROJECT)) + " ms ago.",
               null, OUT_OF_DATE);
      }
   }

   public ToolAuthorizations getAccessConfig() {
      return accessConfig;
   }

   /**
    * Built from the toolbar, map services and other results initialized before it in the
    * constructor.
    */
   protected void initAccessConfig(IUserToken userToken, TimedAction timing) {
      this.accessConfig = new ToolAuthorizations(this, userToken, timing);
   }

   /**
    * @return the legend-builder object as configured in {@link LEGEND_DYNAMIC_Config} if
    * any [activated] or
    * <code>null</code>
    */
   public LegendBuilder getLegend() {
      // Built once on first call from the DISPLAY query layers; if the project has no dynamic
      // legend config the field stays null and later calls try again, and a builder without layers
      // is kept but reported as null.
      if (legend == null) {
         List<UserQueryLayer> queries = getLayers(DISPLAY);
         LEGEND_DYNAMIC_Config legendConfig = getProject().getConfig(LEGEND_DYNAMIC_Config.class);
         if (legendConfig != null) {
            legend = new LegendBuilder(legendConfig, getProject().getProjectId(), queries);
         }
      }
      return legend != null && legend.hasLayers() ? legend : null;
   }

   /**
    * A UM failure is only logged, leaving clientId null so hasClientId reports false rather than
    * aborting the session.
    */
   protected void initClientId(IUserToken userToken, TimedAction timing) {
      timing.log("Client identifier (mandator)...");
      try {
         clientId = userToken != null ? userToken.getClientId() : null;

      } catch (UserMgmtException exception) {
         String errmsg = String.format("Getting client identifier from UM failed: %s", exception);
         timing.log(errmsg);
         Logs.USER.error(errmsg);
      }
   }

   /**
    * Checks the requirements of the functionalities other than the tools.
    */
   protected void checkFunctionalities(TimedAction timing) {
      timing.enter("Checking functionality (other than the tools) requirements...");
      try {
         // The enter/exit pair brackets the step in the timing log, and the finally ensures the
         // exit entry is written even when the update throws.
         toolbar.updateFunctionalities(timing);
      } finally {
         timing.exit("Checking functionality (other than the tools) requirements, done!");
      }
   }

   /**
    * Checks the requirements of the tools of the given catalog.
    */
   protected void checkTools(TimedAction timing, AuthorizedToolCatalog toolCatalog) {
      timing.enter("Checking functionality (the tools) requirements...");
      try {
         // Filters the catalog by the services and layers already initialized, which is why the
         // constructor runs this step near its end.
         toolbar.updateToolbar(toolCatalog, timing);
      } finally {
         timing.exit("Checking functionality (the tools) requirements, done!");
      }
   }

   protected void initJdbcTables(IUserToken userToken, TimedAction timing) {
      timing.enter("JDBC tables, initializing...");
      try {
         // Wrapped in enter/exit so that table authorization appears as a nested timed step even
         // if it fails.
         jdbcTables = new TableAuthorizations(this, userToken);
      }
      finally {
         timing.exit("JDBC tables, done!");
      }
   }

   protected void initGeobookmarks(TimedAction timing) {
      timing.log("Geobookmarks, initializing...");
      // Reads fullExtent, so initExtents must have run before this call.
      geobookmarks = loadGeobookmarks(timing);
      timing.log("Geobookmarks, done!");
   }

   protected void initExtents(IUserToken userToken, TimedAction timing, Project project)
      throws Exception {
      timing.enter("Extents, initializing...");
      try {
         // Full extent is computed first because computeInitialExtent clips the initial extent to
         // the full extent field.
         initFullExtent(userToken, timing, project);
         initInitialExtent(userToken, timing, project);
      } finally {
         timing.exit("Extents, done!");
      }
   }

   private void initFullExtent(IUserToken userToken, TimedAction timing, Project project)
      throws Exception {
      timing.log("Full extent, initializing...");
      // The pair carries the envelope and a flag reported by isFullExtentFromUm.
      Pair<EnvelopeSyn, Boolean> fullExtentResult = computeFullExtent(project, userToken);
      this.fullExtent = fullExtentResult.getLeft();
      this.fullExtentFromUm = fullExtentResult.getRight();
      timing.log("Full extent, done!");
   }

   private void initInitialExtent(IUserToken userToken, TimedAction timing, Project project)
      throws Exception {
      timing.log("Initial extent, initializing...");
      // The pair carries the clipped initial envelope and the flag reported by
      // isInitialExtentFromUm.
      Pair<EnvelopeSyn, Boolean> initialExtentResult = computeInitialExtent(project, userToken);
      initialExtent = initialExtentResult.getLeft();
      initialExtentFromUm = initialExtentResult.getRight();
      timing.log("Initial extent, done!");
   }

   protected void initOverview(IUserToken userToken, TimedAction timing) {
      timing.log("Overview, creating...");
      // The overview uses the project's map service context together with the user token.
      overview = createOverview(userToken);
      timing.log("Overview, done!");
   }

   protected void initSnapProfiles(TimedAction timing, Project project) {
      timing.log("Snap profiles, initializing...");
      // Snap profiles depend only on the project configuration, not on the user.
      snapProfiles = new SnapManager(project);
      timing.log("Snap profiles, done!");
   }

   protected void initUploadLayers(TimedAction timing,
      Map<ServiceSource<?>, LayerRightsIndex> configs) {
      timing.log("Upload of geotagged images, initializing...");
      // The upload layers share the layer rights map with query and edit layers; getUploadLayer
      // expects exactly one resulting layer.
      uploadLayers = new EditLayerAuthorizations(this, configs);
      timing.log("Upload of geotagged images, done!");
   }

   protected void initEditLayers(TimedAction timing,
      Map<ServiceSource<?>, LayerRightsIndex> layerRightsConfig) {
      timing.log("Edit layers, initializing...");
      editLayers = new EditLayerAuthorization(this, layerRightsConfig);
      timing.log("Edit layers, done!");
   }

   protected void initLabelLayers(TimedAction timing) {
      timing.log("Label layers, initializing...");
      // Requires queryLayers, since the IDENTIFY layers are taken from it.
      labelLayers = new UserQueryFilter(findIdentifyQueries());
      timing.log("Label layers, done!");
   }

   protected void initMaptipLayers(TimedAction timing) {
      timing.log("Maptip layers, initializing...");
      // Uses the same IDENTIFY query layers as the label layers, ordered by QueryLayerSorter for
      // maptip display and identify.
      maptipLayers = new QueryLayerSorter(this, findIdentifyQueries());
      timing.log("Maptip layers, done!");
   }

   protected void initQueryLayers(TimedAction timing,
      Map<ServiceSource<?>, LayerRightsIndex> layerRightsConfig) {
      timing.log("Query layers, initializing...");
      // Creates the authorizer that getLayers, findQuery and the raster info lookup all query
      // later.
      queryLayers = new LayerAuthorizer(this, layerRightsConfig);
      timing.log("Query layers, done!");
   }

   protected void initGeolocators(TimedAction timing) {
      timing.enter("Geolocators, initializing...");
      // Always wrapped in an Optional here, so after construction getGeolocators is present even
      // when the registry holds no geolocator.
      this.geolocators = Optional.of(new GeolocatorRegistry(this, timing));
      timing.exit("Geolocators, done!");
   }

   protected void initWfsFeatureTypes(IUserToken userToken, TimedAction timing,
      Project project)
      throws Exception {
      timing.log("WFS feature types, initializing...");
      // Null when the project has no WFS service list config or no service yields a feature type.
      this.wfsFeatureTypes = findWfsFeatureTypes(timing, project, userToken);
      timing.log("WFS feature types, done!");
   }

   protected void initFeatureServices(TimedAction timing, Project project) {
      timing.log("Feature services, initializing...");
      // Every configured feature service is kept without a UM check; the copy is unmodifiable, and
      // isAccessible tests membership in it.
      List<FeatureServiceDescriptor> serviceDescriptors = project.getFeatureServices();
      this.featureServices = Collections.unmodifiableList(
            new ArrayList<>(serviceDescriptors));
      timing.log("Feature services, done!");
   }

   protected void initNetworkAnalysisServices(TimedAction timing, Project project,
      IUserToken userToken)
      throws Exception {
      timing.log("Network analysis services, initializing...");
      // Restricted to the services the user token authorizes when a token is given.
      this.networkAnalysisServices = findNetworkAnalysisServices(timing, project, userToken);
      timing.log("Network analysis services, done!");
   }

   protected void initMapServices(IUserToken userToken, TimedAction timing)
      throws UserMgmtException {
      timing.log("Map services, initializing...");
      // Loads the authorized map services and their layer rights, which initLayers and the display
      // type logic read later.
      mapServices = new ServiceRightsLoader(this, userToken, timing);
      timing.log("Map services, done!");
   }

   /**
    * Static because it only reads the token; the collected set is kept in accessFlags and passed
    * on to initTools.
    */
   protected static Set<String> loadAccessFlags(IUserToken userToken, TimedAction timing)
      throws Exception {
      timing.enter("Toolbar (access flags), initializing...");
      try {
         return new AdditionalAccessFlagReader().setLogger(timing)
            .setUserToken(userToken)
            .collect();
      } finally {
         timing.exit("Toolbar (access flags), done!");
      }
   }

   protected AuthorizedToolCatalog initTools(IUserToken userToken,
      Set<String> accessFlags, TimedAction timing)
      throws Exception {
      timing.enter("Toolbar (tools, filtering, access flags), initializing...");
      try {
         // Combines the project's tool catalog, its enabled custom tool configs and the extra
         // access flags into the catalog later checked by checkTools.
         return new AuthorizedToolsBuilder().setLogger(timing)
            .setUserToken(userToken)
            .setToolCatalog(getProject().getToolCatalog())
            .setCustomTools(getProject().getEnabledParameters(Tool_Web_Integration_Customtool_.class))
            .setExtraAccessFlags(accessFlags)
            .build();
      } finally {
         timing.exit("Toolbar (tools, filtering, access flags), done!");
      }
   }

   protected void initMapViews(IUserToken userToken, TimedAction timing) {
      timing.enter("Getting map views...");
      try {
         // The registry reads this session and the token, so it runs after tools and client id are
         // set.
         mapViews = new MapViewRegistry(this, userToken, timing);
      } finally {
         timing.exit("Getting map views, done!");
      }
   }

   private void initBasemaps(IUserToken userToken, TimedAction timing) {
      timing.enter("Getting basemaps...");
      try {
         // Same pattern as the map views: a registry built from this session and the token, logged
         // as a nested timed step.
         basemaps = new BasemapViewRegistry(this, userToken, timing);
      } finally {
         timing.exit("Getting basemaps, done!");
      }
   }

   protected void initGeoprocessingTools(TimedAction timing,
      Project project) {
      timing.log("Geoprocessing Tools, initializing...");
      // Keeps only the geoprocessing tool configs that pass the access checks of this session.
      geoprocessingTools = findGeoprocessingTools(project);
      timing.log("Geoprocessing Tools, done!");
   }

   private List<NetworkService> findNetworkAnalysisServices(TimedAction timing,
      Project project, IUserToken userToken)
      throws Exception {
      // With a token, each project network service is kept only if some UM service name matches
      // it; without a token all project services are offered.
      List<NetworkService> networkAnalysisServices;
      if (userToken != null) {
         List<IGeoService> remoteServices = userToken.getServices();
         List<NetworkService> accessibles = new ArrayList<>();
         for (NetworkService localNaService : project.getNetworkServices()) {
            accessibles.add(localNaService);
         }
         Map<NetworkService, LayerRightsIndex> availableNs = new HashMap<>();
         List<NetworkService> finalNs = new ArrayList<>();
         // For each local service the first remote service whose name it matches decides access,
         // and that name is used to load layer rights.
         for (Iterator<NetworkService> iter = accessibles.iterator(); iter.hasNext(); ) {
            NetworkService localNaService = iter.next();
            String matchingRemoteService = null;
            for (IGeoService remoteService : remoteServices) {
               if (localNaService.matchesService(remoteService.getName())) {
                  matchingRemoteService = remoteService.getName();
                  break;
               }
            }
            String message;
            // An unmatched service is dropped and a message is built; remote services sharing its
            // base folder are listed to help correct the configuration.
            if (matchingRemoteService == null) {
               iter.remove();
               String localFolder = localNaService.getFolder();

               StringBuilder sb = new StringBuilder("NA Service ").append(localFolder).
                  append(" not authorized.");

               List<String> authorizedSameBase = new ArrayList<>();
               // The base is the folder up to the first "?"; for example "na/Route?a=1" gives base
               // "na/Route", and a remote service "na/Route?b=2" starts with "na/Route?" and is
               // listed as authorized with the same base.
               String localBase = localFolder;
               final String QUERY_MARK = "?";
               if (localFolder.contains(QUERY_MARK)) {
                  localBase = localFolder.substring(0, localFolder.indexOf("?"));
               }

               String cmpLocalBase = localBase + QUERY_MARK;
               for (IGeoService service : remoteServices) {
                  // add it if the authorized "folder" starts with base of configured folder
                  if (service.getName().startsWith(cmpLocalBase)) {
                     authorizedSameBase.add(service.getName());

                  }
               }

               if (!authorizedSameBase.isEmpty()) {
                  sb.append(" Authorized services: ").append(authorizedSameBase);

                  // The warning is attached to the service config only once, so repeated session
                  // builds do not pile up the same warning.
                  if (!localNaService.getConfig().hasWarning(INTERNET_SERVICE_NOT_ALLOWED)) {
                     localNaService.getConfig().addWarning(sb.toString(), null,
                        INTERNET_SERVICE_NOT_ALLOWED);
                  }
               }
               message = sb.toString();
               timing.log(message);
               // The exception is only logged, not thrown, so one unauthorized service never stops
               // project initialization; it reads the group name, so userGroupRef must be assigned
               // before this step.
               new UncheckedException("The network analysis service " + localNaService.toString()
                  + " is configured in the project " + project.getProjectId()
                  + " but the user with group membership "
                  + userGroupRef.getApplication().getName() + " is not authorized to use it",
                  null, MAP_SERVICE_NOT_ALLOWED).log();
            } else {
               // Layer rights are loaded from UM under the matching remote service name.
               LayerRightsIndex rigths = new LayerRightsIndex(userToken.getLayers(matchingRemoteService));
               availableNs.put(localNaService, rigths);
               message = "Get the layer rights on the network analysis service " + localNaService.getIdentifier();
               timing.log(message);
            }
         }
         // The list comes from a HashMap key set, so its order is not the project's configuration
         // order.
         finalNs.addAll(availableNs.keySet());
         networkAnalysisServices = Collections.unmodifiableList(finalNs);
      } else {
         List<NetworkService> accessibles = project.getNetworkServices();
         networkAnalysisServices = Collections.unmodifiableList(new ArrayList<>(accessibles));
      }
      return networkAnalysisServices;
   }

   private FeatureTypeAuthorizations findWfsFeatureTypes(TimedAction timing, Project project,
      IUserToken userToken)
      throws Exception {
      // No WFS service list config means no WFS feature types at all, reported as null rather than
      // an empty collection.
      final WFS_SERVICE_LIST_Config wfsConfig = project.getConfig(WFS_SERVICE_LIST_Config.class);
      FeatureTypeAuthorizations features = null;
      if (wfsConfig == null) {
         return features;
      }

      List<FEATURE_TYPE_Config> accessibles = new ArrayList<>();
      List<IGeoService> remoteServices = null;
      // Remote services are read only with a token; when they are absent or empty the loop below
      // applies no UM filter and every configured WFS service is considered.
      if (userToken != null) {
         remoteServices = userToken.getServices();
      }
      for (final Ogc_Mapservice wfsMapService : wfsConfig.getWFS_SERVICES()) {
         // the service for this particular configured wfs
         WfsMapserviceSource wfsService = new WfsMapserviceSource(wfsMapService);
         if (!Objects.isVoid(remoteServices)) {
            String matchingRemoteService = null;
            for (IGeoService remoteService : remoteServices) {
               // A WFS service is authorized only when its id equals a UM service name exactly,
               // unlike the prefix-tolerant matching of network services.
               if (wfsService.getId().equals(remoteService.getName())) {
                  matchingRemoteService = remoteService.getName();
                  break;
               }
            }
            if (matchingRemoteService == null) {
               timing.log("Service " + wfsService.getId() + " not authorized");
               continue;
            }
         }
         // Capabilities are created per service and linked back to the config it came from.
         WfsCapabilities cap = WfsCapabilities.create(wfsService);
         cap.getServiceSettings().addReference(wfsMapService);

         boolean availble;
         // A service whose request builder is available or not yet initialized is treated as
         // usable; any other state excludes its feature types.
         switch (cap.getRequestBuilder()) {
            case AVAILABLE:
            case NOT_INITIALIZED: {
               availble = true;
               break;
            }
            default: {
               availble = false;
               break;
            }
         }
         timing.log("Service " + cap.getIdentifier() + (availble ? "" : " not available"));
         if (availble) {
            // The feature types are the FEATURE_TYPE configs that refer to the WFS service config.
            accessibles.addAll(wfsMapService.getReferers(FEATURE_TYPE_Config.class));
         }
      }
      if (!accessibles.isEmpty()) {
         // The cast holds because accessibles is created as an ArrayList above; feature types
         // whose setup is still pending are converted later by getWfsFeatureTypes.
         features = new FeatureTypeAuthorizations((ArrayList<FEATURE_TYPE_Config>) accessibles);
         attachFeatureTypes(features);
         if (features.isPendingEmpty()) {
            timing.log("WFS Feature types");
         } else {
            timing.log("Some WFS Feature types will be initialized later");
         }
      }
      return features;
   }

   private void attachFeatureTypes(Iterable<WfsDataset> features) {
      // Links each WFS dataset to its user query resolved through findQuery with the dataset
      // itself as argument.
      for (WfsDataset feature : features) {
         feature.setUserQuery(findQuery(feature));
      }
   }

   public Iterable<WfsDataset> getWfsFeatureTypes() {
      // Pending feature types are converted on access and receive their user queries at that
      // point, so callers always see attached datasets; the result may be null.
      if (wfsFeatureTypes != null && !wfsFeatureTypes.isPendingEmpty()) {
         attachFeatureTypes(wfsFeatureTypes.convertPending());
      }
      return wfsFeatureTypes;
   }

   private OverviewMap<?> createOverview(IUserToken userToken) {
      // The overview map is built on the project's map service context rather than on a service of
      // its own.
      MapServiceContext<?> mapSource = getMapSource();
      return new OverviewMap<>(mapSource, userToken);
   }

   private List<GpParamTypeConverter> findGeoprocessingTools(Project project) {
      List<GpParamTypeConverter> converters = new ArrayList<>();
      TOOL_GEOPROCESSING_Config[] configs = project.getEnabledParameters(TOOL_GEOPROCESSING_Config.class);
      // A project without geoprocessing configs yields an empty list, never null.
      if (configs == null) {
         return converters;
      }
      for (TOOL_GEOPROCESSING_Config config : configs) {
         // Keeps configs for which isConfigAccessDenied returns true, that is enabled configs
         // whose UM flag is empty or granted.
         if (isConfigAccessDenied(config)) {
            converters.add(new GpParamTypeConverter(config));
         }
      }
      return converters;
   }

   public boolean isSpatialSelectionAllowed() {
      // Delegates to the full-text search object built during construction.
      return spatialSelection.isActive();
   }

   public boolean isSpatialQueryAllowed() {
      return spatialSelection.isFtsAvailable();
   }

   public void registerInSession() {
      // Stores this instance as the PROJECT attribute of the current subsession; the attribute
      // creation time becomes the reference for later staleness checks.
      setAttribute(PROJECT, this);
   }

   public static void removeFromSession() {
      Subsessions.removeAttribute(PROJECT);
   }

   public String getClientId() {
      return clientId;
   }

   public boolean hasClientId() {
      // Null, empty and whitespace-only client ids all count as absent.
      return isNotBlank(clientId);
   }

   public List<ConfiguredQueryLayer<?>> getMaptipDisplayQueries() {
      // Both maptip views come from the sorter built in initMaptipLayers, which must have run.
      return this.maptipLayers.sortedByGeometry();
   }

   public List<ConfiguredQueryLayer<?>> getMaptipIdentifyQueries() {
      return this.maptipLayers.withBuffer();
   }

   /**
    * Only IDENTIFY layers of the configured kind are kept; other UserQueryLayer implementations
    * are skipped.
    */
   private List<ConfiguredQueryLayer<?>> findIdentifyQueries() {
      List<ConfiguredQueryLayer<?>> identifyLayers = new ArrayList<>();
      for (UserQueryLayer l : queryLayers.getLayers(IDENTIFY)) {
         if (l instanceof ConfiguredQueryLayer) {
            identifyLayers.add((ConfiguredQueryLayer<?>) l);
         }
      }
      return identifyLayers;
   }

   /**
    * The three label views differ only in which filter of the UserQueryFilter they apply: with
    * joins, with restrictions, or with filters.
    */
   public List<ConfiguredQueryLayer<?>> getLabelQueries() {
      return labelLayers.getQueriesWithJoins();
   }

   public List<ConfiguredQueryLayer<?>> getLabelDisplayQueries() {
      return labelLayers.getQueriesWithRestrictions();
   }

   public List<ConfiguredQueryLayer<?>> getLabelPrintQueries() {
      return labelLayers.getQueriesWithFilters();
   }

   /**
    * Interprets UM extents in the project's map spatial reference; a null extent gives null so
    * callers fall back to the project extent.
    */
   private EnvelopeSyn toEnvelope(IGeoSpatialExtent extent) {
      if (extent == null) {
         return null;
      }
      return new EnvelopeSyn(
         xy(extent.getMinX(), extent.getMinY()),
         xy(extent.getMaxX(), extent.getMaxY()),
         getMapSource().resolveSpatialReference()
      );
   }

   /**
    * Same conversion as toEnvelope, but from a bookmark's stored minimum and maximum coordinates.
    */
   private EnvelopeSyn toBookmarkEnvelope(BookmarkEntry extent) {
      if (extent == null) {
         return null;
      }
      return new EnvelopeSyn(
         xy(extent.getXmin(), extent.getYmin()),
         xy(extent.getXmax(), extent.getYmax()),
         getMapSource().resolveSpatialReference()
      );
   }

   public Project getProject() {
      // Resolved on each call through the reference, so it reflects the currently loaded project
      // and may return null after an unload.
      return Project.resolve(projectRef);
   }

   @Override
   public String getIdentifier() {
      return getProjectIdentifier();
   }

   /**
    * The session's identifier is the project id, so two sessions of one project for different
    * groups share it.
    */
   public String getProjectIdentifier() {
      return getProject().getProjectId();
   }

   /**
    * A project session goes by the name of its project.
    */
   @Override
   public String getName() {
      return getProject().getName();
   }

   @Override
   public ApplicationHandle<Project> getReference() {
      return projectRef;
   }

   @Override
   public String toString() {
      // The group part is omitted once the group has been unloaded.
      StringBuilder sb = new StringBuilder("Project ").append(projectRef.getHandle());
      if (userGroupRef.getApplication() != null) {
         sb.append(" for the group ").append(userGroupRef.getHandle().toString());
      }
      return sb.toString();
   }

   public Display_Type_List getDisplayTypes() {
      // The cache key depends on the primary spatial reference, so projects whose map reference
      // changes get a fresh evaluation for the new reference.
      ISpatialReference spatialReference = getMapSource().getPrimarySpatialReference();
      Object key = SpatialReferences.cacheKey(spatialReference);
      if (!displayTypes.containsKey(key)) {
         List<ServiceSource<?>> mapServices = getMapServices();
         Display_Type_List displayTypeList = determineDisplayType(mapServices, spatialReference);
         displayTypes.put(key, displayTypeList);
      }
      return displayTypes.get(key);
   }

   public EnvelopeSyn getInitialExtent() {
      return initialExtent;
   }

   public EnvelopeSyn getFullExtent() {
      return fullExtent;
   }

   public boolean isFullExtentFromUm() {
      return fullExtentFromUm;
   }

   public boolean isInitialExtentFromUm() {
      return initialExtentFromUm;
   }

   public OverviewMap<?> getOverview() {
      return overview;
   }

   public AuthorizedToolCatalog getFirstToolbar() {
      return toolbar.getToolsToolbar();
   }

   public AuthorizedToolCatalog getSecondToolbar() {
      return toolbar.getBaseToolbar();
   }

   public AuthorizedToolCatalog getThirdToolbar() {
      return toolbar.getVisibleToolsToolbar();
   }

   public AuthorizedToolCatalog getFourthToolbar() {
      return toolbar.getHiddenToolsToolbar();
   }

   public void addTool(TOOL tool) {
      // Changes the shared toolbar authorizer, so later toolbar and functionality checks in this
      // session see the change.
      toolbar.removeTool(tool);
   }

   public DataField getCachedValue(Object key) {
      return attributeCache.get(key);
   }

   public void putCachedValue(Object key, DataField value) {
      attributeCache.put(key, value);
   }

   /**
    * Static filter over dataset columns by action: null source gives an empty list, null action
    * keeps every element, SELECT_SPATIAL keeps single-valued, IDENTIFY multi-valued and
    * QUERY_ATTRIBUTIVE queryable elements, and any other action keeps none.
    */
   public static <T extends AbstractDatasetColumn<?, ?>> List<T> filterByAction(
       EAuthorizableAction action, Iterable<T> source) {
      if (source == null) {
         return new ArrayList<>();
      }
      List<T> result = new ArrayList<>();
      for (T elem : source) {
         // without an action every element is taken
         boolean use = (action == null);
         if (action != null) {
            switch (action) {
               case SELECT_SPATIAL:
                  use = elem.isSingleValued();
                  break;
               case IDENTIFY:
                  use = elem.isMultiValued();
                  break;
               case QUERY_ATTRIBUTIVE:
                  use = elem.isQueryable();
                  break;
               default:
                  use = false;
                  break;
            }
         }
         if (use) {
            result.add(elem);
         }
      }
      return result;
   }

   /**
    * @return the JDBC tables authorized for display
    */
   public List<AttributiveTable> getDisplayResources(Object... params) {
      // No JDBC tables initialized means no display resources, returned as an immutable empty
      // list.
      if (jdbcTables == null) {
         return Collections.emptyList();
      }
      return jdbcTables.getAuthorizedTables(DISPLAY, params);
   }

   /**
    * @return the JDBC tables authorized for attributive queries
    */
   public List<AttributiveTable> getAttributiveResources(Object... params) {
      // The params are passed through unchanged to the table authorization lookup.
      if (jdbcTables == null) {
         return Collections.emptyList();
      }
      return jdbcTables.getAuthorizedTables(QUERY_ATTRIBUTIVE, params);
   }

   /**
    * Getting edit layers for the given action, if the edit tool is available
    */
   public List<EditLayer<?>> getEditLayers(EAuthorizableAction action, Object... params) {
      // Gated on the EDIT functionality check; when it fails a new empty list is returned
      // regardless of configured edit layers.
      if (!isFunctionalityAvailable(TOOL.EDIT)) {
         return new ArrayList<>();
      }
      return editLayers.getLayers(action, params);
   }

   /**
    * Getting edit layers for action upload.
    * Each resource may only contain one layer!
    */
   public EditLayer<?> getUploadLayer(EAuthorizableAction action) {
      // Returns a layer only when the upload tool passes the functionality check and exactly one
      // edit layer results; zero or several layers log a configuration warning and give null.
      if (!isFunctionalityAvailable(TOOL.UPLOAD_GEOTAGGED_IMAGES)) {
         return null;
      }
      List<EditLayer<?>> result = uploadLayers.getLayers(action);

      if (result.isEmpty()) {
         logWarning(CONFIG, "invalid config: tool TOOL_UPLOAD_GEOTAGGED_IMAGES"
             + " is configured, but does not contain"
             + " an edit layer element."
             + " TOOL_UPLOAD_GEOTAGGED_IMAGES"
             + " will not work properly", null);
         return null;
      } else if (result.size() > 1) {
         logWarning(CONFIG, "invalid config: tool TOOL_UPLOAD_GEOTAGGED_IMAGES"
             + " is configured, but it contains more than one edit layer element."
             + " TOOL_UPLOAD_GEOTAGGED_IMAGES will not work properly", null);
         return null;
      }
      return result.get(0);
   }

   /**
    * Delegates to the query layer authorizer; resources narrow the result as that authorizer
    * defines.
    */
   public List<UserQueryLayer> getLayers(EAuthorizableAction action, Object... resources) {
      return queryLayers.getLayers(action, resources);
   }

   /**
    * Getting all query layers and WFS feature types for the given action, optionally
    * restricted to the layer identifier given as first parameter.
    */
   public List<LayerContract<?>> getAllLayers(EAuthorizableAction action, Object... params) {
      // Query layers come first and WFS datasets after, filtered through filterByAction, which
      // also handles a null WFS collection.
      List<LayerContract<?>> result = new ArrayList<>();
      List<UserQueryLayer> queries = getLayers(action);
      if (!isVoid(queries)) {
         for (UserQueryLayer ql : queries) {
            result.add(ql);
         }
      }
      List<WfsDataset> features = filterByAction(action, wfsFeatureTypes);
      if (!isVoid(features)) {
         for (WfsDataset feature : features) {
            result.add(feature);
         }
      }
      // A leading string parameter restricts the result to layers with that exact identifier; for
      // example ("roads") keeps only layers whose identifier is "roads", while a non-string first
      // parameter is ignored.
      if (ArrayUtils.isNotEmpty(params) && params[0] instanceof String) {
         String layerName = (String) params[0];
         Iterator<LayerContract<?>> iter = result.iterator();
         while (iter.hasNext()) {
            LayerContract<?> layerContract = iter.next();
            if (!layerName.equals(layerContract.getLayerIdentifier())) {
               iter.remove();
            }
         }
      }
      return result;
   }

   public LayerAuthorizer getQueryLayers() {
      return queryLayers;
   }

   public Iterable<FtsUserQueryFunction> getSpatialSelectionFeatures() {
      // Returns null, not an empty iterable, when the full-text search object is absent.
      if (spatialSelection == null) {
         return null;
      }
      return spatialSelection.getQueries();
   }

   public Optional<GeolocatorRegistry> getGeolocators() {
      return geolocators;
   }

   /**
    * Find the first allowed Geolocator in this project
    */
   public Geolocator findDefaultGeolocator() {
      // The first geolocator allowed for DISPLAY in this project wins; its primary field must be a
      // GeolocatorSource, otherwise an unchecked error is thrown.
      List<GeolocatorFeatureQuery> userGeoloators = User.getAllowedResourcesOfProject(this,
         GeolocatorFeatureQuery.class,
         DISPLAY);
      if (userGeoloators.isEmpty()) {
         return null;
      }
      GeolocatorFeatureQuery querySource = userGeoloators.get(0);
      DelegatingLayer actual = querySource.getPrimaryField();
      if (actual instanceof GeolocatorSource) {
         Geolocator result = ((GeolocatorSource) actual).findGeometryDelegate();
         // With several allowed geolocators only a warning names the chosen one; the list order
         // decides.
         if (userGeoloators.size() > 1) {
            logWarning(CONFIG, "More than one Geolocator found. The first of the configured "
                  + "Geolocators is used (" + result.getNewGenIdentifier().toString() + ")", null);
         }
         return result;
      } else {
         throw UncheckedException.thisShouldNeverHappen("A view of UserFeatureTypeLocator was expected, '" + actual
               + "' was found insted. Aborting...");
      }
   }

   /**
    * Find all authorized user queries
    */
   public List<QueryResultContainer> findUserQueries(Object... params) {
      // Delegates to the query result config cache, which builds the result configs from this
      // session.
      return queryProvider.getResultConfigs(params);
   }

   public List<UserQuery> findQueries(Object... params) {
      // With an argument only that one query is looked up, giving an empty or single-element list;
      // without arguments all map-independent user queries are returned.
      if (params.length > 0) {
         UserQuery q = findQuery(params[0]);
         if (q == null) {
            return new ArrayList<>();
         }
         return Collections.singletonList(q);
      }
      return userQueries.getUserQueries();
   }

   /**
    * Finds a {@code UserQuery} according to the provided argument.
    * <p>
    * When the argument is a {@link UserQueryContainer}, its query is returned. Otherwise the
    * argument is taken as an identifier of a query or stored query and searched among the
    * attributive JDBC tables, the attributive query layers, the WFS feature types, the
    * geolocators and the full-text search queries, in this order.
    * </p>
    *
    * @param param
    *            The argument which will be used to determine the {@code UserQuery}.
    * @return The {@code UserQuery} corresponding to the provided argument or
    *            <code>null</code>.
    */
   public UserQuery findQuery(Object param) {
      if (param instanceof UserQueryContainer) {
         return userQueries.getUserQuery((UserQueryContainer) param);
      }
      // A null argument yields a null id, which findQueryIn treats as matching the first query
      // that has any enabled stored query.
      String id = param != null ? param.toString() : null;
      UserQuery result = findQueryIn(getAttributiveResources(), id);
      if (result == null) {
         result = findQueryIn(queryLayers.getLayers(QUERY_ATTRIBUTIVE), id);
      }

      // Calling getWfsFeatureTypes here also converts any pending WFS feature types before they
      // are searched.
      if (result == null && getWfsFeatureTypes() != null) {
         result = findQueryIn(getWfsFeatureTypes(), id);
      }
      if (result == null && geolocators.isPresent()) {
         result = findQueryIn(geolocators.get().getGeolocators(), id);
      }
      if (result == null && spatialSelection.hasQueries()) {
         result = findQueryIn(getSpatialSelectionFeatures(), id);
      }
      return result;
   }

   private UserQuery findQueryIn(Iterable<? extends UserQueryContainer> layers, String id) {
      // Each container's queries are resolved through findQueries, which for a container argument
      // goes back to findQuery's container branch.
      for (UserQueryContainer ql : layers) {
         for (UserQuery uq : findQueries(ql)) {
            // A query matches on its own id first; otherwise it matches when one of its enabled
            // stored queries has that id, and the enclosing query, not the stored query, is
            // returned.
            if (uq.getQueryId().equals(id)) {
               return uq;
            }
            for (UserStoredQuery usq : findStoredQueries(uq)) {
               // With a null id the check is skipped, so the first enabled stored query of any
               // query ends the search.
               if (id != null && !usq.getStoredQuery().getId_Storedquery().equals(id)) {
                  continue;
               }
               return uq;
            }
         }
      }
      return null;
   }

   public boolean isAccessDenied(String umflag) {
      // An empty flag or an absent flag set never denies; otherwise the trimmed flag must be among
      // the granted flags, so " F1 " is granted when the set holds "F1".
      if (isVoid(umflag)) {
         return false;
      }
      if (accessFlags == null) {
         return false;
      }
      if (accessFlags.contains(umflag.trim())) {
         return false;
      }
      if (Logs.AUTHORIZATION.isDebugEnabled()) {
         Logs.AUTHORIZATION.debug("Access to the UM flag '"
               + umflag + "' is not authorized (allowed) in any role");
      }
      return true;
   }

   private boolean isConfigAccessDenied(LocalizedConfigParameter config) {
      // Returns true for a null config and for enabled configs without a UM flag check, false for
      // disabled configs, and for external apps, geoprocessing tools and query results the inverse
      // of isAccessDenied on their UM flag.
      if (config == null) {
         return true;
      }
      if (config.isDisabled()) {
         return false;
      }
      if (config instanceof Externalapp_) {
         return !isAccessDenied(((Externalapp_) config).getUm_Acc_Flag_Id());
      }
      if (config instanceof TOOL_GEOPROCESSING_Config) {
         return !isAccessDenied(((TOOL_GEOPROCESSING_Config) config).getUm_Acc_Flag_Id());
      }
      if (config instanceof QUERYRESULT_Config) {
         return !isAccessDenied(((QUERYRESULT_Config) config).getUm_Acc_Flag_Id());
      }
      return true;
   }

   /**
    * Dispatches on the resource type; config parameters are checked first, so a config that is
    * also another handled type never reaches the later branches.
    */
   public final boolean isAccessible(Object resource) {
      if (resource == null) {
         return false;
      }
      if (resource instanceof LocalizedConfigParameter) {
         return isConfigAccessDenied((LocalizedConfigParameter) resource);
      }
      if (resource instanceof ExternalAppBase) {
         return !((ExternalAppBase<?, ?>) resource).isDisabled() && !isAccessDenied(
            ((ExternalAppBase<?, ?>) resource).getAccessFlagId());
      }
      // Feature services and map services are accessible only when they appear in the lists built
      // during initialization; a service class annotated AlwaysAuthorized skips the map service
      // list.
      if (resource instanceof FeatureServiceDescriptor) {
         if (getFeatureServices() == null || !getFeatureServices().contains(resource)) {
            return false;
         }
      } else if (resource instanceof ServiceSource) {
         if (resource.getClass().isAnnotationPresent(AlwaysAuthorized.class)) {
            return true;
         }
         if (getMapServices() == null || !getMapServices().contains(resource)) {
            return false;
         }
      } else {
         // Any other resource type is rejected with an IllegalArgumentException rather than
         // treated as inaccessible.
         throw new IllegalArgumentException(
            "Method not supported for argument of this class: " + resource.getClass());
      }
      return true;
   }

   /**
    * Collects the accessible result fields of the result and of each column's parameters;
    * inaccessible entries are also removed from those source lists.
    */
   public final List<ExternalAppBase<?, RESULTFIELD_Config>> getAuthorizedResultFields(
      AbstractQueryResult result) {
      ArrayList<ExternalAppBase<?, RESULTFIELD_Config>> toReturn = new ArrayList<>();
      addAccessibleFields(toReturn, result.getResultFields());
      for (ParameterizedField f: result.getColumns()) {
         List<ExternalAppBase<?, RESULTFIELD_Config>> list = f.getParameters();
         if (CollectionUtils.isNotEmpty(list)) {
            addAccessibleFields(toReturn, list);
         }
      }
      return toReturn;
   }

   /**
    * The source lists must be modifiable, since inaccessible fields are removed from them through
    * the iterator.
    */
   private void addAccessibleFields(ArrayList<ExternalAppBase<?, RESULTFIELD_Config>> toReturn,
      List<? extends ExternalAppBase<?, RESULTFIELD_Config>> fields) {
      for (Iterator<? extends ExternalAppBase<?, RESULTFIELD_Config>> it = fields.iterator();
         it.hasNext(); ) {
         ExternalAppBase<?, RESULTFIELD_Config> rf = it.next();
         if (isAccessible(rf)) {
            toReturn.add(rf);
         } else {
            it.remove();
         }
      }
   }

   public List<UserStoredQuery> findStoredQueries(Object... param) {
      // Without arguments the result is an empty list; a UserQuery argument returns its own
      // enabled stored queries directly.
      if (param.length == 0) {
         return new ArrayList<>();
      }
      if (param[0] instanceof UserQuery) {
         return ((UserQuery) param[0]).getEnabledStoredQueries();
      }
      Object id = param[0];
      // the user queries are built on first use: findQuery builds those of the project's containers
      findQuery(id);
      // Returns a single-element list for the first enabled stored query whose id equals the
      // argument, or an empty list if none matches.
      for (UserQuery q : userQueries.getUserQueries()) {
         for (UserStoredQuery usq : q.getEnabledStoredQueries()) {
            if (id.equals(usq.getStoredQuery().getId_Storedquery())) {
               ArrayList<UserStoredQuery> res = new ArrayList<>();
               res.add(usq);
               return res;
            }
         }
      }
      return new ArrayList<>();
   }

   public String getDefaultStoredQueryId() {
      // The project must have a DEFAULTS_COMMON config here; a missing, disabled or, for mobile
      // clients, search-form-only default stored query yields null.
      DEFAULTS_COMMON_Config def = getProject().getConfig(DEFAULTS_COMMON_Config.class);
      Object sqref = def.getRef_Storedquery();
      if (sqref == null) {
         return null;
      }
      STOREDQUERY_Config sq = (STOREDQUERY_Config) sqref;
      if (sq.isDisabled()) {
         return null;
      }
      if (ClientFacade.isMobile() && !sq.isUse_In_Clients_Without_Searchform()) {
         return null;
      }
      QUERY_Config qCfg = sq.getAncestor(QUERY_Config.class);
      // The first container whose query uses the stored query's parent QUERY config decides the
      // result: the id is returned only if that query lists it among its enabled stored queries,
      // otherwise null.
      for (UserQueryContainer ql : new UserQueryCollector(this).getQueries()) {
         UserQuery uq = ql.getUserQuery();
         if (uq != null && qCfg.equals(uq.getQueryConfig())) {
            if (uq.getEnabledStoredQueries() != null) {
               String defaultStoredQueryName = (String) sq.getId_Storedquery();
               for (UserStoredQuery stq: uq.getEnabledStoredQueries()) {
                  if (defaultStoredQueryName.equals(stq.getStoredQuery().getId_Storedquery())) {
                     return defaultStoredQueryName;
                  }
               }
            }
            return null;
         }
      }
      return null;
   }

   boolean checkAction(EAuthorizableAction desiredAction, EAuthorizableAction action) {
      // The assertion only runs when assertions are enabled, so the method returns true for any
      // pair of actions.
      assert action.equals(desiredAction) : "Action not supported: " + action;
      return true;
   }

   private List<BookmarkEntry> loadGeobookmarks(TimedAction timing) {
      List<BookmarkEntry> geoBookmarks = new ArrayList<>();
      for (BookmarkEntry bookmark : getProject().getBookmarkSettings().getBookmarks()) {
         // Without a full extent every bookmark is kept unchanged.
         if (fullExtent == null) {
            geoBookmarks.add(bookmark);
            continue;
         }
         EnvelopeSyn extent = toBookmarkEnvelope(bookmark);
         if (extent == null) {
            continue;
         }
         // A bookmark overlapping the full extent is copied with its extent clipped; for example a
         // bookmark 0..10 by 0..10 against a full extent 5..20 by 5..20 becomes 5..10 by 5..10,
         // while one with no overlap is skipped.
         EnvelopeSyn allowed = extent.intersection(getFullExtent());
         if (allowed != null) {

            BookmarkEntry newEntry = new BookmarkEntry(bookmark);
            newEntry.setExtentFromEnvelope(allowed);
            geoBookmarks.add(newEntry);

         } else {
            timing.log("Geo-Bookmark (" + bookmark.getName() + ") is skipped because it is "
                  + "outside the allowed full extent.");
         }
      }
      return geoBookmarks;
   }

   public Map<UserQueryLayer, RASTERINFO_LAYER_Config> getRasterInfoLayers() {
      // A LinkedHashMap keeps the configuration order of the raster info layers in the result.
      Map<UserQueryLayer, RASTERINFO_LAYER_Config> result = new LinkedHashMap<>();
      List<RASTERINFO_LAYER_Config> rasterConfig = getProject().getRasterInfoLayers();
      if (rasterConfig == null) {
         return null;
      }
      // Raster info configs are matched only against layers authorized for DISPLAY.
      List<UserQueryLayer> projectLayers = queryLayers.getLayers(DISPLAY);
      for (RASTERINFO_LAYER_Config rasterLayer : rasterConfig) {
         LayerMapping rasterLayerMapping = LayerMappingFactory.createMapping(rasterLayer);
         UserQueryLayer matchingLayer = UserQueryLayer.findMatchingLayer(
               rasterLayerMapping,
               projectLayers
         );
         if (matchingLayer != null) {
            Layer2 mappedLayer = matchingLayer.getLayerObject();
            // A layer is kept only if it is of type RASTER, is a RasterLayer, and its map service
            // reports a non-null layer list; each failed condition logs its own configuration
            // warning.
            if (mappedLayer.getType() == Layer_Type_List.RASTER) {
               if (mappedLayer instanceof RasterLayer) {
                  if (((RasterLayer) mappedLayer).getMapService().getLayers()
                     != null) {
                     result.put(matchingLayer, rasterLayer);
                  } else {
                     logWarning(CONFIG, "a layer ("+ mappedLayer.getName()
                        + ") configured as RASTERINFO_LAYER does not support the "
                        + "required capabilities, excluding layer from tool_rasterinfo", null);
                  }
               }  else {
                  logWarning(CONFIG, "a layer (" + mappedLayer.getName()
                        + ") configured as RASTERINFO_LAYER is not of type RasterLayerRest, "
                        + "excluding layer from tool_rasterinfo", null);
               }
            } else {
               logWarning(CONFIG, "a layer (" + mappedLayer.getName() +
                  ") configured as RASTERINFO_LAYER is not of type RasterLayer (actual type: "
                  + mappedLayer.getType() + "), excluding layer from tool_rasterinfo", null);
            }
         } else {
            logWarning(CONFIG, "a configured raster layer ("
               + rasterLayerMapping.getLayerIdentifier()
               +") is not resolvable, excluding layer from tool_rasterinfo", null);
         }
      }
      // An empty result is reported as null with a warning, the same as a project without raster
      // info configuration.
      if (result.size() > 0) {
         return result;
      } else {
         logWarning(CONFIG, "TOOL_RASTERINFO does not contain any valid layers, please check "
            + "the configuration for layer type", null);
      }
      return null;
   }

   public boolean isFunctionalityPermitted(IFunctionality functionality) {
      // Reports whether the toolbar authorizer has the functionality enabled for this session.
      return toolbar.isEnabled(functionality);
   }

   public boolean isFunctionalityAvailable(IFunctionality functionality) {
      // Used as the gate for edit and upload layers; the answer comes from the toolbar authorizer.
      return toolbar.isHidden(functionality);
   }

   public List<ServiceSource<?>> getMapServices() {
      // The map services authorized during initMapServices, which isAccessible and the display
      // type logic rely on.
      return mapServices.getServices();
   }

   public List<NetworkService> getNetworkAnalysisServices() {
      return networkAnalysisServices;
   }

   public List<FeatureServiceDescriptor> getFeatureServices() {
      return featureServices;
   }

   public SnapManager getSnapProfiles() {
      return snapProfiles;
   }

   public List<BookmarkEntry> getGeobookmarks() {
      return geobookmarks;
   }

   public MapViewRegistry getMapViews() {
      return mapViews;
   }

   public BasemapViewRegistry getBasemaps() {
      return basemaps;
   }

   private static Display_Type_List determineDisplayType(List<ServiceSource<?>> services,
      ISpatialReference spref) {
      ServiceSource<?> cachedService = null;
      ServiceSource<?> dynamicService = null;
      for (ServiceSource<?> source : services) {
         GeoService serviceObject = ServiceDispatcher.INSTANCE.getService(source);
         // Services whose request builder is not available are ignored entirely.
         if (serviceObject.getRequestBuilder().isAvailable()) {
            if (serviceObject instanceof WmtsCapabilitiesMapService) {
               ((WmtsCapabilitiesMapService) serviceObject).getServiceConnection().isSessionValid();
            }
            if (serviceObject instanceof QueryableService) {
               QueryableService queryable = (QueryableService) serviceObject;
               if (!source.isAvailable() && queryable.supports(spref)) {
                  cachedService = source;
                  continue;
               }
            }

            dynamicService = source;
         }
      }
      // One cached and one dynamic service give COMBINED, only cached gives CACHED, only dynamic
      // gives DYNAMIC, and none throws NO_DYNAMIC_OR_CACHED_SERVICE.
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
            NO_DYNAMIC_OR_CACHED_SERVICE);
   }

   public List<AbstractRestService> getAnalysisServices() {
      // Gathers REST map layers and image services from the map services, then network analysis
      // services, then the project's spatial analysis tasks if that service exists.
      List<AbstractRestService> result = new ArrayList<>();
      for (ServiceSource<?> service: getMapServices()) {
         if (service instanceof AbstractRestLayer) {
            result.add((AbstractRestLayer) service);
         } else if (service instanceof AbstractImageService) {
            result.add((AbstractImageService) service);
         }
      }
      result.addAll(getNetworkAnalysisServices());
      SpatialAnalysisService.forProject(getProject()).ifPresent(sas -> result.addAll(sas.getTaskInfos()));
      return result;
   }

   public List<ImageService> getFeatureLayerGroups() {
      // Opens an image service for each configured image source and drops sources for which none
      // is returned.
      List<ImageService> returnList = new ArrayList<>();
      for (ServiceSource<?> service: getMapServices()) {
         if (service instanceof ConfigImageService) {
            ImageService fls = DefaultServiceProvider.INSTANCE.openImageService(
                  (ConfigImageService) service);
            if (fls != null) {
               returnList.add(fls);
            }
         }
      }
      return returnList;
   }

   public List<GpParamTypeConverter> getGeoprocessingTools() {
      return geoprocessingTools;
   }

   @Override
   public Resource_Status getResourceStatus() {
      // The session reports the status of its project as its own.
      return getProject().getResourceStatus();
   }

   @Override
   public void start() {
      // Lifecycle calls are not supported for a project session and throw.
      throw UncheckedException.ni();
   }

   @Override
   public void stop() {
      throw UncheckedException.ni();
   }

   @Override
   public boolean getInitError() {
      throw UncheckedException.ni();
   }

   @Override
   public UncheckedException getError() {
      // The session carries no error or warning of its own; both are always null.
      return null;
   }

   @Override
   public UncheckedException getWarning() {
      return null;
   }

   private MapServiceContext<?> getMapSource() {
      // All envelopes built here use this context's spatial reference.
      return getProject().getMapServiceContext();
   }

   private Pair<EnvelopeSyn, Boolean> computeFullExtent(Project project, IUserToken userToken)
      throws Exception {
      // A UM full extent is clipped to the project extent and marks the result as from UM; with no
      // UM extent the project extent is used and the flag takes the project's hasFullExtent value.
      EnvelopeSyn fullExtentVal = null;
      boolean fullExtentFromUmVal = false;
      if (userToken != null) {
         fullExtentVal = toEnvelope(userToken.getFullExtent());
      }
      if (fullExtentVal != null) {
         fullExtentVal = fullExtentVal.intersection(project.getFullExtent());
         // A UM extent that does not overlap the project extent makes the whole session fail
         // rather than giving the user an empty map.
         if (fullExtentVal == null) {
            throw new UncheckedException("The spatial filter '"
                  + "full extent' set in the User Management does not intersect the extent "
                  + "configured in the project", null, CONFIG_UM_VS_CONFIG_PROJECT_FULLEXTENT,
                  userGroupRef.getApplication(), projectRef.getHandle());
         } else {
            fullExtentFromUmVal = true;
         }
      } else {
         fullExtentVal = project.getFullExtent();
         fullExtentFromUmVal = project.hasFullExtent();
      }
      return new ImmutablePair<>(fullExtentVal, fullExtentFromUmVal);
   }

   private Pair<EnvelopeSyn, Boolean> computeInitialExtent(Project project, IUserToken userToken)
      throws Exception {
      // The UM initial extent wins over the project's; in both cases the result is clipped to the
      // full extent computed before.
      EnvelopeSyn initalExtentVal = null;
      if (userToken != null) {
         initalExtentVal = toEnvelope(userToken.getInitialExtent());
      }
      boolean initialExtentFromUmVal = false;
      // Without a UM extent the flag takes the project's hasInitialExtent value.
      if (initalExtentVal == null) {
         initalExtentVal = project.getInitialExtent();
         initialExtentFromUmVal = project.hasInitialExtent();
      } else {
         initialExtentFromUmVal = true;
      }
      if (initalExtentVal != null) {
         initalExtentVal = initalExtentVal.intersection(fullExtent);
      }
      return new ImmutablePair<>(initalExtentVal, initialExtentFromUmVal);
   }

   public String getGroupName() {
      // An unloaded group gives an empty name instead of failing.
      if (userGroupRef.getApplication() == null) {
         return "";
      }
      return userGroupRef.getApplication().getName();
   }

   public List<String> getUserGroupNames() {
      if (userGroupRef.getApplication() == null) {
         return Collections.emptyList();
      }
      // Converts every user group of the loaded group into a GroupName, or gives an empty list
      // when the group is unloaded.
      return userGroupRef.getApplication().getAllUserGroups().stream().map(GroupName::fromUserGroup)
            .collect(Collectors.toList());
   }

   public static boolean isDynamicSelectionForLayer(LAYER_Config layerConfig) {

      // With a config the decision comes from the project's static layer check; without one it
      // falls back to the default LAYER_Config flag combined with the current project's setting.
      if (layerConfig != null) {
         return Project.isDynamicSelectionLayer(layerConfig);
      }

      // getCurrent can throw when no valid session is present; any exception is logged and treated
      // as no dynamic selection.
      try {
         return new LAYER_Config().isUse_Dynamicselection()
                && getCurrent().getProject().isDynamicSelectionConfigured();
      } catch (Exception exception) {
         logError(CONFIG, "Evaluating use of dynamic selection failed", exception);
         return false;
      }
   }

   public static boolean isDynamicSelectionForGeolocator(GEOLOCATOR_Config geolocatorConfig) {

      // Mirrors the layer variant for geolocator configs, with the same fallback to default config
      // and current project.
      if (geolocatorConfig != null) {
         return Project.isDynamicSelectionGeolocator(geolocatorConfig);
      }

      try {
         return new GEOLOCATOR_Config().isUse_Dynamicselection()
                && getCurrent().getProject().isDynamicSelectionConfigured();
      } catch (Exception exception) {
         logError(CONFIG, "Evaluating use of dynamic selection on geolocator failed", exception);
         return false;
      }
   }

   /**
    * Instance form of the fallback: the default layer config flag combined with this session's
    * project, not the subsession's current one.
    */
   public boolean isDynamicSelectionOnLayer() {

      try {

         return new LAYER_Config().isUse_Dynamicselection() && this.getProject().isDynamicSelectionConfigured();
      }
      catch (final Exception exception) {

         logError(CONFIG, "Evaluating use of dynamic selection on layer failed", exception);

         return false;
      }
   }


   /**
    * Same as the layer variant but with the default geolocator config; any failure is logged and
    * gives false.
    */
   public boolean isDynamicSelectionOnGeolocator() {

      try {

         return new GEOLOCATOR_Config().isUse_Dynamicselection() && this.getProject().isDynamicSelectionConfigured();
      }
      catch (final Exception exception) {

         logError(CONFIG, "Evaluating use of dynamic selection on geolocator failed", exception);

         return false;
      }
   }
}

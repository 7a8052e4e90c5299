package com.tormerel.core.application;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.measure.AreaUnit;
import com.tormerel.comm.measure.EAngleUnitForClient;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.context.BasemapModelTocs;
import com.tormerel.core.application.context.CopyrightProvider;
import com.tormerel.core.application.context.CswConnectionFactory;
import com.tormerel.core.application.context.ElementType2;
import com.tormerel.core.application.context.GeoBookmarkSettings;
import com.tormerel.core.application.context.PrecisionSettings;
import com.tormerel.core.application.context.ProjectExtents;
import com.tormerel.core.application.context.ProjectOutputServices;
import com.tormerel.core.application.context.ProjectServices;
import com.tormerel.core.application.context.ProjectTools;
import com.tormerel.core.application.context.ResourceReloader;
import com.tormerel.core.application.context.TocTrees;
import com.tormerel.core.application.context.UnitSettings;
import com.tormerel.core.application.context.ValuePair;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.authorization.license.LicenseFile;
import com.tormerel.core.authorization.license.ProductLicense;
import com.tormerel.core.authorization.session.AuthorizationFactory;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.client.resolver.GuiClient;
import com.tormerel.core.config.AConfigFile;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.config.appli.STATE_RESOLVES_Config;
import com.tormerel.core.config.appli.STATE_RESOLVE_Config;
import com.tormerel.core.config.project.AGS_FEATURE_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_DYNAMIC_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_EPAPER_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_PRINT_SERVICE_Config;
import com.tormerel.core.config.project.AGS_REST_GPSERVICE_Config;
import com.tormerel.core.config.project.AGS_REST_LIST_Config;
import com.tormerel.core.config.project.AGS_REST_NETWORKSERVICE_Config;
import com.tormerel.core.config.project.ANALYSIS_STYLE_Config;
import com.tormerel.core.config.project.BASEMAP_MODELS_Config;
import com.tormerel.core.config.project.COMMON_Config;
import com.tormerel.core.config.project.CUSTOM_Config;
import com.tormerel.core.config.project.DBCONNECT_Config;
import com.tormerel.core.config.project.DEFAULTS_COMMON_Config;
import com.tormerel.core.config.project.DEFAULTS_WEBGIS_Config;
import com.tormerel.core.config.project.DISPLAY_Config;
import com.tormerel.core.config.project.DYNAMICSELECTION_Config;
import com.tormerel.core.config.project.Display_Mode_Base;
import com.tormerel.core.config.project.EDITLAYERS_Config;
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.FEATURE_LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.FEATURE_TYPES_Config;
import com.tormerel.core.config.project.FEATURE_TYPE_Config;
import com.tormerel.core.config.project.FULLTEXT_SEARCH_Config;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.Gui_View_List;
import com.tormerel.core.config.project.INPUT_LIST_ADVANCED_GEOLOCATOR_Config;
import com.tormerel.core.config.project.Input_List_Advanced;
import com.tormerel.core.config.project.LAYERCONFIG_Config;
import com.tormerel.core.config.project.LAYERID_LIST_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.LEGEND_Config;
import com.tormerel.core.config.project.LOCALES_Config;
import com.tormerel.core.config.project.LOCALE_Config;
import com.tormerel.core.config.project.MAPCOLLECTION_Config;
import com.tormerel.core.config.project.MAPELEMENTS_Config;
import com.tormerel.core.config.project.MAPWIDGET_Config;
import com.tormerel.core.config.project.MEETINGPTSYM_Config;
import com.tormerel.core.config.project.METADATA_DISPLAY;
import com.tormerel.core.config.project.Main_Projection_Name_Config;
import com.tormerel.core.config.project.NEIGHBOURS_GEO_Config;
import com.tormerel.core.config.project.NETWORK_ANALYSIS_Config;
import com.tormerel.core.config.project.NETWORK_ANALYSIS_ROUTE_Config;
import com.tormerel.core.config.project.PROJECTCONFIG_Config;
import com.tormerel.core.config.project.PROJECTIONLIST_Config;
import com.tormerel.core.config.project.PROJECTION_Config;
import com.tormerel.core.config.project.PROJECT_Config;
import com.tormerel.core.config.project.QUERY_Config;
import com.tormerel.core.config.project.RASTERINFO_LAYER_Config;
import com.tormerel.core.config.project.REPMODELS_Config;
import com.tormerel.core.config.project.RESOURCE_BUNDLE;
import com.tormerel.core.config.project.RESOURCE_Config;
import com.tormerel.core.config.project.REST_GEONIS_NETTRACE_SERVICE_Config;
import com.tormerel.core.config.project.ROUTING_PROFILE_Config;
import com.tormerel.core.config.project.SCALEBAR_Config;
import com.tormerel.core.config.project.SEARCHFIELDS_Config;
import com.tormerel.core.config.project.SEARCHFIELD_Config;
import com.tormerel.core.config.project.STOREDQUERIES_Config;
import com.tormerel.core.config.project.STOREDQUERY_Config;
import com.tormerel.core.config.project.SYNXML_Config;
import com.tormerel.core.config.project.Selfieldalias_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.project.Storedquery_Name_Config;
import com.tormerel.core.config.project.Syn_Equals;
import com.tormerel.core.config.project.TABLES_Config;
import com.tormerel.core.config.project.TABLE_Config;
import com.tormerel.core.config.project.TERRAINLAYERS_Config;
import com.tormerel.core.config.project.TOC_CONFIG_Config;
import com.tormerel.core.config.project.TOOLS_Config;
import com.tormerel.core.config.project.TOOL_ADD_AGS_REST_Config;
import com.tormerel.core.config.project.TOOL_ADD_WMS_Config;
import com.tormerel.core.config.project.TOOL_ESRI_PRINT_Config;
import com.tormerel.core.config.project.TOOL_GEOLOCATION_Config;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.config.project.TOOL_LOGOUT_Config;
import com.tormerel.core.config.project.TOOL_MEETINGPOINT_Config;
import com.tormerel.core.config.project.TOOL_RASTERINFO_Config;
import com.tormerel.core.config.project.TOOL_UPLOAD_GEODATA_Config;
import com.tormerel.core.config.project.TOOL_UPLOAD_GEOTAGGED_IMAGES_Config;
import com.tormerel.core.config.project.TRACKVIEW_Config;
import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.core.config.project.Tool_Web_Integration_Customtool_;
import com.tormerel.core.config.project.WMS_LIST_Config;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.connectivity.call.ExternalCallSession;
import com.tormerel.core.data.ValueList;
import com.tormerel.core.data.ValueListCache;
import com.tormerel.core.data.DataColumn;
import com.tormerel.core.data.connect.ConnectionManager;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.thread.ThreadManager;
import com.tormerel.core.thread.RunnableTask;
import com.tormerel.core.thread.Task;
import com.tormerel.core.thread.task.MaintenanceTask;
import com.tormerel.core.thread.task.TaskKind;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.Cache;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.ErrorHandler2;
import com.tormerel.core.util.FixedList;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.TextEncoding;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.logging.tasks.TimedActionKind;
import com.tormerel.core.util.logging.tasks.TimedActionRegistry;
import com.tormerel.core.util.net.url.HttpUrl;
import com.tormerel.core.util.net.url.Url;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.core.util.soap.common.SoapConnection;
import com.tormerel.functions.controller.esriprint.TaskType;
import com.tormerel.functions.controller.geoprocessing.GeoprocessingExecutor;
import com.tormerel.functions.geoserver.ServiceDefinition;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.AgsRestNetworkServiceFactory;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.GisService;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.ManagedService;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ServiceSetting;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.csw.CswOperation;
import com.tormerel.functions.geoserver.geolocator.GeolocatorField;
import com.tormerel.functions.geoserver.layer.EpsgReference;
import com.tormerel.functions.geoserver.osm.OsmMapService;
import com.tormerel.functions.geoserver.wms.WmsConfiguredService;
import com.tormerel.functions.geoserver.wmts.WmtsCapabilitiesMapService;
import com.tormerel.functions.geoserver.wmts.WmtsServiceConfig;
import com.tormerel.functions.geoserver.bing.BingServiceConfig;
import com.tormerel.functions.geoserver.agsrest.AbstractRestService;
import com.tormerel.functions.geoserver.agsrest.feature.FeatureServiceDescriptor;
import com.tormerel.functions.geoserver.agsrest.feature.FeatureServiceFactory;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceFactory;
import com.tormerel.functions.geoserver.agsrest.imageservice.ConfigImageService;
import com.tormerel.functions.geoserver.agsrest.imageservice.ImageService;
import com.tormerel.functions.geoserver.agsrest.layers.lookup.TextIdentifier;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.ConfiguredRestService;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.soe.ServerInfoLogger;
import com.tormerel.functions.geoserver.agsrest.routing.NetworkService;
import com.tormerel.functions.impl.DynamicSelections;
import com.tormerel.functions.impl.DynamicSelections.SelectionType;
import com.tormerel.functions.impl.CopyrightText;
import com.tormerel.functions.impl.CustomerBanner;
import com.tormerel.functions.impl.NorthArrowConfig;
import com.tormerel.functions.impl.SymbolStyle;
import com.tormerel.functions.impl.cache.DisplayManager;
import com.tormerel.functions.impl.cache.MeetingPointSymbol;
import com.tormerel.functions.impl.cache.NorthArrowCopyrightProvider;
import com.tormerel.functions.impl.fts.FtsColumn;
import com.tormerel.functions.impl.fts.config.project.FtsSettings;
import com.tormerel.functions.impl.nettrace.geonis.NetTraceServiceLocator;
import com.tormerel.functions.impl.nettrace.geonis.NetTraceSource;
import com.tormerel.functions.impl.nettrace.geonis.RestNetTraceServiceFactory;
import com.tormerel.functions.impl.terrain.layer.TerrainDescription;
import com.tormerel.functions.impl.terrain.layer.TerrainDescriptionFactory;
import com.tormerel.functions.impl.trackview.TrackviewFactory;
import com.tormerel.functions.impl.trackview.TrackviewRegistry;
import com.tormerel.functions.impl.crs.ProjectionResolver;
import com.tormerel.functions.impl.toc.basemap.node.ToggleableNode;
import com.tormerel.functions.impl.toc.entries.TocConfigView;
import com.tormerel.functions.impl.toc.project.ProjectToc;
import com.tormerel.functions.impl.toc.project.TocContainer;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.tool.ToolCatalog;
import com.tormerel.functions.impl.tool.ToolEntry;
import com.tormerel.functions.impl.userqueries.layers.ConfiguredQueryLayer;
import com.tormerel.functions.impl.userqueries.layers.UserQueryLayer;
import com.tormerel.functions.lookup.LookupTableField;
import com.tormerel.functions.lookup.LookupWrapper;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;
import com.tormerel.functions.layermapping.LayerMapping;
import com.tormerel.functions.layermapping.LayerMappingFactory;
import com.tormerel.rest.api.flexjs.IInjectableServiceRegistry;
import com.tormerel.rest.api.flexjs.dto.ServiceConfigInfoDto;
import com.tormerel.rest.api.flexjs.endpoint.remote.IServiceEndpointRemote;
import com.tormerel.rest.api.flexjs.endpoint.remote.ServiceEndpointRemoteEsriAgs;
import com.tormerel.rest.api.flexjs.endpoint.remote.ServiceEndpointRemoteMsBing;
import com.tormerel.rest.api.flexjs.endpoint.remote.ServiceEndpointRemoteOgcWms;
import com.tormerel.rest.api.flexjs.endpoint.remote.ServiceEndpointRemoteOgcWmts;
import com.tormerel.rest.api.flexjs.endpoint.remote.ServiceEndpointRemoteOsm;
import com.tormerel.rest.api.flexjs.esri.EsriResourceProxy;
import com.tormerel.util.StringUtil;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Central entry point to the resources of a project: the project
 * configuration and the data derived from it, like the
 * {@link #getTocContainer TOC}.
 */
@Cached(type = Cached.CacheType.APPLI_MIDDLE, name = "Project configurations")
@SuppressWarnings("rawtypes")
public class Project
        implements ValuePair, ManagedResource, IInjectableServiceRegistry, Serializable {

    /**
     * serial version UID
     */
    private static final long serialVersionUID = 1267493592542592564L;

    private static final int ASYNC_DELAY_MILLIS = 250;
    private static final int MAX_FEATURES = Integer.MAX_VALUE;
    private static final int MAX_PARENT_DEPTH = 3;

    private static final Logger LOG = Logs.CONFIG;

    private ToolCatalog toolCatalog;

    private HashMap<LookupWrapper, LookupTableField> lookupFields;

    private ValueListCache valueListCache;

    private ValueListCache valueListCacheSecondary;

    private TocContainer tocContainer;

    private boolean started;

    private DynamicSelections dynamicSelections;

    private SymbolStyle partnerLogo;

    private SymbolStyle customerLogo;

    private final ProjectConfigFile configFile;

    private final ProjectTools projectTools;

    private final CopyrightProvider copyrightProvider;

    private final PrecisionSettings precisionSettings;

    private final ProjectOutputServices outputServices;

    private TerrainDescription terrainDescription;

    private TocTrees tocTrees;

    private BasemapModelTocs basemapModelTocs;

    private TrackviewRegistry trackviewRegistry;

    private List<MeetingPointSymbol> extraMeetingPoints;

    private List<MeetingPointSymbol> meetingPointSymbols;

    private final ProjectExtents projectExtents;

    private final UnitSettings unitSettings;

    private final MapServiceContext<LocalServiceType> mapServiceContext;

    /**
     * global lock for the lazy project lookup in
     * {@link #resolve(ApplicationHandle) resolve}
     */
    private static final Object LOCK = new Object();

    /**
     * The initialization order matters: the map service context must exist before the TOC, extents
     * and endpoints that use it, and the final fields are assigned in this one pass. Any
     * UncheckedException is recorded and rethrown, so a failed step leaves no project.
     */
    public Project(ProjectConfigFile projectConfigFile) {

        configFile = projectConfigFile;

        //register the TimedAction
        TimedAction ta = new TimedAction("Project "  + getIdentifier() + " initialization", Logs.UTIL);
        // Timed actions left from an earlier auto start or group init of the same identifier are
        // dropped first, so only this initialization is registered for it.
        TimedActionRegistry.unregister(TimedActionKind.PROJECT_AUTO_START_TASK_PROCESS, getIdentifier());
        TimedActionRegistry.unregister(TimedActionKind.GROUP_PROJECT_INIT, getIdentifier());
        TimedActionRegistry.register(TimedActionKind.PROJECT_INIT, getIdentifier(), ta);

        try {

            // Must run first: later steps, such as loading the primary spatial references and
            // building the TOC, read mapServiceContext.
            mapServiceContext = initMapServiceContext(ta);
            initGpServices(ta);
            initPrintingTools(ta);
            initHosts(ta);

            outputServices = new ProjectOutputServices(this, ta);

            projectTools = createProjectTools(ta);

            // Runs before initToc, because the TOC schedules tasks that resolve spatial references
            // with these projection names.
            initPrimarySpatialReferenceNames(ta);

            initToc(ta);

            projectExtents = new ProjectExtents(this, ta);
            unitSettings = new UnitSettings(this, ta);
            copyrightProvider = createCopyrightProvider(ta);
            precisionSettings = new PrecisionSettings(this, ta);

            initJdbcConnections(ta);
            initGeolocators(ta);
            initFullTextSearch(ta);
            initGeonisServices(ta);

            // Runs last, because registering endpoints reads the map services and the primary
            // spatial reference set up above.
            initLocalEndpoints(ta);

            ta.record("Project initialization completed!");

        } catch (UncheckedException ue) {
            // The failure is recorded and the same exception is rethrown; the finally block still
            // reports the timing log.
            ta.record("Initialization failed - " + ue.toString());
            throw ue;
        } finally {
            ta.reportTo(LOG);
        }
    }

    /**
     * Resolves a project for an application-associated handle. If not already
     * initialized the project is obtained from the {@link ProjectManager}.
     *
     * @param projectHandle the project handle
     * @return the associated project
     */
    public static Project resolve(ApplicationHandle<Project> projectHandle) {
        // Fast path without locking: once the handle carries a project, no lock is taken at all.
        Project p = projectHandle.getApplication();
        if (p == null) {
            // Double-checked lookup: the handle is read again under the global lock so that two
            // threads racing on an unresolved handle do not both ask the ProjectManager for the
            // project.
            synchronized (LOCK) {
                p = projectHandle.getApplication();
                if (p == null) {
                    p = ProjectManager.getInstance().getProject(projectHandle, false, true);
                }
            }
        }
        return p;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void stop() {

        // A project whose configuration is still pending is left as it is: neither the
        // configuration is stopped nor the handle unregistered.
        if (configFile.getResourceStatus() == Resource_Status.PENDING) {
            return;
        }
        configFile.stop();

        //remove project from resource map
        ManagedHandle projectHandle = new ProjectReference(getIdentifier());
        projectHandle.unregister();
    }

    /**
     * @return false while the project or its resources are being initialized or reloaded
     */
    public boolean isReloadable() {
        Resource_Status status = getResourceStatus();
        return status != Resource_Status.PENDING && status != Resource_Status.INITIALIZING;
    }

    public void reload() {
        ResourceReloader.reloadAll(this);
    }

    /**
     * Resolves the spatial references of the TOC's top-level map services on a maintenance task
     * 250 ms later, so that project start does not wait for the output service.
     */
    private static <T extends ServiceType> void scheduleCoordinateSystemInfo(final Project project, final TocContainer projectToc, final MapServiceContext<T> mapServiceContext) {

        final RunnableTask delayedCall = new RunnableTask("delayed call to coordinate system info") {

            @Override
            public TaskKind getGroup() {
                return MaintenanceTask.PROJECT_PARSING;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void doWork() {
                final List mapServices = projectToc.getSpatialReferences();

                final ProjectionResolver helper = mapServiceContext.getSpatialReferenceHelper();

                try {
                    helper.resolveSpatialReferences(mapServices);
                } catch (Exception e) {

                    // The EPSG codes are only gathered for the error message; they stay empty when
                    // the TOC has no children.
                    String epsgCodes = "";
                    if (CollectionUtils.isNotEmpty(mapServices)) {
                        List<Integer> codes = new ArrayList<>();
                        for (ISpatialReference mapService : (List<ISpatialReference>) mapServices) {
                            codes.add(mapService.getEPSGCode());
                        }
                        epsgCodes = codes.toString();
                    }

                    throw ThrowableUtil.create("project \"" + project.getIdentifier() + "\" failed to query the output service for the spatial references for the following EPSG codes: " + epsgCodes, e);
                }
            }

        };
        ThreadManager.getInstance().scheduleMillis((Task) delayedCall, ASYNC_DELAY_MILLIS);
    }

    /**
     * Collects the datum strings of all enabled config types that can carry one and resolves their
     * geotransformations on a delayed maintenance task.
     */
    private static <T extends ServiceType> void scheduleGeotransformationInfo(final Project project, final MapServiceContext<T> mapServiceContext) {

        final RunnableTask delayedCall = new RunnableTask("delayed call to geotransformation info") {

            @Override
            public TaskKind getGroup() {
                return MaintenanceTask.PROJECT_PARSING;
            }

            // Records under which config path a datum string is used. The path is built from the
            // node upward over at most MAX_PARENT_DEPTH (3) levels, outermost first, e.g.
            // "(root)->(parent)->(node)".
            private void recordPath(Map<String, Set<String>> targetMap, String datumString, LocalizedConfigParameter configNode) {
                if (!targetMap.containsKey(datumString)) {
                    targetMap.put(datumString, new HashSet<String>());
                }
                ConfigParameter node = configNode;

                StringBuilder path = new StringBuilder();
                StringBuilder sbTemp = new StringBuilder();
                for (int i = 0; i < MAX_PARENT_DEPTH; i++) {
                    sbTemp.setLength(0);
                    ConfigParameter parent = node.getParent();
                    sbTemp.append("(").append(node).append(")");
                    if (path.length() > 0) {
                        sbTemp.append("->");
                    }
                    // Each ancestor is prepended, so the finished path reads from the outermost
                    // parent down to the node.
                    path.insert(0, sbTemp.toString());
                    if (Objects.isVoid(parent)) {
                        break;
                    }
                    node = parent;
                }

                targetMap.get(datumString).add(path.toString());
            }

            // Reads the datum string by reflection, because the listed config classes share the
            // getter name but not a common type. A class without the getter only logs a warning
            // and is skipped.
            @SuppressWarnings("unchecked")
            private <S extends LocalizedConfigParameter> void collectDatumStrings(Set<String> geoTransMap,
                    Map<String, Set<String>> consumerMap, Class<S> configClass) {

                for (LocalizedConfigParameter node : project.getEnabledParameters(configClass)) {
                    try {
                        String datumString = (String) configClass.getMethod("getDatum_String").invoke(node);
                        if (!Objects.isVoid(datumString)) {
                            geoTransMap.add(datumString);
                            recordPath(consumerMap, datumString, node);
                        }
                    } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException
                            | InvocationTargetException ex) {
                        String msg = "Could not get the datumString from config node: \"" + node
                                + "\" by reflection, possibly the config can not have a datumString any more (xsd change?)";
                        ThrowableUtil.logWarning(Logs.CONFIG, msg, ex);
                    }
                }
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void doWork() {

                // A LinkedHashSet keeps each datum string once, in the order it was first found,
                // so each geotransformation is resolved once.
                final Set<String> geoTransMap = new LinkedHashSet<>();

                final Map<String, Set<String>> consumerMap = new HashMap<>();

                collectDatumStrings(geoTransMap, consumerMap, PROJECTION_Config.class);
                collectDatumStrings(geoTransMap, consumerMap, AGS_ONPREMISE_DYNAMIC_SERVICE_Config.class);
                collectDatumStrings(geoTransMap, consumerMap, AGS_ONPREMISE_PRINT_SERVICE_Config.class);
                collectDatumStrings(geoTransMap, consumerMap, AGS_ONPREMISE_EPAPER_SERVICE_Config.class);
                collectDatumStrings(geoTransMap, consumerMap, TOOL_GEOLOCATION_Config.class);
                collectDatumStrings(geoTransMap, consumerMap, GEOLOCATOR_Config.class);
                collectDatumStrings(geoTransMap, consumerMap, AGS_REST_NETWORKSERVICE_Config.class);

                ProjectionResolver helper = mapServiceContext.getSpatialReferenceHelper();

                List geoTransformationList = new ArrayList<>();

                for (String datumString : geoTransMap) {
                    geoTransformationList.add(ProjectionResolver.geotransformationFromString(datumString));
                }

                // Nothing is resolved when no enabled node configures a datum string.
                if (!geoTransformationList.isEmpty()) {
                    helper.resolveGeotransformations(geoTransformationList, project.getIdentifier(), consumerMap);
                }
            }

        };

        ThreadManager.getInstance().scheduleMillis((Task) delayedCall, ASYNC_DELAY_MILLIS);
    }

    /**
     * adds the mapServices to the MapServicesContext
     *
     * @param project    the project
     * @param projectToc the project's TOC
     */
    private static void scheduleExtendedMapserverInfo(final Project project, final TocContainer projectToc) {

        final RunnableTask delayedCall = new RunnableTask("delayed call to extended mapserver info") {

            @Override
            public TaskKind getGroup() {
                return MaintenanceTask.PROJECT_PARSING;
            }

            @Override
            protected void doWork() {
                MapServiceContext.fetchExtendedInfos(project, projectToc.getLegendItems());
            }

        };

        ThreadManager.getInstance().scheduleMillis((Task) delayedCall, 1);

    }

    /**
     * Collects the main projection names of all enabled projection lists; lists without a name are
     * skipped.
     */
    private void loadPrimarySpatialReferences() {

        List<Main_Projection_Name_Config> projectionNames = new ArrayList<>();

        for (PROJECTIONLIST_Config projectionNode : getEnabledParameters(PROJECTIONLIST_Config.class)) {
            CollectionUtils.addIgnoreNull(projectionNames, projectionNode.getMain_Projection_Name());
        }
        mapServiceContext.getSpatialReferenceHelper().setProjectionNames(projectionNames);
    }

    /**
     * Resolves the project of the configuration file a config parameter
     * belongs to.
     *
     * @param configParameter the config parameter
     * @return the project resolved from the given config parameter
     * @throws UncheckedException if no project can be resolved
     */
    public static Project fromParameter(ConfigParameter configParameter) {

        if (configParameter == null) {
            throw ThrowableUtil.create("Config parameter cannot be null! Project not successfully resolved!");
        }

        AConfigFile cf = configParameter.getConfigFile();

        if (cf == null) {
            throw ThrowableUtil.create(
                    "Configuration parameter " + configParameter + " is not associated with any project configuration file! Project not successfully resolved!");
        }

        //find the project from the application resources
        ProjectReference projectHandle = new ProjectReference(cf.getIdentifier());

        //get the project
        Project p = projectHandle.getApplication();

        if (p == null) {
            throw ThrowableUtil.create(
                    "Project referenced with " + projectHandle.getHandle() + " not found in the application's resource cache.");
        }
        return p;
    }

    /**
     * @return the context of mapservices
     */
    public MapServiceContext<? extends ServiceType> getMapServiceContext() {
        return mapServiceContext;
    }

    /**
     * Shortcut to the global dynamic selection element
     *
     * @return true if the dynamic selection is configured
     */
    public boolean isDynamicSelectionConfigured() {

        final DynamicSelections ds = getDynamicSelections();

        if (ClientFacade.isFlexFlash()) {
            boolean result = ds.getSelection(SelectionType.FLEX) != null;
            GuiClient.flexflash.traceMessage((result ? "" : "No ") + "dynamic selection configured on the layer");
            return result;
        }

        return ds.getSelection(SelectionType.TIBCO_SINGLE) != null
                || ds.getSelection(SelectionType.TIBCO_MULTI) != null;
    }

    public DynamicSelections getDynamicSelections() {
        // Created lazily and without synchronization; concurrent first calls may each build an
        // instance.
        if (dynamicSelections == null) {
            dynamicSelections = new DynamicSelections(getParameter(DYNAMICSELECTION_Config.class));
        }
        return dynamicSelections;
    }

    /**
     * Obtains the search value list cache of a search field.
     *
     * @param searchField the search field to obtain the cache for.
     * @param primary     determines whether the primary or the secondary
     *                    cache is returned.
     * @return the value list cache
     */
    public static Cache<Condition, ValueList> searchValueCache(SEARCHFIELD_Config searchField, boolean primary) {

        Project project = fromParameter(searchField);

        ValueListCache vlc;

        if (primary) {
            if (project.valueListCache == null) {
                project.valueListCache = new ValueListCache();
            }
            vlc = project.valueListCache;
        } else {
            if (project.valueListCacheSecondary == null) {
                project.valueListCacheSecondary = new ValueListCache();
            }
            vlc = project.valueListCacheSecondary;
        }
        return vlc.cacheFor(searchField);
    }

    /**
     * Returns the error of the project configuration file.
     */
    @Override
    public UncheckedException getError() {
        return configFile.getError();
    }

    @Override
    public UncheckedException getWarning() {
        return null;
    }

    /**
     * Obtains the output service for this particular
     * project.
     *
     * @return the output service of this project
     */
    public ProjectOutputServices getOutputServices() {
        return outputServices;
    }

    /**
     * initialize the GEONIS services
     *
     * @param timedAction the timed action
     */
    private void initGeonisServices(TimedAction timedAction) {

        timedAction.enter("GEONIS services, initializing...");
        try {

            // Unlike the other services, all GEONIS configurations are taken, including disabled
            // ones.
            for (REST_GEONIS_NETTRACE_SERVICE_Config careq_rest_geonis : getAllParameters(REST_GEONIS_NETTRACE_SERVICE_Config.class)) {
                ServiceDefinition def = RestNetTraceServiceFactory.create(careq_rest_geonis);

                Optional<NetTraceSource> pair = Optional.empty();

                // One failing GEONIS service is reported and skipped; the loop goes on with the
                // next one.
                try {
                    pair = NetTraceServiceLocator.findOrCreate(def);

                    if (!pair.isPresent()) {
                        throw ThrowableUtil.create("GEONIS service is not available or present");
                    }

                    pair.get().start();

                    timedAction.record("GEONIS service " + pair.get().toString());

                } catch (Exception ex) {
                    reportGeonisFailure(timedAction, careq_rest_geonis, pair, ex);
                }
            }

        } finally {
            timedAction.exit("GEONIS services, done!");
        }
    }

    /**
     * Reports the failure of a GEONIS service.
     *
     * @param timedAction     the timed action
     * @param geosearchConfig the service configuration element
     * @param pair            the GEONIS service, if found
     * @param cause           the cause of the failure
     */
    private static void reportGeonisFailure(TimedAction timedAction, Service geosearchConfig, Optional<NetTraceSource> pair, Throwable cause) {

        String name;
        // Without a located service the configuration element names it in the report.
        if (!pair.isPresent()) {
            name = geosearchConfig.toString();
        } else {
            name = String.valueOf(pair.get().getIdentifier());
        }

        ThrowableUtil.logWarning(Logs.CONFIG, "Failed to initialize the GEONIS service " + name, cause);
        timedAction.record("GEONIS service " + name + ", initialize failed");
    }

    /**
     * create the project tools (snapping)
     *
     * @param ta the timedAction
     * @return the project tools
     */
    private ProjectTools createProjectTools(TimedAction ta) {
        // The step is recorded even when creating the tools throws.
        try {
            return new ProjectTools(this);
        } finally {
            ta.record("Snapping (common, edit), done!");
        }
    }

    /**
     * init the jdbc connections
     *
     * @param timedAction the timed action
     */
    private void initJdbcConnections(TimedAction timedAction) {
        // JDBC failures do not stop project initialization; they are only recorded in the timed
        // action.
        try {
            ConnectionManager.configure(this.getEnabledParameters(DBCONNECT_Config.class));
            timedAction.record("JDBC connections");
        } catch (Exception e) {
            StringBuilder message = new StringBuilder("JDBC connections");
            if (e instanceof UncheckedException) {
                message.append(" (");
                UncheckedException current = (UncheckedException) e;
                // An UncheckedException can chain further exceptions via getNext; all of them are
                // joined with " ; " into one record.
                while (current != null) {
                    message.append(current.toString());
                    current = current.getNext();
                    if (current != null) {
                        message.append(" ; ");
                    }
                }
                message.append(")");
            }
            timedAction.record(message.toString());
        }
    }

    private void initToc(TimedAction timedAction) {
        timedAction.enter("Table of content, initializing...");
        try {
            getTocContainer(timedAction);
        } finally {
            timedAction.exit("Table of content, done!");
        }
    }

    private void initPrimarySpatialReferenceNames(TimedAction timedAction) {
        timedAction.enter("Primary spatial reference names, initializing...");
        try {
            loadPrimarySpatialReferences();
        } finally {
            timedAction.exit("Primary spatial reference names, done!");
        }
    }

    /**
     * Create the CopyrightProvider
     *
     * @param timedAction the timedAction
     * @return the copyright provider
     */
    private CopyrightProvider createCopyrightProvider(TimedAction timedAction) {
        timedAction.enter("North arrow, copyright, initializing...");
        try {
            return new CopyrightProvider(this);
        } finally {
            timedAction.exit("North arrow, copyright, done!");
        }
    }

    /**
     * Initializes the printing gp tasks.
     *
     * @param timedAction the timed action
     */
    private void initPrintingTools(TimedAction timedAction) {

        timedAction.enter("Printing Tools (GP service), initializing ...");

        try {
            // Each enabled print tool starts two GP tasks: the web map export and the layout
            // templates query.
            for (TOOL_ESRI_PRINT_Config printTool : getEnabledParameters(TOOL_ESRI_PRINT_Config.class)) {
                addPrintingTask(printTool, TaskType.EXPORT_WEB_MAP_TASK);
                addPrintingTask(printTool, TaskType.GET_LAYOUT_TEMPLATES_INFO_TASK);
            }
        } finally {
            timedAction.exit("Printing Tools (GP service), done!");
        }
    }

    /**
     * Logs information about the SOE-enabled hosts associated with this
     * project via the {@link ServerInfoLogger}.
     *
     * @param timedAction the timed action
     */
    private void initHosts(TimedAction timedAction) {

        timedAction.enter("Hosts (Acme SOE-enabled)...");

        try {
            new ServerInfoLogger(this, timedAction).logServersInfo();
        } finally {
            timedAction.exit("Hosts (Acme SOE-enabled), done!");
        }
    }

    /**
     * Adds a printing task.
     *
     * @param toolPrint the tool configuration
     * @param type      the type of the task to be added
     */
    private static void addPrintingTask(TOOL_ESRI_PRINT_Config toolPrint, TaskType type) {

        ServiceLayer serviceLayer = GpServiceFactory.fromPrintTool(toolPrint, type);
        ServiceDispatcher dispatcher = ServiceDispatcher.INSTANCE;

        GisService gps = dispatcher.resolveService(serviceLayer);

        gps.start();
    }

    private void initGpServices(TimedAction timedAction) {
        timedAction.enter("GP services, initializing ...");
        try {

            // An invalid or unavailable GP service is logged and skipped, so the other services
            // still start.
            for (AGS_REST_GPSERVICE_Config gpServiceConfig : getEnabledParameters(AGS_REST_GPSERVICE_Config.class)) {

                try {
                    ServiceLayer serviceLayer = GpServiceFactory.fromServiceConfig(gpServiceConfig);
                    ServiceDispatcher dispatcher = ServiceDispatcher.INSTANCE;

                    GisService gps = dispatcher.resolveService(serviceLayer);

                    gps.start();

                } catch (Exception e) {
                    String msg = "ignoring GpService because the service config '" + gpServiceConfig + "' is not valid or the service is not available";
                    ThrowableUtil.logWarning(Logs.CONFIG, msg, e);
                }
            }

        } finally {
            timedAction.exit("GP services, done!");
        }
    }

    /**
     * Resolves the primary (rest) mapservice of this project
     *
     * @param timedAction The timedAction to record the initialization
     * @return the map service context of the primary service
     */
    private MapServiceContext<LocalServiceType> initMapServiceContext(TimedAction timedAction) {

        timedAction.enter("Map services, initializing...");
        try {

            MAPCOLLECTION_Config mapCollection = getParameter(MAPCOLLECTION_Config.class);

            ServiceSource<?> primServiceSource = MapServiceLookup.fromConfig(mapCollection);

            // Only a REST map service may be primary; any other type fails project initialization.
            if (!(primServiceSource instanceof AbstractRestLayer)) {
                throw ThrowableUtil.create("the primary mapservice must be a REST mapservice, please check your configuration", null);
            }

            return MapServiceContext.create(this, (AbstractRestLayer) primServiceSource, timedAction);

        } finally {

            timedAction.exit("Map services, done!");
        }
    }

    /**
     * initialize the geolocators
     *
     * @param timedAction the timed action
     */
    private void initGeolocators(TimedAction timedAction) {

        GEOLOCATOR_Config[] geoLocators = getEnabledParameters(GEOLOCATOR_Config.class);

        // Projects without enabled geolocators skip the step and record nothing.
        if (Objects.isVoid(geoLocators)) {
            return;
        }

        for (GEOLOCATOR_Config geoLocatorService : geoLocators) {

            QUERY_Config query = geoLocatorService.getQUERY();

            configureFtsQuery(query);

            // Without a configured limit a geolocator search returns at most one feature.
            if (!query.isSetMaxfeaturesreturned()) {
                query.setMaxfeaturesreturned(BigInteger.ONE);
                timedAction.record("Geolocator: restrict the search to one result");
            }

            // When no stored queries are configured, a single-field address search query is
            // generated.
            if (query.getSTOREDQUERIES() == null) {

                STOREDQUERY_Config storedQuery = createSearchStoredQuery(query, GeolocatorField.address, "GEOLOCATOR.SEARCH_FIELD_NAME");
                INPUT_LIST_ADVANCED_GEOLOCATOR_Config advancedGeolocator = geoLocatorService.getGEOLOCATOR_SERVICE().getINPUT_LIST_ADVANCED_GEOLOCATOR();

                if (advancedGeolocator != null) {
                    Input_List_Advanced inputListAdvanced = new Input_List_Advanced();
                    inputListAdvanced.setStart_Min_Length(advancedGeolocator.getStart_Min_Length());
                    inputListAdvanced.setStart_Search_Timeout(advancedGeolocator.getStart_Search_Timeout());
                    inputListAdvanced.setInput_List_Advanced_Tooltip(advancedGeolocator.getInput_List_Advanced_Tooltip());

                    // The generated stored query holds exactly one condition, a Syn_Equals, so
                    // index 0 is that condition.
                    Syn_Equals synEquals = (Syn_Equals) storedQuery.getConditions().get(0);
                    synEquals.setINPUT_LIST_ADVANCED(inputListAdvanced);
                }

                List commons = geoLocatorService.getReferers(DEFAULTS_COMMON_Config.class);
                // If the common defaults point to this geolocator as their stored query, they are
                // redirected to the generated stored query.
                if (!Objects.isVoid(commons) && ((DEFAULTS_COMMON_Config) commons.get(0)).getRef_Storedquery() == geoLocatorService) {
                    ((DEFAULTS_COMMON_Config) commons.get(0)).setRef_Storedquery(storedQuery);
                }

                if (query.getRef_Searchcategory() != null) {
                    storedQuery.setRef_Searchcategory(query.getRef_Searchcategory());
                }

                Storedquery_Name_Config storedName = storedQuery.createNotConfiguredChild(Storedquery_Name_Config.class);
                storedQuery.setStoredquery_Name(storedName);
                // The name of the stored query is copied from the query name for each enabled
                // resource, keeping its locale.
                for (RESOURCE_Config storedquery : query.getQuery_Name().getRESOURCES()) {
                    if (storedquery.isDisabled()) {
                        continue; //(do not add disabled RESOURCES)
                    }
                    RESOURCE_Config resource = storedName.createNotConfiguredChild(RESOURCE_Config.class);
                    LOCALE_Config ref_locale = (LOCALE_Config) storedquery.getRef_Locale();
                    resource.setValue(storedquery.getValue());
                    resource.setRef_Locale(ref_locale);
                    storedName.getRESOURCES().add(resource);
                }
            }
        }

        timedAction.record("Geolocator searches");
    }

    /**
     * initialize the full text search
     *
     * @param timedAction the timed action
     */
    private void initFullTextSearch(TimedAction timedAction) {

        try {
            FULLTEXT_SEARCH_Config ftsConfig = getParameter(FULLTEXT_SEARCH_Config.class);
            // Without a full text search configuration nothing is generated; the finally block
            // still records the step.
            if (Objects.isVoid(ftsConfig)) {
                return;
            }

            QUERY_Config query = ftsConfig.createNotConfiguredChild(QUERY_Config.class);
            configureFtsQuery(query);
            query.setMaxfeaturesreturned(getFtsMaxFeatures());

            STOREDQUERY_Config storedQuery = createSearchStoredQuery(query, FtsColumn.SEARCHTEXT, "LUCYSEARCH.SEARCH_FIELD_NAME");
            // Fixed id of the generated full text stored query; configureFtsQuery sets the
            // matching fixed query id.
            storedQuery.setId_Storedquery("-9000000002");

        } finally {
            timedAction.record("Full text search, done!");
        }
    }

    /**
     * Prepares a generated search query: disables the query builder and the
     * full text search and sets a fixed query id.
     *
     * @param searchInput the search input element
     */
    private static void configureFtsQuery(QUERY_Config searchInput) {

        searchInput.setQuerybuilder(Boolean.FALSE);
        searchInput.setEnable_Fts(Boolean.FALSE);

        searchInput.setId_Query("-9000000001 (fulltextsearch)");
    }

    /**
     * Creates a stored query with a single search field for a query.
     *
     * @param searchInput  the query to add the stored query to
     * @param dataColumn   the particular search column
     * @param labelMessage the message key of the field's label
     * @return the created stored query
     */
    private STOREDQUERY_Config createSearchStoredQuery(QUERY_Config searchInput, DataColumn dataColumn, String labelMessage) {

        SEARCHFIELDS_Config sfs = searchInput.createNotConfiguredChild(SEARCHFIELDS_Config.class);

        searchInput.setSEARCHFIELDS(sfs);
        SEARCHFIELD_Config sf = sfs.createNotConfiguredChild(SEARCHFIELD_Config.class);
        sfs.getSEARCHFIELDS().add(sf);
        sf.setSelfield(dataColumn.getName());
        Selfieldalias_Config sfa = sf.createNotConfiguredChild(Selfieldalias_Config.class);
        sf.setSelfieldalias(sfa);

        Messages msgs = Messages.getInstance();
        for (LOCALE_Config l : getLocales()) {
            RESOURCE_Config r = sfa.createNotConfiguredChild(RESOURCE_Config.class);
            r.setValue(msgs.getMessage(l.getId_Locale(), labelMessage, true));
            r.setRef_Locale(l);
            sfa.getRESOURCES().add(r);
        }

        STOREDQUERIES_Config sqs = searchInput.createNotConfiguredChild(STOREDQUERIES_Config.class);
        searchInput.setSTOREDQUERIES(sqs);
        STOREDQUERY_Config sq = sqs.createNotConfiguredChild(STOREDQUERY_Config.class);
        sqs.getSTOREDQUERIES().add(sq);
        Syn_Equals se = sq.createNotConfiguredChild(Syn_Equals.class);
        sq.getConditions().add(se);
        se.setRef_Searchfield(sf);
        se.setValmustbe(Boolean.TRUE);

        return sq;
    }

    /**
     * @return true if this project has been marked as started by
     * {@link #markStarted()}
     */
    public boolean isStarted() {
        return started;
    }

    /**
     * marks this project as {@link #isStarted() started}
     */
    public void markStarted() {
        started = true;
    }

    /**
     * Checks whether the project can be started by loading the primary map
     * service configuration.
     */
    public void checkCanBeStarted() {

        // Loads the primary map service config and marks it available; any failure is logged,
        // recorded and rethrown as an UncheckedException.
        TimedAction ta = new TimedAction("Check if the project " + getIdentifier() + " can be started", Logs.UTIL);

        try {
            ManagedService mapServiceConfig = getMapServiceContext().getPrimaryServiceConfig();
            mapServiceConfig.load();
            mapServiceConfig.markAvailable();
            ta.record("completed");
        } catch (Exception e) {
            UncheckedException ue = ThrowableUtil.create("The project " + getIdentifier() + " can not be started", e);

            ue.log();

            ta.record("failed - " + ue.toString());

            throw ue;
        } finally {
            ta.reportTo(Logs.CONFIG);
            // Reports and closes the timed action on success and on failure.
            ta.close();
        }
    }

    @Override
    public void start() {
        this.configFile.start();
    }

    public void load() {
        this.configFile.load();
    }

    @Override
    public boolean getInitError() {
        return this.configFile.getInitError();
    }

    @Override
    public Resource_Status getResourceStatus() {
        return configFile.getResourceStatus();
    }

    /**
     * Sets the status of this configFile.
     *
     * @param status the new status.
     */
    public synchronized void setStatus(Resource_Status status) {
        this.configFile.setStatus(status);
    }

    public boolean isLoaded() {
        return this.configFile.isLoaded();
    }

    @Override
    public String getIdentifier() {
        return this.configFile.getIdentifier();
    }

    public RESOURCE_BUNDLE getProjectName() {
        return getProjectConfig().getProjectname();
    }

    public RESOURCE_BUNDLE getMetadataBaseurl() {
        return getProjectConfig().getMetadata_Baseurl();
    }

    public RESOURCE_BUNDLE getMetadataShortinfo() {
        return getProjectConfig().getMetadata_Shortinfo();
    }

    public PROJECT_Config getProjectConfig() {
        return getParameter(PROJECT_Config.class);
    }

    /**
     * Obtains the name of a project configuration file.
     *
     * @param config   the project configuration file to obtain the name for
     * @param language the language
     *
     * @return the name, or null if the language is not supported
     */
    public static String getProjectName(ProjectConfigFile config, Language language) {

        try {
            // Any failure of the translation is taken as an unsupported language and yields null.
            return TextUtil2.translate(getProjectConfigOf(config).getProjectname(), language);
        } catch (Exception e) {
            ThrowableUtil.logDebug(LOG, "Language " + language.toString() + " not supported in the configuration " + config.getIdentifier(), e);
            return null;
        }
    }

    /**
     * Creates the {@link SessionAuthorization auto login information} for a
     * configuration.
     *
     * @param config the configuration to create an authorization for
     * @return obtained authorization to automatically log in to the project
     * identified by the given configuration or null if no user name is set
     */
    public static SessionAuthorization createSessionAuthorization(ProjectConfigFile config) {

        String username = getProjectConfigOf(config).getUsername();
        // Without a configured user name there is no automatic login.
        if (Objects.isVoid(username)) {
            return null;
        }

        Password password = new Password(getProjectConfigOf(config).getPwd());
        return AuthorizationFactory.createWithLogin(username, password);
    }

    /**
     * Obtains the Project_Config of a project configuration file.
     *
     * @param config the configuration file to get the config for.
     *
     * @return the Project_Config of the project configuration file.
     */
    private static PROJECT_Config getProjectConfigOf(ProjectConfigFile config) {
        return ((SYNXML_Config) (config.getRootParameter())).getCOMMON().getPROJECT();
    }

    public Product_Level_List getProductLevels() {
        ProductLicense wo = ProductLicense.WO;
        return LicenseFile.getInstance().getProductLevel(wo);
    }

    /**
     * The tool catalog of this project, lazy instantiated.
     *
     * @return the tool catalog of this project
     */
    public ToolCatalog getToolCatalog() {
        // Stays null while no tools are configured, so the lookup is repeated on each call until
        // then.
        if (toolCatalog == null) {
            if (getParameter(TOOLS_Config.class) != null) {
                toolCatalog = ToolCatalog.create(getParameter(TOOLS_Config.class));
                LOG.debug("Configured tools: \n" + toolCatalog);
            }
        }
        return toolCatalog;
    }

    /**
     * @param tool the {@link TOOL constant} in question
     * @return external call id of the tool
     */
    public String getToolExtCallId(TOOL tool) {
        // Only the first matching entry is used; without a custom tool entry the tool constant's
        // name is the id.
        ToolCatalog catalog = getToolCatalog();
        Collection<ToolEntry> toolEntries = catalog == null ? null : catalog.findEntries(tool, true);
        if (CollectionUtils.isNotEmpty(toolEntries)) {
            Tool_Base tc = toolEntries.iterator().next().getConfig();
            if (tc instanceof Tool_Web_Integration_Customtool_) {
                return ((Tool_Web_Integration_Customtool_) tc).getExtcallid();
            }
        }
        return tool.toString();
    }

    @SuppressWarnings({"unchecked"})
    public Gui_View_List getProjectType() {
        return ((SYNXML_Config) configFile.getRootParameter()).getProjecttype();
    }

    public String getVersion() {
        return getSynXml().getVersion();
    }

    private SYNXML_Config getSynXml() {
        return ((SYNXML_Config) configFile.getRootParameter());
    }

    /**
     * Obtains an already initialized parameter instance of a configuration
     * associated with this project view on a configuration file.
     *
     * @param <T>         the configuration parameter type
     * @param clazz       the configuration parameter's type
     * @param identifier  ID of the instance to get
     * @return the initialized instance identified by {@code identifier} of
     *         {@code clazz}
     */
    public <T extends ConfigParameter> T getParameterByIdentifier(Class<T> clazz, Object identifier) {
        return this.configFile.getParameterByIdentifier(clazz, identifier);
    }

    public final String getId() {
        return getIdentifier();
    }

    /** The identifier of the project; same as {@link #getIdentifier()}. */
    public final String getProjectId() {
        return getIdentifier();
    }

    /** The name of the project, i.e. its identifier (e.g. for file names and messages). */
    public final String getName() {
        return getIdentifier();
    }

    /**
     * @return the layer-id-mappings defined in the layerid-list config
     */
    public List<LAYERID_MAPPING_Config> getLayerIdMappings() {

        List<LAYERID_MAPPING_Config> mappings = new ArrayList<>();

        LAYERID_LIST_Config lil = getParameter(LAYERID_LIST_Config.class);
        if (lil != null) {
            mappings.addAll(lil.getLAYERID_MAPPINGS());
        }
        return mappings;
    }

    /**
     * @return the configured locales
     */
    public List<LOCALE_Config> getLocales() {
        // Expects a single enabled locales configuration; getParameter returns null otherwise.
        return getParameter(LOCALES_Config.class).getLOCALES();
    }

    /**
     * The tag of the project language, the first configured locale, of the configuration file a
     * config parameter belongs to.
     *
     * @param configParameter the config parameter
     * @return the language tag, null if the parameter belongs to no file or the file has no locale
     */
    public static String getLanguageTag(ConfigParameter configParameter) {
        AConfigFile cf = configParameter == null ? null : configParameter.getConfigFile();
        LOCALES_Config[] locales = cf == null ? null : cf.getEnabledParameters(LOCALES_Config.class);
        if (locales == null || locales.length != 1 || locales[0].getLOCALES().isEmpty()) {
            return null;
        }
        Language language = locales[0].getLOCALES().get(0).getId_Locale();
        return language == null ? null : language.getTag();
    }

    public List<Language> getLocaleIds() {
        List<Language> ids = new ArrayList<>();
        for (LOCALE_Config lc : getLocales()) {
            ids.add(lc.getId_Locale());
        }
        return ids;
    }

    public void addLocalizedResources(List<RESOURCE_Config> appList, String value) {
        for (LOCALE_Config locale : getLocales()) {
            RESOURCE_Config translation = new RESOURCE_Config();
            translation.setRef_Locale(locale);
            translation.setValue(value);
            appList.add(translation);
        }
    }

    /**
     * @return generic search config from config
     */
    public Input_List_Advanced getGenericSearchConfig() {
        return getParameter(COMMON_Config.class).getGENERIC_SEARCH_CONFIG();
    }

    /**
     * @return the list of layer configurations whose service layer can be
     * resolved.
     */
    public List<LAYER_Config> getLayerConfigs() {
        return filterLayerConfigs();
    }

    /**
     * Filters the enabled layer configurations whose service layer can be
     * resolved and warns about dynamic selections that can not be displayed.
     *
     * @return all enabled layer configurations that have a resolvable service
     * layer
     */
    private List<LAYER_Config> filterLayerConfigs() {

        List<LAYER_Config> layerConfigs = new ArrayList<>();
        List<String> dynamicSelectionNames = new ArrayList<>();

        for (LAYER_Config layerConfig : getEnabledParameters(LAYER_Config.class)) {
            try {
                LayerMapping mapping = LayerMappingFactory.createMapping(layerConfig);
                Layer2 resolveLayer = FeatureLayerResolver.resolveLayer(mapping);
                if (resolveLayer == null) {
                    continue;
                }

                // Layers that ask for a dynamic selection while no TIBCO selection exists are
                // collected for one warning.
                if (layerConfig.isUse_Dynamicselection() && getDynamicSelections().getSelection(SelectionType.TIBCO_SINGLE) == null
                        && getDynamicSelections().getSelection(SelectionType.TIBCO_MULTI) == null) {
                    dynamicSelectionNames.add(resolveLayer.getConfigID());
                }

                layerConfigs.add(layerConfig);

            } catch (Exception e) {
                String msg = "excluding a configured layer from the layer_config list of the project";
                ThrowableUtil.create(msg, e).log();
            }
        }

        if (CollectionUtils.isNotEmpty(dynamicSelectionNames)) {

            LAYERCONFIG_Config layerConfigConfig = getParameter(LAYERCONFIG_Config.class);
            // The warning is added only once per layer configuration element.
            if (!layerConfigConfig.hasWarning(LOG_ERROR_CODE.NO_DYNAMIC_SELECTION)) {

                String msg = "HTML dynamic selection is configured but can not be displayed for the layers: " + dynamicSelectionNames.toString();

                layerConfigConfig.addWarning(msg, null, LOG_ERROR_CODE.NO_DYNAMIC_SELECTION);
            }

        }

        return layerConfigs;
    }

    /**
     * @return the list of enabled edit layer configurations whose service
     * layer can be resolved.
     */
    public List<EDITLAYER_Config> getEditLayers() {

        EDITLAYERS_Config config = getParameter(EDITLAYERS_Config.class);
        List<EDITLAYER_Config> editLayers = new ArrayList<>();

        if (config != null && config.getEDITLAYERS() != null) {
            //check if the each edit layer configuration has valid service layer configured
            for (EDITLAYER_Config layer : config.getEDITLAYERS()) {

                try {
                    LayerMapping mapping = LayerMappingFactory.createMapping(layer);

                    // Disabled edit layers and disabled mappings are skipped before the layer is
                    // resolved.
                    if (!layer.isDisabled() && !mapping.isDisabled() && FeatureLayerResolver.resolveLayer(mapping) != null) {
                        editLayers.add(layer);
                    }

                } catch (Exception e) {
                    String msg = "excluding a configured edit layer from the layer_config list of the project";
                    ThrowableUtil.logWarning(LOG, msg, e);
                }
            }
        }
        return editLayers;
    }

    /**
     * @return the edit layer configuration within Tool UploadGeotaggedImages
     */
    public List<EDITLAYER_Config> getGeotaggedImageEditLayers() {
        List<EDITLAYER_Config> editLayers = new ArrayList<>();
        TOOL_UPLOAD_GEOTAGGED_IMAGES_Config tool = getParameter(TOOL_UPLOAD_GEOTAGGED_IMAGES_Config.class);
        if (tool != null && tool.getEDITLAYER() != null) {
            EDITLAYER_Config layer = tool.getEDITLAYER();

            try {
                LayerMapping mapping = LayerMappingFactory.createMapping(layer);

                if (!layer.isDisabled() && !mapping.isDisabled() && FeatureLayerResolver.resolveLayer(mapping) != null) {
                    editLayers.add(layer);
                }

            } catch (Exception e) {
                String msg = "excluding a configured edit layer (specifically intended for uploading geotagged images) from the layer_config list of the project";
                ThrowableUtil.logWarning(LOG, msg, e);
            }
        }
        return editLayers;
    }

    /**
     * @param id the identifier to filter for
     * @return the layer configuration that has the given id in the layerconfig,
     * if configured
     */
    public LAYER_Config findLayerConfig(TextIdentifier id) {

        for (LAYER_Config layer : getLayerConfigs()) {
            if (matchesLayerIdentifier(id, layer)) {
                return layer;
            }
        }
        return null;
    }

    /**
     * Find the ROUTING_PROFILE configuration by id.
     *
     * @param id the RoutingProfile Id to be filtered.
     *
     * @return the ROUTING_PROFILE_Config, or null if no id is given.
     */
    public ROUTING_PROFILE_Config findRoutingProfile(String id) {

        NETWORK_ANALYSIS_ROUTE_Config analysisConfig = getParameter(NETWORK_ANALYSIS_ROUTE_Config.class);

        if (analysisConfig == null) {
            throw ThrowableUtil.create("No 'Network Analysis: Find best route' found. Routing is therefore not possible.", null);
        }

        // A blank id or the literal text "null" means no routing profile is requested.
        if (Objects.isVoid(id) || "null".equalsIgnoreCase(id)) {
            return null;
        }

        ROUTING_PROFILE_Config profile = null;
        // Profiles are matched case-insensitively; when several match, the last one wins.
        for (ROUTING_PROFILE_Config config : analysisConfig.getROUTING_PROFILES().getROUTING_PROFILES()) {

            // Only an enabled, configured and used geolocation tool with an enabled and used
            // neighbours entry is returned.
            if (config.isDisabled() || !config.getRouting_Profile_Id().equalsIgnoreCase(id)) {
                continue;
            }
            profile = config;

            if (profile.isDisabled()) {
                throw ThrowableUtil.create("The configured routing profile with the id '" + id + "' has been disabled and cannot be used. Aborting... ", null);
            }
        }

        if (profile == null) {
            throw ThrowableUtil.create("There is no routing profile configured with the id '" + id + "'. Aborting... ", null);
        }

        return profile;
    }

    public NEIGHBOURS_GEO_Config getNeighboursGeo() {

        TOOL_GEOLOCATION_Config toolConfig = getParameter(TOOL_GEOLOCATION_Config.class);

        if (toolConfig == null || !toolConfig.isConfigured() || toolConfig.isDisabled() || !toolConfig.isUse()) {
            return null;
        }

        NEIGHBOURS_GEO_Config neighbourConfig = toolConfig.getNEIGHBOURS_GEO();
        if (neighbourConfig == null || !neighbourConfig.isConfigured() || neighbourConfig.isDisabled() || !neighbourConfig.isUse()) {
            return null;
        }

        return neighbourConfig;

    }

    /**
     * Convenience function to match the identifier to the configured rest layer
     * identifier of the layer.
     *
     * @param id    the identifier
     * @param layer the layer
     * @return true if the provided identification matches the rest layer
     * identifier of this layer, false otherwise
     */
    protected static boolean matchesLayerIdentifier(TextIdentifier id, LAYER_Config layer) {
        LayerMapping mapping = LayerMappingFactory.createMapping(layer);
        return mapping.getRestLayer().equals(id);
    }

    /**
     * @param id Layer id to be filtered
     * @return the edit layer configuration that has the given id in the
     * editlayer_config, if configured
     */
    public EDITLAYER_Config findEditLayer(TextIdentifier id) {

        if (id == null) {
            throw new IllegalArgumentException("layer identifier argument cannot be null!");
        }

        for (EDITLAYER_Config e : getEditLayers()) {

            // A feature layer id mapping is checked first; otherwise the layer id mapping must
            // match.
            FEATURE_LAYERID_MAPPING_Config featureLayerIdMapping = (FEATURE_LAYERID_MAPPING_Config) e.getRef_Feature_Layerid_Mapping();

            if (featureLayerIdMapping != null && id.equals(featureLayerIdMapping.getId_Feature_Layerid_Mapping())) {
                return e;
            }

            if (id.equals(((LAYERID_MAPPING_Config) e.getRef_Layerid_Mapping()).getId_Layerid_Mapping())) {
                return e;
            }
        }

        return null;
    }

    /**
     * @param layerConfig the layer from the layerConfig list
     *
     * @return the nearest display scale to the defined scale of the layer, or
     * to the project's scale if not defined
     */
    public double getLayerScale(LAYER_Config layerConfig) {
        double layerScale;
        if (layerConfig != null && layerConfig.getLayer_Scale() != null) {
            // The scale is cut to an int before the nearest display scale is looked up, e.g.
            // 2500.7 becomes 2500.
            layerScale = layerConfig.getLayer_Scale().intValue();
        } else {
            layerScale = getParameter(DISPLAY_Config.class).getScale().intValue();
        }

        return DisplayManager.getInstance().getNearestScale(layerScale, true);
    }

    /**
     * @return the database tables whose connection is enabled
     */
    public List<TABLE_Config> getTables() {

        List<TABLE_Config> layerIds = new ArrayList<>();

        TABLES_Config tables = getParameter(TABLES_Config.class);
        if (tables != null) {
            for (TABLE_Config table : tables.getTABLES()) {
                // A table is listed only when its database connection is enabled.
                if (!((DBCONNECT_Config) table.getRef_Dbconnect()).isDisabled()) {
                    layerIds.add(table);
                }
            }
        }
        return layerIds;
    }

    /**
     * @return the enabled geolocators, in configuration order
     */
    public List<GEOLOCATOR_Config> getLocatorConfigs() {
        return Arrays.asList(getEnabledParameters(GEOLOCATOR_Config.class));
    }

    /**
     * Obtain all configured search field collections.
     *
     * @return the configured search fields
     */
    public List<LocalizedConfigParameter> getSearchConfigs() {
        List<LocalizedConfigParameter> searchConfigParameters = new ArrayList<>();
        searchConfigParameters.addAll(getFeatureTypes());
        searchConfigParameters.addAll(Arrays.asList(getEnabledParameters(GEOLOCATOR_Config.class)));
        return searchConfigParameters;
    }

    /**
     * Obtain all configured feature type searches.
     *
     * @return the configured feature types
     */
    public List<FEATURE_TYPE_Config> getFeatureTypes() {

        List<FEATURE_TYPE_Config> layerIds = new ArrayList<>();

        FEATURE_TYPES_Config featureTypesNode = getParameter(FEATURE_TYPES_Config.class);
        if (featureTypesNode != null) {
            for (FEATURE_TYPE_Config featureType : featureTypesNode.getFEATURE_TYPES()) {
                if (!featureType.isDisabled()) {
                    layerIds.add(featureType);
                }

            }
        }
        return layerIds;
    }

    /**
     * @return true if stored queries can be stored
     */
    public boolean canStoreQueries() {
        return (getParameter(DEFAULTS_COMMON_Config.class)).isCan_Store_Queries();
    }

    /**
     * @return the project's initial extent, or the map server's initial extent
     * if none is configured
     */
    public EnvelopeSyn getInitialExtent() {
        Optional extentOptional = projectExtents.getInitialExtent();
        // The primary service bounds are only read when no project extent is configured.
        return (EnvelopeSyn) (extentOptional.isPresent() ? extentOptional.get() : getMapServiceContext().getPrimaryServiceConfig().getBounds().get());
    }

    /**
     * @return true if the project configures an initial extent
     */
    public boolean hasInitialExtent() {
        return projectExtents.getInitialExtent().isPresent();
    }

    /**
     * @return the project's full extent, or the map server's full extent if none
     * is configured
     */
    public EnvelopeSyn getFullExtent() {
        Optional extentOptional = projectExtents.getFullExtent();
        return (EnvelopeSyn) (extentOptional.isPresent() ? extentOptional.get() : getMapServiceContext().getPrimaryServiceConfig().getFullExtent().get());
    }

    /**
     * @return true if the project configures a full extent
     */
    public boolean hasFullExtent() {
        return projectExtents.getFullExtent().isPresent();
    }

    /**
     * Obtains the project's display mode for metadata and other information to
     * be shown on a web page.
     *
     * <p>
     * Only {@link ElementType2#WMS_LEGEND WMS legend},
     * {@link ElementType2#MAPVIEW map view},
     * {@link ElementType2#LAYERGROUP layer group},
     * {@link ElementType2#LAYER layer} and
     * {@link ElementType2#PROJECT project} are supported. {@code null} will be
     * returned for any other type.
     *
     * @param elementType the element type to return the project display mode
     * for
     *
     * @return the {@link Display_Mode_Base display mode} for a given
     * configuration
     */
    public Display_Mode_Base getDisplayMode(ElementType2 elementType) {

        METADATA_DISPLAY metadataDisplay = getParameter(PROJECTCONFIG_Config.class).getMETADATA_DISPLAY();

        // For each supported type an iframe display mode wins over the popup mode.
        switch (elementType) {
            case LAYER:
                if (metadataDisplay.getDISPLAY_MODE_IFRAME_LAYER() != null) {
                    return metadataDisplay.getDISPLAY_MODE_IFRAME_LAYER();
                }
                return metadataDisplay.getDISPLAY_MODE_POPUP_LAYER();
            case LAYERGROUP:
                if (metadataDisplay.getDISPLAY_MODE_IFRAME_LAYERGROUP() != null) {
                    return metadataDisplay.getDISPLAY_MODE_IFRAME_LAYERGROUP();
                }
                return metadataDisplay.getDISPLAY_MODE_POPUP_LAYERGROUP();
            case MAPVIEW:
                if (metadataDisplay.getDISPLAY_MODE_IFRAME_MAPVIEW() != null) {
                    return metadataDisplay.getDISPLAY_MODE_IFRAME_MAPVIEW();
                }
                return metadataDisplay.getDISPLAY_MODE_POPUP_MAPVIEW();
            case PROJECT:
                if (metadataDisplay.getDISPLAY_MODE_IFRAME_PROJECT() != null) {
                    return metadataDisplay.getDISPLAY_MODE_IFRAME_PROJECT();
                }
                return metadataDisplay.getDISPLAY_MODE_POPUP_PROJECT();
            case WMS_LEGEND:
                if (metadataDisplay.getDISPLAY_MODE_IFRAME_WMS_LEGEND() != null) {
                    return metadataDisplay.getDISPLAY_MODE_IFRAME_WMS_LEGEND();
                }
                return metadataDisplay.getDISPLAY_MODE_POPUP_WMS_LEGEND();
            default:
                return null;
        }
    }

    public SCALEBAR_Config getScalebar() {
        return getParameter(SCALEBAR_Config.class);
    }

    /**
     * Obtain the configured north arrow
     *
     * @return the configured north arrow or null
     */
    public NorthArrowConfig getNorthArrowConfig() {

        return copyrightProvider.getNorthArrow();
    }

    public CopyrightText getCopyrightText(Language language) {
        return copyrightProvider.findCopyright(this, language);
    }

    public NorthArrowCopyrightProvider getNorthArrowCopyright(Language language) {
        return copyrightProvider.getEntryOrDefault(this, language);
    }

    public TocContainer getTocContainer(TimedAction timedAction) {
        // Built once; building also schedules the delayed coordinate system, map server and
        // geotransformation tasks.
        if (tocContainer == null) {
            MapServiceContext<? extends ServiceType> msContext = getMapServiceContext();

            List<ServiceSource<?>> mapservices = getMapServices();

            LAYERCONFIG_Config layerConfig = getParameter(LAYERCONFIG_Config.class);
            TOC_CONFIG_Config tocConfig = null;
            if (layerConfig != null) {
                tocConfig = layerConfig.getTOC_CONFIG();
            }
            REPMODELS_Config repModels = getParameter(REPMODELS_Config.class);
            BASEMAP_MODELS_Config basemapModels = getParameter(BASEMAP_MODELS_Config.class);

            tocContainer = ProjectToc.create(mapservices, msContext.getPrimaryService(), tocConfig, repModels, basemapModels, timedAction);

            scheduleCoordinateSystemInfo(this, tocContainer, msContext);
            scheduleExtendedMapserverInfo(this, tocContainer);
            scheduleGeotransformationInfo(this, msContext);

            if (Logs.CONFIG.isDebugEnabled()) {
                Logs.CONFIG.debug(String.format("TOC TREE :: PROJECT :: %s", FileUtil.LINE_SEPARATOR + tocContainer.toTreeString()));
            }
        }
        return tocContainer;
    }

    /**
     * Obtain the lookup table field of a lookup wrapper, created once per
     * project.
     *
     * @param lookupCore the lookup wrapper
     *
     * @return the lookup table field
     */
    public static LookupTableField getLookupTableField(final LookupWrapper lookupCore) {

        // One field per lookup wrapper and project; a stored null is kept and returned as it is.
        Project project = fromParameter(lookupCore.getConfigParameter());

        if (project.lookupFields == null) {
            project.lookupFields = new HashMap<>();
        }

        LookupTableField lookupField = project.lookupFields.get(lookupCore);

        if (lookupField == null && !project.lookupFields.containsKey(lookupCore)) {

            lookupField = new LookupTableField(lookupCore);
            project.lookupFields.put(lookupCore, lookupField);
        }

        return lookupField;
    }

    /**
     * Return true if we are in compact search report mode.
     *
     * @return true if we are in compact search mode
     */
    public boolean isCompactSearch() {
        return getParameter(DEFAULTS_COMMON_Config.class).isCompactsearch();
    }

    /**
     * Obtain the maximum feature count.
     *
     * @return the maximum feature count
     */
    public int getMaxFeatures() {

        // The configured count is taken as an int; MAX_FEATURES is Integer.MAX_VALUE.
        int featureCount = getParameter(DEFAULTS_COMMON_Config.class).getMaxfeaturesreturned().intValue();

        if (featureCount > MAX_FEATURES) {
            String msg = String.format(
                    "Configured maximum feature count %s exceeds manageable threshold of %s :: used maximum feature count is set to: %s",
                    featureCount, MAX_FEATURES, MAX_FEATURES);
            ThrowableUtil.logDebug(Logs.CONFIG, msg, null);
            return MAX_FEATURES;
        }
        return featureCount;
    }

    /**
     * Obtain the maximum allowed feature limit.
     *
     * @return the maximum allowed feature limit
     */
    public static int getMaxFeatureLimit() {
        return MAX_FEATURES;
    }

    public BigInteger getFtsMaxFeatures() {
        return FtsSettings.getMaxFeaturesReturned(this);
    }

    public PrecisionSettings getPrecisionSettings() {
        return precisionSettings;
    }

    public String getDateFormat() {
        return ProjectDateFormats.getDateFormat(this);
    }

    public SimpleDateFormat getDateFormatter() {
        return ProjectDateFormats.getDateFormatter(this);
    }

    public String getTimeFormat() {
        return ProjectDateFormats.getTimeFormat(this);
    }

    public SimpleDateFormat getTimeFormatter() {
        return ProjectDateFormats.getTimeFormatter(this);
    }

    public SimpleDateFormat getDateTimeFormatter() {
        return ProjectDateFormats.getDateTimeFormatter(this);
    }

    /**
     * Obtain whether we need to only display discrete scales.
     *
     * @return true for discrete scales, false for continuous scales.
     */
    public boolean isDiscreteScales() {
        return getParameter(MAPCOLLECTION_Config.class).isUse_Discrete_Scales();
    }

    /**
     * @return the configured map scales
     */
    public String getMapScales() {
        return getParameter(MAPCOLLECTION_Config.class).getMap_Scales();
    }

    /**
     * Returns the configured map services for this project.
     *
     * @return the configured map services for this project
     */
    public List<ServiceSource<?>> getMapServices() {
        return ProjectServices.getMapServices(this);
    }

    /**
     * Returns The configured network analysis services.
     *
     * @return The configured network analysis services.
     */
    public List<NetworkService> getNetworkServices() {

        List<NetworkService> result = new ArrayList<>();

        List<AGS_REST_NETWORKSERVICE_Config> networkServicesList = new ArrayList<>();

        NETWORK_ANALYSIS_Config analysisConfig = getParameter(NETWORK_ANALYSIS_Config.class);
        if (analysisConfig != null && analysisConfig.getAGS_REST_NETWORKSERVICES() != null) {
            networkServicesList = getParameter(NETWORK_ANALYSIS_Config.class).getAGS_REST_NETWORKSERVICES().getAGS_REST_NETWORKSERVICES();
        }

        for (AGS_REST_NETWORKSERVICE_Config networkService : networkServicesList) {

            if (networkService.isDisabled()) {
                continue;
            }

            try {
                result.add(AgsRestNetworkServiceFactory.create(networkService));
            } catch (Exception e) {
                ThrowableUtil.create("Invalid network service configuration", e, LOG_ERROR_CODE.INVALID_SERVICE_CONFIGURATION).log();
            }
        }

        return result;
    }

    /**
     * Returns The configured feature services (not map services!, even if both
     * have the same internal parameter).
     *
     * @return The configured feature services
     */
    public List<FeatureServiceDescriptor> getFeatureServices() {

        List<FeatureServiceDescriptor> descriptors = new ArrayList<>();

        MAPCOLLECTION_Config map = getParameter(MAPCOLLECTION_Config.class);

        // Only enabled feature services of the map collection are described; invalid ones are
        // logged and skipped.
        for (Service service : map.getElements()) {

            //not map service but feature service
            if (service instanceof AGS_FEATURE_SERVICE_Config && !service.isDisabled()) {
                try {
                    descriptors.add(FeatureServiceFactory.create(service));
                } catch (Exception e) {
                    ThrowableUtil.create("Invalid feature service configuration", e, LOG_ERROR_CODE.INVALID_SERVICE_CONFIGURATION).log();
                }
            }
        }

        return descriptors;
    }

    /** Same as {@link #getParameter(Class)}: the form in which callers ask for a section of the project. */
    public <T extends ConfigParameter> T getConfig(Class<T> clazz) {
        return getParameter(clazz);
    }

    /**
     * @param <T>         the parameter type
     * @param clazz       the parameter's type
     * @return for tools the first enabled and used instance, otherwise the
     * only enabled instance, or null
     */
    public <T extends ConfigParameter> T getParameter(Class<T> clazz) {

        T[] enabledParameters = getEnabledParameters(clazz);

        if (Tool_Base.class.isAssignableFrom(clazz)) {

            if (!Objects.isVoid(enabledParameters)) {
                for (T configParameter : enabledParameters) {

                    if (((Tool_Base) configParameter).isUse()) {
                        return configParameter;
                    }
                }
            }
        } else {
            if (enabledParameters.length == 1) {
                return enabledParameters[0];
            }
        }
        return null;

    }

    /**
     * Returns the enabled parameter instances of the project configuration
     * file.
     *
     * @param <T>   the parameter type
     * @param clazz the parameter's class
     *
     * @return enabled instances of {@code clazz} associated with the project
     */
    @SuppressWarnings("unchecked")
    public <T extends ConfigParameter> T[] getEnabledParameters(Class<T> clazz) {
        return configFile.getEnabledParameters(clazz);
    }

    /**
     * Returns all parameter instances of the project configuration file, even
     * if disabled.
     *
     * @param <T>   the parameter type
     * @param clazz the parameter's type
     *
     * @return all instances of {@code clazz} associated with the project
     */
    @SuppressWarnings("unchecked")
    public <T extends ConfigParameter> T[] getAllParameters(Class<T> clazz) {
        return configFile.getAllParameters(clazz);
    }

    /**
     * @return AGS_REST parameters or null if they are not available
     */
    public AGS_REST_LIST_Config getAgsRestList() {

        TOOL_ADD_AGS_REST_Config toolAddAgsRest = getParameter(TOOL_ADD_AGS_REST_Config.class);

        if (toolAddAgsRest != null) {
            return toolAddAgsRest.getAGS_REST_LIST();
        }

        return null;
    }

    /**
     * @return WMS parameters or null if they are not available
     */
    public WMS_LIST_Config getWmsList() {

        TOOL_ADD_WMS_Config toolAddWms = getParameter(TOOL_ADD_WMS_Config.class);

        if (toolAddWms != null) {
            return toolAddWms.getWMS_LIST();
        }

        return null;
    }

    /**
     * @param operation the CSW operation
     * @return the SOAP connection for the CSW operation
     */
    @SuppressWarnings("rawtypes")
    public SoapConnection createCswConnection(CswOperation operation) {

        return CswConnectionFactory.createCswConnection(this, operation);
    }

    public SymbolStyle getPartnerLogo() {

        if (partnerLogo == null) {
            CUSTOM_Config customItems = getCustomConfig();
            // Created once a logo or a name is configured; otherwise null is returned and the
            // check is repeated on the next call.
            if (customItems != null && (!Objects.isVoid(customItems.getPartnerlogo()) || !Objects.isVoid(customItems.getPartnername()))) {
                partnerLogo = new SymbolStyle(customItems.getPartnername(), customItems.getPartnerurl(), customItems.getPartnerlogo());
            }
        }
        return partnerLogo;
    }

    public SymbolStyle getCustomerLogo() {

        if (customerLogo == null) {
            CUSTOM_Config customItems = getCustomConfig();
            if (customItems != null && (!Objects.isVoid(customItems.getCustomerlogo()) || !Objects.isVoid(customItems.getCustomername()))) {
                customerLogo = new SymbolStyle(customItems.getCustomername(), customItems.getCustomerurl(), customItems.getCustomerlogo());
            }
        }
        return customerLogo;
    }

    public CustomerBanner getBanner() {

        CUSTOM_Config customItems = getCustomConfig();
        if (customItems != null && !Objects.isVoid(customItems.getBanner_Image())) {
            return new CustomerBanner(customItems.getBanner_Image(), customItems.getBanner_Width(), customItems.getBanner_Height(),
                    customItems.getCustomer_Banner_Type());
        }

        return null;
    }

    public String getBackgroundUrl() {

        CUSTOM_Config customItems = getCustomConfig();
        if (customItems != null && !Objects.isVoid(customItems.getBackground())) {
            return UrlFactory.INSTANCE.parseUrl(customItems.getBackground()).getUrl();
        }
        return null;
    }

    /**
     * @return the URL to be used when clicking the customer banner logo
     * graphic.
     */
    public String getCustomerBannerUrl() {
        final CUSTOM_Config customItems = getCustomConfig();
        if (customItems != null && !Objects.isVoid(customItems.getCustomer_Banner_Url())) {
            return UrlFactory.INSTANCE.parseUrl(customItems.getCustomer_Banner_Url()).getUrl();
        }
        return null;
    }

    /**
     * @return the URL to be used when clicking on a text to be customized.
     */
    public String getCustomizingPageUrl() {
        final CUSTOM_Config customItems = getCustomConfig();
        if (customItems != null && !Objects.isVoid(customItems.getCustomizing_Page_Url())) {
            return UrlFactory.INSTANCE.parseUrl(customItems.getCustomizing_Page_Url()).getUrl();
        }
        return null;
    }

    /**
     * @return the quota for geodata uploads
     */
    public int getUploadQuota() {
        TOOL_UPLOAD_GEODATA_Config customItems = getParameter(TOOL_UPLOAD_GEODATA_Config.class);
        if (customItems != null) {
            return customItems.getQuota().intValue();
        }
        // -1 means no upload tool is configured.
        return -1;
    }

    /**
     * @return the quota for image uploads
     */
    public int getUploadImageQuota() {
        TOOL_UPLOAD_GEOTAGGED_IMAGES_Config customItems = getParameter(TOOL_UPLOAD_GEOTAGGED_IMAGES_Config.class);
        if (customItems != null) {
            return customItems.getQuota().intValue();
        }
        return -1;
    }

    /**
     * @return the list of analysis styles for geodata uploads
     */
    public List<ANALYSIS_STYLE_Config> getAnalysisStyles() {

        TOOL_UPLOAD_GEODATA_Config customItems = getParameter(TOOL_UPLOAD_GEODATA_Config.class);
        return customItems == null ? new ArrayList<>(0) : customItems.getANALYSIS_STYLES();
    }

    /**
     * Obtain the setting of whether we need to import dwg as featurelayer.
     *
     * @return the setting
     */
    public boolean isDwgAsFeatureLayer() {
        TOOL_UPLOAD_GEODATA_Config customItems = getParameter(TOOL_UPLOAD_GEODATA_Config.class);
        if (customItems != null) {
            return customItems.isDwg_As_Featurelayer();
        }
        return false;
    }

    /**
     * @return customizing information, null if not defined
     */
    public CUSTOM_Config getCustomConfig() {
        return getParameter(CUSTOM_Config.class);
    }

    /**
     * Locates a meeting point symbol by its ID, or the default symbol if no ID
     * is given.
     *
     * @param id the ID of the searched meeting point or {@code null}
     * @return the requested meeting point or {@code null}
     */
    public MeetingPointSymbol findMeetingPoint(String id) {
        List<MeetingPointSymbol> symbols = getMeetingPoints(false);
        if (id != null) {
            for (MeetingPointSymbol symbol : symbols) {
                if (symbol.getIdentifier().equals(id)) {
                    return symbol;
                }
            }
            if (extraMeetingPoints != null) {
                for (MeetingPointSymbol extra : extraMeetingPoints) {
                    if (extra.getIdentifier().equals(id)) {
                        return extra;
                    }
                }
            }
        } else {
            for (MeetingPointSymbol symbol : symbols) {
                if (symbol.isDefault()) {
                    return symbol;
                }
            }
        }
        return null;
    }

    /**
     * Add an extra meeting point to the list
     *
     * @param symbol The extra meeting point symbol
     */
    public void addMeetingPoint(MeetingPointSymbol symbol) {
        if (this.extraMeetingPoints == null) {
            this.extraMeetingPoints = new ArrayList<>();
        }
        this.extraMeetingPoints.add(symbol);
    }

    /**
     * @param visibleOnly whether only the visible symbols are returned
     * @return the list of symbols for the meeting point
     */
    public List<MeetingPointSymbol> getMeetingPoints(boolean visibleOnly) {

        // The list is built once. A used tool shows its symbols as tabs; otherwise the first
        // enabled tool is taken without tabs.
        if (meetingPointSymbols == null) {
            final String defaultPicURL = "pub/images/meet_x_20_20.png";

            meetingPointSymbols = new ArrayList<>();

            boolean showTabs;

            TOOL_MEETINGPOINT_Config[] enabledMeetingPoints = getEnabledParameters(TOOL_MEETINGPOINT_Config.class);

            if (enabledMeetingPoints != null && enabledMeetingPoints.length > 0) {

                TOOL_MEETINGPOINT_Config mpoint = getParameter(TOOL_MEETINGPOINT_Config.class);
                showTabs = true; //symbols must be shown as tabs

                if (mpoint == null) {
                    mpoint = enabledMeetingPoints[0]; //symbols must not be shown as tabs
                    showTabs = false;
                }

                List<MEETINGPTSYM_Config> elements = mpoint.getMEETINGPTSYMS();
                if (elements != null) {
                    for (MEETINGPTSYM_Config element : elements) {
                        if (!element.isDisabled()) {

                            String identifier = null;

                            Url url = UrlFactory.INSTANCE.parseUrl(element.getMeetingptsymimage(), TextEncoding.WESTERN_EUROPEAN);

                            // Only HTTP symbol URLs are accepted; other ones disable the
                            // configuration element.
                            if (url instanceof HttpUrl) {

                                if (element.getExtcallid() != null) {
                                    identifier = element.getExtcallid();
                                } else {
                                    identifier = "mp_" + StringUtil.createUID();
                                }

                                final String symPicName = url.getUrl();
                                // A symbol whose URL ends with the default image is marked as
                                // favorite.
                                final boolean favorite = symPicName.endsWith(defaultPicURL);
                                final int offsetX = element.getMp_Offset_X_Px().intValue();
                                final int offsetY = element.getMp_Offset_Y_Px().intValue();
                                meetingPointSymbols.add(new MeetingPointSymbol(identifier, symPicName, element.getMeetingptsymimage(), offsetX, offsetY,
                                        showTabs, favorite));
                            } else {
                                String msg = "invalid url for TOOL_MEETINGPOINT ("
                                        + element.getMeetingptsymimage()
                                        + "), only HTTP allowed to ensure consistent handling for client, printing, ...";
                                element.disable(msg, null, LOG_ERROR_CODE.INVALID_CONFIG);
                            }
                        }
                    }
                }
            }

            // Ensures a default symbol: if none is marked default, the built-in 20x20 image is
            // added as default.
            if (findMeetingPoint(null) == null) {

                String symPicName = UrlFactory.INSTANCE.parseUrl(defaultPicURL).getUrl();

                meetingPointSymbols.add(new MeetingPointSymbol("mp_" + StringUtil.createUID(), symPicName, defaultPicURL, 20, 20, false, true));
            }

        }

        if (visibleOnly) {
            List<MeetingPointSymbol> visibleMeetingPoint = new ArrayList<>();
            for (MeetingPointSymbol mps : meetingPointSymbols) {
                if (mps.isVisible()) {
                    visibleMeetingPoint.add(mps);
                }
            }
            return visibleMeetingPoint;
        }

        return meetingPointSymbols;
    }

    /**
     * Obtain the Metadata display information.
     *
     * @return the Metadata display information
     */
    public METADATA_DISPLAY getMetadataDisplay() {
        return getParameter(METADATA_DISPLAY.class);
    }

    /**
     * @return the legend configuration, null if not defined
     */
    public LEGEND_Config getLegend() {
        MAPELEMENTS_Config mapElements = getParameter(MAPELEMENTS_Config.class);
        if (mapElements == null) {
            return null;
        }
        return mapElements.getLEGEND();
    }

    /**
     * Obtain the setting for hiding the inactive layers in the layer chooser.
     *
     * @return the boolean whether to hide them
     */
    public boolean isLayerChoiceVisibleOnly() {
        return getParameter(DEFAULTS_WEBGIS_Config.class).isLayerchoice_Visible_Only();
    }

    /**
     * @return the project tools
     */
    public ProjectTools getProjectTools() {
        return projectTools;
    }

    /**
     * @return the tool.rasterinfo layer tool collection
     */
    public List<RASTERINFO_LAYER_Config> getRasterInfoLayers() {
        TOOL_RASTERINFO_Config rastertool = getParameter(TOOL_RASTERINFO_Config.class);
        if (rastertool != null) {
            return rastertool.getRASTERINFO_LAYERS();
        }
        return null;
    }

    /**
     * @param epsgReferences list with EPSG references: not null
     * @return first EPSG reference from the list
     * @param <T> EPSG reference type
     */
    public static <T extends EpsgReference> T firstOf(List<T> epsgReferences) {
        return epsgReferences.get(0);
    }

    /**
     * @return true if toc should be shown
     */
    /**
     * @return whether the project configures (and enables) the map widget
     */
    public boolean isMapWidgetEnabled() {
        return getConfig(MAPWIDGET_Config.class) != null;
    }

    public boolean isShowToc() {

        CallParameters cp = ExternalCallSession.getCurrent();

        if (cp != null && cp.isForceToc()) {
            return true;
        }

        TOC_CONFIG_Config tocConfig = getParameter(TOC_CONFIG_Config.class);

        if (tocConfig != null) {
            return tocConfig.isShow();
        }
        return false;
    }

    /**
     * @return the toc trees
     */
    public Map<String, TocConfigView> getTocTrees() {
        if (tocTrees == null) {
            tocTrees = new TocTrees(this);
        }
        return tocTrees.getTocTrees();
    }

    /**
     * @return the basemap model tocs
     */
    public Map<String, ToggleableNode> getBasemapModelTocs() {
        if (basemapModelTocs == null) {
            basemapModelTocs = new BasemapModelTocs(this);
        }
        return basemapModelTocs.getBasemapModels();
    }

    /**
     * Obtain the enabled GP tool with the given tool id.
     *
     * @param id the tool id
     * @return the matching GP tool, or null
     */
    public TOOL_GEOPROCESSING_Config findGeoprocessingTool(String id) {
        TOOL_GEOPROCESSING_Config[] gpTools = getEnabledParameters(TOOL_GEOPROCESSING_Config.class);
        if (gpTools != null) {
            for (TOOL_GEOPROCESSING_Config gpTool : gpTools) {
                String className = GeoprocessingExecutor.buildToolId(gpTool);
                if (!Objects.isVoid(className) && className.equals(id)) {
                    return gpTool;
                }
            }
        }
        return null;
    }

    /**
     * Obtain the trackview registry for the project
     *
     * @return the trackview registry or null on failure
     */
    public TrackviewRegistry getTrackviewRegistry() {
        if (trackviewRegistry == null) {
            TRACKVIEW_Config tvConfig = getParameter(TRACKVIEW_Config.class);
            if (tvConfig != null && !tvConfig.isDisabled()) {
                trackviewRegistry = TrackviewFactory.createRegistry(tvConfig);
                // A registry that failed disables the trackview config and is dropped, so later
                // calls return null.
                if (trackviewRegistry.getFailure() != null) {
                    tvConfig.disable("FAILED :: to initialize trackview (panorama images)", trackviewRegistry.getFailure(), null);
                    trackviewRegistry = null;
                }
            }
        }
        return trackviewRegistry;
    }

    /**
     * Obtain the configured terrain service.
     *
     * @return the configured terrain service or null
     */
    public TerrainDescription getTerrainDescription() {

        if (terrainDescription == null) {

            TERRAINLAYERS_Config config = getParameter(TERRAINLAYERS_Config.class);

            if (config != null) {
                terrainDescription = TerrainDescriptionFactory.create(config);

                if (!terrainDescription.isValid()) {
                    ThrowableUtil.logWarning(Logs.CONFIG, "error initializing the terrain description", terrainDescription.getError());
                }

            }
        }

        // An invalid terrain description is kept but never returned.
        if (terrainDescription != null && terrainDescription.isValid()) {
            return terrainDescription;
        }

        return null;
    }

    private static List<STATE_RESOLVE_Config> getStateResolves() {

        List<STATE_RESOLVE_Config> result = new FixedList<>();

        STATE_RESOLVES_Config configParameter = ApplicationContext2.getInstance().getConfigParameter(STATE_RESOLVES_Config.class);

        if (configParameter != null) {
            result = configParameter.getSTATE_RESOLVES();
        }

        return result;
    }

    /**
     * Obtain a configured STATE_RESOLVE entry by the optional parameter
     * {@code stateResolveId}.
     *
     * @param stateResolveId the optional ID of an STATE_RESOLVE entry
     *
     * @return the corresponding STATE_RESOLVE entry or null if no ID is given
     *
     * @throws UncheckedException if {@code stateResolveId} does not match a
     *                            config entry
     */
    public static STATE_RESOLVE_Config getStateResolve(String stateResolveId) {
        if (StringUtils.isBlank(stateResolveId)) {
            return null;
        }

        // The id is compared with the row id as text, e.g. "12" matches row id 12; an unknown id
        // throws.
        for (STATE_RESOLVE_Config tempConfig : getStateResolves()) {
            if (stateResolveId.equals(String.valueOf(tempConfig.getRowID()))) {
                return tempConfig;
            }
        }

        String errormessage = "Inconsistent config: No config element STATE_RESOLVE could be found for the given ID (id_state_resolve=" + stateResolveId
                + ").";
        throw ThrowableUtil.create(errormessage, null, CLIENT_ERROR_CODE.SAVED_STATE_NOT_FOUND_REMOTELY, "&lt;inconsistent config&gt;");
    }

    public static List<STATE_RESOLVE_Config> findStateResolves(String applicationName, String projectName, boolean ignoreSuppression) {
        TimedAction ta = new TimedAction("STATE_RESOLVE" + " initialization", Logs.UTIL);
        boolean debug = LOG.isDebugEnabled();
        if (debug) {
            ta.record("checking for any configured " + "STATE_RESOLVE" + " configs matching the current application '" + applicationName
                    + "' and the current project '" + projectName + "'");
        }

        List<STATE_RESOLVE_Config> result = new FixedList<>();
        if (applicationName != null && projectName != null) {
            for (STATE_RESOLVE_Config tempConfig : getStateResolves()) {

                // Application names are normalized before comparing, while project names must
                // match exactly.
                String tempAppConfigName = ApplicationLifecycle.withProductName(tempConfig.getLocal_Wo_Application());
                if (debug) {

                    if (!tempAppConfigName.equals(tempConfig.getLocal_Wo_Application())) {
                        ta.record("info: the configured applicationName '" + tempConfig.getLocal_Wo_Application()
                                + "' is changed to '" + tempAppConfigName + "' for comparing with the current application name");
                    }
                }
                if (!applicationName.equals(tempAppConfigName) || !projectName.equals(tempConfig.getLocal_Wo_Project())) {
                    if (debug) {
                        ta.record("skipping non-matching " + "STATE_RESOLVE" + " entry with applicationName '" + tempAppConfigName + "' and projectName '"
                                + tempConfig.getLocal_Wo_Project() + "'");
                    }
                } else {
                    // Entries marked suppress_choice are skipped unless suppression is ignored.
                    if (!ignoreSuppression && tempConfig.isSuppress_Choice()) {
                        if (debug) {
                            ta.record("skipping a matching " + "STATE_RESOLVE" + " entry because suppress_choice='true'");
                        }

                        continue;
                    }

                    result.add(tempConfig);
                    if (debug) {
                        ta.record("found and added a matching " + "STATE_RESOLVE" + " entry");
                    }
                }
            }
        } else if (debug) {
            ta.record("error, cannot search for matching " + "STATE_RESOLVE" + " entries with current applicationName and current projectName");
        }

        if (debug) {
            ta.record("found " + result.size() + " matching entries out of " + getStateResolves().size() + " configured " + "STATE_RESOLVE");
            ta.reportTo(LOG);
        }

        ta.close();
        return result;
    }

    public static ServiceSource<?> getMapService(String id) {
        for (ServiceSource<?> ms : ProjectSession.getCurrent().getMapServices()) {
            if (StringUtils.equals(ms.getIdentifier(), id)) {
                return ms;
            }
        }

        throw new AssertionError("MapServiceConfig not null");
    }

    /**
     * Obtain the length units
     *
     * @return the list of units
     */
    public List<LengthUnit> getLengthUnits() {
        return unitSettings.getLengthUnits();
    }

    /**
     * Obtain the area units
     *
     * @return the list of units
     */
    public List<AreaUnit> getAreaUnits() {
        return unitSettings.getAreaUnits();
    }

    /**
     * Obtain the angle units
     *
     * @return the list of units
     */
    public List<EAngleUnitForClient> getAngleUnits() {
        return unitSettings.getAngleUnits();
    }

    /**
     * Obtain the default length unit.
     *
     * @return the default length unit.
     */
    public Optional<LengthUnit> getDefaultLengthUnit() {
        return unitSettings.getDefaultLengthUnit();
    }

    /**
     * Obtain the default area unit.
     *
     * @return the default area unit.
     */
    public Optional<AreaUnit> getDefaultAreaUnit() {
        return unitSettings.getDefaultAreaUnit();
    }

    /**
     * Obtain the default angle unit.
     *
     * @return the default angle unit.
     */
    public Optional<EAngleUnitForClient> getDefaultAngleUnit() {
        return unitSettings.getDefaultAngleUnit();
    }

    @Override
    @SuppressWarnings("FinalizeDeclaration")
    protected void finalize() throws Throwable {

        if (valueListCache != null) {
            if (Logs.MEMORY.isDebugEnabled()) {
                Logs.MEMORY.debug("Clear the search value lists of the project "  + getIdentifier());
            }
            valueListCache.invalidateAll();
            if (valueListCacheSecondary != null) {
                valueListCacheSecondary.invalidateAll();
            }
        }
        super.finalize();
    }

    @Override
    public int hashCode() {

        // Hash and equality rest only on the project identifier.
        final int prime = 31;
        int result = 1;
        final String id = getId();
        result = prime * result + (id == null ? 0 : id.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Project other = (Project) obj;

        final String id = getId();
        final String otherId = other.getId();
        if (id == null) {
            if (otherId != null) {
                return false;
            }
        } else if (!id.equals(otherId)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return getId();
    }

    @SuppressWarnings("unchecked")
    public List<AbstractRestService> getNamedUserServices() {

        return ProjectServices.getNamedUserServices(this);
    }

    /**
     * To check whether any clustered user query is available?
     *
     * @return true if at least one is available
     */
    public boolean hasClusteredUserQuery() {

        List<UserQueryLayer> allowedQueries = SessionUserResolver.getCurrentUserOrThrow().getAllowed(UserQueryLayer.class, EAuthorizableAction.DISPLAY);

        if (Objects.isVoid(allowedQueries)) {
            return false;
        }

        for (UserQueryLayer uq : allowedQueries) {

            if (!(uq instanceof ConfiguredQueryLayer)) {
                continue;
            }

            ConfiguredQueryLayer cql = (ConfiguredQueryLayer) uq;

            if (cql.getClustering() != null) {
                return true;
            }
        }

        return false;
    }

    public String getLogoutUrl() {

        TOOL_LOGOUT_Config logout = getParameter(TOOL_LOGOUT_Config.class);

        if (logout != null) {
            return logout.getLogout_Url();
        }

        return null;
    }

    /**
     * Indicates whether this project is ready to be used.
     *
     * @return true if the project configuration file is ready
     */
    public boolean isReady() {
        return this.configFile.isReady();
    }

    /**
     * Checks whether a layer uses a dynamic selection that is configured in
     * its project.
     *
     * @param config the layer's config
     *
     * @return true if the dynamic selection is used and configured, false
     * otherwise or on errors
     */
    public static boolean isDynamicSelectionLayer(LAYER_Config config) {
        if (config == null) {
            return false;
        }
        try {
            return config.isUse_Dynamicselection() && fromParameter(config).isDynamicSelectionConfigured();
        } catch (Exception ex) {
            ErrorHandler2.handleThrowable(ex);
        }
        return false;
    }

    /**
     * Checks whether a geolocator uses a dynamic selection that is configured
     * in its project.
     *
     * @param configParameter the configuration parameter for the geolocator
     *
     * @return true if the dynamic selection is used and configured, false
     * otherwise or on errors
     */
    public static boolean isDynamicSelectionGeolocator(GEOLOCATOR_Config configParameter) {
        if (configParameter == null) {
            return false;
        }
        try {
            return configParameter.isUse_Dynamicselection() && fromParameter(configParameter).isDynamicSelectionConfigured();
        } catch (Exception ex) {
            ErrorHandler2.handleThrowable(ex);
        }
        return false;
    }

    /**
     * @return the settings related to geo bookmarks defined in this project
     */
    public GeoBookmarkSettings getBookmarkSettings() {
        return new GeoBookmarkSettings(this);
    }

    /**
     * Registers the map services of this project as local REST service
     * endpoints.
     */
    private void initLocalEndpoints(TimedAction timedAction) {
        try {
            timedAction.enter("LOCAL REST service endpoint, initializing...");

            timedAction.record("ESRI Resource Proxy initialize...");

            EsriResourceProxy.init();

            if (EsriResourceProxy.isInitialized()) {
                timedAction.record("ESRI Resource Proxy initialization, done!");
            } else {
                timedAction.record("FAILED :: ESRI Resource Proxy initialization.");
            }

            for (ServiceSource<?> service : getMapServices()) {
                timedAction.record("register service :: ID: " + service.getIdentifier());
                registerService(service);
            }
        } finally {
            timedAction.exit("LOCAL REST service endpoint, done!");
        }
    }

    /**
     * register the service
     *
     * @param service the map service
     */
    private void registerService(ServiceSource<?> service) {

        // The primary spatial reference is passed to WMTS endpoints.
        ISpatialReference preference = mapServiceContext.getPrimarySpatialReference();

        try {

            GeoService geoService = ServiceDispatcher.INSTANCE.getService(service);

            String restApi = geoService.getCapability().getSetting(ServiceSetting.SERVICE_URL);
            String service_ = geoService.getCapability().getSetting(ServiceSetting.SERVICE);
            String identifier = service.getIdentifier();

            // Missing user or password settings become empty Optionals on the endpoint.
            java.util.Optional<String> username = java.util.Optional.ofNullable(geoService.getCapability().getSetting(ServiceSetting.USER));
            java.util.Optional<String> password = java.util.Optional.ofNullable(geoService.getCapability().getSetting(ServiceSetting.PASSWORD));

            IServiceEndpointRemote se = null;

            if (service instanceof ConfiguredRestService) {
                se = ServiceEndpointRemoteEsriAgs
                        .newInstance(restApi,
                                service_,
                                geoService.getCapability().getSetting(ServiceSetting.SERVICE_TYPE),
                                ((MapServiceRest) geoService).isRenderable());

            } else if (service instanceof ConfigImageService) {
                se = ServiceEndpointRemoteEsriAgs.newInstance(restApi,
                        service_,
                        geoService.getCapability().getSetting(ServiceSetting.SERVICE_TYPE),
                        ((ImageService) geoService).isRenderable());

            } else if (service instanceof OsmMapService) {
                se = ServiceEndpointRemoteOsm.newInstance(restApi, service_, geoService);

            } else if (service instanceof BingServiceConfig) {
                se = ServiceEndpointRemoteMsBing.newInstance(restApi, service_, geoService);

            } else if (service instanceof WmsConfiguredService) {
                se = ServiceEndpointRemoteOgcWms.newInstance(restApi, service_);

            } else if (service instanceof WmtsServiceConfig) {

                // Without a cache description the service is polled for one for at most 5 seconds;
                // without one afterwards no WMTS endpoint is registered.
                if (((WmtsCapabilitiesMapService) geoService).getCacheDescription(preference) == null) {
                    LOG.debug(String.format("WMTS service endpoint registration :: no cache description available: %s :: waiting for OGC negotiator...", geoService.getCapability().getIdentifier()));

                    ExecutorService executor = Executors.newCachedThreadPool();
                    Future<Object> future = executor.submit(new Callable<Object>() {
                        @Override
                        public Object call() {
                            Object result = null;
                            do {
                                if ((result = ServiceDispatcher.INSTANCE.getService(service)) != null) {
                                    if (((WmtsCapabilitiesMapService) result).getCacheDescription(preference) != null) {
                                        break;
                                    }
                                }
                            } while (!Thread.currentThread().isInterrupted());
                            return result;
                        }
                    });

                    try {
                        geoService = (GeoService) future.get(5, TimeUnit.SECONDS);
                        LOG.debug(String.format("WMTS service endpoint registration :: cache description available: %s", geoService.getCapability().getIdentifier()));
                    } catch (TimeoutException ex) {
                        LOG.trace(String.format("FAILED :: WMTS service endpoint registration for %s :: timeout.", geoService.getCapability().getIdentifier()), ex);
                    } catch (InterruptedException | ExecutionException ex) {
                        LOG.warn(String.format("FAILED :: WMTS service endpoint registration for %s.", geoService.getCapability().getIdentifier()), ex);
                    } finally {
                        future.cancel(true);
                        executor.shutdownNow();
                    }
                }
                if (((WmtsCapabilitiesMapService) geoService).getCacheDescription(preference) != null) {
                    se = ServiceEndpointRemoteOgcWmts.newInstance(restApi, service_, geoService, preference);
                }
            }

            // Service types not handled above get no endpoint and are not registered.
            if (se != null) {
                se.setUsername(username);
                se.setPassword(password);
                registry().add(new ServiceConfigInfoDto(getId(), identifier), se);
                registry().addEsriResourceProxyEndpoint(se);
            }

        } catch (Exception e) {
            Logs.GEOSERVER.error(String.format("FAILED :: register service '%s' as LOCAL service endpoint: %s", service.getIdentifier(), e.getMessage()));
        }
    }

    @Override
    public Object getSecondValue() {
        return this.getMetadataShortinfo();
    }

    @Override
    public Object getFirstValue() {
        return this.getMetadataBaseurl();
    }

}

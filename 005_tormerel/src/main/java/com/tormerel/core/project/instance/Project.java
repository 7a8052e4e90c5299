package com.tormerel.core.project.instance;

import com.tormerel.comm.beans.wocomm_cs.Resource_Status;
import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.measure.AreaUnit;
import com.tormerel.comm.measure.EAngleUnitForClient;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.application.ApplicationServer;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.licensing.ProductLicensing;
import com.tormerel.core.authorization.licensing.ProductLine;
import com.tormerel.core.authorization.login.LoginContext;
import com.tormerel.core.authorization.login.LoginFactory;
import com.tormerel.core.authorization.user.SessionUserResolver;
import com.tormerel.core.gui.client.GuiClient;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.appli.Product_Level_List;
import com.tormerel.core.config.appli.STATE_RESOLVES_Config;
import com.tormerel.core.config.appli.STATE_RESOLVE_Config;
import com.tormerel.core.config.project.AGS_FEATURE_SERVICE_Config;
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
import com.tormerel.core.config.project.EDITLAYER_Config;
import com.tormerel.core.config.project.FULLTEXT_SEARCH_Config;
import com.tormerel.core.config.project.GEOLOCATOR_Config;
import com.tormerel.core.config.project.Gui_View_List;
import com.tormerel.core.config.project.INPUT_LIST_ADVANCED_GEOLOCATOR_Config;
import com.tormerel.core.config.project.Input_List_Advanced;
import com.tormerel.core.config.project.LAYERCONFIG_Config;
import com.tormerel.core.config.project.LAYER_Config;
import com.tormerel.core.config.project.LEGEND_Config;
import com.tormerel.core.config.project.LOCALES_Config;
import com.tormerel.core.config.project.LOCALE_Config;
import com.tormerel.core.config.project.MAPCOLLECTION_Config;
import com.tormerel.core.config.project.MAPELEMENTS_Config;
import com.tormerel.core.config.project.MEETINGPTSYM_Config;
import com.tormerel.core.config.project.METADATA_DISPLAY;
import com.tormerel.core.config.project.NEIGHBOURS_GEO_Config;
import com.tormerel.core.config.project.NETWORK_ANALYSIS_Config;
import com.tormerel.core.config.project.NETWORK_ANALYSIS_ROUTE_Config;
import com.tormerel.core.config.project.PROJECTCONFIG_Config;
import com.tormerel.core.config.project.PROJECTIONLIST_Config;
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
import com.tormerel.core.config.project.WMS_LIST_Config;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.connectivity.params.ConnectionHolder;
import com.tormerel.core.reference.MutableReference;
import com.tormerel.core.reference.Reference;
import com.tormerel.core.reference.StatusResource;
import com.tormerel.core.data.ProjectDataCache;
import com.tormerel.core.data.Column;
import com.tormerel.core.data.JdbcConnections;
import com.tormerel.core.data.ProjectResource;
import com.tormerel.core.data.query.condition.Condition;
import com.tormerel.core.data.QueryResult;
import com.tormerel.core.project.instance.support.CopyrightInfo;
import com.tormerel.core.project.instance.support.CswClientFactory;
import com.tormerel.core.project.instance.support.DisplayTarget;
import com.tormerel.core.project.instance.support.ExtentHolder;
import com.tormerel.core.project.instance.support.FormatHelper;
import com.tormerel.core.project.instance.support.LayerDataSource;
import com.tormerel.core.project.instance.support.MapLayerCollector;
import com.tormerel.core.project.instance.support.NorthArrow;
import com.tormerel.core.project.instance.support.ProjectHelper;
import com.tormerel.core.project.instance.support.ProjectSettings;
import com.tormerel.core.project.instance.support.SearchPanel;
import com.tormerel.core.project.instance.support.Snapping;
import com.tormerel.core.project.instance.support.TocInitTask;
import com.tormerel.core.project.instance.support.UnitProvider;
import com.tormerel.core.project.instance.support.ViewHelper;
import com.tormerel.core.project.management.ProjectManager;
import com.tormerel.core.project.manager.reload.ReloadTask;
import com.tormerel.core.authentication.secret.Secret;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.thread.ThreadManager;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.Cache;
import com.tormerel.core.util.CharsetName;
import com.tormerel.core.util.FixedList;
import com.tormerel.core.util.ErrorLogger;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.ApplicationLayer;
import com.tormerel.core.util.format.ErrorMessages;
import com.tormerel.core.util.i18n.CaptionTextUtil;
import com.tormerel.core.util.i18n.FtsErrorLocale;
import com.tormerel.core.util.i18n.MessageResolver;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tracking.LogEvent;
import com.tormerel.core.util.logging.tracking.LogTracking;
import com.tormerel.core.util.logging.tracking.ProgressLog;
import com.tormerel.core.util.net.url.HttpImageSource;
import com.tormerel.core.util.net.url.UrlWorker;
import com.tormerel.core.util.net.url.UrlWorkerFactory;
import com.tormerel.core.util.soap.csw.CswClient;
import com.tormerel.functions.controller.geoprocessing.GeoprocessingHandler;
import com.tormerel.functions.controller.print.tasks.PrintTaskType;
import com.tormerel.functions.data.layer.LayerLookup;
import com.tormerel.functions.data.mapping.LayerMapping;
import com.tormerel.functions.data.mapping.LayerMappingFactory;
import com.tormerel.functions.geoserver.ServiceConfig;
import com.tormerel.functions.geoserver.GeoprocessingDescriptor;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.MapServiceResolver;
import com.tormerel.functions.geoserver.NetworkServiceFactory;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.agsrest.AgsRestConfig;
import com.tormerel.functions.geoserver.agsrest.featureservice.ConfiguredFeatureService;
import com.tormerel.functions.geoserver.agsrest.featureservice.FeatureServiceFactory;
import com.tormerel.functions.geoserver.agsrest.gp.GpDescriptorFactory;
import com.tormerel.functions.geoserver.agsrest.map.AbstractMapService;
import com.tormerel.functions.geoserver.agsrest.network.AgsService;
import com.tormerel.functions.geoserver.agsrest.soe.SoeServerInfoLogger;
import com.tormerel.functions.geoserver.fields.FieldSettings;
import com.tormerel.functions.geoserver.geocode.fields.CoordinateFieldNames;
import com.tormerel.functions.geoserver.ManagedLayer;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.geoserver.servicekind.PlainKind;
import com.tormerel.functions.impl.background.MapProjectionTask;
import com.tormerel.functions.impl.background.TocProjectionTask;
import com.tormerel.functions.impl.fts.index.fields.FtsField;
import com.tormerel.functions.impl.fts.settings.limits.FtsIdConverter;
import com.tormerel.functions.impl.geonis.nettrace.GeonisService;
import com.tormerel.functions.impl.geonis.nettrace.GeonisServiceConfigFactory;
import com.tormerel.functions.impl.geonis.nettrace.GeonisServiceResolver;
import com.tormerel.functions.impl.imaging.ScaleHelper;
import com.tormerel.functions.impl.lookup.LookupTable;
import com.tormerel.functions.impl.lookup.table.context.LookupContext;
import com.tormerel.functions.impl.querying.user.layer.QueryLayer;
import com.tormerel.functions.impl.scene.terrain.TerrainFactory;
import com.tormerel.functions.impl.trackview.TrackViewFactory;
import com.tormerel.functions.impl.trackview.TrackViewLayerRegistry;
import com.tormerel.functions.impl.LocalizedCatalog;
import com.tormerel.functions.impl.BannerInfo;
import com.tormerel.functions.impl.ContactInfo;
import com.tormerel.functions.impl.DynamicSelection;
import com.tormerel.functions.impl.imaging.NorthArrowCopyrightProvider;
import com.tormerel.functions.impl.toc.project.ProjectToc;
import com.tormerel.functions.impl.toc.project.TocTree;
import com.tormerel.functions.impl.tool.ToolRegistry;
import com.tormerel.functions.impl.Catalog;
import com.tormerel.rest.api.flexjs.IInjectableServiceRegistry;
import com.tormerel.rest.api.flexjs.dto.ServiceConfigInfoDto;
import com.tormerel.rest.api.flexjs.endpoint.remote.IServiceEndpointRemote;
import com.tormerel.rest.api.flexjs.endpoint.remote.ServiceEndpointRemoteFactory;
import com.tormerel.rest.api.flexjs.esri.EsriResourceProxy;
import com.tormerel.util.StringUtil;

import java.io.Serializable;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Future;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

@ApplicationLayer(level = ApplicationLayer.ComponentLevel.APPLI_MIDDLE, description = "Project configurations")
public class Project implements StatusResource, ProjectResource, IInjectableServiceRegistry, Serializable {

	private static final long serialVersionUID = 1267493592542592564L;

	/**
	 * Delay passed to ThreadManager.schedule for the TOC projection task and the map projection
	 * task; the TOC init task is scheduled with 1 instead.
	 */
	private static final int DELAY_MS = 250;

	/**
	 * Upper bound for the maximum feature count, see {@link Integer#MAX_VALUE}
	 */
	private static final int MAX_FEATURE_COUNT = Integer.MAX_VALUE;

	/**
	 * Config logger shared by the class: the constructor flushes its progress log here, and
	 * getLocalizedName, getTools and findStateResolves also write to it.
	 */
	private static final Logger logger = Logs.CONFIG;

	/**
	 * Facade built in the constructor with this instance before any other init step runs, so it
	 * receives a project whose final fields are not yet assigned; getLayerManager returns it.
	 */
	private com.tormerel.core.project.instance.accessors.ProjectFacade mapLayerManager;

	/**
	 * Created by getTools from the TOOLS config; stays null while no TOOLS config resolves, so the
	 * lookup is repeated on each call until one does.
	 */
	private ToolRegistry tools;

	/**
	 * Created first in the constructor, before the map services; getLookupTable delegates to it.
	 */
	private ProjectSettings projectSettings;

	/**
	 * Outer cache created on first request by getSearchCache; it hands out one cache per search
	 * field and is cleared in finalize.
	 */
	private ProjectDataCache searchCache;

	/**
	 * Counterpart of searchCache for getDiscreteSearchCache, created the same way on first
	 * request.
	 */
	private ProjectDataCache discreteSearchCache;

	/**
	 * created synchronously by {@link #getTocTree(ProgressLog)} and completed
	 * by asynchronously scheduled tasks
	 */
	private TocTree toc;

	/**
	 * Set only by markStarted and never reset in this class; isStarted reports it.
	 */
	private boolean started;

	/**
	 * Built on first call of getDynamicSelection from the DYNAMICSELECTION config, which
	 * getParameter returns as null when zero or several are configured.
	 */
	private DynamicSelection dynamicSelection;

	/**
	 * Built by getPartner once a partner name or logo is configured; while neither is, the field
	 * stays null and the config is read again on each call.
	 */
	private ContactInfo partnerInfo;
	/**
	 * Same lazy rule as partnerInfo, based on the customer name and logo.
	 */
	private ContactInfo customerInfo;

	/**
	 * Source of every parameter lookup, the status and the identifier; it must be assigned before
	 * anything else because getProjectId and getParameter read it.
	 */
	private final ProjectConfigFile configuration;

	private final Snapping snapping;

	private final NorthArrow northArrow;

	private final CopyrightInfo copyrightInfo;

	private final LayerDataSource layerDataSource;

	/**
	 * Cached by getTerrain even when invalid, so the init error is logged once and later calls
	 * return null without retrying.
	 */
	private com.tormerel.functions.impl.scene.terrain.TerrainConfig terrain;

	private SearchPanel searchPanel;

	private ViewHelper viewHelper;

	private TrackViewLayerRegistry trackView;

	/**
	 * Overlays registered through addAdditionalService; findMeetingPoint searches them only when
	 * an id is given.
	 */
	private List<com.tormerel.functions.impl.imaging.ImageOverlay> additionalServices;

	/**
	 * Meeting point overlays built on the first getMeetingPoints call; getMeetingPoints(false)
	 * returns this list itself, not a copy.
	 */
	private List<com.tormerel.functions.impl.imaging.ImageOverlay> meetingPoints;

	private final ExtentHolder extentHolder;

	private final UnitProvider unitProvider;

	/**
	 * Primary map context built first in the constructor; loadProjectionNames, getTocTree and
	 * registerService read this field, so their init steps must follow initMapServices.
	 */
	private final MapContext<PlainKind> mapServices;

	/**
	 * One static lock shared by every Project, so first-time loads through getOrLoad are
	 * serialized across all projects, not per project.
	 */
	private static final Object LOCK = new Object();

	/**
	 * Flag written only through setBusy; apart from isBusy nothing in this class reads it.
	 */
	private boolean busy;

	public Project(ProjectConfigFile configFile) {
		configuration = configFile;
		// Needs configuration already set, because the facade receives this instance and the id
		// lookups that follow read the configuration.
		mapLayerManager = new com.tormerel.core.project.instance.accessors.ProjectFacade(this);

		// One progress log collects the messages of every init step; the finally block writes it
		// to the config logger on success and on failure.
		ProgressLog log = new ProgressLog("Project " + getProjectId() + " initialization", Logs.UTIL);

		// Registers the project id under three tracking events and ties the PROJECT_INIT progress
		// to this log before any work starts.
		LogTracking.register(LogEvent.PROJECT_AUTO_START_TASK_PROCESS, getProjectId());
		LogTracking.register(LogEvent.GROUP_PROJECT_INIT, getProjectId());
		LogTracking.register(LogEvent.FTS_THREAD_GROUP_PROJECT_INIT, getProjectId());
		LogTracking.registerProgress(LogEvent.PROJECT_INIT, getProjectId(), log);

		try {
			projectSettings = new ProjectSettings();
			// Must run before initSpatialRefNames, initToc and initRestEndpoint, which read
			// mapServices; a primary service that is not a REST map service throws here and aborts
			// construction.
			mapServices = initMapServices(log);
			// GP services are initialized one by one and their failures only logged; print tools
			// let any non-unchecked exception escape.
			initGpServices(log);
			initPrintTools(log);
			initHosts(log);
			layerDataSource = new LayerDataSource(this, log);
			snapping = initSnapping(log);
			initSpatialRefNames(log);
			// Builds the TOC tree through getTocTree, which also schedules the asynchronous
			// projection tasks that complete it.
			initToc(log);
			extentHolder = new ExtentHolder(this, log);
			unitProvider = new UnitProvider(this, log);
			northArrow = initNorthArrow(log);
			copyrightInfo = new CopyrightInfo(this, log);
			// JDBC failures are only written to the progress log; construction continues.
			initJdbc(log);
			initGeolocator(log);
			initFullTextSearch(log);
			initGeonisServices(log);
			initRestEndpoint(log);
			log.add("Project initialization completed!");
		} catch (UncheckedException e) {
			log.add("Initialization failed - " + e.toString());
			throw e;
		} finally {
			log.flush(logger);
		}
	}

	/**
	 * Returns the project resolved by the reference. If the reference has no
	 * resolved project yet, the {@code ProjectManager} loads the project.
	 * 
	 * @param reference
	 *            the reference of the project
	 * @return the resolved or loaded project
	 * @see #reload()
	 */
	public static Project getOrLoad(Reference<Project> reference) {
		// Fast path without locking: a reference that already resolves to a project returns it
		// directly.
		Project project = reference.getResource();
		if (project != null) {
			return project;
		}
		// Double-checked: the reference is read again under the lock because another thread may
		// have finished loading while this one waited, which avoids a second load.
		synchronized (LOCK) {
			project = reference.getResource();
			if (project != null) {
				return project;
			}
			// Loading happens inside the lock, so at most one thread at a time enters
			// ProjectManager.getProject through this method.
			project = ProjectManager.getInstance().getProject(reference, false, true);
		}
		return project;
	}

	/**
	 * Reloads the configuration and loads the project again, unless the
	 * project is pending.
	 */
	@Override
	public void reload() {
		// A PENDING project is left alone, so a reload request while the project is still loading
		// does nothing.
		if (configuration.getStatus() == Resource_Status.PENDING) {
			return;
		}
		// The configuration is reloaded first; then a fresh handle for this project id is
		// invalidated and resolved through getOrLoad, which loads through ProjectManager when the
		// handle yields no project. This instance itself is not rebuilt.
		configuration.reload();
		MutableReference<Project> handle = new ProjectHandle(getProjectId());
		handle.invalidate();
		getOrLoad(handle);
	}

	/**
	 * Asynchronously loads the project.
	 * 
	 * @see #checkCanStart()
	 * @see #getTocTree(ProgressLog)
	 */
	public Future<Project> startAsync() {
		// The current subsession is read here on the calling thread and handed to the ReloadTask
		// before ThreadManager runs it; the Future yields the project.
		return ThreadManager.getInstance().submit(new ReloadTask(this, SubsessionManager.getCurrentSubsession()));
	}

	private static <T extends com.tormerel.functions.geoserver.servicekind.ServiceMarker> void scheduleTocTask(final Project project,
			final TocTree tocTree, final MapContext<T> mapServices) {
		// Generic over the service kind so any MapContext can be passed; the task runs after
		// DELAY_MS.
		TocProjectionTask task = new TocProjectionTask(project, tocTree, mapServices);
		ThreadManager.getInstance().schedule(task, DELAY_MS);
	}

	private static <T extends com.tormerel.functions.geoserver.servicekind.ServiceMarker> void scheduleMapTask(final Project project,
			final MapContext<T> mapServices) {
		MapProjectionTask task = new MapProjectionTask(project, mapServices);
		ThreadManager.getInstance().schedule(task, DELAY_MS);
	}

	private static void scheduleTask(Project project, TocTree tocTree) {
		TocInitTask task = new TocInitTask(project, tocTree);
		// Scheduled with a delay of 1 rather than DELAY_MS.
		ThreadManager.getInstance().schedule(task, 1);
	}

	private void loadProjectionNames() {
		// Collects the main projection name of every PROJECTIONLIST config, dropping nulls through
		// addIgnoreNull, and registers them with the map context's geometry operations; an empty
		// list is still registered.
		List<String> names = new ArrayList<>();
		PROJECTIONLIST_Config[] projections = getParameters(PROJECTIONLIST_Config.class);
		for (PROJECTIONLIST_Config p : projections) {
			CollectionUtils.addIgnoreNull(names, p.getMain_Projection_Name());
		}
		mapServices.getGeometryOperations().registerProjectionNames(names);
	}

	/**
	 * @return the {@link MapContext} configured with this {@link Project}
	 */
	public MapContext<? extends ServiceMarker> getMapServices() {
		return mapServices;
	}

	/**
	 * @return true if at least one dynamic selection is configured
	 */
	public boolean hasDynamicSelection() {
		// Which modes count depends on the client: when GuiResolver.isFlexFlash() is true only the
		// FLEX mode is checked and the outcome is traced; otherwise either TIBCO_SINGLE or
		// TIBCO_MULTI is enough.
		DynamicSelection ds = getDynamicSelection();
		if (GuiResolver.isFlexFlash()) {
			boolean dynamicSelectionConfigured = ds.find(DynamicSelection.Mode.FLEX) != null;
			GuiClient.flexflash.trace((dynamicSelectionConfigured ? "" : "No ") + "dynamic selection configured on the layer");
			return dynamicSelectionConfigured;
		} else {
			return ds.find(DynamicSelection.Mode.TIBCO_SINGLE) != null
					|| ds.find(DynamicSelection.Mode.TIBCO_MULTI) != null;
		}
	}

	/**
	 * @return the {@link DynamicSelection} helper object
	 */
	public DynamicSelection getDynamicSelection() {
		// Built once; the config handed in is null when DYNAMICSELECTION is missing or configured
		// more than once, as getParameter returns it.
		if (dynamicSelection == null) {
			dynamicSelection = new DynamicSelection(getParameter(DYNAMICSELECTION_Config.class));
		}
		return dynamicSelection;
	}

	public Cache<Condition, QueryResult> getSearchCache(final SEARCHFIELD_Config simpleSearchField) {
		// Outer cache created on first use; getCache then returns the cache for this field, keyed
		// by query condition.
		if (searchCache == null) {
			searchCache = new ProjectDataCache();
		}
		return searchCache.getCache(simpleSearchField);
	}

	public Cache<Condition, QueryResult> getDiscreteSearchCache(final SEARCHFIELD_Config simpleSearchField) {
		if (discreteSearchCache == null) {
			discreteSearchCache = new ProjectDataCache();
		}
		return discreteSearchCache.getCache(simpleSearchField);
	}

	@Override
	public UncheckedException getException() {
		// Errors are held by the configuration; the project keeps none of its own.
		return configuration.getException();
	}

	@Override
	public UncheckedException createStateException() {
		return null;
	}

	public LayerDataSource getLayerDataSource() {
		return layerDataSource;
	}

	private void initGeonisServices(final ProgressLog log) {
		// Walks getAllParameters rather than getParameters for the network trace configs; each
		// service is resolved and reloaded on its own, and one failure is logged without stopping
		// the others or the constructor.
		log.begin("GEONIS services, initializing...");
		try {
			final REST_GEONIS_NETTRACE_SERVICE_Config[] configs = getAllParameters(REST_GEONIS_NETTRACE_SERVICE_Config.class);
			for (REST_GEONIS_NETTRACE_SERVICE_Config config : configs) {
				final ServiceConfig serviceConfig = GeonisServiceConfigFactory.create(config);
				// Declared outside the inner try so the failure handler can still name the
				// resolved service when the error comes from reload.
				Optional<GeonisService> geonis = Optional.empty();
				try {
					geonis = GeonisServiceResolver.resolve(serviceConfig);
					if (!geonis.isPresent()) {
						// An empty resolution is turned into an exception so it goes through the
						// same failure logging as other errors.
						throw ThrowableUtil.newException("GEONIS service is not available or present");
					}
					geonis.get().reload();
					log.add("GEONIS service " + geonis.get().toString());
				} catch (Exception e) {
					logGeonisFailure(log, config, geonis, e);
				}
			}
		} finally {
			log.end("GEONIS services, done!");
		}
	}

	private static void logGeonisFailure(ProgressLog log, Service config, Optional<GeonisService> geonis, Throwable e) {
		String geonisName;
		// The failure is named by the resolved service identifier when one exists, otherwise by
		// the config's toString.
		if (!geonis.isPresent()) {
			geonisName = config.toString();
		} else {
			geonisName = String.valueOf(geonis.get().getIdentifier());
		}
		ThrowableUtil.logError(Logs.CONFIG, "Failed to initialize the GEONIS service " + geonisName, e);
		log.add("GEONIS service " + geonisName + ", initialize failed");
	}

	private Snapping initSnapping(ProgressLog log) {
		try {
			// The finally adds the progress line even when the Snapping constructor throws.
			return new Snapping(this);
		} finally {
			log.add("Snapping (common, edit), done!");
		}
	}

	private void initJdbc(ProgressLog log) {
		try {
			// JdbcConnections comes from the application injector and is configured with every
			// DBCONNECT config of this project.
			JdbcConnections jdbConnections = ApplicationServer.getInjector().getInstance(JdbcConnections.class);
			jdbConnections.configure(getParameters(DBCONNECT_Config.class));

			log.add("JDBC connections");
		} catch (Exception e) {
			// On failure the message lists the whole chain of UncheckedException.getNext(); for
			// two chained errors A and B it reads "JDBC connections (A ; B)", while other
			// exception types log only "JDBC connections".
			StringBuilder sb = new StringBuilder("JDBC connections");
			if (e instanceof UncheckedException) {
				sb.append(" (");
				UncheckedException ue = (UncheckedException) e;
				while (ue != null) {
					sb.append(ue.toString());
					ue = ue.getNext();
					if (ue != null) {
						sb.append(" ; ");
					}
				}
				sb.append(")");
			}
			log.add(sb.toString());
		}
	}

	private void initToc(ProgressLog log) {
		log.begin("Table of content, initializing...");
		try {
			// Return value ignored; the call fills the toc field and schedules the completion
			// tasks.
			getTocTree(log);
		} finally {
			log.end("Table of content, done!");
		}
	}

	private void initSpatialRefNames(ProgressLog log) {
		log.begin("Primary spatial reference names, initializing...");
		try {
			loadProjectionNames();
		} finally {
			log.end("Primary spatial reference names, done!");
		}
	}

	private NorthArrow initNorthArrow(ProgressLog log) {
		log.begin("North arrow, copyright, initializing...");
		try {
			return new NorthArrow(this);
		} finally {
			log.end("North arrow, copyright, done!");
		}
	}

	private void initPrintTools(ProgressLog log) {
		log.begin("Printing Tools (GP service), initializing ...");
		try {
			TOOL_ESRI_PRINT_Config[] printingTools = getParameters(TOOL_ESRI_PRINT_Config.class);

			// Each print tool registers two GP tasks, EXPORT_WEB_MAP_TASK and
			// GET_LAYOUT_TEMPLATES_INFO_TASK, tried separately, so one can fail while the other
			// initializes.
			for (TOOL_ESRI_PRINT_Config printTool : printingTools) {
				registerPrintTask(printTool, PrintTaskType.EXPORT_WEB_MAP_TASK);
				registerPrintTask(printTool, PrintTaskType.GET_LAYOUT_TEMPLATES_INFO_TASK);
			}
		} finally {
			log.end("Printing Tools (GP service), done!");
		}
	}

	private void initHosts(ProgressLog log) {
		log.begin("Hosts (SynerGIS SOE-enabled)...");
		try {
			// Writes server information of the configured hosts into the shared progress log.
			new SoeServerInfoLogger(this, log).logServerInfo();
		} finally {
			log.end("Hosts (SynerGIS SOE-enabled), done!");
		}
	}

	private static void registerPrintTask(final TOOL_ESRI_PRINT_Config tool, PrintTaskType printTaskType) {
		try {
			GeoprocessingDescriptor descriptor = GpDescriptorFactory.forPrintTool(tool, printTaskType);
			// Only UncheckedException is caught; any other exception from resolving or
			// initializing escapes to the constructor.
			ServiceResolver.INSTANCE.resolveService(descriptor).initialize();
		} catch (UncheckedException e) {
			// The service name falls back to "<void>" unless the tool, its GP printing config and
			// its server string are all non-void; the failure is logged at WARN, not as an error.
			String serviceInfo = "<void>";
			if (!Objects.isVoid(tool) && !Objects.isVoid(tool.getAGS_REST_GPPRINTINGTOOLS())) {
				String server = tool.getAGS_REST_GPPRINTINGTOOLS().getServer();
				if (!Objects.isVoid(server)) {
					serviceInfo = server;
				}
			}
			String logMsg = "The Esri Print Tool will be disabled, because the underlying GPService '" + serviceInfo
					+ "' is not available.";
			ThrowableUtil.log(Logs.CONFIG, logMsg, e, ELogLevel.WARN);
		}
	}

	private void initGpServices(ProgressLog log) {
		log.begin("GP services, initializing ...");
		try {
			final AGS_REST_GPSERVICE_Config[] gpServices = getParameters(AGS_REST_GPSERVICE_Config.class);
			for (AGS_REST_GPSERVICE_Config gpService : gpServices) {
				// Unlike print tools, any Exception is caught here, so an invalid GP service
				// config is logged and skipped.
				try {
					GeoprocessingDescriptor descriptor = GpDescriptorFactory.forGpService(gpService);
					ServiceResolver.INSTANCE.resolveService(descriptor).initialize();
				} catch (Exception e) {
					ThrowableUtil.logError(Logs.CONFIG, "ignoring GpService because the service config '" + gpService
							+ "' is not valid or the service is not available", e);
				}
			}
		} finally {
			log.end("GP services, done!");
		}
	}

	private MapContext<PlainKind> initMapServices(ProgressLog log) {
		log.begin("Map services, initializing...");
		try {
			// getParameter returns null unless exactly one MAPCOLLECTION config exists; the
			// resolver picks the primary service from it.
			MAPCOLLECTION_Config mapCollection = getParameter(MAPCOLLECTION_Config.class);
			LayerSource<?> mapService = MapServiceResolver.getMapServiceFromCollection(mapCollection);
			// Only an AbstractMapService is accepted as primary; anything else throws, which
			// aborts project construction.
			if (!(mapService instanceof AbstractMapService)) {
				throw ThrowableUtil
						.wrap("the primary mapservice must be a REST mapservice, please check your configuration", null);
			}
			MapContext<PlainKind> mapContext = MapContext.create(this, (AbstractMapService) mapService, log);
			return mapContext;
		} finally {
			log.end("Map services, done!");
		}
	}

	private void initGeolocator(final ProgressLog log) {
		final GEOLOCATOR_Config[] geolocators = getParameters(GEOLOCATOR_Config.class);
		// With no geolocator configured the method returns without even writing its progress line.
		if (Objects.isVoid(geolocators)) {
			return;
		}
		for (GEOLOCATOR_Config geolocator : geolocators) {
			// Each geolocator's QUERY is rewritten in place: query builder and full-text off, one
			// result unless a limit is set, and a generated stored query when none exists.
			QUERY_Config query = geolocator.getQUERY();
			// no querybuilder and no fts supported
			disableQueryBuilder(query);
			// restrict to one feature unless configured otherwise
			if (!query.isSetMaxfeaturesreturned()) {
				// BigInteger.ONE caps the search at a single feature only when the config did not
				// set a limit itself.
				query.setMaxfeaturesreturned(BigInteger.ONE);
				log.add("Geolocator: restrict the search to one result");
			}
			// An existing STOREDQUERIES block is kept untouched, so everything below runs only for
			// geolocators without one.
			if (query.getSTOREDQUERIES() == null) {
				// create a stored query for the geolocator search
				STOREDQUERY_Config storedQuery = createGeolocatorStoredQuery(CoordinateFieldNames.address,
						"GEOLOCATOR.SEARCH_FIELD_NAME", query);

				// GEOLOCATOR_SERVICE/INPUT_LIST_ADVANCED_GEOLOCATOR ->
				// QUERY/INPUT_LIST_ADVANCED
				INPUT_LIST_ADVANCED_GEOLOCATOR_Config x = geolocator.getGEOLOCATOR_SERVICE()
						.getINPUT_LIST_ADVANCED_GEOLOCATOR();
				if (x != null) {
					// Advanced input settings (minimum length, timeout, tooltip) are copied from
					// the geolocator service onto a new Input_List_Advanced and attached to
					// condition 0, the Syn_Equals match that createGeolocatorStoredQuery added,
					// which makes the cast hold.
					Input_List_Advanced i = new Input_List_Advanced();
					i.setStart_Min_Length(x.getStart_Min_Length());
					i.setStart_Search_Timeout(x.getStart_Search_Timeout());
					i.setInput_List_Advanced_Tooltip(x.getInput_List_Advanced_Tooltip());

					// pass new QUERY/INPUT_LIST_ADVANCED to the search condition
					((Syn_Equals) storedQuery.getConditions().get(0)).setINPUT_LIST_ADVANCED(i);
				}

				// check DEFAULTS_COMMON
				List<DEFAULTS_COMMON_Config> defaults = geolocator.getReferers(DEFAULTS_COMMON_Config.class);
				// Only the first DEFAULTS_COMMON referer is checked; when its default stored query
				// is this geolocator it is pointed at the generated stored query instead.
				if (!Objects.isVoid(defaults) && defaults.get(0).getRef_Storedquery() == geolocator) {
					defaults.get(0).setRef_Storedquery(storedQuery);
				}

				// The search category is carried over only when the query has one.
				if (query.getRef_Searchcategory() != null) {
					storedQuery.setRef_Searchcategory(query.getRef_Searchcategory());
				}

				// copy the query name to the new stored query name
				Storedquery_Name_Config storedquery_Name = storedQuery
						.createNotConfiguredChild(Storedquery_Name_Config.class);
				// The query's name resources are copied one by one, skipping disabled ones, so the
				// stored query carries the same localized names and locales.
				storedQuery.setStoredquery_Name(storedquery_Name);
				for (RESOURCE_Config source : query.getQuery_Name().getRESOURCES()) {
					if (source.isDisabled()) continue;
					RESOURCE_Config r = storedquery_Name.createNotConfiguredChild(RESOURCE_Config.class);
					LOCALE_Config resLocale = (LOCALE_Config) source.getRef_Locale();
					r.setValue(source.getValue());
					r.setRef_Locale(resLocale);
					storedquery_Name.getRESOURCES().add(r);
				}
			}
		}
		// Written once after all geolocators are processed.
		log.add("Geolocator searches");
	}

	private void initFullTextSearch(final ProgressLog log) {
		try {
			FULLTEXT_SEARCH_Config fts = getParameter(FULLTEXT_SEARCH_Config.class);
			// A void FULLTEXT_SEARCH leaves the search unconfigured; the finally still writes the
			// progress line.
			if (Objects.isVoid(fts)) {
				return;
			}
			// The query is created as a not-configured child of the full-text config and then
			// receives fixed settings from configureFts.
			QUERY_Config queryConfig = fts.createNotConfiguredChild(QUERY_Config.class);
			configureFts(queryConfig);

			final STOREDQUERY_Config storedQuery = createGeolocatorStoredQuery(FtsField.SEARCHTEXT,
					"LUCYSEARCH.SEARCH_FIELD_NAME", queryConfig);

			// The stored query gets a fixed id, assigned after createGeolocatorStoredQuery has
			// built it.
			storedQuery.setId_Storedquery("-9000000002");
		} finally {
			log.add("Full text search, done!");
		}
	}

	private void configureFts(QUERY_Config queryConfig) {
		// Switches off the query builder and nested full-text on the full-text query itself, gives
		// it a fixed id and caps its results with getFtsMaxFeatures.
		queryConfig.setQuerybuilder(Boolean.FALSE);
		queryConfig.setEnable_Fts(Boolean.FALSE);
		queryConfig.setId_Query("-9000000001 (fulltextsearch)");
		queryConfig.setMaxfeaturesreturned(getFtsMaxFeatures());
	}

	private static void disableQueryBuilder(QUERY_Config queryConfig) {
		queryConfig.setQuerybuilder(Boolean.FALSE);
		queryConfig.setEnable_Fts(Boolean.FALSE);
	}

	/**
	 * Creates a search field and a stored query with an equals condition on
	 * that field.
	 */
	private STOREDQUERY_Config createGeolocatorStoredQuery(Column targetField, String i18nField, QUERY_Config query) {
		// Builds the chain QUERY, SEARCHFIELDS, SEARCHFIELD, Selfieldalias and then QUERY,
		// STOREDQUERIES, STOREDQUERY, Syn_Equals; each child is created by its parent and also
		// attached to it, and setSEARCHFIELDS and setSTOREDQUERIES replace whatever the query held
		// before.
		SEARCHFIELDS_Config sf = query.createNotConfiguredChild(SEARCHFIELDS_Config.class);
		query.setSEARCHFIELDS(sf);

		SEARCHFIELD_Config s = sf.createNotConfiguredChild(SEARCHFIELD_Config.class);
		sf.getSEARCHFIELDS().add(s);

		s.setSelfield(targetField.getName());

		Selfieldalias_Config alias = s.createNotConfiguredChild(Selfieldalias_Config.class);
		s.setSelfieldalias(alias);

		MessageResolver mr = MessageResolver.getInstance();
		// One alias resource per project locale, with the text looked up under i18nField for that
		// locale; e.g. two locales give two alias entries.
		for (LOCALE_Config l : getLocales()) {
			RESOURCE_Config res = alias.createNotConfiguredChild(RESOURCE_Config.class);
			res.setValue(mr.getMessage(l.getId_Locale(), i18nField, true));
			res.setRef_Locale(l);
			alias.getRESOURCES().add(res);
		}

		STOREDQUERIES_Config simpleSearches = query.createNotConfiguredChild(STOREDQUERIES_Config.class);
		query.setSTOREDQUERIES(simpleSearches);

		STOREDQUERY_Config simpleSearch = simpleSearches.createNotConfiguredChild(STOREDQUERY_Config.class);
		simpleSearches.getSTOREDQUERIES().add(simpleSearch);

		Syn_Equals match = simpleSearch.createNotConfiguredChild(Syn_Equals.class);
		simpleSearch.getConditions().add(match);

		// The match points at the search field built above, so the returned stored query searches
		// exactly targetField.
		match.setRef_Searchfield(s);
		match.setValmustbe(Boolean.TRUE);
		return simpleSearch;
	}

	/**
	 * @return true if the project has been already started i.e. setup procedure
	 *         has terminated
	 */
	public boolean isStarted() {
		return started;
	}

	/**
	 * Indicates that project has been started i.e. has been completed the setup
	 * procedure.
	 */
	public void markStarted() {
		started = true;
	}

	/**
	 * Checks if the pre-configured map service is available
	 */
	public void checkCanStart() {
		// Starting means initializing the primary layer config and marking it available; any
		// failure is wrapped with the project id, logged and rethrown, and the log is flushed and
		// closed either way.
		ProgressLog log = new ProgressLog("Check if the project " + getProjectId() + " can be started", Logs.UTIL);
		try {
			ManagedLayer primaryServiceConfig = getMapServices().getPrimaryConfig();
			primaryServiceConfig.initialize();
			primaryServiceConfig.markAvailable();
			log.add("completed");
		} catch (Exception e) {
			UncheckedException uncheckedException = ThrowableUtil.wrap(
					"The project " + getProjectId() + " can not be started", e);
			uncheckedException.log();
			log.add("failed - " + uncheckedException.toString());
			throw uncheckedException;
		} finally {
			log.flush(Logs.CONFIG);
			log.close();
		}
	}

	@Override
	public void initialize() {
		configuration.initialize();
	}

	public void release() {
		configuration.load();
	}

	@Override
	public boolean canReload() {
		return configuration.canReload();
	}

	@Override
	public Resource_Status getStatus() {
		return configuration.getStatus();
	}

	/**
	 * Synchronized on this instance, while getStatus reads the status without locking.
	 */
	public synchronized void setStatus(Resource_Status status) {
		configuration.setStatus(status);
	}

	public boolean isReady() {
		return configuration.isReady();
	}

	@Override
	public String getIdentifier() {
		return configuration.getIdentifier();
	}

	public RESOURCE_BUNDLE getProjectName() {
		// Like the other PROJECT getters, this throws NullPointerException when getParameter
		// returns null because PROJECT is missing or not unique.
		return getParameter(PROJECT_Config.class).getProjectname();
	}

	public RESOURCE_BUNDLE getBaseUrl() {
		return getParameter(PROJECT_Config.class).getMetadata_Baseurl();
	}

	public RESOURCE_BUNDLE getShortInfo() {
		return getParameter(PROJECT_Config.class).getMetadata_Shortinfo();
	}

	/**
	 * @return the facade of this project
	 */
	public com.tormerel.core.project.instance.accessors.ProjectFacade getLayerManager() {
		return mapLayerManager;
	}

	/**
	 * @param configFile
	 *            the config of the project where the project name is resolved
	 * @param errorLocale
	 *            the language of interest
	 * @return project name in the given language or null if the language is
	 *         not supported
	 */
	public static String getLocalizedName(ProjectConfigFile configFile, FtsErrorLocale errorLocale) {
		try {
			// Reads PROJECT straight from the root element, not through getParameter; any failure,
			// including an unsupported locale, logs a warning and yields null.
			return CaptionTextUtil.getText(getProjectConfig(configFile).getProjectname(), errorLocale);
		} catch (Exception e) {
			ThrowableUtil.logWarning(logger, "Language " + errorLocale.toString() + " not supported in the configuration "
					+ configFile.getIdentifier(), e);
			return null;
		}
	}

	/**
	 * @return the login context of the user configured in the project or null
	 *         if no user is configured
	 */
	public static LoginContext getAuthorization(ProjectConfigFile configFile) {
		if (configFile == null) {
			return null;
		}
		// The PROJECT config is read twice, for user name and password; the password is wrapped in
		// a Secret before it goes to LoginFactory.
		String userName = getProjectConfig(configFile).getUsername();
		if (Objects.isVoid(userName)) {
			return null;
		}
		return LoginFactory.create(userName, new Secret(getProjectConfig(configFile).getPwd()));
	}

	/**
	 * @return the PROJECT config element of the configuration
	 */
	private static PROJECT_Config getProjectConfig(ProjectConfigFile configFile) {
		// Navigates the root SYNXML element to COMMON and then PROJECT; a root of another type
		// fails the cast.
		return ((SYNXML_Config) configFile.getRootParameter()).getCOMMON().getPROJECT();
	}

	public Product_Level_List getProductLevels() {
		// Always asks licensing for the WO product line, whatever the project.
		ProductLine level = ProductLine.WO;
		return ProductLicensing.getInstance().getProductLevels(level);
	}

	/**
	 * @return a wrapper for all kind of tools or null if no tools are
	 *         configured
	 */
	public ToolRegistry getTools() {
		// Retries on every call while no TOOLS config resolves; once created, the registry is
		// logged at debug level and kept.
		if (tools == null && getParameter(TOOLS_Config.class) != null) {
			tools = ToolRegistry.create(getParameter(TOOLS_Config.class));
			logger.debug("Configured tools: \n" + tools);
		}
		return tools;
	}

	/**
	 * @return the project type
	 */
	public Gui_View_List getProjectType() {
		return ((SYNXML_Config) configuration.getRootParameter()).getProjecttype();
	}

	public String getConfigVersion() {
		return getSynXml().getVersion();
	}

	private SYNXML_Config getSynXml() {
		return (SYNXML_Config) this.configuration.getRootParameter();
	}

	public <T extends ConfigParameter> T getParameterWith(Class<T> type, Object ref) {
		return configuration.getParameter(type, ref);
	}

	public final String getProjectId() {
		return getIdentifier();
	}

	public List<LOCALE_Config> getLocales() {
		// Throws NullPointerException unless LOCALES resolves to exactly one config; getLocaleIds,
		// addLocalizedResources and createGeolocatorStoredQuery all depend on it.
		return getParameter(LOCALES_Config.class).getLOCALES();
	}

	public List<FtsErrorLocale> getLocaleIds() {
		List<FtsErrorLocale> ids = new ArrayList<>();
		for (LOCALE_Config l : getLocales()) {
			ids.add(l.getId_Locale());
		}
		return ids;
	}

	public void addLocalizedResources(List<RESOURCE_Config> resources, String alias) {
		// Appends one resource per project locale, all carrying the same alias text; e.g. two
		// locales add two entries with that alias.
		for (LOCALE_Config resLocale : getLocales()) {
			RESOURCE_Config resource = new RESOURCE_Config();
			resource.setRef_Locale(resLocale);
			resource.setValue(alias);
			resources.add(resource);
		}
	}

	public Input_List_Advanced getGenericSearchConfig() {
		return getParameter(COMMON_Config.class).getGENERIC_SEARCH_CONFIG();
	}

	public List<EDITLAYER_Config> getEditLayers() {
		List<EDITLAYER_Config> editLayers = new ArrayList<>();

		// Only the edit layer of the geotagged-image upload tool is considered, so the list holds
		// at most one entry, and only when that layer and its mapping are enabled and LayerLookup
		// finds the layer.
		final TOOL_UPLOAD_GEOTAGGED_IMAGES_Config geotaggedTool = getParameter(TOOL_UPLOAD_GEOTAGGED_IMAGES_Config.class);
		if (geotaggedTool != null && geotaggedTool.getEDITLAYER() != null) {
			final EDITLAYER_Config configuredEditLayer = geotaggedTool.getEDITLAYER();
			try {
				final LayerMapping mapping = LayerMappingFactory.create(configuredEditLayer);
				if (!configuredEditLayer.isDisabled() && !mapping.isDisabled()) {
					Object resolvedLayer = LayerLookup.findLayer(mapping);
					if (resolvedLayer != null) {
						editLayers.add(configuredEditLayer);
					}
				}
			} catch (Exception e) {
				// Any failure leaves the layer out and is logged, never thrown.
				ThrowableUtil
						.logError(logger,
								"excluding a configured edit layer (specifically intended for uploading geotagged images) from the layer_config list of the project",
								e);
			}
		}
		return editLayers;
	}

	/**
	 * @param profileId
	 *            the routing_profile_id
	 * @return the configured {@link ROUTING_PROFILE_Config} or null if no
	 *         profile id is given
	 */
	public ROUTING_PROFILE_Config getRoutingProfile(final String profileId) {
		// A missing route config throws before the id is even checked; a void id or the literal
		// text "null" in any case returns null.
		NETWORK_ANALYSIS_ROUTE_Config findRoutePart = getParameter(NETWORK_ANALYSIS_ROUTE_Config.class);
		if (findRoutePart == null) {
			throw ThrowableUtil.wrap("No 'Network Analysis: Find best route' found. Routing is therefore not possible.",
					null);
		} else if (Objects.isVoid(profileId) || "null".equalsIgnoreCase(profileId)) {
			return null;
		} else {
			ROUTING_PROFILE_Config routingProfile = null;
			// Enabled profiles are matched case-insensitively and the loop does not stop, so with
			// duplicate ids the last enabled match wins.
			for (ROUTING_PROFILE_Config profile : findRoutePart.getROUTING_PROFILES().getROUTING_PROFILES()) {
				if (!profile.isDisabled() && profile.getRouting_Profile_Id().equalsIgnoreCase(profileId)) {
					routingProfile = profile;
					if (profile.isDisabled()) {
						throw ThrowableUtil
								.wrap("The configured routing profile with the id '" + profileId + "' has been disabled and cannot be used. Aborting... ",
										null);
					}
				}
			}
			// No enabled match throws, with the requested id in the message.
			if (routingProfile == null) {
				throw ThrowableUtil
						.wrap("There is no routing profile configured with the id '" + profileId + "'. Aborting... ",
								null);
			}
			return routingProfile;
		}
	}

	/**
	 * @return a valid neighbour client definition or null if no neighbour
	 *         client is configured or used.
	 */
	public NEIGHBOURS_GEO_Config getNeighboursGeo() {
		TOOL_GEOLOCATION_Config toolGeolocation = getParameter(TOOL_GEOLOCATION_Config.class);
		// Both the geolocation tool and its neighbour config must be configured, not disabled and
		// in use; otherwise the result is null.
		if (toolGeolocation != null && toolGeolocation.isConfigured() && !toolGeolocation.isDisabled()
				&& toolGeolocation.isUse()) {
			NEIGHBOURS_GEO_Config n = toolGeolocation.getNEIGHBOURS_GEO();
			if (n != null && n.isConfigured() && !n.isDisabled() && n.isUse()) {
				return n;
			}
		}
		return null;
	}

	public double getLayerScale(LAYER_Config layer) {
		double scale;
		// The layer's own scale wins over the DISPLAY scale; either one is converted with intValue
		// and then adjusted by ScaleHelper with the flag true.
		if (layer != null && layer.getLayer_Scale() != null) {
			scale = layer.getLayer_Scale().intValue();
		} else {
			scale = getParameter(DISPLAY_Config.class).getScale().intValue();
		}
		return ScaleHelper.getInstance().adjustScale(scale, true);
	}

	public boolean canStoreQueries() {
		return getParameter(DEFAULTS_COMMON_Config.class).isCan_Store_Queries();
	}

	/**
	 * The full extent of the project, otherwise the extent of the primary map
	 * service or null.
	 */
	public EnvelopeSyn getFullExtent() {
		// Falls back from the project full extent to the primary config's extent and then to null;
		// orElse evaluates its argument first, so the primary config is queried on every call.
		return extentHolder.getFullExtent().orElse(getMapServices().getPrimaryConfig().getExtent().orElse(null));
	}

	public boolean hasExtent() {
		return extentHolder.getFullExtent().isPresent();
	}

	/**
	 * The initial extent of the project, otherwise the full extent of the
	 * {@link #getMapServices() primary map service}.
	 */
	public EnvelopeSyn getExtent() {
		// Because orElse receives an already computed value, computeFullExtent runs on every call
		// and logs an error whenever the primary service lacks a full extent, even when an initial
		// extent is present.
		return extentHolder.getInitialExtent().orElse(computeFullExtent());
	}

	/**
	 * @return the full extent of the primary map service or null
	 */
	private EnvelopeSyn computeFullExtent() {
		Optional<EnvelopeSyn> f = getMapServices().getPrimaryConfig().getFullExtent();
		if (f.isPresent()) {
			return f.get();
		} else {
			ThrowableUtil.logError(Logs.GEOSERVER,
					"Full extent not configured in the primary map service " + getMapServices().getPrimaryConfig(), null);
			return null;
		}
	}

	public boolean hasCachedExtent() {
		// Reports whether an initial extent exists, not a full one.
		return extentHolder.getInitialExtent().isPresent();
	}

	public Display_Mode_Base getDisplayMode(DisplayTarget metadataForType) {
		// Throws NullPointerException when PROJECTCONFIG is missing or not unique.
		METADATA_DISPLAY metadataDisplay = getParameter(PROJECTCONFIG_Config.class).getMETADATA_DISPLAY();

		/*
		 * the IFrame mode is preferred; the popup mode is used if no IFrame
		 * mode is configured.
		 */

		switch (metadataForType) {
		case LAYER:
			if (metadataDisplay.getDISPLAY_MODE_IFRAME_LAYER() != null) {
				return metadataDisplay.getDISPLAY_MODE_IFRAME_LAYER();
			}
			return metadataDisplay.getDISPLAY_MODE_POPUP_LAYER();
		case MAPVIEW:
			if (metadataDisplay.getDISPLAY_MODE_IFRAME_MAPVIEW() != null) {
				return metadataDisplay.getDISPLAY_MODE_IFRAME_MAPVIEW();
			}
			return metadataDisplay.getDISPLAY_MODE_POPUP_MAPVIEW();
		case LAYERGROUP:
			if (metadataDisplay.getDISPLAY_MODE_IFRAME_LAYERGROUP() != null) {
				return metadataDisplay.getDISPLAY_MODE_IFRAME_LAYERGROUP();
			}
			return metadataDisplay.getDISPLAY_MODE_POPUP_LAYERGROUP();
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
			// accept null
		}
		return null;
	}

	public SCALEBAR_Config getScaleBar() {
		return getParameter(SCALEBAR_Config.class);
	}

	/**
	 * @return the catalog
	 */
	public Catalog getCatalog() {
		// The catalog and its localized variants come from the NorthArrow object built during
		// construction.
		return northArrow.getCatalog();
	}

	/**
	 * @param prefferredLocale
	 *            the preferred locale
	 * @return the localized catalog
	 */
	public LocalizedCatalog getLocalizedCatalog(final FtsErrorLocale prefferredLocale) {
		return northArrow.getLocalizedCatalog(this, prefferredLocale);
	}

	public NorthArrowCopyrightProvider getLocalizedSettings(final FtsErrorLocale prefferredLocale) {
		return northArrow.getLocalizedSettings(this, prefferredLocale);
	}

	/**
	 * Creates the {@link TocTree} once and schedules asynchronous tasks that
	 * complete it.
	 * 
	 * @param log
	 *            log process
	 * @return the table of contents
	 */
	public TocTree getTocTree(final ProgressLog log) {
		// The tree is built only on the first call; later calls return the same tree and schedule
		// nothing, whatever log they pass.
		if (toc == null) {
			final MapContext<?> mapContext = getMapServices();
			List<LayerSource<?>> mapLayers = getMapLayers();
			LAYERCONFIG_Config layerConfig = getParameter(LAYERCONFIG_Config.class);
			TOC_CONFIG_Config tocConfig = null;
			// TOC_CONFIG is optional and stays null without a LAYERCONFIG.
			if (layerConfig != null) {
				tocConfig = layerConfig.getTOC_CONFIG();
			}
			REPMODELS_Config repModels = getParameter(REPMODELS_Config.class);
			BASEMAP_MODELS_Config baseMaps = getParameter(BASEMAP_MODELS_Config.class);
			toc = ProjectToc.create(mapLayers, mapContext.getPrimaryService(), tocConfig, repModels, baseMaps, log);
			// Three tasks complete the tree asynchronously, the TOC and map projection tasks after
			// DELAY_MS and the TOC init task after 1, so callers can receive the tree before they
			// have run.
			scheduleTocTask(this, toc, mapContext);
			scheduleTask(this, toc);
			scheduleMapTask(this, mapContext);
			// Guarded so the tree's debug string is only built when debug logging is on.
			if (Logs.CONFIG.isDebugEnabled()) {
				Logs.CONFIG.debug(String.format("TOC TREE :: PROJECT :: %s", ErrorMessages.TREE_PREFIX + toc.toDebugString()));
			}
		}
		return toc;
	}

	public boolean isCompactSearch() {
		return getParameter(DEFAULTS_COMMON_Config.class).isCompactsearch();
	}

	public int getMaxFeatureCount() {
		// The configured count is read with intValue and capped at MAX_FEATURE_COUNT, with a
		// warning when capped.
		int maxfeatures = getParameter(DEFAULTS_COMMON_Config.class).getMaxfeaturesreturned().intValue();
		if (maxfeatures > MAX_FEATURE_COUNT) {
			ThrowableUtil.logWarning(Logs.CONFIG, String.format(
					"Configured maximum feature count %s exceeds manageable threshold of %s :: used maximum feature count is set to: %s",
					maxfeatures, Integer.valueOf(MAX_FEATURE_COUNT), Integer.valueOf(MAX_FEATURE_COUNT)), null);
			return MAX_FEATURE_COUNT;
		}
		return maxfeatures;
	}

	/**
	 * @return the upper bound for feature counts
	 */
	public static int getFeatureCountLimit() {
		return MAX_FEATURE_COUNT;
	}

	/**
	 * @return FTS maximum features
	 */
	public BigInteger getFtsMaxFeatures() {
		// Delegates to FtsIdConverter; configureFts uses this value to cap full-text results.
		return FtsIdConverter.getMaxFeatures(this);
	}

	public CopyrightInfo getCopyrightInfo() {
		return this.copyrightInfo;
	}

	public String getDateFormat() {
		return FormatHelper.getDateFormat(this);
	}

	public SimpleDateFormat getDateTimeFormat() {
		return FormatHelper.getDateTimeFormat(this);
	}

	public String getCoordinateFormat() {
		return FormatHelper.getCoordinateFormat(this);
	}

	public SimpleDateFormat getShortDateFormat() {
		return FormatHelper.getShortDateFormat(this);
	}

	public SimpleDateFormat getLongDateFormat() {
		return FormatHelper.getLongDateFormat(this);
	}

	/**
	 * @return true only if discrete scales should be used otherwise false
	 */
	public boolean isDiscreteScales() {
		// Throws NullPointerException unless exactly one MAPCOLLECTION config exists.
		return getParameter(MAPCOLLECTION_Config.class).isUse_Discrete_Scales();
	}

	/**
	 * @return the configured map scales
	 */
	public String getMapScales() {
		return getParameter(MAPCOLLECTION_Config.class).getMap_Scales();
	}

	public List<LayerSource<?>> getMapLayers() {
		// A new collector runs on each call, so results are not cached; getTocTree and
		// initRestEndpoint each collect again.
		final MapLayerCollector collector = new MapLayerCollector(this);
		return collector.collect();
	}

	public Optional<LayerSource<?>> getOptionalMapLayer() {
		final MapLayerCollector collector = new MapLayerCollector(this);
		return collector.collectOptional();
	}

	public List<AgsService> getNetworkServices() {
		List<AgsService> resultList = new ArrayList<>();

		final java.util.List<AGS_REST_NETWORKSERVICE_Config> networkServicesConfigList;

		{
			networkServicesConfigList = new ArrayList<>();
		}

		// Disabled configs are skipped, and an invalid one is logged with
		// INVALID_SERVICE_CONFIGURATION and left out, so the list holds only services the factory
		// created.
		final NETWORK_ANALYSIS_Config networkAnalysis = getParameter(NETWORK_ANALYSIS_Config.class);
		if (networkAnalysis != null && networkAnalysis.getAGS_REST_NETWORKSERVICES() != null) {
			networkServicesConfigList.addAll(getParameter(NETWORK_ANALYSIS_Config.class).getAGS_REST_NETWORKSERVICES()
					.getAGS_REST_NETWORKSERVICES());
		}

		for (AGS_REST_NETWORKSERVICE_Config config : networkServicesConfigList) {
			if (config.isDisabled()) continue;
			try {
				AgsService service = NetworkServiceFactory.create(config);
				resultList.add(service);
			} catch (Exception e) {
				ThrowableUtil.wrapWithCode("Invalid network service configuration", e, LOG_ERROR_CODE.INVALID_SERVICE_CONFIGURATION)
						.log();
			}
		}
		return resultList;
	}

	public List<ConfiguredFeatureService> getFeatureServices() {
		List<ConfiguredFeatureService> resultList = new ArrayList<>();
		MAPCOLLECTION_Config mapCollection = getParameter(MAPCOLLECTION_Config.class);
		// Only enabled AGS_FEATURE_SERVICE entries of the map collection become services; factory
		// failures are logged and skipped.
		for (Service mapCollectionEntry : mapCollection.getElements()) {
			if (mapCollectionEntry instanceof AGS_FEATURE_SERVICE_Config && !mapCollectionEntry.isDisabled()) {
				try {
					ConfiguredFeatureService service = FeatureServiceFactory.create(mapCollectionEntry);
					resultList.add(service);
				} catch (Exception e) {
					ThrowableUtil.wrapWithCode("Invalid feature service configuration", e, LOG_ERROR_CODE.INVALID_SERVICE_CONFIGURATION)
							.log();
				}
			}
		}
		return resultList;
	}

	public <T extends ConfigParameter> T getParameter(Class<T> type) {
		// Tool types (subclasses of Tool_Base) return the first config whose isUse is true, or
		// null; every other type returns a value only when exactly one config exists, e.g. zero or
		// two LOCALES configs both give null.
		final T[] parameters = getParameters(type);
		if (Tool_Base.class.isAssignableFrom(type)) {
			if (!Objects.isVoid(parameters)) {
				for (T t : parameters) {
					if (((Tool_Base) t).isUse()) {
						return t;
					}
				}
			}
		} else if (parameters.length == 1) {
			return parameters[0];
		}
		return null;
	}

	public <T extends ConfigParameter> T[] getParameters(Class<T> type) {
		return configuration.getParameters(type);
	}

	public <T extends ConfigParameter> T[] getAllParameters(Class<T> type) {
		return configuration.getAllParameters(type);
	}

	/**
	 * @return the ags rest list or null
	 */
	public AGS_REST_LIST_Config getAgsRestList() {
		// Null when the add-REST tool is missing or no tool is in use.
		TOOL_ADD_AGS_REST_Config tool = getParameter(TOOL_ADD_AGS_REST_Config.class);
		if (tool != null) {
			return tool.getAGS_REST_LIST();
		}
		return null;
	}

	/**
	 * @return the wms list or null
	 */
	public WMS_LIST_Config getWmsList() {
		TOOL_ADD_WMS_Config tool = getParameter(TOOL_ADD_WMS_Config.class);
		if (tool != null) {
			return tool.getWMS_LIST();
		}
		return null;
	}

	public CswClient getCswClient(com.tormerel.functions.geoserver.csw.CswRequest request) {
		return CswClientFactory.create(this, request);
	}

	public ContactInfo getPartner() {
		// A partner needs a non-void logo or name; a URL alone is not enough.
		if (partnerInfo == null) {
			CUSTOM_Config config = getCustom();
			if (config != null && (!Objects.isVoid(config.getPartnerlogo()) || !Objects.isVoid(config.getPartnername()))) {
				partnerInfo = new ContactInfo(config.getPartnername(), config.getPartnerurl(), config.getPartnerlogo());
			}
		}
		return partnerInfo;
	}

	public ContactInfo getCustomer() {
		if (customerInfo == null) {
			CUSTOM_Config config = getCustom();
			if (config != null && (!Objects.isVoid(config.getCustomerlogo()) || !Objects.isVoid(config.getCustomername()))) {
				customerInfo = new ContactInfo(config.getCustomername(), config.getCustomerurl(), config.getCustomerlogo());
			}
		}
		return customerInfo;
	}

	public BannerInfo getBanner() {
		CUSTOM_Config config = getCustom();
		// A banner needs an image; width, height and type are passed as configured.
		if (config != null && !Objects.isVoid(config.getBanner_Image())) {
			return new BannerInfo(config.getBanner_Image(), config.getBanner_Width(), config.getBanner_Height(), config
					.getCustomer_Banner_Type());
		}
		return null;
	}

	/**
	 * @return the client url of the configured background image, otherwise
	 *         <code>null</code>
	 */
	public String getBackgroundUrl() {
		CUSTOM_Config config = getCustom();
		if (config != null && !Objects.isVoid(config.getBackground())) {
			// Configured paths go through UrlWorkerFactory so the client receives their client URL
			// form.
			return UrlWorkerFactory.INSTANCE.create(config.getBackground()).getClientUrl();
		}
		return null;
	}

	public String getCustomerBannerUrl() {
		CUSTOM_Config config = getCustom();
		if (config != null && !Objects.isVoid(config.getCustomer_Banner_Url())) {
			return UrlWorkerFactory.INSTANCE.create(config.getCustomer_Banner_Url()).getClientUrl();
		}
		return null;
	}

	public String getCustomizingPageUrl() {
		CUSTOM_Config config = getCustom();
		if (config != null && !Objects.isVoid(config.getCustomizing_Page_Url())) {
			return UrlWorkerFactory.INSTANCE.create(config.getCustomizing_Page_Url()).getClientUrl();
		}
		return null;
	}

	public int getUploadQuota() {
		TOOL_UPLOAD_GEODATA_Config config = getParameter(TOOL_UPLOAD_GEODATA_Config.class);
		if (config != null) {
			// -1 means the upload tool is not available; otherwise the configured quota is read
			// with intValue.
			return config.getQuota().intValue();
		}
		return -1;
	}

	public int getGeotaggedQuota() {
		TOOL_UPLOAD_GEOTAGGED_IMAGES_Config config = getParameter(TOOL_UPLOAD_GEOTAGGED_IMAGES_Config.class);
		if (config != null) {
			return config.getQuota().intValue();
		}
		return -1;
	}

	public List<ANALYSIS_STYLE_Config> getAnalysisStyles() {
		TOOL_UPLOAD_GEODATA_Config config = getParameter(TOOL_UPLOAD_GEODATA_Config.class);
		return config == null ? new ArrayList<ANALYSIS_STYLE_Config>(0) : config.getANALYSIS_STYLES();
	}

	public boolean isDwgAsFeatureLayer() {
		TOOL_UPLOAD_GEODATA_Config config = getParameter(TOOL_UPLOAD_GEODATA_Config.class);
		if (config != null) {
			return config.isDwg_As_Featurelayer();
		}
		return false;
	}

	public CUSTOM_Config getCustom() {
		return getParameter(CUSTOM_Config.class);
	}

	/**
	 * @param mpId
	 *            the meeting point id or null if the default one is expected
	 * @return the pre-defined meeting point or null
	 */
	public com.tormerel.functions.impl.imaging.ImageOverlay findMeetingPoint(String mpId) {
		// With an id, meeting points are searched first and then additional services, each by
		// exact id; without an id, the first point marked default is returned.
		List<com.tormerel.functions.impl.imaging.ImageOverlay> mPs = getMeetingPoints(false);
		if (!Objects.isVoid(mpId)) {
			for (com.tormerel.functions.impl.imaging.ImageOverlay i : mPs) {
				if (i != null && mpId.equals(i.getId())) {
					return i;
				}
			}
			if (additionalServices != null) {
				for (com.tormerel.functions.impl.imaging.ImageOverlay next : additionalServices) {
					if (next.getId().equals(mpId)) {
						return next;
					}
				}
			}
		} else {
			for (com.tormerel.functions.impl.imaging.ImageOverlay i : mPs) {
				if (i.isDefault()) {
					return i;
				}
			}
		}
		return null;
	}

	public void addAdditionalService(com.tormerel.functions.impl.imaging.ImageOverlay i) {
		// The list is created on first use; entries are never removed in this class.
		if (additionalServices == null) {
			additionalServices = new ArrayList<>();
		}
		additionalServices.add(i);
	}

	/**
	 * @param enabledOnly
	 *            true if only enabled meeting points should be returned
	 * @return a pre-defined list of meeting points
	 */
	public List<com.tormerel.functions.impl.imaging.ImageOverlay> getMeetingPoints(boolean enabledOnly) {
		if (meetingPoints == null) {
			// The list is assigned before it is filled, so the findMeetingPoint(null) call below
			// reads the partly built list instead of recursing into this branch.
			meetingPoints = new ArrayList<>();
			boolean defaultPoint = true;
			String defaultPointImage = "pub/images/meet_x_20_20.png";

			TOOL_MEETINGPOINT_Config[] mps = getParameters(TOOL_MEETINGPOINT_Config.class);
			if (mps != null && mps.length > 0) {
				// When no tool resolves through getParameter, the first configured one is still
				// used, but its points are not marked default.
				TOOL_MEETINGPOINT_Config config = getParameter(TOOL_MEETINGPOINT_Config.class);
				if (config == null) {
					config = mps[0];
					defaultPoint = false;
				}

				List<MEETINGPTSYM_Config> symbols = config.getMEETINGPTSYMS();
				if (symbols != null) {
					// One-based counter; get(i - 1) reads every symbol in order.
					for (int i = 1; i <= symbols.size(); i++) {
						MEETINGPTSYM_Config symbol = symbols.get(i - 1);
						if (!symbol.isDisabled()) {
							UrlWorker urlWorker = UrlWorkerFactory.INSTANCE.createWithCharset(symbol.getMeetingptsymimage(),
								CharsetName.WESTERN_EUROPEAN);

							// Only HTTP image sources become meeting points; any other source
							// disables the symbol with INVALID_CONFIG and leaves it out of the
							// list.
							if (urlWorker instanceof HttpImageSource) {
								String externalCallId;
								// The external call id comes from the config, otherwise it is
								// generated with the prefix mp_.
								if (symbol.getExtcallid() != null) {
									externalCallId = symbol.getExtcallid();
								} else {
									externalCallId = "mp_" + StringUtil.createUID();
								}

								String meetingPointUrl = urlWorker.getClientUrl();
								// Flags a symbol whose client URL ends with the built-in image
								// path.
								boolean defaultPointSymbol = meetingPointUrl.endsWith(defaultPointImage);
								int offsetX = symbol.getMp_Offset_X_Px().intValue();
								int offsetY = symbol.getMp_Offset_Y_Px().intValue();

								com.tormerel.functions.impl.imaging.ImageOverlay meetingPoint = new com.tormerel.functions.impl.imaging.ImageOverlay(
									externalCallId, meetingPointUrl, symbol.getMeetingptsymimage(), offsetX, offsetY, defaultPoint,
									defaultPointSymbol);
								meetingPoints.add(meetingPoint);
							} else {
								symbol.disable(
									"invalid url for TOOL_MEETINGPOINT (" + symbol.getMeetingptsymimage()
											+ "), only HTTP allowed to ensure consistent handling for client, printing, ...",
									null, LOG_ERROR_CODE.INVALID_CONFIG);
							}
						}
					}
				}
			}

			// If nothing in the list is marked default, a fallback overlay with the built-in
			// image, offsets 20 and 20, default flag false and default-symbol flag true is
			// appended.
			if (findMeetingPoint((String) null) == null) {
				String meetingPointUrl = UrlWorkerFactory.INSTANCE.create(defaultPointImage).getClientUrl();
				com.tormerel.functions.impl.imaging.ImageOverlay meetingPoint = new com.tormerel.functions.impl.imaging.ImageOverlay(
						"mp_" + StringUtil.createUID(), meetingPointUrl, defaultPointImage, 20, 20, false, true);
				meetingPoints.add(meetingPoint);
			}
		}

		// enabledOnly returns a fresh filtered list; otherwise the cached list itself is returned,
		// so callers that change it change the cache.
		if (enabledOnly) {
			List<com.tormerel.functions.impl.imaging.ImageOverlay> wrapper = new ArrayList<>();
			for (com.tormerel.functions.impl.imaging.ImageOverlay p : meetingPoints) {
				if (p.isEnabled()) {
					wrapper.add(p);
				}
			}
			return wrapper;
		}

		return meetingPoints;
	}

	public METADATA_DISPLAY getMetadataDisplay() {
		return getParameter(METADATA_DISPLAY.class);
	}

	public LEGEND_Config getLegend() {
		MAPELEMENTS_Config parameter = getParameter(MAPELEMENTS_Config.class);
		// Null when MAPELEMENTS is missing or not unique.
		if (parameter == null) {
			return null;
		}
		return parameter.getLEGEND();
	}

	/**
	 * @return true if the layer config for the layerchooser is visible only
	 */
	public boolean isLayerChoiceVisibleOnly() {
		return getParameter(DEFAULTS_WEBGIS_Config.class).isLayerchoice_Visible_Only();
	}

	/**
	 * @return the snapping configuration
	 */
	public Snapping getSnapping() {
		return snapping;
	}

	public List<RASTERINFO_LAYER_Config> getRasterInfoLayers() {
		TOOL_RASTERINFO_Config toolRasterInfo = getParameter(TOOL_RASTERINFO_Config.class);
		if (toolRasterInfo != null) {
			return toolRasterInfo.getRASTERINFO_LAYERS();
		}
		// An empty immutable list when the raster info tool is absent.
		return Collections.emptyList();
	}

	/**
	 * @param configs
	 *            container for configuration snippets of same type
	 * @return the first config
	 */
	public static <T extends FieldSettings> T firstOf(List<T> configs) {
		// Throws IndexOutOfBoundsException on an empty list.
		return configs.get(0);
	}

	/**
	 * @return true if the current call forces the TOC, otherwise the show
	 *         attribute of the TOC config or false if there is none
	 */
	public boolean isTocVisible() {
		// A force-TOC flag on the current call wins; without a current call it counts as false.
		if (ConnectionHolder.current().map(CallParameters::isForceToc).orElse(false)) {
			return true;
		}
		final TOC_CONFIG_Config tocConfig;

		{// look in toc_config
			// Otherwise the TOC_CONFIG show flag decides, or false when no single TOC_CONFIG
			// resolves.
			tocConfig = getParameter(TOC_CONFIG_Config.class);
			if (tocConfig != null) {
				return tocConfig.isShow();
			}
		}

		return false;
	}

	public SearchPanel getSearchPanel() {
		// Created once with this project and kept for later calls.
		if (searchPanel == null) {
			searchPanel = new SearchPanel(this);
		}
		return searchPanel;
	}

	public ViewHelper getViewHelper() {
		if (viewHelper == null) {
			viewHelper = new ViewHelper(this);
		}
		return viewHelper;
	}

	public TOOL_GEOPROCESSING_Config getGeoprocessingTool(String id) {
		// Returns the first geoprocessing tool whose id from GeoprocessingHandler equals the given
		// id; tools with a void id never match.
		TOOL_GEOPROCESSING_Config[] ps = getParameters(TOOL_GEOPROCESSING_Config.class);
		if (ps != null) {
			for (TOOL_GEOPROCESSING_Config p : ps) {
				String toolId = GeoprocessingHandler.getToolId(p);
				if (!Objects.isVoid(toolId) && toolId.equals(id)) {
					return p;
				}
			}
		}
		return null;
	}

	public TrackViewLayerRegistry getTrackView() {
		if (trackView == null) {
			TRACKVIEW_Config trackViewConfig = getParameter(TRACKVIEW_Config.class);
			// A disabled config yields no track view.
			if (trackViewConfig != null && !trackViewConfig.isDisabled()) {
				trackView = TrackViewFactory.create(trackViewConfig);

				// On a factory error the config is disabled and the field cleared, so later calls
				// see a disabled config and do not try again.
				if (trackView.getError() != null) {
					trackViewConfig.disable("FAILED :: to initialize trackview (panorama images)", trackView.getError(),
							null);

					// do not hold the view
					trackView = null;
				}
			}
		}
		return trackView;
	}

	public com.tormerel.functions.impl.scene.terrain.TerrainConfig getTerrain() {
		if (terrain == null) {
			// Created once when TERRAINLAYERS resolves; an invalid result is logged here and still
			// kept.
			TERRAINLAYERS_Config tc = getParameter(TERRAINLAYERS_Config.class);
			if (tc != null) {
				terrain = TerrainFactory.create(tc);
				if (!terrain.isValid()) {
					ThrowableUtil.logError(Logs.CONFIG, "error initializing the terrain description", terrain.getError());
				}
			}
		}
		if (terrain != null && terrain.isValid()) {
			return terrain;
		}
		return null;
	}

	private static List<STATE_RESOLVE_Config> loadStateResolves() {
		// An empty FixedList is returned when the application has no STATE_RESOLVES config.
		List<STATE_RESOLVE_Config> resolves = new FixedList<STATE_RESOLVE_Config>();

		STATE_RESOLVES_Config states = ApplicationManager.getInstance().getConfig(STATE_RESOLVES_Config.class);
		if (states != null) {
			resolves = states.getSTATE_RESOLVES();
		}

		return resolves;
	}

	/**
	 * Returns a STATE_RESOLVE_Config object by id.
	 * <p>
	 * A blank id returns null. If no STATE_RESOLVE matches the id, an
	 * {@link UncheckedException} is thrown.
	 */
	public static STATE_RESOLVE_Config getStateResolve(String idStateResolve) {
		STATE_RESOLVE_Config returnValue = null;

		// Blank ids, null included, return null before any lookup.
		if (StringUtils.isBlank(idStateResolve)) {
			return returnValue;
		}

		for (STATE_RESOLVE_Config element : loadStateResolves()) {
			// Ids are compared with the string form of each row id; the first match wins.
			if (idStateResolve.equals(String.valueOf(element.getRowID()))) {
				returnValue = element;
				break;
			}
		}

		if (returnValue == null) {
			// A non-blank id without a match is a client error with
			// SAVED_STATE_NOT_FOUND_REMOTELY.
			throw ThrowableUtil.wrapForClient(
					"Inconsistent config: No config element STATE_RESOLVE could be found for the given ID (id_state_resolve=" + idStateResolve + ").",
					null, CLIENT_ERROR_CODE.SAVED_STATE_NOT_FOUND_REMOTELY, "&lt;inconsistent config&gt;");
		}

		return returnValue;
	}

	/**
	 * @param wocommApplicationName
	 *            the current application name
	 * @param wocommProjectName
	 *            the current project name
	 * @param disabledIncluded
	 *            true if entries with suppressed choice are included
	 * @return a list of configured pre-load states for the current application
	 *         name and project name
	 */
	public static List<STATE_RESOLVE_Config> findStateResolves(final String wocommApplicationName,
			final String wocommProjectName, boolean disabledIncluded) {
		// The log lines are written only with debug enabled; the log is flushed only then but
		// always closed.
		ProgressLog log = new ProgressLog("STATE_RESOLVE initialization", Logs.UTIL);
		final boolean logDebug = logger.isDebugEnabled();

		if (logDebug) {
			log.add("checking for any configured STATE_RESOLVE configs matching the current application '"
					+ wocommApplicationName + "' and the current project '" + wocommProjectName + "'");
		}

		List<STATE_RESOLVE_Config> returnValue = new FixedList<STATE_RESOLVE_Config>();

		// Null names yield an empty list.
		if (wocommApplicationName == null || wocommProjectName == null) {
			if (logDebug) {
				log.add("error, cannot search for matching STATE_RESOLVE entries with current applicationName and current projectName");
			}
		} else {
			// check all entries for values that match current application name
			// and project name
			for (STATE_RESOLVE_Config entry : loadStateResolves()) {
				// The configured application name is adapted by ApplicationServer.withProductName
				// before comparing; the project name is compared as configured.
				String adoptedApplicationName = ApplicationServer.withProductName(entry.getLocal_Wo_Application());
				if (logDebug && !adoptedApplicationName.equals(entry.getLocal_Wo_Application())) {
					log.add("info: the configured applicationName '" + entry.getLocal_Wo_Application()
							+ "' is changed to '" + adoptedApplicationName + "' for comparing with the current application name");
				}
				// Both names must match exactly; a matching entry marked isSuppress_Choice is
				// skipped unless disabledIncluded is true.
				if (wocommApplicationName.equals(adoptedApplicationName)
						&& wocommProjectName.equals(entry.getLocal_Wo_Project())) {
					// suppressed choice -> skip
					if (!disabledIncluded && entry.isSuppress_Choice()) {
						if (logDebug) {
							log.add("skipping a matching STATE_RESOLVE entry because suppress_choice='true'");
						}
					} else {
						// match -> add to result
						returnValue.add(entry);
						if (logDebug) {
							log.add("found and added a matching STATE_RESOLVE entry");
						}
					}
				} else {
					if (logDebug) {
						log.add("skipping non-matching STATE_RESOLVE entry with applicationName '"
								+ adoptedApplicationName + "' and projectName '" + entry.getLocal_Wo_Project() + "'");
					}
				}
			}
		}

		if (logDebug) {
			// loadStateResolves is called again just to report the total count.
			log.add("found " + returnValue.size() + " matching entries out of "
					+ loadStateResolves().size() + " configured STATE_RESOLVE");
			log.flush(logger);
		}
		log.close();

		return returnValue;
	}

	public static LayerSource<?> getMapService(String layerUid) {
		// Searches the map service registry of the current authorization context;
		// StringUtils.equals also matches a null uid to a null identifier, and no match throws
		// AssertionError instead of returning null.
		for (LayerSource<?> layer : AuthorizationContext.getCurrent().getMapServiceRegistry().getAll()) {
			if (StringUtils.equals(layer.getIdentifier(), layerUid)) {
				return layer;
			}
		}
		throw new AssertionError("MapServiceConfig not null");
	}

	public List<LengthUnit> getLengthUnits() {
		// Units and default units all come from the UnitProvider built during construction.
		return unitProvider.getLengthUnits();
	}

	public List<AreaUnit> getAreaUnits() {
		return unitProvider.getAreaUnits();
	}

	/**
	 * @return the configured angle units
	 */
	public List<EAngleUnitForClient> getAngleUnits() {
		return unitProvider.getAngleUnits();
	}

	public Optional<LengthUnit> getDefaultLengthUnit() {
		return unitProvider.getDefaultLengthUnit();
	}

	public Optional<AreaUnit> getDefaultAreaUnit() {
		return unitProvider.getDefaultAreaUnit();
	}

	/**
	 * @return the default angle unit
	 */
	public Optional<EAngleUnitForClient> getDefaultAngleUnit() {
		return unitProvider.getDefaultAngleUnit();
	}

	@Override
	protected void finalize() throws Throwable {
		// Clears the value caches before finalization continues in super.finalize; the discrete
		// cache is cleared only when the search cache exists.
		if (searchCache != null) {
			if (Logs.MEMORY.isDebugEnabled()) {
				Logs.MEMORY.debug("Clear the search value lists of the project " + getIdentifier());
			}
			searchCache.clear();
			if (discreteSearchCache != null) {
				discreteSearchCache.clear();
			}
		}

		super.finalize();
	}

	@Override
	public int hashCode() {
		// The hash depends only on the project id: 31 * 1 + id.hashCode(), or 31 when the id is
		// null, which keeps it consistent with equals.
		final int prime = 31;
		int result = 1;
		final String projectId = getProjectId();
		result = prime * result + (projectId == null ? 0 : projectId.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		// Compares getClass, so an instance of a subclass never equals a plain Project.
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		return sameIdentifier((Project) obj);
	}

	private boolean sameIdentifier(final Project other) {
		// Two null ids count as equal; a null id never equals a non-null one.
		final String myId = getProjectId();
		final String otherId = other.getProjectId();
		if (myId == null) {
			if (otherId != null) {
				return false;
			}
		} else if (!myId.equals(otherId)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return getProjectId();
	}

	public List<AgsRestConfig> getAgsRestServices() {
		return MapLayerCollector.collectAgsRestServices(this);
	}

	/**
	 * @return true if a query layer displayable by the current user has a
	 *         clustering configured
	 */
	public boolean hasQueryDisplay() {
		// Throws when there is no current user; only query layers the user may DISPLAY are
		// checked, and true needs a QueryLayer with clustering.
		final List<com.tormerel.functions.impl.querying.user.layer.AbstractQueryLayer> queryLayers = SessionUserResolver.getCurrentUserOrThrow().getAuthorized(
			com.tormerel.functions.impl.querying.user.layer.AbstractQueryLayer.class, EAuthorizableAction.DISPLAY);
		if (Objects.isVoid(queryLayers)) {
			return false;
		}
		for (com.tormerel.functions.impl.querying.user.layer.AbstractQueryLayer l : queryLayers) {
			if (l instanceof QueryLayer && ((QueryLayer) l).getClustering() != null) {
				return true;
			}
		}

		return false;
	}

	public String getLogoutUrl() {
		TOOL_LOGOUT_Config config = getParameter(TOOL_LOGOUT_Config.class);
		if (config != null) {
			return config.getLogout_Url();
		}
		return null;
	}

	/**
	 * @return true if the project configuration is available
	 */
	public boolean isAvailable() {
		return configuration.isAvailable();
	}

	/**
	 * @param layerConfig
	 *            a layer config
	 * @return true if the config has dynamic selection and the current project
	 *         is able to handle it properly
	 */
	public static boolean isDynamicSelectionLayer(LAYER_Config layerConfig) {
		// A null layer or any exception, which is logged, gives false; otherwise both the layer
		// flag and the owning project's dynamic selection must hold.
		if (layerConfig == null) {
			return false;
		}
		try {
			return layerConfig.isUse_Dynamicselection()
					&& ProjectResolver.forLayer(layerConfig).hasDynamicSelection();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return false;
	}

	/**
	 * @param geolocator
	 *            a geolocator definition
	 * @return true if the project is able to handle dynamic selection on the
	 *         geolocator as well
	 */
	public static boolean isGeolocatorDynamic(GEOLOCATOR_Config geolocator) {
		if (geolocator == null) {
			return false;
		}
		// Same rule as for layers: the geolocator flag and its project's dynamic selection must
		// both hold, and any exception gives false.
		try {
			return geolocator.isUse_Dynamicselection()
					&& ProjectResolver.forGeolocator(geolocator).hasDynamicSelection();
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return false;
	}

	public ProjectHelper getProjectHelper() {
		// Returns a new helper on every call.
		return new ProjectHelper(this);
	}

	/**
	 * Registers the map services of the project as local REST service
	 * endpoints.
	 */
	private void initRestEndpoint(final ProgressLog log) {
		try {
			// The resource proxy is initialized first; a failed initialization is only logged and
			// registration continues.
			log.begin("LOCAL REST service endpoint, initializing...");
			log.add("ESRI Resource Proxy initialize...");
			EsriResourceProxy.init();

			if (EsriResourceProxy.isInitialized()) {
				log.add("ESRI Resource Proxy initialization, done!");
			} else {
				log.add("FAILED :: ESRI Resource Proxy initialization.");
			}

			// Every collected map layer is registered, then the optional layer when present.
			List<LayerSource<?>> mapServices = getMapLayers();
			for (LayerSource<?> mapService : mapServices) {
				log.add("register service :: ID: " + mapService.getIdentifier());
				registerService(mapService);
			}

			Optional<LayerSource<?>> optMapService = getOptionalMapLayer();
			if (optMapService.isPresent()) {
				registerService(optMapService.get());
			}
		} finally {
			log.end("LOCAL REST service endpoint, done!");
		}
	}

	private <T extends ServiceMarker> void registerService(LayerSource<T> mapService) {
		// Reads the mapServices field, so this must not run before initMapServices; the spatial
		// reference is resolved again for each registered service.
		ISpatialReference projectSpatialReference = mapServices.resolveSpatialReference();
		try {
			IServiceEndpointRemote serviceEndpoint = ServiceEndpointRemoteFactory.createMapServiceEndpointRemote(
				mapService, projectSpatialReference);

			// A null endpoint is skipped silently; a created one is added under the project id and
			// service id and also registered with the resource proxy.
			if (serviceEndpoint != null) {
				String serviceIdentifier = mapService.getIdentifier();
				registry().add(new ServiceConfigInfoDto(getProjectId(), serviceIdentifier), serviceEndpoint);

				registry().addEsriResourceProxyEndpoint(serviceEndpoint);
			}
		} catch (Exception e) {
			// Failures are logged as warnings with the identifier, layer type and URL, and do not
			// stop the remaining registrations.
			Logs.GEOSERVER.warn(String.format("FAILED :: register service '%s | %s | %s' as LOCAL service endpoint: %s",
				mapService.getIdentifier(), mapService.getLayerType().getSimpleName(), mapService.getUrl(),
				e.getMessage()));
		}
	}

	public LookupTable getLookupTable(LookupContext context) {
		return projectSettings.getLookupTable(context);
	}

	/**
	 * @return true if this project is marked busy
	 */
	public boolean isBusy() {
		return busy;
	}

	/**
	 * Marks this project busy or not busy.
	 */
	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	@Override
	public Object getShortDescription() {
		// getShortDescription and getLinkUrl expose the PROJECT short info and base URL bundles,
		// not plain strings.
		return getShortInfo();
	}

	@Override
	public Object getLinkUrl() {
		return getBaseUrl();
	}
}

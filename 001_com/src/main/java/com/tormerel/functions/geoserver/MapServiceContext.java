/*
 * Holds the map services of one project: a primary map service, one extension result per
 * functionality, and optional geometry, image and network services, together with helper objects
 * bound to this context. create starts the primary service and builds the extension results and
 * the optional services from the project configuration. The constructor then resolves the primary,
 * geometry and image services before it creates the helpers. Tool getters look for a result with
 * the requested functionality and otherwise fall back to the first result that has a service. The
 * primary spatial reference is resolved once and cached, and the static methods locate the
 * extension service used to fetch extended layer infos.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.AGS_ONPREMISE_IMAGE_SERVICE_Config;
import com.tormerel.core.config.project.AGS_REST_GEOMETRYSERVICE_Config;
import com.tormerel.core.config.project.AGS_REST_NETWORKSERVICES_Config;
import com.tormerel.core.config.project.AGS_REST_NETWORKSERVICE_Config;
import com.tormerel.core.config.project.NETWORK_ANALYSIS_Config;
import com.tormerel.core.config.project.OVERVIEW_Config;
import com.tormerel.core.config.project.ROUTING_PROFILE_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.agsrest.AbstractRestService;
import com.tormerel.functions.geoserver.agsrest.capability.CapabilityType;
import com.tormerel.functions.geoserver.agsrest.soe.ExtensionResult;
import com.tormerel.functions.geoserver.agsrest.soe.ExtensionResultFactory;
import com.tormerel.functions.geoserver.agsrest.soe.Functionality;
import com.tormerel.functions.geoserver.agsrest.soe.SoeCoreSupport;
import com.tormerel.functions.geoserver.agsrest.geometry2.GeometryServiceRest;
import com.tormerel.functions.geoserver.agsrest.host.HostRest;
import com.tormerel.functions.geoserver.agsrest.imageservice.ConfigImageService;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.routing.NetworkService;
import com.tormerel.functions.geoserver.agsrest.routing.RouteConfigValidator;
import com.tormerel.functions.geoserver.entity.LocalServiceType;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.geoserver.routing.RoutingService;
import com.tormerel.functions.impl.crs.ProjectionResolver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class MapServiceContext<T extends ServiceType> {

	private final ServiceSource<T> primaryService;
	/**
	 * The order matters: lookups return the first result whose functionality matches.
	 */
	private final List<ExtensionResult<T>> serviceConfigs;
	private final ServiceDefinition<T> geometryService;
	private final ServiceDefinition<T> imageService;
	private final ServiceDefinition<T> networkService;
	private final OVERVIEW_Config overviewConfig;
	private final ProjectionResolver<T> spatialReferenceHelper;
	private final GeometryOperations<T> vectorService;
	private final OutputContext<T> featureService;
	private final SolveTool<T> rasterService;
	private final EditServiceResolver<T> exportService;
	/**
	 * Not final because resolveSpatialReference fills it on first use.
	 */
	private ISpatialReference spatialReference;
	private final String projectName;

	private MapServiceContext(Project project, ServiceSource<T> primaryService, List<ExtensionResult<T>> serviceConfigs,
			ServiceDefinition<T> geometryService, ServiceDefinition<T> imageService, ServiceDefinition<T> networkService, OVERVIEW_Config overviewConfig,
			TimedAction action) {

		this.projectName = project.getName();
		this.primaryService = primaryService;
		this.serviceConfigs = new ArrayList<>(serviceConfigs);
		this.overviewConfig = overviewConfig;
		this.geometryService = geometryService;
		this.imageService = imageService;
		this.networkService = networkService;
		// The services are resolved before any helper exists. Each helper receives this context
		// before the helpers after it are assigned, so a helper constructor that asks the context
		// for a later helper gets null.
		initializeServices(action);
		this.spatialReferenceHelper = new ProjectionResolver<T>(this);
		this.featureService = new OutputContext<T>(this);
		this.exportService = new EditServiceResolver<T>(this);
		this.vectorService = new GeometryOperations<T>(this);
		this.rasterService = new SolveTool<T>(this);
	}

	/**
	 * @return Gets the project name
	 */
	public String getProjectName() {
		return projectName;
	}

	/**
	 * Gets the map service context of the current project.
	 */
	public static MapServiceContext<?> getCurrent() {
		// Resolved through the current project session on every call, so it requires a session to
		// be set.
		return ProjectSession.getCurrent().getProject().getMapServiceContext();
	}

	public ServiceSource<T> getMapExportService() {
		return findServiceForTool(Functionality.TOOL_MAP_EXPORT);
	}

	public ServiceSource<T> getGlobalService() {
		return findServiceForTool(Functionality.GLOBAL);
	}

	/**
	 * Gets the error-mapping (only for map service tools)
	 */
	public UncheckedException getToolError(Functionality tool) {
		// Returns the error of the first result with this functionality, even when that error is
		// null. It also returns null when no result matches.
		for (ExtensionResult<T> config : serviceConfigs) {
			if (tool == config.getFunctionality())
				return config.getError();
		}
		return null;
	}

	/**
	 * Makes two passes. The first looks for a matching functionality that has a non-null service;
	 * the second takes any result that has a service. Example: with [TOOL_PRINT without a service,
	 * GLOBAL with service S], asking for TOOL_PRINT returns S. A null tool skips the first pass,
	 * and the result is null only when no result carries a service.
	 */
	private ServiceSource<T> findServiceForTool(Functionality tool) {
		if (tool != null) {
			for (ExtensionResult<T> config : serviceConfigs) {
				if (tool == config.getFunctionality()) {
					ServiceSource<T> result = config.getService();
					if (result != null)
						return result;
				}
			}
		}
		// use first available map service if no tool-specific service is available
		for (ExtensionResult<T> config : serviceConfigs) {
			ServiceSource<T> result = config.getService();
			if (result != null)
				return result;
		}
		return null;
	}

	/**
	 * Gets the geometry service
	 */
	public final ServiceDefinition<T> getGeometryService() {
		return geometryService;
	}

	/**
	 * Gets the print service (only for map service tools)
	 */
	public ServiceSource<T> getPrintService() {
		return findServiceForTool(Functionality.TOOL_PRINT);
	}

	/**
	 * Gets the ePaper service (only for map service tools)
	 */
	public ServiceSource<T> getEpaperService() {
		return findServiceForTool(Functionality.TOOL_EPAPER);
	}

	/**
	 * Gets the extract service (only for map service tools)
	 */
	public ServiceSource<T> getExtractService() {
		return findServiceForTool(Functionality.TOOL_EXTRACT);
	}

	/**
	 * Gets the route service
	 */
	public ServiceDefinition<T> getNetworkService() {
		return networkService;
	}

	/**
	 * Gets the upload service (only for map service tools)
	 */
	public ServiceSource<T> getUploadService() {
		return findServiceForTool(Functionality.TOOL_UPLOAD_GEODATA);
	}

	/**
	 * Gets the geoprocessing service (only for map service tools)
	 */
	@Deprecated
	public ServiceSource<T> getGeoprocessingService() {
		return findServiceForTool(Functionality.TOOL_GEOPROCESSING);
	}

	/**
	 * Gets the edit service (only for map service tools)
	 */
	public final ServiceSource<T> getEditService() {
		return findServiceForTool(Functionality.TOOL_EDIT);
	}

	public ProjectionResolver<T> getSpatialReferenceHelper() {
		return spatialReferenceHelper;
	}

	public GeometryOperations<T> getVectorService() {
		return vectorService;
	}

	public OutputContext<T> getFeatureService() {
		return featureService;
	}

	public SolveTool<T> getRasterService() {
		return rasterService;
	}

	public final EditServiceResolver<T> getExportService() {
		return exportService;
	}

	public OVERVIEW_Config getOverviewConfig() {
		return overviewConfig;
	}

	public List<ServiceSource<?>> getDistinctServices() {
		// Drops null services and removes duplicates by equals, keeping the order in which
		// services are first seen.
		return serviceConfigs.stream().map(p -> p.getService()).filter(p -> p != null).distinct().collect(Collectors.toList());
	}

	/**
	 * Gets the configuration for the primary map service
	 */
	public ServiceSource<T> getPrimaryService() {
		return primaryService;
	}

	public ISpatialReference getPrimarySpatialReference() {
		return resolveSpatialReference();
	}

	/**
	 * Computed once. If the primary service reports an unknown reference, the projection helper is
	 * asked for the full reference, keyed by the original. A missing key or any exception keeps
	 * the original, and every later call returns the cached value.
	 */
	public ISpatialReference resolveSpatialReference() {
		if (spatialReference == null) {
			ISpatialReference primarySpatialReference = getPrimaryServiceConfig().getSpatialReference();
			if (primarySpatialReference.isUnknown()) {
				try {
					List<ISpatialReference> spatialReferences = new ArrayList<>();
					spatialReferences.add(primarySpatialReference);
					Map<ISpatialReference, ISpatialReference> fullSpatialReferences = getSpatialReferenceHelper().resolveSpatialReferences(spatialReferences);
					spatialReference = fullSpatialReferences.getOrDefault(primarySpatialReference, primarySpatialReference);
				} catch (Exception e) {
					// fall back to the spatial reference provided by the primary map service
					ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to get full primary spatial reference (epsg, wkt, name, type, underlying geo-cs, ...)"
							+ " to be used as replacement for existing primary spatial reference (" + SpatialReferences.cacheKey(primarySpatialReference)
							+ ") which has been provided by the primary map service (" + primaryService + "), the original primary spatial reference"
							+ " will be used but this may cause problems later when reprojecting, measuring or similar...", e);
					spatialReference = primarySpatialReference;
				}
			} else
				spatialReference = primarySpatialReference;
		}
		return spatialReference;
	}

	/**
	 * Gets the projection name, falling back to the name of the primary spatial reference
	 */
	public String getDisplayName() {
		// A blank projection name falls back to the name of the cached primary spatial reference.
		String result = getSpatialReferenceHelper().getProjectionName();
		if (StringUtils.isNotBlank(result))
			return result;
		return getPrimarySpatialReference().getName();
	}

	public String getSpatialReferenceName() {
		return resolveSpatialReference().getName();
	}

	public ManagedService<T> getPrimaryServiceConfig() {
		return toServiceConfig(getPrimaryService());
	}

	protected static final <T extends ServiceType> ManagedService<T> toServiceConfig(ServiceSource<T> config) {
		// The cast succeeds only if the dispatcher returns a ManagedService for this source;
		// otherwise a ClassCastException is thrown here.
		return (ManagedService<T>) ServiceDispatcher.INSTANCE.getService(config, true);
	}

	private void initializeServices(TimedAction action) {
		// initialize the primary map service early
		try {
			action.step("primary service '" + (getPrimaryService() != null ? getPrimaryService().getDescription() : "") + "', initializing...");
			getPrimaryServiceConfig();
		} finally {
			action.step("primary service " + getPrimaryService().getDescription());
		}
		// Geometry and image services are resolved only when they are configured; a null service
		// is skipped without a step.
		if (geometryService != null) {
			action.step("geometry service " + geometryService.getDescription() + ", initializing...");
			ServiceDispatcher.INSTANCE.resolveService(geometryService);
			action.step("geometry service " + geometryService.getDescription() + ", done!");
		}
		if (imageService != null) {
			action.step("image service " + imageService.getDescription() + ", initializing...");
			ServiceDispatcher.INSTANCE.resolveService(imageService);
			action.step("image service " + imageService.getDescription() + ", done!");
		}
	}

	public Map<ServiceSource<?>, QueryableService<?>> getServiceMap(List<ServiceSource<?>> serviceSources) {
		Map<ServiceSource<?>, QueryableService<?>> map = new LinkedHashMap<>();
		for (ServiceSource<?> serviceSource : serviceSources) {
			if (!serviceSource.isAvailable()) {
				GeoService<?> service = ServiceDispatcher.INSTANCE.getService(serviceSource);
				// A source is kept only if its service has an available request builder, can be
				// queried and supports the primary spatial reference. The map keeps the input
				// order.
				if (service.getRequestBuilder().isAvailable() && service instanceof QueryableService) {
					QueryableService<?> qs = (QueryableService<?>) service;
					if (qs.supports(getPrimarySpatialReference()))
						map.put(serviceSource, qs);
				}
			}
		}
		return map;
	}

	/**
	 * Covers every map service of the current session whose request builder is available, in
	 * session order.
	 */
	public static Map<ServiceSource<?>, GeoService<?>> getAvailableServices() {
		Map<ServiceSource<?>, GeoService<?>> map = new LinkedHashMap<>();
		for (ServiceSource<?> service : ProjectSession.getCurrent().getMapServices()) {
			GeoService<?> s = ServiceDispatcher.INSTANCE.getService(service);
			if (s.getRequestBuilder().isAvailable())
				map.put(service, s);
		}
		return map;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("primaryMapServiceConfig", primaryService);
		builder.append("geometryOperationsServiceConfig", geometryService);
		builder.append("imageServiceConfig", imageService);
		builder.append("networkServiceConfig", networkService);
		builder.append("overviewConfig", overviewConfig);
		return builder.toString();
	}

	/**
	 * The primary service is started before anything else. Any failure is rethrown as a
	 * MISSING_MAP_SERVICE client error that carries the service description, so no context is
	 * built.
	 */
	public static MapServiceContext<LocalServiceType> create(Project project, AbstractRestLayer primaryMapService, TimedAction action) {
		try {
			action.step("primary service '" + describeService(primaryMapService) + "', initializing...");
			toServiceConfig(primaryMapService).start();
			action.step("primary service '" + describeService(primaryMapService) + "' initialized.");
		} catch (Exception e) {
			throw ThrowableUtil.create("can not create a map context for the primary map service " + describeService(primaryMapService), e,
					CLIENT_ERROR_CODE.MISSING_MAP_SERVICE, describeService(primaryMapService));
		}

		List<ExtensionResult<LocalServiceType>> serviceConfigurations = ExtensionResultFactory.createResults(project);

		// The geometry, image and network services may each be null when the project does not
		// configure them.
		return new MapServiceContext<>(project, primaryMapService, serviceConfigurations, createGeometryService(project), createImageService(project),
				createNetworkService(project), project.getConfig(OVERVIEW_Config.class), action);
	}

	private static String describeService(AbstractRestLayer primaryMapService) {
		return primaryMapService != null ? primaryMapService.getDescription() : "";
	}

	/**
	 * A missing geometry configuration only logs a warning and returns null, which leaves
	 * getGeometryService null.
	 */
	private static AbstractRestService createGeometryService(Project project) {
		AGS_REST_GEOMETRYSERVICE_Config gsConfig = project.getConfig(AGS_REST_GEOMETRYSERVICE_Config.class);
		if (gsConfig != null)
			return new GeometryServiceRest(gsConfig);
		ThrowableUtil.logWarning(Logs.CONFIG, "FAILED :: no geometry service configured in project (" + project.getName()
				+ "), this will invalidate all geometry operations like buffering or reprojecting."
				+ " tools requiring these operations will therefore not be available.", null);
		return null;
	}

	private static AbstractRestService createImageService(Project project) {
		AGS_ONPREMISE_IMAGE_SERVICE_Config config = project.getConfig(AGS_ONPREMISE_IMAGE_SERVICE_Config.class);
		return config != null ? new ConfigImageService(config) : null;
	}

	/**
	 * Takes the first enabled network service configuration and disables every later enabled one
	 * with an INVALID_CONFIG reason, so only one is used. Without an enabled configuration the
	 * result is null.
	 */
	private static AbstractRestService createNetworkService(Project project) {
		AGS_REST_NETWORKSERVICE_Config nsConfig = null;
		NETWORK_ANALYSIS_Config config = project.getConfig(NETWORK_ANALYSIS_Config.class);
		if (config != null) {
			AGS_REST_NETWORKSERVICES_Config services = config.getAGS_REST_NETWORKSERVICES();
			if (services != null) {
				for (ListIterator<AGS_REST_NETWORKSERVICE_Config> iterator = services.getAGS_REST_NETWORKSERVICES().listIterator(); iterator.hasNext();) {
					AGS_REST_NETWORKSERVICE_Config service = iterator.next();
					if (!service.isDisabled()) {
						if (nsConfig == null)
							nsConfig = service;
						else {
							String id = Objects.isVoid(service.getDisplayName()) + " (" + service.getIdentifier() + ")";
							service.disable("In the current software implementation, only one network service is used per project configuration. "
									+ "Therefore this network service is neglected: " + id, null, LOG_ERROR_CODE.INVALID_CONFIG);
						}
					}
				}
			}
		}
		if (nsConfig == null) {
			return null;
		}
		Object rs = null;
		try {
			rs = new NetworkService(nsConfig);
		} catch (Exception e) {
			ThrowableUtil.logWarning(Logs.CONFIG, "Routing will be disabled, because there is no valid network service configuration", e);
			return null;
		}
		// check whether the network service provides its route layer information to validate the routing profiles
		RoutingService ns = (RoutingService) ServiceDispatcher.INSTANCE.resolveService((ServiceDefinition<?>) rs);
		RouteConfigValidator agsCapabilities = null;
		ns.initialize();
		if (ns.getRequestBuilder().isAvailable()) {
			agsCapabilities = ns.getNetworkService();
			if (agsCapabilities == null) {
				ThrowableUtil.logWarning(Logs.CONFIG, "The network service '" + ns.getIdentifier()
						+ "' could not retrieve the route layer information. Please check the version of the service, route layer name or configured credentials.",
						null);
				return null;
			}
		}
		// Each enabled profile collects its impedance, restriction and direction problems into one
		// message. Any text disables only that profile; the service is still returned.
		if (agsCapabilities != null && nsConfig.getNETWORK_ANALYSIS_ROUTE() != null && nsConfig.getNETWORK_ANALYSIS_ROUTE().getROUTING_PROFILES() != null) {
			for (ROUTING_PROFILE_Config profile : nsConfig.getNETWORK_ANALYSIS_ROUTE().getROUTING_PROFILES().getROUTING_PROFILES()) {
				if (profile.isDisabled())
					continue;
				StringBuilder errorMessage = new StringBuilder();
				agsCapabilities.validateImpedance(errorMessage, profile);
				agsCapabilities.validateRestrictions(errorMessage, profile);
				agsCapabilities.validateDirections(errorMessage, profile);
				if (errorMessage.length() > 0) {
					String id = profile.getDisplayName() + " (" + profile.getRowID() + ")";
					profile.disable("The routing profile '" + id + "' has been disabled, because the configuration is invalid: " + errorMessage.toString(), null,
							LOG_ERROR_CODE.INVALID_CONFIG);
				}
			}
		}
		return (AbstractRestService) rs;
	}

	/**
	 * Uses the GLOBAL service, or through the fallback the first result that has a service. It is
	 * returned only if its request builder is available, and the cast assumes a MapServiceRest.
	 */
	public static MapServiceRest findExtensionService(Project project) {
		ServiceSource<?> configurationSource = project.getMapServiceContext().getGlobalService();
		if (configurationSource == null)
			return null;
		MapServiceRest service = (MapServiceRest) ServiceDispatcher.INSTANCE.getService(configurationSource);
		if (service.getRequestBuilder().isAvailable())
			return service;
		return null;
	}

	/**
	 * A service with SOE core support is returned unchanged. Otherwise the global extension
	 * service is used only when it is the same service; if it differs, a warning is logged and
	 * null is returned.
	 */
	public static MapServiceRest resolveExtensionService(MapServiceRest service, Project project) {
		if (SoeCoreSupport.isSoeCoreEnabled(service)) {
			return service;
		}

		MapServiceRest globalService = findExtensionService(project);
		if (globalService == null)
			return null;
		if (service.isSameService(globalService))
			return globalService;
		ThrowableUtil.logWarning(Logs.GEOSERVER, "Service \"" + service.getServer().getIdentifier()
				+ "\" does not provide SynerGIS Server Object Extension - capabilities and the Extension Service configured for project \"" + project.getName()
				+ "\", extension service: " + globalService.getServer().getIdentifier() + ") is running on a different host than the map service.", null);
		return null;
	}

	/**
	 * Skips services that already hold EXTENDED_INFOS or whose host type is not secured. Every
	 * other service uses its own SOE core, or the global extension service when that runs on the
	 * same host; otherwise a warning is logged and the loop moves on.
	 */
	public static void fetchExtendedInfos(Project project, List<MapServiceRest> services) {
		MapServiceRest globalService = findExtensionService(project);
		for (MapServiceRest service : services) {
			Object capabilities = service.findCapability(CapabilityType.EXTENDED_INFOS);
			if (capabilities != null)
				continue;
			// Holds the host of the service being processed, which is compared below with the host
			// of the extension service.
			HostRest globalServiceHost = service.getServer().getHost();
			if (!globalServiceHost.getHostType().isSecured())
				continue;
			if (SoeCoreSupport.isSoeCoreEnabled(service)) {
				service.initExtendedInfos(service);
			} else if (globalService != null) {
				if (globalServiceHost.equals(globalService.getServer().getHost())) {
					service.initExtendedInfos(globalService);
				} else {
					ThrowableUtil.logWarning(Logs.GEOSERVER,
							"can not fetch extended map service information for " + service.getServer().getIdentifier()
									+ " (e.g. information about field format, selection renderer settings, collapsed state of TOC group layers) with the provided extension service (project: "
									+ project.getName() + ", extension service: " + globalService.getServer().getIdentifier()
									+ ") because the extension service is running on a different host than the map service.",

							null);
					// The remaining services are still processed after a host mismatch.
					continue;
				}
			} else {
				UncheckedException error = project.getMapServiceContext().getToolError(Functionality.GLOBAL);
				// "NA" is used when no error is recorded for the GLOBAL functionality.
				String errorId = error != null ? error.getId() : "NA";
				ThrowableUtil.logWarning(Logs.GEOSERVER,
						"can not fetch extended map service information for " + service.getServer().getIdentifier()
								+ " (e.g. information about field format, selection renderer settings, collapsed state of TOC group layers)"
								+ " because no extension service was provided" + " (project: " + project.getName() + ", errorID: " + errorId + ")",
						null);
				// The remaining services are still processed, so those with their own extension
				// support get their infos.
				continue;
			}
		}
	}
}

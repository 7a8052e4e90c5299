/*
 * Holds a project's map services and the operation helpers built on them. Creation goes through
 * create, which first initializes the primary service. It then reads the service slots and the
 * optional geometry, image and network service configs from the project and calls the constructor,
 * which resolves those services before building operation objects that receive this context.
 * Per-tool services are looked up by functionality in the service entries, falling back to the
 * first entry with a source. The spatial reference is resolved on first use and cached, together
 * with the alternate reference of the primary config.
 */
package com.tormerel.functions.geoserver;

import com.tormerel.comm.geometry.ISpatialReference;
import com.tormerel.comm.measure.LengthUnit;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.GroupProjects;
import com.tormerel.core.config.project.AGS_ONPREMISE_IMAGE_SERVICE_Config;
import com.tormerel.core.config.project.AGS_REST_GEOMETRYSERVICE_Config;
import com.tormerel.core.config.project.AGS_REST_NETWORKSERVICES_Config;
import com.tormerel.core.config.project.AGS_REST_NETWORKSERVICE_Config;
import com.tormerel.core.config.project.NETWORK_ANALYSIS_Config;
import com.tormerel.core.config.project.OVERVIEW_Config;
import com.tormerel.core.config.project.ROUTING_PROFILE_Config;
import com.tormerel.core.project.instance.Project;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;
import com.tormerel.functions.geoserver.agsrest.AgsRestConfig;
import com.tormerel.functions.geoserver.agsrest.geometry.GeometryService;
import com.tormerel.functions.geoserver.agsrest.image.AgsImageService;
import com.tormerel.functions.geoserver.agsrest.map.AbstractMapService;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.network.AgsService;
import com.tormerel.functions.geoserver.agsrest.network.RouteLayerInfo;
import com.tormerel.functions.geoserver.agsrest.soe.Functionality;
import com.tormerel.functions.geoserver.ServiceEntry;
import com.tormerel.functions.geoserver.agsrest.soe.ServiceSlots;
import com.tormerel.functions.geoserver.agsrest.soe.SoeCoreSupport;
import com.tormerel.functions.geoserver.network.NetworkService;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.geoserver.servicekind.PlainKind;
import com.tormerel.functions.geoserver.spatialref.SpatialReferences;
import com.tormerel.functions.impl.projections.ProjectionResolver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * The map context defines the global settings for the application to hold the core map services
 */
public class MapContext<T extends ServiceMarker>
{
	/**
	 * Source of the primary config, which supplies the spatial reference; it is passed in
	 * separately from the service entries.
	 */
	private final LayerSource<T> primaryService;
	/**
	 * Entries with a null source are skipped by the lookups, but their error can still be read
	 * through getToolError.
	 */
	private final List<ServiceEntry<T>> serviceEntries;
	/**
	 * Geometry, image and network configs may be null when the project has no matching
	 * configuration.
	 */
	private final ServiceConfig<T> geometryService;
	private final ServiceConfig<T> imageService;
	private final ServiceConfig<T> networkService;
	private final OVERVIEW_Config overviewConfig;
	
	/**
	 * Each operation object is built after initServices and receives this context.
	 */
	private final ProjectionResolver<T> geometryOperations;
	private final GeometryOperations<T> printOperations;
	private final ExportOperations<T> exportOperations;
	private final ExtractOperations<T> extractOperations;
	private final EditOperations<T> editOperations;
	
	/**
	 * The name of the project the map context has been created under
	 */
	private final String projectName;
	
	/**
	 * Null until the first successful resolveSpatialReference call, which also fills
	 * alternateSpatialReference.
	 */
	private ISpatialReference spatialReference;
	
	/** the alternate spatial reference provided by the config of the primary service, see {@link #getAlternateSpatialReference()} */
	private ISpatialReference alternateSpatialReference;
	
	private MapContext(final Project project, 
	                  final LayerSource<T> primaryService, 
	                  final List<ServiceEntry<T>> serviceEntries,
	                  final ServiceConfig<T> geometryService, 
	                  final ServiceConfig<T> imageService, 
	                  final ServiceConfig<T> networkService,
	                  final OVERVIEW_Config overviewConfig, 
	                  final ProgressLog progressLog) 
	{
		this.projectName = project.getProjectId();
		this.primaryService = primaryService;
		// Copied so the context keeps its own list regardless of later changes to the caller's
		// list.
		this.serviceEntries = new ArrayList<>(serviceEntries);
		this.overviewConfig = overviewConfig;
		this.geometryService = geometryService;
		this.imageService = imageService;
		this.networkService = networkService;
		
		// Runs before the operation objects are created, so the primary config is already resolved
		// when they receive this context.
		initServices(progressLog);
		
		this.geometryOperations = new ProjectionResolver<>(this);
		this.exportOperations = new ExportOperations<>(this);
		this.editOperations = new EditOperations<>(this);
		this.printOperations = new GeometryOperations<>(this);
		this.extractOperations = new ExtractOperations<>(this);
	}
	
	/**
	 * @return get the name of the project the map context has been created under
	 */
	public String getProjectName()
	{
		return projectName;
	}
	
	/**
	 * @return the map context for the current active project of the caller
	 */
	public static MapContext<?> current()
	{
		// Resolved through the caller's current group project on each call rather than from a
		// stored reference.
		return GroupProjects.requireGroupProject().getProject().getMapContext();
	}
	
	public LayerSource<T> getMapExportService()
	{
		return findService(Functionality.TOOL_MAP_EXPORT);
	}
	
	public LayerSource<T> getGlobalService()
	{
		return findService(Functionality.GLOBAL);
	}
	
	/**
	 * Returns the error of the first entry with this functionality, which may itself be null; null
	 * also when no entry matches.
	 */
	public UncheckedException getToolError(final Functionality functionality)
	{
		for (final ServiceEntry<T> entry : serviceEntries)
			if (functionality == entry.getFunctionality())
				return entry.getError();
		
		return null;
	}
	
	/**
	 * @param functionality the requested functionality, or null
	 * @return the service specific for the requested functionality, if any has been found, otherwise the first available service;
	 *         if no service has been found, null will be returned
	 */
	private LayerSource<T> findService(final Functionality functionality)
	{
		// First pass: the first entry with this functionality and a non-null source wins. Second
		// pass: the first entry with any source, so for example a print lookup in a project
		// without a print entry gets the first configured source.
		if (functionality != null)
		{
			for (final ServiceEntry<T> entry : serviceEntries)
			{
				if (functionality == entry.getFunctionality())
				{
					final LayerSource<T> service = entry.getSource();
					if (service != null)
						return service;
				}
			}
		}
		
		for (final ServiceEntry<T> entry : serviceEntries)
		{
			final LayerSource<T> layerSource = entry.getSource();
			if (layerSource != null)
				return layerSource;
		}
		
		return null;
	}
	
	public final ServiceConfig<T> getGeometryService()
	{
		return this.geometryService;
	}
	
	public LayerSource<T> getPrintService()
	{
		return findService(Functionality.TOOL_PRINT);
	}
	
	public LayerSource<T> getEpaperService()
	{
		return findService(Functionality.TOOL_EPAPER);
	}
	
	public LayerSource<T> getExtractService()
	{
		return findService(Functionality.TOOL_EXTRACT);
	}
	
	public ServiceConfig<T> getNetworkService()
	{
		return this.networkService;
	}
	
	public LayerSource<T> getUploadService()
	{
		return findService(Functionality.TOOL_UPLOAD_GEODATA);
	}
	
	@Deprecated
	public LayerSource<T> getGeoprocessingService()
	{
		return findService(Functionality.TOOL_GEOPROCESSING);
	}
	
	public final LayerSource<T> getEditService()
	{
		return findService(Functionality.TOOL_EDIT);
	}
	
	/**
	 * @return provides access to various operations supporting geometries and coordinates, like reprojecting geometries into defaults spatial reference systems
	 */
	public ProjectionResolver<T> getGeometryOperations()
	{
		return geometryOperations;
	}
	
	public GeometryOperations<T> getPrintOperations()
	{
		return printOperations;
	}
	
	public ExportOperations<T> getExportOperations()
	{
		return exportOperations;
	}
	
	public ExtractOperations<T> getExtractOperations()
	{
		return extractOperations;
	}
	
	public final EditOperations<T> getEditOperations()
	{
		return editOperations;
	}
	
	public OVERVIEW_Config getOverviewConfig()
	{
		return overviewConfig;
	}
	
	/**
	 * @return all services configured in the map context without duplicates, so in case of a global primary map service
	 *         and a print map service which point to the same service, this function only returns a list with one service
	 */
	public List<LayerSource<?>> getDistinctServices()
	{
		// distinct uses the sources' equals, so two entries pointing at equal sources yield a
		// single item; order follows the entries.
		return serviceEntries.stream()
		                     .map(ServiceEntry::getSource)
		                     .filter(source -> source != null)
		                     .distinct()
		                     .collect(Collectors.toList());
	}
	
	public LayerSource<T> getPrimaryService()
	{
		return this.primaryService;
	}
	
	public ISpatialReference getSpatialReference()
	{
		return resolveSpatialReference();
	}
	
	public LengthUnit getLengthUnit()
	{
		return resolveSpatialReference().getLengthUnit();
	}
	
	/**
	 * @return returns the spatial reference of this project
	 */
	public ISpatialReference resolveSpatialReference()
	{
		// Example: a primary reference flagged unknown is sent as a one-element list to
		// queryCoordinateSystems and replaced by the entry returned for it. A null entry or any
		// exception keeps the original reference. Once the field is set, later calls return the
		// cached value without a lookup.
		if (spatialReference == null)
		{
			final ISpatialReference primarySpatialReference = getPrimaryConfig().getSpatialReference();
			// The alternate reference is only read here, so it stays null until this method has
			// run.
			alternateSpatialReference = getPrimaryConfig().getAlternateSpatialReference();
			
			if (!primarySpatialReference.isUnknown())
				spatialReference = primarySpatialReference;
			else
			{
				try
				{
					final List<ISpatialReference> list = new ArrayList<>();
					list.add(primarySpatialReference);
					final ISpatialReference resolved = (ISpatialReference) getGeometryOperations().queryCoordinateSystems(list).get(primarySpatialReference);
					spatialReference = resolved != null ? resolved : primarySpatialReference;
				}
				catch (final Exception e)
				{
					ThrowableUtil.logError(Logs.GEOSERVER, "failed to get full primary spatial reference (epsg, wkt, name, type, underlying geo-cs, ...) "
					                                        + "to be used as replacement for existing primary spatial reference (" + SpatialReferences.keyOf(primarySpatialReference) + ") "
					                                        + "which has been provided by the primary map service (" + primaryService + "), "
					                                        + "the original primary spatial reference will be used but this may cause problems later when reprojecting, measuring or similar...", e);
					spatialReference = primarySpatialReference;
				}
			}
		}
		
		return spatialReference;
	}
	
	public String getSpatialReferenceName()
	{
		// A non-blank projection name from the geometry operations takes precedence over the
		// spatial reference's own name.
		final String projectionName = getGeometryOperations().getProjectionName();
		return StringUtils.isNotBlank(projectionName)
		                     ? projectionName
		                     : getSpatialReference().getName();
	}
	
	public String getPrimaryName()
	{
		return resolveSpatialReference().getName();
	}
	
	/**
	 * @return returns the config of the primary service
	 */
	public ManagedLayer<T> getPrimaryConfig()
	{
		return resolveConfig(getPrimaryService());
	}
	
	/**
	 * The generic cast is unchecked; a resolver result that is not a ManagedLayer fails with
	 * ClassCastException at the cast.
	 */
	@SuppressWarnings("unchecked")
	protected final static <T extends ServiceMarker> ManagedLayer<T> resolveConfig(final LayerSource<T> layerSource)
	{
		return (ManagedLayer<T>) ServiceResolver.INSTANCE.getRequiredService(layerSource, true);
	}
	
	private void initServices(final ProgressLog progressLog)
	{
		// Resolving the primary config here makes a failure surface during construction; the
		// finally block logs the service name even when resolution throws.
		try
		{
			progressLog.log("primary service '" + (getPrimaryService() != null ? getPrimaryService().getServiceName() : "") + "', initializing...");
			getPrimaryConfig();
		}
		finally
		{
			progressLog.log("primary service " + getPrimaryService().getServiceName());
		}
		
		// Geometry and image services are optional and skipped without a log entry when null. The
		// network service is not resolved here, because createNetworkService already resolves it
		// before the constructor runs.
		if (geometryService != null)
		{
			progressLog.log("geometry service " + geometryService.getServiceName() + ", initializing...");
			ServiceResolver.INSTANCE.resolveService(geometryService);
			progressLog.log("geometry service " + geometryService.getServiceName() + ", done!");
		}
		
		if (imageService != null)
		{
			progressLog.log("image service " + imageService.getServiceName() + ", initializing...");
			ServiceResolver.INSTANCE.resolveService(imageService);
			progressLog.log("image service " + imageService.getServiceName() + ", done!");
		}
	}
	
	/**
	 * Keeps, in input order, the sources that are not editable and whose resolved layer is
	 * available, renderable and supports this context's spatial reference; every other source is
	 * dropped without a log entry.
	 */
	public Map<LayerSource<?>, RenderableLayer<?>> matchLayerServices(final List<LayerSource<?>> toprint)
	{
		final Map<LayerSource<?>, RenderableLayer<?>> services = new LinkedHashMap<>();
		
		for (final LayerSource<?> lsource : toprint)
		{
			if (lsource.isEditable())
				continue;
			
			final SpatialLayer<?> slayer = ServiceResolver.INSTANCE.getAvailableService(lsource);
			if (!slayer.getState().isAvailable())
				continue;
			
			if (!(slayer instanceof RenderableLayer))
				continue;
			
			final RenderableLayer<?> layer = (RenderableLayer<?>) slayer;
			if (layer.supportsSpatialReference(getSpatialReference()))
				services.put(lsource, layer);
		}
		
		return services;
	}
	
	/**
	 * Static, because it works on the caller's group project rather than on a particular context;
	 * only sources whose resolved layer reports an available state are kept.
	 */
	public static Map<LayerSource<?>, SpatialLayer<?>> getAllServices()
	{
		final Map<LayerSource<?>, SpatialLayer<?>> resultServices = new LinkedHashMap<>();
		
		for (final LayerSource<?> source : GroupProjects.requireGroupProject().getLayerSources().getAll())
		{
			final SpatialLayer<?> slayer = ServiceResolver.INSTANCE.getAvailableService(source);
			if (slayer.getState().isAvailable())
			{
				resultServices.put(source, slayer);
			}
		}
		
		return resultServices;
	}
	
	@Override
	public String toString()
	{
		final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
		builder.append("primaryMapServiceConfig", this.primaryService);
		builder.append("geometryOperationsServiceConfig", this.geometryService);
		builder.append("imageServiceConfig", this.imageService);
		builder.append("networkServiceConfig", this.networkService);
		builder.append("overviewConfig", this.overviewConfig);
		return builder.toString();
	}
	
	public static MapContext<PlainKind> create(final Project proj, final AbstractMapService primaryService, final ProgressLog progressLog)
	{
		// The primary service is initialized before anything else is read from the project; any
		// exception is wrapped in a client exception carrying the missing-map-service code and the
		// service name.
		try
		{
			progressLog.log("primary service '" + getServiceName(primaryService) + "', initializing...");
			resolveConfig(primaryService).initialize();
			progressLog.log("primary service '" + getServiceName(primaryService) + "' initialized.");
		}
		catch (final Exception e)
		{
			throw ThrowableUtil.createClientException("can not create a map context for the primary map service " + getServiceName(primaryService), e, CLIENT_ERROR_CODE.MISSING_MAP_SERVICE, getServiceName(primaryService));
		}
		
		final List<ServiceEntry<PlainKind>> services = ServiceSlots.getServiceEntries(proj);
		final ServiceConfig<PlainKind> geometryService = createGeometryService(proj);
		final ServiceConfig<PlainKind> imageService = createImageService(proj);
		final ServiceConfig<PlainKind> networkService = createNetworkService(proj);
		final OVERVIEW_Config overview = proj.getParameter(OVERVIEW_Config.class);
		
		return new MapContext<>(proj, primaryService, services, geometryService, imageService, networkService, overview, progressLog);
	}
	
	private static String getServiceName(final AbstractMapService service)
	{
		return service != null
		                ? service.getServiceName()
		                : "";
	}
	
	/**
	 * A missing geometry config is logged as an error but does not stop creation; the context is
	 * then built with a null geometry service.
	 */
	private static AgsRestConfig createGeometryService(final Project proj)
	{
		final AGS_REST_GEOMETRYSERVICE_Config cfg = proj.getParameter(AGS_REST_GEOMETRYSERVICE_Config.class);
		if (cfg != null)
			return new GeometryService(cfg);
		
		ThrowableUtil.logError(Logs.CONFIG, "FAILED :: no geometry service configured in project (" + proj.getProjectId() + "), this will invalidate all geometry operations like buffering or reprojecting. tools requiring these operations will therefore not be available.", null);
		return null;
	}
	
	/**
	 * Without an image service config this returns null and logs nothing.
	 */
	private static AgsRestConfig createImageService(final Project proj)
	{
		final AGS_ONPREMISE_IMAGE_SERVICE_Config cfg = proj.getParameter(AGS_ONPREMISE_IMAGE_SERVICE_Config.class);
		return cfg != null
		                ? new AgsImageService(cfg)
		                : null;
	}
	
	private static AgsRestConfig createNetworkService(final Project proj)
	{
		// Only the first enabled network service config is used, and each later enabled one is
		// disabled with an invalid-config error. Example: entries A (disabled), B and C select B
		// and disable C.
		AGS_REST_NETWORKSERVICE_Config networkServiceConfig = null;
		final NETWORK_ANALYSIS_Config nacfg = proj.getParameter(NETWORK_ANALYSIS_Config.class);
		if (nacfg != null)
		{
			final AGS_REST_NETWORKSERVICES_Config rsnetworks = nacfg.getAGS_REST_NETWORKSERVICES();
			if (rsnetworks != null)
				for (final ListIterator<AGS_REST_NETWORKSERVICE_Config> it = rsnetworks.getAGS_REST_NETWORKSERVICES().listIterator(); it.hasNext();)
				{
					final AGS_REST_NETWORKSERVICE_Config cfg = it.next();
					if (cfg.isDisabled())
						continue;
					
					if (networkServiceConfig == null)
						networkServiceConfig = cfg;
					else
					{
						final String serviceName = Objects.isVoid(cfg.getDisplayName()) + " (" + cfg.getIdentifier() + ")";
						cfg.disable("In the current software implementation, only one network service is used per project configuration. "
						                    + "Therefore this network service is neglected: " + serviceName, null, LOG_ERROR_CODE.INVALID_CONFIG);
					}
				}
		}
		
		if (networkServiceConfig == null)
			return null;
		
		// A failure while constructing the service disables routing by returning null instead of
		// propagating.
		AgsService ags = null;
		try
		{
			ags = new AgsService(networkServiceConfig);
		}
		catch (final Exception e)
		{
			ThrowableUtil.logError(Logs.CONFIG, "Routing will be disabled, because there is no valid network service configuration", e);
			return null;
		}
		
		final NetworkService service = (NetworkService) ServiceResolver.INSTANCE.resolveService(ags);
		RouteLayerInfo routeLayerInfo = null;
		// If the service is not available after initialization, routeLayerInfo stays null, the
		// profile checks are skipped and ags is still returned.
		service.initialize();
		if (service.getState().isAvailable())
		{
			routeLayerInfo = service.getRouteLayer();
			
			// An available service without route layer information yields null, so the project
			// gets no network service.
			if (routeLayerInfo == null)
			{
				ThrowableUtil.logError(Logs.CONFIG, "The network service '" + service.getIdentifier() + "' could not retrieve the route layer information. " + "Please check the version of the service, route layer name or configured credentials.", null);
				return null;
			}
		}
		
		if (routeLayerInfo != null
		    && networkServiceConfig.getNETWORK_ANALYSIS_ROUTE() != null
		    && networkServiceConfig.getNETWORK_ANALYSIS_ROUTE().getROUTING_PROFILES() != null)
		{
			// Each enabled routing profile is checked against the route layer for stop, cost and
			// option problems. All messages for a profile are collected in one builder, and the
			// profile is disabled if any were found.
			for (final ROUTING_PROFILE_Config profile : networkServiceConfig.getNETWORK_ANALYSIS_ROUTE().getROUTING_PROFILES().getROUTING_PROFILES())
			{
				if (profile.isDisabled())
					continue;
				
				final StringBuilder errors = new StringBuilder();
				routeLayerInfo.appendStopErrors(errors, profile);
				routeLayerInfo.appendCostErrors(errors, profile);
				routeLayerInfo.appendOptionErrors(errors, profile);
				if (errors.length() > 0)
				{
					final String profileIdentifier = profile.getDisplayName() + " (" + profile.getRowID() + ")";
					profile.disable("The routing profile '" + profileIdentifier + "' has been disabled, because the configuration is invalid: " + errors.toString(), null, LOG_ERROR_CODE.INVALID_CONFIG);
				}
			}
		}
		
		return ags;
	}
	
	public static MapService findExtensionService(final Project project)
	{
		// Returns null when the project has no primary source or when the resolved primary service
		// is not available.
		final LayerSource<?> mlsrc = project.getMapServices().getPrimarySource();
		if (mlsrc == null)
			return null;
		
		final SpatialLayer<?> slayer = ServiceResolver.INSTANCE.getAvailableService(mlsrc);
		final MapService service = (MapService) slayer;
		
		if (service.getState().isAvailable())
			return service;
		
		return null;
	}
	
	/**
	 * A service that has the extension core is returned as is. Otherwise the project's primary
	 * service is used only when it runs on the same host; in every other case null is returned,
	 * with an error logged when the hosts differ.
	 */
	public static MapService ensureExtensionService(final MapService service, final Project project)
	{
		if (SoeCoreSupport.isSoeCoreAvailable(service))
			return service;
		
		final MapService extensionService = findExtensionService(project);
		if (extensionService == null)
			return null;
		
		if (service.isSameHost(extensionService))
			return extensionService;
		
		ThrowableUtil.logError(Logs.GEOSERVER, "Service \""
		                                        + service.getRestService().getIdentifier()
		                                        + "\" does not provide Geovanta Server Object Extension - capabilities and the Extension Service configured for project \""
		                                        + project.getProjectId()
		                                        + "\", extension service: "
		                                        + extensionService.getRestService().getIdentifier()
		                                        + ") is running on a different host than the map service.", null);
		return null;
	}
	
	public Optional<ISpatialReference> getAlternateSpatialReference()
	{
		// Empty when unset, when it is the same object as the main reference, or when it is not
		// compatible with it. Resolving first sets both references.
		resolveSpatialReference();
		return Optional.ofNullable(alternateSpatialReference)
		               .filter(sr -> sr != spatialReference)
		               .filter(alternateSr -> SpatialReferences.isCompatible(alternateSr, spatialReference));
	}
}

package com.tormerel.core.authorization.layers;

import com.tormerel.core.authorization.AuthContext;
import com.tormerel.core.authorization.access.rules.LayerAccessRule;
import com.tormerel.core.authorization.access.rules.LayerPermission;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.text.format.TextFormat;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.functions.data.layer.user.Layer;
import com.tormerel.functions.geoserver.DynamicMapServiceHandle;
import com.tormerel.functions.geoserver.GeoServerMapServiceHandle;
import com.tormerel.functions.geoserver.GeoServerRegistry;
import com.tormerel.functions.geoserver.HandleKey;
import com.tormerel.functions.geoserver.LayerKey;
import com.tormerel.functions.geoserver.ResourceLayer;
import com.tormerel.functions.geoserver.results.GeoprocessingResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * This class build the layer list of a service by defined actions
 * for UserLayerServiceHandles.
 *
 * @param <C>
 *            the type of the config parameter
 * @param <L>
 *            the type of the layer
 */
class LayerListBuilder<C extends ConfigParameter, L extends Layer> {
	/**
	 * The authorizer to create new layers
	 */
	private LayerAuthorizer<C, L> authorizer;

	/**
	 * The project to create the layers from
	 */
	private AuthContext project;

	/**
	 * The service to create the layers from
	 */
	private LayerKey<? extends GeoprocessingResult> service;

	/**
	 * The configurations of the services as configured in the project
	 * configuration file
	 */
	private Map<LayerKey<?>, LayerAccessRule> serviceConfigs;

	/**
	 * The raw configuration parameters relevant for the services
	 */
	private List<? extends C> parameters;

	LayerListBuilder<C, L> setAuthorizer(final LayerAuthorizer<C, L> authorizer) {
		this.authorizer = authorizer;
		return this;
	}

	LayerListBuilder<C, L> setProject(final AuthContext project) {
		this.project = project;
		return this;
	}

	LayerListBuilder<C, L> setService(final LayerKey<? extends GeoprocessingResult> service) {
		this.service = service;
		return this;
	}

	LayerListBuilder<C, L> setServiceConfigs(final Map<LayerKey<?>, LayerAccessRule> serviceConfigs) {
		this.serviceConfigs = serviceConfigs;
		return this;
	}

	public LayerListBuilder<C, L> setParameters(final List<? extends C> parameters) {
		// Copied so later changes to the caller's list do not affect the build; a null list throws
		// here.
		this.parameters = new ArrayList<>(parameters);
		return this;
	}

	/**
	 * Build the layer list for all actions on the previously set service.
	 *
	 * @return the layers of the given service and the loading status
	 */
	LayerLoadResult<C, L> build() {
		// Null both for an unset service and for a service that has not started.
		final GeoServerMapServiceHandle<?> mapService = getMapService();
		if (mapService == null) {
			return new LayerLoadResult<>(new ArrayList<>(), LayerLoadResult.LoadStatus.MAP_SERVICE_NOT_AVAILABLE);
		}

		try (ExecutionLogger executionLogger = new ExecutionLogger("Layers of the service "
				+ TextFormat.quote(service.getServiceId()) + " in " + project.toString(), Logs.USER)) {
			if (mapService instanceof DynamicMapServiceHandle) {
				return buildLayerResult((DynamicMapServiceHandle<? extends GeoprocessingResult>) mapService,
						executionLogger);
			}
			return new LayerLoadResult<>(new ArrayList<>(), LayerLoadResult.LoadStatus.MAP_SERVICE_NOT_DYNAMIC);
		}
	}

	private GeoServerMapServiceHandle<?> getMapService() {
		if (service == null) {
			return null;
		}
		final GeoServerMapServiceHandle<?> mapService =
				(GeoServerMapServiceHandle<?>) GeoServerRegistry.INSTANCE.getHandle((HandleKey) service);
		// Assumes the registry has a handle with a state for the key; a missing handle or state
		// throws here rather than returning null.
		if (mapService.getState().isStarted()) {
			return mapService;
		}
		return null;
	}

	private <T extends GeoprocessingResult> LayerLoadResult<C, L> buildLayerResult(
			final DynamicMapServiceHandle<T> mapService, ExecutionLogger executionLogger) {

		executionLogger.addLine("Getting layer configurations (defined in the map service)...");
		// Hashtable rejects null keys and values, so a parameter whose resource layer is null
		// throws and is skipped by the catch below.
		final Map<ResourceLayer<?>, C> param = new Hashtable<>();
		for (final C parameter : parameters) {
			try {
				final ResourceLayer<?> configLayer = authorizer.getLayer(parameter);
				// Two parameters for the same resource layer: the later one wins.
				param.put(configLayer, parameter);
				executionLogger.addLine(parameter.toString());
			} catch (final Exception e) {
				// A bad parameter is logged and skipped so the remaining layers still load.
				ThrowableUtil.wrap("Ignore a configured layer", e, LOG_ERROR_CODE.FAILOVER).log();
			}
		}

		final Iterator<ResourceLayer<T>> iter = mapService.resourceLayerIterator();
		final Map<String, L> layers = new HashMap<>();

		executionLogger.addLine("Getting the layers (defined in the map service)...");
		while (iter.hasNext()) {
			final ResourceLayer<T> resourceLayer = iter.next();
			// Resource layers without a configured parameter get null, which makes the layer be
			// looked up instead of built.
			final L userLayer = resolveLayer(resourceLayer, param.get(resourceLayer));
			executionLogger.addLine(resourceLayer.toString() + (userLayer == null ? " - not available" : ""));
			if (userLayer != null) {
				// Keyed by identifier, so duplicate identifiers keep only the last layer.
				layers.put(resourceLayer.getIdentifier(), userLayer);
			}
		}

		// Parents are linked only after all layers exist; an unknown or unavailable parent ID sets
		// the parent to null.
		for (final L layer : layers.values()) {
			layer.setParent(layers.get(layer.getLayerInfo().getParentLayerID()));
		}

		executionLogger.addLine("Got these layer informations (defined in the map service)");
		LayerDebugLogger.logLayers(layers, executionLogger);

		// SOME_LAYERS_NOT_AVAILABLE is never returned here; the result is either empty or OK.
		if (layers.isEmpty()) {
			return new LayerLoadResult<>(new ArrayList<>(), LayerLoadResult.LoadStatus.LAYERS_NOT_CONFIGURED);
		}
		return new LayerLoadResult<>(new ArrayList<>(layers.values()), LayerLoadResult.LoadStatus.OK);
	}

	/**
	 * Create the layer for a project and all actions.
	 *
	 * @param resourceLayer
	 *            the layer to resolve
	 * @param parameter
	 *            the configuration defining the layer
	 * @return the layer resulting from resolving the layer in the context of
	 *         the present {@link AuthContext}
	 */
	private <T extends GeoprocessingResult> L resolveLayer(final ResourceLayer<T> resourceLayer,
			final C parameter) {
		try {
			final String key = resourceLayer.getConfigID().getKey().toString();
			// An already loaded layer with the same key, ignoring case, is reused instead of
			// creating a new instance.
			for (final L layer : authorizer.getLayersOfService(service)) {
				if (layer.getIdentifier().equalsIgnoreCase(key)) {
					return layer;
				}
			}
			return createLayer(resourceLayer, parameter, key);
		} catch (final Exception e) {
			ThrowableUtil.logError(Logs.CONFIG, String.format("Failed to set the '%s' layer '%s' - service '%s' - project '%s'",
					resourceLayer.getType(), resourceLayer.getConfigID(), service.getServiceId(), project.toString()), e);
			return null;
		}
	}

	private <T extends GeoprocessingResult> L createLayer(final ResourceLayer<T> resourceLayer,
			final C parameter, final String key) {
		final GeoServerMapServiceHandle<?> mapService =
				(GeoServerMapServiceHandle<?>) GeoServerRegistry.INSTANCE.getHandle((HandleKey) service);
		// Rechecked because the service may have stopped while the layers were being iterated.
		if (!mapService.getState().isStarted()) {
			return null;
		}
		return authorizer.loadLayer(resourceLayer, service, parameter,
				findLayerConfig(key).orElseGet(() -> null));
	}

	/**
	 * Find the configuration of the layer that lists the actions a user is
	 * allowed to perform.
	 *
	 * @param key
	 *            the identifier of the layer (the key of its configuration id)
	 * @return the accessRule if the layer could be found
	 */
	private Optional<LayerPermission> findLayerConfig(final String key) {
		// No service configs or no rule for the service means no permission is applied to the
		// layer.
		if (serviceConfigs != null) {
			final LayerAccessRule serviceConfig = serviceConfigs.get(service);
			if (serviceConfig != null) {
				return serviceConfig.findPermission(key);
			}
		}
		return Optional.empty();
	}

	/**
	 * Create the log lines for all layers of the session
	 */
	static class LayerDebugLogger {
		private LayerDebugLogger() {
			// Just to override the standard default constructor
		}

		static <C extends ConfigParameter, L extends Layer<C, L>> void logLayers(
				final Map<String, L> layers, final ExecutionLogger executionLogger) {
			// The table is only built at debug level, which also avoids reading the session
			// attribute otherwise.
			if (!Logs.USER.isDebugEnabled()) {
				return;
			}
			executionLogger.addSeparator();
			executionLogger.addRow("PROJECT CONFIG", "UM", "ID", "SELECT", "DISPLAY", "IDENTIFY", "QUERY",
					"FILTER");

			for (final Layer<?, ?> userLayer : layers.values()) {
				final ConfigParameter parameter = userLayer.getConfigParameter();
				executionLogger.addRow(parameter == null ? "" : parameter.toString(),
						toMarker(userLayer.isUserManaged()), userLayer.getIdentifier(),
						toMarker(userLayer.isSelectable()), toMarker(userLayer.isDisplayable()),
						toMarker(userLayer.isIdentifiable()), toMarker(userLayer.isQueryable()),
						new FilterDescription()
								.setSessionValue(SubsessionManager.getAttribute(SessionAttribute.ID.TOF))
								.setLayer(userLayer).toString());
			}
			executionLogger.addSeparator();
		}

		private static String toMarker(final boolean b) {
			return b ? "X" : "";
		}
	}

	/**
	 * This class contains the result of creating the layers which consists of
	 * the layers and the loading status.
	 *
	 * @param <C>
	 *            the type of the {@link ConfigParameter} the layers are
	 *            created from
	 * @param <L>
	 *            the type of the layers
	 */
	static class LayerLoadResult<C extends ConfigParameter, L extends Layer> {
		public enum LoadStatus {
			MAP_SERVICE_NOT_AVAILABLE, MAP_SERVICE_NOT_DYNAMIC, LAYERS_NOT_CONFIGURED,
			SOME_LAYERS_NOT_AVAILABLE, OK,
		}

		private List<L> layers;
		private LoadStatus status;

		LayerLoadResult(final List<L> layers, final LoadStatus status) {
			this.layers = layers;
			this.status = status;
		}

		List<L> getLayers() {
			return layers;
		}

		LoadStatus getStatus() {
			return status;
		}
	}
}

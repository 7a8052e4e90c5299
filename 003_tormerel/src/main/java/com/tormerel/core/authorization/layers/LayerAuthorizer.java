package com.tormerel.core.authorization.layers;

import com.tormerel.core.authorization.AuthContext;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.access.rules.LayerAccessRule;
import com.tormerel.core.authorization.access.rules.LayerPermission;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.execution.ExecutionLogger;
import com.tormerel.core.util.logging.execution.ExecutionLoggerGroup;
import com.tormerel.core.util.logging.execution.ExecutionLoggers;
import com.tormerel.functions.data.layer.LayerFactory;
import com.tormerel.functions.data.layer.user.Layer;
import com.tormerel.functions.geoserver.DynamicMapServiceHandle;
import com.tormerel.functions.geoserver.GeoServerMapServiceHandle;
import com.tormerel.functions.geoserver.GeoServerRegistry;
import com.tormerel.functions.geoserver.HandleKey;
import com.tormerel.functions.geoserver.LayerKey;
import com.tormerel.functions.geoserver.ResourceLayer;
import com.tormerel.functions.geoserver.agsrest.context.RestContextHolder;
import com.tormerel.functions.geoserver.results.GeoprocessingResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * This class determines, what {@link Layer}s of an {@link AuthContext} the
 * user is allowed to perform an {@link EAuthorizableAction}.<br>
 * <br>
 * It provides both, creating layers and checking user privileges.
 *
 * @param <C>
 *            the type of {@link ConfigParameter} defining the layer
 * @param <L>
 *            the type of {@link Layer}
 */
abstract class LayerAuthorizer<C extends ConfigParameter, L extends Layer>
		extends RestContextHolder<AuthContext> {
	/**
	 * The keys of the service configurations from the project including their
	 * access properties.
	 */
	private final Map<LayerKey<?>, LayerAccessRule> serviceConfigs;

	/**
	 * Layers configured per service, action, and project configuration file
	 */
	private final Map<EAuthorizableAction, Map<LayerKey<?>, List<L>>> layersByAction;

	/**
	 * Layers available per service (not depending on the action)
	 */
	private final Map<LayerKey<?>, List<L>> layersByService;

	/**
	 * The key listing all services and actions that have been requested once by
	 * the present authorizer and therefore, a fix list of layers has been fetched
	 * and stored.
	 */
	private final Set<Pair<EAuthorizableAction, LayerKey<?>>> requestedPairs = new HashSet<>();

	/**
	 * This map lists all unloaded (by action and service) layer lists that
	 * requires a refresh
	 */
	private final Set<Pair<EAuthorizableAction, LayerKey<?>>> pendingPairs = new HashSet<>();

	/**
	 * The constructor
	 *
	 * @param authContext    the {@link AuthContext} to determine the layers of
	 * @param serviceConfigs the access properties of the services
	 */
	LayerAuthorizer(final AuthContext authContext, final Map<LayerKey<?>, LayerAccessRule> serviceConfigs) {
		// The map is only read here; entries are looked up by service key when a layer is loaded,
		// so later changes by the caller are seen.
		super(authContext);
		this.serviceConfigs = serviceConfigs;
		layersByAction = new LinkedHashMap<>();
		layersByService = new LinkedHashMap<>();
	}

	/**
	 * Get the {@link LayerLookup} of the present {@link LayerAuthorizer}. It
	 * provides methods to get a fix list of available layers.
	 *
	 * @return a layer lookup that has the same type of layer like this
	 *         {@link LayerAuthorizer}
	 */
	abstract LayerLookup<C, L> getLayerFinder();

	/**
	 * Create the user layer from a resource layer
	 *
	 * @param resourceLayer the resource layer of a map service
	 * @param serviceKey    the key of the map service
	 * @param parameter     the configuration basis of the user layer to load
	 * @param accessRule    the layer accessRule granting the user access to
	 *                      {@link EAuthorizableAction}s
	 * @return the loaded layer
	 */
	@Deprecated
	L loadLayer(final ResourceLayer<?> resourceLayer, final LayerKey<?> serviceKey,
			final C parameter, final LayerPermission accessRule) {
		// With a parameter the layer is built from the configuration; without one an existing
		// layer is looked up, and a missing lookup yields null rather than an empty result.
		Layer layer =
				parameter != null
						? getLayerFinder().buildLayer(serviceKey, resourceLayer, parameter)
						: getLayerFinder().findLayer(serviceKey, resourceLayer).orElseGet(() -> null);
		// A null permission leaves the layer with whatever access it was built with; the
		// permission is only applied to a found or built layer.
		if (layer != null && accessRule != null) {
			layer = layer.withPermission(accessRule);
		}
		// Unchecked cast: the finder is expected to produce layers of type L, so a mismatch only
		// fails where the result is used.
		@SuppressWarnings("unchecked")
		final L result = (L) layer;
		return result;
	}

	/**
	 * Check whether the user is allowed to perform actions with the given layer
	 *
	 * @param action
	 *            the action to perform
	 * @param layer
	 *            the layer to check
	 * @return true if
	 *         {@link #getLayers(EAuthorizableAction)} will include the given
	 *         layer
	 */
	@Deprecated
	abstract boolean isAllowed(final EAuthorizableAction action, final L layer);

	/**
	 * Get the configuration parameters of the layers related to the project
	 * which layers are controlled by this authorizer
	 *
	 * @return a list of configuration parameters
	 */
	abstract List<? extends C> getConfigParameters();

	/**
	 * Get the resource layer that is defined by a config parameter.
	 *
	 * @param parameter
	 *            the parameter to get the layer from
	 * @return the resource layer of the service or null if the layer could not
	 *         be resolved
	 */
	abstract ResourceLayer<?> getLayer(C parameter);

	/**
	 * Get the service of a layer that is defined by a config parameters.
	 *
	 * @param parameter
	 *            the parameter to get the layer from
	 * @return the service of the layer or null if the service could not be
	 *         resolved
	 */
	abstract LayerKey<?> getService(C parameter);

	/**
	 * Test whether the user is allowed to perform the given action.<br>
	 * The given action is allowed if at least one layer is available which
	 * allows the execution of the given action.<br>
	 * <br>
	 * If no layer list is waiting to be loaded, <b>true</b> will be returned.
	 * Then, if an actual layer is requested by
	 * {@link #getLayers(EAuthorizableAction)}, the availability of the layer
	 * will be checked first.
	 *
	 * @param action
	 *            the action to test
	 * @return true if the user is allowed to perform the given action
	 */
	@Deprecated
	public boolean isAuthorized(final EAuthorizableAction action) {
		// With nothing pending, every action is reported as authorized; the real check is deferred
		// until layers are requested.
		if (CollectionUtils.isEmpty(pendingPairs)) {
			return true;
		}
		// Once anything is pending, the action may still have no stored map; then no layer
		// authorizes it.
		final Map<LayerKey<?>, List<L>> actionMap = layersByAction.get(action);
		if (actionMap == null) {
			return false;
		}
		for (final Map.Entry<LayerKey<?>, List<L>> entry : actionMap.entrySet()) {
			if (entry.getKey().isRelevantFor(action) && CollectionUtils.isNotEmpty(entry.getValue())) {
				// One relevant non-empty service is enough, and it clears all pending pairs,
				// including those of other actions.
				pendingPairs.clear();
				return true;
			}
		}
		return false;
	}

	/**
	 * List all layers the user is allowed to perform the given action with.
	 * <p>
	 * If the layers are not initialized yet, an empty list is returned.
	 *
	 * @param action
	 *            the action to create layers for
	 * @return a list of layers of the project which layers are controlled by
	 *         this authorizer. Returns a new list instance at layers not yet
	 *         initialized
	 */
	public List<L> getLayers(final EAuthorizableAction action) {
		return getProjectLayers(action);
	}

	/**
	 * List all layers of the given service the user is allowed to perform the
	 * given action with.
	 *
	 * @param action
	 *            the action to create layers for
	 * @param serviceKey
	 *            the key of the service to create layers from
	 * @return a list of layers. Returns a new list instance at layers not yet
	 *         initialized
	 */
	public List<L> getServiceLayers(final EAuthorizableAction action, final LayerKey<?> serviceKey) {
		// Services outside the context never reach the caches and get a fresh empty list.
		if (!getContext().containsService(serviceKey)) {
			return new ArrayList<>(0);
		}

		// Fast path: a cached list is returned as is, so callers share and could
		// modify the stored list.
		synchronized (this) {
			final Map<LayerKey<?>, List<L>> authorizedMap = layersByAction.get(action);
			if (authorizedMap != null && authorizedMap.get(serviceKey) != null) {
				if (serviceKey.isRelevantFor(action)) {
					// A cached answer settles a pending pair, so isAuthorized stops waiting on it.
					pendingPairs.remove(Pair.of(action, serviceKey));
				}
				return authorizedMap.get(serviceKey);
			}
		}

		Map<LayerKey<?>, List<L>> authorizedMapLocked;
		// The check is repeated under the lock because another thread may have filled the entry
		// after the fast path missed.
		synchronized (this) {
			authorizedMapLocked = layersByAction.get(action);
			if (authorizedMapLocked == null) {
				// A new map is only published at the end, so a request that returns early leaves
				// no map for the action.
				authorizedMapLocked = new HashMap<>();
			}
			if (authorizedMapLocked.get(serviceKey) == null) {

				// Get the layers of the service
				final List<L> layers = fetchLayers(action, serviceKey);
				// Empty and never requested means the service could not be asked yet; nothing is
				// cached so the next call tries again. Empty after a real request is cached as an
				// empty result.
				if (CollectionUtils.isEmpty(layers)
						&& !requestedPairs.contains(Pair.of(action, serviceKey))) {
					// The layer list is unknown and will be updated later
					if (serviceKey.isRelevantFor(action)) {
						if (Logs.THREAD.isDebugEnabled()) {
							Logs.THREAD.debug("Service '" + serviceKey.getName()
									+ "' not yet initialized for validation of action '" + action
									+ "'");
						}
						// Only relevant services are tracked as pending; others just return empty.
						pendingPairs.add(Pair.of(action, serviceKey));
					}
					return new ArrayList<>();
				}

				// Calc the authorized layers:
				for (final Iterator<L> iter = layers.iterator(); iter.hasNext();) {
					if (!isAllowed(action, iter.next())) {
						iter.remove();
					}
				}

				authorizedMapLocked.put(serviceKey, layers);

				if (serviceKey.isRelevantFor(action)) {
					if (Logs.THREAD.isDebugEnabled()) {
						Logs.THREAD.debug(
								String.format("Service '%s' :: %s layers initialized for validation of action '%s'",
										serviceKey.getName(), layers.size(), action));
					}
				}

				// The map is put only when absent, so an existing action map keeps its identity
				// and readers holding it see the new entry.
				if (layersByAction.get(action) == null) {
					layersByAction.put(action, authorizedMapLocked);
				}
			}
			return authorizedMapLocked.get(serviceKey);
		}
	}

	/**
	 * Get all layers of a service
	 *
	 * @param serviceKey
	 *            the service to get the layers from
	 * @return a new list of layers of the given service
	 */
	public List<L> getLayersOfService(final LayerKey<? extends GeoprocessingResult> serviceKey) {
		// Returns the stored list itself when present; only a missing entry gives a new list.
		if (layersByService.get(serviceKey) == null) {
			return new ArrayList<>();
		}
		return layersByService.get(serviceKey);
	}

	/**
	 * This method is a wrapper for {@link #resolveLayers(EAuthorizableAction, LayerKey)}
	 * to secure the returned list is not <b>null</b> and in order to return a clone of the {@link List}.
	 *
	 * @param action
	 *            the action to create layers for
	 * @param serviceKey
	 *            the service whose layers shall be returned
	 * @return a list of layers
	 */
	private List<L> fetchLayers(final EAuthorizableAction action, final LayerKey<?> serviceKey) {
		final List<L> list = resolveLayers(action, serviceKey);
		// The cast assumes the resolved list is an ArrayList; any other non-empty List type throws
		// ClassCastException.
		return CollectionUtils.isEmpty(list) ? new ArrayList<>() : (List<L>) ((ArrayList<L>) list).clone();
	}

	/**
	 * Return all services and/or layers of the project that are relevant in the
	 * context of the present project
	 *
	 * @param action
	 *            the action to create layers for
	 * @return a list of layers of the present project.
	 */
	private List<L> getProjectLayers(final EAuthorizableAction action) {
		// Copied into a new list so the caller can change it without affecting the caches.
		final List<L> layers = new ArrayList<>();
		layers.addAll(getLayersForServices(action, getContext().getServiceConfig().getServiceKeys()));
		return layers;
	}

	/**
	 * Get the layers of the given list of services filtered by the given
	 * action.
	 *
	 * @param action
	 *            the action to create layers for
	 * @param serviceKeys
	 *            the list of keys of the services
	 * @return a list of layers of the given services
	 */
	private List<L> getLayersForServices(final EAuthorizableAction action,
			final List<? extends LayerKey<?>> serviceKeys) {
		// A null key list means no services and yields an empty list, not null.
		if (serviceKeys == null) {
			return new ArrayList<>();
		}
		final List<L> serviceLayers = new ArrayList<>();
		for (final LayerKey<?> serviceKey : serviceKeys) {
			final List<L> layers = getServiceLayers(action, serviceKey);
			if (CollectionUtils.isNotEmpty(layers)) {
				serviceLayers.addAll(layers);
			}
		}
		return serviceLayers;
	}

	/**
	 * Create a message for a single processed service and append some
	 * information on the initiating session and project
	 *
	 * @param message
	 *            the message
	 * @param serviceKey
	 *            the key of the service
	 */
	private void logServiceMessage(final String message, final LayerKey<?> serviceKey) {
		// Messages go to the project init log only while the project is still initializing;
		// afterwards they are dropped.
		if (getContext().getProject().isInitialized()) {
			return;
		}

		final ExecutionLogger logger = ExecutionLoggers.getLogger(
				ExecutionLoggerGroup.FTS_THREAD_GROUP_PROJECT_INIT,
				getContext().getProject().getIdentifier());
		if (logger == null) {
			return;
		}
		logger.log(message + " " + LayerFactory.getDisplayName(serviceKey) + " ("
				+ LayerFactory.getSourceName(serviceKey) + ")");
	}

	/**
	 * This function collects the layers from a service by action
	 *
	 * @param action
	 *            - the action the layer is valid for
	 * @param serviceKey
	 *            - the key of the service to be processed
	 * @return - the list of valid layers for the given action and service
	 */
	private List<L> resolveLayers(final EAuthorizableAction action, final LayerKey<?> serviceKey) {
		// We already have asked the service and store a fix list of valid layers.
		if (requestedPairs.contains(Pair.of(action, serviceKey))) {
			// Layers are cached per service, not per action, so a second action on the same
			// service reuses the list loaded for the first.
			return layersByService.get(serviceKey);
		}

		// The service is not initialized properly.
		if (isNotInitialized(serviceKey)) {
			logServiceMessage("got no layers of service because the service seems not to be initialized yet", serviceKey);
			// The pair is not marked requested here, so a later call retries once the service has
			// started.
			layersByService.put(serviceKey, new ArrayList<>());
			return new ArrayList<>();
		}

		// Continue to load the layer list.
		requestedPairs.add(Pair.of(action, serviceKey));
		// Only dynamic map services provide layers; any other handle ends with an empty list.
		if (getMapService(serviceKey) instanceof DynamicMapServiceHandle) {
			loadDynamicLayers(serviceKey);
		} else {
			ignoreNonDynamicService(serviceKey);
		}
		return layersByService.get(serviceKey);
	}

	/**
	 * Set a non dynamic service's layer list to empty.
	 *
	 * @param serviceKey
	 *            - the key of the service to ignore
	 */
	private void ignoreNonDynamicService(final LayerKey<?> serviceKey) {
		logServiceMessage("ignoring non-dynamic service", serviceKey);
		layersByService.put(serviceKey, new ArrayList<>());
	}

	/**
	 * Create the list of layers that are valid for the given service.
	 *
	 * @param serviceKey
	 *            - the key of the service the layers should collect from
	 */
	private void loadDynamicLayers(final LayerKey<?> serviceKey) {
		// Builds layers for all actions at once; the result is stored per service and filtered per
		// action by the caller.
		final LayerListBuilder.LayerLoadResult<C, L> result = new LayerListBuilder<C, L>().setAuthorizer(this)
				.setProject(getContext()).setService(serviceKey).setServiceConfigs(serviceConfigs)
				.setParameters(getConfigParameters()).build();
		logServiceMessage(new LoadResultMessage().setResult(result).build(), serviceKey);
		layersByService.put(serviceKey, result.getLayers());
	}

	/**
	 * Indicates whether the service is missing or has not started yet.
	 * @param service
	 *            - the key to the service to check
	 * @return <code>true</code> if the service is missing or not started yet.
	 */
	private static boolean isNotInitialized(final LayerKey<?> service) {
		final GeoServerMapServiceHandle mapService = getMapService(service);
		// A missing handle, a missing state or a state not started all count as not initialized.
		return mapService == null || mapService.getState() == null
				|| !mapService.getState().isStarted();
	}

	private static GeoServerMapServiceHandle<?> getMapService(final LayerKey<?> service) {
		return (GeoServerMapServiceHandle<?>) GeoServerRegistry.INSTANCE.getHandle((HandleKey) service);
	}
}

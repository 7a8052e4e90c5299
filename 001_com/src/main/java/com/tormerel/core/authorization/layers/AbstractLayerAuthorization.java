/*
 * Builds, per project session, the list of layers a user may act on for a given action. It fetches
 * each service's layers once, pairs them with the project's layer configurations and rights, and
 * then filters them per action. getLayers either walks all map and then all feature services of
 * the project or asks for one service. getLayersForService caches a filtered copy per action and
 * service over the unfiltered per-service list that loadLayersOfService keeps. Services whose
 * request builder is not available stay out of initializedServices, so they are fetched again
 * later and can be recorded as pending for hasAuthorizedLayers.
 */
package com.tormerel.core.authorization.layers;

import com.tormerel.comm.geometry.EnvelopeSyn;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.resources.layer.LayerRights;
import com.tormerel.core.authorization.resources.layer.LayerRightsIndex;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.core.util.logging.tasks.TimedActionKind;
import com.tormerel.core.util.logging.tasks.TimedActionRegistry;
import com.tormerel.functions.geoserver.GeoService;
import com.tormerel.functions.geoserver.Layer2;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceLayers;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.AUserLayer;
import com.tormerel.functions.impl.filter.FilterScope;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;
import com.tormerel.core.authorization.credentials.PasswordMasker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;

/**
 * C is the project's layer configuration type and L the user layer built from it; in this class
 * entries of the two layer caches are only added or replaced, never removed.
 */
public abstract class AbstractLayerAuthorization<C extends ConfigParameter, L extends AUserLayer<C>>
{
    private final ProjectSession authorization;
    /**
     * Rights per service; may be null, which findServiceAuthorization treats as no rights for any
     * layer.
     */
    private final Map<ServiceSource<?>, LayerRightsIndex> authorizationsByService;
    /**
     * Per action, then per service, the layers left after isLayerAllowed; once a list is present
     * for a pair, later calls return that same list object.
     */
    private final Map<EAuthorizableAction, Map<ServiceSource<?>, List<L>>> layersByActionAndService;
    /**
     * Unfiltered layers per service, shared by every action; findOrCreateLayer fills it while
     * fetching, and loadLayersOfService then replaces the entry with the final list.
     */
    private final Map<ServiceSource<?>, List<L>> layersByService;
    /**
     * Services whose request builder was available when fetched; only these count as loaded, and
     * the others are fetched again on the next request.
     */
    private final Set<ServiceSource<?>> initializedServices = new HashSet<>();
    /**
     * Services that allow an action but had no layers yet because they were not initialized;
     * hasAuthorizedLayers returns true at once only while this set is empty.
     */
    private final Set<ServiceSource<?>> pendingServices = new HashSet<>();

    public AbstractLayerAuthorization(ProjectSession authorization,
                                      Map<ServiceSource<?>, LayerRightsIndex> authorizationsByService)
    {
        this.authorization = authorization;
        this.authorizationsByService = authorizationsByService;
        layersByActionAndService = new LinkedHashMap<>();
        layersByService = new LinkedHashMap<>();
    }

    protected abstract boolean isLayerAllowed(EAuthorizableAction action, L layer);

    protected abstract List<? extends C> getLayerConfigs();

    protected abstract Layer2<?> toServiceLayer(C config);

    protected abstract ServiceSource<?> getServiceOf(C config);

    protected abstract <T extends ServiceType> L createConfiguredLayer(ServiceSource<T> service, LayerRights rights,
                                                                       Layer2<T> layer, C config);

    protected abstract <T extends ServiceType> L createDefaultLayer(ServiceSource<T> service,
                                                                    LayerRights rights,
                                                                    Layer2<T> layer);

    protected abstract boolean allowsDefaultLayers();

    protected ProjectSession getProject()
    {
        return authorization;
    }

    /**
     * With no service argument, collects the layers of all project services; otherwise the first
     * argument must be a ServiceSource or the cast throws ClassCastException, and any further
     * arguments are ignored.
     */
    public List<L> getLayers(EAuthorizableAction action, Object... localLayer)
    {
        if (Objects.isVoid(localLayer))
        {
            return getProjectLayers(action);
        }
        else
        {
            return getLayersForService(action, (ServiceSource<?>) localLayer[0]);
        }
    }

    /**
     * Otherwise it scans the cached lists for this action, and on the first service that allows
     * the action and has a non-empty list it clears every pending service and returns true; with
     * no match it returns false.
     */
    public synchronized boolean hasAuthorizedLayers(EAuthorizableAction action)
    {
        if (CollectionUtils.isEmpty(pendingServices))
        {
            return true;
        }

        // Check the registered layers for a cached hint
        Map<ServiceSource<?>, List<L>> registeredLayers = layersByActionAndService.get(action);
        // Nothing cached for this action yet means no layer can be confirmed.
        if (registeredLayers == null)
        {
            return false;
        }
        for (Map.Entry<ServiceSource<?>, List<L>> entry : registeredLayers.entrySet())
        {
            if (entry.getKey().allows(action))
            {
                List<L> layers = entry.getValue();
                if (CollectionUtils.isNotEmpty(layers))
                {
                    pendingServices.clear();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The fast path reads the cache while holding the lock; the lookup is repeated inside
     * the synchronized block so two threads do not both build the same list.
     */
    synchronized List<L> getLayersForService(EAuthorizableAction action, ServiceSource<?> service)
    {
        // 1) Reject unaccessible services
        if (!authorization.isAccessible(service))
        {
            // A new empty list that is not cached, so a service that becomes accessible later is
            // still loaded then.
            return new ArrayList<>(0);
        }

        // 2) If the service layers are already cached, then return the cached layers
        Map<ServiceSource<?>, List<L>> registeredLayers = layersByActionAndService.get(action);
        if (registeredLayers != null && registeredLayers.get(service) != null)
        {
            // Reading a cached list for a service that allows the action ends its pending state,
            // since its layers are now known.
            if (service.allows(action))
            {
                pendingServices.remove(service);
            }
            return registeredLayers.get(service);
        }

        synchronized (this)
        {
            // A new per-action map is put into layersByActionAndService only after a service list
            // is stored in it, so an action with no loaded service stays absent.
            registeredLayers = layersByActionAndService.get(action);
            if (registeredLayers == null)
            {
                registeredLayers = new HashMap<>();
            }

            if (registeredLayers.get(service) == null)
            {
                // Work on a copy of the cached service layers
                List<L> displayableLayers = (List<L>)
                        ((ArrayList<L>) loadLayersOfService(service)).clone();

                // An empty list from a service that never got initialized is returned without
                // caching, so the next call fetches again; an initialized service with no layers
                // gets its empty list cached below.
                if (CollectionUtils.isEmpty(displayableLayers) && !initializedServices.contains(service))
                {
                    if (service.allows(action))
                    {
                        Logs.THREAD.debug("Service '" + service.getId() + "' not yet initialized for validation of action '" + action + "'");
                        pendingServices.add(service);
                    }

                    // No layer of the service can be confirmed yet
                    return displayableLayers;
                }

                // Removing from the copy and not from layersByService keeps the unfiltered list
                // for other actions; for edit layers, a request for an action other than DISPLAY
                // or ANY empties this copy while the DISPLAY list keeps every layer.
                Iterator<L> iterator = displayableLayers.iterator();
                while (iterator.hasNext())
                {
                    L layer = iterator.next();
                    if (!isLayerAllowed(action, layer))
                    {
                        // Only return the layers that the user is allowed to interact with
                        iterator.remove();
                    }
                }

                // Stored even when empty, so this service is not fetched or filtered again for
                // this action.
                registeredLayers.put(service, displayableLayers);

                if (service.allows(action))
                {
                    Logs.THREAD.debug(String.format("Service '%s' :: %s layers initialized for validation of action '%s'",
                            service.getId(), displayableLayers.size(), action));
                }

                // The per-action map is put in only once; later services are added to that same
                // map object.
                if (layersByActionAndService.get(action) == null)
                {
                    layersByActionAndService.put(action, registeredLayers);
                }
            }

            return registeredLayers.get(service);
        }
    }

    /**
     * Map services come before feature services, each in the order the project lists them, and
     * callers receive layers in that order.
     */
    private List<L> getProjectLayers(EAuthorizableAction action)
    {
        List<L> layers = new ArrayList<>();
        // Note service ordering:
        layers.addAll(getLayersForServices(action, authorization.getMapServices()));
        layers.addAll(getLayersForServices(action, authorization.getFeatureServices()));
        return layers;
    }

    private List<L> getLayersForServices(EAuthorizableAction action,
                                         List<? extends ServiceSource> services)
    {
        // A project without services of this kind yields an empty list.
        if (services == null)
        {
            return new ArrayList<L>();
        }

        // Preserve the service layer ordering:
        List<L> allLayers = new ArrayList<>();
        for (ServiceSource<?> service : services)
        {
            List<L> serviceLayers = getLayersForService(action, service);
            if (!Objects.isVoid(serviceLayers))
            {
                allLayers.addAll(serviceLayers);
            }
        }

        return allLayers;
    }

    /**
     * Records into the project's initialization timer only; once the project is started, or when
     * no timer is registered for its identifier, the message is dropped.
     */
    private void logServiceMessage(String text, ServiceSource<?> service)
    {
        if (getProject().getProject().isStarted())
        {
            // Only log during the project initialization
            return;
        }

        TimedAction timer = TimedActionRegistry.lookup(TimedActionKind.GROUP_PROJECT_INIT, getProject().getProject().getIdentifier());
        if (timer == null)
        {
            return;
        }
        timer.recordNested(text + " " + FeatureLayerResolver.getLayerIdentifier(service));
    }

    /**
     * Returns the unfiltered layers of a service and fetches only while the service is not in
     * initializedServices. The second check tells whether fetchLayersOfService reached the
     * service: if it did not, an empty list is stored and the service stays uninitialized so it is
     * tried again.
     */
    private List<L> loadLayersOfService(ServiceSource<?> service)
    {
        if (!initializedServices.contains(service))
        {
            logServiceMessage("getting... layers of service", service);

            List<L> layers = fetchLayersOfService(service);
            if (!initializedServices.contains(service))
            {
                logServiceMessage("got no layers of service because it seems not to be initialized yet", service);
                layersByService.put(service, new ArrayList<L>());
            }
            else
            {
                if (layers == null)
                {
                    logServiceMessage("got no layers of service", service);
                    layersByService.put(service, new ArrayList<L>());
                }
                else
                {
                    logServiceMessage("got " + layers.size() + "x layers of service", service);
                    layersByService.put(service, layers);
                }
            }
        }
        if (layersByService.containsKey(service))
        {
            return layersByService.get(service);
        }
        return new ArrayList<L>();
    }

    /**
     * Marks the service initialized only after its request builder reports available, and before
     * reading its layers, so a service that answers with no layers still counts as initialized.
     * The URL in the timer label passes through PasswordMasker. A service that is not a
     * ServiceLayers yields an empty list.
     */
    private <T extends ServiceType> List<L> fetchLayersOfService(ServiceSource<T> service)
    {
        GeoService remoteService = ServiceDispatcher.INSTANCE.getService(service);
        if (!remoteService.getRequestBuilder().isAvailable())
        {
            return new ArrayList<L>();
        }

        initializedServices.add(service);

        try (TimedAction task = new TimedAction("Layers of the service "
                + PasswordMasker.maskPasswords(service.getUrl()) + " in " + authorization.toString(), Logs.USER))
        {
            if (remoteService instanceof ServiceLayers<?>)
            {
                return collectServiceLayers(service, (ServiceLayers<T>) remoteService, task);
            }
            else
            {
                return new ArrayList<L>();
            }
        }
    }

    /**
     * Pairs each service layer with its project configuration, builds or reuses a project layer
     * for it, and links members of layer groups to their parent. A configuration whose
     * toServiceLayer fails is logged and skipped; this includes a null result, because Hashtable
     * rejects a null key with NullPointerException.
     */
    private <T extends ServiceType> List<L> collectServiceLayers(ServiceSource<T> service,
                                                                 ServiceLayers<T> remoteService,
                                                                 TimedAction task)
    {
        task.addLine("Getting layer configurations (defined in the map service)...");

        Map<Layer2<?>, C> layerConfigurations = new Hashtable<>();
        for (C config : getLayerConfigs())
        {
            try
            {
                layerConfigurations.put(toServiceLayer(config), config);
                task.addLine(config.toString());
            }
            catch (Exception e)
            {
                ThrowableUtil.create("Ignore a configured layer", e, LOG_ERROR_CODE.FAILOVER).log();
            }
        }

        Iterator<? extends Layer2<T>> serviceLayers = remoteService.iterateLayers();
        HashMap<String, L> allLayers = new HashMap<>();
        task.addLine("Getting the layers (defined in the map service)...");
        while (serviceLayers.hasNext())
        {
            Layer2<T> serviceLayer = serviceLayers.next();
            // The lookup uses Layer2 equals and hashCode between the layer resolved from a
            // configuration and the layer from the service; no match gives a null config, so
            // createLayer falls back to a default layer or to none.
            L projectLayer = findOrCreateLayer(serviceLayer, service, layerConfigurations.get(serviceLayer));
            task.addLine(serviceLayer.toString() + (projectLayer == null ? " - not available" : ""));

            if (projectLayer != null)
            {
                // Keyed by the service identifier so the parent pass below can find parents; a
                // later layer with the same identifier replaces the earlier one.
                allLayers.put(serviceLayer.getIdentifier(), projectLayer);
            }
        }

        // Map the parent layer object in case of layer groups
        for (L layer : allLayers.values())
        {
            // Parents are found only among layers that got a project layer; a top-level layer, or
            // one whose parent was skipped, gets null.
            layer.setParentLayer(
                    allLayers.get(layer.getLayerObject().getParentLayerID()));
        }

        task.addLine("Got these layer informations (defined in the map service)");
        if (Logs.USER.isDebugEnabled())
        {
            logLayerTable(task, allLayers);
        }

        // Taken from a HashMap, so the result does not follow the service's layer order.
        return new ArrayList<>(allLayers.values());
    }

    /**
     * Debug table with one row per layer; each row fills the eight header columns in the same
     * order and marks a set flag with X.
     */
    private void logLayerTable(TimedAction task, HashMap<String, L> allLayers)
    {
        task.toggleTab();
        task.addLine("PROJECT CONFIG", "UM", "ID", "SELECT", "DISPLAY", "IDENTIFY", "QUERY", "FILTER");
        for (L layer : allLayers.values())
        {
            String filter = describeLayerFilter(layer);
            C config = layer.getConfig();
            task.addLine(config == null ? "" : config.toString(), toFlag(layer.hasAccessRule()), layer.getIdentifier(), toFlag(layer.isSelectable()),
                    toFlag(layer.isSearchable()), toFlag(layer.isIdentifiable()), toFlag(layer.isFindable()), filter);
        }
        task.toggleTab();
    }

    private static String toFlag(boolean flag)
    {
        return (flag) ? "X" : "";
    }

    /**
     * Describes the layer's filter, or else its envelope.
     */
    private String describeLayerFilter(L layer)
    {
        String filter = null;
        // Without the TOF attribute in the current subsession, a fixed placeholder text stands in
        // for the filter.
        if (!Subsessions.hasAttribute(SessionAttribute.ID.TOF))
        {
            filter = "unknown - filters not initialized yet";
        }
        else if (layer.emptyFilter(FilterScope.FILTERING_ATTRIBUTIVE_QUERY_RESULT) != null)
        {
            filter = layer.emptyFilter(FilterScope.FILTERING_ATTRIBUTIVE_QUERY_RESULT).toString();
        }
        else
        {
            EnvelopeSyn extent = layer.getEnvelope();
            if (extent != null)
            {
                filter = extent.toString();
            }
        }
        // Empty text when there is neither a filter nor an envelope.
        return (filter == null) ? "" : filter;
    }

    /**
     * Reuses a cached layer whose identifier equals the service layer's config id; otherwise it
     * creates one, but only while the service is still available. Any exception is logged as a
     * configuration warning and gives null, which the caller reports as not available.
     */
    private <T extends ServiceType> L findOrCreateLayer(Layer2<T> serviceLayer, ServiceSource<T> service, C config)
    {
        try
        {
            List<L> localCache = layersByService.get(service);
            if (localCache == null)
            {
                localCache = new ArrayList<>();
                layersByService.put(service, localCache);
            }

            String layerIdentifier = serviceLayer.getConfigID();
            for (L refreshedCacheLayer : localCache)
            {
                if (refreshedCacheLayer.getIdentifier().equals(layerIdentifier))
                {
                    return refreshedCacheLayer;
                }
            }

            // Create a new layer
            if (!ServiceDispatcher.INSTANCE.getService(service).getRequestBuilder().isAvailable())
            {
                return null;
            }

            L newLayer = createLayer(serviceLayer, service, config,
                    findServiceAuthorization(service, layerIdentifier));
            if (newLayer != null)
            {
                localCache.add(newLayer);
            }

            return newLayer;
        }
        catch (Exception exception)
        {
            ThrowableUtil.logWarning(Logs.CONFIG, String.format("Failed to set the '%s' layer '%s' - service '%s' - project '%s'",
                    serviceLayer.getType(), serviceLayer.getConfigID(), service.getUrl(), this.authorization.toString()),
                    exception);
            return null;
        }
    }

    /**
     * A configuration wins; without one, a default layer is built only if the subclass allows it,
     * otherwise the result is null.
     */
    protected <T extends ServiceType> L createLayer(Layer2<T> serviceLayer,
                                                    ServiceSource<T> service,
                                                    C config,
                                                    LayerRights rights)
    {
        if (config != null)
        {
            return createConfiguredLayer(service, rights, serviceLayer, config);
        }

        if (allowsDefaultLayers())
        {
            return createDefaultLayer(service, rights, serviceLayer);
        }

        return null;
    }

    /**
     * Null when no rights map was given or the service has no entry; the create methods then
     * receive null rights.
     */
    private <T extends ServiceType> LayerRights findServiceAuthorization(ServiceSource<T> service,
                                                                         String layerIdentifier)
    {
        if (authorizationsByService != null)
        {
            LayerRightsIndex rights = authorizationsByService.get(service);
            if (rights != null)
            {
                return rights.getRights(layerIdentifier);
            }
        }

        return null;
    }
}

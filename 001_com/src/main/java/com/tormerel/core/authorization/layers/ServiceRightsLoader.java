/*
 * Decides at construction which project map services a session may use and with which layer
 * rights. With a user token, the services granted by the user management are fetched and matched
 * by exact name against the project's map services. Each match gets a LayerRightsIndex built from
 * the token's layers for that service plus an optional query filter. Each non-match is rejected
 * with log messages and possibly a warning, and rejecting the primary service aborts construction.
 * The authorized list is the key set of the resulting rights map; without a token the rights map
 * is empty and every project service is listed.
 */
package com.tormerel.core.authorization.layers;

import at.co.synergis.usermgmt.itf.IGeoQueryFilter;
import at.co.synergis.usermgmt.itf.IGeoService;
import at.co.synergis.usermgmt.itf.IUserToken;
import at.co.synergis.usermgmt.itf.UserMgmtException;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.resources.layer.FilterRights;
import com.tormerel.core.authorization.resources.layer.LayerRightsIndex;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.layers.grouping.FeatureLayerResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Loads services with layer rights. Rejects services the user is not authorized to use.
 */
public class ServiceRightsLoader
{
    /**
     * Separates a service name's base from its query part when listing the authorized variants of
     * a rejected service.
     */
    private static final String QUERY_SEPARATOR = "?";
    private List<ServiceSource<?>> layers;
    private Map<ServiceSource<?>, LayerRightsIndex> layerRights;

    public ServiceRightsLoader(ProjectSession authorization, IUserToken token, TimedAction action)
            throws UserMgmtException
    {
        // The rights map is built first because, when a token exists, loadServices takes its keys
        // as the service list.
        layerRights = loadLayerRights(authorization, token, action);
        layers = loadServices(authorization, token, layerRights);
    }

    private static Map<ServiceSource<?>, LayerRightsIndex> loadLayerRights(ProjectSession authorization,
            IUserToken token, TimedAction action) throws UserMgmtException
    {
        // Without a token no rights are loaded, and loadServices then returns every project
        // service.
        if (token == null)
        {
            return Collections.emptyMap();
        }

        // Remove unauthorized services, which are not present in remote services
        List<IGeoService> accessibleServices = fetchServices(token);
        // The services are copied into a new list so that rejectService can remove entries through
        // the iterator without touching the project's collection.
        List<ServiceSource<?>> services = new ArrayList<>();
        for (ServiceSource<?> service : authorization.getProject().getMapServices())
        {
            services.add(service);
        }
        Iterator<ServiceSource<?>> iterator = services.iterator();
        Map<ServiceSource<?>, LayerRightsIndex> authorizedServices = new HashMap<>();

        while (iterator.hasNext())
        {
            ServiceSource<?> service = iterator.next();
            IGeoService accessService = findService(accessibleServices, service);
            if (accessService == null)
            {
                rejectService(authorization, accessibleServices, service, action, iterator);
                continue;
            }

            // A UserMgmtException while reading the token's layers for any matched service aborts
            // the whole construction.
            authorizedServices.put(service, createLayerRights(token, accessService));
            action.log("Getting the layer rights on the service " + FeatureLayerResolver.getLayerIdentifier(service));
        }
        action.log("Authorized services, done!");

        return authorizedServices;
    }

    private static void rejectService(ProjectSession authorization, List<IGeoService> remoteServices,
            ServiceSource<?> unauthorized, TimedAction action, Iterator<ServiceSource<?>> iterator)
    {
        iterator.remove();
        String unauthName = unauthorized.getServiceName();
        StringBuilder message = new StringBuilder("Service ").append(unauthName).append(" not authorized.");

        List<String> authorized = new ArrayList<>();
        // For example, a rejected "roads?layer=1" gives the prefix "roads?", so the remote names
        // "roads?layer=2" and "roads?x" are listed as authorized. A name without "?", such as
        // "roads", also gives "roads?".
        String prefix = unauthName;
        if (unauthName.contains(QUERY_SEPARATOR))
        {
            prefix = unauthName.substring(0, unauthName.indexOf(QUERY_SEPARATOR));
        }
        prefix += QUERY_SEPARATOR;
        for (IGeoService service : remoteServices)
        {
            String name = service.getName();
            if (name.startsWith(prefix))
            {
                authorized.add(name);
            }
        }
        if (!authorized.isEmpty())
        {
            message.append(" Authorized services: ").append(authorized);
            // The warning is attached at most once per service, and only when some variant sharing
            // the prefix is authorized.
            if (!unauthorized.getServiceInfo().hasWarning(LOG_ERROR_CODE.INTERNET_SERVICE_NOT_ALLOWED))
            {
                unauthorized.getServiceInfo()
                        .addWarning(message.toString(), null, LOG_ERROR_CODE.INTERNET_SERVICE_NOT_ALLOWED);
            }
        }

        action.log(message.toString());
        // Rejecting the primary map service stops construction with a client error code, while any
        // other rejected service is only logged below.
        if (authorization.getProject().getMapServiceContext().getPrimaryService().equals(unauthorized))
        {
            throw new UncheckedException("The main map service " + unauthorized.toString()
                    + " is configured as primary map service in the project " + authorization.getProject().getName()
                    + " but the user group " + authorization.getGroupName() + " is not authorized to use it",
                    null,
                    CLIENT_ERROR_CODE.PRIMARY_SERVICE_NOT_ALLOWED);
        }
        // The exception is created only to be logged and is not thrown, so the loop continues with
        // the next service.
        new UncheckedException("The map service " + unauthorized.toString() + " is configured in the project "
                + authorization.getProject().getName() + " but the user group " + authorization.getGroupName()
                + " is not authorized to use it", null, LOG_ERROR_CODE.MAP_SERVICE_NOT_ALLOWED).log();
    }

    private static LayerRightsIndex createLayerRights(IUserToken token, IGeoService accessService)
            throws UserMgmtException
    {
        LayerRightsIndex rights = new LayerRightsIndex(token.getLayers(accessService.getName()));
        IGeoQueryFilter queryFilter = accessService.getQueryFilter();
        // Filter rights are set only when the granted service carries a query filter.
        if (queryFilter != null)
        {
            rights.setFilterRights(new FilterRights(queryFilter));
        }
        return rights;
    }

    private static List<IGeoService> fetchServices(IUserToken token) throws UserMgmtException
    {
        try
        {
            return token.getServices();
        }
        catch (UserMgmtException e)
        {
            Logs.AUTHORIZATION.error(String.format("Getting authorized services from UM failed: %s", e));
            // The exception is logged here and then rethrown unchanged to the constructor's
            // caller.
            throw e;
        }
    }

    private static IGeoService findService(List<IGeoService> services, ServiceSource<?> minimal)
    {
        for (IGeoService service : services)
        {
            // The match is an exact name comparison, and the first equal entry wins.
            if (minimal.getServiceName().equals(service.getName()))
            {
                return service;
            }
        }
        return null;
    }

    /**
     * @return the authorized services, or all project services when there is no user token
     * @see ServiceSource
     * @see LayerRightsIndex
     */
    private static List<ServiceSource<?>> loadServices(ProjectSession authorization, IUserToken token,
            Map<ServiceSource<?>, LayerRightsIndex> layerRights)
    {
        if (authorization == null)
        {
            return Collections.emptyList();
        }
        if (token != null)
        {
            return authorizedServiceKeys(layerRights);
        }
        return allServices(authorization);
    }

    private static List<ServiceSource<?>> authorizedServiceKeys(
            Map<ServiceSource<?>, LayerRightsIndex> authorizationServices)
    {
        // The key order follows the HashMap, not the project's service order.
        return Collections.unmodifiableList(new ArrayList<>(authorizationServices.keySet()));
    }

    private static List<ServiceSource<?>> allServices(ProjectSession authorization)
    {
        return Collections.unmodifiableList(new ArrayList<>(authorization.getProject().getMapServices()));
    }

    public List<ServiceSource<?>> getServices()
    {
        // The returned list cannot be modified, since every path returns either an empty list or
        // an unmodifiableList.
        return layers;
    }

    public Map<ServiceSource<?>, LayerRightsIndex> getLayerRights()
    {
        return layerRights;
    }
}

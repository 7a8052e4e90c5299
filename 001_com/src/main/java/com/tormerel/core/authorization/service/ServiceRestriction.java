package com.tormerel.core.authorization.service;

import at.co.synergis.usermgmt.itf.IGeoService;
import at.co.synergis.usermgmt.itf.IUserToken;
import at.co.synergis.usermgmt.itf.UserMgmtException;

import com.tormerel.core.authorization.projectaccess.rules.ConfigParameterProvider;
import com.tormerel.core.config.project.AGS_FEATURE_SERVICE_Config;
import com.tormerel.core.config.project.AGS_REST_GEOMETRYSERVICE_Config;
import com.tormerel.core.config.project.AGS_REST_GPSERVICE_Config;
import com.tormerel.core.config.project.AGS_REST_NETWORKSERVICE_Config;
import com.tormerel.core.config.project.GEOLOCATOR_SERVICE_Config;
import com.tormerel.core.config.project.REST_GEONIS_NETTRACE_SERVICE_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.MapServiceLookup;
import com.tormerel.functions.geoserver.agsrest.feature.FeatureServiceFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * This class collects the services the user may not use and disables them.
 */
class ServiceRestriction implements ConfigParameterProvider {

    /**
     * Must be set via setToken before getParameters; isIncomplete decides what a missing token
     * means.
     */
    private IUserToken token;

    /**
     * Sets the IUserToken token.
     *
     * @param token provides an interface for a user object. Furthermore an project authorization object.
     * @return the ServiceRestriction object containing the token.
     */
    public ServiceRestriction setToken(IUserToken token) {
        this.token = token;
        return this;
    }

    /**
     * Provides the collected services.
     *
     * @param projectConfigFile the original Project configuration.
     * @return The list of disabled services.
     */
    @Override
    public List<Service> getParameters(ProjectConfigFile projectConfigFile) {
        // On an incomplete input nothing is disabled and the empty list tells the later steps
        // there is nothing to cascade.
        if (isIncomplete(token, projectConfigFile)) {
            return Collections.emptyList();
        }
        // The two lists work in opposite ways. Map collection services are dropped unless they are
        // allowed, and all other services are dropped only if they are denied.
        List<String> allowed = fetchAllowedServiceNames(token);
        List<String> denied = fetchDeniedServiceNames(token);

        // Services are disabled here, but removing them and their dependants is left to the
        // caller.
        List<Service> droppedServices = collectServices(allowed, denied, projectConfigFile);
        disableServices(droppedServices);

        // This list is handed to MapCollectionRestriction and ServiceDisabler, so it must hold
        // every service disabled in this step.
        return droppedServices;
    }

    /**
     * This method fetches the names of all allowed services from the user management.
     *
     * @param token provides an interface for a user object. Furthermore an
     * project authorization object.
     * @return the list of allowed services for the user.
     */
    private static List<String> fetchAllowedServiceNames(IUserToken token) {
        try {
            // A lookup failure yields an empty list, which drops every map collection service.
            // Without an answer from user management, no map service stays usable.
            return token.getServices().stream().map(IGeoService::getName).distinct().collect(Collectors.toList());
        } catch (UserMgmtException ex) {
            Logs.USER.error((String.format("Getting list of allowed map services from UM failed: %s", ex)));
            return Collections.emptyList();
        }
    }

    /**
     * This method fetches the names of all denied services from the user management.
     *
     * @param token provides an interface for a user object. Furthermore an
     * project authorization object.
     * @return the list of denied services for the user, or null if it could not be fetched.
     */
    private static List<String> fetchDeniedServiceNames(IUserToken token) {
        try {
            // Unlike the allowed list, a failure returns null. addDeniedServices reads null as
            // "deny all other services", so both failures block access instead of granting it.
            return token.getDeniedServices().stream().map(IGeoService::getName).distinct().collect(Collectors.toList());
        } catch (UserMgmtException ex) {
            Logs.USER.error((String.format("Getting list of denied map services from UM failed: %s", ex)));
            return null;
        }
    }

    /**
     * This method creates a list of services which is to disabled. The list is
     * a mix from both given lists allowed and disallowed services.
     *
     * @param allowed the list of allowed services for the user.
     * @param denied the list of denied services for the user.
     * @param projectConfigFile the original Project configuration.
     * @return the list of disabled services.
     */
    private static List<Service> collectServices(List<String> allowed, List<String> denied, ProjectConfigFile projectConfigFile) {
        // The two groups are disjoint because getOtherServices is the negation of the map
        // collection filter, so no service is added twice.
        List<Service> dropped = new ArrayList<>();

        addAllowedServices(allowed, projectConfigFile, dropped);

        addDeniedServices(denied, projectConfigFile, dropped);

        return dropped;
    }

    /**
     * This method adds all map collection services of project.xml which are not allowed to the disable-list.
     *
     * @param allowedNames the list of allowed services for the user.
     * @param projectConfigFile the original Project configuration.
     * @param dropped the list of disabled services.
     */
    private static void addAllowedServices(List<String> allowedNames, ProjectConfigFile projectConfigFile, List<Service> dropped) {
        // The name comparison is exact and case-sensitive via List.contains, so the key from
        // getServiceKey must match the user management name exactly.
        MapCollectionServices.getMapCollectionServices(projectConfigFile).stream()
                .filter(s -> !allowedNames.contains(getServiceKey(s)))
                .forEach(dropped::add);
    }

    /**
     * This method adds all other services of project.xml which are denied to the disable-list.
     * If the denied services are unknown, all other services are added.
     *
     * @param deniedNames the list of denied services for the user, or null if it is unknown.
     * @param projectConfigFile the original Project configuration.
     * @param dropped the list of disabled services.
     */
    private static void addDeniedServices(List<String> deniedNames, ProjectConfigFile projectConfigFile, List<Service> dropped) {
        MapCollectionServices.getOtherServices(projectConfigFile).stream()
                .filter(s -> deniedNames == null || deniedNames.contains(getServiceKey(s)))
                .forEach(dropped::add);
    }

    /**
     * @param service the service to get the key for.
     * @return the name by which the service is matched against the user management.
     */
    private static String getServiceKey(Service service) {
        // The order of checks matters. Types with their own naming rule are matched first, and
        // only then does the generic MapServiceLookup apply. A type that subclasses another must
        // come before its parent here, or it would get the parent's key.
        if (service instanceof AGS_FEATURE_SERVICE_Config) {
            return FeatureServiceFactory.create(service).getServiceName();
        } else if (service instanceof AGS_REST_GEOMETRYSERVICE_Config) {
            return ((AGS_REST_GEOMETRYSERVICE_Config) service).getServer_Normalized();
        } else if (service instanceof GEOLOCATOR_SERVICE_Config) {
            return ((GEOLOCATOR_SERVICE_Config) service).getService();
        } else if (service instanceof AGS_REST_NETWORKSERVICE_Config) {
            return ((AGS_REST_NETWORKSERVICE_Config) service).getServer_Normalized();
        } else if (service instanceof AGS_REST_GPSERVICE_Config) {
            return ((AGS_REST_GPSERVICE_Config) service).getServer_Normalized();
        } else if (service instanceof REST_GEONIS_NETTRACE_SERVICE_Config) {
            return ((REST_GEONIS_NETTRACE_SERVICE_Config) service).getServer();
        } else if (MapServiceLookup.fromService(service) == null) {
            return service.getIdentifier();
        }
        return MapServiceLookup.fromService(service).getServiceName();
    }

    /**
     * This method disables all services in list of disabled services.
     *
     * @param services the list of disabled services.
     */
    private static void disableServices(List<Service> services) {
        for (Service service : services) {
            disableService(service);
        }
    }

    /**
     * This method sets the status of every given service to disabled.
     *
     * @param service the service with disabled status.
     */
    private static void disableService(Service service) {
        // No exception is passed, only the message and the UM authorization error code.
        service.disable(
                "No user rights on the service",
                null,
                LOG_ERROR_CODE.UM_NOT_AUTHORIZED_TO_USE_THE_FUNCTIONALITY
        );
    }

}

/*
 * Splits the enabled services of a project configuration into two lists with one predicate. The
 * first holds services whose parent is a mapcollection and whose type is in a fixed set, and the
 * second holds every other enabled service. Each call reads the enabled services from the file
 * again, so each enabled service lands in exactly one of the two lists as long as the file is not
 * changed between calls.
 */
package com.tormerel.core.authorization.service;

import com.tormerel.core.config.project.AGS_FEATURE_SERVICE_Config;
import com.tormerel.core.config.project.AGS_HOSTED_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_DYNAMIC_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_IMAGE_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_PRINT_SERVICE_Config;
import com.tormerel.core.config.project.AGS_ONPREMISE_SERVICE_Config;
import com.tormerel.core.config.project.AGS_REST_NETWORKSERVICE_Config;
import com.tormerel.core.config.project.BING_MAPSERVICE_Config;
import com.tormerel.core.config.project.GEOLOCATOR_SERVICE_Config;
import com.tormerel.core.config.project.MAPCOLLECTION_Config;
import com.tormerel.core.config.project.OSM_MAPSERVICE_Config;
import com.tormerel.core.config.project.Ogc_Mapservice;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.config.ProjectConfigFile;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Splits the enabled services of a project configuration into the supported map service types
 * inside a mapcollection and all other services.
 */
class MapCollectionServices {

    /**
     * ServiceRestriction drops any of these whose key is missing from the user's allowed names.
     */
    static List<Service> getMapCollectionServices(ProjectConfigFile projectConfigFile) {
        return Arrays.stream(projectConfigFile.getEnabledParameters(Service.class))
                .filter(mapCollectionChildFilter())
                .collect(Collectors.toList());
    }

    /**
     * ServiceRestriction drops these only when their key is in the denied names, or drops all of
     * them when the denied list could not be fetched.
     */
    static List<Service> getOtherServices(ProjectConfigFile projectConfigFile) {
        return Arrays.stream(projectConfigFile.getEnabledParameters(Service.class))
                .filter(mapCollectionChildFilter().negate())
                .collect(Collectors.toList());
    }

    /**
     * getOtherServices negates this same predicate, so no service can be in both lists.
     */
    private static Predicate<Service> mapCollectionChildFilter() {
        return s -> isMapCollectionChild(s) && isSupportedServiceType(s);
    }

    private static boolean isMapCollectionChild(Service service) {
        // The check is true when the parent's runtime class is MAPCOLLECTION_Config itself or a
        // supertype of it, so a parent whose class is a subclass of MAPCOLLECTION_Config does not
        // count.
        return service.getParent() != null && service.getParent().getClass().isAssignableFrom(MAPCOLLECTION_Config.class);
    }

    private static boolean isSupportedServiceType(Service s) {
        // A service of any other type counts as an other service even when it sits inside a
        // mapcollection; instanceof also accepts subclasses of each listed type.
        return s instanceof AGS_ONPREMISE_PRINT_SERVICE_Config
                || s instanceof AGS_ONPREMISE_DYNAMIC_SERVICE_Config
                || s instanceof AGS_HOSTED_SERVICE_Config
                || s instanceof AGS_ONPREMISE_SERVICE_Config
                || s instanceof AGS_REST_NETWORKSERVICE_Config
                || s instanceof GEOLOCATOR_SERVICE_Config
                || s instanceof AGS_FEATURE_SERVICE_Config
                || s instanceof AGS_ONPREMISE_IMAGE_SERVICE_Config
                || s instanceof Ogc_Mapservice
                || s instanceof OSM_MAPSERVICE_Config
                || s instanceof BING_MAPSERVICE_Config;
    }

}

package com.tormerel.core.authorization.service;

import com.tormerel.core.authorization.projectaccess.rules.ConfigParameterProvider;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.project.MAPCOLLECTION_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.util.LOG_ERROR_CODE;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class keeps the reference map service of the mapcollection pointing to an enabled service.
 */
class MapCollectionRestriction implements ConfigParameterProvider {

    /**
     * A copy taken at construction time. It is used only for membership checks, which rely on the
     * equals of Service.
     */
    private final List<Service> services;

    /**
     * This constructor creates a new list of services.
     *
     * @param services the desired list of services
     */
    MapCollectionRestriction(List<Service> services) {
        this.services = new ArrayList<>(services);
    }

    /**
     * This method calls the method to restrict the mapcollection.
     *
     * @param projectConfigFile the original Project configuration.
     * @return an empty list.
     */
    @Override
    public List<Service> getParameters(ProjectConfigFile projectConfigFile) {
        if (null == projectConfigFile) {
            return Collections.emptyList();
        }
        restrictMapCollection(projectConfigFile);
        return Collections.emptyList();
    }

    /**
     * If the reference map service of the mapcollection is disabled, this method replaces it by an enabled
     * service of the mapcollection, or disables the mapcollection if none is left.
     *
     * @param projectConfigFile the original Project configuration.
     */
    private void restrictMapCollection(ProjectConfigFile projectConfigFile) {
        // A null result is treated as "no map collection". An empty array is not checked, so
        // indexing it would throw.
        MAPCOLLECTION_Config[] mapCollections = projectConfigFile.getEnabledParameters(MAPCOLLECTION_Config.class);
        if (mapCollections == null) {
            return;
        }

        // Only the first enabled map collection is handled.
        final MAPCOLLECTION_Config mapCollection = mapCollections[0];
        Service mapService = (Service) mapCollection.getRef_Mapservice();
        // A reference service that was not disabled in this step stays as it is.
        if (!services.contains(mapService)) {
            return;
        }

        // Replacement candidates are checked only against this list, not against services disabled
        // earlier by other means.
        Service newRefMapService = findEnabledService(mapCollection);
        if (newRefMapService != null) {
            mapCollection.setRef_Mapservice(newRefMapService);
        } else {
            // When no service is left, the whole collection is disabled and removed later together
            // with the services.
            disableMapCollection(mapCollection);
        }
    }

    /**
     * This method searches the services of the given mapcollection for one that is not disabled.
     *
     * @param mapCollection the desired mapcollection.
     * @return the first service which is not disabled, or null.
     */
    private Service findEnabledService(MAPCOLLECTION_Config mapCollection) {
        for (Service s : mapCollection.getElements()) {
            if (!services.contains(s)) {
                return s;
            }
        }
        return null;
    }

    /**
     * This method disables the given mapcollection.
     *
     * @param mapCollection the mapcollection whose services are all disabled.
     */
    private static void disableMapCollection(MAPCOLLECTION_Config mapCollection) {
        mapCollection.disable(
                String.format("All map services of the MAPCOLLECTION '%s' parameter are disabled. Will be disabled too!", mapCollection),
                null,
                LOG_ERROR_CODE.UM_NOT_AUTHORIZED_TO_USE_THE_FUNCTIONALITY
        );
    }
}

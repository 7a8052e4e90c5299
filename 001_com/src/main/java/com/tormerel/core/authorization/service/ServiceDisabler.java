package com.tormerel.core.authorization.service;

import com.tormerel.core.authorization.projectaccess.rules.ConfigParameterProvider;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.project.FEATURE_LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.LAYERID_MAPPING_Config;
import com.tormerel.core.config.project.MAPSERVICE_REFERENCE_Config;
import com.tormerel.core.config.project.Service;
import com.tormerel.core.util.LOG_ERROR_CODE;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class disables all elements referring to disabled/not allowed services.
 *
 * @see ConfigParameterProvider
 */
public class ServiceDisabler implements ConfigParameterProvider {

    /**
     * A defensive copy, so later changes to the caller's list do not affect which services are
     * processed.
     */
    private final List<Service> services;

    /**
     * This constructor creates a new list of services.
     *
     * @param services the desired list of services
     */
    ServiceDisabler(List<Service> services) {
        this.services = new ArrayList<>(services);
    }

    /**
     * This method calls the method to disable all elements of project.xml which use the disabled services.
     *
     * @param projectConfigFile the original Project configuration.
     * @return an empty list.
     */
    @Override
    public List<Service> getParameters(ProjectConfigFile projectConfigFile) {
        // A null file means nothing is done. The services themselves are never null-checked.
        if (null == projectConfigFile) {
            return Collections.emptyList();
        }
        processServices(services);
        return Collections.emptyList();
    }

    /**
     * This method stepwise calls the method to disable the referers of every service.
     *
     * @param services the disabled services
     */
    private static void processServices(List<Service> services) {
        for (Service service : services) {
            processService(service);
        }
    }

    /**
     * This method starts process to disable all hierarchical items of the service.
     *
     * @param service the disabled service
     */
    private static void processService(Service service) {
        // All three kinds of referers are disabled, so nothing left in the config points to a
        // removed service. The actual removal happens later in removeDisabledParameters.
        disableMapServiceReferences(service);
        disableLayerIdMappings(service);
        disableFeatureLayerIdMappings(service);
    }

    /**
     * This method disables all mapservice references referring to this service.
     *
     * @param service the desired service.
     */
    private static void disableMapServiceReferences(Service service) {
        for (MAPSERVICE_REFERENCE_Config mapServiceRefConfig : service.getReferers(MAPSERVICE_REFERENCE_Config.class)) {
            disableParameter(mapServiceRefConfig);
        }
    }

    /**
     * This method disables all LAYERIDMAPPINGS and the referers as well.
     *
     * @param service the desired service.
     */
    private static void disableLayerIdMappings(Service service) {
        for (LAYERID_MAPPING_Config item : service.getReferers(LAYERID_MAPPING_Config.class)) {
            disableParameter(item);
            // Only one more level is followed: the referers of the mapping are disabled, but not
            // their own referers.
            disableReferers(item);
        }
    }

    /**
     * This method disables the referers of the LAYERIDMAPPINGS and FEATURELAYERIDMAPPINGS levels.
     *
     * @param item the affected item.
     */
    private static void disableReferers(ConfigParameter item) {
        for (ConfigParameter configParameter : item.getReferers()) {
            disableParameter(configParameter);
        }
    }

    /**
     * This method disables all FEATURELAYERIDMAPPINGS and the referers as well. 
     *
     * @param service the desired service.
     */
    private static void disableFeatureLayerIdMappings(Service service) {
        for (FEATURE_LAYERID_MAPPING_Config item : service.getReferers(FEATURE_LAYERID_MAPPING_Config.class)) {
            disableParameter(item);
            disableReferers(item);
        }
    }

    /**
     * This method disables the given item.
     *
     * @param configParameter the desired item to disable.
     */
    private static void disableParameter(ConfigParameter configParameter) {
        configParameter.disable(
                String.format("Configuration parameter '%s' refers to a disabled parameter. Will be disabled too!", configParameter.getIdentifier()),
                null,
                LOG_ERROR_CODE.UM_NOT_AUTHORIZED_TO_USE_THE_FUNCTIONALITY
        );
    }
}

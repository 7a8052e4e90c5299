package com.tormerel.functions.controller.geoprocessing.spatialanalysis;

/**
 * A parameter of a spatial analysis task, named as the geoprocessing service expects it.
 * Implemented by the parameter enums of the analyses.
 */
public interface ParameterKey {

    /**
     * @return the parameter name sent to and read from the service
     */
    String getName();

    /**
     * The key a dependent input field is identified by; it is the parameter name.
     */
    default String getKey() {
        // Overriding getName changes the key with it, so key and service name stay equal unless
        // this is overridden.
        return getName();
    }

}

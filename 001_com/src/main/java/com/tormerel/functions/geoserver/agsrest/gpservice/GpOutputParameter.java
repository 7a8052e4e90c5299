package com.tormerel.functions.geoserver.agsrest.gpservice;

/**
 * A geoprocessing task parameter as seen from the results of a job: the feature output of a job
 * that runs with a result map service is published there as a layer named after its output
 * parameter.
 */
public interface GpOutputParameter extends GpParameter2 {

    /**
     * The name of the layer that holds this parameter's output in the job's result map service,
     * that is the parameter name.
     */
    default String getLayerName() {
        // The layer name follows getIdentifier, so the two change together unless this is
        // overridden.
        return getIdentifier();
    }
}

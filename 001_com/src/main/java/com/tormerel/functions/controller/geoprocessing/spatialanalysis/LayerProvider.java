package com.tormerel.functions.controller.geoprocessing.spatialanalysis;

import com.tormerel.comm.beans.wocomm_cs.GET_GEOPROCESSING_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_SPATIALANALYSIS_Client;
import com.tormerel.core.config.project.ANALYSIS_STYLE_Config;
import com.tormerel.core.config.project.SPATIAL_ANALYSIS_TASK_LIST_Config;
import com.tormerel.core.config.project.Spatial_Analysis_Task;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpParameter2;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.functions.impl.AUserLayer;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * Implementations are able to provide all input layers of the corresponding spatial analysis task.
 */
public interface LayerProvider {

    /**
     * Build a geoprocessing client using the established configuration.
     * @param client The {@link GET_SPATIALANALYSIS_Client} providing the configuration
     * @return The {@link GET_GEOPROCESSING_Client}
     */
    GET_GEOPROCESSING_Client buildGeoprocessingClient(GET_SPATIALANALYSIS_Client client);

    /**
     * Find the {@link Spatial_Analysis_Task} matching the corresponding {@link SPATIAL_ANALYSIS_TASK_LIST_Config} using this {@link LayerProvider}.
     * @param taskList The {@link SPATIAL_ANALYSIS_TASK_LIST_Config}
     * @return The {@link Spatial_Analysis_Task}
     */
    Optional<Spatial_Analysis_Task> findTask(SPATIAL_ANALYSIS_TASK_LIST_Config taskList);

    /**
     * @return A stream of all {@link AUserLayer}s to be handled as input layers.
     */
    Stream<AUserLayer<?>> getInputLayers();

    /**
     * Find the layer by name.
     * @param name
     *            {@code String}
     * @return {@code Optional}
     */
    Optional<FeatureLayerRest> findLayer(final String name);

    /**
     * Build the choice parameters for the given layer.
     *
     * @param choices The choices by name
     * @param layer The {@link FeatureLayerRest}
     * @return A collection of GpParameters.
     */
    Collection<GpParameter2> buildChoices(Map<String, ? extends GpParameter2> choices, final FeatureLayerRest layer);

    /**
     * @return The list of constant {@link ANALYSIS_STYLE_Config}s.
     */
    default List<ANALYSIS_STYLE_Config> getStyles() {
        // Implementations without constant styles can rely on this empty default; the list
        // returned here is immutable, so callers must not add to it.
        return Collections.emptyList();
    }

}

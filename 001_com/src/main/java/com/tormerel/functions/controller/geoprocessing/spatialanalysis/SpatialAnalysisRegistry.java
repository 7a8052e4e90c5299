package com.tormerel.functions.controller.geoprocessing.spatialanalysis;

import com.tormerel.core.config.project.AGS_REST_GPSERVICE_Config;
import com.tormerel.core.config.project.Ags_Rest_Service_Basetype;
import com.tormerel.core.config.project.SPATIAL_ANALYSIS_TASK_LIST_Config;
import com.tormerel.core.config.project.Spatial_Analysis_Task;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.util.ThrowableUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Optional;
import java.util.function.Supplier;

/**
 * Registry and resolver for SpatialAnalysisTasks
 */
public class SpatialAnalysisRegistry {

    /**
     * Maps task names to provider constructors; each lookup creates a new provider instance.
     */
    private static final Map<String, Supplier<LayerProvider>> factories;

    static {
        final Map<String, Supplier<LayerProvider>> map = new HashMap<>();
        map.put("AggregatePoints", AggregatePointsAnalysis::new);
        map.put("CreateBuffers", CreateBuffersTool::new);
        map.put("FindHotSpots", FindHotSpotsTool::new);

        // Expose an unmodifiable view of the map
        factories = Collections.unmodifiableMap(map);
    }

    private SpatialAnalysisRegistry() {
        // Must not instantiate
    }

    /**
     * Create a new {@link LayerProvider} for the given {@link TOOL_GEOPROCESSING_Config}
     * using the task name of the {@link AGS_REST_GPSERVICE_Config} in the {@link TOOL_GEOPROCESSING_Config}.
     *
     * @return The {@code LayerProvider} for the given config
     */
    public static LayerProvider createFromConfig(final TOOL_GEOPROCESSING_Config config) {
        // Only services whose normalized server URL ends with the spatial analysis tools path are
        // accepted.
        if (!isGpServiceValid(config)) {
            throw ThrowableUtil.create("SpatialAnalysis: configured gp service is not a valid SpatialAnalysis - Service");
        }
        return getTaskName(config)
                .map(factories::get)
                .map(Supplier::get)
                .orElseThrow(
                        () -> ThrowableUtil.create(
                                "SpatialAnalysis: unknown/unsupported SpatialAnalysisTool: " + getTaskName(config).orElse(null))
                );
    }

    /**
     * Find and create a new {@link LayerProvider} for the given name.
     * Throws if no {@code LayerProvider} can be found having the same name as the given one.<br>
     * Compares the names of the factories in this registry to the given one using
     * {@link String#equalsIgnoreCase(String)}.
     *
     * @return The {@code LayerProvider} having the same name
     */
    public static LayerProvider createByName(final String task) {
        return findByName(task)
                .orElseThrow(
                        () -> ThrowableUtil.create("SpatialAnalysis: unknown/unsupported SpatialAnalysisTool: " + task)
                );
    }

    /**
     * Find a {@link LayerProvider} having a registered name equal to the
     * given one.
     *
     * @param name The name to match against, see
     *             {@link SpatialAnalysisRegistry#createByName(String)}
     *             for rules regarding matching of names.
     * @return The optional {@link LayerProvider} having a matching name
     */
    public static Optional<LayerProvider> findByName(final String name) {
        // Matching ignores case; the first hit in HashMap iteration order wins.
        return factories.entrySet().stream()
                .filter(entry -> entry.getKey().equalsIgnoreCase(name))
                .findFirst()
                .map(Entry::getValue)
                .map(Supplier::get);
    }

    /**
     * Check if the given {@link TOOL_GEOPROCESSING_Config} is supported by this registry.
     *
     * @param config The config
     * @return {@code true} if supported, otherwise {@code false}
     */
    public static boolean isSupported(final TOOL_GEOPROCESSING_Config config) {
        return isGpServiceValid(config)
                && getTaskName(config)
                    .filter(factories::containsKey)
                    .isPresent();
    }

    private static boolean isGpServiceValid(final TOOL_GEOPROCESSING_Config config) {
        return getServerUrl(config)
                .filter(str -> str.endsWith("system/spatialanalysistools/gpserver"))
                .isPresent();
    }

    private static Optional<String> getServerUrl(final TOOL_GEOPROCESSING_Config config) {
        return getRestGpService(config)
                .map(Ags_Rest_Service_Basetype::getServer_Normalized);
    }

    private static Optional<AGS_REST_GPSERVICE_Config> getRestGpService(final TOOL_GEOPROCESSING_Config config) {
        return Optional.of(config)
                .map(TOOL_GEOPROCESSING_Config::getAGS_REST_GPSERVICE);
    }

    private static Optional<String> getTaskName(final TOOL_GEOPROCESSING_Config config) {
        return getRestGpService(config)
                .map(AGS_REST_GPSERVICE_Config::getTask);
    }

    /**
     * Find the name of the registered {@link LayerProvider} corresponding to the given {@link Spatial_Analysis_Task}.
     * Delegates to {@link #nameOf(Spatial_Analysis_Task, SPATIAL_ANALYSIS_TASK_LIST_Config)} with the tasks'
     * parent config list.
     *
     * @param task The task, having a parent list
     * @return The name of the {@link LayerProvider}; throws if no corresponding LayerProvider could be found
     */
    public static String nameOf(final Spatial_Analysis_Task task) {
        // Throws a ClassCastException if the task's parent is not a task list.
        final SPATIAL_ANALYSIS_TASK_LIST_Config parent = (SPATIAL_ANALYSIS_TASK_LIST_Config) task.getParent();
        return nameOf(task, parent);
    }

    /**
     * Find the name of the registered {@link LayerProvider} corresponding to the given {@link Spatial_Analysis_Task}.
     *
     * @param task The {@link Spatial_Analysis_Task}
     * @param taskList The {@link SPATIAL_ANALYSIS_TASK_LIST_Config} the task belongs to
     * @return The name of the {@link LayerProvider}; throws if no corresponding LayerProvider could be found
     */
    public static String nameOf(final Spatial_Analysis_Task task, final SPATIAL_ANALYSIS_TASK_LIST_Config taskList) {
        // Creates each provider in turn and returns the first whose found task equals the given
        // one; the HashMap order decides ties.
        for (final Entry<String, Supplier<LayerProvider>> entry : factories.entrySet()) {
            if (entry.getValue().get().findTask(taskList).filter(task::equals).isPresent()) {
                return entry.getKey();
            }
        }
        throw ThrowableUtil.create(
                "Failed to find task name - either the SpatialAnalysisTask is not yet implemented or the configuration is invalid"
        );
    }

}

package com.tormerel.functions.controller.geoprocessing.spatialanalysis;

import com.tormerel.core.application.Project;
import com.tormerel.core.config.project.AGS_REST_SPATIAL_ANALYSIS_SERVICE_Config;
import com.tormerel.core.config.project.SPATIAL_ANALYSIS_TASK_LIST_Config;
import com.tormerel.core.config.project.Spatial_Analysis_Task;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.config.project.TOOL_SPATIAL_ANALYSIS_Config;
import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.geoprocessing.GeoprocessingExecutor;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceEndpoint;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Wraps the access to configured SpatialAnalysisServices, aka Tools. <br>
 * Provides access to the configured tasks and resolving a GP Task or GPService for a given SpatialAnalysisTool
 */
public class SpatialAnalysisService {

    /**
     * Every task lookup goes through this tool config, which is set once at construction.
     */
    private final TOOL_SPATIAL_ANALYSIS_Config toolConfig;

    /**
     * Create {@link SpatialAnalysisService} for given {@link Project}.
     *
     * @param project A {@link Project}
     * @return An {@link Optional} of {@link SpatialAnalysisService}
     */
    public static Optional<SpatialAnalysisService> forProject(final Project project) {
        // The result is empty when the project has no such config, when it is disabled, or when it
        // is not in use.
        return Optional.of(project)
                .map(p -> p.getConfig(TOOL_SPATIAL_ANALYSIS_Config.class))
                .filter(Objects::nonNull)
                .filter(tool -> !tool.isDisabled())
                .filter(Tool_Base::isUse)
                .map(SpatialAnalysisService::new);
    }

    /**
     * Create {@link SpatialAnalysisService} for the given config.
     *
     * @param config A {@link TOOL_SPATIAL_ANALYSIS_Config}
     * @return The {@link SpatialAnalysisService}
     */
    public static SpatialAnalysisService forConfig(final TOOL_SPATIAL_ANALYSIS_Config config) {
        return new SpatialAnalysisService(config);
    }

    protected SpatialAnalysisService(final TOOL_SPATIAL_ANALYSIS_Config toolConfig) {
        this.toolConfig = toolConfig;
    }

    /**
     * Get the SpatialAnalysis Service of the Tool.
     *
     * @return The {@link AGS_REST_SPATIAL_ANALYSIS_SERVICE_Config}
     */
    public AGS_REST_SPATIAL_ANALYSIS_SERVICE_Config getRestService() {
        return toolConfig.getAGS_REST_SPATIAL_ANALYSIS_SERVICE();
    }

    /**
     * Get a list of all {@link Spatial_Analysis_Task}s provided by the Service.
     *
     * @return The list of {@link Spatial_Analysis_Task}s
     */
    public List<Spatial_Analysis_Task> getTasks() {
        return streamTasks().collect(Collectors.toList());
    }

    /**
     * Get a stream of all {@link Spatial_Analysis_Task}s provided by the Service.
     *
     * @return The stream of {@link Spatial_Analysis_Task}s
     */
    public Stream<Spatial_Analysis_Task> streamTasks() {
        // The task list has one getter per task type, so the tasks are collected by reflection
        // instead of through a list accessor.
        return invokeTaskGetters(getRestService().getSPATIAL_ANALYSIS_TASK_LIST());
    }

    /**
     * Create a {@link TOOL_GEOPROCESSING_Config} for a {@link Spatial_Analysis_Task}.
     *
     * @param task A {@link Spatial_Analysis_Task}
     * @return A {@link TOOL_GEOPROCESSING_Config}
     */
    public static TOOL_GEOPROCESSING_Config toGeoprocessingConfig(final Spatial_Analysis_Task task) {
        // The task must sit below a spatial analysis tool config, because its endpoint is built
        // from the parent's service.
        final TOOL_SPATIAL_ANALYSIS_Config parent = task.getAncestor(TOOL_SPATIAL_ANALYSIS_Config.class);
        final GpServiceEndpoint endpoint = GpServiceFactory.fromSpatialAnalysisTool(parent, task);

        final TOOL_GEOPROCESSING_Config config = new TOOL_GEOPROCESSING_Config();
        config.setAGS_REST_GPSERVICE(endpoint.getConfig());
        config.setId_Tool_Base(task.getId_Tool_Base());
        config.setAlways_Show_Gpmessages(task.isAlways_Show_Gpmessages());
        config.setExtcallid(task.getExtcallid());
        config.setShow_In_Toolbar(task.isShow_In_Toolbar());
        config.setUm_Acc_Flag_Id(task.getUm_Acc_Flag_Id());
        // use method below since it checks both parent and task settings
        config.setUse(isTaskUsable(parent, task));
        return config;
    }

    /**
     * Find a {@link Spatial_Analysis_Task} by the given id.
     *
     * @param id The id String, will be parsed to {@link GeoprocessingExecutor#parseToolId(String)}
     *
     * @return The Spatial-Analysis-Task, matching the id
     */
    public Optional<Spatial_Analysis_Task> findTaskById(final String id) {
        String taskId = GeoprocessingExecutor.parseToolId(id);
        // A task whose id is null throws a NullPointerException here, because equals is called on
        // the task's id.
        Predicate<Spatial_Analysis_Task> filter = task -> task.getId_Tool_Base().equals(taskId);
        return streamTasks()
                .filter(filter)
                .findFirst();
    }

    private static boolean isTaskUsable(final TOOL_SPATIAL_ANALYSIS_Config parent, final Spatial_Analysis_Task child) {
        return parent.isUse() && child.isUse();
    }

    /*
     * Helper method(s) to access task configs via reflection.
     */

    private static Stream<Spatial_Analysis_Task> invokeTaskGetters(final SPATIAL_ANALYSIS_TASK_LIST_Config config) {
        // Getters that return null (unconfigured tasks) are dropped; the order follows
        // getMethods(), which is unspecified.
        return findTaskGetters()
                .map(method -> invokeGetter(method, config))
                .filter(Objects::nonNull);
    }

    private static Spatial_Analysis_Task invokeGetter(final Method method, final SPATIAL_ANALYSIS_TASK_LIST_Config config) {
        try {
            return (Spatial_Analysis_Task) method.invoke(config);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException exception) {
            // Any reflection failure is rethrown unchecked, so a failing getter aborts the whole
            // stream.
            throw ThrowableUtil.create("Failed to invoke getter on spatial analysis service by reflection", exception);
        }
    }

    private static Stream<Method> findTaskGetters() {
        // Any public, no-argument getter returning Spatial_Analysis_Task counts as a task,
        // including inherited ones.
        return Arrays.stream(SPATIAL_ANALYSIS_TASK_LIST_Config.class.getMethods())
                .filter(method -> method.getReturnType().equals(Spatial_Analysis_Task.class))
                .filter(method -> method.getParameterCount() == 0)
                .filter(method -> method.getName().startsWith("get"));
    }

    /**
     * Resolve the geoprocessing config of the task found by the given {@link LayerProvider}.
     *
     * @param consumer
     *            The {@link LayerProvider}
     * @return Optional of {@link TOOL_GEOPROCESSING_Config}
     */
    public Optional<TOOL_GEOPROCESSING_Config> resolveConfig(final LayerProvider consumer) {
        // Find matching task
        return consumer.findTask(getTaskList())
                .map(SpatialAnalysisService::toGeoprocessingConfig);
    }

    public List<GpServiceEndpoint> getTaskInfos() {
        return streamTasks()
                .map(task -> GpServiceFactory.fromSpatialAnalysisTool(toolConfig, task))
                .collect(Collectors.toList());
    }

    private SPATIAL_ANALYSIS_TASK_LIST_Config getTaskList() {
        return toolConfig.getAGS_REST_SPATIAL_ANALYSIS_SERVICE()
                .getSPATIAL_ANALYSIS_TASK_LIST();
    }

}

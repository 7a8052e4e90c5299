/*
 * Static factory that turns GP, print and spatial analysis tool configurations into
 * GpServiceEndpoint instances. GP tools and plain GP service configs are passed through directly.
 * Print and spatial analysis configs are copied field by field into a new GP service config whose
 * task is resolved first, from the print task type or through the spatial analysis registry. A
 * field added to the GP service config is carried over only if it is also copied in the matching
 * builder.
 */
package com.tormerel.functions.geoserver.agsrest.gpservice;

import com.tormerel.core.config.project.AGS_REST_GPPRINTINGTOOLS_Config;
import com.tormerel.core.config.project.AGS_REST_GPSERVICE_Config;
import com.tormerel.core.config.project.AGS_REST_SPATIAL_ANALYSIS_SERVICE_Config;
import com.tormerel.core.config.project.Spatial_Analysis_Task;
import com.tormerel.core.config.project.TOOL_ESRI_PRINT_Config;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.config.project.TOOL_SPATIAL_ANALYSIS_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.esriprint.TaskType;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.SpatialAnalysisRegistry;
import com.tormerel.functions.geoserver.ServiceLayer;

import java.util.Objects;

/**
 * Helper class to create Gp Tool services of different kinds.
 */
public class GpServiceFactory {

    /**
     * Not instantiable; only the static methods are used.
     */
    private GpServiceFactory() {

    }

    public static ServiceLayer<?> fromGeoprocessingTool(TOOL_GEOPROCESSING_Config config) {
        return new GpServiceEndpoint(config.getAGS_REST_GPSERVICE());
    }

    public static ServiceLayer<?> fromServiceConfig(AGS_REST_GPSERVICE_Config config) {
        return new GpServiceEndpoint(config);
    }

    public static ServiceLayer<?> fromPrintTool(TOOL_ESRI_PRINT_Config config, TaskType taskType) {
        return new GpServiceEndpoint(buildPrintServiceConfig(config.getAGS_REST_GPPRINTINGTOOLS(), taskType));
    }

    public static GpServiceEndpoint fromSpatialAnalysisTool(TOOL_SPATIAL_ANALYSIS_Config config, Spatial_Analysis_Task task) {
        return new GpServiceEndpoint(buildSpatialAnalysisServiceConfig(config, task));
    }

    private static AGS_REST_GPSERVICE_Config buildPrintServiceConfig(AGS_REST_GPPRINTINGTOOLS_Config config, TaskType taskType) {
        // The nested printing tools config must exist; a null one fails here with a descriptive
        // message before anything is copied.
        Objects.requireNonNull(config, "Esri Printing Tool config contains no Printing Tools (GP Service) config");
        // The task is resolved before copying, so an unsupported or empty task aborts without
        // building a config.
        String taskName = resolvePrintingTask(config, taskType);

        AGS_REST_GPSERVICE_Config result = new AGS_REST_GPSERVICE_Config();
        result.setExecutionAsynchronousWaitTime(config.getExecutionAsynchronousWaitTime());
        result.setId_Mapservice(config.getId_Mapservice());
        result.setIgnore_Tiling_Scheme(config.isIgnore_Tiling_Scheme());
        result.setIs_All_Featurelayers_Selectable(config.isIs_All_Featurelayers_Selectable());
        result.setMAPSERVICE_PROPERTIES(config.getMAPSERVICE_PROPERTIES());
        result.setMetadata_Baseurl(config.getMetadata_Baseurl());
        result.setMetadata_Shortinfo(config.getMetadata_Shortinfo());
        result.setPwd(config.getPwd());
        result.setRowID(config.getRowID());
        result.setServer(config.getServer());
        result.setServer_Normalized(config.getServer_Normalized());
        result.setService_Copyright(config.getService_Copyright());
        result.setServicename(config.getServicename());
        // The resolved task name replaces whatever task the source had; the endpoint later exposes
        // it as its schema version and folder suffix.
        result.setTask(taskName);
        result.setUpdate_Transparency_Level(config.getUpdate_Transparency_Level());
        result.setUsername(config.getUsername());
        return result;
    }

    private static AGS_REST_GPSERVICE_Config buildSpatialAnalysisServiceConfig(TOOL_SPATIAL_ANALYSIS_Config config, Spatial_Analysis_Task task) {
        // Only the tool config is null-checked; the nested spatial analysis service config is
        // dereferenced directly.
        Objects.requireNonNull(config, "Spatial Analysis Tool config");

        AGS_REST_SPATIAL_ANALYSIS_SERVICE_Config sa_config = config.getAGS_REST_SPATIAL_ANALYSIS_SERVICE();
        String taskName = resolveSpatialAnalysisTask(sa_config, task);

        AGS_REST_GPSERVICE_Config result = new AGS_REST_GPSERVICE_Config();
        result.setExecutionAsynchronousWaitTime(sa_config.getExecutionAsynchronousWaitTime());
        result.setId_Mapservice(sa_config.getId_Mapservice());
        result.setIgnore_Tiling_Scheme(sa_config.isIgnore_Tiling_Scheme());
        result.setIs_All_Featurelayers_Selectable(sa_config.isIs_All_Featurelayers_Selectable());
        result.setMAPSERVICE_PROPERTIES(sa_config.getMAPSERVICE_PROPERTIES());
        result.setMetadata_Baseurl(sa_config.getMetadata_Baseurl());
        result.setMetadata_Shortinfo(sa_config.getMetadata_Shortinfo());
        result.setPwd(sa_config.getPwd());
        result.setRowID(sa_config.getRowID());
        result.setServer(sa_config.getServer());
        // normalized version is the lower-cased server
        result.setServer_Normalized(sa_config.getServer().toLowerCase());
        result.setService_Copyright(sa_config.getService_Copyright());
        result.setServicename(sa_config.getServicename());
        result.setTask(taskName);
        result.setUpdate_Transparency_Level(sa_config.getUpdate_Transparency_Level());
        result.setUsername(sa_config.getUsername());
        return result;
    }

    private static String resolveSpatialAnalysisTask(AGS_REST_SPATIAL_ANALYSIS_SERVICE_Config config, Spatial_Analysis_Task task) {
        // The registry maps the task to its name using the task list configured on the service.
        return SpatialAnalysisRegistry.nameOf(task, config.getSPATIAL_ANALYSIS_TASK_LIST());
    }

    private static String resolvePrintingTask(AGS_REST_GPPRINTINGTOOLS_Config config, TaskType taskType) {
        // Only the export web map and layout templates info tasks are supported; any other task
        // type throws.
        String task = switch (taskType) {
            case EXPORT_WEB_MAP_TASK -> config.getExport_Web_Map_Task();
            case GET_LAYOUT_TEMPLATES_INFO_TASK -> config.getGet_Layout_Templates_Info_Task();
            default -> throw ThrowableUtil.create("unrecognized EGpPrintingToolsTask: " + taskType, null);
        };

        // A configured but void task name is rejected, and the message names the task type.
        if (com.tormerel.comm.util.Objects.isVoid(task)) {
            throw ThrowableUtil.create("empty task name for the attribute " + taskType.name(), null);
        }
        return task;
    }

}

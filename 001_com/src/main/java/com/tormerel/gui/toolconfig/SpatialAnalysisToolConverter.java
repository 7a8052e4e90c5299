/*
 * Presents a spatial analysis task as a geoprocessing tool: the task is converted to a
 * geoprocessing configuration and handed to a new GeoprocessingToolBuilder, which writes the tool
 * list entry.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.comm.beans.wocomm_cs.TOOL_LIST_Client;
import com.tormerel.core.config.project.Spatial_Analysis_Task;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.SpatialAnalysisService;
import com.tormerel.functions.impl.tool.TOOL;

public class SpatialAnalysisToolConverter extends ToolButtonAdder<Spatial_Analysis_Task> {

    @Override
    TOOL getToolType() {
        return TOOL.SPATIAL_ANALYSIS;
    }

    @Override
    void addEntry(TOOL_LIST_Client toolListClient, Spatial_Analysis_Task config) {
        new GeoprocessingToolBuilder().addEntry(toolListClient, SpatialAnalysisService.toGeoprocessingConfig(config));
    }
}

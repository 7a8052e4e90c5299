/*
 * Answers a request for the input fields of a spatial-analysis task. The task is looked up by
 * name, and its geoprocessing configuration is taken from the SpatialAnalysis tool of the current
 * group project. A geoprocessing service built from that configuration supplies the service
 * description. The task combines that description with the requested feature layer to produce its
 * fields, which are converted to client input fields and placed on the response. process is the
 * entry point and only casts the request before delegating.
 */
package com.tormerel.functions.controller.analysis;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SPATIALANALYSIS_GET_FIELDS_Client;
import com.tormerel.comm.beans.wogui_5.SPATIALANALYSIS_FIELDS_Client;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.AbstractRequestController;
import com.tormerel.functions.controller.geoprocessing.GeoprocessingServiceFactory;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.SpatialAnalysisTask;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.SpatialAnalysisTasks;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.SpatialAnalysisTools;
import com.tormerel.functions.geoserver.GeoprocessingService;
import com.tormerel.functions.geoserver.agsrest.layer.FeatureLayerRest;
import com.tormerel.gui5.client.fields.InputFieldConverter;

import java.util.Collection;
import java.util.Collections;

public class SpatialAnalysisFields extends AbstractRequestController {
    
    private static final long serialVersionUID = 6019964289030659709L;

    public void loadFields(SPATIALANALYSIS_GET_FIELDS_Client request, RES_Client response){
        final SpatialAnalysisTask task = SpatialAnalysisTasks.getTask(request.getTaskname());
        // Two lookups must both succeed: the project needs a SpatialAnalysis tool, and that tool
        // needs a configuration for this task. If either is missing, its exception is thrown
        // before any service is created.
        final TOOL_GEOPROCESSING_Config geoprocessingTool = (TOOL_GEOPROCESSING_Config) ((SpatialAnalysisTools)SpatialAnalysisTools.fromProject(GroupProjectSession.requireGroupProject().getProject())
                .orElseThrow(()->ThrowableUtil.createException("Cannot get fields for SpatialAnalysis-task: there is no SpatialAnalysis-tool configured in the current project.")))
                .getTaskConfig(task)
                .orElseThrow(()->ThrowableUtil.createException("Cannot get fields for SpatialAnalysis-task: failed to get task configuration"));
        final GeoprocessingService geoprocessing = GeoprocessingServiceFactory.create(geoprocessingTool);
        // The layer id from the request is resolved by the task itself, and the result is cast to
        // FeatureLayerRest. When the task finds no layer, an exception carrying the id is thrown.
        final FeatureLayerRest selectedLayer = (FeatureLayerRest) task.findLayer(request.getLayerid())
            .orElseThrow(()->ThrowableUtil.createException("Cannot get fields for SpatialAnalysis-task: layer not found or not suppported: "+request.getLayerid()));
        
        Collection analysisFields = task.getFields(geoprocessing.getDescription(), selectedLayer);
        
        SPATIALANALYSIS_FIELDS_Client responseData = new SPATIALANALYSIS_FIELDS_Client();
        // The converter receives an empty map alongside the fields. The converted fields are
        // appended to the input-field list of the new response bean.
        responseData.getInputFields().addAll(InputFieldConverter.toClient(Collections.emptyMap(), analysisFields));
        response.setSPATIALANALYSIS_FIELDS(responseData);
    }

    @Override
    public void process(Request request, RES_Client response) {
        this.loadFields((SPATIALANALYSIS_GET_FIELDS_Client) request, response);
    }
}

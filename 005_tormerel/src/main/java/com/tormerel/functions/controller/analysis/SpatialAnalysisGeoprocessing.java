/*
 * Runs a spatial-analysis task as a geoprocessing job and returns the geoprocessing result to the
 * client. The task is resolved by name, and its geoprocessing configuration is taken from the
 * project's SpatialAnalysis tool, with the same lookup chain used for field loading. A service
 * descriptor and a geoprocessing service are built from that configuration, and the
 * spatial-analysis request is translated into a generic geoprocessing request.
 * GeoprocessingHandler then executes it and builds the response from the execution result, the
 * project settings and the current subsession.
 */
package com.tormerel.functions.controller.analysis;

import com.tormerel.comm.beans.wocomm_cs.GET_GEOPROCESSING_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_SPATIALANALYSIS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.AbstractRequestController;
import com.tormerel.functions.controller.geoprocessing.GeoprocessingHandler;
import com.tormerel.functions.controller.geoprocessing.GeoprocessingServiceFactory;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.SpatialAnalysisTask;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.SpatialAnalysisTasks;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.SpatialAnalysisTools;
import com.tormerel.functions.geoserver.GeoprocessingDescriptor;
import com.tormerel.functions.geoserver.GeoprocessingService;
import com.tormerel.functions.geoserver.agsrest.geoprocessing.GpServiceDefinitionFactory;
import com.tormerel.functions.impl.toc.user.TocUserAware;

import java.util.List;

public class SpatialAnalysisGeoprocessing extends AbstractRequestController implements TocUserAware {

    private static final long serialVersionUID = 3904213403417765085L;

    public void runSpatialAnalysis(GET_SPATIALANALYSIS_Client request, RES_Client response){
        final SpatialAnalysisTask task = SpatialAnalysisTasks.getTask(request.getTaskname());
        final TOOL_GEOPROCESSING_Config geoprocessingTool = (TOOL_GEOPROCESSING_Config) ((SpatialAnalysisTools)SpatialAnalysisTools.fromProject(GroupProjectSession.requireGroupProject().getProject())
                .orElseThrow(()->ThrowableUtil.createException("Cannot get fields for SpatialAnalysis-task: there is no SpatialAnalysis-tool configured in the current project.")))
                .getTaskConfig(task)
                .orElseThrow(()->ThrowableUtil.createException("Cannot get fields for SpatialAnalysis-task: failed to get task configuration"));
        
        List styles = task.getAnalysisStyles();
        // The task's analysis styles are appended to the configuration's style list. This happens
        // before the descriptor and the service are created from that configuration, so both are
        // built with the styles in place. An empty style list leaves the configuration untouched.
        if(!styles.isEmpty()) {
            geoprocessingTool.getANALYSIS_STYLES().addAll(styles);
        }
        
        final GeoprocessingDescriptor service = GpServiceDefinitionFactory.create(geoprocessingTool);
        final GeoprocessingService geoprocessing = GeoprocessingServiceFactory.create(geoprocessingTool);
        // The request factory is chosen from the tool configuration and converts the incoming
        // request. The same converted request is both executed and passed to createResponse.
        final GET_GEOPROCESSING_Client clientRequest = SpatialAnalysisTasks.getRequestFactory(geoprocessingTool).createRequest(request);
        response.setGEOPROCESSING(GeoprocessingHandler.createResponse(
            GeoprocessingHandler.execute(clientRequest, service, true), 
            clientRequest, 
            GroupProjectSession.requireGroupProject().getProject().getSettings(), 
            geoprocessingTool, 
            service, 
            geoprocessing, 
            true, 
            getControllerContext().getSubsession()));
    }
    
    @Override
    public void process(Request request, RES_Client response) {
        runSpatialAnalysis((GET_SPATIALANALYSIS_Client)request, response);
    }
}

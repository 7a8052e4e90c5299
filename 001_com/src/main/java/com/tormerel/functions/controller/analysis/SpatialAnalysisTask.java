/*
 * Runs a spatial-analysis task and puts the geoprocessing result on the response. The provider and
 * project config are resolved the same way as for the fields request. The provider's styles are
 * then appended to the config before the config is handed on, so the service factory, the request
 * builder and the result builder all see them. The client request is translated into a
 * geoprocessing request and run against the service built from the config. The result is assembled
 * with the map service context and the user's table of contents from UserTocServiceAccess.
 */
package com.tormerel.functions.controller.analysis;

import com.tormerel.comm.beans.wocomm_cs.GET_GEOPROCESSING_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_SPATIALANALYSIS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.ANALYSIS_STYLE_Config;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.geoprocessing.GeoprocessingExecutor;
import com.tormerel.functions.controller.geoprocessing.GeoprocessingConfigs;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.LayerProvider;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.SpatialAnalysisRegistry;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.SpatialAnalysisService;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.geoserver.ServiceMetadata;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceFactory;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;

import java.util.List;

public class SpatialAnalysisTask extends AbstractRequestHandler implements UserTocServiceAccess {

	/** serialVersionUID */
	private static final long serialVersionUID = 3904213403417765085L;

	public void runSpatialAnalysis(GET_SPATIALANALYSIS_Client request, RES_Client response) {
		LayerProvider provider = SpatialAnalysisRegistry.createByName(request.getTaskname());
		// Each missing step throws: first when the project has no spatial-analysis tool, then when
		// the tool yields no config for this provider.
		final TOOL_GEOPROCESSING_Config config = SpatialAnalysisService.forProject(ProjectSession.getCurrent().getProject())//
				.orElseThrow(() -> ThrowableUtil.create("Cannot get fields for SpatialAnalysis-task: " + //
						"there is no SpatialAnalysis-tool configured in the current project."))//
				.resolveConfig(provider)//
				.orElseThrow(() -> ThrowableUtil.create("Cannot get fields for SpatialAnalysis-task: " + //
						"failed to get task configuration"));

		// Add the task's styles to the config
		List<ANALYSIS_STYLE_Config> styles = provider.getStyles();
		// Styles are appended to the resolved config's own style list only when the provider has
		// any; the later steps read them from that config.
		if (!styles.isEmpty()) {
			config.getANALYSIS_STYLES().addAll(styles);
		}

		ServiceLayer service = GpServiceFactory.fromGeoprocessingTool(config);
		ServiceMetadata metadata = GeoprocessingConfigs.resolveService(config);

		// A second provider is created from the config rather than from the task name, and it
		// translates the client request into a geoprocessing request.
		GET_GEOPROCESSING_Client gpRequest = SpatialAnalysisRegistry.createFromConfig(config).buildGeoprocessingClient(request);
		// The raw geoprocessing output is combined with the request, the map service context, the
		// config, the service, the metadata and the user's table of contents, and the built result
		// becomes the GEOPROCESSING part of the response.
		response.setGEOPROCESSING(GeoprocessingExecutor.buildResult(
				GeoprocessingExecutor.runGeoprocessing(gpRequest, service, true), gpRequest,
				ProjectSession.getCurrent().getProject().getMapServiceContext(), config, service, metadata, true,
				getTocService().getUserToc()));
	}

	@Override
	public void process(Request request, RES_Client response) {
		// Only GET_SPATIALANALYSIS_Client requests may reach this handler; any other type fails on
		// the cast.
		runSpatialAnalysis((GET_SPATIALANALYSIS_Client) request, response);
	}

}

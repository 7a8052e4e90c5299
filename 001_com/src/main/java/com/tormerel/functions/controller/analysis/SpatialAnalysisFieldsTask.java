/*
 * Answers a request for the input fields of a named spatial-analysis task. It resolves that task's
 * layer provider, the current project's geoprocessing config for the provider, the service
 * metadata behind that config and the requested layer. It then turns the provider's choices into
 * input fields on the response. Any piece that cannot be resolved throws an error built by
 * ThrowableUtil instead of returning an empty field list.
 */
package com.tormerel.functions.controller.analysis;

import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.SPATIALANALYSIS_GET_FIELDS_Client;
import com.tormerel.comm.beans.wogui_5.SPATIALANALYSIS_FIELDS_Client;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.geoprocessing.GeoprocessingConfigs;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.LayerProvider;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.SpatialAnalysisRegistry;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.SpatialAnalysisService;
import com.tormerel.functions.geoserver.ServiceMetadata;
import com.tormerel.functions.geoserver.agsrest.layers.FeatureLayerRest;
import com.tormerel.gui5.b.tools.GeoprocessingToolHandler;

import java.util.Collection;
import java.util.Collections;

public class SpatialAnalysisFieldsTask extends AbstractRequestHandler {

	/** serialVersionUID */
	private static final long serialVersionUID = 6019964289030659709L;

	public void loadFields(SPATIALANALYSIS_GET_FIELDS_Client im, RES_Client out) {
		LayerProvider provider = SpatialAnalysisRegistry.createByName(im.getTaskname());
		// Two lookups in sequence, each with its own error message: the project must have a
		// spatial-analysis tool, and that tool must give a config for this provider.
		final TOOL_GEOPROCESSING_Config config = SpatialAnalysisService.forProject(ProjectSession.getCurrent().getProject())//
				.orElseThrow(() -> ThrowableUtil.create("Cannot get fields for SpatialAnalysis-task: " + //
						"there is no SpatialAnalysis-tool configured in the current project."))//
				.resolveConfig(provider)//
				.orElseThrow(() -> ThrowableUtil.create("Cannot get fields for SpatialAnalysis-task: " + //
						"failed to get task configuration"));
		ServiceMetadata metadata = GeoprocessingConfigs.resolveService(config);
		// The layer id comes from the request, and the provider decides whether it knows that
		// layer; an unknown or unsupported id throws rather than yielding no fields.
		FeatureLayerRest layer = provider.findLayer(im.getLayerid())//
				.orElseThrow(() -> ThrowableUtil.create("Cannot get fields for SpatialAnalysis-task: " + //
						"layer not found or not suppported: " + im.getLayerid()));
		// Choices are built from every layer of the resolved service, keyed by name, together with
		// the chosen layer.
		Collection choices = provider.buildChoices(metadata.getLayersByName(), layer);
		SPATIALANALYSIS_FIELDS_Client fields = new SPATIALANALYSIS_FIELDS_Client();
		// An empty map is given as the first argument, so no existing values are passed in when
		// the choices become input fields.
		fields.getInputFields().addAll(GeoprocessingToolHandler.toInputFields(Collections.emptyMap(), choices));
		out.setSPATIALANALYSIS_FIELDS(fields);
	}

	@Override
	public void process(Request request, RES_Client response) {
		// The cast means only SPATIALANALYSIS_GET_FIELDS_Client requests may be routed here; any
		// other request type fails with a ClassCastException.
		loadFields((SPATIALANALYSIS_GET_FIELDS_Client) request, response);
	}

}

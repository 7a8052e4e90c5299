/*
 * Static helpers for TOOL_GEOPROCESSING configs: they index a tool's service parameter configs by
 * name, look a tool up by ID in the session's project, and resolve the service that runs a tool.
 * findTool and resolveService throw an exception built by ThrowableUtil.create instead of
 * returning null or an unavailable service.
 */
package com.tormerel.functions.controller.geoprocessing;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.AGS_REST_GPSERVICE_PARAMETER_Config;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.geoserver.ServiceMetadata;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides methods for interaction with TOOL_GEOPROCESSING configs.
 *
 */
public class GeoprocessingConfigs {

	private GeoprocessingConfigs() {
	}

	/**
	 * Returns an empty map when the service lists no parameters; if two parameters share a name,
	 * the later one in the list replaces the earlier.
	 */
	public static Map<String, AGS_REST_GPSERVICE_PARAMETER_Config> getParameterConfigs(final TOOL_GEOPROCESSING_Config tool) {
		final Map<String, AGS_REST_GPSERVICE_PARAMETER_Config> parameters = new HashMap<>();
		if (tool.getAGS_REST_GPSERVICE().getAGS_REST_GPSERVICE_PARAMETERS() != null) {
			for (final AGS_REST_GPSERVICE_PARAMETER_Config param : tool.getAGS_REST_GPSERVICE().getAGS_REST_GPSERVICE_PARAMETERS()) {
				parameters.put(param.getName(), param);
			}
		}
		return parameters;
	}

	public static TOOL_GEOPROCESSING_Config findTool(final String toolId, final ProjectSession projectSession) {
		final TOOL_GEOPROCESSING_Config tool = projectSession.getProject().findGeoprocessingTool(toolId);
		if (tool == null) {
			throw ThrowableUtil.create(
				"failed to retrieve geoprocessing tool with the given ID (" + toolId + ")", null);
		}
		return tool;
	}

	/**
	 * Builds the service layer from the tool config and asks the dispatcher for its metadata; an
	 * unavailable request builder counts as an error, so callers only get back services that
	 * report themselves available.
	 */
	public static ServiceMetadata<?> resolveService(final TOOL_GEOPROCESSING_Config tool) {
		final ServiceLayer serviceLayer = GpServiceFactory.fromGeoprocessingTool(tool);
		final ServiceMetadata<?> serviceMetadata = (ServiceMetadata<?>) ServiceDispatcher.INSTANCE.resolveService(serviceLayer);
		if (!serviceMetadata.getRequestBuilder().isAvailable()) {
			throw ThrowableUtil.create(
				"geoprocessing service is not available (" + serviceLayer.toString() + ")", null);
		}
		return serviceMetadata;
	}


}

/*
 * Static lookups used around geoprocessing tools: a tool's service parameters keyed by name, a
 * tool from the current project by id, and the registry service behind a tool when it is
 * available. getTool and getAvailableService throw on failure instead of returning null.
 */
package com.tormerel.functions.controller.geoprocessing;

import com.tormerel.core.authorization.AuthContext;
import com.tormerel.core.config.project.AGS_REST_GPSERVICE_PARAMETER_Config;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.GeoServerRegistry;
import com.tormerel.functions.geoserver.GeoserverTask;
import com.tormerel.functions.geoserver.agsrest.geoprocessing.ExportTaskFactory;
import com.tormerel.functions.geoserver.agsrest.geoprocessing.GeoprocessingService;

import java.util.HashMap;
import java.util.Map;

public class GeoprocessingTools {

	private GeoprocessingTools() {
	}
	
	public static Map<String, AGS_REST_GPSERVICE_PARAMETER_Config> getParametersByName(TOOL_GEOPROCESSING_Config tool) {
		Map<String, AGS_REST_GPSERVICE_PARAMETER_Config> parameters = new HashMap<String, AGS_REST_GPSERVICE_PARAMETER_Config> ();
		// A null parameter list yields an empty map; if two parameters share a name, the later one
		// replaces the earlier one.
		if (tool.getAGS_REST_GPSERVICE().getAGS_REST_GPSERVICE_PARAMETERS() != null)
		for (AGS_REST_GPSERVICE_PARAMETER_Config p : tool.getAGS_REST_GPSERVICE().getAGS_REST_GPSERVICE_PARAMETERS())
			parameters.put(p.getName(), p);
		return parameters;
	}
	
	public static TOOL_GEOPROCESSING_Config getTool(String id, AuthContext authContext) {
		TOOL_GEOPROCESSING_Config tool = authContext.getProjectConfig().getGeoprocessingTool(id);
		// A missing tool throws, so callers such as runTask never receive null from here.
		if (tool == null)
			throw ThrowableUtil.createException("failed to retrieve geoprocessing tool with the given ID (" + id + ")", (Throwable) null);
		return tool;
	}

	public static GeoprocessingService<?> getAvailableService(TOOL_GEOPROCESSING_Config tool) {
		GeoserverTask<?> task = ExportTaskFactory.createTask(tool);

		GeoprocessingService<?> service = (GeoprocessingService<?>) GeoServerRegistry.INSTANCE.getService(task);
		// An unavailable service throws with the task description instead of being returned.
		if (!service.getStatus().isAvailable())
			throw ThrowableUtil.createException("geoprocessing service is not available (" + task.toString() + ")", (Throwable) null);
		return service;
	}
}

package com.tormerel.functions.controller.geoprocessing;

import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.authorization.user.CurrentUser;
import com.tormerel.core.config.project.Spatial_Analysis_Task;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.SpatialAnalysisConverter;
import com.tormerel.functions.geoserver.GeoServerRegistry;
import com.tormerel.functions.geoserver.GeoserverTask;
import com.tormerel.functions.geoserver.ServerTypeLookup;
import com.tormerel.functions.geoserver.agsrest.geoprocessing.ExportTaskFactory;
import com.tormerel.functions.geoserver.agsrest.geoprocessing.GeoprocessingService;

public class GeoprocessingChecks {

	private GeoprocessingChecks() {
	}
	
	/**
	 * Returns true when the tool should be skipped. The check helpers return true for a usable
	 * tool, so their result is negated here. Tool types other than these two are never skipped.
	 */
	public static boolean shouldIgnore(Tool_Base tool) {
		if (tool instanceof TOOL_GEOPROCESSING_Config)
			return !shouldIgnoreTool((TOOL_GEOPROCESSING_Config) tool);
		if (tool instanceof Spatial_Analysis_Task)
			return !shouldIgnoreTask((Spatial_Analysis_Task) tool);
		return false;
	}

	/**
	 * Whether the Geoprocessing tool behind the given Spatial Analysis
	 * Task can be used
	 * 
	 * @param task
	 *            spatial analysis to check
	 * @return true, if Geoprocessing service is configured correctly and can be
	 *         used, false otherwise
	 */
	public static boolean shouldIgnoreTask(Spatial_Analysis_Task task) {
		// A spatial analysis task is checked by converting it to its geoprocessing tool, so both
		// kinds follow the same rules.
		return shouldIgnoreTool(SpatialAnalysisConverter.toGeoprocessingTool(task));
	}
	
	/**
	 * Whether the gpTool can be used; if not, it is ignored during configuration, e.g. TOCs
	 * with this tool context can not be generated successfully.
	 * 
	 * @param gpTool
	 *            tool to be checked
	 * @return true, if Geoprocessing service is configured correctly and can be
	 *         used, false otherwise
	 */
	public static boolean shouldIgnoreTool(TOOL_GEOPROCESSING_Config gpTool) {
		// The checks run from cheapest to most expensive: authorization, then the service config,
		// then the live service status. Each failure is logged and reported as unusable.
		if (!AuthorizationContext.getCurrent().isAuthorized(gpTool)) {
			ThrowableUtil.logInfo(Logs.CONFIG, "ignoring TOOL_GEOPROCESSING '" + gpTool.getDisplayName() + "' because this tool is not authorized to be used by current user '" + CurrentUser.get().getIdentifier() + "'", null);
			return false;
		}

		GeoserverTask<?> task;
		// An invalid service config is caught here so that configuration can carry on without this
		// tool, rather than failing as a whole.
		try {
			task = ExportTaskFactory.createTask(gpTool); 
		} catch (UncheckedException e) {
			ThrowableUtil.logWarning(Logs.CONFIG, "ignoring TOOL_GEOPROCESSING because geoprocessing config '" + gpTool + "' did not contain a valid service config", e);
			return false;
		}

		GeoprocessingService<?> service = (GeoprocessingService<?>) GeoServerRegistry.INSTANCE.getService(task);
		if (!service.getStatus().isAvailable()) {
			String sName = ServerTypeLookup.getName(service);
			ThrowableUtil.logWarning(Logs.CONFIG,"ignoring TOOL_GEOPROCESSING because geoprocessing service '" + sName + "' is not available", null);
			return false;
		}

		return true;
	}
}

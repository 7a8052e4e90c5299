package com.tormerel.functions.controller.geoprocessing;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.SessionUserResolver;
import com.tormerel.core.config.project.Spatial_Analysis_Task;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.controller.geoprocessing.spatialanalysis.SpatialAnalysisService;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceHelper;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.geoserver.ServiceMetadata;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceFactory;

/**
 * Provides methods for checking whether geoprocessing tools are usable.
 *
 */
public class GeoprocessingChecks {

	private GeoprocessingChecks() {
	}

	/**
	 * Checks if a {@link Tool_Base} should be ignored because it is not usable in the project.
	 * Geoprocessing tools and spatial analysis tasks are checked for usability;
	 * any other tool is never ignored.
	 *
	 * @param tool			The tool to check
	 * @return				{@code true} if the tool should be ignored, {@code false} otherwise
	 */
	public static boolean shouldIgnore(final Tool_Base tool) {
		// Only geoprocessing tools and spatial analysis tasks are checked; every other tool type
		// is kept.
		if (tool instanceof TOOL_GEOPROCESSING_Config) {
			return !isUsable((TOOL_GEOPROCESSING_Config) tool);
		} else if (tool instanceof Spatial_Analysis_Task) {
			return !isUsable((Spatial_Analysis_Task) tool);
		}
		return false;
	}

	/**
	 * Checks if a {@link Spatial_Analysis_Task} is usable in the project.
	 * A check is performed on three levels:
	 * <p>
	 * <ol>
	 * 	<li>Check if the task is allowed to be used by the current user.</li>
	 * 	<li>Check if the task configuration contains a valid service config.</li>
	 * 	<li>Check if the service that provides the task is available.</li>
	 * </ol>
	 *
	 * @param task			The {@link Spatial_Analysis_Task} to check
	 * @return				{@code true} if the task is supported and available, {@code false} otherwise
	 */
	public static boolean isUsable(final Spatial_Analysis_Task task) {
		// The task is converted to a geoprocessing config, so it passes through the same three
		// checks as a configured tool.
		return isUsable(SpatialAnalysisService.toGeoprocessingConfig(task));
	}

	/**
	 * Checks if a {@link TOOL_GEOPROCESSING_Config} is usable in the project.
	 * A check is performed on three levels:
	 * <p>
	 * <ol>
	 * 	<li>Check if the tool is allowed to be used by the current user.</li>
	 * 	<li>Check if the tool configuration contains a valid service config.</li>
	 * 	<li>Check if the service that provides the tool is available.</li>
	 * </ol>
	 *
	 * @param tool			{@link TOOL_GEOPROCESSING_Config} to check
	 * @return				{@code true} if the tool is supported and available, {@code false} otherwise
	 */
	public static boolean isUsable(final TOOL_GEOPROCESSING_Config tool) {
		// Authorization is checked first, so unauthorized tools are dropped without resolving or
		// contacting their service; this is logged only at debug level.
		if (!ProjectSession.getCurrent().isAccessible(tool)) {
			ThrowableUtil.logDebug(Logs.CONFIG,
				"ignoring TOOL_GEOPROCESSING '" + tool.getDisplayName() + "' because this "
				+ "tool is not authorized to be used by current user '"
				+ SessionUserResolver.getCurrentUser().getIdentifier() + "'", null);
			return false;
		}
		final ServiceLayer layer;
		try {
			layer = GpServiceFactory.fromGeoprocessingTool(tool);
		} catch (final UncheckedException ex) {
			ThrowableUtil.logWarning(Logs.CONFIG,
				"ignoring TOOL_GEOPROCESSING because geoprocessing config '"
				+ tool + "' did not contain a valid service config", ex);
			return false;
		}
		final ServiceMetadata<?> service = (ServiceMetadata<?>) ServiceDispatcher.INSTANCE.resolveService(layer);
		// An unavailable service hides the tool rather than throwing, unlike
		// GeoprocessingConfigs.resolveService, which throws for the same condition.
		if (!service.getRequestBuilder().isAvailable()) {
			final String serviceId = ServiceHelper.identifierOf(service);
			ThrowableUtil.logWarning(Logs.CONFIG,
				"ignoring TOOL_GEOPROCESSING because geoprocessing service '"
				+ serviceId + "' is not available", null);
			return false;
		}
		return true;
	}

}

/*
 * Serves a client's geoprocessing request. runTask looks up the configured tool in the current
 * project, stops if the tool is disabled and throws if the user is not authorized. It then turns
 * the tool into a server task and runs it through GeoprocessingTaskRunner. When the runner returns
 * output, GeoprocessingResultBuilder combines it with the project context, the project's
 * GeoServerHub, the service and the user's TOC filter, and the result is written to the response.
 * The static helpers convert between a tool's base id and the client-facing id that carries the
 * "GP_" prefix.
 */
package com.tormerel.functions.controller.geoprocessing;

import com.tormerel.comm.beans.wocomm_cs.GET_GEOPROCESSING_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.AuthContext;
import com.tormerel.core.authorization.AuthorizationContext;
import com.tormerel.core.authorization.user.CurrentUser;
import com.tormerel.core.config.project.TOOL_GEOPROCESSING_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.SessionContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tracing.ExecutionLogger;
import com.tormerel.functions.controller.BaseController;
import com.tormerel.functions.controller.geoprocessing.execution.GeoprocessingTaskRunner;
import com.tormerel.functions.controller.geoprocessing.results.GeoprocessingResultBuilder;
import com.tormerel.functions.geoserver.GeoServerHub;
import com.tormerel.functions.geoserver.GeoServerRegistry;
import com.tormerel.functions.geoserver.GeoserverTask;
import com.tormerel.functions.geoserver.agsrest.geoprocessing.ExportTaskFactory;
import com.tormerel.functions.geoserver.agsrest.geoprocessing.GeoprocessingService;
import com.tormerel.functions.geoserver.model.GeoprocessingResult;
import com.tormerel.functions.impl.geoprocessing.GeoprocessingOutput;
import com.tormerel.functions.impl.toc.user.TocFilter;
import com.tormerel.rest.api.clientjs.project.IProjectContextRest;

import java.util.Locale;

public class GeoprocessingController extends BaseController {

	/**
	 * Shared by buildToolId and parseToolId, so an id built by one is accepted by the other.
	 */
	private static final String TOOL_ID_PREFIX = "GP_";

	/**
	 * the idea of this task is to return synchronously to the client the result of a geoprocessing tool, even though under the hood an asynchronous
	 * execution of the GP service is started.
	 */

	public void runTask(GET_GEOPROCESSING_Client request, RES_Client response) {
		// The try-with-resources closes the execution logger on every exit, including the early
		// returns and the thrown exception below.
		try (ExecutionLogger logger = new ExecutionLogger("Running a geoprocessing task...", Logs.CONTROLLER)) {
			AuthContext authContext = AuthorizationContext.getCurrent();
			TOOL_GEOPROCESSING_Config config = GeoprocessingTools.getTool(request.getId_Tool(), authContext);
			// A disabled tool is not treated as an error: the user gets a session message naming
			// the tool, and the response gets no GEOPROCESSING result.
			if (!config.isUse()) {
				SessionContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.GP_EXECUTION_TOOL_DISABLED, config.getDisplayName());
				logger.log("GP tool disabled");
				return;
			}
			if (!authContext.isAuthorized(config)) {
				logger.log("GP tool not authorized for current user");
				throw ThrowableUtil.createException("cannot execute the TOOL_GEOPROCESSING '" + config.getDisplayName() + "' because this tool is not authorized to be used by current user '" + CurrentUser.get().getIdentifier() + "'", (Throwable) null);
			}

			GeoserverTask<?> task = ExportTaskFactory.createTask(config);
			// The guard skips building the formatted message when this logger is off.
			if (logger.isEnabled()) logger.log(String.format(Locale.ENGLISH, "GP service %s, task %s, got", task.getServiceName(), task.getTaskName()));

			// Passing false marks the execution as not synchronous, but getResult still waits for
			// an asynchronous service to complete before it returns.
			GeoprocessingTaskRunner<?> worker = new GeoprocessingTaskRunner<>(request, task, false);

			GeoprocessingOutput results = worker.getResult();
			logger.log("GP request, executed");
			// A null output means parameter parsing or execution failed, and the runner has
			// already put an error message into the session, so nothing is set on the response.
			if (results == null) return;

			GeoprocessingResultBuilder builder = new GeoprocessingResultBuilder(results, request, getCurrentProjectContext(), getEndpoint(authContext), config, task, getService(task), false, getUserState());
			response.setGEOPROCESSING(builder.withLogger(logger).build());
			logger.log("GP results, processed");
		}
	}

	private IProjectContextRest getCurrentProjectContext() {
		AuthContext currentAuthContext = AuthorizationContext.getCurrent();
		return getProjectContext(currentAuthContext.getProjectConfig());
	}
	
	private static GeoServerHub<? extends GeoprocessingResult> getEndpoint(AuthContext authContext) {
		return authContext.getProjectConfig().getGeoServerHub();
	}
	
	private TocFilter getUserState() {
		return this.getUserContext().getTocFilter();
	}
	
	private static <T extends GeoprocessingResult> GeoprocessingService<T> getService(GeoserverTask<T> task) {
		return (GeoprocessingService<T>) GeoServerRegistry.INSTANCE.getService(task);
	}
	
	/**
	 * Returns the prefix plus the base id, so base id "42" gives "GP_42"; a null tool or a void
	 * base id gives null.
	 */
	public static String buildToolId(TOOL_GEOPROCESSING_Config tool) {
		if (tool != null && !Objects.isVoid(tool.getId_Tool_Base()))
			return TOOL_ID_PREFIX + tool.getId_Tool_Base();
		return null;
	}
	
	/**
	 * Reverses buildToolId, so "GP_42" gives "42"; a string without the prefix throws instead of
	 * being passed on unchanged.
	 */
	public static String parseToolId(String s) {
		if (!s.startsWith(TOOL_ID_PREFIX))
			throw ThrowableUtil.createException("failed to convert GP Tool Id: prefix was missing");
		return s.substring(TOOL_ID_PREFIX.length()); 
	}

	@Override
	public void process(Request request, RES_Client response) {
		// Any Request type other than GET_GEOPROCESSING_Client makes this cast throw
		// ClassCastException.
		runTask((GET_GEOPROCESSING_Client) request, response);
	}
}

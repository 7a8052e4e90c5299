/*
 * Runs one geoprocessing request against its registry service and acts as the
 * GeoprocessingExecutor from which the service reads the parameters, timeout and synchronous flag.
 * The constructor resolves the service, rejects it if unavailable, parses the client parameters
 * against the service's definitions and computes the timeout. getResult then executes the task,
 * waits for completion when the service is asynchronous, and reports error or warning status.
 * Caught failures are reported to the user through the session and reach the caller as a null
 * result.
 */
package com.tormerel.functions.controller.geoprocessing.execution;

import com.tormerel.comm.beans.esri.Enum_Execution_Type;
import com.tormerel.comm.beans.wocomm_cs.GET_GEOPROCESSING_Client;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.SessionContext;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.GeoServerRegistry;
import com.tormerel.functions.geoserver.GeoserverTask;
import com.tormerel.functions.geoserver.agsrest.geoprocessing.GeoprocessingService;
import com.tormerel.functions.geoserver.model.GeoprocessingResult;
import com.tormerel.functions.impl.geoprocessing.AsyncResultHandler;
import com.tormerel.functions.impl.geoprocessing.GeoprocessingExecutor;
import com.tormerel.functions.impl.geoprocessing.GeoprocessingOutput;
import com.tormerel.functions.impl.geoprocessing.MessageStatus;
import com.tormerel.functions.impl.geoprocessing.TaskParameters;

import org.apache.log4j.Level;

public class GeoprocessingTaskRunner<T extends GeoprocessingResult> implements GeoprocessingExecutor {

	private final GET_GEOPROCESSING_Client request;
	private final GeoprocessingService<T> service;
	/**
	 * Null when the client parameters could not be parsed; getResult then returns null without
	 * contacting the service.
	 */
	private final TaskParameters parameters;
	
	private final boolean synchronous;
	/**
	 * Milliseconds allowed for awaiting an asynchronous run, fixed at construction.
	 */
	private final int timeoutMillis;
	
	public GeoprocessingTaskRunner(GET_GEOPROCESSING_Client request, GeoserverTask<T> task, boolean synchronous) {
		this.request = request;
		this.service = getService(task); 
		// The service is checked first because createParameters needs its parameter definitions.
		if (isServiceUnavailable(service))
			throw ThrowableUtil.createException("geoprocessing service is not available (" + task.toString() + ")", (Throwable) null);
		this.parameters = createParameters(service, this.request);
		this.synchronous = synchronous;
		this.timeoutMillis = computeTimeout(task, this.request);
	}

	private static <T extends GeoprocessingResult> TaskParameters createParameters(GeoprocessingService<T> service, GET_GEOPROCESSING_Client request) {
		// Parse failures are caught so construction still succeeds; the error is reported to the
		// user and the parameters stay null.
		try {
			return GeoprocessingParameterParser.parse(service.getParameterDefinitions(), request.getPARAMETERS());
		} catch (Exception e) {
			// report the param conversion issue
			if (Logs.GEOSERVER.isEnabledFor(Level.WARN))
				ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to run geoprocessing task (server: " + service.toString() + "), invalid parameters", e);
			reportError(e);
			return null;
		}
	}
	
	@Override
	public TaskParameters getParameters() {
		return this.parameters;
	}

	@Override
	public int getTimeoutMillis() {
		return this.timeoutMillis;
	}

	@Override
	public boolean isSynchronous() {
		return this.synchronous;
	}
	
	/**
	 * Execute the export task configured with the given parameters per GP user
	 * request.
	 * 
	 * @return geoprocessing output, null if something went wrong in the
	 *         execution process
	 */
	@Override
	public GeoprocessingOutput getResult() {
		if (getParameters() == null) return null;
		return runExecution();
	}
    
    private GeoprocessingOutput runExecution() {
    	GeoprocessingOutput result = null;
		try {
			// The service receives this runner and reads the parsed parameters, timeout and
			// synchronous flag from it.
			result = service.execute(this);
			
			if (result == null)
				throw ThrowableUtil.createException("geoprocessing execution did not generate results", (Throwable) null);
			
			// For asynchronous services the first result goes to
			// AsyncResultHandler.awaitCompletion with the timeout and is replaced by what that
			// returns.
			if (service.getExecutionType() == Enum_Execution_Type.ESRI_EXECUTION_TYPE_ASYNCHRONOUS)
				result = AsyncResultHandler.awaitCompletion(service, result, getTimeoutMillis());
			
			reportResultStatus(result);
		} catch (Exception e) {
        	// Any exception, including the missing-result one above and a failed wait, is logged,
        	// reported to the user and turned into a null result.
        	ThrowableUtil.logWarning(Logs.GEOSERVER, "failed to run geoprocessing task (server: " + service.toString() + ")", e);
        	reportError(e);
        	result = null;
		}
		return result;
    }

	private boolean isServiceUnavailable(GeoprocessingService<T> service) {
		return service == null || service.getStatus() == null || !service.getStatus().isAvailable();
	}
	
	private static <T extends GeoprocessingResult> GeoprocessingService<T> getService(GeoserverTask<T> task) {
		return (GeoprocessingService<T>) GeoServerRegistry.INSTANCE.getService(task);
	}
	
	/**
	 * Reports the Geoprocessing execution status message (Error,
	 * Warning).
	 * 
	 * @param output
	 *            geoprocessing output
	 */
	private static void reportResultStatus(GeoprocessingOutput output) {
		// Errors take precedence: when the messages hold both errors and warnings, only the error
		// code is set.
		if (MessageStatus.hasErrors(output.getMessages()))
			SessionContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.GP_EXECUTION_ERRORS);
		else if (MessageStatus.hasWarnings(output.getMessages()))
			SessionContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.GP_EXECUTION_WARNINGS);
	}
	
    private static void reportError(Exception e) {
		// Unparseable values get their own client message; every other failure gets the generic
		// execution-errors message.
		if (e instanceof UncheckedException && ((UncheckedException) e).isCode(CLIENT_ERROR_CODE.GP_VALUE_NOT_PARSEABLE))
			((UncheckedException) e).displayOnClient();
		else
			SessionContext.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.GP_EXECUTION_ERRORS);
    }

    /**
	 * 
	 * @return maximum duration of the async execution of a geoprocessing tool
	 *         in milliseconds, bounded by the task's own limit.
	 */
    private static <T extends GeoprocessingResult> int computeTimeout(GeoserverTask<T> task, GET_GEOPROCESSING_Client request) {
    	// The client timeout is in minutes and is converted to milliseconds, then capped by the
    	// task's limit: 5 minutes gives 300000, and a max wait of 120000 yields 120000.
    	return (int) Math.min(task.getMaxWaitMillis(), request.getTimeout()*60*1000); // timeout in minutes 
	}
}

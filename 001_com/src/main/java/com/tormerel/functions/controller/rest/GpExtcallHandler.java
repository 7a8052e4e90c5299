package com.tormerel.functions.controller.rest;

import com.tormerel.comm.beans.esri.Enum_Execution_Type;
import com.tormerel.comm.beans.esri.Enum_Job_Message_Type;
import com.tormerel.comm.beans.esri.Type_Mixed_Value_Complex;
import com.tormerel.comm.beans.wocomm_cs.Enum_Rest_Gp_Error_Type;
import com.tormerel.comm.beans.wocomm_cs.Enum_Rest_Gp_Message_Type;
import com.tormerel.comm.beans.wocomm_cs.GET_EXTCALL_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.Gp_Param_Extcall;
import com.tormerel.comm.beans.wocomm_cs.Gp_Tool_Extcall;
import com.tormerel.comm.beans.wocomm_cs.Json_Returnkey;
import com.tormerel.comm.beans.wocomm_cs.REST_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_GP_ERROR;
import com.tormerel.comm.beans.wocomm_cs.REST_GP_MESSAGE;
import com.tormerel.comm.beans.wocomm_cs.REST_GP_RESULTS_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_GP_RESULT_Client;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.connectivity.request.ClientRequestParser;
import com.tormerel.core.connectivity.request.ExtcallRequestParser;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.functions.controller.geoprocessing.JobWaiter;
import com.tormerel.functions.geoserver.ServiceDispatcher;
import com.tormerel.functions.geoserver.ServiceLayer;
import com.tormerel.functions.geoserver.ServiceMetadata;
import com.tormerel.functions.geoserver.agsrest.gpservice.DataType;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpParameter2;
import com.tormerel.functions.geoserver.agsrest.gpservice.GpServiceFactory;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.results.GpParamTypeConverter;
import com.tormerel.functions.impl.results.JobMessage;
import com.tormerel.functions.impl.results.JobResult;
import com.tormerel.functions.impl.results.ParameterValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * The Class GpExtcallHandler.
 */
public class GpExtcallHandler {

    /**
     * Instantiates a new gp extcall handler.
     */
    private GpExtcallHandler() {}

    /**
     * Parses the extcall request.
     *
     * @param xml the xml
     * @param sb the sb
     * @return the gET_EXTCALL_RESULTS
     */
    static GET_EXTCALL_RESULTS_Client parseExtcallRequest(final String xml, final StringBuilder sb) {
	appendLine(sb, "HandlerRest, found GP Tools defined, converting to xml request...");
	final GET_EXTCALL_RESULTS_Client extcallResults = ExtcallRequestParser.toExtcallResults(xml);
	appendLine(sb, "HandlerRest, got xml...");
	appendLine(sb, ClientRequestParser.requestToXml(extcallResults));
	return extcallResults;
    }

    /**
     * Checks if is not null.
     *
     * @param extcallResults the extcall results
     * @return true, if is not null
     */
    public static boolean isNotNull(final GET_EXTCALL_RESULTS_Client extcallResults) {
	return extcallResults != null;
    }

    /**
     * Execute GP Tools from a GET_EXTCALL_RESULTS request and adds the results
     * to the REST_Client response. This is done in two steps, first resolving
     * the configured tool via its external call id, then sending a GP request
     * to the configured service if the tool could be matched.
     *
     * @param extcallResults the extcall results
     * @param restClient the rest client
     * @param sb the sb
     * @param requestTimeoutMinutes the request timeout in minutes
     */
    public static void executeGpTools(final GET_EXTCALL_RESULTS_Client extcallResults, final REST_Client restClient,
	    final StringBuilder sb, final int requestTimeoutMinutes) {
	// The tool list is read once per request, so every call in the batch is resolved against the
	// same configuration.
	final List<GpParamTypeConverter> tools = ProjectSession.getCurrent().getGeoprocessingTools();
	final REST_GP_RESULTS_Client results = new REST_GP_RESULTS_Client();

	// One result is added per requested call, in request order, whether the call succeeds or
	// fails; a failing tool never aborts the remaining calls.
	for (final Gp_Tool_Extcall gpToolExtCall : extcallResults.getGP_TOOL_EXTCALLS()) {
	    final REST_GP_RESULT_Client result = handleGpToolCall(gpToolExtCall, tools, requestTimeoutMinutes, sb);
	    results.getREST_GP_RESULTS().add(result);
	}
	restClient.setREST_GP_RESULTS(results);
    }

    /**
     * Handle gp tool call.
     *
     * @param gpToolExtCall the gp tool ext call
     * @param tools the tools
     * @param requestTimeoutMinutes the request timeout minutes
     * @param sb the sb
     * @return the RE s t_ gp_ resul t_ client
     */
    private static REST_GP_RESULT_Client handleGpToolCall(final Gp_Tool_Extcall gpToolExtCall,
	    final List<GpParamTypeConverter> tools, final int requestTimeoutMinutes, final StringBuilder sb) {
	REST_GP_RESULT_Client result;

	appendLine(sb, "GP Tool call requested: ", gpToolExtCall.getGp_Tool());
	// A tool is matched by comparing the requested tool name with each configured tool's extcall
	// id. A missing tool name matches nothing, like an empty one.
	final Optional<GpParamTypeConverter> oTool = findToolConfig(Objects.toString(gpToolExtCall.getGp_Tool(), ""), tools);
	if (oTool.isPresent()) {
	    final GpParamTypeConverter tool = oTool.get();
	    appendLine(sb, "ExtcallId resolved");

	    try {
		final JobResult gpResult = executeGpTool(gpToolExtCall, tool, requestTimeoutMinutes, sb);
		result = buildSuccessResult(gpToolExtCall, gpResult);
		appendLine(sb, "GP Tool call sucessfully completed: ", gpToolExtCall.getGp_Tool());
	    } catch (final UncheckedException e) {
		result = buildErrorResult(gpToolExtCall, Enum_Rest_Gp_Error_Type.FAILED_TO_EXECUTE_REQUEST, e.getMessage());
		logException(sb, e);
	    } catch (final Exception e) {
		result = buildErrorResult(gpToolExtCall, Enum_Rest_Gp_Error_Type.FAILED_TO_EXECUTE_REQUEST);
		logException(sb, e);
	    }
	} else {
	    // Unknown or empty ids are reported back as a result, not thrown, so the client can tell
	    // which of its calls was skipped.
	    final String errorDetails = "No configured GP Tool with matching extcallId found - ignoring call.";
	    result = buildErrorResult(gpToolExtCall, Enum_Rest_Gp_Error_Type.NO_SUCH_TOOL_CONFIGURED, errorDetails);
	    appendLine(sb, errorDetails);
	}
	return result;
    }

    /**
     * Resolve the timeout for a GP request in milliseconds
     * 
     * The timeout is the lesser of:
     * <ul>
     * <li>Time to live of the GP service layer
     * <li>Timeout configured for the geoprocessing server action
     * <li>Timeout requested by the calling client
     * </ul>
     * 
     * @param gpToolsLayer the GP service layer
     * @param requestTimeoutMinutes the request timeout minutes
     * @return the resolved timeout
     */
    private static <T extends ServiceType> long resolveTimeoutMillis(final ServiceLayer<T> gpToolsLayer, final int requestTimeoutMinutes) {
	// The result is the smallest of three limits, all in milliseconds. For example, a time to live
	// of 600000, a configured 5 minutes (300000) and a client value of 2 minutes (120000) give
	// 120000.
	final long cacheTimeout = gpToolsLayer.getTimeToLive();
	// The configured action value is treated as whole minutes, like the client value.
	final long configTimeout = minutesToMillis(ApplicationContext2.getInstance().runServerAction(EServerAction.GET_GEOPROCESSING));
	final long clientTimeout = minutesToMillis(requestTimeoutMinutes);
	return Math.min(Math.min(cacheTimeout, configTimeout), clientTimeout);
    }

    /** Milliseconds in one minute. */
    private static final long ONE_MINUTE_MILLIS = 1000 * 60;

    /**
     * Converts minutes to milliseconds.
     *
     * @param milliseconds Minutes
     * @return Milliseconds
     */
    private static long minutesToMillis(final int milliseconds) {
	// Because ONE_MINUTE_MILLIS is a long, the product is computed in long arithmetic and does not
	// overflow int for large minute counts. Despite the parameter name, the value passed in is
	// minutes.
	return milliseconds * ONE_MINUTE_MILLIS;
    }

    /**
     * Builds the error result.
     *
     * @param gpToolExtCall the gp tool ext call
     * @param errorType the error type
     * @param errorDetails the error details to append
     * @return the RE s t_ gp_ resul t_ client
     */
    private static REST_GP_RESULT_Client buildErrorResult(final Gp_Tool_Extcall gpToolExtCall,
	    final Enum_Rest_Gp_Error_Type errorType, final String errorDetails) {
	final REST_GP_RESULT_Client result;
	result = new REST_GP_RESULT_Client();
	result.setJSON_RETURNKEY(buildReturnKey(gpToolExtCall));
	result.setSuccess(false);
	result.setError(buildError(errorType, errorDetails));
	return result;
    }

    /**
     * Builds the success result.
     *
     * @param gpToolExtCall the gp tool ext call
     * @param gpResult the GP service job call result
     * @return the RE s t_ gp_ resul t_ client
     */
    private static REST_GP_RESULT_Client buildSuccessResult(final Gp_Tool_Extcall gpToolExtCall, final JobResult gpResult) {
	final REST_GP_RESULT_Client result;
	result = new REST_GP_RESULT_Client();
	result.setJSON_RETURNKEY(buildReturnKey(gpToolExtCall));
	result.setSuccess(true);
	result.setJobId(gpResult.getJobId());
	result.getMessages().addAll(toRestMessages(gpResult.getMessages()));
	return result;
    }

    /**
     * Builds the error result.
     *
     * @param gpToolExtCall the gp tool ext call
     * @param errorType the error type
     * @return the RE s t_ gp_ resul t_ client
     */
    private static REST_GP_RESULT_Client buildErrorResult(final Gp_Tool_Extcall gpToolExtCall, final Enum_Rest_Gp_Error_Type errorType) {
	// With null details, buildError leaves the details field unset instead of setting it to null.
	return buildErrorResult(gpToolExtCall, errorType, null);
    }

    /**
     * Builds the return key for the specified external call.
     *
     * @param gpToolExtCall the gp tool ext call
     * @return the JSO n_ returnkey
     */
    private static Json_Returnkey buildReturnKey(final Gp_Tool_Extcall gpToolExtCall) {
	final Json_Returnkey returnKey = new Json_Returnkey();
	returnKey.setName(gpToolExtCall.getGp_Tool());
	returnKey.setPostfix(gpToolExtCall.getGp_Tool_Postfix());
	return returnKey;
    }

    /**
     * Converts the list of gp service messages to a list of REST messages to
     * include in the request
     *
     * @param jobMessages the job messages
     * @return the list
     */
    private static List<REST_GP_MESSAGE> toRestMessages(final List<JobMessage> jobMessages) {
	// The message order from the job result is kept.
	return jobMessages.stream().map(GpExtcallHandler::toRestMessage).collect(Collectors.toList());
    }

    /**
     * Builds the error.
     *
     * @param errorType the error type
     * @param errorDetails the error details to append
     * @return the RE s t_ gp_ error
     */
    private static REST_GP_ERROR buildError(final Enum_Rest_Gp_Error_Type errorType, final String errorDetails) {
	final REST_GP_ERROR error = new REST_GP_ERROR();
	error.setType(errorType);
	if (errorDetails != null) {
	    error.setDetails(errorDetails);
	}
	return error;
    }

    /**
     * Converts a Geoprocessing service job result contents to a Message
     *
     * @param message the message
     * @return the RES t_ g p_ message
     */
    protected static REST_GP_MESSAGE toRestMessage(final JobMessage message) {
	final REST_GP_MESSAGE resMessage = new REST_GP_MESSAGE();
	resMessage.setType(toRestMessageType(message.getType()));
	resMessage.setDescription(message.getText());
	return resMessage;
    }

    /**
     * To rest message type.
     *
     * @param messageType the message type
     * @return the enum_ rest_ gp_ message_ type
     */
    protected static Enum_Rest_Gp_Message_Type toRestMessageType(final Enum_Job_Message_Type messageType) {
	// The two message enums are mapped through their string values, so every job message type
	// needs a REST type with the same value, or fromValue fails for it.
	return Enum_Rest_Gp_Message_Type.fromValue(messageType.value());
    }

    /**
     * Execute gp tool.
     *
     * @param gpToolExtCall the gp tool ext call
     * @param tool the tool
     * @param requestTimeoutMinutes the request timeout minutes
     * @param sb the sb
     * @return the job result
     */
    private static JobResult executeGpTool(final Gp_Tool_Extcall gpToolExtCall, final GpParamTypeConverter tool, final int requestTimeoutMinutes,
	    final StringBuilder sb) {
	final ServiceLayer<?> gpToolsLayer = GpServiceFactory.fromGeoprocessingTool(tool.getConfig());
	// This throws when the service reports itself unavailable, before any parameters are built or
	// any request is sent.
	final ServiceMetadata<?> gpService = getAvailableService(gpToolsLayer);
	final Map<String, Type_Mixed_Value_Complex> requestParams = buildInputParams(gpService.getLayerDefinitions(),
		gpToolExtCall.getGP_PARAM_EXTCALLS(), sb);
	appendLine(sb, "Sending GP Request");
	JobResult result = gpService.execute(requestParams);
	// Asynchronous services return at once with a job handle, so the call blocks here for up to
	// the resolved timeout. Synchronous results are used as returned.
	if (gpService.getExecutionType() == Enum_Execution_Type.ESRI_EXECUTION_TYPE_ASYNCHRONOUS) {
	    result = JobWaiter.waitForJob(gpService, result, resolveTimeoutMillis(gpToolsLayer, requestTimeoutMinutes));
	}
	logResponse(sb, result);
	return result;
    }

    /**
     * Log the contents of the response
     *
     * @param sb the sb
     * @param result the result
     */
    private static void logResponse(final StringBuilder sb, final JobResult result) {
	appendLine(sb, "Received response: ");
	appendLine(sb, "Response contains ", String.valueOf(result.getParameters().size()), " output parameters: ");
	for (final ParameterValue parameter : result.getParameters()) {
	    appendLine(sb, parameter.getName(), " Type: ", String.valueOf(parameter.getDataType()));
	}
	appendLine(sb, "Response contains ", String.valueOf(result.getMessages().size()), " output messages: ");
	for (final JobMessage message : result.getMessages()) {
	    appendLine(sb, message.getText(), " Type: ", String.valueOf(message.getType()));
	}
    }

    /**
     * Builds the input params.
     *
     * @param gpParameters the gp parameters
     * @param paramList the param list
     * @param sb the sb
     * @return the map
     */
    protected static Map<String, Type_Mixed_Value_Complex> buildInputParams(final List<GpParameter2> gpParameters,
	    final List<Gp_Param_Extcall> paramList, final StringBuilder sb) {
	// Only parameters declared by the service are sent. Extra names in the request are dropped
	// silently, and declared parameters without a supplied value are left out, not sent as null.
	final Map<String, Type_Mixed_Value_Complex> inputParams = new HashMap<>();
	for (final GpParameter2 gpParam : gpParameters) {
	    // Multi-value and feature recordset parameters cannot be expressed as a single extcall
	    // value, so they are skipped with a log line.
	    if (!isSupportedParamType(gpParam.getDataType())) {
		appendLine(sb, "Input parameter ignored because parameter type ", String.valueOf(gpParam.getDataType()), " is not supported for synservice calls");
		continue;
	    }
	    // If the same parameter name is supplied twice, only its first value is used. The names
	    // must match exactly, including case.
	    paramList.stream().filter(param -> param.getGp_Param_Name().equals(gpParam.getIdentifier())).map(Gp_Param_Extcall::getGp_Param_Value).findFirst()
		    .ifPresent(gpValue -> {
			final Type_Mixed_Value_Complex mixedValue = gpParam.getValue(gpValue);
			inputParams.put(gpParam.getIdentifier(), mixedValue);
		    });
	}
	return inputParams;
    }

    /**
     * Checks if is supported param type.
     *
     * @param datatype the datatype
     * @return true, if is supported param type
     */
    private static boolean isSupportedParamType(final DataType datatype) {
	switch (datatype) {
	    case MULTI_VALUE:
	    case FEATURE_RECORDSET_LAYER:
		return false;
	    default:
		return true;
	}
    }

    /**
     * Find tool config.
     *
     * @param extcallId the external call id
     * @param tools the configured tools
     * @return the optional GpParamTypeConverter
     */
    protected static Optional<GpParamTypeConverter> findToolConfig(final String extcallId, final List<GpParamTypeConverter> tools) {
	Objects.requireNonNull(extcallId, "Cannot resolve GP tool configuration for external call id because the ID is null.");
	Objects.requireNonNull(tools, "Cannot resolve GP tool configuration for external call id because the list of configured tools is null.");
	// An empty id never matches, even if a tool is configured with an empty extcall id.
	if (extcallId.isEmpty()) {
	    return Optional.empty();
	} else {
	    return tools.stream().filter(tool -> extcallId.equals(tool.getIdentifier())).findFirst();
	}
    }

    /**
     * Gets the available service.
     *
     * @param gpToolsLayer the gp tools layer
     * @return the available service
     */
    private static ServiceMetadata<?> getAvailableService(final ServiceLayer<?> gpToolsLayer) {
	final ServiceMetadata<?> service = findService(gpToolsLayer);
	if (!service.getRequestBuilder().isAvailable()) {
	    // The exception is created without a cause.
	    final Exception e = null;
	    throw ThrowableUtil.create("geoprocessing service is not availabel (" + gpToolsLayer.toString() + ")", e);
	}
	return service;
    }

    /**
     * Find service.
     *
     * @param layer the layer
     * @return the service metadata
     */
    private static <T extends ServiceType> ServiceMetadata<T> findService(final ServiceLayer<T> layer) {
	return (ServiceMetadata<T>) ServiceDispatcher.INSTANCE.resolveService(layer);
    }

    /**
     * Append line.
     *
     * @param sb the sb
     * @param args the args
     * @return the string builder
     */
    public static StringBuilder appendLine(final StringBuilder sb, final String... args) {
	for (final String s : args) {
	    sb.append(s);
	}
	sb.append(FileUtil.LINE_SEPARATOR);
	return sb;
    }

    /**
     * Log exception.
     *
     * @param sb the sb
     * @param e the e
     */
    protected static void logException(final StringBuilder sb, final Exception e) {
	// Optional.of(e) throws on a null exception. A null message falls back to the placeholder
	// text.
	final String message = Optional.of(e).map(Throwable::getMessage).orElse("No message available");
	appendLine(sb, "An exception occurred: ", String.valueOf(e), " message: ", message);
    }
}

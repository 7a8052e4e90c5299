/*
 * Runs the geoprocessing tool calls carried in an external-call request and adds one result per
 * call to a REST response, writing progress text into a caller-supplied StringBuilder throughout.
 * handleGpToolCalls takes the tools configured for the current group project and matches each
 * requested call to a tool by its extcall id. It then builds the tool's input parameter map from
 * the requested name/value pairs and executes the service; for asynchronous services it waits
 * through AsyncJobRunner under the smallest applicable timeout. An exception while running one
 * call becomes an error result for that call, and the loop moves on to the next call.
 */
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
import com.tormerel.core.application.ApplicationManager;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.connectivity.EServerAction;
import com.tormerel.core.connectivity.getresults.ExtcallResultsFactory;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.text.ErrorMessages;
import com.tormerel.functions.controller.geoprocessing.AsyncJobRunner;
import com.tormerel.functions.geoserver.GeoprocessingDescriptor;
import com.tormerel.functions.geoserver.GeoprocessingService;
import com.tormerel.functions.geoserver.ServiceResolver;
import com.tormerel.functions.geoserver.agsrest.geoprocessing.GpInputParam;
import com.tormerel.functions.geoserver.agsrest.geoprocessing.GpParamType;
import com.tormerel.functions.geoserver.agsrest.geoprocessing.GpServiceDefinitionFactory;
import com.tormerel.functions.geoserver.servicekind.ServiceMarker;
import com.tormerel.functions.impl.geoprocessing.GeoprocessingTool;
import com.tormerel.functions.impl.geoprocessing.GpJobResult;
import com.tormerel.functions.impl.geoprocessing.GpMessage;
import com.tormerel.functions.impl.geoprocessing.GpOutputParam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

public class GpExtcallHandler {

	private GpExtcallHandler() {
		
	}
	
	/**
	 * Parses the XML through ExtcallResultsFactory and logs the parsed request serialised back to
	 * XML; isValidRequest only checks the returned client for null.
	 */
	static GET_EXTCALL_RESULTS_Client parseExtcallRequest(String xmlRequest, StringBuilder sb) {
		appendAll(sb, "HandlerRest, found GP Tools defined, converting to xml request...");
	    GET_EXTCALL_RESULTS_Client requestClient = ExtcallResultsFactory.parse(xmlRequest);
	    appendAll(sb, "HandlerRest, got xml...");
	    appendAll(sb, com.tormerel.core.connectivity.xml.Preconditions.toXml(requestClient));
		return requestClient;
	}
	
	/**
	 * Only a null check, so a request with no tool calls still passes and produces an empty
	 * results block.
	 */
	public static boolean isValidRequest(GET_EXTCALL_RESULTS_Client requestClient) {
		return requestClient != null;
	}

	/**
	 * Requires a group project in the current session. Results are added in request order, and
	 * gpRequestTimeoutMinutes only limits the wait for asynchronous services.
	 */
	public static void handleGpToolCalls(GET_EXTCALL_RESULTS_Client requestClient, REST_Client response, StringBuilder logCollection, int gpRequestTimeoutMinutes) {
		List<GeoprocessingTool> gpToolConfig = GroupProjectSession.requireGroupProject().getGeoprocessingTools();
		REST_GP_RESULTS_Client gpResults = new REST_GP_RESULTS_Client();
		for (Gp_Tool_Extcall gpCall : requestClient.getGP_TOOL_EXTCALLS()) {
			
			REST_GP_RESULT_Client gpResult = buildGpToolResult(gpCall, gpToolConfig, gpRequestTimeoutMinutes, logCollection);
			gpResults.getREST_GP_RESULTS().add(gpResult);
		}
		
		response.setREST_GP_RESULTS(gpResults);
	}

	/**
	 * Builds exactly one result for a call: no matching tool gives NO_SUCH_TOOL_CONFIGURED, and an
	 * exception while resolving or running the service gives FAILED_TO_EXECUTE_REQUEST.
	 */
	private static REST_GP_RESULT_Client buildGpToolResult(Gp_Tool_Extcall gpToolCall, List<GeoprocessingTool> gpToolConfig, int gpRequestTimeoutMinutes, StringBuilder logCollection) {
		REST_GP_RESULT_Client result;
		appendAll(logCollection, "GP Tool call requested: ", gpToolCall.getGp_Tool());
		
		// Objects.toString turns a null tool name into "", which findToolConfig treats as no match
		// instead of failing its null check.
		Optional<GeoprocessingTool> toolConfig = findToolConfig(Objects.toString(gpToolCall.getGp_Tool(), ""), gpToolConfig);
		if (toolConfig.isPresent()) {
			
			GeoprocessingTool gpToolSpec = toolConfig.get();
			appendAll(logCollection, "ExtcallId resolved");
			
			try {
				GpJobResult jobResult = runGpTool(gpToolCall, gpToolSpec, gpRequestTimeoutMinutes, logCollection);
				
				result = buildSuccessResult(gpToolCall, jobResult);
				
				appendAll(logCollection, "GP Tool call sucessfully completed: ", gpToolCall.getGp_Tool());
			} catch (UncheckedException e) {
				String errorDetails = e.getMessage();
				result = buildErrorResult(gpToolCall, Enum_Rest_Gp_Error_Type.FAILED_TO_EXECUTE_REQUEST, errorDetails);
				logException(logCollection, e);
			} catch (Exception e) {
				result = buildErrorResult(gpToolCall, Enum_Rest_Gp_Error_Type.FAILED_TO_EXECUTE_REQUEST);
				logException(logCollection, e);
			}
		} else {
			String errorDetails = "No configured GP Tool with matching extcallId found - ignoring call.";
			result = buildErrorResult(gpToolCall, Enum_Rest_Gp_Error_Type.NO_SUCH_TOOL_CONFIGURED, errorDetails);
			appendAll(logCollection, errorDetails);
		}

		return result;
	}
	
	// The smallest of the tool, server and request timeouts applies.
	private static <T extends ServiceMarker> long getTimeoutMillis(GeoprocessingDescriptor<T> serviceDescriptor, int gpRequestTimeoutMinutes) {
		long gpToolConfigTimeout = serviceDescriptor.getTimeout();
		// The server setting is converted as a number of minutes, while the tool's own timeout is
		// compared as milliseconds.
		long gpConfigTimeout = minutesToMillis(ApplicationManager.getInstance().performServerAction(EServerAction.GET_GEOPROCESSING));
		long extcallRequestTimeout = minutesToMillis(gpRequestTimeoutMinutes);
		// Example: a tool timeout of 600000 ms, a server setting of 30 minutes (1800000 ms) and a
		// request limit of 5 minutes (300000 ms) give 300000 ms.
		return Math.min(Math.min(gpToolConfigTimeout, gpConfigTimeout), extcallRequestTimeout);
	}

	/**
	 * Being long, this makes minutes * MILLIS_PER_MINUTE a long multiplication, so 50000 minutes
	 * yields 3000000000 ms without int overflow.
	 */
	private static final long MILLIS_PER_MINUTE = 1000 * 60;
	
	private static long minutesToMillis(int minutes) {
		return minutes * MILLIS_PER_MINUTE;
	}
	
	/**
	 * The error result carries the call's return key, success=false and the error; job id and
	 * messages stay unset.
	 */
	private static REST_GP_RESULT_Client buildErrorResult(Gp_Tool_Extcall gpToolCall, Enum_Rest_Gp_Error_Type errorType, String errorDetails) {
		REST_GP_RESULT_Client errorResult = new REST_GP_RESULT_Client();
		errorResult.setJSON_RETURNKEY(createReturnKey(gpToolCall));
		errorResult.setSuccess(false);
		errorResult.setError(createError(errorType, errorDetails));
		return errorResult;
	}

	/**
	 * Copies only the job id and converted messages; output parameters are written to the log by
	 * logResponse but are not placed in the result.
	 */
	private static REST_GP_RESULT_Client buildSuccessResult(Gp_Tool_Extcall gpToolCall, GpJobResult jobResult) {
		REST_GP_RESULT_Client errorResult = new REST_GP_RESULT_Client();
		errorResult.setJSON_RETURNKEY(createReturnKey(gpToolCall));
		errorResult.setSuccess(true);
		errorResult.setJobId(jobResult.getJobId());
		errorResult.getMessages().addAll(convertMessages(jobResult.getMessages()));
		return errorResult;
	}
	
	private static REST_GP_RESULT_Client buildErrorResult(Gp_Tool_Extcall gpToolCall, Enum_Rest_Gp_Error_Type errorType) {
		return buildErrorResult(gpToolCall, errorType, null);
	}

	private static Json_Returnkey createReturnKey(Gp_Tool_Extcall gpToolCall) {
		Json_Returnkey ret = new Json_Returnkey();
		ret.setName(gpToolCall.getGp_Tool());
		ret.setPostfix(gpToolCall.getGp_Tool_Postfix());
		return ret;
	}
	
	private static List<REST_GP_MESSAGE> convertMessages(List<GpMessage> gpMessages) {
		return gpMessages.stream().map(GpExtcallHandler::convertMessage).collect(Collectors.toList());
	}
	
	private static REST_GP_ERROR createError(Enum_Rest_Gp_Error_Type type, String errorDetails){
		REST_GP_ERROR e  = new REST_GP_ERROR();
		e.setType(type);
		// Null details leave the field unset, which is what the two-argument overload relies on.
		if (errorDetails!=null) {
			e.setDetails(errorDetails);
		}
		return e;
		
	}

	
	protected static REST_GP_MESSAGE convertMessage(GpMessage msage) {
		REST_GP_MESSAGE ret = new REST_GP_MESSAGE();
		ret.setType(convertMessageType(msage.getType()));
		ret.setDescription(msage.getDescription());
		return ret;
	}
	
	/**
	 * Maps by string value, so each job message type needs a REST message type with the same
	 * value.
	 */
	protected static Enum_Rest_Gp_Message_Type convertMessageType(Enum_Job_Message_Type messageType) {
		return Enum_Rest_Gp_Message_Type.fromValue(messageType.value());
	}

	/**
	 * The descriptor comes from the tool's descriptor name, and an unavailable service throws
	 * before any parameters are built. For asynchronous services the result of execute is handed
	 * to AsyncJobRunner, and its returned result replaces it.
	 */
	private static GpJobResult runGpTool(Gp_Tool_Extcall gpToolCall, GeoprocessingTool gpToolSpec, int gpRequestTimeoutMinutes, StringBuilder sb) {
		GeoprocessingDescriptor<?> serviceDescriptor = GpServiceDefinitionFactory.create(gpToolSpec.getDescriptorName());
		GeoprocessingService<?> service = getGeoprocessingService(serviceDescriptor);
		
		Map<String, Type_Mixed_Value_Complex> inputParams = buildInputParams(service.getInputParams(), gpToolCall.getGP_PARAM_EXTCALLS(), sb);
		appendAll(sb, "Sending GP Request");
		
		GpJobResult jobResult = service.execute(inputParams);
		// The timeout is computed only on this branch; synchronous results are used as returned.
		if (service.getExecutionType() == Enum_Execution_Type.ESRI_EXECUTION_TYPE_ASYNCHRONOUS) {
			jobResult = AsyncJobRunner.run(service, jobResult, getTimeoutMillis(serviceDescriptor, gpRequestTimeoutMinutes));
		}
		
		logResponse(sb, jobResult);
		return jobResult;
	}

	private static void logResponse(StringBuilder sb, GpJobResult jobResult) {
		appendAll(sb, "Received response: ");
		appendAll(sb, "Response contains ", String.valueOf(jobResult.getOutputParams().size()), " output parameters: ");
		for (GpOutputParam param : jobResult.getOutputParams()) {
			appendAll(sb, param.getName(), " Type: ", String.valueOf(param.getType()));
		}
		appendAll(sb, "Response contains ", String.valueOf(jobResult.getMessages().size()), " output messages: ");
		for (GpMessage message : jobResult.getMessages()) {
			appendAll(sb, message.getDescription(), " Type: ", String.valueOf(message.getType()));
		}
	}

	/**
	 * Keyed by input identifier. Each input of a supported type takes the first requested value
	 * with the same name; inputs not requested are left out, and requested names matching no input
	 * are dropped. Example: inputs A (string) and B (MULTI_VALUE) with requests B=1, A=x, A=y, C=z
	 * give {A: toMixedValue("x")} plus a log line for B.
	 */
	protected static Map<String, Type_Mixed_Value_Complex> buildInputParams(List<GpInputParam> inputParams, List<Gp_Param_Extcall> requestedParams, StringBuilder sb) {
		Map<String, Type_Mixed_Value_Complex> existingParams = new HashMap<>();
		
		for (GpInputParam inputParam : inputParams) {
			if (isSupportedParamType(inputParam.getParamType())) {
				Optional<String> paramValue = requestedParams.stream()
					.filter(param -> param.getGp_Param_Name().equals(inputParam.getIdentifier()))
					.map(Gp_Param_Extcall::getGp_Param_Value)
					.findFirst();
				
				paramValue.ifPresent(value -> {
					Type_Mixed_Value_Complex mixedValueParam = inputParam.toMixedValue(value);
					existingParams.put(inputParam.getIdentifier(), mixedValueParam );
				});
				
			} else {
				appendAll(sb, "Input parameter ignored because parameter type ", String.valueOf(inputParam.getParamType()), " is not supported for synservice calls");
			}
		}
		
		return existingParams;
	}
	
	/**
	 * MULTI_VALUE and FEATURE_RECORDSET_LAYER are the only rejected types; every other value is
	 * accepted.
	 */
	private static boolean isSupportedParamType(GpParamType paramType) {
		switch (paramType) {
		case MULTI_VALUE:
		case FEATURE_RECORDSET_LAYER:
			return false;
		default:
			return true;
		}
	}
	
	/**
	 * Null arguments throw NullPointerException. An empty id returns empty without scanning, so a
	 * tool with an empty extcallId is never matched, and with duplicate ids the first configured
	 * tool wins.
	 */
	protected static Optional<GeoprocessingTool> findToolConfig(String extcallId, List<GeoprocessingTool> gpToolConfig) {
		Objects.requireNonNull(extcallId, "Cannot resolve GP tool configuration for external call id because the ID is null.");
		Objects.requireNonNull(gpToolConfig, "Cannot resolve GP tool configuration for external call id because the list of configured tools is null.");
		
		if (extcallId.isEmpty()) {
			return Optional.empty();
		}

		return gpToolConfig.stream().filter(tool -> extcallId.equals(tool.getExtcallId())).findFirst();
	}
	
	private static GeoprocessingService<?> getGeoprocessingService(GeoprocessingDescriptor<?> gpToolSpecification) {
		GeoprocessingService<?> gpService = resolveService(gpToolSpecification);
		// The failure is thrown as an unchecked exception whose message names the descriptor.
		if (!gpService.getStatus().isAvailable()) {
			throw ThrowableUtil.createUncheckedException("geoprocessing service is not availabel (" + gpToolSpecification.toString() + ")", null);
		}

		return gpService;
	}

	private static <T extends ServiceMarker> GeoprocessingService<T> resolveService(GeoprocessingDescriptor<T> configuration){
		return ServiceResolver.INSTANCE.resolveService(configuration);
	}

	/**
	 * Appends the strings and then a single newline, so each call forms one log line; a null
	 * element is appended as "null". Returns the same builder.
	 */
	public static StringBuilder appendAll(StringBuilder stringBuilder, String... strings) {
		for (String string : strings) {
			stringBuilder.append(string);
		}
		stringBuilder.append(ErrorMessages.NEWLINE);
		return stringBuilder;
	}
	
	protected static void logException(StringBuilder logMessages, Exception e) {
		       // Optional.map turns a null message into an empty Optional, so the fallback text is
		       // used; a null exception would throw here.
		       String message = Optional.of(e).map(Throwable::getMessage)
					      .orElse("No message available");
		       appendAll(logMessages, "An exception occurred: ", String.valueOf(e), " message: ", message);
	}

}

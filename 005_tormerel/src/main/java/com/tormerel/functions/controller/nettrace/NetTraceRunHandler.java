/*
 * Runs a net trace for one network definition of the current group project and writes the rendered
 * trace into the response. The service is looked up from the registry, the net definition is
 * resolved by id, and the flags collected earlier by the flag handler are loaded from the
 * definition's FlagSet. A FlagTracer then runs over those flags, and TraceRenderer writes the
 * definition and result into the response.
 */
package com.tormerel.functions.controller.nettrace;

import com.tormerel.comm.beans.wocomm_cs.GEONIS_NETTRACE_RUN_ANALYSIS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.GroupProjectSession;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.AbstractRequestController;
import com.tormerel.functions.controller.geonis.nettrace.response.TraceRenderer;
import com.tormerel.functions.impl.nettrace.service.NetTraceService;
import com.tormerel.functions.impl.nettrace.service.flag.FlagSet;
import com.tormerel.functions.impl.nettrace.service.flag.FlagTracer;
import com.tormerel.functions.impl.nettrace.service.definition.NetDefinition;
import com.tormerel.functions.impl.nettrace.registry.NetTraceRegistry;
import com.tormerel.functions.impl.model.nettrace.result.TraceResult;

import java.util.Optional;

public class NetTraceRunHandler extends AbstractRequestController
{

	private static final long serialVersionUID = 6438095824117989676L;

	/**
	 * Without a configured net trace service the response is left unwritten after the
	 * not-configured report.
	 */
	public void handleRunAnalysis(
			GEONIS_NETTRACE_RUN_ANALYSIS_Client json,
			RES_Client jsonResponse
			)
	{
		Optional<NetTraceService> oNetTraceService =
				findService();
		
		if (!oNetTraceService.isPresent())
		{
			NetTraceService.reportNotConfigured();
			return;
		}
		
		
		NetDefinition netDefinition = findNetdef(json, oNetTraceService.get());
		
		// Throws before any tracing when no start flags have been set for this definition.
		TraceResult traceResult = prepareTrace(loadFlagSet(netDefinition));
		
		writeResult(netDefinition, traceResult, jsonResponse);
	}
	
	
	private static NetDefinition findNetdef(GEONIS_NETTRACE_RUN_ANALYSIS_Client json, NetTraceService netTraceService)
	{
		Optional<NetDefinition> oNetDefinition =
				netTraceService.findNetDefinition(GroupProjectSession.requireGroupProject(), json.getNetdef_Id());
		
		if (!oNetDefinition.isPresent())
		{
			throw new IllegalArgumentException(
					"Requested network definition " + json.getNetdef_Id()
					+ " not configured in the GEONIS net trace service " + netTraceService.toString());
		}
		
		return oNetDefinition.get();
	}
	
	
	/**
	 * run must be called before getResult, which reads the outcome of that run.
	 */
	private static TraceResult prepareTrace(FlagSet flagSet)
	{
		FlagTracer tracer =
				new FlagTracer(flagSet);
		
		tracer.run();
		
		return tracer.getResult();
	}
	
	
	private static Optional<NetTraceService> findService()
	{
		return NetTraceRegistry.findService(GroupProjectSession.requireGroupProject());
	}
	
	
	private static FlagSet loadFlagSet(NetDefinition netDefinition)
	{
		FlagSet flagSet = FlagSet.forDefinition(netDefinition);
		
		// A trace needs at least one start flag; an empty or missing start flag collection counts
		// as void here and aborts the request.
		if (Objects.isVoid(flagSet.getStartFlags()))
		{
			throw ThrowableUtil.createException("attempting to perform a GEONIS net trace without start flags", null);
		}
		
		return flagSet;
	}
	
	
	/**
	 * The renderer needs both the definition and the result before writeTo fills the response.
	 */
	private static void writeResult(NetDefinition netDefinition, TraceResult traceResult, RES_Client jsonResponse)
	{
		new TraceRenderer()
				.withNetDefinition(netDefinition)
					.withResult(traceResult)
					.writeTo(jsonResponse);
	}
	
	
	@Override
	public void process(Request json, RES_Client jsonResponse)
	{
		// The request must be a run-analysis request; any other Request type fails the cast.
		handleRunAnalysis((GEONIS_NETTRACE_RUN_ANALYSIS_Client)json, jsonResponse);
	}
}

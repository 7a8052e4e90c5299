/*
 * Reports the current start flags and barriers of a net trace analysis without changing them. It
 * looks up the analysis for the current project, reads the session's TraceSelection for it and
 * writes the analysis id and the flag and barrier counts into the response, also requesting a new
 * map image. When the analysis can't be found, or any runtime exception occurs, the response gets
 * an empty result instead: success false, an empty id and zero counts.
 */
package com.tormerel.functions.controller.nettrace.flags;

import com.tormerel.comm.beans.wocomm_cs.NETTRACE_FLAG_OR_BARRIER_Client;
import com.tormerel.comm.beans.wocomm_cs.NETTRACE_GET_FLAGS_AND_BARRIERS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysis;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysisRegistry;
import com.tormerel.functions.impl.nettrace.analysis2.TraceSelection;
import com.tormerel.functions.impl.nettrace.analysis2.TraceSessionRegistry;

import java.util.Optional;

public class GetNetTraceFlagsAndBarriers extends AbstractRequestHandler {

	private static final long serialVersionUID = -8743687165002277704L;

	/**
	 * Created per handler instance and used only for the closing log line.
	 */
	private final TimedAction logger = new TimedAction("Getting (start) flags and barriers for the net trace analysis in the context of current session",
			Logs.FUNCTIONS_NETTRACE);

	public void execute(NETTRACE_GET_FLAGS_AND_BARRIERS_Client request, RES_Client response) {
		try {
			Optional<NettraceAnalysis<? extends ServiceType>> analysis = findAnalysis(request);
			if(!analysis.isPresent()) {
				setEmptyResult(response);
			} else {
				setFlagsAndBarriers(analysis.get(), response);
			}

		} catch (RuntimeException e) {
			// Unlike the flag and barrier handlers, this one catches exceptions, so the client
			// receives a result on every path. This also covers failures inside
			// setFlagsAndBarriers after the image was already requested.
			Logs.CONTROLLER.error(e);
			setEmptyResult(response);

		} finally {
			if (logger.isEnabled()) {
				logger.log("Done!");
			}
		}
		
	}

	/**
	 * Same lookup as the flag-or-barrier base class: a lookup failure or a null result becomes an
	 * empty Optional after logging.
	 */
	protected static Optional<NettraceAnalysis<? extends ServiceType>> findAnalysis(final NETTRACE_GET_FLAGS_AND_BARRIERS_Client request) {
		try {
			return Optional.of(NettraceAnalysisRegistry.of(ProjectSession.getCurrent().getProject()).findByIdentifier(request.getAnalysis_Id()));

		} catch (RuntimeException e) {
			Logs.FUNCTIONS_NETTRACE.error(e);
			return Optional.empty();
		}
	}

	private static void setEmptyResult(RES_Client response) {
		response.setNETTRACE_FLAG_OR_BARRIER(emptyResult());
	}

	private static void setFlagsAndBarriers(NettraceAnalysis<?> layer, RES_Client response) {
		// The image request is made before the result is built.
		GetImageController.requestImage(response, false);
		NETTRACE_FLAG_OR_BARRIER_Client result = buildResult(TraceSessionRegistry.getInstance().selectionFor(layer));
		response.setNETTRACE_FLAG_OR_BARRIER(result);
	}

	private static NETTRACE_FLAG_OR_BARRIER_Client emptyResult() {
		NETTRACE_FLAG_OR_BARRIER_Client result = new NETTRACE_FLAG_OR_BARRIER_Client();
		result.setSuccess(false);
		result.setAnalysis_Id("");
		zeroCounts(result);
		return result;
	}

	private static void zeroCounts(NETTRACE_FLAG_OR_BARRIER_Client result) {
		result.setCount_Of_Flags( 0 );
		result.setCount_Of_Barriers( 0 );
	}

	/**
	 * Success is true whenever the analysis exists, even when both counts are zero.
	 */
	private static NETTRACE_FLAG_OR_BARRIER_Client buildResult(TraceSelection traceSelection) {
		NETTRACE_FLAG_OR_BARRIER_Client result = new NETTRACE_FLAG_OR_BARRIER_Client();

		setSuccess(result );
		setAnalysisId(traceSelection, result);
		setCounts(traceSelection, result);

		return result;
	}

	private static void setSuccess(NETTRACE_FLAG_OR_BARRIER_Client result) {
		result.setSuccess(true);
	}

	private static void setAnalysisId(TraceSelection traceSelection, NETTRACE_FLAG_OR_BARRIER_Client result) {
		result.setAnalysis_Id(traceSelection.getSource().getIdentifier());
	}

	/**
	 * Flags are graphic entries and barriers are style entries, as NetTraceStartFlag and
	 * NetTraceBarrier store them.
	 */
	private static void setCounts(TraceSelection traceSelection, NETTRACE_FLAG_OR_BARRIER_Client result) {
		result.setCount_Of_Flags(traceSelection.getGraphicEntries().size());
		result.setCount_Of_Barriers(traceSelection.getStyleEntries().size());
	}

	@Override
	public void process(Request request, RES_Client response) {
		execute((NETTRACE_GET_FLAGS_AND_BARRIERS_Client) request, response);
	}
	
}

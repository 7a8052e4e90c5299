/*
 * Receives a flag-or-barrier request and routes it by subaction: reset goes to
 * NetTraceFlagClearer, flag to NetTraceStartFlag and barrier to NetTraceBarrier. Each handler is
 * created fresh per request, and its result is stored in the response.
 */
package com.tormerel.functions.controller.nettrace.flags;

import com.tormerel.comm.beans.wocomm_cs.NETTRACE_FLAG_OR_BARRIER_Client;
import com.tormerel.comm.beans.wocomm_cs.NETTRACE_GET_FLAG_OR_BARRIER_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.Subaction_List;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.nettrace2.NetTraceFlagClearer;

public class GetNetTraceFlagOrBarrier extends AbstractRequestHandler {

	private static final long serialVersionUID = 8937849898650638954L;

	/**
	 * The response field is set only if dispatch returns; on an exception it stays as it was.
	 */
	public void execute(NETTRACE_GET_FLAG_OR_BARRIER_Client request, RES_Client response) {
		response.setNETTRACE_FLAG_OR_BARRIER(dispatchBySubaction(request, response));
	}

	private static NETTRACE_FLAG_OR_BARRIER_Client dispatchBySubaction(final NETTRACE_GET_FLAG_OR_BARRIER_Client request, RES_Client response) {
		// Subactions are compared by identity; any other value, including null, falls to the
		// exception listing the three supported ones.
		if (request.getSubaction() == Subaction_List.NETTRACE___RESET) {
			return new NetTraceFlagClearer().clearFlagsAndBarriers(request, response);

		} else if (request.getSubaction() == Subaction_List.NETTRACE___FLAG) {
			return new NetTraceStartFlag().runAnalysis(request, response);

		} else if (request.getSubaction() == Subaction_List.NETTRACE___BARRIER) {
			return new NetTraceBarrier().runAnalysis(request, response);

		} else {
			throw UncheckedException.ns(String.format("Supported subactions only: %s, %s, %s.", Subaction_List.NETTRACE___FLAG, Subaction_List.NETTRACE___BARRIER, Subaction_List.NETTRACE___RESET));
		}

	}

	@Override
	public void process(Request request, RES_Client response) {
		// Requests of another type fail here with a ClassCastException.
		execute((NETTRACE_GET_FLAG_OR_BARRIER_Client) request, response);
	}

	
}

/*
 * Answers whether a net trace analysis offers snap profiles for flags or for barriers. execute
 * stores the analysis looked up from the current project in a field, and the subaction handlers
 * read it to decide whether to attach an empty snap-profiles object to the response. When the
 * analysis disables snapping for the requested kind, the response is left without snap profiles.
 */
package com.tormerel.functions.controller.nettrace.flags;

import com.tormerel.comm.beans.wocomm_cs.NETTRACE_GET_SNAP_PROFILES_Client;
import com.tormerel.comm.beans.wocomm_cs.NETTRACE_SNAP_PROFILES_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysis;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysisRegistry;

public class GetNetTraceSnapProfiles extends AbstractRequestHandler {

	private static final long serialVersionUID = -93602163173578485L;

	private final TimedAction logger = new TimedAction("Getting snap profile for the net trace analysis", Logs.FUNCTIONS_NETTRACE);

	/**
	 * Set by execute before dispatch and read by both add methods, so those must run only after
	 * the lookup.
	 */
	private NettraceAnalysis<?> analysis;

	public void execute(NETTRACE_GET_SNAP_PROFILES_Client request, RES_Client response) {
		try {
			// Lookup failures are not caught; they propagate to the caller after the finally block
			// logs.
			analysis = NettraceAnalysisRegistry.of(ProjectSession.getCurrent().getProject()).findByIdentifier(request.getAnalysis_Id());

			dispatchSubaction(request, response);

		} finally {
			if (logger.isEnabled()) {
				logger.log("Done!");
				logger.reportTo(Logs.FUNCTIONS_NETTRACE);
			}
		}

	}

	private void dispatchSubaction(final NETTRACE_GET_SNAP_PROFILES_Client request, RES_Client response) {
		switch (request.getSubaction()) {
		case NETTRACE___FLAG:
			addFlagProfiles(response);
			break;
		case NETTRACE___BARRIER:
			addBarrierProfiles(response);
			break;
		default:
			// Any subaction other than flag or barrier throws.
			throw ThrowableUtil.create("invalid subaction (" + request.getSubaction() + ")", null);
		}
	}

	private void addFlagProfiles(RES_Client response) {
		if(!analysis.isSnapProfileForFlags()) {
			return;
		}

		response.setNETTRACE_SNAP_PROFILES( new NETTRACE_SNAP_PROFILES_Client());
	}

	private void addBarrierProfiles(RES_Client response) {
		if(!analysis.isSnapProfileForBarriers()) {
			return;
		}

		response.setNETTRACE_SNAP_PROFILES( new NETTRACE_SNAP_PROFILES_Client());
	}

	@Override
	public void process(Request request, RES_Client response) {
		execute((NETTRACE_GET_SNAP_PROFILES_Client) request, response);
	}
	
}

/*
 * Handles a net trace run-analysis subrequest in three stages: the request is converted into a
 * trace session, the trace flow analysis runs over it, and the barrier builder writes the results
 * into the response. Runtime failures from any stage are rewrapped by the context under a handler
 * error code.
 */
package com.tormerel.handler.nettrace;

import com.tormerel.comm.beans.ssc.Type_Subrequest_Nettrace_Run_Analysis;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Nettrace_Run_Analysis;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.handler.BaseHandler;
import com.tormerel.handler.HandlerAction;
import com.tormerel.handler.ISoeContext;
import com.tormerel.log.ELogCode;
import com.tormerel.trace.model.TraceResults;
import com.tormerel.trace.model.TraceSession;

/**
 * Runs a net trace analysis querying along the topology.
 * <p>
 * Has as input a {@code Type_Subrequest_Nettrace_Run_Analysis} object - has the
 * details of the input request.
 */
public final class NetTraceRunAnalysisHandler extends BaseHandler {

    public NetTraceRunAnalysisHandler(Type_Subrequest_Nettrace_Run_Analysis analysis, ISoeContext context) {
        super(analysis, context);
    }

    @Override
    public final HandlerAction getType() {
        return HandlerAction.NETTRACE_RUN_ANALYSIS;
    }

    /**
     * The handle method casts its response argument to this type.
     */
    @Override
    public final Type_Subresponse_Ssc createResponse() {
        return new Type_Subresponse_Nettrace_Run_Analysis();
    }

    @Override
    public final void handle(Type_Subrequest_Ssc request, Type_Subresponse_Ssc response) {
        // These casts sit outside the try, so a request or response of the wrong type escapes as a
        // plain ClassCastException.
        Type_Subrequest_Nettrace_Run_Analysis req = (Type_Subrequest_Nettrace_Run_Analysis) request;
        Type_Subresponse_Nettrace_Run_Analysis res = (Type_Subresponse_Nettrace_Run_Analysis) response;

        try {
            TraceSession session = new NettraceRequestConverter(req, getContext()).createAnalysisDescription();
            TraceResults results = new TraceFlowAnalysis(session, getContext()).runAnalysis();
            NetworkBarrierBuilder.populateResponse(getContext(), results, res);
        } catch (RuntimeException e) {
            throw getContext().getUncheckedException(e, ELogCode.ERROR_HANDLER,
                "failed to run the net trace analysis");
        }
    }

}

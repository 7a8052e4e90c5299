/*
 * Clears the flag and barrier selection of a net trace analysis for the current session and
 * reports the outcome to the client. The analysis is looked up by the request's id in the
 * project's registry. If the lookup fails, or a runtime exception occurs later, a failure response
 * is returned with success false, an empty id and zero counts. On success the session's selection
 * for that analysis is cleared and the map image is requested again. A success response then
 * carries the analysis id and zero counts.
 */
package com.tormerel.functions.controller.nettrace2;

import com.tormerel.comm.beans.wocomm_cs.NETTRACE_FLAG_OR_BARRIER_Client;
import com.tormerel.comm.beans.wocomm_cs.NETTRACE_GET_FLAG_OR_BARRIER_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.image.GetImageController;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.nettrace.analysis2.TraceSessionRegistry;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysis;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysisRegistry;

import java.util.Optional;

public class NetTraceFlagClearer {

    /**
     * Created per clearer instance; when enabled, it logs only the closing "Done!" message.
     */
    private final TimedAction log = new TimedAction(
            "Clearing (start) flags and barriers for the net trace analysis",
            Logs.FUNCTIONS_NETTRACE);

    public NETTRACE_FLAG_OR_BARRIER_Client clearFlagsAndBarriers(final NETTRACE_GET_FLAG_OR_BARRIER_Client client,
                                                                 final RES_Client res) {
        // The catch turns any runtime exception from clearing, image refresh or response building
        // into a failure response, and the finally block still logs.
        try {
            // load the net trace analysis
            final Optional<NettraceAnalysis<? extends ServiceType>> analysis = loadAnalysis(client);

            // create response
            if (!analysis.isPresent()) {
                return failureResponse();
            }

            // clear the session selection
            TraceSessionRegistry.getInstance().selectionFor(analysis.get()).clear();

            // refresh the image
            GetImageController.requestImage(res, false);

            // Reached only after the selection was cleared and the image refreshed.
            return successResponse(analysis.get());

        } catch (final RuntimeException e) {
            Logs.CONTROLLER.error(e);
            return failureResponse();
        } finally {
            if (log.isEnabled()) {
                log.log("Done!");
            }
        }
    }

    /**
     * Wraps the registry lookup in an Optional. A RuntimeException from the lookup, or a null
     * result (Optional.of throws NullPointerException), is logged and becomes empty.
     */
    protected static Optional<NettraceAnalysis<? extends ServiceType>> loadAnalysis(final NETTRACE_GET_FLAG_OR_BARRIER_Client client) {
        try {
            return Optional.of(NettraceAnalysisRegistry.of(ProjectSession.getCurrent().getProject())
                    .findByIdentifier(client.getAnalysis_Id()));

        } catch (final RuntimeException e) {
            Logs.FUNCTIONS_NETTRACE.error(e);
            return Optional.empty();
        }
    }

    private static NETTRACE_FLAG_OR_BARRIER_Client failureResponse() {
        final NETTRACE_FLAG_OR_BARRIER_Client client = new NETTRACE_FLAG_OR_BARRIER_Client();
        client.setSuccess(false);
        // An empty id and zero counts give a complete response that names no analysis.
        client.setAnalysis_Id("");
        resetCounts(client);
        return client;
    }

    /**
     * Both responses use this method; after a clear, no flags or barriers remain, so zero is
     * reported either way.
     */
    private static void resetCounts(final NETTRACE_FLAG_OR_BARRIER_Client client) {
        client.setCount_Of_Flags(0);
        client.setCount_Of_Barriers(0);
    }

    private static NETTRACE_FLAG_OR_BARRIER_Client successResponse(final NettraceAnalysis<?> analysis) {
        final NETTRACE_FLAG_OR_BARRIER_Client client = new NETTRACE_FLAG_OR_BARRIER_Client();
        client.setSuccess(true);
        client.setAnalysis_Id(analysis.getIdentifier());
        resetCounts(client);
        return client;
    }

}

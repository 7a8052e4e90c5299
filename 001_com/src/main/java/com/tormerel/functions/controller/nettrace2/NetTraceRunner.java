/*
 * Runs a net trace analysis over the flags and barriers the current session has selected and
 * returns the traced features through the identify path. The request's analysis id is resolved
 * against the project's registry. If that fails, only a default user message is set on the session
 * status and res is not written. Otherwise the session's trace selection feeds a NetTraceAnalyzer,
 * whose collected feature map goes, with the analysis as the layer, to IdentifyController, which
 * fills res. As a request handler, process casts the generic request and delegates to runAnalysis.
 */
package com.tormerel.functions.controller.nettrace2;

import com.tormerel.comm.beans.wocomm_cs.NETTRACE_RUN_ANALYSIS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.identify2.IdentifyController;
import com.tormerel.functions.geoserver.entity.ServiceType;
import com.tormerel.functions.impl.nettrace.analysis2.NetTraceAnalyzer;
import com.tormerel.functions.impl.nettrace.analysis2.TraceSelection;
import com.tormerel.functions.impl.nettrace.analysis2.TraceSessionRegistry;
import com.tormerel.functions.impl.nettrace.features.FeatureMap;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysis;
import com.tormerel.functions.impl.nettrace.analysis3.NettraceAnalysisRegistry;

import java.util.Optional;

public class NetTraceRunner
        extends AbstractRequestHandler {

    /**
     * Serialization version id for this handler class.
     */
    private static final long serialVersionUID = -3499383288105014647L;

    /**
     * Per-instance timer that logs only the closing "Done!" message, and only when enabled.
     */
    private final TimedAction log = new TimedAction("Running the net trace analysis", Logs.FUNCTIONS_NETTRACE);

    /**
     * Runs the net trace analysis identified by the request.
     *
     * @param request the analysis request
     * @param res     response to be filled
     */
    public void runAnalysis(final NETTRACE_RUN_ANALYSIS_Client request,
                            final RES_Client res) {
        // There is no catch here, so runtime exceptions from the analysis or identify step reach
        // the caller after the final log.
        try {
            // load the net trace analysis
            final Optional<NettraceAnalysis<? extends ServiceType>> analysis = loadAnalysis(request);

            // create response
            if (!analysis.isPresent()) {
                // the supplied id could not be resolved
                resolveUserMessage();
            } else {
                // Passes the Optional itself; processAnalysis relies on it being present and calls
                // get() directly.
                processAnalysis(res, analysis);
            }
        } finally {
            if (log.isEnabled()) {
                log.log("Done!");
            }
        }
    }

    /**
     * Same lookup as NetTraceFlagClearer.loadAnalysis, but for run requests. A RuntimeException or
     * a null lookup result (Optional.of throws NullPointerException) is logged and turned into
     * empty.
     */
    protected static Optional<NettraceAnalysis<? extends ServiceType>> loadAnalysis(final NETTRACE_RUN_ANALYSIS_Client client) {
        try {
            return Optional.of(NettraceAnalysisRegistry.of(ProjectSession.getCurrent().getProject())
                    .findByIdentifier(client.getAnalysis_Id()));

        } catch (final RuntimeException e) {
            Logs.FUNCTIONS_NETTRACE.error(e);
            return Optional.empty();
        }
    }

    private static void resolveUserMessage() {
        // Sets the generic DEFAULT error code for the unresolved id; nothing is written to res.
        StatusTracker.getInstanceFromSession().setUserMessage(CLIENT_ERROR_CODE.DEFAULT);
    }

    private static void processAnalysis(final RES_Client res,
                                        final Optional<? extends NettraceAnalysis<?>> analysis) {
        final TraceSelection selection = TraceSessionRegistry.getInstance()
                .selectionFor(analysis.get());

        // The selection comes from the session registry for this analysis, so the trace starts
        // from the flags and barriers chosen for it in this session.
        final FeatureMap result = buildResult(selection);
        sendResult(analysis.get(), result, res);
    }

    private static FeatureMap buildResult(final TraceSelection selection) {
        final NetTraceAnalyzer analyzer = new NetTraceAnalyzer(selection);

        // Must run before getResultCollector is read; the collector's map holds the traced
        // features that sendResult passes on.
        analyzer.runAnalysis();

        return analyzer.getResultCollector();
    }

    private static void sendResult(final NettraceAnalysis<?> analysis,
                                   final FeatureMap result,
                                   final RES_Client res) {

        // The analysis serves as the identify layer and the feature map as the query, so the
        // response lists the traced features of that layer.
        final IdentifyController controller = new IdentifyController()
                .withLayer(analysis)
                .withQuery(result);

        controller.identify(res);
    }

    @Override
    public void process(Request request, RES_Client res) {
        // Unchecked cast: a request of any other type throws ClassCastException before any lookup
        // happens.
        runAnalysis((NETTRACE_RUN_ANALYSIS_Client)request, res);
    }
}

/*
 * Runs a net trace for one network definition using the flags already collected in its session,
 * and returns the traced features as an identify result. handleRunAnalysis looks up the net trace
 * service for the current project session and resolves the requested definition. It then fetches
 * that definition's NetTraceSession, requires it to hold start flags, runs a new NetTraceAnalysis
 * on it, and passes the resulting FeatureMap to IdentifyController to fill returnData.
 */
package com.tormerel.functions.controller.nettrace;

import com.tormerel.comm.beans.wocomm_cs.GEONIS_NETTRACE_RUN_ANALYSIS_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.controller.identify.IdentifyController;
import com.tormerel.functions.impl.nettrace.NetTraceService;
import com.tormerel.functions.impl.nettrace.analysis.NetTraceAnalysis;
import com.tormerel.functions.impl.nettrace.analysis.NetTraceSession;
import com.tormerel.functions.impl.nettrace.geonis.definitions.NetworkTraceDefinition;
import com.tormerel.functions.impl.nettrace.geonis.NetTraceServiceLocator;
import com.tormerel.functions.impl.nettrace.features.FeatureMap;

import java.util.Optional;

public class RunNetTraceController extends AbstractRequestHandler {

    private static final long SERIAL_ID = 6438095824117989676L;

    /**
     * If no service is found, the missing service is reported and the method returns without
     * writing anything to returnData.
     */
    public void handleRunAnalysis(GEONIS_NETTRACE_RUN_ANALYSIS_Client client, RES_Client returnData) {
        Optional<NetTraceService> optional = resolveUserMessage();
        if (!optional.isPresent()) {
            NetTraceService.reportMissingService();
            return;
        }

        // findNetdef throws IllegalArgumentException for a netdef id not configured in the
        // service.
        NetworkTraceDefinition definition = findNetdef(client, optional.get());
        FeatureMap features = createTrace(getSession(definition));
        sendTraceResult(definition, features, returnData);
    }

    private static NetworkTraceDefinition findNetdef(GEONIS_NETTRACE_RUN_ANALYSIS_Client client, NetTraceService service) {
        Optional<NetworkTraceDefinition> optional = service.findNetworkDefinition(ProjectSession.getCurrent(), client.getNetdef_Id());
        if (!optional.isPresent()) {
            throw new IllegalArgumentException(
                    "Requested network definition " + client.getNetdef_Id() + " not configured in the GEONIS net trace service " + service.toString());
        }

        return optional.get();
    }

    private static FeatureMap createTrace(NetTraceSession session) {
        // A new analysis is built for each request from the session, and run must complete before
        // getFeatureStore is read.
        NetTraceAnalysis analysis = new NetTraceAnalysis(session);
        analysis.run();

        return analysis.getFeatureStore();
    }

    private static Optional<NetTraceService> resolveUserMessage() {
        return NetTraceServiceLocator.findNetTraceService(ProjectSession.getCurrent());
    }

    private static NetTraceSession getSession(NetworkTraceDefinition definition) {
        NetTraceSession session = NetTraceSession.getInstance(definition);

        // When Objects.isVoid reports the start specs as void, the request aborts before any
        // analysis is built; barrier flags are not checked and may be absent.
        if (Objects.isVoid(session.getStartSpecs())) {
            throw ThrowableUtil.create("attempting to perform a GEONIS net trace without start flags", null);
        }

        return session;
    }

    private static void sendTraceResult(NetworkTraceDefinition definition, FeatureMap features, RES_Client returnData) {
        // The definition is passed as the identify document and the trace's FeatureMap as its
        // layers, so the identify call writes the result into returnData.
        new IdentifyController().setDocument(definition).setLayers(features).identify(returnData);
    }

    @Override
    public void process(Request request, RES_Client returnData) {
        // Any Request that is not a GEONIS_NETTRACE_RUN_ANALYSIS_Client fails here with
        // ClassCastException.
        handleRunAnalysis((GEONIS_NETTRACE_RUN_ANALYSIS_Client) request, returnData);
    }

}

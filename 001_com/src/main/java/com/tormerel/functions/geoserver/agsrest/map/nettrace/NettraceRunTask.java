/*
 * Runs one net trace analysis as an SSC operation. It sends a single subrequest built from the
 * trace selection, over a JSON connector that uses the selection's timeout. From the returned
 * subresponses it finds the run-analysis one. It logs a missing response or an error, and converts
 * any found features into layer features. The converted features are appended to a list created
 * once in the constructor and never cleared, so each handled response adds to what earlier ones
 * left. getResults hands out that same list.
 */
package com.tormerel.functions.geoserver.agsrest.map.nettrace;

import com.tormerel.comm.beans.ssc.Type_Subrequest_Nettrace_Run_Analysis;
import com.tormerel.comm.beans.ssc.Type_Subrequest_Ssc;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Nettrace_Run_Analysis;
import com.tormerel.comm.beans.ssc.Type_Subresponse_Ssc;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.connector.ConnectionConfig;
import com.tormerel.core.util.net.connector.ConnectorType;
import com.tormerel.functions.geoserver.agsrest.base.RestOperationKind;
import com.tormerel.functions.geoserver.agsrest.map.subrequests.SscOperation;
import com.tormerel.functions.impl.nettrace.analysis2.TraceSelection;
import com.tormerel.functions.impl.nettrace.features.LayerFeature;
import com.tormerel.functions.impl.nettrace2.NetTraceService;
import com.tormerel.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Task REST calls to the NetTrace analysis provider.
 */
public class NettraceRunTask extends SscOperation {

    private final TraceSelection request;
    /**
     * Holds converted features in response order, one entry per object id per result layer.
     */
    private final List<LayerFeature> results;

    /**
     * Creates task for running a nettrace analysis.
     *
     * @param netTraceService Service under which the analysis will operate.
     * @param request         Settings and features for the analysis.
     */
    public NettraceRunTask(NetTraceService netTraceService, TraceSelection request) {
        super(netTraceService);
        this.request = request;
        this.results = new ArrayList<>();
    }

    /**
     * Retrieves the features collected from the handled responses.
     *
     * @return The result from the I/O and data processing operations.
     */
    public Iterable<LayerFeature> getResults() {
        // Returns the live list itself, not a copy, so later handling changes what a caller
        // already holds.
        return results;
    }

    @Override
    protected RestOperationKind getOperationType() {
        return RestOperationKind.NettraceRunAnalysis;
    }

    @Override
    protected ConnectionConfig createConnectionConfig() {
        // The connection timeout is the same value that NettraceAnalysisBuilder writes into the
        // analysis as the server-side timeout.
        return ConnectionConfig.of(ConnectorType.CONNECTOR_JSON, request.getSource().getTimeoutMillis());
    }

    @Override
    protected Type_Subrequest_Ssc[] buildSubrequests() {
        // Exactly one subrequest is sent per run.
        return new Type_Subrequest_Ssc[]{createAnalysis()};
    }

    private Type_Subrequest_Nettrace_Run_Analysis createAnalysis() {
        return new NettraceAnalysisBuilder(request).build();
    }

    @Override
    protected void handleSubresponses(List<Type_Subresponse_Ssc> subresponses) {
        Type_Subresponse_Nettrace_Run_Analysis analysis = findSubresponse(
            Type_Subresponse_Nettrace_Run_Analysis.class,
            subresponses
        );
        // checkResponse only logs. Conversion is skipped when the analysis is missing.
        checkResponse(analysis);
        if (null == analysis) {
            return;
        }

        // An error response that still holds features is converted too, since checkResponse does
        // not stop the flow.
        results.addAll(NettraceResultConverter.toNettraceResults(analysis));
    }

    protected static void checkResponse(Type_Subresponse_Ssc response) {
        if (null == response) {
            logMissingResponse();
        } else if (null != response.getError()) {
            logError(response);
        }
    }

    private static void logMissingResponse() {
        Logs.FUNCTIONS_NETTRACE.error("Running the net trace analysis failed - no response returned");
    }

    private static void logError(Type_Subresponse_Ssc response) {
        String details;
        // The detail list, when non-empty, is joined with commas and replaces the message; only an
        // empty or null list falls back to the message.
        if (CollectionUtils.isEmpty(response.getError().getDetails())) {
            details = response.getError().getMessage();
        } else {
            details = StringUtil.concatCommaNoBrackets(response.getError().getDetails());
        }
        Logs.FUNCTIONS_NETTRACE.error(String.format("Running the net trace analysis failed: %s", details));
    }
}

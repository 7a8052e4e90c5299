/*
 * Builds a GEONIS_NETTRACE_RUN_ANALYSIS_Client that carries only netdef_id, or returns null when
 * ClientRequestParser finds the parameter list empty; all other names are ignored.
 */
package com.tormerel.core.connectivity.e.nettrace;

import com.tormerel.comm.beans.wocomm_cs.GEONIS_NETTRACE_RUN_ANALYSIS_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.ClientRequestParser;

public class NetTraceRunAnalysisBuilder {

    private NetTraceRunAnalysisBuilder() {
    }

    public static GEONIS_NETTRACE_RUN_ANALYSIS_Client build(final ParameterList parameters) {
        if (ClientRequestParser.isEmpty(parameters)) {
            return null;
        }
        final GEONIS_NETTRACE_RUN_ANALYSIS_Client ws = new GEONIS_NETTRACE_RUN_ANALYSIS_Client();
        for (final Parameter2 parameter : parameters) {
            // With several netdef_id parameters the last one wins; with none the field stays
            // unset.
            if ("netdef_id".equals(parameter.getName())) {
                ws.setNetdef_Id(parameter.getValue());
            }
        }
        return ws;
    }

}

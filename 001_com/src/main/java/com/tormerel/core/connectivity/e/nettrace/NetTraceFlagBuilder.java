/*
 * Builds a GEONIS_NETTRACE_GET_FLAG_Client from the parameters, or returns null when
 * ClientRequestParser reports the list empty. Each parameter goes to SubactionMapper first, and
 * netdef_id is read only when that call returned false. The selection is built from the whole list
 * after the loop.
 */
package com.tormerel.core.connectivity.e.nettrace;

import com.tormerel.comm.beans.wocomm_cs.GEONIS_NETTRACE_GET_FLAG_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.ClientRequestParser;
import com.tormerel.core.connectivity.request.SelectionBuilder;
import com.tormerel.core.connectivity.request.SelectionMode;
import com.tormerel.core.connectivity.request.SubactionMapper;

/**
 * Builder class for {@link GEONIS_NETTRACE_GET_FLAG_Client}
 *
 */
public class NetTraceFlagBuilder {

    private NetTraceFlagBuilder() {
    }

    public static GEONIS_NETTRACE_GET_FLAG_Client build(final ParameterList parameters) {
        if (ClientRequestParser.isEmpty(parameters)) {
            return null;
        }
        final GEONIS_NETTRACE_GET_FLAG_Client ws = new GEONIS_NETTRACE_GET_FLAG_Client();
        for (final Parameter2 parameter : parameters) {
            // On a true result the parameter is not examined further, so a netdef_id taken by the
            // mapper never reaches the check below.
            boolean mapped = SubactionMapper.applyParameter(parameter, ws);
            if (mapped) {
                continue;
            }
            if ("netdef_id".equals(parameter.getName())) {
                ws.setNetdef_Id(parameter.getValue());
            }
        }
        ws.setSELECTION(SelectionBuilder.buildSelection(parameters, SelectionMode.MODE_ALL));
        return ws;
    }

}

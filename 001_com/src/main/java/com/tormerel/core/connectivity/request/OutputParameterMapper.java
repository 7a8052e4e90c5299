/*
 * Builds a geoprocessing request from a flat parameter list. id_tool sets the tool,
 * keyname/keyvalue pairs become input parameters through EditSelectionRequests.parseParameters,
 * and out_keyname/out_keyvalue pairs become output parameters. The two pair scans walk the same
 * list independently. A malformed pair aborts the whole build with the exception created by
 * ThrowableUtil.create.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_GEOPROCESSING_Client;
import com.tormerel.comm.beans.wocomm_cs.OUTPUT_PARAMETER_Client;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.connectivity.request.param.EditSelectionRequests;
import com.tormerel.core.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

public class OutputParameterMapper {
    private OutputParameterMapper() {
    }

    public static GET_GEOPROCESSING_Client buildGeoprocessingRequest(final ParameterList parameters) {
        final GET_GEOPROCESSING_Client request = new GET_GEOPROCESSING_Client();

        for (final Parameter2 parameter : parameters) {
            if ("id_tool".equals(parameter.getName())) {
                request.setId_Tool(parameter.getValue());
            }
        }

        request.getPARAMETERS().addAll(EditSelectionRequests.parseParameters(parameters));
        request.getOUTPUT_PARAMETERS().addAll(buildOutputParameters(parameters));

        return request;
    }

    public static List<OUTPUT_PARAMETER_Client> buildOutputParameters(final ParameterList parameters) {
        final List<OUTPUT_PARAMETER_Client> outputParameters = new ArrayList<OUTPUT_PARAMETER_Client>();

        // Pairs must be adjacent, so out_keyname at index i needs out_keyvalue at i+1. For
        // example, [out_keyname=area, out_keyvalue=Area, x=1] yields one output named area with
        // alias Area. An out_keyvalue without a preceding out_keyname is simply skipped.
        for (int i = 0; i < parameters.size(); i++) {
            final Parameter2 parameter = parameters.get(i);
            if ("out_keyname".equals(parameter.getName())) {
                // An out_keyname at the last index has no partner, so it throws instead of reading
                // past the end of the list.
                if (i >= parameters.size() - 1) {
                    throw ThrowableUtil.create(
                            "keyname can not be the last parameter in a request", null);
                }
                final Parameter2 nextParameter = parameters.get(i + 1);
                if (!"out_keyvalue".equals(nextParameter.getName())) {
                    throw ThrowableUtil.create(
                            "keyname must always be followed by a keyvalue parameter", null);
                }

                final OUTPUT_PARAMETER_Client outparam = new OUTPUT_PARAMETER_Client();
                outparam.setName(parameter.getValue());
                outparam.setAlias(nextParameter.getValue());

                outputParameters.add(outparam);
                // Skips the consumed out_keyvalue so it is not examined again as a separate
                // parameter.
                i++;
            }
        }

        return outputParameters;
    }
}

/*
 * Turns a parameter list into a multilayer filtered buffer request. Each parameter is first
 * offered to SubactionMapper and then matched by name against the buffer fields. After the loop,
 * the selection is built from the whole list in MODE_ALL. Unknown names are ignored, and a
 * repeated name overwrites the earlier value.
 */
package com.tormerel.core.connectivity.request;

import com.tormerel.comm.beans.wocomm_cs.GET_BUFFER_RESULTS_MULTILAYER_FILTERED_Client;
import com.tormerel.comm.beans.wocomm_cs.Spatial_Rel_List;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;

import org.apache.commons.lang3.StringUtils;

public class BufferRequestBuilder {
    private BufferRequestBuilder() {
    }

    public static GET_BUFFER_RESULTS_MULTILAYER_FILTERED_Client buildBufferRequest(final ParameterList parameters) {
        final GET_BUFFER_RESULTS_MULTILAYER_FILTERED_Client request = new GET_BUFFER_RESULTS_MULTILAYER_FILTERED_Client();
        // without show_buffer, as with any other value than "true": the buffer is not shown
        request.setShow_Buffer(false);

        for (final Parameter2 parameter : parameters) {
            // The boolean result of applyParameter is ignored, so every parameter still goes
            // through the name checks below, unlike in ImageRequestBuilder2.
            SubactionMapper.applyParameter(parameter, request);

            final String name = parameter.getName();
            final String value = parameter.getValue();

            if ("spatial_rel".equals(name)) {
                request.setSpatial_Rel(Spatial_Rel_List.fromValue(value));

            } else if ("show_buffer".equals(name)) {
                request.setShow_Buffer(Boolean.parseBoolean(value));

            } else if ("bufferdistance".equals(name)) {
                // Double.parseDouble throws NumberFormatException on a blank or non-numeric value,
                // and nothing here catches it; there is no blank fallback as there is for
                // result_count.
                request.setBufferdistance(Double.parseDouble(value));

            } else if ("doc_service_request_url".equals(name)) {
                request.setDoc_Service_Request_Url(value);

            } else if ("doc_service_request_filter_maingroups".equals(name)) {
                request.setDoc_Service_Request_Filter_Maingroups(value);

            } else if ("result_count".equals(name)) {
                // A blank value clears the count to null instead of failing: "25" gives 25L, while
                // "abc" still throws NumberFormatException.
                request.setResult_Count(StringUtils.isNotBlank(value) ? Long.parseLong(value) : null);

            } else if ("client_id".equals(name)) {
                request.setClient_Id(value);

            } else if ("user".equals(name)) {
                request.setUser(value);

            } else if ("user_group".equals(name)) {
                request.setUser_Group(value);

            }
        }

        // Set after the loop, so this replaces any SELECTION value a parameter may have put on the
        // request earlier.
        request.setSELECTION(SelectionBuilder.buildSelection(parameters, SelectionMode.MODE_ALL));

        return request;
    }
}

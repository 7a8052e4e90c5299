/*
 * Builds a create-result request from each resultset_json parameter. The JSON text is bound to a
 * Resultset_Json bean through AJAXBBean, and if parsing or binding fails the raw text is stored
 * instead. Messages the binder reports to its handler are copied onto the request as Bind_Event
 * objects, whether or not binding succeeded.
 */
package com.tormerel.core.connectivity.request;

import com.esri.arcgis.server.json.JSONObject;
import com.tormerel.comm.BindEvent;
import com.tormerel.comm.BindEventHandler;
import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.wocomm_cs.Bind_Event;
import com.tormerel.comm.beans.wocomm_cs.GET_CREATE_RESULT_Client;
import com.tormerel.comm.beans.wocomm_cs.Resultset_Json;
import com.tormerel.core.connectivity.Parameter2;
import com.tormerel.core.connectivity.ParameterList;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.functions.geoserver.agsrest.base.RestContext;

public class CreateResultRequestBuilder {
    private CreateResultRequestBuilder() {
    }

    static GET_CREATE_RESULT_Client buildCreateResultRequest(final ParameterList parameters) {
        final GET_CREATE_RESULT_Client request = new GET_CREATE_RESULT_Client();

        for (final Parameter2 parameter : parameters) {
            if ("resultset_json".equals(parameter.getName())) {
                final String jsonStr = parameter.getValue();

                // A new handler is used for each occurrence, so each occurrence's events are
                // copied once and appended to the same request list.
                final BindEventHandler handler = new BindEventHandler();
                try {
                    final JSONObject jsonObject = new JSONObject(jsonStr);
                    final Resultset_Json resultSet = AJAXBBean.bindJO(RestContext.getInstance(), handler,
                            Resultset_Json.class, jsonObject);

                    request.setResultset_Json(resultSet);

                } catch (final Exception e) {
                    request.setResultset_Json_Raw(jsonStr);

                    ThrowableUtil.logWarning(Logs.CLIENT, "failed to parse client shapes", e);
                }

                // This runs after the try block, so events collected before a failure are
                // forwarded too; the level travels as its enum name.
                for (final BindEvent event : handler.getBindEvents()) {
                    final Bind_Event transferObject = new Bind_Event();
                    transferObject.setLevel(event.getLevel().name());
                    transferObject.setMessage(event.getMessage());

                    request.getBind_Events().add(transferObject);
                }

            }
        }

        return request;
    }
}

/*
 * Handles ext-edit requests: process narrows the generic request to ExtEdit and delegates to
 * saveExtEdit, which passes it to ExternalEditResolver and stores any resolved call in
 * ExternalEditSession.
 */
package com.tormerel.functions.controller.e.extvalues;

import com.tormerel.comm.beans.wocomm_cs.ExtEdit;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.impl.editing.data.extent.ExternalEditCall;
import com.tormerel.functions.impl.editing.data.extent.ExternalEditResolver;
import com.tormerel.functions.impl.editing.data.extent.ExternalEditSession;

import java.util.Optional;

public class ExtEditController extends AbstractRequestHandler {

    private static final long serialVersionUID = 6015785139499247803L;

    /**
     * stores the resolved external edit, if any, and echoes the request in the response
     */
    public void saveExtEdit(ExtEdit request, RES_Client response) {
        // An empty Optional leaves the session unchanged, and only the echo happens.
        Optional<ExternalEditCall<?>> call = ExternalEditResolver.resolve(request);
        if (call.isPresent()) {
            ExternalEditSession.setEditValues(call.get());
        }
        response.setEXTEDIT(request);
    }

    @Override
    public void process(Request request, RES_Client response) {
        // The cast fails with ClassCastException for any other request type.
        saveExtEdit((ExtEdit) request, response);

    }

}

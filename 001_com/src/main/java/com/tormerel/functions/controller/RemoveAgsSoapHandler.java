/*
 * Answers the removal of an AGS SOAP map service. It looks up the service node by JSX id and puts
 * the rebuilt TOC state and display message straight on the response, without a wrapper block or
 * an echoed id.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_REMOVE_AGSSOAP_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.TOC_STATE_Client;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;

public class RemoveAgsSoapHandler extends AbstractRequestHandler implements UserTocServiceAccess {

    private static final long serialVersionUID = -4241226182071210335L;

    public RemoveAgsSoapHandler() {
        super();
    }

    public void handleRemoveAgsSoap(GET_REMOVE_AGSSOAP_Client request, RES_Client response) {
        UserTocMapServiceRootNode serviceNode = findMapService(
                getTocService().getSession(), request.getId_Mapservice());

        // Unlike the REST removal, which nests these values in a REMOVE_AGSREST block, the state
        // is set at the top level of the response.
        TOC_STATE_Client tocState = new TocStateHandler().buildTocState(request.getClass());
        response.setTOC_STATE(tocState);
        response.setTOC_DISPLAY_TYPE(new TocStateHandler().resolveUserMessage());
    }
    
    /**
     * Synchronized on this handler instance; the lookup goes through the session from
     * getTocService().
     */
    private synchronized UserTocMapServiceRootNode findMapService(UserTocSession tocSession, String mapserviceId) {
        return getTocService().getSession().findServiceNodeByJsxId(mapserviceId);
    }

    @Override
    public void process(Request request, RES_Client response) {
        handleRemoveAgsSoap((GET_REMOVE_AGSSOAP_Client) request, response);
    }

}

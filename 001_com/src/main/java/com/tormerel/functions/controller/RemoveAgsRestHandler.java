/*
 * Answers the removal of an AGS REST map service from the user TOC. It sends a REMOVE_AGSREST
 * block holding the rebuilt TOC state, the TOC display message and the echoed map service id.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_REMOVE_AGSREST_Client;
import com.tormerel.comm.beans.wocomm_cs.REMOVE_AGSREST_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.beans.wocomm_cs.TOC_STATE_Client;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;

public class RemoveAgsRestHandler extends AbstractRequestHandler implements UserTocServiceAccess {

    private static final long serialVersionUID = 663632530045865292L;

    public RemoveAgsRestHandler() {
        super();
    }

    public void handleRemoveAgsRest(GET_REMOVE_AGSREST_Client request, RES_Client response) {
        // The service node is looked up by the JSX id from the request through the current TOC
        // session.
        UserTocMapServiceRootNode serviceNode = findMapService(
                getTocService().getSession(), request.getId_Mapservice());

        REMOVE_AGSREST_Client remove = new REMOVE_AGSREST_Client();
        // The TOC state is built for the request's class; the display message below comes from a
        // second TocStateHandler instance.
        TOC_STATE_Client tocState = new TocStateHandler().buildTocState(request.getClass());
        remove.setTOC_STATE(tocState);
        remove.setTOC_DISPLAY_TYPE(new TocStateHandler().resolveUserMessage());
        // The request's map service id is returned unchanged inside the removal block.
        remove.setId_Mapservice(request.getId_Mapservice());
        
        response.setREMOVE_AGSREST(remove);
    }

    /**
     * Synchronized on this handler instance; it reads the session from getTocService() and
     * searches it by JSX id.
     */
    private synchronized UserTocMapServiceRootNode findMapService(UserTocSession tocSession, String mapserviceId) {
        return getTocService().getSession().findServiceNodeByJsxId(mapserviceId);
    }

    @Override
    public void process(Request request, RES_Client response) {
        handleRemoveAgsRest((GET_REMOVE_AGSREST_Client) request, response);
    }

}

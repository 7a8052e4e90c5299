/*
 * Removes a map service from the current user's table of contents by id. The response gets only
 * the TOC state and display type, without a service collection or the service id.
 */
package com.tormerel.functions.controller.mapservice;

import com.tormerel.comm.beans.wocomm_cs.GET_REMOVE_AGSSOAP_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.functions.controller.BaseController;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;

public class RemoveAgsSoapProcessor extends BaseController  {

    public void removeSoapService(final GET_REMOVE_AGSSOAP_Client getRequest, final RES_Client response) {
        // get request data
        final String mapServiceId = getRequest.getId_Mapservice();

        // unregister map service
        findMapService(mapServiceId);

        // set general response data
        response.setTOC_STATE(getClientSession().getTocSettings().getTocState(getRequest.getClass()));
        response.setTOC_DISPLAY_TYPE(getClientSession().getTocSettings().getTocDisplayType());
    }

    /**
     * Despite its name, it removes the service; synchronized on the controller instance, and its
     * return value is ignored by the caller.
     */
    private synchronized UserTocMapServiceRootNode findMapService(final String mapServiceId) {
        return getUserSession().getUserToc().removeMapService(mapServiceId);
    }

    @Override
    public void process(final Request request, final RES_Client response) {
        // Any other request type fails here with a ClassCastException.
        removeSoapService((GET_REMOVE_AGSSOAP_Client) request, response);
    }
}

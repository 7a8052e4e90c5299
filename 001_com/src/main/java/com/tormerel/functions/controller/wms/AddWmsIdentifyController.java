/*
 * Answers a client request for the identity of a base layer in the user's TOC: it refreshes the
 * layer and returns the layer id, the id of its root service and the layer name.
 */
package com.tormerel.functions.controller.wms;

import com.tormerel.comm.beans.wocomm_cs.ADD_WMS_IDENTIFY_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_ADD_WMS_IDENTIFY_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.controller.AbstractRequestHandler;
import com.tormerel.functions.impl.toc.nodes.TocStateHelper;
import com.tormerel.functions.impl.toc.user.AUserTocBaselayer;
import com.tormerel.functions.impl.toc.user.UserTocNode2;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;

import org.apache.commons.lang3.StringUtils;

public class AddWmsIdentifyController extends AbstractRequestHandler implements UserTocServiceAccess {
    private static final long serialVersionUID = 4095216355426915465L;

    public void identifyLayer(final GET_ADD_WMS_IDENTIFY_Client request, final RES_Client response) {
        // A missing selection or a blank layer id is a request error and is thrown, not reported
        // in the response.
        if (request.getSELECTION() == null || StringUtils.isBlank(request.getSELECTION().getLayerid())) {
            throw ThrowableUtil.create("no layerid in request", null);
        }

        final String layerId = request.getSELECTION().getLayerid();
        final UserTocNode2 tocNode = this.getTocService().getSession().findNode(layerId);

        // An unknown id or any node type other than a base layer ends the request quietly, with no
        // ADD_WMS_IDENTIFY in the response.
        if (tocNode == null || !(tocNode instanceof AUserTocBaselayer)) { // not a base layer
            return;
        }

        final AUserTocBaselayer tocLayer = (AUserTocBaselayer) tocNode;
        try {
            // The refresh runs before the identifiers are read, and any failure from here on is
            // wrapped into a single exception.
            TocStateHelper.refreshBaselayer(tocLayer);

            final ADD_WMS_IDENTIFY_Client result = new ADD_WMS_IDENTIFY_Client();
            result.setLayerid(tocLayer.getServiceLayer().getIdentifier());
            result.setServiceid(tocLayer.getRootNode().getIdentifier());
            result.setLayername(tocLayer.getServiceLayer().getName());
            response.setADD_WMS_IDENTIFY(result);
        } catch (Throwable t) {
            throw ThrowableUtil.create("failed to add WMSIdentifyLayer", t);
        }
    }

    @Override
    public void process(Request request, RES_Client response) {
        identifyLayer((GET_ADD_WMS_IDENTIFY_Client) request, response);
    }
}

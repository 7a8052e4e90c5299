/*
 * Answers a map-layers request by collecting the map services for the requested type id from every
 * group of the current user's TOC session and storing them in the response. process is the entry
 * point: it casts the generic request and delegates to fillMapLayers.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_MAPLAYERS_Client;
import com.tormerel.comm.beans.wocomm_cs.MAPLAYERS_Client;
import com.tormerel.comm.beans.wocomm_cs.Mapservice;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.impl.toc.user.UserTocGroup;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;

import java.util.Iterator;
import java.util.List;

public class MapLayersRequestHandler extends AbstractRequestHandler implements UserTocServiceAccess {

    private static final long serialVersionUID = -6326269099868953479L;

    public void fillMapLayers(GET_MAPLAYERS_Client request, RES_Client response) {
        UserTocSession session = getTocService().getSession();


        // A missing type id is rejected with an exception before anything is written to the
        // response.
        if (request.getType_Id() != null) {

            MAPLAYERS_Client layers = new MAPLAYERS_Client();
            Iterator<UserTocGroup<?, ?>> groups = session.getGroups().iterator();

            while (groups.hasNext()) {
                UserTocGroup<?, ?> g = groups.next();
                for (UserTocMapServiceRootNode service : g.getNodeList()) {

                    // A node that yields no service for this type id returns null and is left out,
                    // so the list stays empty when no node matches.
                    Mapservice mapService = service.toMapservice(request.getType_Id());
                    if (mapService != null) {
                        layers.getMAPSERVICES().add(mapService);
                    }
                }
            }

            response.setMAPLAYERS(layers);
        } else {
            throw ThrowableUtil.create("no type id specified in request", null);
        }
    }


    @Override
    public void process(Request request, RES_Client response) {
        // Any request that is not a GET_MAPLAYERS_Client fails here with a ClassCastException.
        fillMapLayers((GET_MAPLAYERS_Client) request, response);
    }
}

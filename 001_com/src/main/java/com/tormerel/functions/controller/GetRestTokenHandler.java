/*
 * Tells the client whether a REST map service in the user's TOC needs a token and, if so, hands
 * one out. The service node is found by id in the TOC session, and its source must be a REST
 * layer. The resolved map service's token status then decides between fetching a token for its
 * server and answering that none is needed.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.IToken;
import com.tormerel.comm.beans.wocomm_cs.GET_REST_TOKEN_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_TOKEN_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.ServiceSource;
import com.tormerel.functions.geoserver.agsrest.DefaultServiceProvider;
import com.tormerel.functions.geoserver.agsrest.map.AbstractRestLayer;
import com.tormerel.functions.geoserver.agsrest.map.MapServiceRest;
import com.tormerel.functions.geoserver.agsrest.token.TokenUtil;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.UserTocServiceAccess;
import com.tormerel.functions.impl.toc.user.UserTocSession;

public class GetRestTokenHandler extends AbstractRequestHandler implements UserTocServiceAccess {
    private static final long serialVersionUID = -3201076893971129898L;

    public GetRestTokenHandler() {
        super();
    }

    public void handleGetRestToken(GET_REST_TOKEN_Client request, RES_Client response) {
        UserTocSession tocSession = getTocService().getSession();
        String id_mapservice = request.getId_Mapservice();
        try {
            // Each failed check throws. The catch at the end wraps it, like any other exception
            // from the steps below, in one "failed to process GET_REST_TOKEN request" error with
            // the original as cause.
            if (id_mapservice == null) {
                throw ThrowableUtil.create("id_mapservice required in GET_REST_TOKEN request", null);
            }
            UserTocMapServiceRootNode mapservice = tocSession.findNode(id_mapservice);
            if (mapservice == null) {
                throw ThrowableUtil.create("failed to get mapservice for id_mapservice in request ("
                        + id_mapservice + ")", null);
            }
            ServiceSource source = mapservice.getServiceSource();
            // Only an AbstractRestLayer source can be resolved to a MapServiceRest below; any
            // other source is rejected with its description in the message.
            if (!(source instanceof AbstractRestLayer)) {
                throw ThrowableUtil.create("mapservice (" + source
                        + ") with given id_mapservice does not refer to a REST service", null);
            }

            REST_TOKEN_Client responseToken = new REST_TOKEN_Client();
            AbstractRestLayer serviceSource = (AbstractRestLayer) source;
            MapServiceRest mapService = DefaultServiceProvider.INSTANCE.resolveMapService(serviceSource);
            // When the token status is usable, the token is fetched for the map service's server,
            // and its value, expiry and referer are copied into the reply; otherwise only the
            // not-required flag is sent.
            if (mapService.getTokenStatus().isUsable()) {
                IToken token = TokenUtil.getToken(mapService.getServer());
                responseToken.setIs_Token_Required(true);
                responseToken.setToken(token.getToken());
                responseToken.setExpires(token.getExpires());
                responseToken.setReferer(token.getReferer());
            } else {
                responseToken.setIs_Token_Required(false);
            }

            // The token reply is attached only after every step has succeeded, so a failed request
            // leaves REST_TOKEN unset.
            response.setREST_TOKEN(responseToken);
        } catch (Exception e) {
            throw ThrowableUtil.create("failed to process GET_REST_TOKEN request", e);
        }
    }

    @Override
    public void process(Request request, RES_Client response) {
        handleGetRestToken((GET_REST_TOKEN_Client) request, response);
    }
}

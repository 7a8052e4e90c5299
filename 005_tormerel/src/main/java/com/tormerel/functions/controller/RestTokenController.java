/*
 * Answers a client's request for the access token of one map service in the user's table of
 * contents. The service id from the request is looked up in the session's user TOC, and the node's
 * layer source must be a REST map service. The mapped service's security info decides whether
 * Tokens is asked for a token. The result goes into the response's REST token bean, either with
 * token, expiry and referer or with only the not-required flag. Failures inside the try block, the
 * explicit checks among them, are rethrown wrapped with a message naming this request.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.IToken;
import com.tormerel.comm.beans.wocomm_cs.GET_REST_TOKEN_Client;
import com.tormerel.comm.beans.wocomm_cs.REST_TOKEN_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.LayerSource;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.Tokens;
import com.tormerel.functions.geoserver.agsrest.map.AbstractMapService;
import com.tormerel.functions.geoserver.agsrest.map.MapService;
import com.tormerel.functions.geoserver.agsrest.AgsLayerMapper;
import com.tormerel.functions.impl.toc.user.UserTocMapServiceRootNode;
import com.tormerel.functions.impl.toc.user.TocUserAware;
import com.tormerel.functions.impl.toc.user.UserToc;

/**
 * Controller for <code>GET___REST___TOKEN</code>.
 */
public class RestTokenController extends AbstractRequestController implements TocUserAware {

    private static final long serialVersionUID = -3201076893971129898L;

    @Override
    public void process(final Request request, final RES_Client response) {
        // The cast assumes only GET_REST_TOKEN requests are routed here; any other request type
        // fails with a ClassCastException.
        handleGetRestToken((GET_REST_TOKEN_Client) request, response);
    }
    
    /**
     * Handles a <code>GET___REST___TOKEN</code> request.
     * 
     * @param request The REST request.
     * @param response The REST response.
     */
    public void handleGetRestToken(final GET_REST_TOKEN_Client request, final RES_Client response) {
        // The TOC is fetched before the try block, so a failure here is not wrapped by the catch
        // below.
        UserToc toc = getTocSession().getUserToc();
        String id_Mapservice = request.getId_Mapservice();
        try {
            if (id_Mapservice == null) {
                throw ThrowableUtil
                    .createException("id_mapservice required in GET_REST_TOKEN request", null);
            }
            // A null node means the id is unknown to this user's TOC.
            UserTocMapServiceRootNode node = toc.getMapServiceNode(id_Mapservice);
            if (node == null) {
                throw ThrowableUtil.createException(
                    "failed to get mapservice for id_mapservice in request (" + id_Mapservice + ")",
                    null);
            }
            LayerSource layerSource = node.getLayerSource();
            // instanceof is also false for a null layer source, so a node without a source fails
            // here too, and the message then shows "null".
            if (!(layerSource instanceof AbstractMapService)) {
                throw ThrowableUtil
                    .createException("mapservice (" + layerSource + ") with given id_mapservice does not refer to a REST service",
                        null);
            }
            REST_TOKEN_Client restToken = new REST_TOKEN_Client();
            AbstractMapService mapService = (AbstractMapService) layerSource;
            MapService mapServiceRest = AgsLayerMapper.INSTANCE.getMapService(mapService);
            // A token is fetched from the service's connection info only when its security info
            // requires one, and its three fields are copied into the bean.
            if (mapServiceRest.getSecurityInfo().isTokenRequired()) {
                IToken token = Tokens.getToken(mapServiceRest.getConnectionInfo());
                restToken.setIs_Token_Required(true);
                restToken.setToken(token.getToken());
                restToken.setExpires(token.getExpires());
                restToken.setReferer(token.getReferer());
            } else {
                // Without a token requirement only the flag is set; token, expiry and referer stay
                // unset.
                restToken.setIs_Token_Required(false);
            }
            // The response is filled only on success; if an exception occurs, no REST token bean
            // is set.
            response.setREST_TOKEN(restToken);
        } catch (Exception e) {
            throw ThrowableUtil
                .createException("failed to process GET_REST_TOKEN request", e);
        }
    }
}

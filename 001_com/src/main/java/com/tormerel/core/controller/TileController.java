/*
 * Serves one map tile by turning the cacheid, level, row and column parameters into a
 * GET_TILEBYTES request and passing it to the web GIS controller, within the context of the
 * subsession named by the synergis_session parameter. When the session registry is not running,
 * the reply is a TILEBYTES element carrying the UNAUTHORIZED response code. An unknown subsession,
 * bad numbers or any other Throwable are logged, and the reply is an HTML view built from null.
 */
package com.tormerel.core.controller;

import com.tormerel.comm.beans.wocomm_cs.GET_TILEBYTES_Client;
import com.tormerel.comm.beans.wocomm_cs.REQ_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_CS_Client;
import com.tormerel.comm.beans.wocomm_cs.TILEBYTES_Client;
import com.tormerel.core.client.HttpClientUtil;
import com.tormerel.core.connectivity.request.ClientRequestParser;
import com.tormerel.core.modelandview.ViewFactory;
import com.tormerel.core.modelandview.ViewResult;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.SessionContext;
import com.tormerel.core.sessionmanagement.SessionRegistry;
import com.tormerel.core.sessionmanagement.subsession.InvalidSubsessionException;
import com.tormerel.core.sessionmanagement.subsession.SubsessionIds;
import com.tormerel.core.sessionmanagement.websession.Websessions;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.http.servlet.HttpResponseOperations;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.RequestDebugInfo;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.net.response.ResponseCode;

public class TileController extends BaseController {

    @Override
    public ViewResult processRequest(IHttpRequestWrapper wrapper, HttpResponseOperations res) {
        try {
            // create or get the web session
            SessionRegistry sessionRegistry = HttpClientUtil.createOrGetWebsession(wrapper, res);
            // a shut down session gets no tiles
            if (sessionRegistry.isRunning()) {
                String cacheId = wrapper.getParameterValue(PARAM.cacheid);
                // check against the current session
                SessionContext subSessionId = SubsessionIds.fromIdentifier(wrapper.getParameterValue(PARAM.synergis_session));
                // Looks up the subsession in this web session's registry; null leads to the
                // InvalidSubsessionException thrown below.
                Session subsession = sessionRegistry.get(subSessionId);
                if (subsession != null) {
                    // use 'proxy' website session
                    Websessions.withContext(wrapper, subsession.getContext(), true);
                    // get the parameters
                    int level = Integer.parseInt(wrapper.getParameterValue(PARAM.level));
                    int row = Integer.parseInt(wrapper.getParameterValue(PARAM.row));
                    int column = Integer.parseInt(wrapper.getParameterValue(PARAM.column));
                    // create a unmarshalled tile request
                    GET_TILEBYTES_Client getTileRequest = new GET_TILEBYTES_Client();
                    getTileRequest.setId_Cache(cacheId);
                    getTileRequest.setLevel(level);
                    getTileRequest.setRow(row);
                    getTileRequest.setColumn(column);
                    // create the tile access request
                    SYN_CS_Client syncs = new SYN_CS_Client();
                    REQ_Client request_cs = new REQ_Client();
                    request_cs.setGET_TILEBYTES(getTileRequest);
                    syncs.getREQS().add(request_cs);
                    // process the tile access
                    if (Logs.CLIENT.isDebugEnabled()) {
                        Logs.CLIENT.debug("comm_tle2app: " + FileUtil.LINE_SEPARATOR + ClientRequestParser.toXml(syncs));
                    }
                    return ControllerFactory.createWebGisController(syncs).processRequest(wrapper, res);
                }
                // Inside the try, so this exception is also only logged and not passed to the
                // caller.
                throw InvalidSubsessionException.create(subSessionId);
            }
            // Reached only when the session registry is not running.
            ThrowableUtil.logWarning(Logs.CONTROLLER,
                    "no valid session ID specified in syntile request (either session expired or illegal access), "
                            + "sending 401 (unauthorized) response code", null);
            // send 401 response
            SYN_CS_Client syncs = new SYN_CS_Client();
            RES_Client response = new RES_Client();
            TILEBYTES_Client tile = new TILEBYTES_Client();
            // The UNAUTHORIZED code goes into the tile element of the body; this method does not
            // set the HTTP status.
            tile.setResponse_Code(ResponseCode.UNAUTHORIZED.getCode());
            response.setTILEBYTES(tile);
            syncs.getRES().add(response);
            return ViewFactory.forHtml(syncs);
        } catch (Throwable t) {
            // The log entry describes the request without its headers.
            ThrowableUtil.create("syntile request failed: " + new RequestDebugInfo(wrapper).describeWithoutHeaders(), t).log();
            return ViewFactory.forHtml((SYN_CS_Client) null);
        }
    }

}

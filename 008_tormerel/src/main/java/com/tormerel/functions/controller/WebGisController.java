/*
 * Serves one synchronous client envelope and requires a registered subsession. The first request
 * in the envelope is run through a `FunctionController` found by `ControllerRegistry`, and its
 * result is wrapped in a response envelope carrying the websession id. The view is chosen by
 * request kind: REST first, then tile bytes, otherwise the default response. Errors other than
 * `SessionException` are logged and swallowed, so a response is still returned. Request metadata
 * is attached in `finally` whether execution succeeded or not.
 */
package com.tormerel.functions.controller;

import com.tormerel.comm.beans.wocomm_cs.META_Client;
import com.tormerel.comm.beans.wocomm_cs.REQ_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.SYN_CS_Client;
import com.tormerel.comm.xml.AnyElement;
import com.tormerel.core.connectivity.RestAction;
import com.tormerel.core.connectivity.format.RequestFormatter;
import com.tormerel.core.connectivity.meta.MetaContext;
import com.tormerel.core.controller.AbstractController;
import com.tormerel.core.modelandview.ModelAndViewResult;
import com.tormerel.core.modelandview.ModelAndViewFactory;
import com.tormerel.core.sessionmanagement.SessionException;
import com.tormerel.core.sessionmanagement.subsession.errors.SubsessionErrors;
import com.tormerel.core.sessionmanagement.subsession.SessionRegistry;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.IHttpResponseWrapper;
import com.tormerel.functions.controller.resource.RequestResource;

public class WebGisController extends AbstractController {

    /**
     * The parsed incoming envelope, read by `processRequest` and by failure logging, so each
     * instance serves one envelope's data.
     */
    private final SYN_CS_Client synClient;

    public WebGisController(SYN_CS_Client synClient) {
        this.synClient = synClient;
    }

    @Override
    public ModelAndViewResult processRequest(IHttpRequestWrapper wrapper, IHttpResponseWrapper pageParameters) {

        // `requireSession` always throws, so the code below only runs with a session bound to the
        // thread.
        if (!SessionRegistry.hasSession()) {
            requireSession(wrapper);

        }
        SYN_CS_Client res = new SYN_CS_Client();
        // The response echoes the id of the current subsession's websession.
        res.setSession_Id(SessionRegistry.currentSubsession().getWebsession().getIdentifier());
        //FIXME: WebGis ignore multiple requests
        REQ_Client req = synClient.getREQS().get(0);
        RES_Client resClient = new RES_Client();
            // The response id copies the request id so the client can pair them.
            resClient.setId_Res(req.getId_Req());

        // Failures inside are logged, not thrown, so `resClient` is added even when execution
        // failed.
        handleRequest(wrapper, req, resClient);

        res.getRES().add(resClient);

        // If a request has both `GET_REST` and `GET_TILEBYTES` set, it gets the REST view in the
        // requested format.
        if (req.getGET_REST() != null) {
            return ModelAndViewFactory.forRest(req.getGET_REST().getFormat(), res);
        } else if (req.getGET_TILEBYTES() != null) {
            return ModelAndViewFactory.forTile(res);
        } else {
            return ModelAndViewFactory.forResponse(synClient, res, wrapper);
        }
    }

    /**
     * Never returns normally; the message names the requested websession id to aid diagnosis.
     */
    private static void requireSession(IHttpRequestWrapper wrapper) {
        throw SubsessionErrors.toException(ThrowableUtil.newError(
            String.format("There is no session registered within current thread. Maybe the websession %s is expired.", wrapper.getRequestedWebsessionId().getIdentifier())));
    }

    protected void handleRequest(IHttpRequestWrapper wrapper, REQ_Client req, RES_Client res) {
        FunctionController controller = null;
        RequestResource resource = null;
        try {
            // Assigned step by step so `finally` undoes only what exists: if lookup fails,
            // `controller` stays null and nothing is detached.
            controller = new ControllerRegistry().lookup(wrapper, req);
            resource = RequestResource.create();

            // Attach happens before execute; `finally` detaches with the same request id.
            controller.attach(resource, req.getId_Req());
            controller.setTimeout(req.getTimeout());

            controller.execute(res);
        }
        catch (SessionException se) {
            // Session errors propagate to the caller instead of being logged like other failures.
            throw se;
        }
        catch (Exception ioe) {
            // Timeouts are logged as they are; other failures are wrapped with a description of
            // the request.
            if (isTimeoutError(ioe)) {
                ((UncheckedException) ioe).log();
            }
            else {
                String errorMsg = describeFailure(ioe, controller, synClient);
                ThrowableUtil.wrap(errorMsg, ioe).log();
            }
        }
        finally {
            if (controller != null) {
                if (resource != null) {
                    controller.detach(resource, req.getId_Req());
                }
                // Runs for the `INIT_MWM` REST action whether or not execution succeeded.
                if (isInitMwmRequest(req)) {
                    controller.reportError(CLIENT_ERROR_CODE.MISSING_FIELD);
                }

                // Metadata is collected even after a failure and set only when the Optional is
                // present.
                controller.collectMeta(MetaContext.currentMeta()).map(WebGisController::toMetaClient).ifPresent(res::setMETA);
            }
        }
    }

    private static boolean isInitMwmRequest(REQ_Client req) {
        // A request with no `GET_REST` part yields false; otherwise the action string is compared
        // with the enum constant's name.
        return req.getGET_REST() != null && RestAction.INIT_MWM.name().equals(req.getGET_REST().getAction());
    }

    static boolean isTimeoutError(Exception ioe) {
        // The `instanceof` check guards the cast, so a null or checked exception gives false.
        return (ioe instanceof UncheckedException && ((UncheckedException) ioe).isCode(LOG_ERROR_CODE.CLIENT_TIMEOUT));
    }

    /**
     * Describes a failed request for the log.
     *
     * @return description of the failure
     */
    static String describeFailure(Exception e, FunctionController controller, SYN_CS_Client client) {
        // Unchecked errors get a short tag with the controller's simple name, or "?" when lookup
        // failed; other errors log the full formatted envelope.
        if (e instanceof UncheckedException) {
            return "FAILED (" + (controller != null ? controller.getClass().getSimpleName() : "?") + ")";
        }
        else {
            return "FAILED :: Request: " + RequestFormatter.format(client);
        }
    }


    /**
     * Wraps a raw metadata element in the client bean that `res::setMETA` expects.
     */
    protected static META_Client toMetaClient(AnyElement meta) {
        META_Client metaClient = new META_Client();
        metaClient.setAny(meta);
        return metaClient;
    }

}

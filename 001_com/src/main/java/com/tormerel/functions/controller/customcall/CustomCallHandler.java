/*
 * Runs a named custom extension handler for a client call: the handler id from the request picks a
 * handler from SynCustomExtensions, the request's properties are copied into a fresh handler
 * request, and the XML element the handler returns is placed in the response together with the id.
 * A TimedAction kept per thread records each step; resolveUserMessage exposes it to the static
 * helper, and the finally block reports it and clears it. Failures are logged and turned into a
 * user message on the session's StatusTracker instead of being rethrown.
 */
package com.tormerel.functions.controller.customcall;

import com.tormerel.comm.beans.wocomm_cs.CUSTOM_CALL_Client;
import com.tormerel.comm.beans.wocomm_cs.GET_CUSTOM_CALL_Client;
import com.tormerel.comm.beans.wocomm_cs.PROPERTY_Client;
import com.tormerel.comm.beans.wocomm_cs.RES_Client;
import com.tormerel.comm.beans.wocomm_cs.Request;
import com.tormerel.comm.util.Objects;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.StatusTracker;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.ELogLevel;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.custom.SynCustomExtensions;
import com.tormerel.custom.SynCustomHandler;
import com.tormerel.custom.SynCustomRequest;
import com.tormerel.custom.SynCustomResponse;
import com.tormerel.functions.controller.AbstractRequestHandler;

import java.util.List;

import org.apache.log4j.Level;
import org.w3c.dom.Element;

/**
 * Handles custom client calls.
 */
public class CustomCallHandler extends AbstractRequestHandler {

    private static final long serialVersionUID = -395900388239885746L;

    private static final String ABORT_SUFFIX = ", aborting custom call request";

    /**
     * One TimedAction per request thread, so concurrent calls do not share a step log; it is set
     * only inside executeCustomCall, so resolveUserMessage returns null outside it.
     */
    private static ThreadLocal<TimedAction> threadLogger = new ThreadLocal<>();

    public void executeCustomCall(GET_CUSTOM_CALL_Client request, RES_Client response) {
        // init
        threadLogger.set(new TimedAction("custom call processing", Logs.UTIL));
        String handlerId = request.getHandler_Id();

        try {

            // fetch handler id
            resolveUserMessage().record("HandlerCustomCall, fetching handler_id from request...");
            // A missing id is thrown into the catch below like any other failure, so it ends in
            // the same logging and user message.
            if (Objects.isVoid(handlerId)) {
                String error = "no handler id specified in request";
                resolveUserMessage().record("HandlerCustomCall, " + error + ABORT_SUFFIX);
                throw ThrowableUtil.create(error, null);
            }
            resolveUserMessage().record("HandlerCustomCall, got handler_id ("
                + handlerId
                + "), fetching handler with that id...");
            SynCustomHandler handler = SynCustomExtensions.getInstance().getHandlerById(handlerId);

            // invoke handler, get response...
            resolveUserMessage().record("HandlerCustomCall, got handler (version: "
                + handler.getVersion()
                + "), processing...");
            Element customContent = invokeCustomHandler(handler, request.getPROPERTIES());

            // record the data response...
            resolveUserMessage().record("HandlerCustomCall, got customContent, appending to response...");
            CUSTOM_CALL_Client customCallClient = new CUSTOM_CALL_Client();
            customCallClient.setAny(customContent);
            customCallClient.setHandler_Id(handlerId);
            response.setCUSTOM_CALL(customCallClient);

        } catch (Exception generalException) {
            String exceptionMessage = "failed to process custom call";
            resolveUserMessage().record("HandlerCustomCall, " + exceptionMessage);
            // log it...
            if (Logs.CUSTOM.isEnabledFor(Level.WARN)) {
                ThrowableUtil.logWarning(Logs.CUSTOM, exceptionMessage, generalException);
            } else if (Logs.CLIENT.isEnabledFor(Level.WARN)) {
                ThrowableUtil.logWarning(Logs.CLIENT, exceptionMessage, generalException);
            } else {
                ThrowableUtil.logAt(Logs.CUSTOM, exceptionMessage, generalException, ELogLevel.ERROR);
            }
            // Set user message:

            if (generalException instanceof UncheckedException) {
                UncheckedException exception = (UncheckedException) generalException;
                if (exception.getUserMessage() != null && exception.getUserMessage().getParams().length > 0) {
                    StatusTracker.getInstanceFromSession().setUserMessage(
                        LOG_ERROR_CODE.CUSTOM_HANDLER_ERROR,
                        exception.getUserMessage().getParams()[0],
                        handlerId
                    );
                } else {
                    StatusTracker.getInstanceFromSession().setUserMessage(
                        LOG_ERROR_CODE.CUSTOM_HANDLER_ERROR,
                        handlerId
                    );
                }
                // Returning here skips the generic message below; the finally block still runs.
                return;
            }

            // Any other exception type gets the message with only the handler id.
            StatusTracker.getInstanceFromSession().setUserMessage(
                LOG_ERROR_CODE.CUSTOM_HANDLER_ERROR,
                handlerId
            );
        } finally {

            // Reporting and clearing in finally covers success, the early return and failures
            // alike; without clearing, a reused thread would keep the last call's TimedAction.
            resolveUserMessage().reportTo(Logs.CUSTOM);
            // cleanup
            threadLogger.set(null);
        }

    }

    /**
     * The type parameters tie the request the handler creates to the response it returns.
     * Properties are added by name and value in list order, so a repeated name reaches addProperty
     * twice and its outcome depends on the request type.
     */
    private static <Q extends SynCustomRequest, R extends SynCustomResponse> Element invokeCustomHandler(SynCustomHandler<Q, R> handler, List<PROPERTY_Client> registeredProperties) {
        // get new request
        resolveUserMessage().record("HandlerCustomCall, getting request instance from handler...");
        Q customRequest = handler.getRequest();
        resolveUserMessage().record("HandlerCustomCall, got request instance, setting properties in request...");
        // assign properties
        for (PROPERTY_Client property : registeredProperties) {
            resolveUserMessage().record("HandlerCustomCall, setting property in request (name: "
                + property.getName()
                + ", value: "
                + property.getValue()
                + ")...");
            customRequest.addProperty(property.getName(), property.getValue());
        }
        // get response
        resolveUserMessage().record("HandlerCustomCall, request complete, fetching response from handler...");
        R customResponse = handler.getResponse(customRequest);
        resolveUserMessage().record("HandlerCustomCall, got response, getting response node...");
        // get view
        return customResponse.getResponse();
    }

    /**
     * Being static, it lets the static invokeCustomHandler record steps into the same per-thread
     * log without a handler instance.
     */
    public static TimedAction resolveUserMessage() {
        return threadLogger.get();
    }

    @Override
    public void process(Request request, RES_Client response) {
        // Any request other than a GET_CUSTOM_CALL_Client fails this cast before the thread logger
        // is set.
        executeCustomCall((GET_CUSTOM_CALL_Client) request, response);

    }

}

/*
 * Answers syn_common requests by building a request object from the action and query parameters,
 * mapping the action to a handler (only AGOL_SEARCH here) and wrapping the result in a SYN_COMMON
 * for the common view. Any Exception, including a missing or unknown action, becomes an Error
 * element in the response, which then also keeps the request.
 */
package com.tormerel.core.controller;

import com.tormerel.comm.beans.esri.Type_Error;
import com.tormerel.comm.beans.scom.SYN_COMMON;
import com.tormerel.comm.beans.scom.Type_Request_Syncommon;
import com.tormerel.comm.beans.scom.Type_Response_Syncommon;
import com.tormerel.core.modelandview.ViewFactory;
import com.tormerel.core.modelandview.ViewResult;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.HttpResponseOperations;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.functions.controller.syncommon.search.AgolSearch;

import org.apache.commons.lang3.StringUtils;

public class SynCommonRequestController extends BaseController {

    /**
     * Maps action parameter values to handlers without regard to case; fromValue returns null for
     * unknown or null values, since equalsIgnoreCase(null) is false.
     */
    private enum Action {

        AGOL_SEARCH("agolsearch");

        private String value;

        private Action(String value) {
            this.value = value;
        }

        public static Action fromValue(String value) {
            for (Action action : Action.values()) {
                if (action.value.equalsIgnoreCase(value)) {
                    return action;
                }
            }
            return null;
        }

    }

    @Override
    public ViewResult processRequest(IHttpRequestWrapper wrapper, HttpResponseOperations response) {
        // Starts as an empty anonymous response, so the catch block always has an object to set an
        // Error on, even when no handler ran.
        Type_Response_Syncommon resObj = new Type_Response_Syncommon() {
        };
        // Wrap the response in the syn_common element
        final SYN_COMMON common = new SYN_COMMON();

        try {
            // Identify the action requested
            Type_Request_Syncommon requestObj = buildRequest(wrapper);
            common.setREQ(requestObj);
            Action action = Action.fromValue(requestObj.getAction());
            if (action == null) {
                // Thrown inside the try, so an unknown action such as "foo" ends as an Error with
                // the message "'foo' is not a valid action."
                throw UncheckedException.ns(
                        String.format("'%s' is not a valid action.", requestObj.getAction()));
            }

            // Process the request
            if (action == Action.AGOL_SEARCH) {
                // Replaces the initial response object; if the search returns null, RES is set to
                // null and the request stays in the output.
                resObj = AgolSearch.search(requestObj);
            }

        } catch (Exception e) {

            // Any error sets an Error in the response object
            Type_Error error = new Type_Error();
            error.setMessage(e.getMessage());
            resObj.setError(error);

            // mark the exception as hidden from the client
            ThrowableUtil.create(e).hideFromClient();
        }

        common.setRES(resObj);

        // The request is echoed back only when there is an error, so the client can see what
        // failed.
        if (resObj != null && resObj.getError() == null) {
            // There is no error -> remove original Request from Response
            common.setREQ(null);
        }

        return ViewFactory.forCommon(common);
    }

    /**
     * Action is required and read without regard to case, while query is optional, read with exact
     * case and may be null.
     */
    private static Type_Request_Syncommon buildRequest(IHttpRequestWrapper req) {

        // Validate necessary parameters
        String action = req.getParameterValueCaseInsensitive(PARAM.action);
        if (StringUtils.isBlank(action)) {
            // Caught in processRequest, giving the error message "no action found!".
            throw new IllegalArgumentException("no action found!");

        }

        // Optional Parameters
        String query = req.getParameterValue(PARAM.query);

        // Create the Object model (Request)
        Type_Request_Syncommon reqObj = new Type_Request_Syncommon();
        reqObj.setAction(action);
        reqObj.setQuery(query);

        return reqObj;

    }

}

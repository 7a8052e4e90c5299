package com.tormerel.core.controller;

import com.tormerel.core.authorization.usergroups.GroupName;
import com.tormerel.core.authorization.usergroups.UserGroupFactory;
import com.tormerel.core.modelandview.ViewResult;
import com.tormerel.core.util.http.servlet.HttpRequestWrapper;
import com.tormerel.core.util.http.servlet.HttpResponseOperations;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.RequestDebugInfo;
import com.tormerel.core.util.http.servlet.ServletResponseWrapper;
import com.tormerel.core.util.logging.Logs;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

/**
 * Base for controllers whose subclasses work on the wrapped request and response and return a
 * ViewResult instead of a Spring ModelAndView.
 */
public abstract class BaseController implements Controller {

    /**
     * Gets the handler result based on a request.
     * 
     * @return a handler result, or <code>null</code> if there is nothing to send
     */
    public abstract ViewResult processRequest(IHttpRequestWrapper req, HttpResponseOperations res) throws IOException;

    /**
     * Final so every subclass goes through the same wrapping; override processRequest instead.
     */
    @Override
    public final ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        // wrap the request and response, and process
        final ViewResult viewResult = processRequest(
                HttpRequestWrapper.fromRequest(request), ServletResponseWrapper.of(response));
        // check if there is nothing to send
        if (viewResult == null) {
            // A null ModelAndView tells Spring the response was already handled, so nothing is
            // rendered.
            return null;
        }
        return viewResult.getModelAndView();
    }

    /**
     * Traces all available information of the {@link IHttpRequestWrapper} if the
     * {@link Logs#CONTROLLER} has tracing enabled.
     * 
     * @param req the request to trace
     */
    public static void traceRequestAndSession(final IHttpRequestWrapper req) {
        // The check avoids building the full request description when tracing is off.
        if (Logs.CONTROLLER.isTraceEnabled()) {
            Logs.CONTROLLER.trace(new RequestDebugInfo(req).describeAll());
        }
    }

    /**
     * Checks if a usergroup is given as parameter and (if so) adds the according usergroup to the current session.
     * 
     * @param req the request to get the usergroup from
     */
    public static final void handleUserGroup(IHttpRequestWrapper req) {
        String groupName = req.getParameterValue(PARAM.usergroup);
        // A missing or blank usergroup parameter leaves the session's groups unchanged.
        if (!StringUtils.isBlank(groupName)) {
            UserGroupFactory.getUserGroup(new GroupName(groupName)).addToCurrentSession();
        }
    }

}

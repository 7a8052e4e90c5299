/*
 * Decides from the request wrapper whether the requested web session id calls for a session
 * switch, logging each reason at trace level. isSessionIdRequested must return true before
 * needsSessionSwitch is called, because the latter calls equals on the requested id without a null
 * check.
 */
package com.tormerel.core.sessionmanagement.request;

import com.tormerel.core.sessionmanagement.SessionId;
import com.tormerel.core.sessionmanagement.websession.WebSessionListener;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;

class RequestSessionValidator {

    private RequestSessionValidator() {
    }

    static boolean isSessionIdRequested(IHttpRequestWrapper p_request) {
        SessionId requested = p_request.getRequestedWebsessionId();

        if (requested == null || requested.isEmpty())
            return logNoRequestedSession();

        return true;
    }

    /**
     * Returns true when the requested id differs from the current one. Otherwise, if the session
     * timeout is exactly 15 seconds, it is reset to the WebSessionListener timeout. In both of
     * those cases it returns false, so a matching id never triggers a switch.
     */
    static boolean needsSessionSwitch(IHttpRequestWrapper p_request) {
        SessionId current = p_request.getWebsessionId();
        SessionId requested = p_request.getRequestedWebsessionId();

        if (!requested.equals(current))
            return logSessionMismatch(requested, current);

        if (p_request.getSessionTimeoutInSeconds() == 15) {
            return resetTimeout(p_request);
        }
        return false;
    }

    private static boolean logNoRequestedSession() {
        if (Logs.CONTROLLER.isTraceEnabled())
            Logs.CONTROLLER.trace("no web session id in the request");

        return false;
    }

    private static boolean logSessionMismatch(SessionId requested, SessionId current) {
        if (Logs.CONTROLLER.isTraceEnabled())
            Logs.CONTROLLER.trace("Web Session id requested: " + requested + " differs from current: " + current);

        return true;
    }

    private static boolean resetTimeout(IHttpRequestWrapper p_request) {
        int timeoutInSeconds = WebSessionListener.getTimeoutInSeconds();
        if (Logs.CONTROLLER.isTraceEnabled()) {
            Logs.CONTROLLER.trace(
                "reset websession timeout from 15 seconds to " + timeoutInSeconds);
        }

        p_request.setSessionTimeoutInSeconds(timeoutInSeconds);
        return false;
    }
}

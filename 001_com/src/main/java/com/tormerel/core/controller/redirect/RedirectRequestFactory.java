package com.tormerel.core.controller.redirect;

import com.tormerel.core.application.UserManager;
import com.tormerel.core.util.logging.Logs;

import javax.servlet.http.HttpServletRequest;

/**
 * Provides a new redirect request and logs it.
 * Depending on the UserManagement activation it will perform different actions which will be returned. 
 * 
 * This will uses the classes 'BasicRedirectRequest' or 'SessionRedirectRequest'.
 */
class RedirectRequestFactory {

    /**
     * Logging happens after construction, so the logged headers include those added by the
     * constructors.
     */
    static RedirectRequest createRedirectRequest(HttpServletRequest request) {
        RedirectRequest redirectRequest = newRedirectRequest(request);
        logIfDebug(redirectRequest);
        return redirectRequest;
    }

    private static void logIfDebug(RedirectRequest loadWorker) {
        if (Logs.CONTROLLER.isDebugEnabled()) {
            loadWorker.logRequest();
        }
    }

    /**
     * The implementation is chosen per request from the current user management state.
     */
    private static RedirectRequest newRedirectRequest(HttpServletRequest request) {
        // Is UserManagement active or not? if yes, user will be added in the new RedirectRequest
        if (UserManager.isUserManagementActive()) {
            return new SessionRedirectRequest(request);
        }
        return new BasicRedirectRequest(request);
    }
}

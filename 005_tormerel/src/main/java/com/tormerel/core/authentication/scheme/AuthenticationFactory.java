/*
 * Picks the authentication handler for a request in a fixed order: requests the GUI resolver flags
 * as synadmin requests come first, then requests for the synmonitor controller, and everything
 * else goes by the password policy of the user management service. In the first two paths a user
 * parameter of "batchadmin" switches to the batch admin handler instead. Each call builds a new
 * handler, so nothing is shared between requests.
 */
package com.tormerel.core.authentication.scheme;

import com.tormerel.core.authorization.usermgmt.UserManagementService;
import com.tormerel.core.controller.ControllerType;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

public class AuthenticationFactory {

    private AuthenticationFactory() {
    }

    public static AuthenticationHandler create(IHttpRequestWrapper request) {
        if (isCustomRequest(request)) {
            return createSynAdmin(request);
        } else if (isSynMonitor(request)) {
            return createDefault(request);
        }
        return AuthenticationHandlerSelector.create(request, getAuthType());
    }

    private static boolean isSynMonitor(IHttpRequestWrapper request) {
        return ControllerType.fromRequest(request) == ControllerType.synmonitor;
    }

    private static boolean isCustomRequest(IHttpRequestWrapper request) {
        return GuiResolver.isSynadminRequest(request);
    }

    private static AuthenticationType getAuthType() {
        // Without a user management service the type is UNKNOWN, which the selector turns into
        // preset authentication.
        if (null == UserManagementService.getInstance()) {
            return AuthenticationType.UNKNOWN;
        }
        return UserManagementService.getInstance().getPasswordPolicy();
    }

    private static AuthenticationHandler createSynAdmin(IHttpRequestWrapper request) {
        if (isBatchAdmin(request)) {
            return createBatchAdmin(request);
        }
        return new SynAdminAuthenticationHandler(request);
    }

    private static boolean isBatchAdmin(IHttpRequestWrapper request) {
        // The match is exact and case-sensitive, so "BatchAdmin" or a missing user parameter falls
        // through to the normal handler of that path.
        return "batchadmin".equals(request.getParameterValue(PARAM.user));
    }

    private static AuthenticationHandler createDefault(IHttpRequestWrapper request) {
        if (isBatchAdmin(request)) {
            return createBatchAdmin(request);
        }
        return new PresetAuthentication(request);
    }

    private static AuthenticationHandler createBatchAdmin(IHttpRequestWrapper request) {
        return new BatchAdminAuthenticationHandler(request);
    }
}

/*
 * Authenticates a request under DIGEST authentication by setting the username on the login context
 * and marking it authenticated. authenticateWithRoles picks the path from the servlet auth type:
 * with none set, loginWithHeader reads the user from the Authorization header; with DIGEST,
 * loginWithRoles takes the remote user the server reports and may add roles; any other type fails
 * the login. Roles are supplied through getRoles from getRequestRoles, and the connection
 * parameters are never read.
 */
package com.tormerel.core.authentication.scheme;

import com.tormerel.core.authorization.login.LoginContext;
import com.tormerel.core.authorization.role.AuthRole;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.RequestDebugInfo;
import com.tormerel.core.util.net.auth.DigestAuthentication;
import com.tormerel.core.util.text.ErrorMessages;
import com.tormerel.util.EHttpRequestHeader;

import java.util.List;
import java.util.stream.Collectors;

class DigestAuthenticationHandler extends RoleAuthenticationHandler {

    protected DigestAuthenticationHandler(IHttpRequestWrapper httpRequest) {
        super(httpRequest);
    }

    @Override
    protected void authenticateWithRoles(IHttpRequestWrapper request, CallParameters connection, List<AuthRole> authRoles, LoginContext login) {
        String authType = request.getAuthType();
        // A null auth type means the server reported no scheme, so the username has to come from
        // the raw header instead.
        if (authType == null) {
            loginWithHeader(request, login);
        } else if ("DIGEST".equalsIgnoreCase(authType)) {
            loginWithRoles(request, authRoles, login);
        } else {
            throw new UncheckedException("DIGEST authentication is configured, but WebOffice does not support the method " + authType, null, CLIENT_ERROR_CODE.LOGIN_FAILED);
        }
    }

    protected void loginWithRoles(IHttpRequestWrapper request, List<AuthRole> storedRoles, LoginContext login) {
        login.setUsername(request.getServletRequest().getRemoteUser());

        // Roles are attached only when the DIGEST config sets Use_Only_Roles; otherwise the login
        // carries just the username.
        if (getUserManagementConfig().getAUTHENTICATION_DIGEST().isUse_Only_Roles()) {
            if (getLogger().isEnabled()) {
                // The role-name list, such as "[admin, viewer]", is built only when logging is
                // enabled.
                String roles = storedRoles.stream().map(AuthRole::getName).collect(Collectors.toList()).toString();
                getLogger().log("Adding roles to login: " + roles);
            }
            login.addRoles(storedRoles);
        }

        // Both successful paths end with these same two calls, in this order.
        login.markCredentialsChanged();
        login.setAuthenticated();
    }

    protected void loginWithHeader(IHttpRequestWrapper httpRequest, LoginContext login) {
        String authorization = httpRequest.getHeaderValue(EHttpRequestHeader.AUTHORIZATION);

        // A missing Authorization header fails the login, and the exception message carries the
        // request's debug info.
        if (authorization == null) {
            throw new UncheckedException("DIGEST authentication is configured, but there is no authorization string in request's header!" + ErrorMessages.SEPARATOR + new RequestDebugInfo(httpRequest).getRequestInfo(), null, CLIENT_ERROR_CODE.LOGIN_FAILED);
        }

        if (getLogger().isEnabled()) {
            getLogger().log("DIGEST header: " + authorization);
        }

        // The prefix check ignores case, so "Digest username=..." and "DIGEST username=..." both
        // pass.
        if (authorization.toUpperCase().startsWith("DIGEST")) {
            try {
                String username = parseDigestHeader(authorization);
                // the digest is not checked here: the user is taken only as the remote user that the server authenticated
                if (!username.equals(httpRequest.getServletRequest().getRemoteUser())) {
                    throw new UncheckedException("the user of the DIGEST authorization header is not authenticated", null, CLIENT_ERROR_CODE.LOGIN_FAILED);
                }
                login.setUsername(username);
                login.markCredentialsChanged();
                login.setAuthenticated();
            } catch (Exception e) {
                UncheckedException ex = ThrowableUtil.toUnchecked("DIGEST authentication failed. Header authorization string: " + authorization, e);
                ex.setUserMessage(CLIENT_ERROR_CODE.LOGIN_FAILED);
                throw ex;
            }
        } else {
            throw new UncheckedException("DIGEST authentication is configured, but there is no authorization string in request's header!" + ErrorMessages.SEPARATOR + new RequestDebugInfo(httpRequest).getRequestInfo(), null, CLIENT_ERROR_CODE.LOGIN_FAILED);
        }
    }

    @Override
    protected List<AuthRole> getRoles(IHttpRequestWrapper httpRequest, CallParameters connection) {
        // The roles come from the request alone.
        return getRequestRoles(httpRequest);
    }

    // Extract username from DIGEST auth header
    private static String parseDigestHeader(String authorizationHeader) {
        // Returns the value of the username field from the header string.
        return DigestAuthentication.extract(authorizationHeader, DigestAuthentication.USERNAME);
    }
}

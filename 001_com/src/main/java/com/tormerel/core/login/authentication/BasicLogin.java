/*
 * Authenticates HTTP BASIC logins in one of two ways: it takes a user the servlet container has
 * already checked, or it parses the Authorization header itself. The inherited authenticate first
 * calls loadRoles, which asks the container about each user-management group. It then calls
 * authenticateWithRoles, which picks a path by the container's auth type. Both paths unbind the
 * login from the web session and set its flag. Any other auth type, or a missing or non-BASIC
 * header, ends in an UncheckedException.
 */
package com.tormerel.core.login.authentication;

import com.tormerel.core.authorization.AuthorizationLoginRestrictions;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.connectivity.call.CallParameters;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.file.FileUtil;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.http.servlet.RequestDebugInfo;
import com.tormerel.core.util.net.auth.BasicAuthentication;
import com.tormerel.util.EHttpRequestHeader;

import java.util.List;

class BasicLogin extends RoleAwareLogin {
    protected BasicLogin(IHttpRequestWrapper request) {
        super(request);
    }

    @Override
    protected void authenticateWithRoles(IHttpRequestWrapper request, CallParameters connectionParams, List<AuthorizationLoginRestrictions> currentRoles, SessionAuthorization login) {
        final String authType = request.getAuthType();
        if (authType == null) {
            // no container authentication: read the credentials from the Authorization header
            loginFromAuthorizationHeader(request, login);
        } else if ("BASIC".equalsIgnoreCase(authType)) {
            // The container has already verified the credentials, so only its remote user name is
            // taken and no password is stored.
            loginRemoteUser(request, currentRoles, login);
        } else {
            // Any other container method, for example DIGEST or FORM, is refused rather than
            // treated as BASIC.
            throw new UncheckedException("BASIC authentication is configured, but WebOffice does not support the method " + authType, null, CLIENT_ERROR_CODE.AUTHENTICATION_BASIC_NOT_IN_CONTAINER);
        }
    }

    protected void loginRemoteUser(IHttpRequestWrapper request, List<AuthorizationLoginRestrictions> currentRoles, SessionAuthorization login) {
        login.setLoginName(request.getServletRequest().getRemoteUser());

        // The container roles are added to the login only when the BASIC configuration allows
        // roles-only use. Otherwise the login does not receive them here.
        if (getUserManagementConfig().getAUTHENTICATION_BASIC().isUse_Only_Roles()) {
            getLogger().record("Adding roles to login: " + currentRoles);
            login.addEntries(currentRoles);
        }
        login.setWebSessionBound(false);
        login.setFlag(true);
    }

    protected void loginFromAuthorizationHeader(IHttpRequestWrapper request, SessionAuthorization login) {
        final String authHeader = request.getHeaderValue(EHttpRequestHeader.AUTHORIZATION);
        if (authHeader == null)
        {
            throw new UncheckedException("BASIC authentication is configured, but there is no authorization string in request's header!" + FileUtil.LINE_SEPARATOR + new RequestDebugInfo(request).describeWithHeaders(), null, CLIENT_ERROR_CODE.AUTHENTICATION_BASIC_NOT_IN_CONTAINER);
        }

        getLogger().record("BASIC header received");
        // The scheme check ignores case, so headers beginning "Basic" and "basic" are both parsed.
        if (authHeader.toUpperCase().startsWith("BASIC")) {
            try {
                final BasicAuthentication credentials = BasicAuthentication.parse(authHeader);
                login.setLoginName(credentials.getUsername());
                login.setAuthInfo(credentials.getPassword());
                login.setWebSessionBound(false);
                login.setFlag(true);
            } catch (Exception e) {
                final UncheckedException exc = ThrowableUtil.create("BASIC authentication failed.", e);
                exc.setUserMessage(CLIENT_ERROR_CODE.LOGIN_FAILED);
                throw exc;
            }
        } else {
            // A header with another scheme, for example "Bearer", gets the same error as a missing
            // header.
            throw new UncheckedException("BASIC authentication is configured, but there is no authorization string in request's header!" + FileUtil.LINE_SEPARATOR + new RequestDebugInfo(request).describeWithHeaders(), null, CLIENT_ERROR_CODE.AUTHENTICATION_BASIC_NOT_IN_CONTAINER);
        }
    }

    @Override
    protected List<AuthorizationLoginRestrictions> loadRoles(IHttpRequestWrapper request, CallParameters connectionParams) {
        // Roles come only from the container's isUserInRole checks. connectionParams is not
        // consulted.
        return collectUserRoles(request);
    }


}

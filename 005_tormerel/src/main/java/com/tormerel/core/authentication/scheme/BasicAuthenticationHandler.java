/*
 * Handles BASIC authentication in two ways, chosen by whether the servlet container has already
 * authenticated the request. If it has, the login takes the container's remote user and, when
 * configured, the roles the container grants. If not, the credentials are parsed from the
 * Authorization header. Roles are the user management group names for which the container reports
 * the user to be in that role.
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
import com.tormerel.core.util.net.auth.BasicCredentials;
import com.tormerel.core.util.text.ErrorMessages;
import com.tormerel.util.EHttpRequestHeader;

import java.util.List;
import java.util.stream.Collectors;

class BasicAuthenticationHandler extends RoleAuthenticationHandler {

    protected BasicAuthenticationHandler(IHttpRequestWrapper httpRequest) {
        super(httpRequest);
    }

    @Override
    protected void authenticateWithRoles(IHttpRequestWrapper request, CallParameters connection, List<AuthRole> authRoles, LoginContext login) {
        // The servlet API returns null here when the container did not authenticate the request;
        // any scheme other than BASIC is rejected.
        String authType = request.getAuthType();
        if (authType == null) {
            loginWithHeader(request, login);
        } else if ("BASIC".equalsIgnoreCase(authType)) {
            loginWithRoles(request, authRoles, login);
        } else {
            throw new UncheckedException(
                    "BASIC authentication is configured, but WebOffice does not support the method " + authType,
                    null, CLIENT_ERROR_CODE.AUTHENTICATION_BASIC_NOT_IN_CONTAINER);
        }
    }

    /**
     * On the container path no password is stored in the login, only the remote user name, and
     * roles are added only when the BASIC configuration sets Use_Only_Roles.
     */
    protected void loginWithRoles(IHttpRequestWrapper request, List<AuthRole> storedRoles, LoginContext login) {
        login.setUsername(request.getServletRequest().getRemoteUser());

        if (getUserManagementConfig().getAUTHENTICATION_BASIC().isUse_Only_Roles()) {
            if (getLogger().isEnabled()) {
                // The role list is built only when logging is on, because only the log message
                // needs it.
                String roles = storedRoles.stream().map(AuthRole::getName).collect(Collectors.toList()).toString();
                getLogger().log("Adding roles to login: " + roles);
            }
            login.addRoles(storedRoles);
        }

        login.markCredentialsChanged();
        login.setAuthenticated();
    }

    protected void loginWithHeader(IHttpRequestWrapper httpRequest, LoginContext login) {
        String authorization = httpRequest.getHeaderValue(EHttpRequestHeader.AUTHORIZATION);

        if (authorization == null) {
            throw new UncheckedException("BASIC authentication is configured, but there is no authorization string in request's header!"
                                         + ErrorMessages.SEPARATOR + new RequestDebugInfo(httpRequest).getRequestInfo(),
                    null, CLIENT_ERROR_CODE.AUTHENTICATION_BASIC_NOT_IN_CONTAINER);
        }

        // the header carries the encoded credentials, so its value is not written out
        if (getLogger().isEnabled()) {
            getLogger().log("BASIC header: [hidden]");
        }

        // The prefix check ignores case, so "Basic ..." and "basic ..." both pass, while a header
        // with another scheme goes to the exception below.
        if (authorization.toUpperCase().startsWith("BASIC")) {
            try {
                BasicCredentials credentials = BasicCredentials.parse(authorization);
                login.setUsername(credentials.getUsername());
                login.setPassword(credentials.getPassword());
                login.markCredentialsChanged();
                login.setAuthenticated();
            } catch (Exception e) {
                // Any parse failure, checked or not, becomes an unchecked exception carrying the
                // LOGIN_FAILED user message; the header text stays out of the message.
                UncheckedException ex = ThrowableUtil.toUnchecked(
                        "BASIC authentication failed. Header authorization string: [hidden]", e);
                ex.setUserMessage(CLIENT_ERROR_CODE.LOGIN_FAILED);
                throw ex;
            }
        } else {
            throw new UncheckedException("BASIC authentication is configured, but there is no authorization string in request's header!"
                                         + ErrorMessages.SEPARATOR + new RequestDebugInfo(httpRequest).getRequestInfo(),
                    null, CLIENT_ERROR_CODE.AUTHENTICATION_BASIC_NOT_IN_CONTAINER);
        }
    }

    /**
     * Roles do not come from the connection; they are the user management group names for which
     * the container's isUserInRole answers true.
     */
    @Override
    protected List<AuthRole> getRoles(IHttpRequestWrapper httpRequest, CallParameters connection) {
        return getRequestRoles(httpRequest);
    }
}

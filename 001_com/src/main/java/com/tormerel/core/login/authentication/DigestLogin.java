/*
 * Resolves the login name for DIGEST authentication and marks the session authorization as logged
 * in. authenticateWithRoles chooses a path from the request's auth type: with no container
 * authentication it reads the Authorization header and requires its username to equal the servlet
 * remote user; with a DIGEST auth type it takes the remote user directly and may add the roles
 * that loadRoles supplied; any other type fails with LOGIN_FAILED. Both success paths set the
 * name, clear web-session binding and set the flag.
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
import com.tormerel.core.util.net.auth.DigestAuthentication;
import com.tormerel.util.EHttpRequestHeader;

import java.util.List;
import java.util.regex.Matcher;

class DigestLogin extends RoleAwareLogin {
    protected DigestLogin(IHttpRequestWrapper request) { super(request); }

    @Override
    protected void authenticateWithRoles(IHttpRequestWrapper request, CallParameters connectionParams, List<AuthorizationLoginRestrictions> currentRoles, SessionAuthorization login) {
        final String authType = request.getAuthType();
        if (authType == null) {
            // no container authentication: read the user name from the Authorization header
            loginFromAuthorizationHeader(request, login);
        } else if ("DIGEST".equalsIgnoreCase(authType)) {
            loginRemoteUser(request, currentRoles, login);
        } else {
            throw new UncheckedException("DIGEST authentication is configured, but WebOffice does not support the method " + authType, null, CLIENT_ERROR_CODE.LOGIN_FAILED);
        }
    }

    protected void loginRemoteUser(IHttpRequestWrapper request, List<AuthorizationLoginRestrictions> currentRoles, SessionAuthorization login) {
        login.setLoginName(request.getServletRequest().getRemoteUser());

        // The roles from loadRoles are attached only when this setting is on; otherwise
        // currentRoles is logged nowhere and left unused here.
        if (getUserManagementConfig().getAUTHENTICATION_DIGEST().isUse_Only_Roles()) {
            getLogger().record("Adding roles to login: " + currentRoles);
            login.addEntries(currentRoles);
        }
        login.setWebSessionBound(false);
        login.setFlag(true);
    }

	protected void loginFromAuthorizationHeader(IHttpRequestWrapper request, SessionAuthorization login)
	{
		final String authHeader = request.getHeaderValue( EHttpRequestHeader.AUTHORIZATION);
		if ( authHeader == null)
		{
			throw new UncheckedException( "DIGEST authentication is configured, but there is no authorization string in request's header!" + FileUtil.LINE_SEPARATOR + new RequestDebugInfo( request).describeWithHeaders(), null, CLIENT_ERROR_CODE.LOGIN_FAILED);
		}

		getLogger().record( "DIGEST header: " + authHeader);
		// Uppercasing makes the scheme check case-insensitive, so "Digest username=..." passes,
		// while a header such as "Basic ..." falls to the else branch and gets the same
		// missing-header error.
		if ( authHeader.toUpperCase().startsWith( "DIGEST"))
		{
			try
			{
				final String username = parseDigestHeader( authHeader);
				// the digest is not checked here: the user is taken only as the remote user that the server authenticated
				if ( !username.equals( request.getServletRequest().getRemoteUser()))
				{
					throw ThrowableUtil.create( "the user of the DIGEST authorization header is not authenticated");
				}
				login.setLoginName( username);
				login.setWebSessionBound( false);
				login.setFlag( true);
			} catch (Exception exc)
			{
				// This catch covers both a header without a username and a user mismatch,
				// reporting the raw header and the LOGIN_FAILED user message.
				final UncheckedException result = ThrowableUtil.create( "DIGEST authentication failed. Header authorization string: " + authHeader, exc);
				result.setUserMessage( CLIENT_ERROR_CODE.LOGIN_FAILED);
				throw result;
			}
		} else
		{
			throw new UncheckedException( "DIGEST authentication is configured, but there is no authorization string in request's header!" + FileUtil.LINE_SEPARATOR + new RequestDebugInfo( request).describeWithHeaders(), null, CLIENT_ERROR_CODE.LOGIN_FAILED);
		}
	}

    @Override
    protected List<AuthorizationLoginRestrictions> loadRoles(IHttpRequestWrapper request, CallParameters connectionParams) {
        return collectUserRoles(request);
    }

    private static String parseDigestHeader(String header) {
        // find() scans for the first match anywhere in the header, and its first capture group
        // becomes the login name.
        final Matcher username = DigestAuthentication.USERNAME_PATTERN.matcher(header);
        if (!username.find()) {
            throw ThrowableUtil.create("no username in the DIGEST authorization header");
        }
        return username.group(1);
    }
}

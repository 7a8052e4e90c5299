/*
 * Chooses where to send a user who must log in. If an OAuth authority is configured, the user goes
 * through an OAuth step; otherwise the user goes to a named user token login page. Each helper
 * yields an Optional view, and authenticate returns the first present one, or null when neither
 * helper yields one.
 */
package com.tormerel.core.modelandview.auth;

import com.tormerel.core.agol.AgolLogin;
import com.tormerel.core.controller.CommonController;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.modelandview.ViewFactory;
import com.tormerel.core.modelandview.ViewResult;
import com.tormerel.core.util.http.servlet.HttpResponseOperations;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.tasks.TimedAction;
import com.tormerel.functions.geoserver.agsrest.token.authority.OAuthTokenAuthority;

import java.io.UnsupportedEncodingException;
import java.util.Optional;

public class AuthRedirect
{
    /**
     * The class holds only static helpers, so it is never instantiated.
     */
    private AuthRedirect(){}

    /**
     * Tries the OAuth login first and falls back to the named user token login.
     *
     * @param request  The request for which to authenticate the user.
     * @param response The response used to encode redirect URLs.
     * @param action   Records the authentication steps.
     * @return The redirect to follow, or {@code null} if neither login applies.
     */
    public static ViewResult authenticate(
        final IHttpRequestWrapper request,
        final HttpResponseOperations response,
        final TimedAction action
    )
        throws UnsupportedEncodingException
    {
        // Java evaluates the orElse argument first, so tokenRedirect and its
        // AgolLogin.loginAgolUser call run on every call, even when OAuth yields a redirect. Their
        // result is used only when OAuth yields none.
        return oauthRedirect(request, response, action).orElse(tokenRedirect(request, response).orElse(null));
    }

    protected static Optional<ViewResult> oauthRedirect(
        final IHttpRequestWrapper request,
        final HttpResponseOperations response,
        final TimedAction action
    )
        throws UnsupportedEncodingException
    {
        // Without an authority under this key, the OAuth path is skipped entirely.
        Optional<OAuthTokenAuthority> oAuthAuthenticator = OAuthTokenAuthority.getInstance("SERVICE_URL_ANONYMOUS");
        if (oAuthAuthenticator.isPresent())
        {
            action.record("Starting OAuth authentication");
            OAuthTokenAuthority oauthauth = oAuthAuthenticator.get();
            // Computed up front because completeOAuthCode needs it.
            String redirectUrl = oauthauth.getRedirectUrl(request.getServletRequest());

            // An OAuth error sends the user to the OAuth login page before any code is completed.
            if (AgolLogin.handleOAuthError(request))
            {
                return Optional.of(CommonController.getRedirect(EJsp.LOGIN_NAMED_USER_OAUTH, request, response));
            }

            // When this check passes, the user is sent on to the authorization URL, encoded for
            // the response.
            if (AgolLogin.completeOAuthCode(request, redirectUrl, action))
            {
                String authUrl = oauthauth.getAuthorizationUrl(request.getServletRequest());
                action.record("Redirecting to OAuth authentication service");
                return Optional.of(ViewFactory.forViewName("redirect:" + response.encodeRedirectUrl(authUrl)));
            }
        }
        // Also reached when the authority exists but neither check passes.
        return Optional.empty();
    }

    protected static Optional<ViewResult> tokenRedirect(
        final IHttpRequestWrapper request,
        final HttpResponseOperations response
    )
    {
        if (AgolLogin.loginAgolUser(request))
        {
            return Optional.of(CommonController.getRedirect(EJsp.LOGIN_NAMED_USER_TOKEN, request, response));
        }
        return Optional.empty();
    }
}

/*
 * Chooses where an unauthenticated request is sent to log in, trying OAuth first and the
 * named-user token login second. oauthRedirect acts only when an OAuthTokenService instance exists
 * for the anonymous service URL key. It then either sends an OAuth error back to the OAuth login
 * page or sends the browser to the service's authorization URL. tokenRedirect sends the request to
 * the token login page when AgolLoginHandler.loginNamedUser accepts it. Each helper returns an
 * empty Optional when it does not apply, so loginRedirect can fall through from one to the next.
 */
package com.tormerel.core.modelandview.login;

import com.tormerel.core.controller.CommonController;
import com.tormerel.core.controller.jsp.EJsp;
import com.tormerel.core.modelandview.ModelAndView;
import com.tormerel.core.modelandview.ModelAndViewFactory;
import com.tormerel.core.util.http.servlet.HttpResponseAccess;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.tracking.ProgressLog;
import com.tormerel.functions.geoserver.agsrest.authentication.publisher.AgolLoginHandler;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.service.OAuthTokenService;

import java.io.UnsupportedEncodingException;
import java.util.Optional;

/**
 * Redirect to OAuth/Token authentication.
 */
public class LoginRedirect {
    private LoginRedirect() {
    }

    /**
     * Redirects the user to the OAuth or a token authentication.
     *
     * @param servletReqWrapper the http servlet reqeust wrapper
     * @param progressLog       the log Context
     * @return the model and view instance to redirect the login page accordingly to the login Context chosen
     * @throws UnsupportedEncodingException on evaluation of the redirected uri
     */
    public static ModelAndView loginRedirect(IHttpRequestWrapper servletReqWrapper, HttpResponseAccess servletResponse,
                                             ProgressLog progressLog) throws UnsupportedEncodingException {
        // Because orElse takes an already computed value, tokenRedirect runs on every call, before
        // the OAuth result is known. Its redirect is used only when oauthRedirect returns empty,
        // and null is returned when neither applies.
        return oauthRedirect(servletReqWrapper, servletResponse, progressLog)
                       .orElse(tokenRedirect(servletReqWrapper, servletResponse).orElse(null));
    }

    protected static Optional<ModelAndView> oauthRedirect(IHttpRequestWrapper servletReqWrapper, HttpResponseAccess servletResponse,
                                                          ProgressLog progressLog) throws UnsupportedEncodingException {
        Optional<OAuthTokenService> oAuthTokenService = OAuthTokenService.getInstance("SERVICE_URL_ANONYMOUS");
        if (oAuthTokenService.isPresent()) {
            progressLog.step("Starting OAuth authentication");

            OAuthTokenService tokenService = oAuthTokenService.get();
            // The redirect URI is built before the error check but is used only by
            // completeOAuthLogin below.
            String redirectUri = tokenService.buildRedirectUri(servletReqWrapper.getServletRequest());

            // An OAuth error takes precedence over completing the login and sends the request back
            // to the OAuth login page.
            if (AgolLoginHandler.handleOAuthError(servletReqWrapper)) {
                return Optional.of(CommonController.getRedirect(EJsp.LOGIN_NAMED_USER_OAUTH, servletReqWrapper, servletResponse));
            }

            // Only a true result leads to the authorization service; on false the method falls
            // through to an empty result and thus to the token path.
            if (AgolLoginHandler.completeOAuthLogin(servletReqWrapper, redirectUri, progressLog)) {
                String url = tokenService.buildAuthorizationUrl(servletReqWrapper.getServletRequest());
                progressLog.step("Redirecting to OAuth authentication service");

                // redirect to OAuth authentication service
                return Optional.of(ModelAndViewFactory.createRedirect("redirect:" + servletResponse.encodeRedirectUrl(url)));
            }


        }
        return Optional.empty();
    }


    protected static Optional<ModelAndView> tokenRedirect(IHttpRequestWrapper servletReqWrapper, HttpResponseAccess servletResponse) {
        if (AgolLoginHandler.loginNamedUser(servletReqWrapper)) {
            return Optional.of(CommonController.getRedirect(EJsp.LOGIN_NAMED_USER_TOKEN, servletReqWrapper, servletResponse));
        }

        return Optional.empty();
    }

}

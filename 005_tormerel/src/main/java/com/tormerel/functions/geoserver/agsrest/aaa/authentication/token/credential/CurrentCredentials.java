/*
 * Finds the credential of the named user logged in to the current session, for resolvers that need
 * the caller's own login. It prefers the OAuth state attached to the login token, then the token
 * of the current OAuth login, and throws an unchecked exception when neither is set.
 */
package com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.credential;

import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.Credentials;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.nameduser.LoginTokenHolder;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.nameduser.NamedUserLoginToken;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth.NamedUserOAuthState;
import com.tormerel.functions.geoserver.agsrest.aaa.authentication.token.oauth.OAuthLoginTokens;

public class CurrentCredentials {

    private CurrentCredentials() {
    }

    public static Credentials getCurrentCredential() {
        final NamedUserLoginToken namedUserLogin = LoginTokenHolder.getCurrent();
        // A login token without OAuth state falls through to the OAuth login tokens.
        if (namedUserLogin.getOauthState() != null) {
            return namedUserLogin.getOauthState();
        }

        final NamedUserOAuthState oval = OAuthLoginTokens.getCurrent();
        if (oval.getToken() != null) {
            return oval.getToken();
        }

        throw ThrowableUtil.createUnchecked("no named user available in session", null);
    }
}

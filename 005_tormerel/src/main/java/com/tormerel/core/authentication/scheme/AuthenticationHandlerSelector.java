/*
 * Maps a password policy to a new handler for the request.
 */
package com.tormerel.core.authentication.scheme;

import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

class AuthenticationHandlerSelector {
    private AuthenticationHandlerSelector() {
    }

    /**
     * Each call builds a new handler, which reads the user and password from the request in its
     * constructor.
     */
    static AuthenticationHandler create(IHttpRequestWrapper request, AuthenticationType authType) {
        switch (authType) {
        case PVP_HTTP:
            return new PvpAuthentication(request);
        case HTTP:
            return new HttpAuthentication(request);
        case BASIC:
            return new BasicAuthenticationHandler(request);
        case DIGEST:
            return new DigestAuthenticationHandler(request);
        case NTLM:
            return new NtlmAuthentication(request);
        case SSO:
            return new SsoAuthentication(request);
        // UNKNOWN, NONE, UM, JNDI_LDAP and OAUTH2 all land here and use preset authentication.
        default:
            return new PresetAuthentication(request);
        }
    }

}

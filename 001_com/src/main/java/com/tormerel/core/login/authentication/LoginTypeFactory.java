/*
 * Static factory that turns an AuthenticationType into the login strategy for non-admin requests.
 * Each call returns a new strategy bound to the given request.
 */
package com.tormerel.core.login.authentication;

import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;

class LoginTypeFactory {
    private LoginTypeFactory() {

    }

    static AbstractLogin createForType(IHttpRequestWrapper request, AuthenticationType authenticationType) {
        switch (authenticationType) {

            case PVP_HTTP:
                return new PvpStrategy(request);
            case HTTP:
                return new HttpAuthStrategy(request);
            case BASIC:
                return new BasicLogin(request);
            case DIGEST:
                return new DigestLogin(request);
            case NTLM:
                return new NtlmStrategy(request);
            case SSO:
                return new SsoStrategy(request);
            // UNKNOWN, NONE, UM, JNDI_LDAP and OAUTH2 have no case of their own, so they all get
            // UserParamStrategy.
            default:
                return new UserParamStrategy(request);
        }
    }
}

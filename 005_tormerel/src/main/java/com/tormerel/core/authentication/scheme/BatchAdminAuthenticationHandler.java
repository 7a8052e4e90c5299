/*
 * Authenticates the batchadmin user from the request's password parameter. An empty password logs
 * in with an empty secret; otherwise the password is decrypted for the admin environment, and on
 * success the login is authenticated. If decryption fails, the raw value is still stored, but the
 * login's authentication is reset, so it ends unauthenticated.
 */
package com.tormerel.core.authentication.scheme;

import com.tormerel.core.authentication.secret.Secret;
import com.tormerel.core.authorization.login.LoginContext;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.util.crypto.CryptoUtil;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;
import com.tormerel.weboffice.commons.crypto.CryptoFailedException;

public class BatchAdminAuthenticationHandler extends AuthenticationHandler {

    protected BatchAdminAuthenticationHandler(IHttpRequestWrapper httpRequest) {
        super(httpRequest);
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void authenticate(IHttpRequestWrapper request, CallParameters connection, LoginContext login) {
        Secret password = getCredentials();
        if (password.isEmpty()) {
            // A request with no password still yields an authenticated batchadmin login.
            loginWithPassword(Secret.empty(), login);
        } else {
            try {
                password = new Secret(
                        CryptoUtil.decrypt(password.toString(), ApplicationEnvironmentType.WEBOFFICE_ADMIN));
                loginWithPassword(password, login);
            } catch (CryptoFailedException e) {
                if (Logs.ENCODING.isDebugEnabled()) {
                    Logs.ENCODING.debug("FAILED :: get the batchadmin password: " + e);
                }

                // fall back
                loginWithFallbackPassword(password, login);
            }
        }
    }

    private static void loginWithPassword(Secret password, LoginContext login) {
        setBatchAdminLogin(password, login);
        login.setAuthenticated();
    }

    /**
     * Does the same username and password setup as a successful login, but resetAuthentication
     * leaves the login unauthenticated.
     */
    private static void loginWithFallbackPassword(Secret password, LoginContext login) {
        setBatchAdminLogin(password, login);
        login.resetAuthentication();
    }

    /**
     * The username is always set to batchadmin, whatever the request's user parameter held.
     */
    private static void setBatchAdminLogin(Secret password, LoginContext login) {
        login.setUsername("batchadmin");
        login.setPassword(new Secret(password));
        login.markCredentialsChanged();
    }
}

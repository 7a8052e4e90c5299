/*
 * Authenticates synadmin requests from the password parameter alone; the username is not set here.
 * The password is decrypted only when the current subsession's client is a UserAgentClient or the
 * connection's GUI client is webauthor, and a failed decryption keeps the value as given. Reusing
 * the session login also requires the admin permission predicate to accept the existing login.
 */
package com.tormerel.core.authentication.scheme;

import com.tormerel.core.authentication.secret.Secret;
import com.tormerel.core.authorization.login.AdminPermission;
import com.tormerel.core.authorization.login.LoginContext;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.gui.client.GuiClient;
import com.tormerel.core.client.UserAgentClient;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.util.crypto.CryptoUtil;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.weboffice.commons.crypto.ApplicationEnvironmentType;
import com.tormerel.weboffice.commons.crypto.CryptoFailedException;

import java.util.Optional;

class SynAdminAuthenticationHandler extends AuthenticationHandler {

    protected SynAdminAuthenticationHandler(IHttpRequestWrapper httpRequest) {
        super(httpRequest);
    }

    @Override
    protected boolean isLoginRequired() {
        return true;
    }

    @Override
    protected void authenticate(IHttpRequestWrapper request, CallParameters connection, LoginContext login) {
        Secret password = getCredentials();
        // An empty password leaves the login untouched, so whatever authentication state it had
        // stays as it was.
        if (!password.isEmpty()) {
            setLogin(resolvePassword(connection, password), login);
        }
    }

    private static Secret resolvePassword(CallParameters connection, Secret password) {
        if (usesUserAgentOrWebAuthor(connection)) {
            return decryptPassword(password);
        }
        return password;
    }

    private static boolean usesUserAgentOrWebAuthor(CallParameters connection) {
        // Without a current subsession the user agent check is false, and only the webauthor check
        // decides.
        return Optional.ofNullable(SubsessionManager.getCurrentSubsession())
                .map(session -> session.getClient() instanceof UserAgentClient)
                .orElseGet(() -> Boolean.FALSE) || isWebAuthor(connection);
    }

    private static boolean isWebAuthor(CallParameters connection) {
        return GuiClient.webauthor == connection.getGuiClient();
    }

    private static Secret decryptPassword(Secret password) {
        try {
            password = new Secret(CryptoUtil.decrypt(password.toString(), ApplicationEnvironmentType.WEBOFFICE_ADMIN));
        } catch (CryptoFailedException e) {
            if (Logs.ENCODING.isDebugEnabled()) {
                Logs.ENCODING
                        .debug("FAILED :: decrypting the admin password, could be the plain text too: " + e);
            }
        }
        return password;
    }

    private static void setLogin(Secret password, LoginContext login) {
        login.setPassword(new Secret(password));
        login.markCredentialsChanged();
        login.setAuthenticated();
    }

    @Override
    protected boolean checkUsername(LoginContext login) {
        // A login without admin permission is never reused, so LoginProcessor then creates a new
        // SynAdmin login.
        if (!AdminPermission.predicate().test(login)) {
            return false;
        }
        return super.checkUsername(login);
    }
}

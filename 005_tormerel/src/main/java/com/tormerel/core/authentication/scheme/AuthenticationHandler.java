/*
 * Base for the authentication schemes. The constructor reads the user and password parameters from
 * the request once, subclasses read them back through the getters, and each subclass implements
 * authenticate to fill in a LoginContext. The progress log is created lazily and kept per handler,
 * so all messages of one login check land in the same log.
 */
package com.tormerel.core.authentication.scheme;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.authentication.secret.Secret;
import com.tormerel.core.authorization.login.LoginContext;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;

public abstract class AuthenticationHandler {

    private String username;
    private Secret credentials;
    private ProgressLog logger;

    protected AuthenticationHandler(IHttpRequestWrapper httpRequest) {
        username = httpRequest.getParameterValue(PARAM.user);
        String password = httpRequest.getParameterValue(PARAM.password);
        if (!Objects.isVoid(password)) {
            // Form decoding turns '+' into a space, so spaces are turned back; for example "ab cd"
            // becomes "ab+cd".
            password = password.replace(' ', '+');
        }
        this.credentials = new Secret(password);
    }

    protected String getUsername() {
        return username;
    }

    protected Secret getCredentials() {
        return credentials;
    }

    protected abstract boolean isLoginRequired();

    protected ProgressLog getLogger() {
        if (logger == null) {
            logger = new ProgressLog("Login check", Logs.AUTHORIZATION);
        }
        return logger;
    }

    /**
     * Returns true when the session login may be reused: the names match, or the request carries
     * no user at all. The name comparison runs before the null check.
     */
    protected boolean checkUsername(LoginContext login) {
        if (login.getUsername().equals(username)) {
            getLogger().log("The requested username is the same as in the session. Use the session user.");
            return true;
        } else if (username == null) {
            getLogger().log("No username is set in the request. Use the session user.");
            return true;
        }
        getLogger().log("The requested username is different from the session username");
        return false;
    }

    protected abstract void authenticate(IHttpRequestWrapper request, CallParameters connection, LoginContext login);

}

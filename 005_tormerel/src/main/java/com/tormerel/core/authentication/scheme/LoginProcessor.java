/*
 * Runs one login for a request: the factory picks a handler, an existing session login is reused
 * or a new one is created, and the handler fills it in. The fluent setters must supply the request
 * and the connection before login is called. If the handler throws, the login may fall back to
 * preset authentication under NTLM or SSO when the configuration allows it; otherwise the
 * exception propagates. After every outcome the progress log is written, the login is recorded in
 * the log context, and the user and password parameters are removed from the connection.
 */
package com.tormerel.core.authentication.scheme;

import com.tormerel.core.authentication.lockout.Lockouts;
import com.tormerel.core.authorization.login.AuthContext;
import com.tormerel.core.authorization.login.LoginContext;
import com.tormerel.core.authorization.login.LoginFactory;
import com.tormerel.core.authorization.usermgmt.UserManagementService;
import com.tormerel.core.config.appli.USERMANAGEMENT_Config;
import com.tormerel.core.connectivity.params.CallParameters;
import com.tormerel.core.controller.PARAM;
import com.tormerel.core.sessionmanagement.Session;
import com.tormerel.core.sessionmanagement.subsession.SubsessionManager;
import com.tormerel.core.thread.LockType;
import com.tormerel.core.thread.LogContext;
import com.tormerel.core.util.http.servlet.IHttpRequestWrapper;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.progress.ProgressLog;

public class LoginProcessor {

    private IHttpRequestWrapper request;
    private CallParameters connection;

    public LoginProcessor setRequest(IHttpRequestWrapper request) {
        this.request = request;
        return this;
    }

    public LoginProcessor setConnection(CallParameters connection) {
        this.connection = connection;
        return this;
    }

    public LoginContext login() {
        checkRequest();

        AuthenticationHandler authHandler = AuthenticationFactory.create(request);

        LoginContext login = getOrCreateLogin(authHandler);

        try {
            authHandler.authenticate(request, connection, login);
            return login;
        } catch (RuntimeException e) {
            // The failure is marked in the progress log before any fallback, so the written log
            // shows it even when the fallback succeeds.
            getLogger(authHandler).fail();
            return fallbackLogin(e, login);
        } finally {
            // This runs on success, on fallback and on rethrow alike, so the credential parameters
            // are removed from the connection after every outcome.
            getLogger(authHandler).writeTo(Logs.multi(Logs.CONTROLLER, Logs.AUTHORIZATION));
            LogContext.set(LockType.LOGIN, login.toString().toLowerCase());
            this.connection.removeParam(PARAM.user);
            this.connection.removeParam(PARAM.password);
        }
    }

    private void checkRequest() {
        if (request == null) {
            throw new IllegalArgumentException("Member variables (request) are missing!");
        }
    }

    private static ProgressLog getLogger(AuthenticationHandler authHandler) {
        return authHandler.getLogger();
    }

    /**
     * Reuses the session login only when one exists and the handler's checkUsername accepts it;
     * otherwise a fresh login is made, and the SynAdmin handler gets a SynAdmin login. Example: a
     * session login for "u1" with request user "u2" makes checkUsername false, so a new login is
     * made.
     */
    private static LoginContext getOrCreateLogin(AuthenticationHandler authHandler) {
        LoginContext login = AuthContext.getCurrentLogin();

        boolean setMergedLogin;
        if (login == null) {
            getLogger(authHandler).log("The login has not yet been set in the session");
            setMergedLogin = true;
        } else {
            if (getLogger(authHandler).isEnabled()) {
                getLogger(authHandler).log("The login has already been set in the session: " + login.toString());
            }
            // An existing login first triggers a lockout refresh for the current subsession's
            // user, whether or not the login is kept.
            clearSessionLogin(SubsessionManager.getCurrentSubsession());
            setMergedLogin = !authHandler.checkUsername(login);
        }

        if (setMergedLogin) {
            if (authHandler instanceof SynAdminAuthenticationHandler) {
                getLogger(authHandler).log("Create a SynAdmin login in the session");
                login = LoginFactory.createSynAdminLogin();
            } else {
                getLogger(authHandler).log("Create a login in the session");
                login = LoginFactory.createLogin();
            }
        }

        return login;
    }

    private static void clearSessionLogin(Session session) {
        LoginContext currentLogin = AuthContext.getLogin(session);
        if (null == currentLogin) {
            return;
        }

        Lockouts.refresh(session, currentLogin.getUsername());
    }

    private LoginContext fallbackLogin(RuntimeException ex, LoginContext login) {
        if (isFallbackEnabled()) {
            // The preset handler works on the same login object, which the failed handler may
            // already have changed.
            new PresetAuthentication(request).authenticate(request, connection, login);
        } else {
            throw ex;
        }
        return login;
    }

    private static boolean isFallbackEnabled() {
        // Only the NTLM and SSO policies can enable fallback, each through its own configuration
        // flag.
        switch (UserManagementService.getInstance().getPasswordPolicy()) {
            case NTLM:
                return getUserManagementConfig().getAUTHENTICATION_NTLM().isUse_As_Fallback_Authentication_Um();
            case SSO:
                return getUserManagementConfig().getAUTHENTICATION_SSO().isUse_As_Fallback_Authentication_Um();
            default:
                return false;
        }
    }


    private static USERMANAGEMENT_Config getUserManagementConfig() {
        return UserManagementService.getInstance().getConfig();
    }

}

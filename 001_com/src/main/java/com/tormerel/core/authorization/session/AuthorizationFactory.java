package com.tormerel.core.authorization.session;

import com.tormerel.core.application.UserManager;
import com.tormerel.core.authorization.credentials.Password;
import com.tormerel.core.authorization.users.SynAdminUser;
import com.tormerel.core.sessionmanagement.subsession.SessionAttribute;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;

/**
 *  Employs static factory method idiom.
 */
public class AuthorizationFactory
{
    /**
     * Factory methods only.
     */
    private AuthorizationFactory()
    {

    }

    public static SessionAuthorization createLoginSession()
    {
        SessionAuthorization auth = new SessionAuthorization();
        // Attach the empty authorization to the current session, to be filled with the login data later
        Subsessions.setAttribute(UserManager.isUserManagementActive() ? SessionAttribute.ID.SSO_LOGIN : SessionAttribute.ID.LOGIN, auth);
        return auth;
    }

    public static SessionAuthorization createSynAdminSession()
    {
        SessionAuthorization auth = new SessionAuthorization();
        auth.setLoginName(SynAdminUser.getLoginName());
        // Attach the authorization to the current session
        Subsessions.setAttribute(SessionAttribute.ID.LOGIN, auth);
        return auth;
    }

    public static SessionAuthorization createEmpty()
    {
        return new SessionAuthorization();
    }

    /**
     * Creates a logged-in authorization for the given login name and password.
     */
    public static SessionAuthorization createWithLogin(String username, Password authInfo)
    {
        SessionAuthorization sessionAuth = new SessionAuthorization();
        sessionAuth.setLoginName(username);
        // The password is copied by setAuthInfo.
        sessionAuth.setAuthInfo(authInfo);
        sessionAuth.setFlag(true);
        sessionAuth.login();
        return sessionAuth;
    }

}

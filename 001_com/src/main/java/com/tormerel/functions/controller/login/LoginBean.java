/*
 * Produces the LOGIN bean for the current user and stores it on the authorization's response.
 * buildLogin itself returns null, which createResponse passes on. Without a user only the
 * anonymous flag is set. A user whose identifier equals the anonymous login name gets a name plus
 * that flag. Any other user is filled by LoginBuilder with the project identifier and the session
 * user group.
 */
package com.tormerel.functions.controller.login;

import com.tormerel.comm.beans.wocomm_cs.LOGIN_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.authorization.users.AnonymousUser;
import com.tormerel.core.authorization.users.User;
import com.tormerel.functions.controller.clientbeans.ControllerContext;

public class LoginBean extends com.tormerel.functions.controller.clientbeans.BaseHandler<LOGIN_Client> {

    public LoginBean(ControllerContext context) {
        super(context);
    }

    public LOGIN_Client buildLogin() {
        logStart();
        try {
            getAuthorization().getResponse().setLOGIN(buildLoginClient());
        } finally {
            logEnd();
        }
        return null; //the LOGIN bean is set on the response
    }

    /**
     * currentUser is read anew for each check, so the three branches depend on the authorization
     * returning the same user each time.
     */
    private LOGIN_Client buildLoginClient() {
        if (currentUser() == null) {
            return anonymousLogin();
        }
        // Matching by identifier string, not by type, decides the second branch. The user name is
        // then whatever toString gives.
        if (currentUser().getIdentifier().equals(AnonymousUser.getLoginName())) {
            return userLogin();
        }
        return groupLogin();
    }

    private static LOGIN_Client anonymousLogin() {
        final LOGIN_Client result = new LOGIN_Client();
        result.setAnonymous_Login(true);
        return result;
    }

    private LOGIN_Client userLogin() {
        final LOGIN_Client result = new LOGIN_Client();
        result.setUser_Name(currentUser().toString());
        result.setAnonymous_Login(true);
        return result;
    }

    /**
     * Only this branch reports groups; the other two leave the group fields unset.
     */
    private LOGIN_Client groupLogin() {
        return new LoginBuilder()
                .withUser(currentUser())
                .withIdentifier(getAuthorization().getProject().getIdentifier())
                .withUserGroup(UserGroup.getInstanceFromSession())
                .build();
    }

    private User currentUser() {
        return getAuthorization().getUser();
    }

    @Override
    public AGui5Bean createResponse() {
        return buildLogin();
    }
}

/*
 * Fluent builder that assembles a LOGIN bean from a user, a project identifier and a user group.
 * The with methods may be called in any order before build. Without a user, build returns an empty
 * bean. Otherwise it fills the formatted and login names, takes the anonymous flag from the
 * current session's authorization, and, for a non-empty identifier, adds the active group and
 * every group the user has for that identifier.
 */
package com.tormerel.functions.controller.login;

import com.tormerel.comm.beans.wocomm_cs.LOGIN_Client;
import com.tormerel.core.authorization.session.ReloadGuard;
import com.tormerel.core.authorization.session.SessionAuthorization;
import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.sessionmanagement.subsession.Subsessions;

import org.apache.commons.lang.StringUtils;

class LoginBuilder {
    private User user;
    private String identifier;
    private UserGroup group;

    LoginBuilder withUser(User user) {
        this.user = user;
        return this;
    }

    LoginBuilder withUserGroup(UserGroup group) {
        this.group = group;
        return this;
    }

    LoginBuilder withIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    /**
     * Returning early keeps the fill helpers from dereferencing a null user.
     */
    LOGIN_Client build() {
        if (user == null) {
            return new LOGIN_Client();
        }
        final LOGIN_Client result = new LOGIN_Client();
        fillUserName(result);
        fillAnonymousFlag(result);
        fillGroupInfo(user, group, identifier, result);
        return result;
    }

    private void fillUserName(LOGIN_Client result) {
        result.setUser_Name(user.toFormattedName());
        result.setUser_Login(user.toString());
    }

    private static void fillAnonymousFlag(LOGIN_Client result) {
        SessionAuthorization sessionAuth = ReloadGuard.fromSession(Subsessions.getCurrentSession());
        // The flag is false both when the session has no authorization and when its user does not
        // match.
        result.setAnonymous_Login(sessionAuth != null && sessionAuth.isUserMatching());
    }

    private static void fillGroupInfo(
            User user, UserGroup userGroup, String identifier, LOGIN_Client output) {
        // A null or empty identifier skips both group fields, so the group may then be null. With
        // an identifier set, setUserGroup needs a group whose active user group is present.
        if (StringUtils.isEmpty(identifier)) {
            return;
        }
        setUserGroup(userGroup, output);
        addUserGroups(user, identifier, output);
    }

    private static void addUserGroups(User user, String identifier, LOGIN_Client result) {
        // Names are appended to the bean's existing list in the order getAllGroups returns them.
        // Duplicate names are not removed.
        user.getAllGroups(identifier).stream().forEach(group -> result.getUser_Groups().add(group.getName()));
    }

    private static void setUserGroup(UserGroup userGroup, LOGIN_Client output) {
        output.setUser_Group(userGroup.getActiveUserGroup().getName());
    }
}

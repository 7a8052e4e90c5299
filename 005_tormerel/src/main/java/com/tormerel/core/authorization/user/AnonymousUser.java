/*
 * Represents the built-in anonymous user. It is a User with a constant identifier and no
 * user-management login, and its projects come from the shared anonymous group. loadProject
 * returns the group's cached AuthorizedProject when that project is still current. If reading the
 * project reports OUT_OF_DATE, the cached entry is dropped and the project is added to the group
 * again. openProject makes this same loading path public, and getDomain builds a display text from
 * the optional username and the fixed name.
 */
package com.tormerel.core.authorization.user;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.user.identity.UserIdentity;
import com.tormerel.core.authorization.usergroup.InternalAnonymousUserGroup;
import com.tormerel.core.authorization.usergroup.UserGroups;
import com.tormerel.core.authorization.usermgmt.UserManagementService;
import com.tormerel.core.util.LOG_ERROR_CODE;
import com.tormerel.core.util.ThrowableUtil;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.logging.Logs;

import org.apache.commons.lang3.StringUtils;

public class AnonymousUser extends User implements UserTokenDefaults {
    private static final String NAME = "anonymous";
    public static final String IDENTIFIER = "syn_user_anonymous";

    /**
     * Package-private, so only code in this package creates the instance. The one-argument super
     * constructor passes a null login, which leaves the username and the allowed project names
     * empty.
     */
    AnonymousUser() {
        super(IDENTIFIER);
    }

    /**
     * Builds a new identity from the constant identifier on each call rather than reading the
     * inherited credentials.
     */
    @Override
    public UserIdentity getSource() {
        return new UserIdentity(IDENTIFIER);
    }

    /**
     * With the display-login switch on, a non-blank username shows as "Name (anonymous)", and a
     * blank one as just "anonymous". With the switch off, a blank username also falls back to
     * "anonymous", whereas the base class returns an empty string in that case.
     */
    @Override
    public String getDomain() {
        String cn = getUsername();
        if (UserManagementService.isUsernameDisplayLogin()) {
            return StringUtils.isBlank(cn) ? toString() : String.format("%s (%s)", cn, toString());
        }
        return StringUtils.isBlank(cn) ? NAME : cn;
    }

    public AuthorizedProject openProject(String projectId) {
        return this.loadProject(projectId);
    }

    @Override
    public String toString() {
        return NAME;
    }

    @Override
    protected AuthorizedProject loadProject(String projectId) {
        InternalAnonymousUserGroup group = UserGroups.getAnonymousGroup();
        // Registers the group with the current session before any of its projects are read or
        // added.
        group.addToCurrentSession();
        AuthorizedProject authorizedProject = group.getProject(projectId);
        if (authorizedProject != null) {
            try {
                // Called only to check whether the project is stale. OUT_OF_DATE discards the
                // cached entry so the block below rebuilds it, and any other code propagates.
                authorizedProject.getProject();
            } catch (UncheckedException e) {
                if (!e.isCode(LOG_ERROR_CODE.OUT_OF_DATE)) {
                    throw e;
                }

                ThrowableUtil.logDebug(Logs.AUTHORIZATION, "User Project " + projectId + " out of date", e);
                group.removeProject(projectId);
                authorizedProject = null;
            }
        }

        if (authorizedProject == null) {
            try {
                // Only one retry is made. If the second addProject also fails, its exception
                // reaches the caller.
                group.addProject(projectId);
            } catch (UncheckedException e) {
                if (!e.isCode(LOG_ERROR_CODE.OUT_OF_DATE)) {
                    throw e;
                }

                // a concurrent request may have initialized the project meanwhile; retry once
                ThrowableUtil.logDebug(Logs.AUTHORIZATION, "Maybe concurrent requests to initialize the project " + projectId + ". Try once again - user: " + this.toString(), e);
                group.addProject(projectId);
            }

            // Reads the project back from the group, so the caller gets the group's stored
            // instance.
            authorizedProject = group.getProject(projectId);
        }

        return authorizedProject;
    }
}

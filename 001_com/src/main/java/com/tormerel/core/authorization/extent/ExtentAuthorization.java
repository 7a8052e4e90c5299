package com.tormerel.core.authorization.extent;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.projectaccess.rules.ProjectAuthorizationRule;
import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.config.ProjectConfigFile;

import org.apache.commons.lang3.Validate;

/**
 * This ProjectAuthorizationRule class contains all the code necessary to apply
 * the extent attributes <INITIAL_EXTENT> and <FULL_EXTENT> to the original project.xml.
 */
public class ExtentAuthorization implements ProjectAuthorizationRule {

    /**
     * Applies the methods necessary to modify <INITIAL_EXTENT> and <FULL_EXTENT> to the original project config xml to the given project config file object.
     * Those modifications depend on groups and extent attributes for the provided user.
     *
     * @param projectConfigFile The project configuration data object which will be changed.
     * @param user The user object.
     * @param userGroups Provides the user group for a specific user.
     */
    @Override
    public void apply(ProjectConfigFile projectConfigFile, User user, UserGroup userGroups) {
        // A null project file fails fast here. A null user or group is not checked and is left to
        // the helper methods.
        Validate.notNull(projectConfigFile, "Project file must not be null!");
        // Unrestricted users keep the extents of the project file as they are.
        if (isUnrestricted(user, projectConfigFile)) {
            return;
        }
        IUserToken token = getUserToken(user, userGroups, projectConfigFile);
        applyRestrictions(token, userGroups, projectConfigFile);
    }

    /**
     * Applies the methods necessary to modify the initial extent and full extent.
     *
     * @param token provides an interface for a user object. Furthermore an project authorization object.
     * @param userGroups the user group for a specific user.
     * @param projectConfigFile the original Project configuration.
     */
    private static void applyRestrictions(IUserToken token, UserGroup userGroups, ProjectConfigFile projectConfigFile) {
        // The initial and full extents are looked up and applied independently, so a group may set
        // one without the other. Each call changes projectConfigFile in place and its empty return
        // value is discarded.
        new InitialExtentRestriction().setToken(token).setUserGroups(userGroups).getParameters(projectConfigFile);
        new FullExtentRestriction().setToken(token).setUserGroups(userGroups).getParameters(projectConfigFile);
    }

}

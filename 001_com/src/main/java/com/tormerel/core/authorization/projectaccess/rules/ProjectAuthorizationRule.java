/*
 * Contract for a step that edits a project configuration according to a user's rights, with
 * default helpers shared by all implementations.
 */
package com.tormerel.core.authorization.projectaccess.rules;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.config.ProjectConfigFile;

/**
 * Apply authorization to a project.
 *
 */
@FunctionalInterface
public interface ProjectAuthorizationRule
{

    /**
     * Applies user rights to project configuration
     * @param projectFile project configuration
     * @param user user
     * @param userGroup active user group
     */
    void apply(ProjectConfigFile projectFile, User user, UserGroup userGroup);

    default boolean isUnrestricted(User user, ProjectConfigFile projectFile)
    {
        // A rule has nothing to do when there is no user, the user has no rights, or the user
        // holds no token for this project's identifier. The lookup passes no group, so it leaves
        // the token's active group untouched.
        return user == null || user.getRights() == null
                || getUserToken(user, null, projectFile) == null;
    }

    /**
     * Looks the token up by project identifier. When a group is active, it writes that group's
     * name into the token before returning it. Callers must pass a non-null user and project.
     */
    default IUserToken getUserToken(User user, UserGroup activeUserGroup, ProjectConfigFile projectFile)
    {
        IUserToken userToken = user.getToken(projectFile.getIdentifier());
        if (null == userToken)
        {
            return null;
        }
        if (activeUserGroup != null && activeUserGroup.getActiveUserGroup() != null)
        {
            userToken.setNameOfActiveGroup(activeUserGroup.getActiveUserGroup().getName());
        }
        return userToken;
    }

}

/*
 * Applies map view authorization to a project configuration for one user. apply rejects a null
 * project file, returns early for users that the inherited isUnrestricted lets through, and
 * otherwise gets the user token and runs the rules. The order is fixed: denied views are disabled
 * first, then a default view is chosen, and finally removeDisabledParameters drops every disabled
 * entry.
 */
package com.tormerel.core.authorization.projectaccess.rules.mapview;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.projectaccess.rules.ProjectAuthorizationRule;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.config.ProjectConfigFile;

import org.apache.commons.lang3.Validate;

public class ProjectAuthorizerImpl implements ProjectAuthorizationRule {

    @Override
    public void apply(ProjectConfigFile projectFile, User user, UserGroup userGroup) {
        Validate.notNull(projectFile, "Project file must not be null!");

        if (isUnrestricted(user, projectFile)) {
            return;
        }

        IUserToken userToken = getUserToken(user, userGroup, projectFile);
        applyRules(userToken, userGroup, projectFile);
    }

    private static void applyRules(IUserToken userToken, UserGroup userGroup, ProjectConfigFile projectFile) {
        // Its returned list is ignored; only its changes to the project file matter.
        new DeniedMapViewRemover()
                .setUserToken(userToken)
                .getParameters(projectFile);
        new DefaultMapViewSelector()
                .setToken(userToken)
                .setUserGroups(userGroup)
                .getParameters(projectFile);
        // Runs last, so it removes the entries that both rules above disabled.
        projectFile.removeDisabledParameters();
    }
}

package com.tormerel.core.authorization.service;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.projectaccess.rules.ProjectAuthorizationRule;
import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.project.Service;

import java.util.List;

import org.apache.commons.lang3.Validate;

/**
 * Responsible for removing all disabled and not allowed elements and services of project config xml.
 *
 * @see ProjectAuthorizationRule
 */
public class ServiceAuthorization implements ProjectAuthorizationRule {

    /**
     * This method calls the method to execute the service authorization process.
     *
     * @param projectConfigFile The project configuration data object.
     * @param user The user object.
     * @param userGroups Provides the user groups of the user.
     */
    @Override
    public void apply(ProjectConfigFile projectConfigFile, User user, UserGroup userGroups) {
        // Null project files are rejected; user and groups are passed through unchecked.
        Validate.notNull(projectConfigFile, "Project file must not be null!");
        if (isUnrestricted(user, projectConfigFile)) {
            return;
        }
        IUserToken token = getUserToken(user, userGroups, projectConfigFile);
        applyServiceRestrictions(token, projectConfigFile);
    }

    /**
     * This method collects all to disable entities and removes them after all.
     *
     * @param token provides an interface for a user object. Furthermore an
     * project authorization object.
     * @param projectConfigFile The project configuration data object.
     */
    private static void applyServiceRestrictions(IUserToken token, ProjectConfigFile projectConfigFile) {
        // Order matters. The map collection must get a new reference service before the cascade
        // runs and before removal, or it could still point to a service that is about to be
        // removed.
        List<Service> disabledServices = new ServiceRestriction()
                .setToken(token)
                .getParameters(projectConfigFile);

        new MapCollectionRestriction(disabledServices).getParameters(projectConfigFile);
        new ServiceDisabler(disabledServices).getParameters(projectConfigFile);
        // Removal runs only after every step has disabled its parameters, so the later steps can
        // still follow references between them.
        projectConfigFile.removeDisabledParameters();
    }
}

/*
 * Writes one user-specific extent into the project configuration, with subclasses choosing the
 * extent from the token and user groups and the PROJECTCONFIG field it replaces. Callers set the
 * token and user groups through the chained setters before calling getParameters. getParameters
 * changes the configuration in place and always returns an empty list.
 */
package com.tormerel.core.authorization.extent;

import at.co.synergis.usermgmt.itf.IGeoSpatialExtent;
import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.authorization.projectaccess.rules.ConfigParameterProvider;
import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.config.project.PROJECTCONFIG_Config;
import com.tormerel.core.util.logging.Logs;

import java.util.Collections;
import java.util.List;

abstract class ExtentRestriction implements ConfigParameterProvider {

    private IUserToken token;
    private UserGroup userGroups;

    public ExtentRestriction setUserGroups(UserGroup userGroups) {
        this.userGroups = userGroups;
        return this;
    }

    public ExtentRestriction setToken(IUserToken token) {
        this.token = token;
        return this;
    }

    @Override
    public List<ConfigParameter> getParameters(ProjectConfigFile projectConfigFile) {
        // When isIncomplete reports true for the token and file, the configuration is left
        // untouched.
        if (isIncomplete(token, projectConfigFile)) {
            return Collections.emptyList();
        }
        IGeoSpatialExtent extent = findExtent(token, userGroups);
        // If no extent is found, the existing configuration values stay as they are.
        if (extent == null) {
            return Collections.emptyList();
        }
        applyToConfig(extent, projectConfigFile);
        return Collections.emptyList();
    }

    protected abstract IGeoSpatialExtent findExtent(IUserToken token, UserGroup userGroups);

    private void applyToConfig(IGeoSpatialExtent extent, ProjectConfigFile projectConfigFile) {
        // Only the first enabled PROJECTCONFIG element is changed; if the array is empty, the
        // index error is logged instead of thrown.
        try {
            applyToProjectConfig(extent, projectConfigFile.getEnabledParameters(PROJECTCONFIG_Config.class)[0]);
        } catch (IndexOutOfBoundsException ex) {
            Logs.USER.error(String.format("Getting PROJECTCONFIG element from the project configuration file failed: %s", ex));
        }
    }

    protected abstract void applyToProjectConfig(IGeoSpatialExtent extent, PROJECTCONFIG_Config projectConfig_Config);

}

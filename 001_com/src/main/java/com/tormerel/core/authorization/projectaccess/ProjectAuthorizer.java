/*
 * Builds a per-user project configuration. The project comes either from ProjectManager parsing a
 * file or from a supplied ConfigFileLoader. build then applies four authorization rules that each
 * edit the same ProjectConfigFile in place. The setters return this so calls chain, and a project
 * must be set before build, which rejects a null one.
 */
package com.tormerel.core.authorization.projectaccess;

import com.tormerel.core.application.ProjectManager;
import com.tormerel.core.authorization.projectaccess.rules.ToolAccessFilter;
import com.tormerel.core.authorization.extent.ExtentAuthorization;
import com.tormerel.core.authorization.projectaccess.rules.mapview.ProjectAuthorizerImpl;
import com.tormerel.core.authorization.service.ServiceAuthorization;
import com.tormerel.core.authorization.usergroups.UserGroup;
import com.tormerel.core.authorization.users.User;
import com.tormerel.core.config.ConfigFileLoader;
import com.tormerel.core.config.ProjectConfigFile;
import com.tormerel.core.util.logging.Logs;
import com.tormerel.core.util.logging.tasks.TimedAction;

import java.io.File;

import org.apache.commons.lang3.Validate;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Builder that loads a project and applies the user's authorization rules to it. The rules change
 * the loaded project configuration in place.
 */
public class ProjectAuthorizer
{

    private ProjectConfigFile projectFile;
    private User user;
    private UserGroup userGroups;

    public ProjectAuthorizer setProjectFile(File projectFile)
    {
        // The project is parsed anew from its file, so the rules modify this copy and never the
        // instance that ProjectManager holds for every other user.
        this.projectFile = (ProjectConfigFile) ProjectManager.getInstance().parseFile(projectFile);
        return this;
    }

    public ProjectAuthorizer loadProjectFile(File file, ConfigFileLoader loader)
    {
        // The load is timed under the config log, and try-with-resources closes the TimedAction
        // even if loading throws.
        try (TimedAction timedAction = new TimedAction("test", Logs.CONFIG))
        {
            this.projectFile = new ProjectConfigFile(file, loader.loadFile(file, timedAction));
        }
        return this;
    }

    public ProjectAuthorizer setUser(User user)
    {
        this.user = user;
        return this;
    }

    public ProjectAuthorizer setUserGroups(UserGroup userGroups)
    {
        this.userGroups = userGroups;
        return this;
    }

    public ProjectConfigFile build()
    {
        Validate.notNull(projectFile, "Project file must not be null!");
        // A missing user, or a user without rights, skips every rule and returns the project
        // exactly as loaded.
        if (isUnrestricted())
            return this.projectFile;
        return applyAuthorizationRules();
    }

    private ProjectConfigFile applyAuthorizationRules()
    {
        // The rules share one object and run in a fixed order, so each later rule sees the earlier
        // rules' changes: service authorization, then the map view rules, then extent
        // authorization, then the tool filter.
        applyFirstRule();
        applySecondRule();
        applyThirdRule();
        applyToolFilter();

        return this.projectFile;
    }

    private void applyFirstRule()
    {
        new ServiceAuthorization().apply(this.projectFile, this.user, this.userGroups);
    }

    private void applySecondRule()
    {
        new ProjectAuthorizerImpl().apply(this.projectFile, this.user, this.userGroups);
    }

    private void applyThirdRule()
    {
        new ExtentAuthorization().apply(this.projectFile, this.user, this.userGroups);
    }

    private void applyToolFilter()
    {
        new ToolAccessFilter().apply(this.projectFile, this.user, this.userGroups);
    }

    private boolean isUnrestricted()
    {
        return this.user == null
                || this.user.getRights() == null;
    }

    @Override
    public String toString()
    {
        // Reflection prints the project, user and group fields in short prefix style.
        return ReflectionToStringBuilder.toString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}

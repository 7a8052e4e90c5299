/*
 * Functional interface returning a project's configuration parameters. Its default isIncomplete is
 * true when either the user token or the project is null, so implementers can skip work on missing
 * input.
 */
package com.tormerel.core.authorization.projectaccess.rules;

import at.co.synergis.usermgmt.itf.IUserToken;

import com.tormerel.core.config.ConfigParameter;
import com.tormerel.core.config.ProjectConfigFile;

import java.util.List;

/**
 * Provides configuration parameters of a project
 */
@FunctionalInterface
public interface ConfigParameterProvider
{

    List<? extends ConfigParameter> getParameters(ProjectConfigFile projectFile);

    default boolean isIncomplete(IUserToken token, ProjectConfigFile projectFile)
    {
        return token == null || projectFile == null;
    }
}

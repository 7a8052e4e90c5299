package com.tormerel.core.authorization.tools;

import com.tormerel.core.authorization.AuthorizedProject;

/**
 * A checker decides whether its functionalities are usable for a given project.
 */
public interface ToolChecker extends FunctionalityProvider {

    /**
     * Checks the tool for the given project.
     *
     * @param project a project to check the tool against
     */
    public ToolCheckResult check( AuthorizedProject project );

}

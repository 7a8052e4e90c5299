/*
 * Looks up a project by name for the current user and registers it with the session unless it is
 * missing or its status is INVALID or REMOVED. Each refusal throws an UncheckedException carrying
 * CLIENT_ERROR_CODE.PROJECT_UNAVAILABLE and the project name, so the client gets the same code for
 * every case.
 */
package com.tormerel.rest.api;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.user.UserFactory;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

public interface IRestOperationOnConfiguredProject extends IRestOperation {
    default void addGroupProjectToSession(final String projectName) {
        AuthorizedProject authorizedProject = UserFactory.getInstance().getAuthorizedProject(projectName);
        // This check has to run before the switch, because a null project would otherwise fail on
        // getProject with a NullPointerException instead of the client error code.
        handleCaseNoProject(projectName, authorizedProject);
        switch (authorizedProject.getProject().getStatus()) {
            // INVALID falls through to REMOVED, so both statuses share one throw.
            case INVALID:
            case REMOVED: {
                throw new UncheckedException("Project " + projectName + " is not available", null,
                        CLIENT_ERROR_CODE.PROJECT_UNAVAILABLE, projectName);
            }
            default: {
                authorizedProject.registerSession();
            }
        }
    }

    default void handleCaseNoProject(final String projectName, AuthorizedProject authorizedProject) {
        if (null == authorizedProject) {

            /**
             * Produce error code to be interpreted by client.
             */
            throw new UncheckedException("Project " + projectName + " is not available", null,
                    CLIENT_ERROR_CODE.PROJECT_UNAVAILABLE, projectName);
        }
    }
}

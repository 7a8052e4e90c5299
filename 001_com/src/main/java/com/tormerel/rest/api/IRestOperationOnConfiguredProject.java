/*
 * Default helpers for operations that work on one named project. The project is looked up among
 * those the RESTful API user may access. A missing, invalid or removed project is rejected, and
 * any other project is registered in the session.
 */
package com.tormerel.rest.api;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.users.InternalUserFactory;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;

public interface IRestOperationOnConfiguredProject extends IRestOperation {

  default void addGroupProjectToSession(final String projectName) {
    final ProjectSession project = InternalUserFactory.getRestfulApiUser().getAllowedProject(projectName);
    // This check must come before the switch, because the switch dereferences the project.
    handleCaseNoProject(projectName, project);

    // Only INVALID and REMOVED are rejected here, with the same PROJECT_UNAVAILABLE error as a
    // missing project, so callers get one outcome for all three cases.
    switch (project.getProject().getResourceStatus()) {
    case INVALID:
    case REMOVED:
      throw new UncheckedException("Project " + projectName + " is not available", null, CLIENT_ERROR_CODE.PROJECT_UNAVAILABLE, projectName);
    default:
      break;
    }

    project.registerInSession();
  }

  default void handleCaseNoProject(final String projectName, final ProjectSession project) {
    if (null == project) {
      throw new UncheckedException("Project " + projectName + " is not available", null, CLIENT_ERROR_CODE.PROJECT_UNAVAILABLE, projectName);
    }
  };

}

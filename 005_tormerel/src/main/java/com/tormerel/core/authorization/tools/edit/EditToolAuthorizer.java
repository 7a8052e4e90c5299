/*
 * Reports whether the EDIT tool is available for a project: it first logs configuration warnings,
 * then collects reasons from the editability checks.
 */
package com.tormerel.core.authorization.tools.edit;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.tools.ToolCheckResult;
import com.tormerel.core.authorization.tools.ToolChecker;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

/**
 * Implements authorization check of the editing.
 */
public final class EditToolAuthorizer implements ToolChecker {

    @Override
    public IFunctionality[] getFunctionalities() {
        return new TOOL[] {TOOL.EDIT};
    }

    /**
     * Validation only logs, so every reason in the returned result comes from
     * EditToolChecks.checkEditing.
     */
    @Override
    public ToolCheckResult check(AuthorizedProject project) {
        final ToolCheckResult result = new ToolCheckResult();
        //First validate configuration
        EditConfigValidator.validate(project);

        //Then the authorization checks should follow
        EditToolChecks.checkEditing(project, result);
        return result;
    }
}

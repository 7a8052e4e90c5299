/*
 * Authorizes the EDIT tool by building a fresh result, first validating the edit configuration,
 * which only logs warnings, then adding a reason when the project has no editable layer.
 */
package com.tormerel.core.authorization.toolcheck.edit;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.authorization.toolcheck.CheckResult;
import com.tormerel.core.authorization.toolcheck.ToolCheck;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

/** Checking whether editing is enabled. */
public final class EditToolAuthorizer implements ToolCheck {
	private static final IFunctionality[] TOOLS = new TOOL[] {TOOL.EDIT};

	@Override
	public IFunctionality[] getFunctionalities() {
		return TOOLS;
	}

	@Override
	public CheckResult check(ProjectSession project) {
		CheckResult result = new CheckResult();

		// Validation runs before the editable-layer check, and nothing it finds changes the
		// returned result.
		EditConfigValidator.validate(project);
		EditableLayerCheck.requireEditableLayer(project, result);

		return result;
	}
}

/*
 * Applies one check to all four spatial selection tools: they are withheld with a reason when the
 * session has no layers authorized for SELECT_SPATIAL.
 */
package com.tormerel.core.authorization.toolcheck;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

public final class SelectToolCheck implements ToolCheck {

	/**
	 * All four tools share the single result of check, so they are offered or withheld together.
	 */
	private static final IFunctionality[] tools = new TOOL[] {
		TOOL.SELECT_LINE,
		TOOL.SELECT_PERIPHERY,
		TOOL.SELECT_POLYGON,
		TOOL.SELECT_RECTANGLE
	};

	@Override
	public IFunctionality[] getFunctionalities() {
		return tools;
	}

	@Override
	public CheckResult check(final ProjectSession session) {
		final CheckResult result = new CheckResult();

		// do not display the selection tool if there is no searchable layer
		if (session.getAllLayers(EAuthorizableAction.SELECT_SPATIAL).isEmpty()) {
			result.addReason("project has no searchable containers");
		}

		return result;
	}

}

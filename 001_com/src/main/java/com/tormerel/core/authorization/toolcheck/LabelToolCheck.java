/*
 * Checks the free labeling tool. It is invalid only when the session has no label queries; with at
 * least one query, the default valid result is returned.
 */
package com.tormerel.core.authorization.toolcheck;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

public final class LabelToolCheck implements ToolCheck {
	
	private final static IFunctionality[]	tools = new TOOL[] {
		TOOL.LABEL
	};
	
	@Override
	public IFunctionality[] getFunctionalities() {
		return tools;
	}

	@Override
	public CheckResult check(final ProjectSession session) {
		CheckResult result = new CheckResult();
		if (session.getLabelQueries().isEmpty()) {
			result.addReason("project has no layers enabled for free labeling");
		}
		return result;
	}
}

/*
 * Checks the multifeature labeling tool. It is invalid only when the session has no label display
 * queries; these are the display queries, not the label queries that the free labeling check uses.
 */
package com.tormerel.core.authorization.toolcheck;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

public final class MultifeatureLabelToolCheck implements ToolCheck {

	private final static IFunctionality[]	tools = new TOOL[] {
		TOOL.MULTIFEATURE_LABEL
	};

	@Override
	public IFunctionality[] getFunctionalities() {
		return tools;
	}

	@Override
	public CheckResult check(final ProjectSession session) {
		CheckResult result = new CheckResult();
		if (session.getLabelDisplayQueries().isEmpty()) {
			result.addReason("project has no layers enabled for free multifeature labeling");
		}
		return result;
	}
}

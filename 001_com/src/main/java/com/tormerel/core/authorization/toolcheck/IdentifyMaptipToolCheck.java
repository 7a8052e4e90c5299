/*
 * Checks the maptip identify tool. It becomes invalid only when the session has no maptip identify
 * queries; otherwise the default valid result is returned unchanged.
 */
package com.tormerel.core.authorization.toolcheck;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

public final class IdentifyMaptipToolCheck implements ToolCheck {
	
	private final static IFunctionality[]	tools = new TOOL[] {
		TOOL.IDENTIFY_MAPTIP
	};
	
	@Override
	public IFunctionality[] getFunctionalities() {
		return tools;
	}

	@Override
	public CheckResult check(final ProjectSession session) {
		CheckResult result = new CheckResult();
		if (session.getMaptipIdentifyQueries().isEmpty()) {
			result.addReason("project has no maptip layer(s)");
		}
		return result;
	}
	
}

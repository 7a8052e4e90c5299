/*
 * Check for the geolocation tool that sets no requirement. check always returns a fresh result
 * that is valid and configured and has no reasons.
 */
package com.tormerel.core.authorization.toolcheck;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

public final class GeolocationToolCheck implements ToolCheck {
	
	private final static IFunctionality[]	tools = new TOOL[] {
		TOOL.GEOLOCATION
	};
	
	@Override
	public IFunctionality[] getFunctionalities() {
		return tools;
	}

	@Override
	public CheckResult check(final ProjectSession session) {
		CheckResult result = new CheckResult();
		return result;
	}
}

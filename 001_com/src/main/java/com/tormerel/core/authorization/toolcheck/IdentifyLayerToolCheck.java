/*
 * Checks the identify layer tool. A reason is added only when both sources are missing: no layer
 * is allowed for the identify action and there is no default geolocator. Either one alone is
 * enough.
 */
package com.tormerel.core.authorization.toolcheck;

import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

public final class IdentifyLayerToolCheck implements ToolCheck {
	
	private final static IFunctionality[]	tools = new TOOL[] {
		TOOL.IDENTIFY_LAYER
	};
	
	@Override
	public IFunctionality[] getFunctionalities() {
		return tools;
	}

	@Override
	public CheckResult check(final ProjectSession session) {
		CheckResult result = new CheckResult();
		if (session.getAllLayers(EAuthorizableAction.IDENTIFY).isEmpty() && (session.findDefaultGeolocator() == null))
			result.addReason("project has no identifiable containers");
		return result;
	}
}

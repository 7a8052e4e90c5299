/*
 * Grouped custom web integration checker whose single functionality is the TOOL named
 * CUSTOM_WEB_INTEGRATION_ plus the index, for example CUSTOM_WEB_INTEGRATION_3.
 */
package com.tormerel.core.authorization.webintegration;

import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

public final class CustomWebIntegrationTool extends CustomWebIntegrationAuthorization {

	private final IFunctionality[] functionalities;

	public CustomWebIntegrationTool(final int toolIndex) {
		// TOOL.fromString resolves the name once, in the constructor, so the factory index decides
		// which tool this checker covers.
		functionalities = new TOOL[] { TOOL.fromString("CUSTOM_WEB_INTEGRATION_" + toolIndex) };
	}

	@Override
	public IFunctionality[] getFunctionalities() {
		return functionalities;
	}
}

/*
 * Ungrouped variant of the custom web integration checker; its single functionality is the TOOL
 * named CUSTOM_WEB_INTEGRATION_UNGROUPED_ plus the index, such as
 * CUSTOM_WEB_INTEGRATION_UNGROUPED_7.
 */
package com.tormerel.core.authorization.webintegration;

import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

public final class UngroupedCustomWebIntegrationTool extends CustomWebIntegrationAuthorization {

	private final IFunctionality[] functionalities;

	public UngroupedCustomWebIntegrationTool(final int toolIndex) {
		// The name is built from the index passed by ungroupedAuthorizations, which runs from 1 to
		// 10.
		functionalities = new TOOL[] { TOOL.fromString("CUSTOM_WEB_INTEGRATION_UNGROUPED_" + toolIndex) };
	}

	@Override
	public IFunctionality[] getFunctionalities() {
		return functionalities;
	}
}

/*
 * Withholds the raster-info tool when the session reports no raster-info layers.
 */
package com.tormerel.core.authorization.toolcheck;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

public final class RasterInfoToolCheck implements ToolCheck {

	private static final IFunctionality[] tools = new TOOL[] {
		TOOL.RASTERINFO
	};

	@Override
	public IFunctionality[] getFunctionalities() {
		return tools;
	}

	@Override
	public CheckResult check(final ProjectSession session) {
		// Only a null result from getRasterInfoLayers adds the reason; an empty but non-null
		// collection passes.
		final CheckResult result = new CheckResult();

		// do not display the button if there is no raster layer
		if (session.getRasterInfoLayers() == null) {
			result.addReason("project has no raster layer(s)");
		}

		return result;
	}

}

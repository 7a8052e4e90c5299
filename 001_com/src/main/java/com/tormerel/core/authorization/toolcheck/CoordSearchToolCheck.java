/*
 * Checks the coordinate search tool, which depends only on the map context's global service. When
 * that service is absent, the result becomes invalid, with a reason that carries the id of the
 * error recorded for the tool.
 */
package com.tormerel.core.authorization.toolcheck;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.geoserver.agsrest.soe.Functionality;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

public class CoordSearchToolCheck implements ToolCheck {
	
	private final static  IFunctionality[] tools = new TOOL[] {
		TOOL.COORDSEARCH
	};
	
	@Override
	public IFunctionality[] getFunctionalities() {
		return tools;
	}
	
	@Override
	public CheckResult check(final ProjectSession session) {
		CheckResult result = new CheckResult();
		final MapServiceContext mapService = session.getProject().getMapServiceContext();
		if (mapService.getGlobalService() == null) {
			UncheckedException error = mapService.getToolError(Functionality.GLOBAL);
			// No error may have been recorded for the global functionality; then "NA" goes into
			// the message so the reason can still be built.
			String errorId = error != null ? error.getId() : "NA";
			result.addReason("no extension service available in output context (errorID: " + errorId + ")");
		}
		return result;
	}
}

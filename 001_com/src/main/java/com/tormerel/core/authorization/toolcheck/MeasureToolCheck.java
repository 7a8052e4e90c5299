/*
 * One check covers all six measuring tools. All of them are marked invalid when the map context's
 * primary spatial reference reports that it is not measurable. Nothing else is checked, so a
 * measurable reference always gives a valid result.
 */
package com.tormerel.core.authorization.toolcheck;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

public final class MeasureToolCheck implements ToolCheck {
	
	private final static IFunctionality[]	tools = new TOOL[] {
		TOOL.MEASURE_POINT,
		TOOL.MEASURE_LINE,
		TOOL.MEASURE_LINE_3D,
		TOOL.MEASURE_AREA,
		TOOL.MEASURE_PERPENDICULAR,
		TOOL.MEASURE_ARCLENGTH
	};
	
	
	@Override
	public IFunctionality[] getFunctionalities() {
		return tools;
	}
	
	@Override
	public CheckResult check(final ProjectSession session) {
		final MapServiceContext mapService = session.getProject().getMapServiceContext();
		CheckResult result = new CheckResult();
		if (	!mapService.getPrimarySpatialReference().isMeasurable()
				) {
			result.addReason("primary spatial reference does not allow measuring");
		}
		return result;
	}
	
}

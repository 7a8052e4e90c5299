/*
 * Reports every measuring tool as usable only when the primary spatial reference of the project's
 * map services allows measuring.
 */
package com.tormerel.core.authorization.tools;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

public final class MeasureToolCheck implements ToolChecker {

    @Override
    public IFunctionality[] getFunctionalities() {
        // All six measure variants share this one check, so a single failure disables all of them
        // together.
        return new TOOL[]{
                TOOL.MEASURE_POINT, TOOL.MEASURE_LINE, TOOL.MEASURE_LINE_3D, TOOL.MEASURE_AREA,
                TOOL.MEASURE_PERPENDICULAR, TOOL.MEASURE_ARCLENGTH};
    }

    @Override
    public ToolCheckResult check( AuthorizedProject project ) {
        ToolCheckResult result = new ToolCheckResult();

        MapContext mainContext = project.getProject().getMapServices();
        // Only the primary spatial reference, from getSpatialReference2, is consulted.
        if ( !mainContext.getSpatialReference2().isMeasurable() ) {
            result.addReason( "primary spatial reference does not allow measuring" );
        }

        return result;
    }

}

/*
 * Reports map export as usable only when the export operations of the project's map services
 * resolve an export service. When none resolves, the reason cites the id of the GLOBAL tool error.
 */
package com.tormerel.core.authorization.tools;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.functions.geoserver.MapContext;
import com.tormerel.functions.geoserver.agsrest.soe.Functionality;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

public class MapExportToolCheck implements ToolChecker {

    @Override
    public IFunctionality[] getFunctionalities() {
        return new TOOL[]{TOOL.MAPEXPORT};
    }

    @Override
    public ToolCheckResult check( AuthorizedProject project ) {
        ToolCheckResult result = new ToolCheckResult();
        final MapContext mapCtx = project.getProject().getMapServices();
        if ( mapCtx.getExportOperations().getExportService() == null ) {
            // The error is looked up under GLOBAL, not a map-export-specific functionality, and
            // "NA" stands in when none was recorded.
            final UncheckedException ex = mapCtx.getToolError( Functionality.GLOBAL );
            final String errorID = ex != null ? ex.getId() : "NA";
            result.addReason( "no map export service available in output context (errorID: " + errorID + ")" );
        }

        return result;
    }

}

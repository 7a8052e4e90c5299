/*
 * Reports the maptip identify tool as usable only when the project's layers include at least one
 * maptip layer.
 */
package com.tormerel.core.authorization.tools;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

public final class IdentifyMaptipToolCheck implements ToolChecker {

    @Override
    public IFunctionality[] getFunctionalities() {
        return new TOOL[]{TOOL.IDENTIFY_MAPTIP};
    }

    @Override
    public ToolCheckResult check( AuthorizedProject project ) {
        ToolCheckResult result = new ToolCheckResult();

        // An empty maptip layer list is the only condition that invalidates this tool.
        if ( project.getLayers().getMaptipLayers().isEmpty() ) {
            result.addReason( "project has no maptip layer(s)" );
        }

        return result;
    }

}

/*
 * Reports the label tool as usable only when the project has at least one layer enabled for free
 * labeling.
 */
package com.tormerel.core.authorization.tools;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

public final class LabelToolCheck implements ToolChecker {

    @Override
    public IFunctionality[] getFunctionalities() {
        return new TOOL[]{TOOL.LABEL};
    }

    @Override
    public ToolCheckResult check( AuthorizedProject project ) {
        ToolCheckResult result = new ToolCheckResult();

        // An empty list of free label layers is the only condition that invalidates this tool.
        if ( project.getLayers().getFreeLabelLayers().isEmpty() ) {
            result.addReason( "project has no layers enabled for free labeling" );
        }

        return result;
    }

}

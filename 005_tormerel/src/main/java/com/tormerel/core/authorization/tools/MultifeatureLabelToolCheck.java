/*
 * Reports the multifeature label tool as usable only when the project has at least one
 * multifeature layer.
 */
package com.tormerel.core.authorization.tools;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

public final class MultifeatureLabelToolCheck implements ToolChecker {

    @Override
    public IFunctionality[] getFunctionalities() {
        return new TOOL[]{TOOL.MULTIFEATURE_LABEL};
    }

    @Override
    public ToolCheckResult check( AuthorizedProject project ) {
        ToolCheckResult result = new ToolCheckResult();

        // An empty multifeature layer list is the only condition that invalidates this tool.
        if ( project.getLayers().getMultifeatureLayers().isEmpty() ) {
            result.addReason( "project has no layers enabled for free multifeature labeling" );
        }

        return result;
    }
}

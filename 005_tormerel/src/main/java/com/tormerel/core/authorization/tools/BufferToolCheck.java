/*
 * Reports the buffer tool as usable only when the project has at least one container allowing
 * spatial selection and its map services provide print operations. Each missing part adds its own
 * reason, so both reasons can appear together.
 */
package com.tormerel.core.authorization.tools;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ftssubindex.FunctionalityQuery;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

public class BufferToolCheck implements ToolChecker {

    @Override
    public IFunctionality[] getFunctionalities() {
        return new TOOL[]{TOOL.BUFFER};
    }

    @Override
    public ToolCheckResult check( AuthorizedProject project ) {
        ToolCheckResult result = new ToolCheckResult();

        // An empty collection from a SELECT_SPATIAL query in this project's context means no
        // container supports spatial selection.
        if ( new FunctionalityQuery().setContext( project ).setAction( EAuthorizableAction.SELECT_SPATIAL ).collect().isEmpty() ) {
            result.addReason( "project has no spatial selectable containers" );
        }

        // Missing print operations are reported as a missing geometry context.
        if ( project.getProject().getMapServices().getPrintOperations() == null ) {
            result.addReason( "project has no geometry context" );
        }

        return result;
    }

}

/*
 * Decides whether the identify-layer tool is usable for a project by looking for identifiable
 * containers or a geolocator. Either one is enough to keep the result valid.
 */
package com.tormerel.core.authorization.tools;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.authorization.EAuthorizableAction;
import com.tormerel.core.authorization.ftssubindex.FunctionalityQuery;
import com.tormerel.core.authorization.registry.query.GeolocatorManager;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;

public final class IdentifyLayerToolCheck implements ToolChecker {

    @Override
    public IFunctionality[] getFunctionalities() {
        return new TOOL[]{TOOL.IDENTIFY_LAYER};
    }

    @Override
    public ToolCheckResult check( AuthorizedProject project ) {
        ToolCheckResult result = new ToolCheckResult();

        // neither identifiable layers nor a geolocator
        if ( new FunctionalityQuery().setContext( project ).setAction( EAuthorizableAction.IDENTIFY ).collect().isEmpty()
                && project.getGeolocators().map( GeolocatorManager::filterByIdentifier ).orElse( null ) == null ) {
            // Reached only when both conditions hold: the IDENTIFY query returns nothing, and
            // mapping the project's optional geolocators through filterByIdentifier gives no value
            // or null.
            result.addReason( "project has no identifiable containers" );
        }

        return result;
    }
}

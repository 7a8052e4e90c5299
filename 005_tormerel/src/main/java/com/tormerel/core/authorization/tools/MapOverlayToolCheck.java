/*
 * Decides whether the map overlay tool has anything to switch, using the project's map views and
 * basemap model configuration. A project with no views at all always fails.
 */
package com.tormerel.core.authorization.tools;

import com.tormerel.core.authorization.AuthorizedProject;
import com.tormerel.core.config.project.BASEMAP_MODELS_Config;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.gui5.lists.RepmodelListBuilder;

import java.util.Optional;

public final class MapOverlayToolCheck implements ToolChecker {

    @Override
    public IFunctionality[] getFunctionalities() {
        return new TOOL[]{TOOL.MAPOVERLAY};
    }

    @Override
    public ToolCheckResult check( AuthorizedProject project ) {
        ToolCheckResult result = new ToolCheckResult();

        if ( project.getMapViews().isEmpty() ) {
            result.addReason( "project has no views" );
        } else {
            // Starts as true when no view in the view map is visible(true), meaning no view the
            // user could switch to.
            boolean configurable = project.getMapViews().getViewMap().values().stream()
                    .noneMatch( mapView -> mapView.isVisible( true ) );
            boolean hasOverlayModels = Optional.ofNullable( project.getProject().getParameter( BASEMAP_MODELS_Config.class ) )
                    .filter( BASEMAP_MODELS_Config::isShow_Switcher ).isPresent();
            // A basemap config whose switcher is shown clears the flag. For example, two hidden
            // views plus a switcher-enabled config leave the tool valid, while two hidden views
            // and no such config add the reason.
            configurable &= !hasOverlayModels;
            if ( configurable ) {
                result.addReason( "project has neither map views nor basemaps that would be switchable" );
            }
        }

        return result;
    }

    /**
     * Not used by check; returns true when RepmodelListBuilder lists at least one repmodel.
     */
    public static boolean hasOverlayProviders() {
        return !RepmodelListBuilder.listRepmodels().isEmpty();
    }
}

/*
 * Checks the map overlay tool. A project without views fails outright. Otherwise it fails only
 * when no view is visible in the table of contents and no basemap switcher is shown. hasGuiLayers
 * separately reports whether the repmodel list built by RepmodelSelectBuilder is non-empty.
 */
package com.tormerel.core.authorization.toolcheck;

import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.BASEMAP_MODELS_Config;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.gui5.selection.RepmodelSelectBuilder;

import java.util.Optional;

public final class MapOverlayToolCheck implements ToolCheck {

	private final static  IFunctionality[] tools = new TOOL[] {
		TOOL.MAPOVERLAY
	};

	@Override
	public IFunctionality[] getFunctionalities() {
		return tools;
	}

	@Override
	public CheckResult check(final ProjectSession session) {
		CheckResult result = new CheckResult();
		if (session.getMapViews().getMapViews().isEmpty())
			result.addReason("project has no views");
		else {
			// This flag is true when isVisibleInToc(true) holds for none of the map views.
			final boolean isProjectHasSwitchableView = session.getMapViews().getMapViews().values().stream()
					.noneMatch(mapView -> mapView.isVisibleInToc(true));
			
			// A missing basemap configuration counts the same as one whose switcher is not shown.
			final boolean isProjectHasBasemapSwitch = Optional.ofNullable(session.getProject().getConfig(BASEMAP_MODELS_Config.class))
					.filter(BASEMAP_MODELS_Config::isShow_Switcher)
					.isPresent();
			
			if ( isProjectHasSwitchableView && ( ! isProjectHasBasemapSwitch ) ) {
				result.addReason("project has neither map views nor basemaps that would be switchable");
			}
		}
		return result;
	}

	public static boolean hasGuiLayers() {
		return !RepmodelSelectBuilder.buildRepmodelList().isEmpty();
	}
}

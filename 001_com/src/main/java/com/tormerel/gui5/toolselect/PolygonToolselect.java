/*
 * Produces the area-selection tool answer by supplying area query and result beans to the shared
 * flow, with the filter flag read from the polygon tool configuration. It adds no fields of its
 * own, so the inherited execute and buildToolselect are used unchanged. As a SnapToolselect it
 * needs the snapping profiles as well as the layer selection.
 */
package com.tormerel.gui5.toolselect;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolselect;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolselect_Area;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolselect;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolselect_Area;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.TOOL_SELECT_POLYGON_Config;

public class PolygonToolselect extends SnapToolselect {

	protected Type_Gui5_Get_Toolselect_Area createAreaQuery() {
		return new Type_Gui5_Get_Toolselect_Area();
	}

	protected Type_Gui5_Toolselect_Area createAreaToolselect() {
		return new Type_Gui5_Toolselect_Area();
	}

	@Override
	boolean isFilterLayercollection() {
		TOOL_SELECT_POLYGON_Config config = ProjectSession.getCurrent().getProject()
				.getConfig(TOOL_SELECT_POLYGON_Config.class);

		return config != null ? config.isFilter_Layercollection() : false;
	}

	@Override
	protected Type_Gui5_Toolselect createToolselect() {
		return createAreaToolselect();
	}

	@Override
	protected Type_Gui5_Get_Toolselect createQuery() {
		return createAreaQuery();
	}

}

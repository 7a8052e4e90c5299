/*
 * Produces the rectangle-selection tool answer by supplying rectangle query and result beans to
 * the shared flow, with the filter flag read from the rectangle tool configuration. Its typed
 * buildToolselect only narrows the result type. Both execute and the erased override cast the
 * query to the rectangle type before routing there.
 */
package com.tormerel.gui5.toolselect;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolselect;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolselect_Rectangle;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolselect;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolselect_Rectangle;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.TOOL_SELECT_RECTANGLE_Config;
import com.tormerel.gui5.Gui5Page;

import java.util.List;

/**
 * Extends BaseToolselect rather than SnapToolselect, so its only dependency is the layer
 * selection, without the snapping profiles.
 */
public class RectangleToolselect
		extends BaseToolselect {

	protected Type_Gui5_Get_Toolselect_Rectangle createRectangleQuery() {
		return new Type_Gui5_Get_Toolselect_Rectangle();
	}

	protected Type_Gui5_Toolselect_Rectangle createRectangleToolselect() {
		return new Type_Gui5_Toolselect_Rectangle();
	}

	@Override
	boolean isFilterLayercollection() {
		TOOL_SELECT_RECTANGLE_Config config = ProjectSession.getCurrent().getProject()
				.getConfig(TOOL_SELECT_RECTANGLE_Config.class);

		// A missing rectangle configuration turns layer-collection filtering off instead of
		// failing.
		return config != null ? config.isFilter_Layercollection() : false;
	}

	public Type_Gui5_Toolselect_Rectangle buildToolselect(Gui5Page page, Type_Gui5_Get_Toolselect_Rectangle queryObj,
			List<Type_Gui5_Named_Bean> namedBeans) {
		return (Type_Gui5_Toolselect_Rectangle) super.buildToolselect(page, queryObj, namedBeans);
	}

	@Override
	public Type_Gui5_Toolselect buildToolselect(Gui5Page page, Type_Gui5_Get_Toolselect queryObj,
			List namedBeans) {

		// Any query that is not a rectangle query fails here with a ClassCastException.
		return buildToolselect(page, (Type_Gui5_Get_Toolselect_Rectangle) queryObj, namedBeans);
	}

	@Override
	protected Type_Gui5_Toolselect createToolselect() {
		return createRectangleToolselect();
	}

	@Override
	protected Type_Gui5_Get_Toolselect createQuery() {
		return createRectangleQuery();
	}

	@Override
	public Type_Gui5_Qr execute(Gui5Page page, Type_Gui5_Qr queryObj, List namedBeans) {
		return buildToolselect(page, (Type_Gui5_Get_Toolselect_Rectangle) queryObj, namedBeans);
	}
}

/*
 * Produces the circle-selection tool answer. The inherited steps create a circle result bean, set
 * the preselect, multilayer and filter flags, and copy the named beans; this class then adds a
 * display radius taken from the periphery tool configuration. Both execute and the erased
 * buildToolselect cast the query to the circle type and route into the typed overload, so every
 * path applies the radius.
 */
package com.tormerel.gui5.toolselect;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolselect;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolselect_Circle;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolselect;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolselect_Circle;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.TOOL_SELECT_PERIPHERY_Config;
import com.tormerel.functions.distance.DisplayDistance;
import com.tormerel.gui5.Gui5Page;

import java.util.List;

public class CircleToolselect extends SnapToolselect {

	protected Type_Gui5_Get_Toolselect_Circle createCircleQuery() {
		return new Type_Gui5_Get_Toolselect_Circle();
	}

	protected Type_Gui5_Toolselect_Circle createCircleToolselect() {
		return new Type_Gui5_Toolselect_Circle();
	}

	@Override
	boolean isFilterLayercollection() {
		TOOL_SELECT_PERIPHERY_Config config = ProjectSession.getCurrent().getProject()
				.getConfig(TOOL_SELECT_PERIPHERY_Config.class);

		return config != null ? config.isFilter_Layercollection() : false;
	}

	/**
	 * Calls super rather than this, because the erased overload on this would cast and come
	 * straight back here. The cast of the result holds because createToolselect returns a circle
	 * bean.
	 */
	public Type_Gui5_Toolselect_Circle buildToolselect(Gui5Page page, Type_Gui5_Get_Toolselect_Circle queryObj,
			List<Type_Gui5_Named_Bean> namedBeans) {

		// set radius
		Type_Gui5_Toolselect_Circle r = (Type_Gui5_Toolselect_Circle) super.buildToolselect(page, queryObj,
				namedBeans);

		TOOL_SELECT_PERIPHERY_Config config = ProjectSession.getCurrent().getProject()
				.getConfig(TOOL_SELECT_PERIPHERY_Config.class);
		// Without a periphery configuration the radius stays unset. The configured select distance
		// is converted by DisplayDistance before it is sent.
		if (config != null)
			r.setRadius(DisplayDistance.of(config.getSelectdistance()).convertedValue());
		return r;
	}

	@Override
	public Type_Gui5_Toolselect buildToolselect(Gui5Page page, Type_Gui5_Get_Toolselect queryObj,
			List namedBeans) {

		return buildToolselect(page, (Type_Gui5_Get_Toolselect_Circle) queryObj, namedBeans);
	}

	@Override
	protected Type_Gui5_Toolselect createToolselect() {
		return createCircleToolselect();
	}

	@Override
	protected Type_Gui5_Get_Toolselect createQuery() {
		return createCircleQuery();
	}

	/**
	 * Verändert Kreisradius zur Anzeige
	 */
	@Override
	public Type_Gui5_Qr execute(Gui5Page page, Type_Gui5_Qr queryObj, List namedBeans) {
		return buildToolselect(page, (Type_Gui5_Get_Toolselect_Circle) queryObj, namedBeans);
	}

}

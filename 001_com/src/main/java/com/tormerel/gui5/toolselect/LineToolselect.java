/*
 * Produces the line-selection tool answer. The inherited steps create a line result bean, set the
 * preselect, multilayer and filter flags, and copy the named beans; this class can then add a
 * buffer distance. Both execute and the erased buildToolselect cast the query to the line type and
 * route into the typed overload. The filter flag and the buffer both read the line tool
 * configuration, which may be absent.
 */
package com.tormerel.gui5.toolselect;

import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolselect;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Get_Toolselect_Line;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Named_Bean;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Qr;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolselect;
import com.tormerel.comm.beans.wogui_5.Type_Gui5_Toolselect_Line;
import com.tormerel.core.application.Project;
import com.tormerel.core.authorization.ProjectSession;
import com.tormerel.core.config.project.TOOL_SELECT_LINE_Config;
import com.tormerel.functions.geoserver.MapServiceContext;
import com.tormerel.functions.distance.DisplayDistance;
import com.tormerel.gui5.Gui5Page;

import java.util.List;

public class LineToolselect extends SnapToolselect {

	protected Type_Gui5_Get_Toolselect_Line createLineQuery() {
		return new Type_Gui5_Get_Toolselect_Line();
	}

	protected Type_Gui5_Toolselect_Line createLineToolselect() {
		return new Type_Gui5_Toolselect_Line();
	}

	@Override
	boolean isFilterLayercollection() {
		TOOL_SELECT_LINE_Config config = ProjectSession.getCurrent().getProject()
				.getConfig(TOOL_SELECT_LINE_Config.class);

		return config != null ? config.isFilter_Layercollection() : false;
	}

	/**
	 * Calls super rather than this, because the erased overload on this would cast and return
	 * here. The result cast holds because createToolselect yields a line bean.
	 */
	public Type_Gui5_Toolselect_Line buildToolselect(Gui5Page page, Type_Gui5_Get_Toolselect_Line queryObj,
			List<Type_Gui5_Named_Bean> namedBeans) {

		// set Bufferdistance if BUFFER_SELECT_LINE is configured
		Type_Gui5_Toolselect_Line r = (Type_Gui5_Toolselect_Line) super.buildToolselect(page, queryObj, namedBeans);

		Project project = ProjectSession.getCurrent().getProject();
		MapServiceContext mapServiceContext = project.getMapServiceContext();
		TOOL_SELECT_LINE_Config config = project.getConfig(TOOL_SELECT_LINE_Config.class);

		// Buffering is offered only when the line configuration exists, it has a buffer block, and
		// the map service context has a vector service. If any of these is missing, neither the
		// buffer distance nor the enabled flag is set.
		if (config != null && config.getBUFFER_SELECT_LINE() != null
				&& mapServiceContext.getVectorService() != null) {
			r.setBufferdistance(
					DisplayDistance.of(config.getBUFFER_SELECT_LINE().getBufferdistance()).convertedValue());
			r.setIs_Buffer_Enabled(true);
		}

		return r;
	}

	@Override
	public Type_Gui5_Toolselect buildToolselect(Gui5Page page, Type_Gui5_Get_Toolselect queryObj,
			List namedBeans) {
		return buildToolselect(page, (Type_Gui5_Get_Toolselect_Line) queryObj, namedBeans);
	}

	@Override
	protected Type_Gui5_Toolselect createToolselect() {
		return createLineToolselect();
	}

	@Override
	protected Type_Gui5_Get_Toolselect createQuery() {
		return createLineQuery();
	}

	/**
	 * Überträgt ggf. den Bufferabstand
	 */
	@Override
	public Type_Gui5_Qr execute(Gui5Page page, Type_Gui5_Qr queryObj, List namedBeans) {
		return buildToolselect(page, (Type_Gui5_Get_Toolselect_Line) queryObj, namedBeans);
	}
}

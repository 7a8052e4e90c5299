/*
 * Sets the coordinate search tool bean on the tool list from its project config.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.comm.beans.wocomm_cs.TOOL_COORDSEARCH_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_LIST_Client;
import com.tormerel.core.config.project.TOOL_COORDSEARCH_Config;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.gui5.lists.ProjectionListBuilder;

import java.util.List;

class CoordSearchToolHandler extends ToolHandler<TOOL_COORDSEARCH_Config> {
	@Override
	TOOL getToolType() {
		return TOOL.COORDSEARCH;
	}

	@Override
	void applyConfig(TOOL_LIST_Client toolList, TOOL_COORDSEARCH_Config config) {
		TOOL_COORDSEARCH_Client coordSearchTool = new TOOL_COORDSEARCH_Client();
		List<?> projections = ProjectionListBuilder.alternateProjections();
		// All projections is turned on only when the config asks for it and more than one
		// alternate projection exists. For example, a single projection gives false.
		coordSearchTool.setAll_Projections(config.isAll_Projections() && projections.size() > 1);
		toolList.setTOOL_COORDSEARCH(coordSearchTool);
	}
}

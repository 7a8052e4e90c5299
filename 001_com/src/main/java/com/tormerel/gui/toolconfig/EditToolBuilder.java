/*
 * Builds the edit tool's client settings and attaches them to the tool list only when there is
 * something to send.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.comm.beans.wocomm_cs.TOOL_EDIT_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_LIST_Client;
import com.tormerel.core.config.project.TOOL_EDIT_Config;
import com.tormerel.functions.impl.tool.TOOL;

class EditToolBuilder extends ToolButtonAdder<TOOL_EDIT_Config> {

	@Override
	TOOL getToolType() {
		return TOOL.EDIT;
	}

	@Override
	void addEntry(TOOL_LIST_Client client, TOOL_EDIT_Config tool) {
		// The bean stays null unless a positive snap grid distance or user-switchable geometry is
		// configured; a distance of 0 or less leaves out all snap grid settings.
		TOOL_EDIT_Client edit = null;
		final double distance = tool.getSnapgrid_Distance();
		if (distance > 0d) {
			edit = new TOOL_EDIT_Client();
			edit.setSnapgrid_Distance(distance);
			edit.setSnapgrid_Clientdraw(tool.isSnapgrid_Clientdraw());
		}
		if (tool.isGeometry_Userswitchable()) {
			if (null == edit) {
				edit = new TOOL_EDIT_Client();
			}
			edit.setGeometry_Userswitchable(true);
		}
		if (null != edit) {
			client.setTOOL_EDIT(edit);
		}
	}
}

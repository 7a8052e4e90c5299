package com.tormerel.gui.toolconfig;

import com.tormerel.comm.beans.wocomm_cs.TOOL_EDIT_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_LIST_Client;
import com.tormerel.core.config.project.TOOL_EDIT_Config;
import com.tormerel.functions.impl.tool.TOOL;

class EditToolHandler extends ToolHandler<TOOL_EDIT_Config> {
	@Override
	TOOL getToolType() {
		return TOOL.EDIT;
	}

	@Override
	void applyConfig(TOOL_LIST_Client toolList, TOOL_EDIT_Config config) {
		// The client object is created only when a setting differs from the default; otherwise no
		// edit tool is sent.
		TOOL_EDIT_Client copyrightInfoTool = null;
		// Edit config attributes transferred to the client: snapgrid_Distance, snapgrid_Clientdraw, geometry_Userswitchable.
		double snapgridDistance = config.getSnapgrid_Distance();
		if(snapgridDistance>0) {
			copyrightInfoTool = new TOOL_EDIT_Client();
			copyrightInfoTool.setSnapgrid_Distance(snapgridDistance);
			// only passed when a snapgrid distance is defined
			copyrightInfoTool.setSnapgrid_Clientdraw(config.isSnapgrid_Clientdraw());
		}
		if(config.isGeometry_Userswitchable()) { // only set if true otherwise it is treated the same
			if(null==copyrightInfoTool) {
				copyrightInfoTool = new TOOL_EDIT_Client();
			}
			copyrightInfoTool.setGeometry_Userswitchable(true);
		}
		// Set tool.
		if(null!=copyrightInfoTool) {
			toolList.setTOOL_EDIT(copyrightInfoTool);
		}
	}
}

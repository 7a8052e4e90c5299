/*
 * Copies the two layer-collection flags of the identify-layer tool configuration, for showing and
 * for filtering, into a client bean. It stores that bean on the tool list unconditionally, so the
 * tool is present whenever this builder runs for it.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.comm.beans.wocomm_cs.TOOL_IDENTIFY_LAYER_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_LIST_Client;
import com.tormerel.core.config.project.TOOL_IDENTIFY_LAYER_Config;
import com.tormerel.functions.impl.tool.TOOL;

class IdentifyLayerToolBuilder extends ToolButtonAdder<TOOL_IDENTIFY_LAYER_Config> {

	@Override
	TOOL getToolType() {
		return TOOL.IDENTIFY_LAYER;
	}

	@Override
	void addEntry(TOOL_LIST_Client client, TOOL_IDENTIFY_LAYER_Config tool) {
		final TOOL_IDENTIFY_LAYER_Client identify = new TOOL_IDENTIFY_LAYER_Client();
		identify.setShow_Layercollection(tool.isShow_Layercollection());
		identify.setFilter_Layercollection(tool.isFilter_Layercollection());
		client.setTOOL_IDENTIFY_LAYER(identify);
	}
}

/*
 * Creates the select line tool entry and, when a line buffer is configured, passes on its buffer
 * distance after conversion through DisplayDistance.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.comm.beans.wocomm_cs.TOOL_LIST_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_SELECT_LINE_Client;
import com.tormerel.core.config.project.TOOL_SELECT_LINE_Config;
import com.tormerel.functions.distance.DisplayDistance;
import com.tormerel.functions.impl.tool.TOOL;

class SelectLineToolConverter extends ToolButtonAdder<TOOL_SELECT_LINE_Config> {

    @Override
    TOOL getToolType() {
        return TOOL.SELECT_LINE;
    }

    @Override
    void addEntry(TOOL_LIST_Client toolListClient, TOOL_SELECT_LINE_Config config) {
        TOOL_SELECT_LINE_Client selectLineClient = new TOOL_SELECT_LINE_Client();
        // Without a buffer config the entry is still added, and Bufferdistance keeps its bean
        // default.
        if (null != config.getBUFFER_SELECT_LINE()) {
            selectLineClient.setBufferdistance(DisplayDistance.of(config.getBUFFER_SELECT_LINE().getBufferdistance()).convertedValue());
        }
        toolListClient.setTOOL_SELECT_LINE(selectLineClient);
    }

}

/*
 * Builds the client-side settings of the coordinate search tool and attaches them to the tool list
 * sent to the client.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.comm.beans.wocomm_cs.TOOL_COORDSEARCH_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_LIST_Client;
import com.tormerel.core.config.project.TOOL_COORDSEARCH_Config;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.gui5.selection.ProjectionSources;

import java.util.List;

class CoordSearchToolBuilder extends ToolButtonAdder<TOOL_COORDSEARCH_Config> {

    @Override
    TOOL getToolType() {
    	return TOOL.COORDSEARCH;
    }


    @Override
    void addEntry(TOOL_LIST_Client client, TOOL_COORDSEARCH_Config tool) {
	    TOOL_COORDSEARCH_Client toolCoordsearch = new TOOL_COORDSEARCH_Client();
	    List<?> secondaryProjections = ProjectionSources.loadSecondaryProjections();
        // The all-projections flag is set only when the configuration requests it and more than
        // one secondary projection loads; with exactly one secondary projection it stays false
        // even if configured.
        toolCoordsearch.setAll_Projections(tool.isAll_Projections() && secondaryProjections.size() > 1);
	    client.setTOOL_COORDSEARCH(toolCoordsearch);
    }
}

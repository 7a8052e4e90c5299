/*
 * Turns the magnify tool configuration into its client entry, copying the scale factor and, when a
 * representation model is referenced, that model's identifier as a string.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.comm.beans.wocomm_cs.TOOL_LIST_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_MAGNIFY_Client;
import com.tormerel.core.config.project.REPMODEL_Config;
import com.tormerel.core.config.project.TOOL_MAGNIFY_Config;
import com.tormerel.functions.impl.tool.TOOL;

class MagnifyToolConverter extends ToolButtonAdder<TOOL_MAGNIFY_Config> {

    @Override
    TOOL getToolType() {
        return TOOL.MAGNIFY;
    }

    @Override
    void addEntry(TOOL_LIST_Client client, TOOL_MAGNIFY_Config config) {
        TOOL_MAGNIFY_Client magnClient = new TOOL_MAGNIFY_Client();
        magnClient.setScalefactor(config.getScalefactor());
        // Without a referenced model Id_Repmodel stays unset; when present, the reference must be
        // a REPMODEL_Config for the cast to succeed.
        if (config.getRef_Repmodel() != null) {
            magnClient.setId_Repmodel(String.valueOf(((REPMODEL_Config)config.getRef_Repmodel()).getIdentifier()));
        }
        client.setTOOL_MAGNIFY(magnClient);
    }
}

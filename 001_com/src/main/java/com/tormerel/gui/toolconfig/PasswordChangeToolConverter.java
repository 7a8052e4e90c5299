/*
 * Adds the password change tool entry carrying the application's secure URL, or adds nothing when
 * no secure URL is configured.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.comm.beans.wocomm_cs.TOOL_LIST_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_PASSWORDCHANGE_Client;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.functions.impl.tool.TOOL;

class PasswordChangeToolConverter extends ToolButtonAdder<Tool_Base> {

    @Override
    TOOL getToolType() {
        return TOOL.PASSWORDCHANGE;
    }

    @Override
    void addEntry(TOOL_LIST_Client toolListClient, Tool_Base config) {
        // Returning early leaves TOOL_PASSWORDCHANGE unset, so the client gets no entry for this
        // tool; the config argument is never read.
        if (!ApplicationContext2.isSecureUrlConfigured()) {
            return;
        }

        TOOL_PASSWORDCHANGE_Client client = new TOOL_PASSWORDCHANGE_Client();
        client.setSecure_Url(ApplicationContext2.getSecureUrl());
        toolListClient.setTOOL_PASSWORDCHANGE(client);
    }

}

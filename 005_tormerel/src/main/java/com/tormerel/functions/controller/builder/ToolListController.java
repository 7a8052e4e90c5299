/*
 * Puts the tool list, and the external-edit settings when present, on the response for the kind of
 * client making the request. applyToolList resolves a ToolListBuilder for the detected client type
 * and copies its outputs between begin() and end(); when the factory returns null the response
 * gets neither.
 */
package com.tormerel.functions.controller.builder;

import com.tormerel.comm.beans.wocomm_cs.ExtEdit;
import com.tormerel.comm.beans.wocomm_cs.TOOL_LIST_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.connectivity.params.ConnectionHolder;
import com.tormerel.core.gui.client.GuiClient;
import com.tormerel.core.gui.client.GuiResolver;
import com.tormerel.gui.toolconfig.ToolListBuilder;
import com.tormerel.gui.toolconfig.ToolListBuilderFactory;

public class ToolListController extends AbstractClientController {

    public ToolListController(ControllerContext context) {
        super(context);
    }

    @Override
    public AGui5Bean execute() {
        return applyToolList();
    }

    public TOOL_LIST_Client applyToolList() {
        begin();
        try {
            ToolListBuilder tlb = resolveToolListEditor();
            if (tlb != null) {
                getContext().getResponse().setTOOL_LIST(tlb.getToolList());
                ExtEdit extEdit = tlb.getExtEdit();
                // EXTEDIT is set only when the builder has one, so an absent value leaves that
                // response field untouched.
                if (extEdit != null) {
                    getContext().getResponse().setEXTEDIT(extEdit);
                }
            }
        } finally {
            end();
        }
        return null;
    }

    private ToolListBuilder resolveToolListEditor() {
        // html is the default; a flexjs context wins over every other case, and otherwise a mobile
        // request replaces the html or flexflash choice.
        GuiClient guiClient = GuiClient.html;
        if (getContext().isFlexFlash()) guiClient = GuiClient.flexflash;
        if (getContext().isFlexJs()) guiClient = GuiClient.flexjs;
        else if (GuiResolver.isMobile()) {
            guiClient = GuiClient.mobile;
        }
        return ToolListBuilderFactory.create(guiClient, getContext().getSession(), getContext().getRequest(), ConnectionHolder.getCallParameters());
    }

}

/*
 * Builds two client toolbars listing tool names of the form TOOL_<type>: the visible one follows
 * the project's configured buttons, the invisible one holds every other tool the session may use.
 * applyToolbars fills both between begin() and end() and sets them on the response. The visible
 * list must be complete before the invisible loop runs, because that loop reads it to skip tools
 * already shown.
 */
package com.tormerel.functions.controller.builder;

import com.tormerel.comm.beans.wocomm_cs.TOOLBARS_Client;
import com.tormerel.comm.beans.wocomm_cs.Toolbar;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.config.project.TOOL_BUTTON_Config;
import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.tool.ToolItem;

import java.util.List;

public class ToolbarsController extends AbstractClientController {

    public ToolbarsController(ControllerContext context) {
        super(context);
    }

    @Override
    public AGui5Bean execute() {
        return applyToolbars();
    }

    public TOOLBARS_Client applyToolbars() {
        begin();
        try {
            TOOLBARS_Client result = new TOOLBARS_Client();
            // visible toolbar
            Toolbar visibleToolbar = new Toolbar();
            result.setTOOLBAR_VISIBLE(visibleToolbar);
            // Without a toolbar config the visible toolbar stays empty and every available tool
            // goes to the invisible one.
            getContext().getProject().getToolbarSettings().getToolbarConfig().ifPresent(config -> {
                List<ToolItem> available = getContext().getSession().getToolSettings().getTools();
                for (TOOL_BUTTON_Config configuredButton : config.getTOOL_BUTTONS()) {
                    for (ToolItem item : available) {
                        // Buttons match session tools by reference identity of their tool base;
                        // visible order follows the configured button order, and one button can
                        // add several names when several items share that base.
                        if ((Tool_Base) configuredButton.getRef_Tool_Base() != item.getToolBase()) continue;
                        String tno = "TOOL_" + item.getToolType().name();
                        visibleToolbar.getTool_Names().add(tno);
                    }
                }
            });
            // invisible
            Toolbar invisibleToolbar = new Toolbar();
            result.setTOOLBAR_INVISIBLE(invisibleToolbar);
            for (TOOL tool : TOOL.values()) {
                // Tools whose functionality the session lacks are left out of both toolbars.
                if (!getContext().getSession().isAvailable((IFunctionality) tool)) continue;
                for (ToolItem listed : getContext().getProject().getToolbarSettings().getToolItems(tool, true)) {
                    String toolid = "TOOL_" + listed.getToolType().name();
                    if (result.getTOOLBAR_VISIBLE().getTool_Names().contains(toolid)) continue;
                    invisibleToolbar.getTool_Names().add(toolid);
                }
            }
            getContext().getResponse().setTOOLBARS(result);
        } finally {
            end();
        }
        return null;
    }

}

/*
 * Splits the tool names sent to the client into a visible toolbar and an invisible one, and stores
 * both in the user message. Visible names follow the project's configured toolbar buttons and are
 * kept only for tools in the user's first toolbar. Invisible names are every permitted tool from
 * the catalog that is not already visible.
 */
package com.tormerel.functions.controller.clientbeans;

import com.tormerel.comm.beans.wocomm_cs.TOOLBARS_Client;
import com.tormerel.comm.beans.wocomm_cs.Toolbar;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.config.project.TOOLBAR_Config;
import com.tormerel.core.config.project.TOOL_BUTTON_Config;
import com.tormerel.core.config.project.Tool_Base;
import com.tormerel.functions.impl.tool.IFunctionality;
import com.tormerel.functions.impl.tool.TOOL;
import com.tormerel.functions.impl.tool.ToolEntry;

import java.util.List;
import java.util.Optional;

/**
 * Controller that supports an instance of {@link TOOLBARS_Client}.
 * 
 */
public class ToolbarsController extends BaseHandler<TOOLBARS_Client> {
	
	/**
	 * Creates a new instance of this controller.
	 * @param context The controller context.
	 */
	public ToolbarsController(ControllerContext context) {
		super(context);
	}
	
	/**
	 * Computes an instance of {@link TOOLBARS_Client}.
	 * @return Always <code>null</code>.
	 */
	public TOOLBARS_Client updateToolbars() {
		logStart();
		try {
			TOOLBARS_Client response = new TOOLBARS_Client();
			Optional<TOOLBAR_Config> configuredToolbar = getContext().getProject().getToolCatalog().getToolbarConfig();
			List<ToolEntry> userToolbar = getContext().getAuthorization().getFirstToolbar().collectAllTools();
			Toolbar visibleToolbar = new Toolbar();
			response.setTOOLBAR_VISIBLE(visibleToolbar);
			
			// Without a configured toolbar the visible list stays empty.
			if (configuredToolbar.isPresent()) {
				// add toolbar buttons according to project configuration
				for (TOOL_BUTTON_Config current : configuredToolbar.get().getTOOL_BUTTONS()) {
					for (ToolEntry currentTool : userToolbar) {
						// Configs are matched by reference, not by equals, so a button counts only
						// when it points at the very same config object as the user's tool entry.
						if ((Tool_Base) current.getRef_Tool_Base() == currentTool.getConfig()) {
							// Names are the tool constant prefixed with TOOL_, e.g. a constant X
							// becomes TOOL_X; both lists use this form, which the contains check
							// below relies on.
							String toolStringId = "TOOL_" + currentTool.getTool().name();
							visibleToolbar.getTool_Names().add(toolStringId);
						}
					}
				}
			}
			
			Toolbar invisibleToolbar = new Toolbar();
			response.setTOOLBAR_INVISIBLE(invisibleToolbar);
			for (TOOL currentTool : TOOL.values()) {
				if (getContext().getAuthorization().isFunctionalityPermitted((IFunctionality) currentTool)) {
					for (ToolEntry current : getContext().getProject().getToolCatalog().findEntries(currentTool, true)) {
						String toolStringId = "TOOL_" + current.getTool().name();
						
						// Visible names are excluded, but duplicates within the invisible list are
						// not, if the catalog returns several entries for one tool.
						if (!response.getTOOLBAR_VISIBLE().getTool_Names().contains(toolStringId)) {
							invisibleToolbar.getTool_Names().add(toolStringId);
						}
					}
				}
			}
			
			getContext().resolveUserMessage().setTOOLBARS(response);
		} finally {
			logEnd();
		}
		return null;
	}
	
	@Override
	public AGui5Bean createResponse() {
		return updateToolbars();
	}
}

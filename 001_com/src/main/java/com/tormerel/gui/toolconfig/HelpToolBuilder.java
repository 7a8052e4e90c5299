/*
 * Builds the help tool's client settings: the display mode, the popup size with fallback defaults,
 * and a help page URL for Flex clients.
 */
package com.tormerel.gui.toolconfig;

import com.tormerel.comm.beans.wocomm_cs.TOOL_HELP_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_LIST_Client;
import com.tormerel.core.client.resolver.ClientFacade;
import com.tormerel.core.config.project.TOOL_HELP_Config;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.tool.TOOL;

class HelpToolBuilder extends ToolButtonAdder<TOOL_HELP_Config> {

    /**
     * Fallback popup size in pixels, used when the configured width or height is 0 or negative.
     */
    private static int DEFAULT_POPUP_WIDTH = 600;
    private static int DEFAULT_POPUP_HEIGHT = 400;

    @Override
	TOOL getToolType() {
		return TOOL.HELP;
	}

	@Override
	void addEntry(TOOL_LIST_Client client, TOOL_HELP_Config tool) {
		final TOOL_HELP_Client help = new TOOL_HELP_Client();
		help.setDisplay_Mode(ExternalAppBase.resolveDisplayMode(tool.getDISPLAY_MODE_IFRAME(), tool.getDISPLAY_MODE_POPUP()).toClientValue());
		// For example, a configured width of 0 becomes 600, while 800 is kept.
		help.setPopupwidth(tool.getPopupwidth() > 0 ? tool.getPopupwidth() : DEFAULT_POPUP_WIDTH);
		help.setPopupheight(tool.getPopupheight() > 0 ? tool.getPopupheight() : DEFAULT_POPUP_HEIGHT);
		// Only Flex Flash and Flex JS clients get a help page, and only when the normalized Flex
		// page is present; other clients get none.
		if (ClientFacade.isFlexFlash() || ClientFacade.isFlexJs()) {
			final String rawHelpPage = TextUtil2.normalize(tool.getHelppage_Flex());
			if (null != rawHelpPage) {
				final String helppage = UrlFactory.INSTANCE.parseUrl(rawHelpPage).getUrl();
				help.setHelppage(helppage);
			}
		}
		client.setTOOL_HELP(help);
	}
}

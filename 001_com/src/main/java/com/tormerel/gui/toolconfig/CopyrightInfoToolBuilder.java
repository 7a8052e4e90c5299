package com.tormerel.gui.toolconfig;

import com.tormerel.comm.beans.wocomm_cs.TOOL_COPYRIGHTINFO_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_LIST_Client;
import com.tormerel.core.config.project.TOOL_COPYRIGHTINFO_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.language.TextUtil2;
import com.tormerel.core.util.net.url.UrlFactory;
import com.tormerel.functions.impl.externalapp.ExternalAppBase;
import com.tormerel.functions.impl.tool.TOOL;

class CopyrightInfoToolBuilder extends ToolButtonAdder<TOOL_COPYRIGHTINFO_Config> {

	@Override
	TOOL getToolType() {
		return TOOL.COPYRIGHTINFO;
	}

	@Override
	void addEntry(TOOL_LIST_Client client, TOOL_COPYRIGHTINFO_Config tool) {
		final TOOL_COPYRIGHTINFO_Client toolCopyright = new TOOL_COPYRIGHTINFO_Client();
		toolCopyright.setDisplay_Mode(ExternalAppBase.resolveDisplayMode(tool.getDISPLAY_MODE_IFRAME(), tool.getDISPLAY_MODE_POPUP()).toClientValue());
		// Popup options are copied only when a popup display mode is configured; otherwise they
		// stay unset.
		if (null != tool.getDISPLAY_MODE_POPUP()) {
			toolCopyright.setPopup_Options(tool.getDISPLAY_MODE_POPUP().getPopup_Options());
		}
		final String rawCopyrightPage = TextUtil2.normalize(tool.getCopyrightpage());
		// A page that is missing after normalization is sent as an empty string rather than left
		// unset.
		if (null == rawCopyrightPage) {
			toolCopyright.setCopyrightpage("");
		} else {
			try {
				final String url = UrlFactory.INSTANCE.parseUrl(rawCopyrightPage).getUrl();
				toolCopyright.setCopyrightpage(url);
			} catch (final Exception e) {
				final String message = "The configured URL '" + rawCopyrightPage + "' for displaying the copyright is not valid.";
				new UncheckedException(message, e, CLIENT_ERROR_CODE.COPYRIGHTINFO_INVALID_URL, rawCopyrightPage).log();
				toolCopyright.setCopyrightpage("");
			}
		}
		client.setTOOL_COPYRIGHTINFO(toolCopyright);
	}


}

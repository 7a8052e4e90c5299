package com.tormerel.gui.toolconfig;

import com.tormerel.comm.beans.wocomm_cs.TOOL_COPYRIGHTINFO_Client;
import com.tormerel.comm.beans.wocomm_cs.TOOL_LIST_Client;
import com.tormerel.core.config.project.TOOL_COPYRIGHTINFO_Config;
import com.tormerel.core.util.CLIENT_ERROR_CODE;
import com.tormerel.core.util.UncheckedException;
import com.tormerel.core.util.caption.CaptionTextUtil;
import com.tormerel.core.util.net.factory.UrlWorkerFactory;
import com.tormerel.functions.impl.external.AbstractExternalLayer;
import com.tormerel.functions.impl.tool.TOOL;

class CopyrightInfoToolHandler extends ToolHandler<TOOL_COPYRIGHTINFO_Config> {
	@Override
	TOOL getToolType() {
		return TOOL.COPYRIGHTINFO;
	}

	@Override
	void applyConfig(TOOL_LIST_Client toolList, TOOL_COPYRIGHTINFO_Config config) {
		TOOL_COPYRIGHTINFO_Client copyrightInfoTool = new TOOL_COPYRIGHTINFO_Client();
		// selectDisplayMode chooses the display mode from the iframe and popup settings. Popup
		// options are copied only when a popup setting exists.
		copyrightInfoTool.setDisplay_Mode(AbstractExternalLayer.selectDisplayMode(config.getDISPLAY_MODE_IFRAME(), config.getDISPLAY_MODE_POPUP()).getValue());
		if (null != config.getDISPLAY_MODE_POPUP()) {
			copyrightInfoTool.setPopup_Options(config.getDISPLAY_MODE_POPUP().getPopup_Options());
		}
		String url = CaptionTextUtil.getText(config.getCopyrightpage());
		if (url != null) {
			// check if URL is valid
			try {
				// Only a URL that the URL worker factory accepts is sent, in the form its worker
				// returns.
				copyrightInfoTool.setCopyrightpage(UrlWorkerFactory.INSTANCE.create(url).getUrl());
			} catch (Exception e) {
				new UncheckedException("The configured URL '" + url + "' for displaying the copyright is not valid.",
						e, CLIENT_ERROR_CODE.COPYRIGHTINFO_INVALID_URL, url).log();
				copyrightInfoTool.setCopyrightpage("");
			}
		} else {
			// Missing caption text also gives an empty page rather than null.
			copyrightInfoTool.setCopyrightpage("");
		}
		
		toolList.setTOOL_COPYRIGHTINFO(copyrightInfoTool);
	}
}

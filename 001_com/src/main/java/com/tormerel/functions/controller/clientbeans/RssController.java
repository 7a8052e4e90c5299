package com.tormerel.functions.controller.clientbeans;

import com.tormerel.comm.beans.wocomm_cs.RSS_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.config.project.RSS_Config;
import com.tormerel.functions.pixel.ColorConverter;

/**
 * Controller that supports control over an instance of {@link RSS_Client}.
 * 
 */
public class RssController extends BaseHandler<RSS_Client> {
	
	/**
	 * Creates a new instance of this controller.
	 * @param context The controller context.
	 */
	public RssController(ControllerContext context) {
		super(context);
	}
	
	/**
	 * Computes an instance of {@link RSS_Client}.
	 * @return Always <code>null</code>.
	 */
	public RSS_Client updateRss() {
		logStart();
		try {
			getContext().resolveUserMessage().setRSS(buildRss());
		} finally {
			logEnd();
		}
		return null;
	}
	
	/**
	 * Returns null when the project has no RSS_Config, so the client gets no RSS bean.
	 */
	private RSS_Client buildRss() {
		RSS_Client response = null;
		RSS_Config config = getContext().getProject().getConfig(RSS_Config.class);
		if (config != null) {
			response = new RSS_Client();
			response.setUrl(config.getUrl());
			response.setAllow_Hyperlinks(config.isAllow_Hyperlinks());
			
			// Both colours are converted from the configured values to hex through
			// ColorConverter.normalize.
			response.setRss_Text_Color(ColorConverter.normalize(config.getRss_Text_Color()));
			response.setRss_Text_Bgcolor(ColorConverter.normalize(config.getRss_Text_Bgcolor()));
		}
		
		return response;
	}
	
	@Override
	public AGui5Bean createResponse() {
		return updateRss();
	}
}

/*
 * Copies the project's RSS configuration into an RSS_Client for the client response: the URL, the
 * hyperlink permission, and text and background colors converted by ColorParser. A project without
 * RSS_Config gets a null entry.
 */
package com.tormerel.functions.controller.builder;

import com.tormerel.comm.beans.wocomm_cs.RSS_Client;
import com.tormerel.comm.gui5.AGui5Bean;
import com.tormerel.core.config.project.RSS_Config;
import com.tormerel.functions.common.color.ColorParser;

public class RssBuilder extends AbstractClientController<RSS_Client> {

    public RssBuilder(ControllerContext context) {
        super(context);
    }

    public RSS_Client buildRss() {
        beginBuild();
        try {
            getContext().getResponse().setRSS(createRss());
        } finally {
            endBuild();
        }
        // The bean is passed on through the response, and the method returns null.
        return null;
    }
    
    private RSS_Client createRss() {
        RSS_Client client = null;
        RSS_Config config = getContext().getProject().getParameter(RSS_Config.class);
        if (config != null) {
            client = new RSS_Client();
            client.setUrl(config.getUrl());
            client.setAllow_Hyperlinks(config.isAllow_Hyperlinks());
            client.setRss_Text_Color(ColorParser.parse(config.getRss_Text_Color()));
            client.setRss_Text_Bgcolor(ColorParser.parse(config.getRss_Text_Bgcolor()));
        }
        return client;
    }

    @Override
    public AGui5Bean build() {
        return buildRss();
    }

}

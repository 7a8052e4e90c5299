package com.tormerel.functions.geoserver.bing;

import com.tormerel.functions.geoserver.UrlBuilderBase;

/**
 * Builder to be able to create the URL for a Bing Map
 * 
 */
public class BingUrlBuilder extends UrlBuilderBase {

    public BingUrlBuilder(String srcUrl) {
        super();
        // The source URL is the start of the builder's content.
        this.getBuilder().append(srcUrl);
    }

}

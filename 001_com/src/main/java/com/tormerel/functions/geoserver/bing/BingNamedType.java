package com.tormerel.functions.geoserver.bing;

import com.tormerel.functions.geoserver.GisService;

/**
 * Common interface of the Bing tile layers and the Bing search types.
 */
public interface BingNamedType<T extends GisService<?>>
{
    /**
     * Supplied by enums through their built-in name().
     */
    public String name();

    /**
     * Key used to look up the service; for tile layers it is shared between licensed and
     * not-licensed variants.
     */
    public String getKey();
}

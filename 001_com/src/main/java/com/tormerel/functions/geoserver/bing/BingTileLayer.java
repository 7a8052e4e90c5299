/*
 * Lists the Bing tile layers and the search entry, each with a not-licensed counterpart sharing
 * its description, plus NOT_CONNECTED. getNotLicensedVariant is the one mapping between the pairs.
 * isNotLicensed and getLicensedVariant are both derived from it, and getKey uses the latter, so
 * both items of a pair share one key.
 */
package com.tormerel.functions.geoserver.bing;

import com.tormerel.core.util.UncheckedException;

/**
 * <p>Enumerates the Bing Maps tile layers and the Bing search.
 * <p>
 * There are licensed and <em>not</em>-licensed Bing layers; the items suffixed by "_NOT_LICENSED" are the not-licensed counterparts.
 */
public enum BingTileLayer implements BingNamedType<BingMapService>
{

    /**
     * Only ROADS, AERIAL and HYBRID carry a URL template, and the licensed flag is true for AERIAL
     * and HYBRID only.
     */
    ROADS(           "%sr%s.jpeg?g=557&mkt=%s&shading=hill&key=%s", "Bing Maps Road",   false),
    AERIAL(           "%sa%s.jpeg?g=557&mkt=%s&key=%s",             "Bing Maps Aerial",  true),
    HYBRID(           "%sh%s.jpeg?g=557&mkt=%s&key=%s",             "Bing Maps Hybrid",  true),
    QUERY(            null,                                         "Bing Maps Search",  false),

    ROADS_NOT_LICENSED(           null,                                "Bing Maps Road",   false),
    AERIAL_NOT_LICENSED(           null,                                "Bing Maps Aerial",  false),
    HYBRID_NOT_LICENSED(           null,                                "Bing Maps Hybrid",  false),
    QUERY_NOT_LICENSED(            null,                                "Bing Maps Search",  false),

    NOT_CONNECTED(                  null,                                "Bing Maps", false);

    private final String urlTemplate;
    private final String description;
    private final boolean licensed;

    BingTileLayer(final String urlTemplate,
                  final String description,
                  final boolean licensed)
    {
        this.urlTemplate = urlTemplate;
        this.description = description;
        this.licensed = licensed;
    }

    @Override
    public String getKey()
    {
        // Example: AERIAL_NOT_LICENSED and AERIAL both give the key "AERIAL".
        return getLicensedVariant().name();
    }

    public boolean isLicensed()
    {
        return licensed;
    }

    public String getDescription()
    {
        return description;
    }

    public String buildUrl( String server, String id, String culture, String key )
    {
        // Fills the template in the order server, id, culture, key; for ROADS with server "S", id
        // "012", culture "de-DE" and key "K" the result is
        // "Sr012.jpeg?g=557&mkt=de-DE&shading=hill&key=K".
        return String.format(urlTemplate, server, id, culture, key);
    }

    // retrieve not-licensed enumerator item
    public BingTileLayer getNotLicensedVariant()
    {
        switch( this )
        {
            case AERIAL: return AERIAL_NOT_LICENSED;
            case HYBRID: return HYBRID_NOT_LICENSED;
            case ROADS: return ROADS_NOT_LICENSED;
            case QUERY: return QUERY_NOT_LICENSED;
            case NOT_CONNECTED: return null;
            // The default branch covers the four _NOT_LICENSED items, which map to themselves.
            default: return this;
        }
    }

    // return TRUE if layer is not licensed
    public boolean isNotLicensed()
    {
        // True exactly for the four _NOT_LICENSED items. NOT_CONNECTED gets null and each licensed
        // item gets a different item, so both give false.
        return this == getNotLicensedVariant();
    }

    // licensed counterpart of a not-licensed item, the item itself otherwise
    private BingTileLayer getLicensedVariant()
    {
        if( isNotLicensed() )
        {
            for( BingTileLayer item : values() )
            {
                // The not-licensed item also maps to itself, so it is excluded. The loop then
                // finds the licensed item whose mapping points here, for example HYBRID for
                // HYBRID_NOT_LICENSED.
                if((item != this) && ( item.getNotLicensedVariant() == this ))
                {
                    return item;
                }
            }
            throw UncheckedException.ni(String.valueOf(ordinal()));
        }
        else
        {
            return this;
        }
    }

}

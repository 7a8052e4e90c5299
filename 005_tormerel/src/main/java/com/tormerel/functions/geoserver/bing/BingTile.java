/*
 * Represents one tile of the Bing tile service. The constructor derives the tile's quad key from
 * its x and y through the TileSpec, and the URL methods fill the tile cache's URL templates with
 * that quad key, the language and the token through the cache's URL builder. The TileSpec also
 * serves as the tile's render spec.
 */
package com.tormerel.functions.geoserver.bing;

import com.tormerel.functions.geoserver.tiles.RenderSpec;
import com.tormerel.functions.geoserver.tiling.BaseTile;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * A tile of the Bing Maps tile service
 * 
 */
public class BingTile extends BaseTile {
    private final TileSpec tileSpec;
    private final String   quadKey;
    private final String   token;
    private final String   language;

    public BingTile(final TileSpec tileSpec, final int x, final int y, final String token, final String language) {
        super(tileSpec, x, y);
        this.tileSpec = tileSpec;
        // The quad key is computed once here; getTileSource returns the tileSpec assigned on the
        // line above, so that assignment has to come first.
        this.quadKey = getTileSource().getQuadKey(x, y);
        this.token = token;
        this.language = language;
    }
    
    public TileSpec getTileSource() {
        return tileSpec;
    }

    /**
     * Builds the tile URL of the given cache with an empty quad key.
     */
    public static String buildUrl(final BingTileCache cacheDescription, final String token, final String language) {
        // Argument order here is language before token, as in getUrl and getUrls.
        return cacheDescription.getUrlBuilder().buildUrl(cacheDescription.getTileUrlTemplate(), /*quadKey*/"", language, token);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getUrl() {

        // getUrl fills only the cache's single tile URL template, while getUrls fills every
        // template the cache returns.
        final BingTileCache cacheDescription = this.getTileSource().getTileAccess();

        // Passes language before token, the same as buildUrl.
        return cacheDescription.getUrlBuilder().buildUrl(cacheDescription.getTileUrlTemplate(), quadKey, language, token);
    }

    @Override
    public String[] getUrls() {
        final BingTileCache cacheDescription = this.getTileSource().getTileAccess();
        // Passes Integer.MAX_VALUE to getFormats and builds one URL per returned template, in the
        // same order and with the same quad key, language and token.
        final String[] templates = cacheDescription.getFormats(Integer.MAX_VALUE);
        String[] urls = new String[templates.length];
        for(int i = 0; i < templates.length; i++) {
            urls[i] = cacheDescription.getUrlBuilder().buildUrl(templates[i], quadKey, language, token);
        }
        return urls;
    }

    @Override
    public String toString() {
        final ToStringBuilder bld = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        bld.appendSuper(super.toString());
        bld.append("x", getCenter().getX());
        bld.append("y", getCenter().getY());
        bld.append("quadkey", quadKey);
        bld.append("language", language);
        bld.append("token", token);
        return bld.toString();
    }

    @Override
    public RenderSpec getRenderSpec() {
        return getTileSource();
    }
}

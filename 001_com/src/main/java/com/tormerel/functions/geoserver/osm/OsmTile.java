/*
 * Represents one tile at a TileLevel and builds its image URLs as base/level/x/y.png through
 * OsmUtil.buildTileUrl. getUrl uses the single base from the level cache's suffix, getUrlParts
 * makes one URL per subdomain base, and getLevel returns the same TileLevel.
 */
package com.tormerel.functions.geoserver.osm;

import com.tormerel.functions.geoserver.tile2.Tile;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class OsmTile extends Tile {

    /**
     * service instance used to build this
     * tile
     */
    private final TileLevel service;

    public OsmTile(TileLevel service, int x, int y) {
        super(service, x, y);

        this.service = service;
    }

    public TileLevel getService() {
        return this.service;
    }

    
    @Override
    public String[] getUrlParts() {
    	// One URL for each base string, in the same order; for example, base "b", level 3 and tile
    	// (4, 5) give "b/3/4/5.png".
    	String[] baseUrls = getService().getCache().getSubdomains(Integer.MAX_VALUE);
    	String[] urls = new String[baseUrls.length];
    	
    	for (int i = 0; i < baseUrls.length; i++)
    		urls[i] = OsmUtil.buildTileUrl(baseUrls[i], this);

    	return urls;
    }
    
    @Override
    public String getUrl() {
    	String baseUrl = getService().getCache().getCacheSuffix();
        return OsmUtil.buildTileUrl(baseUrl, this);
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("x", getIndex().getX());
        builder.append("y", getIndex().getY());
        return builder.toString();
    }

	@Override
	public com.tormerel.functions.geoserver.tile.TileLevel getLevel() {
		// The osm TileLevel returned by getService is passed where the tile-package TileLevel type
		// is declared.
		return getService();
	}
}

package com.tormerel.functions.geoserver.bing;

import com.tormerel.functions.geoserver.tile.TileLevel;
import com.tormerel.functions.geoserver.tile2.Tile;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * One Bing tile of a level (quad grid). Bing addresses tiles by quad key; the URLs are built from
 * the map type's URL template with a tile server (subdomain), the quad key, the culture (language)
 * and the session token.
 */
public class BingTile extends Tile {

    private final BingQuadGrid grid;
    private final String quadKey;
    private final String token;
    private final String language;

    public BingTile(final BingQuadGrid grid, final int x, final int y, final String token, final String language) {
        super(grid, x, y);
        this.grid = grid;
        // The quad key is fixed at construction from the tile column and row.
        this.quadKey = grid.quadKey(x, y);
        // The session token is kept per tile and put into every URL built for it.
        this.token = token;
        this.language = language;
    }

    public BingQuadGrid getGrid() {
        return grid;
    }

    public String getQuadKey() {
        return quadKey;
    }

    /**
     * The metadata URL of the given source: its URL template filled with an empty quad key.
     */
    public static String buildMetadataUrl(final BingTileSource source, final String language, final String token) {
        // Static, because it needs no tile: the quad key is empty.
        return source.getMapType().buildUrl(source.getCacheSuffix(), "", language, token);
    }

    /**
     * One URL per tile server, so the tile can be loaded from any of them.
     */
    @Override
    public String[] getUrlParts() {
        final BingTileSource source = grid.getCacheDescriptor();
        final String[] servers = source.getSubdomains(Integer.MAX_VALUE);
        // One entry per server returned; no servers gives an empty array.
        final String[] urls = new String[servers.length];
        for (int i = 0; i < servers.length; i++) {
            urls[i] = source.getMapType().buildUrl(servers[i], quadKey, language, token);
        }
        return urls;
    }

    /**
     * The URL on a randomly picked tile server.
     */
    public String getUrl() {
        final BingTileSource source = grid.getCacheDescriptor();
        // Builds a single URL with the cache suffix in the server slot.
        return source.getMapType().buildUrl(source.getCacheSuffix(), quadKey, language, token);
    }

    @Override
    public TileLevel<?> getLevel() {
        return grid;
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        builder.appendSuper(super.toString());
        builder.append("x", getIndex().getX());
        builder.append("y", getIndex().getY());
        builder.append("quadkey", quadKey);
        builder.append("language", language);
        // The session token is left out of the output.
        return builder.toString();
    }
}

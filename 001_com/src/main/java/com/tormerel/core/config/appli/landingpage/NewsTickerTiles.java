package com.tormerel.core.config.appli.landingpage;

import com.tormerel.core.config.appli.LANDING_PAGE_CORPORATE_IDENTITY_NEWS_TICKER_TILES_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_NEWS_TICKER_TILES_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_NEWS_TICKER_TILE_Config;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.Cached.CacheType;
import com.tormerel.core.util.language.Language;

import java.util.ArrayList;
import java.util.List;

@Cached(type = CacheType.APPLI_SHORT, name = "Landing page news ticker tiles")
public class NewsTickerTiles
{
    static {
        
        // Runs once at class load, so the shared theme exists before the first constructor or
        // getDefaultTheme call.
        configure();
    }
    
    private final List<NewsTickerTile>  tiles = new ArrayList<NewsTickerTile>();
    
    /**
     * Must stay without an initializer: an "= null" here would run after the static block above
     * and clear the theme.
     */
    private static LandingPageTileTheme theme;
    
    /**
     * Replaces the theme shared by all instances; call again to pick up a changed configuration.
     */
    public static void configure() {
        theme = new LandingPageTileTheme(LANDING_PAGE_CORPORATE_IDENTITY_NEWS_TICKER_TILES_Config.class);
    }
    
    public NewsTickerTiles(final LANDING_PAGE_NEWS_TICKER_TILES_Config configuration, final Language language) {

        if (configuration == null) {
            // A null configuration leaves an empty tile list.
            return;
        }

        // A tile without its RSS URL stops the whole build.
        for (final LANDING_PAGE_NEWS_TICKER_TILE_Config tile : configuration.getLANDING_PAGE_NEWS_TICKER_TILES()) {
            // Tiles keep the order of the configuration entries.
            tiles.add(new NewsTickerTile(tile, language));
        }
    }

    /**
     * Returns the internal list itself, so changes by callers show in this object.
     */
    public final List<NewsTickerTile> getTiles() {
        return tiles;
    }

    public static final LandingPageTileTheme getDefaultTheme() {
        return theme;
    }
}

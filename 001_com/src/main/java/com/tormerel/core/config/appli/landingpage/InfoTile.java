package com.tormerel.core.config.appli.landingpage;

import com.tormerel.core.config.appli.LANDING_PAGE_CORPORATE_IDENTITY_OTHER_TILES_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_INFO_TILE_Config;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.Cached.CacheType;
import com.tormerel.core.util.language.Language;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Landing page tile with the information about the logged in user and the application; it takes
 * its colours from the corporate identity of the other tiles, as the feedback tile.
 */
@Cached(type = CacheType.APPLI_SHORT, name = "Landing page info tiles")
public class InfoTile extends ALandingPageTile
{
    static {
        
        // Static initialisers run in text order, so theme is set here even though it is declared
        // below. Because the declaration has no initialiser, the value is kept; adding "= null"
        // would wipe it.
        configure();
    }
    
    private static LandingPageTileTheme theme;
    
    public InfoTile(final LANDING_PAGE_INFO_TILE_Config config, final Language language) {
        super(config, language);
    }
    
    /**
     * Rebuilds the default theme from the current OTHER_TILES section; calling it again picks up a
     * changed configuration.
     */
    public static void configure() {
        theme = new LandingPageTileTheme(LANDING_PAGE_CORPORATE_IDENTITY_OTHER_TILES_Config.class);
    }

    @Override
    public String toString() {
        final ToStringBuilder result = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        result.append("color", getColor());
        result.append("size", getSize());
        return result.build();
    }

    /**
     * Used as the fallback for info tiles by LandingPageTileTheme; it is set as soon as this class
     * is initialised.
     */
    public static final LandingPageTileTheme getDefaultTheme() {
        return theme;
    }
}

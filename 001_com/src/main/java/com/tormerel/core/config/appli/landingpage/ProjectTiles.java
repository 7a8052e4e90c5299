package com.tormerel.core.config.appli.landingpage;

import com.tormerel.core.config.appli.LANDING_PAGE_CORPORATE_IDENTITY_PROJECT_TILES_Config;

/**
 * Default theme of the project tiles of the landing page (JspProjectTile builds the tiles from the
 * LANDING_PAGE_PROJECT_TILE configurations and falls back on it).
 */
public final class ProjectTiles
{
    static {
        
        // Fills the static theme as soon as the class is loaded, so getDefaultTheme never returns
        // null afterwards.
        configure();
    }
    
    /**
     * Must stay without an initializer: an "= null" would run after the static block and clear the
     * theme.
     */
    private static LandingPageTileTheme theme;
    
    /**
     * Holds only static state, so no instances are made.
     */
    private ProjectTiles() {
    }
    
    public static void configure() {
        theme = new LandingPageTileTheme(LANDING_PAGE_CORPORATE_IDENTITY_PROJECT_TILES_Config.class);
    }

    public static final LandingPageTileTheme getDefaultTheme() {
        return theme;
    }
}

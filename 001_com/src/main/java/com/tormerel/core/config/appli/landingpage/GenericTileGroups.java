/*
 * Builds the ordered list of generic tile groups for the landing page and holds a class-wide
 * default theme for generic tiles. The constructor places the ungrouped tiles first, in an
 * untitled group, and then each configured group in order. Empty groups are left out. The static
 * theme is built when the class is initialized and can be rebuilt through configure.
 */
package com.tormerel.core.config.appli.landingpage;

import com.tormerel.core.config.appli.LANDING_PAGE_CORPORATE_IDENTITY_GENERIC_TILES_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_GENERIC_TILES_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_GENERIC_TILE_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_GENERIC_TILE_GROUP_Config;
import com.tormerel.core.util.Cached;
import com.tormerel.core.util.Cached.CacheType;
import com.tormerel.core.util.language.Language;

import java.util.ArrayList;
import java.util.List;

@Cached(type = CacheType.APPLI_SHORT, name = "Landing page generic tile groups")
public class GenericTileGroups
{
    static {
        
        // Static initializers run in textual order, so the static theme field declared below must
        // stay without an initializer or it would overwrite this assignment.
        configure();
    }
    
    private List<GenericTileGroup>      tileGroups    = new ArrayList<GenericTileGroup>();
    
    private static LandingPageTileTheme theme;
    
    public static void configure() {
        theme = new LandingPageTileTheme(LANDING_PAGE_CORPORATE_IDENTITY_GENERIC_TILES_Config.class);
    }
    
    public GenericTileGroups(final LANDING_PAGE_GENERIC_TILES_Config configuration, final Language language)
        {

        if (configuration == null) {
            // A null configuration leaves an empty list, never null.
            return;
        }

        // At first, we add the generic tiles not pertaining to a generic tile group
        GenericTileGroup defaultConfiguration = new GenericTileGroup("","255,255,255",24);
        
        // Ungrouped tiles go into a group with an empty title, colour "255,255,255" and size 24.
        // That group is listed only if it received at least one tile.
        for (final LANDING_PAGE_GENERIC_TILE_Config tile : configuration.getLANDING_PAGE_GENERIC_TILES()) {
            defaultConfiguration.addTile(new GenericTile(tile, language));
        }
        if (!defaultConfiguration.getTiles().isEmpty()) {
            tileGroups.add(defaultConfiguration);
        }
        
        // Then we add the generic tiles with their group
        for (final LANDING_PAGE_GENERIC_TILE_GROUP_Config tileGroup : configuration.getLANDING_PAGE_GENERIC_TILE_GROUPS()) {

            // Groups follow in configuration order, and groups without tiles are dropped. An
            // exception from any GenericTile constructor aborts the whole build.
            final GenericTileGroup group = new GenericTileGroup(tileGroup, language);
            
            for (final LANDING_PAGE_GENERIC_TILE_Config tile : tileGroup.getLANDING_PAGE_GENERIC_TILES()) {
                group.addTile(new GenericTile(tile, language));
            }
            if (!group.getTiles().isEmpty()) {
                tileGroups.add(group);
            }
        }
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public final List<GenericTileGroup> getTileGroups() {
        return tileGroups;
    }

    public static final LandingPageTileTheme getDefaultTheme() {
        return theme;
    }
}

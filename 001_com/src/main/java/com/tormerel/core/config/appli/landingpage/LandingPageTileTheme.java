package com.tormerel.core.config.appli.landingpage;

import com.tormerel.comm.util.Objects;
import com.tormerel.core.application.ApplicationContext2;
import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.config.appli.LANDING_PAGE_CORPORATE_IDENTITY_GENERIC_TILES_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_CORPORATE_IDENTITY_NEWS_TICKER_TILES_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_CORPORATE_IDENTITY_OTHER_TILES_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_CORPORATE_IDENTITY_PROJECT_TILES_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_FEEDBACK_TILE_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_GENERIC_TILE_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_INFO_TILE_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_NEWS_TICKER_TILE_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_PROJECT_TILE_Config;
import com.tormerel.core.config.appli.Landing_Page_Tile_Size_List;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Colour, size and font of a landing page tile. The default theme of a kind of tile comes from its
 * corporate identity section (LANDING_PAGE_CORPORATE_IDENTITY_*_TILES); a tile's own settings
 * override it, and what a tile leaves open is taken from the default theme of its kind.
 */
public class LandingPageTileTheme
{
    /**
     * Built-in defaults for when a corporate identity section or its attributes are missing.
     * Default and configured colours land in the same field, so they must use the same text form.
     */
    private static final String                    DEFAULT_COLOR      = "255,255,255";
    private static final Landing_Page_Tile_Size_List DEFAULT_SIZE     = Landing_Page_Tile_Size_List.SIZE_4X2;
    private static final String                    DEFAULT_FONT_COLOR = "0,0,0";
    private static final int                       DEFAULT_FONT_SIZE  = 14;

    private final String                      color;
    private final Landing_Page_Tile_Size_List tileSize;
    private final String                      fontColor;
    private final int                         fontSize;
    /**
     * All fields are final and set in every branch of both constructors. An unsupported type
     * throws instead of leaving a theme half set.
     */
    private final boolean                     titlePositionTop;

    /**
     * Default theme of a kind of tile, read from its corporate identity section of the application
     * configuration; without that section the built-in defaults apply.
     */
    public LandingPageTileTheme(final Class<? extends NamedParameter> configType) {

        if (configType == null) {
            throw new IllegalArgumentException("Class argument is missing");
        }

        String themeColor;
        Landing_Page_Tile_Size_List themeSize;
        // Classes are compared by identity, so a subclass of a supported section type is rejected
        // as not supported.
        if (configType == LANDING_PAGE_CORPORATE_IDENTITY_GENERIC_TILES_Config.class) {
            final LANDING_PAGE_CORPORATE_IDENTITY_GENERIC_TILES_Config config = findConfig(LANDING_PAGE_CORPORATE_IDENTITY_GENERIC_TILES_Config.class);
            // If the section is missing from the configuration, both values stay null and the
            // built-in defaults below take over.
            themeColor = config != null ? config.getTheme_Tile_Color() : null;
            themeSize = config != null ? config.getTheme_Tile_Size() : null;
        }
        else if (configType == LANDING_PAGE_CORPORATE_IDENTITY_PROJECT_TILES_Config.class) {
            final LANDING_PAGE_CORPORATE_IDENTITY_PROJECT_TILES_Config config = findConfig(LANDING_PAGE_CORPORATE_IDENTITY_PROJECT_TILES_Config.class);
            themeColor = config != null ? config.getTheme_Tile_Color() : null;
            themeSize = config != null ? config.getTheme_Tile_Size() : null;
        }
        else if (configType == LANDING_PAGE_CORPORATE_IDENTITY_NEWS_TICKER_TILES_Config.class) {
            final LANDING_PAGE_CORPORATE_IDENTITY_NEWS_TICKER_TILES_Config config = findConfig(LANDING_PAGE_CORPORATE_IDENTITY_NEWS_TICKER_TILES_Config.class);
            themeColor = config != null ? config.getTheme_Tile_Color() : null;
            themeSize = config != null ? config.getTheme_Tile_Size() : null;
        }
        else if (configType == LANDING_PAGE_CORPORATE_IDENTITY_OTHER_TILES_Config.class) {
            final LANDING_PAGE_CORPORATE_IDENTITY_OTHER_TILES_Config config = findConfig(LANDING_PAGE_CORPORATE_IDENTITY_OTHER_TILES_Config.class);
            themeColor = config != null ? config.getTheme_Tile_Color() : null;
            themeSize = config != null ? config.getTheme_Tile_Size() : null;
        }
        else {
            throw new IllegalArgumentException("Not supported class argument");
        }
        // The colour falls back when Objects.isVoid finds it void, the size only when it is null.
        // For example, a section with neither gives "255,255,255" and SIZE_4X2.
        this.color = Objects.isVoid(themeColor) ? DEFAULT_COLOR : themeColor;
        // A theme built here never has a null tileSize, so getSize on a default theme does not hit
        // null.
        this.tileSize = themeSize == null ? DEFAULT_SIZE : themeSize;
        // A default theme never reads font or title position from the configuration. These are
        // always "0,0,0", 14 and title not at top.
        this.fontColor = DEFAULT_FONT_COLOR;
        this.fontSize = DEFAULT_FONT_SIZE;
        this.titlePositionTop = false;
    }

    /**
     * Theme of one configured tile: its own settings, the rest from the default theme of its kind.
     */
    public LandingPageTileTheme(final NamedParameter config) {

        if (config == null) {
            throw new IllegalArgumentException("Configuration argument is missing");
        }

        // The first matching instanceof branch wins, which matters only if one tile config type
        // extends another.
        if (config instanceof LANDING_PAGE_PROJECT_TILE_Config) {
            final LANDING_PAGE_PROJECT_TILE_Config tile = (LANDING_PAGE_PROJECT_TILE_Config) config;
            // The fallbacks come from the static default theme of the matching tile class, not
            // from the configuration directly.
            final LandingPageTileTheme defaults = ProjectTiles.getDefaultTheme();
            // The tile's own value wins when set. Colour and font colour fall back when void, tile
            // size and font size when null. Title position always comes from the tile, with no
            // fallback.
            this.color = !Objects.isVoid(tile.getTheme_Tile_Color()) ? tile.getTheme_Tile_Color() : defaults.getColor();
            this.tileSize = tile.getTheme_Tile_Size() != null ? tile.getTheme_Tile_Size() : defaults.getTileSize();
            this.fontColor = !Objects.isVoid(tile.getFont_Color()) ? tile.getFont_Color() : defaults.getFontColor();
            this.fontSize = tile.getFont_Size() != null ? tile.getFont_Size().intValue() : defaults.getFontSize();
            this.titlePositionTop = tile.isTitle_Position_Top();
        }
        else if (config instanceof LANDING_PAGE_GENERIC_TILE_Config) {
            final LANDING_PAGE_GENERIC_TILE_Config tile = (LANDING_PAGE_GENERIC_TILE_Config) config;
            final LandingPageTileTheme defaults = GenericTileGroups.getDefaultTheme();
            this.color = !Objects.isVoid(tile.getTheme_Tile_Color()) ? tile.getTheme_Tile_Color() : defaults.getColor();
            this.tileSize = tile.getTheme_Tile_Size() != null ? tile.getTheme_Tile_Size() : defaults.getTileSize();
            this.fontColor = !Objects.isVoid(tile.getFont_Color()) ? tile.getFont_Color() : defaults.getFontColor();
            this.fontSize = tile.getFont_Size() != null ? tile.getFont_Size().intValue() : defaults.getFontSize();
            this.titlePositionTop = tile.isTitle_Position_Top();
        }
        else if (config instanceof LANDING_PAGE_NEWS_TICKER_TILE_Config) {
            final LANDING_PAGE_NEWS_TICKER_TILE_Config tile = (LANDING_PAGE_NEWS_TICKER_TILE_Config) config;
            final LandingPageTileTheme defaults = NewsTickerTiles.getDefaultTheme();
            this.color = !Objects.isVoid(tile.getTheme_Tile_Color()) ? tile.getTheme_Tile_Color() : defaults.getColor();
            this.tileSize = tile.getTheme_Tile_Size() != null ? tile.getTheme_Tile_Size() : defaults.getTileSize();
            // News ticker tiles configure only colour and size; font colour, font size and title
            // position always come from the default theme.
            this.fontColor = defaults.getFontColor();
            this.fontSize = defaults.getFontSize();
            this.titlePositionTop = defaults.isTitlePositionTop();
        }
        else if (config instanceof LANDING_PAGE_FEEDBACK_TILE_Config) {
            final LANDING_PAGE_FEEDBACK_TILE_Config tile = (LANDING_PAGE_FEEDBACK_TILE_Config) config;
            final LandingPageTileTheme defaults = FeedbackTile.getDefaultTheme();
            this.color = !Objects.isVoid(tile.getTheme_Tile_Color()) ? tile.getTheme_Tile_Color() : defaults.getColor();
            this.tileSize = tile.getTheme_Tile_Size() != null ? tile.getTheme_Tile_Size() : defaults.getTileSize();
            // Feedback tiles, like news ticker and info tiles, take font and title position only
            // from the default theme.
            this.fontColor = defaults.getFontColor();
            this.fontSize = defaults.getFontSize();
            this.titlePositionTop = defaults.isTitlePositionTop();
        }
        else if (config instanceof LANDING_PAGE_INFO_TILE_Config) {
            final LANDING_PAGE_INFO_TILE_Config tile = (LANDING_PAGE_INFO_TILE_Config) config;
            // Calling InfoTile.getDefaultTheme initialises that class if needed, and its static
            // block builds the theme before the value is returned.
            final LandingPageTileTheme defaults = InfoTile.getDefaultTheme();
            this.color = !Objects.isVoid(tile.getTheme_Tile_Color()) ? tile.getTheme_Tile_Color() : defaults.getColor();
            this.tileSize = tile.getTheme_Tile_Size() != null ? tile.getTheme_Tile_Size() : defaults.getTileSize();
            this.fontColor = defaults.getFontColor();
            this.fontSize = defaults.getFontSize();
            this.titlePositionTop = defaults.isTitlePositionTop();
        }
        else {
            throw new IllegalArgumentException("Configuration type not supported!");
        }
    }

    /**
     * Looks the section up through the application context. The callers above treat a null result
     * as a missing section.
     */
    private static <T extends NamedParameter> T findConfig(final Class<T> type) {
        return ApplicationContext2.getInstance().findConfigParameter(type);
    }

    public String getColor() {
        return color;
    }

    /**
     * Package-private: themes in this package need the enum for fallback, while other code gets
     * only the text form through getSize.
     */
    Landing_Page_Tile_Size_List getTileSize() {
        return tileSize;
    }

    public String getSize() {
        return tileSize.value();
    }

    public String getFontColor() {
        return fontColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public boolean isTitlePositionTop() {
        return titlePositionTop;
    }

    @Override
    public String toString() {
        final ToStringBuilder result = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        result.append("color", color);
        result.append("size", getSize());
        result.append("fontColor", fontColor);
        result.append("fontSize", fontSize);
        result.append("isTitlePositionTop", titlePositionTop);
        return result.build();
    }
}

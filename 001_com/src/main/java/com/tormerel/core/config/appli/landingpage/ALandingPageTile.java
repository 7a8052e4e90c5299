/*
 * Builds the shared read-only view of one landing page tile from its configuration and language.
 * The constructor validates both arguments and builds a LandingPageTileTheme from the config. It
 * then picks a branch by the runtime config type: a Landing_Page_Tile_Type has its title,
 * description, description URL and thumbnails localized and trimmed, and the three other accepted
 * types get empty strings. Subclasses add their own fields on top, and the size, colour and font
 * getters delegate to the theme.
 */
package com.tormerel.core.config.appli.landingpage;

import com.tormerel.core.config.appli.LANDING_PAGE_FEEDBACK_TILE_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_INFO_TILE_Config;
import com.tormerel.core.config.appli.LANDING_PAGE_NEWS_TICKER_TILE_Config;
import com.tormerel.core.config.appli.Landing_Page_Tile_Type;
import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.TextUtil2;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public abstract class ALandingPageTile
{
    private final String                  title;
    private final String                  description;
    private final String                  descriptionUrl;
    private final LandingPageTileTheme    theme;

    /**
     * Not final because loadThumbnails assigns them after the constructor's type check, and they
     * are never reassigned after construction.
     */
    private String                        thumbnail4x2Url;
    private String                        thumbnail2x2Url;           // 'Thumbnail_2X2', small tile

    protected ALandingPageTile(final NamedParameter config, final Language language) {
        
        if (config == null) {
            throw new IllegalArgumentException("Tile configuration is missing!");
        }
        if (language == null) {
            throw new IllegalArgumentException("ELanguage argument is missing!");
        }
        
        // Built before the type dispatch from whatever config arrives, so the theme constructor
        // also runs for a config that the final else then rejects.
        this.theme = new LandingPageTileTheme(config);
        
        // Only this branch reads text and thumbnails from the config; the three branches below set
        // every string to "", so the getters never return null.
        if (config instanceof Landing_Page_Tile_Type) {
            // Title
            title = StringUtils.trimToEmpty(TextUtil2.localize(((Landing_Page_Tile_Type) config).getLanding_Page_Tile_Title(), language));
            // Descriptions
            description =
                StringUtils.trimToEmpty(TextUtil2.localize(((Landing_Page_Tile_Type) config).getLanding_Page_Tile_Description(), language));
            descriptionUrl =
                StringUtils.trimToEmpty(TextUtil2.localize(((Landing_Page_Tile_Type) config).getLanding_Page_Tile_Description_Url(), language));
            // Thumbnails
            loadThumbnails((Landing_Page_Tile_Type) config);
        }
        else if (config instanceof LANDING_PAGE_NEWS_TICKER_TILE_Config) {
            title = "";
            description = "";
            descriptionUrl = "";
            thumbnail4x2Url = "";
            thumbnail2x2Url = "";
        }
        else if (config instanceof LANDING_PAGE_FEEDBACK_TILE_Config) {
            title = "";
            description = "";
            descriptionUrl = "";
            thumbnail4x2Url = "";
            thumbnail2x2Url = "";
        }
        else if (config instanceof LANDING_PAGE_INFO_TILE_Config) {
            title = "";
            description = "";
            descriptionUrl = "";
            thumbnail4x2Url = "";
            thumbnail2x2Url = "";
        }
        else {
            // Any config type other than the four checked above ends construction here, after the
            // theme has already been built.
            throw new IllegalArgumentException("Configuration type not supported!");
        }
    }
    
    /**
     * Each size falls back to the other when blank. Example: thumbnail "a.png" and 2x2 " " trim to
     * "a.png" and "", so the 2x2 becomes "a.png". Thumbnail null and 2x2 "b.png" make both
     * "b.png". If both are blank, both stay "".
     */
    private void loadThumbnails(final Landing_Page_Tile_Type config) {
        thumbnail4x2Url = StringUtils.trimToEmpty(config.getThumbnail());
        thumbnail2x2Url = StringUtils.trimToEmpty(config.getThumbnail_2X2());
        if (StringUtils.isEmpty(thumbnail2x2Url)) {
            // Allows using only one thumbnail for both formats
            thumbnail2x2Url = thumbnail4x2Url;
        }
        else if (StringUtils.isEmpty(thumbnail4x2Url)) {
            // Allows using only one thumbnail for both formats and allows displaying a thumbnail even if only the 2x2
            // version is available
            thumbnail4x2Url = thumbnail2x2Url;
        }
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail4x2Url() {
        return thumbnail4x2Url;
    }

    public String getThumbnail2x2Url() {
        return thumbnail2x2Url;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The size, colour, font and title-position getters all delegate to the theme built in the
     * constructor.
     */
    public String getSize() {
        return theme.getSize();
    }

    public String getColor() {
        return theme.getColor();
    }

    public String getFontColor() {
        return theme.getFontColor();
    }

    public int getFontSize() {
        return theme.getFontSize();
    }

    public boolean isTitlePositionTop() {
        return theme.isTitlePositionTop();
    }
    
    @Override
    public String toString() {
        // Text values come through the getters, so subclass overrides show up here, while the
        // thumbnails are read straight from the fields.
        final ToStringBuilder result = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        result.append("title", getTitle());
        result.append("description", getDescription());
        result.append("descriptionUrl", getDescriptionUrl());
        result.append("thumbnailSize4x2Url", thumbnail4x2Url);
        result.append("thumbnailSize2x2Url", thumbnail2x2Url);
        result.append("color", getColor());
        result.append("size", getSize());
        result.append("fontColor", getFontColor());
        result.append("fontSize", getFontSize());
        result.append("isTitlePositionTop", isTitlePositionTop());
        return result.build();
    }
}

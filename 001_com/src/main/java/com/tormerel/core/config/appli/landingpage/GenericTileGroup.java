/*
 * Holds a titled, styled list of generic tiles. One constructor takes explicit title, colour and
 * size, and the other derives them from a group configuration. Tiles are appended afterwards
 * through addTile.
 */
package com.tormerel.core.config.appli.landingpage;

import com.tormerel.core.config.appli.LANDING_PAGE_GENERIC_TILE_GROUP_Config;
import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.TextUtil2;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class GenericTileGroup
{
    private final String            title;
    
    private final String            fontColor;
    
    private final int               fontSize;

    private List<GenericTile> tiles = new ArrayList<GenericTile>();
    
    /**
     * Used for the untitled default group, where no configuration exists.
     */
    public GenericTileGroup(final String title, final String fontColor, final int fontSize) {

        this.title = title;
        this.fontColor = fontColor;
        this.fontSize = fontSize;
    }

    public GenericTileGroup(LANDING_PAGE_GENERIC_TILE_GROUP_Config configuration, final Language language) {

        // With a null configuration, the title is TextUtil2.localize(null, language) trimmed, the
        // colour is "255,255,255" and the size is 24. Otherwise all three come from the
        // configuration, and the colour is not trimmed.
        title = StringUtils.trimToEmpty(TextUtil2.localize(
            configuration != null ? configuration.getLanding_Page_Tile_Group_Title() : null, language));
        fontColor = configuration != null ? configuration.getFont_Color() : "255,255,255";
        fontSize = configuration!=null ? configuration.getFont_Size().intValue() : 24;
    }

    public String getTitle() {
        return title;
    }
    
    /**
     * Appends without checks, so tiles keep their insertion order and duplicates are kept.
     */
    public void addTile(final GenericTile tile) {
        tiles.add(tile);
    }

    public List<GenericTile> getTiles() {
        return tiles;
    }

    public String getFontColor() {
        return fontColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    @Override
    public String toString() {
        final ToStringBuilder result = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);
        result.append("title", title);
        result.append("fontSize",fontSize);
        result.append("fontColor",fontColor);
        result.append("tiles", getTiles());
        return result.build();
    }
}

/*
 * Carries the data for one project tile on the landing page. Text, URL and thumbnail setters trim
 * their input and turn null into "", so those getters never return null. Colour, size, font colour
 * and font size are resolved on read: a blank or zero value makes the getter return the matching
 * value of the default tile theme from ProjectTiles.
 */
package com.tormerel.core.controller.jsp;

import com.tormerel.core.config.appli.Landing_Page_Tile_Size_List;
import com.tormerel.core.config.appli.landingpage.ProjectTiles;

import org.apache.commons.lang3.StringUtils;

/**
 * Project tile as shown on the landing page JSP.
 * Unset appearance values fall back to the default tile theme.
 */
public class JspProjectTile {

    /**
     * Unlike the other strings it is neither trimmed nor defaulted, so it stays null until set.
     */
    private String identifier;
    private String title = "";
    private String description = "";
    private String descriptionUrl = "";
    private String thumbnail4x4Url = "";
    private String thumbnail4x2Url = "";
    private String thumbnail2x2Url = "";
    private String color;
    private String size;
    private String fontColor;
    /**
     * Zero means unset: getFontSize then substitutes the default theme size, so an explicit font
     * size of 0 cannot be kept as such.
     */
    private int    fontSize = 0;
    private boolean titlePositionTop;

	public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = StringUtils.trimToEmpty(title);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = StringUtils.trimToEmpty(description);
    }
	
	public String getThumbnail4x4Url() {
        return thumbnail4x4Url;
    }

	public void setThumbnail4x4Url(String thumbnail4x4Url) {
        this.thumbnail4x4Url = StringUtils.trimToEmpty(thumbnail4x4Url);
    }

	public String getThumbnail4x2Url() {
        return thumbnail4x2Url;
    }

	public void setThumbnail4x2Url(String thumbnail4x2Url) {
        this.thumbnail4x2Url = StringUtils.trimToEmpty(thumbnail4x2Url);
    }

	public String getThumbnail2x2Url() {
        return thumbnail2x2Url;
    }

	public void setThumbnail2x2Url(String thumbnail2x2Url) {
        this.thumbnail2x2Url = StringUtils.trimToEmpty(thumbnail2x2Url);
    }

    public String getDescriptionUrl() {
        return descriptionUrl.trim();
    }

    public void setDescriptionUrl(String descriptionUrl) {
        this.descriptionUrl = StringUtils.trimToEmpty(descriptionUrl);
    }

    public String getColor() {
        if (StringUtils.isBlank(color)) {
            return ProjectTiles.getDefaultTheme().getColor();
        }
        return color;
    }

    public void setColor(String color) {
        // Only null is replaced by the default colour here; a blank string is stored as given and
        // is replaced by the default only on read in getColor.
        if (color == null) {
            this.color = ProjectTiles.getDefaultTheme().getColor();
        } else {
            this.color = color;
        }
    }

    public String getSize() {
    	if (StringUtils.isBlank(size)) {
            return ProjectTiles.getDefaultTheme().getSize();
        }
        return size;
    }

    public void setSize(Landing_Page_Tile_Size_List size) {
        if (size == null) {
            this.size = ProjectTiles.getDefaultTheme().getSize();
        } else {
            // Stores the enum's string value rather than the enum, so getSize returns a String
            // whether the value was set or taken from the default theme.
            this.size = size.value();
        }
    }

    public String getFontColor() {
    	if (StringUtils.isBlank(fontColor)) {
            return ProjectTiles.getDefaultTheme().getFontColor();
        }
    	return fontColor;
    }

    public void setFontColor(String fontColor) {
    	// Stored without defaulting; getFontColor substitutes the theme colour for null or blank
    	// values.
    	this.fontColor = fontColor;
    }

    public int getFontSize() {
    	if (fontSize == 0) { 
            return ProjectTiles.getDefaultTheme().getFontSize();
        }
        return fontSize;
    }

    public void setFontSize(int fontSize) {
    	this.fontSize = fontSize;
    }

	public boolean isTitlePositionTop() {
		return titlePositionTop;
	}

	public void setTitlePositionTop(boolean titlePositionTop) {
		this.titlePositionTop = titlePositionTop;
	}
}

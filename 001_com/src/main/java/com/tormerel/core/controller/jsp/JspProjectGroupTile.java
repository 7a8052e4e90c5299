/*
 * Holds the data for one project group tile on the landing page: an id, a display name, a font
 * colour and size, and the project tiles it contains. The localised constructor fills the name
 * from the message catalogue for the first matching language. Every id and name passed in is
 * trimmed, with null turned into "".
 */
package com.tormerel.core.controller.jsp;

import com.tormerel.core.util.language.Language;
import com.tormerel.core.util.language.Messages;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Project group tile as shown on the landing page JSP.
 */
public class JspProjectGroupTile {
    private static final String DEFAULT_ID = "ProjectGroupTile";

    private static final String TITLE_KEY = "LANDINGPAGE.PROJECT_GROUP.TITLE";

    private String id = DEFAULT_ID;
    private String name = "";
    private String fontColor;
    private int    fontSize;

    private List<JspProjectTile> projects = new ArrayList<>();

    JspProjectGroupTile() {
        // Default appearance: the colour is an "r,g,b" string and the size is 24; both setters
        // store later values unchecked.
        fontColor = "255,255,255";
        fontSize = 24;
        setName("");
    }

    JspProjectGroupTile(List<Language> languages) {
        this();
        setName(Messages.getInstance().getFirstMessage(languages, TITLE_KEY));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = StringUtils.trimToEmpty(id);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = StringUtils.trimToEmpty(name);
    }

    public List<JspProjectTile> getProjects() {
        return projects;
    }

    public void setProjects(List<JspProjectTile> projects) {
        // Stores the caller's list itself, and getProjects returns that same list, so changes made
        // through either reference are seen by the tile; a null argument is stored as null.
        this.projects = projects;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE);

        builder.append("identifier", id);
        builder.append("name", name);
        builder.append("fontSize", fontSize);
        builder.append("fontColor", fontColor);
        builder.append("projects", getProjects());
        return builder.build();
    }
}

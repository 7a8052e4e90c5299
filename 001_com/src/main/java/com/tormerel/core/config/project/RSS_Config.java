package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the RSS element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content"})
@XmlRootElement(name = "RSS")
public class RSS_Config extends LocalizedConfigParameter implements Serializable {

    // Changing this makes instances serialized with the current value unreadable.
    private static final long serialVersionUID = 44441L;

    // Both colors and the url are kept as raw attribute text. Nothing here checks their format,
    // and each is null when its attribute is missing.
    @XmlAttribute(name = "rss_text_bgcolor")
    protected String rss_Text_Bgcolor;
    @XmlAttribute(name = "rss_text_color")
    protected String rss_Text_Color;
    @XmlAttribute(name = "url")
    protected String url;
    @XmlAttribute(name = "allow_hyperlinks")
    protected Boolean allow_Hyperlinks;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    // This is null without a RowID attribute, and getRowID passes that null on.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public String getRss_Text_Bgcolor() {
        return rss_Text_Bgcolor;
    }

    public void setRss_Text_Bgcolor(String value) {
        this.rss_Text_Bgcolor = value;
    }

    public String getRss_Text_Color() {
        return rss_Text_Color;
    }

    public void setRss_Text_Color(String value) {
        this.rss_Text_Color = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    // A missing allow_hyperlinks attribute reads as false, so callers see true only when the XML
    // sets it. The field stays null.
    public boolean isAllow_Hyperlinks() {
        if (allow_Hyperlinks == null) {
            return false;
        } else {
            return allow_Hyperlinks;
        }
    }

    public void setAllow_Hyperlinks(Boolean value) {
        this.allow_Hyperlinks = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}

package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the LANDING_PAGE_NEWS_TICKER_TILE element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"landing_Page_News_Ticker_Rss_Url", "content"})
@XmlRootElement(name = "LANDING_PAGE_NEWS_TICKER_TILE")
public class LANDING_PAGE_NEWS_TICKER_TILE_Config extends NamedParameter implements Serializable {

    // Changing this value breaks deserialization of instances serialized under the old one.
    private static final long serialVersionUID = 44442L;

    // Null when the landing_page_news_ticker_rss_url child is absent. The URL is not read or
    // checked here.
    @XmlElement(name = "landing_page_news_ticker_rss_url")
    protected Landing_Page_News_Ticker_Rss_Url_Config landing_Page_News_Ticker_Rss_Url;
    // Uses the same attribute names as LANDING_PAGE_INFO_TILE, so the same document attributes
    // feed both tile kinds.
    @XmlAttribute(name = "theme_tile_color")
    protected String theme_Tile_Color;
    // Null when absent. No default size is applied here.
    @XmlAttribute(name = "theme_tile_size")
    protected Landing_Page_Tile_Size_List theme_Tile_Size;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Callers must handle null, since this binding treats the child element as optional.
    public Landing_Page_News_Ticker_Rss_Url_Config getLanding_Page_News_Ticker_Rss_Url() {
        return landing_Page_News_Ticker_Rss_Url;
    }

    public void setLanding_Page_News_Ticker_Rss_Url(Landing_Page_News_Ticker_Rss_Url_Config value) {
        this.landing_Page_News_Ticker_Rss_Url = value;
    }

    public String getTheme_Tile_Color() {
        return theme_Tile_Color;
    }

    public void setTheme_Tile_Color(String value) {
        this.theme_Tile_Color = value;
    }

    public Landing_Page_Tile_Size_List getTheme_Tile_Size() {
        return theme_Tile_Size;
    }

    public void setTheme_Tile_Size(Landing_Page_Tile_Size_List value) {
        this.theme_Tile_Size = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}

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
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the Landing_Page_Tile_Type element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "landing_page_tile_type", propOrder = {"landing_Page_Tile_Title", "landing_Page_Tile_Description", "landing_Page_Tile_Description_Url", "content"})
@XmlSeeAlso({LANDING_PAGE_PROJECT_TILE_Config.class, LANDING_PAGE_GENERIC_TILE_Config.class})
public abstract class Landing_Page_Tile_Type extends NamedParameter implements Serializable {

    // Abstract, so it is never bound alone. @XmlSeeAlso registers the two concrete tile classes
    // with JAXB, which is how it learns them when only this type is referenced.
    private static final long serialVersionUID = 44442L;

    // The three elements are written in propOrder sequence before the content list; renaming a
    // field means updating propOrder too, or the JAXB context fails to build.
    @XmlElement(name = "landing_page_tile_title")
    protected Landing_Page_Tile_Title_Config landing_Page_Tile_Title;
    @XmlElement(name = "landing_page_tile_description")
    protected Landing_Page_Tile_Description_Config landing_Page_Tile_Description;
    @XmlElement(name = "landing_page_tile_description_url")
    protected Landing_Page_Tile_Description_Url_Config landing_Page_Tile_Description_Url;
    // Attributes sit outside propOrder. Per the size enum's note, thumbnail holds the 4x2 image
    // and thumbnail_2x2 the 2x2 one.
    @XmlAttribute(name = "thumbnail")
    protected String thumbnail;
    @XmlAttribute(name = "thumbnail_2x2")
    protected String thumbnail_2X2;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    // Null when the attribute is absent; no default is supplied.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    public Landing_Page_Tile_Title_Config getLanding_Page_Tile_Title() {
        return landing_Page_Tile_Title;
    }

    public void setLanding_Page_Tile_Title(Landing_Page_Tile_Title_Config value) {
        this.landing_Page_Tile_Title = value;
    }

    public Landing_Page_Tile_Description_Config getLanding_Page_Tile_Description() {
        return landing_Page_Tile_Description;
    }

    public void setLanding_Page_Tile_Description(Landing_Page_Tile_Description_Config value) {
        this.landing_Page_Tile_Description = value;
    }

    public Landing_Page_Tile_Description_Url_Config getLanding_Page_Tile_Description_Url() {
        return landing_Page_Tile_Description_Url;
    }

    public void setLanding_Page_Tile_Description_Url(Landing_Page_Tile_Description_Url_Config value) {
        this.landing_Page_Tile_Description_Url = value;
    }

    // Returns null when the attribute is absent; there is no fallback to the other thumbnail size.
    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String value) {
        this.thumbnail = value;
    }

    public String getThumbnail_2X2() {
        return thumbnail_2X2;
    }

    public void setThumbnail_2X2(String value) {
        this.thumbnail_2X2 = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}

package com.tormerel.core.config.appli;

import com.tormerel.core.config.NamedParameter;
import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the LANDING_PAGE_GENERIC_TILE_GROUP element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"landing_PAGE_GENERIC_TILES", "landing_Page_Tile_Group_Title", "content"})
@XmlRootElement(name = "LANDING_PAGE_GENERIC_TILE_GROUP")
public class LANDING_PAGE_GENERIC_TILE_GROUP_Config extends NamedParameter implements Serializable {

    // propOrder writes the tiles first and the group title after them. Renaming any listed field
    // requires the same rename in propOrder.
    private static final long serialVersionUID = 44442L;

    // Repeated LANDING_PAGE_GENERIC_TILE children collect here in document order.
    @XmlElement(name = "LANDING_PAGE_GENERIC_TILE")
    protected List<LANDING_PAGE_GENERIC_TILE_Config> landing_PAGE_GENERIC_TILES = new FixedList<LANDING_PAGE_GENERIC_TILE_Config>();
    @XmlAttribute(name = "font_color")
    protected String font_Color;
    // Null when missing. The value is not range-limited, and intValue keeps only the low 32 bits.
    @XmlAttribute(name = "font_size")
    protected BigInteger font_Size;
    // Null when the group has no title element. The title's place in propOrder puts it after the
    // tiles when marshalled.
    @XmlElement(name = "landing_page_tile_group_title")
    protected Landing_Page_Tile_Group_Title_Config landing_Page_Tile_Group_Title;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<NamedParameter> content = new FixedList<NamedParameter>();
    // Null when the RowID attribute is missing.
    @XmlAttribute(name = "RowID")
    protected Long rowID;

    // Never returns null, because a null field is replaced by an empty list. The list itself is
    // returned, and callers change the tiles through it since there is no setter.
    public List<LANDING_PAGE_GENERIC_TILE_Config> getLANDING_PAGE_GENERIC_TILES() {
        if (landing_PAGE_GENERIC_TILES == null) {
            landing_PAGE_GENERIC_TILES = new FixedList<LANDING_PAGE_GENERIC_TILE_Config>();
        }
        return this.landing_PAGE_GENERIC_TILES;
    }

    public String getFont_Color() {
        return font_Color;
    }

    public void setFont_Color(String value) {
        this.font_Color = value;
    }

    public BigInteger getFont_Size() {
        return font_Size;
    }

    public void setFont_Size(BigInteger value) {
        this.font_Size = value;
    }

    public Landing_Page_Tile_Group_Title_Config getLanding_Page_Tile_Group_Title() {
        return landing_Page_Tile_Group_Title;
    }

    public void setLanding_Page_Tile_Group_Title(Landing_Page_Tile_Group_Title_Config value) {
        this.landing_Page_Tile_Group_Title = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

}

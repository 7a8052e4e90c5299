package com.tormerel.core.config.appli;

import com.tormerel.core.config.project.Externalapp_Call_Mode_List;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the LANDING_PAGE_GENERIC_TILE element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"landing_Page_Generic_Tile_Site_Url"})
@XmlRootElement(name = "LANDING_PAGE_GENERIC_TILE")
public class LANDING_PAGE_GENERIC_TILE_Config extends Landing_Page_Tile_Type implements Serializable {

    // This class extends Landing_Page_Tile_Type rather than NamedParameter, so propOrder lists
    // only the element declared here. JAXB writes inherited properties before this class's own.
    private static final long serialVersionUID = 44442L;

    // Null when the tile has no site url element.
    @XmlElement(name = "landing_page_generic_tile_site_url")
    protected Landing_Page_Generic_Tile_Site_Url_Config landing_Page_Generic_Tile_Site_Url;
    // Null when call_method is missing. The getter supplies no default mode.
    @XmlAttribute(name = "call_method")
    protected Externalapp_Call_Mode_List call_Method;
    @XmlAttribute(name = "name")
    protected String name;
    // Kept exactly as written in the XML.
    @XmlAttribute(name = "um_acc_flag_id")
    protected String um_Acc_Flag_Id;
    @XmlAttribute(name = "theme_tile_color")
    protected String theme_Tile_Color;
    @XmlAttribute(name = "theme_tile_size")
    protected Landing_Page_Tile_Size_List theme_Tile_Size;
    @XmlAttribute(name = "font_color")
    protected String font_Color;
    // Null when missing. A BigInteger is not range-limited, so intValue keeps only the low 32
    // bits.
    @XmlAttribute(name = "font_size")
    protected BigInteger font_Size;
    // A Boolean rather than a boolean, so "missing" (null) can be told apart from an explicit
    // false.
    @XmlAttribute(name = "title_position_top")
    protected Boolean title_Position_Top;

    public Landing_Page_Generic_Tile_Site_Url_Config getLanding_Page_Generic_Tile_Site_Url() {
        return landing_Page_Generic_Tile_Site_Url;
    }

    public void setLanding_Page_Generic_Tile_Site_Url(Landing_Page_Generic_Tile_Site_Url_Config value) {
        this.landing_Page_Generic_Tile_Site_Url = value;
    }

    public Externalapp_Call_Mode_List getCall_Method() {
        return call_Method;
    }

    public void setCall_Method(Externalapp_Call_Mode_List value) {
        this.call_Method = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getUm_Acc_Flag_Id() {
        return um_Acc_Flag_Id;
    }

    public void setUm_Acc_Flag_Id(String value) {
        this.um_Acc_Flag_Id = value;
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

    // A missing attribute reads as false. The field stays null, and with field access marshalling
    // omits the attribute instead of writing false.
    public boolean isTitle_Position_Top() {
        if (title_Position_Top == null) {
            return false;
        } else {
            return title_Position_Top;
        }
    }

    // Passing null returns the tile to the missing state, where the getter reports false.
    public void setTitle_Position_Top(Boolean value) {
        this.title_Position_Top = value;
    }

}

package com.tormerel.core.config.appli;

import com.tormerel.core.config.project.AnySimpleTypeAdapter;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Java class for the LANDING_PAGE_PROJECT_TILE element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "LANDING_PAGE_PROJECT_TILE")
public class LANDING_PAGE_PROJECT_TILE_Config extends Landing_Page_Tile_Type implements Serializable {

    /**
     * There is no propOrder because this class binds only attributes. Any element bindings come
     * from Landing_Page_Tile_Type.
     */
    private static final long serialVersionUID = 44442L;

    /**
     * Typed as Object, so callers must check the runtime type before casting. The adapter decides
     * what the attribute text becomes.
     */
    @XmlAttribute(name = "ref_project_info")
    @XmlJavaTypeAdapter(AnySimpleTypeAdapter.class)
    @XmlSchemaType(name = "anySimpleType")
    protected Object ref_Project_Info;
    /**
     * The field name uses 4X4 while the attribute is thumbnail_4x4. The attribute name is what
     * governs binding.
     */
    @XmlAttribute(name = "thumbnail_4x4")
    protected String thumbnail_4X4;
    @XmlAttribute(name = "theme_tile_color")
    protected String theme_Tile_Color;
    @XmlAttribute(name = "theme_tile_size")
    protected Landing_Page_Tile_Size_List theme_Tile_Size;
    @XmlAttribute(name = "font_color")
    protected String font_Color;
    /**
     * BigInteger accepts any size. Narrowing with intValue() silently keeps only the low 32 bits.
     */
    @XmlAttribute(name = "font_size")
    protected BigInteger font_Size;
    @XmlAttribute(name = "title_position_top")
    protected Boolean title_Position_Top;

    public Object getRef_Project_Info() {
        return ref_Project_Info;
    }

    public void setRef_Project_Info(Object value) {
        this.ref_Project_Info = value;
    }

    public String getThumbnail_4X4() {
        return thumbnail_4X4;
    }

    public void setThumbnail_4X4(String value) {
        this.thumbnail_4X4 = value;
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

    /**
     * An absent title_position_top reads as false, so callers cannot tell absent from an explicit
     * false. Setting null restores that default.
     */
    public boolean isTitle_Position_Top() {
        if (title_Position_Top == null) {
            return false;
        } else {
            return title_Position_Top;
        }
    }

    public void setTitle_Position_Top(Boolean value) {
        this.title_Position_Top = value;
    }

}

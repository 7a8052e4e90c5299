package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.beans.wogui_5.Enum_Gui5_Font_Background_Type;
import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only font_rotation has a default; every other member returns exactly what was read or set.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "markup_text_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class MARKUP_TEXT_Client extends AGui5Bean {

    @XmlAttribute(name = "font_bgcolor")
    protected String font_Bgcolor;
    /**
     * Enum from the wogui_5 package; a null field writes no font_bgtype attribute.
     */
    @XmlAttribute(name = "font_bgtype")
    protected Enum_Gui5_Font_Background_Type font_Bgtype;
    @XmlAttribute(name = "font_color")
    protected String font_Color;
    @XmlAttribute(name = "font_family")
    protected String font_Family;
    @XmlAttribute(name = "font_rotation")
    protected Double font_Rotation;
    /**
     * BigInteger maps to xs:integer; null when absent, with no default unlike font_rotation.
     */
    @XmlAttribute(name = "font_size")
    protected BigInteger font_Size;
    @XmlAttribute(name = "font_style")
    protected String font_Style;
    /**
     * Field named like its type; in expressions here GEOMETRY means the field.
     */
    @XmlElement(name = "GEOMETRY")
    protected GEOMETRY GEOMETRY;
    @XmlAttribute(name = "multifeature")
    protected Boolean multifeature;
    @XmlAttribute(name = "text")
    protected String text;

    public String getFont_Bgcolor() {
        return font_Bgcolor;
    }

    public void setFont_Bgcolor(String value) {
        this.font_Bgcolor = value;
    }

    public Enum_Gui5_Font_Background_Type getFont_Bgtype() {
        return font_Bgtype;
    }

    public void setFont_Bgtype(Enum_Gui5_Font_Background_Type value) {
        this.font_Bgtype = value;
    }

    public String getFont_Color() {
        return font_Color;
    }

    public void setFont_Color(String value) {
        this.font_Color = value;
    }

    public String getFont_Family() {
        return font_Family;
    }

    public void setFont_Family(String value) {
        this.font_Family = value;
    }

    public Double getFont_Rotation() {
        // A missing rotation reads as 0.0, but the field stays null, so with field access the
        // attribute is still left out on output.
        if (font_Rotation == null) {
            return 0.0D;
        }
        return font_Rotation;
    }

    public void setFont_Rotation(Double value) {
        this.font_Rotation = value;
    }

    public BigInteger getFont_Size() {
        return font_Size;
    }

    public void setFont_Size(BigInteger value) {
        this.font_Size = value;
    }

    public String getFont_Style() {
        return font_Style;
    }

    public void setFont_Style(String value) {
        this.font_Style = value;
    }

    public GEOMETRY getGEOMETRY() {
        return GEOMETRY;
    }

    public void setGEOMETRY(GEOMETRY value) {
        this.GEOMETRY = value;
    }

    /**
     * Returns the raw Boolean, so a missing multifeature gives null, not false.
     */
    public Boolean isMultifeature() {
        return multifeature;
    }

    public void setMultifeature(Boolean value) {
        this.multifeature = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }

}

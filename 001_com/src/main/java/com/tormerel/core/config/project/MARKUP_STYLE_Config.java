package com.tormerel.core.config.project;

import com.tormerel.core.config.LocalizedConfigParameter;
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
 * Java class for the MARKUP_STYLE element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"markup_Style_Name", "content"})
@XmlRootElement(name = "MARKUP_STYLE")
public class MARKUP_STYLE_Config extends LocalizedConfigParameter implements Serializable {

    private static final long serialVersionUID = 44441L;

    // The BigInteger attributes accept any integer the XML holds, including negative values and
    // values beyond int range. Nothing here bounds them, and each is null when absent.
    @XmlAttribute(name = "markup_textmaxlength")
    protected BigInteger markup_Textmaxlength;
    // Null when absent. No font or style is defaulted here, so callers pick their own fallback.
    @XmlAttribute(name = "markup_font")
    protected Font_List markup_Font;
    @XmlAttribute(name = "markup_style")
    protected Fontstyle_List markup_Style;
    @XmlAttribute(name = "markup_size")
    protected BigInteger markup_Size;
    // Colours are plain strings, and no format is checked here.
    @XmlAttribute(name = "markup_text_color")
    protected String markup_Text_Color;
    @XmlAttribute(name = "markup_text_bgcolor")
    protected String markup_Text_Bgcolor;
    // Both background flags read as false through their getters when absent. The fields stay null,
    // so the attributes stay absent when marshalled.
    @XmlAttribute(name = "use_background")
    protected Boolean use_Background;
    // Bound as Integer, unlike the BigInteger sizes, so the XML value must fit in an int.
    @XmlAttribute(name = "markup_line_size")
    protected Integer markup_Line_Size;
    @XmlAttribute(name = "markup_shape_color")
    protected String markup_Shape_Color;
    @XmlAttribute(name = "markup_fill_color")
    protected String markup_Fill_Color;
    @XmlAttribute(name = "measure_use_background")
    protected Boolean measure_Use_Background;
    @XmlAttribute(name = "measure_text_bgcolor")
    protected String measure_Text_Bgcolor;
    // propOrder lists this field, so this child is written before the content elements. Renaming
    // the field means updating propOrder.
    @XmlElement(name = "markup_style_name")
    protected Markup_Style_Name_Config markup_Style_Name;
    // Child elements without a field of their own here: JAXB binds every configuration element
    // it knows into this list, and the loader registers each with this element as its parent,
    // so getChild and findConfigParameter find them.
    @XmlElementRef
    protected List<LocalizedConfigParameter> content = new FixedList<LocalizedConfigParameter>();
    @XmlAttribute(name = "RowID")
    protected Long rowID;
    // Attributes take no part in propOrder, so declaring this one after content and RowID changes
    // nothing in the written XML.
    @XmlAttribute(name = "markup_fill_color_transparency")
    protected BigInteger markup_Fill_Color_Transparency;

    public BigInteger getMarkup_Textmaxlength() {
        return markup_Textmaxlength;
    }

    public void setMarkup_Textmaxlength(BigInteger value) {
        this.markup_Textmaxlength = value;
    }

    public Font_List getMarkup_Font() {
        return markup_Font;
    }

    public void setMarkup_Font(Font_List value) {
        this.markup_Font = value;
    }

    public Fontstyle_List getMarkup_Style() {
        return markup_Style;
    }

    public void setMarkup_Style(Fontstyle_List value) {
        this.markup_Style = value;
    }

    public BigInteger getMarkup_Size() {
        return markup_Size;
    }

    public void setMarkup_Size(BigInteger value) {
        this.markup_Size = value;
    }

    public String getMarkup_Text_Color() {
        return markup_Text_Color;
    }

    public void setMarkup_Text_Color(String value) {
        this.markup_Text_Color = value;
    }

    public String getMarkup_Text_Bgcolor() {
        return markup_Text_Bgcolor;
    }

    public void setMarkup_Text_Bgcolor(String value) {
        this.markup_Text_Bgcolor = value;
    }

    // Null and false both read as false, so callers cannot tell an absent attribute from an
    // explicit false.
    public boolean isUse_Background() {
        if (use_Background == null) {
            return false;
        } else {
            return use_Background;
        }
    }

    public void setUse_Background(Boolean value) {
        this.use_Background = value;
    }

    public Integer getMarkup_Line_Size() {
        return markup_Line_Size;
    }

    public void setMarkup_Line_Size(Integer value) {
        this.markup_Line_Size = value;
    }

    public String getMarkup_Shape_Color() {
        return markup_Shape_Color;
    }

    public void setMarkup_Shape_Color(String value) {
        this.markup_Shape_Color = value;
    }

    public String getMarkup_Fill_Color() {
        return markup_Fill_Color;
    }

    public void setMarkup_Fill_Color(String value) {
        this.markup_Fill_Color = value;
    }

    // Independent of use_Background. An absent attribute reads as false whatever that other flag
    // holds.
    public boolean isMeasure_Use_Background() {
        if (measure_Use_Background == null) {
            return false;
        } else {
            return measure_Use_Background;
        }
    }

    public void setMeasure_Use_Background(Boolean value) {
        this.measure_Use_Background = value;
    }

    public String getMeasure_Text_Bgcolor() {
        return measure_Text_Bgcolor;
    }

    public void setMeasure_Text_Bgcolor(String value) {
        this.measure_Text_Bgcolor = value;
    }

    public Markup_Style_Name_Config getMarkup_Style_Name() {
        return markup_Style_Name;
    }

    public void setMarkup_Style_Name(Markup_Style_Name_Config value) {
        this.markup_Style_Name = value;
    }

    public Long getRowID() {
        return rowID;
    }

    public void setRowID(Long value) {
        this.rowID = value;
    }

    public BigInteger getMarkup_Fill_Color_Transparency() {
        return markup_Fill_Color_Transparency;
    }

    public void setMarkup_Fill_Color_Transparency(final BigInteger value) {
        this.markup_Fill_Color_Transparency = value;
    }
}

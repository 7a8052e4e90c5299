package com.tormerel.core.config.project;

import com.tormerel.core.util.FixedList;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the TOOL_MARKUP element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"markup_styles"})
@XmlRootElement(name = "TOOL_MARKUP")
public class TOOL_MARKUP_Config extends Tool_Base_Basic implements Serializable {

    private static final long serialVersionUID = 44441L;

    // This is the only element in propOrder; every other field here is an attribute.
    @XmlElement(name = "MARKUP_STYLE")
    protected List<MARKUP_STYLE_Config> markup_styles = new FixedList<MARKUP_STYLE_Config>();
    // BigInteger accepts any XML integer size. A consumer narrowing with intValue() keeps only the
    // low 32 bits, so 4294967297 becomes 1. Null when absent.
    @XmlAttribute(name = "markup_textmaxlength")
    protected BigInteger markup_Textmaxlength;
    // Font and style hold Font_List and Fontstyle_List values. They are null when the attribute is
    // absent, and no default is applied here.
    @XmlAttribute(name = "markup_font")
    protected Font_List markup_Font;
    @XmlAttribute(name = "markup_style")
    protected Fontstyle_List markup_Style;
    @XmlAttribute(name = "markup_size")
    protected BigInteger markup_Size;
    // Colours are stored as raw attribute text, with no format check here.
    @XmlAttribute(name = "markup_text_color")
    protected String markup_Text_Color;
    @XmlAttribute(name = "markup_text_bgcolor")
    protected String markup_Text_Bgcolor;
    // Unlike the BigInteger sizes, the line size is a plain Integer. Its getter returns null
    // rather than a default when absent, so unboxing it without a check throws
    // NullPointerException.
    @XmlAttribute(name = "markup_line_size")
    protected Integer markup_Line_Size;
    @XmlAttribute(name = "markup_shape_color")
    protected String markup_Shape_Color;
    @XmlAttribute(name = "markup_fill_color")
    protected String markup_Fill_Color;
    // The same BigInteger narrowing caveat applies here, and no range is enforced.
    @XmlAttribute(name = "markup_fill_color_transparency")
    protected BigInteger markup_Fill_Color_Transparency;
    // measure_use_background and use_background are separate attributes; setting one does not
    // affect the other. Both read as false when absent.
    @XmlAttribute(name = "measure_use_background")
    protected Boolean measure_Use_Background;
    @XmlAttribute(name = "measure_text_bgcolor")
    protected String measure_Text_Bgcolor;
    @XmlAttribute(name = "use_background")
    protected Boolean use_Background;
    @XmlAttribute(name = "ortho_measure_support")
    protected Boolean ortho_Measure_Support;
    @XmlAttribute(name = "show_styles_dialog")
    protected Boolean show_Styles_Dialog;

    // Never null. There is no setter, so styles are added through this live list, which is
    // recreated empty if the field was null.
    public List<MARKUP_STYLE_Config> getMARKUP_STYLES() {
        if (markup_styles == null) {
            markup_styles = new FixedList<MARKUP_STYLE_Config>();
        }
        return this.markup_styles;
    }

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

    public BigInteger getMarkup_Fill_Color_Transparency() {
        return markup_Fill_Color_Transparency;
    }

    public void setMarkup_Fill_Color_Transparency(BigInteger value) {
        this.markup_Fill_Color_Transparency = value;
    }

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

    public boolean isOrtho_Measure_Support() {
        if (ortho_Measure_Support == null) {
            return false;
        } else {
            return ortho_Measure_Support;
        }
    }

    public void setOrtho_Measure_Support(Boolean value) {
        this.ortho_Measure_Support = value;
    }

    public boolean isShow_Styles_Dialog() {
        if (show_Styles_Dialog == null) {
            return false;
        } else {
            return show_Styles_Dialog;
        }
    }

    public void setShow_Styles_Dialog(Boolean value) {
        this.show_Styles_Dialog = value;
    }

}

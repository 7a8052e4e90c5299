package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Markup and measure tool settings. Every member is an optional attribute: a null field is left
 * out when written, and an absent attribute reads back as null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_markup_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOOL_MARKUP_Client extends AGui5Bean {

    @XmlAttribute(name = "markup_fill_color")
    protected String markup_Fill_Color;
    /**
     * BigInteger accepts an integer of any size. No range is enforced here.
     */
    @XmlAttribute(name = "markup_fill_color_transparency")
    protected BigInteger markup_Fill_Color_Transparency;
    /**
     * Integer rather than int, so an unset line size stays null instead of becoming 0.
     */
    @XmlAttribute(name = "markup_line_size")
    protected Integer markup_Line_Size;
    @XmlAttribute(name = "markup_shape_color")
    protected String markup_Shape_Color;
    @XmlAttribute(name = "measure_text_bgcolor")
    protected String measure_Text_Bgcolor;
    /**
     * These Booleans have three states, with null meaning "not set". Unboxing a null into boolean
     * throws NullPointerException.
     */
    @XmlAttribute(name = "measure_use_background")
    protected Boolean measure_Use_Background;
    @XmlAttribute(name = "ortho_measure_support")
    protected Boolean ortho_Measure_Support;
    @XmlAttribute(name = "show_overall_length")
    protected Boolean show_Overall_Length;
    @XmlAttribute(name = "show_styles_dialog")
    protected Boolean show_Styles_Dialog;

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

    public String getMeasure_Text_Bgcolor() {
        return measure_Text_Bgcolor;
    }

    public void setMeasure_Text_Bgcolor(String value) {
        this.measure_Text_Bgcolor = value;
    }

    public Boolean getMeasure_Use_Background() {
        return measure_Use_Background;
    }

    public void setMeasure_Use_Background(Boolean value) {
        this.measure_Use_Background = value;
    }

    public Boolean getOrtho_Measure_Support() {
        return ortho_Measure_Support;
    }

    public void setOrtho_Measure_Support(Boolean value) {
        this.ortho_Measure_Support = value;
    }

    public Boolean getShow_Overall_Length() {
        return show_Overall_Length;
    }

    public void setShow_Overall_Length(Boolean value) {
        this.show_Overall_Length = value;
    }

    public Boolean getShow_Styles_Dialog() {
        return show_Styles_Dialog;
    }

    public void setShow_Styles_Dialog(Boolean value) {
        this.show_Styles_Dialog = value;
    }

}

package com.tormerel.comm.beans.wocomm_cs;

import com.tormerel.comm.gui5.AGui5Bean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Tool_Measure_With_Background extends this class, so these two attributes also appear on its
 * elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_measure_line", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Tool_Measure_Line extends AGui5Bean {

    @XmlAttribute(name = "stroke_color")
    protected String stroke_Color;
    /**
     * Integer, so an absent stroke_width stays null. Unboxing to int without a check throws.
     */
    @XmlAttribute(name = "stroke_width")
    protected Integer stroke_Width;

    public String getStroke_Color() {
        return stroke_Color;
    }

    public void setStroke_Color(String value) {
        this.stroke_Color = value;
    }

    public Integer getStroke_Width() {
        return stroke_Width;
    }

    public void setStroke_Width(Integer value) {
        this.stroke_Width = value;
    }
}

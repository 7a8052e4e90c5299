package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Inherits stroke_color and stroke_width, so all four attributes are read and written on the same
 * element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_measure_with_background", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class Tool_Measure_With_Background extends Tool_Measure_Line {

    @XmlAttribute(name = "measure_text_bgcolor")
    protected String measure_Text_Bgcolor;
    /**
     * Boolean, so null when absent. Treat null separately from false.
     */
    @XmlAttribute(name = "measure_use_background")
    protected Boolean measure_Use_Background;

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

}

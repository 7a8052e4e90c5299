package com.tormerel.comm.beans.wocomm_cs;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tool_measure_perpendicular_client", namespace = "http://www.tormerel.com/schemas/wocomm_cs")
public class TOOL_MEASURE_PERPENDICULAR_Client extends Tool_Measure_With_Background {

    /**
     * Adds show_hypotenuse to the inherited attributes. It is null when the attribute is absent.
     */
    @XmlAttribute(name = "show_hypotenuse")
    protected Boolean show_Hypotenuse;

    /**
     * Returns the wrapper, so callers must check for null before unboxing.
     */
    public Boolean isShow_Hypotenuse() {
        return show_Hypotenuse;
    }

    public void setShow_Hypotenuse(Boolean value) {
        this.show_Hypotenuse = value;
    }
}

package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the TOOL_MEASURE_PERPENDICULAR element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "TOOL_MEASURE_PERPENDICULAR")
public class TOOL_MEASURE_PERPENDICULAR_Config extends Tool_Base_Basic implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlAttribute(name = "show_hypotenuse")
    protected Boolean show_Hypotenuse;

    /**
     * Null means the show_hypotenuse attribute was absent or cleared, and it reads as false; only
     * an explicit true turns it on.
     */
    public boolean isShow_Hypotenuse() {
        if (show_Hypotenuse == null) {
            return false;
        } else {
            return show_Hypotenuse;
        }
    }

    /**
     * Null is accepted and leaves the attribute out when marshalling.
     */
    public void setShow_Hypotenuse(Boolean value) {
        this.show_Hypotenuse = value;
    }

}

package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the TOOL_MEASURE_POINT element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "TOOL_MEASURE_POINT")
public class TOOL_MEASURE_POINT_Config extends Tool_Base_Basic implements Serializable {

    private static final long serialVersionUID = 44441L;

    @XmlAttribute(name = "measure_3d")
    protected Boolean measure_3D;

    /**
     * An absent measure_3d attribute leaves the field null, which reads as false here.
     */
    public boolean isMeasure_3D() {
        if (measure_3D == null) {
            return false;
        } else {
            return measure_3D;
        }
    }

    /**
     * Setting null restores the absent state and drops the attribute when marshalling.
     */
    public void setMeasure_3D(Boolean value) {
        this.measure_3D = value;
    }

}

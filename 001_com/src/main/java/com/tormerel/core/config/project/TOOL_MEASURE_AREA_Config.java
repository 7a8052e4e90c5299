package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the TOOL_MEASURE_AREA element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "TOOL_MEASURE_AREA")
public class TOOL_MEASURE_AREA_Config extends Tool_Base_Basic implements Serializable {

    private static final long serialVersionUID = 44441L;

    /**
     * All three attributes are optional. Their getters report false when absent, so 3D
     * measurement, segment display and vertex display are off by default.
     */
    @XmlAttribute(name = "measure_3d")
    protected Boolean measure_3D;
    @XmlAttribute(name = "show_segments")
    protected Boolean show_Segments;
    @XmlAttribute(name = "show_vertices")
    protected Boolean show_Vertices;

    public boolean isMeasure_3D() {
        if (measure_3D == null) {
            return false;
        } else {
            return measure_3D;
        }
    }

    /**
     * Null clears the attribute, which is then omitted on marshal and reads as false again.
     */
    public void setMeasure_3D(Boolean value) {
        this.measure_3D = value;
    }

    public boolean isShow_Segments() {
        if (show_Segments == null) {
            return false;
        } else {
            return show_Segments;
        }
    }

    public void setShow_Segments(Boolean value) {
        this.show_Segments = value;
    }

    public boolean isShow_Vertices() {
        if (show_Vertices == null) {
            return false;
        } else {
            return show_Vertices;
        }
    }

    public void setShow_Vertices(Boolean value) {
        this.show_Vertices = value;
    }

}

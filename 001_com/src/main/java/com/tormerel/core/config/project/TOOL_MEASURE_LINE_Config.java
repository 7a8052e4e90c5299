package com.tormerel.core.config.project;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java class for the TOOL_MEASURE_LINE element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "TOOL_MEASURE_LINE")
public class TOOL_MEASURE_LINE_Config extends Tool_Base_Basic implements Serializable {

    /**
     * Changing this breaks deserialization of instances serialized with the current value.
     */
    private static final long serialVersionUID = 44441L;

    /**
     * Field access means JAXB writes these fields directly and skips the setters. An attribute
     * missing from the XML leaves its field null.
     */
    @XmlAttribute(name = "show_segments")
    protected Boolean show_Segments;
    @XmlAttribute(name = "show_overall_length")
    protected Boolean show_Overall_Length;
    @XmlAttribute(name = "show_vertices")
    protected Boolean show_Vertices;
    @XmlAttribute(name = "use_subtotal_calc")
    protected Boolean use_Subtotal_Calc;
    @XmlAttribute(name = "subtotal_active")
    protected Boolean subtotal_Active;
    @XmlAttribute(name = "measure_3d")
    protected Boolean measure_3D;
    /**
     * The diagram size and scale divisions stay null when absent. Their getters then report 0, so
     * callers cannot tell an absent value from an explicit 0.
     */
    @XmlAttribute(name = "measure_diagram_height")
    protected Integer measure_Diagram_Height;
    @XmlAttribute(name = "measure_diagram_width")
    protected Integer measure_Diagram_Width;
    @XmlAttribute(name = "x_scaledivisions")
    protected Integer x_Scaledivisions;
    @XmlAttribute(name = "y_scaledivisions")
    protected Integer y_Scaledivisions;

    /**
     * Every boolean getter here maps null to false, so an absent show_segments and
     * show_segments="false" read the same.
     */
    public boolean isShow_Segments() {
        if (show_Segments == null) {
            return false;
        } else {
            return show_Segments;
        }
    }

    /**
     * Passing null clears the value: the getter then reports false, and the attribute is left out
     * when marshalling.
     */
    public void setShow_Segments(Boolean value) {
        this.show_Segments = value;
    }

    public boolean isShow_Overall_Length() {
        if (show_Overall_Length == null) {
            return false;
        } else {
            return show_Overall_Length;
        }
    }

    public void setShow_Overall_Length(Boolean value) {
        this.show_Overall_Length = value;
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

    public boolean isUse_Subtotal_Calc() {
        if (use_Subtotal_Calc == null) {
            return false;
        } else {
            return use_Subtotal_Calc;
        }
    }

    public void setUse_Subtotal_Calc(Boolean value) {
        this.use_Subtotal_Calc = value;
    }

    public boolean isSubtotal_Active() {
        if (subtotal_Active == null) {
            return false;
        } else {
            return subtotal_Active;
        }
    }

    public void setSubtotal_Active(Boolean value) {
        this.subtotal_Active = value;
    }

    public boolean isMeasure_3D() {
        if (measure_3D == null) {
            return false;
        } else {
            return measure_3D;
        }
    }

    public void setMeasure_3D(Boolean value) {
        this.measure_3D = value;
    }

    /**
     * Returns 0 when unset, so any code that sizes a diagram or divides by this value must handle
     * zero.
     */
    public int getMeasure_Diagram_Height() {
        if (measure_Diagram_Height == null) {
            return 0;
        } else {
            return measure_Diagram_Height;
        }
    }

    public void setMeasure_Diagram_Height(Integer value) {
        this.measure_Diagram_Height = value;
    }

    public int getMeasure_Diagram_Width() {
        if (measure_Diagram_Width == null) {
            return 0;
        } else {
            return measure_Diagram_Width;
        }
    }

    public void setMeasure_Diagram_Width(Integer value) {
        this.measure_Diagram_Width = value;
    }

    public int getX_Scaledivisions() {
        if (x_Scaledivisions == null) {
            return 0;
        } else {
            return x_Scaledivisions;
        }
    }

    public void setX_Scaledivisions(Integer value) {
        this.x_Scaledivisions = value;
    }

    public int getY_Scaledivisions() {
        if (y_Scaledivisions == null) {
            return 0;
        } else {
            return y_Scaledivisions;
        }
    }

    public void setY_Scaledivisions(Integer value) {
        this.y_Scaledivisions = value;
    }

}

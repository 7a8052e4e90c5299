package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Here outline is a Type_Outline_Sms, not the Type_Symbol_Sls used by Type_Symbol_Pfs and
 * Type_Symbol_Sfs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_symbol_sms", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "outline"
})
public class Type_Symbol_Sms extends Type_Symbol {

    // Element Fields
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Outline_Sms outline;
    // Attribute Fields
    @XmlAttribute(name = "style")
    protected Enum_Sms_Style style;
    @XmlAttribute(name = "size")
    protected Double size;
    @XmlAttribute(name = "angle")
    protected Double angle;
    @XmlAttribute(name = "xoffset")
    protected Double xoffset;
    @XmlAttribute(name = "yoffset")
    protected Double yoffset;

    /**
     * @return the outline
     */
    public Type_Outline_Sms getOutline() {
        return outline;
    }

    /**
     * @param outline the outline to set
     */
    public void setOutline(Type_Outline_Sms outline) {
        this.outline = outline;
    }

    /**
     * @return the style
     */
    public Enum_Sms_Style getStyle() {
        return style;
    }

    /**
     * @param style the style to set
     */
    public void setStyle(Enum_Sms_Style style) {
        this.style = style;
    }

    /**
     * @return the size
     */
    public double getSize() {
        // An absent size reads as 3, while the field stays null, so marshalling does not write
        // that 3 back out.
        if (size == null) {
            return 3;
        } else {
            return size;
        }
    }

    /**
     * @param size the size to set
     */
    public void setSize(Double size) {
        this.size = size;
    }

    /**
     * @return the angle
     */
    public double getAngle() {
        // An absent angle reads as 0.0, and the setter still keeps null.
        if (angle == null) {
            return 0.0;
        } else {
            return angle;
        }
    }

    /**
     * @param angle the angle to set
     */
    public void setAngle(Double angle) {
        this.angle = angle;
    }

    /**
     * @return the xoffset
     */
    public double getXoffset() {
        // An absent offset reads as 0.0, which means no shift. The same rule holds for yoffset
        // below.
        if (xoffset == null) {
            return 0.0;
        } else {
            return xoffset;
        }
    }

    /**
     * @param xoffset the xoffset to set
     */
    public void setXoffset(Double xoffset) {
        this.xoffset = xoffset;
    }

    /**
     * @return the yoffset
     */
    public double getYoffset() {
        if (yoffset == null) {
            return 0.0;
        } else {
            return yoffset;
        }
    }

    /**
     * @param yoffset the yoffset to set
     */
    public void setYoffset(Double yoffset) {
        this.yoffset = yoffset;
    }

}

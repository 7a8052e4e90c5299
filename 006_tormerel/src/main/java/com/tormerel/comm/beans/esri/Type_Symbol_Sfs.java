package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The subclass propOrder lists only outline. The inherited colors element comes first.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_symbol_sfs", namespace = "http://www.esri.com/schemas/ArcGIS/10.2", propOrder = {
    "outline"
})
public class Type_Symbol_Sfs extends Type_Symbol {

    // Element fields
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected Type_Symbol_Sls outline;
    // Attribute Fields
    @XmlAttribute(name = "style")
    protected Enum_Sfs_Style style;
    @XmlAttribute(name = "width")
    protected Double width;
    @XmlAttribute(name = "angle")
    protected Double angle;

    /**
     * @return the outline
     */
    public Type_Symbol_Sls getOutline() {
        return outline;
    }

    /**
     * @param outline the outline to set
     */
    public void setOutline(Type_Symbol_Sls outline) {
        this.outline = outline;
    }

    /**
     * @return the style
     */
    public Enum_Sfs_Style getStyle() {
        return style;
    }

    /**
     * @param style the style to set
     */
    public void setStyle(Enum_Sfs_Style style) {
        this.style = style;
    }

    /**
     * @return the width
     */
    public double getWidth() {
        // An absent width reads as 0 here, while Type_Symbol_Sls defaults its width to 1.
        if (width == null) {
            return 0;
        } else {
            return width;
        }
    }

    /**
     * @param width the width to set
     */
    public void setWidth(Double width) {
        this.width = width;
    }

    /**
     * @return the angle
     */
    public double getAngle() {
        // An absent angle reads as 0. The field itself stays null, so marshalling leaves the
        // attribute out.
        if (angle == null) {
            return 0;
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

}

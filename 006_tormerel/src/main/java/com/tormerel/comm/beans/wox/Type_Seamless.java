/*
 * Describes the area of a seamless print: a required spatial reference and geometry as elements
 * plus a required scale attribute, all bound by JAXB through the fields.
 */
package com.tormerel.comm.beans.wox;

import com.tormerel.comm.beans.AJAXBBean;
import com.tormerel.comm.beans.esri.Array_Of_Coords;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "type_seamless", namespace = "http://www.tormerel.com/schemas/ags_rest_wox", propOrder = { "spatialReference", "geometry" })
public class Type_Seamless extends AJAXBBean {

    // The required flag describes the element for JAXB; the setters accept null without checks.
    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox", required = true)
    protected Type_Spatial_Reference spatialReference;

    @XmlElement(namespace = "http://www.tormerel.com/schemas/ags_rest_wox", required = true)
    protected Array_Of_Coords geometry;

    // Kept as a primitive double, unlike the Double scale on Type_Page, so it can't be null: a
    // seamless object whose scale was never set reports 0.0, and the attribute is always written.
    @XmlAttribute(name = "scale", required = true)
    protected double scale;

    public Type_Spatial_Reference getSpatialReference() {
        return spatialReference;
    }

    public void setSpatialReference(Type_Spatial_Reference spatialReference) {
        this.spatialReference = spatialReference;
    }

    public Array_Of_Coords getGeometry() {
        return geometry;
    }

    public void setGeometry(Array_Of_Coords geometry) {
        this.geometry = geometry;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }
}

/*
 * JAXB binding for a distance value paired with its length unit, written as two child elements in
 * that order.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "type_gp_value_linearunit",
        namespace = "http://www.esri.com/schemas/ArcGIS/10.2",
        propOrder = {
                "distance",
                "units"
        }
)
public class Type_Gp_Value_Linearunit extends Type_Mixed_Value_Complex {
    // Because this is a primitive double, the element is always written, and an unset distance
    // goes out as 0.0. An absent element on input also leaves 0.0, which cannot be told apart from
    // a real zero.
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
    protected double distance;
    @XmlElement(namespace = "http://www.esri.com/schemas/ArcGIS/10.2", required = true)
    @XmlSchemaType(name = "string")
    protected Enum_Length_Unit units;

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public Enum_Length_Unit getUnits() {
        return units;
    }

    public void setUnits(Enum_Length_Unit units) {
        this.units = units;
    }
}

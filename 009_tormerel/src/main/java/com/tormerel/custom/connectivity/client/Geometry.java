/*
 * Holds a geometry as two XML attributes: its kind from point/polyline/polygon, and the geometry
 * text itself, which nothing here parses.
 */
package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "geometry")
public class Geometry {

    @XmlAttribute(name = "type", required = true)
    protected Geometry_Type_List type;
    /**
     * required only shapes a generated schema; without a schema set on the unmarshaller, a missing
     * attribute simply leaves this null.
     */
    @XmlAttribute(name = "geometry", required = true)
    protected String geometry;

    public Geometry_Type_List getType() {
        return type;
    }

    public void setType(Geometry_Type_List value) {
        this.type = value;
    }

    public String getGeometry() {
        return geometry;
    }

    public void setGeometry(String value) {
        this.geometry = value;
    }

}

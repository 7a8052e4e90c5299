/*
 * Names the target of an edit/create request: a layer id and a geometry, both required XML
 * attributes. Unlike Geometry, the geometry here is untyped text with no kind attribute.
 */
package com.tormerel.custom.connectivity.client;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "selection")
public class Selection {

    /**
     * Held as a plain string; nothing here checks it against known layers, and a missing attribute
     * leaves it null after unmarshalling.
     */
    @XmlAttribute(name = "layerid", required = true)
    protected String layerid;
    @XmlAttribute(name = "geometry", required = true)
    protected String geometry;

    public String getLayerid() {
        return layerid;
    }

    public void setLayerid(String value) {
        this.layerid = value;
    }

    public String getGeometry() {
        return geometry;
    }

    public void setGeometry(String value) {
        this.geometry = value;
    }

}

/*
 * Binds the two layer source strings "mapLayer" and "dataLayer" to constants for JAXB and for
 * manual conversion.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_layer_source", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Layer_Source {

    @XmlEnumValue("mapLayer")
    MAP_LAYER("mapLayer"),
    @XmlEnumValue("dataLayer")
    DATA_LAYER("dataLayer");
    private final String value;

    Enum_Layer_Source(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive: "maplayer" matches neither constant and throws IllegalArgumentException
     * carrying the input.
     */
    public static Enum_Layer_Source fromValue(String v) {
        for (Enum_Layer_Source c : Enum_Layer_Source.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}

/*
 * Maps the layer type strings "Feature Layer" and "Table" to constants for JAXB binding.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_type", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Type {

    @XmlEnumValue("Feature Layer")
    FEATURE___LAYER("Feature Layer"),
    @XmlEnumValue("Table")
    TABLE("Table");
    private final String value;

    Enum_Type(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact, space included: "Feature Layer" gives FEATURE___LAYER, but
     * "FeatureLayer", "table" or null throws IllegalArgumentException.
     */
    public static Enum_Type fromValue(String v) {
        for (Enum_Type c : Enum_Type.values()) {
            if (c.value.equals(v)) {
                return c;

            }
        }
        throw new IllegalArgumentException(v);
    }

}

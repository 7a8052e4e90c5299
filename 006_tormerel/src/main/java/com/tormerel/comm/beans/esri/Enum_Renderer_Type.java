/*
 * Binds three renderer kind strings to constants for JAXB, with value() and fromValue() converting
 * by hand.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_renderer_type", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Renderer_Type {

    @XmlEnumValue("simple")
    SIMPLE("simple"),
    @XmlEnumValue("classBreaks")
    CLASS_BREAKS("classBreaks"),
    @XmlEnumValue("uniqueValue")
    UNIQUE_VALUE("uniqueValue");
    private final String value;

    Enum_Renderer_Type(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive: "classBreaks" gives CLASS_BREAKS, but "classbreaks" or null throws
     * IllegalArgumentException carrying the input.
     */
    public static Enum_Renderer_Type fromValue(String v) {
        for (Enum_Renderer_Type c : Enum_Renderer_Type.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}

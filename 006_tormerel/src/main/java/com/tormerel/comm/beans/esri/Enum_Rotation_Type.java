/*
 * Binds the rotation strings "arithmetic" and "geographic" to constants for JAXB, with value() and
 * fromValue() converting by hand.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_rotation_type", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Rotation_Type {

    @XmlEnumValue("arithmetic")
    ARITHMETIC("arithmetic"),
    @XmlEnumValue("geographic")
    GEOGRAPHIC("geographic");
    private final String value;

    Enum_Rotation_Type(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive: "Geographic" or null matches neither constant and throws
     * IllegalArgumentException carrying the input.
     */
    public static Enum_Rotation_Type fromValue(String v) {
        for (Enum_Rotation_Type c : Enum_Rotation_Type.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}

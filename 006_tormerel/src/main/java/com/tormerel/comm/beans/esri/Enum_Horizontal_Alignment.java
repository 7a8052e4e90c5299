/*
 * Binds four lowercase text alignment strings to constants for JAXB, with value() and fromValue()
 * converting by hand.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_horizontal_alignment", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Horizontal_Alignment {

    @XmlEnumValue("left")
    LEFT("left"),
    @XmlEnumValue("right")
    RIGHT("right"),
    @XmlEnumValue("center")
    CENTER("center"),
    @XmlEnumValue("justify")
    JUSTIFY("justify");
    private final String value;

    Enum_Horizontal_Alignment(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match over the four constants: "center" gives CENTER, but "Center" or
     * null falls through to the IllegalArgumentException carrying the input.
     */
    public static Enum_Horizontal_Alignment fromValue(String v) {
        for (Enum_Horizontal_Alignment c : Enum_Horizontal_Alignment.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}

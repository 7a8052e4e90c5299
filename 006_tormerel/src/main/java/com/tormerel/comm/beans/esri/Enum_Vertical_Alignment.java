/*
 * Maps the lowercase vertical alignment strings baseline, top, middle and bottom of the ESRI
 * schema to constants for JAXB, with value() and fromValue() converting between them.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_vertical_alignment", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_Vertical_Alignment {
    
    @XmlEnumValue("baseline")
    BASELINE("baseline"),
    @XmlEnumValue("top")
    TOP("top"),
    @XmlEnumValue("middle")
    MIDDLE("middle"),
    @XmlEnumValue("bottom")
    BOTTOM("bottom");
    private final String value;

    Enum_Vertical_Alignment(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Uses a case-sensitive scan, so "top" returns TOP while "TOP" or null throws
     * IllegalArgumentException.
     */
    public static Enum_Vertical_Alignment fromValue(String v) {
        for (Enum_Vertical_Alignment c : Enum_Vertical_Alignment.values()) {
            if (c.value.equals(v)) {
                return c;
                
            }
        }
        throw new IllegalArgumentException(v);
    }
    
}

/*
 * Lists the length and page units an Esri print setting may name: value() returns the XML text,
 * and fromValue() finds the constant for it.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "esri_print_unit_list")
@XmlEnum
public enum Esri_Print_Unit_List {

    @XmlEnumValue("Millimeter")
    MILLIMETER("Millimeter"),
    @XmlEnumValue("Centimeters")
    CENTIMETERS("Centimeters"),
    @XmlEnumValue("Decimeter")
    DECIMETER("Decimeter"),
    @XmlEnumValue("Meter")
    METER("Meter"),
    @XmlEnumValue("Kilometer")
    KILOMETER("Kilometer"),
    @XmlEnumValue("Inches")
    INCHES("Inches"),
    @XmlEnumValue("Foot")
    FOOT("Foot"),
    @XmlEnumValue("Yard")
    YARD("Yard"),
    @XmlEnumValue("Mile")
    MILE("Mile"),
    @XmlEnumValue("Points")
    POINTS("Points");
    private final String value;

    Esri_Print_Unit_List(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static Esri_Print_Unit_List fromValue(String v) {
        for (Esri_Print_Unit_List c: Esri_Print_Unit_List.values()) {
            // Comparison is exact: "Millimeter" matches, but "millimeter" or "Millimeters" does
            // not and ends in the IllegalArgumentException.
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}

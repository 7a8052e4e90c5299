/*
 * Binds four unit strings to constants for JAXB, with value() and fromValue() converting by hand.
 */
package com.tormerel.comm.beans.esri;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "enum_nonMetric_unit", namespace = "http://www.esri.com/schemas/ArcGIS/10.2")
@XmlEnum
public enum Enum_NonMetric_Unit {

    @XmlEnumValue("feet")
    FEET("feet"),
    @XmlEnumValue("yards")
    YARDS("yards"),
    @XmlEnumValue("miles")
    MILES("miles"),
    /**
     * Stored in camel case, so only "nauticalMiles" resolves to NAUTICAL_MILES.
     */
    @XmlEnumValue("nauticalMiles")
    NAUTICAL_MILES("nauticalMiles");
    private final String value;

    Enum_NonMetric_Unit(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear, case-sensitive scan; unmatched text or null throws IllegalArgumentException carrying
     * the input.
     */
    public static Enum_NonMetric_Unit fromValue(String v) {
        for (Enum_NonMetric_Unit c : Enum_NonMetric_Unit.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}

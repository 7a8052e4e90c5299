/*
 * Binds the two direction measuring system strings of the XML schema to enum constants. JAXB reads
 * and writes them through the @XmlEnumValue text, and fromValue gives code the same lookup from a
 * string.
 */
package com.tormerel.core.config.project;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name = "direction_measuring_system_list")
@XmlEnum
public enum Direction_Measuring_System_List
{

    @XmlEnumValue("Geographic (North Azimuth)")
    GEOGRAPHIC____NORTH___AZIMUTH__("Geographic (North Azimuth)"),
    @XmlEnumValue("Arithmetic (Polar)")
    ARITHMETIC____POLAR__("Arithmetic (Polar)");
    private final String xmlValue;

    Direction_Measuring_System_List(String v) {
        xmlValue = v;
    }

    public String value() {
        return xmlValue;
    }

    /**
     * Matching is exact and case sensitive, so "arithmetic (polar)" or null matches nothing and
     * throws IllegalArgumentException carrying the given text.
     */
    public static Direction_Measuring_System_List fromValue(String v) {
        for (Direction_Measuring_System_List c: Direction_Measuring_System_List.values()) {
            if (c.xmlValue.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
